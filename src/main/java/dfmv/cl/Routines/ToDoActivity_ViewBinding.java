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

public class ToDoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null as a sign it already ran.
   */
  private ToDoActivity target;

  private View viewTaskWithUniqueRepetition;

  private View viewClassicTask;

  private View viewBackHome;

  private View viewRefreshList;

  public ToDoActivity_ViewBinding(final ToDoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; findRequiredView fails with the given description text if
    // the id is missing from source.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taskWithUniqueRepetition, "field 'taskWithUniqueRepetition' and method 'onViewClicked'");
    target.taskWithUniqueRepetition = Utils.castView(view, R.id.taskWithUniqueRepetition, "field 'taskWithUniqueRepetition'", FloatingActionButton.class);
    viewTaskWithUniqueRepetition = view;
    // The handler is wrapped in a DebouncingOnClickListener. The add and back buttons all lead to
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.classicTask, "field 'classicTask' and method 'onViewClicked'");
    target.classicTask = Utils.castView(view, R.id.classicTask, "field 'classicTask'", FloatingActionButton.class);
    viewClassicTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.materialDesignAndroidFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.material_design_android_floating_action_menu, "field 'materialDesignAndroidFloatingActionMenu'", FloatingActionMenu.class);
    target.emptyRvImageView = Utils.findRequiredViewAsType(source, R.id.emptyRvImageView, "field 'emptyRvImageView'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.backHome, "field 'backHome' and method 'onViewClicked'");
    target.backHome = Utils.castView(view, R.id.backHome, "field 'backHome'", FloatingActionButton.class);
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshList, "field 'refreshList' and method 'onRefreshClicked'");
    target.refreshList = Utils.castView(view, R.id.refreshList, "field 'refreshList'", FloatingActionButton.class);
    viewRefreshList = view;
    // Only refreshList is routed to onRefreshClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRefreshClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ToDoActivity target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyRvTv = null;
    target.taskWithUniqueRepetition = null;
    target.classicTask = null;
    target.materialDesignAndroidFloatingActionMenu = null;
    target.emptyRvImageView = null;
    target.mainLayout = null;
    target.backHome = null;
    target.refreshList = null;

    // The listeners are removed through the saved views, because the target's fields were just
    // nulled and can no longer reach them.
    viewTaskWithUniqueRepetition.setOnClickListener(null);
    viewTaskWithUniqueRepetition = null;
    viewClassicTask.setOnClickListener(null);
    viewClassicTask = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewRefreshList.setOnClickListener(null);
    viewRefreshList = null;
  }
}
