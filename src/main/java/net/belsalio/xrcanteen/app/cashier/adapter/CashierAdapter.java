/*
 * Supplies three pager pages, each a CashierFragment built from its page index 0, 1 or 2.
 */
package net.belsalio.xrcanteen.app.cashier.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.belsalio.xrcanteen.app.cashier.fragment.CashierFragment;

public class CashierAdapter extends FragmentPagerAdapter {

    public CashierAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return CashierFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // The page count is fixed, so getItem only sees positions 0 to 2.
        return 3;
    }
}
