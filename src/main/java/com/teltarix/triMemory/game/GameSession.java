package com.teltarix.triMemory.game;

import android.app.Activity;
import android.content.SharedPreferences;

import com.teltarix.triMemory.api.StatsReporter;
import com.teltarix.triMemory.database.GameRecordStore;

/**
 * Contén a información sobre a partida del usuario
 */


public class GameSession {

    /**
     * game and level together form the key prefix for stored best scores, so both must be set
     * before loadBestScores runs.
     */
    public int game,level;
    public long startTime;
    public int elapsedSeconds;
    public int bestTime,bestMoves,moves;

    Activity activity;

    public GameSession(Activity activity, int game, int level) {
        this.activity=activity; this.level=level; this.game=game;
        resetState();
        loadBestScores();
    }

    /**
     * Converts whole seconds to minutes'seconds", e.g. 125 gives 02'05".
     */
    public static String formatTime(int n){
        int n_mins=n/60;
        int n_secs=n-(n_mins*60);

        return String.format("%02d'%02d\"",n_mins,n_secs);
    }


    public void loadBestScores(){
        SharedPreferences sp= activity.getSharedPreferences("scores",Activity.MODE_PRIVATE);
        String prefix="L"+game+"_P"+level;
        // A stored 0 means no best yet; finishGame treats 0 as empty and replaces it.
        bestTime= sp.getInt(prefix+"bt",0);
        bestMoves= sp.getInt(prefix+"bm",0);
    }

    public void recordMove(){
        moves++;
        // The clock starts on the first move, not at construction, so time before the first move
        // is never counted.
        if (startTime==0) startTime=System.currentTimeMillis();
    }

    public void resetState(){
        startTime=0;
        elapsedSeconds=0;
        moves=0;


    }

    /**
     * If no move was made, startTime is 0 and the elapsed value becomes the whole epoch time in
     * seconds.
     */
    public void finishGame(){
        //update elapsed time
        elapsedSeconds=(int)((System.currentTimeMillis()-startTime)/1000);
        // Clearing startTime makes getElapsedText show the frozen elapsedSeconds instead of a
        // running clock.
        startTime=0; //indica que non hai partida corriente
        if (elapsedSeconds<bestTime || bestTime==0)
            bestTime=elapsedSeconds;
        if (moves<bestMoves || bestMoves==0)
            bestMoves=moves;
        saveBestScores();
        SharedPreferences sp= activity.getSharedPreferences("setts",Activity.MODE_PRIVATE);
        String initialMessage=sp.getString("initialSetting",null);
        if (initialMessage==null){
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("initialSetting","Y"); editor.commit();
        }
        logGame();
        updateStats();

        GameRecordStore grs=new GameRecordStore(activity);
        // Moves is passed as the score.
        grs.setRecord(level,moves,elapsedSeconds,moves);
        grs.save();

        // The daily averages are computed here but the result is discarded.
        grs.getAverageByDay();
        grs.close();
    }

    /**
     * While a game runs the text is live; after finishGame it shows the final duration.
     */
    public String getElapsedText(){
        if (startTime!=0){
            int sec=(int)((System.currentTimeMillis()-startTime)/1000);
            return formatTime(sec);
        }
        else{
            return formatTime(elapsedSeconds);
        }
    }

    void saveBestScores(){
        String prefix="L"+game+"_P"+level;
        SharedPreferences sp= activity.getSharedPreferences("scores",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt(prefix+"bt",bestTime);
        editor.putInt(prefix+"bm",bestMoves);
        editor.commit();
    }

    void logGame(){
        new StatsReporter(activity).reportResult("gameTM",level,moves,elapsedSeconds);
    }

    void updateStats(){
        SharedPreferences sp= activity.getSharedPreferences("statLevels",Activity.MODE_PRIVATE);
        // One character per level slot: '0' to '3' is progress, a space is a locked slot. The
        // default unlocks only the first slot.
        String strlevels=sp.getString("strstat","0       ");
        int currentLevel=sp.getInt("crrlevel",0);
        char[] cstr=strlevels.toCharArray();
        int slot=level-1;
        // Progress stops at '3'; any other character, including a space, is left unchanged.
        switch (cstr[slot]){
            case '0':
                cstr[slot]='1';
                break;
            case '1':
                cstr[slot]='2';
                break;
            case '2':
                cstr[slot]='3';
                break;
        }
        // unlock the next slot once this one is complete
        if (cstr[slot]=='3' && slot+1<cstr.length && cstr[slot+1]==' '){
            cstr[slot+1]='0';
        }
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("strstat",String.valueOf(cstr));
        editor.putInt("crrlevel",currentLevel);
        editor.commit();

    }
}
