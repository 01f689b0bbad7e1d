/*
 * Plain holder for one user's profile and routine settings, which the wake-up receivers read
 * through DatabaseHelper.getUser(). Most values are Strings kept exactly as given. WakeUpReceiver
 * and WakeUpLauncher split wakeTime on "/" and parse the parts as ints, and they test activeDays
 * with contains() against an English short day name. No field is validated or derived here.
 */
package dfmv.cl.Class;

public class UserSettings {
    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String physic;
    private String organisation;
    /**
     * sleep, stress, memory and food are free text; this class enforces no fixed set of values for
     * them.
     */
    private String sleep;
    private String stress;
    private String memory;
    private String food;
    /**
     * The receivers expect this as "hour/minute", so "7/30" gives 7 h 30. WakeUpReceiver also
     * skips the literal text "null", so that value means no wake time.
     */
    private String wakeTime;
    private String bedTime;
    private int notificationId;
    /**
     * WakeUpReceiver uses this as the PendingIntent request code for both its alarms. Because the
     * two intents target different receivers, the alarms stay distinct even though they share this
     * code.
     */
    private int requestCode;
    /**
     * Matched with String.contains against names such as "Mon" or "Tue", so any separator works;
     * for example, "Mon,Wed,Fri" matches on a Monday.
     */
    private String activeDays;
    private String reminderTitle;

    public UserSettings() {
    }

    /**
     * Assigns all seventeen arguments in order with no checks; most are Strings, so an argument in
     * the wrong slot still compiles.
     */
    public UserSettings(int id, String firstName, String lastName, String email, String phone, String physic, String organisation, String sleep, String stress, String memory, String food, String wakeTime, String bedTime, int notificationId, int requestCode, String activeDays, String reminderTitle) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.physic = physic;
        this.organisation = organisation;
        this.sleep = sleep;
        this.stress = stress;
        this.memory = memory;
        this.food = food;
        this.wakeTime = wakeTime;
        this.bedTime = bedTime;
        this.notificationId = notificationId;
        this.requestCode = requestCode;
        this.activeDays = activeDays;
        this.reminderTitle = reminderTitle;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setStress(String stress) {
        this.stress = stress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getReminderTitle() {
        return reminderTitle;
    }

    public String getActiveDays() {
        return activeDays;
    }

    public String getBedTime() {
        return bedTime;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getPhone() {
        return phone;
    }

    public String getFood() {
        return food;
    }

    public String getMemory() {
        return memory;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getPhysic() {
        return physic;
    }

    public String getSleep() {
        return sleep;
    }

    public String getStress() {
        return stress;
    }

    public String getEmail() {
        return email;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setReminderTitle(String reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public void setActiveDays(String activeDays) {
        this.activeDays = activeDays;
    }

    public void setBedTime(String bedTime) {
        this.bedTime = bedTime;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public void setPhysic(String physic) {
        this.physic = physic;
    }
}
