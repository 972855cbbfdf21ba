/*
 * Writes finished-game rows to the xogadas table and summarizes them per day. A caller fills the
 * public fields with setRecord, writes them with save, and may then read getAverageByDay. All of
 * these use the writable database opened in the constructor, which close releases, so close must
 * come last.
 */
package com.teltarix.triMemory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltarix.triMemory.GameState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Permite almacenar o historial de partidas na BD local
 *
 */
public class GameRecordStore {

    public int level;
    public int movs;
    public int time;
    public long date;
    public int score;

    /** obter resultados */
    public static final String[] COLUMNS={"_id","level","movs",
    "time","fecha","score"};

    private SQLiteDatabase db;
    private DatabaseHelper dbhelper;

    Context context;

    public GameRecordStore(Context context){
        dbhelper=new DatabaseHelper(context);
        db=dbhelper.getWritableDatabase();

        this.context=context;

    }

    public void close(){
        db.close();
    }

    public void setRecord(int level,int movs,int time,int score){
       this.level=level;
       this.movs=movs;
       this.time=time;
       // The timestamp is taken here rather than in save.
       this.date=System.currentTimeMillis();
       this.score=score;
    }

    public long save(){
        ContentValues values=new ContentValues();
        values.put("level",level);
        values.put("movs",movs);
        values.put("time",time);
        values.put("fecha",date);
        values.put("score",score);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("xogadas",null,values);
    }

    // average normalized score for each day, in date order
    public ArrayList getAverageByDay(){
        ArrayList averages=new ArrayList();
        // Rows come sorted by fecha so each local calendar day's games arrive together, which the
        // grouping below depends on.
        Cursor c=db.query(true,"xogadas",COLUMNS,null,null,null,null,"fecha",null);

        SimpleDateFormat dateform=new SimpleDateFormat("yyyy-MM-dd");
        dateform.setTimeZone(TimeZone.getDefault());
        String strdate="";
        int count=0; float total=0;



        while (c.moveToNext()){
            String strdate2;
            long dt=Long.parseLong(c.getString(4));
            int lvl=Integer.parseInt(c.getString(1));
            int sc=Integer.parseInt(c.getString(5));
            strdate2=dateform.format(dt);
            // A changed day string ends the previous group; strdate is empty only before the first
            // row, so nothing is added then.
            if (strdate2.compareTo(strdate)!=0){
                if (strdate.compareTo("")!=0){
                    averages.add(total/count);
                    count=0; total=0;
                }
                strdate=strdate2;
            }
            // Normalizes against the level's base and span, e.g. score 30, base 20, span 40 gives
            // 0.25; lvl must be at least 1.
            total+=(float)(sc-GameState.levelBaseScores[lvl-1])/GameState.levelScoreSpans[lvl-1];
            count++;
        }
        // Adds the last day's average; with no rows the list stays empty.
        if (strdate.compareTo("")!=0)
            averages.add(total/count);
        c.close();
        return averages;
    }

}
