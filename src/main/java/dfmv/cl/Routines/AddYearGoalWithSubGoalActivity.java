/*
 * Screen for writing a yearly goal with a title and a description, and for attaching named
 * sub-goals to it. onCreate sets up create mode, or edit mode when the "updateYearGoal" extra is
 * non-zero; in edit mode it loads that goal and copies its link id into nextGoalId. saveYearGoal
 * inserts or updates the goal. Sub-goals stay blocked until a goal has been loaded or saved, and
 * each one is stored as a Skill that carries nextGoalId as its link. The goal counter lives in
 * preferences under lastIdLinkKey and is incremented and committed before each new goal.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.App;
import dfmv.cl.Class.Reminder2;
import dfmv.cl.Class.Skill;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddYearGoalWithSubGoalActivity extends AppCompatActivity {

    @BindView(R.id.button_back)
    MaterialFancyButton buttonBack;

    @BindView(R.id.editText_task)
    EditText editTextTask;

    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;

    @BindView(R.id.tvNewTask)
    TextView tvNewTask;

    @BindView(R.id.editTextDesc)
    EditText editTextDesc;

    @BindView(R.id.buttonAddSubTsks)
    MaterialFancyButton buttonAddSubTsks;


    /**
     * Boxed Booleans set in onCreate; subTasksEnabled is true in edit mode or after a goal has
     * been created here.
     */
    Boolean isUpdate,subTasksEnabled;
    /**
     * Link id shared by the saved goal and every sub-goal added on this screen.
     */
    int nextGoalId;
    Reminder2 yearGoal;

    /**
     * Title and description each need at least one character; spaces count, since only the length
     * is checked.
     */
    public void saveYearGoal()
    {
        if(editTextTask.getText().length()>=1 && editTextDesc.getText().length() >= 1){
        if (isUpdate)
        {
            // Edit mode writes the new texts into the loaded object and keeps its link id.
            yearGoal.setTitle(editTextTask.getText().toString());
            yearGoal.setBody(editTextDesc.getText().toString());
            App.getDatabase().updateYearGoal(yearGoal);
            App.showInfoToast(getResources()
                    .getString(R.string.update_ok));
        }
        else
        {
            // Incremented and committed before use, so with no stored value (default 1) the first
            // goal gets link id 2.
            nextGoalId++;
            App.getPreferences().edit()
                    .putInt(App.lastIdLinkKey, nextGoalId)
                    .commit();

            // isUpdate stays false afterwards, so another press adds a further goal with the next
            // id, and later sub-goals attach to that newer goal.
            yearGoal = new Reminder2(editTextTask.getText().toString(),editTextDesc.getText().toString(), nextGoalId);

            App.getDatabase().addYearGoal(yearGoal);
            App.showSuccessToast(getResources().getString(R.string.YearGoalAddWithSuccess));
            subTasksEnabled=true;
        }}
        else{
            App.showErrorToast(getResources().getString(R.string.warningYearGoal));
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The dialog adds sub-goals under nextGoalId, which is the goal just created or, in edit mode,
     * the loaded goal's linkId.
     */
    @OnClick(R.id.buttonAddSubTsks)
    public void onAddSubTasks() {

        if (subTasksEnabled){

        final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        LinearLayout layout=new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input=new EditText(this);

        input.setHint(getResources().getString(R.string.subTaskName));

        alertDialogBuilder.setMessage(getResources()
                .getString(R.string.newSubTaskFor) + yearGoal.getTitle())
                .setTitle(getResources().getString(R.string.newSubTask));
        layout.addView(input);
        alertDialogBuilder.setView(layout);

        // SHOW_FORCED brings up the soft keyboard so the name can be typed at once.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        // set dialog buttons
        alertDialogBuilder
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String inputString = input.getText().toString();
                        // trim() strips surrounding whitespace, so an input of three spaces fails
                        // the second test and is rejected.
                        if (inputString.length() >= 1 && inputString.trim().length() > 0) {
                            // A failing insert is caught and reported only with a generic error
                            // toast.
                            try {
                                // Each sub-goal is linked through nextGoalId and created with 0 as
                                // its third argument.
                                App.getDatabase().addSubGoal(new Skill(inputString, nextGoalId,0));
                                App.showInfoToast(getResources().getString(R.string.subTaskAdded));
                            }catch (Exception e){
                                App.showErrorToast(getResources().getString(R.string.error));
                            }
                        }
                        else
                            App.showErrorToast(getResources().getString(R.string.entry_no_ok));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        App.showErrorToast(getResources().getString(R.string.entry_canceled));
                    }
                });

        // The input is read only when OK is pressed; cancelling adds nothing.
        alertDialogBuilder.show();}
        else {
            // Without a goal to attach to, no dialog is built.
            App.showInfoLongToast(getResources().getString(R.string.subTaskWarning));
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_year_goal_with_sub_goal);
        ButterKnife.bind(this);
        isUpdate=false;
        subTasksEnabled=false;
        // Defaults to 1 when the key is absent; create mode increments it before use.
        nextGoalId = App.getPreferences()
                .getInt(App.lastIdLinkKey, 1);
        // 0 is the default and means create mode.
        int i = getIntent().getIntExtra("updateYearGoal", 0);
        if (i != 0)
        {
            isUpdate=true;
            subTasksEnabled=true;
            buttonCreate.setText(R.string.updateYEarGoal);
            tvNewTask.setText(getResources().getString(R.string.UpdateYearGoal));

            yearGoal = App.getDatabase().getYearGoal(getIntent().getIntExtra("updateYearGoal",
                    0));
            // In edit mode the loaded goal's linkId links the new sub-goals.
            nextGoalId =yearGoal.getLinkId();
            editTextTask.setText(yearGoal.getTitle());
            // Puts the cursor at the end of the loaded title.
            editTextTask.setSelection(editTextTask.getText().length());
            editTextDesc.setText(yearGoal.getBody());

        }

    }

    @OnClick({R.id.button_back, R.id.button_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                // Closes this screen and starts YearGoalsActivity anew.
                finish();
                startActivity(new Intent(AddYearGoalWithSubGoalActivity.this, YearGoalsActivity.class));
                break;
            case R.id.button_create:
                saveYearGoal();
                break;
        }
    }
}
