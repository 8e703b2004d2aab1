/*
 * Holds nine independent int counters, one per message category plus a total, each read and
 * written through its own getter and setter. Implementing Serializable lets a whole instance go
 * through Java serialization, for example as a Bundle or Intent extra, without copying the
 * counters one by one.
 */
package net.belsalio.xrcanteen.app.message.bean;

import java.io.Serializable;

public class MessageCountBean implements Serializable {
    /**
     * Each counter starts at 0 and changes only through its setter. total_count is stored exactly
     * as given: nothing here derives it from the eight category counters or checks it against
     * them, so a caller that wants them to agree must set the total itself.
     */
    private int total_count;
    private int order_count;
    private int card_count;
    private int other_count;
    private int fans_count;
    private int like_count;
    private int me_count;
    private int comment_count;
    private int chat_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getCard_count() {
        return card_count;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

    public int getOther_count() {
        return other_count;
    }

    public void setOther_count(int other_count) {
        this.other_count = other_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getMe_count() {
        return me_count;
    }

    public void setMe_count(int me_count) {
        this.me_count = me_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getChat_count() {
        return chat_count;
    }

    public void setChat_count(int chat_count) {
        this.chat_count = chat_count;
    }
}
