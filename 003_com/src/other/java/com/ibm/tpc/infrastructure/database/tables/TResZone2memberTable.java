/*
 * Holds one row of T_RES_ZONE2MEMBER as three int fields and describes its three INTEGER columns
 * in a static Hashtable of ColumnInfo entries, built once when the class initializes. Getters and
 * setters move instance values, toString prints one line per column, and clear resets each field
 * to Integer.MIN_VALUE; the static lookups only read the shared map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZone2memberTable extends DBTable{

    /**
     * Protected, so code outside the package that is not a subclass gets it through getTablename.
     */
    protected static final String TABLE_NM = "T_RES_ZONE2MEMBER";
    /**
     * Holds exactly three entries after class initialization, one for each column constant.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_Zone2memberId;
    protected int m_ZoneMemberId;
    protected int m_ZoneId;


    // Column name constants

    public static final String ZONE2MEMBER_ID = "ZONE2MEMBER_ID";

    public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";

    public static final String ZONE_ID = "ZONE_ID";



    /** Class initializer. Builds the ColumnInfo entry for each column
       of the table and stores it in the column list, keyed by column name.
     */

     static {

        // Each column gets a new ColumnInfo, so the three map entries never share an object.
        ColumnInfo colInfo;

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
     * For example, a member id of 9 gives ZONE_MEMBER_ID:\t\t9 followed by a newline, as the
     * second of the three lines.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();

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
     * After clear, each getter returns -2147483648, while an instance never set or cleared returns
     * 0.
     */
    public void clear()
    {
        m_Zone2memberId = Integer.MIN_VALUE;
        m_ZoneMemberId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;

    }

    public static String getTablename() { return TABLE_NM; }

    /**
     * An unknown name returns null, and a null name throws NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName) {

         return (ColumnInfo)m_colList.get(colName);

    }

     /**
      * Shallow copy: the map itself is new, but its ColumnInfo values are the shared ones.
      */
     public static Hashtable getColumns() {

         return (Hashtable)m_colList.clone();

    }


}
