/*
 * Bottom sheet that lets the user pick services grouped into categories. Five fixed tabs index
 * into the services list, the list view shows the current tab's beans, and the confirm button
 * hands every selected bean to the listener before closing. Selection is stored in each
 * ServiceBean's own selected flag, not in the adapter, so choices survive tab switches and are
 * gathered across all categories. In SINGLE mode a tap first clears every flag in every category,
 * leaving at most one selected; in MULIT mode a tap only flips the tapped bean.
 */
package net.belsalio.xrcanteen.app.service.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.fragment.TabEntity;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.Utils;

public class SelectServiceView extends QMUIBottomSheet implements OnTabSelectListener {
    public static final int MULIT = 1;
    public static final int SINGLE = 2;
    /**
     * Selection mode; SINGLE unless setModel is called. It is read on each tap, so it can be
     * changed while the sheet is open.
     */
    private int model = SINGLE;


    private CommonTabLayout ctl_table;
    private MyListView mListView;
    private ImageView iv_no_x;
    private SelectServiceAdapter adapter;
    private ArrayList<CustomTabEntity> categories = new ArrayList<>();
    private List<ServiceCategory> services = new ArrayList<>();
    /**
     * Index of the current tab; the click handlers use it to map an adapter row back to
     * services.get(category).
     */
    private int category = 0;
    private OnSelectServiceListener onSelectServiceListener;

    public void setModel(int model) {
        this.model = model;
    }

    public void setOnSelectServiceListener(OnSelectServiceListener onSelectServiceListener) {
        this.onSelectServiceListener = onSelectServiceListener;
    }

    public interface OnSelectServiceListener{
        void onSelected(List<ServiceBean> services);
    }
    public SelectServiceView(Context context, List<ServiceCategory> services) {
        super(context);
        // Assigned before init because init fills the first tab from it.
        this.services = services;
        init();
    }

    private void init(){
        addContentView(R.layout.sheet_service);
        ctl_table = (CommonTabLayout) findViewById(R.id.ctl_table);
        mListView = (MyListView) findViewById(R.id.listView);
        iv_no_x = (ImageView) findViewById(R.id.iv_no_x);
        // Closing through this icon or the exit button leaves the selected flags as they are.
        iv_no_x.setOnClickListener(view -> SelectServiceView.this.dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(view -> {
            if (onSelectServiceListener != null) onSelectServiceListener.onSelected(getSelected());
            SelectServiceView.this.dismiss();
        });
        findViewById(R.id.btn_exit).setOnClickListener(view -> SelectServiceView.this.dismiss());
        initCategory();
        ctl_table.setTabData(categories);
        ctl_table.setOnTabSelectListener(this);
        adapter = new SelectServiceAdapter(getContext());
        adapter.addAll(getServiceList(0));
        mListView.setAdapter(adapter);
        category = 0;
    }

    private void initCategory(){
        // Tab order must match the order of categories in services, since the tab position is used
        // directly as the index.
        String[] tnames = new String[]{"精剪","烫发","洗护","染发","其他"};
        for (int i = 0; i < tnames.length; i++) {
            categories.add(new TabEntity(tnames[i], 0, 0));
        }
    }

    private List<ServiceBean> getServiceList(int i){
        // Tabs beyond the supplied categories get an empty list; with three categories, tab 4
        // shows nothing.
        if (services.size() > 0 && services.size() > i){
            return services.get(i).getService();
        }
        return new ArrayList<>();
    }

    /**
     * Clears the flag on every bean of every category, not just the visible tab.
     */
    public void resetSelected() {
        for(ServiceCategory serviceCategory : services) {
            List<ServiceBean> serviceBeans = serviceCategory.getService();
            for(ServiceBean serviceBean : serviceBeans) {
                serviceBean.setSelected(false);
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        category = position;
        // Replaces the adapter contents with the new tab's beans; flags are untouched, so earlier
        // picks reappear checked.
        adapter.addAll(getServiceList(position));
    }

    @Override
    public void onTabReselect(int position) {

    }

    public class SelectServiceAdapter extends BaseAdapter{

        List<ServiceBean> list;
        Context context;
        class ViewHolder{
            TextView tv_price;
            CheckBox cb_select;
            TextView tv_title;
            LinearLayout ll_main;
        }

        public SelectServiceAdapter(Context context){
            this.context = context;
            list = new ArrayList<>();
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

        public void addAll(List<ServiceBean> list_add){
            // Clears, then copies references in the same order, so row i is element i of the
            // category list the click handlers modify.
            list.clear();
            list.addAll(list_add);
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.item_list_select_service, null);
                holder = new ViewHolder();
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.cb_select = view.findViewById(R.id.cb_select);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ServiceBean serviceBean = list.get(i);
            holder.tv_title.setText(serviceBean.getName());
            holder.tv_price.setText(String.format("单价：￥%s", Utils.formatPrice(serviceBean.getPrice(), 1)));
            // Set on every bind because reused row views keep the check state of the bean they
            // last showed.
            if (serviceBean.isSelected()) {
                holder.cb_select.setChecked(true);
            } else {
                holder.cb_select.setChecked(false);
            }
            // By the time this runs the checkbox has already toggled itself, so isChecked() is the
            // new state. In SINGLE mode, tapping an already checked box unchecks it, resetSelected
            // clears everything and the bean is set false, leaving nothing selected.
            holder.cb_select.setOnClickListener(v -> {
                if (model == SINGLE) {
                    resetSelected();
                    services.get(category).getService().get(i).setSelected(((CheckBox)v ).isChecked());
                    notifyDataSetChanged();
                } else {
                    // No redraw is needed here since the checkbox already shows the new state.
                    services.get(category).getService().get(i).setSelected(((CheckBox)v ).isChecked());
                }
            });
            holder.ll_main.setOnClickListener(v -> {
                // A row click does not toggle the checkbox, so the bean's flag is set to the
                // inverse of the shown state and the list is redrawn to match.
                CheckBox cb = v.findViewById(R.id.cb_select);
                if (model == SINGLE) {
                    resetSelected();
                    services.get(category).getService().get(i).setSelected(!cb.isChecked());
                    notifyDataSetChanged();
                } else {
                    services.get(category).getService().get(i).setSelected(!cb.isChecked());
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Scans all categories in order; the result can be empty.
     */
    public List<ServiceBean> getSelected(){
        List<ServiceBean> selected = new ArrayList<>();
        for(ServiceCategory serviceCategory : services) {
            List<ServiceBean> serviceBeans = serviceCategory.getService();
            for(ServiceBean serviceBean : serviceBeans) {
                if (serviceBean.isSelected()) selected.add(serviceBean);
            }
        }
        return selected;
    }

    public ServiceBean getSelectedItem(){
        List<ServiceBean> selectedList = getSelected();
        // Returns null when nothing is selected; otherwise the first selected bean in category
        // order, which in SINGLE mode is the only one.
        if (selectedList.size() == 0) return null;
        return selectedList.get(0);
    }
}
