package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.app.ActivityState;

/**
 * An album page: the items of one folder, or of the timeline, in a grid or a list.
 */
public class ControlPanel extends ActivityState implements PageSelectionListener {
    MediaSet mediaSet;
    AlbumItemList itemList;
    GridView contentView;
    Handler mHandler;
    boolean animating;
    boolean hasParentState;
    boolean isGridMode = true;
    RelativeLayout tabContainer;
    View tabView;
    ImageView tabIcon;
    TextView tabLabel;
    Animation tabAnimation;
    private View content;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        hasParentState = pageContext.getStateManager().getStateCount() > 0;
        mediaSet = pageContext.getDataManager().getMediaSet(data.getString("media-path"));
        content = View.inflate(pageContext.activity, R.layout.control_panel, null);
        contentView = (GridView) content.findViewById(R.id.control_grid);
        itemList = new AlbumItemList(pageContext, mediaSet);
        contentView.setAdapter(itemList);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBarController actionBar = ActionBarController.getInstance(pageContext.activity);
        actionBar.clear();
        actionBar.setTopVisibility(View.VISIBLE);
        actionBar.setBottomVisibility(View.GONE);
        TextView title = (TextView) actionBar.getTopChildView(R.layout.control_top).findViewById(R.id.control_title);
        title.setText(mediaSet == null ? "" : mediaSet.getName());
        ((ViewGroup) pageContext.findViewById(R.id.gallery_pages)).addView(content);
        itemList.resume();
        mHandler.post(new InitTabViewRunnable(this));
        new Thread(new SyncRunnable(this)).start();
        ((Gallery) pageContext.activity).pageSelectionListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        itemList.pause();
        ((ViewGroup) pageContext.findViewById(R.id.gallery_pages)).removeView(content);
    }

    void showGrid() {
        isGridMode = true;
        contentView.setNumColumns(4);
    }

    void showList() {
        isGridMode = false;
        contentView.setNumColumns(1);
    }

    @Override
    public void onPageSelected(int tab) {
        if (pageContext.getStateManager().getTopState() != this) {
            return;
        }
        if (tab == 0) {
            mHandler.post(new OpenTimelineRunnable(this));
        } else if (tab == 2) {
            mHandler.post(new OpenScanRunnable(this));
        } else if (tab == 3) {
            mHandler.post(new OpenAlbumSettingsRunnable(this));
        }
    }
}
