/*
 * Holds one row of the T_RES_SNMP_TRAP table (an id, two short codes and a string) and a static
 * lookup of its four columns by name. The lookup is filled once, at class load, and is read
 * through getColumnInfo and getColumns. Instances are set and read through the paired accessors,
 * reset to sentinels by clear(), and printed one column per line by toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSnmpTrapTable extends DBTable
{
  /**
   * Constants
   */
  protected static final String TABLE_NM = "T_RES_SNMP_TRAP";
  /**
   * Built in the static block below and never changed afterwards; it is shared by all instances.
   */
  private static Hashtable m_colList = new Hashtable();


  /**
   * Instance Variables for the table fields
   */
  protected int m_SnmpTrapId;
  protected short m_SpecificTrap;
  protected short m_GenericTrap;
  protected String m_EnterpriseTrap;


  /**
   * Public Constants
   */
  public static final String SNMP_TRAP_ID = "SNMP_TRAP_ID";
  public static final String SPECIFIC_TRAP = "SPECIFIC_TRAP";
  public static final String GENERIC_TRAP = "GENERIC_TRAP";
  public static final String ENTERPRISE_TRAP = "ENTERPRISE_TRAP";



  /**
   * Static Initializer
   */
  static
  {
    ColumnInfo colInfo;

    // Each entry records the table name, the column name and its java.sql.Types code; the key
    // matches the public constant of the same text.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP");
    colInfo.setName("SNMP_TRAP_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNMP_TRAP_ID",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP");
    colInfo.setName("SPECIFIC_TRAP");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("SPECIFIC_TRAP",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP");
    colInfo.setName("GENERIC_TRAP");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("GENERIC_TRAP",colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_SNMP_TRAP");
    colInfo.setName("ENTERPRISE_TRAP");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("ENTERPRISE_TRAP",colInfo);

  }



  /**
   * Instance member Getters
   */

  public int getSnmpTrapId() {
    return m_SnmpTrapId;
  }
  
  public short getSpecificTrap() {
    return m_SpecificTrap;
  }
  
  public short getGenericTrap() {
    return m_GenericTrap;
  }
  
  public String getEnterpriseTrap() {
    return m_EnterpriseTrap;
  }
  



  /**
   * Instance member Setters
   */

  public void setSnmpTrapId(int SnmpTrapId) {
      m_SnmpTrapId = SnmpTrapId;
  }
  
  public void setSpecificTrap(short SpecificTrap) {
      m_SpecificTrap = SpecificTrap;
  }
  
  public void setGenericTrap(short GenericTrap) {
      m_GenericTrap = GenericTrap;
  }
  
  public void setEnterpriseTrap(String EnterpriseTrap) {
      m_EnterpriseTrap = EnterpriseTrap;
  }
  


  /**
   * This method will convert the bean as string returned by the toString() method
   */
  public String toString()
  {
    // Produces four lines of "LABEL:\t\tvalue\n"; for example, a generic trap code of 6 gives
    // "GENERIC_TRAP:\t\t6\n", and a null enterprise string prints as "null".
    StringBuffer output = new StringBuffer();

    output.append("SNMP_TRAP_ID:\t\t");
    output.append(getSnmpTrapId());
    output.append("\n");
    output.append("SPECIFIC_TRAP:\t\t");
    output.append(getSpecificTrap());
    output.append("\n");
    output.append("GENERIC_TRAP:\t\t");
    output.append(getGenericTrap());
    output.append("\n");
    output.append("ENTERPRISE_TRAP:\t\t");
    output.append(getEnterpriseTrap());
    output.append("\n");

    return output.toString();
  }


  /**
   * This method resets the fields to their invalid values
   */
  public void clear()
  {
    m_SnmpTrapId = Integer.MIN_VALUE;
    // -32768 (Short.MIN_VALUE) stands for "no value" in the two SMALLINT columns, so a real trap
    // code cannot be that number.
    m_SpecificTrap = -32768;
    m_GenericTrap = -32768;
    m_EnterpriseTrap = DBConstants.INVALID_STRING_VALUE;

  }


  /**
   * Methods usable by the user for easy access to the table information
   * ie table name, column names and column types lookup
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }


  public static ColumnInfo getColumnInfo(String colName)
  {
    // Yields null for an unknown column name and throws NullPointerException for a null one.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Returns a shallow copy, so the caller can alter the map freely while the ColumnInfo values
    // remain shared with the static lookup.
    return (Hashtable)m_colList.clone();
  }


}
