/*
 * Splits a list of DevoteForBarberBean into pages of column items and shows one page at a time in
 * a GridView held by this ViewFlipper. setDataSource stores the list, computes the page count and
 * loads page 1 into the single shared adapter. A horizontal drag is taken from the grid in
 * onInterceptTouchEvent and settled on ACTION_UP in onTouchEvent. That handler loads the
 * neighbouring page into the adapter, adds a fresh GridView on it, slides it in and drops the old
 * one.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.app.datacenter.boss.adapter.DevoteForBarberViewAdapter;
import net.belsalio.xrcanteen.bean.center.sub.DevoteForBarberBean;

/**
 * Shows datas in pages of column items. A sideways swipe flips to a fresh GridView on the shared
 * mAdapter.
 */
public class DevoteForBarberView extends ViewFlipper {
    /**
     * Serves as both the page size and the grid's column count, so each page fills one grid row.
     */
    private int column = 4;//一个items数

    /**
     * X of the last ACTION_DOWN, recorded in onInterceptTouchEvent and used by onTouchEvent to
     * measure the swipe.
     */
    float firstTouchX;
    private List<DevoteForBarberBean> datas;

    private int page = 1;// 页码
    private int max = 1;// 最大页数
    private int count = 0;// 记录总数

    // 日期列表的adapter
    private DevoteForBarberViewAdapter mAdapter;

    /**
     * Leaves mAdapter null; only the two-argument constructor gives a usable view.
     */
    public DevoteForBarberView(final Context context) {
        super(context);
    }

    public DevoteForBarberView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        datas = new ArrayList<DevoteForBarberBean>();
        mAdapter = new DevoteForBarberViewAdapter(this.getContext(), datas);
        this.addView(createGridView());
    }

    private GridView createGridView() {
        final GridView gridView = new GridView(this.getContext());
        gridView.setNumColumns(column);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setAdapter(mAdapter);
        return gridView;
    }

    private List<DevoteForBarberBean> getPageItems(int page) {
        List<DevoteForBarberBean> list = new ArrayList<DevoteForBarberBean>();
        if (null == datas || datas.size() < 1) {
            return list;
        }
        // Page p covers indices (p-1)*column to p*column-1, cut short at the list end. With 10
        // items and column 4, page 3 gives start 8 and end 11, and the loop stops after adding 8
        // and 9.
        int start = (page - 1) * column;
        // 如果超过列表最大长度
        if(datas.size() < start){
            return list;
        }
        int end = page * column - 1;

        while (start <= end) {
            if (datas.size() <= start) {
                break;
            }
            list.add(datas.get(start));
            start++;
        }
        return list;
    }


    public void setDataSource(List<DevoteForBarberBean> datas) {
        page = 1;
        this.datas = datas;
        this.count = datas.size();
        // Ceiling division: 10 items give 10/4 = 2, plus one for the remainder 2, so max is 3; an
        // empty list gives 0.
        max = datas.size() / column;
        if (count % column > 0) max++;

        List<DevoteForBarberBean> pageItems = getPageItems(page);
        mAdapter.setBarberList(pageItems);
        // The grid already on screen is kept here, so the adapter has to be notified to redraw
        // with page 1.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        System.out.println("onInterceptTouchEvent = " + ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded during interception because ACTION_DOWN passes through here before the
            // GridView gets it, while onTouchEvent may never see that down event.
            firstTouchX = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            final float dis = Math.abs(ev.getX() - firstTouchX);
            // After more than 15 px of horizontal travel from the down point, returning true takes
            // the gesture from the GridView, so the remaining events, including ACTION_UP, arrive
            // at onTouchEvent.
            if (dis > 15) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        System.out.println("onTouchEvent = " + event.getAction());
        // Only ACTION_UP decides a flip; a travel of 60 px or less in either direction is consumed
        // without changing the page.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 下一页
            if (event.getX() - firstTouchX < -60) {
                page++;
                // At the last page the increment is undone and no grid is added.
                if (page > max) {
                    page = max;
                    return true;
                }
                List<DevoteForBarberBean> pageItems = getPageItems(page);

                mAdapter.setBarberList(pageItems);
                mAdapter.setSelection(-1);

                // 设置动画
                addView(createGridView());
                // The new grid is added after the adapter's list is replaced, so it lays out the
                // new page. The animations make it enter from the right while the old grid leaves
                // to the left.
                setInAnimation(getTranslateAnim(true, true));
                setOutAnimation(getTranslateAnim(true, false));
                // showNext moves to the just-added child in both directions, and removing index 0
                // afterwards leaves the new grid as the only child.
                showNext();
                removeViewAt(0);// 去掉动画后重置view，保证viewfliper内存放的都是之前新建的
                // vivew
            }
            // 上一页
            else if (event.getX() - firstTouchX > 60) {
                page--;
                if (page < 1) {
                    page = 1;
                    return true;
                }
                List<DevoteForBarberBean> pageItems = getPageItems(page);
                mAdapter.setBarberList(pageItems);
                mAdapter.setSelection(-1);
                // 设置动画
                addView(createGridView());
                // Mirrored animations for the previous page: the new grid enters from the left and
                // the old one leaves to the right.
                setInAnimation(getTranslateAnim(false, true));
                setOutAnimation(getTranslateAnim(false, false));
                showNext();
                removeViewAt(0);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    // 日期滑动动画
    private TranslateAnimation getTranslateAnim(boolean isNextScreenEnter, boolean isEnter) {
        int fromXType = 0;
        float fromXValue = 0.0f;
        int toXType = 0;
        float toXValue = 0.0f;
        if (isNextScreenEnter) {
            fromXType = Animation.RELATIVE_TO_SELF;
            fromXValue = 1.0f;
            toXType = Animation.RELATIVE_TO_SELF;
            toXValue = 0.0f;
            if (!isEnter) {
                fromXType = Animation.RELATIVE_TO_SELF;
                fromXValue = 0.0f;
                toXType = Animation.RELATIVE_TO_SELF;
                toXValue = -1.0f;
            }
        } else {
            fromXType = Animation.RELATIVE_TO_SELF;
            fromXValue = -1.0f;
            toXType = Animation.RELATIVE_TO_SELF;
            toXValue = 0;
            if (!isEnter) {
                fromXType = Animation.RELATIVE_TO_SELF;
                fromXValue = 0.0f;
                toXType = Animation.RELATIVE_TO_SELF;
                toXValue = 1.0f;
            }
        }
        // Offsets are fractions of the view's own width and Y stays 0, so the slide is purely
        // horizontal and lasts 400 ms.
        final TranslateAnimation ta = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(400);
        return ta;
    }

    // 设置选项

    public void setOnItemSelectedListener(DevoteForBarberViewAdapter.OnItemSelectedListener listener) {
        if (mAdapter != null) {
            // Set on the shared adapter, so it applies to every page's grid.
            mAdapter.setOnItemSelectedListener(listener);
        }
    }

}
