/*
 * Shows a bottom sheet where the user ticks services from a list, or looks one up by exact name,
 * and then confirms the selection. The adapter holds its own list of the same ServiceBean objects
 * the caller passed in. Ticks made in the list rows or in the single search-result row therefore
 * change one shared selected flag. On confirm, each selected flag is copied into ty, and the
 * adapter's list goes to the listener.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class ServiceServiceView extends QMUIBottomSheet {

    /**
     * Receives the whole list, selected and unselected; callers tell them apart by the selected or
     * ty flag.
     */
    public interface OnSelectServiceListener {
        void onSelected(List<ServiceBean> list);
    }

    private OnSelectServiceListener onSelectServiceListener;

    public void setOnSelectServiceListener(OnSelectServiceListener onSelectServiceListener) {
        this.onSelectServiceListener = onSelectServiceListener;
    }

    /**
     * The caller's list. The search loop reads names from it, and the adapter copies its elements.
     */
    private List<ServiceBean> services;

    public ServiceServiceView(Context context, List<ServiceBean> services) {
        super(context);

        this.services = services;
        init();
    }

    /**
     * Per-search flag, reset after each search so the next lookup starts clean.
     */
    private boolean serviceFound = false;
    private MyListView mListView;
    SelectServiceAdapter adapter;

    private void init() {

        addContentView(R.layout.service_edittext);


        EditText et_pop_name;
        et_pop_name = findViewById(R.id.et_pop_name);
        mListView = findViewById(R.id.listView);

        RelativeLayout rlt_add_edit = findViewById(R.id.rlt_add_edit);
        ImageView iv_box_edit = findViewById(R.id.iv_box_edit);
        TextView tv_name_edit = findViewById(R.id.tv_name_edit);
        TextView tv_title_list = findViewById(R.id.tv_title_list);

        // The search-result row starts hidden; only the full list shows until a search matches.
        rlt_add_edit.setVisibility(View.GONE);


        // Search uses a case-sensitive, exact match on the trimmed name. Blank input restores the
        // full list and refreshes it so ticks made in the result row show there.
        findViewById(R.id.rlt_add).setOnClickListener(view -> {
            String nam = et_pop_name.getText().toString().trim();
            if (TextUtils.isEmpty(nam)) {
                rlt_add_edit.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                SimplexToast.show(getContext(), "输入内容为空");
                return;
            }
            // The loop indexes services, but the result row reads adapter.list at the same index.
            // This relies on addAll keeping the same order. If several services share a name, each
            // match rewrites the one result row, so the last match is the one shown.
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).getName().equals(nam)) {
                    serviceFound = true;

                    mListView.setVisibility(View.GONE);
                    rlt_add_edit.setVisibility(View.VISIBLE);
                    if (adapter.list.get(i).isSelected()) {
                        iv_box_edit.setVisibility(View.VISIBLE);
                    } else {
                        iv_box_edit.setVisibility(View.INVISIBLE);
                    }

                    tv_name_edit.setText(adapter.list.get(i).getName());
                    tv_title_list.setText(adapter.list.get(i).getFullname());

                    final int finalI = i;
                    // The result row toggles the same bean the list row shows, so the full list
                    // displays the new state when search is cleared.
                    rlt_add_edit.setOnClickListener(new forbidClickListener() {
                        @Override
                        protected void forbidClick(View view) {
                            adapter.list.get(finalI).setSelected(!adapter.list.get(finalI).isSelected());
                            if (adapter.list.get(finalI).isSelected()) {
                                iv_box_edit.setVisibility(View.VISIBLE);
                            } else {
                                iv_box_edit.setVisibility(View.INVISIBLE);
                            }
                        }
                    });


                }

            }
            if (!serviceFound) {
                SimplexToast.show(getContext(), "没有该服务");
            }
            serviceFound = false;
        });

        // Confirm hides the keyboard and copies each item's selected flag into ty. It then passes
        // the adapter's own list to the listener and leaves the sheet open.
        findViewById(R.id.tv_add).setOnClickListener(view -> {

            InputHelper.hideSoftInput(et_pop_name);
            for (int i = 0; i < adapter.list.size(); i++) {
                adapter.list.get(i).setTy(adapter.list.get(i).isSelected());
            }


            onSelectServiceListener.onSelected(adapter.list);
        });


        // The adapter is built last; the click lambdas above only read it when tapped, after init
        // has returned.
        adapter = new SelectServiceAdapter(getContext());
        adapter.addAll(services);
        mListView.setAdapter(adapter);


    }

    /**
     * ListView adapter that shows each service's name and full name. A check image is visible when
     * the service is selected and invisible, but still taking space, when it is not.
     */
    public class SelectServiceAdapter extends BaseAdapter {
        List<ServiceBean> list = new ArrayList<>();
        Context context;

        public SelectServiceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Replaces the contents with the given beans. Only references are copied, so the beans are
         * shared with the caller's list.
         */
        public void addAll(List<ServiceBean> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles rows through a ViewHolder stored as the view tag, so the child views are
            // found only once per inflated row.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_service_service, null);
                viewHolder = new ViewHolder();

                viewHolder.rlt_add_list = convertView.findViewById(R.id.rlt_add_list);
                viewHolder.iv_box_list = convertView.findViewById(R.id.iv_box_list);
                viewHolder.tv_name_list = convertView.findViewById(R.id.tv_name_list);
                viewHolder.tv_title_list = convertView.findViewById(R.id.tv_title_list);

                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (list.get(position).isSelected()) {
                viewHolder.iv_box_list.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_box_list.setVisibility(View.INVISIBLE);
            }

            viewHolder.tv_name_list.setText(list.get(position).getName());
            viewHolder.tv_title_list.setText(list.get(position).getFullname());

            ViewHolder finalViewHolder = viewHolder;
            // The click handler is set again on every bind, so a recycled row always toggles the
            // item now at this position, not the one it first showed.
            viewHolder.rlt_add_list.setOnClickListener(view -> {

                list.get(position).setSelected(!list.get(position).isSelected());
                if (list.get(position).isSelected()) {
                    finalViewHolder.iv_box_list.setVisibility(View.VISIBLE);
                } else {
                    finalViewHolder.iv_box_list.setVisibility(View.INVISIBLE);
                }
            });


            return convertView;
        }

        class ViewHolder {

            RelativeLayout rlt_add_list;
            ImageView iv_box_list;
            TextView tv_name_list;
            TextView tv_title_list;
        }

    }
}
