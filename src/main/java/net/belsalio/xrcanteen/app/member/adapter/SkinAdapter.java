/*
 * Shows a grid of skin thumbnails and tracks which one is chosen through each SkinBean's selected
 * flag. getView reuses row views through a ViewHolder stored in the view's tag. It picks the
 * thumbnail from the skin id, 1 to 7, and colours the selected cell white and all others with
 * sec_bg. A tap clears every flag, sets the tapped skin's flag and redraws the grid, which keeps
 * at most one skin selected. getSelectedID then reports the chosen list position, counted from 1.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.SkinBean;

public class SkinAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * The list is shared with the caller, so selection changes made here are visible through the
     * caller's beans as well.
     */
    private List<SkinBean> skinList;

    public SkinAdapter(Context mContext, List<SkinBean> skinList) {
        this.skinList = skinList;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return skinList.size();
    }

    @Override
    public Object getItem(int position) {
        return skinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports the same id, 0.
        return 0;
    }

    //获取选中的皮肤
    public int getSelectedID() {

        // Returns the list position plus one of the first selected skin, not the skin's own id.
        // For example, if the third entry is selected the result is 3. The result is -1 when
        // nothing is selected.
        for (int i = 0; i < skinList.size(); i++) {

            if (skinList.get(i).isSelected()) {

                return (i + 1);

            }

        }

        return -1;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means a fresh cell, so it is inflated and its views cached in the
        // tag. Otherwise the cached holder is taken back from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.gridview_item_skin, null);

            viewHolder.iv_skin_thumb = (ImageView) convertView.findViewById(R.id.iv_skin_thumb);

            viewHolder.ll_selected = (LinearLayout) convertView.findViewById(R.id.ll_selected);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        SkinBean skinBean = skinList.get(position);

        if (skinBean != null) {

            // Only ids 1 to 7 have a thumbnail. Any other id leaves the image view as it was,
            // which on a reused cell is the previous skin's thumbnail.
            if (skinBean.getId() == 1) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_1);

            } else if (skinBean.getId() == 2) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_2);

            } else if (skinBean.getId() == 3) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_3);

            } else if (skinBean.getId() == 4) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_4);

            } else if (skinBean.getId() == 5) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_5);

            } else if (skinBean.getId() == 6) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_6);

            } else if (skinBean.getId() == 7) {

                viewHolder.iv_skin_thumb.setImageResource(R.mipmap.skin_thumb_7);

            }

            // Both branches set a colour, so a reused cell always shows its current selection
            // state.
            if (skinBean.isSelected()) {

                viewHolder.ll_selected.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            } else {

                viewHolder.ll_selected.setBackgroundColor(mContext.getResources().getColor(R.color.sec_bg));

            }

            // Clearing every flag before setting one keeps a single selection.
            // notifyDataSetChanged then redraws all cells with their new colours.
            viewHolder.ll_selected.setOnClickListener(v -> {

                for (SkinBean skin : skinList) {

                    skin.setSelected(false);

                }

                skinList.get(position).setSelected(true);

                notifyDataSetChanged();

            });


        }


        return convertView;

    }


    /**
     * Kept in each cell's tag so getView can reach the views without searching the layout.
     */
    class ViewHolder {

        ImageView iv_skin_thumb;

        LinearLayout ll_selected;

    }

}
