/*
 * Holds one row of T_RES_ZONE2ALIAS_SNAPSHOT as five int fields and describes its five INTEGER
 * columns through a static Hashtable of ColumnInfo entries, built once when the class initializes.
 * Getters and setters move instance values in and out, toString prints one line per column, and
 * clear sets each field to Integer.MIN_VALUE. The static lookups share the one map and return
 * either a single entry or a shallow copy of it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZone2aliasSnapshotTable extends DBTable{

    /**
     * Protected, so code outside the package that is not a subclass must call getTablename to get
     * the name.
     */
    protected static final String TABLE_NM = "T_RES_ZONE2ALIAS_SNAPSHOT";
    /**
     * Holds exactly five entries, one for each column constant, all of type INTEGER; it is written
     * only in the static initializer.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Apart from the two snapshot ids, these fields carry the same columns as T_RES_ZONE2ALIAS.
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_Zone2aliasId;
    protected int m_ZoneId;
    protected int m_AliasId;


    // Column name constants

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    public static final String ZONE2ALIAS_ID = "ZONE2ALIAS_ID";

    public static final String ZONE_ID = "ZONE_ID";

    public static final String ALIAS_ID = "ALIAS_ID";



    /** Class initializer. Builds the ColumnInfo entry for each column
       of the table and stores it in the column list, keyed by column name.
     */

     static {

        // The one variable is reused, but each stored entry is a new ColumnInfo, so no two map
        // entries share an object.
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
        colInfo.setName(ZONE2ALIAS_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE2ALIAS_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALIAS_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ALIAS_ID, colInfo);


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

    public int getZone2aliasId()
    {
        return m_Zone2aliasId;
    }

    public int getZoneId()
    {
        return m_ZoneId;
    }

    public int getAliasId()
    {
        return m_AliasId;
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

    public void setZone2aliasId(int Zone2aliasId)
    {
        m_Zone2aliasId = Zone2aliasId;
    }

    public void setZoneId(int ZoneId)
    {
        m_ZoneId = ZoneId;
    }

    public void setAliasId(int AliasId)
    {
        m_AliasId = AliasId;
    }


    /**
     * Prints the columns in declaration order; for example, a snapshot id of 3 gives
     * SNAPSHOT_ID:\t\t3 followed by a newline.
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
        output.append(ZONE2ALIAS_ID);
        output.append(":\t\t");
        output.append(getZone2aliasId());
        output.append("\n");
        output.append(ZONE_ID);
        output.append(":\t\t");
        output.append(getZoneId());
        output.append("\n");
        output.append(ALIAS_ID);
        output.append(":\t\t");
        output.append(getAliasId());
        output.append("\n");


        return output.toString();
    }

    /**
     * After clear, every getter returns -2147483648 and toString prints that number, while a new
     * instance that has never been cleared holds 0.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_Zone2aliasId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
        m_AliasId = Integer.MIN_VALUE;

    }

    public static String getTablename() { return TABLE_NM; }

    /**
     * Matches only the exact column-name strings: an unknown name returns null, and a null name
     * throws NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName) {

         return (ColumnInfo)m_colList.get(colName);

    }

     /**
      * Returns a shallow copy, so removing entries from it leaves the class map intact, but the
      * ColumnInfo objects inside are the shared ones.
      */
     public static Hashtable getColumns() {

         return (Hashtable)m_colList.clone();

    }


}
