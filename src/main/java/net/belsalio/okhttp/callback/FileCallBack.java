package net.belsalio.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.belsalio.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a response body as the file destFileName in the folder destFileDir, telling
 * inProgress as it goes and onResponse with the file at the end.
 */
public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the calling thread before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** progress runs from 0 to 1 of total bytes (0 while the size is unknown). */
    public abstract void inProgress(float progress, long total, int id);

    /** response is null when no answer came. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(File file, int id);

    /** The text to show for a failed download. */
    public String validateError(Exception e, Response response) {
        if (e != null && e.getMessage() != null) {
            return e.getMessage();
        }
        return response != null ? "HTTP " + response.code() : String.valueOf(e);
    }

    /** Writes the body to the file; runs on OkHttp's thread. */
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[2048];
        long sum = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sum += read;
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                OkHttpUtils.getInstance().runOnUiThread(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
