package net.belsalio.xrcanteen.app.live.bean;

/**
 * Gson target for an authentication reply: a status code, a message, and a result whose only field
 * is an integer id.
 */
public class AuthenModel {
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
