package net.belsalio.xrcanteen.app.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.adapter.ChatMessageAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * Fragment showing a vertical list of chat messages through ChatMessageAdapter.
 */
public class ChatFragment extends BaseFragment {

    @BindView(R.id.recycler_message_chat)
    RecyclerView recyclerMessageChat;
    @BindView(R.id.refresh_message_chat)
    RecyclerRefreshLayout refreshMessageChat;

    private ChatMessageAdapter adapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        getLayoutAdapter();
    }

    /**
     * recyclerMessageChat is used here, so its view binding must be in place before initWidget
     * reaches this call.
     */
    private void getLayoutAdapter() {
        adapter = new ChatMessageAdapter(getContext());

        LinearLayoutManager mngr = new LinearLayoutManager(getContext());
        mngr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessageChat.setLayoutManager(mngr);

        recyclerMessageChat.setAdapter(adapter);
    }

    /**
     * Only defers to the base class. The adapter stays as it was built here.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }


}
