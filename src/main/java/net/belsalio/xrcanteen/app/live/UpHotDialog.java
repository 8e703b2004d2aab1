/*
 * A bottom dialog whose button sends the live id from the fragment arguments to LiveApi.upHot,
 * then reads the JSON reply into BmsgStatusBean. Status 1 shows a short confirmation toast and
 * closes the dialog. Any other status shows the server's message and leaves the dialog open. A
 * failed request shows a network-error toast.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.bean.BmsgStatusBean;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * Puts the live (argument "id") among the hot lives.
 */
public class UpHotDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = DialogHelper.getBottomDialog(getActivity(), R.layout.dialog_live_up_hot);
        dialog.findViewById(R.id.up_hot_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller must set the "id" argument before showing the dialog; Bundle.getInt
                // answers 0 when the key is absent.
                LiveApi.upHot(getArguments().getInt("id"), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        BmsgStatusBean bean = new Gson().fromJson(responseString, BmsgStatusBean.class);
                        // Only status 1 counts as success; on any other status the dialog stays
                        // open, so the button can be pressed again.
                        if (bean.getStatus() == 1) {
                            Toast.makeText(getActivity(), "已上热门", Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return dialog;
    }
}
