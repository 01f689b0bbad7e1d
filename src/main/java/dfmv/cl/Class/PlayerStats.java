/*
 * Holds one counters row as a mutable bean keyed by the goalId string, with done, giveUp and six
 * generic extras. Both constructors take every counter; the one without id leaves id at 0. Most of
 * the class is aliases: many getter and setter names reach the same four fields, so a value
 * written through setPlayCount is what getCompleted returns. extra3 to extra6 have only their
 * plain accessors.
 */
package dfmv.cl.Class;

/**
 * One row of the stats table: counters kept per goal key.
 */
public class PlayerStats {

    private int id;
    /**
     * goalId is a string key; nothing here checks that it is unique or well formed.
     */
    private String goalId;
    /**
     * done backs every completion-style alias; for example, setCount(3) then getSessionsPlayed()
     * returns 3.
     */
    private int done;
    /**
     * giveUp backs getActivityGiveUp, getAbandoned, getQuitCount, getFailCount and the other
     * quit-style aliases.
     */
    private int giveUp;
    /**
     * extra1 is what getFirstValue, getTotalScore and getTotalMinutes all return, so
     * setTotalMinutes overwrites a value set by setTotalScore.
     */
    private int extra1;
    /**
     * extra2 is read by getSecondValue and written by setCheckedCount.
     */
    private int extra2;
    /**
     * extra3 through extra6 have no aliases and are reached only by their own accessors.
     */
    private int extra3;
    private int extra4;
    private int extra5;
    private int extra6;

    public PlayerStats() {
    }

    /**
     * Constructor for a row not yet stored: id stays 0 until setId.
     */
    public PlayerStats(String goalId, int done, int giveUp, int extra1, int extra2, int extra3, int extra4, int extra5, int extra6) {
        this.goalId = goalId;
        this.done = done;
        this.giveUp = giveUp;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
        this.extra6 = extra6;
    }

    public PlayerStats(int id, String goalId, int done, int giveUp, int extra1, int extra2, int extra3, int extra4, int extra5, int extra6) {
        this.id = id;
        this.goalId = goalId;
        this.done = done;
        this.giveUp = giveUp;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
        this.extra6 = extra6;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getGiveUp() {
        return giveUp;
    }

    public void setGiveUp(int giveUp) {
        this.giveUp = giveUp;
    }

    public int getExtra1() {
        return extra1;
    }

    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }

    public int getExtra2() {
        return extra2;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    public int getExtra3() {
        return extra3;
    }

    public void setExtra3(int extra3) {
        this.extra3 = extra3;
    }

    public int getExtra4() {
        return extra4;
    }

    public void setExtra4(int extra4) {
        this.extra4 = extra4;
    }

    public int getExtra5() {
        return extra5;
    }

    public void setExtra5(int extra5) {
        this.extra5 = extra5;
    }

    public int getExtra6() {
        return extra6;
    }

    public void setExtra6(int extra6) {
        this.extra6 = extra6;
    }

    // other names the callers use for the same counters: done, giveUp, extra1, extra2
    public int getActivityDone() { return done; }
    /**
     * Every alias from here through setCount reads or writes done; setCompleted(5) makes
     * getGamesPlayed() return 5.
     */
    public int getCompleted() { return done; }
    public void setCompleted(int done) { this.done = done; }
    public int getCompletedCount() { return done; }
    public void setCompletedCount(int done) { this.done = done; }
    public int getFinishedCount() { return done; }
    public void setFinishedCount(int done) { this.done = done; }
    public int getSessionCount() { return done; }
    public void setSessionCount(int done) { this.done = done; }
    public int getSessionsPlayed() { return done; }
    public void setSessionsPlayed(int done) { this.done = done; }
    public int getGamesPlayed() { return done; }
    public void setGamesPlayed(int done) { this.done = done; }
    public int getPlayCount() { return done; }
    public void setPlayCount(int done) { this.done = done; }
    public int getCount() { return done; }
    public void setCount(int done) { this.done = done; }
    /**
     * From here through setFailCount every alias shares giveUp; setQuitCount(2) makes
     * getAbandons() return 2.
     */
    public int getActivityGiveUp() { return giveUp; }
    public int getAbandoned() { return giveUp; }
    public void setAbandoned(int giveUp) { this.giveUp = giveUp; }
    public int getAbandonedCount() { return giveUp; }
    public void setAbandonedCount(int giveUp) { this.giveUp = giveUp; }
    public int getAbandons() { return giveUp; }
    public void setAbandons(int giveUp) { this.giveUp = giveUp; }
    public int getGamesQuit() { return giveUp; }
    public void setGamesQuit(int giveUp) { this.giveUp = giveUp; }
    public int getGiveUpCount() { return giveUp; }
    public void setGiveUpCount(int giveUp) { this.giveUp = giveUp; }
    public int getQuitCount() { return giveUp; }
    public void setQuitCount(int giveUp) { this.giveUp = giveUp; }
    public int getSessionsCancelled() { return giveUp; }
    public void setSessionsCancelled(int giveUp) { this.giveUp = giveUp; }
    public int getFailCount() { return giveUp; }
    public void setFailCount(int giveUp) { this.giveUp = giveUp; }
    /**
     * The remaining aliases split between extra1, shared by the first-value, score and minute
     * names, and extra2.
     */
    public int getFirstValue() { return extra1; }
    public int getTotalScore() { return extra1; }
    public void setTotalScore(int extra1) { this.extra1 = extra1; }
    public int getTotalMinutes() { return extra1; }
    public void setTotalMinutes(int extra1) { this.extra1 = extra1; }
    public int getSecondValue() { return extra2; }
    public void setCheckedCount(int extra2) { this.extra2 = extra2; }
}
