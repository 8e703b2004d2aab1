/*
 * Mutable value object that pairs an id_path string with an int operation. The constructor sets
 * both, and the setters can replace either one later.
 */
package net.belsalio.xrcanteen.app.release.bean;

public class LikeEvent {

    public LikeEvent(String id_path, int operation) {
        this.id_path = id_path;
        this.operation = operation;
    }

    private String id_path;

    /**
     * Any int is accepted; nothing here checks its range.
     */
    private int operation;

    public String getId_path() {
        return id_path;
    }

    public void setId_path(String id_path) {
        this.id_path = id_path;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }


}
