/*
 * Drives the wake-up alarm and the goal timer through Robolectric. Activities are built and
 * clicked, and scheduled alarms are fired by sending their PendingIntent. The main looper is then
 * idled so broadcasts and posted work run. setUp records every MediaPlayer the app creates in
 * players, so tests take the newest sound with players.get(size - 1). It also calls
 * DatabaseHelperTest.newUser before each test. The tests check the alarm's due time, when the
 * launcher opens WakeUpActivity, the snooze countdown and ring-again, and the minute, hour and day
 * carry of the timer receiver.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.UserSettings;
import dfmv.cl.Receiver.ObjectifTimerReceiver;
import dfmv.cl.Receiver.WakeUpLauncher;
import dfmv.cl.Receiver.WakeUpReceiver;
import dfmv.cl.Routines.WakeUpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wake-up alarm (R4, J47) and the goal timer counter (R5). */
@RunWith(RobolectricTestRunner.class)
public class WakeUpAlarmTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Every data source reports a 60000 ms duration and zero preparation delay, so a player
        // can start and report isPlaying without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Players are appended in creation order, so the last element is the newest sound and the
        // list size counts sounds created so far.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DatabaseHelperTest.newUser();
    }

    /**
     * Shadow of the real AlarmManager service, read for the alarms the app has scheduled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires the scheduled alarm aimed at the receiver and returns when it was due. */
    private long fire(Class<?> receiver) throws Exception {
        // Fires only the first matching alarm in the shadow's list. Sending the PendingIntent
        // delivers the broadcast, and idling the main looper lets onReceive and anything it posts
        // run before the due time is returned.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            PendingIntent operation = alarm.operation;
            if (shadowOf(operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                operation.send();
                shadowOf(Looper.getMainLooper()).idle();
                return alarm.getTriggerAtMs();
            }
        }
        // A missing alarm fails as its own error instead of returning a value the caller might
        // compare.
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /**
     * Draining the main looper after the click lets dialogs, timers and activity starts posted by
     * the click run before the test checks state.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wakeTimeChosenAtGoalSetupOpensTheAlarmScreen() throws Exception {
        // The settings screen opens with a one-goal list, a Sleep goal, passed under
        // goalClassOnlySetting.
        Intent settings = new Intent(app, GoalSettingsActivity.class).putExtra("goalClassOnlySetting",
                new ArrayList<>(Arrays.asList(new Goal("Sommeil", "Sleep", "Mon", "", "null"))));
        GoalSettingsActivity goals = Robolectric.buildActivity(GoalSettingsActivity.class, settings).setup().get();
        click(goals.findViewById(R.id.btGoOutBed));
        // the picker opens at the current time: that is the wake time
        Calendar now = Calendar.getInstance();
        // button1 is the dialog's positive button, so the picker's preset time is accepted
        // unchanged before btNext moves on.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        click(goals.findViewById(R.id.btNext));

        // WakeUpReceiver runs first and may schedule alarms. The WakeUpLauncher alarm must then
        // exist, or fire throws.
        fire(WakeUpReceiver.class);
        long launch = fire(WakeUpLauncher.class);
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(launch);
        // Hour, minute and day of year are compared instead of milliseconds, so the seconds
        // dropped by an hour/minute wake time do not matter.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), due.get(Calendar.HOUR_OF_DAY));
        assertEquals(now.get(Calendar.MINUTE), due.get(Calendar.MINUTE));
        assertEquals(now.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        Intent wake = shadowOf(goals).getNextStartedActivity();
        assertEquals(WakeUpActivity.class.getName(), wake.getComponent().getClassName());
        // and the receiver has armed itself again for tomorrow
        assertEquals(launch + 24 * 60 * 60 * 1000, fire(WakeUpReceiver.class), 1000);
    }

    @Test
    public void launcherOpensTheScreenOnlyOnAnActiveDayAtTheWakeHour() {
        Calendar now = Calendar.getInstance();
        // EE with Locale.ENGLISH gives abbreviations such as Mon or Tue, the same form as the
        // active-days string in the last case.
        String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(now.getTime());
        Calendar other = Calendar.getInstance();
        other.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("EE", Locale.ENGLISH).format(other.getTime());
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Each case changes one condition: the right hour on the wrong day, or the right day one
        // hour late (hour 23 wraps to 0). Only the last case, every day at the current hour, must
        // start an activity.
        Object[][] cases = {
                {tomorrow, hour, false},
                {today, (hour + 1) % 24, false},
                {"Mon,Tue,Wed,Thu,Fri,Sat,Sun", hour, true}};
        for (Object[] c : cases) {
            UserSettings user = App.getDatabase().getUser();
            user.setActiveDays((String) c[0]);
            // The wake time is written as hour/minute with minute 0. The launcher is called
            // directly, so no alarm is involved.
            user.setWakeTime(c[1] + "/0");
            App.getDatabase().updateUserSettings(user);
            new WakeUpLauncher().onReceive(app, new Intent());
            // getNextStartedActivity also removes the intent it returns, so each case sees only
            // what its own launcher call started.
            assertEquals(c[0] + " " + c[1], c[2], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        }
        // no wake time: the receiver arms nothing
        UserSettings user = App.getDatabase().getUser();
        user.setWakeTime("null");
        App.getDatabase().updateUserSettings(user);
        // Counting alarms before and after shows that the receiver adds none when the wake time is
        // the string null.
        int armed = alarms().getScheduledAlarms().size();
        new WakeUpReceiver().onReceive(app, new Intent());
        assertEquals(armed, alarms().getScheduledAlarms().size());
    }

    @Test
    public void wakeUpGoesHomeAndFiveMoreMinutesRingsAgain() {
        // commit writes the name synchronously, so it is stored before the screen is built and
        // reads it for its title.
        App.getPreferences().edit().putString(App.userNameKey, "Lea").commit();
        WakeUpActivity screen = Robolectric.buildActivity(WakeUpActivity.class).setup().get();
        assertEquals(app.getString(R.string.hello) + "Lea",
                ((TextView) screen.findViewById(R.id.tvWakeUpTitle)).getText().toString());
        // The newest player is the ringtone started while the screen was set up.
        MediaPlayer ring = players.get(players.size() - 1);
        assertTrue(ring.isPlaying());

        click(screen.findViewById(R.id.btNeedFiveMin));
        assertFalse(ring.isPlaying());
        TextView timer = screen.findViewById(R.id.tvTimerFiveMin);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // After 60 s of the five-minute snooze, the label reads four minutes left, formatted
        // 0:04:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(app.getString(R.string.finishedIn, "0:04:00"), timer.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // 60 + 241 = 301 s passes the 300 s mark with one second to spare. The label is hidden,
        // and a new player, not the stopped one, rings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(241));
        assertEquals(View.INVISIBLE, timer.getVisibility());
        MediaPlayer again = players.get(players.size() - 1);
        assertTrue(again != ring && again.isPlaying());

        click(screen.findViewById(R.id.btWakeUp));
        assertFalse(again.isPlaying());
        assertTrue(screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beingUpOrLeavingDuringTheSnoozeRingsNoMore() {
        // The two screens cover the two ways out of a snooze: btWakeUp on the first, and back on
        // the second.
        WakeUpActivity up = Robolectric.buildActivity(WakeUpActivity.class).setup().get();
        click(up.findViewById(R.id.btNeedFiveMin));
        click(up.findViewById(R.id.btWakeUp));
        WakeUpActivity away = Robolectric.buildActivity(WakeUpActivity.class).setup().get();
        click(away.findViewById(R.id.btNeedFiveMin));
        away.onBackPressed();
        int created = players.size();
        // Six minutes outlasts both five-minute snoozes, so an unchanged player count shows that
        // neither screen rang again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(created, players.size());
    }

    @Test
    public void aRecreatedAlarmScreenRingsOnce() {
        // recreate replaces the activity. Pressing wake-up on the new instance must still silence
        // the player started by the first.
        ActivityController<WakeUpActivity> screen = Robolectric.buildActivity(WakeUpActivity.class).setup();
        MediaPlayer first = players.get(players.size() - 1);
        screen.recreate();
        click(screen.get().findViewById(R.id.btWakeUp));
        assertFalse(first.isPlaying());
    }

    @Test
    public void eachGoalTimerBroadcastCountsAMinuteCarryingIntoHoursAndDays() {
        // One broadcast adds a minute to the minute count in preferences, which starts from zero.
        app.sendBroadcast(new Intent(app, ObjectifTimerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, App.getPreferences().getInt("minute", 0));

        // Seeding 59 minutes, 23 hours and 2 days shows the carry: one more minute rolls minutes
        // to 0, hours to 0 and days to 3.
        App.getPreferences().edit().putInt("minute", 59).putInt("heures", 23).putInt("jours", 2).commit();
        app.sendBroadcast(new Intent(app, ObjectifTimerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, App.getPreferences().getInt("minute", -1));
        assertEquals(0, App.getPreferences().getInt("heures", -1));
        assertEquals(3, App.getPreferences().getInt("jours", -1));
    }
}
