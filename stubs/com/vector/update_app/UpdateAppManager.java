// Stand-in for UpdateAppManager (com.vector.update_app), which no registry serves:
// checks for a new version by asking the app's HttpManager for the update url, hands the answer
// to the UpdateCallback, and downloads the new apk through the HttpManager.
package com.vector.update_app;

import android.app.Activity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private final String targetPath;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params;
        File folder = builder.activity.getExternalCacheDir();
        targetPath = builder.targetPath != null ? builder.targetPath
                : (folder != null ? folder : builder.activity.getCacheDir()).getAbsolutePath();
    }

    /** Asks the server through the HttpManager; a parsed answer with update set goes to hasNewApp, else noNewApp. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (RuntimeException e) {
                    callback.noNewApp(String.valueOf(e.getMessage()));
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /** Downloads the apk that checkNewApp found into the target folder, named as in its url. */
    public void download(final DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        httpManager.download(url, targetPath, url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                callback.onFinish(file);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void onFinish(File file);

        void onError(String msg);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private String targetPath;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** POST with the params instead of GET. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** The folder the apk is saved in; the activity's cache folder if not set. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
