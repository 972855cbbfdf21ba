package com.teltarix.triMemory;

import android.content.Context;

import com.teltarix.triMemory.database.GameRecordStore;

import java.util.ArrayList;

/**
 * What the level board shows: the stars of each level and the daily average scores.
 */
public class GameState {

    // Per level: the moves of an average game, and how many moves one step of the line is worth.
    public static int[] levelBaseScores = {18, 24, 30, 36, 48, 54, 60, 84};
    public static int[] levelScoreSpans = {3, 4, 5, 6, 8, 9, 10, 14};

    int rows = 4;
    int columns = 2;
    // -1 for a locked level, else its stars, 0 to 3
    int[] levelStars = new int[8];
    ArrayList<Float> scoreHistory;

    GameState(Context context) {
        String strlevels = context.getSharedPreferences("statLevels", Context.MODE_PRIVATE)
                .getString("strstat", "0       ");
        for (int i = 0; i < levelStars.length; i++) {
            // One character per level: a space is locked and a digit is its stars. The default
            // opens level 1 with none, and a saved string under 8 characters throws.
            levelStars[i] = strlevels.charAt(i) == ' ' ? -1 : strlevels.charAt(i) - '0';
        }
        GameRecordStore grs = new GameRecordStore(context);
        scoreHistory = grs.getAverageByDay();
        grs.close();
    }
}
