/*
 * Looks up the fragment's views in the inflated layout and stores them in its fields, and wires
 * the empty-state button's click to onViewClicked through a debouncing listener. A required view
 * that is missing or of the wrong type fails during the constructor. unbind nulls every bound
 * field and removes the click listener; it can run only once, since a second call finds no target
 * and throws.
 */
package dfmv.cl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class RoutineFragment_ViewBinding implements Unbinder {
    private RoutineFragment target;

    /**
     * Kept so unbind can detach the click listener from the button after the fragment's field is
     * cleared.
     */
    private View viewEmptyRvBtnGoMoment;

    public RoutineFragment_ViewBinding(final RoutineFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'recyclerView'", RecyclerView.class);
        target.emptyRvTv = Utils.findRequiredViewAsType(source, R.id.emptyRvTv, "field 'emptyRvTv'", TextView.class);
        // The description names both the field and the click method, for the error raised if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.emptyRvBtnGoMoment, "field 'emptyRvBtnGoMoment' and method 'onViewClicked'");
        target.emptyRvBtnGoMoment = Utils.castView(view, R.id.emptyRvBtnGoMoment, "field 'emptyRvBtnGoMoment'", MaterialFancyButton.class);
        viewEmptyRvBtnGoMoment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.emptyRvImageView = Utils.findRequiredViewAsType(source, R.id.emptyRvImageView, "field 'emptyRvImageView'", ImageView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        RoutineFragment target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyRvTv = null;
        target.emptyRvBtnGoMoment = null;
        target.emptyRvImageView = null;
        target.adView = null;

        viewEmptyRvBtnGoMoment.setOnClickListener(null);
        viewEmptyRvBtnGoMoment = null;
    }
}
