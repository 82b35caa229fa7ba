/*
 * Holds one row of the T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH view as a prefix string and three int
 * ids for switch, zone and zset. A class-wide map from column name to ColumnInfo, filled once by
 * the static block, supplies table name, column name and JDBC type to getColumnInfo, which returns
 * null for unknown names, and to getColumns, which returns a shallow copy. Field values move
 * through the setters and getters; clear puts every field at its not-set sentinel and toString
 * writes them out in declared order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewZset2zoneEntConToSwitchTable extends DBTable
{
    // The name of this table
    protected static final String  TABLE_NM    =  "T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH";

    // The list of columns
    private static Hashtable       m_colList   =  new Hashtable();

    /**
     * The table definition, and support code.
     */

    public  static final String PREFIX_ID = "PREFIX_ID";
    /**
     * Java leaves this null and the ints at 0 until a setter or clear runs.
     */
    protected String  m_PrefixId;
    public  static final String SWITCH_ID = "SWITCH_ID";
    protected int  m_SwitchId;
    public  static final String ZONE_ID = "ZONE_ID";
    protected int  m_ZoneId;
    public  static final String ZSET_ID = "ZSET_ID";
    protected int  m_ZsetId;

    static { // Set up this static table definition.

        // m_colList's initialiser sits above this block, and must stay there, since static code
        // runs top to bottom and a null map would fail on the first put.
        ColumnInfo colInfo;

        // Prefix Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);

        // Switch Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_ID);
        colInfo.setDataType(Types.INTEGER);
        // Keyed by SWITCH_ID, so getColumnInfo(SWITCH_ID) returns this entry and any other string
        // returns null.
        m_colList.put(SWITCH_ID, colInfo);

        // Zone Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);

        // Zset Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZSET_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZSET_ID, colInfo);

    }

    public String getPrefixId()
    { return  m_PrefixId;  }

    public int getSwitchId()
    { return  m_SwitchId;  }

    public int getZoneId()
    { return  m_ZoneId;  }

    public int getZsetId()
    { return  m_ZsetId;  }


    public void setPrefixId( String  PrefixId )
    { m_PrefixId = PrefixId;  }

    public void setSwitchId( int  SwitchId )
    { m_SwitchId = SwitchId;  }

    public void setZoneId( int  ZoneId )
    { m_ZoneId = ZoneId;  }

    public void setZsetId( int  ZsetId )
    { m_ZsetId = ZsetId;  }



    public String toString()
    {
        // Each column is written as name, two tabs, value and newline; a switch id of 3 gives
        // SWITCH_ID, two tabs, 3, and after clear it gives -2147483648.
        StringBuffer  output = new StringBuffer();

        output.append(PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
        output.append("\n");


        output.append(SWITCH_ID + ":\t\t");
        output.append(getSwitchId());
        output.append("\n");


        output.append(ZONE_ID + ":\t\t");
        output.append(getZoneId());
        output.append("\n");


        output.append(ZSET_ID + ":\t\t");
        output.append(getZsetId());
        output.append("\n");

        return  output.toString();
    }


    public void clear()
    {
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE marks each int column as not set, so a real id of 0 stays distinct
        // from a cleared one.
        m_SwitchId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
        m_ZsetId = Integer.MIN_VALUE;

    }


    /**
     * Return name of this table
     */

    public static String getTablename()
    { return  TABLE_NM;  }


    /**
     * Return info about column,
     * null will be returned, if colName is invalid.
     */

    public static ColumnInfo getColumnInfo(String colName)
    { return  (ColumnInfo)m_colList.get(colName); }


    /**
     * Get list of column information for this table
     * Return a cloned Hashtable of ColumnInfo objects
     */

    public static Hashtable getColumns()
    { return  (Hashtable)m_colList.clone();  }

}
