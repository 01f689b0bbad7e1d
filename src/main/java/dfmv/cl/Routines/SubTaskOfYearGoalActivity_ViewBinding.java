/*
 * Binds the sub-task list and the two header text views of SubTaskOfYearGoalActivity from a layout
 * root, and clears them on unbind.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class SubTaskOfYearGoalActivity_ViewBinding implements Unbinder
{
    private SubTaskOfYearGoalActivity target;

    public SubTaskOfYearGoalActivity_ViewBinding(SubTaskOfYearGoalActivity target, View source)
    {
        this.target = target;

        // Each view must exist under its id with the stated type, or the binding fails.
        target.subTaskYearGoal = Utils.findRequiredViewAsType(source, R.id.subTaskYearGoal, "field 'subTaskYearGoal'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SubTaskOfYearGoalActivity target = this.target;
        // A second unbind is refused; the target reference is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.subTaskYearGoal = null;
        target.tvTitle = null;
        target.tvDescription = null;
    }
}
