/*
 * Describes one row of the T_RES_LUN_WWN table in the same pattern as the other table classes. A
 * static map from column constant to ColumnInfo is built at class load, fields hold one row, and
 * static lookups read the shared schema. This table has no update-timestamp column. It carries the
 * one BIGINT column among these tables, held as a long.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResLunWwnTable extends DBTable {
    /**
     * The table name.
     */
    protected static final String TABLE_NM = "T_RES_LUN_WWN";
    /**
     * The column descriptions.
     */
    private static Hashtable m_colList;
    /**
     * Columns in table.
     */
    protected int m_ComputerId;
    protected int m_LunId;
    /**
     * The long matches the BIGINT type in the schema. SWWN is a separate VARCHAR column, and no
     * code here keeps the two in step.
     */
    protected long m_Wwn;
    protected String m_Swwn;
    protected String m_Host;

    /**
     * Column names.
     */
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String LUN_ID = "LUN_ID";
    public static final String WWN = "WWN";
    public static final String SWWN = "SWWN";
    public static final String HOST = "HOST";

    /**
     * Create the table information.
     */
    static {
        // create the table schema
        m_colList = new Hashtable();

        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LUN_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LUN_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WWN);
        // BIGINT must stay paired with the long field. A narrower JDBC type here would not match
        // getWwn.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WWN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWWN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SWWN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST, colInfo);

    }
    public int getComputerId() {
        return this.m_ComputerId;
    }
    public int getLunId() {
        return this.m_LunId;
    }
    public long getWwn() {
        return this.m_Wwn;
    }
    public String getSwwn() {
        return this.m_Swwn;
    }
    public String getHost() {
        return this.m_Host;
    }
    public void setComputerId(int ComputerId) {
        this.m_ComputerId = ComputerId;
    }
    public void setLunId(int LunId) {
        this.m_LunId = LunId;
    }
    public void setWwn(long Wwn) {
        this.m_Wwn = Wwn;
    }
    public void setSwwn(String Swwn) {
        this.m_Swwn = Swwn;
    }
    public void setHost(String Host) {
        this.m_Host = Host;
    }


    /**
     * Construct a <code>String</code> representation of this instance.
     * <p>
     * @return  String - containing the string representation.
     */
    public String toString() {
        // Each column yields "NAME:\t\tvalue\n". For a LUN_ID of 3 the second line is
        // "LUN_ID:\t\t3".
        StringBuffer output = new StringBuffer();

        output.append(COMPUTER_ID);
        output.append(":\t\t");
        output.append(getComputerId());

        output.append("\n");
        output.append(LUN_ID);
        output.append(":\t\t");
        output.append(getLunId());

        output.append("\n");
        output.append(WWN);
        output.append(":\t\t");
        // append(long) prints signed decimal, so a WWN with its top bit set prints as a negative
        // number.
        output.append(getWwn());

        output.append("\n");
        output.append(SWWN);
        output.append(":\t\t");
        output.append(getSwwn());

        output.append("\n");
        output.append(HOST);
        output.append(":\t\t");
        output.append(getHost());

        // HOST is the last line, since this table has no timestamp column to follow it.
        output.append("\n");
        return output.toString();
    }

    /**
     * Clears values of all object members.
     * <p>
     */
    public void clear() {
        this.m_ComputerId = Integer.MIN_VALUE ;
        this.m_LunId = Integer.MIN_VALUE ;
        // Long.MIN_VALUE (-9223372036854775808) is the marker for the long field. The two String
        // fields take DBConstants.INVALID_STRING_VALUE.
        this.m_Wwn = Long.MIN_VALUE ;
        this.m_Swwn = DBConstants.INVALID_STRING_VALUE ;
        this.m_Host = DBConstants.INVALID_STRING_VALUE ;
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
        // Returns null for a name not among the five constants above.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get the schema for the table.
     *
     * @return  A cloned Hashtable that contains the column information.
     */
    public static Hashtable getColumns()
    {
        // The returned map can be changed without affecting this class's keys, but its ColumnInfo
        // objects are the shared originals.
        return (Hashtable)m_colList.clone();
    }
}
