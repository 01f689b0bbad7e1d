/*
 * Wires the views of HabitModifyClockFragment's layout into its fields and routes each button's
 * click to the fragment. Back and create both go to onViewClicked, delete goes to onDelete and
 * update goes to onUpdating. The constructor looks up every view by id and fails if one is missing
 * or of the wrong type. unbind clears the fields and listeners and may only run once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class HabitModifyClockFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HabitModifyClockFragment target;

  /**
   * Each button view is kept so unbind can detach its click listener.
   */
  private View viewButtonBack;

  private View viewButtonCreate;

  private View viewButtonDelete;

  private View viewButtonUpdate;

  public HabitModifyClockFragment_ViewBinding(final HabitModifyClockFragment target, View source) {
    this.target = target;

    View view;
    target.tvDetailActivity = Utils.findRequiredViewAsType(source, R.id.tvDetailActivity, "field 'tvDetailActivity'", TextView.class);
    target.tvDetailHour = Utils.findRequiredViewAsType(source, R.id.tvDetailHour, "field 'tvDetailHour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", MaterialFancyButton.class);
    viewButtonBack = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_create, "field 'buttonCreate' and method 'onViewClicked'");
    target.buttonCreate = Utils.castView(view, R.id.button_create, "field 'buttonCreate'", MaterialFancyButton.class);
    viewButtonCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onDelete'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", MaterialFancyButton.class);
    viewButtonDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_update, "field 'buttonUpdate' and method 'onUpdating'");
    target.buttonUpdate = Utils.castView(view, R.id.button_update, "field 'buttonUpdate'", MaterialFancyButton.class);
    viewButtonUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdating();
      }
    });
  }

  @Override
  public void unbind() {
    HabitModifyClockFragment target = this.target;
    // A second call throws, since the first already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailActivity = null;
    target.tvDetailHour = null;
    target.buttonBack = null;
    target.buttonCreate = null;
    target.buttonDelete = null;
    target.buttonUpdate = null;

    // Listeners are removed from the views so they stop calling into the fragment after unbinding.
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
    viewButtonCreate.setOnClickListener(null);
    viewButtonCreate = null;
    viewButtonDelete.setOnClickListener(null);
    viewButtonDelete = null;
    viewButtonUpdate.setOnClickListener(null);
    viewButtonUpdate = null;
  }
}
