// Small working stand-in for the support-v4 EdgeEffectCompat (not served by the registry), as called
// by graphview 4.2.2: hands on to androidx.core.widget.EdgeEffectCompat.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

public class EdgeEffectCompat {

    private final androidx.core.widget.EdgeEffectCompat edgeEffect;

    public EdgeEffectCompat(Context context) {
        edgeEffect = new androidx.core.widget.EdgeEffectCompat(context);
    }

    public void setSize(int width, int height) {
        edgeEffect.setSize(width, height);
    }

    public boolean isFinished() {
        return edgeEffect.isFinished();
    }

    public boolean onPull(float deltaDistance) {
        return edgeEffect.onPull(deltaDistance);
    }

    public boolean onRelease() {
        return edgeEffect.onRelease();
    }

    public boolean draw(Canvas canvas) {
        return edgeEffect.draw(canvas);
    }
}
