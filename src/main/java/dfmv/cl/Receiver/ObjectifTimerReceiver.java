/*
 * Counts elapsed minutes in shared preferences, carrying into hours at 60 and into days at 24, so
 * each broadcast adds one minute to a running minute/hour/day total.
 */
package dfmv.cl.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import dfmv.cl.App;

public class ObjectifTimerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(App.preferencesName,
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        int minutes = sharedPreferences.getInt("minute", 0);
        int heures = sharedPreferences.getInt("heures", 0);
        int jours = sharedPreferences.getInt("jours", 0);

        minutes = minutes + 1;

        editor.putInt("minute", minutes).apply();

        // For example, with 59 min, 23 h and 2 days stored: minutes becomes 60 and resets to 0
        // with hours at 24, then the next block resets hours to 0 and days becomes 3.
        if (minutes == 60)
        {
            heures = heures + 1;

            editor.putInt("minute", 0).commit();

            editor.putInt("heures", heures).commit();
        }

        if (heures == 24)
        {
            jours = jours + 1;

            editor.putInt("heures", 0).commit();

            editor.putInt("jours", jours).commit();
        }
    }
}
