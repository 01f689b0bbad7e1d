/*
 * Posts a daily encouragement notification and re-arms itself. On each broadcast it picks one of
 * seven message strings at random, puts the stored user name in front, and posts the result under
 * a fixed id with a link to HomeActivity. It then schedules this same receiver again through
 * AlarmManager, so the chain lasts only as long as each broadcast reschedules the next.
 */
package dfmv.cl.Receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import dfmv.cl.App;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiverNewUser extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Falls back to an empty string, in which case the message starts directly with the chosen
        // text; the name is joined to it with no separator.
        String personne = App.getPreferences().getString(App.userNameKey,"");

        String texte[] = {context.getResources().getString(R.string.textNotification1),
                context.getResources().getString(R.string.textNotification2),
                context.getResources().getString(R.string.textNotification3),
                context.getResources().getString(R.string.textNotification4),
                context.getResources().getString(R.string.textNotification5),
                context.getResources().getString(R.string.textNotification6),
                context.getResources().getString(R.string.textNotification7)};
        // The bound of 7 matches the array length, giving indices 0 to 6; adding a message means
        // changing both.
        int pos =new Random().nextInt(7);

        Intent resultIntent = new Intent(context, HomeActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri sonNotif = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A fixed id, so each day's notification replaces the previous one if it is still shown;
        // the same value is reused as the alarm's request code.
        int idNotification = 42;
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, idNotification, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel1");
        builder.setSmallIcon(R.drawable.ic_logo);
        builder.setContentTitle("Custom Life");
        builder.setContentIntent(resultPendingIntent);
        builder.setSound(sonNotif);
        builder.setContentText(personne + texte[pos]);
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory("msg");
        notificationManager.notify(idNotification, builder.build());
        scheduleNextDay(context, idNotification);
    }

    private void scheduleNextDay(Context context, int notificationId) {
        // Planifion pour 10h demain
        Calendar calendar = Calendar.getInstance();
        // Sets today's date at 10:00:00, and the scheduling call adds 24 hours, so a broadcast at
        // 09:00 and one at 15:00 both schedule tomorrow at 10:00.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Créationde l'Intent + PendingIntent
        Intent intent = new Intent(context, AlarmReceiverNewUser.class);
        intent.putExtra("NotificationId", notificationId);
        // Same request code and target, so AlarmManager replaces any pending alarm for this
        // PendingIntent instead of adding a second one.
        PendingIntent pendingIntent   = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, pendingIntent);
    }
}
