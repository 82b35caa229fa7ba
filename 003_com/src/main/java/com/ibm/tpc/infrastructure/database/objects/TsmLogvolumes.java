package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmLogvolumesTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This table stores TSM LogVolumes Information.
 * 
 */
public class TsmLogvolumes extends TResTsmLogvolumesTable
{
  /**
   * TsmLogvolumesCursor is a DBCursor object this enhanced specifically for easy retrieval of the object TsmLogvolumes. 
   *
   */
  public static class TsmLogvolumesCursor extends DBCursor
  {    
    /**
     * This single object is refilled by getAttributes on every row, so any reference to it kept
     * from an earlier row sees later values.
     */
    private TsmLogvolumes element;
    private DBConnection con;
    //  constructor  
    public TsmLogvolumesCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
      //  invoke super class constructor
      super("T_RES_TSM_LOGVOLUMES", con, htWhereClause, columns);
      
      // Allocated once per cursor so that getAttributes can avoid creating an object per row.
      element = new TsmLogvolumes();
      // The connection is kept because setFields takes it for each row.
      this.con = con;
    }
    
    /**
     * Gets a new object that corresponds to the current row (as returned by getResultSet()). 
     * @return The TsmLogvolumes object returns null if there is no current row
     * @throws SQLException if a database error occurred
     */
    public TsmLogvolumes getObject() throws SQLException
    {
      TsmLogvolumes el = null;
      // DBrs is the superclass result set. It is null when there is no current row, and in that
      // case null is returned.
      if (DBrs != null)
      {
        // Unlike getAttributes, each call builds a fresh object, so results can be held safely
        // across rows.
        el = new TsmLogvolumes();
        el.setFields(con, DBrs);
      }
      return el;      
    }
    /**
     * Gets the TsmLogvolumes object held by this cursor, filled with the fields of the
     * current row. The same object is reused for every call. It returns null if there is no 
     * current row.
     * @return The TsmLogvolumes object, with its attributes set from the current row.
     * @throws SQLException if a database error occurred
     */
    public TsmLogvolumes getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;      
    }
  }
  /**
   * Gets a cursor for TsmLogvolumes rows.
   * <code>columns</code> is a <code>Vector</code> with each element representing a column. <p>
   * <code>null</code> for <code>htWhereClause</code> and <code>columns</code> means this is not relevant. <p>
   * The user is responsible for closing the cursor.<p>
   * <p>To get the data corresponding to the cursor position use DBCursor.getResultSet().
   * 
   * @param con The connection to use.
   * @param htWhereClause The where clause. Set to null if there is no where clause.
   * @param columns A vector with the columns to return values of, or null.
   * @return A cursor for TsmLogvolumes rows.
   * @throws SQLException if a database error occurred
   */
  public static TsmLogvolumesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
  {
    // The caller owns the returned cursor and must close it. Null arguments mean no where clause
    // and all columns.
    return new TsmLogvolumesCursor(con, htWhereClause, columns);
  }
  /**
   * Constructor. Creates a TsmLogvolumes object. All
   * the values are set to their default values.
   */
  public TsmLogvolumes()
  {
    //  invoke the clear() method to initialize the data members.
    clear();
  }
  /**
   * Constructor. Creates an TsmLogvolumes object with the
   * specified values.
   * @param TsmLogvolumesId  
   * @param TsmServerId  
   * @param Copy1NameId  
   * @param Copy1Status  
   * @param Copy2NameId  
   * @param Copy2Status  
   * @param Copy3NameId  
   * @param Copy3Status  
   * @param Detectable  
   * @param UpdateTimestamp  
   */
  public TsmLogvolumes(int TsmLogvolumesId, int TsmServerId, int Copy1NameId, String Copy1Status, int Copy2NameId, String Copy2Status, int Copy3NameId, String Copy3Status, short Detectable, Timestamp UpdateTimestamp)
  {
    //  invoke the clear() method to initialize the data members.
    clear();

    // Fields are assigned after clear(), so every parameter overrides its default, including any
    // unset marker passed in.
    m_TsmLogvolumesId = TsmLogvolumesId;
    m_TsmServerId = TsmServerId;
    m_Copy1NameId = Copy1NameId;
    m_Copy1Status = Copy1Status;
    m_Copy2NameId = Copy2NameId;
    m_Copy2Status = Copy2Status;
    m_Copy3NameId = Copy3NameId;
    m_Copy3Status = Copy3Status;
    m_Detectable = Detectable;
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * Private method to set the non-key values into the hashtable to
   * pass to DBQueryAssistant when insert/updating the values of
   * this object to the Database.
   * @param htColsAndValues The hashtable to set the values into.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Each column is added only when its field holds something other than its unset marker. An
    // insert or update then touches only the columns that were set, and the rest keep their
    // database defaults or current values.
    if (m_TsmLogvolumesId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("TSM_LOGVOLUMES_ID"), String.valueOf(m_TsmLogvolumesId));    
    if (m_Copy1Status != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("COPY1_STATUS"), m_Copy1Status);    
    if (m_Copy2NameId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("COPY2_NAME_ID"), String.valueOf(m_Copy2NameId));    
    if (m_Copy2Status != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("COPY2_STATUS"), m_Copy2Status);    
    if (m_Copy3NameId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("COPY3_NAME_ID"), String.valueOf(m_Copy3NameId));    
    if (m_Copy3Status != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("COPY3_STATUS"), m_Copy3Status);    
    // The cast (short) 0x8000 gives -32768, Short.MIN_VALUE, which serves as the unset marker for
    // the short field just as Integer.MIN_VALUE does for the int fields. A Detectable value of
    // -32768 is therefore never written to the database.
    if (m_Detectable != ((short) 0x8000)) htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));    
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
  }
  /**
   * Inserts this object in the database. The object could be created
   * using the empty constructor and all the values can be set using
   * the set methods, or it could be retrieved from the database via
   * retrieve(). The primary key values must be set; the non key
   * values that are set are inserted as well.
   *<p>                          
   * @param con The connection information to be used.
   * @return true if the element is inserted into the database.
       otherwise, false.
   * @throws SQLException if a database error occurred or a key is not set
   */
  public boolean insert( DBConnection con) throws SQLException
  {
    //  Clear the key value pair of the class
    htColsAndValues.clear();
    
    // TSM_SERVER_ID and COPY1_NAME_ID together form the row key for every keyed operation in this
    // class. Both must be set before anything reaches the database.
    if (m_TsmServerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    // Key values go in as strings, for example 42 becomes "42", the same form as the non-key ints
    // below.
    htColsAndValues.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
    if (m_Copy1NameId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COPY1_NAME_ID not found");
    // The key columns are added before the non-key values, and setNonKeyValues never writes these
    // two columns, so the key entries are not overwritten.
    htColsAndValues.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

    //  store the non-key values into htColsAndValues
    setNonKeyValues(htColsAndValues);
    
    //  invoke the DBQueryAssistant to perform the insertion on the table
    return DBQueryAssistant.performInsert("T_RES_TSM_LOGVOLUMES", con, htColsAndValues);
  }
  /**
   * This function provides a convenience way to insert any 
   * parameters into the table. It works similar to the above
   * insert function. But when using this function the 
   * user is doesnot need to create an object and set all the values
   * The htinput hashtable should contain the key value pairs.
   * The key - Column Name.
   *         - The primary key columns are mandatory.
   * The value - The values corresponding to the key.
   *<p>                          
   * @param con The connection information to be used.
   * @param htinput A hashtable containing the key value pairs which are to 
   *                to be inserted into the table.
   * @return true of successful; otherwise, false.
   * @throws SQLException if a database error occurred, the input is null or a key is missing
   */
  public boolean insert( DBConnection con, Hashtable htinput) throws SQLException
  {
    // Only the presence of the two key columns is checked. Their values and any other columns are
    // passed to the insert unchanged.
    if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");    
    
    // A key mapped to null counts as missing here, although Hashtable itself cannot store null
    // values.
    if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) throw new SQLException(" ERROR: key TSM_SERVER_ID not found" );
    if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null) throw new SQLException(" ERROR: key COPY1_NAME_ID not found" );

    //  invoke the DBQueryAssistant to perform the insertion on the table
    return DBQueryAssistant.performInsert("T_RES_TSM_LOGVOLUMES", con, htinput);    
  }
  
  /**
   * Updates the table wit the values specified in the object. 
   * Usually this object should be created using the retrieve methods
   * to get the values from the database and then call setSomething()
   * on the attributes that need to be changed.
   * 
   * @param con The connection to be used.
   * @return The number of rows updated.
   * @throws SQLException if a database error occurred or a key is not set
   */
  public int update( DBConnection con) throws SQLException 
  {
    //  Clear the key value pair of the class
    htColsAndValues.clear();    
    // htColsAndValues and htWhereClause are instance tables reused across calls. Both are cleared
    // first so that entries left by an earlier insert, update, delete or retrieve on this object
    // cannot leak into this statement. Sharing one object between threads is therefore unsafe.
    htWhereClause.clear();
    
    if (m_TsmServerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    // In this update the key fields build the where clause and are never added to htColsAndValues,
    // so the key of the matched row itself is never changed.
    htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
    if (m_Copy1NameId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COPY1_NAME_ID not found");
    htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

    //  store the non-key values into htColsAndValues
    setNonKeyValues(htColsAndValues);
    
    // The check runs after setNonKeyValues, so an exception here leaves htColsAndValues already
    // filled.
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    //  invoke the DBQueryAssistant to perform the updation on the table
    return DBQueryAssistant.performUpdate("T_RES_TSM_LOGVOLUMES", con, htColsAndValues, htWhereClause);
  }
  /**
   * Updates the table with the values specified in htinput hashtable
   * for the specified primary key values.
   * 
   * @param con The connection to be used.
   * @param htinput A hashtable containing the column name and corresponding 
   *                values to be updated in the table.
   * @return The number of rows updated.
   * @throws SQLException if a database error occurred, the input is null or the primary keys are not specified
   */
  public int update( DBConnection con, Hashtable htinput) throws SQLException       
  {    
    if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");    
    
    // Only the where clause is cleared here, because htinput itself is passed as the value table.
    htWhereClause.clear();
    
    if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) throw new SQLException(" ERROR: key TSM_SERVER_ID not found" );
    // The key values are copied from htinput as given, without conversion. They also stay in
    // htinput, so they are written back as values as well as being used to match the row.
    htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
    if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null) throw new SQLException(" ERROR: key COPY1_NAME_ID not found" );
    htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), htinput.get(getColumnInfo("COPY1_NAME_ID")));
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    //  invoke the DBQueryAssistant to perform the updation on the table
    return DBQueryAssistant.performUpdate("T_RES_TSM_LOGVOLUMES", con, htinput, htWhereClause);
  }
  /**
   * delete the object corresponding to the stuff set into the object.
   * The values set into the object for key fields are used for deletion.
   * If there all key fields are not set the operation is not allowed
   * and an exception is thrown.  
   *<p>                          
   * @param con The connection to be used.
   * @return The number of rows deleted.
   * @throws SQLException if a database error occurred or a key is not set
   */
  public int delete( DBConnection con) throws SQLException
  {    
    htWhereClause.clear();
    
    if (m_TsmServerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
    if (m_Copy1NameId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COPY1_NAME_ID not found");
    htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    // Exactly the row with both key values is targeted. No other field of this object affects
    // which row is deleted.
    return DBQueryAssistant.performDelete("T_RES_TSM_LOGVOLUMES", con, htWhereClause);
  }
  /**
   * Deletes the row from database for the primary key
   * values specified in the hash table.
   * <p>                          
   * @param con The connection to be used.
   * @param htinput A hashtable containing the primary key columns and corresponding 
   *                values of the rows to be deleted from the table.
   * @return The number of rows deleted.
   * @throws SQLException if a database error occurred, the input is null or the primary keys are not set in the hashtable
   */
  public int delete( DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");    

    htWhereClause.clear();
    
    if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) throw new SQLException(" ERROR: key TSM_SERVER_ID not found" );
    htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
    if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null) throw new SQLException(" ERROR: key COPY1_NAME_ID not found" );
    htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), htinput.get(getColumnInfo("COPY1_NAME_ID")));
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

    // Only the two key columns from htinput are copied into the where clause. Any other entries in
    // htinput are ignored.
    return DBQueryAssistant.performDelete("T_RES_TSM_LOGVOLUMES", con, htWhereClause);
  }
  /**
   * This function retrieves a single TsmLogvolumes object from the data
   * base.  It uses the primary key values set into this 
   * TsmLogvolumes object. All the keys must be set into the object,
   * otherwise an exception is thrown.
   * The query is performed and if there is any data in the database for
   * the specified key values then the attributes of the object are set to 
   * the retrieved values. Otherwise remains unchanged.<p>
   * <p>                          
   * @param con The connection to be used.
   * @return true if there is an element.
   *   otherwise false.
   * @throws SQLException if a database error occurred or a key is not set
   */
  public boolean retrieve( DBConnection con) throws SQLException
  {
    //  Clear the key value pairs
    htWhereClause.clear();
    
    // The key fields are checked before any database call, so an unset key fails without touching
    // the connection.
    if (m_TsmServerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
    if (m_Copy1NameId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COPY1_NAME_ID not found");
    htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    DBResultSet DBrs = null;
    boolean res = false;
    try
    { 
      // The where clause holds both key columns, so at most the first matching row is read. A null
      // column list asks for all columns, which setFields requires.
      DBrs = DBQueryAssistant.performRetrieve( "T_RES_TSM_LOGVOLUMES", con, htWhereClause, null);
      // When no row matches, the fields keep their previous values and false is returned, so
      // callers must check the result before trusting the fields.
      if ( DBrs.next())
      {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      // Closing the statement in finally releases it even when next() or setFields throws. DBrs
      // stays null if performRetrieve itself throws, hence the null check.
      if (DBrs != null)
      {
         DBrs.getStatement().close();
      }
    }
   
    // true means this object now holds the row's values, false means it is unchanged.
    return res;
  }
  /**
   * This function retrieves a single TsmLogvolumes object from 
   * the data base. It takes the the primary key values from 
   * the hashtable and the corresponding values from the database. 
   * All the primary keys must be present in the hashtable <p>
   * <p>                          
   * @param con The connection to be used.
   * @param htinput A hashtable containing the Key name and
   *                values.
   * @return A TsmLogvolumes object if there are any values.
   *         null if there are no rows matching the condition.
   * @throws SQLException if a database error occurred, the input is null or a key is missing
   */
  public static TsmLogvolumes retrieve( DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
    
    // A local table is used because this method is static and has no instance htWhereClause to
    // reuse.
    Hashtable htWhereClause = new Hashtable();

    TsmLogvolumes el = null;
    
    if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) throw new SQLException(" ERROR: key TSM_SERVER_ID not found" );
    htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
    if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null) throw new SQLException(" ERROR: key COPY1_NAME_ID not found" );
    htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), htinput.get(getColumnInfo("COPY1_NAME_ID")));
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve( "T_RES_TSM_LOGVOLUMES", con, htWhereClause, null);
      if ( DBrs.next())
      {
        // A new object is created only when a row is found. The caller gets null, not an empty
        // object, when nothing matches.
        el = new TsmLogvolumes();
        el.setFields(con, DBrs);
      }
    }
    finally
    {
      if (DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
    // null means no row matched the two key values.
    return el;
  }
  
  /**
   * Updates the table with the values specified in htinput hashtable
   * for the rows matching htWhereClause.
   * This function provides a convenience way to update any 
   * parameters in the table. It works similar to the 
   * update function. But when using this function the 
   * user is doesnot need to create an object. The htinput 
   * hashtable should contain the key value pairs.
   * The key - Column Name.
   * The value - The values corresponding to the key.
   * @param con The connection to be used.
   * @param htinput A hashtable containing the column name and corresponding 
   *                values to be updated in the table.
   * @param htWhereClause A hashtable containing the column name and corresponding 
   *                values to be used in the where clause for updating the table.
   * @return rows affected.
   * @throws SQLException if a database error occurred or the input is null
   */
  public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException       
  {    
    // The where table is passed through without any key check. An empty table may match every row,
    // depending on how DBQueryAssistant builds the statement.
    if (con == null || htinput == null || htWhereClause == null)  throw new SQLException("ERROR invalid input");

    //  invoke the DBQueryAssistant to perform the updation on the table
    return DBQueryAssistant.performUpdate("T_RES_TSM_LOGVOLUMES", con, htinput, htWhereClause);
  }
  
  /**
   * Delete the values from database for the 
   * values specified in the hash table.
   * It works similar to the delete function. But when using this function the 
   * user is doesnot need to create an object. The htWhereClause 
   * hashtable should contain the key value pairs.
   * The key - Column Name.
   * The value - The values corresponding to the key.
   * @param con The connection to be used.
   * @param htWhereClause A hashtable containing the column name and corresponding 
   *                values to be used in the where clause for deleting from the table.
   * @return rows affected.
   * @throws SQLException if a database error occurred or the input is null
   */
  public static int deletes( DBConnection con, Hashtable htWhereClause) throws SQLException       
  {    
    // As with the static update, no key columns are required here. The rows removed depend
    // entirely on the contents of htWhereClause.
    if (con == null || htWhereClause == null)  throw new SQLException("ERROR invalid input");

    //  invoke the DBQueryAssistant to perform the deletion on the table
    return DBQueryAssistant.performDelete("T_RES_TSM_LOGVOLUMES", con, htWhereClause);
  }
  /**
   * A protected method to set the values of the TsmLogvolumes 
   * object to the result of the row-cursor passed as input.
   *
   *<p>
   * @param con The connection to be used.
   * @param DBrs The cursor for the result set.
   * @throws SQLException if a database error occurred
   */
  protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
  {
    
    // Columns are read by name, so every one of them must be present in the result set. A cursor
    // opened with a reduced column list cannot use setFields.
    setTsmLogvolumesId(DBrs.getInt("TSM_LOGVOLUMES_ID"));
    setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
    setCopy1NameId(DBrs.getInt("COPY1_NAME_ID"));
    setCopy1Status(DBrs.getString("COPY1_STATUS"));
    setCopy2NameId(DBrs.getInt("COPY2_NAME_ID"));
    setCopy2Status(DBrs.getString("COPY2_STATUS"));
    setCopy3NameId(DBrs.getInt("COPY3_NAME_ID"));
    setCopy3Status(DBrs.getString("COPY3_STATUS"));
    // getShort and getInt return 0 for an SQL NULL, so a null column loads as 0 rather than as the
    // unset marker.
    setDetectable(DBrs.getShort("DETECTABLE"));
    // A NULL timestamp or string column loads as null, which differs from the INVALID markers that
    // setNonKeyValues checks.
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

  }
  
}
