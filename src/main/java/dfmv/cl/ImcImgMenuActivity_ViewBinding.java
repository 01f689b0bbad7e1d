/*
 * Binds ImcImgMenuActivity's views. The constructor looks up the info text and two buttons in the
 * given view and assigns them to the activity's fields. Both buttons route their clicks to the
 * same onViewClicked, which receives the clicked view to tell them apart. unbind reverses this
 * once by clearing the fields and listeners.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ImcImgMenuActivity_ViewBinding implements Unbinder {
  private ImcImgMenuActivity target;

  private View btnAddNewMesureView;

  private View btnVisualizeMyDatasView;

  public ImcImgMenuActivity_ViewBinding(final ImcImgMenuActivity target, View view) {
    this.target = target;
    target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    View view2 = Utils.findRequiredView(view, R.id.btnAddNewMesure, "field 'btnAddNewMesure' and method 'onViewClicked'");
    target.btnAddNewMesure = Utils.castView(view2, R.id.btnAddNewMesure, "field 'btnAddNewMesure'", MaterialFancyButton.class);
    btnAddNewMesureView = view2;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.btnVisualizeMyDatas, "field 'btnVisualizeMyDatas' and method 'onViewClicked'");
    target.btnVisualizeMyDatas = Utils.castView(view3, R.id.btnVisualizeMyDatas, "field 'btnVisualizeMyDatas'", MaterialFancyButton.class);
    btnVisualizeMyDatasView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImcImgMenuActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvInfo = null;
    target.btnAddNewMesure = null;
    target.btnVisualizeMyDatas = null;

    btnAddNewMesureView.setOnClickListener(null);
    btnAddNewMesureView = null;
    btnVisualizeMyDatasView.setOnClickListener(null);
    btnVisualizeMyDatasView = null;
  }
}
