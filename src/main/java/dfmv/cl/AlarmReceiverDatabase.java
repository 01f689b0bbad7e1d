package dfmv.cl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dfmv.cl.Class.Reminder;
import dfmv.cl.Receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.List;

public class AlarmReceiverDatabase extends BroadcastReceiver {
    public AlarmReceiverDatabase() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DatabaseHelper dbNotification = new DatabaseHelper(context);
        List<Reminder> notificationList = dbNotification.getAllNotifications();

        // Reminders of any other type are skipped. getType() must not return null, or the equals
        // call throws.
        for(Reminder notification : notificationList){
            if((notification.getType()).equals("TODO")) {
                String notificationText = notification.getText();
                int notificationId = notification.getNotificationId();

                Calendar calendarAlarmDateTime = Calendar.getInstance();
                calendarAlarmDateTime.setTimeInMillis(System.currentTimeMillis());
                // clear() wipes every field, including seconds and milliseconds, so the moment
                // comes only from the stored date and time and lands exactly on the minute. The
                // month is the 0-based Calendar month.
                calendarAlarmDateTime.clear();
                calendarAlarmDateTime.set(notification.getYear(), notification.getMonth() , notification.getDay(), notification.getHour(), notification.getMinute(), 0);

                // create an Intent and set the class which will execute when Alarm triggers, here we have
                // given AlarmReceiver in the Intent, the onReceive() method of this class will execute when alarm triggers
                Intent alarmServiceIntent = new Intent(context, AlarmReceiver.class);
                alarmServiceIntent.putExtra("notificationText", notificationText);
                alarmServiceIntent.putExtra("NotificationId", notificationId);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                // If a PendingIntent with this request code and target already exists,
                // FLAG_UPDATE_CURRENT swaps in the new extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                        alarmServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Set the alarm here.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarAlarmDateTime.getTimeInMillis(), pendingIntent);
            }
        }
    }
}
