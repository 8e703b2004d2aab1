/*
 * Holds two int values, ty and position, that the constructor sets and the getters and setters
 * read and replace. It has no other logic.
 */
package net.belsalio.xrcanteen.app.event;

public class CardDetailEvent {
    private int ty;
    private int position;

    public CardDetailEvent(int ty, int position) {
        this.ty = ty;
        this.position = position;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
