/*
 * Wires a MomentsFragment to its inflated layout. The constructor looks up six MaterialFancyButton
 * views, two TextViews, a ConstraintLayout and an AdView by id, stores them in the fragment's
 * fields, and sends every button click to the fragment's onViewClicked(View). unbind undoes this
 * by clearing the fragment's fields and the button listeners. The object is meant for one inflated
 * view: construct it once after inflation and call unbind once when that view is discarded.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class MomentsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MomentsFragment target;

  /**
   * Kept alongside fragment.btnBetterOrganisation so unbind can still detach the listener after
   * the fragment's field is nulled; the other view fields below follow the same rule.
   */
  private View viewBetterOrganisation;

  private View viewFood;

  private View viewPhysic;

  private View viewImproveSleep;

  private View viewDestroyStress;

  private View viewBetterMemory;

  public MomentsFragment_ViewBinding(final MomentsFragment fragment, View view) {
    this.target = fragment;

    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // missing from the layout, and castView throws if the view is not a MaterialFancyButton, so a
    // layout change fails at bind time rather than at the first click.
    View view2 = Utils.findRequiredView(view, R.id.btnBetterOrganisation, "field 'btnBetterOrganisation' and method 'onViewClicked'");
    fragment.btnBetterOrganisation = Utils.castView(view2, R.id.btnBetterOrganisation, "field 'btnBetterOrganisation'", MaterialFancyButton.class);
    this.viewBetterOrganisation = view2;
    // The debouncing listener drops rapid repeat clicks; all six buttons share
    // onViewClicked(View), which must tell them apart by the clicked view's id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // view2 is reused for each button; every listener captures only the final fragment parameter,
    // so reassigning view2 does not affect listeners already installed.
    view2 = Utils.findRequiredView(view, R.id.btnFood, "field 'btnFood' and method 'onViewClicked'");
    fragment.btnFood = Utils.castView(view2, R.id.btnFood, "field 'btnFood'", MaterialFancyButton.class);
    this.viewFood = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnPhysic, "field 'btnPhysic' and method 'onViewClicked'");
    fragment.btnPhysic = Utils.castView(view2, R.id.btnPhysic, "field 'btnPhysic'", MaterialFancyButton.class);
    this.viewPhysic = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnImproveSleep, "field 'btnImproveSleep' and method 'onViewClicked'");
    fragment.btnImproveSleep = Utils.castView(view2, R.id.btnImproveSleep, "field 'btnImproveSleep'", MaterialFancyButton.class);
    this.viewImproveSleep = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnDestroyStress, "field 'btnDestroyStress' and method 'onViewClicked'");
    fragment.btnDestroyStress = Utils.castView(view2, R.id.btnDestroyStress, "field 'btnDestroyStress'", MaterialFancyButton.class);
    this.viewDestroyStress = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnBetterMemory, "field 'btnBetterMemory' and method 'onViewClicked'");
    fragment.btnBetterMemory = Utils.castView(view2, R.id.btnBetterMemory, "field 'btnBetterMemory'", MaterialFancyButton.class);
    this.viewBetterMemory = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // These four views have no click handler, so each is found and cast in one call and needs no
    // extra field here.
    fragment.tvCountActivity = Utils.findRequiredViewAsType(view, R.id.tvCountActivity, "field 'tvCountActivity'", TextView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    fragment.constraintMoment = Utils.findRequiredViewAsType(view, R.id.constraintMoment, "field 'constraintMoment'", ConstraintLayout.class);
    fragment.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling it first means the cleanup runs on the first call
    // only.
    MomentsFragment fragment = this.target;
    if (fragment != null) {
      this.target = null;

      // Nulling the fragment's fields lets the old view tree be released; fragment code that reads
      // these fields after unbind gets null.
      fragment.btnBetterOrganisation = null;
      fragment.btnFood = null;
      fragment.btnPhysic = null;
      fragment.btnImproveSleep = null;
      fragment.btnDestroyStress = null;
      fragment.btnBetterMemory = null;
      fragment.tvCountActivity = null;
      fragment.tvTitle = null;
      fragment.constraintMoment = null;
      fragment.adView = null;

      // Each listener holds a reference to the fragment, so removing it stops a surviving view
      // from keeping the fragment reachable.
      this.viewBetterOrganisation.setOnClickListener(null);
      this.viewBetterOrganisation = null;

      this.viewFood.setOnClickListener(null);
      this.viewFood = null;

      this.viewPhysic.setOnClickListener(null);
      this.viewPhysic = null;

      this.viewImproveSleep.setOnClickListener(null);
      this.viewImproveSleep = null;

      this.viewDestroyStress.setOnClickListener(null);
      this.viewDestroyStress = null;

      this.viewBetterMemory.setOnClickListener(null);
      this.viewBetterMemory = null;

      return;
    }

    // Reached on a second unbind call, because the first call already nulled target.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
