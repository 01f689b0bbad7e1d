package dfmv.cl.Class;

/**
 * Called by StepCounter and StepCounter2 once for every step they detect.
 */
public interface StepListener {

    void onStep(long timeNs);
}
