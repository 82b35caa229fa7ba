/*
 * Holds one row of T_RES_VOL2VG, which is four columns: its own id, SVID, VGID and an update
 * timestamp, with getters and setters. A static column-name-to-ColumnInfo map, built once at class
 * initialization, serves the metadata lookups. clear() sets sentinel values, and toString() prints
 * one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
  * Base class for table T_RES_VOL2VG
  */
public abstract class TResVol2vgTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_VOL2VG";
    /**
     * Shared by all instances and filled only in the static block; it is keyed by the column name
     * constants.
     */
    private static Hashtable m_colList = new Hashtable();

    // column name constants
    public static final String VOL2VG_ID = "VOL2VG_ID";
    public static final String SVID = "SVID";
    public static final String VGID = "VGID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static {
        // Each column gets a fresh ColumnInfo, so that the four map entries do not alias one
        // object.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL2VG_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VOL2VG_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SVID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SVID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VGID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VGID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP,colInfo);
    }

    /**
     * These fields hold Java defaults (0 or null) until a setter or clear() sets them.
     */
    protected int m_Vol2vgId;
    protected int m_Svid;
    protected int m_Vgid;
    protected Timestamp m_UpdateTimestamp;

    public int getVol2vgId() {
        return m_Vol2vgId;
    }

    public int getSvid() {
        return m_Svid;
    }

    public int getVgid() {
        return m_Vgid;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public void setVol2vgId(int Vol2vgId) {
        m_Vol2vgId = Vol2vgId;
    }

    public void setSvid(int Svid) {
        m_Svid = Svid;
    }

    public void setVgid(int Vgid) {
        m_Vgid = Vgid;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    @Override
    public String toString() {
        // For example, an SVID of 7 prints SVID, a colon, two tabs, 7 and a newline; a null
        // timestamp prints as null.
        StringBuffer output = new StringBuffer();
        output.append(VOL2VG_ID + ":\t\t");
        output.append(getVol2vgId());
        output.append("\n");
        output.append(SVID + ":\t\t");
        output.append(getSvid());
        output.append("\n");
        output.append(VGID + ":\t\t");
        output.append(getVgid());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    /**
     * Integer.MIN_VALUE marks each cleared id, so it is distinct from a real id of 0.
     */
    public void clear() {
        m_Vol2vgId = Integer.MIN_VALUE;
        m_Svid = Integer.MIN_VALUE;
        m_Vgid = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // This is a shallow clone: key changes stay local to the copy, while the ColumnInfo values
        // are shared with m_colList.
        return (Hashtable)m_colList.clone();
    }
}
