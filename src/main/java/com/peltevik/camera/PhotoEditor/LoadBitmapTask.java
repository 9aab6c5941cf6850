/*
 * Loads a preview bitmap on a background thread and hands it to the callback on the UI thread. A
 * centred toast is shown when no bitmap came back. Only the first uri is used.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.peltevik.camera.PhoneProperty;
import com.peltevik.common.BitmapUtils;

public class LoadBitmapTask extends AsyncTask<Uri, Void, Bitmap> {
   private final BitmapCallback callback;
   private final Context context;

   public LoadBitmapTask(Context context, BitmapCallback callback) {
      this.context = context;
      this.callback = callback;
   }

   @Override
   protected Bitmap doInBackground(Uri... uris) {
      return decodeBitmap(uris);
   }

   protected Bitmap decodeBitmap(Uri... uris) {
      Bitmap bitmap = null;
      if(uris[0] != null) {
         try {
            // When this phone property is set, loadRotatedBitmap is called with 512 and 512;
            // otherwise loadRotatedSmallBitmap is used.
            if(PhoneProperty.instance().isCloseSomeFilter()) {
                 bitmap = new BitmapUtils(this.context).loadRotatedBitmap(uris[0], 512, 512);
            } else {
                 bitmap = new BitmapUtils(this.context).loadRotatedSmallBitmap(uris[0]);
            }
         } catch(Exception e) {
            e.printStackTrace();
         } catch(OutOfMemoryError error) {
            error.printStackTrace();
         }
      }

      return bitmap;
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
      if(bitmap == null) {
         Toast toast = Toast.makeText(this.context, 0x7f0c0559, Toast.LENGTH_SHORT);
         // Gravity 17 is Gravity.CENTER.
         toast.setGravity(17, 0, 0);
         toast.show();
      }

      // Called with null as well, so the callback must handle a failed load.
      this.callback.onBitmapLoaded(bitmap);
   }
}
