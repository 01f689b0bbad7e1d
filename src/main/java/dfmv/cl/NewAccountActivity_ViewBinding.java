/*
 * Fills a NewAccountActivity's three EditText fields and its create-account button from the given
 * root view and sends debounced button clicks to onViewClicked; unbind clears those fields and the
 * listener once and throws on a repeated call.
 */
package dfmv.cl;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class NewAccountActivity_ViewBinding implements Unbinder {
  private NewAccountActivity target;

  private View viewCreateAccount;

  public NewAccountActivity_ViewBinding(final NewAccountActivity target, View source) {
    this.target = target;

    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", EditText.class);
    // Throws IllegalStateException at bind time if btCreateAccount is missing or is not a
    // MaterialFancyButton.
    View view = Utils.findRequiredView(source, R.id.btCreateAccount, "field 'btCreateAccount' and method 'onViewClicked'");
    target.btCreateAccount = Utils.castView(view, R.id.btCreateAccount, "field 'btCreateAccount'", MaterialFancyButton.class);
    // Kept so unbind can remove the listener after the activity's field has been nulled.
    this.viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewAccountActivity target = this.target;
    if (target != null) {
      // Nulled first so that a second unbind reaches the exception below.
      this.target = null;

      target.etMail = null;
      target.etPassword = null;
      target.etRepeatPassword = null;
      target.btCreateAccount = null;

      // Removing the listener drops its reference to the activity.
      this.viewCreateAccount.setOnClickListener(null);
      this.viewCreateAccount = null;

      return;
    }

    throw new IllegalStateException("Bindings already cleared.");
  }
}
