/*
 * Collects a sub-task for a parent card, then either inserts a new Slot or updates an existing
 * one, and can schedule a dated reminder. onCreate binds the views and builds the form and the
 * priority spinner. It applies the dark theme when a non-classic theme is stored, then loads edit
 * data or the parent card from the launching intent. Turning on the reminder switch opens a time
 * dialog and a date dialog, whose callbacks store the chosen values in fields that saveTodo reads
 * later along with priority and colorHex. Reminder ids come from a counter in shared preferences
 * that is bumped and committed each time one is handed out, so ids stay distinct across runs.
 */
package dfmv.cl.Routines;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.AlarmReceiverDatabase;
import dfmv.cl.App;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Slot;
import dfmv.cl.Class.Card;
import dfmv.cl.R;

import java.util.Calendar;

public class AddSubTodoActivity extends AppCompatActivity {

    @BindView(R.id.editText_task)
    EditText editTextTask;

    @BindView(R.id.remind_me)
    Switch remindMe;

    @BindView(R.id.button_back)
    MaterialFancyButton buttonBack;

    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;

    @BindView(R.id.tvNewTask)
    TextView tvNewTask;

    @BindView(R.id.tvPriority)
    TextView tvPriority;

    @BindView(R.id.constraintAddTodo)
    ConstraintLayout constraintAddTodo;

    @BindView(R.id.tvTodoTitle)
    TextView tvTodoTitle;

    @BindView(R.id.color_seek_bar)
    ColorSeekBar colorSeekBar;

    @BindView(R.id.tvColor)
    TextView tvColor;

    @BindView(R.id.spinnerPriority)
    Spinner spinnerPriority;

    /**
     * Last notification id handed out. initForm loads it from preferences (42 when none is
     * stored), and it is written back after every increment.
     */
    int reminderId;
    String taskText;
    /**
     * Set by loadTodoFromIntent when the intent names a sub-task to update, so saveTodo updates
     * editingTodo instead of inserting newTodo. It is never reset, so repeated saves keep updating
     * the same row.
     */
    Boolean isEditing;
    /**
     * Both flags must be true before saveTodo schedules a reminder. Each is set only by its own
     * dialog's callback, and neither is cleared after saving.
     */
    Boolean timeSelected;
    Boolean dateSelected;

    int selectedHour;
    int selectedMinute;
    int selectedYear;
    /**
     * Zero-based month as DatePickerDialog delivers it. It is passed unchanged to Reminder and to
     * Calendar.set, which uses the same 0 to 11 range.
     */
    int selectedMonth;
    int selectedDay;
    int currentYear;
    int currentMonth;
    int currentDay;

    Slot newTodo;
    Slot editingTodo;

    String colorHex;
    /**
     * 1, 2 or 3 once the spinner reports a selection, and 0 until then.
     */
    int priority;
    Card parentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub_todo);
        ButterKnife.bind(this);
        // initForm reads the id counter and sets a spinner adapter, which setSelection in
        // loadTodoFromIntent relies on. The title line needs parentGroup, so it must come after
        // loadTodoFromIntent.
        initForm();
        // The dark theme's new spinner adapter would reset the priority loadTodoFromIntent selects.
        applyTheme();
        loadTodoFromIntent();
        tvTodoTitle.setText(getResources().getString(R.string.for2d)+ parentGroup.getName());
    }

    /**
     * Only turning the switch on does anything. Turning it off, including the setChecked(false) at
     * the end of saveTodo, leaves the stored time and date as they are.
     */
    @OnCheckedChanged(R.id.remind_me)
    public void onCheckedchanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            // Today's date and time seed both dialogs, so an untouched dialog starts on the
            // current moment.
            Calendar mcurrentTime = Calendar.getInstance();
            currentYear = mcurrentTime.get(Calendar.YEAR);
            currentMonth = mcurrentTime.get(Calendar.MONTH);
            currentDay = mcurrentTime.get(Calendar.DAY_OF_MONTH);
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            // A 24-hour dialog. On confirm it stores the time, takes the next id from the counter,
            // commits it, and writes it to newTodo through updateSubTodo.
            mTimePicker = new TimePickerDialog(AddSubTodoActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    AddSubTodoActivity.this.selectedHour = selectedHour;
                    AddSubTodoActivity.this.selectedMinute = selectedMinute;
                    timeSelected = true;
                    reminderId++;
                    App.getPreferences().edit().putInt(App.notificationIdKey, reminderId).commit();
                    newTodo.setNotificationId(reminderId);
                    App.getDatabase().updateSubTodo(newTodo);
                }
            }, hour, minute, true);
            mTimePicker.show();
            // Both dialogs are shown together. Cancelling either one leaves its flag as it was, so
            // a first-time cancel means no reminder is scheduled on save.
            DatePickerDialog datePickerDialog = new DatePickerDialog(AddSubTodoActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    selectedYear = year;
                    selectedMonth = month;
                    selectedDay = dayOfMonth;
                    dateSelected = true;
                }
            }, currentYear, currentMonth, currentDay);
            datePickerDialog.show();
        }

    }


    /**
     * Resets the per-form state and builds the default priority adapter with three entries.
     * spinnerItemSelected maps their positions 0, 1 and 2 to priorities 1, 2 and 3.
     */
    public void initForm(){

        priority = 0;
        newTodo = new Slot();
        isEditing = false;
        timeSelected = false;
        dateSelected = false;
        reminderId = App.getPreferences().getInt(App.notificationIdKey, 42);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int color) {
                // Drops the alpha byte and keeps RGB as six hex digits. For example, 0xFF3498DB
                // becomes "#3498DB". A new sub-task has no colour until then.
                colorHex = String.format("#%06X", (0xFFFFFF & color));
            }
        });
        String[] items = new String[]{
                getResources().getString(R.string.faible),
                getResources().getString(R.string.moyen),
                getResources().getString(R.string.haut)
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        spinnerPriority.setAdapter(adapter);
    }

    /**
     * Recolours the form only when a theme other than the classic one is stored, because classic
     * is the default read when none is stored.
     */
    public void applyTheme(){

        if (!App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue).equals(App.classicThemeValue) ){

            constraintAddTodo.setBackgroundColor(Color.parseColor("#34495e"));
            tvNewTask.setTextColor(Color.WHITE);
            remindMe.setTextColor(Color.WHITE);
            tvTodoTitle.setTextColor(Color.WHITE);
            tvPriority.setTextColor(Color.WHITE);
            editTextTask.setTextColor(Color.WHITE);
            editTextTask.setHintTextColor(Color.WHITE);
            tvColor.setTextColor(Color.WHITE);
            // Adjusting Spinner
            String[] items = new String[]{
                    getResources().getString(R.string.faible),
                    getResources().getString(R.string.moyen),
                    getResources().getString(R.string.haut)
            };

            // Same three items in the same order as in initForm, so spinner positions keep mapping
            // to the same priorities.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, items);
            spinnerPriority.setAdapter(arrayAdapter);
            spinnerPriority.setPopupBackgroundResource(android.R.color.black);

            // mutate gives the field its own copy of the background drawable, so the white tint
            // does not spread to other views that share it.
            editTextTask.getBackground().mutate().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        }
    }


    /**
     * After the default back handling, reopens SubToDoActivity for the parent card with the slide
     * animation. finish runs before the new activity starts.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(this, SubToDoActivity.class);
        intent.putExtra("subTodoId", parentGroup.getLinkId());
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        startActivity(intent);
    }

    @OnClick({R.id.button_back, R.id.button_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same return as a back press, but without the custom transition.
            case R.id.button_back:
                finish();
                Intent intent = new Intent(this, SubToDoActivity.class);
                intent.putExtra("subTodoId", parentGroup.getLinkId());
                startActivity(intent);
                break;
            case R.id.button_create:
                saveTodo();
                break;
        }
    }

    @OnItemSelected(R.id.spinnerPriority)
    public void spinnerItemSelected(Spinner spinner, int position){

        // A position outside 0 to 2 leaves priority unchanged.
        switch (position){
            case 0:
                priority = 1;
                break;
            case 1:
                priority = 2;
                break;
            case 2:
                priority = 3;
                break;
        }

    }

    /**
     * A nonzero "updateSubTodo" extra selects edit mode for that sub-task id. Otherwise the
     * "idTodo" extra (0 when absent) names the parent card for a new sub-task.
     */
    private void loadTodoFromIntent() {
        Intent intent = getIntent();
        if (intent.getIntExtra("updateSubTodo",0) != 0 ){
            buttonCreate.setText(R.string.updating);
            editingTodo = App.getDatabase().getSubTodo(getIntent().getIntExtra("updateSubTodo", 0));
            editTextTask.setText(editingTodo.getName());
            // The colour is kept unless the bar is moved.
            colorHex = editingTodo.getColor();
            parentGroup = App.getDatabase().getParentTodo(editingTodo.getTodoId());
            tvNewTask.setText(getResources().getString(R.string.updateSubTask));
            isEditing = true;
            // Maps a stored priority of 1 to 3 back to positions 0 to 2. Any other value leaves
            // the spinner where it is.
            switch (editingTodo.getPriority()){
                case 1 :
                    spinnerPriority.setSelection(0);
                    break;
                case 2 :
                    spinnerPriority.setSelection(1);
                    break;
                case 3 :
                    spinnerPriority.setSelection(2);
                    break;
            }

        }
        else{
            parentGroup = App.getDatabase().getTodo(getIntent().getIntExtra("idTodo", 0));
        }
    }

    /**
     * Requires at least one character of text, else it shows an error toast. There are four paths:
     * reminder on or off, crossed with edit or new. With the reminder on, editing saves name and
     * priority but not colour, and a new sub-task always takes a fresh id even if no date or time
     * was chosen. With it off, name, colour and priority are saved and no id is touched.
     */
    public void saveTodo(){
        if (editTextTask.getText().length() >= 1) {
            if (remindMe.isChecked()) {
                        if (isEditing) {
                            taskText = editTextTask.getText().toString();
                            editingTodo.setName(taskText);
                            editingTodo.setPriority(priority);
                            editingTodo.setNotificationId(editingTodo.getNotificationId());
                            App.getDatabase().updateSubTodo(editingTodo);

                            if (timeSelected && dateSelected) {
                                // Example: with the counter at 42, id 43 is committed, stored on
                                // the sub-task, and used to schedule the reminder.
                                reminderId++;
                                App.getPreferences().edit().putInt(App.notificationIdKey, reminderId).commit();
                                // The old reminder row, found by the notificationId stored on the
                                // sub-task, is deleted and the notificationId takes the new id.
                                App.getDatabase().deleteReminder(editingTodo.getNotificationId());
                                editingTodo.setNotificationId(reminderId);
                                App.getDatabase().updateSubTodo(editingTodo);
                                scheduleReminder(reminderId, taskText, selectedHour, selectedMinute);
                            }
                        } else {
                            taskText = editTextTask.getText().toString();
                            // The id is consumed and committed before the insert, whether or not a
                            // reminder ends up scheduled.
                            reminderId = reminderId+1;
                            App.getPreferences().edit().putInt(App.notificationIdKey, reminderId).commit();
                            newTodo.setNotificationId(reminderId);
                            newTodo.setName(taskText);
                            newTodo.setPriority(priority);
                            newTodo.setTodoId(parentGroup.getLinkId());
                            newTodo.setColor(colorHex);
                            App.getDatabase().insertSubTodo(newTodo);

                            if (timeSelected && dateSelected) {
                                scheduleReminder(reminderId, taskText, selectedHour, selectedMinute);
                            }
                        }
                // Unchecking means the next reminder needs the switch toggled again, which reopens
                // both dialogs.
                remindMe.setChecked(false);

            } else {
                if (isEditing){
                    taskText = editTextTask.getText().toString();
                    editingTodo.setName(taskText);
                    editingTodo.setColor(colorHex);
                    editingTodo.setPriority(priority);
                    App.getDatabase().updateSubTodo(editingTodo);
                }
                else{
                    taskText = editTextTask.getText().toString();
                    newTodo.setName(taskText);
                    newTodo.setColor(colorHex);
                    newTodo.setPriority(priority);
                    newTodo.setTodoId(parentGroup.getLinkId());
                    App.getDatabase().insertSubTodo(newTodo);
                }
            }
            // The next new sub-task starts from a fresh slot.
            newTodo = new Slot();
            // The toast depends only on the mode, and the form stays open for another entry.
            if (isEditing) {
                App.showInfoToast(getResources().getString(R.string.update_ok));
            }
            else {
                App.showSuccessToast(getResources().getString(R.string.TodoAddWithSuccess));
            }
        }
        else{
            App.showErrorToast(getResources().getString(R.string.todo_length_name));
        }
    }

    private void scheduleReminder(int id, String text, int hour, int minute){

        if (timeSelected && dateSelected){

            // write reminder in database
            Reminder reminder = new Reminder();
            reminder.setText(text);
            reminder.setYear(selectedYear);
            reminder.setMonth(selectedMonth);
            reminder.setDay(selectedDay);
            reminder.setHour(hour);
            reminder.setMinute(selectedMinute);
            reminder.setAlarmId(reminderId);
            reminder.setStatus(1);
            reminder.setAppType("TODO");
            App.getDatabase().insertNotification(reminder);

            // programm reminder
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // clear zeroes every field, so after set the milliseconds stay 0 and the alarm lands
            // exactly on the chosen minute.
            calendar.clear();
            calendar.set(selectedYear, selectedMonth, selectedDay, hour, minute, 00);
            Intent alarmIntent = new Intent(this, AlarmReceiverDatabase.class);
            alarmIntent.putExtra("Texte", text);
            alarmIntent.putExtra("Id", id);
            // Using the id as the request code keeps each reminder's PendingIntent distinct.
            // Reusing an id updates the extras of the earlier one instead of creating a second.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) (this.getSystemService(Context.ALARM_SERVICE));
            // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device when that
            // time passes.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            App.showSuccessToast(getString(R.string.reminderProgrammed));

        }else{
            App.showInfoToast(getString(R.string.pleaseEnterDateHour));
        }
    }
    }
