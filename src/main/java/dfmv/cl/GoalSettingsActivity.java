/*
 * Walks the user through the settings of each goal passed in the intent, one goal per screen.
 * onCreate reads the goal list and shows the first goal. showGoal displays only the buttons of the
 * current goal's category, and toggleSubGoal and pickTime collect the choices in subGoals and in
 * the bed and wake fields. onNext saves the current goal and any chosen times, together with their
 * reminders, goals and exact alarms, then advances position; the collected choices are reset
 * between goals. After the last goal the activity finishes and opens the size/weight form if a
 * Physic goal was saved, otherwise Home.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.UserSettings;
import dfmv.cl.Receiver.WakeUpReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Settings of the chosen goals, one goal after the other: sport or food sub-goals (stored as the
 * goal's subgoals, the keys of the routines' subgoal column) and, for Sleep, the go-to-bed and
 * wake-up times. The goals are saved on btNext, then Home (or the size/weight form for Physic).
 */
public class GoalSettingsActivity extends AppCompatActivity {

    @BindView(R.id.tvGoalTitle)
    TextView tvGoalTitle;
    @BindView(R.id.tvComplementaryInfo)
    TextView tvComplementaryInfo;
    @BindView(R.id.btNext)
    MaterialFancyButton btNext;
    @BindView(R.id.btGoInBed)
    MaterialFancyButton btGoInBed;
    @BindView(R.id.btGoOutBed)
    MaterialFancyButton btGoOutBed;
    @BindView(R.id.btLooseWeight)
    MaterialFancyButton btLooseWeightFood;
    @BindView(R.id.btWinWeight)
    MaterialFancyButton btWinWeightFood;
    @BindView(R.id.btHealthyFood)
    MaterialFancyButton btHealthyFood;
    @BindView(R.id.btLooseWeightSport)
    MaterialFancyButton btLooseWeightSport;
    @BindView(R.id.btWinMuscle)
    MaterialFancyButton btWinMuscle;
    @BindView(R.id.btStayActive)
    MaterialFancyButton btStayActive;
    @BindView(R.id.constraintGoalSettings)
    ConstraintLayout constraintGoalSettings;

    /**
     * The goals to set, in order; position indexes the one on screen.
     */
    List<Goal> goals;
    int position;
    /**
     * addNewSubGoals makes saveGoal update an existing goal rather than insert a new one. Once any
     * Physic goal has been saved, physicSet stays true and picks the screen opened after the last
     * goal.
     */
    boolean addNewSubGoals, physicSet;
    /**
     * Subgoal keys chosen on the current screen, in tap order.
     */
    List<String> subGoals = new ArrayList<>();
    // -1 = time not chosen
    int bedHour = -1, bedMinute, wakeHour = -1, wakeMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_settings);
        ButterKnife.bind(this);

        // The list must be present and non-empty, because showGoal indexes it at position 0 right
        // away.
        goals = (List<Goal>) getIntent().getSerializableExtra("goalClassOnlySetting");
        addNewSubGoals = getIntent().getBooleanExtra("addNewSubGoals", false);
        position = 0;
        showGoal();
    }

    // show only the settings of the current goal
    private void showGoal() {
        Goal goal = goals.get(position);
        String cat = goal.getActivityId();
        tvGoalTitle.setText(goal.getName());
        tvComplementaryInfo.setText("");
        // Choices from the previous goal must not carry over, since onNext joins whatever subGoals
        // holds.
        subGoals.clear();

        // Each category shows its own button group and hides the others; a category other than
        // Physic, Food or Sleep hides all three groups and leaves only the title.
        int sport = cat.equals("Physic") ? View.VISIBLE : View.GONE;
        int food = cat.equals("Food") ? View.VISIBLE : View.GONE;
        int sleep = cat.equals("Sleep") ? View.VISIBLE : View.GONE;
        btStayActive.setVisibility(sport);
        btLooseWeightSport.setVisibility(sport);
        btWinMuscle.setVisibility(sport);
        btLooseWeightFood.setVisibility(food);
        btWinWeightFood.setVisibility(food);
        btHealthyFood.setVisibility(food);
        btGoInBed.setVisibility(sleep);
        btGoOutBed.setVisibility(sleep);
    }

    // select / unselect a subgoal key, same colors as the goal choice
    private void toggleSubGoal(MaterialFancyButton btn, String key) {
        // A second tap removes the key. Selected buttons are the opaque green; unselected ones are
        // the same green with the 7b alpha byte.
        if (subGoals.contains(key)) {
            subGoals.remove(key);
            btn.setBackgroundColor(Color.parseColor("#7b4daf6c"));
        } else {
            subGoals.add(key);
            btn.setBackgroundColor(Color.parseColor("#4daf6c"));
        }
    }

    private void pickTime(final boolean bed) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // Only the picked pair is overwritten, so choosing the bed time keeps an earlier
                // wake time.
                if (bed) {
                    bedHour = h;
                    bedMinute = m;
                } else {
                    wakeHour = h;
                    wakeMinute = m;
                }
                // Rebuilds the summary from both pairs and skips any pair still at -1. Minutes are
                // not padded, so 22:05 shows as 22h5.
                tvComplementaryInfo.setText((bedHour >= 0 ? btGoInBed.getText() + " : " + bedHour + "h" + bedMinute + "\n" : "")
                        + (wakeHour >= 0 ? btGoOutBed.getText() + " : " + wakeHour + "h" + wakeMinute : ""));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        tpd.show();
    }

    private int nextNotificationId() {
        // A counter kept in preferences: the first call returns 42 + 1 = 43 and stores it, the
        // next returns 44. Because commit writes synchronously, back-to-back calls get distinct
        // ids for reminders and alarm request codes.
        int id = App.getPreferences().getInt(App.notificationIdKey, 42) + 1;
        App.getPreferences().edit().putInt(App.notificationIdKey, id).commit();
        return id;
    }

    private void saveGoal(Goal goal) {
        // When subgoals are added to an existing goal, the row to update is the idGoal extra, or
        // the goal's own id if that extra is missing.
        if (addNewSubGoals) {
            goal.setId(getIntent().getIntExtra("idGoal", goal.getId()));
            App.getDatabase().updateGoal(goal);
        } else {
            App.getDatabase().saveGoal(goal);
        }
    }

    // bed time: user settings + GOSLEEP reminder read by AlarmReceiverHabit + GOSLEEP goal
    private void saveBedTime() {
        String label = btGoInBed.getText().toString();
        UserSettings user = App.getDatabase().getUser();
        // A missing bed time, or the text "null", means no GOSLEEP reminder exists yet, so one is
        // created; otherwise the stored reminder is fetched by its type and edited.
        boolean isNew = user.getBedTime() == null || user.getBedTime().equals("null");
        // Stored as hour/minute, so 22:30 becomes "22/30".
        user.setBedTime(bedHour + "/" + bedMinute);
        App.getDatabase().updateUserSettings(user);

        Reminder reminder = isNew ? new Reminder() : App.getDatabase().getReminder("GOSLEEP");
        reminder.setName(label);
        reminder.setHour(bedHour);
        reminder.setMinutes(bedMinute);
        if (isNew) {
            // A new reminder gets a fresh id, which also serves below as the alarm's request code.
            reminder.setTodoId(nextNotificationId());
            reminder.setDayRepeat("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
            reminder.setActivate(1);
            reminder.setType("GOSLEEP");
            App.getDatabase().insertNotification(reminder);
            App.getDatabase().saveGoal(new Goal(label, "GOSLEEP", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null"));
        } else {
            App.getDatabase().updateReminder(reminder);
        }

        // AlarmReceiverHabit arms the GOSLEEP notification from the stored reminder
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, bedHour);
        calendar.set(Calendar.MINUTE, bedMinute);
        calendar.set(Calendar.SECOND, 0);
        // Aims the alarm at the next occurrence of the time: at 23:00, a 22:30 bed time moves to
        // 22:30 tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(this, AlarmReceiverHabit.class);
        // With the same request code and FLAG_UPDATE_CURRENT, a changed bed time replaces the
        // earlier pending alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, reminder.getTodoId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    // wake-up time: user settings ("h/m", days, request code) + WAKEUP goal + first WakeUpReceiver alarm
    private void saveWakeTime() {
        UserSettings user = App.getDatabase().getUser();
        // Only the first wake time gets a request code, the all-days repeat and a WAKEUP goal;
        // later changes keep these and just rewrite the time.
        if (user.getWakeTime() == null || user.getWakeTime().equals("null")) {
            user.setRequestCode(nextNotificationId());
            user.setActiveDays("Mon,Tue,Wed,Thu,Fri,Sat,Sun");
            App.getDatabase().saveGoal(new Goal(btGoOutBed.getText().toString(), "WAKEUP", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null"));
        }
        user.setWakeTime(wakeHour + "/" + wakeMinute);
        App.getDatabase().updateUserSettings(user);

        // next wake-up time; WakeUpReceiver then re-arms itself every day
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, wakeHour);
        calendar.set(Calendar.MINUTE, wakeMinute);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(this, WakeUpReceiver.class);
        // Reuses the stored request code, so setting a new time replaces the earlier pending alarm
        // instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, user.getRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    private void onNext() {
        Goal goal = goals.get(position);
        // If nothing was tapped, the goal keeps the subgoals it came with; otherwise the keys
        // become one comma-separated string, so keys a and b give "a,b".
        if (!subGoals.isEmpty())
            goal.setSubGoals(TextUtils.join(",", subGoals));
        if (goal.getActivityId().equals("Physic"))
            physicSet = true;
        // The goal is saved before the times, whose GOSLEEP and WAKEUP goals are separate rows.
        saveGoal(goal);
        if (bedHour >= 0)
            saveBedTime();
        if (wakeHour >= 0)
            saveWakeTime();
        // Reset so that Next on the following goal does not save the same times again.
        bedHour = -1;
        wakeHour = -1;

        position++;
        if (position < goals.size()) {
            showGoal();
            return;
        }
        // finish runs before the next screen starts, so Back does not return to these settings.
        finish();
        if (physicSet) {
            Intent intent = new Intent(this, SizeWeightAddDataActivity.class);
            intent.putExtra("fromGoalSettings", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each subgoal button toggles the text of a string resource as its key, so the stored
            // keys are the strings of the current locale.
            case R.id.btStayActive:
                toggleSubGoal(btStayActive, getString(R.string.subgoalPhysic1));
                break;
            case R.id.btLooseWeightSport:
                toggleSubGoal(btLooseWeightSport, getString(R.string.subgoalPhysic2));
                break;
            case R.id.btWinMuscle:
                toggleSubGoal(btWinMuscle, getString(R.string.subgoalPhysic3));
                break;
            // The Food keys do not follow button order: loose weight is subgoalFood2, win weight
            // is subgoalFood3 and healthy food is subgoalFood1.
            case R.id.btLooseWeight:
                toggleSubGoal(btLooseWeightFood, getString(R.string.subgoalFood2));
                break;
            case R.id.btWinWeight:
                toggleSubGoal(btWinWeightFood, getString(R.string.subgoalFood3));
                break;
            case R.id.btHealthyFood:
                toggleSubGoal(btHealthyFood, getString(R.string.subgoalFood1));
                break;
            // The bed and wake buttons only open the time picker; nothing is saved until Next.
            case R.id.btGoInBed:
                pickTime(true);
                break;
            case R.id.btGoOutBed:
                pickTime(false);
                break;
            case R.id.btNext:
                onNext();
                break;
        }
    }
}
