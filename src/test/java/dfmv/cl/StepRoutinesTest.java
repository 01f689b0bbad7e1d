/*
 * Robolectric tests that drive the running, free-running and walking screens by injecting
 * accelerometer events through the shadow sensor manager, and that test the two step counters
 * directly. Setup registers a fake accelerometer, creates a user whose Physic stats start with
 * extra1 at 9500, and opens home once; each routine screen is then opened by routine id through
 * startRoutine. sample() moves a per-test timestamp 0.2 s ahead for every event, and walk() turns
 * each step into one peak and one rest sample, so the counters see one rise and fall per step.
 * Assertions read the step and kilometre labels, the next started activity and the stored stats.
 */
package dfmv.cl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.StepCounter;
import dfmv.cl.Class.StepCounter2;
import dfmv.cl.Routines.ConfigureFreeRunningActivity;
import dfmv.cl.Routines.FreeRunningActivity;
import dfmv.cl.Routines.RunningActivity;
import dfmv.cl.Routines.WalkingActivity;

import static dfmv.cl.WorkoutRoutinesTest.click;
import static dfmv.cl.WorkoutRoutinesTest.idle;
import static dfmv.cl.WorkoutRoutinesTest.startRoutine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The step routines (J38-J41): the accelerometer feeds the step counters the activities listen to. */
@RunWith(RobolectricTestRunner.class)
public class StepRoutinesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private long timeNs;

    @Before
    public void seed() {
        // Every media source reports a 250 ms duration, so sounds the routine screens play have
        // media info under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        // The accelerometer must be added to the shadow manager before the activities can look it
        // up and register for it.
        sensors.addSensor(accelerometer);
        DatabaseHelperTest.newUser();
        // extra1 starts at 9500 so finished runs can be checked by how much they add: 1000 steps
        // give 10500, 5 steps give 9505.
        App.getDatabase().addPlayerStats(new PlayerStats("Physic", 0, 0, 9500, 0, 0, 0, 0, 0));
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** One accelerometer sample of the given strength above gravity, 0.2 s after the previous one. */
    private void sample(float aboveGravity) {
        // Timestamps are in nanoseconds and keep rising across every sample of a test, since JUnit
        // makes a new test instance, with timeNs at 0, for each test.
        timeNs += 200_000_000L;
        // Gravity sits on the z axis, so the magnitude the counters see is gravity plus the extra,
        // such as 9.81 + 6 for a peak.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, SensorManager.GRAVITY_EARTH + aboveGravity}).setTimestamp(timeNs).build());
    }

    /** Strides: a peak then a rest sample each. */
    private void walk(int steps) {
        for (int i = 0; i < steps; i++) {
            sample(6f);
            sample(0f);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void answerYes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thousandStepRunCountsDownThenGrantsTheCumulativeTrophy() {
        // Routine 48 counts 1000 steps down, so ten steps leave 990 on the label.
        Activity run = startRoutine(48, RunningActivity.class);
        walk(10);
        assertEquals("990", text(run, R.id.tv_steps));
        // The step after 0 ends the run; the one after that must not record a second run.
        walk(992);
        // 10 + 992 steps: the thousandth reaches 0, the next ends the run, and one more follows
        // the end.
        assertTrue(run.isFinishing());
        Intent success = shadowOf(run).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(8, success.getIntExtra("trophyId", 0));
        PlayerStats physic = App.getDatabase().getStatsByGoal("Physic");
        // Done stays at 1 despite the extra step, and extra1 gains exactly the 1000 steps run.
        assertEquals(1, physic.getDone());
        assertEquals(10500, physic.getExtra1());

        // Leaving routine 49 through the exit confirmation records a give-up and returns to home.
        Activity quit = startRoutine(49, RunningActivity.class);
        click(quit, R.id.btnExit);
        answerYes();
        assertEquals(1, App.getDatabase().getStatsByGoal("Physic").getGiveUp());
        assertEquals(HomeActivity.class.getName(), next(quit));
    }

    @Test
    public void oneRunPressPausesAndTheNextResumes() {
        Activity run = startRoutine(48, RunningActivity.class);
        walk(10);
        // The first press pauses, so five steps leave the count at 990; the second press resumes,
        // and five more give 985.
        click(run, R.id.btnAction);
        walk(5);
        assertEquals("990", text(run, R.id.tv_steps));
        click(run, R.id.btnAction);
        walk(5);
        assertEquals("985", text(run, R.id.tv_steps));
    }

    @Test
    public void personalisedDistanceNeedsBothFieldsThenRunsThatManySteps() {
        Activity config = startRoutine(66, ConfigureFreeRunningActivity.class);
        ((EditText) config.findViewById(R.id.editText)).setText("5");
        // Only the first field is filled, so start is refused with the invalid-input toast and no
        // screen opens.
        click(config, R.id.button_start);
        assertEquals(app.getString(R.string.saisieIncorrect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());
        // a kilometre count too long for an int is refused like an empty field
        ((EditText) config.findViewById(R.id.editText2)).setText("99999999999");
        // Reset so the next check cannot match the toast already shown.
        ShadowToast.reset();
        click(config, R.id.button_start);
        assertEquals(app.getString(R.string.saisieIncorrect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());
        // Refused starts must leave routine 66 undone.
        assertEquals(0, App.getDatabase().getActivity(66).getDone());

        ((EditText) config.findViewById(R.id.editText2)).setText("0");
        click(config, R.id.button_start);
        Intent next = shadowOf(config).getNextStartedActivity();
        // With 5 and 0 in the two fields, the distance passed on is 5 and the run counts down from
        // 5.
        assertEquals(5, next.getIntExtra("distance", 0));
        Activity run = Robolectric.buildActivity(RunningActivity.class, next).setup().get();
        assertEquals("5", text(run, R.id.tv_steps));
        // Six steps: the fifth reaches 0 and the sixth ends the run, which then carries the trophy
        // id and routine 66 to the success screen and adds 5 to extra1.
        walk(6);
        Intent success = shadowOf(run).getNextStartedActivity();
        assertEquals(2, success.getIntExtra("trophyId", 0));
        assertEquals(66, success.getIntExtra(App.activityIdKey, 0));
        assertEquals(9505, App.getDatabase().getStatsByGoal("Physic").getExtra1());
    }

    /** Steps and kilometres count up; a paused counter ignores the accelerometer; quit goes home. */
    private void countsUp(int routineId, Class<? extends Activity> cls) {
        // Shared by both count-up screens, which start at 0 rather than counting down; 1000 steps
        // show as one kilometre.
        Activity a = startRoutine(routineId, cls);
        walk(1000);
        assertEquals("1000", text(a, R.id.tv_steps));
        assertEquals("1" + app.getString(R.string.Kilometers), text(a, R.id.tvKilometers));
        click(a, R.id.btnAction);
        walk(5);
        assertEquals("1000", text(a, R.id.tv_steps));
        click(a, R.id.btnAction);
        walk(5);
        assertEquals("1005", text(a, R.id.tv_steps));
        click(a, R.id.btnExit);
        answerYes();
        assertTrue(a.isFinishing());
        assertEquals(HomeActivity.class.getName(), next(a));
    }

    @Test
    public void freeRunning() {
        countsUp(12, FreeRunningActivity.class);
    }

    @Test
    public void walking() {
        countsUp(33, WalkingActivity.class);
    }

    @Test
    public void aLeftStepScreenNoLongerListensToTheAccelerometer() {
        for (Class<? extends Activity> cls : Arrays.asList(RunningActivity.class, FreeRunningActivity.class, WalkingActivity.class)) {
            // Every screen class is built with routine id 48 and left through the exit
            // confirmation; the final check casts the activity to a listener because the test
            // expects the screen itself to be registered with the sensor manager.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, new Intent().putExtra(App.activityIdKey, 48)).setup();
            click(screen.get(), R.id.btnExit);
            answerYes();
            // Running the remaining lifecycle means the check holds whichever callback the screen
            // unregisters in.
            screen.pause().stop().destroy();
            assertFalse(cls.getSimpleName(), sensors.hasListener((SensorEventListener) screen.get()));
        }
    }

    /**
     * Feeds updateAccel directly, bypassing the sensor manager, with gravity on the y axis and
     * times starting at one gap; the one-element array lets the lambda count callbacks.
     */
    private int stepsIn(StepCounter counter, float[] stream, long gapNs) {
        final int[] steps = {0};
        counter.registerListener(t -> steps[0]++);
        long t = 0;
        for (float above : stream) {
            t += gapNs;
            counter.updateAccel(t, 0f, SensorManager.GRAVITY_EARTH + above, 0f);
        }
        return steps[0];
    }

    @Test
    public void detectorCountsPeaksAndIgnoresNoise() {
        float[] noise = {0.5f, -0.8f, 1f, -1f, 0.3f, 0.9f, -0.4f};
        // Readings within about one unit of gravity never make a step for either counter.
        assertEquals(0, stepsIn(new StepCounter(), noise, 200_000_000L));
        assertEquals(0, stepsIn(new StepCounter2(), noise, 200_000_000L));
        // A peak held over several samples is one step; the counter waits for the fall before the next.
        float[] strides = {0f, 6f, 7f, 6f, 0f, 6f, 0f, 6f, 5f, 0f};
        // The strides give three steps: 6, 7, 6 together count once, the lone 6 counts once, and
        // 6, 5 counts once.
        assertEquals(3, stepsIn(new StepCounter(), strides, 200_000_000L));
        // Bounces closer than a stride apart count once.
        assertEquals(1, stepsIn(new StepCounter(), new float[]{6f, 0f, 6f, 0f}, 50_000_000L));
        // Walking peaks are softer: the walking counter counts them, the running one does not.
        float[] soft = {0f, 3f, 0f, 3f, 0f};
        // At 0.4 s gaps, peaks of 3 count twice with StepCounter2 and never with StepCounter.
        assertEquals(2, stepsIn(new StepCounter2(), soft, 400_000_000L));
        assertEquals(0, stepsIn(new StepCounter(), soft, 400_000_000L));
    }
}
