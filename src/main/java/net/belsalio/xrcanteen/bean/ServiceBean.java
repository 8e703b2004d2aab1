/*
 * Describes a service: id, name and fullname, type, price, cost and two royalty strings, a cover
 * image, wait time, int degree and people number, its category, and two flags, selected and ty,
 * which are the only fields with setters.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ServiceBean implements Serializable {
    private String id;
    private String name;
    private String fullname;
    private String type;
    /**
     * price, cost and the royalty fields are strings, so callers parse them before arithmetic.
     */
    private String price;
    private String cost;
    private String royalty;
    private String assistant_royalty;
    private String cover_img;
    private String wait_time;
    private int degree;
    private int people_number;
    /**
     * ServiceCategory in turn holds a list of ServiceBean, so a category and its services can
     * refer to each other; Java serialization handles such cycles.
     */
    private ServiceCategory category;
    private boolean selected;
    // picked as a trial service
    private boolean ty;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullname() {
        return fullname;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getCost() {
        return cost;
    }

    public String getRoyalty() {
        return royalty;
    }

    public String getAssistant_royalty() {
        return assistant_royalty;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getWait_time() {
        return wait_time;
    }

    public int getDegree() {
        return degree;
    }

    public int getPeople_number() {
        return people_number;
    }

    public ServiceCategory getCategory() {
        return category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isTy() {
        return ty;
    }

    public void setTy(boolean ty) {
        this.ty = ty;
    }
}
