/*
 * Worker thread that runs image requests one at a time. Callers hand a request to setRequest, and
 * run picks it up under this object's monitor. processRequest dispatches on the request type to
 * load, snapshot, undo, redo or save, then posts the result to the handler's thread. imageStack
 * holds the edit history with the current frame on top, and spareStack holds undone frames that
 * redo can restore. shutdown ends the loop, after which run frees every frame on this thread.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Handler;
import android.provider.MediaStore;

import com.peltevik.camera.crypto.StreamUtils;
import com.peltevik.camera.tool.CrashLogConfig;
import com.peltevik.camera.tool.DefaultEvent;
import com.peltevik.common.BitmapUtils;
import com.peltevik.common.ImageNameFormatter;
import com.travel.filter.QImage;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

public class ImageProcessThread extends Thread {
    /**
     * Written under the monitor by setRequest and cleared by processRequest. Only one request is
     * held, so one set before the previous was taken replaces it.
     */
    ImageRequest pendingRequest;
    /**
     * The request now running; pushSnapshot and saveImage read its operation, uri and suffix flag.
     */
    private ImageRequest activeRequest;
    /**
     * Columns read from a media row in insertMediaStore, consumed by index 0, 1, 2 in this order.
     */
    private static final String[] projectionColumns = new String[]{"datetaken", "latitude", "longitude"};
    private Context mContext;
    /**
     * Created on the thread that constructs this object, so callbacks are posted to that thread's
     * looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Edit history, oldest frame at the bottom and current frame on top.
     */
    Stack imageStack = new Stack<>();
    /**
     * Undone frames for redo. pushSnapshot also uses it briefly to reverse the history when
     * trimming it.
     */
    private Stack spareStack = new Stack<>();
    private boolean stopped = false;
    /**
     * pushSnapshot closes this, queues work on the view and blocks until it is opened again.
     */
    ConditionVariable frameReady = new ConditionVariable();
    private PhotoView photoView;

    private QImage currentImage;

    ImageProcessThread(PhotoView photoView, Context context) {
        this.photoView = photoView;
        this.mContext = context;
    }

    public ImageRequest createRequest(int type, Uri uri, RequestOptions options, EditOperation operation, boolean withSuffix) {
        return new ImageRequest(this, type, uri, options, operation, withSuffix);
    }

    /**
     * Size of the top frame; Stack.peek throws EmptyStackException if nothing has been loaded.
     */
    public int getWidth() {
        ImageFrame frame = (ImageFrame)this.imageStack.peek();
        return frame.image.getWidth();
    }

    public int getHeight() {
        ImageFrame frame = (ImageFrame)this.imageStack.peek();
        return frame.image.getHeight();
    }

    /**
     * notifyAll wakes run if it is waiting for work.
     */
    public void setRequest(ImageRequest request) {
        synchronized(this) {
            this.pendingRequest = request;
            this.notifyAll();
        }
    }

    @Override
    public void run() {
        while(true) {
            synchronized(this) {
                if(this.pendingRequest == null) {
                    // Wakes any thread waiting on this monitor once no request is pending.
                    this.notifyAll();

                    if(this.stopped) {
                        break;
                    }

                    try {
                        this.wait();
                    } catch(InterruptedException interruptedException) {
                        ;
                    }

                    // stopped is checked only when there is no pending request. A request
                    // set before shutdown is still processed.
                    if(this.stopped) {
                        break;
                    }
                    continue;
                }
            }

            // Runs outside the monitor, so setRequest is not blocked while an image is being
            // processed.
            this.processRequest();
        }

        // Reached only after stop, so frames are freed on this worker thread.
        this.clear();
    }

    void processRequest() {
        ImageRequest request = this.pendingRequest;
        this.activeRequest = request;
        Object result;
        // Types 1 to 5 load, snapshot, undo, redo and save; any other type gives a null result.
        // Load returns a boolean, save returns the inserted Uri or null, and the rest return true.
        switch(request.type) {
            case 1:
                result = this.loadImage(request.uri);
                break;
            case 2:
                result = this.pushSnapshot();
                break;
            case 3:
                result = this.undo();
                break;
            case 4:
                result = this.redo();
                break;
            case 5:
                result = this.saveImage();
                break;
            default:
                result = null;
        }

        if(request.callback != null) {
            // The callback runs on the handler's thread with this request and its result.
            this.mHandler.post(new ProcessCallback(this, request, result));
        }

        // A request set while this one ran stays pending.
        synchronized(this) {
            if(this.pendingRequest == request) {
                this.pendingRequest = null;
            }
        }
    }

    boolean loadImage(Uri uri) {
        byte[] jpegBuffer = null;
        boolean loaded = false;
        Object inputStream = null;
        Object openedStream = null;
        Object readData = null;

        if (this.currentImage != null) {
            this.currentImage.Dispose();
        }

        try {
            try {
                // file URIs are opened by path; any other scheme goes through the ContentResolver.
                if(uri.getScheme().toLowerCase().startsWith("file")) {
                    String pstr = uri.getPath();
                    inputStream = new FileInputStream(pstr);
                } else {
                    ContentResolver cr = this.mContext.getContentResolver();
                    inputStream = cr.openInputStream(uri);
                }

                openedStream = inputStream;
            } catch (Exception ime) {
                ;
            }
            // If opening failed, openedStream stays null and the method falls through to return
            // false.
            if (openedStream != null) {
                try {
                    jpegBuffer = StreamUtils.toByteArray((InputStream) openedStream);
                    readData = jpegBuffer;
                } catch (IOException ime) {
                    ime.printStackTrace();
                } catch (OutOfMemoryError noe) {
                    noe.printStackTrace();
                }
            }

            // readData is non-null only when the whole stream was read into memory.
            if (readData != null) {
                ImageFrame frame = new ImageFrame(this);
                frame.image = QImage.DecompressJPEG(jpegBuffer, jpegBuffer.length);
                loaded = true;
                // images below 2000 px on the longer side are reported as not loaded
                if (Math.max(frame.image.getHeight(), frame.image.getWidth()) < 2000) {
                    frame.image.Dispose();
                    loaded = false;
                }

                // Only accepted images join the history; smaller ones have already been disposed.
                if (loaded) {
                    imageStack.push(frame);
                }
            }

            return loaded;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Closes the stream on every exit, including the early return of loaded.
            DefaultEvent.closeQuietly((Closeable)inputStream);
        }
        return false;
    }

    boolean pushSnapshot() {
        // The current top is popped, a copy made with FromQImage(95) is pushed, and the original
        // goes back on top. The copy, now second from the top, records the active request's
        // operation; e.g. [A] becomes [A copy, A].
        ImageFrame old = (ImageFrame)this.imageStack.pop();
        ImageFrame frame = new ImageFrame(this);
        frame.operation = this.activeRequest.operation;
        System.currentTimeMillis();
        frame.image = old.image.FromQImage(95);
        this.imageStack.push(frame);
        this.imageStack.push(old);

        // A new edit discards redo history, disposing each undone frame.
        while(!this.spareStack.empty()) {
            ImageFrame spared = (ImageFrame)this.spareStack.pop();
            spared.image.Dispose();
        }

        // keep at most five frames: drop the oldest one at the bottom of the stack
        if(this.imageStack.size() > 5) {
            // Reversing into spareStack brings the oldest frame to its top. With six frames, the
            // bottom one is popped and disposed, and five return in their original order.
            // spareStack is empty here, because the loop above drained it.
            while(!this.imageStack.isEmpty()) {
                this.spareStack.push(this.imageStack.pop());
            }

            ImageFrame spared = (ImageFrame)this.spareStack.pop();
            spared.image.Dispose();

            while(!this.spareStack.isEmpty()) {
                this.imageStack.push(this.spareStack.pop());
            }
        }

        // Closing before queueing the event means an open from the view thread cannot be missed.
        // This thread then waits on it.
        this.frameReady.close();

        this.photoView.queueEvent(new ImageCallback(this));

        this.frameReady.block();
        return true;
    }

    boolean undo() {
        // Undo needs at least two frames; with one, nothing changes and true is still returned.
        if(this.imageStack.size() > 1) {
            ImageFrame frame = (ImageFrame)this.imageStack.pop();
            frame.image.ToJpeg(95);
            // The popped frame takes over the operation of the frame below it, and that frame's
            // operation is cleared. The popped frame is converted with ToJpeg and the new top with
            // ToRGBA; redo reverses all three steps.
            frame.operation = ((ImageFrame)this.imageStack.peek()).operation;
            this.spareStack.push(frame);
            ((ImageFrame)this.imageStack.peek()).operation = null;
            ((ImageFrame)this.imageStack.peek()).image.ToRGBA();
        }

        return true;
    }

    boolean redo() {
        // With nothing undone, nothing changes and true is still returned.
        if(this.spareStack.size() > 0) {
            ImageFrame spared = (ImageFrame)this.spareStack.pop();
            ((ImageFrame)this.imageStack.peek()).operation = spared.operation;
            ((ImageFrame)this.imageStack.peek()).image.ToJpeg(95);
            spared.operation = null;
            spared.image.ToRGBA();
            this.imageStack.push(spared);
        }

        return true;
    }

    Uri saveImage() {
        String imageFileName;
        this.mContext.getString(0x7f0c0393);
        // withSuffix chooses the name formatter; both take the current time.
        if(this.activeRequest.withSuffix) {
            imageFileName = ImageNameFormatter.formatNameWithSuffix(System.currentTimeMillis());
        } else {
            imageFileName = ImageNameFormatter.formatName(System.currentTimeMillis());
        }

        // The top frame is saved as JPEG at quality 95 into the directory of the request's uri.
        byte[] data = ((ImageFrame)this.imageStack.peek()).image.CompressJPEG(95);
        File destFile = this.writeFile(data, imageFileName, this.activeRequest.uri, null);
        return this.insertMediaStore(destFile, imageFileName, null, 0);
    }

    private File writeFile(byte[] data, String name, Uri requestId, String filepath) {
        String path;
        if(requestId.getScheme().toLowerCase().startsWith("file")) {
            path = requestId.getPath();
        } else {
            path = CrashLogConfig.getRealPathFromUri(this.mContext, requestId);
        }

        // Keeps everything before the last slash; e.g. "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM".
        String dir = path.substring(0, path.lastIndexOf("/"));
        File file = (new BitmapUtils(mContext)).saveBytes(data, dir, name, Bitmap.CompressFormat.JPEG, filepath);
        return file;
    }

    /**
     * saveImage passes a null uri, so the source row is not queried and the current time and no
     * location are used.
     */
    private Uri insertMediaStore(File file, String name, Uri uri, int transformation) {
        long date = System.currentTimeMillis();
        // date_added and date_modified are stored in seconds, while datetaken stays in
        // milliseconds.
        long dateSeconds = System.currentTimeMillis() / 1000;

        double latitude = 0.0;
        double longitude = 0.0;

        ContentResolver cr = this.mContext.getContentResolver();

        if(uri != null) {
            Cursor cursor = null;
            try {
                cursor = cr.query(uri, projectionColumns, null, null, null);
                if(cursor != null && cursor.moveToNext()) {
                    date = cursor.getLong(0);
                    latitude = cursor.getDouble(1);
                    longitude = cursor.getDouble(2);
                }
            } catch (Exception e) {
                // keep the values read before the failure
            } finally {
                if(cursor != null) cursor.close();
            }
        }

        ContentValues values = new ContentValues();
        values.put("title", name);
        values.put("_display_name", name);
        values.put("mime_type", "image/jpeg");
        values.put("datetaken", Long.valueOf(date));
        values.put("date_modified", Long.valueOf(dateSeconds));
        values.put("date_added", Long.valueOf(dateSeconds));
        values.put("orientation", Integer.valueOf(transformation));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        // Location is written only when either coordinate is nonzero, so 0,0 is treated as no
        // location.
        if(latitude != 0.0D || longitude != 0.0D) {
            values.put("latitude", Double.valueOf(latitude));
            values.put("longitude", Double.valueOf(longitude));
        }

        Uri insertUri = null;
        try {
            // If the insert throws, null is returned.
            insertUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch(Exception exception) {
            exception.printStackTrace();
        }

        return insertUri;
    }

    void clear() {
        // Each frame is disposed before it is popped, for both stacks.
        while(!this.imageStack.isEmpty()) {
            ImageFrame peek = (ImageFrame)this.imageStack.peek();
            peek.image.Dispose();
            this.imageStack.pop();
        }

        while(!this.spareStack.isEmpty()) {
            ImageFrame spared = (ImageFrame)this.spareStack.peek();
            spared.image.Dispose();
            this.spareStack.pop();
        }

    }

    /**
     * Sets stopped and wakes run, which exits at its next idle check and then frees all frames.
     */
    public void shutdown() {
        synchronized(this) {
            this.stopped = true;
            this.notifyAll();
        }
    }
}
