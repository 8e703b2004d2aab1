/*
 * Shows a list of works as rows, each with a cover image, a description, a like count and a top
 * marker. Clicking a row opens the work's detail screen with its id and row position. The owner
 * fills the adapter with setListBean and appends with addAll, which needs the list to be set
 * first. When more than 14 works are loaded, dragging over one of the last five rows posts a
 * DYWorksEvent with code 9 and the position on the default EventBus.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.release.activity.DYWorksDetailsActivity;
import net.belsalio.xrcanteen.app.release.bean.DYWorksEvent;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.WorksBean;

import org.greenrobot.eventbus.EventBus;

public class ReleaseWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity, because the click handler casts it to open the detail screen.
     */
    private final Context context;
    private List<WorksBean> list;

    public ReleaseWorksAdapter(Context mActivity) {
        context = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_works, parent, false);
        return new HeaderHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // centerCrop scales the cover to fill the image view and trims the overflow.
        Glide.with(context).load(list.get(position).getCover_img_url()).centerCrop().into(headerHolder.ivWorksImg);
        headerHolder.tvWorksComment.setText(list.get(position).getDesc());
        headerHolder.tvWorksPressedNum.setText(list.get(position).getLike_count());
        // Reset on each bind because holders are reused; only rows near the end get a new
        // listener.
        headerHolder.itemView.setOnTouchListener(null);
        if (list.size() > 14) {
            // Example: with 20 works, position > 14 matches positions 15 to 19. With 14 or fewer
            // works, no row gets the listener.
            if (position > list.size() - 6) {
                headerHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            EventBus.getDefault().post(new DYWorksEvent("", "", 9, position));
                        }
                        return false;
                    }
                });
            }
        }
        // Only an is_top of 0 hides the marker; any other value shows it.
        if (list.get(position).getIs_top() == 0) {
            headerHolder.tvWorksTop.setVisibility(View.GONE);
        } else {
            headerHolder.tvWorksTop.setVisibility(View.VISIBLE);
        }

        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Shares forbidClickListener.lastTime with ReleaseTopicAdapter, so a click within
                // MIN_CLICK_TIME milliseconds of the last accepted one in either list is ignored.
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    DYWorksDetailsActivity.show((Activity) context, list.get(position).getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Keeps the given list itself and does not notify the RecyclerView.
     */
    public void setListBean(List<WorksBean> list) {
        this.list = list;
    }

    /**
     * Throws if setListBean has not supplied a list. After appending, it redraws all rows.
     */
    public void addAll(List<WorksBean> beans) {
        this.list.addAll(beans);
        notifyDataSetChanged();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_works_img)
        ImageView ivWorksImg;
        @BindView(R.id.tv_works_title)
        TextView tvWorksTitle;
        @BindView(R.id.tv_works_comment)
        TextView tvWorksComment;
        @BindView(R.id.iv_works_pressed)
        ImageView ivWorksPressed;
        @BindView(R.id.tv_works_pressed_num)
        TextView tvWorksPressedNum;
        @BindView(R.id.tv_works_top)
        TextView tvWorksTop;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
