package dfmv.cl.Class;

public class Slot {
    private int id;
    private String name;
    /**
     * Holds the id of a to-do; the link is only a number, and nothing here checks that the to-do
     * exists.
     */
    private int todoId;
    /**
     * Stored as an int, not a boolean; this class puts no limit on its values.
     */
    private int done;
    private int notificationId;
    private String color;
    private int priority;

    /**
     * The no-argument constructor leaves strings null and numbers 0, so callers reading name or
     * color must allow for null.
     */
    public Slot() {
    }

    public Slot(int id, String name, int todoId, int done, int notificationId, String color, int priority) {
        this.id = id;
        this.name = name;
        this.todoId = todoId;
        this.done = done;
        this.notificationId = notificationId;
        this.color = color;
        this.priority = priority;
    }


    public String getColor(){
        return color;
    }

    public int getDone() {
        return done;
    }

    public int getId() {
        return id;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getTodoId() {
        return todoId;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
