/*
 * Shows a grid of photo cells ending in an "add" cell. Picked or server photos are inserted ahead
 * of that cell, and calculate() puts it back at the end after every change. The view and its
 * ImagesAdapter share one imageList: setImageList only stores the reference and refreshes, so any
 * edit to the list shows on the next redraw. Tapping the add cell starts the picker, and the
 * result arrives through onActivityResult. Tapping a photo's overlay asks for confirmation, then
 * calls the remote delete; only a successful reply removes the cell locally and updates the album
 * count label in MyFragment.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.ImageItem;
import net.belsalio.xrcanteen.bean.WorkPhotoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.fragment.MyFragment;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class MultiImagePickerView extends NoScrollGrid {
    /**
     * Cap on list size, placeholder included; calculate() and getCount() both use it.
     */
    private int maxColumnNumber = 999;
    /**
     * Index where the most recent picked image was inserted; it stays -1 until onActivityResult
     * adds one.
     */
    private int lastPosition = -1;
    private int columnNumber = 3;
    /**
     * 每格宽度
     */
    private int imageGridSize;
    /**
     * 每格高度
     */
    private final int imageGridSizeHeight;
    /**
     * Always ends with the add cell while its size is below maxColumnNumber, because every setter
     * runs calculate() before refreshing.
     */
    private List<ImageItem> imageList = new ArrayList<>();
    private ImagesAdapter adapter;
    /**
     * Position of the add cell that was last tapped; it is recorded in the click handler in
     * getView.
     */
    private int clickedPosition = 0;
    Activity context;

    public MultiImagePickerView(Context context) {
        this(context, null);
    }

    public MultiImagePickerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MultiImagePickerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // The cast means this view can only be created with an Activity context; its window
        // manager supplies the screen width and dialogs are shown on it.
        this.context = (Activity) context;
        setVerticalSpacing(10);
        setHorizontalSpacing(10);
        // Starts with only the add cell, so an empty grid still offers the picker.
        imageList.add(new ImageItem(true));
        setNumColumns(columnNumber);
        // Cell width is the screen width minus two 2dp margins, split over the columns; e.g.
        // 1080px wide at 3x density gives (1080 - 12) / 3 = 356px, and the height becomes (int)
        // (356 * 1.3) = 462px.
        imageGridSize = (this.context.getWindowManager().getDefaultDisplay().getWidth() - Util.dp2px(context, 2) * 2) / columnNumber;
        imageGridSizeHeight = new Double(imageGridSize * 1.3).intValue();
        adapter = new ImagesAdapter();
        setAdapter(adapter);
        adapter.setImageList(imageList);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data, the method returns before calculate(), so the list and grid stay as
        // they were.
        if (data == null) {
            return;
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("compressPath");
            ImageItem item = new ImageItem(path,"");
            // Inserts just before the trailing add cell; e.g. [A, +] has size 2, so i = 1 and the
            // list becomes [A, new, +]. An empty list inserts at 0.
            int i = imageList.size() == 0 ? 0 : imageList.size() - 1;
            imageList.add(i, item);
            lastPosition = i;
        }
        // Runs for any request code, so the add cell is restored even when nothing was picked.
        calculate();
        adapter.setImageList(imageList);
    }

    public void deleteImage(int position) {
        // Looks the item up by index and then removes it by object, so the first equal element
        // goes; an index outside the list throws from get().
        imageList.remove(imageList.get(position));
        calculate();
        adapter.notifyDataSetChanged();
        // Subtracts one for the trailing add cell, so the label counts only photos.
        MyFragment.rbMyPhoto.setText("相册" + (imageList.size() - 1));
    }

    /**
     * Inserts the server photos at indexes 0..n-1, ahead of everything already listed, including
     * the add cell; e.g. [+] with two photos becomes [p1, p2, +].
     */
    public void setImages(List<WorkPhotoBean> list) {
        int lenth = list.size();
        if (lenth > 0) {
            for (int i = 0; i < lenth; i++) {
                ImageItem item = new ImageItem(list.get(i).getId(),list.get(i).getImage(),"");
                imageList.add(i, item);
            }
        }
        calculate();
        adapter.setImageList(imageList);
    }

    public void setImagesNo(List<WorkPhotoBean> list) {
        int lenth = list.size();
        if (lenth > 0) {
            // Removing the list from itself empties it, add cell included; calculate() below puts
            // the add cell back. An empty input skips this step and keeps the current items.
            imageList.removeAll(imageList);
            for (int i = 0; i < lenth; i++) {
                ImageItem item = new ImageItem(list.get(i).getId(),list.get(i).getImage(),"");
                imageList.add(i, item);
            }
        }
        calculate();
        adapter.setImageList(imageList);
    }

    /**
     * 调整加号
     */
    private void calculate() {
        // Below the cap, appends a new ImageItem(true) unless the last item already has isadd set.
        // Above the cap, drops the last element. At exactly maxColumnNumber nothing changes.
        if (imageList.size() < maxColumnNumber) {
            if (imageList.size() < 1 || !imageList.get(imageList.size() - 1).isadd) {
                imageList.add(new ImageItem(true));
            }
        } else if (imageList.size() > maxColumnNumber) {
            imageList.remove(imageList.size() - 1);
        }
    }

    /**
     * Changes the id of the item at index i in place; i must be a valid index.
     */
    public void setID(int i, String id) {
        ImageItem item = imageList.get(i);
        item.id = id;
        imageList.set(i, item);
    }

    /**
     * Returns the live list, add cell included, so a caller's edits change what the grid shows.
     */
    public List<ImageItem> getImageList() {
        return imageList;
    }

    public void removeAllImages() {
        // Empties the list without calling calculate() or refreshing the adapter, so the add cell
        // is gone until a setter runs.
        imageList.removeAll(imageList);
    }

    /**
     * Holds a cell's child views; it is stored as the convertView tag so recycled cells skip the
     * findViewById lookups.
     */
    class ViewHolder {
        private TextView item_title;
        SimpleDraweeView ivPic;
        LinearLayout add_image;
        FrameLayout onAirLayout;
        TextView txtOnAir;
        IconView iv_add;
    }

    class ImagesAdapter extends BaseAdapter {
        /**
         * Replaced by the view's own list in the outer constructor; from then on both names refer
         * to the same object.
         */
        List<ImageItem> imageList = new ArrayList<>();

        public ImagesAdapter() {
        }

        public void setImageList(List<ImageItem> imageList) {
            this.imageList = imageList;
            notifyDataSetChanged();
        }


        @Override
        public int getViewTypeCount() {
            return 1;
        }


        @Override
        public int getCount() {
            // Never reports more than maxColumnNumber cells.
            if (imageList.size() >= maxColumnNumber) {
                return maxColumnNumber;
            }
            return imageList.size();
        }


        @Override
        public ImageItem getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder ;
            // Inflates and caches child views only for a new cell; a recycled cell reuses its
            // holder, so every visibility and listener below must be set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.multi_image_grid_item, null);
                holder = new ViewHolder();
                holder.ivPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_thumb);
                holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
                holder.onAirLayout = (FrameLayout) convertView.findViewById(R.id.onAirLayout);
                holder.txtOnAir = (TextView) convertView.findViewById(R.id.txtOnAir);
                holder.iv_add = (IconView) convertView.findViewById(R.id.iv_add);
                holder.add_image = (LinearLayout) convertView.findViewById(R.id.add_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
                final ImageItem item = imageList.get(position);
                String url = item.path;
                // An empty path shows the add icon in place of a picture.
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "file://" + url;
                    }
                    // Decodes at the cell's size rather than the full image size, and rotates
                    // according to the image's orientation data.
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setResizeOptions(new ResizeOptions(imageGridSize, imageGridSizeHeight))
                            .setAutoRotateEnabled(true);

                /* 数据源 */
                    PipelineDraweeControllerBuilder controllerBuilder =
                            Fresco.newDraweeControllerBuilder()
                                    .setOldController(holder.ivPic.getController());

                    // Passing the recycled view's old controller lets Fresco reuse it instead of
                    // building a new one on every bind.
                    controllerBuilder.setImageRequest(builder.build());

                    PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.build();

                    holder.ivPic.setController(controller);
                    holder.iv_add.setVisibility(View.GONE);
                    holder.ivPic.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_add.setVisibility(View.VISIBLE);
                    holder.ivPic.setVisibility(View.GONE);
                }
                // The add cell hides the delete overlay, and its click starts the multi-picker and
                // records the tapped position.
                if (item.isadd) {
                    holder.onAirLayout.setVisibility(View.GONE);
                    holder.add_image.setOnClickListener(v -> {
                        BossMainActivity.what_type = 1;
                        GlideEngine.creat_multiple(context);
                        clickedPosition = position;
                    });
                    holder.item_title.setText("添加");
                } else {
                    // Clears the picker listener so a recycled former add cell does not keep
                    // opening the picker.
                    holder.add_image.setOnClickListener(null);
                    holder.onAirLayout.setVisibility(View.VISIBLE);
                    holder.txtOnAir.setOnClickListener(v -> {
                        // After confirmation, asks the server to delete this photo by shop id and
                        // item id; the handler keeps the position this cell was bound to.
                        DialogHelper.getConfirmDialog(context, "是否确认删除?", dialog -> XRCanteenApi.deleteStorePhoto(AccountHelper.getShopId(), item.id, new DeleteHandler(position))).show();
                    });
                    // Labels are 1-based, so position 0 shows as the first photo.
                    holder.item_title.setText(String.format("第%s张", position + 1));
                }
            return convertView;
        }

        /**
         * Shows a progress dialog from onStart to onFinish. A parsed ResultBean that needs login
         * opens sign-in, an OK result removes the cell at the stored position, and any other
         * result shows the server message. Exceptions while handling are routed to onFailure's
         * toast.
         */
        private class DeleteHandler extends TextHttpResponseHandler {
            private int position;
            private MyProgressDialog dialog;

            DeleteHandler(int position) {
                this.position = position;
                // Created with the handler, before the request starts, so onStart only has to show
                // it.
                dialog = DialogHelper.getProgressDialog(context, "正在删除……", false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(context, "删除失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                    //是否登录
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(getContext());
                    } else if (resultBean != null && resultBean.isOk()) {
                        deleteImage(position);
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        DialogHelper.getMessageDialog(context, resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }
    }
}
