/*
 * Plain mutable holder for one book entry: seven fields set through the full constructor or one
 * setter each, with no validation or derived values, so each getter returns what was last stored.
 */
package dfmv.cl.Class;

public class Book {

    private int code;
    private String name;
    private String note;
    private int count;
    private int size;
    private String genre;
    /**
     * Held as a String rather than a number; nothing here parses or checks its format.
     */
    private String idGoals;

    /**
     * Leaves name, note, genre and idGoals null and the numbers 0.
     */
    public Book() {}

    /**
     * Assigns every argument straight to its field in order; swapping count and size, or name and
     * note, still compiles because they share types.
     */
    public Book(int code, String name, String note, int count, int size, String genre, String idGoals) {
        this.code = code;
        this.name = name;
        this.note = note;
        this.count = count;
        this.size = size;
        this.genre = genre;
        this.idGoals = idGoals;
    }


    public String getIdGoals() {
        return idGoals;
    }

    public int getSize() {
        return size;
    }

    public int getCode() {
        return code;
    }

    public String getGenre() {
        return genre;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }

    public void setIdGoals(String idGoals) {
        this.idGoals = idGoals;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
