/*
 * Binds the views of PositiveAffirmationsActivity's layout into its fields and routes button
 * clicks back to the activity. backHome, addNew and refreshList all call onViewClicked with the
 * clicked view, and helpBtn calls onHelpBtn. Each clicked view is also kept here so unbind can
 * detach its listener after clearing the activity's fields. The binder is single use: a second
 * unbind throws.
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

import dfmv.cl.R;

public class PositiveAffirmationsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target marks the binder as already cleared.
   */
  private PositiveAffirmationsActivity target;

  /**
   * Kept so unbind can detach each listener, because every listener holds a reference to the
   * activity.
   */
  private View backHomeView;

  private View addNewView;

  private View refreshListView;

  private View helpBtnView;

  public PositiveAffirmationsActivity_ViewBinding(PositiveAffirmationsActivity target,
      View source) {
    this.target = target;

    // The empty-state views and the list get no listener; they are only assigned to the activity's
    // fields for updateEmptyState and onCreate to use.
    target.emptyRvImageView = Utils.findRequiredViewAsType(source, R.id.emptyRvImageView, "field 'emptyRvImageView'", ImageView.class);
    target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
    View view;
    // findRequiredView throws an IllegalStateException quoting this description if backHome is
    // missing from the layout, so the failure shows at bind time, not at the first click.
    view = Utils.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.backHome, "field 'backHome'", FloatingActionButton.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addNew, "field 'addNew' and method 'onViewClicked'");
    target.addNew = Utils.castView(view, R.id.addNew, "field 'addNew'", FloatingActionButton.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshList is wired to onViewClicked like backHome and addNew, so all three clicks reach
    // the same switch on view id in the activity.
    view = Utils.findRequiredView(source, R.id.refreshList, "field 'refreshList' and method 'onViewClicked'");
    target.refreshList = Utils.castView(view, R.id.refreshList, "field 'refreshList'", FloatingActionButton.class);
    refreshListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.helpBtn, "field 'helpBtn' and method 'onHelpBtn'");
    target.helpBtn = Utils.castView(view, R.id.helpBtn, "field 'helpBtn'", FloatingActionButton.class);
    helpBtnView = view;
    // helpBtn goes to onHelpBtn instead, which takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpBtn();
      }
    });
  }

  @Override
  public void unbind() {
    PositiveAffirmationsActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRvImageView = null;
    target.emptyRvTv = null;
    target.itemList = null;
    target.backHome = null;
    target.addNew = null;
    target.refreshList = null;
    target.mainLayout = null;
    target.helpBtn = null;

    // Detaching the listeners drops the activity reference each one captured from the
    // constructor's target parameter.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
    refreshListView.setOnClickListener(null);
    refreshListView = null;
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
  }
}
