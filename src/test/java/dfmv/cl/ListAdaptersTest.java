/*
 * Robolectric tests that reach each list adapter through the screen that shows it and check row
 * binding, long presses and what a tick stores. The reuse helper binds one holder to several
 * positions in turn, as a recycled row would be, so an icon, background or duration left over from
 * an earlier item would show in the final view. longPress builds the touch sequence by hand and
 * advances the main looper between down and up. Other helpers from GoalsTabTest open the home
 * screen and its tabs and fetch a laid-out row; each test writes its rows through DatabaseHelper
 * before building the screen that reads them.
 */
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

    /** One row holder bound to these positions in turn, as the list reuses a row scrolled out of sight. */
    @SuppressWarnings("unchecked")
    private static View reuse(RecyclerView list, int... positions) {
        // The raw adapter type lets any adapter be driven; the unchecked bindViewHolder call on it
        // is why the method suppresses the warning.
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder of view type 0 is created and then rebound, as the list would recycle
        // it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Positions are bound in order, so the returned view should reflect only the last one.
        for (int position : positions) adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A finger held on the row past the long-press timeout, then lifted. */
    private static void longPress(View row) {
        // Down at (1,1) at time 0; the main looper is then run one second on, past the long-press
        // timeout, so the long-click callback fires before the up event at 1000 ms.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void reusedGoalAndRoutineRowsShowOnlyTheirOwnIconsAndDuration() {
        HomeActivity home = openHome();
        db.saveGoal(new Goal("Mémoire", "Memory", GoalsTabTest.ALL_DAYS, "", "null"));
        GoalsTabTest.storeHabit(43, false);
        RecyclerView goals = ((GoalsFragment) openTab(home, R.id.navigation_goals)).recyclerView;
        // Goal row 1 bound after row 0 must have its settings icon hidden.
        assertEquals(View.GONE, reuse(goals, 0, 1).findViewById(R.id.ivSettings).getVisibility());

        RecyclerView today = openTab(home, R.id.navigation_routine).getView().findViewById(R.id.item_list);
        // The stored habit is expected to be the last row of today's list.
        int habit = today.getAdapter().getItemCount() - 1;
        assertEquals("Lire", ((RoutineAdapter) today.getAdapter()).getTitle(habit));
        // Bound to the habit and then to row 0, the row must show row 0's duration; bound the
        // other way round, it must carry no background.
        assertEquals(View.VISIBLE, reuse(today, habit, 0).findViewById(R.id.row_duration).getVisibility());
        assertNull(reuse(today, 0, habit).getBackground());
    }

    @Test
    public void reusedToDoRowsShowOnlyTheirOwnReminderAndColour() {
        new GoalsChoiceCategory().addDefaultPlayerStats();
        Card bread = new Card("0", "Pain", 7, 0);
        bread.setNotificationId(43);
        bread.setColor("#3366CC");
        db.addTodo(bread);
        db.addTodo(new Card("0", "Lait", 8, 0));
        db.insertNotification(new Reminder(0, "Pain", 43, "", 2030, 0, 5, 9, 15, "TODO", 1));
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        // Milk bound after bread must show no reminder label and no colour background.
        View milk = reuse(todo.findViewById(R.id.item_list), 0, 1);
        assertEquals(View.GONE, milk.findViewById(R.id.tvNotification).getVisibility());
        assertNull(milk.getBackground());

        // One sub-task with notification 43 and a colour, one with 0 and no colour; the second,
        // bound after the first, must show neither.
        db.insertSubTodo(new Slot(0, "Cartons", 7, 0, 43, "#E74C3C", 1));
        db.insertSubTodo(new Slot(0, "Scotch", 7, 0, 0, null, 1));
        SubToDoActivity sub = Robolectric.buildActivity(SubToDoActivity.class, new Intent().putExtra("subTodoId", 7)).setup().get();
        View tape = reuse(sub.findViewById(R.id.subTaskYearGoal), 0, 1);
        assertEquals(View.GONE, tape.findViewById(R.id.ivNotification).getVisibility());
        assertNull(tape.getBackground());
    }

    @Test
    public void aLongPressOnARowIsNotAlsoATap() {
        HomeActivity home = openHome();
        RoutineFragment today = (RoutineFragment) openTab(home, R.id.navigation_routine);
        // Earlier started activities are cleared, so a null result below means the long press
        // started none.
        shadowOf(home).clearNextStartedActivities();
        Dialog before = ShadowDialog.getLatestDialog();
        longPress(row(today.recyclerView, 0));
        // A new dialog shows that the long press was handled, and no started activity shows that
        // it was not also taken as a tap.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        db.insertTodoList(new InventoryItem("Riz", "0"));
        InventoListActivity inventory = Robolectric.buildActivity(InventoListActivity.class).setup().get();
        longPress(row(inventory.findViewById(R.id.item_list), 0));
        // On the inventory list the long press must leave the single stored item in place.
        assertEquals(1, db.getItems().size());
    }

    @Test
    public void tickingATaskAddsToTheStoredTotals() {
        DatabaseHelperTest.newUser();
        new GoalsChoiceCategory().addDefaultPlayerStats();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PlayerStats stats = db.getStatsByGoal("Organisation");
        // Stored extra2 is set to 9, so a tick that adds to the stored total gives 10 instead of
        // 1.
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
        // Entry 2 of the row's choice list is picked, with position and id both 2; the five-second
        // idle lets delayed work finish before the next tap.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the deletion, row 0 holds the remaining card, and its checkbox is ticked.
        row(todo.findViewById(R.id.item_list), 0).findViewById(R.id.row_cb).performClick();
        stats = db.getStatsByGoal("Organisation");
        assertEquals(1, stats.getExtra1());
        assertEquals(10, stats.getExtra2());
        // Book 43 records the tick as well.
        assertEquals(1, db.getBook(43).getCount());
    }

    @Test
    public void subGoalRowsReleaseTheirPlayers() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 100 ms duration and no preparation delay, and each player
        // created is recorded so its final state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        db.addYearGoal(new Reminder2("Marathon", "Avant octobre", 7));
        db.addSubGoal(new Skill("10 km", 7, 0));
        db.addSubGoal(new Skill("Semi", 7, 0));
        SubTaskOfYearGoalActivity sub = Robolectric.buildActivity(SubTaskOfYearGoalActivity.class,
                new Intent().putExtra("subTaskYearGoal", 7)).setup().get();
        // Fetching row 1 makes the list bind its rows and create their players; the returned view
        // itself is not needed.
        row(sub.findViewById(R.id.subTaskYearGoal), 1);
        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) {
            // END is the state a MediaPlayer reaches after release(), so every player created for
            // the rows must have been released.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
