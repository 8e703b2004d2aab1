/*
 * Binds member-card rows into a recycler adapter that can show a header. Each row shows the
 * member's face, the card name, the card type name, the creation time and a day header. The day
 * header and its container are hidden when the bean's previous date equals the row's own creation
 * day, so rows from one day share one header. The adapter passes itself to
 * setOnLoadingHeaderCallBack and wraps mHeaderView as its header holder.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.sub.MemberCardBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MemberCardAdapter extends BaseRecyclerAdapter<MemberCardBean> implements
        BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public MemberCardAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_date_center_member_card, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MemberCardBean entity, int position) {
        final ArticleViewHolder vh = ((ArticleViewHolder) holder);

        // With no member, the portrait is set up with a fixed fallback argument instead of a face.
        if(entity.getMember() != null){
            vh.iv_myebuy_header.setup(0, "", entity.getMember().getFace());
        }else{
            vh.iv_myebuy_header.setup(0, "", "1");
        }
        // Both texts are cleared first because holders are recycled; without this, a row whose
        // card or card type is null would still show the previous row's names.
        vh.tv_title.setText("");
        vh.tv_link.setText("");
        if(entity.getCard() != null){
            vh.tv_title.setText(entity.getCard().getName());
            if(entity.getCard().getCard_type() != null){
                vh.tv_link.setText(entity.getCard().getCard_type().getName());
            }
        }
        vh.tv_time.setText(String.format("办理时间：%s", DateUtils.format(entity.getCreated_at(), "MM.dd HH:mm:ss")));
        vh.tv_date.setText(DateUtils.format(entity.getCreated_at(), "MM月dd日"));

        // ll_date is hidden along with tv_date, so the whole day band collapses and not just its
        // text.
        if(entity.getPrev_date().equals(DateUtils.format(entity.getCreated_at(), "yyyy-MM-dd"))){
            vh.tv_date.setVisibility(View.GONE);
            vh.ll_date.setVisibility(View.GONE);
        }else{
            vh.tv_date.setVisibility(View.VISIBLE);
            vh.ll_date.setVisibility(View.VISIBLE);
        }
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date;
        TextView tv_link;
        LinearLayout ll_date;
        TextView tv_time;
        RelativeLayout main;
        PortraitView iv_myebuy_header;
        ArticleViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_link = itemView.findViewById(R.id.tv_link);
            main = itemView.findViewById(R.id.main);
            iv_myebuy_header = itemView.findViewById(R.id.iv_myebuy_header);
            ll_date = itemView.findViewById(R.id.ll_date);
        }
    }


    //创建头部holder和填充头部数据的示例
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // onBindHeaderHolder is empty, so the header shows mHeaderView exactly as supplied.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int pos) {
    }

}
