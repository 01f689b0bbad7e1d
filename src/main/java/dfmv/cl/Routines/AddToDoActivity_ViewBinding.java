/*
 * Connects each bound field to its view inside the source view. It forwards clicks, switch changes
 * and spinner selections to the activity's handler methods. The four views that get listeners are
 * also kept in private fields so unbind can detach those listeners and drop every reference; a
 * second unbind throws.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

/**
 * Wires views and listeners for AddToDoActivity, as ButterKnife.bind does. editTextTask and the
 * plain text views are bound with Utils.findRequiredViewAsType, without listeners.
 */
public class AddToDoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private AddToDoActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View buttonBackView;

  private View remindMeView;

  private View buttonCreateView;

  private View spinnerView;

  @UiThread
  public AddToDoActivity_ViewBinding(final AddToDoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // absent, and castView does the same when the view has another type, so a layout change shows
    // up at bind time.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", MaterialFancyButton.class);
    buttonBackView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has re-enabled it after the first, so a quick double tap on create saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextTask = Utils.findRequiredViewAsType(source, R.id.editText_task, "field 'editTextTask'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remind_me, "field 'remindMe' and method 'onCheckedchanged'");
    target.remindMe = Utils.castView(view, R.id.remind_me, "field 'remindMe'", Switch.class);
    remindMeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Every change, on or off, reaches onCheckedchanged, including the one caused by
        // setChecked(false) in saveTask.
        target.onCheckedchanged(p0,p1);
      }
    });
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
    target.constraintAddTodo = Utils.findRequiredViewAsType(source, R.id.constraintAddTodo, "field 'constraintAddTodo'", ConstraintLayout.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextView.class);
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.color_seek_bar, "field 'colorSeekBar'", ColorSeekBar.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinnerPriority, "field 'spinnerPriority' and method 'spinnerItemSelected'");
    target.spinnerPriority = Utils.castView(view, R.id.spinnerPriority, "field 'spinnerPriority'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
      ) {
        // Only the position is passed on; castParam checks that the AdapterView is a Spinner
        // before the call.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToDoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.editTextTask = null;
    target.remindMe = null;
    target.buttonCreate = null;
    target.tvNewTask = null;
    target.constraintAddTodo = null;
    target.tvPriority = null;
    target.colorSeekBar = null;
    target.tvColor = null;
    target.spinnerPriority = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    ((CompoundButton) remindMeView).setOnCheckedChangeListener(null);
    remindMeView = null;
    buttonCreateView.setOnClickListener(null);
    buttonCreateView = null;
    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
  }
}
