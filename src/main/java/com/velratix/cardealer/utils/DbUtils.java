/*
 * Opens the "clear.db" SQLite database through MyOpenHelper and keeps one DaoSession in static
 * fields for the whole process. initDb must run before getDaoSession, which returns null until
 * then.
 */
package com.velratix.cardealer.utils;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.velratix.cardealer.db.DaoMaster;
import com.velratix.cardealer.db.DaoSession;

/**
 * Description： 数据库操作的工具类 - 初始化、获取 DaoSession
 */
public class DbUtils {

    private static DaoSession mDaoSession;
    private static MyOpenHelper mHelper;
    private static DaoMaster mDaoMaster;
    private static SQLiteDatabase db;

    /**
     * onCreate 里面初始化一下就可以了
     */
    public static void initDb(Application application) {
        //获得可写数据库
        mHelper = new MyOpenHelper(application, "clear.db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        // Every later caller of getDaoSession shares this one session.
        mDaoSession = mDaoMaster.newSession();
    }

    public synchronized static DaoSession getDaoSession() {
        return mDaoSession;
    }

}
