/*
 * A TextView that holds at most one ServiceBean: setSelectItem stores it and shows its name and
 * price, and reset clears it. The constructor calls reset, so that cleared state is also the
 * starting state.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import net.belsalio.xrcanteen.bean.ServiceBean;

/**
 * 选服务的按钮：显示所选服务的名称和价格，未选时提示“请选择服务”
 */
public class SingleServiceButtonView extends TextView {
    private ServiceBean selectItem;

    public SingleServiceButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    public ServiceBean getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(ServiceBean item) {
        selectItem = item;
        // item must not be null, because its getters are called straight away.
        setText(String.format("%s  ￥%s", item.getName(), item.getPrice()));
        setTextColor(Color.DKGRAY);
    }

    /**
     * 清除所选，回到提示
     */
    public void reset() {
        selectItem = null;
        setText("请选择服务");
        setTextColor(Color.GRAY);
    }
}
