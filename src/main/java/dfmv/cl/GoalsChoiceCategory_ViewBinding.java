/*
 * Finds the views of a GoalsChoiceCategory layout, stores them into the target's fields and sends
 * clicks on all seven buttons to the target's single onViewClicked method. The constructor does
 * all of the binding at once. unbind undoes it by nulling the target's fields and removing each
 * click listener. The binding is single-use: after unbind the target reference is null, and a
 * second unbind throws.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GoalsChoiceCategory_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind; a null value here means the bindings are already cleared.
   */
  private GoalsChoiceCategory target;

  /**
   * Each clickable view is also kept here, apart from the target's field, so unbind can still
   * detach its listener after the target's fields have been nulled.
   */
  private View btnPhysicView;
  private View btnFoodView;
  private View btnImproveSleepView;
  private View btnDestroyStressView;
  private View btnBetterOrganisationView;
  private View btnBetterMemoryView;
  private View btNextView;

  public GoalsChoiceCategory_ViewBinding(final GoalsChoiceCategory target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view is not a TextView, ButterKnife throws an
    // IllegalStateException whose message includes this field description.
    target.tvNameSayMore = Utils.findRequiredViewAsType(source, R.id.tvNameSayMore, "field 'tvNameSayMore'", TextView.class);
    // The one view found here serves both as the button field and as the click source, so the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btnPhysic, "field 'btnPhysic' and method 'onViewClicked'");
    target.btnPhysic = Utils.castView(view, R.id.btnPhysic, "field 'btnPhysic'", MaterialFancyButton.class);
    btnPhysicView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // onViewClicked at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFood, "field 'btnFood' and method 'onViewClicked'");
    target.btnFood = Utils.castView(view, R.id.btnFood, "field 'btnFood'", MaterialFancyButton.class);
    btnFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImproveSleep, "field 'btnImproveSleep' and method 'onViewClicked'");
    target.btnImproveSleep = Utils.castView(view, R.id.btnImproveSleep, "field 'btnImproveSleep'", MaterialFancyButton.class);
    btnImproveSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDestroyStress, "field 'btnDestroyStress' and method 'onViewClicked'");
    target.btnDestroyStress = Utils.castView(view, R.id.btnDestroyStress, "field 'btnDestroyStress'", MaterialFancyButton.class);
    btnDestroyStressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBetterOrganisation, "field 'btnBetterOrganisation' and method 'onViewClicked'");
    target.btnBetterOrganisation = Utils.castView(view, R.id.btnBetterOrganisation, "field 'btnBetterOrganisation'", MaterialFancyButton.class);
    btnBetterOrganisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBetterMemory, "field 'btnBetterMemory' and method 'onViewClicked'");
    target.btnBetterMemory = Utils.castView(view, R.id.btnBetterMemory, "field 'btnBetterMemory'", MaterialFancyButton.class);
    btnBetterMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button shares the same handler as the category buttons, so onViewClicked has to
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", MaterialFancyButton.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoalsChoiceCategory target = this.target;
    // Guards against a second unbind, which would otherwise reach null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding counts as spent even if a
    // later step fails.
    this.target = null;

    // Nulling the target's fields stops the screen from holding views once they are released.
    target.tvNameSayMore = null;
    target.btnPhysic = null;
    target.btnFood = null;
    target.btnImproveSleep = null;
    target.btnDestroyStress = null;
    target.btnBetterOrganisation = null;
    target.btnBetterMemory = null;
    target.btNext = null;

    // Removing each listener drops the anonymous listener's reference to the target, so the view
    // no longer keeps the screen reachable.
    btnPhysicView.setOnClickListener(null);
    btnPhysicView = null;
    btnFoodView.setOnClickListener(null);
    btnFoodView = null;
    btnImproveSleepView.setOnClickListener(null);
    btnImproveSleepView = null;
    btnDestroyStressView.setOnClickListener(null);
    btnDestroyStressView = null;
    btnBetterOrganisationView.setOnClickListener(null);
    btnBetterOrganisationView = null;
    btnBetterMemoryView.setOnClickListener(null);
    btnBetterMemoryView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
