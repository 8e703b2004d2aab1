package net.belsalio.xrcanteen.app.live.bean;

/**
 * Gson target for a status reply whose result carries one integer, authentication, which is read
 * as-is with no mapping of its values.
 */
public class CheckStatusModel {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int authentication;

        public int getAuthentication() {
            return authentication;
        }
    }
}
