/*
 * Shows goods as rows with a name, thumbnail, stock count and a button that opens an
 * InStorageDialog for that item. The owner fills rows through setDataSource and can register an
 * OnConfirmDialogListener with setListener. Each dialog opened from a row forwards its confirmed
 * data to that listener. Rows are recycled through a ViewHolder, and every bind resets the text,
 * the image and the button's click handler.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.dialog.InStorageDialog;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;

public class GoodsListAdapter<T extends GoodsBean> extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list so getCount works before setDataSource. After that it is the
     * caller's list, not a copy.
     */
    private List<T> dataSource;

    /**
     * Read when a dialog is confirmed, not when the row is bound, so a listener set later still
     * receives results from rows already on screen.
     */
    private InStorageDialog.OnConfirmDialogListener listener;

    public void setListener(InStorageDialog.OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    public GoodsListAdapter(Context context) {
        this.context = context;
        this.dataSource = new ArrayList<>();
    }


    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int i) {
        return dataSource.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        ViewHolder holder;
        if (v == null) {
            // Inflated without a parent. The holder then caches the four widgets so recycled rows
            // skip the lookups.
            v = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder = new ViewHolder();
            holder.tv_goods_name = v.findViewById(R.id.tv_goods_name);
            holder.iv_thumb = v.findViewById(R.id.iv_thumb);
            holder.btn_instorage = v.findViewById(R.id.btn_instorage);
            holder.tv_count = v.findViewById(R.id.tv_count);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Final so the click lambda captures the bean of this bind. Because the click handler is
        // replaced on every call, a recycled row always opens the dialog for the item it currently
        // shows.
        final T bean = dataSource.get(i);
        holder.tv_goods_name.setText(bean.getName());
        String imageUrl = bean.getImage() != null ? bean.getImage().getImage() : "-1";
        imageUrl = imageUrl.startsWith("http://") || imageUrl.startsWith("https://") ? imageUrl : "file://" + imageUrl;
        Uri imageUri = Uri.parse(imageUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(imageUri)
                .setAutoRotateEnabled(true);
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.iv_thumb.getController())
                        .setImageRequest(imageRequestBuilder.build())
                        .build();
        holder.iv_thumb.setController(controller);

        holder.btn_instorage.setOnClickListener(view -> {
            InStorageDialog inStorageDialog = new InStorageDialog(context);
            // A new dialog is built on each click and given the goods id and buying price before
            // it is shown.
            inStorageDialog.init(bean.getId(), bean.getBuying_price());
            inStorageDialog.setOnConfirmDialogListener(data -> {
                if (listener != null) {
                    listener.onFinishConfirmDialog(data);
                }
            });
            inStorageDialog.show();
        });
        // A missing stock object shows 0, as 库存：0.
        holder.tv_count.setText(String.format("库存：%s", bean.getGoods_stock() != null ? bean.getGoods_stock().getCount() : 0));

        return v;
    }

    class ViewHolder {
        SimpleDraweeView iv_thumb;
        QMUIRoundButton btn_instorage;
        TextView tv_goods_name;
        TextView tv_count;
    }
}
