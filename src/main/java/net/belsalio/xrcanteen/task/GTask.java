/*
 * Base for background HTTP tasks whose reply is parsed into T. doInBackground asks subclass hooks
 * for a JSON body (builderJSON or builder) or a form map (getMultParams). getResponse wraps that
 * in a GRequest for GHttp, and parser turns the text into T. onPostExecute hands the result to
 * onExecStop and then onExecPost on the main thread. mMessage carries the failure text set in the
 * background.
 */
package net.belsalio.xrcanteen.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import net.belsalio.xrcanteen.AppOperator;

/**
 * 接受JSON格式返回数据类
 */
public abstract class GTask<T> extends AsyncTask<Void, Void, T> {

	// 失败提示信息
	public String mMessage;

	// 是否以body方式提交
	public boolean isPostBody = false;
	// 是否支持https
	public boolean isSupportedHttps = false;
	// 请求方式
	public String methodType = "";

	public GTask() {

	}

    public Context mContext;

	public GTask(Context context) {
		this.mContext = context;
	}
	
	protected void onExecStart() {
		
	}

	@Override
	protected void onPreExecute() {
		onPreExcute();
	}

	/**
	 * onExecStart runs only when a context was given, so tasks built without one skip their start
	 * hook.
	 */
	protected void onPreExcute() {
		if(mContext != null){
			onExecStart();
		}
	}

	@Override
	protected T doInBackground(Void... params) {

		try {
			JSONObject o = new JSONObject();
			builderJSON(o);

			String json = "";
			if (o.isEmpty()) {
				json = "";
			} else {
				json =  o.toJSONString();
			}
			// A non-empty builder() string replaces the builderJSON output; for example, {"a":1}
			// from builderJSON is dropped if builder returns "x=1".
			String s = builder();

			if (!TextUtils.isEmpty(s)) {
				json = s;
			}
			// A non-null getMultParams map is sent as is, and the JSON body and intcmp are
			// ignored. Otherwise the JSON goes under key body, with intcmp added when non-empty;
			// with no JSON and no intcmp, arg stays null.
			Map<String, String> arg = getMultParams();
			if (arg == null) {
				if (TextUtils.isEmpty(json)) {
					String intcmp = getIntcmp();
					if (!TextUtils.isEmpty(intcmp)) {
						arg = new HashMap<String, String>(1);
						arg.put("intcmp", intcmp);
					}
				} else {
					arg = new HashMap<String, String>(1);
					arg.put("body", json);
					String intcmp = getIntcmp();
					if (!TextUtils.isEmpty(intcmp)) {
						arg.put("intcmp", intcmp);
					}
				}
			}
			String mResponse = getResponse(arg);
			// Any non-empty text reaches parser, including the session-expired JSON and FAIL from
			// getResponse.
			if (!TextUtils.isEmpty(mResponse) && !"".equals(mResponse)) {
				return parser(mResponse);
			} else {
				mMessage = "数据链接失败";
				return null;
			}
		} catch (Exception e) {
			// Any exception, including a parse failure, is reported to taskException, then gives a
			// null result and the fixed failure message.
			taskException(e);
			if (GHttpConstants.DEBUG) {
				e.printStackTrace();
			}
			mMessage = "数据链接失败";
			return null;
		}
	}

	protected String getResponse(Map<String, String> arg) throws IOException {
		GRequest request = new GRequest();
		request.mContext = mContext;
		request.mUrl = getUrl(getServerUrl());
		request.isSupportedHttps = isSupportedHttps;
		request.methodType = methodType;
		if (arg != null && !arg.isEmpty()) {
			// Map size chooses the encoding. Two or more entries go as form fields. A single entry
			// goes as the raw body only when isPostBody is set, read from key body; a lone intcmp
			// entry with isPostBody therefore leaves mBody null.
			if (arg.size() != 1) {
				request.mForm = arg;
			}
			else{
				if (isPostBody) {
					request.mBody = arg.get("body");
				}
				else{
					request.mForm = arg;
				}
			}
		}
		request.mHeader = getRequestHeaders();
		request.forceSignUseGet = forceSignUseGet();
		GResponse gResponse = GHttp.getInstance().execHttp(request, true);

		// 此函数用于返回GResponse用，使用者可获取
		postGResponse(gResponse);

		// A 401 status is mapped to a fixed JSON marker before the success flag is looked at.
		if (gResponse.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			return "{\"isSessionExpired\" : \"Y\"}";
		}
		return gResponse.isSuccess() ? gResponse.getBodyString() : "FAIL";
	}

	// intcmp参数
	protected String getIntcmp() {
		return "";
	}

	public Map<String, String> getRequestHeaders() {
		return null;
	}

	public abstract String getServerUrl();

	/**
	 * 获取基础地址
	 * @param serviceUrl 获取服务地址
	 * @return 请求地址
	 */
	protected String getUrl(String serviceUrl) {
		return serviceUrl;
	}

	protected Map<String, String> getMultParams() {
		return null;
	}

	protected void onExecPost(T result) {
	}
	
	protected void onExecStop() {}

	@Override
	protected void onPostExecute(T result) {
		// The callbacks are skipped when there is no context or the Activity is finishing.
		// Exceptions thrown by them are swallowed.
		if(mContext == null){
			return;
		}
		if (mContext != null) {
			if (mContext instanceof Activity) {
				if (((Activity) mContext).isFinishing()) 
					return;	
			}
			// 返回result
			try{
				onExecStop();
				onExecPost(result);
			}catch (Exception e) {}
		}
	}

	public String builder() {
		return null;
	}
	
	/** 自行填充JSONObject作为请求body */
	public void builderJSON(JSONObject o) {
		
	}

	protected Type getType() {
		return null;
	}

	public T parser(String json) {
		// getType defaults to null, so subclasses that use this parser must override it.
		return AppOperator.createGson().fromJson(json, getType());
	}

	/**
	 * 执行异步任务
	 */
	public void exec(boolean showNetTip) {
		// exec() calls exec(true), which calls exec(true, null); exceptions are swallowed at each
		// step.
		try {
			exec(showNetTip, null);
		}catch (Exception e){
		}
	}

	/**
	 * 执行异步任务
	 */
	public void exec() {
		try {
			exec(true);
		}catch (Exception e){
		}

	}

	/**
	 * 执行异步任务
	 */
	public void exec(boolean showNetTip, OnNoNetWorkListener listener) {
		// The network check runs only when showNetTip is true. With no network, the listener and
		// noNetError are called and the task never starts.
		if(showNetTip && !GHttpUtils.isNetworkAvailable(mContext)){
			if(listener != null){
				listener.onNoNetWork();
			}
			noNetError();
		}else{
			// 执行任务
			GHttpUtils.execute(this);
		}
	}

	public void postGResponse(GResponse response) {}

	public void taskException(Exception e){

	}
	
	@Deprecated
	public void noNetError(){}

	/**
	 * 自定义网络提示监听器
	 */
	public interface OnNoNetWorkListener{
		public void onNoNetWork();
	}

	/**
	 * Copied into GRequest.forceSignUseGet for each request.
	 */
	public boolean forceSignUseGet() {
		return false;
	}
}
