/*
 * Immutable event that carries a page index fixed at construction; getId returns it unchanged.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 切换到招募首页的第 id 页
 */
public class TrialerEvent {
    private int id;

    public TrialerEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
