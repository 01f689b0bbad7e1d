/*
 * Collects a free-running distance in kilometres and metres and marks the routine named by the
 * intent as personalized in the database. It then opens RunningActivity with the total distance in
 * metres. Nothing happens until the start button is tapped, and bad input only shows an error
 * toast.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Routine;
import dfmv.cl.App;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ConfigureFreeRunningActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editText)
    EditText metre;
    @BindView(R.id.editText2)
    EditText kilometre;
    @BindView(R.id.tvAndOr)
    TextView tvAndOr;
    @BindView(R.id.button_start)
    MaterialFancyButton buttonStart;
    /**
     * The parsed inputs and their sum in metres, set again on each valid tap.
     */
    int metres, kilometres, totalMetres;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_free_running);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_start)
    public void onViewClicked() {
        // Both fields must be filled with whole numbers that fit an int; anything else gets the
        // same error toast and leaves the routine untouched.
        if (metre.getText().toString().length() > 0 && kilometre.getText().toString().length() > 0) {
            try {
                // Kilometres are parsed first; if that fails, metres is not parsed and both fields
                // keep their earlier values.
                kilometres = Integer.parseInt(kilometre.getText().toString());
                metres = Integer.parseInt(metre.getText().toString());
            } catch (NumberFormatException e) {
                App.showErrorToast(getResources().getString(R.string.saisieIncorrect));
                return;
            }
            Bundle extras = getIntent().getExtras();
            // Bundle.getInt returns 0 when the id key is absent.
            Routine routine = App.getDatabase().getActivity(extras.getInt(App.activityIdKey));
            routine.setPersonalized(1);
            App.getDatabase().updateRoutine(routine);
            // Example: 2 km and 500 m give 2 * 1000 + 500 = 2500.
            totalMetres = kilometres * 1000 + metres;
            Intent i = new Intent(ConfigureFreeRunningActivity.this, RunningActivity.class);
            // RunningActivity receives the personalize flag, the distance in metres and the
            // routine id.
            i.putExtra("personalize", true);
            i.putExtra("distance", totalMetres);
            i.putExtra(App.activityIdKey, routine.getId());
            startActivity(i);
            // Finishing after the launch removes this form from the back stack.
            finish();
        } else {
            App.showErrorToast(getResources().getString(R.string.saisieIncorrect));
        }
    }
}
