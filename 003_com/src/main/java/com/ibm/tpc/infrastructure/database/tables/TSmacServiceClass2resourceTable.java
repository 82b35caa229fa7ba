package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This class provides a structure of data related to a row in T_SMAC_SERVICE_CLASS2RESOURCE
 */
public abstract class TSmacServiceClass2resourceTable extends DBTable
{
 /** <code>java.util.Hashtable</code> object. 
 * Static member object that holds the entire list of columns. 
 */

    protected static final String TABLE_NM = "T_SMAC_SERVICE_CLASS2RESOURCE";
    /**
     * Shared by every instance and filled once at class load; keys must equal the column name
     * constants below.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int    m_ScId;
    protected int    m_ResourceId;
    /**
     * Held as short to match the SMALLINT column registered for RESOURCE_TYPE.
     */
    protected short  m_ResourceType;
    /**
     * Held as a String because IS_EXCLUSION is registered as a CHAR column.
     */
    protected String m_IsExclusion;

  public static final String SC_ID = "SC_ID";
  public static final String RESOURCE_ID = "RESOURCE_ID";
  public static final String RESOURCE_TYPE = "RESOURCE_TYPE";
  public static final String IS_EXCLUSION = "IS_EXCLUSION";


 /**
 * Static initializer for the class.
 * This method is only executed once when the class is loaded.
 *
 * <code>ColumnInfo</code> object. This object is added to the m_colList
 * hashtable. This hashtable is later cloned in the getColumns method.
 */

 static {
    // Key and setName must use the same string as the matching constant, or lookups by that
    // constant return null.
    ColumnInfo colInfo;
    // Initialize the column info for m_ScId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS2RESOURCE");
    colInfo.setName("SC_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("SC_ID", colInfo);

    // Initialize the column info for m_ResourceId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS2RESOURCE");
    colInfo.setName("RESOURCE_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("RESOURCE_ID", colInfo);

    // Initialize the column info for m_ResourceType
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS2RESOURCE");
    colInfo.setName("RESOURCE_TYPE");
    colInfo.setDataType(Types.SMALLINT);
    // Add to the list of columns
    m_colList.put("RESOURCE_TYPE", colInfo);

    // Initialize the column info for m_IsExclusion
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS2RESOURCE");
    colInfo.setName("IS_EXCLUSION");
    colInfo.setDataType(Types.CHAR);
    // Add to the list of columns
    m_colList.put("IS_EXCLUSION", colInfo);


 }

public int getScId( )
  {
   return m_ScId;
  }

public int getResourceId( )
  {
   return m_ResourceId;
  }

public short getResourceType( )
  {
   return m_ResourceType;
  }

public String getIsExclusion( )
  {
   return m_IsExclusion;
  }


 public void setScId(int ScId)
 {
  m_ScId = ScId;
 }

 public void setResourceId(int ResourceId)
 {
  m_ResourceId = ResourceId;
 }

 public void setResourceType(short ResourceType)
 {
  m_ResourceType = ResourceType;
 }

 public void setIsExclusion(String IsExclusion)
 {
  m_IsExclusion = IsExclusion;
 }



 /**
  * Returns a list of the column names and values of the row.
  * Ex. For viewing the entries.
  */
 public String   toString()
 {
    StringBuffer output = new StringBuffer();

    output.append("SC_ID:\t\t");
    output.append(getScId());
    output.append("\n");

    output.append("RESOURCE_ID:\t\t");
    output.append(getResourceId());
    output.append("\n");

    output.append("RESOURCE_TYPE:\t\t");
    output.append(getResourceType());
    output.append("\n");

    output.append("IS_EXCLUSION:\t\t");
    output.append(getIsExclusion());
    output.append("\n");

	return output.toString();
}

    /**
     * Resets all members to the invalid marker values
     * for columns in this class.
    */
  public void  clear()
    {
     // Integer.MIN_VALUE marks unset int columns; a stored MIN_VALUE would look cleared.
     m_ScId = Integer.MIN_VALUE;
     m_ResourceId = Integer.MIN_VALUE;
     // -32768 is Short.MIN_VALUE, the unset marker for the SMALLINT column.
     m_ResourceType = -32768;
     // The CHAR column is cleared to the DBConstants string marker, not null.
     m_IsExclusion = DBConstants.INVALID_STRING_VALUE;
   }

/**
 * Get table name
 */
  public static String getTablename() {
  return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName) {
    // Returns the shared ColumnInfo, not a copy, or null for an unknown column name.
    return (ColumnInfo) m_colList.get(colName);
  }

  public static Hashtable getColumns() {
    // Shallow copy: caller may change the map, but ColumnInfo values stay shared.
    return (Hashtable) m_colList.clone();
  }
}
