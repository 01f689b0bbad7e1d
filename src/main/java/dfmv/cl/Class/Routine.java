/*
 * Holds one routine as a mutable bean of seventeen fields, filled by the full constructor or by
 * setters. Aliases reach the same fields under other names, and several fields are written by more
 * than one setter: done by setState, setStatus and setPersonalized; level by setPosition and
 * setProgress(int); lastUpdate by setProgress(String) and setDoneDay. The setProgress overloads
 * pick the field by argument type.
 */
package dfmv.cl.Class;

/**
 * One row of the activite table: a routine or habit the user can run.
 */
public class Routine {

    /**
     * id is 0 after the no-argument constructor until setId is called.
     */
    private int id;
    private String name;
    private String note;
    /**
     * goalId is also written by setCategory and setKey and read by getCategory.
     */
    private String goalId;
    /**
     * level is written by setLevel, setPosition and setProgress(int), so each overwrites the
     * others.
     */
    private int level;
    private int trophyId;
    /**
     * type is read by getType and by load, and written by setType and setTheme.
     */
    private String type;
    private int userDel;
    /**
     * done is an int written by setDone, setState, setStatus and setPersonalized, all into this
     * one field.
     */
    private int done;
    /**
     * lastUpdate is a String written by setLastUpdate, setDoneDay and setProgress(String).
     */
    private String lastUpdate;
    /**
     * duration is read by getDuration and getMinutes; nothing here converts its unit.
     */
    private int duration;
    /**
     * activityName is written by setGoalKey and setGoalName and read by getActivityClassName, so
     * one string serves as the habit key and as that class name.
     */
    private String activityName;
    private String activityInfo;
    private String dayRepetition;
    /**
     * passData is read by getReminderId and written by setNotificationId, both as text, so callers
     * holding a numeric id must convert it themselves.
     */
    private String passData;
    private String subgoal;
    private String youtube;

    public Routine() {
    }

    public Routine(int id, String name, String note, String goalId, int level, int trophyId, String type, int userDel, int done, String lastUpdate, int duration, String activityName, String activityInfo, String dayRepetition, String passData, String subgoal, String youtube) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.goalId = goalId;
        this.level = level;
        this.trophyId = trophyId;
        this.type = type;
        this.userDel = userDel;
        this.done = done;
        this.lastUpdate = lastUpdate;
        this.duration = duration;
        this.activityName = activityName;
        this.activityInfo = activityInfo;
        this.dayRepetition = dayRepetition;
        this.passData = passData;
        this.subgoal = subgoal;
        this.youtube = youtube;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTrophyId() {
        return trophyId;
    }

    public void setTrophyId(int trophyId) {
        this.trophyId = trophyId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserDel() {
        return userDel;
    }

    public void setUserDel(int userDel) {
        this.userDel = userDel;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getDayRepetition() {
        return dayRepetition;
    }

    public void setDayRepetition(String dayRepetition) {
        this.dayRepetition = dayRepetition;
    }

    public String getPassData() {
        return passData;
    }

    public void setPassData(String passData) {
        this.passData = passData;
    }

    public String getSubgoal() {
        return subgoal;
    }

    public void setSubgoal(String subgoal) {
        this.subgoal = subgoal;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    // other names the callers use for the same fields
    public String getTitle() { return name; }
    public String getCategory() { return goalId; }
    public void setCategory(String goalId) { this.goalId = goalId; }
    public void setKey(String goalId) { this.goalId = goalId; }
    // the habit key, which GoalsFragment deletes the habit's routine by (deleteGoalEntries)
    public void setGoalKey(String activityName) { this.activityName = activityName; }
    public void setGoalName(String activityName) { this.activityName = activityName; }
    public void setState(int done) { this.done = done; }
    public void setStatus(int done) { this.done = done; }
    public void setPersonalized(int done) { this.done = done; }
    public void setPosition(int level) { this.level = level; }
    /**
     * setProgress(3) writes level while setProgress("3") writes lastUpdate: the overload is chosen
     * by argument type at compile time.
     */
    public void setProgress(int level) { this.level = level; }
    public void setProgress(String lastUpdate) { this.lastUpdate = lastUpdate; }
    public void setDoneDay(String lastUpdate) { this.lastUpdate = lastUpdate; }
    public void setTheme(String type) { this.type = type; }
    /**
     * load only returns type; it reads nothing from storage.
     */
    public String load() { return type; }
    public String getActivityClassName() { return activityName; }
    /**
     * getDescription and getSummary both return note.
     */
    public String getDescription() { return note; }
    public String getSummary() { return note; }
    public int getMinutes() { return duration; }
    // the habit's reminder notification id, kept as text in passData
    public void setNotificationId(String passData) { this.passData = passData; }
    public String getReminderId() { return passData; }
}
