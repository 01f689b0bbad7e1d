/*
 * Runs each video workout end to end. seed stores a user, an all-zero Physic stats row and a
 * HomeActivity. launch then opens InAppWorkActivity with a routine id, presses start and builds
 * the activity it starts. idle moves the main looper clock, so countdowns and posted callbacks
 * advance only when a test asks. completes and quits check a full run and a give-up through the
 * Physic counters. Other tests cover pauses before the work, pauses held across leaving and
 * recreation, the start cue replaying, and PausableTimer and CountDownTimer on their own.
 */
package dfmv.cl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dfmv.cl.Class.CountDownTimer;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Routines.AbsRoutineActivity;
import dfmv.cl.Routines.CardioAActivity;
import dfmv.cl.Routines.ChestRoutineActivity;
import dfmv.cl.Routines.LegsRoutineActivity;
import dfmv.cl.Routines.SevenMinutesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video workouts (J33-J37), each started from InAppWorkActivity on a routine HomeActivity seeds. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRoutinesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void seed() {
        // With a 250 ms duration and no preparation delay, cue sounds finish almost at once.
        // startCuePlaysAfterTheFirstRest raises the duration to 5000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        DatabaseHelperTest.newUser();
        // Because the Physic row starts at zero, the done and give-up counters read through
        // physic() show 1 after one completed run or one quit.
        App.getDatabase().addPlayerStats(new PlayerStats("Physic", 0, 0, 0, 0, 0, 0, 0, 0));
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Taps start on the routine's InAppWorkActivity screen and opens the screen it starts. */
    static Activity startRoutine(int routineId, Class<? extends Activity> expected) {
        // Only the activity is returned. Tests that need to pause, resume or recreate the screen
        // use launch for its controller.
        return launch(routineId, expected).get();
    }

    /**
     * After the start click, a zero-length idle processes the start. The started intent must name
     * the expected class before that same intent builds and sets up the routine screen.
     */
    static <T extends Activity> ActivityController<T> launch(int routineId, Class<T> expected) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), InAppWorkActivity.class).putExtra(App.activityIdKey, routineId);
        InAppWorkActivity work = Robolectric.buildActivity(InAppWorkActivity.class, in).setup().get();
        work.findViewById(R.id.btStartActivity).performClick();
        idle(Duration.ZERO);
        Intent next = shadowOf(work).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    static void idle(Duration d) {
        // Runs every delayed message due within d. Duration.ZERO runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private String timeLeft(Activity a) {
        return ((TextView) a.findViewById(R.id.tvTimeLess)).getText().toString();
    }

    private static PlayerStats physic() {
        return App.getDatabase().getStatsByGoal("Physic");
    }

    /** The countdown shows res with one of the given seconds (the first tick comes a few ms after the start). */
    private void assertShows(Activity a, int res, int... seconds) {
        String shown = timeLeft(a);
        // Each accepted second is formatted through the same string resource, so the check does
        // not depend on the wording of the translation.
        for (int s : seconds) if (shown.equals(app.getString(res, s))) return;
        throw new AssertionError(shown);
    }

    /** Preparation, work with a pause and a resume, ten exercises, then the success screen. */
    private void completes(int routineId, Class<? extends Activity> cls) {
        Activity a = startRoutine(routineId, cls);
        assertShows(a, R.string.beginningIn, 15, 16);
        // Trace: about 16 s of preparation plus a one-second lead-in leaves 5 s of a 30 s exercise
        // at 22 s. That gives exercise 1 of 10 with 24 or 25 s left.
        idle(Duration.ofSeconds(22));
        assertEquals(app.getString(R.string.exoRemaining, 1, 10), ((TextView) a.findViewById(R.id.tvExoRemaining)).getText().toString());
        assertShows(a, R.string.timeRemaining, 24, 25);
        click(a, R.id.btnAction);
        String paused = timeLeft(a);
        idle(Duration.ofSeconds(60));
        // The label must be frozen for the whole minute the workout is paused.
        assertEquals(paused, timeLeft(a));
        click(a, R.id.btnAction);
        // 27 more seconds carry the run past the end of the 30 s exercise into the rest. The rest
        // counts down with the pause string, and the name label announces the next exercise.
        idle(Duration.ofSeconds(27));
        assertShows(a, R.string.pause, 9, 10, 11);
        TextView name = a.findViewById(R.id.tvNameExercice);
        assertTrue(name.getText().toString().startsWith(app.getString(R.string.nextExercice)));
        assertFalse(a.isFinishing());
        // 420 s covers the remaining nine exercises and rests. The screen ends on 10 of 10,
        // finishes, starts SuccessActivity with the same id, and counts one done.
        idle(Duration.ofSeconds(420));
        assertEquals(app.getString(R.string.exoRemaining, 10, 10), ((TextView) a.findViewById(R.id.tvExoRemaining)).getText().toString());
        assertTrue(a.isFinishing());
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(routineId, success.getIntExtra(App.activityIdKey, 0));
        assertEquals(1, physic().getDone());
    }

    /** The exit button's quit dialog counts a give-up and goes home. */
    private void quits(int routineId, Class<? extends Activity> cls) {
        Activity a = startRoutine(routineId, cls);
        // The quit happens five seconds into the preparation countdown, before any exercise, and
        // still counts a give-up.
        idle(Duration.ofSeconds(5));
        click(a, R.id.btnExit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(1, physic().getGiveUp());
        assertTrue(a.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sevenMinuteWorkout() {
        // Each routine gets two ids, the first used for a full run and the second for a quit, so
        // each counter reaches exactly one.
        completes(29, SevenMinutesActivity.class);
        quits(30, SevenMinutesActivity.class);
    }

    @Test
    public void absWorkout() {
        completes(51, AbsRoutineActivity.class);
        quits(52, AbsRoutineActivity.class);
    }

    @Test
    public void legsWorkout() {
        completes(54, LegsRoutineActivity.class);
        quits(55, LegsRoutineActivity.class);
    }

    @Test
    public void chestWorkout() {
        completes(57, ChestRoutineActivity.class);
        quits(58, ChestRoutineActivity.class);
    }

    @Test
    public void cardioWorkoutBothVariants() {
        completes(60, CardioAActivity.class);
        quits(62, CardioAActivity.class);
    }

    /** A pause in the preparation countdown, then one in the one-second lead-in, holds each. */
    private void pausesBeforeTheWork(int routineId, Class<? extends Activity> cls) {
        Activity a = startRoutine(routineId, cls);
        // The first pause comes 5 s into the preparation. The second comes at 5 + 11.5 = 16.5 s of
        // running time, inside the lead-in that follows a roughly 16 s preparation.
        idle(Duration.ofSeconds(5));
        holdsPause(a);
        idle(Duration.ofMillis(11500));
        holdsPause(a);
        // Two more seconds make 18.5 s of running, so with both pauses held the 30 s exercise
        // shows 28 or 29 s left. Time lost during a pause would show less.
        idle(Duration.ofSeconds(2));
        assertShows(a, R.string.timeRemaining, 28, 29);
    }

    private void holdsPause(Activity a) {
        // A label that moves during the 20 s wait would show a timer still running while paused.
        // The second click resumes it.
        click(a, R.id.btnAction);
        String paused = timeLeft(a);
        idle(Duration.ofSeconds(20));
        assertEquals(paused, timeLeft(a));
        click(a, R.id.btnAction);
    }

    @Test
    public void pausingBeforeTheWorkHoldsTheCountdowns() {
        pausesBeforeTheWork(29, SevenMinutesActivity.class);
        pausesBeforeTheWork(51, AbsRoutineActivity.class);
        pausesBeforeTheWork(54, LegsRoutineActivity.class);
        pausesBeforeTheWork(57, ChestRoutineActivity.class);
        pausesBeforeTheWork(60, CardioAActivity.class);
    }

    /** Paused by the user, then left and come back to: the workout stays paused. */
    private void staysPausedAway(int routineId, Class<? extends Activity> cls) {
        ActivityController<? extends Activity> screen = launch(routineId, cls);
        // 22 s puts the run inside the first exercise before the user pauses it.
        idle(Duration.ofSeconds(22));
        click(screen.get(), R.id.btnAction);
        String paused = timeLeft(screen.get());
        // The controller's pause and resume run onPause and onResume, as when the user leaves and
        // returns. An unchanged label 10 s after coming back shows the user's pause survives the
        // return.
        screen.pause();
        idle(Duration.ofSeconds(10));
        screen.resume();
        idle(Duration.ofSeconds(10));
        assertEquals(paused, timeLeft(screen.get()));
    }

    @Test
    public void leavingKeepsTheWorkoutPaused() {
        staysPausedAway(51, AbsRoutineActivity.class);
        staysPausedAway(54, LegsRoutineActivity.class);
        staysPausedAway(57, ChestRoutineActivity.class);
        staysPausedAway(60, CardioAActivity.class);

        // SevenMinutesActivity is instead recreated during its preparation countdown.
        ActivityController<SevenMinutesActivity> turned = launch(29, SevenMinutesActivity.class);
        Activity old = turned.get();
        idle(Duration.ofSeconds(5));
        String left = timeLeft(old);
        // recreate replaces the activity. The old instance's label must not move over the next 15
        // s, so its countdown stops when it is destroyed.
        turned.recreate();
        idle(Duration.ofSeconds(15));
        assertEquals(left, timeLeft(old));
    }

    /** The start cue, cut off one second into the first rest, plays again as the second exercise starts. */
    private void startCuePlaysAgain(int routineId, Class<? extends Activity> cls) {
        Activity a = startRoutine(routineId, cls);
        // The player created second-to-last after the start is taken as the start cue.
        MediaPlayer startSound = players.get(players.size() - 2);
        shadowOf(startSound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With 5000 ms sounds, 60 s carries the run through the first exercise and rest into
        // exercise 2, where the cue must be playing again.
        idle(Duration.ofSeconds(60));
        assertEquals(app.getString(R.string.exoRemaining, 2, 10), ((TextView) a.findViewById(R.id.tvExoRemaining)).getText().toString());
        assertTrue(startSound.isPlaying());
    }

    @Test
    public void startCuePlaysAfterTheFirstRest() {
        // Only this test fills players, because seed installs no create listener.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A 5000 ms duration keeps the cue playing until the rest cuts it off, instead of letting
        // it end by itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        startCuePlaysAgain(29, SevenMinutesActivity.class);
        startCuePlaysAgain(51, AbsRoutineActivity.class);
        startCuePlaysAgain(54, LegsRoutineActivity.class);
        startCuePlaysAgain(57, ChestRoutineActivity.class);
        startCuePlaysAgain(60, CardioAActivity.class);
    }

    @Test
    public void timerKeepsItsRemainingTimeWhilePausedAndIgnoresCallsOutOfTurn() {
        final StringBuilder seen = new StringBuilder();
        PausableTimer timer = new PausableTimer(10000, 1000) {
            @Override public void onTick(long left) { seen.append(left / 1000).append(' '); }
            @Override public void onFinish() { seen.append("end"); }
        };
        // Pause, resume and cancel before start must do nothing: no tick or finish appears in 20
        // s.
        timer.pause();
        timer.resume();
        timer.cancel();
        idle(Duration.ofSeconds(20));
        assertEquals("", seen.toString());

        // Ticks come every 1000 ms starting at 10000 ms left, so 3500 ms gives ticks 10, 9, 8 and
        // 7 and leaves 6500 ms. The repeated pause must be ignored.
        timer.start();
        idle(Duration.ofMillis(3500));
        timer.pause();
        timer.pause();
        String before = seen.toString();
        idle(Duration.ofSeconds(60));
        assertEquals(before, seen.toString());
        // Resuming keeps the 6500 ms left at the pause. 6400 ms later the end has not come, and
        // 200 ms more passes it, giving eleven ticks from 10 to 0 and then end.
        timer.resume();
        idle(Duration.ofMillis(6400));
        assertFalse(seen.toString().endsWith("end"));
        idle(Duration.ofMillis(200));
        assertEquals("10 9 8 7 6 5 4 3 2 1 0 end", seen.toString());
        // Once finished, pause, resume and cancel add nothing more.
        timer.pause();
        timer.resume();
        timer.cancel();
        idle(Duration.ofSeconds(20));
        assertEquals("10 9 8 7 6 5 4 3 2 1 0 end", seen.toString());

        final int[] finished = {0};
        CountDownTimer rest = new CountDownTimer(2000, 1000) {
            @Override public void onTick(long left) { }
            @Override public void onFinish() { finished[0]++; }
        };
        // start returns the timer itself. With a 2000 ms total, the timer finishes once within 3
        // s.
        assertSame(rest, rest.start());
        idle(Duration.ofSeconds(3));
        assertEquals(1, finished[0]);
    }
}
