// Small working stand-in for the support-v4 ViewCompat (not served by the registry), as called by
// graphview 4.2.2: hands on to androidx.core.view.ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
