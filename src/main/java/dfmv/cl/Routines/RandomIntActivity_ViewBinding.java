/*
 * Wires RandomIntActivity's views and click handlers from an inflated view hierarchy, following
 * the ButterKnife binding pattern. The constructor looks up each view by id and stores it in the
 * activity's field. For the four clickable views it also keeps its own reference and attaches a
 * debouncing click listener that forwards to an activity method. unbind reverses this once: it
 * clears the activity's fields and detaches every listener through the kept references.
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

/**
 * One instance per bound activity; the target field doubles as the "still bound" flag that unbind
 * checks.
 */
public class RandomIntActivity_ViewBinding implements Unbinder {
  private RandomIntActivity target;

  /**
   * Kept apart from target.buttonCreate so unbind can still detach the listener after the
   * activity's field has been cleared.
   */
  private View viewButtonCreate;

  private View viewButtonRedo;

  private View viewBtnAction;

  private View viewBtnExit;

  public RandomIntActivity_ViewBinding(final RandomIntActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type, so a layout missing one of these views cannot be bound.
    target.tvRandomInt = Utils.findRequiredViewAsType(source, R.id.tvRandomInt, "field 'tvRandomInt'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.etNbrLeplusEleve = Utils.findRequiredViewAsType(source, R.id.etNbrLeplusEleve, "field 'etNbrLeplusEleve'", EditText.class);
    target.etNbrLeMoinsEleve = Utils.findRequiredViewAsType(source, R.id.etNbrLeMoinsEleve, "field 'etNbrLeMoinsEleve'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_create, "field 'buttonCreate' and method 'onViewClicked'");
    target.buttonCreate = Utils.castView(view, R.id.button_create, "field 'buttonCreate'", MaterialFancyButton.class);
    viewButtonCreate = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The create button calls the no-argument onViewClicked, whereas btnAction and btnExit
        // below call the overload that takes the clicked view.
        target.onViewClicked();
      }
    });
    target.tvTimeRemaining = Utils.findRequiredViewAsType(source, R.id.tvTimeRemaining, "field 'tvTimeRemaining'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonRedo, "field 'buttonRedo' and method 'onRedo'");
    target.buttonRedo = Utils.castView(view, R.id.buttonRedo, "field 'buttonRedo'", MaterialFancyButton.class);
    viewButtonRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both image buttons share one handler, which has to tell them apart by the passed view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RandomIntActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRandomInt = null;
    target.tvInfo = null;
    target.etNbrLeplusEleve = null;
    target.etNbrLeMoinsEleve = null;
    target.buttonCreate = null;
    target.tvTimeRemaining = null;
    target.tvPoints = null;
    target.buttonRedo = null;
    target.btnAction = null;
    target.btnExit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewButtonCreate.setOnClickListener(null);
    viewButtonCreate = null;
    viewButtonRedo.setOnClickListener(null);
    viewButtonRedo = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
