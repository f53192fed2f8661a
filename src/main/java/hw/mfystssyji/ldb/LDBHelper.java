/*
 * Manages a database file stored at a fixed path, preloaded from a bundled asset. createDataBase
 * must run before the file is opened, and it acts only when a read-only open fails. In that case
 * it makes the directory, deletes any leftover file, creates an empty database and writes the
 * asset bytes over it. All constructors funnel into one call to SQLiteOpenHelper with that path
 * and DB_VERSION. onCreate only turns off write-ahead logging, and onUpgrade runs nothing.
 */
package hw.mfystssyji.ldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LDBHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION = 1;
    private static final int ASSETS_SUFFIX_BEGIN = 101;
    private static final int ASSETS_SUFFIX_END = 103;
    public static String DB_NAME = "data.db";
    private static String DB_PATH = "/data/data/kaixin.xiaoxiaole/databases/";
    private static String ASSETS_NAME = "data.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase = null;

    /**
     * Uses the full path DB_PATH + DB_NAME as the helper's database name.
     */
    public LDBHelper(Context context) {
        this(context, DB_PATH + DB_NAME);

    }

    public LDBHelper(Context context, String name) {
        this(context, name, DB_VERSION);

    }

    public LDBHelper(Context context, String name, int version) {
        this(context, name, null, version);

    }

    /**
     * The factory argument is not forwarded; null is always passed to the superclass.
     */
    public LDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                     int version) {
        super(context, name, null, version);
        this.myContext = context;
    }

    /**
     * Does nothing if the database already opens. Otherwise it rebuilds the file from the asset.
     * An IOException during the copy is rethrown as an Error.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            try {

                File dir = new File(DB_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                    Log.e("webviewtest", "shouldOverrideUrlLoading=5555");
                }

                // Deleting any existing file first means an unreadable leftover is replaced and
                // not appended to.
                File dbf = new File(DB_PATH + DB_NAME);
                if (dbf.exists()) {
                    dbf.delete();
                }
                SQLiteDatabase
                        .openOrCreateDatabase(dbf, null).close();
                copyDataBase();
                Log.e("webviewtest", "shouldOverrideUrlLoading=66666");
            } catch (IOException e) {
                Log.e("webviewtest", "shouldOverrideUrlLoading=77777");
                throw new Error("");
            }
        }
    }

    /**
     * The database counts as present only if it opens read-only. A missing or corrupt file throws
     * SQLiteException, leaves checkDb null and returns false. A successful open is closed at once.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDb = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDb = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

        }
        if (checkDb != null)
            checkDb.close();
        return checkDb != null ? true : false;
    }

    /**
     * Copies the asset in chunks of up to 1024 bytes until read returns 0 or less. The target is
     * truncated first, so the result is an exact byte copy.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(ASSETS_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private void copyBigDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        for (int i = ASSETS_SUFFIX_BEGIN; i <= ASSETS_SUFFIX_END; i++) {
            String name = ASSETS_NAME + "." + i;
            InputStream myInput = myContext.getAssets().open(name);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myInput.close();
        }
        myOutput.close();
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * On API 16 and above, write-ahead logging is switched off, so the connection uses SQLite's
     * rollback journal.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();
        }
    }

    /**
     * Raising DB_VERSION runs no migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
