/*
 * Shows roles as a one-column grid of checkboxes and reports which role ids are ticked. The view
 * and its inner adapter share one list of RoleBean objects. setDataSource hands that same list to
 * both, each checkbox listener writes ticks into a bean's selected flag, and getSelected reads
 * those flags back. Before setDataSource is called the list is empty, so getSelected returns an
 * empty list.
 */
package net.belsalio.xrcanteen.app.barber.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.RoleBean;
import net.belsalio.xrcanteen.ui.NoScrollGrid;

public class RoleCheckView extends NoScrollGrid {
    int columnNumber = 1;
    List<RoleBean> roleList;
    RoleAdapter adapter;
    Context context;

    public RoleCheckView(Context context) {
        this(context, null);
    }

    public RoleCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // GridView's spacing setters take pixels.
        setVerticalSpacing(10);
        setHorizontalSpacing(10);
        init();
    }

    public List<Integer> getSelected() {
        List<Integer> data = new ArrayList<>();
        // Reads the beans rather than the checkboxes, so rows that are not on screen still report
        // their state.
        for (RoleBean role : roleList) {
            if (role.isSelected()) {
                data.add(role.getId());
            }
        }
        return data;
    }

    private void init() {
        setNumColumns(columnNumber);
        adapter = new RoleAdapter();
        setAdapter(adapter);
        roleList = new ArrayList<>();
        adapter.setRoleList(roleList);
    }

    public void setDataSource(List<RoleBean> roles) {
        // The list is kept by reference, so ticks also change the beans held by the caller.
        roleList = roles;
        adapter.setRoleList(roles);

    }

    class RoleAdapter extends BaseAdapter {

        List<RoleBean> roleList = new ArrayList<>();

        public RoleAdapter() {
        }

        public void setRoleList(List<RoleBean> roleList) {
            this.roleList = roleList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return roleList.size();
        }

        @Override
        public Object getItem(int position) {
            return roleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Recycled rows get their holder back from the view tag; new rows are inflated without
            // a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.role_grid_item, null);
                viewHolder = new ViewHolder();
                viewHolder.cb_week = convertView.findViewById(R.id.cb_week);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RoleBean role = roleList.get(position);
            viewHolder.tv_name.setText(role.getName());
            if (role.isSelected()) {
                viewHolder.cb_week.setChecked(true);
            } else {
                viewHolder.cb_week.setChecked(false);
            }

            // The listener captures this position and writes each change to the bean at that
            // index, which is what getSelected later reads.
            viewHolder.cb_week.setOnCheckedChangeListener((buttonView, isChecked) -> roleList.get(position).setSelected(isChecked));

            return convertView;
        }

    }

    class ViewHolder {
        CheckBox cb_week;
        TextView tv_name;
    }

}
