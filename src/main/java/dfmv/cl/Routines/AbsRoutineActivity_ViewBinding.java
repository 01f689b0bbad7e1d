/*
 * Connects AbsRoutineActivity's annotated fields to the views in its layout and routes clicks on
 * the action and exit buttons to onViewClicked and onExit. The constructor fills the fields and
 * installs debouncing click listeners, keeping the two clickable views so unbind can detach them
 * later. unbind clears every field and works only once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class AbsRoutineActivity_ViewBinding implements Unbinder {
  private AbsRoutineActivity target;

  private View viewBtnAction;

  private View viewBtnExit;

  /**
   * Every lookup is required: ButterKnife's Utils throws if the id is missing from the layout or
   * the view has the wrong type, so a layout change fails at bind time rather than as a later null
   * field.
   */
  public AbsRoutineActivity_ViewBinding(final AbsRoutineActivity target, View source) {
    this.target = target;

    target.videoViewExercice = Utils.findRequiredViewAsType(source, R.id.videoViewExercice, "field 'videoViewExercice'", VideoView.class);
    target.corner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'corner'", CardView.class);
    target.tvNameExercice = Utils.findRequiredViewAsType(source, R.id.tvNameExercice, "field 'tvNameExercice'", TextView.class);
    target.tvTimeLess = Utils.findRequiredViewAsType(source, R.id.tvTimeLess, "field 'tvTimeLess'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view,
        R.id.btnAction, "field 'btnAction'", ImageView.class);
    viewBtnAction = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onExit'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExit();
      }
    });
    target.tvExoRemaining = Utils.findRequiredViewAsType(source, R.id.tvExoRemaining, "field 'tvExoRemaining'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsRoutineActivity target = this.target;
    // target is cleared first, so a second unbind call fails with this exception instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoViewExercice = null;
    target.corner = null;
    target.tvNameExercice = null;
    target.tvTimeLess = null;
    target.btnAction = null;
    target.btnExit = null;
    target.tvExoRemaining = null;

    // Removing the listeners drops the references these anonymous classes hold to the activity.
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
