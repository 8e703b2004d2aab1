/*
 * Immutable upload part holding a file or raw bytes, a media type and an optional name, used as
 * the values of GRequest.mFormFile. Instances are made only through Builder, whose build step
 * enforces the required fields.
 */
package net.belsalio.xrcanteen.task;

import android.text.TextUtils;

import java.io.File;

/**
 * 上传请求文件
 */
public class RequestFile {
	private File mFile;
	private byte[] mBytes;
	
	private String mMediaType;
	private String mFileName;
	/** gif图片 */
	public static final String MEDIA_GIF = "image/gif";

	/** jpg图片 */
	public static final String MEDIA_JPG = "image/jpg";

	/** png图片 */
	public static final String MEDIA_PNG = "image/png";

	public File getFile() {
		return mFile;
	}

	public byte[] getByte() {
		return mBytes;
	}

	public String getMediaType() {
		return mMediaType;
	}

	public String getFileName() {
		return mFileName;
	}

	/**
	 * Copies the builder's fields, so later setter calls on the same builder do not change an
	 * already built part.
	 */
	private RequestFile(Builder builder) {
		mFile = builder.mFile;
		mBytes = builder.mBytes;
		mMediaType = builder.mMediaType;
		mFileName = builder.mFileName;
	}
	
	public static class Builder{
		private File mFile;
		private byte[] mBytes;
		private String mMediaType;
		private String mFileName;
		
		public Builder setFileName(String fileName){
			mFileName = fileName;
			return this;
		}
		
		public Builder setFile(File file){
			mFile = file;
			return this;
		}
		
		public Builder setBytes(byte[] bytes){
			mBytes = bytes;
			return this;
		}
		
		public Builder setMediaType(String type){
			mMediaType = type;
			return this;
		}
		
		public RequestFile build() {
			// A null or empty media type throws. Having both file and bytes null also throws.
			// Having both set is accepted, and the name may be left null.
			if(TextUtils.isEmpty(mMediaType)){
				throw new IllegalArgumentException("upload file mediaType is not empty");
			}
			
			if(mFile == null && mBytes == null){
				throw new IllegalArgumentException("upload file is not empty");
			}
			
			return  new RequestFile(this);
		}
		
	}
}
