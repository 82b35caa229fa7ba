/*
 * Holds one row of T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT, with two columns: an int id and a short
 * flag. As in the other table classes, a static initializer registers one column descriptor per
 * column in a shared map at class load, and the static lookups serve that map. The instance
 * accessors, toString and clear work on the row fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResBlade2portAttributeSnapshotTable extends DBTable {

  protected static final String TABLE_NM = "T_RES_BLADE2PORT_ATTRIBUTE_SNAPSHOT";  
  /**
   * Shared by all instances; written only in the static initializer below.
   */
  private static Hashtable m_colList = new Hashtable();

  protected int m_Blade2portId; 
  protected short m_Detectable; 
  

  //Constants
  public static final String BLADE2PORT_ID="BLADE2PORT_ID";
  public static final String DETECTABLE="DETECTABLE";
  
  
  //Static initializer
  static
  {

    // Map keys are the column constants, so getColumnInfo(BLADE2PORT_ID) returns this descriptor.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BLADE2PORT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BLADE2PORT_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DETECTABLE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DETECTABLE,colInfo);

  }//static

  public int getBlade2portId() {
    return m_Blade2portId;
  } 
  public short getDetectable() {
    return m_Detectable;
  } 
  
  public void setBlade2portId(int Blade2portId) {
      m_Blade2portId = Blade2portId;
  } 

  public void setDetectable(short Detectable) {
      m_Detectable = Detectable;
  } 

  
  
  /**
   * Produces two tab-separated lines, for example "BLADE2PORT_ID:\t\t5\nDETECTABLE:\t\t1\n" for an
   * id of 5 and a flag of 1.
   */
  public String toString() {
    StringBuffer output = new StringBuffer();
    output.append("BLADE2PORT_ID:\t\t");
    output.append(getBlade2portId());
    output.append("\n");
    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");
    return output.toString();
  } 
  
  public void clear()
  {
    // Cleared rows hold Integer.MIN_VALUE and Short.MIN_VALUE.
    m_Blade2portId = java.lang.Integer.MIN_VALUE;
    m_Detectable = java.lang.Short.MIN_VALUE;
    
  }

  
  public static String getTablename()
  {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String colName)
  {
    // An unknown name gives null, and a null name throws NullPointerException.
    return (ColumnInfo) m_colList.get(colName);
  }
  
  public static Hashtable getColumns()
  {
    // The returned copy can be changed freely, but the descriptor objects in it are shared with
    // the static map.
    return (Hashtable) m_colList.clone();
  }
  
}
