package dfmv.cl.Class;

/**
 * Plain data holder; values are stored as given with no checks, so code, count and size may be
 * zero or negative.
 */
public class Book {

    private int code;
    private String name;
    private String author;
    private int count;
    private int size;
    private String genre;
    private String note;

    /**
     * Leaves name, author, genre and note null and the numbers 0.
     */
    public Book() {}

    /**
     * Arguments follow field order; count and size are adjacent ints that nothing distinguishes.
     */
    public Book(int code, String name, String author, int count, int size, String genre, String note) {
        this.code = code;
        this.name = name;
        this.author = author;
        this.count = count;
        this.size = size;
        this.genre = genre;
        this.note = note;
    }


    public String getNote() {
        return note;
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

    public String getAuthor() {
        return author;
    }

    public int getCount() {
        return count;
    }

    public void setNote(String note) {
        this.note = note;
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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // idGoals column, kept in note
    public void setIdGoals(String idGoals) { this.note = idGoals; }
}
