package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatLargeDirTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* this class is for the results of 
* a single query on the T_STAT_LARGE_DIR table of 
* the database
* 
*/
public class LargeDir extends TStatLargeDirTable
{
  /**
   *  sets up a cursor for the table
   */
  static public class LargeDirCursor extends DBCursor
  {
    /**
     * One instance, built once per cursor, that getAttributes overwrites on every call. A caller
     * keeping a reference sees it change when the cursor moves.
     */
    private LargeDir element = new LargeDir();    
    /**
     * Kept here because setFields needs the connection and the superclass constructor only
     * receives it.
     */
    private DBConnection con;
    
    /**
     * constructor
     * references the super function
     */     
    public LargeDirCursor(DBConnection con, Hashtable htWhereClause, Vector  columns ) throws SQLException
    {
      // The table name is fixed here so callers supply only the filter and the column list.
      super("T_STAT_LARGE_DIR", con, htWhereClause, columns);   
      this.con = con;
    }
    
    /**
     * get a LargeDirtable object
     * @return the object
     */  
    public LargeDir getObject() throws SQLException
    {
      // Stays null when the cursor holds no result set, so callers must null-check.
      LargeDir el = null;
      if(DBrs!=null){
        // A fresh object on each call, so the returned value stays unchanged when the cursor moves
        // on.
        el = new LargeDir();
        el.setFields(con ,DBrs);
      } 
      return el;
    }
    
    /**
     * get a LargeDirtable object
     * reuses a single object held by the cursor instead of creating a new one
     * @return the object
     */  
    public LargeDir getAttributes() throws SQLException
    {
      // Returns null rather than the stale shared element when there is no result set.
      if(DBrs!=null){
        // Overwrites every field of the shared element. Copy the values out before the next call
        // if they must be kept.
        element.setFields(con, DBrs);
        return element;
      } 
      return null;
    } 
  } 
  
  /**
   *  gives the cursor to higher level
   */
  static public LargeDirCursor getCursor(DBConnection con, Hashtable htWhereClause,  Vector  columns) throws SQLException
  {
    // The caller owns the returned cursor and is responsible for it from here on.
    return new LargeDirCursor(con, htWhereClause, columns);
  }


/**
 * Constructor
 * sets clear status
 */
public LargeDir()
{
    // Starts every field at its "not set" value, so setNonKeyValues leaves the column out until it
    // is assigned.
    clear();
}

/**
 * constructor for new objects
 */
public LargeDir(
    int FilesystemId,
    int StatisticId,
    String Name,
    int OwnerId,
    int GroupId,
    java.sql.Timestamp CreationTime,
    java.sql.Timestamp AccessTime,
    java.sql.Timestamp ModificationTime,
    int Attributes,
    int FileCount,
    int DirectoryCount,
    double TotalSize,
    double Largest,
    double SecondLargest,
    int Range1Count,
    double Range1Size,
    int Range2Count,
    double Range2Size,
    int Range3Count,
    double Range3Size,
    int Range4Count,
    double Range4Size,
    int Range5Count,
    double Range5Size,
    int Range6Count,
    double Range6Size,
    int Range7Count,
    double Range7Size,
    int Range8Count,
    double Range8Size
)
{
   // Resets inherited state first. Every column is then assigned explicitly, so none keeps its
   // cleared value.
   clear();
   m_FilesystemId = FilesystemId;
   m_StatisticId = StatisticId;
   m_Name = Name;
   m_OwnerId = OwnerId;
   m_GroupId = GroupId;
   m_CreationTime = CreationTime;
   m_AccessTime = AccessTime;
   m_ModificationTime = ModificationTime;
   m_Attributes = Attributes;
   m_FileCount = FileCount;
   m_DirectoryCount = DirectoryCount;
   m_TotalSize = TotalSize;
   m_Largest = Largest;
   m_SecondLargest = SecondLargest;
   m_Range1Count = Range1Count;
   m_Range1Size = Range1Size;
   m_Range2Count = Range2Count;
   m_Range2Size = Range2Size;
   m_Range3Count = Range3Count;
   m_Range3Size = Range3Size;
   m_Range4Count = Range4Count;
   m_Range4Size = Range4Size;
   m_Range5Count = Range5Count;
   m_Range5Size = Range5Size;
   m_Range6Count = Range6Count;
   m_Range6Size = Range6Size;
   m_Range7Count = Range7Count;
   m_Range7Size = Range7Size;
   m_Range8Count = Range8Count;
   m_Range8Size = Range8Size;
}

/**
 * sets the values
 * @param htColsAndValues are the column values to set
 */
private void setNonKeyValues(Hashtable htColsAndValues)
{
   // Each check skips a field still holding its "not set" value, so only assigned columns reach
   // the insert. For example, an object with only FilesystemId and Name set produces a two-entry
   // table.
   if (m_FilesystemId != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
   if (m_StatisticId != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
   // Compared by reference, not equals(). Only the exact constant instance counts as unset, and
   // any other string, even one with equal text, is written.
   if (m_Name != DBConstants.INVALID_STRING_VALUE)
       htColsAndValues.put(getColumnInfo("NAME"), m_Name);
   if (m_OwnerId != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("OWNER_ID"), String.valueOf(m_OwnerId));
   if (m_GroupId != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
   // The three timestamps are also compared by reference against the shared constant.
   if (m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
       htColsAndValues.put(getColumnInfo("CREATION_TIME"), m_CreationTime);
   if (m_AccessTime != DBConstants.INVALID_TIMESTAMP_VALUE)
       htColsAndValues.put(getColumnInfo("ACCESS_TIME"), m_AccessTime);
   if (m_ModificationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
       htColsAndValues.put(getColumnInfo("MODIFICATION_TIME"), m_ModificationTime);
   if (m_Attributes != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("ATTRIBUTES"), String.valueOf(m_Attributes));
   if (m_FileCount != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
   if (m_DirectoryCount != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
   // Sizes use Double.MIN_VALUE as their "not set" marker. A size holding exactly that value is
   // left out of the table.
   if (m_TotalSize != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
   if (m_Largest != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("LARGEST"), String.valueOf(m_Largest));
   if (m_SecondLargest != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("SECOND_LARGEST"), String.valueOf(m_SecondLargest));
   if (m_Range1Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE1_COUNT"), String.valueOf(m_Range1Count));
   if (m_Range1Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE1_SIZE"), String.valueOf(m_Range1Size));
   if (m_Range2Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE2_COUNT"), String.valueOf(m_Range2Count));
   if (m_Range2Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE2_SIZE"), String.valueOf(m_Range2Size));
   if (m_Range3Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE3_COUNT"), String.valueOf(m_Range3Count));
   if (m_Range3Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE3_SIZE"), String.valueOf(m_Range3Size));
   if (m_Range4Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE4_COUNT"), String.valueOf(m_Range4Count));
   if (m_Range4Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE4_SIZE"), String.valueOf(m_Range4Size));
   if (m_Range5Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE5_COUNT"), String.valueOf(m_Range5Count));
   if (m_Range5Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE5_SIZE"), String.valueOf(m_Range5Size));
   if (m_Range6Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE6_COUNT"), String.valueOf(m_Range6Count));
   if (m_Range6Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE6_SIZE"), String.valueOf(m_Range6Size));
   if (m_Range7Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE7_COUNT"), String.valueOf(m_Range7Count));
   if (m_Range7Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE7_SIZE"), String.valueOf(m_Range7Size));
   if (m_Range8Count != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE8_COUNT"), String.valueOf(m_Range8Count));
   if (m_Range8Size != Double.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("RANGE8_SIZE"), String.valueOf(m_Range8Size));
}

/**
 * insert the values into the table
 * @param con is the connection to use
 * @return true if successful
 */
public boolean insert(DBConnection con) throws SQLException
{
    // The table is an inherited field reused across calls. Without this clear, columns from an
    // earlier insert or update would leak into this one.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    // Only non-sentinel columns are sent, so columns never set are omitted from the INSERT.
    return DBQueryAssistant.performInsert("T_STAT_LARGE_DIR", con, htColsAndValues);
}

/**
 * inserts values into the table
 *  @param con is the connection to use
 * @param htinput repreesnts the column/values to insert
 * @return true if successfull
 */
public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
{
   // Null input is reported as SQLException so callers handle one exception type.
   if(con==null || htinput==null){
     throw new SQLException("ERROR invalid input");
   }
   return DBQueryAssistant.performInsert("T_STAT_LARGE_DIR", con, htinput);
}

/**
 * update the database with the values in the current object.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @return the updated record count
 */
public int update(DBConnection con) throws SQLException
{
    // Both inherited tables are cleared so no state from a previous operation remains.
    htColsAndValues.clear();   
    htWhereClause.clear();
    // Runs before the key check, so htColsAndValues is rebuilt even though the call then throws.
    setNonKeyValues(htColsAndValues);
    
    // Nothing adds to htWhereClause after the clear, so it is always empty here and the throw
    // always happens.
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_STAT_LARGE_DIR", con, htColsAndValues, htWhereClause);
}

/**
 * update the database with the given values.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @param htinput represents the column/values to insert into the table
 * @return the updated record count
 */
public int update(DBConnection con, Hashtable htinput) throws SQLException
{
   if(con==null || htinput==null){
     throw new SQLException("ERROR invalid input");
   }
   // The caller's htinput never feeds the where clause. Only the cleared inherited table is
   // checked.
   htWhereClause.clear();
   if (htWhereClause.size() == 0)
       throw new SQLException("Method does not work as no primary keys are specified for this table");
   return DBQueryAssistant.performUpdate("T_STAT_LARGE_DIR", con, htinput, htWhereClause);
}

/**
 * delete the row of this object.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @return the deleted record count
 */
public int delete(DBConnection con) throws SQLException
{
    // The where clause stays empty, so the following check always throws before any delete is
    // issued.
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_STAT_LARGE_DIR", con, htWhereClause);
}

/**
 * delete the row specified.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @param htinput is the attributes of the input
 * @return the deleted record count
 */
public int delete(DBConnection con, Hashtable htinput) throws SQLException
{
  if(con==null || htinput==null){
    throw new SQLException("ERROR invalid input");
  }
  // htinput is not used to build the where clause, so this behaves like delete(con) once the null
  // check passes.
  htWhereClause.clear();
  if (htWhereClause.size() == 0)
     throw new SQLException("Method does not work as no primary keys are specified for this table");
  return DBQueryAssistant.performDelete("T_STAT_LARGE_DIR", con, htWhereClause);
}

/**
 *  retrieve a row specified by a single entry.
 *  The table has no primary keys, so this always throws
 *  @param con is the DBConnection object
*   @return true if exists
 */
public boolean retrieve(DBConnection con) throws SQLException
{
    // No key columns are added after this clear, so the size check below is always reached with
    // zero entries.
    htWhereClause.clear();

    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
        
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
       DBrs = DBQueryAssistant.performRetrieve("T_STAT_LARGE_DIR", con, htWhereClause, null);
       if (DBrs.next())
       {
          setFields(con, DBrs);
          res = true;
       }
    }
    finally
    {
       // Closing the statement in finally releases it even if next() or setFields throws.
       if(DBrs!=null){
         DBrs.getStatement().close();
       }
    }
    return res;
}

/**
 * retrieve a row specified by a single entry.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @param htinput represents the column values to use
 * @return data
 */
static public LargeDir retrieve(DBConnection con, Hashtable htinput) throws SQLException
{
  if(con==null || htinput==null){
    throw new SQLException("ERROR invalid input");
  }
  // A new, empty local table that shadows the inherited field name, so the size check always sees
  // zero.
  Hashtable htWhereClause = new Hashtable();
  LargeDir el = null;
  if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
      
  DBResultSet DBrs = null;
  try
  {
     DBrs = DBQueryAssistant.performRetrieve("T_STAT_LARGE_DIR", con, htWhereClause, null);
     if (DBrs.next())
     {
       // A new object is built only when a row exists, so no match returns null.
       el = new LargeDir();
       el.setFields(con, DBrs);
     }
  } 
  finally
  {
     if(DBrs!=null){
       // The statement is closed in finally whether or not a row was read.
       DBrs.getStatement().close();
     }
  }
  return el;
}

/**
 * update the attributes.
 * @param con is the DBConnection object
 * @param htinput represents the column values
 * @param htWhereClause represents the query to create
 * @return the updated count
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
{
    // Here the caller supplies the where clause. Whatever filter that table holds is what decides
    // which rows change.
    if(con==null || htinput==null || htWhereClause==null){
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_STAT_LARGE_DIR", con, htinput, htWhereClause);
}

/**
 * delete  attributes.
 * @param con is the DBConnection object
 * @param htWhereClause is the query to create
 * @return rows deleted count
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
{
  // Named deletes so it does not clash with the instance delete methods. It removes every row
  // matching the caller's where clause.
  if(con==null || htWhereClause==null){
    throw new SQLException("ERROR invalid input");
  }
  return DBQueryAssistant.performDelete("T_STAT_LARGE_DIR", con, htWhereClause);
}

/** 
 * set the fileds from the column entries of the resultset
 * @param con is the DBConnection object
 * @param DBrs is the set of data
 */
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
{
     
    // Reads columns by name, so each name must match the table's column name exactly.
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setStatisticId(DBrs.getInt("STATISTIC_ID"));
    setName(DBrs.getString("NAME"));
    setOwnerId(DBrs.getInt("OWNER_ID"));
    setGroupId(DBrs.getInt("GROUP_ID"));
    setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
    setAccessTime(DBrs.getTimestamp("ACCESS_TIME"));
    setModificationTime(DBrs.getTimestamp("MODIFICATION_TIME"));
    setAttributes(DBrs.getInt("ATTRIBUTES"));
    setFileCount(DBrs.getInt("FILE_COUNT"));
    setDirectoryCount(DBrs.getInt("DIRECTORY_COUNT"));
    setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
    setLargest(DBrs.getDouble("LARGEST"));
    setSecondLargest(DBrs.getDouble("SECOND_LARGEST"));
    setRange1Count(DBrs.getInt("RANGE1_COUNT"));
    setRange1Size(DBrs.getDouble("RANGE1_SIZE"));
    setRange2Count(DBrs.getInt("RANGE2_COUNT"));
    setRange2Size(DBrs.getDouble("RANGE2_SIZE"));
    setRange3Count(DBrs.getInt("RANGE3_COUNT"));
    setRange3Size(DBrs.getDouble("RANGE3_SIZE"));
    setRange4Count(DBrs.getInt("RANGE4_COUNT"));
    setRange4Size(DBrs.getDouble("RANGE4_SIZE"));
    setRange5Count(DBrs.getInt("RANGE5_COUNT"));
    setRange5Size(DBrs.getDouble("RANGE5_SIZE"));
    setRange6Count(DBrs.getInt("RANGE6_COUNT"));
    setRange6Size(DBrs.getDouble("RANGE6_SIZE"));
    setRange7Count(DBrs.getInt("RANGE7_COUNT"));
    setRange7Size(DBrs.getDouble("RANGE7_SIZE"));
    setRange8Count(DBrs.getInt("RANGE8_COUNT"));
    setRange8Size(DBrs.getDouble("RANGE8_SIZE"));
}

}
