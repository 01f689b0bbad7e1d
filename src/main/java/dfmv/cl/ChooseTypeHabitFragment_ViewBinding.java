/*
 * Binds ChooseTypeHabitFragment's info text and its two buttons, wiring both button clicks to
 * onViewClicked. unbind() undoes this once and throws if called again.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ChooseTypeHabitFragment_ViewBinding implements Unbinder {
    private ChooseTypeHabitFragment target;

    private View viewBtnCreateMyHabit;
    private View viewBtnChooseHabit;

    public ChooseTypeHabitFragment_ViewBinding(final ChooseTypeHabitFragment target, View source) {
        this.target = target;

        View view;
        // tvInfo gets no listener, so no view reference is kept for it and unbind() only nulls the
        // field.
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCreateMyHabit, "field 'btnCreateMyHabit' and method 'onViewClicked'");
        target.btnCreateMyHabit = Utils.castView(view, R.id.btnCreateMyHabit, "field 'btnCreateMyHabit'", MaterialFancyButton.class);
        viewBtnCreateMyHabit = view;
        // Both listeners forward to the one onViewClicked, which tells them apart by id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChooseHabit, "field 'btnChooseHabit' and method 'onViewClicked'");
        target.btnChooseHabit = Utils.castView(view, R.id.btnChooseHabit, "field 'btnChooseHabit'", MaterialFancyButton.class);
        viewBtnChooseHabit = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseTypeHabitFragment target = this.target;
        // Guards against a second unbind, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfo = null;
        target.btnCreateMyHabit = null;
        target.btnChooseHabit = null;

        // The listeners come off after the fields are cleared; the saved view references still
        // point at the views.
        viewBtnCreateMyHabit.setOnClickListener(null);
        viewBtnCreateMyHabit = null;
        viewBtnChooseHabit.setOnClickListener(null);
        viewBtnChooseHabit = null;
    }
}
