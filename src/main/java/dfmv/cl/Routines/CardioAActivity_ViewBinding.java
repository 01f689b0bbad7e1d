/*
 * Connects a CardioAActivity to its layout. The constructor looks up seven required views into the
 * activity's fields and wires the play/pause button to onViewClicked and the exit button to
 * onExit, both called without arguments. unbind clears the fields and the listeners and may run
 * only once.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfmv.cl.R;

public class CardioAActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private CardioAActivity target;

    /**
     * The raw button views are kept so that unbind can remove their listeners after it has cleared
     * the activity's fields.
     */
    private View btnActionView;
    private View btnExitView;

    public CardioAActivity_ViewBinding(final CardioAActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field when the id is missing or the view has another
        // type, so a broken layout shows up at bind time.
        target.videoViewExercice = Utils.findRequiredViewAsType(source, R.id.videoViewExercice, "field 'videoViewExercice'", VideoView.class);
        target.corner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'corner'", CardView.class);
        target.tvNameExercice = Utils.findRequiredViewAsType(source, R.id.tvNameExercice, "field 'tvNameExercice'", TextView.class);
        target.tvTimeLess = Utils.findRequiredViewAsType(source, R.id.tvTimeLess, "field 'tvTimeLess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
        btnActionView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onExit'");
        target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExit();
            }
        });
        target.tvExoRemaining = Utils.findRequiredViewAsType(source, R.id.tvExoRemaining, "field 'tvExoRemaining'", TextView.class);
    }

    @Override
    public void unbind() {
        CardioAActivity target = this.target;
        // A second call throws instead of running on bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoViewExercice = null;
        target.corner = null;
        target.tvNameExercice = null;
        target.tvTimeLess = null;
        target.btnAction = null;
        target.btnExit = null;
        target.tvExoRemaining = null;

        btnActionView.setOnClickListener(null);
        btnActionView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;
    }
}
