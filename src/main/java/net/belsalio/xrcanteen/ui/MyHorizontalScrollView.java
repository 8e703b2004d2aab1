/*
 * Shows a list of PointDataBean items in pages of `column` items, one GridView per page, inside a
 * ViewFlipper. All grids share one adapter. setDataSource resets to page 1, and a horizontal swipe
 * loads the next or previous slice into the adapter, appends a fresh grid, animates the change and
 * removes the old grid. onInterceptTouchEvent takes over from the child grid once a drag passes
 * 15px, so that onTouchEvent sees the swipe.
 */
package net.belsalio.xrcanteen.ui;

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

import net.belsalio.xrcanteen.adapter.MyHoriaontalScrollDateAdapter;
import net.belsalio.xrcanteen.bean.center.PointDataBean;

public class MyHorizontalScrollView extends ViewFlipper {
    /**
     * X of the last ACTION_DOWN seen while intercepting; swipe distances are measured from it.
     */
    float firstTouchX;
    /**
     * The only adapter; every grid made by getWeekGridView binds to it, so changing its list
     * changes whichever grid is showing.
     */
    private MyHoriaontalScrollDateAdapter mDateAdapter;
    private List<PointDataBean> datas;
    /**
     * Items per page, and also the grid's column count, so each page fills one row.
     */
    private int column = 4;
    private int page = 1;//当前页
    private int max = 1;//总页数
    private int count = 0;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        datas = new ArrayList<>();
        // This constructor creates the adapter and the first grid for both constructors.
        mDateAdapter = new MyHoriaontalScrollDateAdapter(getContext(), datas);
        //java动态生成一个GridView对象，并且将adaper对象设置给GridView
        this.addView(getWeekGridView());
    }
    /**
     * 返回一个配置好的GridView
     */
    private GridView getWeekGridView() {
        //java动态生成一个GridView对象，并将该GridView对象放到ViewFlipper中。
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(column);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        gridView.setAdapter(mDateAdapter);
        return gridView;
    }
    //返回一个日期集合，该日期集合存储了当前ViewFlipper中当前页面所显示的GridView的日期
    private List<PointDataBean> getWeekDays(int pager){
        List<PointDataBean> dates = new ArrayList<PointDataBean>();
        if(datas==null||datas.size()<1){//数据不能填充adapter
            return dates;
        }else {
            int start=(pager-1)*column;//开始索引值
            if(datas.size()<start){//数据不能填充一页
                return dates;
            }else {
                int end=pager*column-1;//结束索引值
                for (int i = start; i <= end; i++) {
                    if(datas.size()>i){
                        dates.add(datas.get(i));
                    }else {
                        break;
                    }
                }
            }
        }
        return  dates;
    }

    public void setDataSource(List<PointDataBean> datas){
        page=1;//总是从第一页开始显示
        // Keeps the caller's list itself, so later paging reads any changes the caller makes to
        // it.
        this.datas=datas;
        count = datas.size();//得到内容总个数
        // Rounds up: 10 items at 4 per page gives 10 / 4 = 2 plus 1 for the remainder, so max is
        // 3. No items gives max 0.
        max=count/column;//算出总页数
        if(count%column>0){
            max++;
        }
        List<PointDataBean> weekDays = getWeekDays(page);
        mDateAdapter.setDateList(weekDays);
        // No new grid is added here; the grid already showing picks up page 1 through the shared
        // adapter.
        mDateAdapter.notifyDataSetChanged();//更新日期
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        System.out.println("onInterceptTouchEvent = " + ev.getAction());

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            firstTouchX = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float tempX = ev.getX();
            // A horizontal move of more than 15px from the down point steals the gesture from the
            // child grid, so the rest of it reaches onTouchEvent.
            if (Math.abs(tempX - firstTouchX) > 15) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        System.out.println("onTouchEvent = " + event.getAction());
        // On release, a drag more than 60px left goes to the next page and more than 60px right to
        // the previous one. Any release is consumed, even a shorter drag that changes nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() - firstTouchX < -60)//向左动
            {
                page++;
                // Past the last page, page is pulled back and the gesture is consumed without
                // animating.
                if(page>max){
                    page=max;
                    return  true;
                }
                //更新日期适配器
                List<PointDataBean> weekDays = getWeekDays(page);
                mDateAdapter.setDateList(weekDays);
                mDateAdapter.setSelection(-1);
                // The new grid is appended and shown with showNext, then index 0 (the old grid) is
                // removed, so the flipper holds one grid after each swipe.
                this.addView(this.getWeekGridView());//把java动态定义的GridView加到ViewFlipper中

                this.setInAnimation(getTranslateAnim(true,true));
                this.setOutAnimation(getTranslateAnim(true,false));
                // Both directions use showNext because the new grid is always appended; only the
                // animations differ.
                this.showNext();
                this.removeViewAt(0);

            } else if (event.getX() - firstTouchX > 60)//向右动
            {
                page--;
                if(page<1){
                    page=1;
                    return true;
                }
                //更新日期适配器
                List<PointDataBean> weekDays = getWeekDays(page);
                mDateAdapter.setDateList(weekDays);
                mDateAdapter.setSelection(-1);
                // Same swap as the forward case, with mirrored animations so the new page comes in
                // from the left.
                this.addView(this.getWeekGridView());//把java动态定义的GridView加到ViewFlipper中
                this.setInAnimation(getTranslateAnim(false,true));
                this.setOutAnimation(getTranslateAnim(false,false));
                this.showNext();
                this.removeViewAt(0);//移除前一个元素
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Offsets are fractions of the view's own width. For pre = true (next page), the new grid
     * slides in from the right (1 to 0) and the old one slides out to the left (0 to -1); pre =
     * false mirrors both. Each animation lasts 400ms.
     */
    private TranslateAnimation getTranslateAnim(boolean pre,boolean  in)
    {
        int fromX=0;
        int toX=0;
        if(pre){
            if(in){
                fromX=1;
                toX=0;
            }else {
                fromX=0;
                toX=-1;
            }
        }else {
            if(in){
                fromX=-1;
                toX=0;
            }else {
                fromX=0;
                toX=1;
            }
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(400);
        return translateAnimation;
    }

    public void setOnItemSelectedListener(MyHoriaontalScrollDateAdapter.OnItemSelectedListener listener){
        // Guards against a missing adapter.
        if(mDateAdapter!=null){
            mDateAdapter.setOnItemSelectedListener(listener);
        }
    }
}
