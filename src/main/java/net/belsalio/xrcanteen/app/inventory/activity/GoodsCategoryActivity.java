/*
 * Shows a shop's goods categories in an expandable list and the goods of the chosen category in a
 * second list, and lets the user create, rename and delete categories and edit or delete goods.
 * Two loaders drive the screen: initGoodsCategory fills the category adapter, and initGoods fills
 * the goods adapter using the f_class, s_class and keyword fields. Expanding a group, clicking a
 * child or searching changes those fields and reloads the goods, while each successful write
 * request reloads one or both lists. The request callbacks write into adapters built in
 * initWidget, and the long-press menus open at the point recorded by dispatchTouchEvent.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.noober.menu.FloatMenu;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.GoodsApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.inventory.adapter.ExtendableGoodsCategoryEditViewAdapter;
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsListEditAdapter;
import net.belsalio.xrcanteen.app.inventory.dialog.EditGoodsCategoryDialog;
import net.belsalio.xrcanteen.app.inventory.ui.GoodsEditListView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

public class GoodsCategoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.llt_group_normal)
    LinearLayout lltGroupNormal;
    @BindView(R.id.expand_goods_category)
    ExpandableListView expandableListView;
    @BindView(R.id.sb_search)
    SearchBox sb_search;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.btn_instorage)
    QMUIRoundButton btn_instorage;
    @BindView(R.id.go_to_shop)
    FrameLayout go_to_shop;
    @BindView(R.id.tv_no_commodity)
    TextView tv_no_commodity;
    /**
     * Category tree adapter, created in initWidget over the list field. The click, expand and
     * long-press handlers read group and child beans and their types from it.
     */
    ExtendableGoodsCategoryEditViewAdapter mAdapter;
    /**
     * Category data last loaded. initWidget starts it empty, and each successful category reply
     * replaces it with the reply's list.
     */
    List<GoodsCategoryBean> list;
    private GoodsListEditAdapter goodsListAdapter;
    /**
     * Goods data from the last successful search, one GoodsCategoryBean per entry with its goods
     * inside. The category delete check reads this field, so it only sees what the current filter
     * returned.
     */
    List<GoodsCategoryBean> goods;
    /**
     * Search keyword sent with every goods request. It starts empty and only the search box
     * changes it, so it persists across category changes.
     */
    private String keyword = "";
    /**
     * Category filter for goods requests. Both start empty; expanding a group sets f_class to the
     * group id and s_class to "0", and clicking a child sets both to the group and child ids.
     */
    String f_class = "", s_class = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_category;
    }

    @Override
    protected void initData() {
        super.initData();
        initGoodsCategory();
        // The empty-goods label is hidden before the first load. Only a successful reply with an
        // empty list shows it again.
        tv_no_commodity.setVisibility(View.GONE);
        // Both loads start at once, each with its own progress dialog, and their replies may
        // arrive in either order.
        initGoods();
    }

    /**
     * Reloads goods for the current f_class, s_class and keyword. A null result leaves the
     * previous goods on screen, and a failure clears them.
     */
    final void initGoods() {
        // A new dialog is made for each call. onStart shows it, and onFinish or onCancel dismisses
        // it, so overlapping calls each close only their own.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        GoodsApi.getGoodsListSearch(AccountHelper.getShopId(), f_class, s_class, keyword, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                goodsListAdapter.setDatas(new ArrayList<>());
                ToastUtils.show(mContext, "加载失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<GoodsCategoryBean>>>() {
                }.getType());
                // A reply flagged as needing login opens sign-in and leaves the list untouched.
                // This check runs before the success check.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean != null && resultBean.getResult() != null) {
                        // The reply list becomes the goods field itself, so the delete check and
                        // the adapter share the same objects.
                        goods = (List<GoodsCategoryBean>) resultBean.getResult();
                        goodsListAdapter.setDatas(goods);
                        if (goods.isEmpty()) {
                            tv_no_commodity.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_commodity.setVisibility(View.GONE);
                        }
                    }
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
        });
    }

    /**
     * Loads the full category tree for the shop into mAdapter. Failures are silent: the old tree
     * stays, and onFinish still closes the dialog.
     */
    final void initGoodsCategory() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        GoodsApi.getAllGoodsCategoryList(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<GoodsCategoryBean>>>() {
                }.getType());
                // Same order as in initGoods: a login prompt wins over success, and a reply that
                // is neither changes nothing.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess()) {
                    if (resultBean != null && resultBean.getResult() != null) {
                        list = (List<GoodsCategoryBean>) resultBean.getResult();
                        // An empty reply clears the adapter as well, and the list field is
                        // replaced.
                        mAdapter.setDatas(list);
                    }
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
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        list = new ArrayList<>();
        // The adapter starts on an empty list so the view can be set up before any reply. The
        // loaders later swap in new lists through setDatas.
        mAdapter = new ExtendableGoodsCategoryEditViewAdapter(mContext, list);
        expandableListView.setAdapter(mAdapter);
        // forbidClickListener shares its lastTime and MIN_CLICK_TIME with the debounce in onClick,
        // and runs forbidClick for this header click.
        lltGroupNormal.setOnClickListener(new forbidClickListener() {
            @Override
            public void forbidClick(View v) {
                EditGoodsCategoryDialog dialog = new EditGoodsCategoryDialog(mContext);
                // Single-argument init, the same form the child-click path calls with a group's
                // id. Here it gets "0", and the dialog's confirm callback provides the parentId
                // used for creation.
                dialog.init("0");
                dialog.setOnConfirmDialogListener((operate, id, parentId, name) -> {
                    // Create calls pass only the dialog's parentId and name. The operate and id
                    // values the dialog reports are not used here.
                    XRCanteenApi.createGoodsCategory(AccountHelper.getShopId(), parentId, name, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.show(mContext, "操作失败，请重试");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // A raw ResultBean is enough here, because only the login, ok and
                                // message fields are read.
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {
                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();
                                    // After a create only the category tree reloads. The goods
                                    // list and the current filter stay as they are.
                                    initGoodsCategory();
                                } else {
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
                });
                dialog.show();
            }
        });
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long-press listeners get a flat row index. Converting it to a packed position
                // gives the group index, and gives a child index of -1 when the row is a group
                // header.
                long packedPosition = ((ExpandableListView) parent).getExpandableListPosition(position);
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);

                // 类型为0的分组不能编辑和删除
                if (groupPosition == -1 || mAdapter.getGroupType(groupPosition) == 0) {
                    return false;
                }
                // 类型为0的子项不能编辑和删除
                if (childPosition != -1 && mAdapter.getChildType(groupPosition, childPosition) == 0) {
                    return false;
                }
                // A child row picks the child bean, and a group row picks the group bean. The rest
                // of the handler works the same way for both levels.
                final GoodsCategoryBean selected;
                if (childPosition == -1) {
                    selected = (GoodsCategoryBean) mAdapter.getGroup(groupPosition);
                } else {
                    selected = (GoodsCategoryBean) mAdapter.getChild(groupPosition, childPosition);
                }

                if (selected == null) {
                    // Returning false leaves the long-press unconsumed, so the view may treat it
                    // as a normal press.
                    return false;
                }

                FloatMenu menu = new FloatMenu(GoodsCategoryActivity.this);
                menu.items("编辑","删除");
                // point holds the raw screen coordinates of the last ACTION_DOWN, so the menu
                // appears where the finger went down.
                menu.show(point);
                menu.setOnItemClickListener((v, position1) -> {
                    // Menu index 0 is edit and index 1 is delete, in the order given to items.
                    if (position1 == 0) {
                        EditGoodsCategoryDialog dialog = new EditGoodsCategoryDialog(mContext);
                        // Three-argument init fills the dialog with the bean's id, parent id and
                        // name. The confirm callback then gets the id to edit.
                        dialog.init(selected.getId(), selected.getParent_id(), selected.getName());
                        dialog.setOnConfirmDialogListener((operate, id1, parentId, name) -> {
                            // Only the id and new name are sent. The parentId the dialog returns
                            // is ignored, so editing cannot move a category.
                            XRCanteenApi.editGoodsCategory(
                                    AccountHelper.getShopId(), id1, name,
                                    new TextHttpResponseHandler() {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                            ToastUtils.show(mContext, "操作失败，请重试");
                                        }

                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                            try {
                                                Type type = new TypeToken<ResultBean>() {
                                                }.getType();
                                                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                                if (resultBean != null && resultBean.isLogin()) {
                                                    UIHelper.showSigninActivity(mContext);
                                                } else if (resultBean != null && resultBean.isOk()) {
                                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                                    toastView.show();
                                                    initGoodsCategory();
                                                    // A rename reloads both lists, because goods entries
                                                    // are grouped by category beans that come from the
                                                    // server.
                                                    initGoods();
                                                } else {
                                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                onFailure(statusCode, headers, responseString, e);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                        }

                                        @Override
                                        public void onCancel() {
                                            super.onCancel();
                                        }
                                    });
                        });
                        dialog.show();
                    } else {
                        //存在子级不能删除
                        if (selected.getChildren() != null && selected.getChildren().size() > 1) {
                            ToastUtils.show(mContext, "存在子级分类，不能删除!");
                            return;
                        }
                        boolean hasGoods = false;
                        // Scans the loaded goods groups for one with the same id as the selected
                        // category. It blocks deletion when that group's goods list holds two or
                        // more items.
                        for (int i = 0; i < goods.size(); i++) {
                            if (selected.getId().equals(goods.get(i).getId()) && goods.get(i).getGoods() != null && goods.get(i).getGoods().size() > 1) {
                                hasGoods = true;
                                break;
                            }
                        }
                        if (hasGoods) {
                            ToastUtils.show(mContext, "存在商品，不能删除!");
                            return;
                        }
                        // The delete request is sent only after the confirm dialog's positive
                        // callback runs. The checks above happen before the dialog opens.
                        MessageBox.getConfirmDialog(mContext, "是否确认删除?", dialog -> {
                            XRCanteenApi.delGoodsCategory(AccountHelper.getShopId(), selected.getId(), new TextHttpResponseHandler() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    ToastUtils.show(mContext, "操作失败，请重试");
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    try {
                                        Type type = new TypeToken<ResultBean>() {
                                        }.getType();
                                        ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                        if (resultBean != null && resultBean.isLogin()) {
                                            UIHelper.showSigninActivity(mContext);
                                        } else if (resultBean != null && resultBean.isOk()) {
                                            // Unlike the create and edit paths, the success toast
                                            // shows the server's message instead of the fixed
                                            // success string.
                                            ToastView toastView = new ToastView(mContext, resultBean.getMessage());
                                            toastView.setGravity(Gravity.CENTER, 0, 0);
                                            toastView.show();
                                            initGoodsCategory();
                                            initGoods();
                                        } else {
                                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        onFailure(statusCode, headers, responseString, e);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }
                            });
                        }).show();
                    }
                });
                // Returning true consumes the long-press, so no click event follows once the menu
                // is shown.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // 子项类型不为0时按所选分类筛选商品，否则在该组下新建子分类
                if (groupPosition == -1 || mAdapter.getGroupType(groupPosition) == 0 || mAdapter.getChildType(groupPosition, childPosition) != 0) {
                    // Clears the group's old selection, marks the clicked child, then redraws so
                    // only that child is highlighted.
                    mAdapter.resetGroup(groupPosition);
                    mAdapter.setChildSelected(groupPosition, childPosition);
                    mAdapter.notifyDataSetChanged();
                    // The filter changes only when both beans exist. For example, group id "3"
                    // with child id "7" gives f_class "3" and s_class "7".
                    if (mAdapter.getGroup(groupPosition) != null && mAdapter.getChild(groupPosition, childPosition) != null) {
                        f_class = ((GoodsCategoryBean) mAdapter.getGroup(groupPosition)).getId();
                        s_class = ((GoodsCategoryBean) mAdapter.getChild(groupPosition, childPosition)).getId();
                        initGoods();
                    }
                    return false;
                }
                // The new subcategory's parent comes from the group bean, because the dialog is
                // initialised with the group's id.
                final GoodsCategoryBean selected = (GoodsCategoryBean) mAdapter.getGroup(groupPosition);
                if (selected == null) {
                    return false;
                }

                EditGoodsCategoryDialog dialog = new EditGoodsCategoryDialog(mContext);
                dialog.init(selected.getId());
                dialog.setOnConfirmDialogListener((operate, id1, parentId, name) -> {
                    XRCanteenApi.createGoodsCategory(AccountHelper.getShopId(), parentId, name, new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.show(mContext, "操作失败，请重试");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                if (resultBean != null && resultBean.isLogin()) {
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {
                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();
                                    initGoodsCategory();
                                } else {
                                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });

                });
                dialog.show();
                // false is returned on both branches, so the click is never reported as consumed
                // even after the dialog opens.
                return false;
            }
        });

        // listView只能展开一个
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            // The count is read once, so the loop covers the groups that existed when this group
            // expanded.
            final int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    expandableListView.collapseGroup(i);
                }
            }


            // Expanding a group clears any child selection in it and filters goods by the whole
            // group, with s_class "0". For example, expanding group id "5" requests f_class "5",
            // s_class "0".
            mAdapter.resetGroup(groupPosition);
            GoodsCategoryBean group = (GoodsCategoryBean) mAdapter.getGroup(groupPosition);
            if (group != null) {
                f_class = group.getId();
                s_class = "0";
                initGoods();
            }
        });
        // Empty goods list so the adapter can exist before the first reply. The category delete
        // check also reads it, so it must never be null.
        goods = new ArrayList<>();
        goodsListAdapter = new GoodsListEditAdapter(mContext, goods);
        listview.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnItemLongClick(new GoodsEditListView.OnItemLongClick() {
            @Override
            public void onItemLongClick(GoodsCategoryBean categoryBean, GoodsBean goodsBean) {
                // Same menu as the category long-press, placed at the last recorded touch point.
                FloatMenu menu = new FloatMenu(GoodsCategoryActivity.this);
                menu.items("编辑","删除");
                menu.show(point);
                menu.setOnItemClickListener((v, position) -> {
                    if (position == 0) {
                        // Editing opens a separate screen with the category and goods beans. This
                        // list does not change until onActivityResult reloads it.
                        GoodsEditActivity.show(GoodsCategoryActivity.this, categoryBean, goodsBean);
                    } else {
                        MessageBox.getConfirmDialog(mContext, "是否确认删除?", dialog -> {
                            XRCanteenApi.deleteGoods(AccountHelper.getShopId(), goodsBean.getId(), new TextHttpResponseHandler() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    ToastUtils.show(mContext, "操作失败，请重试");
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    try {
                                        Type type = new TypeToken<ResultBean>() {
                                        }.getType();
                                        ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                        if (resultBean != null && resultBean.isLogin()) {
                                            UIHelper.showSigninActivity(mContext);
                                        } else if (resultBean != null && resultBean.isOk()) {
                                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                                            toastView.setGravity(Gravity.CENTER, 0, 0);
                                            toastView.show();
                                            // Deleting goods reloads only the goods list. The
                                            // category tree does not change.
                                            initGoods();
                                        } else {
                                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        onFailure(statusCode, headers, responseString, e);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                }
                            });
                        }).show();

                    }
                });
            }
        });
        sb_search.setOnSearchClickListener((v, key) -> {
            // The keyword is combined with the current f_class and s_class, so a search stays
            // within the chosen category.
            keyword = key;
            initGoods();
        });
    }

    /**
     * Last touch-down position in raw screen pixels. Both long-press menus read it, and
     * dispatchTouchEvent overwrites it on every new press.
     */
    Point point = new Point();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN updates the point, so moves and releases during a long-press do not
        // shift where the menu opens.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        // The event is always passed on, so recording the point never blocks normal touch
        // handling.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Starts this screen with no extras. All of its data comes from the account's shop id when it
     * loads.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * ButterKnife routes clicks on these four views here. The class also implements
     * View.OnClickListener with the same method.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.btn_instorage, R.id.go_to_shop})
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Clicks closer together than MIN_CLICK_TIME after the last recorded click are dropped.
        // The timestamp is the static forbidClickListener.lastTime, so clicks handled through
        // forbidClickListener elsewhere also count.
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
        } else {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_title:
            // Tapping the title and tapping the back icon both close the screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_instorage:
                InStorageActivity.show(mContext);
                break;
            case R.id.go_to_shop:
                GoodsSaleLogActivity.show(GoodsCategoryActivity.this, GoodsSaleLogActivity.CATALOG_STORE);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goods are reloaded only when the request code is 10011 and the result is RESULT_OK.
        // Other results leave the list as it is.
        if (requestCode == 10011 && RESULT_OK == resultCode) {
            initGoods();
        }
    }
}
