/*
 * Stores and reads listening-book entries in two SQLite tables, news for favourites and history
 * for listening history, which hold the same five text columns threefenlei, tupian, content,
 * yinpin and position. Inserts take a tingshulist and bind its five getters in column order, and
 * reads build one tingshulist per row through the matching setters. Each method opens a database
 * from the shared NewsDBHelper and closes it before returning, so no call depends on an earlier
 * one.
 */
package hw.mfystssyji;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import hw.mfystssyji.serializable.tingshulist;

import java.util.ArrayList;
import java.util.List;

public class DetailTingShu {

    private NewsDBHelper helper;

    public DetailTingShu(Context context){
        this.helper = new NewsDBHelper(context);
       // Opens the database once when the object is built; the handles are dropped, and every
       // later method opens its own.
       helper.getReadableDatabase();
        helper.getWritableDatabase();
    }
    //收藏听书
    public void insertDetailNews(tingshulist newsinfo)
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Binding is positional, so the array order must match the column list; nothing checks for
        // an existing row, so repeated calls store duplicates unless the caller first checks with
        // findCollection.
        db.execSQL("insert into news(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
                new String[]{newsinfo.getThreefenlei(),newsinfo.getTupian(),newsinfo.getContent(),newsinfo.getYinpin(),newsinfo.getPosition()});
        //退出
        db.close();
    }
//收藏听书观看历史
    public void insertDetailHistory(tingshulist newsinfo){
        SQLiteDatabase db = helper.getWritableDatabase();
        // Same five columns as the favourites insert but into history; findhistoryCollection is
        // the check against duplicates here.
        db.execSQL("insert into history(threefenlei,tupian,content,yinpin,position)values(?,?,?,?,?)",
                new String[]{newsinfo.getThreefenlei(),newsinfo.getTupian(),newsinfo.getContent(),newsinfo.getYinpin(),newsinfo.getPosition()});
        //退出
        db.close();
    }
//删除
    public void del(String id){
        // Deletes the favourites saved under this name (threefenlei, the title column here).
        SQLiteDatabase db = helper.getReadableDatabase();
        db.execSQL("delete from news where threefenlei = ?", new Object[]{id});
        db.close();
    }
    //全部删除

    public void delall(){
        SQLiteDatabase db = helper.getReadableDatabase();
        // Removes every favourite row; the history table is not touched.
        db.execSQL("delete from news");
        db.close();
    }
    //全部查找
    public  List<tingshulist> findallSelected(){
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor =db.rawQuery("select * from news", null);
        List<tingshulist> newsinfos = new ArrayList<tingshulist>();
        // Columns are looked up by name, so their order in the table does not matter; an empty
        // table gives an empty list, never null.
        while (cursor.moveToNext()){
            tingshulist newsinfo = new tingshulist();
            newsinfo.setThreefenlei(cursor.getString(cursor.getColumnIndex("threefenlei")));
            newsinfo.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
            newsinfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
            newsinfo.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
            newsinfo.setPosition(cursor.getString(cursor.getColumnIndex("position")));
            newsinfos.add(newsinfo);
        }
        cursor.close();
        db.close();
        return newsinfos;
    }//分页查找
    public List<tingshulist> findSelected(int pageid, int pageNumber){
        SQLiteDatabase db = helper.getReadableDatabase();
        // SQLite reads LIMIT a,b as skip a rows then return at most b, so pageid is a row offset,
        // not a page number: pageid 20 and pageNumber 10 give rows 21 to 30, and with no ORDER BY
        // the row order is whatever SQLite returns.
        Cursor cursor =db.rawQuery("select * from news LIMIT "+ pageid +","+pageNumber+"", null);
        List<tingshulist> newsinfos = new ArrayList<tingshulist>();
        while (cursor.moveToNext()){
            tingshulist newsinfo = new tingshulist();
            newsinfo.setThreefenlei(cursor.getString(cursor.getColumnIndex("threefenlei")));
            newsinfo.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
            newsinfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
            newsinfo.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
            newsinfo.setPosition(cursor.getString(cursor.getColumnIndex("position")));
            newsinfos.add(newsinfo);
        }
        cursor.close();
        db.close();
        return newsinfos;
    }
    //根据视频名，当前视频集和进度查询
    public Boolean findCollection(String videoname,String videoji,String videotime)
    {
        SQLiteDatabase db = helper.getReadableDatabase();
        // A match needs name, content and position all equal, so the same item saved at another
        // position counts as not collected.
        Cursor cursor = db.rawQuery("select * from news where threefenlei = ? and content= ?  and position= ? ",
                new String[]{videoname,videoji,videotime});
        // Only whether any row exists matters; cursor and database are closed on both return
        // paths.
        if(cursor.getCount()>0){
            //存在
            cursor.close();
            //退出
            db.close();
            return true;
        }
        //退出
        cursor.close();
        db.close();
        return false;
    }
//根据听书名和集查询
    public Boolean findhistoryCollection(String videoname,String videoji)
    {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Unlike findCollection this ignores position, so any saved row for the name and content
        // counts as a match.
        Cursor cursor = db.rawQuery("select * from history where threefenlei = ?  and content = ?",
                new String[]{videoname,videoji});
        if(cursor.getCount()>0){
            //存在
            cursor.close();
            //退出
            db.close();
            return true;
        }
        //退出
        cursor.close();
        db.close();
        return false;
    }//观看历史
    public  List<tingshulist> findhistorySelected(int pageid, int pageNumber){
        SQLiteDatabase db = helper.getReadableDatabase();
        // Same offset-and-count paging as findSelected, applied to the history table.
        Cursor cursor =db.rawQuery("select * from history LIMIT "+ pageid +","+pageNumber+"", null);
        List<tingshulist> newsinfos = new ArrayList<tingshulist>();
        while (cursor.moveToNext()){
            tingshulist newsinfo = new tingshulist();
            newsinfo.setThreefenlei(cursor.getString(cursor.getColumnIndex("threefenlei")));
            newsinfo.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
            newsinfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
            newsinfo.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
            newsinfo.setPosition(cursor.getString(cursor.getColumnIndex("position")));
            newsinfos.add(newsinfo);
        }
        cursor.close();
        db.close();
        return newsinfos;
    }

}
