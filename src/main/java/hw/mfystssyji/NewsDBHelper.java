/*
 * Opens "news.db" at schema version 3 and defines two tables, news and history. Both have the same
 * columns: a varchar id primary key and five more varchar columns. onCreate runs both CREATE
 * statements with "if not exists". onUpgrade drops only news and then calls onCreate, so history
 * keeps its rows across an upgrade while news is emptied.
 */
package hw.mfystssyji;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDBHelper extends SQLiteOpenHelper {
	private static final String DBNAME = "news.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that hold an older database.
	 */
	private static final int VERSION = 3;
	private static final String TBL_DETAILNEWS = "news";
	private static final String TBL_DETAILHISTORY = "history";
	private static final String TBL_DETAILNEWS_COLUMN_DOCID = "id";
	private static final String TBL_DETAILNEWS_COLUMN_THREEFENLEI = "threefenlei";
	private static final String TBL_DETAILNEWS_COLUMN_TUPIAN = "tupian";
	private static final String TBL_DETAILNEWS_COLUMN_CONTENT = "content";
	private static final String TBL_DETAILNEWS_COLUMN_YINPIN = "yinpin";
	private static final String TBL_DETAILNEWS_COLUMN_POSITION = "position";

	public NewsDBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		// Builds SQL such as "create table if not exists news(id varchar(100) primary key
		// ,threefenlei varchar(100) ,...,position varchar(100))". The builder for history differs
		// only in the table name.
		sql.append("create table if not exists ").append(TBL_DETAILNEWS+"(").append(TBL_DETAILNEWS_COLUMN_DOCID).append(" varchar(100) primary key ,")
				.append(TBL_DETAILNEWS_COLUMN_THREEFENLEI).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_TUPIAN).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_CONTENT).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_YINPIN).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_POSITION).append(" varchar(100)").append(")");

		StringBuffer sql1 = new StringBuffer();
		sql1.append("create table if not exists ").append(TBL_DETAILHISTORY+"(").append(TBL_DETAILNEWS_COLUMN_DOCID).append(" varchar(100) primary key ,")
				.append(TBL_DETAILNEWS_COLUMN_THREEFENLEI).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_TUPIAN).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_CONTENT).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_YINPIN).append(" varchar(100) ,")
				.append(TBL_DETAILNEWS_COLUMN_POSITION).append(" varchar(100)").append(")");
		
		db.execSQL(sql.toString());
		db.execSQL(sql1.toString());
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + TBL_DETAILNEWS);
		// Because of "if not exists", this recreates news only and leaves history as it was.
		onCreate(db);
	}

}
