/*
 * Represents one row of T_RES_TSM_LOGVOLUMES: a row id, a server id, three name-id/status pairs
 * for copies 1 to 3, a detectable flag and an update time. Ten ColumnInfo entries are registered
 * in a static map when the class loads and are read through the static lookups. Each instance
 * carries its own row values through plain getters and setters. clear() puts every field back to a
 * sentinel, and toString() lists the fields in column order. TSM_SERVER_ID has the same name and
 * INTEGER type as the column in T_RES_TSM_LOG.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Table: T_RES_TSM_LOGVOLUMES
 */
public abstract class TResTsmLogvolumesTable extends DBTable {
    // Constant variables for Table name
    protected static final String TABLE_NM = "T_RES_TSM_LOGVOLUMES";

    // Member variables
    private static Hashtable m_colList = new Hashtable();

    /**
     * Until clear() is called, the int fields start at 0 and the String and Timestamp fields start
     * at null, which differs from the sentinels clear() writes.
     */
    protected int m_TsmLogvolumesId;
    protected int m_TsmServerId;
    protected int m_Copy1NameId;
    /**
     * Each copy's status is free text of type VARCHAR, paired with an int name id; the three pairs
     * are kept as separate fields, not in an array.
     */
    protected String m_Copy1Status;
    protected int m_Copy2NameId;
    protected String m_Copy2Status;
    protected int m_Copy3NameId;
    protected String m_Copy3Status;
    protected short m_Detectable;
    protected java.sql.Timestamp m_UpdateTimestamp;

    // Constants for column names
    public static final String TSM_LOGVOLUMES_ID = "TSM_LOGVOLUMES_ID";
    public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
    public static final String COPY1_NAME_ID = "COPY1_NAME_ID";
    public static final String COPY1_STATUS = "COPY1_STATUS";
    public static final String COPY2_NAME_ID = "COPY2_NAME_ID";
    public static final String COPY2_STATUS = "COPY2_STATUS";
    public static final String COPY3_NAME_ID = "COPY3_NAME_ID";
    public static final String COPY3_STATUS = "COPY3_STATUS";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    // static initialization
    static {
        // Registers the ten columns in the same order as the fields, one fresh ColumnInfo each,
        // keyed by its column constant; a repeated key would replace the earlier entry, so each
        // name maps to one descriptor. This block reads m_colList, so the map's declaration has to
        // stay above it.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_LOGVOLUMES_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_LOGVOLUMES_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_SERVER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_SERVER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY1_NAME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COPY1_NAME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY1_STATUS);
        // The three status columns are the only VARCHAR entries, matching the String fields; the
        // rest are INTEGER apart from DETECTABLE (SMALLINT) and UPDATE_TIMESTAMP (TIMESTAMP).
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(COPY1_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY2_NAME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COPY2_NAME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY2_STATUS);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(COPY2_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY3_NAME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COPY3_NAME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY3_STATUS);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(COPY3_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }

    public int getTsmLogvolumesId() {return m_TsmLogvolumesId;}
    public int getTsmServerId() {return m_TsmServerId;}
    public int getCopy1NameId() {return m_Copy1NameId;}
    public String getCopy1Status() {return m_Copy1Status;}
    public int getCopy2NameId() {return m_Copy2NameId;}
    public String getCopy2Status() {return m_Copy2Status;}
    public int getCopy3NameId() {return m_Copy3NameId;}
    public String getCopy3Status() {return m_Copy3Status;}
    public short getDetectable() {return m_Detectable;}
    public java.sql.Timestamp getUpdateTimestamp() {return m_UpdateTimestamp;}

    public void setTsmLogvolumesId(int TsmLogvolumesId) {m_TsmLogvolumesId = TsmLogvolumesId;}
    public void setTsmServerId(int TsmServerId) {m_TsmServerId = TsmServerId;}
    public void setCopy1NameId(int Copy1NameId) {m_Copy1NameId = Copy1NameId;}
    public void setCopy1Status(String Copy1Status) {m_Copy1Status = Copy1Status;}
    public void setCopy2NameId(int Copy2NameId) {m_Copy2NameId = Copy2NameId;}
    public void setCopy2Status(String Copy2Status) {m_Copy2Status = Copy2Status;}
    public void setCopy3NameId(int Copy3NameId) {m_Copy3NameId = Copy3NameId;}
    public void setCopy3Status(String Copy3Status) {m_Copy3Status = Copy3Status;}
    public void setDetectable(short Detectable) {m_Detectable = Detectable;}
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {m_UpdateTimestamp = UpdateTimestamp;}

    /**
     * A string representation of the table fields.
     *
     * @return The table fields as text.
     */
    public String toString() {
        // Emits "NAME:\t\tvalue" plus a newline for each column. StringBuffer.append(Object)
        // writes null as the text "null", so an unset status prints, for example, as
        // "COPY1_STATUS:\t\tnull".
        StringBuffer output = new StringBuffer();
        output.append(TSM_LOGVOLUMES_ID + ":\t\t");
        output.append(getTsmLogvolumesId());
        output.append("\n");
        output.append(TSM_SERVER_ID + ":\t\t");
        output.append(getTsmServerId());
        output.append("\n");
        output.append(COPY1_NAME_ID + ":\t\t");
        output.append(getCopy1NameId());
        output.append("\n");
        output.append(COPY1_STATUS + ":\t\t");
        output.append(getCopy1Status());
        output.append("\n");
        output.append(COPY2_NAME_ID + ":\t\t");
        output.append(getCopy2NameId());
        output.append("\n");
        output.append(COPY2_STATUS + ":\t\t");
        output.append(getCopy2Status());
        output.append("\n");
        output.append(COPY3_NAME_ID + ":\t\t");
        output.append(getCopy3NameId());
        output.append("\n");
        output.append(COPY3_STATUS + ":\t\t");
        output.append(getCopy3Status());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    public void clear() {
        // Int columns get Integer.MIN_VALUE as the unset marker, including both ids and all three
        // name ids.
        m_TsmLogvolumesId = Integer.MIN_VALUE;
        m_TsmServerId = Integer.MIN_VALUE;
        m_Copy1NameId = Integer.MIN_VALUE;
        // String columns take the shared DBConstants sentinel instead of null; its value is
        // defined there, not here.
        m_Copy1Status = DBConstants.INVALID_STRING_VALUE;
        m_Copy2NameId = Integer.MIN_VALUE;
        m_Copy2Status = DBConstants.INVALID_STRING_VALUE;
        m_Copy3NameId = Integer.MIN_VALUE;
        m_Copy3Status = DBConstants.INVALID_STRING_VALUE;
        // -32768 equals Short.MIN_VALUE, the lowest value the short field can hold.
        m_Detectable = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns the catalogue's own ColumnInfo object, not a copy, or null for a name that is
        // not one of the ten constants; lookup is case-sensitive.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // The clone gives the caller a separate map with the same ten keys, while the ColumnInfo
        // objects inside are still shared with the catalogue.
        return (Hashtable)m_colList.clone();
    }
}
