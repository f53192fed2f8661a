package hw.mfystssyji.ldb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a fixed list of topic strings from a built-in array, without opening the database.
 */
public class LDocUtil {
    SQLiteDatabase mSQLiteDatabase;
    private LDBHelper db;
    private Cursor cursor;
    private Context context;





    private String[] huati=new String[]{"","","","","","","","","","","","","","","",""};


    public LDocUtil(Context context){
        this.context=context;
    }



    /**
     * Copies the first 16 array entries, in order, into a new list on each call.
     */
    public List<String> getzuowenhuatibendidata(){
        List<String> gethuatidata=new ArrayList<>();

        for (int i=0;i<16;i++){
            gethuatidata.add(huati[i]);
        }
        return gethuatidata;
    }


}
