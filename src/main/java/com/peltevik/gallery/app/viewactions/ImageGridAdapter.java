/*
 * Backs an AdapterView with media thumbnails, shown either as a grid or as a list. Items arrive
 * through loadItem or through ItemAddListener and ItemRemoveListener, which write straight into
 * the adapter's three collections, and getView reads those collections to fill each cell. For a
 * loaded position, getView gets a thumbnail from decodeBitmap, which tries stored image data first
 * and then the file itself. overlayBadge then draws the thumbnail into a square with the frame
 * bitmap in its bottom-right corner. The adapter also serves as the CancelableTask handed to the
 * bitmap decoders.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.BitmapDecoder;
import com.peltevik.gallery.album.ByteSlice;
import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.ImageCacheService;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.common.BitmapUtils;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.DensityUtils;
import com.peltevik.gallery.util.JobCancelListener;

import com.peltevik.picscanner.JniUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for a grid or list of Path2 items. getCount reports the itemCount fixed at
 * construction, not the number loaded. Positions past the loaded items show a numbered empty cell
 * in grid mode or a blank row in list mode.
 */
public class ImageGridAdapter extends BaseAdapter implements CancelableTask {
	private Context mContext;
	private LayoutInflater mInflater;
	private GalleryApp galleryApp;

	/**
	 * itemBitmaps maps a Path2 to its MediaObject. pathIndex maps the lower-cased path string
	 * to the Path2, so paths differing only in case share one key. items keeps display order.
	 */
	Map itemBitmaps = new HashMap();
	Map pathIndex = new HashMap();
	ArrayList items = new ArrayList();

	/**
	 * Frame bitmap from R.drawable.photo_frame, which overlayBadge draws onto every thumbnail,
	 * including the fallback ones; the cast requires that drawable to be a BitmapDrawable.
	 */
	private Bitmap overlayBitmap;
	/**
	 * Display density scale factor; overlayBadge uses it to turn its 65 and 3 dp sizes into
	 * pixels.
	 */
	private float density;
	private int itemCount;
	private boolean listMode;
	/**
	 * Pixel edge of list-mode thumbnails. At 0 (unset), list rows keep their layout size and
	 * overlayBadge uses the 65 dp cell.
	 */
	private int thumbSize;

	public ImageGridAdapter(GalleryApp galleryApp, LayoutInflater mInflater,
			int itemCount) {
		super();
		this.mContext = galleryApp.getAndroidContext();
		this.galleryApp = galleryApp;
		this.mInflater = mInflater;
		this.density = this.mContext.getResources().getDisplayMetrics().density;
		this.overlayBitmap = ((BitmapDrawable) this.mContext.getResources().getDrawable(R.drawable.photo_frame)).getBitmap();
		this.itemCount = itemCount;
		this.listMode = false;
	}

	/**
	 * Hands an ItemAddListener to the set's enumerateItems, and returns false only for a null set.
	 * Neither bind method calls notifyDataSetChanged, so the caller must refresh the view.
	 */
	public boolean bindAddListener(MediaSet mediaSet) {
		if (mediaSet == null) {
			return false;
		}

		ItemAddListener itemAdder = new ItemAddListener(this);

		mediaSet.enumerateItems(itemAdder);
		return true;
	}

	public boolean bindRemoveListener(MediaSet mediaSet) {
		if (mediaSet == null) {
			return false;
		}

		ItemRemoveListener itemRemover = new ItemRemoveListener(this);

		mediaSet.enumerateItems(itemRemover);
		return true;
	}

	/**
	 * Looks the path up in the DataManager. When it finds nothing, no collection changes and null
	 * is returned. A path whose lower-cased form is already indexed is not appended to items
	 * again, but both maps are overwritten.
	 */
	public MediaObject loadItem(Path2 mediaItem) {
		final DataManager dataManager = this.galleryApp.getDataManager();

		MediaObject mediaBitmap = dataManager.getMediaObject(mediaItem);

		if (mediaBitmap != null) {
			String keyAsLower = mediaItem.toString().toLowerCase();

			if (this.pathIndex.containsKey(keyAsLower) == false) {
				this.items.add(mediaItem);
			}

			this.pathIndex.put(keyAsLower, mediaItem);
			this.itemBitmaps.put(mediaItem, mediaBitmap);
		}

		return mediaBitmap;
	}

	/**
	 * The pathIndex entry is found by lower-cased string, while items and itemBitmaps are matched
	 * by the Path2 itself.
	 */
	public void removeItem(Path2 mediaItem) {
		String keyAsLower = mediaItem.toString().toLowerCase();

		this.pathIndex.remove(keyAsLower);
		this.itemBitmaps.remove(mediaItem);

		this.items.remove(mediaItem);
	}

	public boolean containsItem(Path2 mediaItem) {
		String keyAsLower = mediaItem.toString().toLowerCase();

		return this.pathIndex.containsKey(keyAsLower);
	}

	public void clear() {
		this.pathIndex.clear();
		this.items.clear();
	}

	public int size() {
		return this.items.size();
	}

	public int getCount() {
		return this.itemCount;
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Positions inside getCount but past the loaded items give null. For example, with itemCount
	 * 20 and 5 items loaded, position 7 returns null.
	 */
	public Path2 getItemAt(int position) {
		return (position < this.items.size() ? (Path2) this.items
				.get(position) : null);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public void setListMode(boolean enable) {
		this.listMode = enable;
	}

	/** The share screen's grid of picked photos, where a tap takes one out: a grid, not a list. */
	public void setSelectMode(boolean enable) {
		setListMode(!enable);
	}

	/**
	 * The recycled view's holder comes from its tag, which is set at the end of every call. The
	 * thumbnail and label are looked up again on each call.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder(this);

			if (this.listMode) {
				convertView = this.mInflater.inflate(R.layout.list_view_item, null);
			} else {
				convertView = this.mInflater.inflate(R.layout.grid_view_item, null);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
		holder.label = (TextView) convertView.findViewById(R.id.label);

		// Only list mode with a set thumbSize resizes the thumbnail; grid cells keep their layout
		// size.
		if ((true == this.listMode) && (0 != this.thumbSize)) {
			ViewGroup.LayoutParams lp = holder.thumbnail.getLayoutParams();
			lp.height = this.thumbSize;
			lp.width = this.thumbSize;
			holder.thumbnail.setLayoutParams(lp);
		}

		if (position < this.items.size()) {
			holder.thumbnail.setVisibility(ImageView.VISIBLE);
			holder.label.setVisibility(TextView.INVISIBLE);

			Path2 mediaItem = (Path2) this.items.get(position);
			MediaObject mediaBitmap = (MediaObject) this.itemBitmaps.get(mediaItem);
			Bitmap realThumb = null;

			if (mediaItem != null && null != mediaBitmap) {
				holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

				Bitmap thumb = decodeBitmap(mediaBitmap);

				if (null != thumb) {
					realThumb = overlayBadge(thumb, this.overlayBitmap);
					holder.thumbnail.setImageBitmap(realThumb);
				}

			}

			// 如果所有源都获取失败，则使用默认的
			if (null == realThumb) {
				// Fallback square size: 150 px, or 220 px when the density reported by
				// DensityUtils is above 1.5 (for example, 2.0 gives 220).
				int thumbSize = 150;
				if ((DensityUtils.getDensity() > 1.5f)) {
					thumbSize = 220;
				}
				holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.thumbnail.setImageResource(android.R.color.transparent);
				Bitmap b = Bitmap.createBitmap(thumbSize, thumbSize,
						Bitmap.Config.ARGB_8888);
				if (null != b) {
					b.eraseColor(Color.TRANSPARENT);
					Bitmap nb = overlayBadge(b, this.overlayBitmap);
					holder.thumbnail.setImageBitmap(nb);
					// overlayBadge draws into a new bitmap, so the blank source can be recycled
					// once the badge is made.
					b.recycle();
				}
			}
		} else {
			// Empty cell: only the position number is shown in grid mode
			holder.thumbnail.setVisibility(ImageView.INVISIBLE);
			if (this.listMode) {
				holder.label.setVisibility(TextView.INVISIBLE);
			} else {
				holder.label.setVisibility(TextView.VISIBLE);
				holder.label.setText(String.valueOf(position + 1));
			}
		}

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Draws the source into a new square of cellSize pixels and puts the overlay in its
	 * bottom-right corner. cellSize is thumbSize in list mode when thumbSize is set, otherwise 65
	 * dp; at density 2.0 that is 130 px.
	 */
	public Bitmap overlayBadge(Bitmap bitmap, Bitmap overlay) {
		int cellSize =
				(int) ((this.listMode) && (0 != this.thumbSize) ? this.thumbSize
						: 65 * this.density);

		Bitmap bitmapWithOverlay = Bitmap.createBitmap(cellSize, cellSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapWithOverlay);

		int overlayPadding = (int) (3 * this.density);

		// The whole source is stretched onto the whole square, so a non-square source is distorted
		// rather than cropped.
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap
				.getHeight()), new Rect(0, 0, cellSize, cellSize), null);

		// The overlay sits 3 dp in from the right and bottom edges. For example, at density 2.0
		// with a 130 px cell, a 30 px wide overlay starts at x = 130 - 30 - 6 = 94.
		canvas.drawBitmap(overlay, cellSize - overlay.getWidth()
				- overlayPadding, cellSize - overlay.getHeight() - overlayPadding,
				null);

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bitmapWithOverlay;
	}

	/**
	 * Returns null for a null file path. Otherwise it decodes stored image data read by the
	 * ImageCacheService when there is any, and only when there is none does it decode from the
	 * file.
	 */
	public Bitmap decodeBitmap(MediaObject mediaObject) {
		final ImageCacheService imageDecoder = this.galleryApp.getImageCacheService();
		String path = mediaObject.getFilePath();
		boolean exist = false;
		if (path == null) {
			return null;
		}
		// The ByteSlice is borrowed from the shared pool; the finally block returns it on every
		// exit, including the returns inside the try.
		ByteSlice slice = MediaItem.getBufferPool().get();
		try {
			exist = imageDecoder.readImageData(path, 2,
					slice);

			if (isCancelled()){
				return null;
			}
			// When stored data exists, its decode result is returned as it is, even if null, and
			// the file path is not tried.
			if (exist) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				Bitmap bitmap = BitmapDecoder.decodeSlice(this,
						slice.data, slice.offset, slice.length,
						options, MediaItem.getThumbnailTargetSize());
				if (bitmap == null) {
					if (!isCancelled()){
					} else {
						return null;
					}
				}
				return bitmap;
			}
		} finally {
			MediaItem.getBufferPool().recycle(slice);
		}

		// No stored image data: decode a thumbnail from the file itself
		int thumbSize = 150;
		if (DensityUtils.getDensity() > 1.5f) {
			thumbSize = 220;
		}
		Bitmap bitmap = decodeFromPath(this, path, thumbSize);

		if (isCancelled()){
			return null;
		}

		if (bitmap == null) {
			return null;
		} else {
			String ext = path.toLowerCase();
			Bitmap b;
			// The check is made on the lower-cased full path, so "a.JPG" matches. Only JPEGs are
			// rotated by the orientation JniUtil reads from the file.
			if (ext.endsWith("jpg") || ext.endsWith("jpeg")) {
				int actualOrientation = JniUtil.getJpgOrientation(path);
				b = BitmapUtils.rotate(bitmap, actualOrientation, true);

			} else {
				b = bitmap;
			}
			// The result is a square of thumbSize pixels, matching the fallback size used in
			// getView.
			Bitmap resbitmap = BitmapUtils.resizeAndCrop(b, thumbSize, true);
			return resbitmap;
		}
	}

	/**
	 * Prefers the thumbnail embedded in the file's EXIF data, decoded to length, and reads the
	 * whole file only when there is no embedded thumbnail or it fails to decode.
	 */
	public Bitmap decodeFromPath(CancelableTask task, String fileName,
			int length) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = null;
		byte[] thumbnailData = null;
		
		try {
			// Any error from reading EXIF, for example a file without EXIF support, is swallowed
			// so the full-file decode still runs.
			ExifInterface anExifInterface = new ExifInterface(fileName);
			if (anExifInterface != null) {
				thumbnailData = anExifInterface.getThumbnail();
			}
		} catch (Throwable e) {
		}
		
		if (thumbnailData != null) {
			bitmap = BitmapDecoder.decodeBytes(task, thumbnailData, options, length);
			if (bitmap != null)
				return bitmap;
		}
		
		bitmap = BitmapDecoder.decodeFile(task, fileName, options, length,
				2);
		
		return bitmap;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public void setCancelListener(JobCancelListener listener) {
	}

	@Override
	public boolean isLoading(int position) {
		return false;
	}

	/**
	 * A 0 argument is ignored, so once thumbSize is set it cannot go back to unset.
	 */
	public void setThumbSize(int thumbsize) {
		if(0 != thumbsize){
			this.thumbSize = thumbsize;
		}
	}

}
