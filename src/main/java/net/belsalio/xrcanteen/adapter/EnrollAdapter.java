/*
 * Shows the activity sign-up list. Each EnrollBean row shows a title, a condition, and a label and
 * background chosen by is_allow, and tapping a row opens AddActivityActivity. The adapter is also
 * its own header callback: it builds the header holder from mHeaderView and leaves header binding
 * empty.
 */
package net.belsalio.xrcanteen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.activity.activity.AddActivityActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.EnrollBean;

/**
 * 活动报名界面service
 */

public class EnrollAdapter extends BaseRecyclerAdapter<EnrollBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{

    /**
     * Takes an Activity because each row starts AddActivityActivity from the context, cast back to
     * Activity in the click listener.
     */
    public EnrollAdapter(Activity mContext, int layoutResId) {
        super(mContext, layoutResId);
        // Registering this object lets the base adapter call onCreateHeaderHolder and
        // onBindHeaderHolder for the header row.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Rows always inflate item_list_enroll here, whatever layoutResId was passed to the
        // constructor.
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_enroll, parent, false));
    }
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final EnrollBean bean, int position) {
        final ArticleViewHolder viewHolder= (ArticleViewHolder) holder;
        viewHolder.tv_title.setText(bean.getTitle());//title
        viewHolder.tv_condition.setText(bean.getCondition());
        // An is_allow of 1 gives the label 去发布 and the activity_open background; any other value,
        // such as 0, gives 不可参加 and activity_close.
        viewHolder.tv_is_allow.setText(bean.getIs_allow()==1?"去发布":"不可参加");
        viewHolder.ll_background.setBackground(mContext.getResources().getDrawable(bean.getIs_allow()==1?R.mipmap.activity_open:R.mipmap.activity_close));
        // The tap listener is attached to every row regardless of is_allow, so is_allow only
        // changes the label and background.
        viewHolder.rl_main.setOnClickListener((View v)->{
            AddActivityActivity.show((Activity) mContext);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * Binding does nothing, so the header shows mHeaderView exactly as it was supplied.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds each row's child views, looked up once when the holder is created.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_background;
        TextView tv_title;//活动标题
        TextView tv_condition; //条件
        TextView tv_is_allow; //是否允许参加
        RelativeLayout rl_main; //item点击事件

        ArticleViewHolder(View itemView) {
            super(itemView);
            ll_background= (LinearLayout) itemView.findViewById(R.id.ll_background);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_condition=(TextView)itemView.findViewById(R.id.tv_condition);
            tv_is_allow=(TextView)itemView.findViewById(R.id.tv_is_allow);
            rl_main=(RelativeLayout)itemView.findViewById(R.id.rl_main);
        }
    }
}
