package dfmv.cl;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MoreFragment target;

  private View viewTodoList;

  private View viewInventoList;

  private View viewSettings;

  private View viewShop;

  private View viewGoalsSettings;

  private View viewPositivesAffirmations;

  private View viewFeedback;

  /**
   * btnImcImg has no matching fragment field, so this reference is the only handle for removing
   * its listener.
   */
  private View viewImcImg;

  public MoreFragment_ViewBinding(final MoreFragment fragment, View view) {
    this.target = fragment;

    // Each findRequiredView throws IllegalStateException with this description if the id is absent
    // from the layout, so a renamed id fails at bind time.
    View view2 = Utils.findRequiredView(view, R.id.btnTodoList, "field 'btnTodoList' and method 'onViewClicked'");
    fragment.btnTodoList = Utils.castView(view2, R.id.btnTodoList, "field 'btnTodoList'", MaterialFancyButton.class);
    this.viewTodoList = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnInventoList, "field 'btnInventoList' and method 'onViewClicked'");
    fragment.btnInventoList = Utils.castView(view2, R.id.btnInventoList, "field 'btnInventoList'", MaterialFancyButton.class);
    this.viewInventoList = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnSettings, "field 'btnSettings', method 'onViewClicked', and method 'settings'");
    fragment.btnSettings = Utils.castView(view2, R.id.btnSettings, "field 'btnSettings'", MaterialFancyButton.class);
    this.viewSettings = view2;
    // Order matters here: onViewClicked(View) runs first and may show the premium dialog, then
    // settings replaces the fragment.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
        fragment.settings();
      }
    });
    // Layouts with no click handler are found and cast in one call.
    fragment.constraintMore = Utils.findRequiredViewAsType(view, R.id.constraintMore, "field 'constraintMore'", ConstraintLayout.class);
    fragment.OtherSection = Utils.findRequiredViewAsType(view, R.id.OtherSection, "field 'OtherSection'", ConstraintLayout.class);
    view2 = Utils.findRequiredView(view, R.id.btnShop, "field 'btnShop' and method 'onShop'");
    fragment.btnShop = Utils.castView(view2, R.id.btnShop, "field 'btnShop'", MaterialFancyButton.class);
    this.viewShop = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onShop();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnGoalsSettings, "field 'btnGoalsSettings' and method 'onViewGoals'");
    fragment.btnGoalsSettings = Utils.castView(view2, R.id.btnGoalsSettings, "field 'btnGoalsSettings'", MaterialFancyButton.class);
    this.viewGoalsSettings = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewGoals();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnPositivesAffirmations, "field 'btnPositivesAffirmations' and method 'onViewClicked'");
    fragment.btnPositivesAffirmations = Utils.castView(view2, R.id.btnPositivesAffirmations, "field 'btnPositivesAffirmations'", MaterialFancyButton.class);
    this.viewPositivesAffirmations = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnFeedback, "field 'btnFeedback' and method 'onFeedback'");
    fragment.btnFeedback = Utils.castView(view2, R.id.btnFeedback, "field 'btnFeedback'", MaterialFancyButton.class);
    this.viewFeedback = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onFeedback();
      }
    });
    // The view parameter is overwritten here with the button. This only works because no lookup
    // follows; any later lookup would search inside btnImcImg instead of the whole layout.
    view = Utils.findRequiredView(view, R.id.btnImcImg, "method 'onViewClicked'");
    this.viewImcImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment fragment = this.target;
    if (fragment != null) {
      // target is nulled before the cleanup so that a second call falls through to the exception.
      this.target = null;

      fragment.btnTodoList = null;
      fragment.btnInventoList = null;
      fragment.btnSettings = null;
      fragment.constraintMore = null;
      fragment.OtherSection = null;
      fragment.btnShop = null;
      fragment.btnGoalsSettings = null;
      fragment.btnPositivesAffirmations = null;
      fragment.btnFeedback = null;

      // Removing each listener drops its reference to the fragment, so a view that outlives the
      // fragment does not keep it in memory.
      this.viewTodoList.setOnClickListener(null);
      this.viewTodoList = null;

      this.viewInventoList.setOnClickListener(null);
      this.viewInventoList = null;

      this.viewSettings.setOnClickListener(null);
      this.viewSettings = null;

      this.viewShop.setOnClickListener(null);
      this.viewShop = null;

      this.viewGoalsSettings.setOnClickListener(null);
      this.viewGoalsSettings = null;

      this.viewPositivesAffirmations.setOnClickListener(null);
      this.viewPositivesAffirmations = null;

      this.viewFeedback.setOnClickListener(null);
      this.viewFeedback = null;

      this.viewImcImg.setOnClickListener(null);
      this.viewImcImg = null;

      return;
    }

    // Thrown when unbind is called again after a successful call.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
