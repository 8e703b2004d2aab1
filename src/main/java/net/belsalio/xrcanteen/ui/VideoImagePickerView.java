/*
 * A grid that lets the user attach either one video or a set of pictures, steered by the model
 * field. In INIT it shows a video-add tile and a picture-add tile, in VIDEO a single video item,
 * and in PICTURE the pictures followed by a trailing add tile. Tapping an add tile in
 * ImagesAdapter starts a picker activity and stores the tapped position in positi. The host
 * activity must pass its results to onActivityResult_2, which rebuilds imageList, runs calculate
 * and hands the list back to the adapter. The adapter holds the same list object, so deleteImage
 * only needs notifyDataSetChanged.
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.net.Util;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.app.release.activity.ReleaseTopicActivity;
import net.belsalio.xrcanteen.app.release.activity.VideoImagePlayerActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.ImageItem;

public class VideoImagePickerView extends NoScrollGrid{
    public static final int INIT=0;
    public static final int PICTURE=1;//图片
    public static final int VIDEO=2;//视频
    /**
     * One of INIT, PICTURE or VIDEO; it decides whether calculate appends an add tile and which of
     * getVideo and getImageList returns null.
     */
    private  int model=INIT;
    /**
     * Upper bound on list length checked by calculate: below it an add tile may be appended, above
     * it the last item is dropped.
     */
    private int maxColumnNumber =999;
    /**
     * Set by the result handlers and setVideo; -1 until one of them runs.
     */
    private int lastPosition = -1;
    private int columnNumber =3;
    private List<ImageItem> imageList=new ArrayList<ImageItem>();
    private ImagesAdapter adapter;
    /**
     * Pixel edge used to resize every thumbnail request; computed once in the constructor.
     */
    private int imageGridSize;
    private int positi=0;
    /**
     * Video file path kept from the 1003 result so the later 3003 cover result can store it in the
     * item.
     */
    private String compressPath=null;


    Activity context;
    public VideoImagePickerView(Context context) {
        this(context, null);
    }

    public VideoImagePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoImagePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException unless the view is built with an Activity, which it
        // needs to start pickers for a result.
        this.context = (Activity)context;
        this.setVerticalSpacing(10);
        this.setHorizontalSpacing(10);
        init();
        this.setNumColumns(columnNumber);
        // Example: on a 1080 px wide display, if dp2px(context,2) gives 6, each tile is (1080 -
        // 12) / 3 = 356 px.
        imageGridSize = (this.context.getWindowManager().getDefaultDisplay().getWidth() - Util.dp2px(context,2) * 2) / columnNumber;
        adapter=new ImagesAdapter();
        this.setAdapter(adapter);
        // Runs after init, so the grid first shows the two add tiles.
        adapter.setImageList(imageList);
    }

    // 初始状态：一个添加视频项和一个添加图片项
    private void init(){
        model=INIT;
        // The video-add tile goes first, which is why the picture branches of onActivityResult_2
        // look at index 0 for a video item to drop.
        ImageItem imageItem=new ImageItem(true,true);
        imageList.add(imageItem);
        imageItem=new ImageItem(true);
        imageList.add(imageItem);
    }

    public int getModel() {
        return model;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * When data is null, this returns requestCode; otherwise it returns positi, the tile tapped
     * before the picker opened. The last branch matches resultCode 1001 whatever the requestCode
     * is.
     */
    public int onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return requestCode;
        }
        // The cover result keeps the video file in name, taken from compressPath, which the 1003
        // branch set. A 1003 result must therefore come first. With no cover, the list and mode
        // stay as they were.
        if (requestCode == 3003&&resultCode==Activity.RESULT_OK){//视频缩略图结果回调
            String string=data.getStringExtra("face");
            if(TextUtils.isEmpty(string)){
                Toast.makeText(context,"请重新选择封面！",Toast.LENGTH_SHORT).show();
                return positi;
            }
            model=VIDEO;
            imageList.clear();
            ImageItem imageItem=new ImageItem(true,true);
            imageItem.path=string;
            imageItem.name=compressPath;
            imageList.add(imageItem);
            lastPosition = 1;
        }else if (requestCode == 1003&&resultCode==Activity.RESULT_OK){//视频选择结果回调
            model=VIDEO;
            imageList.clear();
            // Only the first selection is used, so this assumes the picker returned at least one
            // item.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
            LocalMedia media = selectList.get(0);
            // The path is chosen in this order: the compressed copy, then the Android Q copy path,
            // then the original path. The picture branch below uses the same order.
            if (media.isCompressed()){
                compressPath=media.getCompressPath();
            } else if (media.getAndroidQToPath() != null){
                compressPath = media.getAndroidQToPath();
            } else {
                compressPath = media.getPath();
            }
            ImageItem imageItem=new ImageItem(true,true);
            imageItem.path=compressPath;
            imageItem.name=compressPath;
            imageList.add(imageItem);
            lastPosition = 1;
        }else if (requestCode == 1001&&resultCode==Activity.RESULT_OK){//图片选择结果回调
            model=PICTURE;
            // Picking a picture drops the video-add tile, so a video can no longer be added
            // alongside.
            if (imageList.size()>0 && imageList.get(0).isVideo){
                imageList.remove(imageList.get(0));
            }

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path=null;
            LocalMedia media = selectList.get(0);
            if (media.isCompressed()){
                path=media.getCompressPath();
            } else if (media.getAndroidQToPath() != null){
                path = media.getAndroidQToPath();
            } else {
                path = media.getPath();
            }
            ImageItem imageItem = new ImageItem(path,"");
            // The new picture goes in before the last entry, the trailing add tile. Example: from
            // INIT, [videoAdd, picAdd] loses videoAdd to leave [picAdd], size 1, so the picture
            // lands at 0, giving [new, picAdd]. An empty list puts it at 0.
            int position=0;
            if (imageList.size()==0) {
                position=imageList.size() - 0;
            }else {
                position=imageList.size() - 1;
            }
            imageList.add(position, imageItem);
            lastPosition = position;
        }else if (resultCode==TakePhotoActivity.TAKE_PIC_RESULT_CODE){
            model=PICTURE;
            if (imageList.size()>0 && imageList.get(0).isVideo){
                imageList.remove(imageList.get(0));
            }
            // Same insertion as the picker branch, but the path comes from the returned Intent's
            // data Uri.
            Uri uri=data.getData();
            ImageItem item=new ImageItem(uri.getPath(),"");
            int position=0;
            if (imageList.size()==0) {
                position=imageList.size() - 0;
            }else {
                position=imageList.size() - 1;
            }
            imageList.add(position, item);
            lastPosition = position;
        }
        // Runs even when no branch matched. In PICTURE mode it makes sure an add tile ends the
        // list; in other modes it adds nothing.
        calculate();
        adapter.setImageList(imageList);
        return positi;
    }


    /**
     * In PICTURE mode this removes the item at position; in any other mode it clears the whole
     * list.
     */
    public void deleteImage(int position){
        if (model==PICTURE)//图片
            imageList.remove(imageList.get(position));
        else
            imageList.clear();
        // Example: deleting the only picture from [A, add] leaves [add], which matches the first
        // test, so the grid returns to the INIT pair of add tiles.
        if ((model==PICTURE&&imageList.size()==1&&imageList.get(0).isadd)
                ||(model==VIDEO&&imageList.size()==0)){//清空状态
            imageList.clear();
            init();
            adapter.notifyDataSetChanged();
        }else {//非清空重新恢复list显示
            calculate();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Unlike setImages, this neither runs calculate nor calls the adapter. The item appears at the
     * adapter's next refresh, since the adapter shares this list.
     */
    public void setVideo(ImageItem imageItem){
        model=VIDEO;
        imageList.clear();
        imageList.add(imageItem);
        lastPosition = 1;
    }

    public void setImages(List<ImageItem> imageItems){
        model=PICTURE;
        imageList.clear();
        // The clear acts on the old list. The field then takes the caller's list itself, which
        // this view and the adapter now share and change; calculate may append an add tile to it.
        imageList=imageItems;
        calculate();
        adapter.setImageList(imageList);
    }

    /**
     * Example: in PICTURE mode with [A, B], the last item is not an add tile, so one is appended
     * to give [A, B, add]. A list that already ends in an add tile is left as it is. Above the
     * bound, each call removes just one item.
     */
    private void calculate() {
        if (imageList.size() < maxColumnNumber) {
            if (imageList.size()<1||!imageList.get(imageList.size() - 1).isadd)
                if (model==PICTURE) {
                    ImageItem item = new ImageItem(true);
                    imageList.add(item);
                }
        } else if (imageList.size() > maxColumnNumber) {
            imageList.remove(imageList.size() - 1);
        }
    }

    /**
     * The id matters for getVideo, which returns a video item only once it has both a path and an
     * id.
     */
    public void setID(int position,String id){
        ImageItem item=imageList.get(position);
        item.id=id;
        imageList.set(position,item);
    }

    public ImageItem getVideo(){
        if (model==PICTURE)
            return null;
        for (ImageItem item:imageList) {
            if (item.isVideo && !TextUtils.isEmpty(item.path) && !TextUtils.isEmpty(item.id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns a new list with only the real pictures, leaving out add tiles and video items.
     */
    public List<ImageItem> getImageList(){
        if (model==VIDEO)
            return null;
        List<ImageItem> list=new ArrayList<>();
        for (ImageItem item:imageList) {
            if (!item.isVideo&&!item.isadd)
            list.add(item);
        }
        return list;
    }

    public class ImagesAdapter extends BaseAdapter {
        /**
         * setImageList replaces this with the outer view's list, so edits made by either one show
         * up in both.
         */
        List<ImageItem> imageList=new ArrayList<>();
        private String vidoimage;
        private boolean showVideoImage=false;

        public void setImageList(List<ImageItem> imageList){
            this.imageList=imageList;
            notifyDataSetChanged();

        }
        /**
         * While showVideoImage is set, getView draws this path in every cell instead of each
         * item's own path.
         */
        public void setVidoImageList(String videoimage,boolean showVideoImage){
            this.vidoimage = videoimage;
            this.showVideoImage=showVideoImage;
            notifyDataSetChanged();

        }
        @Override
        public int getCount() {
        // Caps the visible count at 999, the same figure as maxColumnNumber.
        if (imageList.size()>=999)
            return 999;
        else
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
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so the findViewById lookups run only
            // on first inflation.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(VideoImagePickerView.this.context).inflate(R.layout.video_image_grid_item, null);
                holder = new ViewHolder();
                holder.ivPic = convertView.findViewById(R.id.iv_thumb);
                holder.onAirLayout = convertView.findViewById(R.id.onAirLayout);
                holder.tv_cover = convertView.findViewById(R.id.tv_cover);
                holder.txtOnAir = convertView.findViewById(R.id.txtOnAir);
                holder.iv_add = convertView.findViewById(R.id.iv_add);
                holder.add_image = convertView.findViewById(R.id.add_image);
               convertView.setTag(holder);
            }
            // Reset first, because a recycled view may still show the cover button from a video
            // item.
            holder.tv_cover.setVisibility(View.GONE);

            final ImageItem item = imageList.get(position);
            String path = null;
            // With showVideoImage set, every cell shows the same vidoimage path.
            if (showVideoImage){
                path=vidoimage;
            }else {
                path=item.path;
            }

            if (!TextUtils.isEmpty(path)) {
                if (!path.startsWith("http://")&&!path.startsWith("https://")){
                    path="file://"+path;
                }
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(path))
                        .setResizeOptions(new ResizeOptions(imageGridSize, imageGridSize))
                        .setAutoRotateEnabled(true);

                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.ivPic.getController())
                        .setImageRequest(imageRequestBuilder.build());
                PipelineDraweeController controller =(PipelineDraweeController) builder.build();
                holder.ivPic.setController(controller);

                holder.iv_add.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.VISIBLE);
            }else {
                holder.iv_add.setVisibility(View.VISIBLE);
                holder.ivPic.setVisibility(View.GONE);
            }

            // A video item with an image to show gets the cover and delete buttons instead of an
            // add action.
            if(item.isadd&&item.isVideo&&!TextUtils.isEmpty(path)) {//视频
                holder.add_image.setOnClickListener(null);
                holder.onAirLayout.setVisibility(View.VISIBLE);
                holder.tv_cover.setVisibility(View.VISIBLE);
                // The cover button sends item.name, the video file, not the displayed path; the
                // player's result comes back as request 3003.
                String finalPath = item.name;
                holder.tv_cover.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(finalPath)){
                        Intent intent=new Intent(VideoImagePickerView.this.context, VideoImagePlayerActivity.class);
                        intent.putExtra("face",finalPath);
                        VideoImagePickerView.this.context.startActivityForResult(intent,3003);
                    }else
                    Toast.makeText(context, "视频丢失",Toast.LENGTH_SHORT).show();
                });
                holder.txtOnAir.setOnClickListener(v -> {
                    // In VIDEO mode deleteImage clears the list and restores the INIT tiles. The
                    // release screen's static video fields are cleared along with it.
                    deleteImage(position);
                    holder.tv_cover.setVisibility(View.GONE);
                    ReleaseTopicActivity.urlimage=null;
                    ReleaseTopicActivity.url = null;
                    ReleaseTopicActivity.video = null;
                });
            }else if(item.isadd){
                holder.onAirLayout.setVisibility(View.GONE);
                // The icon font text picks the video or picture glyph for the add tile.
                if (item.isVideo){
                    holder.iv_add.setText(VideoImagePickerView.this.context.getResources().getString(R.string.icon_video));
                }else {
                    holder.iv_add.setText(VideoImagePickerView.this.context.getResources().getString(R.string.icon_picture2));
                }
                holder.add_image.setOnClickListener(new forbidClickListener() {
                    @Override
                    protected void forbidClick(View v) {
                        if (item.isVideo){
                            GlideEngine.creat_video(VideoImagePickerView.this.context);
                            // Stored so onActivityResult_2 can hand the tapped position back to
                            // the host.
                            VideoImagePickerView.this.positi=position;
                        }else {
                            int position_1 = 0;
                            // In INIT or VIDEO mode the position sent is 0; only in PICTURE mode
                            // is the tapped index passed. Example: tapping the add tile at index 2
                            // of [A, B, add] sends 2, while from INIT it sends 0.
                            if (model != VIDEO && model != INIT) {
                                position_1 = position;
                            }
                            VideoImagePickerView.this.positi = position_1;

                            Intent intent=new Intent(VideoImagePickerView.this.context, TakePhotoActivity.class);
                            intent.putExtra("position", position_1);
                            intent.putExtra("cropType", 5);
                            // The result is handled by the 1001 branch of onActivityResult_2, or
                            // by the TAKE_PIC_RESULT_CODE branch when that result code comes back.
                            VideoImagePickerView.this.context.startActivityForResult(intent,1001);
                        }
                    }
                });
            } else{//视频或图片
                // Clears any add handler left on a recycled view, so tapping a picture does not
                // open a picker.
                holder.add_image.setOnClickListener(null);
                holder.onAirLayout.setVisibility(View.VISIBLE);
                holder.txtOnAir.setOnClickListener(v -> {
                    deleteImage(position);
                    Toast.makeText(VideoImagePickerView.this.context, "删除成功",Toast.LENGTH_SHORT).show();
                });
            }

            return convertView;
        }

    }

    /**
     * Attached to each cell view as its tag so recycled cells skip the view lookups.
     */
    public class ViewHolder {
        SimpleDraweeView ivPic;
        TextView tv_cover;
        FrameLayout onAirLayout;
        TextView txtOnAir;
        LinearLayout add_image;
        IconView iv_add;
    }
}
