/*
 * Connects ProgressByGoalActivity's view fields to the views of its layout and sends clicks on the
 * five goal buttons to its onViewClicked. The constructor looks up each required view, casts it to
 * the field's type, and keeps each clickable view so unbind can later detach its listener. unbind
 * clears the activity's fields and those listeners, and it may succeed only once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ProgressByGoalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private ProgressByGoalActivity target;

  /**
   * These views are held only so unbind can remove the click listener from the same view objects.
   */
  private View physicView;
  private View improveSleepView;
  private View destroyStressView;
  private View betterOrganisationView;
  private View betterMemoryView;

  public ProgressByGoalActivity_ViewBinding(ProgressByGoalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up as a plain View first, so one reference serves both the typed field cast and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.btnPhysic, "field 'btnPhysic' and method 'onViewClicked'");
    target.btnPhysic = Utils.castView(view, R.id.btnPhysic, "field 'btnPhysic'", MaterialFancyButton.class);
    physicView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // launch the progress screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImproveSleep, "field 'btnImproveSleep' and method 'onViewClicked'");
    target.btnImproveSleep = Utils.castView(view, R.id.btnImproveSleep, "field 'btnImproveSleep'", MaterialFancyButton.class);
    improveSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDestroyStress, "field 'btnDestroyStress' and method 'onViewClicked'");
    target.btnDestroyStress = Utils.castView(view, R.id.btnDestroyStress, "field 'btnDestroyStress'", MaterialFancyButton.class);
    destroyStressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBetterOrganisation, "field 'btnBetterOrganisation' and method 'onViewClicked'");
    target.btnBetterOrganisation = Utils.castView(view, R.id.btnBetterOrganisation, "field 'btnBetterOrganisation'", MaterialFancyButton.class);
    betterOrganisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBetterMemory, "field 'btnBetterMemory' and method 'onViewClicked'");
    target.btnBetterMemory = Utils.castView(view, R.id.btnBetterMemory, "field 'btnBetterMemory'", MaterialFancyButton.class);
    betterMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProgressByGoalActivity target = this.target;
    // Guards against a second unbind; calling it again throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.btnPhysic = null;
    target.btnImproveSleep = null;
    target.btnDestroyStress = null;
    target.btnBetterOrganisation = null;
    target.btnBetterMemory = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the target activity.
    physicView.setOnClickListener(null);
    physicView = null;
    improveSleepView.setOnClickListener(null);
    improveSleepView = null;
    destroyStressView.setOnClickListener(null);
    destroyStressView = null;
    betterOrganisationView.setOnClickListener(null);
    betterOrganisationView = null;
    betterMemoryView.setOnClickListener(null);
    betterMemoryView = null;
  }
}
