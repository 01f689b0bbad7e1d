/*
 * Connects a DayRepetitionFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also gives the seven day buttons and the
 * create button a debounced click listener that forwards to onViewClicked. unbind() reverses this
 * by clearing the fragment's view fields and detaching those listeners. It works only once,
 * because it nulls its own target. The fragment gets this object from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DayRepetitionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as already cleared.
     */
    private DayRepetitionFragment target;
    /**
     * The click-target views are kept here so unbind() can detach their listeners.
     */
    private View btnLundi;
    private View btnMardi;
    private View btnMercredi;
    private View btnJeudi;
    private View btnVendredi;
    private View btnSamedi;
    private View btnDimanche;
    private View buttonCreate;

    /**
     * Each lookup is required: a missing id or a view of the wrong type makes the Utils call fail,
     * using the quoted description to name the field and method.
     */
    public DayRepetitionFragment_ViewBinding(final DayRepetitionFragment target, View source) {
        this.target = target;
        target.tvMomentName = Utils.findRequiredViewAsType(source, R.id.tvMomentName, "field 'tvMomentName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnLundi, "field 'btnLundi' and method 'onViewClicked'");
        target.btnLundi = Utils.castView(view, R.id.btnLundi, "field 'btnLundi'", MaterialFancyButton.class);
        // The local view variable is reused for every button, so copying it into this field keeps
        // a reference for unbind after the local is reassigned.
        btnLundi = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMardi, "field 'btnMardi' and method 'onViewClicked'");
        target.btnMardi = Utils.castView(view, R.id.btnMardi, "field 'btnMardi'", MaterialFancyButton.class);
        btnMardi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMercredi, "field 'btnMercredi' and method 'onViewClicked'");
        target.btnMercredi = Utils.castView(view, R.id.btnMercredi, "field 'btnMercredi'", MaterialFancyButton.class);
        btnMercredi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJeudi, "field 'btnJeudi' and method 'onViewClicked'");
        target.btnJeudi = Utils.castView(view, R.id.btnJeudi, "field 'btnJeudi'", MaterialFancyButton.class);
        btnJeudi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVendredi, "field 'btnVendredi' and method 'onViewClicked'");
        target.btnVendredi = Utils.castView(view, R.id.btnVendredi, "field 'btnVendredi'", MaterialFancyButton.class);
        btnVendredi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSamedi, "field 'btnSamedi' and method 'onViewClicked'");
        target.btnSamedi = Utils.castView(view, R.id.btnSamedi, "field 'btnSamedi'", MaterialFancyButton.class);
        btnSamedi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDimanche, "field 'btnDimanche' and method 'onViewClicked'");
        target.btnDimanche = Utils.castView(view, R.id.btnDimanche, "field 'btnDimanche'", MaterialFancyButton.class);
        btnDimanche = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The create button is looked up under button_create but stored in the buttonCreate field
        // and this class's matching field.
        view = Utils.findRequiredView(source, R.id.button_create, "field 'buttonCreate' and method 'onViewClicked'");
        target.buttonCreate = Utils.castView(view, R.id.button_create, "field 'buttonCreate'", MaterialFancyButton.class);
        buttonCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root layout is only stored for theming and has no click listener.
        target.constraintDayRepetition = Utils.findRequiredViewAsType(source, R.id.constraintDayRepetition, "field 'constraintDayRepetition'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind call
        // throws IllegalStateException.
        DayRepetitionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's bound fields are null, so any later use of them in the
        // fragment throws NullPointerException.
        target.tvMomentName = null;
        target.btnLundi = null;
        target.btnMardi = null;
        target.btnMercredi = null;
        target.btnJeudi = null;
        target.btnVendredi = null;
        target.btnSamedi = null;
        target.btnDimanche = null;
        target.buttonCreate = null;
        target.constraintDayRepetition = null;

        // Each anonymous listener holds the fragment as its captured target, so removing the
        // listeners stops the buttons from keeping the fragment reachable.
        btnLundi.setOnClickListener(null);
        btnLundi = null;
        btnMardi.setOnClickListener(null);
        btnMardi = null;
        btnMercredi.setOnClickListener(null);
        btnMercredi = null;
        btnJeudi.setOnClickListener(null);
        btnJeudi = null;
        btnVendredi.setOnClickListener(null);
        btnVendredi = null;
        btnSamedi.setOnClickListener(null);
        btnSamedi = null;
        btnDimanche.setOnClickListener(null);
        btnDimanche = null;
        buttonCreate.setOnClickListener(null);
        buttonCreate = null;

    }
}
