/*
 * Binds LoginActivity's fields and connects both buttons to its onViewClicked through
 * DebouncingOnClickListener. unbind clears the fields and removes those listeners. The two button
 * views are also kept in this object's own fields, so unbind can still reach them after the
 * target's fields are nulled.
 */
package dfmv.cl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View createAccountView;
    private View registrationView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        View view;
        // Each button view is looked up once with findRequiredView, then passed to Utils.b for the
        // typed field. The same View instance therefore gets both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btCreateAccount, "field 'btCreateAccount' and method 'onViewClicked'");
        target.btCreateAccount = Utils.castView(view, R.id.btCreateAccount, "field 'btCreateAccount'", MaterialFancyButton.class);
        createAccountView = view;
        // target is final so the anonymous listener can capture it. Clicks pass through
        // DebouncingOnClickListener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegistration, "field 'btnRegistration' and method 'onViewClicked'");
        target.btnRegistration = Utils.castView(view, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
        registrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMail = null;
        target.etPassword = null;
        target.btCreateAccount = null;
        target.btnRegistration = null;

        // Removing the listeners stops the views from holding anonymous classes that reference the
        // activity.
        createAccountView.setOnClickListener(null);
        createAccountView = null;
        registrationView.setOnClickListener(null);
        registrationView = null;
    }
}
