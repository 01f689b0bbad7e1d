/*
 * Drives the first-run screens under Robolectric and checks which screen each one starts next.
 * GuideActivity acts as a router: it reads the firstLaunchOnBoard flag, App.firstLaunchKey and the
 * stored name, then starts OnBoardActivity, WelcomeActivity or GoalsChoiceCategory.
 * OnBoardActivity pages through its titles and hands back to the guide, and WelcomeActivity stores
 * the name in preferences. The screens pass state to each other only through shared preferences,
 * so the order of steps within a test matters.
 */
package dfmv.cl;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run screens: App start, the introduction (J01) and the name (J02). */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Application context used to resolve strings and reach system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent nextStarted(android.app.Activity activity) {
        // Takes the next started intent off the shadow's queue, so each intent is read once; it
        // returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appCreatesPreferencesChannelAndDatabase() {
        assertNotNull(App.getPreferences());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // App startup registers a notification channel with id "channel1" and opens the database.
        assertNotNull(manager.getNotificationChannel("channel1"));
        assertTrue(App.getDatabase().getWritableDatabase().isOpen());
    }

    @Test
    public void introductionShowsThreePagesThenReturnsToGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // On a fresh install the guide finishes itself, starts onboarding and clears the
        // firstLaunchOnBoard flag.
        assertTrue(guide.isFinishing());
        assertEquals(OnBoardActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertFalse(App.getPreferences().getBoolean("firstLaunchOnBoard", true));

        OnBoardActivity board = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        TextView title = board.findViewById(R.id.tvTitleOnBoard);
        assertEquals(app.getString(R.string.onboardT1), title.getText().toString());
        String[] titles = {app.getString(R.string.onboardt2), app.getString(R.string.onboardt3)};
        for (String expected : titles) {
            board.findViewById(R.id.btStartActivity).performClick();
            // Clicks may post their work to the main looper, so it is idled before each title is
            // checked; two clicks move through pages 2 and 3.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, title.getText().toString());
        }
        // On the last page the button reads "commencer", and one more click finishes onboarding
        // and goes back to the guide.
        assertEquals(app.getString(R.string.commencer), board.btStartActivity.getText().toString());
        board.findViewById(R.id.btStartActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.isFinishing());
        assertEquals(GuideActivity.class.getName(), nextStarted(board).getComponent().getClassName());

        // Back in the guide, the first launch goes on to the name screen.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // With onboarding done but no name stored, the guide now starts the name screen.
        assertEquals(WelcomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void nameIsRequiredThenStoredAndGoalsFollow() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btNext).performClick();
        // An empty name shows the Fields toast and starts nothing.
        assertEquals(app.getString(R.string.Fields), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(welcome));

        ((EditText) welcome.findViewById(R.id.etName)).setText(" Lea ");
        welcome.findViewById(R.id.btNext).performClick();
        assertEquals("Lea", App.getPreferences().getString(App.userNameKey, "0"));
        assertEquals(GoalsChoiceCategory.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // With the name known and no goals yet, the guide goes to the goal choice with its hint.
        App.getPreferences().edit().putBoolean("firstLaunchOnBoard", false).putBoolean(App.firstLaunchKey, false).commit();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = nextStarted(guide);
        assertEquals(GoalsChoiceCategory.class.getName(), next.getComponent().getClassName());
        // The hint for the next screen travels in the "HelpUser" extra.
        assertEquals(app.getString(R.string.pleaseChooseGoals), next.getStringExtra("HelpUser"));
    }

    @Test
    public void guideAsksTheNameAgainWhileItIsMissing() {
        // Same flags, but no name is stored, so the guide sends the user back to the name screen
        // with its hint.
        App.getPreferences().edit().putBoolean("firstLaunchOnBoard", false).putBoolean(App.firstLaunchKey, false).commit();
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        Intent next = nextStarted(guide.get());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.pleaseEnterYourName), next.getStringExtra("HelpUser"));
    }
}
