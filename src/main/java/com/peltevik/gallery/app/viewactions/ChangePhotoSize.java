/*
 * Lets the user switch the camera's photo filter size between two choices. It reads the current
 * value from the shared CameraSettings instance and marks the current choice with an image. It
 * disables that choice's view and wires only the other choice to its click listener, so only the
 * unselected option can be tapped.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import com.peltevik.camera.CameraSettings;

public class ChangePhotoSize extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903150);

        this.findViewById(2131690002).setOnClickListener(new PhotoSizeBackClickListener(this));

        // The stored value is an Integer, and only 1 counts as large, so any other value, such as
        // 0, takes the small branch.
        int size = ((Integer)CameraSettings.getInstance().getValue(CameraSettings.photoFilterSizeKey)).intValue();

        boolean large = size == 1;

        ImageView enlargeimage = (ImageView)this.findViewById(2131690004);
        ImageView shrinkimage = (ImageView)this.findViewById(2131690006);

        if (large)
        {
        	enlargeimage.setImageResource(2130838425);
        	this.findViewById(2131690003).setEnabled(false);
        	this.findViewById(2131690005).setOnClickListener(new ShrinkClickListener(this));
        }
        else
        {
        	shrinkimage.setImageResource(2130838425);
        	this.findViewById(2131690005).setEnabled(false);
        	this.findViewById(2131690003).setOnClickListener(new EnlargeClickListener(this));
        }
	}

}
