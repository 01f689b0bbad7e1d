/*
 * Connects LegsRoutineActivity's fields to views in a layout and sends clicks on the two image
 * buttons to onViewClicked and onExit. The constructor looks up each view by id and assigns the
 * activity's fields. unbind reverses this once by clearing the fields and listeners, and a second
 * call throws.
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

public class LegsRoutineActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are already
     * gone.
     */
    private LegsRoutineActivity target;

    private View viewBtnAction;
    private View viewBtnExit;

    /**
     * Each lookup requires the view to exist with the expected type. The description string names
     * the field in the error raised when it does not.
     */
    public LegsRoutineActivity_ViewBinding(final LegsRoutineActivity target, View source) {
        this.target = target;

        View view;
        target.videoViewExercice = Utils.findRequiredViewAsType(source, R.id.videoViewExercice, "field 'videoViewExercice'", VideoView.class);
        target.corner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'corner'", CardView.class);
        target.tvNameExercice = Utils.findRequiredViewAsType(source, R.id.tvNameExercice, "field 'tvNameExercice'", TextView.class);
        target.tvTimeLess = Utils.findRequiredViewAsType(source, R.id.tvTimeLess, "field 'tvTimeLess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", ImageView.class);
        viewBtnAction = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a double tap
        // does not toggle pause twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onExit'");
        target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
        viewBtnExit = view;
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
        LegsRoutineActivity target = this.target;
        // Makes unbind single-use: the first call clears the target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoViewExercice = null;
        target.corner = null;
        target.tvNameExercice = null;
        target.tvTimeLess = null;
        target.btnAction = null;
        target.btnExit = null;
        target.tvExoRemaining = null;

        // Removing the listeners stops a later click from calling the activity after its fields
        // have been cleared.
        viewBtnAction.setOnClickListener(null);
        viewBtnAction = null;
        viewBtnExit.setOnClickListener(null);
        viewBtnExit = null;
    }
}
