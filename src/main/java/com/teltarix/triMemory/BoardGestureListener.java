/*
 * Detects taps on the level board and opens the tapped level. A single tap is mapped to a grid
 * cell and then to a level index. A level with a non-negative star value plays the click sound and
 * starts Task_Memory for a result, passing a Task that carries the 1-based index. Long presses and
 * flings do nothing.
 */
package com.teltarix.triMemory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

class BoardGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MemoryBoardView board;

    BoardGestureListener(MemoryBoardView view)
    {
        board = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        int[] wloc = new int[2];

        // Event coordinates are relative to the view, so adding the view's position on screen
        // gives the screen coordinates passed to cellAt.
        board.getLocationOnScreen(wloc);
        int pi = MotionEventCompat.getActionIndex(event);
        int x = (int) MotionEventCompat.getX(event, pi) + wloc[0];
        int y = (int) MotionEventCompat.getY(event, pi) + wloc[1];

        Point p = board.layout.cellAt(x, y);
        if (p != null) {
            int i = board.tileIndex(p.x, p.y);
            // A star value of -1 makes the tap do nothing.
            if (board.gameState.levelStars[i] >= 0) {
                board.playClick();
                Task t = new Task(5, 3, Integer.toString(i + 1), "", 0, 0);

                Intent intent = new Intent(board.context, Task_Memory.class);
                intent.putExtra("task", t);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                ((Activity) board.context).startActivityForResult(intent, 1);
            }
        }

        return true;
    }
}
