/*
 * Builds Tencent Weibo posting requests on top of the SDK's BaseAPI. Each method fills a ReqParam
 * with OAuth 2 fields, taken from the CLIENT_ID and OPEN_ID values that
 * TencentWeiboHelper.saveToken persists, plus the text, client IP, optional coordinates and flags.
 * It then POSTs through startRequest, which delivers the reply to the given HttpCallback. The
 * three methods differ only in how the picture is sent: as a remote URL (add_pic_url), as JPEG
 * bytes (add_pic) or as a string value (upload_pic).
 */
package com.peltevik.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.weibo.sdk.android.api.BaseAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.tencent.weibo.sdk.android.network.ReqParam;

import java.io.ByteArrayOutputStream;

public class TencentWeiboApi extends BaseAPI {

	public TencentWeiboApi(AccountModel accessToken_) {
		super(accessToken_);
	}

	/**
	 * 发表带图URL的微博
	 * 
	 * @param context
	 *            Context
	 * @param content
	 *            微博内容
	 * @param format
	 *            返回数据格式
	 * @param longitude
	 *            微博发表时的经度，为0时不传
	 * @param latitude
	 *            微博发表时的纬度，为0时不传
	 * @param url
	 *            图片URL
	 * @param syncflag
	 *            微博同步到空间分享标记
	 * @param compatibleflag
	 *            容错标记
	 * @param callBack
	 *            接口回调
	 * @param resultType
	 *            返回结果自动解析类型
	 * @param reqType
	 *            请求类型
	 * */
	public void addPicUrl(Context context, String content, String format, double longitude, double latitude, String url,
			int syncflag, int compatibleflag, HttpCallback callBack, Class<?> resultType, int reqType) {
		ReqParam param = new ReqParam();
		param.addParam("oauth_version", "2.a");
		// Empty when saveToken has not run yet; the request is still sent with whatever value is
		// stored.
		param.addParam("oauth_consumer_key", Util.getSharePersistent(context, "CLIENT_ID"));
		param.addParam("openid", Util.getSharePersistent(context, "OPEN_ID"));
		param.addParam("scope", "all");
		param.addParam("format", format);
		// 处理微博正文
		param.addParam("content", content);
		// 终端ip
		param.addParam("clientip", Util.getLocalIPAddress(context));
		// 经度
		if (longitude != 0) {
			// Zero means "omit", so a coordinate of exactly 0.0 can never be sent; callers in this
			// package always pass 0, 0.
			param.addParam("longitude", longitude);
		}
		// 纬度
		if (latitude != 0) {
			param.addParam("latitude", latitude);
		}
		// 同步到空间分享标记
		param.addParam("syncflag", syncflag);
		param.addParam("compatibleflag", compatibleflag);
		// 图片URL
		param.addParam("pic_url", url);
		// Unlike addPic and uploadPic, this method sends null or empty content as given, without a
		// default hashtag.
		startRequest(context, "https://open.t.qq.com/api/t/add_pic_url", param, callBack, resultType, "POST", reqType);
	}

	/**
	 * Same fields as addPicUrl, but the picture travels as bytes in a "pic" parameter; pic must be
	 * non-null, since it is compressed directly.
	 */
	public void addPic(Context context, String content, String format, double longitude, double latitude, Bitmap pic,
			int syncflag, int compatibleflag, HttpCallback callBack, Class<?> resultType, int reqType) {
		ReqParam param = new ReqParam();
		param.addParam("oauth_version", "2.a");
		param.addParam("oauth_consumer_key", Util.getSharePersistent(context,"CLIENT_ID"));
		param.addParam("openid", Util.getSharePersistent(context,"OPEN_ID"));
		param.addParam("scope", "all");
		param.addParam("format", format);
		// 处理微博正文
		if (content == null || "".equals(content)) {
			// An empty post gets a default hashtag text, so the request never carries blank
			// content.
			content = "#分享图片#";
		}
		param.addParam("content", content);
		// 终端ip
		param.addParam("clientip", Util.getLocalIPAddress(context));
		// 经度
		if (longitude != 0) {
			param.addParam("longitude", longitude);
		}
		// 纬度
		if (latitude != 0) {
			param.addParam("latitude", latitude);
		}
		// 同步到空间分享标记
		param.addParam("syncflag", syncflag);
		param.addParam("compatibleflag", compatibleflag);
		// 图片内容
		param.setBitmap(pic);
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		// Quality 100 keeps the most JPEG detail at the largest size; the bytes are buffered in
		// memory before the request starts.
		pic.compress(Bitmap.CompressFormat.JPEG, 100, bao);
		param.addParam("pic", bao.toByteArray());
		startRequest(context, "https://open.t.qq.com/api/t/add_pic", param,
				callBack, resultType, "POST", reqType);
	}
	
	/**
	 * Variant whose pic argument is a string, such as a file path, added to the parameters as
	 * given; TencentWeiboHelper.publish calls it with picPath.
	 */
	public void uploadPic(Context context, String content, String format, double longitude, double latitude, String pic,
			int syncflag, int compatibleflag, HttpCallback callBack, Class<?> resultType, int reqType) {
		ReqParam param = new ReqParam();
		param.addParam("oauth_version", "2.a");
		param.addParam("oauth_consumer_key", Util.getSharePersistent(context, "CLIENT_ID"));
		param.addParam("openid", Util.getSharePersistent(context, "OPEN_ID"));
		param.addParam("scope", "all");
		param.addParam("format", format);
		// 处理微博正文
		if (content == null || "".equals(content)) {
			content = "#分享图片#";
		}
		param.addParam("content", content);
		// 终端ip
		param.addParam("clientip", Util.getLocalIPAddress(context));
		// 经度
		if (longitude != 0) {
			param.addParam("longitude", longitude);
		}
		// 纬度
		if (latitude != 0) {
			param.addParam("latitude", latitude);
		}
		// 同步到空间分享标记
		param.addParam("syncflag", syncflag);
		param.addParam("compatibleflag", compatibleflag);
		// 图片内容
		param.addParam("pic", pic);
		// Posted to upload_pic rather than add_pic, with the same reqType and callback handling as
		// the other two methods.
		startRequest(context, "https://open.t.qq.com/api/t/upload_pic", param,
				callBack, resultType, "POST", reqType);
	}

}
