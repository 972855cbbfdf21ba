package com.teltarix.triMemory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.teltarix.triMemory.api.StatsReporter;

/**
 * The launcher: the level board.
 */
public class Main_Memory extends Activity {
    MemoryBoardView board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        board = new MemoryBoardView(this, new GameState(this));
        setContentView(board);
        // The install report goes out once, on the app's first start
        SharedPreferences sp = getSharedPreferences("setts", MODE_PRIVATE);
        if (!sp.getBoolean("installReported", false)) {
            new StatsReporter(this).reportInstall();
            // commit writes synchronously, so the flag is stored before onCreate returns.
            sp.edit().putBoolean("installReported", true).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from a game: its new stars, unlocked levels and scores show
        if (requestCode == 1) {
            board.gameState = new GameState(this);
            board.redraw();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The board's click sound is freed with the screen.
        board.clickSound.release();
    }
}
