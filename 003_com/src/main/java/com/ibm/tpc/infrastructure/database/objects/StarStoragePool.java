package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStarStoragePoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class that encapsulates an object of the Table T_RES_STAR_STORAGE_POOL
 */
public class StarStoragePool extends TResStarStoragePoolTable
{
  /**
   * Inner Class StarStoragePoolCursor to traverse through a Cursor
   */
  public static class StarStoragePoolCursor extends DBCursor
  {
    private StarStoragePool element = new StarStoragePool();
    private DBConnection con;

    /**
    * Class Constructor 
    */
    public StarStoragePoolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
      // The table name is fixed here, so the cursor always reads T_RES_STAR_STORAGE_POOL with the
      // caller's where clause and column list.
      super ("T_RES_STAR_STORAGE_POOL", con, htWhereClause, columns);
      this.con = con;
    }
    public StarStoragePool getObject() throws SQLException
    {
      StarStoragePool el = null;
      if(DBrs != null)
      {
        // A new instance is built per call, so the returned objects stay independent of later
        // cursor movement. The result is null when the cursor holds no result set.
        el = new StarStoragePool();
        el.setFields(con, DBrs);
      }
      return el;
    }
    public StarStoragePool getAttributes() throws SQLException
    {
      if(DBrs != null)
      {
        // Every call refills and returns the same element instance. A reference kept from an
        // earlier row is overwritten when the cursor moves on, so use getObject() when rows must
        // outlive the next fetch.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

 /**
  * Gets the cursor.
  *
  * @param con the con
  * @param htWhereClause the hashtable with where clauses.
  * @param columns vector specifying the columns to be retrieved
  *
  * @return cursor
  */
 public static StarStoragePoolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
 {
   // The caller owns the returned cursor and the statement behind it.
   StarStoragePoolCursor crsr = new StarStoragePoolCursor(con, htWhereClause, columns);
   return crsr;
 }

  /* -----------------------------------------------------------------------------
     Class constructors.
     --------------------------------------------------------------------------- */

 public StarStoragePool(){
   clear();
 }
 	/**
         * Constructs a StarStoragePool object.
         * @param PoolId the Pool id
         * @param BackendType the Backend type
         * @param BackendRaidType the Backend raid type
         * @param BackendDiskType the Backend disk type
         * @param BackendDiskCount the Backend disk count
   */	
 public StarStoragePool(int PoolId, int BackendType, int BackendRaidType, int BackendDiskType, int BackendDiskCount){
   clear();
  m_PoolId = PoolId; 
  m_BackendType = BackendType; 
  m_BackendRaidType = BackendRaidType; 
  m_BackendDiskType = BackendDiskType; 
  m_BackendDiskCount = BackendDiskCount; 
   // This constructor has no IsEditable parameter and always marks the object editable with 1.
   m_IsEditable =1;
 }

 	/**
         * Constructs a StarStoragePool object.
         * @param PoolId the Pool id
         * @param BackendType the Backend type
         * @param BackendRaidType the Backend raid type
         * @param BackendDiskType the Backend disk type
         * @param BackendDiskCount the Backend disk count
         * @param IsEditable the Is editable
   */	
 public StarStoragePool(int PoolId, int BackendType, int BackendRaidType, int BackendDiskType, int BackendDiskCount, short IsEditable){
   clear();
  m_PoolId = PoolId; 
  m_BackendType = BackendType; 
  m_BackendRaidType = BackendRaidType; 
  m_BackendDiskType = BackendDiskType; 
  m_BackendDiskCount = BackendDiskCount; 
  m_IsEditable = IsEditable; 
 }

  /* -----------------------------------------------------------------------------
     private setNonKeyValues.
     --------------------------------------------------------------------------- */

private void setNonKeyValues(Hashtable htColsAndValues )
{
  // Integer.MIN_VALUE and Short.MIN_VALUE serve as the "not set" marker. Only fields holding
  // another value become columns, so a genuine value equal to MIN_VALUE can never be written.
  if(m_BackendType != Integer.MIN_VALUE)
  {
      htColsAndValues.put(getColumnInfo("BACKEND_TYPE"),String.valueOf(m_BackendType));
  }
  if(m_BackendRaidType != Integer.MIN_VALUE)
  {
      htColsAndValues.put(getColumnInfo("BACKEND_RAID_TYPE"),String.valueOf(m_BackendRaidType));
  }
  if(m_BackendDiskType != Integer.MIN_VALUE)
  {
      htColsAndValues.put(getColumnInfo("BACKEND_DISK_TYPE"),String.valueOf(m_BackendDiskType));
  }
  if(m_BackendDiskCount != Integer.MIN_VALUE)
  {
      htColsAndValues.put(getColumnInfo("BACKEND_DISK_COUNT"),String.valueOf(m_BackendDiskCount));
  }
  if(m_IsEditable != Short.MIN_VALUE)
  {
      htColsAndValues.put(getColumnInfo("IS_EDITABLE"),String.valueOf(m_IsEditable));
  }
}

  /* -----------------------------------------------------------------------------
     Insert a row into the database.
     --------------------------------------------------------------------------- */

  /**
   * Inserts element into the database. All Non-Key fields are optional for the Database operation 
   * and only those fields that have been set are included in the Database operation.
   * If the key field is not set, an SQLException is thrown.
   *
   * @param con the con
   * @return true if success
   */

  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // clear column values
    htColsAndValues.clear();
    // The key is checked before any column is gathered, so a missing POOL_ID fails without
    // contacting the database.
    if(m_PoolId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key POOL_ID not found");
    }
    htColsAndValues.put(getColumnInfo("POOL_ID"),String.valueOf(m_PoolId));
    setNonKeyValues(htColsAndValues);
    return(DBQueryAssistant.performInsert("T_RES_STAR_STORAGE_POOL",con,htColsAndValues));
  }


  /**
   * Inserts element into the database given an input hashtable.

        * @param con the con
   * @return true if success
   */

  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput== null))
  	{
      		throw new SQLException("ERROR invalid input");
  	}
    // Only the presence of POOL_ID is checked. The remaining entries of htinput are passed to the
    // insert without validation.
    if(htinput.get(getColumnInfo("POOL_ID")) == null)
    {
      throw new SQLException(" ERROR: key POOL_ID not found");
    }

   return(DBQueryAssistant.performInsert("T_RES_STAR_STORAGE_POOL",con,htinput));
  }

  /* -----------------------------------------------------------------------------
     Update a row in the database.
     --------------------------------------------------------------------------- */

  /**
   * Updates element in the database. All Non-Key fields are optional for the Database operation 
   * and only those fields that have been set are included in the Database operation.
   * If the key field is not set, an SQLException is thrown.
   *
   * @param con the con
   * @return number of rows affected
   */

  @Override
  public int update(DBConnection con) throws SQLException
  {
   // The column and where tables are instance fields shared by every operation on this object.
   // They are emptied first so values from an earlier call do not leak into this one.
   htColsAndValues.clear();

    // clear key values
    htWhereClause.clear();

    if(m_PoolId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key POOL_ID not found");
    }
    // POOL_ID goes only into the where clause, never into the SET values. This method cannot
    // change the key; it changes only the non-key fields that are set. If none are set,
    // htColsAndValues is empty when passed on.
    htWhereClause.put(getColumnInfo("POOL_ID"),String.valueOf(m_PoolId));
    setNonKeyValues(htColsAndValues);
   if (htWhereClause.size() == 0)
   {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
   }
   return(DBQueryAssistant.performUpdate("T_RES_STAR_STORAGE_POOL",con,htColsAndValues,htWhereClause));
  }
  /**
           * Updates Resource Storage Pool given an input hashtable.
        * @param con the con
        * @param htinput Hashtable with values to be updated
        * @return number of rows affected
        */

  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput== null))
    {
      throw new SQLException("ERROR invalid input");
    }

   htWhereClause.clear();
    if(htinput.get(getColumnInfo("POOL_ID")) == null)
    {
      throw new SQLException(" ERROR: key POOL_ID not found");
    }
    // The key value is copied from htinput as is, without conversion to String. Its type therefore
    // follows whatever the caller stored.
    htWhereClause.put(getColumnInfo("POOL_ID"),htinput.get(getColumnInfo("POOL_ID")));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // htinput serves as the SET list unchanged, including its POOL_ID entry. Any other keys it
    // holds are passed through as well.
    return(DBQueryAssistant.performUpdate("T_RES_STAR_STORAGE_POOL",con,htinput,htWhereClause));
  }

  /* -----------------------------------------------------------------------------
     Delete row from the database.
     --------------------------------------------------------------------------- */

  /**
   * Deletes element from the database using key fields.
   *
   * @param con the con
   * @return number of rows affected
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    // Deletion needs the key loaded in this object; non-key fields play no part in choosing the
    // row.
    if(m_PoolId == Integer.MIN_VALUE){
      throw new SQLException("ERROR: key POOL_ID not found");
    }
    htWhereClause.put(getColumnInfo("POOL_ID"),String.valueOf(m_PoolId));
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return(DBQueryAssistant.performDelete("T_RES_STAR_STORAGE_POOL",con,htWhereClause));
  }

  /**
   * Delete Resource Storage Pool given an input hashtable.
   *
   * @param con the con
   * @param htinput hashtable of column values 
   *
   * @return number of rows affected 
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
     if ((con == null) || (htinput== null))
    {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();

    // Only POOL_ID is taken from htinput. Any other entries are ignored for the delete.
    if(htinput.get(getColumnInfo("POOL_ID")) == null)
    {
      throw new SQLException(" ERROR: key POOL_ID not found");
    }
    htWhereClause.put(getColumnInfo("POOL_ID"),htinput.get(getColumnInfo("POOL_ID")));

    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return(DBQueryAssistant.performDelete("T_RES_STAR_STORAGE_POOL",con,htWhereClause));
  }

  /* -----------------------------------------------------------------------------
     retrieve
     --------------------------------------------------------------------------- */

  /**
   * Retrieves element from the database using key fields.
   *
   * @param con the con
   * @return true if success
   */
  @Override
  public boolean retrieve (DBConnection con) throws SQLException {
    htWhereClause.clear();
    if(m_PoolId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key POOL_ID not found");
    }
    htWhereClause.put(getColumnInfo("POOL_ID"),String.valueOf(m_PoolId));

    if (htWhereClause.size() == 0) {
       throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null; 
    boolean res = false;
    try
    {
      // Only the first row is used. Since the where clause holds just the key, at most one match
      // is expected.
      DBrs = DBQueryAssistant.performRetrieve("T_RES_STAR_STORAGE_POOL",con,htWhereClause,null);
      if(DBrs.next())
      {
        setFields(con,DBrs);
	res = true;
      }
    }
    finally
    {
      // The statement is closed in finally whether or not a row was found or setFields threw. The
      // object's fields are left unchanged when no row matches, and the method returns false.
      if(DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
    return res;
  }

  /**
   * Retrieves Resource Storage Pool given an input hashtable.
   *
   * @param con the con
   * @param htinput hashtable of column values
   *
   * @return Resource Storage Pool object
   */
  public static StarStoragePool retrieve (DBConnection con, Hashtable htinput) throws SQLException {

     if ((con == null) || (htinput== null)) {
      	throw new SQLException("ERROR invalid input");
     }

    // A local where table is used because this method is static and cannot touch any instance's
    // htWhereClause.
    Hashtable htWhereClause = new Hashtable();
    StarStoragePool el = null;
    if(htinput.get(getColumnInfo("POOL_ID")) == null){
      throw new SQLException(" ERROR: key POOL_ID not found");
    }
    htWhereClause.put(getColumnInfo("POOL_ID"),htinput.get(getColumnInfo("POOL_ID")));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_STAR_STORAGE_POOL",con,htWhereClause,null);
      if(DBrs.next())
      {
        el = new StarStoragePool();
	el.setFields(con,DBrs);
      }
    }
    finally
    {
      if(DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
    // null means no row matched the given POOL_ID.
    return el;
  }

  /* -----------------------------------------------------------------------------
     Updates row(s) in the database.
     --------------------------------------------------------------------------- */
  /**
   * Updates Resource Storage Pool
   *
   * @param con the con
   * @param htinput hashtable of column values
   * @param htWhereClause hashtable where clause with column values
   *
   * @return number rows affected
   */

   public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {

     // Only null arguments are rejected. An empty where hashtable is handed to performUpdate as
     // is, so the caller decides which rows match.
     if ((con == null) || (htinput== null)|| (htWhereClause== null))
    {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performUpdate("T_RES_STAR_STORAGE_POOL",con,htinput,htWhereClause));
  }


  /* -----------------------------------------------------------------------------
     Deletes row(s) in the database.
     --------------------------------------------------------------------------- */

  /**
   * Deletes Resource Storage Pool(s) given the where clause.
   *
   * @param con the con
   * @param htWhereClause hashtable where clause with column values
   *
   * @return number rows affected
   */

  public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
    {
     // As with the static update, only null is rejected. The caller's where hashtable alone
     // determines which rows are deleted.
     if ((con == null) || (htWhereClause== null))
    {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performDelete("T_RES_STAR_STORAGE_POOL",con,htWhereClause));
  }

  /* -----------------------------------------------------------------------------
     setFields
     --------------------------------------------------------------------------- */

  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
  	// IS_EDITABLE is read along with the other columns, so m_IsEditable reflects the stored row.
  	setPoolId(DBrs.getInt("POOL_ID")); 
  	setBackendType(DBrs.getInt("BACKEND_TYPE")); 
  	setBackendRaidType(DBrs.getInt("BACKEND_RAID_TYPE")); 
  	setBackendDiskType(DBrs.getInt("BACKEND_DISK_TYPE")); 
  	setBackendDiskCount(DBrs.getInt("BACKEND_DISK_COUNT")); 
  	m_IsEditable = (short) DBrs.getInt("IS_EDITABLE"); 
  }

}
