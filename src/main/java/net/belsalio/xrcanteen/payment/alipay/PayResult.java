/*
 * Copies the resultStatus and result keys out of the raw result map. A null map or a missing key
 * leaves the matching field, and so its getter, returning null.
 */
package net.belsalio.xrcanteen.payment.alipay;

import java.util.Map;

/**
 * 支付宝同步返回的结果：resultStatus（"9000" 为成功）与 result
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
