/*
 * Describes one row of the T_RES_EXPORT_PROTOCOL_SNAPSHOT table as an abstract record. A
 * class-wide map, built once when the class loads, ties each column-name constant to a ColumnInfo
 * that holds the table name, the column name and a java.sql.Types code. Each instance carries one
 * row's values in protected fields, read and written through plain getters and setters. The static
 * helpers return the table name, one column's metadata, or a copy of the whole map without needing
 * an instance. clear() puts sentinels in every field, and toString() prints the fields one per
 * line through the getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only a subclass can be created; the row fields are protected so that subclass can
 * fill them directly.
 */
abstract public class TResExportProtocolSnapshotTable extends DBTable {

    //----------------- Table Name Definition -----------------
    protected static final String   TABLE_NM = "T_RES_EXPORT_PROTOCOL_SNAPSHOT";

    //------------------ Hashtable for columns ---------------
    private static Hashtable m_colList = new Hashtable();

    //------------------ Columns fields -----------------
    protected int       m_SnapshotId;
    /**
     * Each field holds one column of the current row, and its Java type follows the JDBC type
     * registered for that column: int for INTEGER, short for SMALLINT, and Timestamp for
     * TIMESTAMP.
     */
    protected int   m_SnapshotToId;
    protected int       m_ExportProtocolId;
    protected int       m_ExportId;
    protected short     m_ProtocolType;
    protected int       m_SubsystemId;
    protected short     m_Detectable;
    protected Timestamp m_UpdateTimestamp;

    //------------------ Columns constants -----------------
    static public final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * Each constant serves both as the ColumnInfo name and as the key in m_colList, so
     * getColumnInfo(SNAPSHOT_TO_ID) finds the entry registered for that column.
     */
    static public final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    static public final String EXPORT_PROTOCOL_ID = "EXPORT_PROTOCOL_ID";
    static public final String EXPORT_ID = "EXPORT_ID";
    static public final String PROTOCOL_TYPE = "PROTOCOL_TYPE";
    static public final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    static public final String DETECTABLE = "DETECTABLE";
    static public final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    //------------------ Columns initialization -----------------
    static
    {
    		// Runs once at class load and creates a fresh ColumnInfo for each entry, so no two
    		// columns share a metadata object. The map ends with eight entries, one per row field.
    		ColumnInfo colInfo = null;

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SNAPSHOT_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SNAPSHOT_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setDataType(Types.INTEGER);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SNAPSHOT_TO_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SNAPSHOT_TO_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(EXPORT_PROTOCOL_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(EXPORT_PROTOCOL_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(EXPORT_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(EXPORT_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(PROTOCOL_TYPE);
            // SMALLINT matches the short field; DETECTABLE below is registered the same way.
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(PROTOCOL_TYPE, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(SUBSYSTEM_ID);
            colInfo.setDataType(Types.INTEGER);
            m_colList.put(SUBSYSTEM_ID, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(DETECTABLE);
            colInfo.setDataType(Types.SMALLINT);
            m_colList.put(DETECTABLE, colInfo);

            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName(UPDATE_TIMESTAMP);
            colInfo.setDataType(Types.TIMESTAMP);
            m_colList.put(UPDATE_TIMESTAMP, colInfo);

            
    }

    //------------------ Column get methods --------------------
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    public int getExportProtocolId()
    {
        return m_ExportProtocolId;
    }

    public int getExportId()
    {
        return m_ExportId;
    }

    public short getProtocolType()
    {
        return m_ProtocolType;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    //------------------ Column set methods -----------------
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setExportProtocolId(int ExportProtocolId)
    {
        m_ExportProtocolId = ExportProtocolId;
    }

    public void setExportId(int ExportId)
    {
        m_ExportId = ExportId;
    }

    public void setProtocolType(short ProtocolType)
    {
        m_ProtocolType = ProtocolType;
    }

    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }


    //------------------ return the object as a string -----------------
    public String toString()
    {
        // Each line is the column label, two tabs, the value and a newline. For example, a cleared
        // row starts with "SNAPSHOT_ID:\t\t-2147483648". A null timestamp appends the text null,
        // and values come through the getters, so subclass overrides show here.
        StringBuffer output = new StringBuffer();

        //display
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("EXPORT_PROTOCOL_ID:\t\t");
        output.append(getExportProtocolId());
        output.append("\n");
        output.append("EXPORT_ID:\t\t");
        output.append(getExportId());
        output.append("\n");
        output.append("PROTOCOL_TYPE:\t\t");
        output.append(getProtocolType());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");


        return output.toString();
    }

    //------------------ clear the object contents -----------------
    public void clear()
    {
        // The int columns become -2147483648 and the short columns -32768, so an unset value reads
        // back distinct from a stored zero.
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_ExportProtocolId = Integer.MIN_VALUE;
        m_ExportId = Integer.MIN_VALUE;
        m_ProtocolType = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        // The timestamp gets the shared DBConstants sentinel rather than null, so
        // getUpdateTimestamp after clear() returns that object.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    /**
     * Static, so it returns the same name with or without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * The lookup is exact and case-sensitive, so "snapshot_id" returns null, as does any
     * unregistered name. A null name throws NullPointerException from Hashtable.get.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow clone. Adding or removing entries in the copy leaves the class map intact,
     * but the ColumnInfo values are the same objects, so editing one through the copy changes it
     * for every caller.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }

}
