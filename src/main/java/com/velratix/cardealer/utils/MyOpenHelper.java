package com.velratix.cardealer.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velratix.cardealer.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the greenDAO database. The tables only cache the logged-in account, so an upgrade drops
 * and recreates them; the user logs in again.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
