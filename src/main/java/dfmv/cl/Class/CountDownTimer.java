package dfmv.cl.Class;

/**
 * The pausable countdown of PausableTimer, whose start() gives back the timer itself as a
 * CountDownTimer so it can be kept in the same line.
 */
public abstract class CountDownTimer extends PausableTimer {

    public CountDownTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    @Override
    public CountDownTimer start() {
        super.start();
        return this;
    }
}
