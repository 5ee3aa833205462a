package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/** Stores the signed-in user: one row per user id, the bean kept as JSON. */
public class UserDataBeanDao {

    static final String TABLE = "USER_DATA_BEAN";
    static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " (USER_ID INTEGER PRIMARY KEY, JSON TEXT NOT NULL)";

    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();

    UserDataBeanDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Inserts the user or replaces the stored one with the same id. */
    public void save(UserDataBean bean) {
        ContentValues values = new ContentValues();
        values.put("USER_ID", bean.userId);
        values.put("JSON", gson.toJson(bean));
        // USER_ID is the primary key, so saving the same id replaces that row. A different id adds
        // a second row.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** The stored user, or an empty bean when nobody is signed in. */
    public UserDataBean loadCurrent() {
        // The limit is "1" with no ordering, so if several users are stored, which row comes back
        // is not defined.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"JSON"}, null, null, null, null, null, "1")) {
            // An empty table gives a new empty bean, never null.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), UserDataBean.class) : new UserDataBean();
        }
    }
}
