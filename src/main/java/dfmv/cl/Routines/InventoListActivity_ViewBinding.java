/*
 * Binds InventoListActivity's ten view fields to views found under the given root view. Clicks on
 * the home, recycle and refresh buttons go to onViewClicked, onRecycle and onRefreshClicked in
 * turn. The two menu items and the menu are only bound here; their behavior is set in the
 * activity's onCreate. unbind nulls every field and detaches the three click listeners, and it may
 * be called only once.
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

public class InventoListActivity_ViewBinding implements Unbinder {
  private InventoListActivity target;

  private View backHomeView;

  private View recycleItemsView;

  private View refreshListView;

  /**
   * Any view id missing from source makes its required lookup throw, so the layout must contain
   * all ten views for construction to succeed.
   */
  public InventoListActivity_ViewBinding(final InventoListActivity target, View source) {
    this.target = target;

    View view;
    target.emptyRvImageView = Utils.findRequiredViewAsType(source, R.id.emptyRvImageView, "field 'emptyRvImageView'", ImageView.class);
    target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
    target.materialDesignFloatingActionMenuItem2 = Utils.findRequiredViewAsType(source, R.id.material_design_floating_action_menu_item2, "field 'materialDesignFloatingActionMenuItem2'", FloatingActionButton.class);
    target.materialDesignFloatingActionMenuItem3 = Utils.findRequiredViewAsType(source, R.id.material_design_floating_action_menu_item3, "field 'materialDesignFloatingActionMenuItem3'", FloatingActionButton.class);
    target.materialDesignAndroidFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.material_design_android_floating_action_menu, "field 'materialDesignAndroidFloatingActionMenu'", FloatingActionMenu.class);
    // For each clickable button the raw view is kept in a field so unbind can remove the listener
    // set here.
    view = Utils.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.backHome, "field 'backHome'", FloatingActionButton.class);
    backHomeView = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession. This keeps a
    // double tap from calling onViewClicked twice, which would finish the screen and start
    // HomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.recycleItems, "field 'recycleItems' and method 'onRecycle'");
    target.recycleItems = Utils.castView(view, R.id.recycleItems, "field 'recycleItems'", FloatingActionButton.class);
    recycleItemsView = view;
    // Routes to onRecycle, which opens a confirmation dialog; debouncing keeps a fast double tap
    // from stacking two of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshList, "field 'refreshList' and method 'onRefreshClicked'");
    target.refreshList = Utils.castView(view, R.id.refreshList, "field 'refreshList'", FloatingActionButton.class);
    refreshListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InventoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail with IllegalStateException
    // instead of dereferencing the already-cleared view fields.
    this.target = null;

    target.emptyRvImageView = null;
    target.emptyRvTv = null;
    target.itemList = null;
    target.materialDesignFloatingActionMenuItem2 = null;
    target.materialDesignFloatingActionMenuItem3 = null;
    target.materialDesignAndroidFloatingActionMenu = null;
    target.backHome = null;
    target.mainLayout = null;
    target.recycleItems = null;
    target.refreshList = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the activity through their click handlers.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    recycleItemsView.setOnClickListener(null);
    recycleItemsView = null;
    refreshListView.setOnClickListener(null);
    refreshListView = null;
  }
}
