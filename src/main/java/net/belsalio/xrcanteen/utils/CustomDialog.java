/*
 * Only a holder for Builder, which adds nothing to AlertDialog.Builder, so every setter and
 * create() are the platform's own.
 */
package net.belsalio.xrcanteen.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 带标题、内容和两个按钮的对话框，用 Builder 创建
 */
public class CustomDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
