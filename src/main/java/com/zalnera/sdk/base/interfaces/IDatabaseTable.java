/*
 * Declares one SQLite table's lifecycle (create, drop, and upgrade between two schema versions)
 * and its query, insert, delete and update operations. These use a selection string with
 * separately bound arguments. Only the lifecycle methods are given a database, so an
 * implementation must reach a database on its own for the other operations.
 */
package com.zalnera.sdk.base.interfaces;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface IDatabaseTable {
	public void onCreate(SQLiteDatabase db);
	
	public void onDrop(SQLiteDatabase db);
	
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion);
	
	public Cursor query(String[] projection, String condition, String[] ConvectionArgs, String sortBy);
	
	public long insert(ContentValues values);
	
	public long delete(String condition, String[] ConvectionArgs);
	
	public long update(ContentValues values, String condition, String[] ConvectionArgs);
}
