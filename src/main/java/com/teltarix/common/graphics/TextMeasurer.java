package com.teltarix.common.graphics;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextMeasurer {

    /**
     * Returns {text size, text height, text width} of the largest size at which the text fits
     * inside maxWidth x maxHeight.
     */
    public static int[] fitText(String text, int maxWidth, int maxHeight, Paint paint) {
        Rect bounds = new Rect();
        // Starts one above maxHeight because the loop steps down before it measures; at size 1 it
        // stops even if the text still does not fit.
        int size = maxHeight + 1;
        do {
            size--;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), bounds);
        } while (size > 1 && (bounds.width() > maxWidth || bounds.height() > maxHeight));
        return new int[]{size, bounds.height(), bounds.width()};
    }
}
