package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Row holder for T_VIEW_ZONES_ENT_CON_TO_SWITCH; the static map describes the columns once for the
 * whole class, while each instance carries one row's values.
 */
public abstract class TViewZonesEntConToSwitchTable extends DBTable
{
    // The name of this table
    protected static final String  TABLE_NM    =  "T_VIEW_ZONES_ENT_CON_TO_SWITCH";

    // The list of columns
    private static Hashtable       m_colList   =  new Hashtable();

    /**
     * The table definition, and support code.
     */

    public  static final String PREFIX_ID = "PREFIX_ID";
    protected String  m_PrefixId;
    public  static final String SWITCH_ID = "SWITCH_ID";
    protected int  m_SwitchId;
    public  static final String ZONE_ID = "ZONE_ID";
    protected int  m_ZoneId;

    static { // Set up this static table definition.

        // Each column key must equal the name given to setName, because getColumnInfo looks
        // columns up by that string.
        ColumnInfo colInfo;

        // Prefix Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        // PREFIX_ID is the only text column, so it is the only field that is a String and can be
        // null.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);

        // Switch Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SWITCH_ID, colInfo);

        // Zone Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);

    }

    public String getPrefixId()
    { return  m_PrefixId;  }

    public int getSwitchId()
    { return  m_SwitchId;  }

    public int getZoneId()
    { return  m_ZoneId;  }


    public void setPrefixId( String  PrefixId )
    { m_PrefixId = PrefixId;  }

    public void setSwitchId( int  SwitchId )
    { m_SwitchId = SwitchId;  }

    public void setZoneId( int  ZoneId )
    { m_ZoneId = ZoneId;  }



    /**
     * Prints one "NAME:<tab><tab>value" line per column; a null prefix prints as "null", and a
     * cleared id prints as -2147483648.
     */
    public String toString()
    {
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

        return  output.toString();
    }


    /**
     * Integer.MIN_VALUE marks an int column as unset, since an int cannot hold null; a real id of
     * that value could not be told apart from a cleared one.
     */
    public void clear()
    {
        // The prefix is reset to the shared invalid marker from DBConstants, not to null.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_SwitchId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;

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
