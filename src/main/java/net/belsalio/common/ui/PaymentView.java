/*
 * Shows a list of payment methods and a panel for the chosen one. The view and its inner
 * PaymentAdapter hold the same list, so the selected flags the adapter sets are what
 * getSelectedIndex reads. A row tap goes from the adapter through OnItemSelectListener to the
 * outer OnSelectedItemListener and then to select. For WxPay and Alipay, select shows a QR image
 * loaded with Fresco; for other types it shows an icon with a tip.
 */
package net.belsalio.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.R;
import net.belsalio.common.bean.PaymentEntity;
import net.belsalio.common.bean.PaymentType;

public class PaymentView<T extends PaymentEntity> extends LinearLayout {
    /**
     * Starts as an empty placeholder handed to the adapter in init; setDataSource replaces it with
     * the caller's list itself, not a copy.
     */
    private List<T> dataSource = new ArrayList<>();
    private ListViewForScrollView listView;
    private PaymentAdapter adapter;
    private SimpleDraweeView sv_thumb;
    private RelativeLayout rl_online;
    private RelativeLayout rl_offline;
    private ImageView iv_image;
    private TextView tv_tip;

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private OnSelectedItemListener onSelectedItemListener;

    public void setOnSelectedItemListener(OnSelectedItemListener listener) {
        this.onSelectedItemListener = listener;
    }


    /**
     * Returns the type's state value for the first selected entity, not its list position, or -1
     * when nothing is selected.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).isSelected()) {
                return dataSource.get(i).getType().getState();
            }
        }
        return -1;
    }

    /**
     * The list must not be null. select(0) only updates the panel for the first entity and leaves
     * its selected flag as the caller set it, so no row is highlighted unless the data already
     * marks one.
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        adapter.setDataSource(this.dataSource);
        if (dataSource.size() > 0) {
            select(0);
        }
    }

    public interface OnSelectedItemListener {
        void onSelect(int index, PaymentEntity paymentEntity);
    }


    public PaymentView(Context context) {
        this(context, null);
    }

    private void init(AttributeSet attrs) {

        // Inflation must come first, since the findViewById calls below look inside the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_payment, this);
        listView = (ListViewForScrollView) findViewById(R.id.listviewsimple);
        sv_thumb = (SimpleDraweeView) findViewById(R.id.sv_thumb);
        rl_online = (RelativeLayout) findViewById(R.id.rl_online);
        rl_offline = (RelativeLayout) findViewById(R.id.rl_offline);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        adapter = new PaymentAdapter();
        listView.setAdapter(adapter);
        adapter.setDataSource(dataSource);
        adapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                // The outer listener hears the new index before select updates the panel and
                // before the adapter sets the selected flag, so getSelectedIndex still returns the
                // previous choice inside that callback.
                if (onSelectedItemListener != null) {
                    onSelectedItemListener.onSelect(index, dataSource.get(index));
                }
                select(index);
            }
        });


    }

    private void select(int index) {
        PaymentEntity entity = dataSource.get(index);
        // WxPay and Alipay show the online panel with the entity's image when one is set;
        // otherwise they show the offline panel with a no-code icon and a reminder to the shop
        // manager.
        if (entity.getType() == PaymentType.WxPay || entity.getType() ==
                PaymentType.Alipay) {
            if (!TextUtils.isEmpty(entity.getImage())) {
                rl_online.setVisibility(VISIBLE);
                rl_offline.setVisibility(GONE);
                showImage(sv_thumb, entity.getImage());
            } else {
                rl_online.setVisibility(GONE);
                rl_offline.setVisibility(VISIBLE);
                iv_image.setImageResource(R.mipmap.pay_nocode);
                tv_tip.setText("提醒店长尽快上传");
            }

        } else {
            rl_online.setVisibility(GONE);
            rl_offline.setVisibility(VISIBLE);
            // Types without a case here keep whatever icon was shown before.
            switch (entity.getType()) {
                case Pos:
                    iv_image.setImageResource(R.mipmap.pay_card);
                    break;
                case MemberCard:
                    iv_image.setImageResource(R.mipmap.pay_member);
                    break;
                case Group:
                    iv_image.setImageResource(R.mipmap.pay_group);
                    break;
                case Cash:
                    iv_image.setImageResource(R.mipmap.pay_money);
                    break;
            }
            tv_tip.setText(String.format("已选择%s支付", entity.getName()));


        }


    }

    private void showImage(SimpleDraweeView sv_thumb, String qrcode) {
        Uri uri;
        if (TextUtils.isEmpty(qrcode)) {
            uri = Uri.parse(qrcode);
        } else if (qrcode.startsWith("http://") || qrcode.startsWith("https://")) {
            uri = Uri.parse(qrcode);
        } else {
            uri = Uri.parse("file://" + qrcode);
        }
        sv_thumb.setLayoutParams(sv_thumb.getLayoutParams());
        // Auto-rotate turns the image by its EXIF orientation.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true);
        // Passing the current controller lets the builder reuse it instead of building a new one.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(sv_thumb.getController());
        controllerBuilder.setImageRequest(builder.build());
        PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.build();
        sv_thumb.setController(controller);
    }


    public interface OnItemSelectListener {
        void onSelect(int index);
    }

    /**
     * Declares its own T, which hides the outer one; as an inner class it uses PaymentView.this
     * for the context when inflating rows.
     */
    public class PaymentAdapter<T extends PaymentEntity> extends BaseAdapter {
        private List<T> dataSource = new ArrayList<>();
        private OnItemSelectListener onItemSelectListener;

        public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
            this.onItemSelectListener = onItemSelectListener;
        }

        public void setDataSource(List<T> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder vHolder;
            // Rows are inflated once and their TextView is cached in the tag. Recycled views reuse
            // the holder, so every bind must reset both the text and the colours, as done below.
            if (view == null) {
                view = LayoutInflater.from(PaymentView.this.getContext()).inflate(net.belsalio.common.R.layout.item_payment,
                        null);
                vHolder = new ViewHolder();
                vHolder.tv_name = (TextView) view.findViewById(net.belsalio.common.R.id.btn_select);
                view.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) view.getTag();
            }
            final PaymentEntity entity = dataSource.get(position);
            vHolder.tv_name.setText(entity.getName());
            if (entity.isSelected()) {
                vHolder.tv_name.setBackgroundResource(net.belsalio.common.R.drawable.shape_payment_selected);
                vHolder.tv_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                vHolder.tv_name.setBackgroundResource(net.belsalio.common.R.drawable.shape_payment);
                vHolder.tv_name.setTextColor(Color.parseColor("#727171"));
            }

            // A fresh listener is set on each bind so that it captures this row's position.
            vHolder.tv_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks only the tapped row as selected and clears the others. The callback
                    // fires before the flag is set, and only when the row was not already
                    // selected, so tapping the current choice again just refreshes the list.
                    for (int i = 0; i < dataSource.size(); i++) {
                        if (position == i) {
                            //可以保证不会一下子回调俩次
                            if (onItemSelectListener != null && !dataSource.get(i).isSelected()) {
                                onItemSelectListener.onSelect(position);
                            }
                            dataSource.get(i).setSelected(true);
                        } else {
                            dataSource.get(i).setSelected(false);
                        }
                    }
                    //刷新选择页面
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv_name;
        }
    }
}
