/*
 * Connects GoalProgressActivity's ten view fields to views in its layout and releases them again.
 * ButterKnife.bind in the activity reaches the constructor, which looks up each id under the
 * source view and casts it to the field's type. unbind clears the references and may run only once
 * per binder.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class GoalProgressActivity_ViewBinding implements Unbinder {
  private GoalProgressActivity target;

  public GoalProgressActivity_ViewBinding(GoalProgressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type. Every id listed here must therefore exist in activity_goal_progress.
    target.tvGoalTitle = Utils.findRequiredViewAsType(source, R.id.tvGoalTitle, "field 'tvGoalTitle'", TextView.class);
    target.tvNbrActivityGiveUp = Utils.findRequiredViewAsType(source, R.id.tvNbrActivityGiveUp, "field 'tvNbrActivityGiveUp'", TextView.class);
    target.tvNbrActivityDone = Utils.findRequiredViewAsType(source, R.id.tvNbrActivityDone, "field 'tvNbrActivityDone'", TextView.class);
    target.tvNbrExtra1 = Utils.findRequiredViewAsType(source, R.id.tvNbrExtra1, "field 'tvNbrExtra1'", TextView.class);
    target.tvNbrExtra2 = Utils.findRequiredViewAsType(source, R.id.tvNbrExtra2, "field 'tvNbrExtra2'", TextView.class);
    target.tvNbrExtra3 = Utils.findRequiredViewAsType(source, R.id.tvNbrExtra3, "field 'tvNbrExtra3'", TextView.class);
    target.tvNbrExtra4 = Utils.findRequiredViewAsType(source, R.id.tvNbrExtra4, "field 'tvNbrExtra4'", TextView.class);
    target.tvNbrExtra5 = Utils.findRequiredViewAsType(source, R.id.tvNbrExtra5, "field 'tvNbrExtra5'", TextView.class);
    target.tvNbrExtra6 = Utils.findRequiredViewAsType(source, R.id.tvNbrExtra6, "field 'tvNbrExtra6'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    GoalProgressActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvGoalTitle = null;
    target.tvNbrActivityGiveUp = null;
    target.tvNbrActivityDone = null;
    target.tvNbrExtra1 = null;
    target.tvNbrExtra2 = null;
    target.tvNbrExtra3 = null;
    target.tvNbrExtra4 = null;
    target.tvNbrExtra5 = null;
    target.tvNbrExtra6 = null;
    target.animationView = null;
  }
}
