/*
 * Loads video thumbnails into image views off the main thread, one frame per view and timestamp.
 * loadBitmap asks cancelPotentialWork whether the view already has work, installs a placeholder
 * drawable holding the new task, and runs it on the serial executor, so extractions through the
 * shared retriever happen one at a time. The frame is cached in the thumbnail data and, on the
 * main thread, put into the view if the activity is still alive. A static counter tracks tasks
 * started but not yet finished or cancelled.
 */
package com.travel.videoeditor.local.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.travel.videoeditor.FFmpegMediaMetadataRetriever;
import com.travel.videoeditor.local.activity.VideoRangeActivity;

import java.lang.ref.WeakReference;

class VideoThumbnailExtractTask extends AsyncTask<Long, Void, Bitmap> {
	private static final String TAG = VideoThumbnailExtractTask.class.getSimpleName();
	/**
	 * Weak, so a pending task does not keep a discarded view alive.
	 */
	private final WeakReference imageViewReference;
	private long mMS = 0;
	private static int mWorkTaskNum = 0;
	private FFmpegMediaMetadataRetriever mRetriever;
	private VideoThumbnailData mVideoThumbnailData;
	private final WeakReference mNext;
	private VideoRangeActivity mContext;

	public static int getWorkTaskNum() {
		return mWorkTaskNum;
	}

	public VideoThumbnailExtractTask(VideoRangeActivity context, ImageView imageView, long ms,
			VideoThumbnailData videoThumbnailData, FFmpegMediaMetadataRetriever retriever, View next) {
		this.mContext = context;
		imageViewReference = new WeakReference(imageView);
		this.mMS = ms;
		mNext = new WeakReference(next);
		this.mVideoThumbnailData = videoThumbnailData;
		mRetriever = retriever;
	}

	public static void loadBitmap(VideoRangeActivity context, ImageView imageView, Bitmap bitmap, long ms,
			VideoThumbnailData videoThumbnailData, FFmpegMediaMetadataRetriever retriever, View next) {
		if (cancelPotentialWork(ms, imageView)) {
			final VideoThumbnailExtractTask task = new VideoThumbnailExtractTask(context, imageView, ms,
					videoThumbnailData, retriever, next);
			// Balanced by the decrement in onPostExecute or onCancelled, both of which stop at
			// zero.
			mWorkTaskNum++;
			final VideoThumbnailAsyncDrawable asyncDrawable = new VideoThumbnailAsyncDrawable(context.getResources(),
					bitmap, task);
			// Set before execution so getBitmapWorkerTask can find this task if the view is asked
			// for another frame.
			imageView.setImageDrawable(asyncDrawable);
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ms);
		}
	}

	@Override
	protected Bitmap doInBackground(Long... params) {
		Bitmap bitmap = null;
		if (mContext != null && !mContext.isFinishing()) {
			if (mContext.mBeginClip) {
				// no thumbnails are extracted while clipping
			} else {
				// The millisecond timestamp is scaled by 1000 into the unit ExtractFrameUtil
				// passes as microseconds, e.g. 2500 ms becomes 2,500,000.
				bitmap = mRetriever.getFrameAtTime(40, 80, mMS * 1000, 2);
				if (bitmap == null) {
					Log.w("test", "can't get frame at" + mMS);
					return null;
				} else {
					mVideoThumbnailData.mBitmap = bitmap;
				}
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (mWorkTaskNum > 0) {
			mWorkTaskNum--;
		}
		if (mContext == null || mContext.isFinishing()) {
			return;
		}
		ImageView imageView = (ImageView) imageViewReference.get();
		if (bitmap != null && imageView != null && !mContext.isFinishing()) {
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onCancelled(Bitmap bitmap) {
		// A cancelled task skips onPostExecute, so it leaves the count here.
		if (mWorkTaskNum > 0) {
			mWorkTaskNum--;
		}
	}

	private static VideoThumbnailExtractTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof VideoThumbnailAsyncDrawable) {
				final VideoThumbnailAsyncDrawable VideoThumbnailAsyncDrawable = (VideoThumbnailAsyncDrawable) drawable;
				return VideoThumbnailAsyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Returns false only when the view's task wants the same timestamp, e.g. 3000 while 3000 is
	 * pending; a pending task for any other timestamp is cancelled and true is returned, as it is
	 * when the view has no task.
	 */
	public static boolean cancelPotentialWork(long ms, ImageView imageView) {
		final VideoThumbnailExtractTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			final long bitmapTimestamp = bitmapWorkerTask.mMS;
			if (ms != bitmapTimestamp) {
				bitmapWorkerTask.cancel(true);
			} else {
				return false;
			}
		}
		return true;
	}
}
