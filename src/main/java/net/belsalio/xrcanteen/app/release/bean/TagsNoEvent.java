/*
 * Carries a single typosition int, set by the constructor and replaceable through its setter.
 */
package net.belsalio.xrcanteen.app.release.bean;

public class TagsNoEvent {

    public TagsNoEvent(int typosition) {
        this.typosition = typosition;
    }

    private int typosition;

    public int getTyposition() {
        return typosition;
    }

    public void setTyposition(int typosition) {
        this.typosition = typosition;
    }
}
