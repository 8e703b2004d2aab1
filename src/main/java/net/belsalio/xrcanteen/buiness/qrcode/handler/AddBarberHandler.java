/*
 * Turns a scanned store code into a create-barber request and shows the outcome as a short toast
 * once the response arrives.
 */
package net.belsalio.xrcanteen.buiness.qrcode.handler;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.qrcode.QRCodeCallback;

/**
 * 添加手艺人：门店二维码的 param 是门店 id，扫码即向该店提出入驻申请
 */
@SuppressWarnings("ALL")
public class AddBarberHandler implements QRCodeCallback {

    @Override
    public boolean hander(String param) {
        // Long.parseLong throws on a null or non-numeric param; when called from
        // QRCodeManager.exec that exception is caught there and exec returns false.
        XRCanteenApi.createBarber(Long.parseLong(param), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<Object> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<Object>>() {
                }.getType());
                // An HTTP success can still be a rejection: when isOk is false the server's own
                // message is shown instead of the submitted notice.
                AppContext.showToastShort(result.isOk() ? "申请已提交，等待店长审核" : result.getMessage());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AppContext.showToastShort("申请失败");
            }
        });
        // Returns true as soon as the request is issued, before and regardless of its outcome.
        return true;
    }
}
