/*
 * Adapts share targets to an AdapterView and carries out the share for a chosen row. For most
 * rows, shareItem starts the row's intent with the uris as EXTRA_STREAM. A single image bound for
 * one of two IWXAPI share screens instead becomes an SDK image message. That path checks that the
 * app is installed, writes a JPEG copy into a Share folder on external storage through loadBitmap
 * and saveBitmap unless one exists, attaches a 100-pixel thumbnail and sends the request. Each
 * shareItem call ends with an analytics event naming the row and its target class.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevik.camera.crypto.StreamUtils;
import com.peltevik.common.BitmapUtils;
import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.share.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over raw lists: targets must hold ShareRow objects and uris must hold Uri objects,
 * because getView and shareItem cast them without checks.
 */
public class ShareTargetAdapter extends BaseAdapter {

	ArrayList targets;
	/**
	 * Used to start activities, and cast to Activity by the market-open listeners, so it must be
	 * an Activity whenever the install dialog can appear.
	 */
	Context mContext;
	/**
	 * Images to share; exactly one enables the SDK path, and more are sent together as a list
	 * extra.
	 */
	ArrayList uris;
	IWXAPI wxApi;
	/**
	 * Local file path of the single image; when null, the SDK path is skipped even for one uri.
	 */
	String mPath;
	LayoutInflater inflater;
	public ShareTargetAdapter(Context context, ArrayList shareTargets,
			ArrayList uris,String path,IWXAPI wxApi) {
		targets = shareTargets;
		mContext = context;

		this.uris = uris;
		this.wxApi=wxApi;

		this.mPath=path;
		
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return targets.size();
	}

	@Override
	public Object getItem(int position) {
		return targets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row view when the list offers one; otherwise it inflates the row
		// layout without attaching it to the parent.
		View v = convertView;
		if (v == null) {
			// share item layout
			v = inflater.inflate(2130903217, null);
		}
		ShareRow shareTarget = (ShareRow) getItem(position);

		ImageView iv = (ImageView) v.findViewById(2131690241);
		// Set as the background, so the icon is drawn stretched to the ImageView's bounds.
		iv.setBackground(shareTarget.icon);

		TextView tv = (TextView) v.findViewById(2131690242);
		tv.setText(shareTarget.name);
		return v;
	}

	public void shareItem(int position) {

		
		// Both branches and the event below call target.intent.getComponent().getClassName(), so
		// each row's intent needs an explicit component.
		ShareRow target=(ShareRow)getItem(position);
		
		//微信好友和微信朋友圈分享照片的特殊处理
		if(uris.size()==1&&mPath!=null
		 &&(   "com.tencent.mm.ui.tools.ShareImgUI".equals(target.intent.getComponent().getClassName())
		 	|| "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(target.intent.getComponent().getClassName()) ) )
		{
			// ShareImgUI goes to the chat session; the other matched class, ShareToTimeLineUI,
			// goes to the timeline.
			if("com.tencent.mm.ui.tools.ShareImgUI".equals(target.intent.getComponent().getClassName()))
			{
				sendImageToSession(mPath,(Uri)uris.get(0));
			}
			else
			{
				sendImageToTimeline(mPath,(Uri)uris.get(0));
			}
		}
		else
		{
			
			//其他的处理都参照系统默认的处理
			Intent intent=target.intent;
			// The row's own intent object is modified and started, so the extras stay on it for
			// later calls. One uri goes in as a single Parcelable, and several go in as an
			// ArrayList under the same key.
			if (uris.size() == 1) {
				intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) uris.get(0));
			} else {
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			}
	
			// Lets the receiving app read the content uris.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  
	         
			mContext.startActivity(intent);
	
		}
		
		// Logged after either branch, including SDK sends that stopped early on a missing file or
		// showed the install dialog.
		HashMap<String,String> eventMap=new HashMap<String,String>();
		
		eventMap.put("type", target.name);
		eventMap.put("class", target.intent.getComponent().getClassName());
		MobclickAgent.onEvent(mContext, "share", eventMap);
	}
	 
	 
	 /**
	  * For example, "img" gives "img" followed by the current millisecond count, and null gives
	  * the count alone.
	  */
	 private String buildTransactionId(String type) {
	 	return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	 }
	 
	 /**
		 * 分享图片给朋友
		 */
		void sendImageToSession(String path,Uri uri) {
	
			// When the app is missing, the else branch shows a non-cancelable dialog whose
			// positive button opens the market through MarketOpenFallbackListener.
			if (wxApi.isWXAppInstalled()) {
	
				//判断文件是否存在
				File file=new File(path);
				// Checks the original path, although the bitmap below may be decoded from the uri
				// instead.
				if(file.exists()==false)
				{
					// file-not-found hint
					String hint=mContext.getString(2131493411);
					Toast.makeText(mContext, hint+" path = "+path, Toast.LENGTH_LONG).show();
					return;
				}
				
				// Only computes the destination path in the Share folder; loadBitmap writes the
				// file there when it does not exist yet.
				String shareFile=copyToShareDir(path);
				
				// A null bitmap, for example after a failed decode, means nothing is sent and no
				// message is shown.
				Bitmap bmp = loadBitmap(shareFile,uri);
				if(bmp!=null)
				{
					
					WXImageObject imgObj = new WXImageObject();
					imgObj.setImagePath(shareFile);
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;
					// 得到缩略图
					if (bmp != null) {
						int THUMB_SIZE=100;
						// Scales the longer side to 100 px and keeps the aspect ratio: a 4000x3000
						// image gives scale 0.025, so the thumbnail is 100x75.
						float scale=(float)THUMB_SIZE/(float)Math.max(bmp.getHeight(), bmp.getWidth());
						  int w=Math.round(scale*bmp.getWidth());
						  int h=Math.round(scale*bmp.getHeight());
						  
						 Bitmap thumbmp=Bitmap.createScaledBitmap(bmp, w, h, true);
						 if(bmp!=null)
								bmp.recycle();
						msg.thumbData = Util.bmpToByteArray(thumbmp, true);
					}
		
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction =buildTransactionId("img");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
		
					wxApi.sendReq(req);
					// Mode 1 marks a session share; sendImageToTimeline sets 2.
					WXEntryActivity.setShareMode(1);
				}
	
			} else {
				
				new DialogBuilder(mContext).setCancelable(false)
				.setMessageId(2131493407)
				.setPositiveButton(
						2131493408,new MarketOpenFallbackListener(ShareTargetAdapter.this))
				.setNegativeButton(2131493409, null).show();
			}
	
		}

		/**
		 * 分享图片给朋友圈
		 */
		void sendImageToTimeline(String path,Uri uri) {
	
			if (wxApi.isWXAppInstalled()) {
	
				// Timeline sharing needs getWXAppSupportAPI to report at least this level; a lower
				// value shows a toast instead.
				if (wxApi.getWXAppSupportAPI() >= 0x21020001) {
					//判断文件是否存在
					File file=new File(path);
					if(file.exists()==false)
					{
						// file-not-found hint
						String hint=mContext.getString(2131493411);
						Toast.makeText(mContext, hint+" path = "+path, Toast.LENGTH_LONG).show();
						return;
					}
					
					// Same copy-then-load sequence as sendImageToSession, with the same early
					// return on a null bitmap.
					String shareFile=copyToShareDir(path);
					
					Bitmap bmp = loadBitmap(shareFile,uri);
					if(bmp!=null)
					{
						WXImageObject imgObj = new WXImageObject();
						imgObj.setImagePath(shareFile);
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = imgObj;
						// 得到缩略图
						if (bmp != null) {
							int THUMB_SIZE=100;
							float scale=(float)THUMB_SIZE/(float)Math.max(bmp.getHeight(), bmp.getWidth());
							  int w=Math.round(scale*bmp.getWidth());
							  int h=Math.round(scale*bmp.getHeight());
							  
							 Bitmap thumbmp=Bitmap.createScaledBitmap(bmp, w, h, true);
					
							msg.thumbData = Util.bmpToByteArray(thumbmp, true);
						}
			
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransactionId("img");
						req.message = msg;
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
			
						wxApi.sendReq(req);
						WXEntryActivity.setShareMode(2);
					}
	
				} else {
					// installed WeChat version too old for timeline sharing
					Toast.makeText(mContext, 2131493410,
							Toast.LENGTH_LONG).show();
				}
	
			} else {
				
				// Same dialog as the session path, but its positive button uses
				// MarketOpenListener.
				new DialogBuilder(mContext).setCancelable(false)
				.setMessageId(2131493407)
				.setPositiveButton(
						2131493408, new MarketOpenListener(ShareTargetAdapter.this))
				.setNegativeButton(2131493409, null).show();

			}
	
		}
		
		/**
		 * Keeps only the part after the last "/", prefixed with a hash of the whole path; for
		 * example, "/sdcard/DCIM/a.jpg" becomes the Share directory plus the hash, "_" and "a.jpg".
		 * A path with no "/" is used whole, because lastIndexOf returns -1.
		 */
		private String copyToShareDir(String filePath)
		{
			 // The file name comes from ShareActivity.shareCopyName; this method only prefixes the
			 // directory and makes sure it exists.
			 String filename=com.peltevik.share.ShareActivity.shareCopyName(filePath);
			
			 String destDir=Environment.getExternalStorageDirectory()+"/TravelAlbum/Share/";
			 
			 File dir=new File(destDir);
			 if(dir.exists()==false)
			 {
				 // mkdirs also creates missing parents. Its result is not checked, so a failed
				 // create shows up later as an exception caught in saveBitmap.
				 dir.mkdirs();
			 }
		
			 return destDir+filename;
		}
		
		private Boolean fileExists(String path) 
		{
			File file = new File(path);
			if (file.exists())
				return true;
			else
				return false;
		}

		/**
		 * Writes bmp as JPEG to path and keeps the file only when compress succeeded and close did
		 * not throw.
		 */
		private void saveBitmap(String path, Bitmap bmp) {
			File f = new File(path);


			FileOutputStream fOut = null;
			boolean saved = false;
			try {
				// The stream is opened before compressing, so the file is created or truncated
				// even if compression then fails; it is then deleted below.
				fOut = new FileOutputStream(f);
				// JPEG at quality 90. Failures, including out-of-memory, are printed and the
				// partial file is removed.
				if (null != bmp && bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut))
				{
					fOut.flush();
					saved = true;
				}
			} catch (Exception ex)
			{
				ex.printStackTrace();
			} catch(OutOfMemoryError ex)
			{
				ex.printStackTrace();
			} 
			finally {


				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException e) {
						saved = false;
						e.printStackTrace();
					}
				}
				// Removing a failed or partial write keeps loadBitmap's existence check from
				// reading a broken copy on a later share.
				if (!saved) {
					f.delete();
				}

			}


		}

		/**
		 * 读取文件
		 */
		private Bitmap loadBitmap(String path,Uri uri) {


			Bitmap bmp=null;
			// An existing copy at path is read whole and decoded. Otherwise the image is loaded
			// from the uri as a small rotated bitmap and saved to path.
			if (fileExists(path)) {
				InputStream is=null;
				byte[] bytes=null;
				
				try {
					is = new FileInputStream(path);
					// Errors, including out-of-memory, are only printed; bytes then stays null and
					// is passed to the decoder as is.
					bytes=StreamUtils.toByteArray(is);
				} catch (Exception ex)
				{
					ex.printStackTrace();
				} catch(OutOfMemoryError ex)
				{
					ex.printStackTrace();
				} finally
				{
					if(is!=null)
					{
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				bmp=BitmapUtils.decodeBytesRotated(bytes, 0, false);
				
			} else {
				BitmapUtils bu=new BitmapUtils(mContext.getApplicationContext());
				bmp=bu.loadRotatedSmallBitmap(uri);
				if (null != bmp)
				{
					// Saving lets the next share of the same image take the file branch above.
					saveBitmap(path,bmp);
				}
			}
			
			return bmp;
		}
}
