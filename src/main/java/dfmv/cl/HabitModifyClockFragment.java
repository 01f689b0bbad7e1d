/*
 * Lets the user attach, change or remove a daily time reminder for one goal. onCreateView loads
 * the goal and its routine from the database using the fragment arguments. When an
 * "IdNotification" key is present it also loads the reminder and shows its text and time. The
 * create button opens a time picker that only stores hour and minute and sets timeSet. The update
 * button then replaces any old reminder row and alarms with a new row, a fresh alarm and a bumped
 * notification id saved to preferences. Delete cancels both alarms tied to the reminder's
 * notification id, removes the row and sets the goal's reminder state to 0.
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
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Routine;
import dfmv.cl.Receiver.AlarmReceiver2;

import java.util.Calendar;

public class HabitModifyClockFragment extends Fragment {

    /**
     * Reminder row currently shown. It is set only when the arguments carry "IdNotification" or
     * after an update, and onDelete and onUpdating read it when the goal's reminder state is 1.
     */
    Reminder reminder;
    /**
     * Last notification id handed out, read from preferences at creation. onUpdating increments it
     * before use and writes it back, so each new reminder gets a new request code.
     */
    int alarmId;
    /**
     * Hour and minute picked in the 24-hour time dialog, consumed by onUpdating.
     */
    int hour;
    int minute;

    Routine routine;
    Goal goal;

    /**
     * True once the time picker has reported a time since the view was created; onUpdating does
     * nothing until then.
     */
    Boolean timeSet;

    Unbinder unbinder;
    @BindView(R.id.tvDetailActivity)
    TextView tvDetailActivity;
    @BindView(R.id.tvDetailHour)
    TextView tvDetailHour;
    @BindView(R.id.button_back)
    MaterialFancyButton buttonBack;
    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;
    @BindView(R.id.button_delete)
    MaterialFancyButton buttonDelete;
    @BindView(R.id.button_update)
    MaterialFancyButton buttonUpdate;


    public HabitModifyClockFragment() {
        // Required empty public constructor
    }

    /**
     * Swaps this fragment for the given one in the activity's frame_container with a slide
     * animation, and adds the step to the back stack so Back returns here.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transaction.replace(R.id.frame_container, someFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_habit_modify_clock, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        timeSet = false;

        // The stored counter is the last id used; 42 is only the starting point when none has been
        // saved yet.
        alarmId = App.getPreferences().getInt(App.notificationIdKey, 42);

        // Arguments pick one of two modes: with "IdNotification" an existing reminder is shown and
        // its goal comes from "IdGoals"; with only "IdGoal" the goal has no reminder yet. Without
        // arguments, goal and routine stay null.
        if (getArguments() != null) {
            if (getArguments().containsKey("IdNotification")) {

                int IdNotification = getArguments().getInt("IdNotification");

                reminder = App.getDatabase().getReminder(IdNotification);
                int IdGoal = getArguments().getInt("IdGoals");
                goal = App.getDatabase().getGoal(IdGoal);
                routine = App.getDatabase().getRoutine(goal.getRoutineId());
                showReminder();
            } else if (getArguments().containsKey("IdGoal")) {
                int IdGoal = getArguments().getInt("IdGoal");
                goal = App.getDatabase().getGoal(IdGoal);
                routine = App.getDatabase().getRoutine(goal.getRoutineId());

                tvDetailHour.setText(getResources().getString(R.string.noReminder));

            }
        }


        return rootView;
    }

    /**
     * Builds the label from the reminder text, the localized "every day at" string and hour + "h"
     * + minute; the minute is not zero-padded, so 8:05 shows as 8h5.
     */
    private void showReminder() {
        tvDetailHour.setText(reminder.getText()
                + getResources().getString(R.string.everyDayAt)
                + String.valueOf(reminder.getHour() + "h" + reminder.getMinute()));
    }

    /**
     * Schedules one exact wake-up at the next hour and minute to come: today, or tomorrow when that
     * time has already passed today. From then on AlarmReceiverHabit re-arms the reminder daily.
     */
    private void scheduleAlarm(int id, String text, int hour, int minute) {
        /* Alarm time: the selected hour and minute, today or else tomorrow */
        Calendar alarmStartTime = Calendar.getInstance();

        alarmStartTime.setTimeInMillis(System.currentTimeMillis());

        alarmStartTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmStartTime.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the alarm fires at the start of the chosen
        // minute.
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);
        // Example: at 14:30, a choice of 09:00 gives today at 09:00:00.000, which has already
        // passed, so one day is added and the alarm fires tomorrow at 09:00. A choice of 18:00
        // stays today.
        if (alarmStartTime.getTimeInMillis() < System.currentTimeMillis())
            alarmStartTime.add(Calendar.DAY_OF_MONTH, 1);

        Intent alarm = new Intent(getContext(), AlarmReceiverHabit.class);

        // The extras carry the goal name as "Texte" and the notification id as "Id" to the
        // receiver.
        alarm.putExtra("Texte", text);
        alarm.putExtra("Id", id);
        /*-- Intent will be received by AlarmReceiverHabit when the alarm is triggered --*/
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getContext(), id, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getActivity()
                .getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time even while the device sleeps. The request code
        // is the notification id, which onDelete and onUpdating pass again to cancel this alarm.
        am.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), alarmIntent);
    }

    @OnClick(R.id.button_delete)
    public void onDelete() {


        // A reminder state of 1 means a reminder row and alarm exist, and `reminder` holds it.
        if (goal.getReminderState() == 1) {

            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(getContext(), AlarmReceiver2.class);
            // Cancelling only matches a PendingIntent built with the same receiver class and
            // request code as the one that was scheduled: the reminder's own AlarmReceiverHabit
            // alarm and the day's AlarmReceiver2 alarm it arms share the request code.
            PendingIntent pAlarm = PendingIntent.getBroadcast(getContext(), reminder.getNotificationId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pAlarm);
            alarmManager.cancel(PendingIntent.getBroadcast(getContext(), reminder.getNotificationId(), new Intent(getContext(), AlarmReceiverHabit.class), PendingIntent.FLAG_UPDATE_CURRENT));

            // The row is deleted by its database id, while the alarms above are matched by its
            // notification id; these are separate fields of the reminder.
            App.getDatabase().deleteNotification(reminder.getId());



            tvDetailHour.setText(getResources().getString(R.string.noReminder));


            // Resetting the state to 0 makes a later delete show the error toast and a later
            // update create a fresh reminder instead of cancelling one.
            goal.setReminderState(0);
            App.getDatabase().updateGoal(goal);

            App.showSuccessToast(getResources().getString(R.string.deleted));


        } else {
            App.showErrorToast(getResources().getString(R.string.noReminder));
        }
    }

    @OnClick(R.id.button_update)
    public void onUpdating() {
        // Without a picked time nothing happens and no feedback is shown.
        if (timeSet) {

            // When a reminder exists, its alarms and row are removed first so the goal keeps one
            // reminder. Otherwise the goal is flagged as having one; in the first branch the state
            // is already 1, so it is only written in the second.
            if (goal.getReminderState() == 1) {
                AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(getContext(), AlarmReceiver2.class);
                PendingIntent pAlarm = PendingIntent.getBroadcast(getContext(), reminder.getNotificationId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pAlarm);
                alarmManager.cancel(PendingIntent.getBroadcast(getContext(), reminder.getNotificationId(), new Intent(getContext(), AlarmReceiverHabit.class), PendingIntent.FLAG_UPDATE_CURRENT));

                App.getDatabase().deleteNotification(reminder.getId());


            } else {
                goal.setReminderState(1);
                App.getDatabase().updateGoal(goal);
            }

            // Incrementing before use keeps the new id above the last stored one. For example, a
            // stored 42 gives 43, which becomes the request code, the reminder's notification id
            // and the saved counter.
            alarmId++;
            Reminder r = new Reminder();
            r.setText(goal.getName());

            // Date fields stay at 0 and all seven days are listed, matching the "every day at"
            // label rather than a single date.
            r.setYear(0);
            r.setMonth(0);
            r.setDay(0);
            r.setHour(hour);
            r.setMinute(minute);
            r.setNotificationId(alarmId);
            r.setActive(1);
            r.setDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
            r.setType("HABIT");


            App.getDatabase().insertNotification(r);
            // The screen now holds the stored row, so a delete or a second change acts on it.
            reminder = App.getDatabase().getReminder(alarmId);
            showReminder();


            scheduleAlarm(alarmId, goal.getName(), hour, minute);

            // commit writes the counter synchronously, so the next reader of notificationIdKey
            // starts from this id.
            App.getPreferences().edit().putInt(App.notificationIdKey, alarmId).commit();


            // The routine keeps the notification id as a string.
            routine.setNotificationId(String.valueOf(alarmId));
            App.getDatabase().updateRoutine(routine);


            App.showSuccessToast(getResources().getString(R.string.update_ok));
        }
    }

    @OnClick({R.id.button_back, R.id.button_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
           case R.id.button_back:
               replaceFragment(new GoalsFragment());
                break;
            case R.id.button_create:
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Picking a time only stores it; nothing is saved or scheduled
                                // until the update button is pressed.
                                hour = hourOfDay;
                                // The qualified name is needed because the listener's minute
                                // parameter shadows the field.
                                HabitModifyClockFragment.this.minute = minute;
                                timeSet = true;
                            }
                        }, mHour, mMinute, true);
                timePickerDialog.show();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings so the view fields are nulled when the view goes away
        // while the fragment may live on.
        unbinder.unbind();
    }
}
