/*
 * Follows the same notification flow but opens HomeActivity, and it is gated on the weekday. It
 * looks up the stored notification by NotificationRealId and posts only when that notification's
 * day list contains today's English short name. NotificationId keys both the posted notification
 * and its PendingIntent, while NotificationRealId is used only for the database lookup.
 */
package dfmv.cl.Receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import dfmv.cl.App;
import dfmv.cl.DatabaseHelper;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver2 extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra("notificationText");
        int idNotification = intent.getIntExtra("NotificationId", 0);
        // Separate from idNotification: this value selects the database row, while the other names
        // the posted notification.
        int notificationRealId = intent.getIntExtra("NotificationRealId", 0);

        if((text != null) || (idNotification != 0)) {

            DatabaseHelper databaseHelper = App.getDatabase();

            // Read on every broadcast, so a change to the stored days takes effect at the next
            // alarm without any rescheduling.
            String days = databaseHelper.getNotification(notificationRealId).getDays();

            Date now =  Calendar.getInstance().getTime();
            // "EE" with Locale.ENGLISH gives a three-letter name such as "Wed" whatever the device
            // language, so stored days must use these English forms.
            String today = (new SimpleDateFormat("EE", Locale.ENGLISH)).format(now.getTime());

            // For example, days "Mon,Wed" on a Wednesday matches and posts; on a Tuesday nothing
            // is shown.
            if(days.contains(today)) {

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Intent notificationIntent = new Intent(context, HomeActivity.class);
                notificationIntent.putExtra("NotificationId", idNotification);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.leotz_sound);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, idNotification, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel1");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentIntent(pendingIntent);
                builder.setContentText(text);
                builder.addAction(R.drawable.ic_check_black_24dp, context.getString(R.string.Access), pendingIntent);
                builder.setContentTitle(App.getAppContext().getResources().getString(R.string.title_activity_accueil));
                builder.setSound(uri);
                builder.setDefaults(Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_LIGHTS
                        | Notification.DEFAULT_VIBRATE);
                builder.setAutoCancel(true);

                notificationManager.notify(idNotification, builder.build());
            }
        }
    }
}
