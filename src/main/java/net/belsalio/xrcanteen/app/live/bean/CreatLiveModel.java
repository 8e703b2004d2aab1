package net.belsalio.xrcanteen.app.live.bean;

/**
 * Gson target for a reply with a status code and a result whose only field is the integer live_id.
 */
public class CreatLiveModel {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int live_id;

        public int getLive_id() {
            return live_id;
        }
    }
}
