/*
 * Connects the YearGoalsActivity layout to the activity's fields and click handlers. The
 * constructor assigns the empty-state views, the list, the menu, the main layout and four floating
 * buttons. The two goal-creation buttons both call onFamClic with the clicked view so that it can
 * branch on id, while backHome and refreshList call their own handlers, which take no arguments.
 * unbind reverses this exactly once, nulling the activity's fields and removing the listeners from
 * the four clickable views it kept.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import dfmv.cl.R;

public class YearGoalsActivity_ViewBinding implements Unbinder {
  private YearGoalsActivity target;

  /**
   * References to the four clickable views are kept only so that unbind can remove their
   * listeners.
   */
  private View classicTaskView;

  private View backHomeView;

  private View refreshListView;

  private View taskWithSubGoalView;

  public YearGoalsActivity_ViewBinding(final YearGoalsActivity target, View source) {
    this.target = target;

    View view;
    target.emptyRvImageView = Utils.findRequiredViewAsType(source, R.id.emptyRvImageView, "field 'emptyRvImageView'", ImageView.class);
    target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
    // rvYearGoals is bound to item_list, the same id that loadGoals looks up again with
    // findViewById.
    target.rvYearGoals = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'rvYearGoals'", RecyclerView.class);
    // A clickable view is fetched with findRequiredView first, so the same View both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.classicTask, "field 'classicTask' and method 'onFamClic'");
    target.classicTask = Utils.castView(view, R.id.classicTask, "field 'classicTask'", FloatingActionButton.class);
    classicTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFamClic(v);
      }
    });
    target.materialDesignAndroidFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.material_design_android_floating_action_menu, "field 'materialDesignAndroidFloatingActionMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.backHome, "field 'backHome'", FloatingActionButton.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The backHome handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshList, "field 'refreshList' and method 'onRefreshClicked'");
    target.refreshList = Utils.castView(view, R.id.refreshList, "field 'refreshList'", FloatingActionButton.class);
    refreshListView = view;
    // refreshList only reloads the list; it does not call updateEmptyView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClicked();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.taskWithSubGoal, "field 'taskWithSubGoal' and method 'onFamClic'");
    target.taskWithSubGoal = Utils.castView(view, R.id.taskWithSubGoal, "field 'taskWithSubGoal'", FloatingActionButton.class);
    taskWithSubGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFamClic(v);
      }
    });
  }

  @Override
  public void unbind() {
    YearGoalsActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRvImageView = null;
    target.emptyRvTv = null;
    target.rvYearGoals = null;
    target.classicTask = null;
    target.materialDesignAndroidFloatingActionMenu = null;
    target.backHome = null;
    target.refreshList = null;
    target.mainLayout = null;
    target.taskWithSubGoal = null;

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listeners that capture target.
    classicTaskView.setOnClickListener(null);
    classicTaskView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    refreshListView.setOnClickListener(null);
    refreshListView = null;
    taskWithSubGoalView.setOnClickListener(null);
    taskWithSubGoalView = null;
  }
}
