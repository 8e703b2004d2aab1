/*
 * Builds a bottom dialog holding a list and an empty notice, then asks LiveApi.getServiceList for
 * the shop's services. The dialog is returned at once. The list is filled later, and only when the
 * reply has status 1. A network failure shows a toast and leaves the list as it started.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.adapter.ServiceAdapter;
import net.belsalio.xrcanteen.app.live.bean.ServiceListModel;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * The store's services shown in the live, with price and bookings.
 */
public class ServiceDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = DialogHelper.getBottomDialog(getActivity(), R.layout.dialog_live_service);
        RecyclerView list = dialog.findViewById(R.id.service_list);
        final TextView empty = dialog.findViewById(R.id.tv_no_service);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with null data, so the dialog can open before the reply arrives.
        // replaceData below supplies the rows.
        final ServiceAdapter adapter = new ServiceAdapter(R.layout.item_live_service, null);
        list.setAdapter(adapter);
        LiveApi.getServiceList(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ServiceListModel model = new Gson().fromJson(responseString, ServiceListModel.class);
                // Any status other than 1 leaves the list untouched and shows no message.
                if (model.getStatus() == 1) {
                    adapter.replaceData(model.getResult().getList());
                    // The notice follows the returned list: it is shown for zero services and
                    // hidden otherwise.
                    empty.setVisibility(model.getResult().getList().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
        return dialog;
    }
}
