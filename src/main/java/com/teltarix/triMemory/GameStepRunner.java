/*
 * Runnable that hides unmatched items through the activity's game when it runs.
 */
package com.teltarix.triMemory;

class GameStepRunner implements Runnable {
    final Task_Memory activity;

    GameStepRunner(Task_Memory a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.game.hideUnmatched();
    }
}
