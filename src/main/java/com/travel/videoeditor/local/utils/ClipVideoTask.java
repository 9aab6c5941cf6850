/*
 * Cuts a source video down to a start–end range on a background thread behind a horizontal
 * progress dialog, then reports the file to the hosting Activity. Without the long-clip flag,
 * doInBackground decodes with FFmpegGrabber cropped at the given offsets, records in-range frames
 * to a 480x480 file with FFmpegRecorder and rebases their timestamps. With the flag it delegates
 * to ClipLongVideoTask.newClipMethod, which trims the container instead. onProgressUpdate feeds
 * percentages to the dialog, and onPostExecute sets the result and finishes the Activity.
 * releaseQuietly frees native resources after failures, here and in ClipLongVideoTask.
 */
package com.travel.videoeditor.local.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.peltevik.camera.tool.util.StringUtil;
import com.travel.videoeditor.FFmpegGrabber;
import com.travel.videoeditor.FFmpegRecorder;
import com.travel.videoeditor.Frame;
import com.travel.videoeditor.RecorderConfig;
import com.travel.videoeditor.utils.MP4ParserUtil;
import com.travel.videoeditor.utils.VideoFileUtil;

import java.io.File;

/**
 * Use ffmpeg to clip video.
 */
public class ClipVideoTask extends AsyncTask<Void, Integer, String> {

	private static final int FORWARD_OFFSET = 200;

	private Context mContext;
	private int mOrientation;
	private int mOrigVideoWidth;
	private int mDurationMS;
	private int mOrigVideoHeight;

	private int mOffsetX;
	private int mOffsetY;

	private int mTimeStart;
	private int mTimeEnd;

	/**
	 * Divisor for the percentage; equal start and end make the division in the loop throw, which
	 * ends in a null result.
	 */
	private int mTotalTimeSpan;

	private String mPath;

	private String mSession;

	private static final String TAG = ClipVideoTask.class.getSimpleName();

	private ProgressDialog mProgressDialog;

	private String mFinalVideoPath = null;
	private VideoClip mFinalClip = new VideoClip();
	
	//是否是最新剪辑的协议
	private boolean mIsLongClip;
	

	/**
	 * durationMS is only used when handing off to ClipLongVideoTask, whose constructor takes it as
	 * recordTime.
	 */
	public ClipVideoTask(Context context, String path, int durationMS, int origVideoHeight, int origVideoWidth, int offsetX, int offsetY,
			int timeStart, int timeEnd, ProgressDialog progessDialog, String session) {
		String log = String.format("w:%d h:%d offsetX:%d offsetY:%d TimeStart:%d TimeEnd:%d", origVideoWidth, origVideoHeight,
				offsetX, offsetY, timeStart, timeEnd);

		mContext = context;
		mOrigVideoHeight = origVideoHeight;
		mOrigVideoWidth = origVideoWidth;
		mDurationMS = durationMS;

		mSession = session;

		mOffsetX = offsetX;
		mOffsetY = offsetY;

		mTimeStart = timeStart;
		mTimeEnd = timeEnd;
		mTotalTimeSpan = mTimeEnd - mTimeStart;

		mPath = path;
		mProgressDialog = progessDialog;
		
	}
	
	/**
	 * Same as the main constructor, plus the flag that routes doInBackground to the container
	 * trim.
	 */
	public ClipVideoTask(Context context, String path, int durationMS, int origVideoHeight, int origVideoWidth, int offsetX, int offsetY,
		int timeStart, int timeEnd, ProgressDialog progessDialog, String session, boolean isLongClip) {
		this(context,path,durationMS,origVideoHeight,origVideoWidth,offsetX, offsetY,
				timeStart,  timeEnd,progessDialog, session);
		this.mIsLongClip = isLongClip;
	}

	@Override
	protected void onPreExecute() {
		mProgressDialog.setMessage(mContext.getString(R.string.progress_dialog_clip_video_waiting));
		// Horizontal style so the percentages from onProgressUpdate show as a bar.
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		FFmpegRecorder mRecorder = null;
		FFmpegGrabber grabber = null;
		Frame frame = null;
		try {
			String final_path = null;

			if (mSession != null && !mSession.isEmpty()) {
				final_path = VideoFileUtil.generateVideoFilename(mSession, mContext);
			} else {
				final_path = VideoFileUtil.generateVideoFilename("clip_video", mContext);
			}

			mFinalVideoPath = final_path;
			// A long video is trimmed to the range by mp4parser, without decoding it again.
			if (mIsLongClip) {
				// The helper task is only constructed, never executed, so its dialog callbacks
				// don't run; this task's onPostExecute still reports the outcome.
				boolean trimmed = new ClipLongVideoTask(mContext, mPath, mDurationMS, mTimeStart, mTimeEnd, mSession, mProgressDialog)
						.newClipMethod(final_path);
				return trimmed ? final_path : null;
			}
			mRecorder = new FFmpegRecorder(mFinalVideoPath, 480, 480, 2);
			RecorderConfig.setRecorderConfig(mRecorder, 3);
			
			grabber = FFmpegGrabber.createDefault(mPath);
			grabber.setSquareSize(480);
			grabber.setOrientation(VideoFileUtil.getRotate(mPath));
			// The offsets pick which part of the source frame ends up in the 480x480 square.
			grabber.setClipOffset(mOffsetX, mOffsetY);
			grabber.start();
			
			// Seeks only when the start exceeds 200. For example, a start of 150 is reached by
			// decoding from the beginning and dropping earlier frames below, while a start of 1000
			// seeks straight to 1000.
			if(mTimeStart>0 && (mTimeStart-200)>0) {
				grabber.setTimestamp(mTimeStart);
			}

			
			int length = grabber.getLengthInFrames();
			
			mFinalClip.mIsFromLocal = true;
			mFinalClip.mHeight = 480;
			mFinalClip.mWidth = 480;//取正方形

			mRecorder.setAudioChannels(grabber.getAudioChannels());
			mRecorder.setSampleRate(grabber.getSampleRate());
			mRecorder.setAudioCodec(86018);
			mRecorder.setFrameRate(24);
			mRecorder.setVideoCodec(13);
			mRecorder.start();
			
			mFinalClip.mOrientation = 0;
			mFinalClip.mFrameRate =(int) mRecorder.getFrameRate();
			mFinalClip.mSampleRate = mRecorder.getSampleRate();
			mFinalClip.mAudioBitrate = mRecorder.getAudioBitrate();
			mFinalClip.mAudioChannels = mRecorder.getAudioChannels();
			
			frame = new Frame();
			int frame_count = 0;
			boolean mIsVideoFrameInvalid = false;
			boolean mIsAudioFrameInvalid = false;	
			long timestamp = 0;
			long frame_number = 0;
			// Frames before the start are dropped without progress. Frames past the end are
			// skipped and their kind flagged, and the loop breaks once both audio and video have
			// passed the end, or when the source runs out.
			while (grabber.grabFrame(frame)) {
				timestamp = grabber.getTimestamp();
				frame_number = grabber.getFrameNumber();
				
				
				if (mIsVideoFrameInvalid && mIsAudioFrameInvalid) {
					break;
				}	
				if (timestamp < mTimeStart) {//丢掉开始时间之前的帧
					continue;
				}
				int progress = 0;
				if (frame.hasVideoFrame()) {
					// Example: start 1000, end 5000, timestamp 3000 gives (3000-1000)*100/4000 =
					// 50.
					progress = (int) (timestamp - mTimeStart) * 100 / mTotalTimeSpan;
					publishProgress(progress); 
				}
				
				if (timestamp > mTimeEnd) { //超过末帧时间戳，停止获取
					if (frame.hasAudioFrame()) {
						mIsAudioFrameInvalid = true;
					}
					if (frame.hasVideoFrame()) {
						mIsVideoFrameInvalid = true;
					}
					
					continue;
				}
				// Shifted by the start so the output begins at zero.
				frame.setTimeStamp((long) (timestamp - mTimeStart));		
				
				mRecorder.recordFrameNoException(frame);	 
				
				frame_count++;
			}

			frame.releaseNativeAllocation();	
			// Each reference is nulled after release so the catch below, reached if the duration
			// lookup throws, does not release it again.
			frame = null;
			grabber.stop();
			grabber.release();
			grabber = null;
			mRecorder.stop();
			mRecorder.release();		
			
			mRecorder = null;
			mFinalClip.mClipPath = mFinalVideoPath;
			mFinalClip.mDuration = (long) (MP4ParserUtil.getDuration(mFinalVideoPath) * 1000);
			mFinalClip.mTargetMills = mFinalClip.mDuration;
		
			return mFinalVideoPath;
	
		} catch (Exception e) {
			releaseQuietly(grabber, mRecorder, frame);
			return null;
		}
	}

	/**
	 * Each stop and release sits in its own try, so one failure doesn't skip the rest. Null
	 * arguments are skipped, so callers can pass whatever they had created before the failure.
	 */
	static void releaseQuietly(FFmpegGrabber grabber, FFmpegRecorder recorder, Frame frame) {
		if (frame != null) {
			try { frame.releaseNativeAllocation(); } catch (Exception ignored) { }
		}
		if (grabber != null) {
			try { grabber.stop(); } catch (Exception ignored) { }
			try { grabber.release(); } catch (Exception ignored) { }
		}
		if (recorder != null) {
			try { recorder.stop(); } catch (Exception ignored) { }
			try { recorder.release(); } catch (Exception ignored) { }
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		mProgressDialog.setProgress(values[0]);
	}

	/**
	 * A blank result means failure and becomes RESULT_CANCELED. Otherwise the Uri points at
	 * mFinalVideoPath, which both success paths return. mContext must be an Activity for the
	 * casts.
	 */
	@Override
	protected void onPostExecute(String result) {
		
		try{
			mProgressDialog.cancel();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if (StringUtil.isBlank(result)) {
			((Activity) mContext).setResult(Activity.RESULT_CANCELED, null);
		} else {
			Intent data = new Intent();
			data.setData(Uri.fromFile(new File(mFinalVideoPath)));
			((Activity) mContext).setResult(Activity.RESULT_OK, data);
		}
		((Activity) mContext).finish();
	}
}
