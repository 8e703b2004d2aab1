/*
 * Result of one HTTP call: status code, headers, cookies, body as bytes, text or stream, length
 * and a success flag. GTask.getResponse reads getCode, isSuccess and getBodyString from it; every
 * field starts as null, zero or false.
 */
package net.belsalio.xrcanteen.task;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 请求结果
 */
public class GResponse {
	/* Cookie */
	public List<String> mCookies;

	/* Header */
	public Map<String, String> mHeader;

	/* body */
	public byte[] mBody;

	/** body原文 */
	public String mBodyString;

	/* 状态码 */
	public int mCode;

	/* URL */
	public String mUrl;

	public InputStream mBodyStream;

	public long mContentLength;

	/*是否成功*/
	public boolean isSuccess = false;

	public List<String> getCookies() {
		return mCookies;
	}

	public Map<String, String> getHeader() {
		return mHeader;
	}

	public byte[] getBody() {
		return mBody;
	}

	public String getBodyString() {
		return mBodyString;
	}

	public int getCode() {
		return mCode;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * GTask turns false into the literal text FAIL, but a 401 code is checked first and wins over
	 * this flag.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public InputStream getBodyStream() {
		return mBodyStream;
	}

	public long getContentLength() {
		return mContentLength;
	}
}
