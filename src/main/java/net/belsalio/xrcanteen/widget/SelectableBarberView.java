/*
 * Shows users as a horizontal row of portrait-and-name items in which a tap leaves only the tapped
 * user selected. updateData copies the given list into the view's own userList, which the inner
 * Adapter and its holders read and change directly. The layout manager and adapter are created on
 * the first updateData call, so nothing appears before it. A click records the user's id with
 * AddServiceItemActivity, rewrites every selected flag and redraws all rows, and getSelectedItem
 * reads the first flagged user back.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.activity.AddServiceItemActivity;
import net.belsalio.xrcanteen.bean.User;

public class SelectableBarberView extends RecyclerView {
    /**
     * Owned by the view and refilled in place, so the adapter always reads the latest data without
     * being replaced.
     */
    private List<User> userList = new ArrayList<>();

    public SelectableBarberView(Context context) {
        super(context);
    }

    public SelectableBarberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableBarberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateData(List<User> userList) {

        // Setup runs only once; later calls reuse the same adapter and layout manager.
        if (getAdapter() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setAdapter(new Adapter());
        }

        // Copies the entries instead of keeping the caller's list, so later changes to that list
        // do not reach the rows until the next call.
        this.userList.clear();
        this.userList.addAll(userList);

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns the first user whose flag is set, or null when the list is empty or no user is
     * flagged.
     */
    public User getSelectedItem() {
        for (User user : userList) {
            if (user.isSelected()) {
                return user;
            }
        }
        return null;
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_barber, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bindData(userList.get(position),position);
        }

        @Override
        public int getItemCount() {
            return userList == null ? 0 : userList.size();
        }

        public class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView name;
            PortraitView portrait;
            /**
             * Adapter position saved by bindData and read by onClick to find the tapped user.
             */
            int position;
            LinearLayout layout_list_container;

            private VH(View itemView) {
                super(itemView);
                layout_list_container=itemView.findViewById(R.id.layout_list_container);
                name = itemView.findViewById(R.id.name);
                portrait = itemView.findViewById(R.id.portrait);

                // The portrait gets the same listener so a tap on it also selects the row.
                itemView.setOnClickListener(this);
                portrait.setOnClickListener(this);
            }

            private void bindData(User user,int position) {
                // Selected rows are fully opaque with a bordered portrait; other rows are drawn at
                // half alpha with no border.
                if (user.isSelected()){
                    portrait.setAlpha(1f);
                    portrait.setBorderWidth(6);
                    layout_list_container.setBackgroundResource(R.drawable.shape_4_8_5e51);
                }else {
                    portrait.setAlpha(0.5f);
                    portrait.setBorderWidth(0);
                    layout_list_container.setBackgroundResource(R.drawable.shape_4_8_bfbe);
                }
                name.setText(user.getNick());
                this.position=position;
                // With no portrait, an empty name and image are passed so a reused holder does not
                // keep the previous user's picture.
                if (!TextUtils.isEmpty(user.getPortrait())) {
                    portrait.setup(0, user.getNick(), user.getPortrait());
                }else {
                    portrait.setup(0, "","");
                }

            }


            @Override
            public void onClick(View v) {
                AddServiceItemActivity.setUserid(userList.get(position).getUser_id());
                for (int i = 0; i < userList.size(); i++) {
                    // Sets true only where i equals the tapped position, e.g. tapping position 2
                    // of 4 clears 0, 1 and 3.
                    userList.get(i).setSelected(i==position);
                }
                // Every row is redrawn because the row that lost its selection also changes
                // appearance.
                if (getAdapter() != null) {
                    getAdapter().notifyDataSetChanged();
                }



            }
        }
    }
}
