/*
 * Shows a member card's flow records, one row per record, with its completion time, a signed
 * amount coloured by its sign, and a nested vertical list of the record's line items.
 * onBindDefaultViewHolder reads the sign of the price string to set listType, then passes that
 * value into a new CardDetailListdapter, which uses it to pick the labels for each item. For rows
 * near the end of a long list, touch listeners turn a drag into a click on the whole row and post
 * a CardDetailEvent on the default EventBus. The header row wraps mHeaderView and binds nothing.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.event.CardDetailEvent;
import net.belsalio.xrcanteen.app.message.bean.MemberCardFlowListBean;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

public class MemberCardDetailAdapter extends BaseRecyclerAdapter<MemberCardFlowListBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {


    /**
     * Set on every bind, just before the nested adapter is built; each nested adapter copies the
     * value when it is constructed, so a later bind does not change rows already bound.
     */
    private int listType=0;

    public MemberCardDetailAdapter(Context context, int mode) {
        super(context, mode);

        // Registers this adapter as its own header callback, so onCreateHeaderHolder and
        // onBindHeaderHolder below are the ones used.
        setOnLoadingHeaderCallBack(this);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(
            ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_member_card_detail, parent, false));
    }





    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder0, MemberCardFlowListBean item, int position) {
        final ViewHolder vh = (ViewHolder) holder0;
        // Touch handling is only attached when the list has more than 8 items and the row is near
        // the end; with GET_ITEM_COUNT of 10, only positions 7 and above qualify, because the test
        // needs position > 6.
        if (GET_ITEM_COUNT > 8 && position > GET_ITEM_COUNT - 4) {
            // A drag that starts on the nested list is turned into one click on the whole row, at
            // its first move.
            vh.mlv_list.setOnTouchListener(new View.OnTouchListener() {
                // Reset on each ACTION_DOWN, so each gesture produces at most one performClick, at
                // its first ACTION_MOVE.
                private boolean clicked;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        clicked = false;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE && !clicked) {
                        clicked = true;
                        vh.getItemView().performClick();
                    }
                    // Returning false leaves the event unconsumed, so the nested list still
                    // handles the touch.
                    return false;
                }

            });
            // Posts an event with code 1 and the bound position on every ACTION_MOVE, so one drag
            // can post many events; returning false keeps the row's normal touch handling.
            vh.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE){
                        EventBus.getDefault().post(new CardDetailEvent(1, position));
                    }
                    return false;
                }
            });
        } else {
            // Holders are recycled, so a holder that once bound a tail row would keep its
            // listeners; clearing them here stops rows outside the tail from posting events.
            vh.mlv_list.setOnTouchListener(null);
            vh.itemView.setOnTouchListener(null);
        }

        // The first character of price is treated as its sign: "-25.00" is shown as "-￥25.00" and
        // "+30" as "+￥30". An empty price makes substring(0,1) throw, and a null price throws a
        // NullPointerException.
        String price=item.getPrice();


        // 完成时间
        vh.tv_time.setText("完成时间："+item.getCreated_at());

        vh.tv_amount.setText(price.substring(0,1)+"￥"+price.substring(1,price.length()));

        // A leading "-" selects listType 1 and the #00D4F7 colour; any other first character
        // selects listType 0 and #E286AD.
        if (price.substring(0,1).equals("-")){
            listType=1;
            vh.tv_amount.setTextColor(Color.parseColor("#00D4F7"));

        }else {
            listType=0;
            vh.tv_amount.setTextColor(Color.parseColor("#E286AD"));
        }
        if (item.getList() != null) {

            // A new adapter and layout manager are built on every bind, so each row's nested list
            // holds only the current record's items.
            MemberCardDetailAdapter.CardDetailListdapter listdapter = new MemberCardDetailAdapter.CardDetailListdapter(mContext, R.layout.line_view_list_item_goods, item.getList(),listType);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            vh.mlv_list.setLayoutManager(manager);
            vh.mlv_list.setAdapter(listdapter);
            vh.mlv_list.setOverScrollMode(View.OVER_SCROLL_NEVER);



        } else {
            // Clearing the adapter stops a recycled holder from showing the items of the record it
            // bound before.
            vh.mlv_list.setAdapter(null);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }




    private static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mlv_list;            //订单服务列表
        TextView tv_title;                //订单标题
        TextView tv_time;                 //订单时间
        TextView tv_amount;               //订单金额
        TextView tv_unit;                 //单位人民币
        TextView tv_barber;               //推荐理发师
        TextView tv_order_no;             //订单编号
        TextView tv_prent;
        LinearLayout lr_cardtype_block;   //包月卡底部的那块区域


        ViewHolder(View view) {
            super(view);

            mlv_list = (RecyclerView) view.findViewById(R.id.mlv_list);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            tv_barber = (TextView) view.findViewById(R.id.tv_barber);
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_prent= (TextView) view.findViewById(R.id.tv_prent);
            lr_cardtype_block= (LinearLayout) view.findViewById(R.id.lr_cardtype_block);
        }

        /**
         * Gives the anonymous touch listener in onBindDefaultViewHolder the row view to call
         * performClick on.
         */
        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Nested adapter with one row per ListBean; type 0 shows the item name with the main/assistant
     * recommender labels, and type 1 adds a count and uses the barber/assistant labels.
     */
    private class CardDetailListdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private final Context mContext;

        private final int resource;
        private final List<MemberCardFlowListBean.ListBean> list;
        private final int type;

        public CardDetailListdapter(Context context, int resource, List<MemberCardFlowListBean.ListBean> objects, int type) {
            this.mContext = context;
            this.list = objects;
            this.resource = resource;
            this.type=type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);

            return new MemberCardDetailAdapter.CardDetailListdapter.HeaderHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates HeaderHolder instances.
            MemberCardDetailAdapter.CardDetailListdapter.HeaderHolder listHolder = (MemberCardDetailAdapter.CardDetailListdapter.HeaderHolder) holder;

            // The price and dash line are hidden in every nested row, whichever type is used.
            listHolder.tv_price.setVisibility(View.GONE);
            listHolder.vi_dash_line.setVisibility(View.GONE);
            // Type 1 appends the count, so an item named "Cut" with count 2 shows "Cut × 2"; type
            // 0 shows only the name.
            if (type==0){
                // 服务项目
                listHolder.tv_service.setText(String.format("%s", list.get(position).getConsumption_name()));

                // 主推荐
                if (!TextUtils.isEmpty(list.get(position).getBarber_name()))
                    listHolder.tv_main_recommend.setText(String.format("主推：%s", list.get(position).getBarber_name()));

                // 副推荐
                if (!TextUtils.isEmpty(list.get(position).getAssistant_name()))
                    listHolder.tv_assist_recommend.setText(String.format(" | 副推：%s", list.get(position).getAssistant_name()));
            }else {
                // 服务项目
                listHolder.tv_service.setText(String.format("%s × %s", list.get(position).getConsumption_name(),list.get(position).getCount()));

                // 主推荐
                if (!TextUtils.isEmpty(list.get(position).getBarber_name()))
                    listHolder.tv_main_recommend.setText(String.format("理发师：%s", list.get(position).getBarber_name()));

                // 副推荐
                if (!TextUtils.isEmpty(list.get(position).getAssistant_name()))
                    listHolder.tv_assist_recommend.setText(String.format(" | 助理：%s", list.get(position).getAssistant_name()));
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows rather than throwing.
            return list == null ? 0 : list.size();
        }

        private class HeaderHolder extends RecyclerView.ViewHolder {

            private final View vi_dash_line;
            private final TextView tv_price;
            private final TextView tv_service;          // 服务项目
            private final TextView tv_main_recommend;   // 主推荐
            private final TextView tv_assist_recommend; // 副推荐

            public HeaderHolder(View itemView) {
                super(itemView);

                tv_price             = itemView.findViewById(R.id.tv_price);
                vi_dash_line         = itemView.findViewById(R.id.vi_dash_line);
                tv_service           = itemView.findViewById(R.id.tv_service);
                tv_main_recommend    = itemView.findViewById(R.id.tv_main_recommend);
                tv_assist_recommend  = itemView.findViewById(R.id.tv_assist_recommend);
            }
        }
    }
}
