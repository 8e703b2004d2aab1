/*
 * Lists store members, showing each member's name, a masked mobile number and card kind. Tapping a
 * row opens OffLineItemActivity; if the constructor was given a positive appointment_id, that id
 * is passed along through a longer overload. Tapping the view text opens
 * MyStoreMemberDetailActivity for the member's id. All three click paths share the static
 * forbidClickListener.lastTime debounce, so an accepted tap on one holds back taps on the others
 * for MIN_CLICK_TIME milliseconds.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.member.activity.MyStoreMemberDetailActivity;
import net.belsalio.xrcanteen.app.member.activity.OffLineItemActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.common.RoleState;

public class MyStoreMemberAdapter extends BaseRecyclerAdapter<MemberCardBean>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Passed unchanged to both activities opened from a row.
     */
    RoleState role;

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch when choosing its click
     * listener.
     */
    private int appointment_id;

    public MyStoreMemberAdapter(Context context, int layoutId, RoleState role, int appointment_id) {
        super(context, layoutId);
        this.role = role;
        this.appointment_id = appointment_id;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(
            ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_store_member, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder0,
                                           final MemberCardBean item, int position) {
        final ViewHolder vh = (ViewHolder) holder0;


        vh.tv_nick.setText(item.getName());



        // A null mobile throws a NullPointerException on the length check below.
        String mobile=item.getMobile();

        // 11 位手机号只显示前三位和后四位
        if (mobile.length()==11){
            // For "12345678901" this gives "123" and "8901", which are shown as "123****8901".
            String mobileStart  = mobile.substring(0, 3);
            String mobileEnd = mobile.substring(mobile.length() - 4, mobile.length());
            vh.tv_mobile.setText(mobileStart+"****"+mobileEnd);
        }else {
            // Numbers of any other length, including empty ones, are shown unmasked.
            vh.tv_mobile.setText(mobile);
        }


        if (item.getAttribute() == 1) {
            vh.tv_car_type.setText("(次数卡)");
        } else {
            vh.tv_car_type.setText("(充值卡)");
        }
        // A positive id picks the overload that carries appointment_id; zero or a negative value
        // uses the shorter call.
        if(appointment_id > 0)
        {
            vh.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = Calendar.getInstance().getTimeInMillis();
                    if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = time;
                        // The cast needs an Activity context; the 0 and the rest of the arguments
                        // are passed to OffLineItemActivity unchanged.
                        OffLineItemActivity.show((Activity) mContext, 0, item, role, appointment_id);
                    }
                }
            });
        }else {
            vh.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = Calendar.getInstance().getTimeInMillis();
                    if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = time;
                        OffLineItemActivity.show((Activity) mContext, 0, item, role);
                    }
                }
            });
        }


        vh.tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = Calendar.getInstance().getTimeInMillis();
                if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = time;
                    // Opens the member detail screen by id and role; unlike the row click, this
                    // call takes mContext without a cast to Activity.
                    MyStoreMemberDetailActivity.show(mContext, item.getId(), role);
                }
            }
        });



    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Holds the row's views, looked up once when the holder is created so each bind avoids
     * repeated findViewById calls.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout main;
        TextView tv_nick;
        TextView tv_mobile;
        TextView tv_car_type;
        TextView tv_view;


        ViewHolder(View view) {
            super(view);
            main = (RelativeLayout) view.findViewById(R.id.main);
            tv_nick     = (TextView) view.findViewById(R.id.tv_nick);
            tv_mobile   = (TextView) view.findViewById(R.id.tv_mobile);
            tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
            tv_view     = (TextView) view.findViewById(R.id.tv_view);
        }
    }
}
