/*
 * Renders one line of text into an ARGB bitmap and wraps it as a BitmapTexture. The factory
 * methods build a TextPaint, can ellipsize the text to a pixel width, then size and draw the
 * bitmap from the paint's font metrics.
 */
package com.peltevik.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A line of text as a texture.
 */
public class StringTexture extends BitmapTexture {
    private final String text;

    private StringTexture(String text, Bitmap bitmap) {
        super(bitmap);
        this.text = text;
    }

    public static TextPaint getDefaultPaint(float textSize, int color, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return paint;
    }

    public static StringTexture newInstance(String text, float textSize, int color) {
        return newInstance(text, getDefaultPaint(textSize, color, false));
    }

    /** The text cut with an ellipsis to lengthLimit pixels when that is above 0. */
    public static StringTexture newInstance(String text, float textSize, int color, float lengthLimit, boolean bold) {
        TextPaint paint = getDefaultPaint(textSize, color, bold);
        if (lengthLimit > 0) {
            // Cuts the end so the text fits lengthLimit pixels. The shortened string is what gets
            // drawn and what toString returns.
            text = TextUtils.ellipsize(text, paint, lengthLimit, TextUtils.TruncateAt.END).toString();
        }
        return newInstance(text, paint);
    }

    public static StringTexture newInstance(String text, TextPaint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Both sizes are held to at least 1, because Bitmap.createBitmap rejects zero, so empty
        // text still gives a 1-pixel texture.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, metrics.bottom - metrics.top);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // metrics.top is negative, so drawing at y = -top puts the tallest glyph at row 0; for
        // example, top -30 and bottom 8 give height 38 with the baseline at 30.
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        return new StringTexture(text, bitmap);
    }

    /** The text drawn. */
    @Override
    public String toString() {
        return text;
    }
}
