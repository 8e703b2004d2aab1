/*
 * Shows a vertical RecyclerView backed by a MessageChatAdapter, built once when the widget is
 * initialized. initData adds nothing beyond the base class, and no code in this class passes items
 * to the adapter.
 */
package net.belsalio.xrcanteen.app.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.adapter.MessageChatAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MessageCenterFragment extends BaseFragment {

    @BindView(R.id.recycler_message_chat)
    RecyclerView recyclerMessageChat;
    @BindView(R.id.refresh_message_chat)
    RecyclerRefreshLayout refreshMessageChat;
    /**
     * Created in getLayoutAdapter during initWidget, so any code that fills it must run after
     * that.
     */
    private MessageChatAdapter adapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        getLayoutAdapter();
    }

    /**
     * Builds the adapter from the fragment's context and attaches it with a vertical
     * LinearLayoutManager; it returns nothing.
     */
    private void getLayoutAdapter() {
        adapter = new MessageChatAdapter(getContext());

        LinearLayoutManager mngr = new LinearLayoutManager(getContext());
        mngr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessageChat.setLayoutManager(mngr);

        recyclerMessageChat.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }

}
