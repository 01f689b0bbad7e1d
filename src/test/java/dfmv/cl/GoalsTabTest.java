/*
 * Tests the Goals tab of HomeActivity and the screens it opens: creating habits, ready-made
 * habits, editing days and reminders, deleting, and the limited version. Static helpers set up the
 * stored state, switch bottom-navigation tabs and click views inside whichever fragment holds
 * frame_container. Other helpers answer the latest dialog or time picker and collect the alarms
 * armed for a given receiver from the AlarmManager shadow. Every UI step ends with idle() so that
 * fragment transactions and dialogs have run before the next lookup. Reminder ids follow the
 * preference App.notificationIdKey: a new reminder takes the stored id plus one, so storeHabit(43,
 * ...) leads to reminder 44.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Routine;
import dfmv.cl.Receiver.AlarmReceiver2;
import dfmv.cl.adapter.RoutineAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The Goals tab: goals and habits seen and deleted, their days, their reminders, new habits (J10 to J14). */
@RunWith(RobolectricTestRunner.class)
public class GoalsTabTest {

    /**
     * English three-letter day names, the same form SimpleDateFormat("EE", Locale.ENGLISH) gives
     * for today below.
     */
    static final String ALL_DAYS = "Mon,Tue,Wed,Thu,Fri,Sat,Sun";
    private final DatabaseHelper db = App.getDatabase();

    static void idle() {
        // Runs all tasks posted to the main looper, such as fragment commits and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app as the first run leaves it (a user, a name, the Physic goal), opened on HomeActivity. */
    static HomeActivity openHome() {
        // The user row and the name and goals flags let Home open normally. Physic is saved first,
        // so it sits at position 0 of the Goals list and any habit added later sits at position 1.
        DatabaseHelperTest.newUser();
        App.getPreferences().edit().putString(App.userNameKey, "Lea").putBoolean(App.userGoalsKey, true).commit();
        App.getDatabase().saveGoal(new Goal("Sport", "Physic", ALL_DAYS, "", "null"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    static Fragment openTab(HomeActivity home, int tab) {
        // The bottom-navigation item is clicked by id, and the fragment now in frame_container is
        // returned.
        home.findViewById(tab).performClick();
        idle();
        return current(home);
    }

    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static void click(HomeActivity home, int id) {
        current(home).getView().findViewById(id).performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        // Items are laid out into a fixed 1000 by 3000 box so view holders get bound; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickIcon(HomeActivity home, int position, int icon) {
        row(((GoalsFragment) current(home)).recyclerView, position).findViewById(icon).performClick();
        idle();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static void pickTime(int hour, int minute) {
        // The latest dialog must be the time picker; otherwise the cast throws.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<ScheduledAlarm> alarmsTo(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            // Alarms are matched by the full class name of the component in the PendingIntent's
            // saved intent.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** "h:m" of the first alarm armed for the receiver. */
    static String hourOf(Class<?> receiver) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarmsTo(receiver).get(0).getTriggerAtMs());
        // No zero padding: an alarm at 7:05 gives "7:5", and one at 20:30 gives "20:30".
        return at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE);
    }

    /** A minute before now: a time of day that has passed today (but in the first minute of a day). */
    static Calendar aMinuteAgo() {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, -1);
        return at;
    }

    /** The reminder is set for the coming day, not for a time already gone. */
    static void assertAhead(ScheduledAlarm alarm) {
        long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger must fall in the next 86,400,000 ms (24 × 60 × 60 × 1000), so a time already
        // past today has to move to tomorrow.
        assertTrue(String.valueOf(in), in > 0 && in <= 24 * 60 * 60 * 1000);
    }

    /** A habit as the habit screens store it: counters, goal, routine and, if reminded, its reminder. */
    static void storeHabit(int notificationId, boolean reminded) {
        // Stores notificationId as the last id used and HabitId 1, so this habit's key is
        // "Habit1". The routine's reminderId is the same id as text, and a HABIT reminder row is
        // added only when reminded is true.
        App.getPreferences().edit().putInt(App.notificationIdKey, notificationId).putInt("HabitId", 1).commit();
        App.getDatabase().saveGoal(new Goal(0, "Lire", "Habit1", ALL_DAYS, "Habit1", "null", reminded ? 1 : 0));
        App.getDatabase().addRoutine(new Routine(10074, "Lire", null, "Habit1", 0, 0, "Simple", 0, 0, "0", 0,
                "Habit1", null, null, String.valueOf(notificationId), null, null));
        if (reminded) {
            App.getDatabase().insertNotification(new Reminder(0, "Lire", notificationId, ALL_DAYS, 0, 0, 0, 7, 5, "HABIT", 1));
        }
    }

    /** From the Goals tab: new habit, create my own, a name and a reminder time. */
    static void createHabit(HomeActivity home, int hour, int minute) {
        openTab(home, R.id.navigation_goals);
        click(home, R.id.newHabit);
        click(home, R.id.btnCreateMyHabit);
        click(home, R.id.button_create);
        // Pressing create before a name is typed must show the name-length toast.
        assertEquals(home.getString(R.string.todo_length_name), getTextOfLatestToast());
        CreateHabitFragment create = (CreateHabitFragment) current(home);
        create.editTextTask.setText("Lire");
        // Turning the switch on opens the time picker that pickTime then answers.
        create.remindMe.setChecked(true);
        idle();
        pickTime(hour, minute);
        click(home, R.id.button_create);
    }

    @Test
    public void ownHabitWithReminderIsStoredArmedAndListedToday() {
        HomeActivity home = openHome();
        // A time a minute in the past, so the alarm has to be moved to the next day.
        Calendar passed = aMinuteAgo();
        createHabit(home, passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE));
        assertEquals(home.getString(R.string.HabitSuccessCreated), getTextOfLatestToast());
        assertEquals(1, db.getAllGoals().get(1).getReminder());
        // From fresh preferences the first habit reminder gets id 43, and the routine holds it as
        // text.
        assertEquals("43", db.getRoutine("Habit1").getReminderId());
        assertEquals("HABIT", db.getReminder(43).getType());
        assertEquals(passed.get(Calendar.HOUR_OF_DAY) + ":" + passed.get(Calendar.MINUTE), hourOf(AlarmReceiverHabit.class));
        assertAhead(alarmsTo(AlarmReceiverHabit.class).get(0));

        // the next habit: the switch on, the picker cancelled: no reminder with the old time
        CreateHabitFragment create = (CreateHabitFragment) current(home);
        create.editTextTask.setText("Courir");
        create.remindMe.setChecked(true);
        idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).cancel();
        click(home, R.id.button_create);
        // Cancelling the picker leaves the second goal with reminder 0, and no second reminder row
        // is written.
        assertEquals(0, db.getAllGoals().get(2).getReminder());
        assertEquals(1, db.getAllNotifications().size());

        // The routine tab's list for today must include the new habit.
        RecyclerView today = openTab(home, R.id.navigation_routine).getView().findViewById(R.id.item_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < today.getAdapter().getItemCount(); i++) {
            titles.add(((RoutineAdapter) today.getAdapter()).getTitle(i));
        }
        assertTrue(titles.contains("Lire"));
    }

    @Test
    public void readyMadeHabitsWithAndWithoutReminderAdvanceTheCounters() {
        HomeActivity home = openHome();
        openTab(home, R.id.navigation_goals);
        click(home, R.id.newHabit);
        click(home, R.id.btnChooseHabit);
        click(home, R.id.btnGoodHealth);
        RecyclerView list = ((ListHabitFragment) current(home)).rvListHabit;
        row(list, 1).performClick();
        // Row 1: two confirmations and then a time, which stores reminder 43 under the running
        // name.
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        Calendar passed = aMinuteAgo();
        pickTime(passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE));
        assertEquals(home.getString(R.string.running), db.getReminder(43).getName());
        assertEquals(passed.get(Calendar.HOUR_OF_DAY) + ":" + passed.get(Calendar.MINUTE), hourOf(AlarmReceiverHabit.class));
        assertAhead(alarmsTo(AlarmReceiverHabit.class).get(0));

        row(list, 2).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Row 2 declines the reminder. No reminder row is added, yet the routine still takes id
        // 44, and both counters advance, to 44 and HabitId 2.
        answer(DialogInterface.BUTTON_NEGATIVE);
        Goal second = db.getAllGoals().get(2);
        assertEquals(home.getString(R.string.meditation) + " Habit2 0", second.getName() + " " + second.getActivityId() + " " + second.getReminder());
        assertEquals("44", db.getRoutine("Habit2").getReminderId());
        assertEquals(1, db.getAllNotifications().size());
        assertEquals(44, App.getPreferences().getInt(App.notificationIdKey, 0));
        assertEquals(2, App.getPreferences().getInt("HabitId", 0));
    }

    @Test
    public void weekdaysGoToTheGoalAndTheHabitReminder() {
        // Ordered Sunday first so DAY_OF_WEEK - 1 indexes it: Monday is 2 and maps to btnLundi.
        int[] buttons = {R.id.btnDimanche, R.id.btnLundi, R.id.btnMardi, R.id.btnMercredi, R.id.btnJeudi, R.id.btnVendredi, R.id.btnSamedi};
        int todayButton = buttons[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(new Date());
        HomeActivity home = openHome();
        storeHabit(43, true);
        openTab(home, R.id.navigation_goals);
        clickIcon(home, 1, R.id.ivCalendar);
        // The habit starts with all days, so clicking all seven clears them and create is refused
        // with the selectaDay toast.
        for (int day : buttons) {
            click(home, day);
        }
        click(home, R.id.button_create);
        assertEquals(home.getString(R.string.selectaDay), getTextOfLatestToast());
        // Re-selecting every day but today leaves six. The goal then lacks today, and reminder 43
        // gets the same day string.
        for (int day : buttons) {
            if (day != todayButton) {
                click(home, day);
            }
        }
        click(home, R.id.button_create);
        assertFalse(db.getAllGoals().get(1).getDays().contains(today));
        assertEquals(db.getAllGoals().get(1).getDays(), db.getReminder(43).getDays());

        // The Physic goal without today: today's list keeps none of its routines.
        clickIcon(home, 0, R.id.ivCalendar);
        // Turning off today for Physic leaves only the habit, so every row in today's list must be
        // "Lire".
        click(home, todayButton);
        click(home, R.id.button_create);
        assertFalse(db.getAllGoals().get(0).getDays().contains(today));
        RecyclerView list = openTab(home, R.id.navigation_routine).getView().findViewById(R.id.item_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals("Lire", ((RoutineAdapter) list.getAdapter()).getTitle(i));
        }
    }

    @Test
    public void habitReminderIsSetChangedAndDeleted() {
        HomeActivity home = openHome();
        // The habit is stored without a reminder, so the clock screen starts with the noReminder
        // text.
        storeHabit(43, false);
        openTab(home, R.id.navigation_goals);
        clickIcon(home, 1, R.id.ivClock);
        HabitModifyClockFragment clock = (HabitModifyClockFragment) current(home);
        assertEquals(home.getString(R.string.noReminder), clock.tvDetailHour.getText().toString());
        click(home, R.id.button_create);
        pickTime(20, 30);
        click(home, R.id.button_update);
        assertEquals(home.getString(R.string.update_ok), getTextOfLatestToast());
        assertEquals(1, db.getGoal(2).getReminder());
        // The new reminder takes 44, one past the stored 43, and the habit's goal flag turns to 1.
        assertEquals("44", db.getRoutine("Habit1").getReminderId());
        assertEquals("20:30", hourOf(AlarmReceiverHabit.class));

        click(home, R.id.button_back);
        clickIcon(home, 1, R.id.ivClock);
        clock = (HabitModifyClockFragment) current(home);
        // Reopened, the screen shows the name, the everyDayAt text and the time in 20h30 form.
        assertEquals("Lire" + home.getString(R.string.everyDayAt) + "20h30", clock.tvDetailHour.getText().toString());
        click(home, R.id.button_delete);
        assertTrue(db.getAllNotifications().isEmpty());
        assertEquals(0, db.getGoal(2).getReminder());
        // A second delete finds no reminder and shows the noReminder toast.
        click(home, R.id.button_delete);
        assertEquals(home.getString(R.string.noReminder), getTextOfLatestToast());
    }

    @Test
    public void habitReminderSetOnTheScreenIsChangedAndDeletedThere() {
        HomeActivity home = openHome();
        storeHabit(43, false);
        openTab(home, R.id.navigation_goals);
        clickIcon(home, 1, R.id.ivClock);
        HabitModifyClockFragment clock = (HabitModifyClockFragment) current(home);
        click(home, R.id.button_create);
        pickTime(20, 30);
        click(home, R.id.button_update);
        assertEquals("Lire" + home.getString(R.string.everyDayAt) + "20h30", clock.tvDetailHour.getText().toString());
        // Changing the time again on the same screen gives reminder 45, yet only one reminder row
        // and one alarm remain, so the earlier ones were replaced.
        click(home, R.id.button_create);
        Calendar passed = aMinuteAgo();
        pickTime(passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE));
        click(home, R.id.button_update);
        assertEquals(1, db.getAllNotifications().size());
        assertEquals(passed.get(Calendar.HOUR_OF_DAY), db.getReminder(45).getHour());
        assertEquals(1, alarmsTo(AlarmReceiverHabit.class).size());
        assertAhead(alarmsTo(AlarmReceiverHabit.class).get(0));
        click(home, R.id.button_delete);
        assertTrue(db.getAllNotifications().isEmpty());
        assertEquals(home.getString(R.string.noReminder), clock.tvDetailHour.getText().toString());
        assertTrue(alarmsTo(AlarmReceiverHabit.class).isEmpty());
    }

    @Test
    public void goalsAndHabitsAreDeletedWithTheirReminder() {
        HomeActivity home = openHome();
        createHabit(home, 7, 5);
        // Calling the habit receiver directly arms one alarm for AlarmReceiver2, which the delete
        // below must cancel.
        new AlarmReceiverHabit().onReceive(home, new Intent());
        assertEquals(1, alarmsTo(AlarmReceiver2.class).size());
        // Counted before the delete so the catalogue size can be compared afterwards.
        int physicCatalogue = db.getActivitiesByGoal("Physic").size();
        GoalsFragment goals = (GoalsFragment) openTab(home, R.id.navigation_goals);
        assertEquals(2, goals.recyclerView.getAdapter().getItemCount());

        // Deleting the habit at position 1 cancels its alarm and removes its reminder and its
        // routines.
        clickIcon(home, 1, R.id.ivClear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.goalDeleted), getTextOfLatestToast());
        assertTrue(alarmsTo(AlarmReceiver2.class).isEmpty());
        assertTrue(db.getAllNotifications().isEmpty());
        assertTrue(db.getActivitiesByGoal("Habit1").isEmpty());

        // Deleting a goal of the catalogue keeps its routines for the Moments tab.
        clickIcon(home, 0, R.id.ivClear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((GoalsFragment) current(home)).recyclerView.getAdapter().getItemCount());
        assertEquals(physicCatalogue, db.getActivitiesByGoal("Physic").size());
    }

    @Test
    public void limitedVersionLocksNewHabitsAndTheCatalogue() {
        // Trial flag off and an end date in the past put the app in the limited version. Opening
        // Home then shows a dialog, which is declined below.
        App.getPreferences().edit().putBoolean("firstLaunchTrySt", false).putString("dateEndTry", "2020-01-01").commit();
        HomeActivity home = openHome();
        answer(DialogInterface.BUTTON_NEGATIVE);
        openTab(home, R.id.navigation_goals);
        click(home, R.id.newHabit);
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new habit is refused with the premium message, and the tab stays on GoalsFragment.
        assertEquals(home.getString(R.string.accessMagasinPremium), shadowOf(premium).getMessage().toString());
        assertTrue(current(home) instanceof GoalsFragment);
        answer(DialogInterface.BUTTON_NEGATIVE);

        MomentsFragment moments = (MomentsFragment) openTab(home, R.id.navigation_moments);
        // On the Moments tab the Physic button is disabled and a dialog is showing.
        assertFalse(moments.btnPhysic.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
