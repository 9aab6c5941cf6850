/*
 * Horizontal bar of filter items. populateFilters rebuilds the items from the persisted default
 * group, asks the FilterSelectionListener for each view, tags each view with its filter
 * descriptor, and restores the last used filter or else the first one. A flag then makes the next
 * onLayout send a message to FilterScrollHandler, which scrolls to the group's saved position. A
 * click selects the item through selectView and also clears the filter's persisted mark.
 */
package com.peltevik.camera;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltevik.R;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.FilterManager;
import com.travel.filter.FilterManager.FilterGroup;

import java.util.ArrayList;
import java.util.Vector;

public class FilterBarListView extends FrameLayout implements View.OnClickListener {

	public Context mContext;
	FrameLayout listContainer;

	// 滤镜item的容器
	LinearLayout filterContainer;

	// 父容器
	RelativeLayout clickableLayout;


	Vector mFilterList;
	/**
	 * Item view currently highlighted; selectView compares against it to skip repeat selections
	 * and to clear the previous border.
	 */
	View selectedView;

	/**
	 * Builds item views and receives selections; populateFilters calls it without a null check, so
	 * it must be set before any item is built.
	 */
	FilterSelectionListener listener;
	public static boolean enabled = false;

	HorizontalScrollView scrollView;

	public FilterBarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		filterContainer = (LinearLayout) findViewById(R.id.linear_list);
		listContainer = (FrameLayout) findViewById(R.id.farmelayout_list);

		scrollView = (HorizontalScrollView) findViewById(R.id.scroll);
		clickableLayout = (RelativeLayout) findViewById(R.id.farmelayout_list_wrap);

		// A no-op listener still makes the wrapper clickable, so taps on its empty area are
		// consumed by it.
		clickableLayout.setOnClickListener(new EmptyClickListener(this));

	}


	/**
	 * 填充滤镜UI
	 * @param filters 可用的滤镜
	 * @param isLensFilterSelect 未使用
	 * @return 生成的滤镜UI Item个数
	 */
	public int populateFilters(Vector filters , boolean isLensFilterSelect) { // groupid = 0 是默认值
		if (null == filters) {
			return 0;
		}
		mFilterList = filters;

		// 移除所有滤镜UI item
		filterContainer.removeAllViews();

		// The old items were already removed above, so a zero group id leaves the bar empty.
		int groupId = FilterPreferences.getDefaultGroupId(mContext);

		if (0 == groupId) { // 没有选中的组时不生成滤镜
			return 0;
		}

		//获取所有组列表
		Vector filterGroupList = FilterManager.getFilterGroupList();

		// 上次使用的滤镜，没有时使用默认滤镜
		BaseFilterDes selectedTools = FilterPreferences.getLastFilter(mContext);
		if (null == selectedTools) {
			selectedTools = FilterManager.getDefaultTools();
		}

		BaseFilterDes firstTools = null;

		//是否选中了默认的滤镜
		boolean hasSelected = false;

		int countOfLine = 0; // 生成的Item个数

		// Items follow the group's own order, and a group filter becomes an item only if some
		// entry of filters equals it: group [A, B, C] with filters [C, A] shows A then C. The
		// inner break means duplicates in filters add only one item, and if no group has this id,
		// nothing is built.
		for (int nGroup = 0; nGroup < filterGroupList.size(); nGroup++) {
			//寻找指定组号
			if (((FilterGroup) filterGroupList.get(nGroup)).mGroupId == groupId) {
				for (int nToolsInGroup = 0; nToolsInGroup < ((FilterGroup) filterGroupList
						.get(nGroup)).mFilterList.size(); nToolsInGroup++) {
					for (int nTools = 0; nTools < filters.size(); nTools++) {

						if (((BaseFilterDes) filters.get(nTools))
								.equals((BaseFilterDes) ((FilterGroup) filterGroupList
										.get(nGroup)).mFilterList.get(nToolsInGroup))) {
							BaseFilterDes tools = (BaseFilterDes) ((FilterGroup) filterGroupList
									.get(nGroup)).mFilterList.get(nToolsInGroup);

							if (null == firstTools) {
								firstTools = tools; // 仅第一次进入
							}

							View filterView = listener.createFilterView(tools);

							filterContainer.addView(filterView);
							countOfLine++;
							filterView.setTag(tools);

							// 选中上次使用的滤镜
							if (TextUtils.equals(tools.getName(), selectedTools.getName())) {
								selectFilter(selectedTools, false);
								hasSelected = true;
							}

							break;
						}
					}
				}
				break;
			}

		}

			// 没能还原上次的滤镜时，默认选中第一个
			if (!hasSelected && firstTools != null) {
				selectFilter(firstTools, false);
			}

			// The scroll is deferred to the next layout pass, after the rebuilt items have been
			// measured.
			needsScrollRefresh = true;
			requestLayout(); // 重新测量大小。只是重新生成了滤镜的列表widget
			return countOfLine;

	}

	/**
	 * Set by populateFilters and cleared by onLayout, so one rebuild triggers at most one scroll
	 * restore.
	 */
	boolean needsScrollRefresh = false;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (needsScrollRefresh) {
			// 发送滚动的消息，并重置需求标志
			mHandler.sendEmptyMessage(0);
			needsScrollRefresh = false;
		}
	}

	/**
	 * 根据提供的滤镜，在UI中选中对应的滤镜；找不到时延迟选中第一个
	 * @param toolsW
	 * @param forced 未使用
	 * @return 选中的滤镜的位置，没找到时为滤镜个数
	 */
	public int selectFilter(BaseFilterDes toolsW, boolean forced) {
		boolean selected = false;
		int count = filterContainer.getChildCount();
		int i = 0;
		for (; i < count; i++) {
			View filterView = filterContainer.getChildAt(i);

			if (filterView.getTag() != null
					&& filterView.getTag() instanceof BaseFilterDes) {
				if (((BaseFilterDes) filterView.getTag()).equals(toolsW)) {
					selectView(filterView); // 选中并更新滤镜UI
					selected = true;
					break;
				}
			}
		}
		if (!selected) {
			if (filterContainer.getChildCount() == 0) {
				// 列表中没有Item时，使用镜头滤镜
				if(listener != null){
					listener.onFilterSelected(FilterManager.lensFilter);
				}
			} else {
				// 没找到对应的滤镜时，延迟300ms选中第一个Item
				postDelayed(new ScrollToSelectedTask(this), 300);
			}
		}
		return i;
	}

	/**
	 * Bound to the looper of the thread that constructs the view; its only message is sent from
	 * onLayout.
	 */
	private Handler mHandler = new FilterScrollHandler(this);

	/**
	 * 选中指定的滤镜view
	 * @param selectedV
	 */
	void selectView(View selectedV) {
		// A null view or the already selected view returns early, so the listener is not notified
		// twice for the same item.
		if (null == selectedV || selectedView == selectedV) {
			return;
		}

		if (null != selectedV.getTag()
				&& selectedV.getTag() instanceof BaseFilterDes) {
			if (null != listener) {
				// 通知选中的滤镜
				listener.onFilterSelected((BaseFilterDes) selectedV.getTag());
			}

			if(null != selectedView){
				RelativeLayout unselectBorder = (RelativeLayout) selectedView.findViewById(R.id.filter_border);
				if (null != unselectBorder) {
					unselectBorder.setBackgroundResource(0);
				}
				selectedView.setSelected(false);
			}
			selectedView = selectedV;
			// Unlike the previous item's border, this lookup is used without a null check, so
			// every item view needs a filter_border child.
			RelativeLayout border = (RelativeLayout) selectedView.findViewById(R.id.filter_border);

			// 边框
			border.setBackgroundResource(R.drawable.filter_selected_border_bg);

			selectedView.setSelected(true);

			ImageView newIndicatorV = (ImageView) selectedView.findViewById(R.id.tag_new);
			if (newIndicatorV != null && newIndicatorV.getVisibility() == View.VISIBLE) {
				newIndicatorV.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Press feedback: on down the view slides down 3% of its own height over 100 ms and holds
	 * there; on up or cancel it slides back to 0.
	 */
	void animateTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			TranslateAnimation anim = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.00f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.03f);
			anim.setDuration(100);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setFillAfter(true);
			v.startAnimation(anim);
		} else if (event.getAction() == MotionEvent.ACTION_UP ||
				event.getAction() == MotionEvent.ACTION_CANCEL){
			TranslateAnimation anim = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.03f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(100);
			anim.setInterpolator(new DecelerateInterpolator());
			v.startAnimation(anim);
		}
	}

	private View.OnTouchListener touchListener = new TouchAnimationListener(this);

	@Override
	public void onClick(View v) {
		if (null != v && v.getTag() != null
				&& v.getTag() instanceof BaseFilterDes) {
			BaseFilterDes tools = (BaseFilterDes) v.getTag();
			updateFilterMark(tools, v);
		}
		selectView(v);
	}
	/**
	 * Removes every persisted entry equal to this filter's name and hides the view's mark image
	 * for each one, then saves the list back even when nothing changed.
	 */
	public void updateFilterMark(BaseFilterDes toolsW, View v) {
		if (null == toolsW)
			return;
		ArrayList mList = FilterPreferences.getSelectedFilterNames(mContext);
		for (int i = 0; i<mList.size();i++){
			if(toolsW.getName().equals(mList.get(i))){
				ImageView markImgae = (ImageView) v.findViewById(2131689703);
				markImgae.setVisibility(View.GONE);
				mList.remove(mList.get(i));
			}
		}
		FilterPreferences.saveSelectedFilterNames(mContext, mList);
	}
}
