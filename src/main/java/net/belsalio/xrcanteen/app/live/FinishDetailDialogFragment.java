/*
 * Shows a summary dialog after a live session ends. It fills the time text at once from the "time"
 * argument, then calls LiveApi.FinishLive with the "id" argument. On success it fills the member,
 * like and attention counts from the reply. The cancel button is the only way out; it dismisses
 * the dialog and finishes the hosting activity.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.FinishDataModel;
import net.belsalio.xrcanteen.app.live.http.LiveApi;

public class FinishDetailDialogFragment extends DialogFragment {
    public static final String TAG = FinishDetailDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog_001);
        mDetailDialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses and outside taps cannot close the dialog, so leaving always goes through
        // btnCancel and closes the host too.
        mDetailDialog.setCancelable(false);
        TextView btnCancel = mDetailDialog.findViewById(R.id.anchor_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                // Finishing the host ends the screen the dialog was shown over, not just the
                // dialog.
                getActivity().finish();
            }
        });
        TextView time = mDetailDialog.findViewById(R.id.tv_time);
        TextView num = mDetailDialog.findViewById(R.id.num);
        TextView zan_num = mDetailDialog.findViewById(R.id.zan_num);
        TextView fans = mDetailDialog.findViewById(R.id.fans);
        time.setText(getArguments().getString("time"));
        LiveApi.FinishLive(getArguments().getInt("id"), new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure is only logged; the three count views keep whatever text the layout
                // gives them.
                Log.e(TAG, "onFailure: --------" + getArguments().getInt("id"));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e(TAG, "onSuccess: -----------" + responseString);
                FinishDataModel model = new Gson().fromJson(responseString, FinishDataModel.class);
                // Appending "" turns the number into text; passing a bare int to setText would be
                // read as a string resource id.
                num.setText(model.getResult().getMember_num() + "");
                zan_num.setText(model.getResult().getLike_num() + "");
                fans.setText(model.getResult().getAttention_num() + "");
            }
        });


        return mDetailDialog;
    }

}
