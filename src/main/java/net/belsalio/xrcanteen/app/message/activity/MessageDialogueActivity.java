/*
 * Chat screen between two users. show packs the ids, avatar and name into the Intent, and
 * initBundle reads them back. getDate loads pages of the conversation into a reversed list in
 * which item 0 sits at the bottom. Pull-to-refresh appends older pages, while the send button
 * either posts the typed text through getDateUrl or reloads the first page, depending on whether
 * the soft keyboard is showing. readMsg marks the conversation as read, and its response is
 * ignored. isRefreshing and mBean decide, between getDate and its handler, whether a response
 * replaces the list or extends it, and which cursor is sent.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.SoftKeyBoardListener;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.adapter.MessageDialogusAdapter;
import net.belsalio.xrcanteen.app.message.bean.MessageDialogusListBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class MessageDialogueActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_message_name)
    TextView tvMessageName;
    @BindView(R.id.img_error_layout)
    ImageView imgErrorLayout;
    @BindView(R.id.recy_message_dialogue)
    RecyclerView recyMessageDialogue;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.iv_expression)
    ImageView ivExpression;
    @BindView(R.id.et_send_message)
    EditText etSendMessage;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    private LinearLayoutManager linearLayoutManager;
    private MessageDialogusAdapter dialogusAdapter;
    /**
     * Tracks whether the soft keyboard is showing; the send button uses it to choose between
     * sending and reloading.
     */
    private boolean ty = false;
    /**
     * True means the next getDate response replaces the list; pull-to-refresh sets it to false to
     * append an older page.
     */
    private boolean isRefreshing = true;
    /**
     * The "" defaults are overwritten with null whenever initBundle receives a bundle that lacks
     * the key, because Bundle.getString returns null for missing keys.
     */
    private String message_log_id, link_id, face = "", name_id = "", name = "";
    private PageBean<MessageDialogusListBean> mBean;

    /**
     * The extra keys written here must match the keys read in initBundle.
     */
    public static void show(Context mContext, String messageLogId, String id, String face, String nameId, String name) {

        Intent intent = new Intent(mContext, MessageDialogueActivity.class);
        intent.putExtra("message_log_id", messageLogId);
        intent.putExtra("link_id", id);
        intent.putExtra("face", face);
        intent.putExtra("name_id", nameId);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            message_log_id = bundle.getString("message_log_id");
            link_id = bundle.getString("link_id");
            face = bundle.getString("face");
            name_id = bundle.getString("name_id");
            name = bundle.getString("name");
        }

        // The fields are filled in before the superclass result is returned, so they are set
        // before initWidget and initData use them.
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_dialogue;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        getLayoutAdapter();
    }

    private void getLayoutAdapter() {
        dialogusAdapter = new MessageDialogusAdapter(MessageDialogueActivity.this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With stack-from-end and a reversed layout, position 0 is drawn at the bottom, so the
        // newest message at index 0 appears lowest and appended older items stack above it.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyMessageDialogue.setLayoutManager(linearLayoutManager);
        recyMessageDialogue.setAdapter(dialogusAdapter);
    }

    //消息变成已读
    private void readMsg() {
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable e) {
            }
        };
        // Sent with the log id from the Intent; every callback is empty, so success and failure
        // look the same to the user.
        MessageApi.readMsg(message_log_id, handler);
    }

    @Override
    protected void initData() {
        super.initData();
        readMsg();
        getDate();
        SoftKeyBoardListener.setListener(MessageDialogueActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The keyboard listener switches the button label and the ty flag together, so the
                // label always shows what a tap will do.
                ty = true;
                btnSendMessage.setText("发送");
            }

            @Override
            public void keyBoardHide(int height) {
                ty = false;
                btnSendMessage.setText("刷新接收");
            }
        });

        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                // On this screen pull-to-refresh loads the next, older page and appends it; with
                // no next page the spinner is stopped by hand, because no request will reach
                // onFinish.
                if (mBean != null && mBean.getNext_page() != null) {
                    //继续加载
                    isRefreshing = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                    refreshLayout.onComplete();
                }
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrollToBottom() {
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });
        etSendMessage.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<PageBean<MessageDialogusListBean>>>() {
                }.getType();
                ResultBean<PageBean<MessageDialogusListBean>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    if (resultBean.getResult().getItems().size() > 0) {
                        imgErrorLayout.setVisibility(View.GONE);
                    }
                    mBean = (resultBean.getResult());
                    if (isRefreshing) {
                        // The peer's name is written to the title only on a full refresh.
                        tvMessageName.setText(name);
                        List<MessageDialogusListBean> bean = resultBean.getResult().getItems();
                        // face and name_id are passed to the adapter together with the items.
                        dialogusAdapter.setList(bean,face,name_id);
                        dialogusAdapter.notifyDataSetChanged();
                        // Scrolls to position 0, which is the newest message at the bottom.
                        MoveToPosition(linearLayoutManager, recyMessageDialogue, 0);
                    } else {
                        if (resultBean != null) {
                            PageBean<MessageDialogusListBean> bean = resultBean.getResult();
                            if (bean != null) {
                                List<MessageDialogusListBean> messageDialogue = bean.getItems();
                                dialogusAdapter.addAll(messageDialogue);
                                // After older items are appended, the list scrolls to the position
                                // just past the last visible one, moving the view one item toward
                                // the older messages.
                                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                MoveToPosition(linearLayoutManager, recyMessageDialogue, lastVisibleItem + 1);
                            }
                        }
                        // Returns to replace mode after the append so that the reload button
                        // fetches the first page.
                        isRefreshing = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        };
        // name_id is sent as the sender and link_id as the receiver, both taken from the Intent.
        String from_userid = name_id;
        String to_userid = link_id;
        // A null cursor asks for the first page; when appending, mBean's next_page is used, and
        // onRefreshing has already checked that it exists.
        String next_page = isRefreshing ? null : mBean.getNext_page();

        MessageApi.getChatByMembers(from_userid, to_userid, next_page, responseHandler);
    }

    /**
     * 滑动(跳转)到指定item
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // For targets outside the visible range scrollToPosition is used; for a visible target its
        // child's top offset is scrolled by. For example, with first 3, last 8 and n 5, child 2's
        // top is used, moving item 5 to the list edge.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_send_message, R.id.iv_back, R.id.iv_expression, R.id.tv_message_name})
    public void onViewClicked(View view) {
        // Accepts a click only if more than MIN_CLICK_TIME milliseconds have passed since the last
        // accepted click; lastTime is static on forbidClickListener, so the limit is shared with
        // any other code that updates it.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.tv_message_name:
                    finish();
                    break;
                case R.id.btn_send_message:
                    // With the keyboard up the text is sent; otherwise the button reloads the
                    // conversation from the first page.
                    if (ty) {
                        String et_name = etSendMessage.getText().toString().trim();
                        getDateUrl(et_name);
                    } else {
                        isRefreshing = true;
                        getDate();
                    }
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_expression:
                    // Opens the soft input, then 300 ms later toggles it on a timer thread; the
                    // timer cancels itself after that one run.
                    InputHelper.showSoftInput(etSendMessage);
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) etSendMessage.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            timer.cancel();
                        }
                    }, 300);
                    break;
            }
        }
    }

    private void getDateUrl(final String et_name) {
        // Text that is empty after trimming triggers only a hint toast, and no request is sent.
        if (TextUtils.isEmpty(et_name)) {
            SimplexToast.show(this, "请输入内容");
            return;
        }
        // The field is cleared and the keyboard hidden before the request; the text is put back
        // if sending fails.
        etSendMessage.setText("");
        InputHelper.hideSoftInput(etSendMessage);
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<MessageDialogusListBean>>() {
                }.getType();
                ResultBean<MessageDialogusListBean> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    MessageDialogusListBean dialogue = resultBean.getResult();
                    // The sent message becomes item 0, which is drawn at the bottom of the
                    // reversed list, and the list then scrolls to it.
                    dialogusAdapter.addFirst(dialogue);
                    dialogusAdapter.notifyDataSetChanged();
                    MoveToPosition(linearLayoutManager, recyMessageDialogue, 0);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Restores the text that was cleared before the request, so the user can send it
                // again.
                etSendMessage.setText(et_name);
                SimplexToast.show(MessageDialogueActivity.this, "发送失败");
            }
        };
        String from_userid = name_id;
        String message = et_name;
        String to_userid = link_id;

        // Sent with the trimmed text, name_id as the sender and link_id as the receiver, matching
        // the order used in getDate.
        MessageApi.addChats(from_userid, message, to_userid, responseHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard when the screen is destroyed so that it does not stay open over the
        // next screen.
        InputHelper.hideSoftInput(etSendMessage);
    }

}
