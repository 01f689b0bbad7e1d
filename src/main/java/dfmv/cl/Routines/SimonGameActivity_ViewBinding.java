/*
 * Binds the four pad views of SimonGameActivity from a layout root and clears them again on
 * unbind.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class SimonGameActivity_ViewBinding implements Unbinder
{
    private SimonGameActivity target;

    public SimonGameActivity_ViewBinding(SimonGameActivity target, View source)
    {
        this.target = target;

        // Each lookup requires the id to exist as a LinearLayout under source and fails otherwise,
        // so a layout without one of the pads stops the binding.
        target.leftTop = Utils.findRequiredViewAsType(source, R.id.leftTop, "field 'leftTop'", LinearLayout.class);
        target.rightTop = Utils.findRequiredViewAsType(source, R.id.rightTop, "field 'rightTop'", LinearLayout.class);
        target.leftBottom = Utils.findRequiredViewAsType(source, R.id.leftBottom, "field 'leftBottom'", LinearLayout.class);
        target.rightBottom = Utils.findRequiredViewAsType(source, R.id.rightBottom, "field 'rightBottom'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        SimonGameActivity target = this.target;
        // Unbinding twice is an error; the target is dropped first so this binder no longer holds
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.leftTop = null;
        target.rightTop = null;
        target.leftBottom = null;
        target.rightBottom = null;
    }
}
