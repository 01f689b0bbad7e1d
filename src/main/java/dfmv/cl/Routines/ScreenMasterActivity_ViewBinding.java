/*
 * Wires a ScreenMasterActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's field, and attaches debouncing click listeners to the
 * container and both image buttons. The three clicked views are also kept here so that unbind can
 * later detach their listeners after clearing every field it set. The constructor runs once before
 * unbind, and a second unbind throws.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.Class.FuturChronometer;
import dfmv.cl.R;

public class ScreenMasterActivity_ViewBinding implements Unbinder {
  private ScreenMasterActivity target;

  /**
   * Held only so unbind can remove this view's listener; btnActionView and btnExitView are kept
   * for the same purpose.
   */
  private View layoutScreenMasterView;

  private View btnActionView;

  private View btnExitView;

  public ScreenMasterActivity_ViewBinding(ScreenMasterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports if the id is absent from the layout, so a
    // missing view fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.layoutScreenMaster, "field 'layoutScreenMaster' and method 'onViewClicked'");
    target.layoutScreenMaster = Utils.castView(view, R.id.layoutScreenMaster, "field 'layoutScreenMaster'", ConstraintLayout.class);
    layoutScreenMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The container calls the no-argument onViewClicked, while both buttons pass their clicked
        // view to the one-argument overload so it can tell them apart.
        target.onViewClicked();
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", FuturChronometer.class);
    target.tvWinner = Utils.findRequiredViewAsType(source, R.id.tvWinner, "field 'tvWinner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenMasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutScreenMaster = null;
    target.points = null;
    target.timer = null;
    target.chronometer = null;
    target.tvWinner = null;
    target.btnAction = null;
    target.btnExit = null;

    // Listeners are cleared through the kept views, because the target's fields were already set
    // to null above.
    layoutScreenMasterView.setOnClickListener(null);
    layoutScreenMasterView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
