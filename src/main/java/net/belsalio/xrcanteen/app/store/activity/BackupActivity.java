/*
 * Lists the shop's member-card backups in a paged list and creates new backups on demand. Pressing
 * the backup button shows a progress dialog and asks the server to back up the shop. A successful
 * reply carries a file URL, which, after a storage-permission check, is downloaded on a background
 * thread and written to a file. callSaveStatus then closes the progress dialog and reports the
 * result on the UI thread, refreshing the list on success. The dialog field is shared by every
 * step of this chain, and each step that ends the run dismisses it.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.store.adapter.BackupAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.BackupBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.FileUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BackupActivity extends BaseRecyclerNoTitleViewActivity<BackupBean>
        implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed with the storage permission request.
     */
    private static final int PERMISSION_ID = 1;

    /**
     * Progress dialog created anew for each backup run and dismissed by whichever step ends that
     * run.
     */
    private MyProgressDialog dialog;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.qb_backup)
    QMUIRoundButton qb_backup;

    /**
     * 初始化部件
     */
    @Override
    protected void initWidget() {
        super.initWidget();
    }

    /**
     * 设置返回数据的类型(list数据), 由类的基类type生成对象method
     * <p>
     * return new TypeToken<ResultBean<PageBean<XXX>>>() {
     * }.getType();
     *
     * @return 返回ResultBeanType
     */
    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<BackupBean>>>() {
        }.getType();
    }

    /**
     * 设置适配器, 由适配器的基类method生成对象
     * <p>
     * return XXXX
     *
     * @return 返回该类的适配器
     */
    @Override
    protected BaseRecyclerAdapter<BackupBean> getRecyclerAdapter() {
        return new BackupAdapter(this, 2);
    }

    /**
     * 请求数据
     */
    @Override
    protected void requestData() {
        /**
         * 获取会员列表
         * @param shop id
         */
        XRCanteenApi.getBackupsMemberCard(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    public static void show(Context context){
        context.startActivity(new Intent(context, BackupActivity.class));
    }

    @Override
    protected void setListData(ResultBean<PageBean<BackupBean>> responseList) {
        // A page counts as "empty" when it has no items or is the last page; a last page that has
        // items still gets added, but it ends further loading.
        boolean isEmpty = false;
        if (responseList != null && responseList.getResult() != null) {
            PageBean<BackupBean> pageList = responseList.getResult();
            //更新数据
            List<BackupBean> list = pageList.getItems();
            // Example: a reply with 10 items and is_last_page 0 stores next_page and keeps
            // load-more on. The same reply with is_last_page 1 adds the 10 items, keeps the old
            // next page and turns load-more off.
            isEmpty = list == null || list.size() == 0 || pageList.getIs_last_page() == 1;

            if (!isEmpty) {
                mBean.setNext_page(pageList.getNext_page());
            }
            // A refresh replaces everything shown, resets mBean's items and previous page,
            // re-enables loading more and jumps back to the top.
            if (mIsRefresh){
                mAdapter.clear();
                mAdapter.addAll(list);
                mBean.setItems(list);
                mBean.setPre_page(pageList.getPre_page());
                mRefreshLayout.setCanLoadMore(true);
                mRecyclerView.scrollToPosition(0);
            } else {
                mAdapter.addAll(list);
            }
            if (isEmpty) {
                mAdapter.setState(1, true);
                mRefreshLayout.setCanLoadMore(false);
            }
        }
        // The list is made visible only once it holds at least one item; with nothing loaded, its
        // visibility is left as it was.
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.tv_title, R.id.iv_back, R.id.qb_backup})
    public void onClick(View view) {
        // Both the title and the back icon close the screen; the backup button starts a new
        // backup.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.qb_backup:
                backup();
                break;
        }
    }

    private void backup(){
        dialog = DialogHelper.getProgressDialog(mContext, "正在备份...");
        dialog.show();
        XRCanteenApi.backup(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // A reply that parses to null falls into the failure branch below.
                Gson gson = AppOperator.createGson();
                ResultBean<String> result = gson.fromJson(s, new TypeToken<ResultBean<String>>() {
                }.getType());
                // A reply saying login is needed ends the run and sends the user to sign in
                // instead of downloading.
                if (result != null && result.isLogin()){
                    dialog.dismiss();
                    UIHelper.showSigninActivity(mContext);
                }
                else if (result != null && result.isSuccess() && result.getResult() != null){
                    // Only a successful reply with a non-null URL goes on to the download; the
                    // dialog stays open until saving finishes.
                    download(result.getResult());
                } else {
                    dialog.dismiss();
                    Toast.makeText(BackupActivity.this, "备份失败，请检查店铺的会员信息！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // On a network failure the dialog is closed with no message shown.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_backup;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown on every denial; if the permission was permanently denied, the user is also taken
        // to the app settings screen.
        Toast.makeText(this, R.string.gallery_save_file_not_have_external_storage_permission, Toast.LENGTH_SHORT).show();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 跳转到应用设置界面
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void download(String url) {
        // 构建请求所有权限的数组
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // 判断是否已经拥有对应的权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            // With the permission already held, the file is saved right away; otherwise the dialog
            // is closed and the permission is requested.
            saveToFile(url);
        } else {
            dialog.dismiss();
            // 请求权限
            EasyPermissions.requestPermissions(this, "请授予保存文件权限", PERMISSION_ID, perms);
        }

    }

    private void saveToFile(String strUrl){
        // 检查是否安装外部存储
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage, nothing is downloaded.
            dialog.dismiss();
            Toast.makeText(this, R.string.gallery_save_file_not_have_external_storage, Toast.LENGTH_SHORT).show();
            return;
        }

        // Network and file work run off the UI thread; results come back through callSaveStatus.
        AppOperator.runOnThread(() -> {
            try {
                URL url = new URL(strUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                //设置超时间为5秒
                conn.setReadTimeout(5 * 1000);
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestProperty("Charset", "UTF-8");
                //设置本次http请求所使用的网络请求方法
                conn.setRequestMethod("GET");
                FileUtils fileUtils = new FileUtils();
                // Any status other than 200 counts as a failure, and no file is created.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                    InputStream inputStream = conn.getInputStream();
                    File file = null;
                    FileOutputStream out = null;
                    try {
                        if (inputStream != null) {
                            // The file is created from the download URL via FileUtils, then filled
                            // in 1024-byte chunks until read returns -1.
                            file = fileUtils.createFile(strUrl);
                            out = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                    } finally {
                        // Streams and the connection are closed even when copying throws; the
                        // exception then reaches the outer catch and is reported as a failure.
                        if (out != null) {
                            out.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        conn.disconnect();
                    }

                    // file stays null only when the connection gave no input stream.
                    if (file != null) {
                        callSaveStatus(true, file.getPath());
                    } else {
                        callSaveStatus(false, "");
                    }
                } else {
                    callSaveStatus(false, "");
                }

            } catch (Exception e) {
                // Any exception, from a bad URL to a write error, becomes a failure report.
                e.printStackTrace();
                callSaveStatus(false, "");
            }
        });
    }


    /**
     * Called from the background thread; success and failure are both shown on the UI thread.
     */
    private void callSaveStatus(final boolean success, final String path) {
        dialog.dismiss();
        runOnUiThread(() -> {
            if (success) {
                // Activity 已销毁时不显示对话框
                if (isDestroyed()) {
                    return;
                }
                String info = "保存成功,路径为:" + path;
                // Refreshes the list before showing the saved path in a message dialog.
                onRefreshing();
                DialogHelper.getMessageDialog(BackupActivity.this, info).show();
            } else {
                Toast.makeText(BackupActivity.this, R.string.gallery_save_file_failed, Toast.LENGTH_SHORT).show();
            }

        });
    }
}
