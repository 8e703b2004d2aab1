/*
 * Application entry point: after AppContext stores the instance, it starts the account store, the
 * HTTP clients, Fresco, OSS uploads and the file downloader, then push for a logged-in user.
 */
package net.belsalio.xrcanteen;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.http.GHttpManager;
import net.belsalio.xrcanteen.http.HttpManagerConfig;
import net.belsalio.xrcanteen.http.OkHttpStack;
import net.belsalio.xrcanteen.jpush.NoticeManager;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.task.GHttp;
import net.belsalio.xrcanteen.utils.GImageConfig;

import okhttp3.OkHttpClient;

/**
 * 应用入口：初始化账户、网络、图片、上传和推送
 */
public class XRApplication extends AppContext {

    /**
     * Both static fields hold this same application object.
     */
    public static Context application;
    private static XRApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        // Accounts are set up first because isLogin and getUserId are read at the end of this
        // method.
        AccountHelper.init(this);
        ApiHttpClient.setHttpClient(new ApiHttpClient.Client(), this);
        // One OkHttpClient from GHttpManager serves both GHttp and Fresco's image pipeline.
        OkHttpClient client = GHttpManager.getInstance().init(this, HttpManagerConfig.newBuilder().build());
        GHttp.getInstance().initGHttp(OkHttpStack.getInstance(client));
        Fresco.initialize(this, GImageConfig.getImagePipelineConfig(this, client));
        OSSManager.init(this);
        FileDownloader.setup(this);
        // Push registers only with a logged-in user's ID; a user who is not logged in gets none
        // here.
        if (AccountHelper.isLogin()) {
            NoticeManager.init(this, AccountHelper.getUserId());
        }
    }

    public static XRApplication getInstance() {
        return instance;
    }

    /**
     * 图标字体在assets中的路径
     */
    public String getIconTypeFace() {
        // Asset path of the icon font, in the form SwitchView.setTypeface expects.
        return "iconfont.ttf";
    }
}
