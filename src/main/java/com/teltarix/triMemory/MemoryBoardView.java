/*
 * Draws the level-selection board as two cached bitmaps: a board layer of tiles linked by a zigzag
 * path with star ratings from GameState, and a header overlay that plots GameState.scoreHistory
 * beside three labels. onSizeChanged allocates both bitmaps and calls redraw. redraw rebuilds both
 * layers (drawBoard calls drawHistogram first) and then invalidates, while onDraw only copies the
 * two bitmaps. Geometry comes from a BoardLayout. Touches go through a GestureDetector to
 * BoardGestureListener, which uses tileIndex, gameState and playClick to open a level.
 */
package com.teltarix.triMemory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltarix.common.graphics.BitmapLoader;
import com.teltarix.common.graphics.TextMeasurer;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class MemoryBoardView extends RelativeLayout implements View.OnTouchListener {

    public static int[] starIds = {R.drawable.stars0, R.drawable.stars1, R.drawable.stars2, R.drawable.stars3};
    /**
     * drawBoard picks the row from a level's star count (row 0 for -1, row 2 for 3, row 1
     * otherwise), and the column is the level index 0 to 7.
     */
    public static int[][] tileIds = {
            {R.drawable.niv_t1_a, R.drawable.niv_t2_a, R.drawable.niv_t3_a, R.drawable.niv_t4_a,
                    R.drawable.niv_t5_a, R.drawable.niv_t6_a, R.drawable.niv_t7_a, R.drawable.niv_t8_a},
            {R.drawable.niv_t1_b, R.drawable.niv_t2_b, R.drawable.niv_t3_b, R.drawable.niv_t4_b,
                    R.drawable.niv_t5_b, R.drawable.niv_t6_b, R.drawable.niv_t7_b, R.drawable.niv_t8_b},
            {R.drawable.niv_t1_g, R.drawable.niv_t2_g, R.drawable.niv_t3_g, R.drawable.niv_t4_g,
                    R.drawable.niv_t5_g, R.drawable.niv_t6_g, R.drawable.niv_t7_g, R.drawable.niv_t8_g}
    };
    BoardLayout layout;
    GameState gameState;
    /**
     * Full-view layer filled by drawBoard; it stays null until the first onSizeChanged.
     */
    Bitmap boardBitmap;
    /**
     * Header-high layer filled by drawHistogram and drawn over boardBitmap.
     */
    Bitmap overlayBitmap;
    Bitmap histogramBitmap;
    Bitmap[] starBitmaps;
    /**
     * Largest size seen so far; the bitmaps are reallocated only when the view grows past it.
     */
    int viewWidth, viewHeight;
    Paint paint;
    GestureDetector gestureDetector;
    Context context;
    MediaPlayer clickSound;

    public MemoryBoardView(Activity c, GameState gs) {
        super(c);
        context = c;
        layout = new BoardLayout(context);

        gameState = gs;
        // RelativeLayout is a ViewGroup, which skips onDraw unless will-not-draw is cleared.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#252626"));

        viewWidth = 0;
        viewHeight = 0;

        setWillNotDraw(false);

        gestureDetector = new GestureDetector(context, new BoardGestureListener(this));
        starBitmaps = new Bitmap[4];


        // Star images are fitted to 70% of a tile's width and a full tile height, and indexes 0 to
        // 3 match the star count drawBoard uses to pick one.
        starBitmaps[0] = BitmapLoader.loadFitted(context, R.drawable.stars0, layout.tileWidth * 0.7f, layout.tileHeight);
        starBitmaps[1] = BitmapLoader.loadFitted(context, R.drawable.stars1, layout.tileWidth * 0.7f, layout.tileHeight);
        starBitmaps[2] = BitmapLoader.loadFitted(context, R.drawable.stars2, layout.tileWidth * 0.7f, layout.tileHeight);
        starBitmaps[3] = BitmapLoader.loadFitted(context, R.drawable.stars3, layout.tileWidth * 0.7f, layout.tileHeight);
        clickSound = MediaPlayer.create(context, R.raw.au_eff_click);

        histogramBitmap = BitmapLoader.loadFitted(context, R.drawable.graph_hist, layout.width * 0.7f, layout.headerHeight);

    }

    // Maps a grid cell (column x, row y) to its level index, or -1 outside the grid
    int tileIndex(int x, int y) {
        // Levels snake up from the bottom left: row 3 holds 0,1, row 2 holds 3,2, row 1 holds 4,5
        // and row 0 holds 7,6. For example, cell (1, 2) gives 2. Any x other than 0 counts as the
        // second column.
        int result = -1;

        switch (y) {
            case 0:
                if (x == 0) result = 7;
                else result = 6;
                break;
            case 1:
                if (x == 0) result = 4;
                else result = 5;
                break;
            case 2:
                if (x == 0) result = 3;
                else result = 2;
                break;
            case 3:
                if (x == 0) result = 0;
                else result = 1;
                break;
        }
        return result;
    }

    /**
     * Call this only after onSizeChanged, because both layers it draws into are created there.
     */
    public void redraw() {
        drawBoard();
        invalidate();
    }

    public void drawHistogram() {
        // The overlay is cleared first because it is redrawn in full each time.
        overlayBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(overlayBitmap);
        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        String title = "Supermemory2";

        // The title itself is never drawn; only its fit is used. Its text size is applied to the
        // three labels, and sizes[2] and sizes[1] serve below as its width and height.
        int[] sizes = TextMeasurer.fitText(title, layout.width - histogramBitmap.getWidth(), layout.headerHeight / 5, paint);
        paint.setTextSize(sizes[0]);

        // x0 centres the title width in the space left of the histogram, and the histogram sits x0
        // from the right edge. For example, width 1000, histogram 700 and text 200 give x0 = 50
        // and sx = 250, with the histogram centred vertically in the header.
        int x0 = (layout.width - histogramBitmap.getWidth() - sizes[2]) / 2;
        float sx = layout.width - histogramBitmap.getWidth() - x0;
        float sy = (layout.headerHeight - histogramBitmap.getHeight()) / 2;
        canvas.drawBitmap(histogramBitmap, sx, sy, paint);

        Rect nBound = new Rect();
        paint.getTextBounds("2", 0, "2".length(), nBound);
        Rect spmBound = new Rect();
        paint.getTextBounds("Supermemory", 0, "Supermemory".length(), spmBound);


        // Each label is right-aligned to end one "2"-width left of the histogram, at a quarter, a
        // half and three quarters of its height, with half the text height added to the baseline.
        canvas.drawText("Supermemory", layout.width - histogramBitmap.getWidth() - nBound.width() - spmBound.width() - x0,
                sy + histogramBitmap.getHeight() / 4.0f + sizes[1] / 2.0f, paint);

        Rect avgBound = new Rect();
        paint.getTextBounds("Average", 0, "Average".length(), avgBound);

        canvas.drawText("Average", layout.width - histogramBitmap.getWidth() - nBound.width() - avgBound.width() - x0,
                sy + 2 * histogramBitmap.getHeight() / 4.0f + sizes[1] / 2.0f, paint);

        Rect fishBound = new Rect();
        paint.getTextBounds("Fish memory", 0, "Fish memory".length(), fishBound);

        canvas.drawText("Fish memory", layout.width - histogramBitmap.getWidth() - nBound.width() - fishBound.width() - x0,
                sy + 3 * histogramBitmap.getHeight() / 4.0f + sizes[1] / 2.0f, paint);
        int num_components = gameState.scoreHistory.size();
        int nx;
        float oy;
        // Each point gets at most a thirtieth of the histogram width, so short histories are not
        // stretched. For example, width 600 with 10 entries gives nx = 20 - 2 = 18.
        if (num_components > 30) {
            nx = histogramBitmap.getWidth() / num_components;
        } else {
            nx = histogramBitmap.getWidth() / 30;
        }
        nx -= 2;
        paint.setStrokeWidth(layout.strokeUnit * 2);
        paint.setColor(Color.RED);
        int cont = 0;
        oy = 0;
        for (float f : gameState.scoreHistory) {
            // values are clamped to [-3, 3] before plotting
            float fd;
            if (f > 3) fd = 3;
            else if (f < -3) fd = -3;
            else fd = f;
            // This maps the clamped value to up to half the histogram height either side of its
            // centre. Screen y grows downward, so positive values plot below the middle. For
            // example, height 300, sy 20 and f 1.5 give 150 + 20 + 75 = 245.
            fd = histogramBitmap.getHeight() / 2 + sy + fd * histogramBitmap.getHeight() / 6;
            // The first segment starts at its own end point, so it is flat.
            if (cont == 0) oy = fd;
            // Segments start two steps right of sx, and each one covers one step of nx.
            canvas.drawLine(2 * nx + sx + cont * nx, oy, 2 * nx + sx + (cont + 1) * nx, fd, paint);
            oy = fd;
            cont++;
        }

    }

    public void drawBoard() {
        drawHistogram();
        // The overlay is rebuilt first; then the board layer is cleared and redrawn completely.
        boardBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(boardBitmap);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);

        int height = layout.tileHeight / 5;
        // A horizontal bar spans from one column's left edge to the next, which is the same as
        // centre to centre, and is a fifth of a tile high.
        int width = layout.tileLeft[1] - layout.tileLeft[0];
        Bitmap gridH = BitmapLoader.loadStretched(context, R.drawable.bar_h, width, height);

        width = layout.tileWidth / 5;
        int barLength = layout.tileTop[1] - layout.tileTop[0];
        // A vertical bar spans one row spacing. It is drawn from a row centre down to the next, in
        // columns 1, 0 and 1 in turn, so together with the row bars it traces the levels in
        // tileIndex order.
        Bitmap gridV = BitmapLoader.loadStretched(context, R.drawable.bar_v, width, barLength);

        //horizontal lines
        canvas.drawBitmap(gridH, (layout.tileLeft[0] + layout.tileRight[0]) / 2.0f, (layout.tileTop[0] + layout.tileBottom[0]) / 2.0f - height / 2, paint);
        // Each row's bar joins the centres of its two tiles.
        canvas.drawBitmap(gridH, (layout.tileLeft[0] + layout.tileRight[0]) / 2.0f, (layout.tileTop[1] + layout.tileBottom[1]) / 2.0f - height / 2, paint);
        canvas.drawBitmap(gridH, (layout.tileLeft[0] + layout.tileRight[0]) / 2.0f, (layout.tileTop[2] + layout.tileBottom[2]) / 2.0f - height / 2, paint);
        canvas.drawBitmap(gridH, (layout.tileLeft[0] + layout.tileRight[0]) / 2.0f, (layout.tileTop[3] + layout.tileBottom[3]) / 2.0f - height / 2, paint);

        //vertical lines
        canvas.drawBitmap(gridV, (layout.tileLeft[1] + layout.tileRight[1]) / 2.0f - width / 2, (layout.tileTop[0] + layout.tileBottom[0]) / 2.0f, paint);
        canvas.drawBitmap(gridV, (layout.tileLeft[0] + layout.tileRight[0]) / 2.0f - width / 2, (layout.tileTop[1] + layout.tileBottom[1]) / 2.0f, paint);
        canvas.drawBitmap(gridV, (layout.tileLeft[1] + layout.tileRight[1]) / 2.0f - width / 2, (layout.tileTop[2] + layout.tileBottom[2]) / 2.0f, paint);

        // Each (x, y) must be a cell that tileIndex maps, because its result indexes levelStars
        // and tileIds directly.
        for (int y = 0; y < gameState.rows; y++) {
            for (int x = 0; x < gameState.columns; x++) {
                int idx = tileIndex(x, y);
                int ty = 1;
                // Art set per tile: 0 for -1, 2 for three stars, and 1 for zero to two stars.
                if (gameState.levelStars[idx] == -1) ty = 0;
                else if (gameState.levelStars[idx] == 3) ty = 2;
                int tid = tileIds[ty][idx];
                // Each tile image is decoded and fitted again on every call.
                Bitmap bmp = BitmapLoader.loadFitted(context, tid, layout.tileWidth, layout.tileHeight);

                canvas.drawBitmap(bmp, layout.tileLeft[x], layout.tileTop[y], paint);


                // Stars are drawn only for values 0 to 3, centred horizontally and placed a fifth
                // of a star height below the tile top.
                if (gameState.levelStars[idx] > -1)
                    canvas.drawBitmap(starBitmaps[gameState.levelStars[idx]],
                            layout.tileLeft[x] + (layout.tileWidth - starBitmaps[gameState.levelStars[idx]].getWidth()) / 2,
                            layout.tileTop[y] + starBitmaps[0].getHeight() / 5, paint);
            }
        }
    }

    public void playClick() {
        // Replays the single player created in the constructor.
        clickSound.start();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The board is drawn first and the header overlay on top of it; both bitmaps are null
        // until onSizeChanged creates them.
        canvas.drawBitmap(boardBitmap, 0, 0, paint);
        canvas.drawBitmap(overlayBitmap, 0, 0, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bitmaps are replaced only when either dimension grows; after a shrink the larger ones
        // are kept and simply clipped when drawn.
        if (viewWidth < w || viewHeight < h) {
            viewWidth = w;
            viewHeight = h;
            boardBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            // The overlay covers only the header band.
            overlayBitmap = Bitmap.createBitmap(viewWidth, layout.headerHeight, Bitmap.Config.ARGB_8888);
            redraw();
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets a view that uses this as its OnTouchListener still handle the event
        // itself.
        return false;
    }


    public boolean onTouchEvent(MotionEvent event) {

        // Every event goes to the detector. Returning true keeps the rest of each gesture coming
        // after ACTION_DOWN, which the detector needs in order to recognise taps.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
