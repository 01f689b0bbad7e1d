/*
 * Connects FreeCalmBreathActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view by id, assigns it to the matching activity field, and attaches a listener
 * that forwards the event to the activity method. Views that carry listeners are also kept here,
 * so unbind can detach those listeners and null every field, releasing the activity. unbind can
 * run only once.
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

public class FreeCalmBreathActivity_ViewBinding implements Unbinder {
  private FreeCalmBreathActivity target;

  /**
   * These view references are kept apart from the target's fields so unbind can still reach the
   * views after those fields are nulled.
   */
  private View spinnnerMusicView;

  private View remindMeView;

  private View buttonStartView;

  private View discoverCCView;

  public FreeCalmBreathActivity_ViewBinding(final FreeCalmBreathActivity target, View source) {
    this.target = target;

    View view;
    // tvtitle and tvChooseMusic have no handler, so no separate view reference is kept for them.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    // findRequiredView throws with this description text if the id is missing from the layout, so
    // a renamed id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.spinnnerMusic, "field 'spinnnerMusic' and method 'onItemSelected'");
    target.spinnnerMusic = Utils.castView(view, R.id.spinnnerMusic, "field 'spinnnerMusic'", Spinner.class);
    spinnnerMusicView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam converts the AdapterView to the Spinner the handler expects; if the cast
        // fails, its error names the method and parameter.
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
        // Every toggle is forwarded, both on and off; the activity decides what each state means.
        target.onCheckedchanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start, "field 'buttonStart' and method 'onViewClicked'");
    target.buttonStart = Utils.castView(view, R.id.button_start, "field 'buttonStart'", MaterialFancyButton.class);
    buttonStartView = view;
    // Both buttons use ButterKnife's DebouncingOnClickListener, which drops clicks that come in
    // quick succession, so a double tap cannot start the session twice.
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
    FreeCalmBreathActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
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
