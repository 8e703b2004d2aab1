/*
 * Carries the settings for one media-picker session: selection limit, column count, crop and
 * compression options, output bitmap config, format and quality, file naming, preselected paths, a
 * right-hand title, and flags for camera, video, GIF, numbering and empty results. Callers chain
 * setters on the nested Builder and call builder(), whose constructor copies every Builder field
 * into a new instance. It implements Serializable so PickerManager can pass it as an Intent extra.
 * Apart from setIsSupportVedio it exposes only getters, so its scalar values change only through
 * that one setter.
 */
package net.belsalio.xrcanteen.mediaPicker;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片选择器的配置类
 */
public class PickerBuilder implements Serializable {

    private int cropType = 0;

    private boolean showCamera = true;

    private int colNum = 4;

    /**
     * Bitmap.Config and Bitmap.CompressFormat are enums, so these fields serialize along with the
     * rest of the object.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private int bitmapQuality = 95;

    /**
     * Builder gives maxCount no initial value, so an unset limit arrives here as 0.
     */
    private int maxCount;

    private boolean isCrop;

    private boolean isCrompress;

    private int width;

    private int height;

    private String destinationDirectoryPath;

    private String fileNamePrefix;

    private String fileName;

    private boolean isSupportVedio;

    private int guidelinesMode;

    private boolean isShowOriginPic;

    private boolean isSupportNumber;//是否支持编号

    private boolean isAllowEmpty;//是否可以发射空内容

    private boolean isSystemCrop;

    private boolean isSquare;

    /**
     * Paths chosen earlier. The reference is stored as given and is not copied, so later changes
     * to the caller's list show through getArrayList.
     */
    private ArrayList<String> arrayList;

    private String rightTitle;//右边title

    private boolean gif;//是否可以选gif

    /**
     * The field initializers above are overwritten here, so the effective defaults are the
     * Builder's. For example, showCamera ends up false unless setShowCamera(true) is called, while
     * cropType 0, colNum 4, ARGB_8888, JPEG and quality 95 carry over unchanged.
     */
    public PickerBuilder(Builder builder) {
        this.showCamera = builder.showCamera;
        this.colNum = builder.colNum;
        this.maxCount = builder.maxCount;
        this.isCrop = builder.isCrop;
        this.cropType = builder.cropType;
        this.isCrompress = builder.isCrompress;
        this.width = builder.width;
        this.height = builder.height;
        this.bitmapConfig = builder.bitmapConfig;
        this.compressFormat = builder.compressFormat;
        this.bitmapQuality = builder.bitmapQuality;
        this.destinationDirectoryPath = builder.destinationDirectoryPath;
        this.fileNamePrefix = builder.fileNamePrefix;
        this.fileName = builder.fileName;
        this.isSupportVedio = builder.isSupportVedio;
        this.guidelinesMode = builder.guidelinesMode;
        this.isShowOriginPic = builder.isShowOriginPic;
        this.isSupportNumber = builder.isSupportNumber;
        this.isAllowEmpty = builder.isAllowEmpty;
        this.isSystemCrop = builder.isSystemCrop;
        this.isSquare = builder.isSquare;
        this.arrayList = builder.arrayList;
        this.rightTitle = builder.rightTitle;
        this.gif = builder.gif;
    }

    public boolean isSupportVedio() {
        return isSupportVedio;
    }

    /**
     * The only setter on the built object, so video support can be switched after construction
     * without going back through Builder.
     */
    public void setIsSupportVedio(boolean isSupportVedio) {
        this.isSupportVedio = isSupportVedio;
    }

    public boolean isShowOriginPic() {
        return isShowOriginPic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the same list instance the Builder received, or null when setSelectedPic was never
     * called.
     */
    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public boolean showCamera() {
        return showCamera;
    }

    public int getColNum() {
        return colNum;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public int getCropType() {
        return cropType;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public Bitmap.CompressFormat compressFormat() {
        return compressFormat;
    }

    public int bitmapQuality() {
        return bitmapQuality;
    }

    public String destinationDirectoryPath() {
        return destinationDirectoryPath;
    }

    /**
     * Null unless setFileName was called; no fallback name is derived here.
     */
    public String getFileName() {
        return fileName;
    }

    public boolean isSupportNumber() {
        return isSupportNumber;
    }

    public boolean isAllowEmpty() {
        return isAllowEmpty;
    }

    public boolean isSystemCrop() {
        return isSystemCrop;
    }

    public String rightTitle() {
        return rightTitle;
    }

    public boolean gif() {
        return gif;
    }

    /**
     * Mutable collector of settings. Each setter stores one value and returns this for chaining.
     * Setters may be called in any order and repeatedly, and the last call wins. Unset ints are 0,
     * unset booleans are false and unset references are null, except bitmapConfig, bitmapQuality,
     * colNum and compressFormat, which start at the values below.
     */
    public static class Builder {
        private ArrayList<String> arrayList;

        private int cropType;

        private String destinationDirectoryPath;

        private String fileName;

        private String fileNamePrefix;

        private boolean gif;

        private int guidelinesMode;

        private int height;

        private boolean isAllowEmpty;//是否可以发射空内容

        private boolean isCrompress;

        private boolean isCrop;

        private boolean isSquare;

        private boolean isSupportNumber;//是否支持编号

        private int maxCount;

        private String rightTitle;

        private boolean showCamera;

        private int width;

        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        private int bitmapQuality = 95;

        private int colNum = 4;

        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        private boolean isShowOriginPic = false;

        private boolean isSupportVedio = false;

        private boolean isSystemCrop = false;

        public Builder setSystemCrop(boolean isSystemCrop) {
            this.isSystemCrop = isSystemCrop;
            return this;
        }

        public Builder setSquareCrop(boolean square) {
            isSquare = square;
            return this;
        }

        public Builder setSelectedPic(ArrayList<String> arrayList) {
            this.arrayList = arrayList;
            return this;
        }

        public Builder setGuidelinesMode(int mode) {
            this.guidelinesMode = mode;
            return this;
        }

        public Builder setSupportVedio(boolean isSupportVedio) {
            this.isSupportVedio = isSupportVedio;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setShowOriginPic(boolean isShowOriginPic) {
            this.isShowOriginPic = isShowOriginPic;
            return this;
        }

        /**
         * Not validated; a zero or negative column count reaches getColNum() unchanged.
         */
        public Builder setColNum(int colNum) {
            this.colNum = colNum;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.isCrop = crop;
            return this;
        }

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        public Builder setCrompress(boolean crompress) {
            this.isCrompress = crompress;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        /**
         * Not range-checked; the value passes through to bitmapQuality() as given.
         */
        public Builder setBitmapQuality(int bitmapQuality) {
            this.bitmapQuality = bitmapQuality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Builder setFileNamePrefix(String fileNamePrefix) {
            this.fileNamePrefix = fileNamePrefix;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSupportNumber(boolean isSupportNumber) {
            this.isSupportNumber = isSupportNumber;
            return this;
        }

        public Builder setIsAllowEmpty(boolean isAllowEmpty) {
            this.isAllowEmpty = isAllowEmpty;
            return this;
        }

        /**
         * Stored in rightTitle and read through rightTitle(), despite the different setter name.
         */
        public Builder setRightTxt(String right) {
            this.rightTitle = right;
            return this;
        }

        /**
         * Stored in gif and read through gif(); it stays false unless this is called.
         */
        public Builder setGifEnable(boolean gif) {
            this.gif = gif;
            return this;
        }

        /**
         * Each call creates a new PickerBuilder from the current values, so one Builder can
         * produce several configurations. Any selected-paths list is shared by all of them.
         */
        public PickerBuilder builder() {
            return new PickerBuilder(this);
        }
    }
}
