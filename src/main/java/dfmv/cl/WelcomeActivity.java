/*
 * Collects the user's name, stores it trimmed in preferences and moves on to GoalsChoiceCategory,
 * or shows the Fields toast while the field is empty.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Asks the user's name, stores it under App.userNameKey and goes on to the goal choice.
 */
public class WelcomeActivity extends AppCompatActivity {

    EditText etName;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        etName = findViewById(R.id.etName);
        findViewById(R.id.btNext).setOnClickListener(v -> onViewClicked());

        // GuideActivity sends a hint when the name is still missing.
        String help = getIntent().getStringExtra("HelpUser");
        if (help != null)
            App.showInfoToast(help);
    }

    public void onViewClicked() {
        if (App.isEmpty(etName)) {
            App.showErrorToast(getResources().getString(R.string.Fields));
            return;
        }
        // The name is trimmed before saving, so "  abc " is stored as "abc"; commit writes it
        // synchronously before the activity finishes.
        App.getPreferences().edit().putString(App.userNameKey, etName.getText().toString().trim()).commit();
        // Finishing first keeps this screen out of the back stack.
        finish();
        startActivity(new Intent(this, GoalsChoiceCategory.class));
    }
}
