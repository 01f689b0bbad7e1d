/*
 * Screen for creating a to-do card or editing an existing one, with a priority, a colour and an
 * optional timed reminder. onCreate binds the views, sets defaults, applies the theme and then
 * loads the card named by the "updateTodo" extra, which puts every later save into edit mode.
 * Widget callbacks fill shared fields (priorityLevel, colorHex, the alarm date and time,
 * reminderSet). saveTask reads those fields when the create button is pressed and writes the card.
 * When a time was picked, it also writes a Reminder row and sets an exact alarm. The link and
 * notification counters live in the app preferences and are incremented and committed before each
 * use, so ids carry on across launches.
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
import android.view.animation.AnimationUtils;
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
import dfmv.cl.Class.Card;
import dfmv.cl.Class.Reminder;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Calendar;

public class AddToDoActivity extends AppCompatActivity {

    @BindView(R.id.button_back)
    MaterialFancyButton buttonBack;

    @BindView(R.id.editText_task)
    EditText editTextTask;

    @BindView(R.id.remind_me)
    Switch remindMe;

    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;

    @BindView(R.id.tvNewTask)
    TextView tvNewTask;

    @BindView(R.id.constraintAddTodo)
    ConstraintLayout constraintAddTodo;

    @BindView(R.id.tvPriority)
    TextView tvPriority;

    @BindView(R.id.color_seek_bar)
    ColorSeekBar colorSeekBar;

    @BindView(R.id.tvColor)
    TextView tvColor;

    @BindView(R.id.spinnerPriority)
    Spinner spinnerPriority;


    /**
     * reminderId mirrors the notificationIdKey counter and is loaded at the end of onCreate;
     * nextLinkId mirrors lastIdTodoLinkKey. Both are incremented before being saved, so the stored
     * value is the last id handed out.
     */
    int reminderId, nextLinkId;
    private String dateText;
    String taskText,
            colorHex;
    /**
     * newTask is the card built for the next insert; editingTask is assigned only in
     * loadTaskForUpdate and stays null on a new-card screen.
     */
    Card newTask, editingTask;
    /**
     * Boxed Booleans, so initDefaults must set them before anything reads them; reminderSet turns
     * true only when the time picker is confirmed.
     */
    Boolean reminderSet, isUpdate;
    /**
     * The alarm fields hold the reminder's moment with a zero-based month, as Calendar and
     * DatePicker use; the default fields hold the day the switch was turned on and become the
     * card's saved date. priorityLevel starts at 0 and becomes 1 to 3 once the spinner reports a
     * selection.
     */
    int alarmYear, alarmMonth, alarmDay, alarmHour, alarmMinute, defaultYear, defaultMonth, defaultDay, priorityLevel;


    //Methodes

    private void initDefaults(){
        // Runs from onCreate after ButterKnife.bind because it configures bound views. With no
        // lastIdTodoLinkKey stored, nextLinkId starts at 1 and the first saved card gets link id
        // 2.
        priorityLevel=0;
        reminderSet=false;
        isUpdate=false;
        newTask=new Card();
        nextLinkId = App.getPreferences()
                .getInt(App.lastIdTodoLinkKey,1);

        //Configuration de la colorSeekBar

        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i) {

                // Masks off the alpha byte so the result is always six hex digits, for example
                // 0xFF3366CC gives "#3366CC". A new task has no colour until then.
                colorHex=String.format("#%06X", (0xFFFFFF & i));
            }
        });

        // Spinner positions 0, 1 and 2 show these three labels and map, through
        // spinnerItemSelected, to priorities 1, 2 and 3.
        String[] priorities={
                getResources().getString(R.string.faible),
                getResources().getString(R.string.moyen),
                getResources().getString(R.string.haut)};
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,priorities);
        spinnerPriority.setAdapter(adapter);

    }

    /**
     * Builds the trigger time from the alarm date fields plus the given hour and minute, then sets
     * an alarm that broadcasts to AlarmReceiverDatabase with the text and id as extras.
     */
    private void  scheduleAlarm(int notificationId, String reminderText, int hourReminder, int minuteReminder) //Programmation du rappel
    {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());
        // clear() wipes the current time so no milliseconds or leftover fields leak into the alarm
        // time. alarmYear, alarmMonth and alarmDay hold today unless the date picker was confirmed.
        calendar.clear();
        // Seconds are set to 0, so a reminder picked for 14:30 fires at 14:30:00 on the picked
        // day.
        calendar.set(alarmYear, alarmMonth, alarmDay, hourReminder, minuteReminder,0);

        final Intent alarmIntent = new Intent(this, AlarmReceiverDatabase.class);
        alarmIntent.putExtra("Texte",reminderText);
        alarmIntent.putExtra("Id",notificationId);

        // The notification id doubles as the request code, so each reminder id gets its own
        // PendingIntent; with FLAG_UPDATE_CURRENT, reusing an id replaces the extras of the
        // existing one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this,notificationId,alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager=(AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device; setExact asks for the precise
        // time, not a batched window.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }

    /**
     * Edit mode starts only when the "updateTodo" extra is non-zero; 0 is the default and means a
     * new card.
     */
    private void loadTaskForUpdate(){
        Intent  intent = getIntent();
        int i =intent.getIntExtra("updateTodo",0);
        if( i !=0 )
        {
            buttonCreate.setText(R.string.updateTask);
            tvNewTask.setText(getResources().getString(R.string.UpdateTodo));
            isUpdate = true;

            // The extra is read again with the same default, so the fetched card is the one the id
            // i names.
            editingTask= App.getDatabase().getTodo(getIntent().getIntExtra("updateTodo",0));
            // Stored priorities 1, 2 and 3 select positions 0, 1 and 2, the reverse of
            // spinnerItemSelected; priority 0 leaves the spinner where it is.
            if(editingTask.getPriority()!=0){
                switch (editingTask.getPriority()){
                    case 1:spinnerPriority.setSelection(0);
                        break;
                    case 2:spinnerPriority.setSelection(1);
                        break;
                    case 3:spinnerPriority.setSelection(2);
                        break;
                }
            }
            editTextTask.setText(editingTask.getName());
            // The colour is kept unless the bar is moved.
            colorHex = editingTask.getColor();
            // Moves the cursor after the loaded name so typing continues it.
            editTextTask.setSelection(editTextTask.getText().length());
            if (editingTask.getNotificationId()!=0){

                App.getDatabase().getReminder(editingTask.getNotificationId());

            }


        }
    }

    /**
     * Saves the card on every press that has non-empty text. nextLinkId is bumped and persisted
     * before the branch, even in edit mode.
     */
    public void saveTask()
    {
        // Text made only of spaces passes, since the check tests the length and does not trim.
        if (editTextTask.getText().length() >= 1) {
            nextLinkId++;
            App.getPreferences().edit().putInt(App.lastIdTodoLinkKey, nextLinkId).commit();
            Reminder newReminder;

            // The switch state picks the branch: when checked, the date and time fields are saved
            // too; when unchecked, only the name, priority and colour are written.
            if (remindMe.isChecked())
            {
                //Si l'appel est en mode mise à jour

                if (isUpdate) {
                    taskText = editTextTask.getText().toString();

                    editingTask.setName(taskText);
                    // The card takes defaultYear, defaultMonth and defaultDay, the day the switch
                    // was last turned on, while the reminder below uses the alarm date, which
                    // differs if another day was picked.
                    editingTask.setYear(defaultYear);   //sauvegarde de la date
                    editingTask.setMonth(defaultMonth);
                    editingTask.setDay(defaultDay);
                    if (reminderSet) {
                        // The old reminder is dropped and the card takes a new notification id,
                        // the one the new reminder below is stored under.
                        App.getDatabase().deleteReminder(editingTask.getNotificationId());
                        reminderId++;
                        App.getPreferences().edit().putInt(App.notificationIdKey, reminderId).commit();
                        editingTask.setNotificationId(reminderId);
                    }
                    // alarmHour and alarmMinute hold whatever the time picker last set (0 before
                    // any pick) and are written even when reminderSet is false.
                    editingTask.setHour(alarmHour);       //sauvegarde de l'heure de rappel
                    editingTask.setMinute(alarmMinute);
                    editingTask.setPriority(priorityLevel);
                    editingTask.setColor(colorHex);
                    App.getDatabase().updateTodo(editingTask);

                    if (reminderSet) {
                        newReminder = new Reminder();
                        newReminder.setText(taskText);
                        newReminder.setYear(alarmYear);
                        newReminder.setMonth(alarmMonth);
                        newReminder.setDay(alarmDay);
                        newReminder.setHour(alarmHour);
                        newReminder.setMinute(alarmMinute);
                        newReminder.setNotificationId(reminderId);
                        newReminder.setStatus(1);
                        newReminder.setType("TODO");
                        App.getDatabase().insertNotification(newReminder);
                        scheduleAlarm(reminderId, taskText, alarmHour, alarmMinute);
                    }
                }

                else {
                    taskText = editTextTask.getText().toString();
                    // A new card with the switch on always takes a fresh notification id, even
                    // when no time was picked and no reminder row is written under it.
                    reminderId++;
                    App.getPreferences().edit().putInt(App.notificationIdKey, reminderId).commit();
                    newTask.setStatus("0");
                    newTask.setName(taskText);
                    newTask.setYear(defaultYear);
                    newTask.setMonth(defaultMonth);
                    newTask.setDay(defaultDay);
                    newTask.setHour(alarmHour);
                    newTask.setMinute(alarmMinute);
                    newTask.setNotificationId(reminderId);
                    // The link id is the value nextLinkId reached at the top of this method.
                    newTask.setLinkId(nextLinkId);
                    newTask.setColor(colorHex);
                    newTask.setPriority(priorityLevel);
                    App.getDatabase().addTodo(newTask);

                    if (reminderSet) {
                        newReminder = new Reminder();
                        newReminder.setText(taskText);
                        newReminder.setYear(alarmYear);
                        newReminder.setMonth(alarmMonth);
                        newReminder.setDay(alarmDay);
                        newReminder.setHour(alarmHour);
                        newReminder.setMinute(alarmMinute);
                        newReminder.setNotificationId(reminderId);
                        newReminder.setStatus(1);
                        newReminder.setType("TODO");
                        App.getDatabase().insertNotification(newReminder);
                        scheduleAlarm(reminderId, taskText, alarmHour, alarmMinute);
                    }
                }
                // Turning the switch off calls onCheckedchanged with false, which does nothing, so
                // the pickers do not reopen; reminderSet and the alarm fields keep their values.
                remindMe.setChecked(false);
            }
            else {
                if (isUpdate) {
                    taskText = editTextTask.getText().toString();

                    // The card's date, time and notification id stay as they were stored.
                    editingTask.setName(taskText);
                    editingTask.setPriority(priorityLevel);
                    editingTask.setColor(colorHex);
                    App.getDatabase().updateTodo(editingTask);
                }

                else {
                    taskText = editTextTask.getText().toString();
                    newTask.setStatus("0");
                    newTask.setName(taskText);
                    newTask.setLinkId(nextLinkId);
                    newTask.setColor(colorHex);
                    newTask.setPriority(priorityLevel);
                    App.getDatabase().addTodo(newTask);
                }
            }
            // The next new task starts from a fresh card.
            newTask = new Card();

            // The toast follows the mode, not the branch that saved.
            if (isUpdate)
                App.showInfoToast(getResources().getString(R.string.update_ok));
            else
                App.showSuccessToast(getResources().getString(R.string.TodoAddWithSuccess));

        } else
            App.showErrorToast(getResources().getString(R.string.todo_length_name));
    }

    /**
     * Any theme other than classic gets the dark palette. The spinner adapter is rebuilt with a
     * white-text layout, which resets the selection, so this runs before loadTaskForUpdate.
     */
    public void applyTheme(){
        // The key defaults to the classic value, so a missing preference keeps the layout's own
        // colours.
        if(!App.getPreferences()
                .getString(App.globalThemeKey,App.classicThemeValue).equals(App.classicThemeValue) ){
            constraintAddTodo.setBackgroundColor(Color.parseColor("#34495e"));
            tvNewTask.setTextColor(Color.WHITE);
            remindMe.setTextColor(Color.WHITE);
            editTextTask.setTextColor(Color.WHITE);
            editTextTask.setHintTextColor(Color.WHITE);
            tvColor.setTextColor(Color.WHITE);
            tvPriority.setTextColor(Color.WHITE);
            String[] priorities={
                    getResources().getString(R.string.faible),
                    getResources().getString(R.string.moyen),
                    getResources().getString(R.string.haut)};
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.spinner_item,priorities);
            spinnerPriority.setAdapter(adapter);
            spinnerPriority.setPopupBackgroundResource(android.R.color.black);

            // mutate() gives this EditText's background its own drawable state, so the white
            // filter does not tint other views that share the same drawable.
            editTextTask.getBackground().mutate().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        startActivity(new Intent(AddToDoActivity.this, ToDoActivity.class));
    }

    @OnCheckedChanged(R.id.remind_me)
    public void onCheckedchanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch-on resets both the default and the alarm dates to today and opens both
        // pickers; switching off changes nothing here.
        if (isChecked)
        {
            Calendar calendar = Calendar.getInstance();

            defaultYear = calendar.get(Calendar.YEAR);
            defaultMonth = calendar.get(Calendar.MONTH);
            defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
            // A cancelled date picker leaves the reminder on today, the date it opens on.
            alarmYear = defaultYear;
            alarmMonth = defaultMonth;
            alarmDay = defaultDay;

            // The time picker opens at the current hour and minute in 24-hour mode.
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);

            final int minute = calendar.get(Calendar.MINUTE);


            final TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                    reminderSet = true;

                    alarmHour = hourOfDay;
                    alarmMinute = minuteOfHour;

                }
            }, hour, minute, true);

            timePickerDialog.show();

            // Shown after the time picker, so the date dialog appears above it; both only write
            // fields that saveTask reads later.
            final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // month is zero-based, so the text adds 1 for display, while the alarm fields
                    // keep the zero-based value that Calendar.set expects.
                    String dayMonth = dayOfMonth + "-" + (month + 1) + "-" + year;
                    dateText = dayMonth;
                    alarmYear = year;
                    alarmMonth = month;
                    alarmDay = dayOfMonth;

                }
            }, defaultYear, defaultMonth, defaultDay);

            datePickerDialog.show();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_do);
        // Views must be bound before initDefaults, applyTheme and loadTaskForUpdate use them.
        ButterKnife.bind(this);
        initDefaults();
        applyTheme();
        loadTaskForUpdate();
        tvPriority.startAnimation(AnimationUtils.loadAnimation(this,R.anim.annim1));
        spinnerPriority.startAnimation(AnimationUtils.loadAnimation(this,R.anim.annim1));
        tvColor.startAnimation(AnimationUtils.loadAnimation(this,R.anim.annim1));
        colorSeekBar.startAnimation(AnimationUtils.loadAnimation(this,R.anim.annim1));
        editTextTask.startAnimation(AnimationUtils.loadAnimation(this,R.anim.annim1));
        remindMe.startAnimation(AnimationUtils.loadAnimation(this,R.anim.annim1));


        // Read last; saveTask reads it on a later click. With no stored value the default is 42,
        // so the first reminder id handed out is 43.
        reminderId = App.getPreferences()
                .getInt(App.notificationIdKey, 42);
    }


    @OnItemSelected(value = R.id.spinnerPriority, callback = OnItemSelected.Callback.ITEM_SELECTED)
    public void spinnerItemSelected(Spinner spinner, int position) {
        // Position 0 becomes priority 1, so the level is never 0 after a selection has been
        // reported.
        switch (position){
            case 0: priorityLevel=1;
                break;
            case 1: priorityLevel=2;
                break;
            case 2: priorityLevel=3;
                break;
        }

    }

    @OnClick({R.id.button_back, R.id.button_create})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.button_back:
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                startActivity(new Intent(AddToDoActivity.this, ToDoActivity.class));
                break;
            case R.id.button_create:
                saveTask();

                break;
        }
    }

}
