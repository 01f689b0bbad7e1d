package dfmv.cl.Class;

/**
 * Plain holder for a reminder's title, body, priority and delay; nothing is validated.
 */
public class Reminder2 {

    int priority;
    String title;
    String body;
    int delay;

    public Reminder2(){}

    public Reminder2(int priority, String title, String body, int delay) {
        this.priority = priority;
        this.title = title;
        this.body = body;
        this.delay = delay;
    }

    /**
     * priority and delay stay 0 with this form.
     */
    public Reminder2(String title, String body) {
        this.title = title;
        this.body = body;
    }

    /**
     * Only priority is left at 0 here.
     */
    public Reminder2(String title, String body, int delay) {
        this.title = title;
        this.body = body;
        this.delay = delay;
    }

    public String getBody() {
        return body;
    }

    public int getPriority() {
        return priority;
    }

    public int getDelay() {
        return delay;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // other names the callers use: id = priority (row id), subTaskId = delay (idLink)
    public int getId() { return priority; }
    public int getSubTaskId() { return delay; }
}
