/*
 * Runs a pre-sleep checklist: six checkboxes each raise a running score by one when checked and
 * lower it by one when unchecked, and a label shows the current value. onCreate reads the saved
 * best score and shows it next to a starting today score of 0. The finish button stores today's
 * score, replaces the best score only when beaten, greets the user and opens the success screen
 * with the activity id this screen was started with.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.App;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class PreSleepRoutineActivity extends AppCompatActivity {
    @BindView(R.id.btFinish)
    MaterialFancyButton btFinish;
    @BindView(R.id.cbNoCoffee)
    CheckBox cbNoCoffee;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.cbNoSport)
    CheckBox cbNoSport;
    @BindView(R.id.cbEatLight)
    CheckBox cbEatLight;
    @BindView(R.id.CbIceShower)
    CheckBox CbIceShower;
    @BindView(R.id.CbNoScreen)
    CheckBox CbNoScreen;
    @BindView(R.id.CbCardiacCoherence)
    CheckBox CbCardiacCoherence;
    @BindView(R.id.todayScore)
    TextView todayScore;
    @BindView(R.id.tvBestScore)
    TextView tvBestScore;
    /**
     * bestScore is read from preferences at start; finalScore is the value written on finish.
     */
    int bestScore, lastScore, finalScore;
    /**
     * Net count of check changes since the listeners were attached; starts at 0 as an int field.
     */
    int score;

    /**
     * Called by every checkbox listener after score changes, so the label always shows the latest
     * value.
     */
    public void updateTodayScore() {
        todayScore.setText(getResources().getString(R.string.todayScore) + String.valueOf(score));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so ViewPump's
        // inflation hooks apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sleep_routine);
        ButterKnife.bind(this);
        // Defaults to 0 when no best score was ever saved.
        bestScore = App.getPreferences().getInt("highScorePreSleep", 0);
        finalScore = 0;
        //Display text on the screen
        todayScore.setText(getResources().getString(R.string.todayScore) + String.valueOf(finalScore));
        tvBestScore.setText(getResources().getString(R.string.bestScore) + String.valueOf(bestScore));

        //Set Listener
        CbCardiacCoherence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: checking two boxes and then unchecking one gives 0 + 1 + 1 - 1 = 1.
                if (isChecked) score = score + 1;
                else score = score - 1;
                updateTodayScore();
            }
        });
        cbNoCoffee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) score = score + 1;
                else score = score - 1;
                updateTodayScore();
            }
        });
        cbEatLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) score = score + 1;
                else score = score - 1;
                updateTodayScore();
            }
        });
        CbIceShower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) score = score + 1;
                else score = score - 1;
                updateTodayScore();
            }
        });
        CbNoScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) score = score + 1;
                else score = score - 1;
                updateTodayScore();
            }
        });
        cbNoSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) score = score + 1;
                else score = score - 1;
                updateTodayScore();
            }
        });
    }


    @OnClick(R.id.btFinish)
    public void onViewClicked() {
        // Freezes the score at the moment of the tap; the activity finishes right after.
        finalScore = score;
        App.getPreferences().edit().putInt("lastScorePreSleep", lastScore).commit();
        // Strictly greater, so a tie leaves the stored best as it is.
        if (finalScore > bestScore) {
            // commit writes synchronously, so the new best is stored before the next screen
            // starts.
            App.getPreferences().edit().putInt("highScorePreSleep", finalScore).commit();
        }
        App.getPreferences().edit().putInt("todayScorePreSleep", finalScore).commit();
        // The user name falls back to "0042" when none is saved.
        App.showSuccessToast(getResources().getString(R.string.goodJob) + App.getPreferences().getString(App.userNameKey, "0042") + " !");
        finish();
        Intent intent = new Intent(PreSleepRoutineActivity.this, SuccessActivity.class);
        // Passes on the activity id this screen received, or the fallback constant if none was
        // sent.
        intent.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
        startActivity(intent);
    }
}
