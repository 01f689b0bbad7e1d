/*
 * Connects a MemoryRandomIntActivity to its layout. The constructor looks up nine required views
 * under source, casts each to its field type and stores it on the activity. The two answer buttons
 * send clicks to onViewClicked and the two image buttons to actionClic, each passing the clicked
 * view so the method can switch on its id. unbind clears all nine fields and the four listeners
 * and drops the target, so it works once per binding.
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

public class MemoryRandomIntActivity_ViewBinding implements Unbinder {
  private MemoryRandomIntActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewButtonNextNumber;

  private View viewButtonRedo;

  private View viewBtnAction;

  private View viewBtnExit;

  public MemoryRandomIntActivity_ViewBinding(final MemoryRandomIntActivity target, View source) {
    this.target = target;

    View view;
    target.tvRandomInt = Utils.findRequiredViewAsType(source, R.id.tvRandomInt, "field 'tvRandomInt'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // The field etNbr is filled from the view with id etNbrLeplusEleve. Because the names differ,
    // a layout change must keep that id.
    target.etNbr = Utils.findRequiredViewAsType(source, R.id.etNbrLeplusEleve, "field 'etNbr'", EditText.class);
    // The description names the field and method and appears in the error raised if the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.buttonNextNumber, "field 'buttonNextNumber' and method 'onViewClicked'");
    target.buttonNextNumber = Utils.castView(view, R.id.buttonNextNumber, "field 'buttonNextNumber'", MaterialFancyButton.class);
    viewButtonNextNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
    target.buttonRedo = Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", MaterialFancyButton.class);
    viewButtonRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tvTimeRemaining, "field 'tvTimeRemaining'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionClic'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'actionClic'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClic(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemoryRandomIntActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRandomInt = null;
    target.tvInfo = null;
    target.etNbr = null;
    target.buttonNextNumber = null;
    target.buttonRedo = null;
    target.tvTimeRemaining = null;
    target.tvPoints = null;
    target.btnAction = null;
    target.btnExit = null;

    viewButtonNextNumber.setOnClickListener(null);
    viewButtonNextNumber = null;
    viewButtonRedo.setOnClickListener(null);
    viewButtonRedo = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
