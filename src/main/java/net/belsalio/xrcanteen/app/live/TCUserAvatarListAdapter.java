/*
 * Keeps the ordered audience list behind a RecyclerView of avatars and tells the view of each
 * insert or removal. addItem and removeItem find users by id through indexOf, so the list never
 * holds a null id, the anchor's id or the same id twice. New viewers go in at position 0. Every
 * row is the same fixed-size ImageView showing the built-in face picture.
 */
package net.belsalio.xrcanteen.app.live;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.msg.TCSimpleUserInfo;

/**
 * The audience's avatars in a live room, newest first; the anchor is not listed, nor anyone twice.
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final String mPusherId;
    /**
     * Newest first; every entry has a non-null userid, which indexOf relies on when it calls
     * equals on it.
     */
    private final List<TCSimpleUserInfo> mUsers = new ArrayList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        mContext = context;
        mPusherId = pusherId;
    }

    /** Lists the viewer; false when it is the anchor or already listed. */
    public boolean addItem(TCSimpleUserInfo user) {
        if (user.userid == null || user.userid.equals(mPusherId) || indexOf(user.userid) >= 0) {
            return false;
        }
        mUsers.add(0, user);
        notifyItemInserted(0);
        return true;
    }

    /**
     * Does nothing when the id is not listed, so removing the same user twice changes nothing.
     */
    public void removeItem(String userId) {
        int index = indexOf(userId);
        if (index >= 0) {
            mUsers.remove(index);
            notifyItemRemoved(index);
        }
    }

    private int indexOf(String userId) {
        for (int i = 0; i < mUsers.size(); i++) {
            if (mUsers.get(i).userid.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(mContext);
        // 36 dp converted to pixels, e.g. 108 px at density 3.
        int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(avatar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(R.drawable.face);
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }
}
