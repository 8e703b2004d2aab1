/*
 * Binds message-log entries to the rows of a RecyclerView whose base adapter also supports a
 * header view, and marks a message as read when its row is tapped. Each row shows the title, the
 * notice details from the message's datums, the store name in brackets, a read or unread marker
 * and the date. A tap sets the local read flag, sends the read mark through MessageApi, redraws
 * the list and opens the page for that message through UIHelper. These steps run without waiting
 * for the server's reply.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MessageLogBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MessageAdapter extends BaseRecyclerAdapter<MessageLogBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public MessageAdapter(Context context, int mode) {
        // Hands itself to setOnLoadingHeaderCallBack, so onCreateHeaderHolder and
        // onBindHeaderHolder below act as the header callbacks.
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_message, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MessageLogBean bean, int position) {
        ArticleViewHolder vh = (ArticleViewHolder) holder;
        // The message and its datums may each be null, and these fields are set only when present.
        // In that case a recycled holder can keep text from an earlier row.
        if (bean.getMessage() != null) {
            vh.tv_title.setText(bean.getMessage().getTitle());
        }
        if (bean.getMessage() != null && bean.getMessage().getDatums() != null) {
            vh.iv_myebuy_header.setup(0, "", bean.getMessage().getDatums().getNoticeFace());
            vh.tv_nick.setText(bean.getMessage().getDatums().getNoticeTitle());
            // The nick line reads as the notice title followed by the right-hand notice title in
            // brackets.
            vh.tv_nick.append(String.format("(%s)", bean.getMessage().getDatums().getNoticeTitleRight()));
            vh.tv_service.setText(bean.getMessage().getDatums().getContentLeft());
            vh.tree_title.setText(bean.getMessage().getDatums().getContentRight());
        }
        // Unlike the message fields, the subtitle is cleared when there is no store, so it cannot
        // show an earlier row's store name.
        if (bean.getStore() != null) {
            vh.tv_subtitle.setText(String.format("(%s)", bean.getStore().getName()));
        } else {
            vh.tv_subtitle.setText("");
        }
        // Only an is_read value of 1 counts as read; any other value shows the dot and the unread
        // label.
        if (bean.getIs_read() == 1) {
            vh.tv_dot.setVisibility(View.GONE);
            vh.is_read.setText("已读");
        } else {
            vh.tv_dot.setVisibility(View.VISIBLE);
            vh.is_read.setText("未读");
        }

        // The listener looks the item up again by its bound position at click time. It sets the
        // read flag before notifyDataSetChanged so the redraw shows the row as read. The redirect
        // then uses the bean captured at bind time.
        vh.ll_view.setOnClickListener(v -> {
            if (getItem(position) != null) {
                getItem(position).setIs_read(1);
                readMsg(getItem(position).getId());
                notifyDataSetChanged();
                UIHelper.showMessageRedirect(mContext,bean);
            }
        });
        // Formatted as two-digit year, month and day separated by slashes.
        vh.tv_time.setText(DateUtils.format(bean.getCreated_at(), "yy/MM/dd"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps mHeaderView from the base adapter. onBindHeaderHolder does nothing, so the header
        // view is shown as it is.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }


    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_dot;
        TextView tv_nick;
        TextView tv_subtitle;
        LinearLayout ll_view;
        TextView tv_service;
        TextView tree_title;
        TextView is_read;
        TextView tv_time;
        PortraitView iv_myebuy_header;

        ArticleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_dot = itemView.findViewById(R.id.tv_dot);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            ll_view = itemView.findViewById(R.id.ll_view);
            tv_service = itemView.findViewById(R.id.tv_service);
            tree_title = itemView.findViewById(R.id.tree_title);
            is_read = itemView.findViewById(R.id.is_read);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
        }
    }

    /**
     * Sends the read mark for one message id. Every callback only calls super or is empty, so
     * neither success nor failure changes the list or the local flag.
     */
    private void readMsg(String msgId) {
        MessageApi.readMsg(msgId, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int arg0, Header[] arg1,
                                  String arg2, Throwable arg3) {

            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {

            }
        });
    }


}
