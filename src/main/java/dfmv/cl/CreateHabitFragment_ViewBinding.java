/*
 * Binds CreateHabitFragment's task field, reminder switch and create button. The switch's checked
 * changes go to onCheckedchanged and the button's clicks go to onViewClicked. unbind() releases all of
 * it once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class CreateHabitFragment_ViewBinding implements Unbinder {
    private CreateHabitFragment target;

    private View viewRemindMe;
    private View viewButtonCreate;

    public CreateHabitFragment_ViewBinding(final CreateHabitFragment target, View source) {
        this.target = target;

        View view;
        target.editTextTask = Utils.findRequiredViewAsType(source, R.id.editText_task, "field 'editTextTask'", EditText.class);
        view = Utils.findRequiredView(source, R.id.remind_me, "field 'remindMe' and method 'onCheckedchanged'");
        target.remindMe = Utils.castView(view, R.id.remind_me, "field 'remindMe'", Switch.class);
        viewRemindMe = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedchanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_create, "field 'buttonCreate' and method 'onViewClicked'");
        target.buttonCreate = Utils.castView(view, R.id.button_create, "field 'buttonCreate'", MaterialFancyButton.class);
        viewButtonCreate = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateHabitFragment target = this.target;
        // Throws on a second call, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextTask = null;
        target.remindMe = null;
        target.buttonCreate = null;

        ((CompoundButton) viewRemindMe).setOnCheckedChangeListener(null);
        viewRemindMe = null;
        viewButtonCreate.setOnClickListener(null);
        viewButtonCreate = null;
    }
}
