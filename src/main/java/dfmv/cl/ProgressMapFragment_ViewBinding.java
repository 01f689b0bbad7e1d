/*
 * Fills ProgressMapFragment's view fields from an inflated layout and wires the trophy, to-do,
 * settings and per-goal views to its click handlers. The trophy and to-do buttons share
 * onViewClicked(View). Settings calls onClicked, and the per-goal button calls the no-argument
 * onViewClicked. The four clickable views are kept so unbind can strip their listeners after
 * clearing the fragment's fields; unbind succeeds only once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ProgressMapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private ProgressMapFragment target;

  /**
   * Clickable views, held only so their listeners can be removed on unbind.
   */
  private View trophyView;
  private View settingsView;
  private View todosView;
  private View progressByGoalView;

  public ProgressMapFragment_ViewBinding(ProgressMapFragment target, View source) {
    this.target = target;

    View view;
    // The error description names both the field and the method, so a missing id reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.btnTrophy, "field 'btnTrophy' and method 'onViewClicked'");
    target.btnTrophy = Utils.castView(view, R.id.btnTrophy, "field 'btnTrophy'", MaterialFancyButton.class);
    trophyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Trophy and to-do both go through the View-taking handler, which decides by id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLevelsXp = Utils.findRequiredViewAsType(source, R.id.tvLevelsXp, "field 'tvLevelsXp'", TextView.class);
    target.tvTrophyCount = Utils.findRequiredViewAsType(source, R.id.tvTrophyCount, "field 'tvTrophyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The settings handler takes no view argument.
        target.onClicked();
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTodos, "field 'btnTodos' and method 'onViewClicked'");
    target.btnTodos = Utils.castView(view, R.id.btnTodos, "field 'btnTodos'", MaterialFancyButton.class);
    todosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintProgress = Utils.findRequiredViewAsType(source, R.id.constraintProgress, "field 'constraintProgress'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btProgressByGoal, "field 'btProgressByGoal' and method 'onViewClicked'");
    target.btProgressByGoal = Utils.castView(view, R.id.btProgressByGoal, "field 'btProgressByGoal'", MaterialFancyButton.class);
    progressByGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so this button bypasses the id switch in the other
        // handler.
        target.onViewClicked();
      }
    });
    // The lookup throws if the layout lacks adView, even though premium users only hide it.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    ProgressMapFragment target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTrophy = null;
    target.tvUserName = null;
    target.tvLevelsXp = null;
    target.tvTrophyCount = null;
    target.ivSettings = null;
    target.ivUser = null;
    target.btnTodos = null;
    target.constraintProgress = null;
    target.btProgressByGoal = null;
    target.adView = null;

    // Removing the listeners after clearing the fields stops the views from keeping the fragment
    // reachable through the anonymous listeners.
    trophyView.setOnClickListener(null);
    trophyView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    todosView.setOnClickListener(null);
    todosView = null;
    progressByGoalView.setOnClickListener(null);
    progressByGoalView = null;
  }
}
