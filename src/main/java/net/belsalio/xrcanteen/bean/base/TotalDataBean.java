/*
 * Groups a total with two nested breakdowns, WashBean and CutBean, which declare the same three
 * fields: a String sums, a String type and an int counts. The outer total is stored as given and
 * is not computed from the two breakdowns. All three classes are Serializable, and the nested ones
 * are static, so a WashBean or CutBean can be created without an outer instance.
 */
package net.belsalio.xrcanteen.bean.base;

import java.io.Serializable;

public class TotalDataBean implements Serializable {

    private String total;
    private WashBean wash;
    private CutBean cut;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public WashBean getWash() {
        return wash;
    }

    public void setWash(WashBean wash) {
        this.wash = wash;
    }

    public CutBean getCut() {
        return cut;
    }

    public void setCut(CutBean cut) {
        this.cut = cut;
    }

    public static class WashBean implements Serializable {
        /**
         * Holds sums as text while counts is a number, so counts reads 0 when never set but sums
         * reads null.
         */
        private String sums;
        private String type;
        private int counts;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSums() {
            return sums;
        }

        public void setSums(String sums) {
            this.sums = sums;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }
    }

    /**
     * Same shape as WashBean but a separate type, so one cannot be assigned to the other.
     */
    public static class CutBean implements Serializable {
        private String sums;
        private String type;
        private int counts;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSums() {
            return sums;
        }

        public void setSums(String sums) {
            this.sums = sums;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }
    }
}
