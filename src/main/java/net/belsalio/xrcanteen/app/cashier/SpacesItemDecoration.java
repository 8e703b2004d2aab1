/*
 * A RecyclerView decoration that puts the same gap on each item's left, right and bottom. The gap
 * is given in dp and converted to pixels once.
 */
package net.belsalio.xrcanteen.app.cashier;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(Context context, int space) {
        // Converted here once, so getItemOffsets only copies a pixel value.
        this.space = DensityUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = outRect.right = outRect.bottom = space;
    }
}
