/*
 * Robolectric tests that build HomeActivity for a fresh user from DatabaseHelperTest.newUser and
 * check what its start does: the welcome dialog, seeded database rows, the bottom-navigation
 * fragments, the quit confirmation, the password lock and the streak counts kept in books. Each
 * test writes its stored state (user settings, preferences) before building the activity, because
 * the assertions read what the activity did during setup. The main looper is idled after each tap
 * so that fragment changes and dialog handlers have run before anything is checked.
 */
package dfmv.cl;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;
import dfmv.cl.Class.UserSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: welcome, seeding (J59), tabs, quit; the lock (J05). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search of a view tree for its first EditText, returning null when there is none;
     * it reaches the lock dialog's input without knowing its id.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        // The loop condition also ends at once for a leaf view that is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void homeWelcomesSeedsShowsTabsAndAsksBeforeQuitting() {
        DatabaseHelperTest.newUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(app.getString(R.string.thankForDownload), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Row 12 of the seeded activities names a routine screen class, which shows that setup
        // filled the catalogue.
        assertEquals("dfmv.cl.Routines.FreeRunningActivity", App.getDatabase().getActivity(12).getActivityName());
        // Book 74 starts at zero for a new user; the streak test below expects 1 after twelve
        // days.
        assertEquals(0, App.getDatabase().getBook(74).getCount());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof RoutineFragment);

        // Back does not leave at once: it opens a confirmation dialog, which is kept in quit and
        // only confirmed after every tab has been visited.
        home.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.killApp), ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        int[] tabs = {R.id.navigation_goals, R.id.navigation_moments, R.id.navigation_progress_map, R.id.navigation_more};
        Class<?>[] shown = {GoalsFragment.class, MomentsFragment.class, ProgressMapFragment.class, MoreFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.bottomNavigation.setSelectedItemId(tabs[i]);
            // Idling lets the fragment transaction run before the container is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        }
        quit.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void lockStaysUntilThePasswordMatches() {
        DatabaseHelperTest.newUser();
        // commit rather than apply, so the lock settings are written before HomeActivity reads
        // them during setup.
        App.getPreferences().edit().putBoolean(App.lockerKey, true).putString(App.passwordKey, "1234").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        AlertDialog lock = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = field(lock.getWindow().getDecorView());
        input.setText("0000");
        // A wrong password is confirmed and then Cancel is pressed; the dialog must still be
        // showing after both.
        lock.getButton(Dialog.BUTTON_POSITIVE).performClick();
        lock.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isShowing());
        input.setText("1234");
        lock.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isShowing());
    }

    @Test
    public void streakTrophiesFollowTheDaysSinceTheStart() {
        UserSettings user = DatabaseHelperTest.newUser();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -12);
        // The start date is stored as text in the reminderTitle field, 12 days back, in a 12-hour
        // pattern with AM/PM; at 12 days, books 74 and 79 are expected to count 1 and book 84
        // still 0.
        user.setReminderTitle(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").format(start.getTime()));
        App.getDatabase().updateUserSettings(user);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, App.getDatabase().getBook(74).getCount());
        assertEquals(1, App.getDatabase().getBook(79).getCount());
        assertEquals(0, App.getDatabase().getBook(84).getCount());
    }
}
