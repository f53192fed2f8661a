/*
 * Reads essays from a local SQLite database one page at a time. The nested helper creates the
 * zuowen table the first time the database is opened. findSelected opens the database for reading,
 * runs a LIMIT offset,count query and maps each row's six columns onto a new Zuowen. It then
 * closes both the cursor and the database before returning the list.
 */
package hw.mfystssyji;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hw.mfystssyji.mdoel.Zuowen;

import java.util.ArrayList;
import java.util.List;

/**
 * The local essay store (zuowen.db, table zuowen with Zuowen's fields), read page by page.
 */
public class DetailNewsDao {
    /**
     * Each findSelected call opens the database through this helper and closes it again.
     */
    private ZuowenDBHelper helper;

    public DetailNewsDao(Context context) {
        helper = new ZuowenDBHelper(context);
    }

    /**
     * Returns up to count stored essays starting at row offset.
     */
    public List<Zuowen> findSelected(int offset, int count) {
        List<Zuowen> list = new ArrayList<Zuowen>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // SQLite reads LIMIT a,b as skip a rows, then return up to b. So offset 20 and count 10
        // give rows 21 to 30, and an offset past the end gives an empty list.
        Cursor cursor = db.rawQuery("select * from zuowen LIMIT ?,?",
                new String[]{String.valueOf(offset), String.valueOf(count)});
        while (cursor.moveToNext()) {
            Zuowen zuowen = new Zuowen();
            zuowen.setBiaoti(cursor.getString(cursor.getColumnIndex("biaoti")));
            zuowen.setFenlei(cursor.getString(cursor.getColumnIndex("fenlei")));
            zuowen.setZishu(cursor.getString(cursor.getColumnIndex("zishu")));
            zuowen.setZuowen(cursor.getString(cursor.getColumnIndex("zuowen")));
            zuowen.setNianji(cursor.getString(cursor.getColumnIndex("nianji")));
            zuowen.setContent(cursor.getString(cursor.getColumnIndex("content")));
            list.add(zuowen);
        }
        cursor.close();
        // The database is closed after every page, so the next call opens it again through the
        // helper.
        db.close();
        return list;
    }

    static class ZuowenDBHelper extends SQLiteOpenHelper {
        ZuowenDBHelper(Context context) {
            // This is version 1 and onUpgrade is empty, so raising the number would leave an
            // existing table exactly as it is.
            super(context, "zuowen.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // biaoti is the primary key, so two essays with the same title cannot both be stored.
            db.execSQL("CREATE TABLE IF NOT EXISTS zuowen(biaoti varchar(100) primary key, fenlei varchar(100), zishu varchar(100), zuowen varchar(100), nianji varchar(100), content text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
