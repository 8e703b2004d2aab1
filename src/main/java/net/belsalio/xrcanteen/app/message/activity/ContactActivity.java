/*
 * Shows a search field above a contact list. initWidget builds a ContactAdapter and attaches it to
 * the list, and initData hooks the field's Enter key. Both Enter and a tap on rlt_contact run
 * getEdit(). getEdit() warns with a toast when the trimmed input is empty and otherwise hides the
 * soft keyboard. The back icon finishes the activity, and ContactAdapter renders rows with the
 * view-holder pattern.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.et_name_contact)
    EditText etNameContact;
    @BindView(R.id.rlt_contact)
    RelativeLayout rltContact;
    @BindView(R.id.listView_contact)
    MyListView listViewContact;
    private ContactAdapter adapter;


    /**
     * Starts the activity for a result with request code 1003, so the caller receives the outcome
     * in its own onActivityResult.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ContactActivity.class);
        activity.startActivityForResult(intent, 1003);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Builds the adapter and attaches it to listViewContact, which must already be bound at
        // this point.
        getDate();
    }

    private void getDate() {
        adapter = new ContactAdapter(this);
        adapter.addAll();
        listViewContact.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        etNameContact.setOnKeyListener(new View.OnKeyListener() {// 按回车键时校验输入
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up, so only key down calls getEdit().
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    getEdit();
                }
                // Returning false leaves the key event unconsumed, so the EditText still applies
                // its own handling of Enter after getEdit() runs.
                return false;
            }
        });
    }


    /**
     * Both bound ids route here, and each case is chosen by the clicked view's id. The rlt_contact
     * case runs the same check as pressing Enter.
     */
    @OnClick({R.id.tv_back, R.id.rlt_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rlt_contact:
                getEdit();
                break;
        }
    }

    private void getEdit() {
        // Trimming first means input of only spaces, such as "   ", counts as empty and shows the
        // toast.
        if (TextUtils.isEmpty(etNameContact.getText().toString().trim())) {
            SimplexToast.show(this, "输入内容为空");
        } else {

            //隐藏软键盘
            InputHelper.hideSoftInput(etNameContact);
        }
    }

    /**
     * An inner class holding the hosting Context, which inflates row layouts and feeds ServiceBean
     * items to the list.
     */
    public class ContactAdapter extends BaseAdapter {
        Context context;
        List<ServiceBean> list = new ArrayList<>();

        public ContactAdapter(Context context) {
            this.context = context;

        }

        @Override
        public int getCount() {
            // A null list reports zero rows instead of throwing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        public void addAll() {
            list.clear();
            list.addAll(list);
            // Makes the attached ListView re-read getCount() and redraw its rows.
            notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A null view means there is no recycled row to reuse. In that case item_list_contact
            // is inflated and its children are looked up once, then stored in a ViewHolder tag.
            // Otherwise the holder is read back from the recycled row's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_list_contact, null);
                holder = new ViewHolder();
                holder.llt_contact_list = view.findViewById(R.id.llt_contact_list);
                holder.iv_name_contact_list = view.findViewById(R.id.iv_name_contact_list);
                holder.iv_sex_contact_list = view.findViewById(R.id.iv_sex_contact_list);
                holder.tv_title1_contact_list = view.findViewById(R.id.tv_title1_contact_list);
                holder.tv_title2_contact_list = view.findViewById(R.id.tv_title2_contact_list);
                holder.tv_title3_contact_list = view.findViewById(R.id.tv_title3_contact_list);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();

            }
            holder.llt_contact_list.setOnClickListener(v -> {

            });

            return view;
        }

        /**
         * Caches one row's child views, so a recycled row can skip the findViewById calls.
         */
        class ViewHolder {
            LinearLayout llt_contact_list;
            ImageView iv_name_contact_list;
            ImageView iv_sex_contact_list;
            TextView tv_title1_contact_list;
            TextView tv_title2_contact_list;
            TextView tv_title3_contact_list;

        }
    }
}
