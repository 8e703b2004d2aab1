package net.belsalio.xrcanteen.app.live.bean;

import java.util.List;

/**
 * Gson target for one page of audience members: result holds the total as a string and the page's
 * items, each with an id, a name, a face, a coin value and an attention flag.
 */
public class PersonListModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * 观众的一页
     */
    public static class ResultBean {
        /**
         * The total arrives as a string and needs parsing before any arithmetic.
         */
        private String total;
        private List<ItemsBean> items;

        public String getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int id;
            private String name;
            private String face;
            private String coin;
            private int attention;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFace() {
                return face;
            }

            public String getCoin() {
                return coin;
            }

            public int getAttention() {
                return attention;
            }

            /**
             * The only setter in this model: attention can be changed in place on a listed item,
             * while every other field stays as parsed.
             */
            public void setAttention(int attention) {
                this.attention = attention;
            }
        }
    }
}
