/*
 * Lets the user edit per-service royalty settings in a list whose rows are recycled through a
 * ViewHolder. Each bind writes edits straight back into the BarberSettingItemBean of that
 * position: the two EditTexts update royalty and assistant royalty on every change, and the toggle
 * sets status to 1 or 0. Callers therefore read the results from getServerSettings, the same list
 * passed to the constructor. The member-card and group-buy percentages are only displayed here,
 * and tapping them or their icons opens PaymentRoyaltyActivity.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.store.activity.PaymentRoyaltyActivity;
import net.belsalio.xrcanteen.bean.BarberSettingItemBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class BarberSettingAdapter extends BaseAdapter {
    private Context context;
    private List<BarberSettingItemBean> serverSettings;
    private LayoutInflater layoutInflater;

    public
    BarberSettingAdapter(Context context, List<BarberSettingItemBean> serverSettings) {
        this.context = context;
        this.serverSettings = serverSettings;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return serverSettings.size();
    }

    @Override
    public Object getItem(int position) {
        return serverSettings.get(position);
    }

    /**
     * Returns the field itself rather than a copy, so it holds every edit made in the rows.
     */
    public List<BarberSettingItemBean> getServerSettings() {
        return serverSettings;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        if (itemView == null) {
            itemView = layoutInflater.inflate(R.layout.listview_item_barber_setting, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        holder.tb_relation.setToggle(false);
        final BarberSettingItemBean itemObj = serverSettings.get(position);

        // A recycled row still carries the watcher of the bean it showed before, kept in the
        // EditText's tag. It must be removed before the setText below, or setText would fire it
        // and write this row's text into the previous bean.
        if (holder.et_royalty.getTag() instanceof TextWatcher) {
            holder.et_royalty.removeTextChangedListener((TextWatcher) holder.et_royalty.getTag());
        }
        if (holder.et_assistant_royalty.getTag() instanceof TextWatcher) {
            holder.et_assistant_royalty.removeTextChangedListener((TextWatcher) holder.et_assistant_royalty.getTag());
        }
        // The toggle listener, also kept in the tag, is cleared for the same reason before the new
        // one is attached.
        if(holder.tb_relation.getTag() instanceof ToggleButton.OnToggleChanged){
            holder.tb_relation.setOnToggleChanged(null);
        }
        // Appending "" turns the service value into a String, so a number is shown as text instead
        // of going to setText(int) as a resource id, and null shows as "null".
        holder.tv_service_name.setText(itemObj.getService() + "");
        // The text is set before the new watcher is added, so filling the field does not itself
        // write back into the bean.
        holder.et_royalty.setText(itemObj.getRoyalty());
        TextWatcher royalty = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores "" rather than null; otherwise the typed text is stored as
                // is, without parsing.
                if (TextUtils.isEmpty(s)) {
                    itemObj.setRoyalty("");
                } else {
                    itemObj.setRoyalty(s.toString());
                }
            }
        };
        holder.et_royalty.addTextChangedListener(royalty);
        // The tag keeps this watcher so that the next bind of this recycled view can remove it.
        holder.et_royalty.setTag(royalty);

        holder.et_assistant_royalty.setText(itemObj.getAssistant_royalty());
        TextWatcher assistant_royalty = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    itemObj.setAssistant_royalty("");
                } else {
                    itemObj.setAssistant_royalty(s.toString());
                }
            }
        };

        holder.et_assistant_royalty.addTextChangedListener(assistant_royalty);
        holder.et_assistant_royalty.setTag(assistant_royalty);
        ToggleButton.OnToggleChanged onToggleChanged = new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On maps to status 1 and off to 0; the display below treats only 1 as on.
                itemObj.setStatus(on?1:0);

            }
        };
        holder.tb_relation.setOnToggleChanged(onToggleChanged);
        holder.tb_relation.setTag(onToggleChanged);

        if(itemObj.getStatus()==1) {
            holder.tb_relation.setToggleOn();
        }else {
            holder.tb_relation.setToggleOff();
        }
        // Both values are shown with a literal percent sign, so a member_card of 30 reads "30%".
        holder.tv_member_card.setText(String.format("%s%%",itemObj.getMember_card()));
        holder.tv_group_bury.setText(String.format("%s%%",itemObj.getGroup_buy()));
        // All four targets open the same PaymentRoyaltyActivity and pass no row data, so the
        // screen is the same whichever row is tapped.
        holder.tv_member_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentRoyaltyActivity.show(context);
            }
        });
        holder.lv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentRoyaltyActivity.show(context);
            }
        });

        holder.tv_group_bury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentRoyaltyActivity.show(context);
            }
        });

        holder.lv_price2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentRoyaltyActivity.show(context);
            }
        });
        return itemView;
    }

    private class ViewHolder {
        private TextView tv_service_name;
        private EditText et_royalty;
        private ToggleButton tb_relation;
        private EditText et_assistant_royalty;
        private TextView tv_member_card;
        private TextView tv_group_bury;
        private IconView lv_price;
        private IconView lv_price2;

        public ViewHolder(View itemView) {
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            et_royalty = itemView.findViewById(R.id.et_royalty);
            tb_relation = itemView.findViewById(R.id.tb_relation);
            et_assistant_royalty = itemView.findViewById(R.id.et_assistant_royalty);
            tv_member_card = itemView.findViewById(R.id.tv_member_card);
            tv_group_bury = itemView.findViewById(R.id.tv_group_bury);
            lv_price = itemView.findViewById(R.id.lv_price);
            lv_price2 = itemView.findViewById(R.id.lv_price2);
        }
    }
}
