/*
 * Lets the user create a habit: a text field names it, and an optional switch opens a time picker
 * for a daily reminder. Pressing create takes fresh ids from SharedPreferences and saves a Routine
 * and a Goal linked by the key Habit plus the habit id. When a reminder time was picked, it also
 * stores a HABIT Reminder and schedules AlarmReceiverHabit for that time today, and from then on
 * AlarmReceiverHabit rebuilds its alarms from the database each day. State passes from the time
 * picker to the create button through this fragment's fields.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Routine;

import java.util.Calendar;

public class CreateHabitFragment extends Fragment {


    @BindView(R.id.editText_task)
    EditText editTextTask;

    @BindView(R.id.remind_me)
    Switch remindMe;

    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;

    Unbinder unbinder;

    int year;
    int month;
    int day;
    int minute;
    int hour;
    /**
     * Counter read from preferences in onCreateView, incremented before each use and then written back.
     */
    int notificationId;
    int habitId;
    /**
     * Boxed flags set in onCreateView; onViewClicked unboxes them, so it relies on onCreateView having run first.
     */
    Boolean isTimeSet;
    Boolean isRemindMeOn;
    String taskName;


    /**
     * Targets AlarmReceiverHabit, whose onReceive ignores these extras and re-reads all HABIT
     * reminders, so the reminder row must be stored before this alarm fires. Only the time of day
     * is set, so a time already past today is set for tomorrow.
     */
    private void scheduleReminder(int Id, String notificationText, int hour, int min) {
        final Calendar cur_cal = Calendar.getInstance();
        cur_cal.set(Calendar.HOUR_OF_DAY, hour);
        cur_cal.set(Calendar.MINUTE, min);
        cur_cal.set(Calendar.SECOND, 0);
        if (cur_cal.getTimeInMillis() < System.currentTimeMillis())
            cur_cal.add(Calendar.DAY_OF_MONTH, 1);

        Intent alarmServiceIntent = new Intent(getContext(), AlarmReceiverHabit.class);
        alarmServiceIntent.putExtra("notificationText", notificationText);
        alarmServiceIntent.putExtra("NotificationId", Id);

        // The request code Id matches the one scheduleDailyAlarm in AlarmReceiverHabit uses for
        // the same target class, so the daily re-arm later replaces this alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), Id,
                alarmServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(), pendingIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_habit, container, false);
        isTimeSet = false;
        // Defaults are 42 for the notification counter and 0 for the habit counter. Both are
        // incremented before use, so the first habit gets notification id 43 and key Habit1.
        notificationId = App.getPreferences().getInt(App.notificationIdKey, 42);
        habitId = App.getPreferences().getInt("HabitId",0);

        unbinder = ButterKnife.bind(this, view);

        isRemindMeOn = false;
        return view;
    }

    @OnCheckedChanged(R.id.remind_me)
    public void onCheckedchanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isRemindMeOn = true;
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);

            // A 24-hour picker starting at the current time. Only onTimeSet marks the time as
            // chosen, so cancelling leaves hour, minute and isTimeSet unchanged.
            TimePickerDialog tpd = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int h, int m) {
                    hour = h;
                    minute = m;

                    isTimeSet = true;
                }

            }, currentHour, currentMinute, true);
            tpd.show();
        } else {
            // The picked time goes with the switch, so the next habit asks for its own.
            isRemindMeOn = false;
            isTimeSet = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.button_create)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.button_create) {
            // Any character counts, including spaces; unlike App.isEmpty, this check does not
            // trim.
            if (editTextTask.getText().length() >= 1) {//SINON TOAST

                taskName = editTextTask.getText().toString();
                notificationId++;
                habitId ++;

                // Both counters are written with commit() before any record is saved, so the new
                // ids are persisted even if a later save throws.
                App.getPreferences().edit().putInt("HabitId",habitId).commit();
                App.getPreferences().edit().putInt(App.notificationIdKey, notificationId).commit();

                Goal goal = new Goal();
                // The same Habit-plus-id key links the goal, its activity key, and the routine's
                // key and goal key.
                goal.setKey("Habit"+String.valueOf(habitId));
                goal.setName(taskName);
                goal.setActivityKey("Habit"+String.valueOf(habitId));
                goal.setDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");

                Routine routine = new Routine();
                // The routine id is derived from the latest activity id; for example, a last id of
                // 5 gives 10005.
                routine.setId(App.getDatabase().getLastActivity().getId()+10000);
                routine.setName(taskName);
                routine.setKey("Habit"+String.valueOf(habitId));
                routine.setState(0);
                routine.setPosition(0);
                routine.setProgress("0");
                routine.setTheme("Simple");
                routine.setNotificationId(String.valueOf(notificationId));
                routine.setGoalKey("Habit"+String.valueOf(habitId));

                App.getDatabase().addRoutine(routine);



                // Both conditions are needed: the switch must be on and the picker must actually
                // have reported a time.
                if ((isRemindMeOn) && (isTimeSet))//If the client wants a notification
                {
                    // This is set before saveGoal, which runs after this block, so the saved goal
                    // records the reminder.
                    goal.setReminder(1);

                    Reminder reminder = new Reminder();
                    reminder.setText(taskName);
                    reminder.setYear(year);
                    reminder.setMonth(month);
                    reminder.setDay(day);
                    reminder.setHour(hour);
                    reminder.setMinute(minute);
                    reminder.setNotificationId(notificationId);
                    reminder.setDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
                    reminder.setActive(1);
                    // Type HABIT is what AlarmReceiverHabit selects when it re-arms alarms.
                    reminder.setType("HABIT");

                    App.getDatabase().insertNotification(reminder);
                    scheduleReminder(notificationId, taskName, hour, minute);
                }

                App.getDatabase().saveGoal(goal);
                editTextTask.setText("");
                // If the switch was on, unchecking fires onCheckedchanged through the binding,
                // which turns isRemindMeOn and isTimeSet back off for the next habit.
                remindMe.setChecked(false);

                App.showSuccessToast(getResources().getString(R.string.HabitSuccessCreated));
            } else {
                App.showErrorToast(getResources().getString(R.string.todo_length_name));
            }

        }
    }
}
