/*
 * Connects PreSleepRoutineActivity's eleven view fields to the views with matching ids inside the
 * source view, and sends clicks on the finish button to the activity's onViewClicked. Each lookup
 * fails with a message naming the field if the view is absent or of the wrong type. unbind
 * reverses this: it nulls the fields, removes the click listener and refuses a second call.
 */
package dfmv.cl.Routines;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class PreSleepRoutineActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private PreSleepRoutineActivity target;

    /**
     * Kept only so unbind can remove the listener set on the finish button.
     */
    private View buttonClickView;

    public PreSleepRoutineActivity_ViewBinding(final PreSleepRoutineActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'onViewClicked'");
        target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", MaterialFancyButton.class);
        buttonClickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // re-enabled it after a handled click, then forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.cbNoCoffee = Utils.findRequiredViewAsType(source, R.id.cbNoCoffee, "field 'cbNoCoffee'", CheckBox.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.cbNoSport = Utils.findRequiredViewAsType(source, R.id.cbNoSport, "field 'cbNoSport'", CheckBox.class);
        target.cbEatLight = Utils.findRequiredViewAsType(source, R.id.cbEatLight, "field 'cbEatLight'", CheckBox.class);
        target.CbIceShower = Utils.findRequiredViewAsType(source, R.id.CbIceShower, "field 'CbIceShower'", CheckBox.class);
        target.CbNoScreen = Utils.findRequiredViewAsType(source, R.id.CbNoScreen, "field 'CbNoScreen'", CheckBox.class);
        target.CbCardiacCoherence = Utils.findRequiredViewAsType(source, R.id.CbCardiacCoherence, "field 'CbCardiacCoherence'", CheckBox.class);
        target.todayScore = Utils.findRequiredViewAsType(source, R.id.todayScore, "field 'todayScore'", TextView.class);
        target.tvBestScore = Utils.findRequiredViewAsType(source, R.id.tvBestScore, "field 'tvBestScore'", TextView.class);
    }

    @Override
    public void unbind() {
        PreSleepRoutineActivity target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the activity drop its view references once bindings are
        // cleared.
        target.btFinish = null;
        target.cbNoCoffee = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.cbNoSport = null;
        target.cbEatLight = null;
        target.CbIceShower = null;
        target.CbNoScreen = null;
        target.CbCardiacCoherence = null;
        target.todayScore = null;
        target.tvBestScore = null;

        // Removing the listener drops the button's reference back to target through the anonymous
        // class.
        buttonClickView.setOnClickListener(null);
        buttonClickView = null;
    }
}
