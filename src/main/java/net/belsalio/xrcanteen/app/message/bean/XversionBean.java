/*
 * A mutable pair of an int id and a title, each readable and writable through matching getters and
 * setters.
 */
package net.belsalio.xrcanteen.app.message.bean;

public class XversionBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
