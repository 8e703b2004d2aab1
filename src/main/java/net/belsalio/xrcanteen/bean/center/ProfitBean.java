/*
 * Holds one set of money figures (profit, turnover, expenditure, wage, royalty and goods cost),
 * each stored as a String with a plain getter and setter. Nothing here computes profit from
 * turnover and expenditure, so whatever value is set is returned unchanged, and callers must parse
 * the text to do arithmetic.
 */
package net.belsalio.xrcanteen.bean.center;

public class ProfitBean extends BaseDataBean{

    private String profit;
    private String turnover;
    private String expenditure;
    private String wage;
    private String royalty;

    /**
     * The accessors keep the underscore of the field name (getGoods_cost, setGoods_cost), so a
     * rename must change all three together.
     */
    private String goods_cost;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }
}
