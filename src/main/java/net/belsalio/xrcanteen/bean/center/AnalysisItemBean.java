/*
 * Holds one analysis category with type, name and icon, the figures nums, amount and profit as
 * strings, and a selected flag. Unlike most neighbouring beans, name and the three figures have
 * setters, so they can be rewritten after the object is built, while type and icon stay as
 * populated.
 */
package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class AnalysisItemBean implements Serializable {
    private String type;
    private String name;
    private String icon;
    private String nums;
    private String amount;
    private String profit;
    /**
     * This starts false and is toggled through setSelected.
     */
    private boolean selected;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
