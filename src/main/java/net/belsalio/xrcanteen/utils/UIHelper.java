/*
 * Starts screens and dialogs from a Context: URLs, the scanner, sign-in, role selection and
 * message notifications. A message is routed by its type and sub-type to a member, order or
 * scheduling screen, behind a confirmation dialog when it belongs to a store other than the
 * signed-in one.
 */
package net.belsalio.xrcanteen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.app.calendar.activity.PlanManageActivity;
import net.belsalio.xrcanteen.app.member.activity.MyStoreMemberDetailActivity;
import net.belsalio.xrcanteen.app.member.dialog.ShowSuitServiceDialog;
import net.belsalio.xrcanteen.app.order.activity.MyOrderListActivity;
import net.belsalio.xrcanteen.app.system.activity.SelectRoleActivity;
import net.belsalio.xrcanteen.bean.MessageBean;
import net.belsalio.xrcanteen.bean.MessageLogBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.article.activity.ArticleDetailActivity;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.zxing.activity.CaptureActivity;

/**
 * 界面帮助类：界面的启动
 */
public class UIHelper {

    /**
     * A null url with a positive articleId opens the article screen; every other case, including a
     * null url without an ID, goes to URLUtils.parseUrl.
     */
    private static void showUrlRedirect(Context context, long articleId, String url) {
        if (url == null && articleId > 0) {
            ArticleDetailActivity.show(context, articleId);
        } else {
            URLUtils.parseUrl(context, url);
        }
    }

    /**
     * Passes ID 0, so this always takes the parseUrl branch.
     */
    public static void showUrlRedirect(Context context, String url) {
        showUrlRedirect(context, 0, url);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException; the scan result returns
     * to that activity's onActivityResult under request code 10011.
     */
    public static void showScanActivity(Context context) {
        Intent openCameraIntent = new Intent(context, CaptureActivity.class);
        ((Activity) context).startActivityForResult(openCameraIntent, 10011);
    }

    public static void showSigninActivity(Context context) {
        Intent intent = new Intent(context, SigninActivity.class);
        // Clearing the task and starting a new one leaves this as the only activity, so Back
        // cannot return to earlier screens; the role screen below is started the same way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showSelectRoleActivity(Context context) {
        Intent intent = new Intent(context, SelectRoleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showSuitServiceDialog(Context context, String message) {
        ShowSuitServiceDialog showSuitServiceDialog = new ShowSuitServiceDialog(context);
        showSuitServiceDialog.show();
        showSuitServiceDialog.init(message);
    }

    public static void showMessageRedirect(Context context, MessageLogBean data) {
        // Without both a message and a store there is nothing to compare or route, so the call
        // does nothing.
        if(data.getMessage() == null || data.getStore() == null) {
            return;
        }

        // A store ID equal to AccountHelper.getShopId() navigates at once; otherwise the dialog
        // shows "store name：content" and its callback runs the same navigation.
        boolean isCurrent = data.getStore().getId() == AccountHelper.getShopId();
        if(isCurrent) {
            gotoPage(context, data);
        } else {
            MessageBox.getConfirmDialog(context, String.format("%s：%s",
                    data.getStore().getName(), data.getMessage().getContent()),"去查看",
                    "知道了", dialog-> gotoPage(context, data)).show();
        }
    }

    private static void gotoPage(Context context, MessageLogBean data){
        MessageBean message = data.getMessage();
        // Only type 2 with sub-type 5, 7 or 15, type 1, and type 3 with sub-type 12 open a screen;
        // any other combination returns without navigating.
        if(message.getType() == 2) {
            switch (message.getSub_type()) {
                case 5:
                case 7:
                case 15:
                    MyStoreMemberDetailActivity.show(context, message.getLink_id(), RoleState.BOSS);
                    break;
            }
        } else if(message.getType() == 1) {
            // 订单类
            MyOrderListActivity.show(context, data.getStore().getId(), message.getLink_id(), 1);
        } else if(message.getType() == 3) {     // 排班提醒
            if(message.getSub_type() == 12) {
                PlanManageActivity.show(context, RoleState.BOSS);
            }
        }
    }
}
