package dfmv.cl.Class;

/**
 * One row of the notification table: a reminder of a todo or a habit.
 */
public class Reminder {

    private int id;
    private String name;
    private int todoId;
    private String dayRepeat;
    /**
     * year, month, day, hour and minutes are stored as given; nothing here checks their ranges or
     * whether month counts from zero or one.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minutes;
    /**
     * type is a String, written by setType and by setAppType.
     */
    private String type;
    /**
     * activate is an int written by setActivate, setActive and setStatus; only getActivate reads
     * it.
     */
    private int activate;

    public Reminder() {
    }

    public Reminder(int id, String name, int todoId, String dayRepeat, int year, int month, int day, int hour, int minutes, String type, int activate) {
        this.id = id;
        this.name = name;
        this.todoId = todoId;
        this.dayRepeat = dayRepeat;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minutes = minutes;
        this.type = type;
        this.activate = activate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTodoId() {
        return todoId;
    }

    public void setTodoId(int todoId) {
        this.todoId = todoId;
    }

    public String getDayRepeat() {
        return dayRepeat;
    }

    public void setDayRepeat(String dayRepeat) {
        this.dayRepeat = dayRepeat;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getActivate() {
        return activate;
    }

    public void setActivate(int activate) {
        this.activate = activate;
    }

    // other names the callers use for the same fields
    public String getText() { return name; }
    /**
     * setText, setTitle and setLabel all write name, and getText and getName both read it.
     */
    public void setText(String name) { this.name = name; }
    public void setTitle(String name) { this.name = name; }
    public void setLabel(String name) { this.name = name; }
    public int getNotificationId() { return todoId; }
    public void setNotificationId(int todoId) { this.todoId = todoId; }
    public void setAlarmId(int todoId) { this.todoId = todoId; }
    public int getRequestCode() { return todoId; }
    public String getDays() { return dayRepeat; }
    public void setDays(String dayRepeat) { this.dayRepeat = dayRepeat; }
    /**
     * getMinute and setMinute reach the minutes field.
     */
    public int getMinute() { return minutes; }
    public void setMinute(int minutes) { this.minutes = minutes; }
    public void setActive(int activate) { this.activate = activate; }
    public void setStatus(int activate) { this.activate = activate; }
    public void setAppType(String type) { this.type = type; }
}
