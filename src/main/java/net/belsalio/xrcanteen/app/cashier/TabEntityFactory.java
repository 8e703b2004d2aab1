/*
 * Supplies the title and icon for one of three fixed tabs, chosen by index. The selected and
 * unselected states use the same icon.
 */
package net.belsalio.xrcanteen.app.cashier;

import android.content.Context;

import com.flyco.tablayout.listener.CustomTabEntity;

import net.belsalio.xrcanteen.R;

public class TabEntityFactory implements CustomTabEntity {

    private String[] titles = {"代付款", "已付款", "已作废"};
    private int[] icons = {R.drawable.daizhifu, R.drawable.yifukuan, R.drawable.yizuofei};

    private int index;

    private TabEntityFactory(int index) {
        this.index = index;
    }

    /**
     * index must be 0, 1 or 2. Any other value throws ArrayIndexOutOfBoundsException when the tab
     * layout reads the title or an icon.
     */
    public static CustomTabEntity create(int index) {
        return new TabEntityFactory(index);
    }

    @Override
    public String getTabTitle() {
        return titles[index];
    }

    @Override
    public int getTabSelectedIcon() {
        return icons[index];
    }

    @Override
    public int getTabUnselectedIcon() {
        return icons[index];
    }

    public void load(Context context) {

    }
}
