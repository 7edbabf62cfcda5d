// Replacement for the downloader library (not served): the namespace's SQLite table of downloads.
package c9;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import b9.b_2;
import b9.n_2;
import b9.p_2;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends SQLiteOpenHelper {
    /**
     * The logger, migrations, settings, flag and resolver are ignored in this stub, which always
     * opens version 1 of the namespace's file with an empty onUpgrade, whereas the library hands
     * its migrations to its database.
     */
    public e_2(Context context, String namespace, l9.p_2 logger, d9.a_2[] migrations, g9.n0_2 settings,
            boolean b5, l9.b_2 resolver) {
        super(context, namespace + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL,"
                + " file TEXT NOT NULL, group_id INTEGER NOT NULL, status TEXT NOT NULL,"
                + " downloaded INTEGER NOT NULL, total INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public b_2 insert(n_2 request) {
        ContentValues values = new ContentValues();
        values.put("url", request.url);
        values.put("file", request.file);
        values.put("group_id", request.q_3);
        values.put("status", p_2.QUEUED.name());
        values.put("downloaded", 0L);
        values.put("total", -1L);
        long id = getWritableDatabase().insertOrThrow("downloads", null, values);
        return new b_2(id, request.url, request.file, request.q_3, p_2.QUEUED, 0, -1);
    }

    public void update(b_2 download) {
        ContentValues values = new ContentValues();
        values.put("status", download.status.name());
        values.put("downloaded", download.downloaded);
        values.put("total", download.total);
        getWritableDatabase().update("downloads", values, "id = ?", new String[] {String.valueOf(download.id)});
    }

    /** The downloads where column = value, oldest first. */
    public List<b_2> query(String column, String value) {
        List<b_2> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("downloads", null, column + " = ?", new String[] {value},
                null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new b_2(c.getLong(0), c.getString(1), c.getString(2), c.getInt(3),
                        p_2.valueOf(c.getString(4)), c.getLong(5), c.getLong(6)));
            }
        }
        return list;
    }
}
