package dfmv.cl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dfmv.cl.Class.Book;
import dfmv.cl.Class.Routine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shown when a routine succeeds (counterpart of FailActivity): the routine is marked done for
 * today and the trophy given in "trophyId", if any, is unlocked. The button goes back Home.
 */
public class SuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        findViewById(R.id.btBackHome).setOnClickListener(v -> onBackPressed());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // done today, the way InAppWorkActivity marks a simple routine ("Mon", ...)
            Routine routine = App.getDatabase().getActivity(extras.getInt(App.activityIdKey));
            routine.setLastUpdate(new SimpleDateFormat("EE", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
            routine.setDone(1);
            App.getDatabase().updateRoutine(routine);

            if (extras.containsKey("trophyId")) {
                Book trophy = App.getDatabase().getBook(extras.getInt("trophyId"));
                trophy.setCount(1);
                App.getDatabase().updateBook(trophy);
                ((TextView) findViewById(R.id.tvTrophy)).setText(trophy.getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }
}
