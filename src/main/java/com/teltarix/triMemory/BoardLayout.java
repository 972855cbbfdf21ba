package com.teltarix.triMemory;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Where the level board's header and its 2 x 4 tiles lie on the screen.
 */
class BoardLayout {
    int width;
    int headerHeight;
    int tileWidth, tileHeight;
    int[] tileLeft = new int[2], tileRight = new int[2];
    int[] tileTop = new int[4], tileBottom = new int[4];
    float strokeUnit;

    BoardLayout(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        headerHeight = dm.heightPixels / 5;
        int cellWidth = width / 2;
        // The header takes the top fifth and the rest splits into four rows. On 1080 x 1920 the
        // header is 384, cells are 540 x 384 and tiles 307 (384 * 4 / 5, rounded down).
        int cellHeight = (dm.heightPixels - headerHeight) / 4;
        // Square tiles, four fifths of the smaller side of their cell, centred in it
        tileWidth = tileHeight = Math.min(cellWidth, cellHeight) * 4 / 5;
        for (int x = 0; x < 2; x++) {
            tileLeft[x] = x * cellWidth + (cellWidth - tileWidth) / 2;
            tileRight[x] = tileLeft[x] + tileWidth;
        }
        for (int y = 0; y < 4; y++) {
            // Row 0 on 1080 x 1920: 384 + (384 - 307) / 2 = 422.
            tileTop[y] = headerHeight + y * cellHeight + (cellHeight - tileHeight) / 2;
            tileBottom[y] = tileTop[y] + tileHeight;
        }
        // Pixels per dp, so strokes scale with the screen density.
        strokeUnit = dm.density;
    }

    // The (column, row) of the tile under x, y, or null outside every tile
    Point cellAt(int x, int y) {
        // Right and bottom edges are exclusive, so a touch in the gap between tiles finds nothing.
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 2; col++)
                if (x >= tileLeft[col] && x < tileRight[col] && y >= tileTop[row] && y < tileBottom[row])
                    return new Point(col, row);
        return null;
    }
}
