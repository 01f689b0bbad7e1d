/*
 * Connects a FeedBackActivity to its layout. It stores the logo, the title text, two edit fields
 * and two buttons in the activity. The send button's click calls onViewClicked() and the back
 * button's click calls back(), both through debounced listeners. unbind() clears the activity's
 * fields and detaches both listeners, and it may run only once.
 */
package dfmv.cl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    /**
     * Holds the send button so its listener can be removed in unbind().
     */
    private View view;
    /**
     * Holds the back button for the same reason.
     */
    private View view2;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        // The send button is found under the layout id btAdventure but is stored in the btSend
        // field, so a layout change must keep that id.
        View view = Utils.findRequiredView(source, R.id.btAdventure, "field 'btSend' and method 'onViewClicked'");
        target.btSend = Utils.castView(view, R.id.btAdventure, "field 'btSend'", MaterialFancyButton.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments, so it cannot tell which view was clicked. Only
                // the send button is routed to it.
                target.onViewClicked();
            }
        });
        target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
        // The local variable is reused, and view2 keeps the back button separately from the send
        // button in this.view.
        view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'back'");
        target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", MaterialFancyButton.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debounced, so a quick double tap on back calls back() once.
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so calling unbind twice throws IllegalStateException.
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLogo = null;
        target.btSend = null;
        target.tvFeedBack = null;
        target.editText = null;
        target.editText2 = null;
        target.btBack = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;

    }
}
