/*
 * Wires the views of PicsMemoryActivity's layout into its fields and routes clicks on three
 * buttons back to the activity, in the ButterKnife binder pattern. The constructor looks up every
 * view once and attaches a click listener to btYes, btnAction and btnExit. unbind later clears
 * those fields and detaches the listeners, and may run only once per binder.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class PicsMemoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PicsMemoryActivity target;

  /**
   * The three clicked views are kept in their own fields so unbind can still reach them to remove
   * their listeners after the activity's fields are cleared.
   */
  private View btYesView;

  private View btnActionView;

  private View btnExitView;

  public PicsMemoryActivity_ViewBinding(PicsMemoryActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    View view;
    // findRequiredView throws if R.id.btYes is missing from source, quoting this description in
    // its message.
    view = Utils.findRequiredView(source, R.id.btYes, "field 'btYes' and method 'onViewClicked'");
    target.btYes = Utils.castView(view, R.id.btYes, "field 'btYes'", MaterialFancyButton.class);
    btYesView = view;
    // Each anonymous listener captures the constructor's target parameter, not the field, so it
    // keeps the activity reachable until unbind removes it. btYes calls the no-argument
    // onViewClicked, while btnAction and btnExit share the overload that receives the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.tvYourPicture = Utils.findRequiredViewAsType(source, R.id.tvYourPicture, "field 'tvYourPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicsMemoryActivity target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.btYes = null;
    target.points = null;
    target.timer = null;
    target.tvYourPicture = null;
    target.btnAction = null;
    target.btnExit = null;

    // Removing each listener drops its captured reference to the activity, and nulling the stored
    // View releases the view.
    btYesView.setOnClickListener(null);
    btYesView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
