/*
 * Creates and versions the SQLite file that stores access points in one table, with each row keyed
 * by its SSID and MAC together and holding a latitude and longitude. The platform helper calls
 * onCreate when the file is first opened and calls onUpgrade when DATABASE_VERSION rises, which
 * wipes stored rows.
 */
package marco.dinicola.apfinder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ApSQLiteHelper extends SQLiteOpenHelper {
	
	public static final String AP_TABLE = "AccessPoints";
	public static final String COLUMN_SSID = "ssid";
	public static final String COLUMN_MAC = "mac";
	public static final String COLUMN_LAT = "lat";
	public static final String COLUMN_LON = "lon";
	
	
	private static final String DATABASE_NAME = "ap.db";
	/**
	 * Raising this makes onUpgrade run on existing installs and drops every saved access point.
	 */
	private static final int DATABASE_VERSION = 1;
	
	// Database creation sql statement
	private static final String CREATE_AP_TABLE = "CREATE TABLE "
			+ AP_TABLE + " ( "
			+ COLUMN_SSID + " text not null, "
			+ COLUMN_MAC + " text not null, "
			+ COLUMN_LAT + " real not null, "
			+ COLUMN_LON + " real not null, "
			+ "PRIMARY KEY (" + COLUMN_SSID + ", " + COLUMN_MAC + ")"
			+ " );";
			
	public ApSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		// The composite primary key makes a second insert of the same SSID and MAC pair fail, so
		// insert returns -1 for it.
		database.execSQL(CREATE_AP_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(ApSQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
			            + newVersion + ", which will destroy all old data");
	    // The table is dropped and rebuilt, not migrated, so all rows are lost; IF EXISTS keeps
	    // the drop from failing when the table is absent.
	    db.execSQL("DROP TABLE IF EXISTS " + AP_TABLE + ";");
	    onCreate(db);
	}

}
