/*
 * Opens the app's local SQLite database and defines its schema: onCreate builds the xogadas table
 * of finished games, and onUpgrade runs when the stored version is below DATABASE_VERSION,
 * dropping xogadas and two other tables and rebuilding only xogadas, so all recorded games are
 * lost.
 */
package com.teltarix.triMemory.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Operacións de creación da BD
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="triMemory";
    private static final int DATABASE_VERSION=1;


    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // fecha holds epoch milliseconds.
        sqLiteDatabase.execSQL("create table xogadas (_id integer primary key autoincrement,level integer,movs integer,time integer,fecha long,score integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(),"Upgrading database from version "+oldVersion+
                " to "+newVersion+", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS xogadas");
        db.execSQL("DROP TABLE IF EXISTS timelapse");
        db.execSQL("DROP TABLE IF EXISTS fotos");
        onCreate(db);
    }
}
