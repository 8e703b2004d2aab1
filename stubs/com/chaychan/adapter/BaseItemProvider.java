// Stand-in for MultipleItemRvAdapter (com.chaychan.adapter), which no registry serves: one kind
// of row of a MultipleItemRvAdapter, with its view type, its layout and its binding.
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /** The context of the list showing this provider's rows; set before each convert. */
    public Context mContext;

    /** The value of MultipleItemRvAdapter.getViewType for the items this provider shows. */
    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
