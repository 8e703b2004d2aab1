/*
 * Holds five int order counts (online, offline, total, store and card), each set and read on its
 * own.
 */
package net.belsalio.xrcanteen.bean.center;

public class OrderPieBean extends BaseDataBean {

    private int online_count;
    private int offline_count;
    /**
     * Stored, not computed: with online_count 3 and offline_count 2, it still reads whatever was
     * set, or 0 when never set, so callers cannot assume the other counts add up to it.
     */
    private int total_count;
    private int store_count;
    private int card_count;

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public int getOffline_count() {
        return offline_count;
    }

    public void setOffline_count(int offline_count) {
        this.offline_count = offline_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getCard_count() {
        return card_count;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

}
