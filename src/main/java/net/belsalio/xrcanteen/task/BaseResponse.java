/*
 * Holds the common fields of a server reply. The flags are kept as strings and read through
 * helpers where only "Y", in any letter case, counts as true and null or empty counts as false.
 */
package net.belsalio.xrcanteen.task;

import android.text.TextUtils;

public class BaseResponse {
    public static final String YES = "Y";
    public static final String TAG = "parser";

    public String failCode;
    public String failReason;
    public String successMessage;
    public String errorMassage;
    public String isSuccess;
    public String isActivated;
    public String isSessionExpired;

    public String jsessionId;

    public String serverTime;

    /**
     * Prefers failReason, falls back to errorMassage, and returns an empty string rather than null
     * when both are empty.
     */
    public String getFailReason() {
        if (!TextUtils.isEmpty(failReason)) {
            return failReason;
        } else if (!TextUtils.isEmpty(errorMassage)) {
            return errorMassage;
        }
        return "";
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean isSuccess() {
        return !TextUtils.isEmpty(isSuccess) && YES.equalsIgnoreCase(isSuccess);
    }

    public boolean isExpired() {
        return !TextUtils.isEmpty(isSessionExpired) && YES.equalsIgnoreCase(isSessionExpired);
    }


    public boolean isActivated() {
        return !TextUtils.isEmpty(isActivated) && YES.equalsIgnoreCase(isActivated);
    }
}
