package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

/**
 * One block of a data-center page; type picks the block's view (DataCenterAdapter's TYPE_ values).
 */
public class BaseDataBean implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
