/*
 * Holds one row of the T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER view, whose only VARCHAR column is
 * PREFIX_ID and whose other three columns are INTEGER. The static block builds a class-wide map
 * from column name to ColumnInfo once at class load, and every instance reads it through
 * getColumnInfo, which returns null for a name not in the map, or through getColumns, which hands
 * out a shallow copy. Setters store values unchecked, clear sets each field to its not-set
 * sentinel, and toString prints the fields starting with OTHER_ID.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewZset2zoneEntConToOtherTable extends DBTable
{
    // The name of this table
    protected static final String  TABLE_NM    =  "T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER";

    // The list of columns
    private static Hashtable       m_colList   =  new Hashtable();

    /**
     * The table definition, and support code.
     */

    public  static final String OTHER_ID = "OTHER_ID";
    /**
     * Java gives this 0 until setOtherId or clear runs, so a fresh object reports 0 rather than
     * the Integer.MIN_VALUE that clear uses.
     */
    protected int  m_OtherId;
    public  static final String PREFIX_ID = "PREFIX_ID";
    protected String  m_PrefixId;
    public  static final String ZONE_ID = "ZONE_ID";
    protected int  m_ZoneId;
    public  static final String ZSET_ID = "ZSET_ID";
    protected int  m_ZsetId;

    static { // Set up this static table definition.

        // This block relies on m_colList having been created first; the map's initialiser sits
        // above it, and static code runs top to bottom.
        ColumnInfo colInfo;

        // Other Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_ID);
        colInfo.setDataType(Types.INTEGER);
        // OTHER_ID is put first here, but Hashtable keeps no insertion order, so getColumns
        // callers cannot rely on this order.
        m_colList.put(OTHER_ID, colInfo);

        // Prefix Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);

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

    public int getOtherId()
    { return  m_OtherId;  }

    public String getPrefixId()
    { return  m_PrefixId;  }

    public int getZoneId()
    { return  m_ZoneId;  }

    public int getZsetId()
    { return  m_ZsetId;  }


    /**
     * No range check is made: storing Integer.MIN_VALUE here makes the field look exactly like a
     * cleared one.
     */
    public void setOtherId( int  OtherId )
    { m_OtherId = OtherId;  }

    public void setPrefixId( String  PrefixId )
    { m_PrefixId = PrefixId;  }

    public void setZoneId( int  ZoneId )
    { m_ZoneId = ZoneId;  }

    public void setZsetId( int  ZsetId )
    { m_ZsetId = ZsetId;  }



    public String toString()
    {
        StringBuffer  output = new StringBuffer();

        // Output follows the field order, OTHER_ID first, each line being name, two tabs and
        // value; after clear the first line shows -2147483648.
        output.append(OTHER_ID + ":\t\t");
        output.append(getOtherId());
        output.append("\n");


        output.append(PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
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
        m_OtherId = Integer.MIN_VALUE;
        // The prefix gets DBConstants.INVALID_STRING_VALUE instead of null, so a cleared prefix
        // and one never set can still be told apart.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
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
