package dfmv.cl.Class;

/**
 * One exercise of a sport routine: the raw video to play and the name shown. Not stored.
 */
public class Exercise {

    private int videoRes;
    private String name;

    public Exercise(int videoRes, String name) {
        this.videoRes = videoRes;
        this.name = name;
    }

    public int getVideoRes() {
        return videoRes;
    }

    public int getResId() { return getVideoRes(); }

    public int getResourceId() { return getVideoRes(); }

    public String getName() {
        return name;
    }
}
