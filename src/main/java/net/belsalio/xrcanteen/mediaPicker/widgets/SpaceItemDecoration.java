/*
 * Gives every RecyclerView item the same margin on all four sides, so two neighbouring items end
 * up twice the spacing apart.
 */
package net.belsalio.xrcanteen.mediaPicker.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing; // Space between items

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets the full spacing, so with 8 px the gap between two items is 16 px and the
        // gap at the list edges is 8 px.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
