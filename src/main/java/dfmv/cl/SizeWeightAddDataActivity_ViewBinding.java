/*
 * Binds SizeWeightAddDataActivity's three text fields, two checkboxes and next button by id, and
 * routes the button's debounced clicks to onViewClicked. Only the button gets a listener here, so
 * it alone is kept for unbind, which nulls every bound field and may run only once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class SizeWeightAddDataActivity_ViewBinding implements Unbinder {
    private SizeWeightAddDataActivity target;
    /**
     * Held so that unbind can detach the click listener.
     */
    private View nextButtonView;

    public SizeWeightAddDataActivity_ViewBinding(final SizeWeightAddDataActivity target, View source) {
        this.target = target;

        target.etSize = Utils.findRequiredViewAsType(source, R.id.etSize, "field 'etSize'", EditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
        
        View view;
        view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", MaterialFancyButton.class);
        nextButtonView = view;
        // The debouncing listener ignores clicks that follow each other too quickly, guarding
        // against one double tap adding two records.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // The checkboxes are bound without listeners; onCreate attaches their change listeners
        // itself.
        target.cbMale = Utils.findRequiredViewAsType(source, R.id.cbMale, "field 'cbMale'", CheckBox.class);
        target.cbFemale = Utils.findRequiredViewAsType(source, R.id.cbFemale, "field 'cbFemale'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SizeWeightAddDataActivity target = this.target;
        // A repeated call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etSize = null;
        target.etWeight = null;
        target.etAge = null;
        target.btNext = null;
        target.cbMale = null;
        target.cbFemale = null;

        // Removing the listener drops the anonymous class that references the activity.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
