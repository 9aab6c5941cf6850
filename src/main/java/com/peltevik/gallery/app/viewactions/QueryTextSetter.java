/*
 * Puts the first column of the first row of an asynchronous content query into a text view,
 * showing an empty string for a null value. The token and cookie handed back by AsyncQueryHandler
 * are ignored, and the cursor is closed on every path.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.widget.TextView;

import com.peltevik.camera.tool.DefaultEvent;

class QueryTextSetter extends AsyncQueryHandler {

    final MovieActivity activity;

    final TextView textView;

    QueryTextSetter(final MovieActivity activity, final ContentResolver cr,
            final TextView textView) {
        super(cr);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    protected void onQueryComplete(final int token, final Object cookie,
            final Cursor cursor) {
        try {
            // A null or empty cursor leaves the text unchanged.
            if ((cursor != null) && cursor.moveToFirst()) {
                final String displayName = cursor.getString(0);
                if (this.textView != null) {
                    this.textView
                            .setText(displayName == null ? "" : displayName);
                }
            }
        } finally {
            // Placed in finally so the cursor is closed even if reading the row or setText throws.
            DefaultEvent.closeQuietly(cursor);
        }
    }
}
