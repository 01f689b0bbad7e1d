package dfmv.cl.Class;

/**
 * Plain data holder with no validation; every field keeps whatever the caller passes, including
 * null strings and negative numbers.
 */
public class Slot {
    private int position;
    private String label;
    private int todoId;
    private int durationMinutes;
    private int weight;
    private String color;
    private int priority;

    /**
     * The no-argument constructor leaves strings null and numbers 0, so callers reading label or
     * color must allow for null.
     */
    public Slot() {
    }

    /**
     * Arguments are stored in declaration order; two adjacent ints are easy to swap, since nothing
     * checks them.
     */
    public Slot(int position, String label, int todoId, int durationMinutes, int weight, String color, int priority) {
        this.position = position;
        this.label = label;
        this.todoId = todoId;
        this.durationMinutes = durationMinutes;
        this.weight = weight;
        this.color = color;
        this.priority = priority;
    }


    public String getColor(){
        return color;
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

    public int getTodoId() {
        return todoId;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    public void setColor(String color) {
        this.color = color;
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

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
