/*
 * Shows a tag picker whose layout depends on the integer type passed to show: type 2 loads with
 * is_nav 1 and fills only recyTags2, while other types load with is_nav 0, reveal lltType and fill
 * both grids. type falls back to 2 when no bundle arrives, and initWidget, getDate and
 * onViewClicked all branch on it. getDate stores the loaded groups in tagsList and marks the first
 * tag of group 0 as picked. On confirm, onViewClicked copies the picked tags into list and posts
 * them in a TagsListEvent with id before closing.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.release.adapter.ReleaseTagsListAdapter;
import net.belsalio.xrcanteen.app.release.adapter.ReleaseTagsListListAdapter;
import net.belsalio.xrcanteen.app.release.bean.TagsBean;
import net.belsalio.xrcanteen.app.release.bean.TagsEvent;
import net.belsalio.xrcanteen.app.release.bean.TagsListBean;
import net.belsalio.xrcanteen.app.release.bean.TagsListEvent;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签栏
 */

public class TagsListAppActivity extends BaseNoTitleActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.btn_yes)
    TextView btnYes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_tags)
    RecyclerView recyTags;
    @BindView(R.id.llt_type)
    LinearLayout lltType;
    @BindView(R.id.recy_tags2)
    RecyclerView recyTags2;

    private ReleaseTagsListAdapter adapter;
    private ReleaseTagsListListAdapter adapter2;

    /**
     * Sent to get_tag_list_by_type; initWidget sets it to 1 for type 2 and to 0 for every other
     * type.
     */
    private int is_nav = 1;
    private int colcr = 0;
    /**
     * Tag groups from the last successful load, with index 0 the first group and index 1 the
     * second. It stays null until a load succeeds, which onViewClicked checks before reading it.
     */
    private List<TagsListBean> tagsList;
    private int opp = 0;
    /**
     * Result of a confirm press, cleared and refilled on each press; it is created at the end of
     * initWidget.
     */
    private List<TagsBean> list;

    /**
     * Sent with the posted TagsListEvent; it stays 0 because nothing in this class assigns it.
     */
    private int id = 0;
    /**
     * Screen mode read from the launching bundle, 2 if no bundle is given; type 3 also requires a
     * pick from the second group on confirm.
     */
    private int type = 2;
    private int secondGroupPicked = 0;
    /**
     * Puts type under the "type" extra, the key initBundle reads back.
     */
    public static void show(Context context,int type) {
        Intent intent = new Intent(context, TagsListAppActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {

        if (bundle != null) {
            type = bundle.getInt("type");
        }

        return super.initBundle(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_yes, R.id.tv_title})
    public void onViewClicked(View view) {
        // Presses within forbidClickListener.MIN_CLICK_TIME of the last accepted press are
        // ignored. lastTime is a static field, so that window is shared with any other code that
        // updates it.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn_yes:
                    // Emptied first so repeated presses don't stack tags from earlier ones. If no
                    // load has succeeded, the press ends here and the screen stays open.
                    list.removeAll(list);
                    if (tagsList == null) {
                        break;
                    }

                    // Each group 0 tag with isType set becomes a new TagsBean with its parent id
                    // turned into a string and typosition 1, appended in grid order. For example,
                    // picks at indices 0 and 2 give a two-item list in that order.
                    for (int i = 0; i < tagsList.get(0).getList().size(); i++) {
                        if (tagsList.get(0).getList().get(i).isType()) {
                            TagsBean bean = new TagsBean();
                            bean.setId(tagsList.get(0).getList().get(i).getId());
                            bean.setName(tagsList.get(0).getList().get(i).getName());
                            bean.setParent_id_path(tagsList.get(0).getList().get(i).getParent_id() + "");
                            bean.setTyposition(1);
                            list.add(list.size(), bean);
                        }
                    }
                    // Type 3 needs at least one pick from the second group. secondGroupPicked marks
                    // that one was found and is reset to 0 so the next press starts clear. The
                    // early return keeps the screen open.
                    if (type == 3) {
                        for (int i = 0; i < tagsList.get(1).getList().size(); i++) {
                            if (tagsList.get(1).getList().get(i).isType()) {
                                secondGroupPicked = 1;
                                TagsBean bean = new TagsBean();
                                bean.setId(tagsList.get(1).getList().get(i).getId());
                                bean.setName(tagsList.get(1).getList().get(i).getName());
                                bean.setParent_id_path(tagsList.get(1).getList().get(i).getParent_id() + "");
                                bean.setTyposition(1);
                                list.add(list.size(), bean);
                            }
                        }
                        if (secondGroupPicked == 0) {
                            DialogHelper.getMessageDialog(this, "风格标签最少选1个").show();
                            return;
                        }
                            secondGroupPicked = 0;
                    }
                    // When nothing was picked no event is posted, but the screen still closes.
                    if (list.size() > 0) {
                        EventBus.getDefault().post(new TagsListEvent(list, id));
                    }

                    finish();
                    break;
                case R.id.tv_title:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        if (type == 2) {
            is_nav = 1;
        } else {
            is_nav = 0;
        }
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //设置RecyclerView内部数据不会改变RecyclerView的大小
        recyTags.setNestedScrollingEnabled(false);
        recyTags.setHasFixedSize(true);
        recyTags2.setNestedScrollingEnabled(false);
        recyTags2.setHasFixedSize(true);
        // Both grids use three columns. recyTags receives group 0 only for types other than 2,
        // while recyTags2 shows group 0 for type 2 and group 1 otherwise.
        adapter = new ReleaseTagsListAdapter(this);
        //创建布局管理
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        //设置布局管理器
        manager.setOrientation(OrientationHelper.VERTICAL);

        recyTags.setLayoutManager(manager);
        recyTags.setAdapter(adapter);

        adapter2 = new ReleaseTagsListListAdapter(this, type);
        //创建布局管理
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);

        //设置布局管理器
        manager2.setOrientation(OrientationHelper.VERTICAL);


        recyTags2.setLayoutManager(manager2);

        recyTags2.setAdapter(adapter2);

        if (type == 2) {
            lltType.setVisibility(View.GONE);
        } else {
            lltType.setVisibility(View.VISIBLE);
        }
        // Created here because onViewClicked calls removeAll on it at every confirm press.
        list = new ArrayList<>();
    }

    /**
     * Loads the tag groups for is_nav and shows a progress dialog from start until finish or
     * cancel.
     */
    private void getDate() {

        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        MyWorkApi.get_tag_list_by_type(is_nav, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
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
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {

                ResultBean<List<TagsListBean>> lisTagsListBeans = AppOperator.createGson()
                        .fromJson(responseString, new TypeToken<ResultBean<List<TagsListBean>>>() {
                        }.getType());
                // A response that needs a login opens sign-in and leaves tagsList unchanged.
                if (lisTagsListBeans != null && lisTagsListBeans.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (lisTagsListBeans != null && lisTagsListBeans.isSuccess()) {
                    if (lisTagsListBeans != null && lisTagsListBeans.getResult() != null) {
                        tagsList = lisTagsListBeans.getResult();
                        // The first tag of group 0 starts picked, so a confirm right after loading
                        // includes it.
                        if (tagsList.get(0).getList().size() > 0) {
                            tagsList.get(0).getList().get(0).setType(true);
                        }
                        if (type == 2) {
                            adapter2.setList(tagsList.get(0).getList());
                            adapter2.notifyDataSetChanged();
                        } else {
                            adapter.setListBean(tagsList.get(0).getList());
                            adapter.notifyDataSetChanged();

                            adapter2.setList(tagsList.get(1).getList());
                            adapter2.notifyDataSetChanged();
                        }

                    }
                }

            }

            // Failures are not handled here; onFinish still closes the dialog and tagsList keeps
            // its old value.
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

            }


        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_white;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tags_list_app;
    }

    @Override
    protected void initData() {
        super.initData();

        getDate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理接收广播的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onTagsEvent(TagsEvent event) {
    }

}
