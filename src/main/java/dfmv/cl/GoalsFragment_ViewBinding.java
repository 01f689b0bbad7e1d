/*
 * Connects GoalsFragment's bound fields to views in its layout and sends clicks on the two
 * floating buttons to onViewClicked. unbind nulls those fields and detaches both listeners, and
 * throws if the bindings were already cleared.
 */
package dfmv.cl;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;

public class GoalsFragment_ViewBinding implements Unbinder {
  private GoalsFragment target;

  /**
   * Only the two buttons with click handlers are kept here, so unbind can remove their listeners.
   */
  private View newHabitView;
  private View newGoalView;

  public GoalsFragment_ViewBinding(final GoalsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newHabit, "field 'newHabit' and method 'onViewClicked'");
    target.newHabit = Utils.castView(view, R.id.newHabit, "field 'newHabit'", FloatingActionButton.class);
    newHabitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newGoal, "field 'newGoal' and method 'onViewClicked'");
    target.newGoal = Utils.castView(view, R.id.newGoal, "field 'newGoal'", FloatingActionButton.class);
    newGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The menu, the ad banner and the root layout are bound without listeners; each must exist in
    // the layout with a matching type, or binding throws.
    target.mfabMenu = Utils.findRequiredViewAsType(source, R.id.mfab_Menu, "field 'mfabMenu'", FloatingActionMenu.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GoalsFragment target = this.target;
    // A second unbind fails here instead of reaching already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.newHabit = null;
    target.newGoal = null;
    target.mfabMenu = null;
    target.adView = null;
    target.mainLayout = null;

    newHabitView.setOnClickListener(null);
    newHabitView = null;
    newGoalView.setOnClickListener(null);
    newGoalView = null;
  }
}
