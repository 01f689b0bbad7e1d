/*
 * Connects OneBackMathsActivity's view fields and click handlers to the inflated layout, and later
 * disconnects them. The constructor fills each view field from source and keeps the three
 * clickable views. Each one gets a DebouncingOnClickListener: the start button calls the
 * no-argument onViewClicked, and the pause and exit buttons call onViewClicked(View) with the
 * tapped view. unbind reverses all of this and may run only once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class OneBackMathsActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind clears the fields of the same activity; it is null after unbind.
   */
  private OneBackMathsActivity target;

  /**
   * The clickable views are kept apart from the activity fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View btnGoOneBackView;

  private View btnActionView;

  private View btnExitView;

  public OneBackMathsActivity_ViewBinding(final OneBackMathsActivity target, View source) {
    this.target = target;

    View view;
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.calcul = Utils.findRequiredViewAsType(source, R.id.calcul, "field 'calcul'", TextView.class);
    target.response = Utils.findRequiredViewAsType(source, R.id.response, "field 'response'", EditText.class);
    // The looked-up view is kept in view so the listener can be attached to it as well as storing
    // it in the field.
    view = Utils.findRequiredView(source, R.id.btnGoOneBack, "field 'btnGoOneBack' and method 'onViewClicked'");
    target.btnGoOneBack = Utils.castView(view, R.id.btnGoOneBack, "field 'btnGoOneBack'", MaterialFancyButton.class);
    btnGoOneBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The start button maps to the no-argument overload, which needs no view id to decide what
        // to do.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets the shared handler switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OneBackMathsActivity target = this.target;
    // A second unbind throws instead of failing later on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.timer = null;
    target.calcul = null;
    target.response = null;
    target.btnGoOneBack = null;
    target.btnAction = null;
    target.btnExit = null;

    // Listeners are removed so the views no longer call into the activity once the bindings are
    // cleared.
    btnGoOneBackView.setOnClickListener(null);
    btnGoOneBackView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
