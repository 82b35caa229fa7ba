package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Row bean for T_RES_SNMP_TRAP_OID, following the same pattern as the other table beans.
 */
public abstract class TResSnmpTrapOidTable extends DBTable
{
  /**
   * Constants
   */
  protected static final String TABLE_NM = "T_RES_SNMP_TRAP_OID";
  /**
   * This static map is filled once per class and shared by all instances. Lookups use the exact
   * upper-case column name.
   */
  private static Hashtable m_colList = new Hashtable();


  /**
   * Instance Variables for the table fields
   */
  protected int m_SnmpTrapId;
  protected String m_ObjectId;
  protected String m_Value;


  /**
   * Public Constants
   */
  public static final String SNMP_TRAP_ID = "SNMP_TRAP_ID";
  public static final String OBJECT_ID = "OBJECT_ID";
  public static final String VALUE = "VALUE";



  /**
   * Static Initializer
   */
  static
  {
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP_OID");
    colInfo.setName("SNMP_TRAP_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNMP_TRAP_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP_OID");
    colInfo.setName("OBJECT_ID");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("OBJECT_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP_OID");
    colInfo.setName("VALUE");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("VALUE",colInfo);

  }



  /**
   * Instance member Getters
   */

  public int getSnmpTrapId() {
    return m_SnmpTrapId;
  }
  
  public String getObjectId() {
    return m_ObjectId;
  }
  
  public String getValue() {
    return m_Value;
  }
  



  /**
   * Instance member Setters
   */

  public void setSnmpTrapId(int SnmpTrapId) {
      m_SnmpTrapId = SnmpTrapId;
  }
  
  public void setObjectId(String ObjectId) {
      m_ObjectId = ObjectId;
  }
  
  public void setValue(String Value) {
      m_Value = Value;
  }
  


  /**
   * This method will convert the bean as string returned by the toString() method
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();

    output.append("SNMP_TRAP_ID:\t\t");
    output.append(getSnmpTrapId());
    output.append("\n");
    output.append("OBJECT_ID:\t\t");
    output.append(getObjectId());
    output.append("\n");
    output.append("VALUE:\t\t");
    output.append(getValue());
    output.append("\n");

    return output.toString();
  }


  /**
   * This method resets the fields to their invalid values
   */
  public void clear()
  {
    // Integer.MIN_VALUE marks the int column as invalid, so a stored value equal to it reads back
    // as unset.
    m_SnmpTrapId = Integer.MIN_VALUE;
    // Both string columns get the shared invalid sentinel instead of null.
    m_ObjectId = DBConstants.INVALID_STRING_VALUE;
    m_Value = DBConstants.INVALID_STRING_VALUE;

  }


  /**
   * Methods usable by the user for easy access to the table information
   * ie table name, column names and column types lookup
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }


  /**
   * Returns null for any name that is not one of the three registered columns.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // The clone is shallow, so the returned ColumnInfo entries are the shared instances.
    return (Hashtable)m_colList.clone();
  }


}
