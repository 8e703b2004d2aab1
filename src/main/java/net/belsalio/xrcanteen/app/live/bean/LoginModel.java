package net.belsalio.xrcanteen.app.live.bean;

/**
 * Gson target for a login reply: a status code and a result that carries an integer sdkappid and a
 * sig string.
 */
public class LoginModel {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int sdkappid;
        private String sig;

        public int getSdkappid() {
            return sdkappid;
        }

        public String getSig() {
            return sig;
        }
    }
}
