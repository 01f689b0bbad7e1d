/*
 * Assigns OnBoardActivity's title, description, image, layout and start button from the root view
 * and routes debounced button clicks to onViewClicked, which advances the onboarding pages. unbind
 * nulls the five fields, removes the listener and may run only once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class OnBoardActivity_ViewBinding implements Unbinder {
  private OnBoardActivity target;

  private View viewStartActivity;

  public OnBoardActivity_ViewBinding(final OnBoardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.tvTitleOnBoard = Utils.findRequiredViewAsType(source, R.id.tvTitleOnBoard, "field 'tvTitleOnBoard'", TextView.class);
    target.ivOnBoard = Utils.findRequiredViewAsType(source, R.id.ivOnBoard, "field 'ivOnBoard'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.btStartActivity, "field 'btStartActivity' and method 'onViewClicked'");
    target.btStartActivity = Utils.castView(view, R.id.btStartActivity, "field 'btStartActivity'", MaterialFancyButton.class);
    // Kept so unbind can detach the listener after target.btStartActivity has been nulled.
    this.viewStartActivity = view;
    // Debouncing drops rapid repeat taps, which would otherwise advance pageIndex by more than one
    // page per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.constraintOnBoard = Utils.findRequiredViewAsType(source, R.id.constraintOnBoard, "field 'constraintOnBoard'", ConstraintLayout.class);
    target.tvDescOnBoard = Utils.findRequiredViewAsType(source, R.id.tvDescOnBoard, "field 'tvDescOnBoard'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardActivity target = this.target;
    if (target != null) {
      // Nulled before the cleanup so that a repeated call throws below.
      this.target = null;

      target.tvTitleOnBoard = null;
      target.ivOnBoard = null;
      target.btStartActivity = null;
      target.constraintOnBoard = null;
      target.tvDescOnBoard = null;

      // Removes the listener's reference to the activity.
      this.viewStartActivity.setOnClickListener(null);
      this.viewStartActivity = null;

      return;
    }

    throw new IllegalStateException("Bindings already cleared.");
  }
}
