/*
 * Third wizard step. It picks an avatar through TakePhotoActivity, decodes it off the main thread,
 * re-encodes it as JPEG and uploads it, then stores the returned image value in the parent as
 * profile_token. The chain runs from onActivityResult to MyTask, to uploadFile, to
 * MyBaseTaskForFile. One shared progress dialog is created at the start and dismissed by whichever
 * task ends the chain. Next is refused until a token is stored.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.task.BaseTaskForFile;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.SingleImageUpload;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * 第三步：上传头像
 */
public class StepBarberThreeFragment extends SmartFragment {
    private StepBarberFragment parent;
    SingleImageUpload upload_btn;
    /**
     * Created in onActivityResult and dismissed by MyTask on decode failure or by the upload task
     * when it completes, so it must exist before either task finishes.
     */
    MyProgressDialog dialog;

    public void setParent(StepBarberFragment parent) {
        this.parent = parent;
    }

    public static StepBarberThreeFragment newInstance() {
        Bundle args = new Bundle();
        StepBarberThreeFragment fragment = new StepBarberThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_barber_step_three, null);
    }

    @Override
    public void initList() {
        super.initList();
        num = 2;
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // profile_token is set only after a successful upload, so this blocks Next until
                // the server has accepted an image.
                if (TextUtils.isEmpty(parent.getProfile_token())) {
                    Toast.makeText(getContext(), "您还未上传头像", Toast.LENGTH_SHORT).show();
                } else {
                    parent.show(num + 1);
                }
            }
        });
        findViewById(R.id.btn_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.show(num - 1);
            }
        });
        upload_btn = (SingleImageUpload) findViewById(R.id.upload_btn);
        upload_btn.setOnClickListener(view -> startActivityForResult(new Intent(getContext(), TakePhotoActivity.class), 1001));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying data is handled, whatever its request or result code. With no data
        // the step stays as it was.
        if (data == null) {
            return;
        }
        if (data != null) {
            Uri uri = data.getData();
            upload_btn.setImage(uri.getPath());
            // The local Uri is stored now so step four can preview it, even before the upload
            // finishes.
            parent.setProfile(uri);
            dialog = DialogHelper.getProgressDialog(getContext(), "正在上传...");
            dialog.show();
            new MyTask(StepBarberThreeFragment.this)
                    .execute(data.getData());
        }
    }

    /**
     * Tries once, then retries null results up to 5 times 200 ms apart, adding about one second at
     * most. An exception ends all tries and returns whatever bm held. It sleeps, so it must run
     * off the main thread, as MyTask does.
     */
    public Bitmap getBitmapFromUri(Uri uri, Context context) {
        Bitmap bm = null;
        try {
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            if (bm == null) {
                int i = 0;
                // 最多重试5次
                while (bm == null && i < 5) {
                    Thread.sleep(200);
                    try {
                        bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    } finally {
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }

    public void uploadFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 encodes at full JPEG quality, and the whole byte array is held in memory for
        // the upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        new MyBaseTaskForFile(this, false, baos.toByteArray()).exec();
    }

    private static class MyBaseTaskForFile extends BaseTaskForFile {
        /**
         * Weak so a pending upload does not keep a removed fragment alive.
         */
        private WeakReference<StepBarberThreeFragment> fragmentReference;

        public MyBaseTaskForFile(StepBarberThreeFragment fragment, boolean isBar, byte[] data) {
            super(fragment.getActivity(), isBar, data);
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void onPre() {
            super.onPre();
            StepBarberThreeFragment fragment = fragmentReference.get();
            if (fragment != null && fragment.isRemoving()) {
            }
        }

        @Override
        public String getServerUrl() {
            return ApiHttpClient.getUrl("https://api.example/uploadImg");
        }

        @Override
        public HashMap<String, String> getParams() {
            // No extra form fields are sent with the image bytes.
            return new HashMap<String, String>();
        }


        /**
         * Results are ignored if the fragment is gone or being removed. On success the image value
         * from the server's result becomes the token that unlocks Next; either way the dialog is
         * closed.
         */
        public void onPost(boolean isSuccess, ResultBean<PictureBean> uploadPictureBean, String msg) {
            final StepBarberThreeFragment fragment = fragmentReference.get();
            if (fragment != null && !fragment.isRemoving()) {
                if (isSuccess) {
                    fragment.parent.setProfile_token(uploadPictureBean.getResult().getImage());
                    fragment.dialog.dismiss();
                    AppContext.showToastShort("上传成功");
                } else {
                    fragment.dialog.dismiss();
                    AppContext.showToastShort(msg);
                }
            }
        }
    }

    /**
     * Decodes the chosen Uri into a Bitmap on a background thread, then hands it to uploadFile on
     * the main thread.
     */
    private static class MyTask extends AsyncTask<Uri, String, Bitmap> {
        private WeakReference<StepBarberThreeFragment> fragmentReference;

        MyTask(StepBarberThreeFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            StepBarberThreeFragment fragment = fragmentReference.get();
            // Skips decoding when the fragment has been collected or is being removed;
            // onPostExecute then returns early too.
            if (fragment == null || fragment.isRemoving()) return null;
            return fragment.getBitmapFromUri(params[0], fragment.getActivity());
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            StepBarberThreeFragment fragment = fragmentReference.get();
            if (fragment == null || fragment.isRemoving()) return;
            // A null bitmap ends the chain here, so the dialog is closed and no upload starts.
            if (result == null) {
                fragment.dialog.dismiss();
                AppContext.showToastShort("无法获取头像");
            } else {
                fragment.uploadFile(result);
            }
        }
    }
}
