/*
 * Holds one shopping-list item as a mutable bean. Both filling constructors leave id at 0, so
 * setId must be called once the row has one, and the two-argument form also leaves userDel at 0.
 * getRecyclable, setRecyclable and setRecycled reach archived and userDel under second names.
 */
package dfmv.cl.Class;

/**
 * One row of the liste table: an item of the shopping list.
 */
public class InventoryItem {

    private int id;
    private String name;
    /**
     * archived is a String, not a boolean, and the values it takes are not checked here.
     */
    private String archived;
    private int userDel;

    public InventoryItem() {
    }

    public InventoryItem(String name, String archived) {
        this.name = name;
        this.archived = archived;
    }

    public InventoryItem(String name, String archived, int userDel) {
        this.name = name;
        this.archived = archived;
        this.userDel = userDel;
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

    public String getArchived() {
        return archived;
    }

    public void setArchived(String archived) {
        this.archived = archived;
    }

    public int getUserDel() {
        return userDel;
    }

    public void setUserDel(int userDel) {
        this.userDel = userDel;
    }

    // other names the callers use for the same fields
    public String getRecyclable() { return archived; }
    public void setRecyclable(String archived) { this.archived = archived; }
    public void setRecycled(int userDel) { this.userDel = userDel; }
}
