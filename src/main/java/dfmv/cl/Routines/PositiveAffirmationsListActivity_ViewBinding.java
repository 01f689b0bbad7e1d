/*
 * Sets the activity's listPositives field to the RecyclerView with that id inside the source view,
 * failing if it is missing or of another type, and clears the field on unbind.
 */
package dfmv.cl.Routines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class PositiveAffirmationsListActivity_ViewBinding implements Unbinder {
    private PositiveAffirmationsListActivity target;

    public PositiveAffirmationsListActivity_ViewBinding(PositiveAffirmationsListActivity target, View source) {
        this.target = target;

        target.listPositives = Utils.findRequiredViewAsType(source, R.id.listPositives, "field 'listPositives'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PositiveAffirmationsListActivity target = this.target;
        // A second unbind throws, since the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listPositives = null;
    }
}
