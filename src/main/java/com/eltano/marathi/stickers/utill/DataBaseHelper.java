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
        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getDatabasePath(DBNAME).getParent());
        sb.append("/");
        DBLOCATION = sb.toString();
    }

    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    /**
     * Opens a new handle only if none exists or the last one was closed. Flag 0 opens read-write
     * without creating the file, so the file must already exist.
     */
    public void openDatabase() {
        String path = this.mContext.getDatabasePath(DBNAME).getPath();
        SQLiteDatabase sQLiteDatabase = this.mDatabase;
        if (sQLiteDatabase == null || !sQLiteDatabase.isOpen()) {
            this.mDatabase = SQLiteDatabase.openDatabase(path, null, 0);
        }
    }

    public void closeDatabase() {
        SQLiteDatabase sQLiteDatabase = this.mDatabase;
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
    }

    /**
     * str is the table name, and str2 is copied into every result as its category. Column 0 is
     * read as an int and column 1 as text.
     */
    public List<TagsModel> getTagsByCat(String str, String str2) {
        ArrayList<TagsModel> arrayList = new ArrayList<>();
        openDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        // Table names cannot be bound as parameters, so quote the identifier instead.
        sb.append("\"").append(String.valueOf(str).replace("\"", "\"\"")).append("\"");
        Cursor rawQuery = this.mDatabase.rawQuery(sb.toString(), null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing.
        rawQuery.moveToFirst();
        while (!rawQuery.isAfterLast()) {
            arrayList.add(new TagsModel(rawQuery.getInt(0), str2, rawQuery.getString(1)));
            rawQuery.moveToNext();
        }
        rawQuery.close();
        closeDatabase();
        return arrayList;
    }
}
