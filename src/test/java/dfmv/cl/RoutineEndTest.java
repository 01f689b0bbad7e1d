/*
 * Tests the two screens that end a routine. Success for routine 12 with trophy 2 is expected to
 * stamp the routine's lastUpdate with today's short English day name, set the trophy's count to 1,
 * show the trophy's name, and finish while starting Home. Failure shows the description passed in
 * its intent, then either restarts the routine's own activity with the same id or starts Home.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dfmv.cl.Class.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The end of a routine: success (J57) and failure (J56). */
@RunWith(RobolectricTestRunner.class)
public class RoutineEndTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void successMarksTheRoutineDoneTodayUnlocksItsTrophyAndGoesHome() {
        // The routine runs every day of the week, so the test holds whatever today is.
        App.getDatabase().addRoutine(DatabaseHelperTest.routine(12, "Physic", "Mon,Tue,Wed,Thu,Fri,Sat,Sun"));
        // The trophy starts at count 0, so a count of 1 afterwards shows the success screen
        // unlocked it.
        App.getDatabase().addBook(new Book(2, "Premier kilomètre", "", 0, 10, "GOAL", ""));
        Intent end = new Intent(app, SuccessActivity.class).putExtra(App.activityIdKey, 12).putExtra("trophyId", 2);
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, end).setup().get();

        // "EE" with Locale.ENGLISH formats today as a short name such as "Mon", the form used in
        // the routine's days string.
        assertEquals(new SimpleDateFormat("EE", Locale.ENGLISH).format(new Date()), App.getDatabase().getActivity(12).getLastUpdate());
        assertEquals(1, App.getDatabase().getBook(2).getCount());
        assertEquals("Premier kilomètre", ((TextView) success.findViewById(R.id.tvTrophy)).getText().toString());
        success.findViewById(R.id.btBackHome).performClick();
        assertTrue(success.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failureGoesHomeOrRetriesTheRoutine() {
        // Every MediaPlayer source reports 1000 ms. Robolectric's media shadow otherwise has no
        // info for a source a screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        App.getDatabase().addRoutine(DatabaseHelperTest.routine(12, "Physic", "Mon"));
        Intent end = new Intent(app, FailActivity.class).putExtra(App.activityIdKey, 12).putExtra(App.failDescriptionKey, "Score 5");
        FailActivity retry = Robolectric.buildActivity(FailActivity.class, end).setup().get();
        assertEquals("Score 5", retry.failDescription.getText().toString());
        retry.restart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(retry).getNextStartedActivity();
        // Routine 12 belongs to Physic, and retrying is expected to reopen FreeRunningActivity for
        // it.
        assertEquals("dfmv.cl.Routines.FreeRunningActivity", again.getComponent().getClassName());
        assertEquals(12, again.getIntExtra(App.activityIdKey, 0));

        // A second fail screen is built because the first has already started its retry.
        FailActivity home = Robolectric.buildActivity(FailActivity.class, end).setup().get();
        home.home.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
