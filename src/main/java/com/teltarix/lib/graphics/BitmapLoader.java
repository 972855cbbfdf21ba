package com.teltarix.lib.graphics;

import android.app.Activity;
import android.graphics.Bitmap;

public class BitmapLoader {

    /**
     * A drawable scaled to w x h.
     */
    public static Bitmap decodeScaled(Activity activity, int id, int w, int h) {
        // Stretches to exactly w x h, so the drawable's proportions are not kept.
        return com.teltarix.common.graphics.BitmapLoader.loadStretched(activity, id, w, h);
    }
}
