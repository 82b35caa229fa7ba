package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This class provides a structure of data related to a row in T_SMAC_SERVICE_CLASS2CAPACITY_POOL
 */
public abstract class TSmacServiceClass2capacityPoolTable extends DBTable
{
 /** <code>java.util.Hashtable</code> object. 
 * Static member object that holds the entire list of columns. 
 */

    protected static final String TABLE_NM = "T_SMAC_SERVICE_CLASS2CAPACITY_POOL";
    /**
     * Shared by every instance and filled once at class load with the two key columns of this link
     * table.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int    m_ScId;
    protected int    m_CpId;

  public static final String SC_ID = "SC_ID";
  public static final String CP_ID = "CP_ID";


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
    colInfo.setTableName("T_SMAC_SERVICE_CLASS2CAPACITY_POOL");
    colInfo.setName("SC_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("SC_ID", colInfo);

    // Initialize the column info for m_CpId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS2CAPACITY_POOL");
    colInfo.setName("CP_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("CP_ID", colInfo);


 }

public int getScId( )
  {
   return m_ScId;
  }

public int getCpId( )
  {
   return m_CpId;
  }


 public void setScId(int ScId)
 {
  m_ScId = ScId;
 }

 public void setCpId(int CpId)
 {
  m_CpId = CpId;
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

    output.append("CP_ID:\t\t");
    output.append(getCpId());
    output.append("\n");

	return output.toString();
}

    /**
     * Resets all members to the invalid marker values
     * for columns in this class.
    */
  public void  clear()
    {
     // Integer.MIN_VALUE marks both columns unset; a real MIN_VALUE id would be indistinguishable
     // from a cleared row.
     m_ScId = Integer.MIN_VALUE;
     m_CpId = Integer.MIN_VALUE;
   }

/**
 * Get table name
 */
  public static String getTablename() {
  return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName) {
    // Returns the shared ColumnInfo, or null for a name other than SC_ID or CP_ID.
    return (ColumnInfo) m_colList.get(colName);
  }

  public static Hashtable getColumns() {
    // Shallow copy: the map is the caller's own, its ColumnInfo values are not.
    return (Hashtable) m_colList.clone();
  }
}
