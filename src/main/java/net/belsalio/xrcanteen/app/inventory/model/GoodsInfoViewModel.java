package net.belsalio.xrcanteen.app.inventory.model;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.BaseViewModel;
import net.belsalio.xrcanteen.bean.CheckRecyclerEntity;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.ui.CountView;

import org.greenrobot.eventbus.EventBus;

/**
 * One cart row showing name, thumbnail and brand, plus a count stepper bound to a Cart record.
 */
public class GoodsInfoViewModel extends BaseViewModel {

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;

    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;

    @BindView(R.id.tv_brand)
    TextView tv_brand;


    @BindView(R.id.cv_count)
    CountView cv_count;
    private Context mContext;

    public GoodsInfoViewModel(Context context) {
        this.mContext = context;
    }

    @Override
    public View getContentView() {
        // Views are bound on every inflate, so getContentView must run before setData.
        View root = LayoutInflater.from(mContext).inflate(R.layout.viewmodel_goods_info, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setData(CheckRecyclerEntity data) {
        Cart item = (Cart) data;
        tv_goods_name.setText(item.getGoods_name());
        // Remote URLs are used as-is, anything else is treated as a local file path
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(item.getUrl().startsWith("http://") || item.getUrl().startsWith("https://") ? item.getUrl() : ("file://" + item.getUrl())))
                .setAutoRotateEnabled(true);
        // Passing the old controller lets Fresco reuse it when the view is bound again.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(iv_thumb.getController())
                .setImageRequest(imageRequestBuilder.build())
                .build();
        iv_thumb.setController(controller);
        tv_brand.setText(item.getBrand());
        // The count is only replaced when the displayed count differs, with no listener, so the
        // row bound before isn't told. Then the listener is bound to this item on every bind: each
        // change is saved to this item's Cart row and then posted on the EventBus, with the new
        // amount as text.
        cv_count.setOnAmountChangeListener(null);
        if (cv_count.getCount() != item.getCount()) {
            cv_count.setCount(item.getCount());
        }
        cv_count.setOnAmountChangeListener((view, amount) -> {
            item.setCount(amount);
            DBManager.getInstance().update(item, "id=?", new String[]{String.format("%s", item.getId())});
            EventBus.getDefault().post(new CartMyEvent("" + amount));
        });
    }

}
