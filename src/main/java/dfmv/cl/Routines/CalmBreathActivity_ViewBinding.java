/*
 * Ties a CalmBreathActivity to the views of its layout. The constructor looks up five required
 * views, stores them in the activity's fields and sends clicks on both image buttons to the
 * activity's onViewClicked. unbind undoes all of this and may run only once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import dfmv.cl.R;

public class CalmBreathActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    private CalmBreathActivity target;

    /**
     * Kept apart from the activity's typed field so that unbind can still remove the listener
     * after it has nulled that field.
     */
    private View btnActionView;

    private View btnExitView;

    public CalmBreathActivity_ViewBinding(final CalmBreathActivity target, View source) {
        this.target = target;

        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
        btnActionView = view;
        // Both buttons share one handler and pass the clicked view along, so the activity has to
        // tell them apart by its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
        target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tvCycle, "field 'tvCycle'", TextView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CalmBreathActivity target = this.target;
        // A second call throws instead of clearing fields and listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.btnAction = null;
        target.btnExit = null;
        target.tvCycle = null;
        target.animationView = null;

        btnActionView.setOnClickListener(null);
        btnActionView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;
    }
}
