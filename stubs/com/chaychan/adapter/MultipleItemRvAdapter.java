// Stand-in for MultipleItemRvAdapter (com.chaychan.adapter), which no registry serves: one
// adapter over several row kinds; getViewType picks each item's type and the provider
// registered for that type inflates and binds the row.
package com.chaychan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Creates the provider delegate and registers the providers; call it once from the subclass constructor. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.getProvider(viewType).layout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(V holder, int position) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getProvider(holder.getItemViewType());
        provider.mContext = holder.itemView.getContext();
        provider.convert(holder, mData.get(position), position);
    }

    /** Rows are bound by their providers. */
    @Override
    protected void convert(V helper, T item) {
    }
}
