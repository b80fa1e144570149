/*
 * Keeps a small SQLite table of named integer switches, which callers read back as a map from name
 * to text. Every write replaces any row with the same name, so each setting exists at most once.
 * On first creation the three known names are seeded with 0. A version change drops and rebuilds
 * the table, which loses stored values and reseeds the zeros.
 */
package net.dorvatix.appcontrol.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad settings the server sends: one status a name (admob, facebook, five_stars).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "appcontrol";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CONFIG = "config";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CONFIG + " (libelle TEXT PRIMARY KEY, status INTEGER)");
        // The screens read these before the server has answered.
        for (String libelle : new String[]{"admob", "facebook", "five_stars"}) {
            // Passes the db that onCreate received, because calling getWritableDatabase() here
            // would re-enter the helper while it is still opening.
            updateConfig(db, libelle, 0);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored status is lost here; onCreate then puts all three names back at 0.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONFIG);
        onCreate(db);
    }

    public void updateConfig(String libelle, int status) {
        updateConfig(getWritableDatabase(), libelle, status);
    }

    private static void updateConfig(SQLiteDatabase db, String libelle, int status) {
        ContentValues values = new ContentValues();
        values.put("libelle", libelle);
        values.put("status", status);
        // libelle is the primary key, which makes CONFLICT_REPLACE overwrite an existing row:
        // writing "admob" with 1 after the seeded 0 leaves one row holding 1.
        db.insertWithOnConflict(TABLE_CONFIG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every setting by name, its status as text ("1", "0").
     */
    public Map<String, String> getAllConfig() {
        Map<String, String> config = new HashMap<String, String>();
        Cursor cursor = getReadableDatabase().query(TABLE_CONFIG, new String[]{"libelle", "status"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            config.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        return config;
    }
}
