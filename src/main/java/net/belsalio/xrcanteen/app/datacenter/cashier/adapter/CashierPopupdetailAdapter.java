/*
 * Fills one row of a cashier bill-detail popup list from an order detail item, plus three values
 * fixed at construction: a category code, a member card name and an amount. getView inflates a
 * row, hides the optional views, then shows a set chosen by the category (1, 2 or 3) and fills its
 * text and icons. A null content string falls back to a placeholder that depends on the category.
 * The category string is parsed as an integer on every call, so it must hold digits.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.CashierBillOrderDetailItemBean;

public class CashierPopupdetailAdapter extends ArrayAdapter {

    private int contentView;
    private List<CashierBillOrderDetailItemBean> items;
    private final Context mContext;
    /**
     * These three values are shared by every row, so each row shows the same amount and card name
     * whatever item it holds.
     */
    private String category, member_card_name, amount;

    public CashierPopupdetailAdapter(Context context, int layoutId, List<CashierBillOrderDetailItemBean> items, String category, String member_card_name,  String amount) {
        super(context, layoutId,items);
        mContext = context;
        contentView = layoutId;
        this.items = items;
        this.category = category;
        this.member_card_name = member_card_name;
        this.amount = amount;
    }


    @Override
    public View getView(int position, View convertView,  ViewGroup parent) {
        // getItem reads from the list handed to super in the constructor, the same list kept in
        // items.
        CashierBillOrderDetailItemBean item =(CashierBillOrderDetailItemBean) getItem(position);
        // A fresh row is inflated for each position and convertView is not used, so every view
        // lookup below runs on each call.
        View view= LayoutInflater.from(getContext()).inflate(contentView,null);

        TextView popup_card = view.findViewById(R.id.iv_popup_card);
        TextView popup_vip = view.findViewById(R.id.tv_popup_vip);
        TextView popup_vips = view.findViewById(R.id.tv_popup_vips);
        LinearLayout llv_popup_one = view.findViewById(R.id.llv_popup_one);
        TextView popup_two = view.findViewById(R.id.tv_popup_two);
        TextView popup_title = view.findViewById(R.id.tv_popup_title);
        TextView popup_price = view.findViewById(R.id.tv_popup_price);
        TextView popup_content = view.findViewById(R.id.tv_popup_content);
        TextView tv_sex = view.findViewById(R.id.tv_sex);
        TextView iv_is_appoint = view.findViewById(R.id.iv_is_appoint);
        LinearLayout llt_popup_no = view.findViewById(R.id.llt_popup_no);




        // Hiding these views first lets each category turn on only what it needs. Price, content,
        // sex and the appointment icon are not touched here and keep their layout visibility.
        popup_card.setVisibility(View.GONE);
        popup_vip.setVisibility(View.GONE);
        popup_vips.setVisibility(View.GONE);
        llv_popup_one.setVisibility(View.GONE);
        popup_two.setVisibility(View.GONE);
        popup_title.setVisibility(View.GONE);
        llt_popup_no.setVisibility(View.GONE);


       // A null or non-numeric category throws NumberFormatException. A number other than 1 to 3
       // matches no case, so only the content text below gets filled.
       switch (Integer.parseInt(category)){
           case 1:
                llv_popup_one.setVisibility(View.VISIBLE);
                popup_title.setVisibility(View.VISIBLE);
                llt_popup_no.setVisibility(View.VISIBLE);

               // An empty card name leaves the card icon and card text hidden, showing just the
               // first block, title and sex area. A null name would throw here.
               if (!member_card_name.equals("")){
                   popup_vips.setVisibility(View.VISIBLE);
                   popup_two.setVisibility(View.VISIBLE);
                   popup_card.setVisibility(View.VISIBLE);
                   popup_vip.setVisibility(View.VISIBLE);
                   popup_vip.setText(member_card_name);
                   popup_card.setBackgroundResource(R.mipmap.icon_takecard);
               }
               popup_vip.setTextColor(Color.parseColor("#B6B9C6"));
               popup_vip.setTextColor(Color.parseColor("#ffffff"));
               // For example, title "Cut" with count 2 gives "Cut  x2", with two spaces before the
               // x.
               popup_title.setText(item.getTitle() + "  x"+item.getCount());
               popup_price.setText("￥" + amount);
               // Only "0" selects the unchecked shape; any other value shows the checked drawable.
               // A null value would throw.
               if (item.getIs_appoint().equals("0")){
                   iv_is_appoint.setBackgroundResource(R.drawable.shape_no_checked);
               }else {
                   iv_is_appoint.setBackgroundResource(R.drawable.checked_ed);
               }
               // "1" picks the male label; every other value, including empty, picks the female
               // label.
               if (item.getSex().equals("1")){
                   tv_sex.setText("男");
               }else {
                   tv_sex.setText("女");
               }

               break;
           // Shows the card icon, with the item title in the card text view.
           case 2:
                popup_card.setVisibility(View.VISIBLE);
                popup_vip.setVisibility(View.VISIBLE);
                popup_two.setVisibility(View.VISIBLE);
               popup_card.setBackgroundResource(R.mipmap.icon_takecard);
               popup_vip.setText(member_card_name);
               popup_vip.setText(item.getTitle());
                popup_vip.setTextColor(Color.parseColor("#ffffff"));
               popup_price.setText("￥" + amount);
               break;
           // Same views as category 2, but with a different icon.
           case 3:
                popup_card.setVisibility(View.VISIBLE);
                popup_vip.setVisibility(View.VISIBLE);
                popup_two.setVisibility(View.VISIBLE);
               popup_card.setBackgroundResource(R.mipmap.commodity_reconciliation);
                popup_vip.setTextColor(Color.parseColor("#ffffff"));
                popup_vip.setText(item.getTitle());
               popup_price.setText("￥"+amount);
               break;
       }



        // Only null triggers the placeholder; an empty string is shown as-is. Category 1 names two
        // staff roles with none assigned, and every other category names two different roles.
        if (item.getContent() == null){
            if (Integer.parseInt(category) == 1) {
                popup_content.setText("理发师：无 | 助理：无");
            }else {
                popup_content.setText("主推：无 | 副推：无");
            }

        }else {
            popup_content.setText(item.getContent() );
        }

        return view;

    }
}
