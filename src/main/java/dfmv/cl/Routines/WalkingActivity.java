/*
 * Counts steps while a walking screen is open. Accelerometer readings from the SensorManager are
 * handed to a StepCounter2, which has this activity registered as its StepListener and so reaches
 * onStep. onStep updates a step total and a kilometer count on screen. Listening starts in
 * onCreate, and the action button turns it off and on, with isWalking recording which state is
 * current. Both the exit button and the back key ask for confirmation: yes finishes and returns to
 * HomeActivity, while no only shows an encouragement toast.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfmv.cl.App;
import dfmv.cl.Class.StepCounter2;
import dfmv.cl.Class.StepListener;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WalkingActivity extends AppCompatActivity implements SensorEventListener, StepListener {

    @BindView(R.id.tv_steps)
    TextView tvSteps;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.tvKilometers)
    TextView tvKilometers;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    /**
     * True while this activity is registered as a sensor listener; onCreate starts it as true, so
     * the first press of btnAction pauses.
     */
    private Boolean isWalking;
    private StepCounter2 stepCounter;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private MediaPlayer mediaPlayer;
    /**
     * Steps counted toward the next kilometer (reset every 1000), completed kilometers, and all
     * steps since onCreate; kilometers relies on the int default of 0.
     */
    private int stepsInCurrentKm, kilometers, totalSteps;

    @Override
    protected void attachBaseContext(Context base) {
        // The activity's base context becomes whatever ViewPumpContextWrapper.wrap returns for the
        // given one, so resource lookups in this activity go through that context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onStep(long timeNs) {
        // Both counters advance on every step, but only totalSteps is shown; stepsInCurrentKm only
        // drives the kilometer rollover below.
        stepsInCurrentKm++;
        totalSteps ++;
        tvSteps.setText(String.valueOf(totalSteps));

        // Every 1000 steps count as one kilometer. On the 1000th step stepsInCurrentKm reaches
        // 1000, is reset to 0 and kilometers becomes 1, while totalSteps keeps reading 1000. The
        // label is the number followed directly by the Kilometers string, with no separator added.
        if (stepsInCurrentKm >= 1000) {
            stepsInCurrentKm = 0;
            kilometers++;
            tvKilometers.setText(kilometers + getResources().getString(R.string.Kilometers));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Only accelerometer events are forwarded. values[0..2] are the x, y and z acceleration,
        // and timestamp is the event time in nanoseconds, passed to stepCounter unchanged.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            stepCounter.updateAccel(event.timestamp, event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // The same sound plays on pause and on resume. Pausing unregisters this listener
                // from every sensor, so no accelerometer data reaches stepCounter and the counts
                // stay frozen until the next press registers it again.
                if (isWalking) {
                    mediaPlayer.start();
                    isWalking = false;
                    btnAction.setImageResource(R.drawable.ic_start);
                    sensorManager.unregisterListener(this);

                } else {
                    mediaPlayer.start();
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
                    isWalking = true;
                    btnAction.setImageResource(R.drawable.ic_pause_2);
                }
                break;
            case R.id.btnExit:
                // Nothing in this handler stores the step or kilometer counts before the screen is
                // left.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.QuitFreeRunning));
                builder.setTitle(getResources().getString(R.string.Info));
                builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // finish() runs before startActivity, so this screen is removed from the
                        // back stack while HomeActivity opens.
                        finish();
                        startActivity(new Intent(WalkingActivity.this, HomeActivity.class));
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp));

                    }
                });

                builder.show();

                break;
        }
    }

    /**
     * On create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking);

        // Binding must follow setContentView, because the generated binding looks up tvSteps,
        // btnAction and the other views in the inflated layout; onStep and onViewClicked rely on
        // those fields.
        ButterKnife.bind(this);

        mediaPlayer = MediaPlayer.create(this, R.raw.stop);
        // get an instance of the SensorManager
        sensorManager = (SensorManager)
                getSystemService(SENSOR_SERVICE);

        // get the accelerometer
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The step listener is attached before the sensor listener is registered, so a step found
        // in the very first readings already has somewhere to go.
        stepCounter = new StepCounter2();
        stepCounter.registerListener(this);
        stepsInCurrentKm = 0;
        totalSteps = 0;
        // Counting starts at once at the fastest sensor rate, without waiting for a button press.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);

        isWalking = true;
    }

    @Override
    protected void onDestroy() {
        // Counting goes on while the screen is off, so the accelerometer is let go only here.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * Asks before leaving the activity
     */
    @Override
    public void onBackPressed() {
        // The stored user name, or the fixed default when none is saved, is read before the dialog
        // is built and is appended to the encouragement toast if the user chooses to stay.
        String userName = App.getPreferences().getString(App.userNameKey, "0042");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitActivity);
        builder.setTitle(R.string.exit);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                startActivity(new Intent(WalkingActivity.this, HomeActivity.class));

            }
        });
        builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp)+userName);
            }
        });
        builder.show();
    }
}
