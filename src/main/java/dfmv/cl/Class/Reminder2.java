package dfmv.cl.Class;

/**
 * Plain holder for a reminder's title, body, id and link id; nothing is validated.
 */
public class Reminder2 {

    int id;
    String title;
    String body;
    int linkId;

    public Reminder2(){}

    public Reminder2(int id, String title, String body, int linkId) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.linkId = linkId;
    }

    /**
     * id and linkId stay 0 with this form.
     */
    public Reminder2(String title, String body) {
        this.title = title;
        this.body = body;
    }

    /**
     * Only id is left at 0 here.
     */
    public Reminder2(String title, String body, int linkId) {
        this.title = title;
        this.body = body;
        this.linkId = linkId;
    }

    public String getBody() {
        return body;
    }

    public int getId() {
        return id;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
