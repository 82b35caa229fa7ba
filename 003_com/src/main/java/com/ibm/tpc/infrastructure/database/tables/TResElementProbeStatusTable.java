/*
 * Holds one T_RES_ELEMENT_PROBE_STATUS row in five typed fields and records each column's JDBC
 * type in a class-wide Hashtable, built once by the static block. Column-name constants key that
 * map and label toString output. Instance fields keep Java defaults until setters or clear()
 * assign them, and clear() puts a per-type sentinel in each.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Column data for T_RES_ELEMENT_PROBE_STATUS
 */
public abstract class TResElementProbeStatusTable extends DBTable
{
    // SQL TABLE NAME
    protected final static String TABLE_NM = "T_RES_ELEMENT_PROBE_STATUS";
    // COLUMN list
    private static Hashtable m_colList = new Hashtable();

    // COLUMN values
    protected int m_ElementId;
    /**
     * ELEMENT_TYPE and FOUND are short fields, matching their SMALLINT registration. ELEMENT_ID is
     * int for INTEGER.
     */
    protected short m_ElementType;
    protected String m_ScannerId;
    protected Timestamp m_UpdateTimestamp;
    protected short m_Found;

    // COLUMN Names
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String ELEMENT_TYPE = "ELEMENT_TYPE";
    public static final String SCANNER_ID = "SCANNER_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String FOUND = "FOUND";

    // Static code for initializing
    // m_colList
    static
    {
        // One ColumnInfo per column. The map stores references, so the reassignments below keep
        // each entry distinct.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_TYPE);
        // SMALLINT here matches the short field m_ElementType.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ELEMENT_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCANNER_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SCANNER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // TIMESTAMP matches the java.sql.Timestamp field m_UpdateTimestamp.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FOUND);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(FOUND, colInfo);

    }

    // Public Methods

    // GETTER
    public int getElementId()
    {
        return m_ElementId;
    }

    public short getElementType()
    {
        return m_ElementType;
    }

    public String getScannerId()
    {
        return m_ScannerId;
    }

    public Timestamp getUpdateTimestamp()
    {
        // Hands back the stored Timestamp object itself, so changes made to it alter this row.
        return m_UpdateTimestamp;
    }

    public short getFound()
    {
        return m_Found;
    }

    // SETTER
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }

    public void setElementType(short ElementType)
    {
        m_ElementType = ElementType;
    }

    public void setScannerId(String ScannerId)
    {
        m_ScannerId = ScannerId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Stores the caller's reference without copying or null checking.
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setFound(short Found)
    {
        m_Found = Found;
    }

    // toString
    @Override
    public String toString()
    {
        // Emits "COLUMN:\t\tvalue\n" lines in declaration order. For example, element 3 with FOUND
        // 1 produces "ELEMENT_ID:\t\t3\n" and "FOUND:\t\t1\n".
        StringBuffer output = new StringBuffer();
        output.append(ELEMENT_ID).append(":\t\t").append(getElementId())
                .append("\n");
        output.append(ELEMENT_TYPE).append(":\t\t").append(getElementType())
                .append("\n");
        output.append(SCANNER_ID).append(":\t\t").append(getScannerId())
                .append("\n");
        output.append(UPDATE_TIMESTAMP).append(":\t\t")
                .append(getUpdateTimestamp()).append("\n");
        output.append(FOUND).append(":\t\t").append(getFound()).append("\n");
        return output.toString();
    }

    // Clear
    public void clear()
    {
        // ELEMENT_ID becomes Integer.MIN_VALUE, the two short columns become Short.MIN_VALUE, and
        // the String and Timestamp columns take the DBConstants invalid markers.
        m_ElementId = Integer.MIN_VALUE;
        m_ElementType = Short.MIN_VALUE;
        m_ScannerId = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Found = Short.MIN_VALUE;
    }

    /**
     * The table name
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * The column info by name
     * 
     * @param colName column name
     * @return the column info
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Gives null for a name outside the five constants, and throws NullPointerException for a
        // null name.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * The column info list
     * 
     * @return the hashtable of column list
     */
    public static Hashtable getColumns()
    {
        // The returned Hashtable is a shallow copy, so its ColumnInfo values are the same objects
        // held by the class.
        return (Hashtable) m_colList.clone();
    }

}
