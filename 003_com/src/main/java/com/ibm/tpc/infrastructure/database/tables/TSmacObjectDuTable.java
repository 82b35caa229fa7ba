package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This class provides a structure of data related to a row in T_SMAC_OBJECT_DU
 */
public abstract class TSmacObjectDuTable extends DBTable
{
 /** <code>java.util.Hashtable</code> object. 
 * Static member object that holds the entire list of columns. 
 */

    protected static final String TABLE_NM = "T_SMAC_OBJECT_DU";
    /**
     * Shared by every instance and filled once when the class loads; keys are the column name
     * constants below, values their ColumnInfo.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int    m_DuId;
    protected int    m_SubsystemId;
    protected int    m_NasFilesetId;
    protected String m_ContainerName;
    protected String m_AccessUrl;
    protected String m_Owner;

  public static final String DU_ID = "DU_ID";
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
  public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
  public static final String CONTAINER_NAME = "CONTAINER_NAME";
  public static final String ACCESS_URL = "ACCESS_URL";
  public static final String OWNER = "OWNER";


 /**
 * Static initializer for the class.
 * This method is only executed once when the class is loaded.
 *
 * <code>ColumnInfo</code> object. This object is added to the m_colList
 * hashtable. This hashtable is later cloned in the getColumns method.
 */

 static {
    // Each block below must use the same string as both the map key and setName, and match a
    // constant above, or getColumnInfo lookups by that constant return null.
    ColumnInfo colInfo;
    // Initialize the column info for m_DuId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_OBJECT_DU");
    colInfo.setName("DU_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("DU_ID", colInfo);

    // Initialize the column info for m_SubsystemId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_OBJECT_DU");
    colInfo.setName("SUBSYSTEM_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("SUBSYSTEM_ID", colInfo);

    // Initialize the column info for m_NasFilesetId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_OBJECT_DU");
    colInfo.setName("NAS_FILESET_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("NAS_FILESET_ID", colInfo);

    // Initialize the column info for m_ContainerName
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_OBJECT_DU");
    colInfo.setName("CONTAINER_NAME");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("CONTAINER_NAME", colInfo);

    // Initialize the column info for m_AccessUrl
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_OBJECT_DU");
    colInfo.setName("ACCESS_URL");
    // ACCESS_URL is registered as LONGVARCHAR, unlike the other string columns, so code reading
    // the type from ColumnInfo treats it differently.
    colInfo.setDataType(Types.LONGVARCHAR);
    // Add to the list of columns
    m_colList.put("ACCESS_URL", colInfo);

    // Initialize the column info for m_Owner
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_OBJECT_DU");
    colInfo.setName("OWNER");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("OWNER", colInfo);


 }

public int getDuId( )
  {
   return m_DuId;
  }

public int getSubsystemId( )
  {
   return m_SubsystemId;
  }

public int getNasFilesetId( )
  {
   return m_NasFilesetId;
  }

public String getContainerName( )
  {
   return m_ContainerName;
  }

  public String getAccessUrl( )
  {
   return m_AccessUrl;
  }

public String getOwner( )
  {
   return m_Owner;
  }


 public void setDuId(int DuId)
 {
  m_DuId = DuId;
 }

 public void setSubsystemId(int SubsystemId)
 {
  m_SubsystemId = SubsystemId;
 }

 public void setNasFilesetId(int NasFilesetId)
 {
  m_NasFilesetId = NasFilesetId;
 }

 public void setContainerName(String ContainerName)
 {
  m_ContainerName = ContainerName;
 }

  public void setAccessUrl(String AccessUrl)
 {
  m_AccessUrl = AccessUrl;
 }

 public void setOwner(String Owner)
 {
  m_Owner = Owner;
 }



 /**
  * Returns a list of the column names and values of the row.
  * Ex. For viewing the entries.
  */
 public String   toString()
 {
    // A null string field is appended as the text "null" rather than throwing.
    StringBuffer output = new StringBuffer();

    output.append("DU_ID:\t\t");
    output.append(getDuId());
    output.append("\n");

    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");

    output.append("NAS_FILESET_ID:\t\t");
    output.append(getNasFilesetId());
    output.append("\n");

    output.append("CONTAINER_NAME:\t\t");
    output.append(getContainerName());
    output.append("\n");

    output.append("ACCESS_URL:\t\t");
    output.append(getAccessUrl());
    output.append("\n");

    output.append("OWNER:\t\t");
    output.append(getOwner());
    output.append("\n");

	return output.toString();
}

    /**
     * Resets all members to the invalid marker values
     * for columns in this class.
    */
  public void  clear()
    {
     // Integer.MIN_VALUE marks an unset integer column, so a real value of MIN_VALUE cannot be
     // told apart from a cleared one.
     m_DuId = Integer.MIN_VALUE;
     m_SubsystemId = Integer.MIN_VALUE;
     m_NasFilesetId = Integer.MIN_VALUE;
     // String columns use the shared DBConstants marker rather than null, so callers compare
     // against that marker to detect an unset value.
     m_ContainerName = DBConstants.INVALID_STRING_VALUE;
     m_AccessUrl = DBConstants.INVALID_STRING_VALUE;
     m_Owner = DBConstants.INVALID_STRING_VALUE;
   }

/**
 * Get table name
 */
  public static String getTablename() {
  return TABLE_NM;
  }

  /**
   * Returns the shared ColumnInfo itself, not a copy; changing it changes the entry seen by every
   * caller. Returns null for a name not registered above.
   */
  public static ColumnInfo getColumnInfo(String colName) {
    return (ColumnInfo) m_colList.get(colName);
  }

  public static Hashtable getColumns() {
    // The clone is shallow: callers may add or remove entries freely, but the ColumnInfo values
    // inside are still the shared ones.
    return (Hashtable) m_colList.clone();
  }
}
