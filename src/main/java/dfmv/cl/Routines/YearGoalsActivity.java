/*
 * Shows the stored year goals in a RecyclerView and lets the user add, open, update and delete
 * them. Goals are read from App.getDatabase() into yearGoals and handed to a YearGoalAdapter whose
 * dark or classic flag follows the saved global theme. setupRecyclerView does this once in
 * onCreate, and loadGoals repeats it after every change. A floating action menu either adds a
 * plain goal through a text dialog or opens AddYearGoalWithSubGoalActivity, and tapping a row
 * offers sub tasks, update or delete. Deletion hides the row at once and only removes it from the
 * database once the snackbar closes without undo.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import dfmv.cl.App;
import dfmv.cl.Class.Reminder2;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.adapter.YearGoalAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class YearGoalsActivity extends AppCompatActivity implements YearGoalAdapter.YearGoalClickListener {

    /**
     * Both hold the last text accepted by the add dialog and are written only in
     * showAddGoalDialog.
     */
    String goalName;
    String inputName;
    @BindView(R.id.emptyRvImageView)
    ImageView emptyRvImageView;
    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;
    @BindView(R.id.item_list)
    RecyclerView rvYearGoals;
    @BindView(R.id.classicTask)
    FloatingActionButton classicTask;
    @BindView(R.id.material_design_android_floating_action_menu)
    FloatingActionMenu materialDesignAndroidFloatingActionMenu;
    @BindView(R.id.backHome)
    FloatingActionButton backHome;
    @BindView(R.id.refreshList)
    FloatingActionButton refreshList;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.taskWithSubGoal)
    FloatingActionButton taskWithSubGoal;
    /**
     * The list behind the current adapter; the positions handed to onItemClick index into it.
     */
    private List<Reminder2> yearGoals;
    private YearGoalAdapter adapter;

    /**
     * Load Goals
     */
    private void loadGoals() {
        // get goals from the database
        yearGoals = App.getDatabase().getAllYearGoals();

        // init recycler view
        rvYearGoals = findViewById(R.id.item_list);
        // Each reload builds a new layout manager and a new adapter over a freshly read list, so
        // positions from before the reload no longer apply. Unlike setupRecyclerView, it sets no
        // background colors, so those set in onCreate stay in place.
        rvYearGoals.setLayoutManager(new LinearLayoutManager(this));
        // The last adapter argument is false only for the classic theme, which is also the default
        // when no theme is stored; every other value gives true.
        if (App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue).equals(App.classicThemeValue)) {
            adapter = new YearGoalAdapter(this, yearGoals, this, false);
        } else {
            adapter = new YearGoalAdapter(this, yearGoals, this, true);
        }

        rvYearGoals.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The activity's base context becomes whatever ViewPumpContextWrapper.wrap returns for the
        // given one.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // The user name, or the fixed default, is read once and appended to the toast shown when
        // the user chooses to stay.
        String userName = App.getPreferences().getString(App.userNameKey, "0042");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitActivity);
        builder.setTitle(R.string.exit);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes finishes this screen and opens HomeActivity; No leaves the user here with
                // only a toast.
                finish();
                startActivity(new Intent(YearGoalsActivity.this, HomeActivity.class));

            }
        });
        builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp)+userName);

            }
        });

        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_goals);

        ButterKnife.bind(this);


        // The adapter must exist before updateEmptyView runs, because that method treats a null
        // adapter as non-empty and shows the list.
        setupRecyclerView();

        updateEmptyView();

        // The menu button gets a fixed color here, whatever theme setupRecyclerView applied.
        materialDesignAndroidFloatingActionMenu.setMenuButtonColorNormal(Color.parseColor("#009688"));

        materialDesignAndroidFloatingActionMenu.setClosedOnTouchOutside(true);

    }

    @OnClick(R.id.backHome)
    public void onViewClicked() {
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }

    @OnClick({R.id.classicTask, R.id.taskWithSubGoal})
    public void onFamClic(View view) {
        switch (view.getId()) {
            case R.id.classicTask:
                showAddGoalDialog();
                break;
            // A goal with sub goals is created in its own activity, and this screen is finished
            // rather than kept underneath it.
            case R.id.taskWithSubGoal:
                finish();
                startActivity(new Intent(this, AddYearGoalWithSubGoalActivity.class));
                break;
        }

    }

    /**
     * Add Goal dialog
     */
    public void showAddGoalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // The text field sits inside a vertical LinearLayout that becomes the dialog's custom
        // view; setSelection on the still empty text puts the cursor at 0.
        final EditText input = new EditText(this);
        input.setSelection(input.getText().length());

        builder.setMessage(R.string.readyForGoals);
        builder.setTitle(getResources().getString(R.string.add));

        layout.addView(input);
        builder.setView(layout);

        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is toggled when the dialog is built, and the ok handler later hides it
        // through the same InputMethodManager.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String word ;
                word = input.getText().toString();
                // A name must contain a non-space character. For example, three spaces have length
                // 3 but trim to length 0, so they are refused with entry_no_ok. Accepted text is
                // stored untrimmed, so a name typed with leading or trailing spaces keeps them.
                if (word.length() >= 1 && word.trim().length() > 0) {

                    try {
                        inputName = input.getText().toString();
                        if (inputName.length() >= 1) {
                            goalName = inputName;
                            // The goal is written to the database before the list is reloaded, so
                            // loadGoals picks it up. If the write throws, the catch reloads the
                            // list and shows a generic error instead.
                            // Each goal takes the next link id, which its sub-goals are stored under.
                            int nextGoalId = App.getPreferences().getInt(App.lastIdLinkKey, 1) + 1;
                            App.getPreferences().edit().putInt(App.lastIdLinkKey, nextGoalId).commit();
                            App.getDatabase().addYearGoal(new Reminder2(goalName, "", nextGoalId));
                            input.setText("");

                            loadGoals();
                            App.showSuccessToast(getResources().getString(R.string.succesGoalAdded));
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                            // updateEmptyView runs after loadGoals so that it checks the new
                            // adapter, which hides the placeholder once the first goal exists.
                            updateEmptyView();

                        } else {

                            App.showErrorToast(getResources().getString(R.string.yeargoal_length_name));
                        }
                    } catch (Exception e) {
                        loadGoals();
                        App.showErrorToast(getResources().getString(R.string.error));
                    }
                } else {
                    loadGoals();

                    App.showErrorToast(getResources().getString(R.string.entry_no_ok));
                }

                // The keyboard is hidden after every outcome of the ok button, valid or not.
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling adds nothing; it only hides the keyboard, reloads the list and
                // reports the cancellation.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                loadGoals();
                App.showErrorToast(getResources().getString(R.string.entry_canceled));
            }
        });

        builder.show();

        materialDesignAndroidFloatingActionMenu.close(true);

    }

    @OnClick(R.id.refreshList)
    public void onRefreshClicked() {
        loadGoals();
    }

    /**
     * Set Empty view
     */
    public void updateEmptyView() {
        // An empty adapter shows the placeholder image and text and hides the list, while a null
        // adapter falls into the else branch and shows the list. INVISIBLE keeps each hidden
        // view's space in the layout.
        if (adapter != null && adapter.getItemCount() == 0) {
            rvYearGoals.setVisibility(View.INVISIBLE);
            emptyRvTv.setVisibility(View.VISIBLE);
            emptyRvImageView.setVisibility(View.VISIBLE);
        } else {
            rvYearGoals.setVisibility(View.VISIBLE);
            emptyRvTv.setVisibility(View.INVISIBLE);
            emptyRvImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setup Recycler view
     */
    public void setupRecyclerView() {

        // The theme is read once and decides both the colors and the adapter flag; any value other
        // than the classic one gets the dark background and white empty-state text.
        String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        // get goals from the database
        yearGoals = App.getDatabase().getAllYearGoals();

        // This uses the rvYearGoals field set by ButterKnife, so it must run after bind in
        // onCreate.
        rvYearGoals.setLayoutManager(new LinearLayoutManager(this));

        if (!theme.equals(App.classicThemeValue)) {

            rvYearGoals.setBackgroundColor(Color.parseColor("#34495e"));
            mainLayout.setBackgroundColor(Color.parseColor("#34495e"));
            emptyRvTv.setTextColor(Color.WHITE);


            adapter = new YearGoalAdapter(YearGoalsActivity.this, yearGoals, YearGoalsActivity.this, true);
        } else
            adapter = new YearGoalAdapter(YearGoalsActivity.this, yearGoals, YearGoalsActivity.this, false);

        rvYearGoals.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final int position, final View view) {

        // position is captured from the click and is used only after the user picks an option,
        // against whatever yearGoals holds at that moment.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_add);
        builder.setTitle(getResources().getString(R.string.whatYouWantDo));
        // The order of these entries defines the which values handled below: 0 opens sub tasks, 1
        // updates, and 2 deletes.
        final android.widget.ArrayAdapter<String> arrayAdapter = new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getResources().getString(R.string.accessSubTask));
        arrayAdapter.add(getResources().getString(R.string.updating));
        arrayAdapter.add(getResources().getString(R.string.delete));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                switch (which) {
                    case 0:
                        // Sub tasks are looked up by the goal's sub task id, not by its own id,
                        // and passed under the subTaskYearGoal extra.
                        Reminder2 yearGoal = yearGoals.get(position);
                        Intent subTasksIntent = new Intent(YearGoalsActivity.this, SubTaskOfYearGoalActivity.class);
                        subTasksIntent.putExtra("subTaskYearGoal", yearGoal.getLinkId());
                        startActivity(subTasksIntent);
                        break;
                    case 1:
                        yearGoal = yearGoals.get(position);
                        Intent updateIntent = new Intent(YearGoalsActivity.this, AddYearGoalWithSubGoalActivity.class);
                        // Updating passes the goal's own id under updateYearGoal to the same
                        // activity the menu opens for new goals with sub goals; this screen is not
                        // finished here.
                        updateIntent.putExtra("updateYearGoal", yearGoal.getId());
                        startActivity(updateIntent);

                        break;
                    case 2:
                        // The goal is captured before removal, because after yearGoals.remove the
                        // same position refers to the next goal.
                        final Reminder2 yearGoalTodelete = yearGoals.get(position);
                        //Removed Goal from the list
                        yearGoals.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, yearGoals.size());
                        //Cancel Button
                        try {
                            // Nothing is deleted from the database yet. The row is only gone from
                            // the list while the snackbar shows for Snackbar.LENGTH_LONG.
                            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.cancel_delete), Snackbar.LENGTH_LONG)
                                    .addCallback(new Snackbar.Callback() {

                                        @Override
                                        public void onDismissed(Snackbar snackbar, int event) {
                                            switch (event) {
                                                // Pressing the snackbar action dismisses it with
                                                // DISMISS_EVENT_ACTION. Reloading from the database,
                                                // which still holds the goal, brings the row back,
                                                // so the action's own click handler can stay empty.
                                                case DISMISS_EVENT_ACTION:
                                                    loadGoals();
                                                    App.showSuccessToast(getResources().getString(R.string.cancel_deleted));
                                                    break;
                                                default:
                                                    // Any other dismissal (a timeout, a swipe, a newer
                                                    // snackbar, leaving the screen) makes the deletion
                                                    // permanent: the goal's sub tasks are deleted by sub
                                                    // task id first, then the goal itself.
                                                    App.getDatabase().deleteSubYearGoalsByLink(yearGoalTodelete.getLinkId());
                                                    App.getDatabase().deleteYearGoal(yearGoalTodelete);
                                                    App.showSuccessToast(getResources().getString(R.string.deleted));
                                                    updateEmptyView();
                                                    break;
                                            }

                                        }
                                    })
                                    .setAction(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            // Any exception while building or showing the snackbar becomes a
                            // generic error toast; by then the row has already been removed from
                            // the list.
                            App.showErrorToast(getResources().getString(R.string.error));
                        }
                        break;
                }
            }
        });

        builder.show();
    }
}
