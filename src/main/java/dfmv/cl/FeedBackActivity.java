/*
 * Checks that both form fields are filled, then hands the subject and message to a mail app
 * through an ACTION_SEND chooser, or shows an error toast when no app can take it; back only
 * finishes the activity.
 */
package dfmv.cl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Feedback form: subject and message are sent by e-mail through the user's mail app.
 */
public class FeedBackActivity extends AppCompatActivity {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btAdventure)
    MaterialFancyButton btSend;
    @BindView(R.id.tvFeedBack)
    TextView tvFeedBack;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.btBack)
    MaterialFancyButton btBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // editText holds the subject and editText2 the message; if either is empty, the method
        // stops here with the Fields toast.
        if (App.isEmpty(editText) || App.isEmpty(editText2)) {
            App.showErrorToast(getResources().getString(R.string.Fields));
            return;
        }

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle e-mail.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, editText.getText().toString());
        emailIntent.putExtra(Intent.EXTRA_TEXT, editText2.getText().toString());

        try {
            // When no activity can be started for the intent, ActivityNotFoundException is caught
            // and shown as the mailError toast instead of ending the app.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            App.showErrorToast(getResources().getString(R.string.mailError));
        }
    }

    public void back() {
        finish();
    }
}
