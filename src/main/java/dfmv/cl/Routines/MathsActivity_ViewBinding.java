/*
 * Wires MathsActivity's views for ButterKnife. The constructor looks up the four display views and
 * the two buttons in the given root view, stores them in the activity's fields and routes clicks
 * on both buttons to onViewClicked through debouncing listeners. unbind reverses this by clearing
 * the activity fields and listeners, and it may run only once per binding.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class MathsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private MathsActivity target;
    /**
     * Button views kept so unbind can remove their click listeners.
     */
    private View btnActionView;
    private View btnExitView;

    public MathsActivity_ViewBinding(final MathsActivity activity, View view) {
        this.target = activity;

        activity.calcul = Utils.findRequiredViewAsType(view, R.id.calcul, "field 'calcul'", TextView.class);
        activity.response = Utils.findRequiredViewAsType(view, R.id.response, "field 'response'", EditText.class);
        activity.timer = Utils.findRequiredViewAsType(view, R.id.timer, "field 'timer'", TextView.class);
        activity.points = Utils.findRequiredViewAsType(view, R.id.points, "field 'points'", TextView.class);

        View view1 = Utils.findRequiredView(view, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
        activity.btnAction = Utils.castView(view1, R.id.btnAction, "field 'btnAction'", ImageView.class);
        this.btnActionView = view1;
        // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap reaches
        // onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
        activity.btnExit = Utils.castView(view2, R.id.btnExit, "field 'btnExit'", ImageView.class);
        this.btnExitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MathsActivity activity = this.target;

        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            activity.calcul = null;
            activity.response = null;
            activity.timer = null;
            activity.points = null;
            activity.btnAction = null;
            activity.btnExit = null;

            this.btnActionView.setOnClickListener(null);
            this.btnActionView = null;
            this.btnExitView.setOnClickListener(null);
            this.btnExitView = null;
        }
    }
}
