/*
 * Binds ListMomentsActivity's annotated view fields to views found by id under the source view,
 * and nulls them again in unbind. Each lookup passes Utils.d the id, a text naming the field, and
 * the class the field expects.
 */
package dfmv.cl;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class ListMomentsActivity_ViewBinding implements Unbinder {
    private ListMomentsActivity target;

    /**
     * Writes the target's fields directly. This works only because those fields are not private
     * and this class is in the same package.
     */
    public ListMomentsActivity_ViewBinding(ListMomentsActivity target, View source) {
        this.target = target;

        target.rvActivites = Utils.findRequiredViewAsType(source, R.id.rvActivites, "field 'rvActivites'", RecyclerView.class);
        target.tvGoalName = Utils.findRequiredViewAsType(source, R.id.tvGoalName, "field 'tvGoalName'", TextView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.spinnerMoments = Utils.findRequiredViewAsType(source, R.id.spinnerMoments, "field 'spinnerMoments'", Spinner.class);
        target.constrainListMoment = Utils.findRequiredViewAsType(source, R.id.constrainListMoment, "field 'constrainListMoment'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ListMomentsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvActivites = null;
        target.tvGoalName = null;
        target.animationView = null;
        target.spinnerMoments = null;
        target.constrainListMoment = null;
    }
}
