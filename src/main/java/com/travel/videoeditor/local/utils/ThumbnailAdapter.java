/*
 * Supplies the cells of the thumbnail strip: each is a new center-cropped ImageView, as wide as
 * its data entry says and as tall as the strip. Only TYPE_NORMAL entries get a frame, and only
 * when a retriever was given. That frame is loaded through VideoThumbnailExtractTask from the
 * shared retriever at the entry's second.
 */
package com.travel.videoeditor.local.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.travel.videoeditor.FFmpegMediaMetadataRetriever;
import com.travel.videoeditor.local.activity.VideoRangeActivity;

/** The thumbnail strip's cells: a blank mask at each end, and between them one frame per second, decoded in the background. */
public class ThumbnailAdapter extends BaseAdapter {
    private final VideoRangeActivity activity;
    private final VideoThumbnailData[] data;
    private final FFmpegMediaMetadataRetriever retriever;

    public ThumbnailAdapter(VideoRangeActivity activity, VideoThumbnailData[] data, FFmpegMediaMetadataRetriever retriever) {
        this.activity = activity;
        this.data = data;
        this.retriever = retriever;
    }

    /** The thumbnails still being decoded. */
    public int getTaskNum() {
        // The count comes from a static method of VideoThumbnailExtractTask, so it is not tied to
        // this adapter's own cells.
        return VideoThumbnailExtractTask.getWorkTaskNum();
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(data[position].mWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        if (data[position].mType == VideoThumbnailData.TYPE_NORMAL && retriever != null) {
            // The entry's second becomes milliseconds: second 3 asks for the frame at 3000. The
            // long literal makes the product a long, so large seconds cannot overflow int.
            VideoThumbnailExtractTask.loadBitmap(activity, view, data[position].mBitmap, data[position].mCurrentSecond * 1000L,
                    data[position], retriever, null);
        }
        return view;
    }
}
