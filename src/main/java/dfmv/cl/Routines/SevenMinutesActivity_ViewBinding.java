/*
 * Binds a SevenMinutesActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's field, routing btnAction clicks to onViewClicked and btnExit clicks
 * to onExit through debouncing listeners. Only the two button views are kept, so that unbind can
 * detach their listeners after setting the activity's fields to null; a second unbind throws.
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

public class SevenMinutesActivity_ViewBinding implements Unbinder {
  private SevenMinutesActivity target;

  private View btnActionView;

  private View btnExitView;

  public SevenMinutesActivity_ViewBinding(final SevenMinutesActivity target, View source) {
    this.target = target;

    View view;
    // Plain view fields are found and cast in one call; only the two clickable views need separate
    // find, cast and listener steps.
    target.videoViewExercice = Utils.findRequiredViewAsType(source, R.id.videoViewExercice, "field 'videoViewExercice'", VideoView.class);
    target.tvNameExercice = Utils.findRequiredViewAsType(source, R.id.tvNameExercice, "field 'tvNameExercice'", TextView.class);
    target.tvTimeLess = Utils.findRequiredViewAsType(source, R.id.tvTimeLess, "field 'tvTimeLess'", TextView.class);
    // The description names both the field and the method, for ButterKnife's error if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not pause and then immediately resume.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onExit'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExit();
      }
    });
    target.corner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'corner'", CardView.class);
    target.tvExoRemaining = Utils.findRequiredViewAsType(source, R.id.tvExoRemaining, "field 'tvExoRemaining'", TextView.class);
  }

  @Override
  public void unbind() {
    SevenMinutesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoViewExercice = null;
    target.tvNameExercice = null;
    target.tvTimeLess = null;
    target.btnAction = null;
    target.btnExit = null;
    target.corner = null;
    target.tvExoRemaining = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
