package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The on-device database of the signed-in user. */
public class UserDataDbManager extends SQLiteOpenHelper {

    public static final String DB_NAME = "USER_DATA_BEAN";
    private static UserDataDbManager instance;
    private final Context context;
    private final UserDataBeanDao userDataBeanDao;

    private UserDataDbManager(Context context, String name) {
        // ".db" is appended to the name, and the schema version is 1.
        super(context, name + ".db", null, 1);
        this.context = context;
        this.userDataBeanDao = new UserDataBeanDao(this);
    }

    public static synchronized UserDataDbManager getInstance(Context context, String name) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt only for a different application context. Otherwise a different
        // name is ignored and the first database is kept.
        if (instance == null || instance.context != app) {
            instance = new UserDataDbManager(app, name);
        }
        return instance;
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table is created only when the database file is first made.
        db.execSQL(UserDataBeanDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
