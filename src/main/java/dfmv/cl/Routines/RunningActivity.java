/*
 * Runs a step-count challenge in which accelerometer samples go to a StepCounter. Its step reports
 * arrive in onStep and count a target down to zero. The target is the passed "distance" when the
 * intent asks to personalize, otherwise 1000. At zero the screen stops listening and adds the
 * target to the stored total score and play count of the routine's goal. It then opens the success
 * screen with a trophy chosen from that new total. The action button pauses and resumes listening,
 * while the exit button and back press ask for confirmation and, on yes, record a give-up and
 * return home.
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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfmv.cl.App;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.StepCounter;
import dfmv.cl.Class.StepListener;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RunningActivity extends AppCompatActivity implements SensorEventListener, StepListener {

    /**
     * Stored lifetime total for the routine's goal; it only holds that value after saveRunProgress
     * has run.
     */
    int totalSteps;
    /**
     * remainingSteps is the live countdown; initialSteps keeps the starting target, which is what
     * gets credited on completion.
     */
    private int remainingSteps, initialSteps;

    private StepCounter stepCounter;

    @BindView(R.id.tv_steps)
    TextView tvSteps;

    @BindView(R.id.btnAction)
    ImageView btnAction;

    @BindView(R.id.btnExit)
    ImageView btnExit;

    private SensorManager sensorManager;
    /**
     * Whether the accelerometer listener is registered, as toggled by the action button.
     */
    private Boolean running;
    private Sensor accelerometer;
    private MediaPlayer stopSound;

    String playerName;

    /**
     * Each threshold check overwrites the same "trophyId" extra, so the highest threshold reached
     * wins; below 10000 the trophy stays 2. Example: a total of 32000 passes 10000, 15000 and
     * 30000 and ends with trophy 10. The method reads totalSteps, so saveRunProgress must run
     * first.
     */
    public void startSuccessActivity() {
        Intent successActivityIntent = new Intent(this, SuccessActivity.class);
        successActivityIntent.putExtra("trophyId", 2);
        // The routine id is passed on unchanged, with the same fallback default as the other
        // lookups.
        successActivityIntent.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
        if (totalSteps >= 10000) {
            successActivityIntent.putExtra("trophyId", 8);
        }
        if (totalSteps >= 15000) {
            successActivityIntent.putExtra("trophyId", 9);
        }
        if (totalSteps >= 30000) {
            successActivityIntent.putExtra("trophyId", 10);
        }
        if (totalSteps >= 50000) {
            successActivityIntent.putExtra("trophyId", 11);
        }
        if (totalSteps >= 70000) {
            successActivityIntent.putExtra("trophyId", 12);
        }
        if (totalSteps >= 85000) {
            successActivityIntent.putExtra("trophyId", 13);
        }
        if (totalSteps >= 100000) {
            successActivityIntent.putExtra("trophyId", 14);
        }
        if (totalSteps >= 150000) {
            successActivityIntent.putExtra("trophyId", 15);
        }
        if (totalSteps >= 200000) {
            successActivityIntent.putExtra("trophyId", 16);
        }
        startActivity(successActivityIntent);
    }

    /**
     * Loads the routine by the intent's id, then its goal's stats. It writes back the play count
     * plus one and the total score plus the full starting target. Example: a stored total of 9500
     * and a 1000-step run give 10500, which startSuccessActivity turns into trophy 8.
     */
    public void saveRunProgress() {
        int activityId = getIntent().getIntExtra(App.activityIdKey, 666666666);
        Routine currentRoutine = App.getDatabase().getActivity(activityId);
        PlayerStats currentRoutineStats = App.getDatabase().getStatsByGoal(currentRoutine.getGoalId());
        int playCount = currentRoutineStats.getPlayCount() + 1;
        totalSteps = currentRoutineStats.getTotalScore() + initialSteps;
        currentRoutineStats.setTotalScore(totalSteps);
        currentRoutineStats.setPlayCount(playCount);
        App.getDatabase().updateStats(currentRoutineStats);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onStep(long timeNs) {
        // Each call counts one detected step down. At zero the run is saved, the screen closes,
        // and the success screen opens.
        if (remainingSteps > 0) {
            remainingSteps--;
            tvSteps.setText(String.valueOf(remainingSteps));
        } else {
            // This branch is reached on the step after the count hits zero; unregistering first
            // stops the sensor from feeding more steps once the run is over.
            sensorManager.unregisterListener(this);
            saveRunProgress();
            // Finishing before the success screen starts means going back from there does not
            // return to this run.
            finish();
            startSuccessActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running);

        ButterKnife.bind(this);
        // Fallback name used when no user name is stored; it is appended to the encouragement
        // toast.
        playerName = App.getPreferences().getString(App.userNameKey, "0042");
        stopSound = MediaPlayer.create(this, R.raw.stop);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        stepCounter = new StepCounter();
        stepCounter.registerListener(this);
        // With "personalize", "distance" is read as a step count that defaults to 10 and is shown
        // at once; otherwise the target is 1000.
        if (getIntent().getBooleanExtra("personalize", false)) {
            remainingSteps = getIntent().getIntExtra("distance", 10);
            tvSteps.setText(String.valueOf(remainingSteps));
        } else {
            remainingSteps = 1000;
        }
        initialSteps = remainingSteps;
        // SENSOR_DELAY_FASTEST delivers samples as fast as the device allows, which gives the step
        // detector the densest input.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        running = true;
    }

    @Override
    protected void onDestroy() {
        // Counting goes on while the screen is off, so the accelerometer is let go only here.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @OnClick({R.id.btnAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // Both branches play the same sound; only the icon and the listener registration
                // differ. Pausing unregisters, so steps taken while paused are not counted.
                if (running) {
                    stopSound.start();
                    running = false;
                    btnAction.setImageResource(R.drawable.ic_start);
                    sensorManager.unregisterListener(this);
                } else {
                    stopSound.start();
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
                    running = true;
                    btnAction.setImageResource(R.drawable.ic_stop);
                }
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are forwarded, with the x, y and z values and the event
        // timestamp in nanoseconds.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            stepCounter.updateAccel(event.timestamp, event.values[0], event.values[1], event.values[2]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @OnClick({R.id.btnExit})
    public void onActionClic(View view) {
        switch (view.getId()) {
            case R.id.btnExit:
                androidx.appcompat.app.AlertDialog.Builder alertPauseDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertPauseDialog.setMessage(getResources().getString(R.string.QuitFreeRunning));
                alertPauseDialog.setTitle(getResources().getString(R.string.Info));
                alertPauseDialog.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The give-up is recorded against the routine's goal, the same stats that
                        // saveRunProgress updates; then the screen closes and home opens.
                        int activityId = getIntent().getIntExtra(App.activityIdKey, 666666666);
                        final Routine currentRoutine = App.getDatabase().getActivity(activityId);
                        PlayerStats currentRoutineStats = App.getDatabase().getStatsByGoal(currentRoutine.getGoalId());
                        int giveUpCount = currentRoutineStats.getGiveUpCount() + 1;
                        currentRoutineStats.setGiveUpCount(giveUpCount);
                        App.getDatabase().updateStats(currentRoutineStats);
                        finish();
                        startActivity(new Intent(RunningActivity.this, HomeActivity.class));
                    }
                });
                alertPauseDialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only shows a toast and leaves the counting state as it was.
                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + playerName);
                    }
                });
                alertPauseDialog.show();
                break;
        }
    }

    /**
     * Same confirmation flow as the exit button but with the generic exit strings. The default
     * back behaviour is never called, so back alone does not leave the screen.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder alertPauseDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertPauseDialog.setMessage(R.string.exitActivity);
        alertPauseDialog.setTitle(R.string.exit);
        alertPauseDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int activityId = getIntent().getIntExtra(App.activityIdKey, 666666666);
                final Routine currentRoutine = App.getDatabase().getActivity(activityId);
                PlayerStats currentRoutineStats = App.getDatabase().getStatsByGoal(currentRoutine.getGoalId());
                int giveUpCount = currentRoutineStats.getGiveUpCount() + 1;
                currentRoutineStats.setGiveUpCount(giveUpCount);
                App.getDatabase().updateStats(currentRoutineStats);
                finish();
                startActivity(new Intent(RunningActivity.this, HomeActivity.class));
            }
        });
        alertPauseDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + playerName);
            }
        });
        alertPauseDialog.show();
    }
}
