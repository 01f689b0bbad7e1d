/*
 * Lists a button for each goal category the user has a goal in, and opens the progress screen for
 * the goal that a tapped button stands for. onCreate reads every goal from the app database and
 * makes the matching button visible for each known activity id; nothing here hides a button. The
 * click handler maps the tapped button back to the same activity id string, fetches that goal
 * again, and passes its id to GoalProgressActivity under the "idGoal" extra.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class ProgressByGoalActivity extends AppCompatActivity {

    @BindView(R.id.btnPhysic)
    MaterialFancyButton btnPhysic;
    @BindView(R.id.btnImproveSleep)
    MaterialFancyButton btnImproveSleep;
    @BindView(R.id.btnDestroyStress)
    MaterialFancyButton btnDestroyStress;
    @BindView(R.id.btnBetterOrganisation)
    MaterialFancyButton btnBetterOrganisation;
    @BindView(R.id.btnBetterMemory)
    MaterialFancyButton btnBetterMemory;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Filled once in onCreate and only read in the loop that follows.
     */
    List<Goal> goals;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation for this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_by_goal);
        // Binding must come after setContentView, because it looks up the button fields in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        goals = App.getDatabase().getAllGoals();

        for(Goal goal : goals){
            // An activity id that matches none of the five cases is ignored. Two goals with the
            // same id just set the same button visible twice.
            switch (goal.getActivityId()){
                case "Physic":
                    btnPhysic.setVisibility(View.VISIBLE);
                    break;
                case "Sleep":
                    btnImproveSleep.setVisibility(View.VISIBLE);
                    break;
                case "Stress":
                    btnDestroyStress.setVisibility(View.VISIBLE);
                    break;
                case "Organisation":
                    btnBetterOrganisation.setVisibility(View.VISIBLE);
                    break;
                case "Memory":
                    btnBetterMemory.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @OnClick({R.id.btnPhysic, R.id.btnImproveSleep, R.id.btnDestroyStress,
            R.id.btnBetterOrganisation, R.id.btnBetterMemory})
    public void onViewClicked(View view) {
        // The string ids match those in onCreate, so a visible button resolves to its goal. The
        // goal is queried again here rather than taken from the goals field.
        Intent intent = new Intent(this, GoalProgressActivity.class);
        switch (view.getId()) {
            case R.id.btnPhysic:
                intent.putExtra("idGoal" , App.getDatabase().getGoalByActivityId("Physic").getId());
                break;
            case R.id.btnImproveSleep:
                intent.putExtra("idGoal" , App.getDatabase().getGoalByActivityId("Sleep").getId());
                break;
            case R.id.btnDestroyStress:
                intent.putExtra("idGoal" , App.getDatabase().getGoalByActivityId("Stress").getId());
                break;
            case R.id.btnBetterOrganisation:
                intent.putExtra("idGoal" , App.getDatabase().getGoalByActivityId("Organisation").getId());
                break;
            case R.id.btnBetterMemory:
                intent.putExtra("idGoal" , App.getDatabase().getGoalByActivityId("Memory").getId());
                break;
        }
        // For any view id outside the five cases the intent starts without an "idGoal" extra. Only
        // these five ids are bound to this handler, though.
        startActivity(intent);
    }
}
