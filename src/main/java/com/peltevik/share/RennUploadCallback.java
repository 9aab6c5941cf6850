/*
 * Turns the Renren upload outcome into message 102 on success or 104 on failure, sent to the
 * handler stored by uploadPhoto.
 */
package com.peltevik.share;

import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;

final class RennUploadCallback implements RennExecutor.CallBack {

    
	@Override
	public void onSuccess(RennResponse response) {
		RennShareHelper.uploadHandler.sendEmptyMessage(102);
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {

		RennShareHelper.uploadHandler.sendEmptyMessage(104);
	}

}
