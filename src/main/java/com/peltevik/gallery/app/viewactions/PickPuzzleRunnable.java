/*
 * Starts multi-image picking for a puzzle from the controller's current item. It reads the image
 * bounds and refuses extreme aspect ratios with a toast; otherwise it sends Gallery a GET_CONTENT
 * multi-select intent for result code 8. Before launching, it adds the old and new item strings
 * and the save directory as extras, and creates the MultiSelectImageManager with 4 or 9 as its
 * last argument, chosen by fourGrid.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.album.MediaItem2;
import com.peltevik.gallery.scan.MultiSelectImageManager;

import java.io.File;

class PickPuzzleRunnable implements Runnable {

    final MovieViewController owner;

    PickPuzzleRunnable(MovieViewController movieviewcontroller) {
        owner = movieviewcontroller;
    }

    public void run() {
        // A missing item shows the same toast as a rejected ratio, while an item with a null file
        // path does nothing at all.
        if (owner.currentItem == null) {
            Toast.makeText(owner.bridge.getContext(),  2131494425, Toast.LENGTH_SHORT).show();
            return;
        } else if (owner.currentItem.getFilePath() != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills in only the width and height, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(owner.currentItem.getFilePath(), options);
            // Example: 3000x1000 gives 3000/1001 ≈ 3.0 > 2.5, so it is refused, while 2000x1000
            // gives about 2.0 and passes. Adding 1 keeps the divisor nonzero when a bound is 0.
            float outWidth = options.outWidth;
            float outHeight = options.outHeight;
            // Images with too extreme an aspect ratio are refused
            if ((outWidth / (outHeight + 1)) > 2.5 || (outHeight / (outWidth + 1)) > 2.5) {
                Toast.makeText(owner.bridge.getContext(),
                        2131494425, Toast.LENGTH_SHORT).show();
            } else {
                Intent puzzleintent = new Intent(owner.bridge.getContext(),
                        Gallery.class);
                puzzleintent.setType("image/*");
                puzzleintent.setAction("android.intent.action.GET_CONTENT");
                puzzleintent.putExtra("get-multi-content",true);
                MediaItem2 oldItem = null;
                MediaItem2 newItem = null; 
                if (owner.currentItem != null
                        && owner.currentItem.getMediaItem() != null) {
                    // With pendingLaunch set, the old and new items are the same; otherwise
                    // FileTypeHelper.createAltItem builds the new one from the current item.
                    if (owner.pendingLaunch != null) {
                        oldItem = owner.currentItem.getMediaItem();
                        newItem = owner.currentItem.getMediaItem();
                    } else {
                        oldItem = owner.currentItem.getMediaItem();
                        newItem = com.peltevik.camera.tool.FileTypeHelper
                                .createAltItem(owner.galleryApp,
                                        owner.currentItem);
                    }
                    
                    // These extras are added only when the current item has a MediaItem2; without
                    // one, the intent starts with just the type, the action and the multi-content
                    // flag.
                    puzzleintent.putExtra("select_puzzle_item_old", oldItem.toString());
                    puzzleintent.putExtra("select_puzzle_item_new", newItem.toString());
                    if(owner.currentItem.getFilePath() != null) {
                        File puzzlefile = new File(owner.currentItem.getFilePath());
                        String puzzlepath = puzzlefile.getParent();
                        // The save path is the directory that holds the current file.
                        puzzleintent.putExtra("puzzle_save_path", puzzlepath);
                    }
                    if (owner.fourGrid) {
                        MultiSelectImageManager.create(
                                (GalleryApp) owner.bridge.getApplication(),
                                owner.bridge.activity.getLayoutInflater(),
                                2131494421, 4);
                    } else {
                        MultiSelectImageManager.create(
                                (GalleryApp) owner.bridge.getApplication(),
                                owner.bridge.activity.getLayoutInflater(),
                                2131494422, 9);
                    }
                }

                owner.bridge.activity.startActivityForResult(puzzleintent, 8);
            }
        }
    }
}
