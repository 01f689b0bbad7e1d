/*
 * Connects a FailActivity to its layout. The constructor looks up the text views, the animation
 * view, the icons and the two clickable areas by id, and stores each one in the activity's fields.
 * The home and restart areas get debounced click listeners that forward to onViewClicked. Those
 * two views are also kept here so unbind() can detach them after clearing the activity's fields.
 * unbind() works only once per instance.
 */
package dfmv.cl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class FailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null means the bindings were already cleared.
     */
    private FailActivity target;

    /**
     * Holds the home area so its click listener can be removed in unbind().
     */
    private View view;
    /**
     * Holds the restart area so its click listener can be removed in unbind().
     */
    private View view2;

    /**
     * Every lookup is required, so a missing id or a wrong view type stops binding with an error
     * naming the field.
     */
    public FailActivity_ViewBinding(final FailActivity target, View source) {
        this.target = target;
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tvFail, "field 'tvFail'", TextView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.tvBackHome = Utils.findRequiredViewAsType(source, R.id.tvBackHome, "field 'tvBackHome'", TextView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        // This local variable shadows the field named view, so this.view is needed to store the
        // home area in the field.
        View view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
        target.home = Utils.castView(view, R.id.home, "field 'home'", ConstraintLayout.class);
        this.view = view;
        // Debounced, so rapid repeat taps on the home area reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRestart = Utils.findRequiredViewAsType(source, R.id.tvRestart, "field 'tvRestart'", TextView.class);
        target.ivRestart = Utils.findRequiredViewAsType(source, R.id.ivRestart, "field 'ivRestart'", ImageView.class);
        // The local is reused for the restart area, and view2 keeps it so the home reference in
        // this.view is not overwritten.
        view = Utils.findRequiredView(source, R.id.restart, "field 'restart' and method 'onViewClicked'");
        target.restart = Utils.castView(view, R.id.restart, "field 'restart'", ConstraintLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description text view has no listener and is only filled in by the activity.
        target.failDescription = Utils.findRequiredViewAsType(source, R.id.failDescription, "field 'failDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled before the fields are cleared, so a second call throws
        // IllegalStateException.
        FailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFail = null;
        target.animationView = null;
        target.tvBackHome = null;
        target.ivHome = null;
        target.home = null;
        target.tvRestart = null;
        target.ivRestart = null;
        target.restart = null;
        target.failDescription = null;

        // Removing both listeners drops the anonymous classes that capture the activity.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;

    }
}
