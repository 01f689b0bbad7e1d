/*
 * Binds GoalSettingsActivity's two text views, its layout, and nine buttons. The constructor finds
 * each button, casts it to MaterialFancyButton, keeps the raw view in a field of this binder, and
 * attaches a debouncing listener. Every listener calls the activity's single onViewClicked with
 * the clicked view, so that method must tell the buttons apart by id. unbind reverses this: it
 * clears the activity's fields, then detaches each stored listener, and throws if called twice.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GoalSettingsActivity_ViewBinding implements Unbinder {
  private GoalSettingsActivity target;

  /**
   * The raw views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled the activity fields.
   */
  private View btNextView;

  private View btGoInBedView;

  private View btGoOutBedView;

  private View btLooseWeightView;

  private View btWinWeightView;

  private View btHealthyFoodView;

  private View btLooseWeightSportView;

  private View btWinMuscleView;

  private View btStayActiveView;

  /**
   * target is final because each anonymous listener below captures it.
   */
  public GoalSettingsActivity_ViewBinding(final GoalSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoalTitle = Utils.findRequiredViewAsType(source, R.id.tvGoalTitle, "field 'tvGoalTitle'", TextView.class);
    // The lookup is separated from the cast so one view reference can be stored in the field, cast
    // for the activity, and given a listener. The quoted text appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", MaterialFancyButton.class);
    this.btNextView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run the
    // reset posted by the first one. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGoInBed, "field 'btGoInBed' and method 'onViewClicked'");
    target.btGoInBed = Utils.castView(view, R.id.btGoInBed, "field 'btGoInBed'", MaterialFancyButton.class);
    this.btGoInBedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGoOutBed, "field 'btGoOutBed' and method 'onViewClicked'");
    target.btGoOutBed = Utils.castView(view, R.id.btGoOutBed, "field 'btGoOutBed'", MaterialFancyButton.class);
    this.btGoOutBedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id btLooseWeight feeds the field btLooseWeightFood. Because the names differ, a search
    // for one name will not find the other.
    view = Utils.findRequiredView(source, R.id.btLooseWeight, "field 'btLooseWeightFood' and method 'onViewClicked'");
    target.btLooseWeightFood = Utils.castView(view, R.id.btLooseWeight, "field 'btLooseWeightFood'", MaterialFancyButton.class);
    this.btLooseWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Likewise, the id btWinWeight feeds the field btWinWeightFood.
    view = Utils.findRequiredView(source, R.id.btWinWeight, "field 'btWinWeightFood' and method 'onViewClicked'");
    target.btWinWeightFood = Utils.castView(view, R.id.btWinWeight, "field 'btWinWeightFood'", MaterialFancyButton.class);
    this.btWinWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHealthyFood, "field 'btHealthyFood' and method 'onViewClicked'");
    target.btHealthyFood = Utils.castView(view, R.id.btHealthyFood, "field 'btHealthyFood'", MaterialFancyButton.class);
    this.btHealthyFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btLooseWeightSport is a separate id and field from btLooseWeight above, and gets its own
    // listener.
    view = Utils.findRequiredView(source, R.id.btLooseWeightSport, "field 'btLooseWeightSport' and method 'onViewClicked'");
    target.btLooseWeightSport = Utils.castView(view, R.id.btLooseWeightSport, "field 'btLooseWeightSport'", MaterialFancyButton.class);
    this.btLooseWeightSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btWinMuscle, "field 'btWinMuscle' and method 'onViewClicked'");
    target.btWinMuscle = Utils.castView(view, R.id.btWinMuscle, "field 'btWinMuscle'", MaterialFancyButton.class);
    this.btWinMuscleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btStayActive, "field 'btStayActive' and method 'onViewClicked'");
    target.btStayActive = Utils.castView(view, R.id.btStayActive, "field 'btStayActive'", MaterialFancyButton.class);
    this.btStayActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout and the complementary-info text are bound without listeners, so there is no
    // stored view field for them.
    target.constraintGoalSettings = Utils.findRequiredViewAsType(source, R.id.constraintGoalSettings, "field 'constraintGoalSettings'", ConstraintLayout.class);
    target.tvComplementaryInfo = Utils.findRequiredViewAsType(source, R.id.tvComplementaryInfo, "field 'tvComplementaryInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    GoalSettingsActivity target = this.target;
    // target is nulled on the first call, which makes a repeated unbind throw here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvGoalTitle = null;
    target.btNext = null;
    target.btGoInBed = null;
    target.btGoOutBed = null;
    target.btLooseWeightFood = null;
    target.btWinWeightFood = null;
    target.btHealthyFood = null;
    target.btLooseWeightSport = null;
    target.btWinMuscle = null;
    target.btStayActive = null;
    target.constraintGoalSettings = null;
    target.tvComplementaryInfo = null;

    // Listeners are detached through this binder's own stored views, because the activity's button
    // fields were already set to null above.
    this.btNextView.setOnClickListener(null);
    this.btNextView = null;
    this.btGoInBedView.setOnClickListener(null);
    this.btGoInBedView = null;
    this.btGoOutBedView.setOnClickListener(null);
    this.btGoOutBedView = null;
    this.btLooseWeightView.setOnClickListener(null);
    this.btLooseWeightView = null;
    this.btWinWeightView.setOnClickListener(null);
    this.btWinWeightView = null;
    this.btHealthyFoodView.setOnClickListener(null);
    this.btHealthyFoodView = null;
    this.btLooseWeightSportView.setOnClickListener(null);
    this.btLooseWeightSportView = null;
    this.btWinMuscleView.setOnClickListener(null);
    this.btWinMuscleView = null;
    this.btStayActiveView.setOnClickListener(null);
    this.btStayActiveView = null;
  }
}
