/*
 * Robolectric tests for the home routine list, the routine detail screen, skip and delete, which
 * routines are due on a given day, and the trial, rating, share and sell dialogs. home() resets
 * the user, stores a Physic goal due every day with zeroed stats and two routines, opens
 * HomeActivity and returns the RoutineFragment in its frame container. Rows are reached by
 * measuring and laying out the RecyclerView at a fixed size, and screens started from a row or
 * button are rebuilt from the recorded next intent. Days are English short weekday names, the same
 * form as the day strings stored on goals and routines.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R.id;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.UserSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's routines (J06), done today (J07), skip and delete (J08), trial and prompts (J24, J25). */
@RunWith(RobolectricTestRunner.class)
public class TodayRoutinesTest {

    private static final String ALL = "Mon,Tue,Wed,Thu,Fri,Sat,Sun";
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = App.getDatabase();

    /**
     * Gives the short English weekday offset days from today, e.g. Tue for offset 1 on a Monday;
     * the fixed locale keeps it matching the stored day strings on any device.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("EE", Locale.ENGLISH).format(c.getTime());
    }

    /**
     * Only id, type, level, days and subgoal vary; every routine belongs to Physic and names
     * FreeRunningActivity as the class to launch.
     */
    private static Routine routine(int id, String type, int level, String days, String subgoal) {
        return new Routine(id, "Routine " + id, "Note " + id, "Physic", level, 0, type, 0, 0, "0", 10,
                "dfmv.cl.Routines.FreeRunningActivity", "a", days, "", subgoal, "");
    }

    private static List<Integer> ids(List<Routine> routines) {
        List<Integer> ids = new ArrayList<>();
        for (Routine r : routines) ids.add(r.getId());
        return ids;
    }

    /** Home with two Physic routines due every day: 901 starts an activity, 902 is simple. */
    private RoutineFragment home() {
        DatabaseHelperTest.newUser();
        App.getPreferences().edit().putInt("dbVersion", 3).commit();
        db.saveGoal(new Goal("Sport", "Physic", ALL, "", "null"));
        db.addPlayerStats(new PlayerStats("Physic", 0, 0, 0, 0, 0, 0, 0, 0));
        db.addRoutine(routine(901, "Complex", 1, ALL, "StayActiveSport"));
        db.addRoutine(routine(902, App.simpleRoutineType, 1, ALL, "StayActiveSport"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return (RoutineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static View row(RoutineFragment list, int position, int view) {
        RecyclerView rv = list.recyclerView;
        // View holders exist only after a measure and layout pass, so the list is laid out at 1080
        // by 1920 before a row is looked up.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // Passing 0 as the view id returns the whole row instead of a child view.
        return view == 0 ? row : row.findViewById(view);
    }

    private static InAppWorkActivity open(RoutineFragment list, int position) {
        // A row click starts InAppWorkActivity; the recorded intent is built into a real activity
        // so its views can be read.
        row(list, position, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(InAppWorkActivity.class, intent).setup().get();
    }

    @Test
    public void todaysRowShowsItsRoutineAndStartsIt() {
        // Media sources report one second, so the detail screen's sound has media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RoutineFragment list = home();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        InAppWorkActivity work = open(list, 0);
        assertEquals("Routine 901", work.tvNameActivity.getText().toString());
        // The note is checked only after two seconds of main-looper time have run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Note 901", work.tvDescriptionActivity.getText().toString());

        // Starting a complex routine launches the class named on the routine and passes its id.
        work.btStartActivity.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(work).getNextStartedActivity();
        assertEquals("dfmv.cl.Routines.FreeRunningActivity", started.getComponent().getClassName());
        assertEquals(901, started.getIntExtra(App.activityIdKey, 0));
    }

    @Test
    public void simpleRoutineDoneTodayComesBackOnOtherDays() {
        InAppWorkActivity work = open(home(), 1);
        // A simple routine's button reads done; clicking it records done and goes home, after
        // which 902 drops out of today's list but is due again tomorrow, while 901 stays due
        // today.
        assertEquals(app.getString(R.string.done), work.btStartActivity.getText().toString());
        work.btStartActivity.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, db.getStatsByGoal("Physic").getDone());

        List<Goal> goals = db.getAllGoals();
        UserSettings user = db.getUser();
        assertEquals(List.of(901), ids(db.getRoutinesForDay(goals, day(0), user)));
        assertEquals(List.of(901, 902), ids(db.getRoutinesForDay(goals, day(1), user)));
    }

    @Test
    public void skipUndoSkipAndDeleteLeaveTheEmptyListToMoments() {
        RoutineFragment list = home();
        // The first pass undoes the skip from the snackbar, the second lets it stand; idling four
        // seconds lets the snackbar run out before the next pass.
        for (boolean undo : new boolean[] {true, false}) {
            row(list, 0, 0).performLongClick();
            ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The second item of the long-press choices removes the row from the list.
            choices.performItemClick(choices.getChildAt(1), 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, list.recyclerView.getAdapter().getItemCount());
            if (undo) list.getActivity().findViewById(id.snackbar_action).performClick();
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        }
        // Only the skip that was not undone is recorded on 901.
        assertEquals(1, db.getActivity(901).getUserDel());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());

        // Clearing the remaining row, which is 902, and confirming marks it deleted; the empty
        // list then shows the button that switches to MomentsFragment.
        row(list, 0, R.id.ivClear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getActivity(902).getUserDel());
        assertEquals(View.VISIBLE, list.emptyRvBtnGoMoment.getVisibility());
        list.emptyRvBtnGoMoment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MomentsFragment);
    }

    @Test
    public void skippingASecondRoutineBeforeTheFirstUndoEndsKeepsBothSkips() {
        RoutineFragment list = home();
        // Both routines are skipped before the first snackbar runs out, and both skips must still
        // be stored once the four seconds pass.
        for (int left = 1; left >= 0; left--) {
            row(list, 0, 0).performLongClick();
            ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            choices.performItemClick(choices.getChildAt(1), 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, list.recyclerView.getAdapter().getItemCount());
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, db.getActivity(901).getUserDel());
        assertEquals(1, db.getActivity(902).getUserDel());
    }

    @Test
    public void aStartWithoutARoutineOnlySaysItCannotBeOpened() {
        // Built without any extras, the screen only shows the cannot-access toast.
        Robolectric.buildActivity(InAppWorkActivity.class).setup();
        assertEquals(app.getString(R.string.cantAccessActivity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dueTodayFollowsDaysLevelAndSubGoals() {
        // A routine is due only when its subgoal and level match and the day is set on both
        // routine and goal: on Monday, 1 has the wrong subgoal and 3 the wrong level, leaving 2,
        // and on Wednesday the goal is not set, so nothing is due.
        UserSettings user = DatabaseHelperTest.newUser();
        db.saveGoal(new Goal("Coucher", "GOSLEEP", ALL, "", "null"));
        db.saveGoal(new Goal("Sport", "Physic", "Mon,Tue", "", "WinMuscleSport"));
        db.addRoutine(routine(1, "Complex", 1, "Mon", "StayActiveSport"));
        db.addRoutine(routine(2, "Complex", 1, "Mon,Wed", "WinMuscleSport"));
        db.addRoutine(routine(3, "Complex", 2, "Mon", "WinMuscleSport"));
        List<Goal> goals = db.getAllGoals();
        assertEquals(List.of(2), ids(db.getRoutinesForDay(goals, "Mon", user)));
        assertEquals(List.of(), ids(db.getRoutinesForDay(goals, "Wed", user)));
        user.setPhysic("2/40");
        // Changing the user's physic setting makes the level-2 routine due in place of the level-1
        // one.
        assertEquals(List.of(3), ids(db.getRoutinesForDay(goals, "Mon", user)));
    }

    @Test
    public void trialEndsWithTheSellDialogAndSharingAddsThreeDays() {
        home();
        // The first open sets the trial end two days ahead in yyyy-MM-dd form and leaves
        // limitedVersion false.
        String end = App.getPreferences().getString("dateEndTry", "");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), end);
        assertTrue(!App.getPreferences().getBoolean("limitedVersion", true));

        // second open: the rating prompt; the trial is over: the sell dialog
        App.getPreferences().edit().putString("dateEndTry", "2020-01-01").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        dialog(app.getString(R.string.noter_app_desc));
        // The sell dialog is formatted with the user's name; its negative button sets
        // limitedVersion.
        dialog(app.getString(R.string.sellPremium, "Jean")).getButton(android.app.Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.getPreferences().getBoolean("limitedVersion", false));

        // third open: the share prompt; sharing moves the end three days on
        Robolectric.buildActivity(HomeActivity.class).setup();
        dialog(app.getString(R.string.giftDesc, "Jean")).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sharing moves the stored end three days later than it was.
        assertEquals("2020-01-04", App.getPreferences().getString("dateEndTry", ""));
    }

    /**
     * Scans every dialog shown so far and keeps the last AlertDialog whose message equals the
     * given text, then fails, labelled with that text, unless one was found and is still showing.
     */
    private static android.app.AlertDialog dialog(String message) {
        android.app.AlertDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof android.app.AlertDialog && message.equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage())))
                found = (android.app.AlertDialog) d;
        assertTrue(message, found != null && found.isShowing());
        return found;
    }
}
