/*
 * Holds one goal as a mutable Serializable bean, built by one of three filling constructors or by
 * the no-argument one plus setters. Many aliases read and write the same seven fields under second
 * names. For example, setCategory, setActivityKey and setActivityId all write activityId, and
 * getReminderType, getReminderState and getActive all return reminder.
 */
package dfmv.cl.Class;

import java.io.Serializable;

/**
 * One row of the goals table. Serializable so a list of goals can travel in an Intent.
 */
public class Goal implements Serializable {

    /**
     * id stays 0 with the five-argument constructor, and reminder stays 0 with both the five- and
     * six-argument constructors, until a setter fills them.
     */
    private int id;
    private String name;
    private String activityId;
    /**
     * dayRepetition, habitId and subGoals are plain strings whose format is never checked here.
     */
    private String dayRepetition;
    private String habitId;
    private String subGoals;
    /**
     * A single int shared by setReminder, setTarget and setReminderState, so a write through any
     * of them changes what every reminder getter returns.
     */
    private int reminder;

    public Goal() {
    }

    public Goal(String name, String activityId, String dayRepetition, String habitId, String subGoals) {
        this.name = name;
        this.activityId = activityId;
        this.dayRepetition = dayRepetition;
        this.habitId = habitId;
        this.subGoals = subGoals;
    }

    public Goal(int id, String name, String activityId, String dayRepetition, String habitId, String subGoals) {
        this.id = id;
        this.name = name;
        this.activityId = activityId;
        this.dayRepetition = dayRepetition;
        this.habitId = habitId;
        this.subGoals = subGoals;
    }

    public Goal(int id, String name, String activityId, String dayRepetition, String habitId, String subGoals, int reminder) {
        this.id = id;
        this.name = name;
        this.activityId = activityId;
        this.dayRepetition = dayRepetition;
        this.habitId = habitId;
        this.subGoals = subGoals;
        this.reminder = reminder;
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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDayRepetition() {
        return dayRepetition;
    }

    public void setDayRepetition(String dayRepetition) {
        this.dayRepetition = dayRepetition;
    }

    public String getHabitId() {
        return habitId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    public String getSubGoals() {
        return subGoals;
    }

    public void setSubGoals(String subGoals) {
        this.subGoals = subGoals;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    // other names the callers use for the same fields
    public String getTitle() { return name; }
    public void setTitle(String name) { this.name = name; }
    /**
     * getCategory, getCode, getType and getRoutineId all return activityId, so a reader using one
     * name sees writes made through any other.
     */
    public String getCategory() { return activityId; }
    public void setCategory(String activityId) { this.activityId = activityId; }
    public void setActivityKey(String activityId) { this.activityId = activityId; }
    public String getCode() { return activityId; }
    public String getType() { return activityId; }
    public String getRoutineId() { return activityId; }
    /**
     * setKey writes habitId, which has no aliased getter; only getHabitId reads it.
     */
    public void setKey(String habitId) { this.habitId = habitId; }
    public String getDays() { return dayRepetition; }
    public void setDays(String dayRepetition) { this.dayRepetition = dayRepetition; }
    /**
     * setTarget(5) stores 5 in reminder, so getActive() then returns 5.
     */
    public void setTarget(int reminder) { this.reminder = reminder; }
    public int getReminderType() { return reminder; }
    public int getReminderState() { return reminder; }
    public void setReminderState(int reminder) { this.reminder = reminder; }
    public int getActive() { return reminder; }
}
