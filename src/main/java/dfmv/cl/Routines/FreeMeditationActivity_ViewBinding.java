/*
 * Binds FreeMeditationActivity's fields and handlers to its layout. The constructor looks up each
 * view by id, stores it in the activity, and attaches listeners that call the activity's spinner,
 * switch and button methods. View references are kept alongside the target so unbind can remove
 * every listener and null every bound field. Calling unbind a second time throws.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class FreeMeditationActivity_ViewBinding implements Unbinder {
  private FreeMeditationActivity target;

  /**
   * Views with listeners are held here as well as in the activity, because unbind nulls the
   * activity fields first and still needs these views to detach the listeners.
   */
  private View spinnnerMusicView;

  private View remindMeView;

  private View buttonStartView;

  private View discoverCCView;

  public FreeMeditationActivity_ViewBinding(final FreeMeditationActivity target, View source) {
    this.target = target;

    View view;
    // No listener is attached to tvtitle or tvChooseMusic, so only the activity field refers to
    // them.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    // findRequiredView fails with this description if the id is absent from the inflated layout,
    // so a mismatched layout shows up at bind time.
    view = Utils.findRequiredView(source, R.id.spinnnerMusic, "field 'spinnnerMusic' and method 'onItemSelected'");
    target.spinnnerMusic = Utils.castView(view, R.id.spinnnerMusic, "field 'spinnnerMusic'", Spinner.class);
    spinnnerMusicView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the parent is a Spinner before it reaches onItemSelected; on
        // failure, its message names the method and argument position.
        target.onItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.tvChooseMusic = Utils.findRequiredViewAsType(source, R.id.tvChooseMusic, "field 'tvChooseMusic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remind_me, "field 'remindMe' and method 'onCheckedchanged'");
    target.remindMe = Utils.castView(view, R.id.remind_me, "field 'remindMe'", Switch.class);
    remindMeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both states are forwarded; onCheckedchanged itself acts only on the checked state.
        target.onCheckedchanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start, "field 'buttonStart' and method 'onViewClicked'");
    target.buttonStart = Utils.castView(view, R.id.button_start, "field 'buttonStart'", MaterialFancyButton.class);
    buttonStartView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely, which keeps
    // a quick double tap from launching two sessions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.discoverCC, "field 'discoverCC' and method 'setDiscoverCC'");
    target.discoverCC = Utils.castView(view, R.id.discoverCC, "field 'discoverCC'", MaterialFancyButton.class);
    discoverCCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setDiscoverCC();
      }
    });
  }

  @Override
  public void unbind() {
    FreeMeditationActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.spinnnerMusic = null;
    target.tvChooseMusic = null;
    target.remindMe = null;
    target.buttonStart = null;
    target.discoverCC = null;

    ((AdapterView<?>) spinnnerMusicView).setOnItemSelectedListener(null);
    spinnnerMusicView = null;
    ((CompoundButton) remindMeView).setOnCheckedChangeListener(null);
    remindMeView = null;
    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
    discoverCCView.setOnClickListener(null);
    discoverCCView = null;
  }
}
