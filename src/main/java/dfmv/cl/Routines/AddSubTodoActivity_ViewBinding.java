/*
 * Connects AddSubTodoActivity's annotated fields and handlers to the views under a given root. The
 * constructor looks up each required view, casts it into the activity field, and attaches
 * listeners that forward clicks, switch changes and spinner selections to the activity's methods.
 * It keeps the views that have listeners so unbind can detach them. unbind works once: it clears
 * the activity fields and listeners, and a second call throws.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class AddSubTodoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddSubTodoActivity target;

  /**
   * Kept only so unbind can remove this view's listener after the activity field is cleared.
   */
  private View viewButtonCreate;

  private View viewButtonBack;

  private View viewSpinnerPriority;

  private View viewRemindMe;

  /**
   * findRequiredView fails with the quoted description when an id is missing, so every id here
   * must exist in the layout passed as source.
   */
  public AddSubTodoActivity_ViewBinding(final AddSubTodoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", MaterialFancyButton.class);
    viewButtonBack = view;
    // Both buttons share onViewClicked, which switches on the view id. The debouncing listener
    // drops a repeat click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.editTextTask = Utils.findRequiredViewAsType(source, R.id.editText_task, "field 'editTextTask'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remind_me, "field 'remindMe' and method 'onCheckedchanged'");
    target.remindMe = Utils.castView(view, R.id.remind_me, "field 'remindMe'", Switch.class);
    viewRemindMe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedchanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_create, "field 'buttonCreate' and method 'onViewClicked'");
    target.buttonCreate = Utils.castView(view, R.id.button_create, "field 'buttonCreate'", MaterialFancyButton.class);
    viewButtonCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvNewTask = Utils.findRequiredViewAsType(source, R.id.tvNewTask, "field 'tvNewTask'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextView.class);
    target.constraintAddTodo = Utils.findRequiredViewAsType(source, R.id.constraintAddTodo, "field 'constraintAddTodo'", ConstraintLayout.class);
    target.tvTodoTitle = Utils.findRequiredViewAsType(source, R.id.tvTodoTitle, "field 'tvTodoTitle'", TextView.class);
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.color_seek_bar, "field 'colorSeekBar'", ColorSeekBar.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinnerPriority, "field 'spinnerPriority' and method 'spinnerItemSelected'");
    target.spinnerPriority = Utils.castView(view, R.id.spinnerPriority, "field 'spinnerPriority'", Spinner.class);
    viewSpinnerPriority = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam casts the adapter view to Spinner. The indices and names passed to it only
        // serve its error message.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      // When nothing is selected, the activity's priority keeps its last value.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    AddSubTodoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.editTextTask = null;
    target.remindMe = null;
    target.buttonCreate = null;
    target.tvNewTask = null;
    target.tvPriority = null;
    target.constraintAddTodo = null;
    target.tvTodoTitle = null;
    target.colorSeekBar = null;
    target.tvColor = null;
    target.spinnerPriority = null;

    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
    ((CompoundButton) viewRemindMe).setOnCheckedChangeListener(null);
    viewRemindMe = null;
    viewButtonCreate.setOnClickListener(null);
    viewButtonCreate = null;
    ((AdapterView<?>) viewSpinnerPriority).setOnItemSelectedListener(null);
    viewSpinnerPriority = null;
  }
}
