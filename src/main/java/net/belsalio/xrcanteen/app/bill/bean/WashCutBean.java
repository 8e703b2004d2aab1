/*
 * Read-only holder for the wash and cut on/off states, each an int status inside a StatusBean.
 * getWash or getCut returns null when that part was not filled.
 */
package net.belsalio.xrcanteen.app.bill.bean;

/**
 * 洗发、剪发两项的开关状态
 */
public class WashCutBean {
    private StatusBean wash;
    private StatusBean cut;

    public StatusBean getWash() {
        return wash;
    }

    public StatusBean getCut() {
        return cut;
    }

    public static class StatusBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
