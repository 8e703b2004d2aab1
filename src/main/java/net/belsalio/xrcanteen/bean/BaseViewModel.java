/*
 * Abstract row view: each subclass supplies its view and binds a CheckRecyclerEntity to it.
 */
package net.belsalio.xrcanteen.bean;

import android.view.View;

public abstract class BaseViewModel {
    public abstract View getContentView();

    public abstract void setData(CheckRecyclerEntity item);

}
