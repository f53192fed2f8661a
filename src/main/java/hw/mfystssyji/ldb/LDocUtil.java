package hw.mfystssyji.ldb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LDocUtil {
    SQLiteDatabase mSQLiteDatabase;
    private LDBHelper db;
    private Cursor cursor;
    private Context Tmcontext;





    private String[] huati=new String[]{"","","","","","","","","","","","","","","",""};


    public LDocUtil(Context Tmcontext){
        this.Tmcontext=Tmcontext;
    }



    public List<String> getzuowenhuatibendidata(){
        List<String> gethuatidata=new ArrayList<>();

        for (int i=0;i<16;i++){
            gethuatidata.add(huati[i]);
        }
        return gethuatidata;
    }


}
