/*
 * Tests the Progress tab of HomeActivity: the profile's name, level and experience, trophy count
 * and photo; the trophy list's order, icons and sharing; and per-goal statistics reached through
 * ProgressByGoalActivity and GoalProgressActivity. Each test first writes what it needs into the
 * database or the preferences, then opens Home on a tab with home(). It reads the fragment shown
 * in frame_container, or builds each next activity from the intent the previous one started. Every
 * click drains the main looper before anything is asserted.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import dfmv.cl.Class.Book;
import dfmv.cl.Class.Goal;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.UserSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Progress tab: profile (J15), trophies (J16), statistics per goal (J17). */
@RunWith(RobolectricTestRunner.class)
public class ProgressTabTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same helper the app code reads, so rows written here are what the screens show.
     */
    private final DatabaseHelper db = App.getDatabase();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Starts Home as the first run leaves it and opens a tab. */
    static HomeActivity home(int tab) {
        // A fresh user is set up before Home is built, so Home opens past its first-run steps.
        DatabaseHelperTest.newUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(tab));
        return home;
    }

    static Fragment shown(HomeActivity home) {
        // The tab's content is whichever fragment currently sits in frame_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * A trophy is a Book row, and a count above zero counts as won. The trophy count below rises
     * by one for each call.
     */
    private void unlock(int trophyId) {
        Book trophy = db.getBook(trophyId);
        trophy.setCount(1);
        db.updateBook(trophy);
    }

    @Test
    public void profileShowsNameLevelPhotoAndTrophiesWon() throws Exception {
        // The test opens another tab first, so the progress fragment is created only after the
        // user row below is updated.
        HomeActivity home = home(R.id.navigation_routine);
        File photo = new File(app.getFilesDir(), "me.png");
        // Writes a real 4 by 4 PNG into app files so the profile can decode it. The photo then
        // replaces the logo drawable.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserSettings user = db.getUser();
        // The profile reads the photo path from the email field and level/experience from the
        // phone field as "3/120", shown as level 3 and 120 experience.
        user.setEmail(photo.getPath());
        user.setPhone("3/120");
        db.updateUserSettings(user);
        // Counted before the two unlocks, so the expected total is won + 2.
        int won = db.countUnlockedTrophies();
        unlock(42);
        unlock(46);
        click(home.findViewById(R.id.navigation_progress_map));

        ProgressMapFragment progress = (ProgressMapFragment) shown(home);
        assertEquals("Lea", progress.tvUserName.getText().toString());
        assertEquals(app.getString(R.string.Niveau) + "3" + app.getString(R.string.Experience) + "120", progress.tvLevelsXp.getText().toString());
        assertEquals(app.getString(R.string.NumberTrophyWin) + (won + 2), progress.tvTrophyCount.getText().toString());
        assertNotEquals(app.getDrawable(R.drawable.ic_logo).getConstantState(), progress.ivUser.getDrawable().getConstantState());

        // A photo moved away is told, the rest still shows.
        assertTrue(photo.delete());
        // Switching to More and back creates the profile again. It reads the now-missing path and
        // shows the ProfilPicMove toast.
        click(home.findViewById(R.id.navigation_more));
        click(home.findViewById(R.id.navigation_progress_map));
        assertEquals(app.getString(R.string.ProfilPicMove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trophiesListUnlockedFirstAndShareOne() {
        HomeActivity home = home(R.id.navigation_progress_map);
        unlock(46);
        click(home.findViewById(R.id.btnTrophy));
        assertTrue(shown(home) instanceof TrophyFragment);

        RecyclerView list = home.findViewById(R.id.rvTrophy);
        // Every trophy is listed, won or not.
        assertEquals(db.getAllTrophies().size(), list.getAdapter().getItemCount());
        java.util.List<Book> won = db.getUnlockedTrophies();
        Book firstLocked = null;
        // firstLocked is the first count-0 trophy in database order. The list is expected to show
        // won trophies first, so with 3 won, row 2 is the last won one and row 3 is firstLocked.
        for (Book trophy : db.getAllTrophies()) if (firstLocked == null && trophy.getCount() == 0) firstLocked = trophy;
        View last = list.getChildAt(won.size() - 1), locked = list.getChildAt(won.size());
        assertEquals(won.get(won.size() - 1).getName(), ((TextView) last.findViewById(R.id.text_id)).getText().toString());
        assertEquals(firstLocked.getName(), ((TextView) locked.findViewById(R.id.text_id)).getText().toString());
        assertEquals(app.getDrawable(R.drawable.ic_trophy).getConstantState(), ((ImageView) last.findViewById(R.id.image_id)).getDrawable().getConstantState());
        assertEquals(app.getDrawable(R.drawable.ic_lock).getConstantState(), ((ImageView) locked.findViewById(R.id.image_id)).getDrawable().getConstantState());

        click(last.findViewById(R.id.image_share_id));
        // The share goes through a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(won.get(won.size() - 1).getName()));

        // A locked trophy is not shared: it tells how to win it.
        click(locked.findViewById(R.id.image_share_id));
        // A locked trophy's share starts nothing and toasts the trophy's note instead.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(firstLocked.getNote(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statisticsOfAGoalShowWhatRoutinesWrote() {
        // Saving a Physic goal makes only the Physic button visible; with no memory goal saved,
        // that button stays hidden.
        db.saveGoal(new Goal("Sport", "Physic", "Mon,Tue", "", "null"));
        // The stats row must exist before getStatsByGoal can return it for the update.
        db.addPlayerStats(new PlayerStats("Physic", 0, 0, 0, 0, 0, 0, 0, 0));
        PlayerStats stats = db.getStatsByGoal("Physic");
        stats.setDone(4);
        stats.setGiveUp(1);
        // extra1 is shown as a distance: 2500 followed by the meter string.
        stats.setExtra1(2500);
        db.updateStats(stats);

        HomeActivity home = home(R.id.navigation_progress_map);
        click(home.findViewById(R.id.btProgressByGoal));
        Intent next = shadowOf(home).getNextStartedActivity();
        ProgressByGoalActivity byGoal = Robolectric.buildActivity(ProgressByGoalActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, byGoal.btnPhysic.getVisibility());
        assertTrue(byGoal.btnBetterMemory.getVisibility() != View.VISIBLE);

        click(byGoal.btnPhysic);
        next = shadowOf(byGoal).getNextStartedActivity();
        GoalProgressActivity goal = Robolectric.buildActivity(GoalProgressActivity.class, next).setup().get();
        assertEquals("Sport", goal.tvGoalTitle.getText().toString());
        assertEquals(app.getString(R.string.nbrActivityDone) + "4", goal.tvNbrActivityDone.getText().toString());
        assertEquals(app.getString(R.string.nbrActivityGiveUp) + "1", goal.tvNbrActivityGiveUp.getText().toString());
        assertEquals(app.getString(R.string.totalDistanceFreeRun) + "2500" + app.getString(R.string.meter), goal.tvNbrExtra1.getText().toString());
    }

    @Test
    public void sleepStatisticsShowTheBestPreSleepScoreBesideTheMinutes() {
        db.saveGoal(new Goal("Sommeil", "Sleep", "Mon,Tue", "", "null"));
        // The fourth constructor argument is the value shown in tvNbrExtra1, here as 30 minutes.
        db.addPlayerStats(new PlayerStats("Sleep", 0, 0, 30, 0, 0, 0, 0, 0));
        // commit writes synchronously, so the screen built below reads a best score of 4.
        App.getPreferences().edit().putInt("highScorePreSleep", 4).commit();
        HomeActivity home = home(R.id.navigation_progress_map);
        click(home.findViewById(R.id.btProgressByGoal));
        ProgressByGoalActivity byGoal = Robolectric.buildActivity(ProgressByGoalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(byGoal.btnImproveSleep);
        GoalProgressActivity goal = Robolectric.buildActivity(GoalProgressActivity.class, shadowOf(byGoal).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.totalTimeMeditation) + "30" + app.getString(R.string.spaceMinutes), goal.tvNbrExtra1.getText().toString());
        assertEquals(app.getString(R.string.bestScoreSleepRoutine) + "4", goal.tvNbrExtra3.getText().toString());
    }

    @Test
    public void withoutGoalsStatisticsSayNoGoals() {
        HomeActivity home = home(R.id.navigation_progress_map);
        click(home.findViewById(R.id.btProgressByGoal));
        // With no goal saved, the button only toasts and starts no activity.
        assertEquals(app.getString(R.string.noGoals), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
