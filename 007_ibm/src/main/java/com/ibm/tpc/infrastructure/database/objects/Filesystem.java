/*
 * Maps one row of the T_RES_FILESYSTEM table to a Java object and performs inserts, updates,
 * deletes and reads for it through DBQueryAssistant. The field values and the column lookup come
 * from the parent TResFilesystemTable. A field that still holds its type's sentinel value counts
 * as unset and is left out of the column map. Instance methods build their statements from the
 * object's own fields using two hashtables inherited from the parent. The static and
 * hashtable-taking overloads work from maps the caller supplies, keyed by ColumnInfo. Rows that
 * are read back, whether by key or through the nested cursor, are copied into objects by
 * setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class provides an object representation of a row from table T_RES_FILESYSTEM.
 */

public class Filesystem extends TResFilesystemTable
{
  /**
   * Cursor over T_RES_FILESYSTEM rows that match a where clause and optional group-by list. It
   * turns the current row of the inherited DBrs result set into a Filesystem object. Moving from
   * row to row is left to DBCursor.
   */
  public static class FilesystemCursor extends DBCursor
  {
	  /**
	   * Reusable holder that getAttributes fills and returns on every call. Any earlier result
	   * from getAttributes is therefore overwritten by the next call.
	   */
	  private  Filesystem element = new Filesystem();
	  /**
	   * Kept so that setFields receives the same connection the cursor's query was opened on.
	   */
	  private  DBConnection con; 

	  
	  /**
	   * Passes the table name, connection, where clause and group-by list to DBCursor, which
	   * builds and runs the query. The connection is also stored locally for later setFields
	   * calls.
	   */
	  public FilesystemCursor(DBConnection con,java.util.Hashtable<ColumnInfo,Object>  htWhereClause,java.util.Vector<String>  vGroupBy) throws java.sql.SQLException
      {
    	super("T_RES_FILESYSTEM", con, htWhereClause, vGroupBy);
        this.con = con;   
      }

    /**
     * Allocates a fresh Filesystem for the current row, so the returned objects stay independent
     * across rows. Returns null when the cursor has no result set.
     */
    public Filesystem getObject() throws SQLException
    {
    	Filesystem el = null;
    	if(DBrs !=null)
    	{
    		el = new Filesystem();
    		el.setFields(con, DBrs);
    	}
    	return el;
    }
    
    /**
     * Fills the single shared element from the current row and returns it, which avoids one
     * allocation per row. A caller that keeps rows must copy them before the next call. Returns
     * null when there is no result set.
     */
    public Filesystem getAttributes() throws SQLException
    {
    	if(DBrs !=null)
    	{
    		element.setFields(con, DBrs);
    		return element;
    	}
    	return null;
    }
   }
  
  /**
   * Static factory that only wraps the FilesystemCursor constructor. It exists so that callers
   * need not name the nested class.
   */
  public static FilesystemCursor getCursor(DBConnection con,java.util.Hashtable<ColumnInfo,Object>  htWhereClause, java.util.Vector<String>  vGroupBy)  throws SQLException
  {
  	return new Filesystem.FilesystemCursor(con,htWhereClause,vGroupBy);
  }
	
  /**
   * Constructor method.
   */

  public Filesystem()
  {
    // Lets the parent's clear() set the initial state of every field, so that a new object starts
    // out as the parent defines it.
    clear();
  }

  /**
   * Instantiates a Filesystem object and sets the non-transient fields.
   */
  
  public Filesystem(int FilesystemId, int ComputerId, int GroupId,
                      int LogicalDiskId, int LogDiskId, long Maxfiles,
                      double UsedInodes, double FreeInodes, double PhysicalSize,
                      double Capacity, double UsedSpace, double FreeSpace,
                      double FileCount, double DirectoryCount,
                      java.sql.Timestamp LastScanTime, short FilesystemType,
                      short UseCount, java.lang.String MountPoint,
                      java.sql.Timestamp DiscoveredTime, int ScanningCompId,
                      java.lang.String ExportName, int Detectable,
                      java.sql.Timestamp UpdateTimestamp, short RemoteMount,
                      int RemoteFilesystemId, java.lang.String Name,
                      java.lang.String UserAttrib1, java.lang.String UserAttrib2,
                      java.lang.String UserAttrib3, java.lang.String RemoteFilesystemName,
                      java.lang.String RemoteSubsystemName, int RemoteSubsystemId,
                      int CapWarning, short LimitWarning, int CapCritical,
                      short LimitCritical, int CapZero, double PredQuality,
                      int RaCount, double RaSlope, double RaIntercept, double ObjectUsedSpace, String DatasourceId,int StorageVirtualMachineId,
                      String StorageVirtualMachineName)
  {
    // Runs clear() before the assignments, so any parent state this constructor does not list
    // still starts from the parent's reset values.
    clear();
    m_FilesystemId = FilesystemId;
    m_ComputerId = ComputerId;
    m_GroupId = GroupId;
    m_LogicalDiskId = LogicalDiskId;
    m_LogDiskId = LogDiskId;
    m_Maxfiles = Maxfiles;
    m_UsedInodes = UsedInodes;
    m_FreeInodes = FreeInodes;
    m_PhysicalSize = PhysicalSize;
    m_Capacity = Capacity;
    m_UsedSpace = UsedSpace;
    m_FreeSpace = FreeSpace;
    m_FileCount = FileCount;
    m_DirectoryCount = DirectoryCount;
    m_LastScanTime = LastScanTime;
    m_FilesystemType = FilesystemType;
    m_UseCount = UseCount;
    m_MountPoint = MountPoint;
    m_DiscoveredTime = DiscoveredTime;
    m_ScanningCompId = ScanningCompId;
    m_ExportName = ExportName;
    m_Detectable = Detectable;
    m_UpdateTimestamp = UpdateTimestamp;
    m_RemoteMount = RemoteMount;
    m_RemoteFilesystemId = RemoteFilesystemId;
    m_Name = Name;
    m_UserAttrib1 = UserAttrib1;
    m_UserAttrib2 = UserAttrib2;
    m_UserAttrib3 = UserAttrib3;
    m_RemoteFilesystemName = RemoteFilesystemName;
    m_RemoteSubsystemName = RemoteSubsystemName;
    m_RemoteSubsystemId = RemoteSubsystemId;
    m_CapWarning = CapWarning;
    m_LimitWarning = LimitWarning;
    m_CapCritical = CapCritical;
    m_LimitCritical = LimitCritical;
    m_CapZero = CapZero;
    m_PredQuality = PredQuality;
    m_RaCount = RaCount;
    m_RaSlope = RaSlope;
    m_RaIntercept = RaIntercept;
    m_ObjectUsedSpace = ObjectUsedSpace;
    m_DatasourceId = DatasourceId;
    // The storage virtual machine id and name are set last. They follow the same rule as the other
    // fields, where the sentinel value means unset.
    m_StorageVirtualMachineId=StorageVirtualMachineId;
    m_StorageVirtualMachineName=StorageVirtualMachineName;
  }

  /**
   * Sets the non-key fields.
   *
   * @param	htColsAndValues	the hashtable used to set the field values
   */
  
  private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
  {
    // Each field is added only when it differs from its type's sentinel, so unset columns are
    // omitted from the insert or update rather than written. For example, with m_ComputerId 42 and
    // m_GroupId Integer.MIN_VALUE, COMPUTER_ID maps to "42" and GROUP_ID is absent.
    if (m_ComputerId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    if (m_GroupId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
    if (m_LogicalDiskId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
    if (m_LogDiskId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("LOG_DISK_ID"), String.valueOf(m_LogDiskId));
    if (m_Maxfiles != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("MAXFILES"), String.valueOf(m_Maxfiles));
    // Double fields are compared with Double.MIN_VALUE. A value exactly equal to it is skipped,
    // and any other value, including 0.0, is written.
    if (m_UsedInodes != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USED_INODES"), String.valueOf(m_UsedInodes));
    if (m_FreeInodes != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FREE_INODES"), String.valueOf(m_FreeInodes));
    if (m_PhysicalSize != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
    if (m_Capacity != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
    if (m_UsedSpace != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
    if (m_FreeSpace != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
    if (m_FileCount != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
    if (m_DirectoryCount != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
    // Timestamps are stored as the Timestamp object itself rather than through String.valueOf.
    // Hashtable does not accept null values, so a null timestamp that is not the sentinel makes
    // put throw NullPointerException.
    if (m_LastScanTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("LAST_SCAN_TIME"), m_LastScanTime);
    if (m_FilesystemType != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FILESYSTEM_TYPE"), String.valueOf(m_FilesystemType));
    if (m_UseCount != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
    // String fields are compared with != against DBConstants.INVALID_STRING_VALUE, so only that
    // exact object counts as unset. A null string that is not the sentinel makes Hashtable.put
    // throw NullPointerException.
    if (m_MountPoint != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("MOUNT_POINT"), m_MountPoint);
    if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
    if (m_ScanningCompId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SCANNING_COMP_ID"), String.valueOf(m_ScanningCompId));
    if (m_ExportName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("EXPORT_NAME"), m_ExportName);
    if (m_Detectable != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    if (m_RemoteMount != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REMOTE_MOUNT"), String.valueOf(m_RemoteMount));
    if (m_RemoteFilesystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REMOTE_FILESYSTEM_ID"), String.valueOf(m_RemoteFilesystemId));
    if (m_Name != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
    if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
    if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
    if (m_RemoteFilesystemName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("REMOTE_FILESYSTEM_NAME"), m_RemoteFilesystemName);
    if (m_RemoteSubsystemName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("REMOTE_SUBSYSTEM_NAME"), m_RemoteSubsystemName);
    if (m_RemoteSubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REMOTE_SUBSYSTEM_ID"), String.valueOf(m_RemoteSubsystemId));
    if (m_CapWarning != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAP_WARNING"), String.valueOf(m_CapWarning));
    if (m_LimitWarning != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("LIMIT_WARNING"), String.valueOf(m_LimitWarning));
    if (m_CapCritical != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAP_CRITICAL"), String.valueOf(m_CapCritical));
    if (m_LimitCritical != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("LIMIT_CRITICAL"), String.valueOf(m_LimitCritical));
    if (m_CapZero != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAP_ZERO"), String.valueOf(m_CapZero));
    if (m_PredQuality != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PRED_QUALITY"), String.valueOf(m_PredQuality));
    if (m_RaCount != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RA_COUNT"), String.valueOf(m_RaCount));
    if (m_RaSlope != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RA_SLOPE"), String.valueOf(m_RaSlope));
    if (m_RaIntercept != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RA_INTERCEPT"), String.valueOf(m_RaIntercept));
    if (m_ObjectUsedSpace != Double.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("OBJECT_USED_SPACE"), String.valueOf(m_ObjectUsedSpace));
    if (m_DatasourceId != DBConstants.INVALID_STRING_VALUE)
    	htColsAndValues.put(getColumnInfo("DATASOURCE_ID"), m_DatasourceId);
    if (m_StorageVirtualMachineId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("STORAGE_VIRTUAL_MACHINE_ID"), m_StorageVirtualMachineId);
    if (m_StorageVirtualMachineName != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("STORAGE_VIRTUAL_MACHINE_NAME"), m_StorageVirtualMachineName);

  }

  /**
   * Stores this Filesystem object to the database.
   *
   * @param	con	the DBConnection for accessing the database
   * @return	boolean value indicating whether the insert succeeded
   * @exception SQLException
   */

  public boolean insert(DBConnection con) throws SQLException
  {
    // htColsAndValues is inherited instance state shared with update, so it is emptied first to
    // drop values left by an earlier call.
    htColsAndValues.clear();
    // The key is required because the insert always carries FILESYSTEM_ID. Integer.MIN_VALUE marks
    // it as never set.
    if (m_FilesystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key FILESYSTEM_ID not found");
    // The key goes into the same map as the data columns, so the insert writes FILESYSTEM_ID along
    // with every non-sentinel field.
    htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    setNonKeyValues(htColsAndValues);
    // The return value comes from performInsert, whose meaning of success is defined there.
    return DBQueryAssistant.performInsert("T_RES_FILESYSTEM", con, htColsAndValues);
  }

  /**
   * Inserts a row into the Filesystem table with the values provided in the 
   * input hashtable
   *
   * @param	con	the database connection
   * @param	htinput	the hashtable with the fields
   * @return	boolean value indicating whether the insert succeeded
   * @exception SQLException
   */
 
  public boolean insert(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
  {
    // Rejects a null connection or null map up front with an SQLException rather than passing them
    // on.
    if((con==null) || (htinput==null))
       throw new SQLException("ERROR invalid input");
    // Only checks that a FILESYSTEM_ID entry exists. The map is then inserted exactly as given, so
    // its keys and value types are the caller's responsibility.
    if(htinput.get(getColumnInfo("FILESYSTEM_ID"))==null)
       throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
    return DBQueryAssistant.performInsert("T_RES_FILESYSTEM", con, htinput);
  }

  /**
   * Updates this Filesystem object in the database.
   *
   * @param	con	the DBConnection for accessing the database
   * @return	the number of rows updated
   * @exception SQLException
   */

  public int update(DBConnection con) throws SQLException
  {
    // Both shared maps are cleared because update fills the value map and the where map. Old
    // entries from insert, delete or retrieve would otherwise leak into this statement.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_FilesystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key FILESYSTEM_ID not found");
    // The row is matched on FILESYSTEM_ID alone. For example, m_FilesystemId 7 gives a where
    // clause of FILESYSTEM_ID = "7".
    htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    // Only non-key fields go into the SET values, so the key itself is never changed by this
    // method. Sentinel fields keep their stored column values.
    setNonKeyValues(htColsAndValues);
  
    if (htWhereClause.size() == 0)
      throw new SQLException (
          "Method does not work as no primary keys are specified for this table");
    // Returns the count of rows that performUpdate reports as updated.
    return DBQueryAssistant.performUpdate("T_RES_FILESYSTEM", con, htColsAndValues, htWhereClause);
  }

  /**
   * Updates a row in the Filesystem table based on the primary keys with 
   * the values provided in the input hashtable
   *
   * @param	con	the database connection
   * @param	htinput	the hashtable containing the primary keys
   * @return	the number of rows updated
   * @exception SQLException
   */
  
  public int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
  {
    // Unlike the instance update, this overload leaves htColsAndValues untouched and uses htinput
    // directly as the SET values.
    if((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("FILESYSTEM_ID"))==null)
      throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
    // The key value is taken from htinput as is. Because htinput is also the value map,
    // FILESYSTEM_ID appears in the SET list as well as in the where clause.
    htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException (
          "Method does not work as no primary keys are specified for this table");
    // Every entry of htinput, including the key, is handed to performUpdate.
    return DBQueryAssistant.performUpdate("T_RES_FILESYSTEM", con, htinput, htWhereClause);
  }

  /**
   * Deletes the Filesystem object from the database.
   *
   * @param	con	the DBConnection for accessing the database
   * @return	the number of rows deleted
   * @exception SQLException
   */
  
  public int delete(DBConnection con) throws SQLException
  {
    // Only the where map is needed for a delete, so htColsAndValues is left as it is.
    htWhereClause.clear();
    if (m_FilesystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key FILESYSTEM_ID not found");
    // The delete targets the single key value held by this object. Its other fields have no effect
    // on which row is removed.
    htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    if (htWhereClause.size() == 0)
      throw new SQLException (
          "Method does not work as no primary keys are specified for this table");
    // Returns the count of rows that performDelete reports as deleted.
    return DBQueryAssistant.performDelete("T_RES_FILESYSTEM", con, htWhereClause);
  }

  /**
   * Deletes row from the Filesystem table based on the primary keys specified
   * in the input hashtable
   *
   * @param	con	the database connection
   * @param	htinput	the primary key values
   * @return	the number of rows deleted
   * @exception SQLException
   */
  
  public int delete(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
  {
    // Only FILESYSTEM_ID is copied out of htinput into the where clause. Any other entries in
    // htinput are ignored for the delete.
    if((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("FILESYSTEM_ID"))==null)
      throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException (
          "Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_FILESYSTEM", con, htWhereClause);
  }

  /**
   * Retrieves this Filesystem object from the database.
   *
   * @param	con	the DBConnection for accessing the database
   * @return	boolean value indicating whether the retrieval succeeded
   * @exception SQLException
   */

  public boolean retrieve(DBConnection con) throws SQLException
  {
    // Builds the key-only where clause from m_FilesystemId, as update and delete do, before
    // querying.
    htWhereClause.clear();
    if (m_FilesystemId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key FILESYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    if (htWhereClause.size() == 0)
      throw new SQLException (
          "Method does not work as no primary keys are specified for this table");
    
    // Declared outside the try block so the finally block can reach it and close the statement
    // when an exception occurs.
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      // The null argument means no group-by list is used.
      DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM", con, htWhereClause,null);
      // Only the first matching row is read. When nothing matches, the fields keep their current
      // values and the method returns false.
      if(DBrs.next()) {
          setFields(con, DBrs);
          res = true;
      }
    } finally {
    	// Closes the statement behind the result set whether or not the read succeeded. The null
    	// check covers a failure inside performRetrieve before DBrs is assigned.
    	if(DBrs != null)
    		DBrs.getStatement().close();
    }
      return res;
  }

  /**
   * Retrieves Filesystem object with the primary key values given
   * in the input hashtable, returns the first one
   *
   * @param	con	the database connection
   * @param	htinput	the hashtable with the primary keys
   * @return	Filesystem	the first Filesystem object found
   * @exception SQLException
   */

  public static Filesystem retrieve(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
  {
    // Static lookup by key that builds a new object rather than filling an existing one. It
    // returns null when no row matches.
    if((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");
    // A local where map is needed because a static method has no access to the inherited instance
    // hashtables.
    Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
    Filesystem el=null;
    if(htinput.get(getColumnInfo("FILESYSTEM_ID"))==null)
      throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException (
          "Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM", con, htWhereClause,null);
      // Only the first row is turned into an object. Any further rows in the result set are never
      // read.
      if (DBrs.next())
      {
    	  el = new Filesystem();
    	  el.setFields(con, DBrs);
      }
    } finally {
       // The statement is closed in finally, so it is released even when setFields throws.
       if(DBrs!=null)
         DBrs.getStatement().close();
    }
    // Returns null when no row matched, so callers must check before using the result.
    return el;
   }

  /**
   * Updates the table with the values provided in the hastable
   * based on the where clause provided
   *
   * @param	con	the database connection
   * @param	htinput	the hashtable with the values
   * @param	whclause	the where clause
   * @return	the number of rows updated
   * @exception SQLException
   */
  
  public static int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput,Hashtable<ColumnInfo,Object> whclause) throws SQLException
  {
    // Updates every row that matches whclause with the values in htinput. Unlike the key-based
    // overloads, no FILESYSTEM_ID is required, so one call can change many rows.
    if((con==null) || (htinput==null) || (whclause==null))
       throw new SQLException("ERROR invalid input");
    // Both maps go straight to performUpdate with no change.
    return DBQueryAssistant.performUpdate("T_RES_FILESYSTEM", con, htinput, whclause);
  }

 /**
  * Deletes rows from the table based on the input where clause 
  *
  * @param	con	the database connection
  * @param	whclause	the where clause
  * @return	the number of rows deleted
  * @exception SQLException
  */

  public static int deletes(DBConnection con,Hashtable<ColumnInfo,Object> whclause) throws SQLException
  {
   // Removes every row that matches whclause. No key is required, so the scope of the delete
   // depends entirely on the map the caller passes.
   if((con==null) || (whclause==null))
      throw new SQLException("ERROR invalid input");
   // Returns the count of rows that performDelete reports as deleted.
   return DBQueryAssistant.performDelete("T_RES_FILESYSTEM", con, whclause);
  }

  /**
   * Sets the fields for this object from the values in the resultset
   */
  
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
  {
    // Copies each column of the current row into the matching field through its setter, reading by
    // column name. The typed getters must match each field's type, for example getLong for
    // MAXFILES and getShort for FILESYSTEM_TYPE.
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setComputerId(DBrs.getInt("COMPUTER_ID"));
    setGroupId(DBrs.getInt("GROUP_ID"));
    setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
    setLogDiskId(DBrs.getInt("LOG_DISK_ID"));
    setMaxfiles(DBrs.getLong("MAXFILES"));
    setUsedInodes(DBrs.getDouble("USED_INODES"));
    setFreeInodes(DBrs.getDouble("FREE_INODES"));
    setPhysicalSize(DBrs.getDouble("PHYSICAL_SIZE"));
    setCapacity(DBrs.getDouble("CAPACITY"));
    setUsedSpace(DBrs.getDouble("USED_SPACE"));
    setFreeSpace(DBrs.getDouble("FREE_SPACE"));
    setFileCount(DBrs.getDouble("FILE_COUNT"));
    setDirectoryCount(DBrs.getDouble("DIRECTORY_COUNT"));
    // Timestamp columns are read with getTimestamp and passed straight to their setters.
    setLastScanTime(DBrs.getTimestamp("LAST_SCAN_TIME"));
    setFilesystemType(DBrs.getShort("FILESYSTEM_TYPE"));
    setUseCount(DBrs.getShort("USE_COUNT"));
    // String columns are read with getString and passed to the setters without any conversion
    // here.
    setMountPoint(DBrs.getString("MOUNT_POINT"));
    setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
    setScanningCompId(DBrs.getInt("SCANNING_COMP_ID"));
    setExportName(DBrs.getString("EXPORT_NAME"));
    setDetectable(DBrs.getInt("DETECTABLE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setRemoteMount(DBrs.getShort("REMOTE_MOUNT"));
    setRemoteFilesystemId(DBrs.getInt("REMOTE_FILESYSTEM_ID"));
    setName(DBrs.getString("NAME"));
    setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
    setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
    setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
    setRemoteFilesystemName(DBrs.getString("REMOTE_FILESYSTEM_NAME"));
    setRemoteSubsystemName(DBrs.getString("REMOTE_SUBSYSTEM_NAME"));
    setRemoteSubsystemId(DBrs.getInt("REMOTE_SUBSYSTEM_ID"));
    setCapWarning(DBrs.getInt("CAP_WARNING"));
    setLimitWarning(DBrs.getShort("LIMIT_WARNING"));
    setCapCritical(DBrs.getInt("CAP_CRITICAL"));
    setLimitCritical(DBrs.getShort("LIMIT_CRITICAL"));
    setCapZero(DBrs.getInt("CAP_ZERO"));
    setPredQuality(DBrs.getDouble("PRED_QUALITY"));
    setRaCount(DBrs.getInt("RA_COUNT"));
    setRaSlope(DBrs.getDouble("RA_SLOPE"));
    setRaIntercept(DBrs.getDouble("RA_INTERCEPT"));
    setObjectUsedSpace(DBrs.getDouble("OBJECT_USED_SPACE"));
    // The three most recent columns are read last, in the same order in which the constructor and
    // setNonKeyValues handle them.
    setDatasourceId(DBrs.getString("DATASOURCE_ID"));
    setStorageVirtualMachineId(DBrs.getInt("STORAGE_VIRTUAL_MACHINE_ID"));
    setStorageVirtualMachineName(DBrs.getString("STORAGE_VIRTUAL_MACHINE_NAME"));

  }

  }
