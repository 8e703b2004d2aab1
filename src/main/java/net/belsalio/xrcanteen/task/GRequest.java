/*
 * Mutable holder for one HTTP call: URL, form fields, raw body, file parts, headers and flags.
 * GTask.getResponse fills the public fields and passes it to GHttp.execHttp; nothing is validated,
 * so any field may be null.
 */
package net.belsalio.xrcanteen.task;

import android.content.Context;

import java.util.Map;

public class GRequest {
	/** 接口 */
	public String mUrl;

	/** 普通参数 */
	public Map<String, String> mForm;

	/** http Body参数 */
	public String mBody;

	/** 文件参数 */
	public Map<String, RequestFile> mFormFile;

	/** 头参数 */
	public Map<String, String> mHeader;

	/** 支持https */
	public boolean isSupportedHttps;

	/** 请求方式 */
	public String methodType;

	/** 建签使用GET */
	public boolean forceSignUseGet= false;

	/** 需要返回文件流 */
	public boolean isResultStream = false;

	/**
	 * Copied from the task's context, so it is null when the task was built with the no-argument
	 * constructor.
	 */
	public Context mContext;

	public String getUrl() {
		return mUrl;
	}

	public Map<String, String> getForm() {
		return mForm;
	}

	public String getBody() {
		return mBody;
	}

	public Map<String, String> getHeader() {
		return mHeader;
	}

	 public Map<String, RequestFile> getFormFile() {
		 return mFormFile;
	 }

	 public boolean isSupportedHttps() {
		 return isSupportedHttps;
	 }
}
