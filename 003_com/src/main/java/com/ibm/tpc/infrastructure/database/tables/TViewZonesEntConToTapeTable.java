package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Row holder for T_VIEW_ZONES_ENT_CON_TO_TAPE; it has the same layout as the switch view, with
 * TAPE_LIBRARY_ID as the device column.
 */
public abstract class TViewZonesEntConToTapeTable extends DBTable
{
    // The name of this table
    protected static final String  TABLE_NM    =  "T_VIEW_ZONES_ENT_CON_TO_TAPE";

    // The list of columns
    private static Hashtable       m_colList   =  new Hashtable();

    /**
     * The table definition, and support code.
     */

    public  static final String PREFIX_ID = "PREFIX_ID";
    protected String  m_PrefixId;
    public  static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    protected int  m_TapeLibraryId;
    public  static final String ZONE_ID = "ZONE_ID";
    protected int  m_ZoneId;

    static { // Set up this static table definition.

        // Map keys must equal the column names, because lookups by column name go through this
        // map.
        ColumnInfo colInfo;

        // Prefix Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        // PREFIX_ID is mapped as VARCHAR and the other columns as INTEGER; the Java field types
        // must stay in step with these.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);

        // Tape Library Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAPE_LIBRARY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);

        // Zone Id.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);

    }

    public String getPrefixId()
    { return  m_PrefixId;  }

    public int getTapeLibraryId()
    { return  m_TapeLibraryId;  }

    public int getZoneId()
    { return  m_ZoneId;  }


    public void setPrefixId( String  PrefixId )
    { m_PrefixId = PrefixId;  }

    public void setTapeLibraryId( int  TapeLibraryId )
    { m_TapeLibraryId = TapeLibraryId;  }

    public void setZoneId( int  ZoneId )
    { m_ZoneId = ZoneId;  }



    /**
     * Output lines follow the order of the getters; an unset id shows as -2147483648 rather than
     * as blank.
     */
    public String toString()
    {
        StringBuffer  output = new StringBuffer();

        output.append(PREFIX_ID + ":\t\t");
        output.append(getPrefixId());
        output.append("\n");


        output.append(TAPE_LIBRARY_ID + ":\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");


        output.append(ZONE_ID + ":\t\t");
        output.append(getZoneId());
        output.append("\n");

        return  output.toString();
    }


    /**
     * Integer.MIN_VALUE stands for "no value" in every int column, so callers must not read it as
     * a real library or zone id.
     */
    public void clear()
    {
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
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
