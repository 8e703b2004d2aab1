/*
 * Shows the installed version and asks the server, through UpdateAppManager, whether a newer one
 * exists. checkUpdate posts app_type and the current version to common/get_app_version with
 * UpdateAppHttpUtil, and parseJson unwraps the ResultBean around the update details. When a newer
 * app is reported, its version and log are shown and a confirm dialog offers download(). The check
 * result, download progress and final outcome are all written into tv_update_info, so each message
 * replaces the one before it.
 */
package net.belsalio.xrcanteen.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.update.UpdateAppHttpUtil;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * 版本升级：向 common/get_app_version 查询新版本，有新版本时确认后下载安装包
 */
public class VersionUpgradeActivity extends BaseActivity {
    QMUITopBarLayout mTopBar;
    TextView tv_version;
    TextView tv_update_info;

    /**
     * Set in initWidget before the check button can be pressed, so checkUpdate always sends a
     * value.
     */
    private String version;

    public static void show(Context context) {
        context.startActivity(new Intent(context, VersionUpgradeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_upgrade;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar = findViewById(R.id.topbar);
        tv_version = findViewById(R.id.tv_version);
        tv_update_info = findViewById(R.id.tv_update_info);
        findViewById(R.id.btn_check_update).setOnClickListener(v -> checkUpdate());
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle("版本升级");
        try {
            // versionName can be null when the package declares none; a failed lookup leaves
            // version null as well.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to "1.0" in both cases, so the request never carries a null version.
        if (version == null) {
            version = "1.0";
        }
        tv_version.setText("当前版本：" + version);
    }

    void checkUpdate() {
        Map<String, String> params = new HashMap<>();
        params.put("app_type", "1");
        params.put("version", version);
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl("common/get_app_version")
                .setPost(true)
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        ResultBean<UpdateAppBean> bean = AppOperator.createGson().fromJson(json,
                                new TypeToken<ResultBean<UpdateAppBean>>() {
                                }.getType());
                        // Returns the inner update bean only for an ok reply. A non-ok reply, or a
                        // null parse from an empty body, returns null.
                        return bean != null && bean.isOk() ? bean.getResult() : null;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager manager) {
                        tv_update_info.setText(String.format("发现新版本 %s\n%s", updateApp.getNewVersion(), updateApp.getUpdateLog()));
                        // The download starts only when the user confirms, and it uses the manager
                        // handed to this callback.
                        DialogHelper.getConfirmDialog(mContext, "是否升级到 " + updateApp.getNewVersion() + "？", dialog -> download(manager)).show();
                    }

                    @Override
                    protected void noNewApp(String error) {
                        // The error text is not shown, so every call here reads as up to date.
                        tv_update_info.setText("已是最新版本");
                    }
                });
    }

    private void download(UpdateAppManager manager) {
        manager.download(new UpdateAppManager.DownloadCallback() {
            @Override
            public void onStart() {
                tv_update_info.setText("正在下载...");
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                // Treats progress as a fraction: 0.425 becomes (int) 42.5 = 42, shown as "正在下载
                // 42%". The %% prints a literal percent sign.
                tv_update_info.setText(String.format("正在下载 %d%%", (int) (progress * 100)));
            }

            @Override
            public void onFinish(File file) {
                tv_update_info.setText("下载完成：" + file.getName());
            }

            @Override
            public void onError(String msg) {
                tv_update_info.setText("下载失败：" + msg);
            }
        });
    }
}
