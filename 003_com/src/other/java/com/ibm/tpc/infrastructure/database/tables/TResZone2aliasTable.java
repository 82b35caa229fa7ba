/*
 * Holds one row of T_RES_ZONE2ALIAS as three int fields and describes its three INTEGER columns in
 * a static Hashtable of ColumnInfo entries, built once when the class initializes. Instances move
 * values through getters and setters, print them with toString and reset them to Integer.MIN_VALUE
 * with clear, while the static lookups only read the shared map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZone2aliasTable extends DBTable{

    /**
     * Protected, so code outside the package that is not a subclass gets it through getTablename.
     */
    protected static final String TABLE_NM = "T_RES_ZONE2ALIAS";
    /**
     * Exactly three entries after class initialization, one for each column constant.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_Zone2aliasId;
    protected int m_ZoneId;
    protected int m_AliasId;


    // Column name constants

    public static final String ZONE2ALIAS_ID = "ZONE2ALIAS_ID";

    public static final String ZONE_ID = "ZONE_ID";

    public static final String ALIAS_ID = "ALIAS_ID";



    /** Class initializer. Builds the ColumnInfo entry for each column
       of the table and stores it in the column list, keyed by column name.
     */

     static {

        // A new ColumnInfo is created for each column, so the three entries never share an object.
        ColumnInfo colInfo;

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
     * For example, zone 4 gives the line ZONE_ID:\t\t4 followed by a newline, with the columns in
     * declaration order.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();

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
     * Afterwards, each getter returns -2147483648, whereas a never-cleared instance returns 0.
     */
    public void clear()
    {
        m_Zone2aliasId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
        m_AliasId = Integer.MIN_VALUE;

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
