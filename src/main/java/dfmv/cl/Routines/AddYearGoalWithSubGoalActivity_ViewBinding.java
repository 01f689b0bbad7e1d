/*
 * Binds AddYearGoalWithSubGoalActivity's six views and sends the back and create clicks to
 * onViewClicked and sub-goal button clicks to onAddSubTasks. The three clickable views are kept so
 * unbind can remove their listeners; every field is then set to null, and a second unbind throws.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class AddYearGoalWithSubGoalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the binding was released.
   */
  private AddYearGoalWithSubGoalActivity target;

  private View buttonBackView;

  private View buttonCreateView;

  private View addSubTasksView;

  @UiThread
  public AddYearGoalWithSubGoalActivity_ViewBinding(final AddYearGoalWithSubGoalActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with the given description in the error message.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", MaterialFancyButton.class);
    buttonBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextTask = Utils.findRequiredViewAsType(source, R.id.editText_task, "field 'editTextTask'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_create, "field 'buttonCreate' and method 'onViewClicked'");
    target.buttonCreate = Utils.castView(view, R.id.button_create, "field 'buttonCreate'", MaterialFancyButton.class);
    buttonCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewTask = Utils.findRequiredViewAsType(source, R.id.tvNewTask, "field 'tvNewTask'", TextView.class);
    target.editTextDesc = Utils.findRequiredViewAsType(source, R.id.editTextDesc, "field 'editTextDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonAddSubTsks, "field 'buttonAddSubTsks' and method 'onAddSubTasks'");
    target.buttonAddSubTsks = Utils.castView(view, R.id.buttonAddSubTsks, "field 'buttonAddSubTsks'", MaterialFancyButton.class);
    addSubTasksView = view;
    // The clicked view is not passed on; onAddSubTasks takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSubTasks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddYearGoalWithSubGoalActivity target = this.target;
    // Signals that unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.editTextTask = null;
    target.buttonCreate = null;
    target.tvNewTask = null;
    target.editTextDesc = null;
    target.buttonAddSubTsks = null;

    // Detaching the click listeners releases the activity references they hold.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    buttonCreateView.setOnClickListener(null);
    buttonCreateView = null;
    addSubTasksView.setOnClickListener(null);
    addSubTasksView = null;
  }
}
