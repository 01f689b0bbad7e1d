/*
 * Shows the recorded progress for one stored goal. onCreate reads the goal id from the launching
 * intent, loads that goal, and loads the stats row keyed by the goal's type. It then fills the
 * title and the done and given-up counters, and switches on the type to pick a Lottie animation
 * and fill up to six extra text views. The extra values come from the stats row's first and second
 * values, from best scores kept in app preferences, or from database counts. The ViewPump wrapping
 * in attachBaseContext and the ButterKnife binding must both be in place before any view field is
 * used.
 */
package dfmv.cl;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.PlayerStats;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class GoalProgressActivity extends AppCompatActivity {

    @BindView(R.id.tvGoalTitle)
    TextView tvGoalTitle;
    @BindView(R.id.tvNbrActivityGiveUp)
    TextView tvNbrActivityGiveUp;
    @BindView(R.id.tvNbrActivityDone)
    TextView tvNbrActivityDone;
    @BindView(R.id.tvNbrExtra1)
    TextView tvNbrExtra1;
    @BindView(R.id.tvNbrExtra2)
    TextView tvNbrExtra2;
    @BindView(R.id.tvNbrExtra3)
    TextView tvNbrExtra3;
    @BindView(R.id.tvNbrExtra4)
    TextView tvNbrExtra4;
    @BindView(R.id.tvNbrExtra5)
    TextView tvNbrExtra5;
    @BindView(R.id.tvNbrExtra6)
    TextView tvNbrExtra6;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    Goal goal;
    /**
     * Matched to the goal by its type string, not by its id.
     */
    PlayerStats stats;
    int goalId;

    @Override
    protected void attachBaseContext(Context newBase){
        // Wrapping the base context here, before onCreate inflates the layout, lets ViewPump take
        // part in inflating this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks up every
        // required view in it and fails if one is absent.
        setContentView(R.layout.activity_goal_progress);

        // init
        ButterKnife.bind(this);
        // An intent without idGoal falls back to id 0, and that id is passed to getGoal unchanged.
        goalId = getIntent().getIntExtra("idGoal", 0);
        goal = App.getDatabase().getGoal(goalId);
        // The type string keys the stats row. For example, a goal of type "Stress" reads the row
        // that GoalsChoiceCategory.addDefaultPlayerStats created under "Stress".
        stats = App.getDatabase().getStatsByGoal(goal.getType());

        tvGoalTitle.setText(goal.getTitle());
        // The resource string is a plain prefix joined to the number, so any spacing between label
        // and value has to be part of the resource text.
        tvNbrActivityDone.setText(getResources().getString(R.string.nbrActivityDone) + String.valueOf(stats.getActivityDone()));
        tvNbrActivityGiveUp.setText(getResources().getString(R.string.nbrActivityGiveUp) + String.valueOf(stats.getActivityGiveUp()));



        // The String switch compares with equals, so a type differing in case or spelling falls to
        // default and sets no animation or extra text.
        switch (goal.getType()) {

            // sport
            case "Physic":
                animationView.setAnimation("physic.json");
                // The first stats value is shown as a distance, followed by the meter unit string.
                tvNbrExtra1.setText(getResources().getString(R.string.totalDistanceFreeRun) + String.valueOf(stats.getFirstValue()) + getResources().getString(R.string.meter));
                break;

            // calm
            case "Stress":
                animationView.setAnimation("dna.json");
                // The same two stats columns mean different things per type: for Stress both are
                // shown as minutes.
                tvNbrExtra1.setText(getResources().getString(R.string.totalTimeMeditation) + String.valueOf(stats.getFirstValue()) + getResources().getString(R.string.spaceMinutes));
                tvNbrExtra2.setText(getResources().getString(R.string.totalTimeCalmBreath) + String.valueOf(stats.getSecondValue()) + getResources().getString(R.string.spaceMinutes));
                break;

            // sleep
            case "Sleep":
                animationView.setAnimation("sleep.json");
                // The sleep best score comes from preferences rather than the stats row, and reads
                // 0 if it was never stored.
                int score = App.getPreferences().getInt("highScorePreSleep", 0);
                tvNbrExtra3.setText(getResources().getString(R.string.bestScoreSleepRoutine) + String.valueOf(score));
                tvNbrExtra1.setText(getResources().getString(R.string.totalTimeMeditation) + String.valueOf(stats.getFirstValue()) + getResources().getString(R.string.spaceMinutes));
                tvNbrExtra2.setText(getResources().getString(R.string.totalTimeCalmBreath) + String.valueOf(stats.getSecondValue()) + getResources().getString(R.string.spaceMinutes));
                break;

            // organisation
            case "Organisation":
                animationView.setAnimation("organisation.json");
                // These three counts are queried from the database each time the screen opens, and
                // the sixth line queries countTasksAdded inline.
                int nbrYearGoal = App.getDatabase().countYearGoals();
                int nbrSubTaskYearGoal = App.getDatabase().countSubTaskYearGoals();
                int nbrItemInventoList = App.getDatabase().countInventoryItems();
                tvNbrExtra1.setText(getResources().getString(R.string.taskDeletedStat) + String.valueOf(stats.getFirstValue()));
                tvNbrExtra2.setText(getResources().getString(R.string.taskDoneStat) + String.valueOf(stats.getSecondValue()));
                tvNbrExtra3.setText(getResources().getString(R.string.nbrYearGoal) + String.valueOf(nbrYearGoal));
                tvNbrExtra4.setText(getResources().getString(R.string.nbrSubTaskYearGoal) + String.valueOf(nbrSubTaskYearGoal));
                tvNbrExtra5.setText(getResources().getString(R.string.nbrItemInventoList) + String.valueOf(nbrItemInventoList));
                tvNbrExtra6.setText(getResources().getString(R.string.nbrTaskAdded) + String.valueOf(App.getDatabase().countTasksAdded()));
                break;

            // food
            case "Food":
                // Food sets only an animation, so all six extra views keep whatever text the
                // layout gives them.
                animationView.setAnimation("food3.json");
                break;

            // memory
            case "Memory":
                animationView.setAnimation("memory.json");
                // Each memory best score is read from its own preference key, with 0 when the key
                // is absent.
                int score1 = App.getPreferences().getInt("bestScoreMentalCalcul", 0);
                int score2 = App.getPreferences().getInt("bestScore1Back", 0);
                int score3 = App.getPreferences().getInt("bestScoreScreenMaster", 0);
                tvNbrExtra1.setText(getResources().getString(R.string.bestScoreMentalChelem) + String.valueOf(score1));
                tvNbrExtra2.setText(getResources().getString(R.string.bestScore1Back) + String.valueOf(score2));
                tvNbrExtra3.setText(getResources().getString(R.string.bestScoreScreenMaster) + String.valueOf(score3));
                break;

            // An unlisted type leaves the animation view as the layout defines it.
            default:
                break;
        }

    }
}
