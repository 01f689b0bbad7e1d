/*
 * Binds ImcImgActivity's three graphs, three text views and two info buttons by id, failing when
 * any is missing or of the wrong type. Clicks on both buttons go to the activity's single
 * onViewClicked, which tells them apart by view id. unbind nulls every bound field, detaches the
 * two listeners and throws if called a second time.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjoe64.graphview.GraphView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ImcImgActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound doubles as the bound flag: null means unbind already ran.
   */
  private ImcImgActivity target;

  /**
   * Button views kept so unbind can remove their click listeners.
   */
  private View viewButtonInfoImc;

  private View viewButtonInfoImg;

  public ImcImgActivity_ViewBinding(final ImcImgActivity target, View source) {
    this.target = target;

    View view;
    target.graph = Utils.findRequiredViewAsType(source, R.id.graph, "field 'graph'", GraphView.class);
    target.graphImc = Utils.findRequiredViewAsType(source, R.id.graphImc, "field 'graphImc'", GraphView.class);
    target.graphImg = Utils.findRequiredViewAsType(source, R.id.graphImg, "field 'graphImg'", GraphView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvIMC = Utils.findRequiredViewAsType(source, R.id.tvIMC, "field 'tvIMC'", TextView.class);
    target.tvIMG = Utils.findRequiredViewAsType(source, R.id.tvIMG, "field 'tvIMG'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both as the typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.buttonInfoImc, "field 'buttonInfoImc' and method 'onViewClicked'");
    target.buttonInfoImc = Utils.castView(view, R.id.buttonInfoImc, "field 'buttonInfoImc'", MaterialFancyButton.class);
    viewButtonInfoImc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonInfoImg, "field 'buttonInfoImg' and method 'onViewClicked'");
    target.buttonInfoImg = Utils.castView(view, R.id.buttonInfoImg, "field 'buttonInfoImg'", MaterialFancyButton.class);
    viewButtonInfoImg = view;
    // The second button shares the same handler; the activity switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImcImgActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.graph = null;
    target.graphImc = null;
    target.graphImg = null;
    target.tvWeight = null;
    target.tvIMC = null;
    target.tvIMG = null;
    target.buttonInfoImc = null;
    target.buttonInfoImg = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    viewButtonInfoImc.setOnClickListener(null);
    viewButtonInfoImc = null;
    viewButtonInfoImg.setOnClickListener(null);
    viewButtonInfoImg = null;
  }
}
