/*
 * Sets up a meditation session the same way as the calm-breathing screen, but without the
 * limited-version gate. The spinner stores musicName, and the remind-me switch opens a time picker
 * whose hours and minutes become meditationLength in minutes; confirming the picker sets
 * timeChosen. The start button proceeds only once timeChosen is true. It then saves status 1 on
 * the routine from the launching intent and opens MeditationActivity with the music, length and
 * routine id. Otherwise it shows a warning toast and stays on this screen.
 */
package dfmv.cl.Routines;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.App;
import dfmv.cl.Class.Routine;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FreeMeditationActivity extends AppCompatActivity {

    @BindView(R.id.button_start)
    MaterialFancyButton buttonStart;
    @BindView(R.id.discoverCC)
    MaterialFancyButton discoverCC;
    @BindView(R.id.remind_me)
    Switch remindMe;
    @BindView(R.id.tvtitle)
    TextView tvtitle;



    /**
     * timeChosen is a boxed Boolean, so onCreate must set it before any click; onViewClicked
     * unboxes it, and a null would throw.
     */
    Boolean timeChosen;
    /**
     * meditationLength has no initial value here, but the timeChosen gate stops the default 0 from
     * reaching MeditationActivity.
     */
    int reminderHour, reminderMinute, meditationLength;
    String musicName;


    @BindView(R.id.spinnnerMusic)
    Spinner spinnnerMusic;
    @BindView(R.id.tvChooseMusic)
    TextView tvChooseMusic;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        String username = App.getPreferences().getString(App.userNameKey, "0042");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitActivity);
        builder.setTitle(R.string.exit);
        builder.setPositiveButton(R.string.Yes, (dialog, which) -> {
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        });
        builder.setNegativeButton(R.string.No, (dialog, which) -> App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username));
        builder.show();
    }

    @OnCheckedChanged(R.id.remind_me)
    public void onCheckedchanged(CompoundButton button, boolean state) {
        // Turning the switch off does not clear timeChosen, so a length picked earlier still
        // allows starting.
        if (state) {
            final TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
                timeChosen = true;
                reminderHour = hourOfDay;
                reminderMinute = minute;
                // Confirming 0:25 gives 25 minutes and 2:00 gives 120; dismissing the picker
                // changes nothing.
                meditationLength = hourOfDay * 60 + minute;
            }, 0, 10, true);

            mTimePicker.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_meditation);
        ButterKnife.bind(this);
        // Set right after binding, before the user can press start, so the unboxing in
        // onViewClicked always sees a value.
        timeChosen = false;


        // This entry order must match onItemSelected's cases 0, 1 and 2.
        String musics[] = {getResources().getString(R.string.douceurs), getResources().getString(R.string.beauty), getResources().getString(R.string.noMusic)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_settings_layout, musics);
        spinnnerMusic.setAdapter(adapter);

    }


    @OnItemSelected(R.id.spinnnerMusic)
    public void onItemSelected(Spinner spinner, int position) {

        switch (position) {
            case 0:
                musicName = getResources().getString(R.string.douceurs);
                break;
            case 1:
                musicName = getResources().getString(R.string.beauty);
                break;
            case 2:
                musicName = getResources().getString(R.string.noMusic);
                break;
        }

    }

    @OnClick(R.id.button_start)
    public void onViewClicked() {
        // Without a confirmed picker, the toast is the only effect and the routine is left
        // untouched.
        if (timeChosen) {
            Bundle extras = getIntent().getExtras();
            Routine routine = App.getDatabase().getActivity(extras.getInt(App.activityIdKey));
            routine.setStatus(1);
            // The routine's new status is stored before MeditationActivity is opened.
            App.getDatabase().updateRoutine(routine);
            Intent myIntent = new Intent(this, MeditationActivity.class);
            myIntent.putExtra("personalize", true);
            myIntent.putExtra("musicMeditation", musicName);
            myIntent.putExtra("lengthMeditation", meditationLength);
            myIntent.putExtra(App.activityIdKey, routine.getId());
            this.startActivity(myIntent);
            // Finishing here means leaving the meditation does not return to this setup screen.
            finish();
        } else App.showInfoToast(getResources().getString(R.string.freeCalmBreathWarn));
    }

    @OnClick(R.id.discoverCC)
    public void setDiscoverCC() {
        try {
            // The market: URI is tried first; when nothing handles it, the https listing is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.coherenceapp")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.coherenceapp")));
        }
    }


}
