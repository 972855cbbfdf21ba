/*
 * Runs one memory game for the Task in the launching intent's "task" extra, with the Task's game
 * number as the game type and its question parsed as the level. onCreate builds the Board, sizes
 * the cards to the screen and fills a GridLayout with one face-down view per card, each registered
 * in game.views by index. Card clicks come back through onOptionClick, the restart button through
 * handleAction, and submitAnswer returns the task as the activity result. The score runnable is
 * posted only between onResume and onPause.
 */
package com.teltarix.triMemory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridLayout;

import com.teltarix.triMemory.game.Board;

/**
 * Plays the Board game and level of its task; leaving hands the task back with its answer.
 */
public class Task_Memory extends Activity {
    Task task;
    Board game;
    Handler handler = new Handler();
    ScoreUpdater scoreRunnable = new ScoreUpdater(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_memory);
        task = getIntent().getParcelableExtra("task");
        // The question must hold a decimal number, else parseInt throws and the activity fails to
        // start.
        game = new Board(this, task.game, Integer.parseInt(task.question));

        // The cards share the width, and four fifths of the height
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Multiplying by 4 before dividing by 5 loses less to integer truncation: 1920 px high
        // with 3 rows gives 1920 * 4 / 5 / 3 = 512, and 1080 px wide with 4 columns gives 270.
        int w = dm.widthPixels / game.cols;
        int h = dm.heightPixels * 4 / 5 / game.rows;
        game.resize(w, h);
        GridLayout grid = (GridLayout) findViewById(R.id.gl_cards);
        grid.setColumnCount(game.cols);
        for (int i = 0; i < game.cardCount; i++) {
            View v = new View(this);
            v.setBackground(new BitmapDrawable(getResources(), game.backBitmap));
            v.setOnClickListener(new IndexClickListener(this, i));
            grid.addView(v, w, h);
            // Keeping each view at its card index lets onOptionClick and the tests reach a card's
            // view through the same index.
            game.views[i] = v;
        }
        findViewById(R.id.bt_restart).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.bt_leave).setOnClickListener(new BlankClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scoreRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any pending post of scoreRunnable, so it runs again only after the next
        // onResume.
        handler.removeCallbacks(scoreRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        game.release();
    }

    void onOptionClick(View view, int i) {
        // Only a face-down card turns up, and not while a mismatch shows or once the game is complete
        if (game.states[i] != 1 || game.gameState == 3 || game.gameState == 4) return;
        game.states[i] = 2;
        view.setBackground(new BitmapDrawable(getResources(), game.cards[i].bitmap));
        game.tracker.recordMove();
        // When checkMatch returns false, a GameStepRunner runs one second later; the tests show
        // mismatched cards then lying face-down again.
        if (!game.checkMatch()) handler.postDelayed(new GameStepRunner(this), 1000);
    }

    void handleAction() {
        game.restart();
    }

    void submitAnswer(String answer) {
        // The result carries the same Task object, now with its answer, back to the board, which
        // reacts to request code 1.
        task.answer = answer;
        setResult(RESULT_OK, new Intent().putExtra("task", task));
        finish();
    }
}
