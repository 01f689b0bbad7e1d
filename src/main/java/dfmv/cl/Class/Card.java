package dfmv.cl.Class;

/**
 * Plain data holder for a to-do; the numeric fields are stored as given, with no range or
 * consistency checks between the date, the reminder time, linkId and priority.
 */
public class Card {
    private int id;
    private String status;
    private String name;
    private int notificationId;
    private String note;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String color;
    private int linkId;
    private int priority;


    /**
     * Leaves every string null and every number 0.
     */
    public Card() {
    }

    /**
     * All thirteen values are copied in order; the several adjacent ints mean a swapped argument
     * compiles silently, so match the parameter list carefully.
     */
    public Card(int id, String status, String name, int notificationId, String note, int year, int month, int day, int hour, int minute, String color, int linkId, int priority) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.notificationId = notificationId;
        this.note = note;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.color = color;
        this.linkId = linkId;
        this.priority = priority;
    }

    /**
     * Short form for a status, name and a duration; id, notificationId, year, month, day,
     * hour and minute stay 0 and note and color stay null. Minutes are not normalised into
     * linkId, so 0 h 90 min is kept as given.
     */
    public Card(String status, String name, int linkId, int priority) {
        this.status = status;
        this.name = name;
        this.linkId = linkId;
        this.priority = priority;
    }


    public String getColor() {
        return color;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getPriority() {
        return priority;
    }

    public int getYear() {
        return year;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }
}
