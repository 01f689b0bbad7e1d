/*
 * Runs when the user picks a reminder time for a habit. It stores the time on the fragment,
 * advances the habit and notification counters in preferences, then writes a daily goal, a simple
 * routine and a reminder that share the "Habit"+n key, and finally schedules the alarm. The
 * routine and the reminder carry the same notification id, which ties the stored reminder to its
 * pending alarm.
 */
package dfmv.cl;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Routine;

import java.util.Calendar;

class HabitTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final OpenTimePickerListener openTimePickerListener;

  HabitTimeSetListener(OpenTimePickerListener openTimePickerListener) {
    this.openTimePickerListener = openTimePickerListener;
  }

  @Override
  public void onTimeSet(TimePicker view, int hour, int minute) {
    // timeSet must be true before scheduleAlarm runs at the end, because scheduleAlarm does
    // nothing otherwise.
    openTimePickerListener.confirmListener.fragment.timeSet = true;
    openTimePickerListener.confirmListener.fragment.hour = hour;
    openTimePickerListener.confirmListener.fragment.minute = minute;

    // The title is read from the adapter at the position the confirm dialog was opened for.
    String habitTitle = openTimePickerListener
        .confirmListener
        .fragment.adapter
        .getTitle(openTimePickerListener.confirmListener.position);
    // Both counters start from their stored values, as in CreateHabitFragment.
    openTimePickerListener.confirmListener.fragment.notificationId = App.getPreferences().getInt(App.notificationIdKey, 42);
    openTimePickerListener.confirmListener.fragment.habitId = App.getPreferences().getInt("HabitId", 0);
    (openTimePickerListener.confirmListener.fragment.notificationId)++;
    (openTimePickerListener.confirmListener.fragment.habitId)++;
    // Each counter is advanced before use, so with nothing stored the first habit gets id 1 (key
    // "Habit1") and notification id 43. commit writes synchronously, so the next habit, saved by
    // either path, reads these updated values.
    App.getPreferences().edit().putInt("HabitId", openTimePickerListener.confirmListener.fragment.habitId).commit();
    App.getPreferences().edit().putInt(App.notificationIdKey, openTimePickerListener.confirmListener.fragment.notificationId).commit();

    Goal goal = new Goal();
    goal.setKey("Habit" + String.valueOf(openTimePickerListener.confirmListener.fragment.habitId));
    goal.setTitle(habitTitle);
    goal.setTarget(1);
    goal.setCategory("Habit" + String.valueOf(openTimePickerListener.confirmListener.fragment.habitId));
    goal.setDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
    App.getDatabase().saveGoal(goal);

    Routine rout = new Routine();

    rout.setId(App.getDatabase().getLastActivity().getId() + 10000);
    rout.setName(habitTitle);
    rout.setCategory("Habit" + String.valueOf(openTimePickerListener.confirmListener.fragment.habitId));
    rout.setProgress(0);
    rout.setDone(0);
    // InAppWorkActivity replaces this with the English short day name, such as "Mon", when the
    // routine is completed.
    rout.setDoneDay("0");
    rout.setType("Simple");
    rout.setNotificationId(String.valueOf(openTimePickerListener.confirmListener.fragment.notificationId));
    rout.setGoalName("Habit" + String.valueOf(openTimePickerListener.confirmListener.fragment.habitId));
    App.getDatabase().addRoutine(rout);


    Reminder rem = new Reminder();
    rem.setTitle(habitTitle);
    rem.setYear(Calendar.getInstance().get(Calendar.YEAR));
    rem.setMonth(2);
    rem.setDay(22);
    rem.setHour(openTimePickerListener.confirmListener.fragment.hour);
    rem.setMinute(openTimePickerListener.confirmListener.fragment.minute);
    rem.setNotificationId(openTimePickerListener.confirmListener.fragment.notificationId);
    rem.setActive(1);
    rem.setDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
    rem.setType("HABIT");
    App.getDatabase().insertNotification(rem);


    // The notification id doubles as the alarm's request code, so each habit gets its own
    // PendingIntent.
    openTimePickerListener.confirmListener.fragment.scheduleAlarm(openTimePickerListener.confirmListener.fragment.notificationId, openTimePickerListener.confirmListener.fragment.hour, openTimePickerListener.confirmListener.fragment.minute);


    App.showSuccessToast(openTimePickerListener.confirmListener.fragment.getResources().getString(R.string.HabitSuccessCreated));
  }
}
