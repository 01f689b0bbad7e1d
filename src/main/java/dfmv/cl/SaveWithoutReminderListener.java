/*
 * Saves the chosen habit without a reminder. It advances the habit and notification counters in
 * preferences and stores a goal and a simple routine under the "Habit"+n key, like the time-set
 * path but with no reminder row and no alarm.
 */
package dfmv.cl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Routine;

class SaveWithoutReminderListener implements DialogInterface.OnClickListener {
  final ConfirmHabitListener confirmListener;

  SaveWithoutReminderListener(ConfirmHabitListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog is cancelled first; the save below still runs, using the fragment and position
    // held by confirmListener.
    dialog.cancel();

    //Juste Ajouter
    SharedPreferences preferences = confirmListener.fragment.getActivity().getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = preferences.edit();
    int notificationId = preferences.getInt(App.notificationIdKey, 42);
    int habitId = preferences.getInt("HabitId", 0);

    // With HabitId stored as 4, this habit is keyed "Habit5"; the notification counter also moves
    // on even though no alarm is set.
    habitId++;
    notificationId++;
    edit.putInt("HabitId", habitId).commit();
    // Written under App.notificationIdKey, the key the counter is read from, so it advances.
    edit.putInt(App.notificationIdKey, notificationId).commit();

    //Habit Goal
    Goal goal = new Goal();
    goal.setKey("Habit" + String.valueOf(habitId));
    goal.setTitle(confirmListener.fragment.adapter.getTitle(confirmListener.position));
    goal.setCategory("Habit" + String.valueOf(habitId));
    goal.setDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
    App.getDatabase().saveGoal(goal);

    //Habit Routine
    Routine rout = new Routine();

    // The id is one past the last stored activity's id, whereas the time-set path adds 10000.
    rout.setId(App.getDatabase().getLastActivity().getId() + 1);
    rout.setName(confirmListener.fragment.adapter.getTitle(confirmListener.position));
    rout.setCategory("Habit" + String.valueOf(habitId));
    rout.setProgress(0);
    rout.setDone(0);
    rout.setDoneDay("0");
    rout.setType("Simple");
    // The counter taken above; GoalsFragment parses it when the habit is deleted.
    rout.setNotificationId(String.valueOf(notificationId));
    rout.setGoalName("Habit" + String.valueOf(habitId));
    App.getDatabase().addRoutine(rout);


    //Success Message
    App.showSuccessToast(confirmListener.fragment.getResources().getString(R.string.HabitSuccessCreated));
  }
}
