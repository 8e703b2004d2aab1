/*
 * Lists conversations by building a vertical RecyclerView with a ChatMessageAdapter once in
 * initWidget and refilling that adapter from the network on every onResume. Each resume asks
 * MessageApi for type 4 messages of the current shop id, page "1", and parses the reply with Gson
 * into ResultBean<PageBean<TheerMessageBean>>. A reply that flags login opens the sign-in screen
 * and leaves the list alone; a successful reply replaces the adapter's whole list and redraws it.
 * The adapter has to exist before a reply comes back, because the callback uses it without a
 * check.
 */
package net.belsalio.xrcanteen.app.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.adapter.ChatMessageAdapter;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * Fragment showing the user's conversations (message type 4, one row per other party) through
 * ChatMessageAdapter; a row opens the conversation.
 */
public class ChatFragment extends BaseFragment {

    @BindView(R.id.recycler_message_chat)
    RecyclerView recyclerMessageChat;
    @BindView(R.id.refresh_message_chat)
    RecyclerRefreshLayout refreshMessageChat;

    /**
     * Created once in getLayoutAdapter and reused for every reload, so each response replaces its
     * rows rather than adding a new adapter.
     */
    private ChatMessageAdapter adapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        getLayoutAdapter();
    }

    /**
     * Creates the adapter from the fragment's context and attaches it to the RecyclerView with a
     * vertical LinearLayoutManager; it returns nothing.
     */
    private void getLayoutAdapter() {
        adapter = new ChatMessageAdapter(getContext());

        LinearLayoutManager mngr = new LinearLayoutManager(getContext());
        mngr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessageChat.setLayoutManager(mngr);

        recyclerMessageChat.setAdapter(adapter);
    }

    /**
     * Reloads the first page each time the page shows, so a conversation just read or answered
     * shows its last message.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only page "1" is requested, so each resume shows just the first page and drops whatever
        // rows were listed before.
        MessageApi.getMessageList(AccountHelper.getShopId(), 4, "1", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<TheerMessageBean>> result = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<TheerMessageBean>>>() {
                        }.getType());
                // The login check comes first, so a reply that both asks for login and reports
                // success still leaves the list untouched.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(getContext());
                } else if (result != null && result.isSuccess() && result.getResult() != null) {
                    // The whole list is swapped and notifyDataSetChanged redraws every row, since
                    // no per-item difference is computed.
                    adapter.setListBean(result.getResult().getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }


}
