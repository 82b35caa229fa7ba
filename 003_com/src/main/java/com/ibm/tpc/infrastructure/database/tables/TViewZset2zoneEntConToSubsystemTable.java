/*
 * Holds one row of the T_VIEW_ZSET2ZONE_ENT_CON_TO_SUBSYSTEM view: a VARCHAR prefix plus integer
 * subsystem, zone and zset ids. A static block, run once at class load, registers a ColumnInfo for
 * each of the four columns in a map shared by the whole class; getColumnInfo reads one entry,
 * returning null for unknown names, and getColumns returns a shallow copy whose ColumnInfo objects
 * are the shared ones. Instances only hold values: setters store them as given, clear writes
 * sentinels, and toString prints one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewZset2zoneEntConToSubsystemTable extends DBTable
{
    // The name of this table
    protected static final String  TABLE_NM    =  "T_VIEW_ZSET2ZONE_ENT_CON_TO_SUBSYSTEM";

    // The list of columns
    private static Hashtable       m_colList   =  new Hashtable();

    /**
     * The table definition, and support code.
     */

    public  static final String PREFIX_ID = "PREFIX_ID";
    /**
     * Stays null until set; toString then prints the text null for it.
     */
    protected String  m_PrefixId;
    public  static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    protected int  m_SubsystemId;
    public  static final String ZONE_ID = "ZONE_ID";
    protected int  m_ZoneId;
    public  static final String ZSET_ID = "ZSET_ID";
    protected int  m_ZsetId;

    static { // Set up this static table definition.

        // The one local is reused for all four columns, but each put stores a new ColumnInfo, so
        // the entries never alias one another.
        ColumnInfo colInfo;

        // Prefix Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);

        // Subsystem Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        // Marked Types.INTEGER, which matches the int field m_SubsystemId that holds this column's
        // value.
        m_colList.put(SUBSYSTEM_ID, colInfo);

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

    public int getSubsystemId()
    { return  m_SubsystemId;  }

    public int getZoneId()
    { return  m_ZoneId;  }

    public int getZsetId()
    { return  m_ZsetId;  }


    public void setPrefixId( String  PrefixId )
    { m_PrefixId = PrefixId;  }

    /**
     * Takes any int; passing Integer.MIN_VALUE gives the same state as clear.
     */
    public void setSubsystemId( int  SubsystemId )
    { m_SubsystemId = SubsystemId;  }

    public void setZoneId( int  ZoneId )
    { m_ZoneId = ZoneId;  }

    public void setZsetId( int  ZsetId )
    { m_ZsetId = ZsetId;  }



    public String toString()
    {
        // Four lines result, each name, two tabs, value, newline; with subsystem 12 the second
        // line is SUBSYSTEM_ID, two tabs, 12.
        StringBuffer  output = new StringBuffer();

        output.append(PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
        output.append("\n");


        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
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
        // Integer.MIN_VALUE stands for not set on each int column, so a subsystem id of 0 still
        // counts as a real value.
        m_SubsystemId = Integer.MIN_VALUE;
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
