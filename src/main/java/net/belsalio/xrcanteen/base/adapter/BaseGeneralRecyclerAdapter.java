/*
 * List adapter whose context comes from a Callback host, which also supplies the current time to
 * subclasses through mCallBack.
 */
package net.belsalio.xrcanteen.base.adapter;

import android.content.Context;

import java.util.Date;

/**
 * 由宿主（Callback）提供上下文和当前时间的列表适配器
 */
public abstract class BaseGeneralRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    protected Callback mCallBack;

    /**
     * callback must be non-null, because its getContext is read here before the field is stored.
     */
    public BaseGeneralRecyclerAdapter(Callback callback, int mode) {
        super(callback.getContext(), mode);
        mCallBack = callback;
    }

    public interface Callback {
        Context getContext();

        Date getSystemTime();
    }
}
