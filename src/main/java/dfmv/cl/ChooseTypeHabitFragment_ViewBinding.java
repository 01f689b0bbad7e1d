/*
 * Binds ChooseTypeHabitFragment's info text and its two buttons, wiring both button clicks to
 * onViewClicked. a() undoes this once and throws if called again.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ChooseTypeHabitFragment_ViewBinding implements Unbinder {
    private ChooseTypeHabitFragment target;

    private View viewBtnCreateMyHabit;
    private View viewBtnChooseHabit;

    public ChooseTypeHabitFragment_ViewBinding(final ChooseTypeHabitFragment target, View source) {
        this.target = target;

        View view;
        // tvInfo gets no listener, so no view reference is kept for it and a() only nulls the
        // field.
        target.tvInfo = c_2.d(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        view = c_2.c(source, R.id.btnCreateMyHabit, "field 'btnCreateMyHabit' and method 'onViewClicked'");
        target.btnCreateMyHabit = c_2.b(view, R.id.btnCreateMyHabit, "field 'btnCreateMyHabit'", MaterialFancyButton.class);
        viewBtnCreateMyHabit = view;
        // Both listeners forward to the one onViewClicked, which tells them apart by id.
        view.setOnClickListener(new butterknife.c.b_2() {
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.c(source, R.id.btnChooseHabit, "field 'btnChooseHabit' and method 'onViewClicked'");
        target.btnChooseHabit = c_2.b(view, R.id.btnChooseHabit, "field 'btnChooseHabit'", MaterialFancyButton.class);
        viewBtnChooseHabit = view;
        view.setOnClickListener(new butterknife.c.b_2() {
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void a() {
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
