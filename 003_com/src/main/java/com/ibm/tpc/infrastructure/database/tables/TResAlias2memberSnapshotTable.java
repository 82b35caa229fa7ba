/*
 * Holds one row of T_RES_ALIAS2MEMBER_SNAPSHOT, made of five int columns, as fields with getters
 * and setters, next to a static map from column name to ColumnInfo filled once when the class
 * loads. The fields and the map share no state; the map is read only through getColumnInfo and
 * getColumns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResAlias2memberSnapshotTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_ALIAS2MEMBER_SNAPSHOT";

    /*
     * attribute fields
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_Alias2memberId;
    protected int m_AliasId;
    protected int m_ZoneMemberId;

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    public static final String ALIAS2MEMBER_ID = "ALIAS2MEMBER_ID";

    public static final String ALIAS_ID = "ALIAS_ID";

    public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";



    public int getSnapshotId() {
        return m_SnapshotId;
    }

    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

    public int getAlias2memberId() {
        return m_Alias2memberId;
    }

    public int getAliasId() {
        return m_AliasId;
    }

    public int getZoneMemberId() {
        return m_ZoneMemberId;
    }




    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
    }

    public void setAlias2memberId(int Alias2memberId) {
        m_Alias2memberId = Alias2memberId;
    }

    public void setAliasId(int AliasId) {
        m_AliasId = AliasId;
    }

    public void setZoneMemberId(int ZoneMemberId) {
        m_ZoneMemberId = ZoneMemberId;
    }


    /**
     * One line per column, each with the name, two tabs, the value and a newline. For example,
     * after setAliasId(7) the fourth line reads ALIAS_ID, two tabs, 7.
     */
    public String toString() {

        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("ALIAS2MEMBER_ID:\t\t");
        output.append(getAlias2memberId());
        output.append("\n");
        output.append("ALIAS_ID:\t\t");
        output.append(getAliasId());
        output.append("\n");
        output.append("ZONE_MEMBER_ID:\t\t");
        output.append(getZoneMemberId());
        output.append("\n");

        return output.toString();
    }


    /**
     * Clear out all attribute fields, setting each one to its invalid
     * marker value.  This destroys the current state of this object.
     */
    public void clear() {
        // Integer.MIN_VALUE marks every field as invalid, distinct from a real 0. Until clear
        // runs, the fields hold 0.
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_Alias2memberId = Integer.MIN_VALUE;
        m_AliasId = Integer.MIN_VALUE;
        m_ZoneMemberId = Integer.MIN_VALUE;
    }


    public static String getTablename() {
        return TABLE_NM;
    }


    /**
     * Returns the entry stored under that name, for example the INTEGER entry for ALIAS_ID. An
     * unknown name gives null, and a null name throws NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The copy is shallow: the ColumnInfo values are still the objects shared through m_colList.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone(); // a copy, so callers cannot change the shared list
    }

    /**
     * Declared above the static block because static initialization runs in textual order and the
     * block puts entries into this map.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        ColumnInfo colInfo;


        // Every column here is registered as Types.INTEGER, each in its own ColumnInfo keyed by
        // its column name.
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
        colInfo.setName(ALIAS2MEMBER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALIAS2MEMBER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALIAS_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALIAS_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_MEMBER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_MEMBER_ID, colInfo);


    }
}
