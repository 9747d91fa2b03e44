package marco.dinicola.apfinder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ApDataSource {
	//The class handling the db connection
	private ApSQLiteHelper dbHelper;
	private SQLiteDatabase database;	
	
	//the constructor just creates the ApSQLiteHelper
	public ApDataSource(Context context){
		dbHelper = new ApSQLiteHelper(context);
	}
	
	//creates an AccessPoint instance from a cursor (db result)
	private AccessPoint cursorToAccessPoint (Cursor cursor) {
		return new AccessPoint(cursor.getString(cursor.getColumnIndex(ApSQLiteHelper.COLUMN_SSID)),
				cursor.getString(cursor.getColumnIndex(ApSQLiteHelper.COLUMN_MAC)),
				cursor.getDouble(cursor.getColumnIndex(ApSQLiteHelper.COLUMN_LAT)),
				cursor.getDouble(cursor.getColumnIndex(ApSQLiteHelper.COLUMN_LON)));
	}
	
	//opens the database
	public void open() throws SQLException {
		// Must run before insertAp, deleteAp or getAll, which all use the database field.
		database = dbHelper.getWritableDatabase();
	}
	
	//closes the database
	public void close() {
		// Closing the helper also closes the database it handed out.
		dbHelper.close();
	}
	
	//inserts an access point into the database
	public long insertAp(AccessPoint ap) {
		ContentValues values = new ContentValues();
		values.put(ApSQLiteHelper.COLUMN_SSID, ap.ssid);
		values.put(ApSQLiteHelper.COLUMN_MAC, ap.mac);
		values.put(ApSQLiteHelper.COLUMN_LAT, ap.lat);
		values.put(ApSQLiteHelper.COLUMN_LON, ap.lon);
		
		// Returns the new row id, or -1 if the insert fails, as when the same ssid and mac pair is
		// already stored.
		return database.insert(ApSQLiteHelper.AP_TABLE, null, values);
		
	}
	
	//deletes an acces point from the database
	public int deleteAp (String ssid, String mac){ 
		return database.delete(ApSQLiteHelper.AP_TABLE, 
				ApSQLiteHelper.COLUMN_SSID + " = ? AND " +
				ApSQLiteHelper.COLUMN_MAC + " = ?",
				new String[] {String.valueOf(ssid), String.valueOf(mac)});
	}
	
	//retrieves all the APs in the database
	public List<AccessPoint> getAll() {
		List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
		
		Cursor allAPs = database.query(ApSQLiteHelper.AP_TABLE,
				new String[] {ApSQLiteHelper.COLUMN_SSID, ApSQLiteHelper.COLUMN_MAC, 
				ApSQLiteHelper.COLUMN_LAT, ApSQLiteHelper.COLUMN_LON}, 
				null, null, null, null, null);
		// On an empty table isAfterLast is already true, so the loop is skipped and an empty list
		// is returned.
		allAPs.moveToFirst();
		
		while(!allAPs.isAfterLast()){
			AccessPoint newAp = cursorToAccessPoint(allAPs);
			accessPoints.add(newAp);
			allAPs.moveToNext();
		}
		allAPs.close();
		return accessPoints;
	}
}
