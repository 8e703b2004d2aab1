/*
 * Lays out positions as an optional header, then mItems, then an optional footer status row, and
 * maps an adapter position back to an item index by subtracting headerCount. Subclasses create and
 * bind only item rows. The header needs both setHeaderView and setOnLoadingHeaderCallBack. The
 * footer needs mode bit 2 and a state other than 5. Changes to mItems should go through addAll,
 * clear and removeItem so that the notify calls match the list.
 */
package net.belsalio.xrcanteen.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类只管条目的 onCreateDefaultViewHolder / onBindDefaultViewHolder，
 * 头部由 OnLoadingHeaderCallBack 给出（setHeaderView 之后才有），尾部是加载状态行。
 * mode 为 2（各适配器所传）或 3 时有尾部行，状态由 setState 设定：
 * 1 没有更多，5 隐藏，7 加载失败，8 加载中。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;
    /**
     * This is the initial state, so a new adapter shows no footer until setState is called with
     * another value.
     */
    private static final int STATE_HIDE = 5;

    protected List<T> mItems = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mHeaderView;
    /**
     * 上次 getItemCount 的结果（含头、尾行）
     */
    protected int GET_ITEM_COUNT;

    /**
     * Only the bit with value 2 is tested: modes 2 and 3 have it, mode 1 does not.
     */
    private final int mode;
    private int mState = STATE_HIDE;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadingHeaderCallBack mOnLoadingHeaderCallBack;

    public BaseRecyclerAdapter(Context context, int mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * The header counts only when both the view and the callback are set. With the view alone,
     * position 0 is an ordinary item.
     */
    private int headerCount() {
        return mHeaderView != null && mOnLoadingHeaderCallBack != null ? 1 : 0;
    }

    private boolean hasFooter() {
        return (mode & 2) != 0 && mState != STATE_HIDE;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 10 items, state 8 and mode 2 give 1 + 10 + 1 = 12.
        GET_ITEM_COUNT = headerCount() + mItems.size() + (hasFooter() ? 1 : 0);
        return GET_ITEM_COUNT;
    }

    /**
     * 条目为 0，头、尾行为负数，子类可按条目换成自己的类型
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return VIEW_TYPE_HEADER;
        }
        // With a header and 10 items, position 11 and every later position is the footer.
        if (position - headerCount() >= mItems.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return mOnLoadingHeaderCallBack.onCreateHeaderHolder(parent);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setTextColor(Color.GRAY);
            // The footer reuses HeaderViewHolder only as a plain holder. The padding values are in
            // pixels.
            return new HeaderViewHolder(footer);
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so it stays right after
            // inserts and removals. A holder no longer in the adapter reports -1, and the check
            // below drops the negative result.
            int position = holder.getAdapterPosition() - headerCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(position, holder.getItemId());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the footer, state 1 shows the no-more text, 7 the failure text, and any other state,
        // such as 8, the loading text.
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_HEADER) {
            mOnLoadingHeaderCallBack.onBindHeaderHolder(holder, position);
        } else if (type == VIEW_TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mState == 1 ? "没有更多数据了" : mState == 7 ? "加载失败" : "正在加载…");
        } else {
            int index = position - headerCount();
            onBindDefaultViewHolder(holder, mItems.get(index), index);
        }
    }

    public void setState(int state, boolean update) {
        mState = state;
        if (update) {
            // With update false only the state is stored, and the footer changes on the next
            // refresh. A caller that also adds items can skip one redraw this way.
            notifyDataSetChanged();
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full refresh is needed because adding the header shifts every row down by one.
        notifyDataSetChanged();
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack callBack) {
        mOnLoadingHeaderCallBack = callBack;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public List<T> getItems() {
        return mItems;
    }

    public int getCount() {
        return mItems.size();
    }

    /**
     * 越界时为 null
     */
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            // Appends without removing duplicates; a null list is ignored and triggers no refresh.
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            // headerCount is added because, while a header shows, the row sits one position after
            // its item index.
            notifyItemRemoved(position + headerCount());
        }
    }

    public void removeItem(T item) {
        // indexOf compares with equals. An item that is not found gives -1, which removeItem(int)
        // ignores.
        int position = mItems.indexOf(item);
        removeItem(position);
    }

    public void updateItem(int position) {
        // position is an item index, not an adapter position; the header offset is added here.
        notifyItemChanged(position + headerCount());
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }
}
