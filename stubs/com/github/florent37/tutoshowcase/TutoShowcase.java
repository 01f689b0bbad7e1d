// Small working stand-in for the TutoShowcase library (com.github.florent37.tutoshowcase, not served
// by the registry): shows a layout as an overlay over the activity's content; a tap closes it.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * Wraps one inflated layout in a translucent black full-screen frame. show() adds the frame to the
 * activity's content view once, and any tap on the frame removes it.
 */
public class TutoShowcase {

    private final Activity activity;
    private final FrameLayout container;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        this.container = new FrameLayout(activity);
        this.container.setBackgroundColor(0xCC000000);
        this.container.setClickable(true);
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setContentView(@LayoutRes int layout) {
        container.removeAllViews();
        View content = LayoutInflater.from(activity).inflate(layout, container, false);
        container.addView(content);
        return this;
    }

    public TutoShowcase show() {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (container.getParent() == null) {
            root.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
    }
}
