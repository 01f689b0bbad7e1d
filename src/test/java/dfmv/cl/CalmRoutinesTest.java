/*
 * Robolectric tests of the calm and sleep routines reached through InAppWorkActivity: timed
 * meditation, free meditation with a chosen length and music, cardiac coherence breathing and the
 * pre-sleep checklist. Each test seeds a user, the Stress and Sleep stats and the routines, then
 * opens a routine's screen from the start button's intent and advances the main looper's clock. It
 * then checks the texts shown, the next started activity, the trophy handed to SuccessActivity,
 * and the minutes and the done and give-up counts stored in the stats.
 */
package dfmv.cl;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Routines.CalmBreathActivity;
import dfmv.cl.Routines.FreeCalmBreathActivity;
import dfmv.cl.Routines.FreeMeditationActivity;
import dfmv.cl.Routines.MeditationActivity;
import dfmv.cl.Routines.PreSleepRoutineActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calm and sleep routines opened from InAppWorkActivity: J42-J46. */
@RunWith(RobolectricTestRunner.class)
public class CalmRoutinesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // every sound resource plays for a minute under Robolectric
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        DatabaseHelperTest.newUser();
        // Stress starts with 55 meditation minutes in extra1 and 395 coherence minutes in extra2;
        // the tests expect trophies at 60 and at 400.
        App.getDatabase().addPlayerStats(new PlayerStats("Stress", 0, 0, 55, 395, 0, 0, 0, 0));
        App.getDatabase().addPlayerStats(new PlayerStats("Sleep", 0, 0, 0, 0, 0, 0, 0, 0));
        Robolectric.buildActivity(HomeActivity.class).setup(); // seeds the routines
    }

    private static void click(View view) {
        // Idling after the click runs the work the click posted to the main looper before the test
        // checks the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward, running every delayed message that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Intent next(Activity activity) {
        // Returns and removes the next recorded started intent, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected screen before building that screen with it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The routine's screen as InAppWorkActivity's start button opens it. */
    private static Intent fromWork(int routineId) {
        // The routine id goes in App.activityIdKey, where the work screen reads it.
        InAppWorkActivity work = Robolectric.buildActivity(InAppWorkActivity.class,
                new Intent().putExtra(App.activityIdKey, routineId)).setup().get();
        click(work.findViewById(R.id.btStartActivity));
        return next(work);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickLength(int hours, int minutes) {
        // The session length is chosen in the latest dialog, a time picker whose hours and minutes
        // become the length.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hours, minutes);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void answerYes() {
        // button1 is the positive button of the latest dialog; idling lets its handler finish.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meditationCountsDownPausesAndAddsItsMinutes() {
        Intent intent = fromWork(24);
        MeditationActivity meditation = start(MeditationActivity.class, intent);
        idleFor(60);
        // Routine 24 is a five-minute meditation, so after 60 s the remaining time reads 0:04:00.
        assertEquals(app.getString(R.string.finishedIn, "0:04:00"), text(meditation, R.id.tvSecondToFinish));

        // btnAction pauses the session: ten idle minutes change neither the remaining time nor
        // start anything.
        click(meditation.findViewById(R.id.btnAction));
        idleFor(600);
        assertEquals(app.getString(R.string.finishedIn, "0:04:00"), text(meditation, R.id.tvSecondToFinish));
        assertNull(next(meditation));

        click(meditation.findViewById(R.id.btnAction));
        // Once resumed, the remaining four minutes end the session with SuccessActivity.
        idleFor(240);
        assertTrue(meditation.isFinishing());
        Intent success = next(meditation);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        // 55 stored minutes + 5 = 60: the trophy of 60 minutes
        assertEquals(34, success.getIntExtra("trophyId", 0));
        PlayerStats stats = App.getDatabase().getStatsByGoal("Stress");
        assertEquals(1, stats.getDone());
        assertEquals(60, stats.getExtra1());
        // Starting SuccessActivity with that intent marks the routine done and unlocks trophy 34.
        start(SuccessActivity.class, success);

        // A second run of the same intent, quit through btnExit and the confirmation dialog,
        // counts one give-up and returns Home.
        MeditationActivity quit = start(MeditationActivity.class, intent);
        click(quit.findViewById(R.id.btnExit));
        answerYes();
        assertEquals(1, App.getDatabase().getStatsByGoal("Stress").getGiveUp());
        assertEquals(HomeActivity.class.getName(), next(quit).getComponent().getClassName());
    }

    @Test
    public void freeMeditationNeedsALengthThenRunsIt() {
        FreeMeditationActivity free = start(FreeMeditationActivity.class, fromWork(38));
        // Starting before a length is chosen only shows the freeCalmBreathWarn toast.
        click(free.findViewById(R.id.button_start));
        assertEquals(app.getString(R.string.freeCalmBreathWarn), ShadowToast.getTextOfLatestToast());
        assertNull(next(free));

        ((Switch) free.findViewById(R.id.remind_me)).setChecked(true);
        // Turning the switch on opens the length picker. 0 h 2 min becomes a length of 2, and
        // spinner item 1 picks the beauty music.
        pickLength(0, 2);
        ((Spinner) free.findViewById(R.id.spinnnerMusic)).setSelection(1);
        // Advances the looper one second so the spinner selection is delivered before starting.
        idleFor(1);
        click(free.findViewById(R.id.button_start));
        // Starting marks routine 38 done and passes the length and the music to
        // MeditationActivity.
        assertEquals(1, App.getDatabase().getActivity(38).getDone());
        Intent intent = next(free);
        assertEquals(2, intent.getIntExtra("lengthMeditation", 0));
        assertEquals(app.getString(R.string.beauty), intent.getStringExtra("musicMeditation"));

        MeditationActivity meditation = start(MeditationActivity.class, intent);
        idleFor(120);
        Intent success = next(meditation);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        // Routine 38's two minutes are credited to the Sleep stats, not to Stress.
        assertEquals(2, App.getDatabase().getStatsByGoal("Sleep").getExtra1());
    }

    @Test
    public void meditationWithoutMusicRunsToItsEnd() {
        // Built directly, with personalize, a one-minute length and the noMusic choice; the
        // session still ends after 60 s.
        Intent meditationIntent = new Intent(app, MeditationActivity.class).putExtra(App.activityIdKey, 38).putExtra("personalize", true)
                .putExtra("lengthMeditation", 1).putExtra("musicMeditation", app.getString(R.string.noMusic));
        MeditationActivity meditation = start(MeditationActivity.class, meditationIntent);
        idleFor(60);
        assertEquals(SuccessActivity.class.getName(), next(meditation).getComponent().getClassName());
    }

    @Test
    public void personalisedCoherenceWithoutMusicPausesResumesAndEnds() {
        Intent intent = new Intent(app, CalmBreathActivity.class).putExtra(App.activityIdKey, 65).putExtra("personalize", true)
                .putExtra("lengthMeditation", 1).putExtra("musicMeditation", app.getString(R.string.noMusic));
        CalmBreathActivity breath = start(CalmBreathActivity.class, intent);
        // This click pauses the session, so six cycles are still left after 30 s; the next click
        // resumes it, and 61 s end the one-minute length.
        click(breath.findViewById(R.id.btnAction));
        idleFor(30);
        assertEquals(app.getString(R.string.cycleLest) + "6", text(breath, R.id.tvCycle));
        click(breath.findViewById(R.id.btnAction));
        idleFor(61);
        assertEquals(SuccessActivity.class.getName(), next(breath).getComponent().getClassName());
    }

    @Test
    public void cardiacCoherenceBreathesInAndOutForThirtyCycles() {
        Intent intent = fromWork(14);
        CalmBreathActivity breath = start(CalmBreathActivity.class, intent);
        String left = app.getString(R.string.cycleLest);
        // Cycles last about ten seconds, so 30 cycles fill five minutes. At 7 s the screen says to
        // breathe out, and at 12 s it breathes in again with 29 cycles left.
        assertEquals(app.getString(R.string.inspire), text(breath, R.id.tvAction));
        // the Lottie animation's frames move the clock a little: each phase is checked in its middle
        idleFor(7);
        assertEquals(app.getString(R.string.expire), text(breath, R.id.tvAction));
        // breathing out plays the animation's second half, breathing in its first
        LottieAnimationView animation = breath.findViewById(R.id.animation_view);
        assertTrue(animation.getMinFrame() > 0);
        idleFor(5);
        assertEquals(left + "29", text(breath, R.id.tvCycle));
        assertEquals(app.getString(R.string.inspire), text(breath, R.id.tvAction));
        assertEquals(0, animation.getMinFrame(), 0);

        // paused while breathing out, then resumed
        idleFor(5);
        // Paused at 17 s while breathing out: 60 paused seconds leave 29 cycles, and 5 s after
        // resuming the count drops to 28.
        click(breath.findViewById(R.id.btnAction));
        idleFor(60);
        assertEquals(left + "29", text(breath, R.id.tvCycle));
        click(breath.findViewById(R.id.btnAction));
        idleFor(5);
        assertEquals(left + "28", text(breath, R.id.tvCycle));

        // Another 290 seconds finish the 30 cycles.
        idleFor(290);
        Intent success = next(breath);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        // 395 stored minutes + 5 = 400, kept apart from the meditation minutes
        assertEquals(68, success.getIntExtra("trophyId", 0));
        PlayerStats stats = App.getDatabase().getStatsByGoal("Stress");
        // The finished session counts once in done.
        assertEquals(1, stats.getDone());
        assertEquals(400, stats.getExtra2());
        assertEquals(55, stats.getExtra1());

        // Quitting a second run counts a give-up and returns Home, as it does for meditation.
        CalmBreathActivity quit = start(CalmBreathActivity.class, intent);
        click(quit.findViewById(R.id.btnExit));
        answerYes();
        assertEquals(1, App.getDatabase().getStatsByGoal("Stress").getGiveUp());
        assertEquals(HomeActivity.class.getName(), next(quit).getComponent().getClassName());
    }

    @Test
    public void aSessionRecreatedMidwayIsCountedOnce() {
        // Both sessions run together on the shared looper; each is recreated after 60 s and then
        // runs to its end.
        ActivityController<MeditationActivity> meditation = Robolectric.buildActivity(MeditationActivity.class, fromWork(24)).setup();
        ActivityController<CalmBreathActivity> breath = Robolectric.buildActivity(CalmBreathActivity.class, fromWork(14)).setup();
        idleFor(60);
        meditation.recreate();
        breath.recreate();
        idleFor(310);
        PlayerStats stats = App.getDatabase().getStatsByGoal("Stress");
        // Each session is counted once despite the recreation: two done in all, 55 + 5 = 60
        // meditation minutes and 395 + 5 = 400 coherence minutes.
        assertEquals(2, stats.getDone());
        assertEquals(60, stats.getExtra1());
        assertEquals(400, stats.getExtra2());
    }

    @Test
    public void personalisedCoherenceRunsTheChosenLengthAndIsPremiumWhenLimited() {
        Intent intent = fromWork(65);
        FreeCalmBreathActivity free = start(FreeCalmBreathActivity.class, intent);
        ((Switch) free.findViewById(R.id.remind_me)).setChecked(true);
        // A one-minute length gives six cycles and adds 1 to the coherence minutes, so 395 + 1 =
        // 396.
        pickLength(0, 1);
        click(free.findViewById(R.id.button_start));
        // Starting marks routine 65 done before the breathing screen opens.
        assertEquals(1, App.getDatabase().getActivity(65).getDone());

        CalmBreathActivity breath = start(CalmBreathActivity.class, next(free));
        assertEquals(app.getString(R.string.cycleLest) + "6", text(breath, R.id.tvCycle));
        idleFor(65);
        assertEquals(SuccessActivity.class.getName(), next(breath).getComponent().getClassName());
        assertEquals(396, App.getDatabase().getStatsByGoal("Stress").getExtra2());

        // the limited version, as the trial's end dialog leaves it: the switch asks for premium
        App.getPreferences().edit().putBoolean("limitedVersion", true).commit();
        // With limitedVersion set, turning the switch on shows the premium dialog, and accepting
        // it opens ShopActivity.
        FreeCalmBreathActivity limited = start(FreeCalmBreathActivity.class, intent);
        ((Switch) limited.findViewById(R.id.remind_me)).setChecked(true);
        assertEquals(app.getString(R.string.accessMagasinPremium),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        answerYes();
        assertEquals(ShopActivity.class.getName(), next(limited).getComponent().getClassName());
    }

    @Test
    public void preSleepScoreFollowsTheTicksAndKeepsTheBest() {
        Intent intent = fromWork(17);
        PreSleepRoutineActivity checklist = start(PreSleepRoutineActivity.class, intent);
        int[] boxes = {R.id.cbNoCoffee, R.id.cbNoSport, R.id.CbNoScreen, R.id.CbIceShower};
        // Ticking four boxes and then unticking the ice shower leaves three ticked, shown as
        // today's score of 3.
        for (int box : boxes)
            ((CheckBox) checklist.findViewById(box)).setChecked(true);
        ((CheckBox) checklist.findViewById(R.id.CbIceShower)).setChecked(false);
        assertEquals(app.getString(R.string.todayScore) + "3", text(checklist, R.id.todayScore));
        // Finishing stores today's score and the best score, then opens SuccessActivity.
        click(checklist.findViewById(R.id.btFinish));
        assertEquals(3, App.getPreferences().getInt("highScorePreSleep", 0));
        assertEquals(3, App.getPreferences().getInt("todayScorePreSleep", 0));
        assertTrue(checklist.isFinishing());
        assertEquals(SuccessActivity.class.getName(), next(checklist).getComponent().getClassName());

        // a lower score the next evening leaves the best
        PreSleepRoutineActivity again = start(PreSleepRoutineActivity.class, intent);
        // The best score is read back from preferences on the next run.
        assertEquals(app.getString(R.string.bestScore) + "3", text(again, R.id.tvBestScore));
        ((CheckBox) again.findViewById(R.id.cbEatLight)).setChecked(true);
        // A single ticked box gives a score of 1 for today, while the best score stays at 3.
        click(again.findViewById(R.id.btFinish));
        assertEquals(3, App.getPreferences().getInt("highScorePreSleep", 0));
        assertEquals(1, App.getPreferences().getInt("todayScorePreSleep", 0));
        assertTrue(again.isFinishing());
    }
}
