/*
 * Shows one image per StoreResourceBean in a RecyclerView. Type 2 loads its thumb, other types
 * load url through Glide, and type 9 or a missing address leaves the image empty.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.bean.StoreUserBean;

/**
 * 店铺主页顶部横向翻页的展示资源：一页一张图片，视频页显示封面；type 9 是补上的空白页
 */
public class MyBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * setListBean needs a non-null list, because getItemCount reads its size directly. It also
     * doesn't notify the adapter.
     */
    private List<StoreUserBean.StoreResourceBean> list = new ArrayList<>();

    public MyBannerAdapter(Context context) {
        this.context = context;
    }

    public void setListBean(List<StoreUserBean.StoreResourceBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_banner, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreUserBean.StoreResourceBean bean = list.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_view_banner);
        String url = bean.getType() == 2 ? bean.getThumb() : bean.getUrl();
        if (bean.getType() == 9 || url == null) {
            // Clearing the drawable stops a recycled holder from showing an earlier item's
            // picture.
            image.setImageDrawable(null);
        } else {
            Glide.with(context).load(url).into(image);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
