/*
 * Lays out a horizontal RecyclerView of name chips with an inline adapter reading the shared
 * userList. The selected state lives on each User object itself. A click or setSelected() rewrites
 * that flag on every user and rebinds the whole list, and getSelectedItem() reads the flags back.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.bean.User;

/**
 * 横向一排员工名字（助理、提成人），单选：选中的蓝底白字，点哪个选哪个
 */
public class SelectableAssistantView extends RecyclerView {
    /**
     * The view's own list; updateData copies the entries, but the User objects are shared with the
     * caller, so selecting here changes their flags too.
     */
    private final List<User> userList = new ArrayList<>();

    public SelectableAssistantView(Context context) {
        this(context, null);
    }

    public SelectableAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView name = new TextView(parent.getContext());
                // Padding, margin and corner radius are raw pixels, so chips look smaller on
                // denser screens.
                name.setPadding(28, 12, 28, 12);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.rightMargin = 16;
                name.setLayoutParams(params);
                return new ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                TextView name = (TextView) holder.itemView;
                User user = userList.get(position);
                name.setText(user.getNick());
                // A new drawable per bind, so a recycled chip never keeps the colour of the user
                // it showed before.
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(8);
                bg.setColor(user.isSelected() ? Color.parseColor("#5E51FF") : Color.parseColor("#F0F0F0"));
                name.setBackground(bg);
                name.setTextColor(user.isSelected() ? Color.WHITE : Color.DKGRAY);
                // The position is read at click time, not bind time, so the click still names the
                // right user after rows shift.
                name.setOnClickListener(v -> setSelected(userList.get(holder.getAdapterPosition()).getUser_id()));
            }

            @Override
            public int getItemCount() {
                return userList.size();
            }
        });
    }

    /**
     * 换成这批员工，保留各自的选中标记
     */
    public void updateData(List<User> users) {
        userList.clear();
        userList.addAll(users);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 第一个选中的员工，没有则为 null
     */
    public User getSelectedItem() {
        for (User user : userList) {
            if (user.isSelected()) {
                return user;
            }
        }
        return null;
    }

    /**
     * 选中编号为 userId 的员工；列表里没有这个编号时选中不变
     */
    public void setSelected(long userId) {
        // First pass only checks the id is present, so an unknown id leaves the current choice
        // untouched instead of clearing every user.
        boolean found = false;
        for (User user : userList) {
            found |= user.getUser_id() == userId;
        }
        if (found) {
            // Second pass makes the flag true for each user with that id and false for all others,
            // so one id gives exactly one chosen chip.
            for (User user : userList) {
                user.setSelected(user.getUser_id() == userId);
            }
            getAdapter().notifyDataSetChanged();
        }
    }
}
