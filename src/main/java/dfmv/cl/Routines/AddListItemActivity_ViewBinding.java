/*
 * Binds AddListItemActivity's fields to its layout views and sends clicks on the create and back
 * buttons to the shared onViewClicked handler, which tells them apart by the clicked view's id.
 * The constructor keeps both clickable views so unbind can remove their listeners after clearing
 * every field. unbind works once and throws on a repeat call.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class AddListItemActivity_ViewBinding implements Unbinder {
  private AddListItemActivity target;

  private View viewBtCreateAccount;

  private View viewButtonBack;

  /**
   * Every lookup is required, so a missing id or a wrong view type makes ButterKnife throw as soon
   * as the screen binds.
   */
  public AddListItemActivity_ViewBinding(final AddListItemActivity target, View source) {
    this.target = target;

    target.tvNewTask = Utils.findRequiredViewAsType(source, R.id.tvNewTask, "field 'tvNewTask'", TextView.class);
    target.switchArchived = Utils.findRequiredViewAsType(source, R.id.switch_archived, "field 'switchArchived'", Switch.class);
    target.edItem = Utils.findRequiredViewAsType(source, R.id.ed_item, "field 'edItem'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btCreateAccount, "field 'btCreateAccount' and method 'onViewClicked'");
    target.btCreateAccount = Utils.castView(view,
        R.id.btCreateAccount, "field 'btCreateAccount'", MaterialFancyButton.class);
    viewBtCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the switch on getId in onViewClicked can pick the
        // create or back branch.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", MaterialFancyButton.class);
    viewButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.constraintAddItem = Utils.findRequiredViewAsType(source, R.id.constraintAddItem, "field 'constraintAddItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AddListItemActivity target = this.target;
    // target is set to null before the fields are cleared, so this check turns a second unbind
    // into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewTask = null;
    target.switchArchived = null;
    target.edItem = null;
    target.btCreateAccount = null;
    target.buttonBack = null;
    target.constraintAddItem = null;

    // Removing the listeners drops their references to the activity.
    viewBtCreateAccount.setOnClickListener(null);
    viewBtCreateAccount = null;
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
  }
}
