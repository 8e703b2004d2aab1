/*
 * List adapter for a pop-up of photo directories that builds each row in code: a square cover
 * image, the directory name with its photo count, and a check mark. One selected index, starting
 * at 0, decides which row shows the mark. setSelectedIndex changes that index and asks the list to
 * rebind. Rows are recycled through a holder stored in the view tag, so getView creates views only
 * when no old row is offered.
 */
package net.belsalio.xrcanteen.mediaPicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.belsalio.xrcanteen.mediaPicker.entity.PhotoDirectory;
import net.belsalio.xrcanteen.mediaPicker.utils.ImageUtils;

/**
 * 相册目录弹窗的列表：封面、目录名与张数，当前目录带勾
 */
public class PopupDirectoryListAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoDirectory> directories;
    /**
     * Index of the row that shows the check mark. It marks the first directory until
     * setSelectedIndex is called.
     */
    private int selectedIndex = 0;
    private int coverSize;

    public PopupDirectoryListAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
        // 64dp in pixels: at density 3.0 it is 192. It sets the cover's size and, divided by 6,
        // the paddings.
        coverSize = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return directories == null ? 0 : directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        // Expects an in-range position. getView calls it only for positions below getCount.
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No row to reuse, so build one and keep its holder in the tag. Later reuse then reaches
        // the child views without rebuilding them.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // With coverSize 192 this gives 32 px of padding around the row and on each side of
            // the name.
            int padding = coverSize / 6;
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.cover = new SimpleDraweeView(context);
            row.addView(holder.cover, new LinearLayout.LayoutParams(coverSize, coverSize));
            holder.name = new TextView(context);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setPadding(padding, 0, padding, 0);
            // Zero width with weight 1 lets the name take all the space between the cover and the
            // check mark.
            row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.check = new TextView(context);
            holder.check.setText("✓");
            holder.check.setTextColor(0xFFF20C59);
            row.addView(holder.check);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoDirectory directory = getItem(position);
        // The directory name followed by its photo count in full-width parentheses; a directory
        // with 12 photos ends in （12）.
        holder.name.setText(String.format("%s（%s）", directory.getName(), directory.getPhotos().size()));
        ImageUtils.getInstance(context).display(directory.getCoverPath(), holder.cover, coverSize, coverSize, null);
        // INVISIBLE rather than GONE keeps the mark's space in every row, so names get the same
        // width whether the row is checked or not.
        holder.check.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        SimpleDraweeView cover;
        TextView name;
        TextView check;
    }
}
