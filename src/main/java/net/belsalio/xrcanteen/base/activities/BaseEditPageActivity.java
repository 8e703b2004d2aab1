/*
 * Edit-page screen base that reuses the titled activity, supplying its own content layout and a
 * left arrow icon.
 */
package net.belsalio.xrcanteen.base.activities;

import net.belsalio.xrcanteen.R;

public class BaseEditPageActivity extends BaseTitleActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_base_edit_page;
    }

    @Override
    protected int getLIconRes() {
        return R.mipmap.item_grid_header_arrow_icon;
    }
}
