/*
 * Binds RunningActivity's step text and its two image buttons, attaching debouncing listeners that
 * send btnAction to onViewClicked and btnExit to onActionClic. unbind undoes this once and throws
 * if called again.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class RunningActivity_ViewBinding implements Unbinder {
  private RunningActivity target;

  private View viewBtnAction;

  private View viewBtnExit;

  public RunningActivity_ViewBinding(final RunningActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view id throws at bind time, naming the field.
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's field is nulled.
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onActionClic'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSteps = null;
    target.btnAction = null;
    target.btnExit = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
