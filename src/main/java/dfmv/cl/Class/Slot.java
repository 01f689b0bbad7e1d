package dfmv.cl.Class;

/**
 * Plain data holder with no validation; every field keeps whatever the caller passes, including
 * null strings and negative numbers.
 */
public class Slot {
    private int position;
    private String label;
    private int priority;
    private int durationMinutes;
    private int weight;
    private String description;
    private int color;

    /**
     * The no-argument constructor leaves strings null and numbers 0, so callers reading label or
     * description must allow for null.
     */
    public Slot() {
    }

    /**
     * Arguments are stored in declaration order; two adjacent ints are easy to swap, since nothing
     * checks them.
     */
    public Slot(int position, String label, int priority, int durationMinutes, int weight, String description, int color) {
        this.position = position;
        this.label = label;
        this.priority = priority;
        this.durationMinutes = durationMinutes;
        this.weight = weight;
        this.description = description;
        this.color = color;
    }


    public String getDescription(){
        return this.description;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public int getPosition() {
        return position;
    }

    public int getWeight() {
        return weight;
    }

    public int getPriority() {
        return priority;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
