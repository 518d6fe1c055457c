/*
 * Stores user records (organisation id, name and contact number) in one SQLite table for the
 * activities. They can insert a record, read all records newest first, and rewrite existing rows.
 * The helper creates the table on first open. On a version change it drops and rebuilds the table,
 * losing every stored row. Each write method reports its outcome as a text message instead of
 * throwing.
 */
package com.example.cslerp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbManager extends SQLiteOpenHelper {
    private static final String dbname = "dbcslerp";
    public DbManager(Context context) {
        // Schema version 1; raising it makes onUpgrade run on the next open.
        super(context, dbname, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String qry = "create table tbl_userinfo(id integer primary key autoincrement, orgid text, name text, contactno text)";
        sqLiteDatabase.execSQL(qry);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String qry = "DROP TABLE IF EXISTS tbl_userinfo";
        sqLiteDatabase.execSQL(qry);
        onCreate(sqLiteDatabase);
    }

    public String addrecord(String orgid, String name, String contactno) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("orgid", orgid);
        cv.put("name", name);
        cv.put("contactno", contactno);

        // insert gives the new row id, or -1 when the row could not be stored.
        float recinserted = sqLiteDatabase.insert("tbl_userinfo", null, cv);
        if(recinserted == -1) {
            return "Failed";
        } else {
            return "Successfully Inserted";
        }
    }
    public Cursor readalldata() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Ids autoincrement, so descending id order puts the newest rows first.
        String qry = "select * from tbl_userinfo order by id desc";
        return sqLiteDatabase.rawQuery(qry, null);
    }
    public String updaterecord(String orgid, String name, String contactno, String editsavecheckorgid) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("orgid", orgid);
        cv.put("name", name);
        cv.put("contactno", contactno);

        // Rewrites every row whose current orgid equals editsavecheckorgid; the returned value is
        // the count of rows changed, so none changed is a failure.
        float recupdated = sqLiteDatabase.update("tbl_userinfo", cv, "orgid = ?", new String[]{editsavecheckorgid});
        if(recupdated <= 0) {
            return "Failed";
        } else {
            return "Successfully Inserted";
        }
    }
}
