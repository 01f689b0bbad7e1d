/*
 * Binds the ten category buttons of PositiveAffirmationsCategoryActivity and routes their clicks.
 * The first four go to onViewClicked and the last six to onViewClicked2, matching the ids in the
 * activity's two @OnClick annotations. Each button view is kept in its own field, so unbind can
 * remove its listener after clearing the activity's fields. The binder is single use: unbind
 * throws if called again.
 */
package dfmv.cl.Routines;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class PositiveAffirmationsCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind runs.
   */
  private PositiveAffirmationsCategoryActivity target;

  /**
   * Storing one View per button lets unbind detach exactly the listeners the constructor set, even
   * after the activity's button fields are nulled.
   */
  private View btnEverythingView;

  private View btnGoodHealthView;

  private View btnConfianceView;

  private View btnHappinessView;

  private View btnRelationsView;

  private View btnSuccessView;

  private View btnAmourpropreView;

  private View btnPaixView;

  private View btnPleineConscienceView;

  private View btnCalmeInterieureView;

  public PositiveAffirmationsCategoryActivity_ViewBinding(PositiveAffirmationsCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from this
    // description if the id is missing. A layout without any one of the ten buttons therefore
    // fails at bind time, not on a click.
    view = Utils.findRequiredView(source, R.id.btnEverything, "field 'btnEverything' and method 'onViewClicked'");
    target.btnEverything = Utils.castView(view, R.id.btnEverything, "field 'btnEverything'", MaterialFancyButton.class);
    btnEverythingView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step it posts after the first click. Two taps in that window therefore
    // start only one intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, so it keeps the activity
        // reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoodHealth, "field 'btnGoodHealth' and method 'onViewClicked'");
    target.btnGoodHealth = Utils.castView(view, R.id.btnGoodHealth, "field 'btnGoodHealth'", MaterialFancyButton.class);
    btnGoodHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfiance, "field 'btnConfiance' and method 'onViewClicked'");
    target.btnConfiance = Utils.castView(view, R.id.btnConfiance, "field 'btnConfiance'", MaterialFancyButton.class);
    btnConfianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHappiness, "field 'btnHappiness' and method 'onViewClicked'");
    target.btnHappiness = Utils.castView(view, R.id.btnHappiness, "field 'btnHappiness'", MaterialFancyButton.class);
    btnHappinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From btnRelations on, clicks go to onViewClicked2, and the description names that method, so
    // a missing-view error points at the right handler.
    view = Utils.findRequiredView(source, R.id.btnRelations, "field 'btnRelations' and method 'onViewClicked2'");
    target.btnRelations = Utils.castView(view, R.id.btnRelations, "field 'btnRelations'", MaterialFancyButton.class);
    btnRelationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuccess, "field 'btnSuccess' and method 'onViewClicked2'");
    target.btnSuccess = Utils.castView(view, R.id.btnSuccess, "field 'btnSuccess'", MaterialFancyButton.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAmourpropre, "field 'btnAmourpropre' and method 'onViewClicked2'");
    target.btnAmourpropre = Utils.castView(view, R.id.btnAmourpropre, "field 'btnAmourpropre'", MaterialFancyButton.class);
    btnAmourpropreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The Paix, PleineConscience and CalmeInterieure bindings follow the same pattern, each
    // storing its view before attaching the listener, so unbind finds every listener it must
    // remove.
    view = Utils.findRequiredView(source, R.id.btnPaix, "field 'btnPaix' and method 'onViewClicked2'");
    target.btnPaix = Utils.castView(view, R.id.btnPaix, "field 'btnPaix'", MaterialFancyButton.class);
    btnPaixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPleineConscience, "field 'btnPleineConscience' and method 'onViewClicked2'");
    target.btnPleineConscience = Utils.castView(view, R.id.btnPleineConscience, "field 'btnPleineConscience'", MaterialFancyButton.class);
    btnPleineConscienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCalmeInterieure, "field 'btnCalmeInterieure' and method 'onViewClicked2'");
    target.btnCalmeInterieure = Utils.castView(view, R.id.btnCalmeInterieure, "field 'btnCalmeInterieure'", MaterialFancyButton.class);
    btnCalmeInterieureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PositiveAffirmationsCategoryActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's ten button fields are cleared first, so any activity code that touches a
    // button after unbind sees null.
    target.btnEverything = null;
    target.btnGoodHealth = null;
    target.btnConfiance = null;
    target.btnHappiness = null;
    target.btnRelations = null;
    target.btnSuccess = null;
    target.btnAmourpropre = null;
    target.btnPaix = null;
    target.btnPleineConscience = null;
    target.btnCalmeInterieure = null;

    // Removing each listener drops the activity reference it captured, and nulling the stored View
    // lets the view itself be released.
    btnEverythingView.setOnClickListener(null);
    btnEverythingView = null;
    btnGoodHealthView.setOnClickListener(null);
    btnGoodHealthView = null;
    btnConfianceView.setOnClickListener(null);
    btnConfianceView = null;
    btnHappinessView.setOnClickListener(null);
    btnHappinessView = null;
    btnRelationsView.setOnClickListener(null);
    btnRelationsView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
    btnAmourpropreView.setOnClickListener(null);
    btnAmourpropreView = null;
    btnPaixView.setOnClickListener(null);
    btnPaixView = null;
    btnPleineConscienceView.setOnClickListener(null);
    btnPleineConscienceView = null;
    btnCalmeInterieureView.setOnClickListener(null);
    btnCalmeInterieureView = null;
  }
}
