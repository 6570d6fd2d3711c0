/*
 * Opens a caller-named SQLite database and, on its first creation, builds the NEWGAMETHREESUCCESS
 * table, where each row holds one ad entity's fields plus an autoincrement id.
 */
package com.tencent.tmsecure.dksdk.ad.gameday.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewGameThreeDayHelper extends SQLiteOpenHelper {

    /**
     * Same columns as the other day tables; every column except id and mVideoUrl is text, and
     * mVideoUrl is integer.
     */
    public static final String CREATE_NEWGAME_THREE_SUCCESS = "create table NEWGAMETHREESUCCESS ("
            + "id integer primary key autoincrement, "
            + "mIconUrl text, "
            + "mDownloadUrl text, "
            + "mVideoUrl integer, "
            + "mBigPicUrl text ,"
            + "mPkgName text,"
            + "mStyleId text ,"
            + "mTaskType text ,"
            + "mMainTitle text,"
            + "mUniqueKey text,"
            + "mTime text,"
            + "mGone text,"
            + "mSubTitle text)";

    private Context mContext;

    public NewGameThreeDayHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NEWGAME_THREE_SUCCESS);//创建表
    }

    /**
     * Version bumps leave existing databases untouched, so editing the CREATE statement only
     * affects new databases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
