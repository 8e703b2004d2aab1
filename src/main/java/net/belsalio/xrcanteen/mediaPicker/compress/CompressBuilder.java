/*
 * Holds the settings for one image compression job: target width and height, bitmap config, output
 * format and quality, a source bitmap or file path, output directory and naming, and two flags.
 * Callers chain setters on the nested Builder, then call builder(context). That call stores the
 * context and copies each Builder field into a new CompressBuilder through the constructor. The
 * Builder is not reset afterwards, so it can produce further instances with the same values.
 */
package net.belsalio.xrcanteen.mediaPicker.compress;

import android.content.Context;
import android.graphics.Bitmap;

public class CompressBuilder {

    private float width;
    private float height;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int bitmapQuality = 80;

    private Bitmap preCompressBitmap;
    private String preCompressFilePath;
    private Context context;
    private String destinationDirectoryPath;
    private String fileNamePrefix;
    private String fileName;

    private boolean isAllowEmpty;

    /**
     * The false default here never survives construction, because the constructor always
     * overwrites it with the Builder's value, which starts as true.
     */
    private boolean isReSize;

    /**
     * Copies values straight across without validation, so zero sizes, null paths and an
     * out-of-range quality pass through unchanged.
     */
    public CompressBuilder(Builder builder) {
        context = builder.context;

        width = builder.width;
        height = builder.height;
        bitmapConfig = builder.bitmapConfig;
        compressFormat = builder.compressFormat;
        bitmapQuality = builder.bitmapQuality;
        destinationDirectoryPath = builder.destinationDirectoryPath;
        fileNamePrefix = builder.fileNamePrefix;
        fileName = builder.fileName;

        preCompressBitmap = builder.preCompressBitmap;
        preCompressFilePath = builder.preCompressFilePath;

        isAllowEmpty = builder.isAllowEmpty;

        isReSize = builder.isReSize;
    }


    public static class Builder {
        /**
         * Width and height stay 0 unless set, and negative values are accepted as given.
         */
        private float width;
        private float height;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        /**
         * Not range-checked here; Android's Bitmap.compress expects a quality from 0 to 100.
         */
        private int bitmapQuality = 80;

        private Bitmap preCompressBitmap;
        private String preCompressFilePath;

        private Context context;
        private String destinationDirectoryPath;
        private String fileNamePrefix;
        private String fileName;

        private boolean isAllowEmpty;

        private boolean isReSize = true;


        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /**
         * This setter and the other setters that test for null keep the previous value when given
         * null, so a field cannot be cleared once set, and config and format fall back to the
         * ARGB_8888 and JPEG defaults.
         */
        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            if (bitmapConfig != null) {
                this.bitmapConfig = bitmapConfig;
            }
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            if (compressFormat != null) {
                this.compressFormat = compressFormat;
            }
            return this;
        }

        public Builder setBitmapQuality(int bitmapQuality) {
            this.bitmapQuality = bitmapQuality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            if (destinationDirectoryPath != null) {
                this.destinationDirectoryPath = destinationDirectoryPath;
            }
            return this;
        }

        public Builder setFileNamePrefix(String fileNamePrefix) {
            if (fileNamePrefix != null) {
                this.fileNamePrefix = fileNamePrefix;
            }
            return this;
        }

        public Builder setFileName(String fileName) {
            if (fileName != null) {
                this.fileName = fileName;
            }
            return this;
        }


        /**
         * The bitmap source and the file-path source below are stored independently, so both may
         * be set at once and this class does not choose between them.
         */
        public Builder setPreCompressBitmap(Bitmap preCompressBitmap) {
            if (preCompressBitmap != null) {
                this.preCompressBitmap = preCompressBitmap;
            }
            return this;
        }

        public Builder setPreCompressFilePath(String preCompressFilePath) {
            if (preCompressFilePath != null) {
                this.preCompressFilePath = preCompressFilePath;
            }
            return this;
        }

        public Builder setAllowEmpty(boolean allowEmpty) {
            isAllowEmpty = allowEmpty;
            return this;
        }

        /**
         * Defaults to true, so resizing stays on unless it is turned off here.
         */
        public Builder setIfReSize(boolean isReSize){
            this.isReSize = isReSize;
            return this;
        }

        /**
         * Must be the last call in the chain: it is the only place the context is set, and it then
         * hands this builder to the constructor.
         */
        public CompressBuilder builder(Context context) {
            this.context = context;
            return new CompressBuilder(this);
        }
    }

}
