/*
 * Wraps the single pptv.db SQLite database: table modules loaded through ModuleLoader create,
 * upgrade and drop their own schemas, while this class runs inserts, updates, deletes and queries.
 * Write methods log failures and return -1, false or null instead of throwing, and after a change
 * notify ContentObservers registered under the table name. Observers are held by weak references,
 * so they can be collected without unregistering; cleared references are pruned on notification or
 * unregistration. getInstance builds the one instance on the application context.
 */
package com.zalnera.sdk.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalnera.sdk.base.interfaces.IDatabaseTable;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.sdk.base.utils.ModuleLoader;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class DBOpenHelper extends SQLiteOpenHelper
{
  private static DBOpenHelper instance;
  public static final String DB_NAME = "pptv.db";
  public static final int DB_VERSION = 639;
  /**
   * Module tables keyed "downloads" and "dmres"; a key is absent when its module fails to load.
   */
  private Map<String, IDatabaseTable> tables;
  private HashMap<String, HashSet<WeakReference<ContentObserver>>> contentObservers = new HashMap<String, HashSet<WeakReference<ContentObserver>>>();
  /**
   * Opening the database during construction runs onCreate or onUpgrade and onOpen, and so
   * initTables, before getInstance returns.
   */
  private SQLiteDatabase database = getWritableDatabase();
  
  private DBOpenHelper(Context context)
  {
    super(context, "pptv.db", null, 639);
  }
  
  /**
   * Rebuilds only when the map is null or empty, so repeated lifecycle calls reuse it; if neither
   * module loads, it stays empty and is retried next call.
   */
  private Map<String, IDatabaseTable> initTables()
  {
    if ((this.tables == null) || (this.tables.isEmpty()))
    {
      this.tables = null;
      this.tables = new HashMap<String, IDatabaseTable>();
      IDatabaseTable downloadTable = ModuleLoader.loadDatabaseTableDownload(this);
      if (downloadTable != null) {
        this.tables.put("downloads", downloadTable);
      }
      IDatabaseTable dlnaTable = ModuleLoader.loadDatabaseTableDLNA(this);
      if (dlnaTable != null) {
        this.tables.put("dmres", dlnaTable);
      }
    }
    return this.tables;
  }
  
  /**
   * Dispatches a change to each live observer; cleared references are removed only after
   * iteration, since removing from the HashSet mid-iteration would throw
   * ConcurrentModificationException.
   */
  private void notifyContentObservers(String tableName)
  {
    try
    {
      HashSet<WeakReference<ContentObserver>> observers = this.contentObservers.get(tableName);
      if (observers != null)
      {
        // collect references whose observer was garbage collected
        HashSet<WeakReference<ContentObserver>> staleRefs = new HashSet<WeakReference<ContentObserver>>();
        Iterator<WeakReference<ContentObserver>> iterator = observers.iterator();
        while (iterator.hasNext()) {
          WeakReference<ContentObserver> reference = iterator.next();
          if (reference.get() != null) {
            reference.get().dispatchChange(true);
          } else {
            staleRefs.add(reference);
          }
        }
        iterator = staleRefs.iterator();
        while (iterator.hasNext()) {
          observers.remove(iterator.next());
        }
        staleRefs.clear();
      }
      return;
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
    }
  }
  
  /**
   * synchronized so concurrent first calls build one instance; the application context keeps no
   * Activity alive.
   */
  public static synchronized DBOpenHelper getInstance(Context context)
  {
    if (instance == null) {
      instance = new DBOpenHelper(context.getApplicationContext());
    }
    return instance;
  }
  
  /**
   * Returns the deleted row count or -1 on error; observers hear only when at least one row went.
   */
  public int delete(String table, String whereClause, String[] whereArgs)
  {
    int count;
    try
    {
      count = getWritableDatabase().delete(table, whereClause, whereArgs);
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
      count = -1;
    }
    if (count > 0) {
      notifyContentObservers(table);
    }
    return count;
  }
  
  /**
   * Runs the SQL as given and notifies observers on any success, even if nothing was deleted;
   * errors give false.
   */
  public boolean delete(String table, String sql)
  {
    try
    {
      getReadableDatabase().execSQL(sql);
      notifyContentObservers(table);
      return true;
    }
    catch (Exception e)
    {
      LogUtils.debug("DBOpenHelper delete exception");
      return false;
    }
  }
  
  /**
   * Both execSQL overloads act on the caller's db and only log failures, so a failed statement
   * looks like a successful one.
   */
  public void execSQL(SQLiteDatabase db, String sql)
  {
    try
    {
      db.execSQL(sql);

    }
    catch (Exception e)
    {
      LogUtils.error(e.toString());

    }
  }
  
  public void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs)
  {
    try
    {
      db.execSQL(sql, bindArgs);
      
      
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString());
      
    }
  }
  
  /**
   * Null for unknown names or before initTables has run.
   */
  public IDatabaseTable getTable(String tableName)
  {
    if ((this.tables != null) && (this.tables.containsKey(tableName))) {
      return this.tables.get(tableName);
    }
    return null;
  }
  
  /**
   * -1 marks failure, from the caught exception or from SQLiteDatabase.insert itself; only other
   * ids notify observers.
   */
  public long insert(String table, ContentValues values)
  {
    long rowId;
    try
    {
      rowId = getWritableDatabase().insert(table, null, values);
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
      rowId = -1L;
    }
    if (rowId != -1L) {
      notifyContentObservers(table);
    }
    return rowId;
  }
  
  /**
   * Also called by onUpgrade after the drop path.
   */
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    Log.d("pptv.db", "pptv.db onCreate");
    initTables();
    Iterator<String> iterator = this.tables.keySet().iterator();
    while (iterator.hasNext())
    {
      String name = iterator.next();
      this.tables.get(name).onCreate(db);
    }
  }
  
  @Override
  public void onOpen(SQLiteDatabase db)
  {
    super.onOpen(db);
    Log.d("pptv.db", "pptv.db onOpen");
    initTables();
  }
  
  /**
   * With oldVersion below newVersion each table migrates itself, e.g. 638 to 639; otherwise, e.g.
   * 640 to 639 via onDowngrade, the drop path runs and stored rows are lost.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Log.d("pptv.db", "pptv.db onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
    initTables();
    Iterator<String> iterator;
    String name;
    if (oldVersion < newVersion)
    {
      iterator = this.tables.keySet().iterator();
      while (iterator.hasNext())
      {
        name = iterator.next();
        this.tables.get(name).onUpgrade(db, oldVersion, newVersion);
      }
      return;
    }
    // downgrade: drop every table and create it again
    iterator = this.tables.keySet().iterator();
    while (iterator.hasNext())
    {
      name = iterator.next();
      this.tables.get(name).onDrop(db);
    }
    onCreate(db);
  }
  
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    onUpgrade(db, oldVersion, newVersion);
  }
  
  public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy)
  {
    return query(table, columns, selection, selectionArgs, null, null, orderBy);
  }
  
  /**
   * Null when the query throws, so callers must check it; closing the cursor is the caller's job.
   */
  public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
  {
    Cursor cursor = null;
    try
    {
      cursor = getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
    }
    return cursor;
  }
  
  public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
  {
    Cursor cursor = null;
    try
    {
      cursor = getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
    }
    return cursor;
  }
  
  /**
   * Each call wraps the observer in a new WeakReference, which compares by identity, so
   * registering it twice for a table adds two entries and dispatches twice.
   */
  public void registerContentObserver(String tableName, ContentObserver observer)
  {
    try
    {
      HashSet<WeakReference<ContentObserver>> observers = this.contentObservers.get(tableName);
      if (observers == null)
      {
        observers = new HashSet<WeakReference<ContentObserver>>();
        this.contentObservers.put(tableName, observers);
      }
      observers.add(new WeakReference<ContentObserver>(observer));
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
    }
  }
  
  /**
   * Removes the observer from every table's set by identity, pruning cleared references too;
   * emptied sets stay in the map.
   */
  public void unregisterContentObserver(ContentObserver observer)
  {
    try
    {
      HashSet<WeakReference<ContentObserver>> toRemove = new HashSet<WeakReference<ContentObserver>>();
      Iterator<HashSet<WeakReference<ContentObserver>>> setIterator = this.contentObservers.values().iterator();
      while (setIterator.hasNext())
      {
        HashSet<WeakReference<ContentObserver>> observers = setIterator.next();
        Iterator<WeakReference<ContentObserver>> refIterator = observers.iterator();
        while (refIterator.hasNext())
        {
          WeakReference<ContentObserver> reference = refIterator.next();
          if ((reference.get() == null) || (reference.get() == observer)) {
            toRemove.add(reference);
          }
        }
        refIterator = toRemove.iterator();
        while (refIterator.hasNext()) {
          observers.remove(refIterator.next());
        }
        toRemove.clear();
      }
      return;
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
    }
  }
  
  /**
   * Returns rows changed or -1 on error; only a positive count notifies observers.
   */
  public int update(String table, ContentValues values, String whereClause, String[] whereArgs)
  {
    int count;
    try
    {
      count = getWritableDatabase().update(table, values, whereClause, whereArgs);
    }
    catch (Exception e)
    {
      LogUtils.error(e.toString(), e);
      count = -1;
    }
    if (count > 0) {
      notifyContentObservers(table);
    }
    return count;
  }
}
