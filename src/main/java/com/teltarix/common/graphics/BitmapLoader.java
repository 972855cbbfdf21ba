package com.teltarix.common.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources at the size they are drawn.
 */
public class BitmapLoader {

    /**
     * Scales the drawable to fit inside w x h, keeping its proportions.
     */
    public static Bitmap loadFitted(Context context, int id, float w, float h) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
        // The smaller ratio keeps both sides inside the box: a 200 x 100 drawable fitted into 100
        // x 100 takes 0.5 and comes out 100 x 50, and the casts round down.
        float scale = Math.min(w / bmp.getWidth(), h / bmp.getHeight());
        return Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale), true);
    }

    /**
     * Scales the drawable to exactly w x h.
     */
    public static Bitmap loadStretched(Context context, int id, int w, int h) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
        return Bitmap.createScaledBitmap(bmp, w, h, true);
    }
}
