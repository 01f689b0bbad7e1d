package dfmv.cl.Class;

/**
 * Plain data holder; the numeric fields are stored as given, with no range or consistency checks
 * between progress, goal, hours and minutes.
 */
public class Card {
    private int kind;
    private String title;
    private String subtitle;
    private int sortOrder;
    private String tag;
    private int progress;
    private int goal;
    private int score;
    private int streak;
    private int skillLevel;
    private String summary;
    private int hours;
    private int minutes;


    /**
     * Leaves every string null and every number 0.
     */
    public Card() {
    }

    /**
     * All thirteen values are copied in order; the several adjacent ints mean a swapped argument
     * compiles silently, so match the parameter list carefully.
     */
    public Card(int kind, String title, String subtitle, int sortOrder, String tag, int progress, int goal, int score, int streak, int skillLevel, String summary, int hours, int minutes) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.sortOrder = sortOrder;
        this.tag = tag;
        this.progress = progress;
        this.goal = goal;
        this.score = score;
        this.streak = streak;
        this.skillLevel = skillLevel;
        this.summary = summary;
        this.hours = hours;
        this.minutes = minutes;
    }

    /**
     * Short form for a title, subtitle and a duration; kind, sortOrder, progress, goal, score,
     * streak and skillLevel stay 0 and tag and summary stay null. Minutes are not normalised into
     * hours, so 0 h 90 min is kept as given.
     */
    public Card(String title, String subtitle, int hours, int minutes) {
        this.title = title;
        this.subtitle = subtitle;
        this.hours = hours;
        this.minutes = minutes;
    }


    public String getSummary() {
        return summary;
    }

    public int getScore() {
        return score;
    }

    public int getStreak() {
        return streak;
    }

    public int getHours() {
        return hours;
    }

    public int getSkillLevel() {
        return skillLevel;
    }

    public int getGoal() {
        return goal;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getProgress() {
        return progress;
    }

    public int getKind() {
        return kind;
    }

    public String getTag() {
        return tag;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
