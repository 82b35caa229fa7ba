package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Column holder for one row of T_RES_MAC_ADDR. The column map is static and is built once when the
 * class loads.
 */
public abstract class TResMacAddrTable extends DBTable {
    /**
     * The table name.
     */
    protected static final String TABLE_NM = "T_RES_MAC_ADDR";
    /**
     * The column descriptions.
     */
    private static Hashtable m_colList;
    /**
     * Columns in table.
     */
    protected int m_MacAddrId;
    protected int m_HostId;
    protected String m_MacAddr;
    protected Timestamp m_UpdateTimestamp;

    /**
     * Column names.
     */
    public static final String MAC_ADDR_ID = "MAC_ADDR_ID";
    public static final String HOST_ID = "HOST_ID";
    public static final String MAC_ADDR = "MAC_ADDR";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Create the table information.
     */
    static {
        // create the table schema
        m_colList = new Hashtable();

        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAC_ADDR_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MAC_ADDR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAC_ADDR);
        // MAC_ADDR is CHAR rather than VARCHAR, but it is still held in a Java String.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(MAC_ADDR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }
    public int getMacAddrId() {
        return this.m_MacAddrId;
    }
    public int getHostId() {
        return this.m_HostId;
    }
    public String getMacAddr() {
        return this.m_MacAddr;
    }
    public Timestamp getUpdateTimestamp() {
        return this.m_UpdateTimestamp;
    }
    public void setMacAddrId(int MacAddrId) {
        this.m_MacAddrId = MacAddrId;
    }
    public void setHostId(int HostId) {
        this.m_HostId = HostId;
    }
    public void setMacAddr(String MacAddr) {
        this.m_MacAddr = MacAddr;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Construct a <code>String</code> representation of this instance.
     * <p>
     * @return  String - containing the string representation.
     */
    public String toString() {
        // Writes one "NAME:<tab><tab>value" line per column. A null address or timestamp prints as
        // "null".
        StringBuffer output = new StringBuffer();

        output.append(MAC_ADDR_ID);
        output.append(":\t\t");
        output.append(getMacAddrId());

        output.append("\n");
        output.append(HOST_ID);
        output.append(":\t\t");
        output.append(getHostId());

        output.append("\n");
        output.append(MAC_ADDR);
        output.append(":\t\t");
        output.append(getMacAddr());

        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());

        output.append("\n");
        return output.toString();
    }

    /**
     * Clears values of all object members.
     * <p>
     */
    public void clear() {
        // Integer.MIN_VALUE marks the id columns as cleared. The String and Timestamp columns take
        // the DBConstants markers.
        this.m_MacAddrId = Integer.MIN_VALUE ;
        this.m_HostId = Integer.MIN_VALUE ;
        this.m_MacAddr = DBConstants.INVALID_STRING_VALUE ;
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE ;
    }

    /**
     * Get the table name.
     *
     * @return Table name.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Get the column info for the requested column.
     *
     * @param  colName  Name of the column.
     * @return  The column meta data.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for an unknown column name. A null name throws NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get the schema for the table.
     *
     * @return  A cloned Hashtable that contains the column information.
     */
    public static Hashtable getColumns()
    {
        // This is a shallow copy, so the ColumnInfo values are shared with the static map.
        return (Hashtable)m_colList.clone();
    }
}
