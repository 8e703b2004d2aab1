package net.belsalio.xrcanteen.app.live.bean;

import java.util.List;

/**
 * Gson target for a list of gift entries with a status code; each entry pairs a GiftBean, which
 * holds a name and an image string, with a money amount.
 */
public class GiftModel {
    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private GiftBean gift;
        /**
         * Money stays a string and belongs to the entry, not to the gift.
         */
        private String money;

        public GiftBean getGift() {
            return gift;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class GiftBean {
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
