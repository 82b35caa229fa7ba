package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Column-level description of T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT, which has only two
 * INTEGER columns.
 */
public abstract class TResBackendControllerAttributeSnapshotTable
    extends DBTable {

// Constants

  protected final static String TABLE_NM =
       "T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT";

  public static final String OPERATIONAL_STATUS      = "OPERATIONAL_STATUS";
  public static final String BACKEND_CONTROLLER_ID      = "BACKEND_CONTROLLER_ID";

  private static Hashtable m_colList;
  static {
    // Built once when the class loads; both entries are INTEGER, which matches the two int fields.
    m_colList = new Hashtable();
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OPERATIONAL_STATUS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(OPERATIONAL_STATUS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BACKEND_CONTROLLER_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(BACKEND_CONTROLLER_ID, colInfo);
  }

// Members

  protected int m_OperationalStatus;

  protected int m_BackendControllerId;

// Methods

	        public int getOperationalStatus() { return m_OperationalStatus; }
	        public int getBackendControllerId() { return m_BackendControllerId; }
	        public void setOperationalStatus(int OperationalStatus) { m_OperationalStatus = OperationalStatus; }
	        public void setBackendControllerId(int BackendControllerId) { m_BackendControllerId = BackendControllerId; }
    
// ToString

    /**
    * Lists every column with its value.
    *
    * @return one line per column, the column name and value delimited with ':'.
    *
    */
    public String toString() {
        // Same format as the other tables: the name, a colon and two tabs, then the value, one
        // column per line.
        StringBuffer output = new StringBuffer();

        output.append(OPERATIONAL_STATUS);
        output.append(":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append(BACKEND_CONTROLLER_ID);
        output.append(":\t\t");
        output.append(getBackendControllerId());
        output.append("\n");

        return output.toString();
    }

// Clear
    /**
     * Sets all database instance variables to an uninitialized value based on their database type.
     */
    public void clear() {
        // Integer.MIN_VALUE stands for unset, so a status actually stored as that value would look
        // like a cleared field.
        m_OperationalStatus = Integer.MIN_VALUE;
        m_BackendControllerId = Integer.MIN_VALUE;
    }

    /**
     * Returns the table name in the database.
     *
     * @return table name used in the database for all the attributes of this class
     */
    public static String getTablename() { return TABLE_NM; }

    /**
     * Returns metadata information on a per attribute basis:
     * columnName, tableName and java.sql.Types data type.
     * Returns null if the colName passed in doesn't exist.
     *
     * @param colName name of attribute
     * @return all information associated with <colName,tablename,DataType>
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // A missing name gives null; a null name throws NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy of the list of all available attributes for this table
     * @return columnlist of COLUMN information
     */
    public static Hashtable getColumns() {
        // Cloning keeps callers from changing the shared static map, but the ColumnInfo entries
        // are not copied.
        return (Hashtable) m_colList.clone();
    }

}
