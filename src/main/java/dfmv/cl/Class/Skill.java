/*
 * Plain holder for a named entry. Three of its four fields come from the constructor, while rank
 * is set only through setRank and reads 0 until then.
 */
package dfmv.cl.Class;

/**
 * Plain holder for a named entry with minutes, a level and a rank.
 */
public class Skill {

    /**
     * Fields are package-private, so classes in this package can read or write them without the
     * accessors.
     */
    int level;
    String name;
    int minutes;
    int rank;

    public Skill() {}

    public Skill(String name, int minutes, int level) {
        this.name = name;
        this.minutes = minutes;
        this.level = level;
    }


    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
