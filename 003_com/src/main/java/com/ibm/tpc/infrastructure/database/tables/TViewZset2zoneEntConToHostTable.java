/*
 * Holds one row of the T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST view as four fields, and keeps a
 * class-wide map from each column name to a ColumnInfo giving table name, column name and JDBC
 * type. The static block fills that map once at class load; getColumnInfo returns one entry, or
 * null for an unknown name, and getColumns returns a shallow copy, so callers can change the copy
 * but share its ColumnInfo objects. Getters and setters move single values, clear resets all four
 * fields to sentinels, and toString lists them in declared order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewZset2zoneEntConToHostTable extends DBTable
{
    // The name of this table
    protected static final String  TABLE_NM    =  "T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST";

    // The list of columns
    private static Hashtable       m_colList   =  new Hashtable();

    /**
     * The table definition, and support code.
     */

    public  static final String PREFIX_ID = "PREFIX_ID";
    /**
     * Until a setter or clear runs this is null and the int fields are 0, not the sentinel values
     * that clear writes.
     */
    protected String  m_PrefixId;
    public  static final String HOST_ID = "HOST_ID";
    protected int  m_HostId;
    public  static final String ZONE_ID = "ZONE_ID";
    protected int  m_ZoneId;
    public  static final String ZSET_ID = "ZSET_ID";
    protected int  m_ZsetId;

    static { // Set up this static table definition.

        // m_colList must stay declared above this block, because static initialisers run in text
        // order and a map still null here would make the first put throw.
        ColumnInfo colInfo;

        // Prefix Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        // The key is the column-name constant, so getColumnInfo(PREFIX_ID) returns this entry; a
        // second put under the same key would replace it.
        m_colList.put(PREFIX_ID, colInfo);

        // Host Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);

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

    public int getHostId()
    { return  m_HostId;  }

    public int getZoneId()
    { return  m_ZoneId;  }

    public int getZsetId()
    { return  m_ZsetId;  }


    public void setPrefixId( String  PrefixId )
    { m_PrefixId = PrefixId;  }

    public void setHostId( int  HostId )
    { m_HostId = HostId;  }

    public void setZoneId( int  ZoneId )
    { m_ZoneId = ZoneId;  }

    public void setZsetId( int  ZsetId )
    { m_ZsetId = ZsetId;  }



    public String toString()
    {
        StringBuffer  output = new StringBuffer();

        // Each column is written as its name, two tabs, the value and a newline, so a host id of 7
        // gives HOST_ID, two tabs and 7; a null prefix prints as null.
        output.append(PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
        output.append("\n");


        output.append(HOST_ID + ":\t\t");
        output.append(getHostId());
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
        // Integer.MIN_VALUE marks an int column as not set, which keeps it apart from a real id of
        // 0; a cleared host id prints as -2147483648.
        m_HostId = Integer.MIN_VALUE;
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
