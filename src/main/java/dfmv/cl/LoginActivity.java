/*
 * Login screen with email and password fields and two buttons handled by one click method. The
 * create-account button checks only that both fields hold non-whitespace text, and shows either
 * the SuccessAccount or the PassMail message through Toasty. The registration button closes this
 * screen and opens NewAccountActivity.
 */
package dfmv.cl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import es.dmoral.toasty.Toasty;

public class LoginActivity extends AppCompatActivity
{
    @BindView(R.id.etMail) EditText etMail;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.btCreateAccount) MaterialFancyButton btCreateAccount;
    @BindView(R.id.btnRegistration) Button btnRegistration;
    String password;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


    }

    /**
     * Both button ids reach this method through the debounced listeners set up in
     * LoginActivity_ViewBinding. The switch on the view id chooses the action.
     */
    @OnClick({R.id.btCreateAccount, R.id.btnRegistration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btCreateAccount:

                email = etMail.getText().toString();
                password = etPassword.getText().toString();

                // trim() makes input made only of spaces count as empty. Example: an email of "  "
                // with any password takes the else branch.
                if(email.trim().length() > 0 && password.trim().length() > 0)
                {

                    Toasty.success(LoginActivity.this,getResources().getString(R.string.SuccessAccount),Toast.LENGTH_SHORT,true).show();
                }
                else
                {

                    Toasty.error(LoginActivity.this,getResources().getString(R.string.PassMail),Toast.LENGTH_SHORT,true).show();

                }


                break;
            case R.id.btnRegistration:

                // finish() runs first, so this screen is removed rather than left under
                // NewAccountActivity.
                finish();
                startActivity(new Intent(LoginActivity.this,NewAccountActivity.class));

                break;
        }
    }
}
