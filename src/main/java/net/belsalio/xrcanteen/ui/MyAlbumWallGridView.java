/*
 * A GridView that asks for enough height to lay out every row, so it can sit inside a scrolling
 * parent without its own scrolling.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyAlbumWallGridView extends GridView {

    public MyAlbumWallGridView(Context context) {
        super(context);
    }

    public MyAlbumWallGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAlbumWallGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two;
        // AT_MOST with that huge bound lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
