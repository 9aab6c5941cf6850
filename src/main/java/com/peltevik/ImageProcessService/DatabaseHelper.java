/*
 * Creates and versions the SQLite file behind ImageProcessProvider. The file holds one table,
 * imageprocess, with an integer key, two text columns and a blob of filter parameters.
 */
package com.peltevik.ImageProcessService;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper{
    /** Database version. */
    private static final int VERSION = 2;
    
    /** Database name. */
    private static final String NAME = "image_process_provider.db";
    
    /** @param context - context for new DatabaseHelper */
    DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append("imageprocess");
        sb.append(" (");
        sb.append("_id"); 
        // _id declared as INTEGER PRIMARY KEY aliases the SQLite rowid, so the row id that insert
        // returns is this key.
        sb.append(" INTEGER PRIMARY KEY");
        sb.append(",");
        sb.append("uri"); 
        sb.append(" TEXT");
        sb.append(",");
        sb.append("original_path"); 
        sb.append(" TEXT");
        sb.append(",");
        sb.append("filter_parameter"); 
        sb.append(" BLOB");
        sb.append(");");
        db.execSQL(sb.toString());
    }

    /**
     * SQLiteOpenHelper calls this when the file's stored version is below VERSION, currently 2.
     * The table is dropped and rebuilt through onCreate, so every row it held is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("ImageProcessProvider", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        
        // Drop all database tables
        db.execSQL("DROP TABLE IF EXISTS " + "imageprocess");
        // Recreate the database
        onCreate(db);
    }
}
