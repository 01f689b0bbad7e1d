package dfmv.cl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dfmv.cl.Class.Card;
import dfmv.cl.Class.Goal;
import dfmv.cl.Class.InventoryItem;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Reminder2;
import dfmv.cl.Class.Skill;
import dfmv.cl.Class.Slot;
import dfmv.cl.Routines.InventoListActivity;
import dfmv.cl.Routines.SubTaskOfYearGoalActivity;
import dfmv.cl.Routines.SubToDoActivity;
import dfmv.cl.Routines.ToDoActivity;
import dfmv.cl.adapter.RoutineAdapter;

import static dfmv.cl.GoalsTabTest.idle;
import static dfmv.cl.GoalsTabTest.openHome;
import static dfmv.cl.GoalsTabTest.openTab;
import static dfmv.cl.GoalsTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The list adapters, each seen through the screen that shows it: reused rows, long presses, ticks. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final DatabaseHelper db = App.getDatabase();

    /** A finger held on the row past the long-press timeout, then lifted. */
    private static void longPress(View row) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void aLongPressOnARowIsNotAlsoATap() {
        HomeActivity home = openHome();
        RoutineFragment today = (RoutineFragment) openTab(home, R.id.navigation_routine);
        shadowOf(home).clearNextStartedActivities();
        Dialog before = ShadowDialog.getLatestDialog();
        longPress(row(today.recyclerView, 0));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        db.insertTodoList(new InventoryItem("Riz", "0"));
        InventoListActivity inventory = Robolectric.buildActivity(InventoListActivity.class).setup().get();
        longPress(row(inventory.findViewById(R.id.item_list), 0));
        assertEquals(1, db.getItems().size());
    }

    @Test
    public void tickingATaskAddsToTheStoredTotals() {
        DatabaseHelperTest.newUser();
        new GoalsChoiceCategory().addDefaultGoals();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PlayerStats stats = db.getStatsByGoal("Organisation");
        stats.setExtra2(9);
        db.updateStats(stats);
        db.addTodo(new Card("0", "Pain", 7, 0));
        db.addTodo(new Card("0", "Lait", 8, 0));
        home.findViewById(R.id.navigation_progress_map).performClick();
        idle();
        home.findViewById(R.id.btnTodos).performClick();
        idle();
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // A deleted task, then a tick: both totals go on from what was stored.
        row(todo.findViewById(R.id.item_list), 0).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        row(todo.findViewById(R.id.item_list), 0).findViewById(R.id.row_cb).performClick();
        stats = db.getStatsByGoal("Organisation");
        assertEquals(1, stats.getExtra1());
        assertEquals(10, stats.getExtra2());
        assertEquals(1, db.getBook(43).getCount());
    }
}
