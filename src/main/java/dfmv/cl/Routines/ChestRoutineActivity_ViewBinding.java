/*
 * Connects ChestRoutineActivity to its layout. The constructor finds each required view in source
 * by id, casts it and stores it in the matching activity field. It also attaches click listeners
 * that call onViewClicked for btnAction and onExit for btnExit. unbind undoes all of this by
 * nulling the fields and detaching both listeners, and it can succeed only once.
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

public class ChestRoutineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value shows the bindings are already cleared.
   */
  private ChestRoutineActivity target;

  /**
   * The button views are kept so unbind can detach the listeners from the same views.
   */
  private View btnActionView;

  private View btnExitView;

  public ChestRoutineActivity_ViewBinding(final ChestRoutineActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is missing or the view
    // has the wrong type.
    target.videoViewExercice = Utils.findRequiredViewAsType(source, R.id.videoViewExercice, "field 'videoViewExercice'", VideoView.class);
    target.corner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'corner'", CardView.class);
    target.tvNameExercice = Utils.findRequiredViewAsType(source, R.id.tvNameExercice, "field 'tvNameExercice'", TextView.class);
    target.tvExoRemaining = Utils.findRequiredViewAsType(source, R.id.tvExoRemaining, "field 'tvExoRemaining'", TextView.class);
    target.tvTimeLess = Utils.findRequiredViewAsType(source, R.id.tvTimeLess, "field 'tvTimeLess'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onExit'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    ChestRoutineActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoViewExercice = null;
    target.corner = null;
    target.tvNameExercice = null;
    target.tvExoRemaining = null;
    target.tvTimeLess = null;
    target.btnAction = null;
    target.btnExit = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
