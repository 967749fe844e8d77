/*
 * Creates and versions the SQLite database tasksmanager.db, which holds a single table,
 * tasksmanger, with id, name, url and path columns. SQLiteOpenHelper calls onCreate on first open
 * and onUpgrade when the stored version is below 2.
 */
package cn.selsafen.celldataking.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TasksManagerDBOpenHelper extends SQLiteOpenHelper{
	public static final String DATABASE_NAME = "tasksmanager.db";
	public static final int DATABASE_VERSION = 2;
	public TasksManagerDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append("tasksmanger");
		sb.append(String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR," +
				" %s VARCHAR, %s VARCHAR )",
				"id","name","url","path"));
		// IF NOT EXISTS makes a repeated run harmless, and id declared INTEGER PRIMARY KEY aliases
		// the SQLite rowid.
		db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1 && newVersion ==2){
			// Only the upgrade from 1 to 2 does anything, and it deletes every row while leaving
			// the table schema as it is.
			db.delete("tasksmanger",null, null);
		}
	}
}
