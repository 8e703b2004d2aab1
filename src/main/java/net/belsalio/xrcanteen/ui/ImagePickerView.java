/*
 * Keeps imageList with the add tile last. Server images from setImages and picked images from
 * onActivityResult_2 are inserted just before that tile, and the BaseAdapter renders the list
 * through bind. Picked items are also kept in pickedItems, whose index is the number returned to
 * the page for setID, so that number keeps pointing at the same item after tiles are deleted.
 * getImageValues walks imageList only, so deleted tiles and items without an id are left out.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.bean.ImageItem;
import net.belsalio.xrcanteen.bean.PictureBean;

/**
 * 图片墙：每行三格，最后一格“添加”打开相册（requestCode 1001），每张图可删。
 * 页面把选图结果交给 onActivityResult_2，上传成功后用 setID 记下图片编号，getImageValues 取全部编号。
 */
public class ImagePickerView extends NoScrollGrid {
    /**
     * The last element is the add tile; inserts use size() - 1 to stay in front of it.
     */
    private final List<ImageItem> imageList = new ArrayList<>();
    /**
     * This list only grows: deleting a tile does not remove the item here, so numbers returned
     * earlier stay valid.
     */
    private final List<ImageItem> pickedItems = new ArrayList<>();
    private final BaseAdapter adapter;

    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setVerticalSpacing(10);
        setHorizontalSpacing(10);
        imageList.add(new ImageItem(true));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public ImageItem getItem(int position) {
                return imageList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused view can switch between the add tile and an image, so bind resets
                // visibility and the add_image listener every time.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.multi_image_grid_item, parent, false);
                bind(view, imageList.get(position), position);
                return view;
            }
        };
        setAdapter(adapter);
    }

    private void bind(View view, ImageItem item, int position) {
        SimpleDraweeView thumb = view.findViewById(R.id.iv_thumb);
        View add = view.findViewById(R.id.iv_add);
        TextView title = view.findViewById(R.id.item_title);
        thumb.setVisibility(item.isadd ? GONE : VISIBLE);
        add.setVisibility(item.isadd ? VISIBLE : GONE);
        view.findViewById(R.id.onAirLayout).setVisibility(item.isadd ? GONE : VISIBLE);
        if (item.isadd) {
            title.setText("添加");
            // The tap opens the album through GlideEngine; the view's context must be an Activity
            // or this cast throws.
            view.findViewById(R.id.add_image).setOnClickListener(v -> GlideEngine.creat_single((Activity) getContext()));
        } else {
            String url = item.path.startsWith("http://") || item.path.startsWith("https://") ? item.path : "file://" + item.path;
            thumb.setImageURI(Uri.parse(url));
            // Labels are numbered from 1 by grid position, so they shift after a deletion.
            title.setText(String.format("第%s张", position + 1));
            view.findViewById(R.id.add_image).setOnClickListener(null);
            view.findViewById(R.id.txtOnAir).setOnClickListener(v -> {
                // Deleting changes only the grid: the item stays in pickedItems, so a later setID
                // still reaches it, but getImageValues no longer sees it.
                imageList.remove(item);
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * 显示服务端已有的图片，排在“添加”前面
     */
    public void setImages(List<PictureBean> images) {
        for (PictureBean image : images) {
            // Each image is inserted in front of the add tile, so server order is kept; a null
            // list throws.
            imageList.add(imageList.size() - 1, new ImageItem(image.getId(), image.getImage(), ""));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 把相册选中的图片加到“添加”前面，返回交给 setID 用的编号（没有加图时为 -1）
     */
    public int onActivityResult_2(int requestCode, int resultCode, Intent data) {
        String path = null;
        // For an album result, only the first selected file is used, and the compressed copy is
        // preferred when the selector produced one.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            if (!selected.isEmpty()) {
                LocalMedia media = selected.get(0);
                path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            }
        } else if (resultCode == TakePhotoActivity.TAKE_PIC_RESULT_CODE && data != null && data.getData() != null) {
            path = data.getData().getPath();
        }
        if (path == null) {
            return -1;
        }
        ImageItem picked = new ImageItem(path, "");
        imageList.add(imageList.size() - 1, picked);
        pickedItems.add(picked);
        adapter.notifyDataSetChanged();
        // Returns the new item's index in pickedItems: the first pick gives 0 and the second gives
        // 1, even if the first was deleted in between.
        return pickedItems.size() - 1;
    }

    /**
     * onActivityResult_2 返回编号为 position 的图片上传后的图片编号
     */
    public void setID(int position, String id) {
        // Out-of-range positions, including the -1 returned when nothing was added, are ignored.
        if (position >= 0 && position < pickedItems.size()) {
            pickedItems.get(position).id = id;
        }
    }

    /**
     * 已上传图片的编号，按显示顺序
     */
    public String[] getImageValues() {
        List<String> ids = new ArrayList<>();
        for (ImageItem item : imageList) {
            // Skips the add tile and any image that has no id yet; server images already carry
            // their id from setImages.
            if (!item.isadd && item.id != null && !item.id.isEmpty()) {
                ids.add(item.id);
            }
        }
        return ids.toArray(new String[0]);
    }
}
