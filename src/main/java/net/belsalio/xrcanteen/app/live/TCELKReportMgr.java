/*
 * Writes live events to the Android info log through one shared instance; each report is one line
 * of type, user, code and message, plus the extra text when it is not null.
 */
package net.belsalio.xrcanteen.app.live;

import android.util.Log;

/**
 * Reports live events (e.g. a camera push starting) to the log.
 */
public class TCELKReportMgr {
    private static final String TAG = TCELKReportMgr.class.getSimpleName();
    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    public void reportELK(String type, String userId, long code, String msg, String extra) {
        Log.i(TAG, type + " user=" + userId + " code=" + code + " " + msg + (extra == null ? "" : " " + extra));
    }
}
