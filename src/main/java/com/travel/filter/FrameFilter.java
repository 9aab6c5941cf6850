/*
 * Describes a decorative frame effect stored as a raw resource ID, and builds a CPU filter that
 * passes the image, the decoded frame bitmap and the tables parsed from that same resource to
 * native code. The resource ID is the only field this class adds to what the base description
 * parcels, and newFilter hands it to each new FrameImpFilter.
 */
package com.travel.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import com.peltevik.camera.PhotoEditor.BinaryHeaderParser;
import com.peltevik.camera.PhotoEditor.ParsedData;
import com.peltevik.camera.tool.DefaultEvent;

import java.io.IOException;
import java.io.InputStream;

public class FrameFilter extends BaseFilterDes {
public static class FrameImpFilter extends CPUFilter{
	int frameBitmap ;
	protected FrameImpFilter(BaseFilterDes filterDes,int frameBitmap) {
		super(filterDes);
		this.frameBitmap = frameBitmap;
	}
	@Override
	public QImage ApplyFilter(QImage image) {
		InputStream isFrameIs = null;
		try {
			isFrameIs = FilterManager.main_Context.getResources().
					openRawResource(frameBitmap);
			ParsedData data = null ;
			try {
				data = BinaryHeaderParser.parseFromStream(isFrameIs);
			} catch (IOException e1) {
				e1.printStackTrace();
				// If the header cannot be parsed, the image comes back unchanged; any other
				// failure below returns null instead.
				return image ;
			}
			DefaultEvent.closeQuietly(isFrameIs);
			// The resource is opened again so BitmapFactory reads it from the start, not from
			// wherever the header parser stopped.
			isFrameIs = FilterManager.main_Context.getResources().
					openRawResource(frameBitmap);
			Bitmap bitmap = BitmapFactory.decodeStream(isFrameIs);
			DefaultEvent.closeQuietly(isFrameIs);
			// The dimension array is in the order A, C, B, D, not alphabetical.
			return nativeProcess(image, bitmap, data.firstTable, data.secondTable,
							new int[]{data.sizeA, data.sizeC, data.sizeB, data.sizeD});
		} catch (Throwable e) {
			e.printStackTrace();
		}finally{
			DefaultEvent.closeQuietly(isFrameIs);
		}
		// any other failure yields no image
		return null ;
	}
	
}
	static native QImage nativeProcess(QImage image, Bitmap bitmap, int[] first, int[] second, int[] dimension);
	public FrameFilter(String name,int drawableID) {
		super(name, GLSLRender.FILTER_SHADER_NONE, 0);
		this.frameBitmap = drawableID ;
	}
	int frameBitmap ;
	public FrameFilter(Parcel in) {
		super(in);
		frameBitmap = in.readInt();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(frameBitmap);
	}
	@Override
	public BaseFilter newFilter() {
		return new FrameImpFilter(this,frameBitmap);
	}

}
