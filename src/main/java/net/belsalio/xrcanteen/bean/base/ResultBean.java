/*
 * Wraps a payload of type T together with an int status and a message, and answers status
 * questions by comparing status with the three constants.
 */
package net.belsalio.xrcanteen.bean.base;

import java.io.Serializable;

/**
 * 接口返回的统一结构：status 1 成功，0 失败（message说明原因），-1 需要重新登录
 */
public class ResultBean<T> implements Serializable {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    public static final int RESULT_NOT_LOGIN = -1;

    private int status;
    private String message;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /**
     * isOk and isSuccess run the same test for status 1; any other value, including an unset 0,
     * gives false.
     */
    public boolean isOk() {
        return status == RESULT_SUCCESS;
    }

    public boolean isSuccess() {
        return status == RESULT_SUCCESS;
    }

    /**
     * 会话已失效，需要重新登录
     */
    public boolean isLogin() {
        // This is true only when status equals -1; a status of 0 or 1 gives false.
        return status == RESULT_NOT_LOGIN;
    }
}
