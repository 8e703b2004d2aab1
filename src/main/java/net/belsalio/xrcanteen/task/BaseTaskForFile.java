/*
 * Uploads the bytes given at construction as one multipart file and parses the reply as
 * ResultBean<PictureBean>. getResponse assembles a GRequest from getHeaders, getServerUrl,
 * getParams and getFormFile and runs it through the shared GHttp instance, so GHttp must already
 * hold an http stack. The URL and form are null here and come from subclass overrides.
 */
package net.belsalio.xrcanteen.task;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;

/**
 * Task that uploads picture bytes as a multipart file
 */
public class BaseTaskForFile extends BaseTask<ResultBean<PictureBean>> {
    private byte[] mData;

    public BaseTaskForFile(Context context, boolean isShowProgressDialog, byte[] data) {
        super(context, isShowProgressDialog);
        mData = data;
    }

    @Override
    protected String getResponse(Map<String, String> headers) {
        GRequest request = new GRequest();
        request.mHeader = getHeaders();
        request.mUrl = getUrl(getServerUrl());
        request.mForm = getParams();
        request.mFormFile = getFormFile(mData);
        request.forceSignUseGet = forceSignUseGet();

        GHttp instance = GHttp.getInstance();
        try {
            GResponse response = instance.execHttp(request, true);
            return response.getBodyString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Map<String, RequestFile> getFormFile(byte[] value) {
        // A single form field named "file" carries the bytes, with media type image/jpg and file
        // name "jpg".
        Map<String, RequestFile> f = new HashMap<String, RequestFile>(1);
        RequestFile.Builder bf = new RequestFile.Builder();
        bf.setBytes(value);
        bf.setMediaType("image/jpg");
        bf.setFileName("jpg");
        f.put("file", bf.build());

        return f;
    }

    @Override
    public String getServerUrl() {
        return null;
    }

    public HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public boolean forceSignUseGet() {
        return false;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PictureBean>>() {
        }.getType();
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/x.huaapi.v1+json");
        return headers;
    }
}
