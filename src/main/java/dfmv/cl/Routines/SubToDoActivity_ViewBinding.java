/*
 * Links SubToDoActivity's annotated fields and click methods to the views of a given root view.
 * The constructor fills every field, keeps the two clickable views, and attaches debounced
 * listeners that call onViewClicked and onAddSubTask. unbind reverses this once, nulling the
 * fields and detaching the listeners.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class SubToDoActivity_ViewBinding implements Unbinder {
    private SubToDoActivity target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View buttonBackView;
    private View classicSubTaskView;

    public SubToDoActivity_ViewBinding(final SubToDoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.subTaskYearGoal = Utils.findRequiredViewAsType(source, R.id.subTaskYearGoal, "field 'subTaskYearGoal'", RecyclerView.class);
        // Each lookup message names the field and method so a missing view id can be traced to its
        // annotation.
        view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
        target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", MaterialFancyButton.class);
        buttonBackView = view;
        // The debouncing listener drops a tap that arrives before the previous click has been
        // handled, so the activity cannot be started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.classicSubTask, "field 'classicSubTask' and method 'onAddSubTask'");
        target.classicSubTask = Utils.castView(view, R.id.classicSubTask, "field 'classicSubTask'", FloatingActionButton.class);
        classicSubTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddSubTask();
            }
        });
        target.emptyRvImageView = Utils.findRequiredViewAsType(source, R.id.emptyRvImageView, "field 'emptyRvImageView'", ImageView.class);
        target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SubToDoActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDescription = null;
        target.subTaskYearGoal = null;
        target.buttonBack = null;
        target.classicSubTask = null;
        target.emptyRvImageView = null;
        target.emptyRvTv = null;
        target.mainLayout = null;

        buttonBackView.setOnClickListener(null);
        buttonBackView = null;
        classicSubTaskView.setOnClickListener(null);
        classicSubTaskView = null;
    }
}
