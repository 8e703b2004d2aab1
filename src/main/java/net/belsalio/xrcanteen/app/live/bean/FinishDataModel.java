package net.belsalio.xrcanteen.app.live.bean;

/**
 * Gson target holding three integer counts inside result: member_num, like_num and attention_num.
 * The class has no status field, and an absent result leaves getResult null.
 */
public class FinishDataModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int member_num;
        private int like_num;
        private int attention_num;

        public int getMember_num() {
            return member_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getAttention_num() {
            return attention_num;
        }
    }
}
