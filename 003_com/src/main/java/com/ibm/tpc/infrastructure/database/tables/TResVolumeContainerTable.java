/*
 * Maps one row of T_RES_VOLUME_CONTAINER onto five fields: an INTEGER id, two VARCHAR texts and
 * two SMALLINT codes. A static block fills a class-wide catalogue of ColumnInfo entries keyed by
 * column name, and the static lookups read from it. Getters and setters carry a single row's
 * values. toString lists them one per line. clear resets each field to a sentinel: MIN_VALUE for
 * numbers and a DBConstants marker for text.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The base class is an interface to the table T_RES_VOLUME_CONTAINER inside the database.
 */
public abstract class TResVolumeContainerTable extends DBTable
{
  protected static final String TABLE_NM = "T_RES_VOLUME_CONTAINER";
  /**
   * Shared by all instances and never changed after class loading in this class. It has to be
   * declared before the static block below, because that block runs in textual order and writes
   * into it.
   */
  private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<>();
  
  //class members
  protected int m_Vcid;
  protected String m_VcName;
  /**
   * VC_POLICY_ID and TYPE are registered as SMALLINT, hence short fields. Their setters accept
   * only short, so an int value must be cast by the caller.
   */
  protected short m_VcPolicyId;
  protected short m_Type;
  protected String m_Description;
  
  //constants for table columns
  public static final String VCID = "VCID";
  public static final String VC_NAME = "VC_NAME";
  public static final String VC_POLICY_ID = "VC_POLICY_ID";
  public static final String TYPE = "TYPE";
  public static final String DESCRIPTION = "DESCRIPTION";
  
  static {
    // Registers all five columns once, when the class loads, each with its own ColumnInfo carrying
    // this table's name.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VCID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(VCID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VC_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(VC_NAME, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VC_POLICY_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(VC_POLICY_ID, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TYPE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(TYPE, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DESCRIPTION);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(DESCRIPTION, colInfo);
    
  }
  
  /**
   * Create a TResVolumeContainerTable object
   */
  public TResVolumeContainerTable() {
    super();
  }

  
  /**
   * Getter for Vcid
   */
  public int getVcid() {
    return m_Vcid;
  }
  
  /**
   * Getter for VcName
   */
  public String getVcName() {
    return m_VcName;
  }
  
  /**
   * Getter for VcPolicyId
   */
  public short getVcPolicyId() {
    return m_VcPolicyId;
  }
  
  /**
   * Getter for Type
   */
  public short getType() {
    return m_Type;
  }
  
  /**
   * Getter for Description
   */
  public String getDescription() {
    return m_Description;
  }
  
  
  /**
   * Setter for Vcid
   */
  public void setVcid(int Vcid) {
    m_Vcid = Vcid;
  }
  
  /**
   * Setter for VcName
   */
  public void setVcName(String VcName) {
    m_VcName = VcName;
  }
  
  /**
   * Setter for VcPolicyId
   */
  public void setVcPolicyId(short VcPolicyId) {
    m_VcPolicyId = VcPolicyId;
  }
  
  /**
   * Setter for Type
   */
  public void setType(short Type) {
    m_Type = Type;
  }
  
  /**
   * Setter for Description
   */
  public void setDescription(String Description) {
    m_Description = Description;
  }
  
  
  /**
   * Returns a string representation of this object
   */
  public String toString() {
    // Produces lines like "VC_NAME:\t\tpool1\n". A null name or description prints as "null".
    StringBuffer output = new StringBuffer();
    output.append("VCID:\t\t");
    output.append(getVcid());
    output.append("\n");
    output.append("VC_NAME:\t\t");
    output.append(getVcName());
    output.append("\n");
    output.append("VC_POLICY_ID:\t\t");
    output.append(getVcPolicyId());
    output.append("\n");
    output.append("TYPE:\t\t");
    output.append(getType());
    output.append("\n");
    output.append("DESCRIPTION:\t\t");
    output.append(getDescription());
    output.append("\n");
    return output.toString();
  }
  
  /**
   * resets all the members
   */
  public void clear()
  {
    m_Vcid = Integer.MIN_VALUE;
    // Strings take the DBConstants invalid-text marker and the shorts take Short.MIN_VALUE. A
    // genuine TYPE of -32768 would therefore look cleared.
    m_VcName = DBConstants.INVALID_STRING_VALUE;
    m_VcPolicyId = Short.MIN_VALUE;
    m_Type = Short.MIN_VALUE;
    m_Description = DBConstants.INVALID_STRING_VALUE;
  }

  public static String getTablename() {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String colName) {
    // Lookup is case-sensitive and exact. An unknown name yields null, and a null name throws
    // NullPointerException.
    return m_colList.get(colName);
  }
  
  public static Hashtable getColumns() {
    // The copy is shallow: the key set can be changed freely, but changes to a returned ColumnInfo
    // are seen by every later lookup.
    return (Hashtable) m_colList.clone();
  }
  
} //end of class
