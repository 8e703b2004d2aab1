/*
 * Gson target for a list of services: result.list holds entries with a name, a price and an
 * appointment count, all strings, plus a category whose only field is a portrait string.
 */
package net.belsalio.xrcanteen.app.live.bean;

import java.util.List;

/**
 * 理发师的服务列表
 */
public class ServiceListModel {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String price;
            private String appointment_count;
            private CategoryBean category;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getAppointment_count() {
                return appointment_count;
            }

            public CategoryBean getCategory() {
                return category;
            }
        }
    }

    /**
     * Declared at the top level of ServiceListModel although only ListBean refers to it; Gson
     * finds it through the field type either way.
     */
    public static class CategoryBean {
        private String portrait;

        public String getPortrait() {
            return portrait;
        }
    }
}
