package net.belsalio.common.bean;

/**
 * One payment choice shown by PaymentView: its name, an image (a payment code address, or ""),
 * its type and whether it is selected.
 */
public class PaymentEntity {
    private String name;
    private String image;
    private PaymentType type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public PaymentType getType() {
        return type;
    }

    public void setType(PaymentType type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
