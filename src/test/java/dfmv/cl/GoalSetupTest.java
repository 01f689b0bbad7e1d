/*
 * Tests goal choice on GoalsChoiceCategory and goal details on GoalSettingsActivity. The choose
 * helper opens a new choice screen, clicks the given buttons in order and returns the intent it
 * started. Choosing only Stress goes straight to HomeActivity. Choosing Physic and Sleep hands the
 * goal list on in the "goalClassOnlySetting" extra. The settings screen then shows one goal per
 * page, storing sub-goals, sleep times, reminders and alarms, and ends on
 * SizeWeightAddDataActivity. Each choose call builds fresh UI, but database rows stay from one
 * call to the next within a test.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.UserSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J03 choose the goals, J04 their details. */
@RunWith(RobolectricTestRunner.class)
public class GoalSetupTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent choose(int... buttons) {
        // A new activity per call, so selections never carry over from an earlier call.
        GoalsChoiceCategory choice = Robolectric.buildActivity(GoalsChoiceCategory.class).setup().get();
        for (int id : buttons) {
            choice.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(choice).getNextStartedActivity();
    }

    @Test
    public void goalsAreStoredOnceAndHandedOn() {
        // Pressing next with nothing chosen starts nothing and shows an alert with the chooseAGoal
        // message.
        assertNull(choose(R.id.btNext));
        assertEquals(app.getString(R.string.chooseAGoal), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Intent next = choose(R.id.btnDestroyStress, R.id.btNext);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Stress", App.getDatabase().getAllGoals().get(0).getActivityId());

        // A second pass in the same test after Stress; the extra holds the chosen goals in click
        // order.
        next = choose(R.id.btnPhysic, R.id.btnImproveSleep, R.id.btNext);
        assertEquals(GoalSettingsActivity.class.getName(), next.getComponent().getClassName());
        List<Goal> chosen = (List<Goal>) next.getSerializableExtra("goalClassOnlySetting");
        assertEquals("Physic", chosen.get(0).getActivityId());
        assertEquals("Sleep", chosen.get(1).getActivityId());
        // After two passes there is still one user row and five stats rows, so the choice screen
        // does not add those rows again.
        assertEquals(1, DatabaseUtils.queryNumEntries(App.getDatabase().getReadableDatabase(), "user"));
        assertEquals(5, DatabaseUtils.queryNumEntries(App.getDatabase().getReadableDatabase(), "stats"));
    }

    @Test
    public void detailsStoreSubGoalsSleepTimesAndAlarms() {
        Intent next = choose(R.id.btnPhysic, R.id.btnImproveSleep, R.id.btNext);
        // The choice intent is passed in so the settings screen receives its goal list.
        GoalSettingsActivity settings = Robolectric.buildActivity(GoalSettingsActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.Physic), settings.tvGoalTitle.getText().toString());
        // The first page is Physic, so the sleep-time buttons are hidden.
        assertEquals(View.GONE, settings.btGoInBed.getVisibility());
        settings.btWinMuscle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.btNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After next, the Sleep page shows, and the Physic sub-goal button is hidden.
        assertEquals(View.GONE, settings.btWinMuscle.getVisibility());
        // Bed time 22:30 and wake time 7:00; each button opens a TimePickerDialog, which is set
        // and confirmed with its positive button.
        int[][] times = {{22, 30}, {7, 0}};
        View[] buttons = {settings.btGoInBed, settings.btGoOutBed};
        for (int i = 0; i < 2; i++) {
            buttons[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(times[i][0], times[i][1]);
            picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        settings.btNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent after = shadowOf(settings).getNextStartedActivity();
        assertEquals(SizeWeightAddDataActivity.class.getName(), after.getComponent().getClassName());
        assertTrue(after.getBooleanExtra("fromGoalSettings", false));
        List<String> keys = new ArrayList<>();
        for (Goal g : App.getDatabase().getAllGoals()) {
            keys.add(g.getActivityId() + ":" + g.getSubGoals());
        }
        assertTrue(keys.toString(), keys.contains("Physic:WinMuscleSport"));
        // Besides the Sleep goal, the bed and wake times add GOSLEEP and WAKEUP rows; all three
        // have the sub-goal string "null".
        assertTrue(keys.toString(), keys.contains("Sleep:null") && keys.contains("GOSLEEP:null") && keys.contains("WAKEUP:null"));
        UserSettings user = App.getDatabase().getUser();
        // Times are stored as hour/minute without zero padding, so 7:00 becomes "7/0".
        assertEquals("22/30", user.getBedTime());
        assertEquals("7/0", user.getWakeTime());
        assertEquals(22, App.getDatabase().getReminder("GOSLEEP").getHour());

        List<String> armed = new ArrayList<>();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Short class names are relative to the app package, which gives ".AlarmReceiverHabit"
            // and ".Receiver.WakeUpReceiver" for the receiver in the subpackage.
            armed.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
        }
        assertTrue(armed.toString(), armed.contains(".AlarmReceiverHabit") && armed.contains(".Receiver.WakeUpReceiver"));
    }
}
