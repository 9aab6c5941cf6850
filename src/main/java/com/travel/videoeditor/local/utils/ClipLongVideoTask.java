/*
 * Trims a source video to a start–end range on a background thread behind a non-cancelable spinner
 * dialog. doInBackground names the output from the session and passes it to newClipMethod, which
 * trims the container through ClipMp4Util, or copies the file whole when trimming returns null. On
 * success it fills mFinalClip; on failure it finishes the Activity and shows a toast.
 * onPostExecute then closes the dialog and finishes the Activity in every case. getMp4ByCode,
 * which re-encodes the range frame by frame, and appendVideo, which joins several MP4 files, are
 * public and not called from doInBackground.
 */
package com.travel.videoeditor.local.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.travel.videoeditor.FFmpegGrabber;
import com.travel.videoeditor.FFmpegRecorder;
import com.travel.videoeditor.Frame;
import com.travel.videoeditor.RecorderConfig;
import com.travel.videoeditor.utils.ClipMp4Util;
import com.travel.videoeditor.utils.MP4ParserUtil;
import com.travel.videoeditor.utils.MediaSaveUtil;
import com.travel.videoeditor.utils.VideoFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 * 裁剪长视频task
 */
public class ClipLongVideoTask extends AsyncTask<Void, Integer, String> {
	private static final double GAP=0.2;
	Context mContext;
	private int mTimeStart;
	private int mTimeEnd;
	/**
	 * End minus start, the divisor of the progress percentage in getMp4ByCode; equal start and end
	 * make that division throw, and the method returns null.
	 */
	private int mTotalTimeSpan;
	private String mPath;
	private String mSession;
	private static final String TAG = ClipLongVideoTask.class.getSimpleName();
	private ProgressDialog mProgressDialog;
	/**
	 * Set to the generated output name in doInBackground, and overwritten by appendVideo with its
	 * fixed output path once that write succeeds.
	 */
	private String mFinalVideoPath = null;
	private VideoClip mFinalClip = new VideoClip();
	
	public ClipLongVideoTask(Context context, String path, int recordTime, int timeStart, int timeEnd, String session, ProgressDialog progessDialog) {
		mContext = context;
		mSession = session;
		mTimeStart = timeStart;
		mTimeEnd = timeEnd;
		mTotalTimeSpan = mTimeEnd - mTimeStart;
		mPath = path;
		mProgressDialog = progessDialog;
	}

	@Override
	protected void onPreExecute() {
		mProgressDialog.setMessage(mContext.getString(R.string.progress_dialog_clip_video_waiting));
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
	/**
	 * Returns false only when startTrim reports both entries of its result as 0. A null result
	 * means the source could not be trimmed, so the whole file is copied to outputP and the method
	 * still returns true. Any exception is only printed, so it also yields true even if nothing
	 * was written.
	 */
	public boolean newClipMethod(String outputP){
		boolean ret = true;
		try {
			//剪切
			double [] re = ClipMp4Util.startTrim(new File(mPath),new File(outputP), mTimeStart, mTimeEnd);
			if( re==null ){//没剪切成功
				MediaSaveUtil.copyVideoFile(new File(mPath), new File(outputP));//直接替换，不剪切
			}else{
				if( re[0]==0 && re[1]==0 ){//剪切失败
					ret = false;//返回剪切失败
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
		
	}
	
    /**
     * Builds a Movie from each path in order, puts every "soun" track in one list and every "vide"
     * track in another, and concatenates each list with AppendTrack so the inputs play back to
     * back. Tracks with other handlers are dropped, and a kind missing from all inputs is left out
     * of the result. Any Throwable, checked ones included, is rethrown unchanged through
     * sneakyThrow.
     */
    public void appendVideo(String [] mkv){    
		try {
			Movie[] inMovies = new Movie[mkv.length];
			int index = 0;
			for (String s : mkv) {
				inMovies[index] = MovieCreator.build(s);
				index++;
			}
			List<Track> videoTracks = new LinkedList<Track>();
			List<Track> audioTracks = new LinkedList<Track>();
			for (Movie m : inMovies) {
				for (Track t : m.getTracks()) {
					if (t.getHandler().equals("soun")) {
						audioTracks.add(t);
					}
					if (t.getHandler().equals("vide")) {
						videoTracks.add(t);
					}
				}
			}
			Movie result = new Movie();
			if (audioTracks.size() > 0) {
				result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));

			}
			if (videoTracks.size() > 0) {
				result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
			}
			
			
			// The file is created if absent so the stream below can open it; the container itself
			// is written through a separate RandomAccessFile channel on the same path.
			File f = new File("/mnt/sdcard/Android/data/com.tencent.weishi/files/out.mp4");
			
			if(!f.exists()){
				f.createNewFile();
			}
			FileOutputStream outputStream = new FileOutputStream(f);
			@SuppressWarnings("resource")
			FileChannel fc = null;
			try {
			Container out = new DefaultMp4Builder().build(result);
			
			 
			fc = new RandomAccessFile("/mnt/sdcard/Android/data/com.tencent.weishi/files/out.mp4", "rw").getChannel();
			out.writeContainer(fc);
			} finally {
				if (fc != null) {
					fc.close();
				}
				outputStream.close();
			}
			mFinalVideoPath="/mnt/sdcard/Android/data/com.tencent.weishi/files/out.mp4";
		
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	
	/**
	 * Re-encodes the range into a 480x480 file at outPath. The grabber decodes the source squared
	 * to 480 with its rotation applied and seeks to mTimeStart when that is positive. Each frame
	 * up to mTimeEnd is recorded with its timestamp shifted so the output starts at zero. Returns
	 * outPath, or null after ClipVideoTask.releaseQuietly frees what was created when any step
	 * throws. The parameters shadow the fields of the same names.
	 */
	public String getMp4ByCode(double mTimeStart, double mTimeEnd,String outPath){
		FFmpegRecorder mRecorder = null;
		FFmpegGrabber grabber = null;
		Frame frame = null;
		try{
		mRecorder = new FFmpegRecorder(outPath, 480, 480, 2);
		
		RecorderConfig.setRecorderConfig(mRecorder, 3);
		Log.d(TAG,"ffmpeg recorder start");
		grabber = FFmpegGrabber.createDefault(mPath);
		grabber.setSquareSize(480);
		grabber.setOrientation(VideoFileUtil.getRotate(mPath));
		
		grabber.start();
		
		if(mTimeStart>0) {
			grabber.setTimestamp((long) mTimeStart);
		}		
		
		int length = grabber.getLengthInFrames();
		
		VideoClip clip = new VideoClip();
		clip.mIsFromLocal = true;
		clip.mHeight = 480;
		clip.mWidth = 480;//取正方形

		// Channels and sample rate are copied from the source before the recorder starts.
		mRecorder.setAudioChannels(grabber.getAudioChannels());
		mRecorder.setSampleRate(grabber.getSampleRate());
		mRecorder.setAudioCodec(86018);
		mRecorder.setFrameRate(24);
		mRecorder.setVideoCodec(13);
		mRecorder.start();
		
		clip.mOrientation = 0;
		clip.mFrameRate =(int) mRecorder.getFrameRate();
		clip.mSampleRate = mRecorder.getSampleRate();
		clip.mAudioBitrate = mRecorder.getAudioBitrate();
		clip.mAudioChannels = mRecorder.getAudioChannels();
		
			frame = new Frame();
			long timestamp = 0;
			long frame_number = 0;
			int frame_count = 0;
			boolean mIsVideoFrameInvalid = false;
			boolean mIsAudioFrameInvalid = false;	
			// After a frame past mTimeEnd, later frames are skipped; the loop breaks only once
			// both an audio and a video frame past the end have appeared, otherwise it runs until
			// grabFrame returns false.
			while (grabber.grabFrame(frame)) {
				timestamp = grabber.getTimestamp();
				frame_number = grabber.getFrameNumber();				
				if (mIsVideoFrameInvalid && mIsAudioFrameInvalid) {
					break;
				}
				if (frame.hasVideoFrame()) {
					// The cast applies to the difference before scaling: start 1000, end 5000,
					// timestamp 3000 gives 2000*100/4000 = 50.
					publishProgress((int) (timestamp - mTimeStart) * 100 / mTotalTimeSpan);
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
				// Rebased by the start so the first kept frame lands near zero in the output.
				frame.setTimeStamp((long) (timestamp - mTimeStart));				
				mRecorder.recordFrameNoException(frame);	
				frame_count++;
			}

		frame.releaseNativeAllocation();	
		grabber.stop();
		grabber.release();
		mRecorder.stop();
		mRecorder.release();		
		
		// Nulled after release so that, if the duration lookup below throws, releaseQuietly skips
		// them instead of releasing them twice.
		frame = null;
		grabber = null;
		mRecorder = null;
		clip.mClipPath = outPath;
		// getDuration's value is scaled by 1000 and truncated; mTargetMills starts equal to it.
		clip.mDuration = (long) (MP4ParserUtil.getDuration(outPath) * 1000);
		clip.mTargetMills = clip.mDuration;
		
		return outPath;
		
		} catch (Exception e) {
			Log.e(TAG, "getMp4ByCode failed", e);
			ClipVideoTask.releaseQuietly(grabber, mRecorder, frame);
		}
		
		
		return null;
		
	}

	/**
	 * Returns the output path, or null when trimming fails or anything throws. On a failed trim it
	 * finishes an Activity context and posts the toast to the UI thread, because this method runs
	 * off it. The recorder built afterwards is never started: it only supplies default frame rate,
	 * sample rate, bitrate and channel values for mFinalClip, while the duration is read from the
	 * written file.
	 */
	@Override
	protected String doInBackground(Void... params) {
		try {
			String final_path = null;
			// A non-empty session names the output; otherwise the fixed "clip_video" prefix is
			// used.
			if( mSession !=null && !mSession.isEmpty() )
				final_path = VideoFileUtil.generateVideoFilename(mSession, mContext);
			else
				final_path = VideoFileUtil.generateVideoFilename("clip_video", mContext);
			mFinalVideoPath = final_path;
			
			
			if( newClipMethod(final_path) == false ){
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
					((Activity) mContext).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "非法的视频格式！", Toast.LENGTH_SHORT).show();
						}
					});
				}
				return null;
			}
			
			FFmpegRecorder mRecorder = new FFmpegRecorder(mFinalVideoPath, 480, 480, 2);
			
			mFinalClip.mIsFromLocal = true;
			mFinalClip.mHeight = 480;
			mFinalClip.mOrientation = 0;
			mFinalClip.mFrameRate =(int) mRecorder.getFrameRate();
			mFinalClip.mSampleRate = mRecorder.getSampleRate();
			mFinalClip.mAudioBitrate = mRecorder.getAudioBitrate();
			mFinalClip.mAudioChannels = mRecorder.getAudioChannels();
			mFinalClip.mWidth = 480;
			mFinalClip.mClipPath = mFinalVideoPath;
			mFinalClip.mDuration = (long) (MP4ParserUtil.getDuration(mFinalVideoPath) * 1000);
			mFinalClip.mTargetMills = mFinalClip.mDuration;
			Log.d(TAG, "Final mp4:" + mFinalVideoPath);
			return mFinalVideoPath;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Empty, so the percentages published by getMp4ByCode are never shown; the dialog here is a
	 * spinner.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	/**
	 * Runs whatever the result. A failure to cancel the dialog is only printed, and the context is
	 * cast to Activity and finished, so a non-Activity context throws here.
	 */
	@Override
	protected void onPostExecute(String result) {
		
		try{
			mProgressDialog.cancel();
		}catch(Exception e){
			e.printStackTrace();
		}
		((Activity)mContext).finish();
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and not checked at run time, so a checked Throwable propagates
		// without wrapping; the RuntimeException return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}
}
