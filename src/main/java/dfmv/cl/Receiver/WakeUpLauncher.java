/*
 * Opens WakeUpActivity when an alarm fires on an active day during the stored wake-up hour. It
 * reads the user fresh from the database, takes the hour from wakeTime before the "/", and starts
 * the activity in a new, cleared task.
 */
package dfmv.cl.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dfmv.cl.Class.UserSettings;
import dfmv.cl.Routines.WakeUpActivity;
import dfmv.cl.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WakeUpLauncher extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        UserSettings user = databaseHelper.getUser();

        String days = user.getActiveDays();

        Date now = Calendar.getInstance().getTime();

        int wakeUpH = Integer.parseInt(user.getWakeTime().split("/")[0]);

        String today = (new SimpleDateFormat("EE", Locale.ENGLISH)).format(now.getTime());

        // Both tests must pass: wakeTime "7/30" on a listed day opens the activity any time from
        // 7:00 to 7:59, but not at 8:05.
        if(days.contains(today) && (wakeUpH == Calendar.getInstance().get(Calendar.HOUR_OF_DAY))){
            Intent serviceIntent = new Intent(context.getApplicationContext() ,WakeUpActivity.class);
            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(serviceIntent);
        }
    }
}
