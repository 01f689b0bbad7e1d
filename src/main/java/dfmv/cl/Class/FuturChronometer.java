/*
 * A TextView that shows the milliseconds elapsed since base. setBase and stop redraw once. start
 * posts a Runnable that redraws and re-posts itself every 10 ms, until stop clears the running
 * flag and removes the pending callback.
 */
package dfmv.cl.Class;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A Chronometer that shows the milliseconds elapsed since its base (SystemClock.elapsedRealtime
 * time base), refreshed while started.
 */
public class FuturChronometer extends TextView {

    private long base;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // This check ends the loop even if a tick was already queued when stop ran.
            if (!running) return;
            updateText();
            postDelayed(this, 10);
        }
    };

    public FuturChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBase(SystemClock.elapsedRealtime());
    }

    public void setBase(long base) {
        this.base = base;
        updateText();
    }

    public long getBase() {
        return base;
    }

    public void start() {
        running = true;
        // Removing any pending tick first keeps repeated start calls from running two loops at
        // once.
        removeCallbacks(tick);
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        updateText();
    }

    private void updateText() {
        setText(String.valueOf(SystemClock.elapsedRealtime() - base));
    }
}
