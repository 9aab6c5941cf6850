package com.peltevik.gallery.app.viewactions;

import com.peltevik.camera.CameraSettings;
import com.peltevik.camera.res.App;
import com.peltevik.camera.tool.util.StorageUtil;
import com.peltevik.common.AppContext;

/**
 * The Application: hands its context to the helpers that read it.
 */
public class GalleryAppImpl extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().setContext(this);
        CameraSettings.mContext = this;
        StorageUtil.mContext = this;
    }
}
