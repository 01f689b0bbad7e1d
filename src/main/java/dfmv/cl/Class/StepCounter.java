package dfmv.cl.Class;

import android.hardware.SensorManager;

/**
 * Detects steps in raw accelerometer samples: a step is counted each time the acceleration
 * rises above gravity by more than the threshold, at least minDelayNs after the previous step.
 * The defaults suit running.
 */
public class StepCounter {

    private final float threshold;
    private final long minDelayNs;
    private StepListener listener;
    private boolean above;
    private long lastStepNs;

    public StepCounter() {
        this(4f, 250000000L);
    }

    StepCounter(float threshold, long minDelayNs) {
        this.threshold = threshold;
        this.minDelayNs = minDelayNs;
        this.lastStepNs = -minDelayNs;
    }

    public void registerListener(StepListener listener) {
        this.listener = listener;
    }

    public void updateAccel(long timeNs, float x, float y, float z) {
        float accel = (float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (!above && accel > threshold) {
            above = true;
            if (timeNs - lastStepNs > minDelayNs) {
                lastStepNs = timeNs;
                listener.onStep(timeNs);
            }
        } else if (above && accel < threshold / 2) {
            // Le pas est terminé quand l'accélération redescend
            above = false;
        }
    }
}
