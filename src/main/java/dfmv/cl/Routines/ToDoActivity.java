package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.tutoshowcase.TutoShowcase;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import dfmv.cl.App;
import dfmv.cl.Class.Card;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.adapter.TodoAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class ToDoActivity extends AppCompatActivity implements TodoAdapter.TodoClickListener {

    /**
     * Cards currently shown; it is the same list handed to taskAdapter, so removing from it and
     * notifying the adapter must go together, and tasks.get(position) relies on list and adapter
     * positions matching.
     */
    private List<Card> tasks;
    private TodoAdapter taskAdapter;

    /**
     * Name of the last task added through the dialog; written only in the OK handler.
     */
    String newTaskName;
    /**
     * Id given to the last task added here; it mirrors the value just stored under
     * App.lastIdTodoLinkKey.
     */
    int nextTaskId;

    @BindView(R.id.backHome)
    FloatingActionButton backHome;

    @BindView(R.id.refreshList)
    FloatingActionButton refreshList;

    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;

    @BindView(R.id.emptyRvImageView)
    ImageView emptyRvImageView;

    @BindView(R.id.taskWithUniqueRepetition)
    FloatingActionButton taskWithUniqueRepetition;


    @BindView(R.id.classicTask)
    FloatingActionButton classicTask;


    @BindView(R.id.material_design_android_floating_action_menu)
    FloatingActionMenu materialDesignAndroidFloatingActionMenu;

    @BindView(R.id.item_list)
    RecyclerView recyclerView;

    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;

    /**
     * Reloads every card from the database and replaces the adapter, so any in-memory change to
     * tasks, such as a pending delete, is dropped. Unlike setupTaskList it recolours nothing; it
     * only picks the adapter flag from the theme.
     */
    private void loadTasks() {

        tasks = App.getDatabase().getAllCards();
        recyclerView = findViewById(R.id.item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A missing theme key falls back to the classic value, so the flag is false unless some
        // other theme was saved.
        if (!App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue).equals(App.classicThemeValue))
            taskAdapter = new TodoAdapter(this, tasks, this, true);
        else
            taskAdapter = new TodoAdapter(this, tasks, this, false);

        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Rebuilds the list from the database; updateEmptyState is not called here, so the placeholder
     * keeps its last visibility.
     */
    @OnClick(R.id.refreshList)
    public void onRefreshClicked() {
        loadTasks();
    }

    @OnClick({R.id.backHome, R.id.taskWithUniqueRepetition, R.id.classicTask})
    public void onViewClicked(View view) {
        // All three floating buttons share this handler and are told apart by view id. The first
        // two call finish() before starting the next screen, so this activity leaves the back
        // stack. classicTask stays here and opens the add dialog.
        switch (view.getId()) {
            case R.id.backHome:
                finish();
                startActivity(new Intent(ToDoActivity.this, HomeActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.taskWithUniqueRepetition:
                finish();
                startActivity(new Intent(ToDoActivity.this, AddToDoActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.classicTask:
                showAddTaskDialog();
                break;
        }
    }

    /**
     * Builds a dialog holding one EditText in a vertical layout and raises the soft keyboard
     * before showing it. OK validates the text, takes the next id from preferences, inserts a new
     * Card and refreshes the list. Cancel only hides the keyboard, reloads and reports the cancel.
     */
    public void showAddTaskDialog() {


        final Builder builder = new Builder(this);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        // The field is still empty here, so this puts the cursor at position 0.
        input.setSelection(input.getText().length());
        builder.setMessage(getResources().getString(R.string.AddNewTodo));

        builder.setTitle(getResources().getString(R.string.add));
        layout.addView(input);
        builder.setView(layout);
        final InputMethodManager mgr = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String textInput = input.getText().toString();
                // Rejects empty and whitespace-only text: for "   " the length is 3 but the
                // trimmed length is 0, so the else branch reloads and shows entry_no_ok.
                if (textInput.length() >= 1 && (textInput.trim().length() > 0)) {
                    try {
                        if (!App.isEmpty(input)) {
                            newTaskName = input.getText().toString();
                            // Ids come from a counter in preferences, not from the database. With
                            // 5 stored, the new card gets 6 and 6 is written back; with nothing
                            // stored, the default 1 makes the first id 2.
                            nextTaskId = App.getPreferences().getInt(App.lastIdTodoLinkKey, 1);
                            nextTaskId++;

                            // commit() writes synchronously before the insert, so the counter is
                            // already advanced if addTodo throws and the catch runs; that id is
                            // not handed out again.
                            App.getPreferences().edit().putInt(App.lastIdTodoLinkKey, nextTaskId).commit();
                            App.getDatabase().addTodo(new Card("0", newTaskName, nextTaskId, 0));
                            input.setText("");
                            // Reloading from the database brings the new card in through a fresh
                            // adapter.
                            loadTasks();

                            // Display a Toast Success message
                            App.showSuccessToast(getResources().getString(R.string.TodoAddWithSuccess));

                            // Close the keyboard
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                            // Runs after loadTasks so it checks the new adapter, hiding the empty
                            // placeholder once the first task exists.
                            updateEmptyState();

                        } else {
                            App.showErrorToast(getResources().getString(R.string.item_length_name));

                        }
                    } catch (Exception e) {
                        // Any exception from the steps above lands here; the list is reloaded so
                        // it shows what the database actually holds.
                        loadTasks();
                        // Display a Toast Error message
                        App.showErrorToast(getResources().getString(R.string.error));

                    }
                } else {
                    loadTasks();
                    // Display a Toast Error message
                    App.showErrorToast(getResources().getString(R.string.entry_no_ok));

                }
                // Runs for every outcome of the OK handler, so the keyboard raised before showing
                // is hidden whether the entry was saved or rejected.
                mgr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                loadTasks();
                App.showErrorToast(getResources().getString(R.string.entry_canceled));
            }
        });
        builder.show();

        materialDesignAndroidFloatingActionMenu.close(true);
    }

    /**
     * Swaps the list for the placeholder text and image when the adapter's getItemCount() result is 0. With
     * no adapter yet, emptyState is false and the list stays visible; INVISIBLE keeps each view's
     * space in the layout.
     */
    public void updateEmptyState() {
        boolean emptyState = (taskAdapter != null && taskAdapter.getItemCount() == 0);
        recyclerView.setVisibility(emptyState ? View.INVISIBLE : View.VISIBLE);
        emptyRvTv.setVisibility(emptyState ? View.VISIBLE : View.INVISIBLE);
        emptyRvImageView.setVisibility(emptyState ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the tuto_sample layout only while the firstrunTutoTodo preference is still true, its
     * default. The flag is cleared before the tutorial appears, so it is not shown again even if
     * the activity closes during it.
     */
    public void showTutorialOnFirstRun() {
        boolean firstrunTutoTodo = App.getPreferences().getBoolean("firstrunTutoTodo", true);
        if (firstrunTutoTodo) {
            App.getPreferences().edit().putBoolean("firstrunTutoTodo", false).commit();

            // show tuto
            TutoShowcase aTapViewTuto = TutoShowcase.from(this);
            aTapViewTuto.setContentView(R.layout.tuto_sample);
            aTapViewTuto.show();

        }
    }

    /**
     * First-time setup from onCreate: loads all cards and, for any non-classic theme, paints the
     * list and root layout dark and the empty text white before creating a flagged adapter. It
     * uses the bound views, so it must run after ButterKnife.bind.
     */
    public void setupTaskList() {
        String savedTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        tasks = App.getDatabase().getAllCards();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (!savedTheme.equals(App.classicThemeValue)) {
            recyclerView.setBackgroundColor(Color.parseColor("#34495e"));
            mainLayout.setBackgroundColor(Color.parseColor("#34495e"));
            emptyRvTv.setTextColor(Color.WHITE);
            taskAdapter = new TodoAdapter(this, tasks, this, true);
        } else {
            taskAdapter = new TodoAdapter(this, tasks, this, false);
        }
        recyclerView.setAdapter(taskAdapter);
    }

    /**
     * Adds one to the Organisation entry in PlayerStats. It is called only when a deletion is
     * confirmed by the Snackbar closing without undo and the card's title is not "1".
     * getStatsByGoal must return a row for that name, since the result is used without a null
     * check.
     */
    public void incrementOrganisationCount() {
        PlayerStats organisationstats = App.getDatabase().getStatsByGoal("Organisation");
        organisationstats.setExtra1(organisationstats.getExtra1() + 1);
        App.getDatabase().updateStats(organisationstats);
    }

    @Override
    public void onItemClick(final int position, View view) {
        // The position is captured final and read only when a choice is clicked, so it indexes
        // tasks as they stand at that moment.
        final Builder dialog = new Builder(ToDoActivity.this);
        dialog.setIcon(R.drawable.ic_add);
        dialog.setTitle(getResources().getString(R.string.whatYouWantDo));

        // The order of these adds fixes the clickPosition values in the switch below: 0 subtasks,
        // 1 update, 2 delete, 3 delegate. Reordering them changes which action runs.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getResources().getString(R.string.accessSubTask));
        arrayAdapter.add(getResources().getString(R.string.updating));
        arrayAdapter.add(getResources().getString(R.string.delete));
        arrayAdapter.add(getResources().getString(R.string.delegateATask));

        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Click cancel to close the dialog
                dialog.dismiss();
            }
        });
        // create the dialog list
        dialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int clickPosition) {
                switch (clickPosition) {
                    case 0:
                        // When the access SubTodo is clicked
                        Card findTaskClick = tasks.get(position);
                        Intent intentsSubTask = new Intent(ToDoActivity.this, SubToDoActivity.class);
                        // The card's getLinkId() value travels as the subTodoId extra.
                        intentsSubTask.putExtra("subTodoId", findTaskClick.getLinkId());
                        startActivity(intentsSubTask);
                        break;
                    case 1:
                        // When the Update is clicked
                        // Recover the clicked object
                        Card findTask = tasks.get(position);
                        Intent intents = new Intent(ToDoActivity.this, AddToDoActivity.class);
                        // The card's getId() value travels as updateTodo; this activity stays
                        // open, unlike the AddToDoActivity path from the floating button.
                        intents.putExtra("updateTodo", findTask.getId());
                        startActivity(intents);
                        break;
                    case 2:
                        // When the delete is clicked
                        // recover the card to delete
                        final Card card = tasks.get(position);

                        //Delete the card
                        tasks.remove(position);
                        // The removal so far is only from memory and the adapter; the database
                        // rows stay until the Snackbar is dismissed without undo.
                        taskAdapter.notifyItemRemoved(position);
                        taskAdapter.notifyItemRangeChanged(position, tasks.size());

                        //Display the Snackbar
                        try {
                            Snackbar.make(findViewById(android.R.id.content), ToDoActivity.this.getResources().getString(R.string.cancel_delete), Snackbar.LENGTH_LONG)
                                    .addCallback(new Snackbar.Callback() {
                                        @Override
                                        public void onDismissed(Snackbar snackbar, int event) {
                                            // Only the action button restores the row, by
                                            // reloading from the database where the card was never
                                            // removed. A timeout, a newer snackbar, leaving the
                                            // screen or a swipe commits the delete.
                                            switch (event) {
                                                case Snackbar.Callback.DISMISS_EVENT_ACTION:
                                                    // Cancel delete
                                                    loadTasks();

                                                    // Display a Toast message
                                                    App.showSuccessToast(getResources().getString(R.string.cancel_deleted));

                                                    break;
                                                case Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE:
                                                case Snackbar.Callback.DISMISS_EVENT_MANUAL:
                                                case Snackbar.Callback.DISMISS_EVENT_SWIPE:
                                                case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:

                                                    // Cards whose title is "1" are deleted without
                                                    // counting toward Organisation.
                                                    if (!card.getStatus().equals("1")) {
                                                        incrementOrganisationCount();
                                                    }
                                                    // Subtasks are removed by the card's getLinkId()
                                                    // value, the same value sent as subTodoId when
                                                    // opening them, before the card itself is deleted.
                                                    App.getDatabase().deleteSubTasks(card.getLinkId());
                                                    App.getDatabase().deleteCard(card);
                                                    // deleteReminder is skipped when getNotificationId()
                                                    // is 0; any other value is passed to it as the key.
                                                    if (card.getNotificationId() != 0)
                                                        App.getDatabase().deleteReminder(card.getNotificationId());

                                                    // Delete accepted
                                                    // Display a Toast Successful message
                                                    App.showSuccessToast(getResources().getString(R.string.deleted));

                                                    // Can update the help text that indicates the empty state
                                                    updateEmptyState();
                                                    break;
                                            }
                                        }
                                    })
                                    .setAction(ToDoActivity.this.getResources().getString(R.string.cancel), new View.OnClickListener() {
                                        // The body is empty on purpose: the undo happens in the
                                        // DISMISS_EVENT_ACTION branch, which runs once the action
                                        // dismisses the Snackbar.
                                        @Override
                                        public void onClick(View view) {
                                            // Cancel the delete
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            // Display error Toast
                            App.showErrorToast(ToDoActivity.this.getResources().getString(R.string.error));
                        }
                        break;
                    case 3:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The message joins heyCanYou with the task name read from the adapter at
                        // the same position, not from tasks.
                        String myMessage = ToDoActivity.this.getResources().getString(R.string.heyCanYou) + taskAdapter.getTodoName(position);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ToDoActivity.this.getResources().getString(R.string.CLTODO));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
                        startActivity(Intent.createChooser(shareIntent, ToDoActivity.this.getResources().getString(R.string.delegateTask)));
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Long presses are accepted but do nothing.
     */
    @Override
    public void onItemLongClick(int pos, View v) {

    }


    /**
     * Binding must come before showTutorialOnFirstRun and setupTaskList, and updateEmptyState must
     * follow setupTaskList so it sees the new adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_do);
        ButterKnife.bind(this);

        showTutorialOnFirstRun();
        setupTaskList();

        // The title is coloured by wrapping the string resource in a font tag that Html.fromHtml
        // parses.
        String htmlString = "<font color=\"#0097a7\">" + getResources().getString(R.string.title_activity_accueil) + "</font>";
        getSupportActionBar().setTitle(Html.fromHtml(htmlString));
        materialDesignAndroidFloatingActionMenu.setMenuButtonColorNormal(Color.parseColor("#009688"));
        // Tapping outside the open floating menu closes it.
        materialDesignAndroidFloatingActionMenu.setClosedOnTouchOutside(true);
        updateEmptyState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_todo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three priority items replace tasks with getCardsByPriority 1, 2 or 3; any other item
        // keeps the current tasks. Either way a fresh adapter is built with the flag false,
        // whatever the theme, and the empty state is not updated.
        int selection = item.getItemId();

        if (selection == R.id.faible) {
            tasks = App.getDatabase().getCardsByPriority(1);
        }
        if (selection == R.id.moyen) {
            tasks = App.getDatabase().getCardsByPriority(2);
        }
        if (selection == R.id.eleve) {
            tasks = App.getDatabase().getCardsByPriority(3);
        }


        taskAdapter = new TodoAdapter(this, tasks, this, false);
        recyclerView.setAdapter(taskAdapter);

        return super.onOptionsItemSelected(item);
    }
}
