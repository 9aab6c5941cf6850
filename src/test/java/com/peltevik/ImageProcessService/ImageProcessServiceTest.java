/*
 * Tests ImageProcessService under Robolectric through its raw binder and through its queue table.
 * Photos are JPEGs with a red left half and a blue right half, and a rotated result is recognised
 * by its swapped size and colours. Filter lists travel as Parcel blobs built by blob. call writes
 * the interface token, then the arguments in order, and returns the reply's int. Each wait uses
 * Media.await with a check that first idles the main looper and returns null until its condition
 * holds.
 */
package com.peltevik.ImageProcessService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.peltevik.gallery.scan.Media;
import com.peltevik.gallery.scan.MediaStoreRecorder;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.FilterManager;
import com.travel.filter.FrameFilter;
import com.travel.filter.RotateFilter;
import com.travel.filter.SketchMyFilter;
import com.travel.filter.TwoShaderFilterDes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A photo whose left half is red and right half blue. */
    private File photo(String name) throws Exception {
        // At 64 by 32, a quarter turn gives 32 by 64. Red covers x 0 to 31 and blue x 32 to 63.
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff0000);
        for (int x = 32; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                bitmap.setPixel(x, y, 0xff0000ff);
            }
        }
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG colour drift small enough for the tolerances in
            // assertRotated.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The filter blob: a count, then each filter's class name and its parcelled state. */
    static byte[] blob(BaseFilterDes... filters) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(filters.length);
        for (BaseFilterDes filter : filters) {
            parcel.writeString(filter.getClass().getName());
            filter.writeToParcel(parcel, 0);
        }
        // The bytes are taken before recycle returns the parcel to its pool.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /** Turned a quarter clockwise, the red left half is on top. */
    private static void assertRotated(File file) {
        Bitmap rotated = BitmapFactory.decodeFile(file.getPath());
        assertEquals(32, rotated.getWidth());
        assertEquals(64, rotated.getHeight());
        // A clockwise quarter turn moves the old left edge to the top. So (16, 8) must be nearly
        // pure red, its red channel within 40 of 255, and (16, 56) strongly blue, its blue channel
        // above 200.
        assertTrue(Math.abs(((rotated.getPixel(16, 8) >> 16) & 0xff) - 255) < 40);
        assertTrue(((rotated.getPixel(16, 56)) & 0xff) > 200);
    }

    private static int call(IBinder binder, int code, Object... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token comes first, then each argument in order: an Integer, String or byte[] as
        // such, and anything else as a binder.
        data.writeInterfaceToken("com.peltevik.ImageProcessService.IImageProcess");
        for (Object arg : args) {
            if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else if (arg instanceof String) {
                data.writeString((String) arg);
            } else if (arg instanceof byte[]) {
                data.writeByteArray((byte[]) arg);
            } else {
                data.writeStrongBinder((IBinder) arg);
            }
        }
        binder.transact(code, data, reply, 0);
        // readException rethrows a remote exception before any result is read. A reply with no
        // data gives -1, so it cannot be taken for a returned 0.
        reply.readException();
        int result = reply.dataAvail() > 0 ? reply.readInt() : -1;
        data.recycle();
        reply.recycle();
        return result;
    }

    @Test
    public void theBinderLoadsFiltersAndSavesAPhoto() throws Exception {
        File in = photo("in.jpg");
        File out = new File(tmp.getRoot(), "out.jpg");
        List<String> calls = new ArrayList<String>();
        ImageProcessCallbackStub callback = new ImageProcessCallbackStub() {
            public void onProgress(int id, int percent) {
                calls.add("progress " + id);
            }

            public void onDone(int id, int result) {
                calls.add("done " + id);
            }

            public void onStatus(int id, int state, int substate, int subId, String subUrl) {
                calls.add("status " + id + " " + state + " " + subUrl);
            }

            public IBinder asBinder() {
                return this;
            }
        };
        ImageProcessService service = Robolectric.buildService(ImageProcessService.class).create().get();
        IBinder binder = service.onBind(null);
        // Code 1 passes the callback binder. Code 4 with the input path returns 1, and the job's
        // id arrives only in the first progress callback.
        call(binder, 1, callback);
        assertEquals(1, call(binder, 4, in.getPath()));
        Media.await(() -> {
            ShadowLooper.idleMainLooper();
            return calls.isEmpty() ? null : true;
        });
        int id = Integer.parseInt(calls.get(0).substring("progress ".length()));
        assertTrue(id != 0);
        // Code 5 with an unknown id (id + 1) returns 0, and with the real id returns 1. Code 6
        // then saves the job to out.
        assertEquals(0, call(binder, 5, id + 1, blob(new RotateFilter(90))));
        assertEquals(1, call(binder, 5, id, blob(new RotateFilter(90))));
        assertEquals(1, call(binder, 6, id, out.getPath()));
        Media.await(() -> {
            ShadowLooper.idleMainLooper();
            return calls.size() < 3 ? null : true;
        });
        // Exactly three callbacks arrive in order: progress, done, then status with state 0 and
        // the output path.
        assertEquals(List.of("progress " + id, "done " + id, "status " + id + " 0 " + out.getPath()), calls);
        assertRotated(out);
        // Saving the same id a second time returns 0.
        assertEquals(0, call(binder, 6, id, out.getPath()));
    }

    @Test
    public void aQueuedPhotoIsFilteredIntoItsTargetWhenTheServiceStarts() throws Exception {
        File original = photo("IMG_1.jpg.tmp");
        File target = photo("IMG_1.jpg");
        Uri media = Uri.parse("content://media/external/images/media/7");
        MediaStoreRecorder mediaStore = MediaStoreRecorder.install();
        MatrixCursor row0 = new MatrixCursor(new String[] {"_data", "title"});
        row0.addRow(new Object[] {target.getPath(), "IMG_1"});
        mediaStore.row = row0;
        ContentValues row = new ContentValues();
        row.put("uri", media.toString());
        row.put("original_path", original.getPath());
        row.put("filter_parameter", blob(new RotateFilter(90)));
        // The row is queued before the service is created, so the queued row is already there when
        // the service starts.
        RuntimeEnvironment.getApplication().getContentResolver().insert(ImageProcessContract.CONTENT_URI, row);

        Robolectric.buildService(ImageProcessService.class).create();
        Media.await(() -> {
            ShadowLooper.idleMainLooper();
            try (Cursor left = RuntimeEnvironment.getApplication().getContentResolver().query(ImageProcessContract.CONTENT_URI, null, null, null, null)) {
                return left.getCount() == 0 && !original.exists() ? true : null;
            }
        });
        assertRotated(target);
        assertTrue(mediaStore.calls.get(0).startsWith("update " + media));
    }

    @Test
    public void everyFilterDescriptorSurvivesTheBlob() {
        List<BaseFilterDes> filters = new ArrayList<BaseFilterDes>();
        // Every filter the manager offers, plus one of each other type built with explicit
        // arguments, must come back equal and in the same order.
        for (Object group : FilterManager.getFilterGroupList()) {
            filters.addAll(((FilterManager.FilterGroup) group).mFilterList);
        }
        filters.add(new RotateFilter(270));
        filters.add(new FrameFilter("FrameFilter", 7));
        filters.add(new TwoShaderFilterDes("Two", 3, 4, 0));
        filters.add(new SketchMyFilter("Sketch", 1, 2, 3));
        BaseFilterDes[] read = ImageQueryUtil.parseFilters(blob(filters.toArray(new BaseFilterDes[0])));
        assertEquals(filters, List.of(read));
        // the fields of each survive too: the blob of what was read is the blob that was written
        assertTrue(java.util.Arrays.equals(blob(filters.toArray(new BaseFilterDes[0])), blob(read)));
        // equals must compare the type, not just the name: a FrameFilter named "RotateFilter" is
        // not a RotateFilter.
        assertFalse(new RotateFilter(90).equals(new FrameFilter("RotateFilter", 0)));
    }
}
