/*
 * A ListView with a pull-to-refresh header on top. The header is inflated and measured once, then
 * hidden above the rows by a negative top padding equal to its height. onScroll tracks the first
 * visible item so that a drag is anchored only while the list sits at its top. onTouchEvent moves
 * state between REFRESHOFF, PULL_DOWN, RELEASE_LOOSED and REFRESHING, and refreshHeaderState
 * redraws the arrow, spinner and text to match. Nothing happens until setRefreshListener is
 * called, and only onRefreshComplete leaves REFRESHING.
 */
package com.peltevik.share;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdolListView extends ListView implements AbsListView.OnScrollListener{

	private static final int PULL_DOWN = 1;
	private static final int RELEASE_LOOSED = 0;
	private static final int REFRESHOFF = 3;
	private static final int REFRESHING = 2;
	/**
	 * Touch moves and releases skip the state machine in both REFRESHING and LOADING.
	 */
	private static final int LOADING = 4;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipText;
	private TextView lastUpdateText;
	
	private LinearLayout headerView;
	private boolean isTouchRecorded;//是否记录初始位置
	private int touchStartY;//开始位置
	private int headerHeight;
	private int headerWidth;
	private int state;
	private int firstVisibleItem;//当前第一个可见的item
	private RotateAnimation flipUpAnimation;//向上翻转的动画
	private RotateAnimation flipDownAnimation;//向下翻转的动画
	/**
	 * Set on entering RELEASE_LOOSED so that falling back to PULL_DOWN plays the flip-down
	 * animation once; cleared on release.
	 */
	private boolean flipPending;//是否做翻转动画
	private LayoutInflater inflater;
	private Context mContext;
	private RefreshCallback refreshListener;
	private boolean refreshEnabled;
	
	public IdolListView(Context context,AttributeSet attrs) {
		super(context,attrs);
		mContext=context;
		initView(mContext);
		
	}

	private void initView(Context mContext) {
		setCacheColorHint(mContext.getResources().getColor(R.color.transparent));
		
		inflater=LayoutInflater.from(mContext);
		// Inflated with no parent, so it may have no layout params; measureView supplies a default
		// when that happens.
		headerView=(LinearLayout) inflater.inflate(R.layout.listview_head,null);
		arrowImage=(ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar=(ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipText=(TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdateText=(TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// The view has not been laid out yet, so it is measured by hand to get the height used for
		// hiding it and for the release threshold.
		measureView(headerView);
		headerHeight=headerView.getMeasuredHeight();
		headerWidth=headerView.getMeasuredWidth();
		// A top padding of minus its own height pushes the whole header out of sight above the
		// list.
		headerView.setPadding(0, -1*headerHeight, 0, 0);
		headerView.invalidate();
		Log.v("size", "width:"+headerWidth+" height:"+headerHeight);
		//addheaderview
		addHeaderView(headerView,null,false);
		setOnScrollListener(this);
		flipUpAnimation=new RotateAnimation(0, -180, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation=new RotateAnimation(-180, 0, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		state=REFRESHOFF;
		refreshEnabled=false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem=firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if(refreshEnabled)
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				
				// A drag is anchored only when the list is already scrolled to its top.
				if(firstVisibleItem==0&&!isTouchRecorded){
					isTouchRecorded=true;
					touchStartY=(int) ev.getY();
					Log.v("listview", "在down时候记录当前位置‘");
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				int currentY=(int) ev.getY();
				// If the finger went down while the list was lower, the first move after reaching
				// the top becomes the anchor.
				if(!isTouchRecorded&&firstVisibleItem==0){
					Log.v("listview", "在move时候记录下位置");
					isTouchRecorded=true;
					touchStartY=currentY;
				}
				//////////////////////////////////////////
				if(state!=REFRESHING&&isTouchRecorded&&state!=LOADING){
					if(state==RELEASE_LOOSED){
						// Finger travel is divided by 3. With a 60 px header and a 150 px drag,
						// 150/3 = 50 < 60, so the state drops back to PULL_DOWN.
						if(((currentY-touchStartY)/3)<headerHeight&&currentY-touchStartY>0){
							state=PULL_DOWN;
							refreshHeaderState();
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						}else if(currentY-touchStartY<=0){
							state=REFRESHOFF;
							refreshHeaderState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					// These checks run one after another, so a state set above is tested again
					// here within the same move event.
					if(state==PULL_DOWN){
						if(((currentY-touchStartY)/3)>=headerHeight){
							state=RELEASE_LOOSED;
							flipPending=true;
							refreshHeaderState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}else if(currentY-touchStartY<=0){
							state=REFRESHOFF;
							refreshHeaderState();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// From REFRESHOFF, any downward travel enters PULL_DOWN, and the padding below
					// is applied in the same event.
					if(state==REFRESHOFF&&currentY-touchStartY>0){
						state=PULL_DOWN;
						refreshHeaderState();
					}
					// With a 60 px header and a 90 px drag, the padding is -60 + 30 = -30, so half
					// of the header shows.
					if(state==PULL_DOWN)
						headerView.setPadding(0, -1*headerHeight+(currentY-touchStartY)/3, 0, 0);
					// Same formula; past the threshold the padding turns positive and the header
					// slides further down.
					if(state==RELEASE_LOOSED)
						headerView.setPadding(0, (currentY-touchStartY)/3-headerHeight, 0, 0);
				}
				//////////////////////////////////////////
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// On release, a short pull collapses the header, while a pull past the threshold
				// starts a refresh and calls the listener.
				if(state!=REFRESHING&&state!=LOADING){
					if(state==PULL_DOWN){
						//关闭header
						state=REFRESHOFF;
						refreshHeaderState();
						Log.v("listview", "由下拉刷新状态，到done状态");
					}
					if(state==RELEASE_LOOSED){
						//refresh
						state=REFRESHING;
						refreshHeaderState();
						notifyRefresh();
						Log.v("listview", "由松开刷新状态，到done状态");
					}
				}
				// Reset on every release so that the next gesture records a fresh anchor.
				isTouchRecorded=false;
				flipPending=false;
				break;
			}
				
			}
			// The base class still handles every event, so the list scrolls normally while the
			// header reacts.
			return super.onTouchEvent(ev);
	}
	
	private void refreshHeaderState(){
		switch (state) {
		case RELEASE_LOOSED:
		{

			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// Because fillAfter is set, the arrow stays flipped after the animation ends.
			arrowImage.startAnimation(flipUpAnimation);
			tipText.setText(mContext.getString(R.string.listview_header_hint_release));
			Log.v("listview", "当前状态，松开刷新");
			break;
		}
		case PULL_DOWN:
		{
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			
			// True only when coming back from RELEASE_LOOSED; a first pull from REFRESHOFF shows
			// the arrow with no animation.
			if(flipPending){
				flipPending=false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				tipText.setText(mContext.getString(R.string.listview_header_hint_normal));
			}else
			tipText.setText(mContext.getString(R.string.listview_header_hint_normal));
			
			Log.v("listview", "当前状态，下拉刷新");
			break;
		}
		case REFRESHING:
		{
			// Zero padding pins the header fully visible while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText(mContext.getString(R.string.listview_header_hint_loading));
			lastUpdateText.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态,正在刷新...");
			break;
		}
		case REFRESHOFF:
		{
			// Hides the header again by restoring the negative padding.
			headerView.setPadding(0,-1*headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipText.setText(mContext.getString(R.string.listview_header_hint_normal));
			lastUpdateText.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态，done");
			break;
		}

		default:
			break;
		}
	}
	
	/**
	 * Pull-to-refresh stays disabled until a listener is set here.
	 */
	public void setRefreshListener(RefreshCallback listener){
		refreshListener=listener;
		refreshEnabled=true;
	}
	/**
	 * Must be called when the refresh finishes; it stamps the current time into the header and
	 * collapses it.
	 */
	public void onRefreshComplete(){
		
		state=REFRESHOFF;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		
		lastUpdateText.setText(mContext.getString(R.string.listview_header_last_time)+format.format(date));
		
		refreshHeaderState();
	}
	private void notifyRefresh(){
		if(refreshListener!=null){
			refreshListener.onRefresh();
		}
	}
	/**
	 * A parent spec of 0 is UNSPECIFIED, so width is not limited by a parent. A fixed positive
	 * height is measured exactly; otherwise the header reports its natural height.
	 */
	private void measureView(View headerView) {
		ViewGroup.LayoutParams lp=headerView.getLayoutParams();
		if(lp==null)
			lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int childWidthSpec=ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight=lp.height;
		int childHeightSpec;
		if(lpHeight>0){
			childHeightSpec=View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		}else{
			childHeightSpec=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);		
	}
	public void hideHeader(){
		headerView.setVisibility(View.INVISIBLE);
	}
	public void showHeader(){
		headerView.setVisibility(View.VISIBLE);
	}
	/**
	 * Writes the current time into the header before handing the adapter to the list.
	 */
	public void setAdapterWithTime(BaseAdapter adapter){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		
		lastUpdateText.setText(mContext.getString(R.string.listview_header_last_time)+format.format(date));
		super.setAdapter(adapter);
	}
}
