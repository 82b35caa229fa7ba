/*
 * Holds one row of T_RES_ZONE2MEMBER_SNAPSHOT as five int fields and describes its five INTEGER
 * columns through a static Hashtable of ColumnInfo entries, filled once when the class
 * initializes. Instances are read and written through getters and setters, formatted one column
 * per line by toString, and reset by clear, which puts Integer.MIN_VALUE in every field. The
 * static lookups read the one shared map and never change it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZone2memberSnapshotTable extends DBTable{

    /**
     * Protected, so code outside the package that is not a subclass reaches the name only through
     * getTablename.
     */
    protected static final String TABLE_NM = "T_RES_ZONE2MEMBER_SNAPSHOT";
    /**
     * Written only in the static initializer and then holding exactly five entries, one for each
     * column constant, all typed INTEGER.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Besides the two snapshot ids, these fields carry the same three columns as
     * T_RES_ZONE2MEMBER.
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_Zone2memberId;
    protected int m_ZoneMemberId;
    protected int m_ZoneId;


    // Column name constants

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    public static final String ZONE2MEMBER_ID = "ZONE2MEMBER_ID";

    public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";

    public static final String ZONE_ID = "ZONE_ID";



    /** Class initializer. Builds the ColumnInfo entry for each column
       of the table and stores it in the column list, keyed by column name.
     */

     static {

        // Reused for each column, with a new ColumnInfo created each time, so each stored entry is
        // its own object.
        ColumnInfo colInfo;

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
        colInfo.setName(ZONE2MEMBER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE2MEMBER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_MEMBER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_MEMBER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);


    }

    // getters

    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    public int getZone2memberId()
    {
        return m_Zone2memberId;
    }

    public int getZoneMemberId()
    {
        return m_ZoneMemberId;
    }

    public int getZoneId()
    {
        return m_ZoneId;
    }


    // setters

    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setZone2memberId(int Zone2memberId)
    {
        m_Zone2memberId = Zone2memberId;
    }

    public void setZoneMemberId(int ZoneMemberId)
    {
        m_ZoneMemberId = ZoneMemberId;
    }

    public void setZoneId(int ZoneId)
    {
        m_ZoneId = ZoneId;
    }


    /**
     * One line per column in declaration order; for example, a zone id of 12 gives ZONE_ID:\t\t12
     * followed by a newline as the last line.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append(SNAPSHOT_ID);
        output.append(":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID);
        output.append(":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append(ZONE2MEMBER_ID);
        output.append(":\t\t");
        output.append(getZone2memberId());
        output.append("\n");
        output.append(ZONE_MEMBER_ID);
        output.append(":\t\t");
        output.append(getZoneMemberId());
        output.append("\n");
        output.append(ZONE_ID);
        output.append(":\t\t");
        output.append(getZoneId());
        output.append("\n");


        return output.toString();
    }

    /**
     * Once cleared, each getter returns -2147483648, whereas a new instance that has not been set
     * or cleared returns 0.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_Zone2memberId = Integer.MIN_VALUE;
        m_ZoneMemberId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;

    }

    public static String getTablename() { return TABLE_NM; }

    /**
     * Exact, case-sensitive lookup: an unknown name returns null, and a null name throws
     * NullPointerException because Hashtable rejects null keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {

         return (ColumnInfo)m_colList.get(colName);

    }

     /**
      * Shallow copy: changes to the returned map's entries stay local, but the ColumnInfo values
      * are the shared objects.
      */
     public static Hashtable getColumns() {

         return (Hashtable)m_colList.clone();

    }


}
