/*
 * Shows the sub-tasks (Skill rows) stored for one year goal, whose id arrives in the intent, and
 * lets the user act on each row through a tap menu. onCreate puts the goal's title and body in the
 * header and calls loadTasks, which rebuilds the list and its adapter from the database. Every
 * edit, cancel and undo calls loadTasks again to bring the screen back in line with what is
 * stored. The tap menu offers rename, delete with a snackbar undo, and sharing the title through a
 * send chooser, and Back returns to YearGoalsActivity.
 */
package dfmv.cl.Routines;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import dfmv.cl.App;
import dfmv.cl.Class.Reminder2;
import dfmv.cl.Class.Skill;
import dfmv.cl.R;
import dfmv.cl.adapter.SubTaskAdapter;

import java.util.List;

public class SubTaskOfYearGoalActivity extends AppCompatActivity implements SubTaskAdapter.SubTaskListener
{

    /**
     * Goal whose skills are listed; it stays 0 when the intent carries no id.
     */
    private int yearGoalId;

    /// Properties
    private List<Skill> tasks;

    /// View
    @BindView(R.id.subTaskYearGoal) RecyclerView subTaskYearGoal;
    /**
     * Header for the goal's title and body, filled in onCreate.
     */
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDescription) TextView tvDescription;

    /// Adapter
    private SubTaskAdapter adapter;

    /**
     * Replaces tasks with a fresh query and attaches a new adapter over it, so any in-memory
     * change that was not written to the database is dropped.
     */
    public void loadTasks()
    {
        this.tasks = App.getDatabase().getSkillsOfYearGoal(yearGoalId);
        this.subTaskYearGoal.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubTaskAdapter(this, this.tasks, this);
        subTaskYearGoal.setAdapter(adapter);
    }

    /**
     * position indexes tasks; the menu entries are added in the same order that the switch below
     * numbers 0, 1 and 2.
     */
    @Override
    public void onItemClick(final int position, View v)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_add);
        builder.setTitle(getResources().getString(R.string.whatYouWantDo));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);

        arrayAdapter.add(getResources().getString(R.string.updating));
        arrayAdapter.add(getResources().getString(R.string.delete));
        arrayAdapter.add(getResources().getString(R.string.delegateATask));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, final int which)
            {
                switch (which)
                {
                    case 0:
                        // The Skill is captured now so the OK handler renames this object even if
                        // the list is reloaded in the meantime.
                        final Skill skill = tasks.get(position);

                        final AlertDialog.Builder editAlert = new AlertDialog.Builder(SubTaskOfYearGoalActivity.this);
                        LinearLayout linearLayout = new LinearLayout(SubTaskOfYearGoalActivity.this);

                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        final EditText text = new EditText(SubTaskOfYearGoalActivity.this);
                        // The field starts with the current title, with the cursor after its last
                        // character.
                        text.setText(adapter.getTitle(position));
                        text.setSelection(text.getText().length());
                        editAlert.setMessage(getResources().getString(R.string.enter_new_name));
                        editAlert.setTitle(getResources().getString(R.string.update));
                        linearLayout.addView(text);
                        editAlert.setView(linearLayout);
                        ((InputMethodManager) SubTaskOfYearGoalActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        editAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                String editString = text.getText().toString();
                                // Rejects empty and whitespace-only names; the reload still runs
                                // so the row shows its stored name.
                                if (editString.length() < 1 || editString.trim().length() <= 0)
                                {
                                    loadTasks();
                                    App.showErrorToast(getResources().getString(R.string.entry_no_ok));
                                }
                                else
                                {
                                    try
                                    {
                                        // The in-memory Skill is renamed before saving; if saving
                                        // throws, the reload replaces it with the stored version.
                                        skill.setName(editString);
                                        App.getDatabase().updateSkill(skill);
                                        loadTasks();
                                        App.showInfoToast(getResources().getString(R.string.update_ok));
                                    }
                                    catch (Exception e)
                                    {
                                        loadTasks();
                                        App.showErrorToast(getResources().getString(R.string.error));
                                    }
                                }
                            }
                        });
                        editAlert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                loadTasks();
                                App.showErrorToast(getResources().getString(R.string.entry_canceled));
                            }
                        });
                        editAlert.show();
                        break;

                    case 1:
                        final Skill item = tasks.get(position);
                        // The row disappears at once, but the database row is only deleted once
                        // the snackbar is dismissed without undo.
                        tasks.remove(position);
                        // Rows after the removed one are rebound so their positions match the
                        // shortened list.
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, tasks.size());

                        try
                        {
                            Snackbar mySnackbar =  Snackbar.make(findViewById(android.R.id.content),
                                    getResources().getString(R.string.cancel_delete), Snackbar.LENGTH_LONG);
                            mySnackbar.addCallback(new Snackbar.Callback()
                            {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event)
                                {
                                    switch (event)
                                    {
                                        // Any dismissal but the action commits the delete: a
                                        // timeout, a swipe, a newer snackbar or leaving the screen.
                                        default:
                                            App.getDatabase().deleteSkill(item);
                                            App.showSuccessToast(getResources().getString(R.string.deleted));
                                            // A newer snackbar's row is still stored but must stay
                                            // hidden, so the list is not reloaded then.
                                            if (event != DISMISS_EVENT_CONSECUTIVE)
                                                loadTasks();
                                            break;

                                        case DISMISS_EVENT_ACTION:
                                            // Pressing the action restores the row by reloading it
                                            // from the database, where it was never removed.
                                            loadTasks();
                                            App.showSuccessToast(getResources().getString(R.string.cancel_deleted));
                                            break;
                                    }
                                }
                            });

                            // The listener does nothing, but setting an action is what shows the
                            // undo button and lets a press end with DISMISS_EVENT_ACTION.
                            mySnackbar.setAction(getResources().getString(R.string.cancel), new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Undo is handled when the snackbar is dismissed by its action
                                }
                            });

                            mySnackbar.show();
                        }
                        catch (Exception e)
                        {
                            App.showErrorToast(getResources().getString(R.string.error));
                        }
                        break;

                    case 2:
                        // Shares a plain-text request built from a fixed prefix and the task
                        // title, and lets the user pick the receiving app.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String message = getResources().getString(R.string.heyCanYou) + adapter.getTitle(position);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.CLTODO));
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        startActivity(Intent.createChooser(intent, getResources().getString(R.string.delegateTask)));
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onItemLongClick(int position, View v)
    {

    }

    @Override
    public void onBackPressed()
    {
        // The list activity is started anew rather than returned to on the back stack.
        finish();
        startActivity(new Intent(this, YearGoalsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_task_of_year_goal);

        ButterKnife.bind(this);

        // A missing id reads as 0, which leaves the header empty and yearGoalId at 0; otherwise
        // the second read returns the same non-zero id and its default is not used.
        if (getIntent().getIntExtra("subTaskYearGoal", 0) != 0)
        {
            yearGoalId = getIntent().getIntExtra("subTaskYearGoal", 1);
            Reminder2 reminder2 = App.getDatabase().getReminder2(yearGoalId);
            tvTitle.setText(reminder2.getTitle());
            tvDescription.setText(reminder2.getBody());
        }

        // Runs in both cases, so the list is filled even without a goal id.
        loadTasks();
    }
}
