/*
 * Drives the organisation screens end to end under Robolectric: each test builds activities,
 * clicks views, answers dialogs and pickers, then checks database rows, toasts, scheduled alarms
 * and posted notifications. All helpers share the paused main looper, so each user action is
 * followed by idle() to run the work it posted before anything is asserted. Deletes show an undo
 * snackbar, and tests settle them by pressing its action or by moving the clock five seconds
 * ahead. Navigation pops the next started intent and builds the target activity from it, so
 * screens chain the way a user opens them. Assertions read the same App.getDatabase() instance the
 * activities write to.
 */
package dfmv.cl;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import dfmv.cl.Class.Card;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Reminder2;
import dfmv.cl.Class.Skill;
import dfmv.cl.Class.Slot;
import dfmv.cl.Receiver.AlarmReceiver;
import dfmv.cl.Routines.AddListItemActivity;
import dfmv.cl.Routines.AddSubTodoActivity;
import dfmv.cl.Routines.AddToDoActivity;
import dfmv.cl.Routines.AddYearGoalWithSubGoalActivity;
import dfmv.cl.Routines.InventoListActivity;
import dfmv.cl.Routines.SubTaskOfYearGoalActivity;
import dfmv.cl.Routines.SubToDoActivity;
import dfmv.cl.Routines.ToDoActivity;
import dfmv.cl.Routines.YearGoalsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, the organisation tools: to-do list (J27), sub-tasks (J28), their reminders (R1), inventory (J29), year goals (J30). */
@RunWith(RobolectricTestRunner.class)
public class OrganisationToolsTest {

    /**
     * Application context, used to resolve expected strings and to reach the AlarmManager and
     * NotificationManager whose shadows record alarms and notifications.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same database object the activities use, so a test can read back what a screen just saved
     * without any reopen or refresh.
     */
    private final DatabaseHelper db = App.getDatabase();

    /**
     * Runs every task queued on the main looper; without it, dialogs shown with post, adapter
     * updates and toasts would not exist yet when the next line looks for them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the intent recorded as started by the given activity and fails unless it targets the
     * expected class. It then builds, creates and resumes that class with the same intent, so
     * extras such as an id to edit reach it. If nothing was started, getNextStartedActivity
     * returns null and the call throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts the most recent dialog to the AppCompat AlertDialog, so calling it while a platform
     * date or time picker is the latest dialog throws ClassCastException.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that checks the root first, then each child in index order, returning the
     * first view of the wanted type or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the latest dialog's text field and presses OK. */
    private static void enter(String text) {
        // Only the first EditText found in the dialog's view tree gets the text, so a dialog with
        // several fields fills just its first one.
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Looks the button up on the latest dialog each time, so after a click that opens a new dialog
     * the next press targets that new one.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Picks entry {@code which} of the latest list dialog. */
    private static void choose(int which) {
        // Builds the row view for the chosen position from the dialog's own adapter and passes the
        // position as both position and id, as a real tap on that entry would.
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        idle();
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 size so view holders are bound before
     * they are looked up. A position that does not fit in that height has no holder, and the call
     * then throws NullPointerException.
     */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        // Reads the adapter's item count rather than laid-out rows, so it sees filtered or removed
        // items without any layout pass.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Answers the time and date pickers a reminder switch opens. */
    private static void pickDateTime(int year, int month, int day, int hour, int minute) {
        // Both pickers can be showing at once, so every shown dialog is visited, dismissed ones
        // are skipped, and each picker gets its value and OK. The month is zero-based as in
        // Calendar: 4 is May and 0 is January.
        for (Dialog picker : ShadowDialog.getShownDialogs()) {
            if (!picker.isShowing()) continue;
            if (picker instanceof DatePickerDialog) {
                ((DatePickerDialog) picker).updateDate(year, month, day);
                ((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (picker instanceof TimePickerDialog) {
                ((TimePickerDialog) picker).updateTime(hour, minute);
                ((TimePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
    }

    /** Undo, then a timeout, of the snackbar a delete shows. */
    private static void undoSnackbar(Activity activity) {
        // Presses the snackbar's undo action and then lets five seconds pass, so the snackbar also
        // runs its dismissal after the undo.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void waitSnackbar() {
        // Moves the clock five seconds so the undo snackbar times out; the tests then find the
        // deleted rows gone from the database, which shows a delete is only written when that
        // timeout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Returns the text of the most recent toast, or null if none was shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The home screen after the first run: user, goal stats, seeded trophies. */
    private static HomeActivity home() {
        // Creates the user and the default goal stats first; the to-do test reads the Organisation
        // stats row and a trophy counter, which need this seeding.
        DatabaseHelperTest.newUser();
        new GoalsChoiceCategory().addDefaultPlayerStats();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void toDoListFromProgressTab() {
        HomeActivity home = home();
        click(home, R.id.navigation_progress_map);
        click(home, R.id.btnTodos);
        ToDoActivity todo = next(home, ToDoActivity.class);

        // The quick-add button opens a text dialog, and enter both fills it and confirms, which
        // saves the card and shows the success toast.
        click(todo, R.id.classicTask);
        enter("Pain");
        assertEquals(app.getString(R.string.TodoAddWithSuccess), toast());

        click(todo, R.id.taskWithUniqueRepetition);
        AddToDoActivity add = next(todo, AddToDoActivity.class);
        ((EditText) add.findViewById(R.id.editText_task)).setText("Lait");
        ((Spinner) add.findViewById(R.id.spinnerPriority)).setSelection(2);
        View bar = add.findViewById(R.id.color_seek_bar);
        // A single ACTION_DOWN at one third of the bar's width and half its height picks a colour;
        // the saved card must then hold an uppercase hex colour of the form #RRGGBB.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, bar.getHeight() / 2f, 0));
        idle();
        click(add, R.id.button_create);
        click(add, R.id.button_back);
        todo = next(add, ToDoActivity.class);
        assertEquals(2, count(todo, R.id.item_list));
        Card milk = db.getCardsByPriority(3).get(0);
        assertEquals("Lait", milk.getName());
        assertTrue(milk.getColor().matches("#[0-9A-F]{6}"));

        // Done: the card, the Organisation count and the first trophy.
        row(todo, R.id.item_list, 0).findViewById(R.id.row_cb).performClick();
        assertEquals("1", db.getAllCards().get(0).getStatus());
        assertEquals(1, db.getStatsByGoal("Organisation").getExtra2());
        assertEquals(1, db.getBook(42).getCount());
        // A second tap on the checkbox sets the status back to "0"; the counters that the first
        // tap raised are not checked again.
        row(todo, R.id.item_list, 0).findViewById(R.id.row_cb).performClick();
        assertEquals("0", db.getAllCards().get(0).getStatus());

        // Filter by priority.
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.eleve));
        // The menu item eleve keeps only the priority 3 card, faible keeps none, and refreshList
        // brings the full list back for the edit below.
        assertEquals(1, count(todo, R.id.item_list));
        todo.onOptionsItemSelected(new RoboMenuItem(R.id.faible));
        assertEquals(0, count(todo, R.id.item_list));
        click(todo, R.id.refreshList);

        // Edit.
        row(todo, R.id.item_list, 1).performClick();
        choose(1);
        add = next(todo, AddToDoActivity.class);
        assertEquals("Lait", ((TextView) add.findViewById(R.id.editText_task)).getText().toString());
        ((EditText) add.findViewById(R.id.editText_task)).setText("Lait entier");
        click(add, R.id.button_create);
        assertEquals(app.getString(R.string.update_ok), toast());
        assertEquals("Lait entier", db.getTodo(milk.getId()).getName());
        // An edit does not hand out a sub-task link already in use.
        assertTrue(App.getPreferences().getInt(App.lastIdTodoLinkKey, 1) > milk.getLinkId());

        // Delegate, then delete with undo.
        click(todo, R.id.refreshList);
        row(todo, R.id.item_list, 0).performClick();
        // Entry 3 starts a chooser; the share intent inside its EXTRA_INTENT carries the heyCanYou
        // text directly followed by the card name.
        choose(3);
        Intent chooser = shadowOf(todo).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.heyCanYou) + "Pain", share.getStringExtra(Intent.EXTRA_TEXT));
        row(todo, R.id.item_list, 0).performClick();
        // Entry 2 deletes: the row leaves the list at once while the snackbar offers undo, and
        // undoing brings the count back to 2.
        choose(2);
        assertEquals(1, count(todo, R.id.item_list));
        undoSnackbar(todo);
        assertEquals(2, count(todo, R.id.item_list));
        row(todo, R.id.item_list, 0).performClick();
        choose(2);
        // This time the snackbar times out, so one card is left in the database and the
        // Organisation stats row shows 1 in its first extra counter.
        waitSnackbar();
        assertEquals(1, db.getAllCards().size());
        assertEquals(1, db.getStatsByGoal("Organisation").getExtra1());
    }

    /** The alarm of the picked date, searched by the receiver it fires. */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        // Searches the alarms the shadow AlarmManager recorded and returns the first one whose
        // PendingIntent targets the given receiver class; it throws an AssertionError when no
        // alarm matches.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) return alarm;
        }
        throw new AssertionError("no alarm for " + receiver);
    }

    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Delivers the alarm's PendingIntent as if its time had come, then idles so the receiver's
        // posted work finishes before the test goes on.
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        idle();
    }

    @Test
    public void toDoReminderPostsNotificationThatOpensToDo() {
        // No user or stats are created here, since only the card, its reminder and the alarms are
        // checked.
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        click(todo, R.id.taskWithUniqueRepetition);
        AddToDoActivity add = next(todo, AddToDoActivity.class);
        ((EditText) add.findViewById(R.id.editText_task)).setText("Appeler Max");
        ((Switch) add.findViewById(R.id.remind_me)).setChecked(true);
        idle();
        pickDateTime(2030, 4, 10, 8, 30);
        click(add, R.id.button_create);

        // The card keeps the reminder id (42 + 1), the reminder the picked date.
        assertEquals(43, db.getAllCards().get(0).getNotificationId());
        Reminder stored = db.getReminder(43);
        assertEquals("Appeler Max", stored.getText());
        assertEquals("TODO", stored.getType());
        assertEquals(2030, stored.getYear());
        // GregorianCalendar uses the default time zone, so the expected instant is 8:30 local time
        // on 10 May 2030, matching what the screen built from the pickers.
        long at = new GregorianCalendar(2030, 4, 10, 8, 30).getTimeInMillis();
        // Two alarms are involved: the first targets AlarmReceiverDatabase, and only after it
        // fires does a second alarm for AlarmReceiver exist, set for the same instant.
        ShadowAlarmManager.ScheduledAlarm first = alarmFor(AlarmReceiverDatabase.class);
        assertEquals(at, first.getTriggerAtMs());
        fire(first);
        ShadowAlarmManager.ScheduledAlarm second = alarmFor(AlarmReceiver.class);
        assertEquals(at, second.getTriggerAtMs());
        fire(second);

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(43);
        assertEquals("channel1", posted.getChannelId());
        assertEquals("Appeler Max", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ToDoActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aToDoReminderWithTheDateCancelledIsForToday() {
        AddToDoActivity add = Robolectric.buildActivity(AddToDoActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.editText_task)).setText("Appeler Max");
        ((Switch) add.findViewById(R.id.remind_me)).setChecked(true);
        idle();
        // The date picker is cancelled with its negative button while the time picker is set to
        // 23:59, so the reminder must fall on the current day at that time.
        for (Dialog picker : ShadowDialog.getShownDialogs()) {
            if (picker instanceof DatePickerDialog) {
                ((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            } else if (picker instanceof TimePickerDialog) {
                ((TimePickerDialog) picker).updateTime(23, 59);
                ((TimePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
        click(add, R.id.button_create);
        // Today's date is read when the assertion runs and combined with 23:59 local time, for
        // example today at 23:59:00 in the default zone.
        Calendar today = Calendar.getInstance();
        assertEquals(new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 23, 59).getTimeInMillis(),
                alarmFor(AlarmReceiverDatabase.class).getTriggerAtMs());
    }

    @Test
    public void subTasksFromToDoRow() {
        DatabaseHelperTest.newUser();
        new GoalsChoiceCategory().addDefaultPlayerStats();
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        click(todo, R.id.classicTask);
        enter("Demenager");
        // A card's link id, not its row id, is the key that getSubTodos uses to find its
        // sub-tasks.
        int link = db.getAllCards().get(0).getLinkId();
        row(todo, R.id.item_list, 0).performClick();
        // Entry 0 of a card's action dialog opens SubToDoActivity, whose title shows the card's
        // name.
        choose(0);
        SubToDoActivity sub = next(todo, SubToDoActivity.class);
        assertEquals("Demenager", ((TextView) sub.findViewById(R.id.tvTitle)).getText().toString());

        click(sub, R.id.classicSubTask);
        AddSubTodoActivity add = next(sub, AddSubTodoActivity.class);
        ((EditText) add.findViewById(R.id.editText_task)).setText("Cartons");
        ((Switch) add.findViewById(R.id.remind_me)).setChecked(true);
        idle();
        // Month 0 is January, so the reminder is for 5 January 2030 at 9:15 and its first alarm
        // fires at that local instant.
        pickDateTime(2030, 0, 5, 9, 15);
        click(add, R.id.button_create);
        assertEquals(new GregorianCalendar(2030, 0, 5, 9, 15).getTimeInMillis(), alarmFor(AlarmReceiverDatabase.class).getTriggerAtMs());
        click(add, R.id.button_back);
        sub = next(add, SubToDoActivity.class);
        View first = row(sub, R.id.subTaskYearGoal, 0);
        // The row shows the day, then the month counted from 1, then the year, and an unpadded
        // hour: month 0 becomes 1, giving 5-1-2030 and 9:15.
        assertEquals("Date : 5-1-2030\nHeure : 9:15", ((TextView) first.findViewById(R.id.tvNotification)).getText().toString());
        first.findViewById(R.id.row_cb).performClick();
        assertEquals(1, db.getSubTodos(link).get(0).getDone());

        // Edit with a new reminder: the sub-task points at it.
        row(sub, R.id.subTaskYearGoal, 0).performClick();
        // Entry 0 of a sub-task's dialog opens the edit screen; saving with a new reminder makes
        // the sub-task point at a reminder that holds the new name and day 6.
        choose(0);
        add = next(sub, AddSubTodoActivity.class);
        ((EditText) add.findViewById(R.id.editText_task)).setText("Gros cartons");
        ((Switch) add.findViewById(R.id.remind_me)).setChecked(true);
        idle();
        pickDateTime(2030, 0, 6, 10, 0);
        click(add, R.id.button_create);
        Slot edited = db.getSubTodos(link).get(0);
        assertEquals("Gros cartons", edited.getName());
        assertEquals("Gros cartons", db.getReminder(edited.getNotificationId()).getText());
        assertEquals(6, db.getReminder(edited.getNotificationId()).getDay());

        // Reminder removed, the row still shows; then the sub-task deleted.
        click(add, R.id.button_back);
        sub = next(add, SubToDoActivity.class);
        row(sub, R.id.subTaskYearGoal, 0).performClick();
        // On a sub-task's dialog, entry 3 deletes only the reminder and entry 1 deletes the
        // sub-task, which leaves the database once the snackbar times out.
        choose(3);
        assertEquals(app.getString(R.string.reminderDeleted), toast());
        sub.refreshList();
        row(sub, R.id.subTaskYearGoal, 0).performClick();
        choose(1);
        waitSnackbar();
        assertEquals(0, db.getSubTodos(link).size());
    }

    @Test
    public void eachNewItemSavedOnAnAddScreenStartsFresh() {
        AddToDoActivity add = Robolectric.buildActivity(AddToDoActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.editText_task)).setText("Appeler le médecin");
        ((Switch) add.findViewById(R.id.remind_me)).setChecked(true);
        idle();
        pickDateTime(2030, 4, 10, 8, 30);
        click(add, R.id.button_create);
        ((EditText) add.findViewById(R.id.editText_task)).setText("Ranger le garage");
        click(add, R.id.button_create);
        Card garage = db.getAllCards().get(1);
        assertEquals("Ranger le garage", garage.getName());
        assertEquals(0, garage.getNotificationId());
        assertEquals(0, garage.getHour());

        // The idTodo extra carries the card's row id, while the sub-tasks saved from this screen
        // are read back through the card's link id.
        AddSubTodoActivity sub = Robolectric.buildActivity(AddSubTodoActivity.class,
                new Intent().putExtra("idTodo", garage.getId())).setup().get();
        ((EditText) sub.findViewById(R.id.editText_task)).setText("Outils");
        ((Switch) sub.findViewById(R.id.remind_me)).setChecked(true);
        idle();
        pickDateTime(2030, 4, 11, 9, 0);
        click(sub, R.id.button_create);
        ((EditText) sub.findViewById(R.id.editText_task)).setText("Cartons");
        click(sub, R.id.button_create);
        List<Slot> subTasks = db.getSubTodos(garage.getLinkId());
        assertEquals(2, subTasks.size());
        // The first sub-task keeps its reminder and the second, saved without one, has
        // notification id 0.
        assertTrue(subTasks.get(0).getNotificationId() != 0);
        assertEquals(0, subTasks.get(1).getNotificationId());
    }

    /** Also under a dark theme, whose spinner adapter once reset the stored priority. */
    @Test
    public void anEditKeepsTheColourUnlessAnotherIsPicked() {
        // commit writes the night theme synchronously, so the activity built on the next lines
        // already reads it.
        App.getPreferences().edit().putString(App.globalThemeKey, App.nightThemeValue).commit();
        Card milk = new Card("0", "Lait", 7, 3);
        milk.setColor("#3366CC");
        db.addTodo(milk);
        int id = db.getAllCards().get(0).getId();
        // The edit screen is opened with the card's id and saved without touching colour or
        // spinner, so the stored colour and priority 3 must survive as they were.
        click(Robolectric.buildActivity(AddToDoActivity.class, new Intent().putExtra("updateTodo", id)).setup().get(), R.id.button_create);
        assertEquals("#3366CC", db.getTodo(id).getColor());
        assertEquals(3, db.getTodo(id).getPriority());

        // The sub-task is read back through getSubTodos(7), so 7 is its link; saving its edit
        // screen unchanged must keep its colour and priority 3.
        db.insertSubTodo(new Slot(0, "Bouteilles", 7, 0, 0, "#E74C3C", 3));
        int subId = db.getSubTodos(7).get(0).getId();
        click(Robolectric.buildActivity(AddSubTodoActivity.class, new Intent().putExtra("updateSubTodo", subId)).setup().get(), R.id.button_create);
        assertEquals("#E74C3C", db.getSubTodo(subId).getColor());
        assertEquals(3, db.getSubTodo(subId).getPriority());
    }

    @Test
    public void restoredInventoryItemsStayRestored() {
        InventoListActivity list = Robolectric.buildActivity(InventoListActivity.class).setup().get();
        // This floating menu item opens the quick-add text dialog for an inventory item.
        click(list, R.id.material_design_floating_action_menu_item3);
        enter("Riz");
        // Tapping a row marks the item taken, so getItems no longer returns it; the positive
        // answer to the recycleItems dialog makes it visible again after a refresh.
        row(list, R.id.item_list, 0).performClick();
        assertEquals(0, db.getItems().size());
        click(list, R.id.recycleItems);
        press(DialogInterface.BUTTON_POSITIVE);
        click(list, R.id.refreshList);
        assertEquals(1, count(list, R.id.item_list));
    }

    @Test
    public void eachQuickYearGoalHasItsOwnSubGoals() {
        YearGoalsActivity goals = Robolectric.buildActivity(YearGoalsActivity.class).setup().get();
        click(goals, R.id.classicTask);
        enter("Lire 20 livres");
        click(goals, R.id.classicTask);
        enter("Courir");
        List<Reminder2> quick = db.getAllYearGoals();
        // Each quick goal must get a nonzero link id different from the other's, since sub-goals
        // are looked up by link id.
        assertTrue(quick.get(0).getLinkId() != 0);
        assertTrue(quick.get(0).getLinkId() != quick.get(1).getLinkId());
    }

    /** Picks entry {@code which} of the dialog that a tap on the first row opens. */
    private static void firstRow(Activity activity, int listId, int which) {
        // Row 0 is used each time, so repeated calls act on whichever item has moved into first
        // place.
        row(activity, listId, 0).performClick();
        choose(which);
    }

    /** A delete stays done when another action or delete follows before its undo bar times out. */
    @Test
    public void aDeleteFollowedByAnotherBeforeTheTimeoutIsKept() {
        DatabaseHelperTest.newUser();
        new GoalsChoiceCategory().addDefaultPlayerStats();
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        for (String task : new String[]{"Pain", "Lait", "Sel"}) {
            click(todo, R.id.classicTask);
            enter(task);
        }
        // On a card's dialog entry 2 deletes; the second delete starts before the first snackbar
        // times out, and both deletes must still be written, leaving one of the three cards.
        firstRow(todo, R.id.item_list, 2);
        firstRow(todo, R.id.item_list, 2);
        waitSnackbar();
        assertEquals(1, db.getAllCards().size());

        int link = db.getAllCards().get(0).getLinkId();
        for (String label : new String[]{"A", "B", "C", "D"}) db.insertSubTodo(new Slot(0, label, link, 0, 0, "#E74C3C", 1));
        // The subTodoId extra carries the card's link id, which is the key under which the four
        // sub-tasks were inserted.
        SubToDoActivity sub = Robolectric.buildActivity(SubToDoActivity.class, new Intent().putExtra("subTodoId", link)).setup().get();
        firstRow(sub, R.id.subTaskYearGoal, 1);
        // After A is deleted, entry 3 removes B's reminder before the timeout; B then being first
        // shows A's delete was written even though another action followed.
        firstRow(sub, R.id.subTaskYearGoal, 3);
        waitSnackbar();
        assertEquals("B", db.getSubTodos(link).get(0).getName());
        firstRow(sub, R.id.subTaskYearGoal, 1);
        firstRow(sub, R.id.subTaskYearGoal, 1);
        // One second is less than the snackbar timeout, so the list already shows one item while
        // the two deletes are still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, count(sub, R.id.subTaskYearGoal));
        waitSnackbar();
        assertEquals(1, db.getSubTodos(link).size());

        YearGoalsActivity goals = Robolectric.buildActivity(YearGoalsActivity.class).setup().get();
        for (String goal : new String[]{"Lire", "Nager", "Courir"}) {
            click(goals, R.id.classicTask);
            enter(goal);
        }
        firstRow(goals, R.id.item_list, 2);
        // On a year goal's dialog entry 2 deletes; two deletes in a row leave one of the three
        // goals.
        firstRow(goals, R.id.item_list, 2);
        waitSnackbar();
        assertEquals(1, db.countYearGoals());

        int goal = db.getAllYearGoals().get(0).getLinkId();
        // Each Skill is attached to the goal by its link id, which getSkillsOfYearGoal later uses
        // to count what is left.
        for (String skill : new String[]{"10 km", "Semi", "Marathon"}) db.addSubGoal(new Skill(skill, goal, 0));
        SubTaskOfYearGoalActivity skills = Robolectric.buildActivity(SubTaskOfYearGoalActivity.class,
                new Intent().putExtra("subTaskYearGoal", goal)).setup().get();
        firstRow(skills, R.id.subTaskYearGoal, 1);
        firstRow(skills, R.id.subTaskYearGoal, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, count(skills, R.id.subTaskYearGoal));
        waitSnackbar();
        assertEquals(1, db.getSkillsOfYearGoal(goal).size());

        InventoListActivity list = Robolectric.buildActivity(InventoListActivity.class).setup().get();
        for (String item : new String[]{"Riz", "Sel"}) {
            click(list, R.id.material_design_floating_action_menu_item3);
            enter(item);
        }
        for (int i = 0; i < 2; i++) {
            // A long press opens the item's dialog, and its negative button deletes; the second
            // long press targets the item that moved into row 0.
            row(list, R.id.item_list, 0).performLongClick();
            press(DialogInterface.BUTTON_NEGATIVE);
        }
        waitSnackbar();
        assertEquals(0, db.countInventoryItems());
    }

    @Test
    public void inventoryFromMoreTab() {
        HomeActivity home = home();
        click(home, R.id.navigation_more);
        // The more tab exposes the inventory button, which starts InventoListActivity.
        click(home, R.id.btnInventoList);
        InventoListActivity list = next(home, InventoListActivity.class);
        click(list, R.id.material_design_floating_action_menu_item3);
        enter("Riz");
        assertEquals(app.getString(R.string.ObjectAdded), toast());
        click(list, R.id.material_design_floating_action_menu_item3);
        enter("Sel");
        // The second floating menu item opens the full add screen, where btCreateAccount saves the
        // item and shows the notArchived toast.
        click(list, R.id.material_design_floating_action_menu_item2);
        AddListItemActivity add = next(list, AddListItemActivity.class);
        ((EditText) add.findViewById(R.id.ed_item)).setText("Piles");
        click(add, R.id.btCreateAccount);
        assertEquals(app.getString(R.string.notArchived), toast());
        click(add, R.id.button_back);
        list = next(add, InventoListActivity.class);
        assertEquals(3, count(list, R.id.item_list));

        // Rename, keeping the item recyclable.
        row(list, R.id.item_list, 0).performLongClick();
        // The positive button of a long press dialog opens the rename dialog, whose checkbox is
        // already ticked for this item, so a rename keeps it recyclable.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(find(dialog().getWindow().getDecorView(), CheckBox.class).isChecked());
        enter("Riz basmati");
        assertEquals("Riz basmati", db.getItems().get(0).getName());

        // Delete with undo, then for good.
        row(list, R.id.item_list, 1).performLongClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, count(list, R.id.item_list));
        undoSnackbar(list);
        assertEquals(3, count(list, R.id.item_list));
        row(list, R.id.item_list, 1).performLongClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        waitSnackbar();
        assertEquals(2, db.countInventoryItems());

        // Taken: a recyclable item is kept out of sight, another one is deleted.
        row(list, R.id.item_list, 1).performClick();
        row(list, R.id.item_list, 0).performClick();
        assertEquals(0, db.getItems().size());
        assertEquals(1, db.countInventoryItems());
        // Answering the recycleItems dialog positively brings the hidden recyclable item back into
        // the list.
        click(list, R.id.recycleItems);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count(list, R.id.item_list));
    }

    @Test
    public void yearGoalsFromMoreTab() {
        HomeActivity home = home();
        click(home, R.id.navigation_more);
        click(home, R.id.btnGoalsSettings);
        YearGoalsActivity goals = next(home, YearGoalsActivity.class);
        click(goals, R.id.classicTask);
        enter("Lire 20 livres");
        assertEquals(app.getString(R.string.succesGoalAdded), toast());

        click(goals, R.id.taskWithSubGoal);
        AddYearGoalWithSubGoalActivity add = next(goals, AddYearGoalWithSubGoalActivity.class);
        // Adding a sub-goal before the goal itself is saved only shows the subTaskWarning toast.
        click(add, R.id.buttonAddSubTsks);
        assertEquals(app.getString(R.string.subTaskWarning), toast());
        ((EditText) add.findViewById(R.id.editText_task)).setText("Marathon");
        ((EditText) add.findViewById(R.id.editTextDesc)).setText("Avant octobre");
        click(add, R.id.button_create);
        click(add, R.id.buttonAddSubTsks);
        enter("10 km");
        click(add, R.id.buttonAddSubTsks);
        enter("Semi");
        // The stored link counter, defaulting to 1 when unset, holds the link of the goal just
        // created, and the two sub-goals are filed under it.
        int link = App.getPreferences().getInt(App.lastIdLinkKey, 1);
        assertEquals(2, db.getSkillsOfYearGoal(link).size());
        click(add, R.id.button_back);
        goals = next(add, YearGoalsActivity.class);

        // Row 1 is the goal with sub-goals; entry 0 opens its sub-goal list, and checking the
        // first one sets its level to 1.
        row(goals, R.id.item_list, 1).performClick();
        choose(0);
        SubTaskOfYearGoalActivity sub = next(goals, SubTaskOfYearGoalActivity.class);
        assertEquals("Marathon", ((TextView) sub.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, count(sub, R.id.subTaskYearGoal));
        row(sub, R.id.subTaskYearGoal, 0).findViewById(R.id.row_cb).performClick();
        assertEquals(1, db.getSkillsOfYearGoal(link).get(0).getLevel());

        // The goals screen built earlier is still used, and entry 1 of its dialog opens the edit
        // screen for that goal.
        row(goals, R.id.item_list, 1).performClick();
        choose(1);
        add = next(goals, AddYearGoalWithSubGoalActivity.class);
        ((EditText) add.findViewById(R.id.editText_task)).setText("Marathon de Paris");
        click(add, R.id.button_create);
        assertEquals(app.getString(R.string.update_ok), toast());
        assertEquals("Marathon de Paris", db.getReminder2(link).getTitle());

        // Delete with undo, then for good: the sub-goals go with the goal.
        row(goals, R.id.item_list, 1).performClick();
        choose(2);
        undoSnackbar(goals);
        assertEquals(2, count(goals, R.id.item_list));
        // After the undo brings back two goals, a second delete that times out removes the goal
        // and every sub-goal under its link.
        row(goals, R.id.item_list, 1).performClick();
        choose(2);
        waitSnackbar();
        assertEquals(1, db.countYearGoals());
        assertEquals(0, db.getSkillsOfYearGoal(link).size());
    }
}
