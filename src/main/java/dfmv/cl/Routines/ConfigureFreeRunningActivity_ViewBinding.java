/*
 * Binds ConfigureFreeRunningActivity's layout views to its fields by id and routes taps on the
 * start button to onViewClicked. unbind clears the fields and the listener, and it throws if
 * called twice.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class ConfigureFreeRunningActivity_ViewBinding implements Unbinder {
  private ConfigureFreeRunningActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View buttonStartView;

  public ConfigureFreeRunningActivity_ViewBinding(final ConfigureFreeRunningActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The metre field is bound to editText and the kilometre field to editText2.
    target.metre = Utils.findRequiredViewAsType(source, R.id.editText, "field 'metre'", EditText.class);
    target.kilometre = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'kilometre'", EditText.class);
    target.tvAndOr = Utils.findRequiredViewAsType(source, R.id.tvAndOr, "field 'tvAndOr'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_start, "field 'buttonStart' and method 'onViewClicked'");
    target.buttonStart = Utils.castView(view, R.id.button_start, "field 'buttonStart'", MaterialFancyButton.class);
    buttonStartView = view;
    // The debouncing listener filters rapid repeated taps on the start button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigureFreeRunningActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.metre = null;
    target.kilometre = null;
    target.tvAndOr = null;
    target.buttonStart = null;

    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
  }
}
