/*
 * Connects WakeUpActivity's fields to views in the source view and sends clicks on both buttons to
 * onViewClicked, which tells them apart by id. The two clickable views are kept so unbind can
 * remove their listeners after clearing the activity's fields; a second unbind throws.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class WakeUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already unbound.
   */
  private WakeUpActivity target;

  private View viewBtNeedFiveMin;

  private View viewBtWakeUp;

  public WakeUpActivity_ViewBinding(final WakeUpActivity target, View source) {
    this.target = target;

    View view;
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.tvWakeUpTitle = Utils.findRequiredViewAsType(source, R.id.tvWakeUpTitle, "field 'tvWakeUpTitle'", TextView.class);
    // findRequiredView fails with the given description if the id is absent from source; only the
    // two buttons get listeners, while the animation, title and timer text are just assigned.
    view = Utils.findRequiredView(source, R.id.btWakeUp, "field 'btWakeUp' and method 'onViewClicked'");
    target.btWakeUp = Utils.castView(view, R.id.btWakeUp, "field 'btWakeUp'", MaterialFancyButton.class);
    viewBtWakeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNeedFiveMin, "field 'btNeedFiveMin' and method 'onViewClicked'");
    target.btNeedFiveMin = Utils.castView(view, R.id.btNeedFiveMin, "field 'btNeedFiveMin'", MaterialFancyButton.class);
    viewBtNeedFiveMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTimerFiveMin = Utils.findRequiredViewAsType(source, R.id.tvTimerFiveMin, "field 'tvTimerFiveMin'", TextView.class);
  }

  @Override
  public void unbind() {
    WakeUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.tvWakeUpTitle = null;
    target.btWakeUp = null;
    target.btNeedFiveMin = null;
    target.tvTimerFiveMin = null;

    // Listeners are removed through the saved views, since the target's button fields were nulled
    // just above.
    viewBtWakeUp.setOnClickListener(null);
    viewBtWakeUp = null;
    viewBtNeedFiveMin.setOnClickListener(null);
    viewBtNeedFiveMin = null;
  }
}
