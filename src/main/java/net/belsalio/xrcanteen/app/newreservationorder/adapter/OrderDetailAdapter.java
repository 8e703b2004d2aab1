/*
 * Shows a grid or list of order media, either plain images or video thumbnails, using one item
 * layout per row. setListBean stores the list and a mode that applies to every row. In mode 1 each
 * row loads the item's url as a picture and hides the play icon. In any other mode it loads the
 * item's thumb and shows a play icon that opens VideoPlayerActivity with the item's url.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.VideoPlayerActivity;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode shared by all rows; it stays 1 (image mode) until setListBean passes another value.
     */
    private int type=1;
    private final Context context;
    private List<ReservatOrderBean.ImgsBean> list;

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_image_order_list,parent,false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;
        // Hidden first on every bind because holders are recycled, so only the video branch below
        // makes the icon visible.
        headerHolder.iv_vedio_yes.setVisibility(View.GONE);
        if (type==1){
            Glide.with(context)
                    .load(list.get(position).getUrl())
                    .centerCrop()
                    .into(headerHolder.iv_image);
        }else {
            headerHolder.iv_vedio_yes.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.get(position).getThumb())
                    .centerCrop()
                    .into(headerHolder.iv_image);
            headerHolder.iv_vedio_yes.setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View view) {
                    // The url is read when the icon is tapped, from whatever list is stored at
                    // that moment, using the position captured at bind time.
                    String url = list.get(position).getUrl();
                    VideoPlayerActivity.show(context,url);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until setListBean is called, so the view shows no rows before then.
        if(list==null){
            return 0;
        }else {
            return list.size();
        }
    }

    /**
     * Only stores the values and does not notify the adapter, so a caller updating an attached
     * adapter must trigger a refresh itself.
     */
    public void setListBean(List<ReservatOrderBean.ImgsBean> list, int type) {
        this.list=list;
        this.type=type;
    }

    /**
     * Looks up its two views by id directly rather than through a binding library.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder{

        ImageView iv_image,iv_vedio_yes;

        public HeaderHolder(View itemView) {
            super(itemView);
            iv_image=itemView.findViewById(R.id.iv_image);
            iv_vedio_yes=itemView.findViewById(R.id.iv_vedio_yes);
        }
    }
}
