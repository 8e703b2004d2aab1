/*
 * Read-only record of one visit: the visiting member and the visit time as a string. When the
 * visit came through a share, it also holds the sharer's user, member card and dmbrowses value.
 */
package net.belsalio.xrcanteen.app.release.bean;

import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.User;

/**
 * 作品的一次浏览；share 为空表示经平台进入
 */
public class WorksVisitBean {
    private MemberCardBean member;
    private String created_at;
    private ShareBean share;

    public MemberCardBean getMember() {
        return member;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Null for visits that didn't come through a share.
     */
    public static class ShareBean {
        private User user;
        private MemberCardBean member;
        private String dmbrowses;

        public User getUser() {
            return user;
        }

        public MemberCardBean getMember() {
            return member;
        }

        public String getDmbrowses() {
            return dmbrowses;
        }
    }
}
