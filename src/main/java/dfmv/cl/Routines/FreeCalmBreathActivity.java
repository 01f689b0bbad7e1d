/*
 * Sets up a free breathing session before it starts. onCreate fills the music spinner, the spinner
 * callback stores the chosen track name, and the remind-me switch opens a time picker whose hours
 * and minutes become the session length in minutes. The start button writes status 1 on the
 * routine named in the launching intent, saves it, and opens CalmBreathActivity with musicName and
 * meditationLength. If no picker is ever confirmed, the length stays at its initial 5. Users with
 * the limitedVersion preference get a shop prompt instead of the picker.
 */
package dfmv.cl.Routines;

import android.app.AlertDialog;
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
import dfmv.cl.ShopActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FreeCalmBreathActivity extends AppCompatActivity {

    @BindView(R.id.button_start)
    MaterialFancyButton buttonStart;
    @BindView(R.id.discoverCC)
    MaterialFancyButton discoverCC;


    @BindView(R.id.remind_me)
    Switch remindMe;

    Boolean reminderSet;
    /**
     * meditationLength is in minutes and starts at 5, so a session can begin even if the picker is
     * never confirmed.
     */
    int reminderHour, reminderMinute, meditationLength = 5;
    /**
     * Stays null until the spinner reports a selection through onItemSelected.
     */
    String musicName;

    @BindView(R.id.spinnnerMusic)
    Spinner spinnnerMusic;
    @BindView(R.id.tvChooseMusic)
    TextView tvChooseMusic;
    @BindView(R.id.tvtitle)
    TextView tvtitle;

    /**
     * The dialog cannot be cancelled, so the user must press a button. Only the positive button
     * leaves, opening ShopActivity; the negative one just closes the dialog.
     */
    public void showPremiumDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getResources().getString(R.string.accessMagasinPremium))
                .setTitle(getResources().getString(R.string.info))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel), (d, w) -> {
                })
                .setPositiveButton(getResources().getString(R.string.yes), (d, w) -> {
                    startActivity(new Intent(this, ShopActivity.class));
                });

        alert.create().show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // username is appended to the encouragement toast when the user declines to leave; "0042"
        // is used when no name is stored.
        String username = App.getPreferences().getString(App.userNameKey, "0042");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.exitActivity);
        builder.setTitle(R.string.exit);
        builder.setPositiveButton(R.string.Yes, (dialog, which) -> {
            // Finishing before opening HomeActivity keeps this setup screen off the back stack.
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        });
        builder.setNegativeButton(R.string.No, (dialog, which) -> App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username));
        builder.show();
    }

    @OnCheckedChanged(R.id.remind_me)
    public void onCheckedchanged(CompoundButton button, boolean state) {
        // The limitedVersion check runs on every toggle, on or off, so limited users see the shop
        // prompt even when switching the reminder off.
        if (!App.getPreferences().getBoolean("limitedVersion", false)) {
            // Switching off does nothing here; a length picked earlier stays in meditationLength.
            if (state) {

                final TimePickerDialog mTimePicker;
                // The picker opens at 0:10 in 24-hour mode. Its callback runs only when the user
                // confirms; cancelling keeps the previous length.
                mTimePicker = new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
                    reminderSet = true;
                    reminderHour = hourOfDay;
                    reminderMinute = minute;
                    // The picked time is read as a duration, not a clock time: 0 h 10 min gives
                    // 10, and 1 h 30 min gives 90.
                    meditationLength = hourOfDay * 60 + minute;
                }, 0, 10, true);

                mTimePicker.show();

            }
        } else {
            showPremiumDialog();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_calm_breath);
        ButterKnife.bind(this);

        // This order must match the cases in onItemSelected, which map positions 0, 1 and 2 back
        // to the same strings.
        String musics[] = {getResources().getString(R.string.douceurs), getResources().getString(R.string.beauty), getResources().getString(R.string.noMusic)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_settings_layout, musics);
        spinnnerMusic.setAdapter(adapter);
    }


    @OnItemSelected(R.id.spinnnerMusic)
    public void onItemSelected(Spinner spinner, int position) {

        // A position outside 0..2 leaves musicName unchanged.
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
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the id key is absent from the extras.
        Routine routine = App.getDatabase().getActivity(extras.getInt(App.activityIdKey));
        // The status change is stored before the next screen opens, so it is saved as soon as the
        // session starts.
        routine.setStatus(1);
        App.getDatabase().updateRoutine(routine);
        Intent myIntent = new Intent(this, CalmBreathActivity.class);
        myIntent.putExtra("personalize", true);
        myIntent.putExtra("musicMeditation", musicName);
        myIntent.putExtra("lengthMeditation", meditationLength);
        myIntent.putExtra(App.activityIdKey, routine.getId());
        this.startActivity(myIntent);
        // Finishing here means backing out of the session does not return to this setup screen.
        finish();
    }

    @OnClick(R.id.discoverCC)
    public void setDiscoverCC() {
        try {
            // Tries the market: URI first; if no activity can handle it, the
            // ActivityNotFoundException branch opens the same listing as an https page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.coherenceapp")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.coherenceapp")));
        }
    }
}
