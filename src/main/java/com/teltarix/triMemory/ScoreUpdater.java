/*
 * Refreshes the elapsed time and the move count (shown with at least two digits) on the
 * scoreboard. It then reposts activity.scoreRunnable after 500 ms, so the updates repeat until
 * that runnable is removed.
 */
package com.teltarix.triMemory;

import android.widget.TextView;

class ScoreUpdater implements Runnable {

    final Task_Memory activity;
    ScoreUpdater(Task_Memory a)
    {
        activity = a;
    }
    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.tv_ctime)).setText(activity.game.tracker.getElapsedText());
        ((TextView) activity.findViewById(R.id.tv_cscore)).setText(String.format("%02d", activity.game.tracker.moves));
        activity.findViewById(R.id.ll_scoreboard).postInvalidate();
        activity.handler.postDelayed(activity.scoreRunnable, 500);
    }
}
