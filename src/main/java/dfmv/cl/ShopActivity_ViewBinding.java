/*
 * Connects ShopActivity's layout to its fields and click handlers. The constructor looks up each
 * required view by id and casts it to the field type. It also gives the buy, back-home and mail
 * views a debouncing listener that forwards to the matching activity method. Those three clickable
 * views are kept so that unbind can detach their listeners, and unbind clears the activity fields
 * and throws if called a second time.
 */
package dfmv.cl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ShopActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private ShopActivity target;
    /**
     * Kept only so unbind can remove the listener; the activity holds its own typed reference to
     * the same view.
     */
    private View buyButtonView;
    private View backHomeView;
    private View mailView;

    public ShopActivity_ViewBinding(final ShopActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredView fails with this description text if the id is absent, and the found
        // view serves both the cast and the listener.
        view = Utils.findRequiredView(source, R.id.btBuyUltimePro, "field 'btBuyUltimePro' and method 'onViewClicked'");
        target.btBuyUltimePro = Utils.castView(view, R.id.btBuyUltimePro, "field 'btBuyUltimePro'", MaterialFancyButton.class);
        buyButtonView = view;
        // The debouncing listener ignores clicks that follow each other too quickly, so a rapid
        // double tap does not launch two purchase flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvSold = Utils.findRequiredViewAsType(source, R.id.tvSold, "field 'tvSold'", TextView.class);
        target.tvSoldTimer = Utils.findRequiredViewAsType(source, R.id.tvSoldTimer, "field 'tvSoldTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btBackHome, "field 'btBackHome' and method 'onBackHomeClicked'");
        target.btBackHome = Utils.castView(view, R.id.btBackHome, "field 'btBackHome'", MaterialFancyButton.class);
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackHomeClicked();
            }
        });
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvDescriptionAvis = Utils.findRequiredViewAsType(source, R.id.tvDescriptionAvis, "field 'tvDescriptionAvis'", TextView.class);
        // The mail view has a handler but no field, so only its listener reference is stored.
        view = Utils.findRequiredView(source, R.id.gmail, "method 'onMail'");
        mailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMail();
            }
        });
    }

    @Override
    public void unbind() {
        ShopActivity shopActivity = target;
        if (shopActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind hits the exception above.
        target = null;
        shopActivity.btBuyUltimePro = null;
        shopActivity.tvSold = null;
        shopActivity.tvSoldTimer = null;
        shopActivity.btBackHome = null;
        shopActivity.tvDescription = null;
        shopActivity.tvDescriptionAvis = null;
        // Removing the listeners stops the views from holding anonymous classes that reference the
        // activity.
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
        mailView.setOnClickListener(null);
        mailView = null;
    }
}
