/*
 * Adapts StandardItemBean items to ListView rows built from a layout given by resource id. Each
 * row shows the name, the finished count, the target and a complete or incomplete marker. Every
 * getView call inflates a new row and styles it by the item's is_complete flag.
 */
package net.belsalio.xrcanteen.app.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.StandardItemBean;
import net.belsalio.xrcanteen.ui.IconView;

public class StandardAdapter extends ArrayAdapter {

    /**
     * Holds the layout id passed as textViewResourceId. getView inflates this layout itself.
     */
    private int contentView = 0;

    Context context;

    public StandardAdapter(Context context, int textViewResourceId, List<StandardItemBean> list){
        super(context, textViewResourceId, list);
        this.contentView = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StandardItemBean item = (StandardItemBean) getItem(position);

        LayoutInflater temp=LayoutInflater.from(getContext());
        // The row is inflated with no parent and convertView is not used, so each call builds a
        // new row.
        View view = temp.inflate(contentView,null);

        TextView tv_title =  view.findViewById(R.id.tv_title);
        tv_title.setText(item.getName());

        TextView tv_finish = view.findViewById(R.id.tv_finish);
        tv_finish.setText(item.getNum());
        TextView tv_target = view.findViewById(R.id.tv_target);
        tv_target.setText(item.getTarget());

        IconView iv_is_complete =  view.findViewById(R.id.iv_is_complete);
        View view_shape_left =   view.findViewById(R.id.view_shape_left);
        View view_circle =   view.findViewById(R.id.view_circle);
         // Only an is_complete of 1 gets the tick, the blue left shape and the primary circle. A
         // value of 0 or any other value gets the cross and the grey drawables.
         if(item.getIs_complete()==1){
             iv_is_complete.setText(R.string.icon_tick);
             iv_is_complete.setTextColor(Color.parseColor("#00D5F7"));

             view_shape_left.setBackground(this.context.getResources().getDrawable(R.drawable.shape_left_blue));
             view_circle.setBackground(this.context.getResources().getDrawable(R.drawable.circle_primary_color));

        }else{
             iv_is_complete.setText(R.string.icon_cross);
             iv_is_complete.setTextColor(Color.parseColor("#D8D8D8"));
             view_shape_left.setBackground(this.context.getResources().getDrawable(R.drawable.shape_left_gray));
             view_circle.setBackground(this.context.getResources().getDrawable(R.drawable.circle_gray));
         }

        return view;
    }

}
