package dfmv.cl.Class;

/**
 * The StepCounter for walking: smaller peaks, and steps further apart.
 */
public class StepCounter2 extends StepCounter {

    public StepCounter2() {
        super(2f, 330000000L);
    }
}
