/*
 * Binds InAppWorkActivity's eight view fields from the inflated layout and wires the start button
 * to onViewClicked. unbind later nulls every field and detaches the listener, and it may run only
 * once. Lookups happen in constructor order, so a missing id stops binding at that field with an
 * exception that names it.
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

import dfmv.cl.Class.Typewriter;

public class InAppWorkActivity_ViewBinding implements Unbinder {
  private InAppWorkActivity target;

  private View btStartActivityView;

  public InAppWorkActivity_ViewBinding(final InAppWorkActivity target, View view) {
    this.target = target;
    target.tvNameActivity = Utils.findRequiredViewAsType(view, R.id.tvNameActivity, "field 'tvNameActivity'", TextView.class);
    target.ivPictureActivity = Utils.findRequiredViewAsType(view, R.id.ivPictureActivity, "field 'ivPictureActivity'", ImageView.class);
    // The button is first kept as a plain View so that its listener can still be removed in unbind
    // after the typed field is nulled.
    View view2 = Utils.findRequiredView(view, R.id.btStartActivity, "field 'btStartActivity' and method 'onViewClicked'");
    target.btStartActivity = Utils.castView(view2, R.id.btStartActivity, "field 'btStartActivity'", MaterialFancyButton.class);
    btStartActivityView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped; a single button needs
        // no telling apart.
        target.onViewClicked();
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivClock = Utils.findRequiredViewAsType(view, R.id.ivClock, "field 'ivClock'", ImageView.class);
    target.constraintInAppWork = Utils.findRequiredViewAsType(view, R.id.constraintInAppWork, "field 'constraintInAppWork'", ConstraintLayout.class);
    // The view is cast to the app's Typewriter class, so the layout must declare that type at this
    // id.
    target.tvDescriptionActivity = Utils.findRequiredViewAsType(view, R.id.tvDescriptionActivity, "field 'tvDescriptionActivity'", Typewriter.class);
    target.tvLoading = Utils.findRequiredViewAsType(view, R.id.tvLoading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppWorkActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvNameActivity = null;
    target.ivPictureActivity = null;
    target.btStartActivity = null;
    target.tvDuration = null;
    target.ivClock = null;
    target.constraintInAppWork = null;
    target.tvDescriptionActivity = null;
    target.tvLoading = null;

    btStartActivityView.setOnClickListener(null);
    btStartActivityView = null;
  }
}
