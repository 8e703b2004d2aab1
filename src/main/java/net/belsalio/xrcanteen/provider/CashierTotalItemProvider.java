/*
 * Renders the cashier's header card: name, portrait, a fixed line of text and a horizontal strip
 * of level icons. Each bind builds a new GoodPriceAdapter and at once requests store head data
 * with period 0. The reply's store level type picks one icon and a label suffix. Its number sets
 * both how many icons the strip shows and the count label. GoodPriceAdapter holds only an icon
 * resource and a count, so every cell in the strip shows the same icon.
 */
package net.belsalio.xrcanteen.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.CashierDataCenterAdapter;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.CashierStoreBean;
import net.belsalio.xrcanteen.bean.center.CenterStoreHeadBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.PortraitView;

public class CashierTotalItemProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {
    TextView ranking;
    private GoodPriceAdapter adapter;
    private PortraitView pv_bill_pic;
    private TextView tv_bill_user_name;
    private RecyclerView goodprice;
    private TextView goodpricenum;

    @Override
    public int viewType() {
        return CashierDataCenterAdapter.TYPE_TOTAL;
    }

    @Override
    public int layout() {
        return R.layout.data_center_acshier_income;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseDataBean data, int position) {
        ranking = (TextView) holder.getView(R.id.tv_bill_ranking);
        goodprice = (RecyclerView) holder.getView(R.id.recy_bill_good_price);
        goodpricenum = (TextView) holder.getView(R.id.tv_bill_good_price);
        tv_bill_user_name = (TextView) holder.getView(R.id.tv_bill_user_name);
        pv_bill_pic = (PortraitView) holder.getView(R.id.pv_bill_pic);
        CashierStoreBean itemBean = (CashierStoreBean) data;
        tv_bill_user_name.setText(itemBean.getName());
        // setup is called only when both the picture and its image are non-null; otherwise the
        // portrait view is not touched in this bind.
        if (itemBean.getPicture() != null && itemBean.getPicture().getImage() != null) {
            pv_bill_pic.setup(0L, itemBean.getName(), itemBean.getPicture().getImage());
        }

        ranking.setText("今天的努力是为了成就更美好的明天~");

        // A fresh adapter starts with count 0, so the strip has no cells until the reply arrives.
        adapter = new GoodPriceAdapter(mContext);
        LinearLayoutManager m = new LinearLayoutManager(mContext);
        m.setOrientation(RecyclerView.HORIZONTAL);

        goodprice.setLayoutManager(m);
        goodprice.setAdapter(adapter);

        // Fetched on every bind with period 0; nothing on this card changes that value.
        requestData(0);
    }

    private void requestData(int date_type) {
        BossDataCenterApi.getCenterStoreHead(AccountHelper.getShopId(), date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ResultBean<CenterStoreHeadBean> resultBean = AppOperator.createGson()
                        .fromJson(response, new TypeToken<ResultBean<CenterStoreHeadBean>>() {
                        }.getType());
                if (resultBean != null) {
                    if (resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean.isSuccess() && resultBean.getResult() != null) {
                        // Reads the level through getStore().getLevel(), so the reply is expected
                        // to carry both.
                        int type = resultBean.getResult().getStore().getLevel().getType();
                        int num = resultBean.getResult().getStore().getLevel().getNum();
                        // Types 1 to 4 each pick an icon resource and a label suffix. For example,
                        // type 2 with num 3 shows three drill icons and the label 3钻. Any other
                        // type leaves the strip and the label as they were.
                        switch (type) {
                            case 1:
                                adapter.setListBean(R.mipmap.gray_level_heart, num);
                                adapter.notifyDataSetChanged();
                                // %s prints the int in decimal, so num 5 gives 5心.
                                goodpricenum.setText(String.format("%s心", num));
                                break;
                            case 2:
                                adapter.setListBean(R.mipmap.gray_level_drill, num);
                                adapter.notifyDataSetChanged();
                                goodpricenum.setText(String.format("%s钻", num));
                                break;
                            case 3:
                                adapter.setListBean(R.mipmap.gray_level_crown, num);
                                adapter.notifyDataSetChanged();
                                goodpricenum.setText(String.format("%s蓝冠", num));
                                break;
                            case 4:
                                adapter.setListBean(R.mipmap.gray_level_crested, num);
                                adapter.notifyDataSetChanged();
                                goodpricenum.setText(String.format("%s黄冠", num));
                                break;
                        }
                    }
                }
            }


            // A failed request changes nothing on screen and shows no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

    }

    /**
     * Strip adapter: the item count is pricenum, and each cell loads the same gray_level drawable,
     * circle-cropped by Glide.
     */
    private class GoodPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;

        public GoodPriceAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Defaults are the drill icon and a count of 0, so before setListBean the strip has no
         * cells.
         */
        private int gray_level=R.mipmap.gray_level_drill;
        private int pricenum;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflates with the parent's context and attachToRoot false, leaving the RecyclerView
            // to attach the cell itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_center_praise, parent, false);
            return new Hoder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Hoder) {
                Hoder h = (Hoder) holder;
                // Loads a resource id, not a URL, into the cell's icon. position is not used, so
                // all cells look alike.
                Glide.with(mContext).load(gray_level).apply(RequestOptions.circleCropTransform()).into(h.levelIcon);
            }
        }

        @Override
        public int getItemCount() {
            return pricenum;
        }

        /**
         * Only stores the values. The caller must call notifyDataSetChanged afterwards, as each
         * case in the reply handler does.
         */
        public void setListBean(int gray_level,int pricenum){
            this.pricenum=pricenum;
            this.gray_level=gray_level;
        }
        /**
         * Holds the one ImageView from the data_center_praise layout that each cell inflates.
         */
        private class Hoder extends RecyclerView.ViewHolder {

            private final ImageView levelIcon;

            public Hoder(View itemView) {
                super(itemView);
                levelIcon = itemView.findViewById(R.id.iv_bill_pricenum);
            }
        }

    }
}
