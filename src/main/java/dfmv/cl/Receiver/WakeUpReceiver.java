/*
 * Arms the daily wake-up alarms from the stored wake time. When wakeTime holds "hour/minute", it
 * sets an exact alarm for WakeUpLauncher at that time today and another for this receiver 24 hours
 * later, so each run schedules the next. Both PendingIntents share the user's request code but
 * target different receivers, so neither replaces the other.
 */
package dfmv.cl.Receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dfmv.cl.App;
import dfmv.cl.DatabaseHelper;
import dfmv.cl.Class.UserSettings;

import java.util.Calendar;

public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DatabaseHelper databaseHelper = App.getDatabase();
        UserSettings user = databaseHelper.getUser();

        // Skips both a null value and the literal text "null"; in either case nothing is scheduled
        // and the chain stops.
        if(user.getWakeTime() != null && !user.getWakeTime().equals("null")){

            String[] wakeTime = user.getWakeTime().split("/");
            int hour = Integer.parseInt(wakeTime[0]);
            int minutes  = Integer.parseInt(wakeTime[1]);

            Calendar calendar = Calendar.getInstance();
            // Uses today's date, so a wake time that has already passed gives a past trigger,
            // which AlarmManager delivers right away; WakeUpLauncher's hour check then decides
            // whether anything opens.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);

            Intent launcherIntent = new Intent(context, WakeUpLauncher.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, user.getRequestCode(), launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            scheduleAlarm(context, user.getRequestCode(), hour, minutes);
        }
    }

    private void scheduleAlarm(Context context, int requestCode, int h, int m) {
        // Planifie pour demain à l'heure du réveil
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, 0);

        // Création de l'Intent + PendingIntent
        Intent intent = new Intent(context, WakeUpReceiver.class);
        PendingIntent pendingIntent   = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Adds a full day: a wake time of 7:30 handled at 7:30 on Monday schedules this receiver
        // for 7:30 on Tuesday.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, pendingIntent);
    }
}
