/*
 * Shows a list of wage items as pages of a four-column grid inside a flipper, one page at a time,
 * and turns the page on horizontal swipes. setDataSource stores the list, works out the page count
 * and loads page one into the single adapter that every grid shares. onInterceptTouchEvent takes
 * over a gesture once it drifts sideways. On finger-up, onTouchEvent loads the next or previous
 * page into that adapter, adds a fresh grid, animates to it with getTranslateAnim and removes the
 * old one, so one grid remains between swipes.
 */
package net.belsalio.xrcanteen.app.datacenter.barber.ui;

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

import net.belsalio.xrcanteen.app.datacenter.barber.adapter.StoreWageHorizontalAdapter;
import net.belsalio.xrcanteen.bean.center.sub.StoreWageBean;

@SuppressWarnings("deprecation")
public class StoreWageHorizontalScrollView extends ViewFlipper {
	/**
	 * X of the last ACTION_DOWN; onTouchEvent measures the swipe distance from it.
	 */
	float firstTouchX = 0;
	private List<StoreWageBean> datas;
    private StoreWageHorizontalAdapter mAdapter;
    /**
     * column is both items per page and grid columns; page is 1-based and kept within 1..max,
     * where max is the page count.
     */
    private int column = 4;
    private int page = 1;
    private int max = 1;
    private int count = 0;
    
	public StoreWageHorizontalScrollView(Context context) {
		super(context);
	}


	/**
	 * Only this constructor creates the list, the shared adapter and the first grid.
	 */
	public StoreWageHorizontalScrollView(Context context, AttributeSet attr) {
		super(context, attr);
		datas = new ArrayList<StoreWageBean>();
		mAdapter = new StoreWageHorizontalAdapter(getContext(), datas);
		addView(createGridView());
	}
	
	/**
	 * 创建GridView
	 */
	private GridView createGridView() {
		GridView gridView = new GridView(getContext());
		gridView.setNumColumns(column);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
		gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// 为GridView设置Adapter
		gridView.setAdapter(mAdapter);
		return gridView;
	}
	
	/**
	 * 获取指定页的数据
	 * 
	 * @param page 页码，从1开始
	 */
	private List<StoreWageBean> getPageItems(int page) {
		// Collects the items at offsets (page-1)*column through page*column-1 that exist; e.g.
		// page 2 of 6 items covers offsets 4..7, but only 4 and 5 are added. Null or empty data,
		// or a start offset past the end, gives an empty list.
		List<StoreWageBean> pageItems = new ArrayList<StoreWageBean>();
		if(this.datas ==null || this.datas.size() <1){
			return pageItems;
		}
		int offest = (page -1)*column;
		if(this.datas.size() < offest){
			return pageItems;
		}
		
		int limit = page*column -1 ;
		while (offest <= limit) {
			if(this.datas.size() > offest){
				StoreWageBean storeWageBean = this.datas.get(offest);
				pageItems.add(storeWageBean);
			}
			offest++;
		}
		return pageItems;
	}
	
    public void setDataSource(List<StoreWageBean> datas) {
    	page = 1;
    	this.datas = datas;
    	// max is the size divided by column, rounded up: 10 items give 2 full pages plus 1 for the
    	// remainder of 2, so 3. The list is read directly, so it must not be null.
    	count = datas.size();
    	max = datas.size()/column;
    	if(count%column > 0){
    		max += 1;
    	}
		// 获取第一页数据
		List<StoreWageBean> pageItems = getPageItems(page);
		// 更新Adapter数据
		mAdapter.setWageList(pageItems);
		mAdapter.notifyDataSetChanged();
    }
    
	// 当手指滑动屏幕
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		System.out.println("onInterceptTouchEvent = "+ev.getAction());
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			firstTouchX = ev.getX();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Past 15 px of sideways movement, returning true takes the rest of the gesture from
			// the child grid, so the swipe reaches onTouchEvent.
			if (Math.abs(ev.getX() - firstTouchX) > 15) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("onTouchEvent = "+event.getAction());
		if (event.getAction() == MotionEvent.ACTION_UP) { // 当手指离开屏幕,移动过程中，不会调用此断点
			// A leftward move of more than 60 px turns to the next page; a move within 60 px
			// either way changes nothing but still consumes the up event.
			if (event.getX() - firstTouchX < -60) {
				page += 1;
				// Past the last page the counter is put back and the event consumed with no flip.
				if(page>max){
					page =max;
					return true;
				}
				List<StoreWageBean> pageItems = getPageItems(page);
				mAdapter.setWageList(pageItems);
				// Resets the adapter's selection to -1 so no selected position carries over to the
				// new page.
				mAdapter.setSelection(-1);
				// 添加下一个GridView
				addView(createGridView());
				// 设置向左移动效果
				setInAnimation(getTranslateAnim(true, true));
				setOutAnimation(getTranslateAnim(true, false));
				// Every grid shares mAdapter, so the outgoing grid already shows the new
				// page's items while it animates out. Removing index 0 after showNext leaves only
				// the new grid.
				showNext();
				// 删除上一个GridView
				removeViewAt(0);
			} else if (event.getX() - firstTouchX > 60) {
				// A rightward move of more than 60 px goes back a page; on page 1 the counter
				// stays 1 and nothing moves.
				page -= 1;
				if(page < 1){
					page =1;
					return true;
				}
				List<StoreWageBean> pageItems = getPageItems(page);
				mAdapter.setWageList(pageItems);
				mAdapter.setSelection(-1);
				// 添加下一个GridView
				addView(createGridView());
				// 设置向右移动效果
				setInAnimation(getTranslateAnim(false, true));
				setOutAnimation(getTranslateAnim(false, false));
				showNext();
				// 删除上一个GridView
				removeViewAt(0);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 创建位移动画
	 * 
	 * @param isNext 是否为下一页
	 * @param isIn 是否为进入动画
	 */
	private TranslateAnimation getTranslateAnim(boolean isNext, boolean isIn) {
		// Offsets are fractions of the view's own width. Going forward, the new grid slides in
		// from 1 to 0 while the old one leaves from 0 to -1; going back uses -1 to 0 and 0 to 1.
		// Each slide takes 400 ms.
		int start = 0, end = 0;
		if (isNext) { // 下一页
			if (isIn) {
				start = 1;
				end = 0;
			} else {
				start = 0;
				end = -1;
			}
		} else { // 上一页
			if (isIn) {
				start = -1;
				end = 0;
			} else {
				start = 0;
				end = 1;
			}
		}
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF,
				end, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0);
		translate.setDuration(400);
		return translate;
	}

    public void setOnItemSelectedListener(StoreWageHorizontalAdapter.OnItemSelectedListener listener){
    	// The listener goes to the shared adapter, so it covers every page.
    	if(mAdapter!=null){
    		mAdapter.setOnItemSelectedListener(listener);
    	}
    }
}
