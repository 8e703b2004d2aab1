/*
 * Message list screen with three type tabs; the selected type, 1 to 3, lives in the type field and
 * drives both the tab highlight and the request. Each resume, tab tap or successful read-all calls
 * load. load highlights the tab, fetches page "1" for the shop and type, and installs a fresh
 * MessageOrderAdapter built with that type and the role from the arguments. It then shows the
 * empty view when there are no items and pushes the total unread count to the nav bar on
 * BossMainActivity.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.adapter.MessageOrderAdapter;
import net.belsalio.xrcanteen.app.message.bean.MessageCountBean;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 消息页：按类型（1 订单，2 互动，3 通知）列出消息，点一条由 MessageOrderAdapter 打开对应页面并标为已读；
 * 未读总数显示在底部导航上
 */
public class TheerMessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Index i holds the view for message type i + 1, so the order must match the type numbers.
     */
    private static final int[] TYPE_VIEWS = {R.id.tv_message_type1, R.id.tv_message_type2, R.id.tv_message_type3};

    private View root;
    private RecyclerView recycler;
    private TextView empty;
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theer_message;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        this.root = root;
        recycler = root.findViewById(R.id.recycler_message);
        empty = root.findViewById(R.id.tv_message_empty);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        for (int id : TYPE_VIEWS) {
            root.findViewById(id).setOnClickListener(this);
        }
        root.findViewById(R.id.tv_message_read_all).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list and badge refresh each time the fragment comes back
        // into view.
        load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_message_read_all) {
            // Marks every message of the current type as read, then reloads; a failed request is
            // ignored.
            MessageApi.readAllMsg(String.valueOf(type), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    load();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
            return;
        }
        for (int i = 0; i < TYPE_VIEWS.length; i++) {
            if (TYPE_VIEWS[i] == v.getId()) {
                // Maps the tapped view back to its type, e.g. the third view gives type 3; an
                // unmatched id keeps the current type.
                type = i + 1;
            }
        }
        load();
    }

    private void load() {
        for (int i = 0; i < TYPE_VIEWS.length; i++) {
            root.findViewById(TYPE_VIEWS[i]).setSelected(type == i + 1);
        }
        // Captured so that a reply arriving after the user has switched tabs can be recognised and
        // dropped.
        final int shownType = type;
        MessageApi.getMessageList(AccountHelper.getShopId(), type, "1", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<PageBean<TheerMessageBean>> result = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<TheerMessageBean>>>() {
                        }.getType());
                // Drops the reply when parsing gives null, when the fragment is detached, or when
                // the tab has changed since the request.
                if (result == null || getContext() == null || shownType != type) {
                    return;
                }
                if (result.isLogin()) {
                    UIHelper.showSigninActivity(getContext());
                    return;
                }
                PageBean<TheerMessageBean> page = result.getResult();
                // A missing page or item list becomes an empty list, so the empty view shows.
                List<TheerMessageBean> items = page == null || page.getItems() == null ? new ArrayList<>() : page.getItems();
                MessageOrderAdapter adapter = new MessageOrderAdapter(getContext(), type, roleState());
                adapter.setListBean(items);
                recycler.setAdapter(adapter);
                empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                MessageCountBean count = page == null ? null : page.getMessage_count();
                // The static nav bar is checked for null before use; the badge is left as it was
                // when the page carries no count.
                if (count != null && BossMainActivity.mNavBar != null) {
                    BossMainActivity.mNavBar.showNotify(count.getTotal_count());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    private RoleState roleState() {
        // When the arguments or the role are missing, BOSS is used; the cast assumes any stored
        // value is a RoleState.
        RoleState role = getArguments() == null ? null : (RoleState) getArguments().getSerializable("role");
        return role == null ? RoleState.BOSS : role;
    }
}
