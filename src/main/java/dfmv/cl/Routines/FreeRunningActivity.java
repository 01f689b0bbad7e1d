/*
 * Counts steps during a free run. Accelerometer readings go to a StepCounter, which calls back
 * onStep, where the step total and a kilometre count are updated on screen. Each 1000 steps count
 * as one kilometre. The action button pauses and resumes by unregistering and re-registering the
 * sensor listener, playing a sound each time, and the counts carry over across pauses. Both back
 * and the exit button ask for confirmation before leaving for HomeActivity.
 */
package dfmv.cl.Routines;

import android.content.Context;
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
import dfmv.cl.Class.StepCounter;
import dfmv.cl.Class.StepListener;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FreeRunningActivity extends AppCompatActivity implements SensorEventListener, StepListener {

    //Sensor
    private SensorManager sensorManager;
    private Sensor stepSensor;
    private StepCounter stepDetector;
    String username;
    private MediaPlayer mediaPlayer;
    /**
     * stepsSinceKm cycles through 0..999 between kilometre ticks, while kilometers and totalSteps
     * only grow for as long as the screen lives.
     */
    private int stepsSinceKm, kilometers, totalSteps;
    /**
     * Records whether the sensor listener is registered; the action button flips it.
     */
    private Boolean running;

    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;

    @BindView(R.id.tvKilometers)
    TextView tvKilometers;

    @BindView(R.id.tv_steps)
    TextView tvSteps;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onStep(long timeNs) {
        // Runs for every step that StepCounter reports, so the steps label changes on each step.
        stepsSinceKm++;
        totalSteps++;
        tvSteps.setText(String.valueOf(totalSteps));
        // Every 1000th step rolls over: after step 2500, kilometers is 2 and stepsSinceKm is 500.
        // The kilometre label is rewritten only at a rollover, so it shows the layout's own text
        // until the first 1000 steps.
        if (stepsSinceKm >= 1000) {
            stepsSinceKm = 0;
            kilometers++;
            tvKilometers.setText(String.valueOf(kilometers) + getResources().getString(R.string.Kilometers));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are passed on, with their timestamp and x, y and z readings.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            stepDetector.updateAccel(event.timestamp, event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitActivity);
        builder.setTitle(R.string.exit);
        builder.setPositiveButton(R.string.Yes, (dialog, which) -> {
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        });
        // username was read once in onCreate; the exit button's dialog uses it too.
        builder.setNegativeButton(R.string.No, (dialog, which) -> App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_running);
        ButterKnife.bind(this);
        // Falls back to "0042" when no user name is stored.
        username = App.getPreferences().getString(App.userNameKey, "0042");

        //Sound
        mediaPlayer = MediaPlayer.create(this, R.raw.stop);


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The detector gets this activity as its listener before the sensor is registered, so the
        // first reading already has somewhere to report steps.
        stepDetector = new StepCounter();
        stepDetector.registerListener(this);

        stepsSinceKm = 0;
        totalSteps = 0;

        // SENSOR_DELAY_FASTEST asks for readings as often as the device can deliver them.
        sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_FASTEST);
        running = true;
    }

    @Override
    protected void onDestroy() {
        // Counting goes on while the screen is off, so the accelerometer is let go only here.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // Pausing plays the sound, switches the icon to ic_start and unregisters this
                // listener from every sensor; the counts are kept.
                if (running) {
                    mediaPlayer.start();
                    running = false;
                    btnAction.setImageResource(R.drawable.ic_start);
                    sensorManager.unregisterListener(this);
                } else {
                    mediaPlayer.start();
                    // Resuming registers at the same rate as onCreate and does not reset any
                    // counter.
                    sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_FASTEST);
                    running = true;
                    btnAction.setImageResource(R.drawable.ic_stop);
                }
                break;
            case R.id.btnExit:
                // Offers the same Yes/No choice as onBackPressed, with the QuitFreeRunning
                // message.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.QuitFreeRunning));
                builder.setTitle(getResources().getString(R.string.Info));
                builder.setPositiveButton(getResources().getString(R.string.Yes), (dialog, which) -> {
                    finish();
                    startActivity(new Intent(this, HomeActivity.class));
                });
                builder.setNegativeButton(getResources().getString(R.string.No), (dialog, which) -> App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username));
                builder.show();

                break;
        }
    }
}
