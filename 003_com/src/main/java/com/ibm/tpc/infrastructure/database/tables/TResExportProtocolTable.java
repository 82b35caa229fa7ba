/*
 * Models one row of T_RES_EXPORT_PROTOCOL as an abstract record with six typed fields. It also
 * exposes class-level column metadata, built once at load time in a shared map keyed by column
 * name. Callers fill or read a row through setters and getters, reset it with clear(), and dump it
 * with toString(). The static lookups work without an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Only concrete subclasses can be instantiated; they inherit the protected row fields below.
 */
abstract public class TResExportProtocolTable extends DBTable {

    //----------------- Table Name Definition -----------------
    protected static final String   TABLE_NM = "T_RES_EXPORT_PROTOCOL";

    //------------------ Hashtable for columns ---------------
    private static Hashtable m_colList = new Hashtable();

    //------------------ Columns fields -----------------
    protected int       m_ExportProtocolId;
    /**
     * One field per column; ids are int (INTEGER), flag-like columns are short (SMALLINT), and the
     * update time is a Timestamp.
     */
    protected int       m_ExportId;
    protected short     m_ProtocolType;
    protected int       m_SubsystemId;
    protected short     m_Detectable;
    protected Timestamp m_UpdateTimestamp;

    //------------------ Columns constants -----------------
    static public final String EXPORT_PROTOCOL_ID = "EXPORT_PROTOCOL_ID";
    /**
     * These names are the keys used in m_colList and the names stored in each ColumnInfo.
     */
    static public final String EXPORT_ID = "EXPORT_ID";
    static public final String PROTOCOL_TYPE = "PROTOCOL_TYPE";
    static public final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    static public final String DETECTABLE = "DETECTABLE";
    static public final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    //------------------ Columns initialization -----------------
    static
    {
    		// Executes once per class load and registers six columns, each with its own ColumnInfo
    		// carrying the table name, column name and JDBC type.
    		ColumnInfo colInfo = null;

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
            // Registered as SMALLINT because m_ProtocolType is a short.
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
        // Builds "LABEL:\t\tvalue\n" for each column in declaration order. After clear(), the
        // EXPORT_ID line reads "EXPORT_ID:\t\t-2147483648".
        StringBuffer output = new StringBuffer();

        //display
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
        // MIN_VALUE sentinels mark every numeric column as unset: -2147483648 for int and -32768
        // for short.
        m_ExportProtocolId = Integer.MIN_VALUE;
        m_ExportId = Integer.MIN_VALUE;
        m_ProtocolType = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        // Uses the DBConstants timestamp sentinel instead of null.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    /**
     * Same constant for every caller; no instance needed.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns null for any name not registered above; a null argument makes Hashtable.get throw
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * A shallow copy: callers may change its entries freely, but the ColumnInfo objects inside are
     * shared with the class map.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }

}
