/*
 * Connects CategorieHabitFragment to its inflated layout. The constructor finds each of the four
 * buttons by id, stores it in the fragment's field and installs a click listener that forwards to
 * onViewClicked, which tells the buttons apart by view id. unbind() reverses this once, clearing the
 * fragment's fields and removing the listeners.
 */
package dfmv.cl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class CategorieHabitFragment_ViewBinding implements Unbinder {
    private CategorieHabitFragment target;

    /**
     * The views are kept apart from the fragment fields so that unbind() can still detach their
     * listeners after clearing the fragment.
     */
    private View viewBtnEverything;
    private View viewBtnGoodHealth;
    private View viewBtnAddiction;
    private View viewBtnHappiness;

    public CategorieHabitFragment_ViewBinding(final CategorieHabitFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method this id serves.
        view = Utils.findRequiredView(source, R.id.btnEverything, "field 'btnEverything' and method 'onViewClicked'");
        target.btnEverything = Utils.castView(view, R.id.btnEverything, "field 'btnEverything'", MaterialFancyButton.class);
        viewBtnEverything = view;
        // All four listeners call the same onViewClicked with the clicked view, so the switch
        // there must cover every id bound here.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoodHealth, "field 'btnGoodHealth' and method 'onViewClicked'");
        target.btnGoodHealth = Utils.castView(view, R.id.btnGoodHealth, "field 'btnGoodHealth'", MaterialFancyButton.class);
        viewBtnGoodHealth = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddiction, "field 'btnAddiction' and method 'onViewClicked'");
        target.btnAddiction = Utils.castView(view, R.id.btnAddiction, "field 'btnAddiction'", MaterialFancyButton.class);
        viewBtnAddiction = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHappiness, "field 'btnHappiness' and method 'onViewClicked'");
        target.btnHappiness = Utils.castView(view, R.id.btnHappiness, "field 'btnHappiness'", MaterialFancyButton.class);
        viewBtnHappiness = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before any cleanup, so a second call finds null and throws
        // IllegalStateException instead of touching views that are already cleared.
        CategorieHabitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEverything = null;
        target.btnGoodHealth = null;
        target.btnAddiction = null;
        target.btnHappiness = null;

        // Removing the listeners stops further clicks from reaching a fragment whose fields are
        // now null.
        viewBtnEverything.setOnClickListener(null);
        viewBtnEverything = null;
        viewBtnGoodHealth.setOnClickListener(null);
        viewBtnGoodHealth = null;
        viewBtnAddiction.setOnClickListener(null);
        viewBtnAddiction = null;
        viewBtnHappiness.setOnClickListener(null);
        viewBtnHappiness = null;
    }
}
