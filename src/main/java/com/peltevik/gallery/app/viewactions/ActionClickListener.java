/*
 * Handles clicks on the album set page's action views by switching on the view id and acting on
 * the host page passed in at construction. Depending on the id, it opens the camera or returns to
 * it, toggles the album popup over a clickable overlay, enters or leaves selection mode, asks
 * before deleting, posts a deletion, or finishes the activity. The helper listeners and runnables
 * in this package hold this listener and reach the page through its host field.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.gallery.scan.MultiSelectImageManager;

class ActionClickListener implements OnClickListener
{

	/**
	 * Every branch reads and changes this page, and the helper classes reach it as parent.host.
	 */
	final AlbumSetPage host;

	ActionClickListener(AlbumSetPage host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case 2131689807: // take a photo
		{
			host.hidePopupMenus();
			host.mRootView.invalidate();
			Bundle data = host.getData();
			// The camera action comes from the page's data bundle, and it is compared with
			// Gallery.CAMERA_ACTION_RETURN ignoring case.
			String cameraAction = data.getString(Gallery.KEY_CAMERA_ACTION);
			// getInstance may return null, so clearing the shared multi-selection is guarded.
			MultiSelectImageManager imageManager = MultiSelectImageManager.getInstance();
			if (imageManager != null)
				imageManager.clear();
			if ((cameraAction != null) && (cameraAction.equalsIgnoreCase(Gallery.CAMERA_ACTION_RETURN)))
			{
				host.returnToCamera();
				host.pageContext.activity.overridePendingTransition(2130968597,
						2130968602);
			} else
			{
				// Without the return action, a new still-image camera activity is started for a
				// result instead.
				Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
				host.pageContext.activity.startActivityForResult(intent, 12);// 12 is request
																// code
				host.pageContext.activity.overridePendingTransition(2130968597,
						2130968602);
			}
		}
			break;

		case 2131689808: // toggle the album popup
		{
			// The popup gets the current path before it is shown or hidden, so it marks the right
			// album.
			host.mAlbumPopup.setSelectedPath(host.getSelectedPath());
			if (host.mAlbumPopup.isVisible())
			{
				host.dismissAlbumPopup();
			} else
			{
				LinearLayout linearLayout = (LinearLayout) host.pageContext
						.findViewById(2131689975);
				linearLayout.setVisibility(View.VISIBLE);
				// Taps on the overlay dismiss the popup through OverlayClickListener.
				linearLayout.setOnClickListener(new OverlayClickListener(this));
				linearLayout.bringToFront();
				host.mAlbumPopup.show();
			}
		}
			break;

		case 2131689806: // delete the selection
			// The deletion is posted to the page's handler, so it runs after this click returns.
			host.mHandler.post(new DeleteRunnable(this));
			break;

		case 2131689809: // select
			host.hidePopupMenus();
			host.selection.setSourceMediaSet(host.mediaSet);
			// Selection mode is entered only when it is not already active and album data is
			// non-empty, so with no albums the click just hides menus and redraws.
			if (!host.selection.inSelectionMode() && host.albumSetData.size() > 0){
				host.selection.enterSelectionMode();
			}
			host.mRootView.invalidate();
			break;
		case 2131689871: // cancel
			host.mRootView.invalidate();
			host.selection.leaveSelectionMode();
			break;
		case 2131689873: // cancel
			host.mRootView.invalidate();
			host.selection.leaveSelectionMode();
			break;
		case 2131689805: // ask before deleting files from the device
			DialogBuilder builder = new DialogBuilder(host.pageContext.getAndroidContext());
			builder.setMessage(host.pageContext.getResources().getString(2131493887));
			// Both dialog buttons get this listener so they can reach the host page.
			builder.setPositiveButton(2131493762, new ConfirmClickListener(this));
			builder.setNegativeButton(2131493763, new DismissClickListener(this));
			builder.getDialog().show();
			break;

		case 2131689857: // close without a result
			if (MultiSelectImageManager.getInstance() != null)
				MultiSelectImageManager.getInstance().getAdapter().clear();
			host.pageContext.activity.finish();
			host.pageContext.activity.overridePendingTransition(2130968606,
					2130968600);
			break;

		case 2131689859: // close with RESULT_OK
			// The result is set before finish so the caller receives RESULT_OK.
			host.pageContext.activity.setResult(Activity.RESULT_OK);
			host.pageContext.activity.finish();
			host.pageContext.activity.overridePendingTransition(2130968606,
					2130968600);
			break;

		default:
			break;
		}
	}

}
