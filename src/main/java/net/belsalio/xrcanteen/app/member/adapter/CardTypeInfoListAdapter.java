/*
 * Binds a list of TakeCardBean records into rows of item_card_type_info_list. Each row shows the
 * card holder's name, mobile and balance, the staff nick, the date, the real amount, the royalty
 * and the payment type. The base adapter calls onCreateDefaultViewHolder and
 * onBindDefaultViewHolder for each row, and calls the header methods for mHeaderView, which the
 * constructor registers this class to handle. Rows near the end of a long list post a
 * CardDetailEvent on EventBus when dragged, and the call button hands the card's mobile to
 * TDevice.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.event.CardDetailEvent;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.TakeCardBean;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CardTypeInfoListAdapter extends BaseRecyclerAdapter<TakeCardBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Caches the row's TextViews once per inflated view, so binding does not repeat findViewById.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time, tv_amount, tv_unit, tv_mobile, tv_barber, tv_price, tv_royalty, tv_payment,tv_call_mobile;

        ViewHolder(View view) {
            super(view);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            this.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            this.tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            this.tv_barber = (TextView) view.findViewById(R.id.tv_barber);
            this.tv_price = (TextView) view.findViewById(R.id.tv_price);
            this.tv_royalty = (TextView) view.findViewById(R.id.tv_royalty);
            this.tv_payment = (TextView) view.findViewById(R.id.tv_payment);
            this.tv_call_mobile = (TextView) view.findViewById(R.id.tv_call_mobile);
        }
    }

    public CardTypeInfoListAdapter(Context context, int mode) {
        super(context, mode);
        // Registers this adapter as its own header callback, so the base adapter builds the header
        // through onCreateHeaderHolder below.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_card_type_info_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, TakeCardBean item, final int position) {
        ViewHolder h = (ViewHolder) holder;

        // Only lists of more than 8 items get the touch listener, and only on their last three
        // positions. For GET_ITEM_COUNT 10 the test is position > 6, so positions 7, 8 and 9
        // qualify. The else branch clears the listener because a recycled holder would otherwise
        // keep one from an earlier row.
        if (GET_ITEM_COUNT > 8 && position > GET_ITEM_COUNT - 4) {
            h.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Each ACTION_MOVE event posts a new CardDetailEvent carrying 1 and the bound
                    // position, so one drag can post many events. Returning false leaves the event
                    // unconsumed, so the view still handles it normally.
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                        EventBus.getDefault().post(new CardDetailEvent(1, position));
                    return false;
                }
            });
        } else {
            h.itemView.setOnTouchListener(null);
        }

        MemberCardBean card = item.getCard();
        if (card != null) {
            h.tv_title.setText(card.getName());
            h.tv_mobile.setText(card.getMobile());
            // Both branches show the same balance text and unit; attribute 1 only changes the
            // colour used for the amount and the unit.
            if (card.getAttribute() == 1) {
                h.tv_amount.setText(String.format("%s", Utils.formatPrice(card.getBalance(), 1)));
                h.tv_unit.setText("元");
                h.tv_amount.setTextColor(Color.parseColor("#E286AE"));
                h.tv_unit.setTextColor(Color.parseColor("#E286AE"));
            } else {
                h.tv_amount.setText(String.format("%s", Utils.formatPrice(card.getBalance(), 1)));
                h.tv_unit.setText("元");
                h.tv_amount.setTextColor(Color.parseColor("#00D4F7"));
                h.tv_unit.setTextColor(Color.parseColor("#00D4F7"));
            }
        } else {
            // With no card, the card fields are blanked so a recycled row does not show a previous
            // card's text.
            h.tv_title.setText("");
            h.tv_mobile.setText("");
            h.tv_amount.setText("");
            h.tv_unit.setText("");
        }
        if (item.getUser() != null) {
            h.tv_barber.setText(item.getUser().getNick());
        } else {
            h.tv_barber.setText("");
        }
        h.tv_time.setText(DateUtils.format(item.getCreated_at(), "yy-MM-dd"));

        h.tv_price.setText(String.format("%s元", Utils.formatPrice(item.getReal_amount(), 1)));
        if (item.getRoyalty() != null) {
            h.tv_royalty.setText(String.format("%s元", Utils.formatPrice(item.getRoyalty().getAmount(), 1)));
        } else {
            h.tv_royalty.setText("");
        }
        // A payment code of zero or below shows the fixed fallback label instead of calling
        // DataUtils.getPayment.
        if (item.getPayment() > 0) {
            h.tv_payment.setText(DataUtils.getPayment(item.getPayment()));
        } else {
            h.tv_payment.setText("其他");
        }
       // The listener captures this binding's card, and the click does nothing when that card is
       // null.
       h.tv_call_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (card != null) {
                    TDevice.checkReadPermission(mContext, card.getMobile());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header row wraps the shared mHeaderView, and onBindHeaderHolder binds nothing to it.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
