/*
 * Wraps a SQLiteOpenHelper. Callers construct it, call open and check the result before they use
 * rawQuery, execSQL or the public db, and then call close. Each open builds a new helper. The
 * schema is created the first time the file is opened; the version is 1 and onUpgrade does
 * nothing.
 */
package com.jalmerex.jalmerex_c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's database: the saved games (TABLE_MYLOTTO) and the stored draws (TABLE_MYHISTORY).
 */
public class MyDatabase {
    public static final String DATABASE_NAME = "jalmerex_c.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_MYLOTTO = "TABLE_MYLOTTO";
    public static final String TABLE_MYHISTORY = "TABLE_MYHISTORY";

    private final Context context;
    private DatabaseHelper dbHelper;
    public SQLiteDatabase db;

    public MyDatabase(Context context) {
        this.context = context;
    }

    public boolean open() {
        try {
            dbHelper = new DatabaseHelper(context);
            // On first use this creates the file and runs onCreate. Any failure is logged and
            // returned as false, and db is left unset.
            db = dbHelper.getWritableDatabase();
            return true;
        } catch (Exception e) {
            Log.d(MyData.TAG, "MyDatabase::open " + e);
            return false;
        }
    }

    public void close() {
        // Safe to call without a successful open, because it only acts when a helper exists.
        if (dbHelper != null) dbHelper.close();
    }

    public Cursor rawQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // 같은 게임 주소는 한 번만 저장
            db.execSQL("CREATE TABLE " + TABLE_MYLOTTO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, no INTEGER, gamecount INTEGER, url TEXT UNIQUE)");
            // no is the primary key, so a round can be stored only once. A second insert of the
            // same round fails, and MyHttpThread3 counts that as a failed round.
            db.execSQL("CREATE TABLE " + TABLE_MYHISTORY + " (no INTEGER PRIMARY KEY, num1 INTEGER, num2 INTEGER, num3 INTEGER, num4 INTEGER, num5 INTEGER, num6 INTEGER, num7 INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
