/*
 * Wires the WalkingActivity layout to the activity. The constructor stores the two TextViews and
 * two ImageViews in its fields and routes clicks on both image buttons to the single onViewClicked
 * method, which tells them apart by view id. unbind reverses this once, clearing the fields and
 * the click listeners.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class WalkingActivity_ViewBinding implements Unbinder {
  private WalkingActivity target;

  private View btnActionView;

  private View btnExitView;

  public WalkingActivity_ViewBinding(final WalkingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    // A view that also carries a click handler is fetched with findRequiredView first, so the same
    // View can receive the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeated click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKilometers = Utils.findRequiredViewAsType(source, R.id.tvKilometers, "field 'tvKilometers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalkingActivity target = this.target;
    // A second unbind throws instead of running again, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSteps = null;
    target.btnAction = null;
    target.tvKilometers = null;
    target.btnExit = null;

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listeners that capture target.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
