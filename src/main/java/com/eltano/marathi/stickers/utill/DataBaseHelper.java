package com.eltano.marathi.stickers.utill;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltano.marathi.stickers.ShayarimModel.TagsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a prebuilt SQLite file; onCreate and onUpgrade are empty, so no schema is ever created
 * here.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "marathishayari.sqlite";
    public static String DBLOCATION;
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public DataBaseHelper(Context context) {
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    /**
     * Produces the folder of getDatabasePath(DBNAME), with a trailing slash, so the copy lands
     * where openDatabase looks.
     */
    public static void setmDatabase(Context mContext) {
        DBLOCATION = mContext.getDatabasePath(DBNAME).getParent() + "/";
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens a new handle only if none exists or the last one was closed. OPEN_READWRITE opens
     * without creating the file, so the file must already exist.
     */
    public void openDatabase() {
        String path = this.mContext.getDatabasePath(DBNAME).getPath();
        if (this.mDatabase == null || !this.mDatabase.isOpen()) {
            this.mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        if (this.mDatabase != null) {
            this.mDatabase.close();
        }
    }

    /**
     * table is the table name, and category is copied into every result as its category. Column 0 is
     * read as an int and column 1 as text.
     */
    public List<TagsModel> getTagsByCat(String table, String category) {
        ArrayList<TagsModel> tags = new ArrayList<>();
        openDatabase();
        // Table names cannot be bound as parameters, so quote the identifier instead.
        String query = "SELECT * FROM \"" + String.valueOf(table).replace("\"", "\"\"") + "\"";
        Cursor cursor = this.mDatabase.rawQuery(query, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tags.add(new TagsModel(cursor.getInt(0), category, cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return tags;
    }
}
