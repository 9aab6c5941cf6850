/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. A share result is shown as a toast chosen
 * by the result code and, on success, by the static shareMode, which callers set through
 * setShareMode before a share starts. The activity then finishes whatever the result.
 */
package com.peltevik.share.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.peltevik.common.uilib.QActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends QActivity implements
		IWXAPIEventHandler {

	private IWXAPI wxApi;
	
	/**
	 * Static, so it is shared by all instances and kept until changed; the default 0 matches no
	 * success branch, so an ERR_OK result then shows no toast.
	 */
	static int shareMode = 0;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WEIXIN_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Storing the new intent makes later getIntent calls return it instead of the one the
		// activity was created with.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3:
			handleShowMessage();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if(shareMode == 1)
			{
			}
			else if (shareMode == 2)
			{
				Toast toast = new Toast(this);
				LayoutInflater inflate = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 
				RelativeLayout v = (RelativeLayout)inflate.inflate(R.layout.activity_success_toast, null); 
				toast.setView(v);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else if (shareMode == 3)
			{
				Toast.makeText(this, 2131493832, Toast.LENGTH_SHORT).show();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, R.string.errcode_cancel, Toast.LENGTH_LONG)
					.show();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, R.string.errcode_deny, Toast.LENGTH_LONG)
					.show();
			break;
		default:
			Toast.makeText(this, R.string.errcode_unknown, Toast.LENGTH_LONG)
					.show();
			break;
		}
		finish();
	}

	private void handleShowMessage() {

	}
	
	public static void setShareMode(int mode)
	{
		shareMode = mode;
	}
}
