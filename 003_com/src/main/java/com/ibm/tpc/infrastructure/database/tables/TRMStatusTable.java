package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.Hashtable;

/**
 * Row holder for T_RM_STATUS, following the same pattern as the other table classes: a static
 * column map, sentinel values set by clear(), and subclasses that supply the behaviour.
 */
public abstract class TRMStatusTable extends com.ibm.tpc.infrastructure.database.DBTable 
{
  /*******************************************************************************/
  /**
   * CONSTANTS
   */
  /*******************************************************************************/
  /**
   * @exclude Table Name.
   */
  protected static final String TABLE_NM = "T_RM_STATUS";

  /**
   * @exclude Collection of column information classes.
   */
  private static Hashtable m_colList = new Hashtable();


  /*******************************************************************************/
  /**
   * VARIABLES
   */
  /*******************************************************************************/

  /**
   * @exclude Unique ID
   */
  protected int m_ID;

  /**
   * @exclude Status check time
   */
  protected java.sql.Timestamp m_StatusCheckTime;

  /**
   * @exclude Status code
   */
  protected int m_StatusCode;

  //Defining column names
  public final static String ID = "ID";
  /**
   * The constant name says TS, but the column it names is STATUS_CHECK_TIME. Use the constant, not
   * a guessed string, when calling getColumnInfo.
   */
  public final static String STATUS_CHECK_TS = "STATUS_CHECK_TIME";
  public final static String STATUS_CODE = "STATUS_CODE";

  //Defining column information
  static
  {
    ColumnInfo colInfo = null;

    //ID column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(ID,colInfo);
    
    //STATUS_CHECK_TIME column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(STATUS_CHECK_TS);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(STATUS_CHECK_TS,colInfo);

    //STATUS_CODE column
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(STATUS_CODE);
    // STATUS_CODE is declared SMALLINT, while the field and its accessors use int. Values outside
    // the short range can be held in this object even though the column type is SMALLINT.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(STATUS_CODE,colInfo);
  }

  /*******************************************************************************/
  /**
  * GET AND SET METHODS:
  *
  * The following pieces of code define our GETTER and SETTER methods for
  * ID, STATUS_CHECK_TIME and STATUS_CODE.
  */
  /*******************************************************************************/
  public int getID()
  {
    return m_ID;
  }
  
  public void setID(int m_id)
  {
    this.m_ID = m_id;
  }
  
  public java.sql.Timestamp getStatusCheckTime()
  {
    return this.m_StatusCheckTime;
  }
  
  public void setStatusCheckTime(java.sql.Timestamp statusCheckTime)
  {
     this.m_StatusCheckTime = statusCheckTime;
  }
  
  public int getStatusCode()
  {
    return this.m_StatusCode;
  }
  
  public void setStatusCode(int statusCode)
  {
    this.m_StatusCode = statusCode;
  }
  

  /**
   * getTablename returns the name of the table associated with this object.
   * @return the name of the table
   */
  public static String getTablename()
  {
      return TABLE_NM;
  }
  
  public void clear()
  {
    // These are the same sentinels as in the other tables: Integer.MIN_VALUE for ints and the
    // DBConstants timestamp marker.
    m_ID = Integer.MIN_VALUE;

    m_StatusCheckTime = DBConstants.INVALID_TIMESTAMP_VALUE;

    m_StatusCode = Integer.MIN_VALUE;
  }

  /**
   * getColumnInfo returns a column information object for the given attribute.
   * @param colName the name of the column
   * @return a ColumnInfo object for the given column
   */
  public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for any name that is not ID, STATUS_CHECK_TIME or STATUS_CODE.
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * getColumns returns a map containing all the column information objects
   * keyed by column names.
   * @return a map of the column information objects keyed by column names
   */
  public static java.util.Hashtable getColumns()
  {
    // Shallow clone: the map itself is private to the caller, but the ColumnInfo objects inside it
    // are shared.
    return (Hashtable) m_colList.clone();
  }
}
