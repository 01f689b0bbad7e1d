/*
 * Holds one body measure as a mutable bean: size, weight, age and a date string. The four-argument
 * constructor leaves id at 0 until setId. getHeight returns size under a second name, so the two
 * never differ.
 */
package dfmv.cl.Class;

/**
 * One row of the imcImg table: a size (cm) and weight measure.
 */
public class ImcImage {

    private int id;
    /**
     * size and weight are floats kept exactly as given: nothing here converts units or checks
     * ranges, so zero or negative values pass through.
     */
    private float size;
    private float weight;
    private int age;
    /**
     * date is free text that nothing here parses or orders.
     */
    private String date;

    public ImcImage() {
    }

    public ImcImage(float size, float weight, int age, String date) {
        this.size = size;
        this.weight = weight;
        this.age = age;
        this.date = date;
    }

    public ImcImage(int id, float size, float weight, int age, String date) {
        this.id = id;
        this.size = size;
        this.weight = weight;
        this.age = age;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    // other name the callers use: height = size (cm)
    public float getHeight() { return size; }
}
