/*
 * Shows the sub-tasks of one to-do, loaded by the id from the launching intent, and lets the user
 * edit, delete with undo, set or remove a reminder, or share each one. refreshList is the single
 * path that reloads the list from the database, rebuilds the adapter for the current theme, and
 * toggles the empty-state views. onItemClick opens a dialog whose choice drives the other flows.
 * Reminders go through the time and date picker listeners, which share the picker fields, then
 * reach scheduleReminder. Leaving the screen always finishes this activity and starts the next one
 * explicitly.
 */
package dfmv.cl.Routines;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.AlarmReceiverDatabase;
import dfmv.cl.App;
import dfmv.cl.Class.Card;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Slot;
import dfmv.cl.R;
import dfmv.cl.adapter.SubTaskAdapter2;

import java.util.Calendar;
import java.util.List;

public class SubToDoActivity extends AppCompatActivity implements SubTaskAdapter2.SubTaskClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.subTaskYearGoal)
    RecyclerView subTaskYearGoal;
    @BindView(R.id.button_back)
    MaterialFancyButton buttonBack;
    @BindView(R.id.classicSubTask)
    FloatingActionButton classicSubTask;
    @BindView(R.id.emptyRvImageView)
    ImageView emptyRvImageView;
    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    /**
     * Id read from the "subTodoId" extra; it is used both to load the parent to-do and to query
     * its sub-tasks.
     */
    private int subTodoId;
    /**
     * In-memory copy of the rows shown; delete removes from it before the database so undo can
     * reload.
     */
    private List<Slot> subTodos;
    private SubTaskAdapter2 adapter;
    Card parentToDo;
    /**
     * Sub-task the last dialog action applied to; the reminder callbacks read it later, so a
     * newer selection replaces it.
     */
    Slot selectedSubTodo;
    int pickerYear, pickerMonth, pickerDay, hour, minute;
    /**
     * reminderId is the last notification id used; it is persisted so ids keep growing across
     * launches.
     */
    int reminderId, year, month, day;
    private String dateText;
    /**
     * Boxed flags that gate scheduleReminder; case 2 of the dialog resets both to false before
     * either picker can fire.
     */
    Boolean dateSet, timeSet;

    /**
     * Called by both picker listeners, but only the second one to finish passes the gate. For
     * example, setting the time first stores the hour and minute, then setting the date schedules
     * the alarm with both.
     */
    private void scheduleReminder(int requestId, String text, int h, int m) {
        if (timeSet == true && dateSet == true) {
            Reminder reminder = new Reminder();
            reminder.setLabel(selectedSubTodo.getName());
            reminder.setYear(year);
            reminder.setMonth(month);
            reminder.setDay(day);
            reminder.setHour(h);
            reminder.setMinute(minute);
            reminder.setNotificationId(reminderId);
            reminder.setStatus(1);
            reminder.setType("TODO");

            // The row is stored before the alarm is set, so it is saved even if the alarm call
            // throws.
            App.getDatabase().insertNotification(reminder);

            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            // clear() wipes every field, including milliseconds, so the trigger lands exactly on
            // second 0 of the chosen minute.
            c.clear();
            c.set(year, month, day, h, m, 00);

            Intent intent = new Intent(this, AlarmReceiverDatabase.class);
            intent.putExtra("Texte", text);
            intent.putExtra("Id", requestId);
            // The request code is the reminder id, so scheduling again with the same id updates
            // the existing PendingIntent's extras instead of adding a second alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires at wall-clock time and wakes the device; a time already past fires
            // immediately.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
            App.showSuccessToast(getString(R.string.reminderProgrammed));

        } else {
            App.showInfoToast(getString(R.string.pleaseEnterDateHour));
        }
    }

    /**
     * An adapter that is still null counts as non-empty, so the list stays visible until the first
     * load.
     */
    public void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() == 0) {
            subTaskYearGoal.setVisibility(View.INVISIBLE);
            emptyRvTv.setVisibility(View.VISIBLE);
            emptyRvImageView.setVisibility(View.VISIBLE);
        } else {
            subTaskYearGoal.setVisibility(View.VISIBLE);
            emptyRvTv.setVisibility(View.INVISIBLE);
            emptyRvImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds everything from the database on each call, so any in-memory removals are undone by
     * it.
     */
    public void refreshList() {
        subTodos = App.getDatabase().getSubTodos(subTodoId);
        // A new layout manager is attached on every refresh; the first adapter set here is
        // replaced below once the theme is known.
        subTaskYearGoal.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubTaskAdapter2(this, subTodos, this, false);
        subTaskYearGoal.setAdapter(adapter);
        updateEmptyState();

        // Falls back to the classic theme when no preference has been stored; the last adapter
        // argument is true only for the dark theme.
        final String currentTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        if (currentTheme.equals(App.classicThemeValue)) {
            subTaskYearGoal.setBackgroundColor(Color.parseColor("#ffffff"));
            mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            emptyRvTv.setTextColor(Color.BLACK);
            tvTitle.setTextColor(Color.BLACK);

            adapter = new SubTaskAdapter2(this, subTodos, this, false);
        } else {
            subTaskYearGoal.setBackgroundColor(Color.parseColor("#34495e"));//dark
            mainLayout.setBackgroundColor(Color.parseColor("#34495e"));//dark
            emptyRvTv.setTextColor(Color.WHITE);

            adapter = new SubTaskAdapter2(this, subTodos, this, true);
        }
        subTaskYearGoal.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final int position, View view) {
        final AlertDialog.Builder features = new AlertDialog.Builder(this);
        features.setIcon(R.drawable.ic_add);
        features.setTitle(getResources().getString(R.string.whatYouWantDo));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getResources().getString(R.string.updating));
        arrayAdapter.add(getResources().getString(R.string.delete));
        arrayAdapter.add(getResources().getString(R.string.addReminder));
        arrayAdapter.add(getResources().getString(R.string.deleteReminder));
        arrayAdapter.add(getResources().getString(R.string.delegateATask));

        features.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        features.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        // The adapter position is also the index into subTodos, because the
                        // adapter is built on this same list.
                        selectedSubTodo = subTodos.get(position);
                        // Finishes before launching the editor, so this screen is recreated from
                        // its intent afterwards rather than resumed.
                        finish();
                        intent = new Intent(SubToDoActivity.this, AddSubTodoActivity.class);
                        intent.putExtra("updateSubTodo", selectedSubTodo.getId());
                        startActivity(intent);
                        break;
                    case 1:
                        selectedSubTodo = subTodos.get(position);
                        // Kept apart from selectedSubTodo, which a later action may replace.
                        final Slot deletedSubTodo = selectedSubTodo;
                        // Removes only from memory; the row stays in the database until the
                        // snackbar is dismissed without undo.
                        subTodos.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, subTodos.size());


                        try {
                            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.cancel_delete), Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    switch (event) {
                                        // Snackbar timed out, swiped, replaced by a newer one or
                                        // closed with the screen: delete the item from the DB
                                        default:
                                            App.getDatabase().deleteSubTodo(deletedSubTodo);
                                            App.showSuccessToast(getResources().getString(R.string.deleted));
                                            // A newer snackbar's item is still in the DB but must
                                            // stay hidden, so the list is not reloaded then.
                                            if (event != DISMISS_EVENT_CONSECUTIVE)
                                                refreshList();
                                            updateEmptyState();

                                            break;
                                        // Undo pressed, reload the list from the DB
                                        case DISMISS_EVENT_ACTION:
                                            // Reloading from the database brings back the row that
                                            // was only removed from memory.
                                            refreshList();
                                            App.showSuccessToast(getResources().getString(R.string.cancel_deleted));
                                            break;
                                    }
                                }
                            }).setAction(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                // Setting a non-null action listener is what makes the undo button
                                // appear; the DISMISS_EVENT_ACTION branch does the actual work.
                                @Override
                                public void onClick(View v) {
                                    // Undo is handled by the dismiss callback
                                }
                            }).show();
                        } catch (Exception ex) {
                            App.showErrorToast(getResources().getString(R.string.error));
                        }
                        break;
                    case 2:
                        selectedSubTodo = subTodos.get(position);
                        // Resetting both flags means a reminder needs both pickers to be completed
                        // again, even if one was set earlier.
                        timeSet = false;
                        dateSet = false;
                        final Calendar calendar = Calendar.getInstance();
                        // The date picker opens on today, and the time picker on the current hour
                        // and minute in 24-hour mode.
                        pickerYear = calendar.get(Calendar.YEAR);
                        pickerMonth = calendar.get(Calendar.MONTH);
                        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int currentMinute = calendar.get(Calendar.MINUTE);
                        TimePickerDialog timePickerDialog = new TimePickerDialog(SubToDoActivity.this,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        hour = hourOfDay;
                                        SubToDoActivity.this.minute = minute;
                                        timeSet = true;
                                        // A new id is taken each time a time is chosen, written to
                                        // preferences with commit() so it survives a restart, and
                                        // stored in the sub-task's notificationId so case 3 can find it.
                                        reminderId++;
                                        App.getPreferences().edit().putInt(App.notificationIdKey, reminderId).commit();
                                        selectedSubTodo.setNotificationId(reminderId);
                                        App.getDatabase().updateSubTodo(selectedSubTodo);
                                        scheduleReminder(reminderId, parentToDo.getName(), hour, SubToDoActivity.this.minute);
                                    }
                                }, currentHour, currentMinute, true);
                        // Both dialogs are shown together; the date dialog, shown second, sits on
                        // top and is usually answered first.
                        timePickerDialog.show();
                        DatePickerDialog pickerDialog = new DatePickerDialog(SubToDoActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The picker month is zero-based, so month 2 becomes "3" in
                                // dateText while the stored month stays 2, which matches
                                // Calendar.set.
                                dateText = dayOfMonth + "-" + (month + 1) + "-" + year;
                                SubToDoActivity.this.year = year;
                                SubToDoActivity.this.month = month;
                                day = dayOfMonth;
                                dateSet = true;
                                scheduleReminder(reminderId, parentToDo.getName(), hour, minute);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                        pickerDialog.show();
                        break;
                    case 3:
                        selectedSubTodo = subTodos.get(position);
                        // A notificationId of 0 means no reminder id has been assigned to this sub-task.
                        if (selectedSubTodo.getNotificationId() != 0) {
                            App.getDatabase().deleteReminder(selectedSubTodo.getNotificationId());
                            selectedSubTodo.setNotificationId(0);
                            App.getDatabase().updateSubTodo(selectedSubTodo);
                            App.showSuccessToast(getString(R.string.reminderDeleted));
                        } else {
                            App.showInfoToast(getResources().getString(R.string.noReminder));
                        }

                        break;
                    case 4:
                        // Hands the item text to any app that accepts plain-text ACTION_SEND,
                        // through a chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String body = getResources().getString(R.string.heyCanYou) + adapter.getSubTaskName(position);
                        String title = getResources().getString(R.string.CLTODO);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.delegateTask)));
                        break;
                }
            }
        });
        features.show();
    }

    @Override
    public void onItemLongClick(final int position, View view) {
    }

    @OnClick(R.id.classicSubTask)
    public void onAddSubTask() {
        finish();
        Intent intent = new Intent(SubToDoActivity.this, AddSubTodoActivity.class);
        intent.putExtra("idTodo", parentToDo.getId());
        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(SubToDoActivity.this, ToDoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_to_do);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the extra, id 1 is used.
        subTodoId = intent.getIntExtra("subTodoId", 1);
        parentToDo = App.getDatabase().getParentTodo(subTodoId);
        // Starts at 42 when no notification id has been stored yet.
        reminderId = App.getPreferences().getInt(App.notificationIdKey, 42);
        tvTitle.setText(parentToDo.getName());
        tvDescription.setText(parentToDo.getNote());

        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_todo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //  Bouton du menu pour trier les dossiers par niveau d'importance
        int id = item.getItemId();
        if (id == R.id.faible) {
            subTodos = App.getDatabase().getSubTodosByImportance(1);
        }

        if (id == R.id.moyen) {
            subTodos = App.getDatabase().getSubTodosByImportance(2);
        }

        if (id == R.id.eleve) {
            subTodos = App.getDatabase().getSubTodosByImportance(3);
        }

        // The adapter is always rebuilt with the light-theme flag and the empty-state views are
        // not updated here.
        adapter = new SubTaskAdapter2(this, subTodos, this, false);
        subTaskYearGoal.setAdapter(adapter);

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
        startActivity(new Intent(SubToDoActivity.this, ToDoActivity.class));
    }
}
