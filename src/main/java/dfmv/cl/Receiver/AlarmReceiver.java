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
import dfmv.cl.R;
import dfmv.cl.Routines.ToDoActivity;

public class AlarmReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra("notificationText");
        int idNotification = intent.getIntExtra("NotificationId", 0);

        // Proceeds when either value is present, so a non-zero id with no text still posts, with
        // null content text; id 0 with no text does nothing.
        if((text != null) || (idNotification != 0)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(context, ToDoActivity.class);
            notificationIntent.putExtra("NotificationId", idNotification);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Points at the bundled raw sound by its resource id inside this package.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/"+R.raw.leotz_sound);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, idNotification, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Posts on channel "channel1", the one App creates.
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
