package dfmv.cl.Class;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown like android.os.CountDownTimer that can also be paused and resumed: onTick every
 * interval with the milliseconds left, then onFinish. pause, resume and cancel do nothing when
 * the timer is not running (or not paused, for resume).
 */
public abstract class PausableTimer {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private long millisLeft;
    private boolean running, paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
            } else {
                onTick(left);
                if (running) handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public PausableTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public PausableTimer start() {
        return go(millisInFuture);
    }

    public void pause() {
        if (!running) return;
        millisLeft = stopTime - SystemClock.elapsedRealtime();
        cancel();
        paused = true;
    }

    public void resume() {
        if (paused) go(millisLeft);
    }

    public void cancel() {
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    private PausableTimer go(long millis) {
        cancel();
        stopTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        handler.post(tick);
        return this;
    }
}
