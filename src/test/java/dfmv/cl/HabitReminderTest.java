/*
 * Robolectric tests that store reminder rows, broadcast to AlarmReceiverHabit, and check which
 * reminders it schedules for AlarmReceiver2 and which of those post a notification once their
 * alarms are replayed. Helpers from GoalsTabTest supply the full day list, the lookup of scheduled
 * alarms by target receiver, the hour of an alarm and looper idling. Each test inserts its rows
 * first, then sends the broadcast and idles, and only then reads the scheduled alarms.
 */
package dfmv.cl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dfmv.cl.Class.Reminder;
import dfmv.cl.Receiver.AlarmReceiver2;

import static dfmv.cl.GoalsTabTest.ALL_DAYS;
import static dfmv.cl.GoalsTabTest.alarmsTo;
import static dfmv.cl.GoalsTabTest.hourOf;
import static dfmv.cl.GoalsTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Habit and go-to-bed reminders (R2): AlarmReceiverHabit arms AlarmReceiver2, which posts on the listed days. */
@RunWith(RobolectricTestRunner.class)
public class HabitReminderTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void dueRemindersAreArmedAndPostedOnlyOnTheirDays() {
        // Today's abbreviated English weekday name, such as "Mon", in the form a reminder's day
        // list holds; the fixed English locale keeps it the same whatever the device locale is.
        String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(new Date());
        DatabaseHelper db = App.getDatabase();
        db.insertNotification(new Reminder(0, "Lire", 43, ALL_DAYS, 0, 0, 0, 7, 5, "HABIT", 1));
        db.insertNotification(new Reminder(0, "Dodo", 50, today, 0, 0, 0, 22, 30, "GOSLEEP", 1));
        // Replacing today's name with "x" takes today out of the day list, so this habit may be
        // armed but must not post today.
        db.insertNotification(new Reminder(0, "Courir", 44, ALL_DAYS.replace(today, "x"), 0, 0, 0, 18, 0, "HABIT", 1));
        db.insertNotification(new Reminder(0, "Courrier", 7, ALL_DAYS, 2026, 11, 20, 9, 0, "TODO", 1));

        app.sendBroadcast(new Intent(app, AlarmReceiverHabit.class));
        idle();
        List<ScheduledAlarm> armed = alarmsTo(AlarmReceiver2.class);
        assertEquals(3, armed.size());
        // The receiver also re-arms itself, and hourOf reports that alarm as hour and minute
        // without zero padding.
        assertEquals("10:0", hourOf(AlarmReceiverHabit.class));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Replaying each alarm's saved intent as a broadcast plays the part of the alarm going
        // off; idling after each lets the receiver post before the next one.
        for (ScheduledAlarm alarm : armed) {
            app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
            idle();
        }
        // Three alarms fire but only two notifications post, because id 44 skips today;
        // AlarmReceiver2 therefore checks the day list when it runs.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification lire = shadowOf(manager).getNotification(43);
        assertEquals("channel1", lire.getChannelId());
        assertEquals("Lire", lire.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens HomeActivity.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(lire.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Dodo", shadowOf(manager).getNotification(50).extras.getString(Notification.EXTRA_TEXT));
        assertNull(shadowOf(manager).getNotification(44));
    }

    @Test
    public void aReminderWhoseTimeHasPassedIsArmedForTomorrowAndOneDueNowForToday() {
        // Pushed one more minute back from aMinuteAgo, so the time stays in the past while the
        // test runs.
        Calendar passed = GoalsTabTest.aMinuteAgo();
        passed.add(Calendar.MINUTE, -1);
        Calendar now = Calendar.getInstance();
        DatabaseHelper db = App.getDatabase();
        db.insertNotification(new Reminder(0, "Lire", 43, ALL_DAYS, 0, 0, 0, passed.get(Calendar.HOUR_OF_DAY), passed.get(Calendar.MINUTE), "HABIT", 1));
        // Due in the current minute: the test expects it armed for today, with a trigger not later
        // than now, rather than moved to tomorrow.
        db.insertNotification(new Reminder(0, "Courir", 44, ALL_DAYS, 0, 0, 0, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), "HABIT", 1));

        app.sendBroadcast(new Intent(app, AlarmReceiverHabit.class));
        idle();
        List<ScheduledAlarm> armed = alarmsTo(AlarmReceiver2.class);
        assertEquals(2, armed.size());
        for (ScheduledAlarm alarm : armed) {
            // The NotificationId extra tells the two alarms apart, so the order of the list is not
            // relied on.
            int id = shadowOf(alarm.operation).getSavedIntent().getIntExtra("NotificationId", 0);
            // The reminder whose time has passed must trigger in the future; the other triggers at
            // or before now.
            if (id == 43) GoalsTabTest.assertAhead(alarm);
            else assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
        }
    }
}
