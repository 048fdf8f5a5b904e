/*
 * Keeps one SQLite row per file URL in the files table of xsy_files.db, holding the name, id,
 * size, bytes finished and a stop flag. queryData reads a row into a JsonResource and updateData
 * writes one back.
 */
package com.quanorel.service.sdk.ui.module.messageList.file;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanorel.service.sdk.model.out.JsonResource;

/**
 * Remembers the chat's files by URL: name, size, bytes downloaded, and whether a download runs.
 */
public class DbFileHelper extends SQLiteOpenHelper {
    public DbFileHelper(Context context) {
        super(context, "xsy_files.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE files (url TEXT PRIMARY KEY, name TEXT, id INTEGER, size INTEGER, finished INTEGER, stop INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The file at url, or a new record for it. */
    public JsonResource queryData(String url) {
        JsonResource r = new JsonResource();
        r.url = url;
        // The url is bound as a parameter. When no row matches, the returned record carries only
        // the url and the fields' default values.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name, id, size, finished, stop FROM files WHERE url = ?", new String[]{url})) {
            if (c.moveToFirst()) {
                r.name = c.getString(0);
                r.id = c.getLong(1);
                r.size = c.getLong(2);
                r.finished = c.getInt(3);
                r.stop = c.getInt(4);
            }
        }
        return r;
    }

    public void updateData(JsonResource r) {
        ContentValues v = new ContentValues();
        v.put("url", r.url);
        v.put("name", r.name);
        v.put("id", r.id);
        v.put("size", r.size);
        v.put("finished", r.finished);
        v.put("stop", r.stop);
        // CONFLICT_REPLACE on the url primary key makes this an upsert. An existing row is
        // replaced whole, so every column takes r's current value.
        getWritableDatabase().insertWithOnConflict("files", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
