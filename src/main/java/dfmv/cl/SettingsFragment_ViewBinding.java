/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each view by id,
 * casts it into the matching fragment field, and hooks the fragment's handlers to clicks, spinner
 * selections and checkbox changes. Views that carry listeners are also kept in fields of this
 * object so unbind can detach those listeners later. unbind then nulls the fragment's fields and
 * may run only once per instance.
 */
package dfmv.cl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null value marks the binding as already released.
   */
  private SettingsFragment target;

  /**
   * This and the following view fields are kept only so unbind can remove the listeners set on
   * them.
   */
  private View btnDelDatasView;

  private View btnPwdView;

  private View btnProfilePicView;

  private View spinnerThemeView;

  private View cbNotificationsView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_del_datas, "field 'btnDelDatas' and method 'onViewClicked'");
    target.btnDelDatas = Utils.castView(view, R.id.btn_del_datas, "field 'btnDelDatas'", MaterialFancyButton.class);
    btnDelDatasView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd, "field 'btnPwd' and method 'onViewClicked'");
    target.btnPwd = Utils.castView(view, R.id.btn_pwd, "field 'btnPwd'", MaterialFancyButton.class);
    btnPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProfilePic, "field 'btnProfilePic' and method 'onViewClicked'");
    target.btnProfilePic = Utils.castView(view, R.id.btnProfilePic, "field 'btnProfilePic'", MaterialFancyButton.class);
    btnProfilePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_theme, "field 'spinnerTheme' and method 'onItemSelected'");
    target.spinnerTheme = Utils.castView(view, R.id.spinner_theme, "field 'spinnerTheme'", Spinner.class);
    spinnerThemeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam casts the AdapterView parent to Spinner to fit the handler's signature; the
        // row id and item view are not passed on.
        target.onItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), position);
      }

      // Left empty because the fragment defines no handler for losing the selection.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // These two views have no listeners, so a typed lookup is all they need.
    target.constraintSettings = Utils.findRequiredViewAsType(source, R.id.constraintSettings, "field 'constraintSettings'", ConstraintLayout.class);
    target.tvTitleSettings = Utils.findRequiredViewAsType(source, R.id.tvTitleSettings, "field 'tvTitleSettings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbNotifications, "field 'cbNotifications' and method 'onNotif'");
    target.cbNotifications = Utils.castView(view, R.id.cbNotifications, "field 'cbNotifications'", CheckBox.class);
    cbNotificationsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onNotif(button, checked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelDatas = null;
    target.btnPwd = null;
    target.btnProfilePic = null;
    target.spinnerTheme = null;
    target.constraintSettings = null;
    target.tvTitleSettings = null;
    target.cbNotifications = null;

    // Removing the listeners means the views no longer hold references back to the fragment
    // through them.
    btnDelDatasView.setOnClickListener(null);
    btnDelDatasView = null;
    btnPwdView.setOnClickListener(null);
    btnPwdView = null;
    btnProfilePicView.setOnClickListener(null);
    btnProfilePicView = null;
    ((AdapterView<?>) spinnerThemeView).setOnItemSelectedListener(null);
    spinnerThemeView = null;
    ((CompoundButton) cbNotificationsView).setOnCheckedChangeListener(null);
    cbNotificationsView = null;
  }
}
