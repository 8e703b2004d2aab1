/*
 * Event payload holding an id, a category and a category name, all public, mutable and set
 * together.
 */
package net.belsalio.xrcanteen.event;

public class PopuBillDetainEvent {
    public long id;
    public String category;
    public String category_name;

    public PopuBillDetainEvent(long id, String category, String category_name) {
        this.id = id;
        this.category = category;
        this.category_name = category_name;
    }
}
