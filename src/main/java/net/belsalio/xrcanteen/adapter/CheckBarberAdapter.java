/*
 * Binds barber entries into a RecyclerView managed by BaseRecyclerAdapter, which also serves as
 * its own header callback. Each row shows a portrait and nickname. A tap on the row's main layout
 * is forwarded to the adapter's item-click listener with the row's current position and item id.
 * The header reuses mHeaderView and needs no binding.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.BarberBean;
import net.belsalio.xrcanteen.widget.PortraitView;

public class CheckBarberAdapter extends BaseRecyclerAdapter<BarberBean>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack
{

    public CheckBarberAdapter(Context context, int mode) {
        super(context, mode);
        // Registers this object for the header hooks onCreateHeaderHolder and onBindHeaderHolder
        // below.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_barber_off, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final BarberBean entity, int position) {
        final ArticleViewHolder articleHolder = (ArticleViewHolder) holder;

        // With no portrait URL the portrait is set up with the label 匿名用户 and an empty image;
        // otherwise it gets the nickname and the URL.
        if (TextUtils.isEmpty(entity.getPortrait())) {
            articleHolder.iv_header.setup(0, "匿名用户", "");
        } else {
            articleHolder.iv_header.setup(0, entity.getNick(), entity.getPortrait());
        }

        articleHolder.nick_name.setText(entity.getNick());

        articleHolder.main.setOnClickListener(v -> {
            // getAdapterPosition is read at click time, so it follows inserts and removals made
            // after binding. RecyclerView returns NO_POSITION while the position is unknown.
            getOnItemClickListener().onItemClick(articleHolder.getAdapterPosition(), articleHolder.getItemId());
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        //自定义header 设置界面, 如果要自定义header, 就实现这个方法

    }

    //定义ViewHolder 需要继承RecyclerView.ViewHolder, 然后实现OnClickListener, OnLongClickListener
    private static class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener
    {

        Button btn_dismiss;
        TextView setting;
        PortraitView iv_header;//头像
        TextView nick_name;
        TextView add_time;
        RelativeLayout main;

        ArticleViewHolder(View itemView) {
            super(itemView);

            btn_dismiss = itemView.findViewById(R.id.btn_dismiss);
            setting = itemView.findViewById(R.id.setting);
            iv_header = itemView.findViewById(R.id.iv_header);
            nick_name = itemView.findViewById(R.id.nick_name);
            add_time = itemView.findViewById(R.id.add_time);
            main = itemView.findViewById(R.id.main);

        }

        @Override
        public void onClick(View v) {
            //处理item的点击事件, adapter层定义
        }

        /**
         * Returning false leaves the long press unconsumed.
         */
        @Override
        public boolean onLongClick(View v) {
            //处理item的长按事件, adapter层定义
            return false;
        }
    }
}
