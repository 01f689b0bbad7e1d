/*
 * Validates a sign-up form made of email, password and repeated password, and reports the outcome
 * as a toast. A button click runs onViewClicked, which only shows toasts. It checks, in order,
 * that all three fields are non-blank, that the email matches EMAIL_PATTERN, and that the two
 * passwords are equal, stopping at the first failure.
 */
package dfmv.cl;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import java.util.regex.Pattern;

public class NewAccountActivity extends AppCompatActivity {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    @BindView(R.id.btCreateAccount)
    MaterialFancyButton btCreateAccount;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etRepeatPassword)
    EditText etRepeatPassword;
    String mailText;
    String passwordText;
    String repeatPasswordText;

    public static boolean isValidEmail(String enteredEmail) {
        return EMAIL_PATTERN.matcher(enteredEmail).find();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onViewClicked() {
        mailText = etMail.getText().toString();
        passwordText = etPassword.getText().toString();
        repeatPasswordText = etRepeatPassword.getText().toString();

        if (mailText.trim().length() > 0 && passwordText.trim().length() > 0 && repeatPasswordText.trim().length() > 0) {
            if (isValidEmail(mailText)) {
                // Exact, case-sensitive comparison of the untrimmed strings.
                if (passwordText.equals(repeatPasswordText)) {
                    App.showSuccessToast(getResources().getString(R.string.SuccessAccount));
                } else {
                    App.showErrorToast(getResources().getString(R.string.NotSamePassword));
                }
            } else {
                App.showErrorToast(getResources().getString(R.string.IncorrectMail));
            }
        } else {
            App.showErrorToast(getResources().getString(R.string.Fields));
        }
    }
}
