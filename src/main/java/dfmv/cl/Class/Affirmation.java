/*
 * Holds one affirmation as a plain mutable bean. The no-argument constructor plus setters fill it
 * field by field, or the four-argument constructor fills it at once. getText and setSelected read
 * name and write userGet under second names, so both name sets share the same state.
 */
package dfmv.cl.Class;

/**
 * One row of the positivesAffirmations table.
 */
public class Affirmation {

    private int id;
    private String name;
    private String category;
    /**
     * userGet is an int whose values nothing here checks; setUserGet and setSelected both
     * overwrite it, so the last call wins.
     */
    private int userGet;

    public Affirmation() {
    }

    public Affirmation(int id, String name, String category, int userGet) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.userGet = userGet;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getUserGet() {
        return userGet;
    }

    public void setUserGet(int userGet) {
        this.userGet = userGet;
    }

    // other names the callers use for the same fields
    public String getText() { return name; }
    public void setSelected(int userGet) { this.userGet = userGet; }
}
