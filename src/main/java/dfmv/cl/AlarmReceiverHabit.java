/*
 * Re-arms habit reminders. On each broadcast it reads all reminders, and for those of type HABIT
 * or GOSLEEP it sets an exact alarm for the next stored hour and minute, delivering the text,
 * notification id and row id to AlarmReceiver2. For each such reminder it also re-arms this same
 * receiver for 10:00 the next day, so the cycle repeats daily without any caller. The incoming
 * Intent's extras are never read; everything comes from the database.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dfmv.cl.Class.Reminder;
import dfmv.cl.Receiver.AlarmReceiver2;

import java.util.Calendar;
import java.util.List;

public class AlarmReceiverHabit extends BroadcastReceiver {
    public AlarmReceiverHabit() {
    }

    private void scheduleDailyAlarm(Context context, int notificationId) {// runs this receiver again at 10:00 the next day
        Calendar cur_cal = Calendar.getInstance();
        cur_cal.set(Calendar.HOUR_OF_DAY, 10);
        cur_cal.set(Calendar.MINUTE, 0);
        cur_cal.set(Calendar.SECOND, 0);

        Intent alarmServiceIntent = new Intent(context, AlarmReceiverHabit.class);
        alarmServiceIntent.putExtra("NotificationId", notificationId);

        // This has the same target class and request code as the PendingIntent built in
        // CreateHabitFragment.scheduleReminder, and extras play no part in matching, so this alarm
        // replaces that one rather than adding a second.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                alarmServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 10:00 today plus one day gives 10:00 tomorrow, whether the receiver ran before or after
        // 10:00.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DatabaseHelper dbNotification = new DatabaseHelper(context);
        List<Reminder> notificationList = dbNotification.getAllNotifications();

        for (Reminder notification : notificationList) {
            if ((notification.getType().equals("HABIT")) || (notification.getType().equals("GOSLEEP"))) {
                String notificationText = notification.getText();
                int notificationId = notification.getNotificationId();

                // Only the time of day is changed, so the date stays today. A time that passed
                // before the current minute is set for tomorrow; the run at the reminder's own
                // time still posts it right away.
                Calendar calendarAlarmDateTime = Calendar.getInstance();
                calendarAlarmDateTime.set(Calendar.HOUR_OF_DAY, notification.getHour());
                calendarAlarmDateTime.set(Calendar.MINUTE, notification.getMinute());
                calendarAlarmDateTime.set(Calendar.SECOND, 0);
                if (calendarAlarmDateTime.getTimeInMillis() < System.currentTimeMillis() - 60 * 1000)
                    calendarAlarmDateTime.add(Calendar.DAY_OF_MONTH, 1);

                Intent alarmServiceIntent = new Intent(context, AlarmReceiver2.class);
                alarmServiceIntent.putExtra("notificationText", notificationText);
                alarmServiceIntent.putExtra("NotificationId", notificationId);
                alarmServiceIntent.putExtra("NotificationRealId", notification.getId());

                // This shares the request code with scheduleDailyAlarm but targets AlarmReceiver2,
                // so the two PendingIntents are distinct and neither cancels the other.
                final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                        alarmServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                am.setExact(AlarmManager.RTC_WAKEUP, calendarAlarmDateTime.getTimeInMillis(), pendingIntent);
                scheduleDailyAlarm(context, notificationId);
            }
        }
    }
}
