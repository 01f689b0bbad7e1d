/*
 * Binds FreeRunningActivity's view fields to views found under the given root view and sends
 * clicks on its two image buttons to the activity's onViewClicked(View), which tells them apart by
 * the view it receives. The constructor does all the lookups and listener wiring at once. unbind
 * reverses it and may run only once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class FreeRunningActivity_ViewBinding implements Unbinder {
  private FreeRunningActivity target;

  private View btnActionView;

  private View btnExitView;

  /**
   * Each required lookup throws if the id is absent from source, so a layout missing any of the
   * four views fails here rather than later.
   */
  public FreeRunningActivity_ViewBinding(final FreeRunningActivity target, View source) {
    this.target = target;

    View view;
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    // The raw view is kept so unbind can detach the listener set just below.
    btnActionView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding one to the activity.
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
    FreeRunningActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a null
    // dereference on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSteps = null;
    target.btnAction = null;
    target.tvKilometers = null;
    target.btnExit = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
