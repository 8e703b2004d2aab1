/*
 * A BaseDataBean block carrying a store name and a PictureBean, with the block type inherited from
 * BaseDataBean.
 */
package net.belsalio.xrcanteen.bean.center;

import net.belsalio.xrcanteen.bean.PictureBean;

public class CashierStoreBean extends BaseDataBean {
    private String name;
    private PictureBean picture;

    public String getName() {
        return name;
    }

    public PictureBean getPicture() {
        return picture;
    }
}
