/*
 * Fills the BrainXplodeActivity view fields by id and routes clicks on both image buttons to its
 * onViewClicked. The constructor needs a view tree holding every bound id, because each lookup is
 * required. unbind then clears those fields and detaches the click listeners, and it may run only
 * once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class BrainXplodeActivity_ViewBinding implements Unbinder {
  private BrainXplodeActivity target;

  /**
   * These raw views are kept only so unbind can detach their listeners.
   */
  private View viewBtnAction;

  private View viewBtnExit;

  public BrainXplodeActivity_ViewBinding(final BrainXplodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvRandomInt = Utils.findRequiredViewAsType(source, R.id.tvRandomInt, "field 'tvRandomInt'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // The answer field is found under the etNbrLeplusEleve id but fills the etNbr field.
    target.etNbr = Utils.findRequiredViewAsType(source, R.id.etNbrLeplusEleve, "field 'etNbr'", EditText.class);
    target.buttonPass = Utils.findRequiredViewAsType(source, R.id.buttonPass, "field 'buttonPass'", MaterialFancyButton.class);
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tvTimeRemaining, "field 'tvTimeRemaining'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    viewBtnAction = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BrainXplodeActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRandomInt = null;
    target.tvInfo = null;
    target.etNbr = null;
    target.buttonPass = null;
    target.tvTimeRemaining = null;
    target.tvPoints = null;
    target.btnAction = null;
    target.btnExit = null;

    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
