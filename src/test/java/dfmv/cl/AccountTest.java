/*
 * Robolectric tests that start LoginActivity and NewAccountActivity directly and check the toast
 * left by each button click, as well as the move from login to account creation.
 */
package dfmv.cl;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static dfmv.cl.ProgressTabTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and new account (J58): nothing opens them, so they are started directly. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginChecksBothFieldsAndLeadsToNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etMail.setText("lea@mail.fr");
        // A password made only of spaces counts as missing and gives the PassMail toast.
        login.etPassword.setText("  ");
        click(login.btCreateAccount);
        assertEquals(app.getString(R.string.PassMail), ShadowToast.getTextOfLatestToast());
        login.etPassword.setText("secret");
        click(login.btCreateAccount);
        assertEquals(app.getString(R.string.SuccessAccount), ShadowToast.getTextOfLatestToast());

        // The registration button finishes the login screen and starts NewAccountActivity.
        click(login.btnRegistration);
        assertTrue(login.isFinishing());
        assertEquals(NewAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAccountChecksFieldsMailThenRepeatedPassword() {
        NewAccountActivity account = Robolectric.buildActivity(NewAccountActivity.class).setup().get();
        // Each row holds the mail, the password, the repeated password and the name of the
        // expected string. The rows cover a blank repeat, a mail with no dot after @, a repeat
        // with a trailing space, and an accepted mixed-case mail. One activity serves all rows, so
        // each click's toast is read before the next row.
        String[][] cases = {
                {"lea@mail.fr", "secret", " ", "Fields"},
                {"lea@mail", "secret", "secret", "IncorrectMail"},
                {"lea@mail.fr", "secret", "secret ", "NotSamePassword"},
                {"Lea.B@Mail.fr", "secret", "secret", "SuccessAccount"}};
        for (String[] entry : cases) {
            account.etMail.setText(entry[0]);
            account.etPassword.setText(entry[1]);
            account.etRepeatPassword.setText(entry[2]);
            click(account.btCreateAccount);
            // getIdentifier turns the row's string name into its resource id; the assertion
            // message names the mail and the repeat of a failing row.
            int message = app.getResources().getIdentifier(entry[3], "string", app.getPackageName());
            assertEquals(entry[0] + " / " + entry[2], app.getString(message), ShadowToast.getTextOfLatestToast());
        }
    }
}
