// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves; billing is not rebuilt:
// nothing is paid. payV2 answers at once with resultStatus "6001" (the user cancelled), unless a
// test has set another status with setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** The outcome as the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus == null ? CANCELLED : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }

    /** For tests only: the resultStatus that payV2 answers from now on; null restores "6001". */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
