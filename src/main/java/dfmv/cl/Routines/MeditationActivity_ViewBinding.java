/*
 * Connects a MeditationActivity to its layout. The constructor finds each required view under
 * source, casts it and stores it in the activity's field. It wires btnExit to onViewClicked and
 * btnAction to onActionClicked through debouncing listeners. unbind clears the fields and both
 * listeners and drops the target, so each binding can be undone once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class MeditationActivity_ViewBinding implements Unbinder {
  private MeditationActivity target;

  /**
   * The clickable views are also held here so unbind can still detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewBtnExit;

  private View viewBtnAction;

  public MeditationActivity_ViewBinding(final MeditationActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvSecondToFinish = Utils.findRequiredViewAsType(source, R.id.tvSecondToFinish, "field 'tvSecondToFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onActionClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeditationActivity target = this.target;
    // A null target marks a binding that was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;
    target.tvSecondToFinish = null;
    target.btnAction = null;

    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
  }
}
