package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for one row of T_VIEW_ZONES_ENT_CON_TO_OTHER, with three columns. OTHER_ID comes
 * first in this class, unlike PREFIX_ID in its sibling classes.
 */
public abstract class TViewZonesEntConToOtherTable extends DBTable
{

    /**
     * This is the name of the table to which this class relates.
     */
    protected static final String TABLE_NM = "T_VIEW_ZONES_ENT_CON_TO_OTHER";
    
    /**
     * A list holding all columns of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * The value of the 'OTHER_ID' column.
     */
    protected int m_OtherId;
    
    /**
     * The value of the 'PREFIX_ID' column.
     */
    protected String m_PrefixId;
    
    /**
     * The value of the 'ZONE_ID' column.
     */
    protected int m_ZoneId;
    
    // public interface to access the columns
    public static final String OTHER_ID = "OTHER_ID";
    /**
     * These constants are also the keys of m_colList, so lookups must use exactly these strings.
     */
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String ZONE_ID = "ZONE_ID";
    
    static
    {
        // Filled once when the class loads. OTHER_ID and ZONE_ID are INTEGER and PREFIX_ID is
        // VARCHAR, matching the Java field types.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OTHER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);
    }
    
    /**
     * Returns the value of 'OTHER_ID' column.
     * 
     * @return int
     */
    public int getOtherId()
    {
        return m_OtherId;
    }
    
    /**
     * Returns the value of 'PREFIX_ID' column.
     * 
     * @return java.lang.String
     */
    public String getPrefixId()
    {
        return m_PrefixId;
    }
    
    /**
     * Returns the value of 'ZONE_ID' column.
     * 
     * @return int
     */
    public int getZoneId()
    {
        return m_ZoneId;
    }
    
    /**
     * Sets the value of 'OTHER_ID' column.
     * 
     * @param otherId 
     * The value assigned to the 'OTHER_ID' column.
     */
    public void setOtherId( int otherId )
    {
        this.m_OtherId = otherId;
    }
    
    /**
     * Sets the value of 'PREFIX_ID' column.
     * 
     * @param prefixId 
     * The value assigned to the 'PREFIX_ID' column.
     */
    public void setPrefixId( String prefixId )
    {
        this.m_PrefixId = prefixId;
    }
    
    /**
     * Sets the value of 'ZONE_ID' column.
     * 
     * @param zoneId 
     * The value assigned to the 'ZONE_ID' column.
     */
    public void setZoneId( int zoneId )
    {
        this.m_ZoneId = zoneId;
    }
    
    /**
     * Returns the tabular data in a string format.
     * @return java.lang.String
     * A string of name value pairs separated by colons and newline characters. 
     <code>
     OTHER_ID: { value } 
     PREFIX_ID: { value } 
     ZONE_ID: { value } 
     </code>
     */
    @Override
    public String toString()
    {
        // The line order follows the field order, so OTHER_ID prints first, one column per line
        // with two tabs before the value.
        StringBuffer sb = new StringBuffer();
        sb.append( OTHER_ID ).append( ":" ).append( "\t\t" ).append( this.getOtherId() ).append( "\n" );
        sb.append( PREFIX_ID ).append( ":" ).append( "\t\t" ).append( this.getPrefixId() ).append( "\n" );
        sb.append( ZONE_ID ).append( ":" ).append( "\t\t" ).append( this.getZoneId() ).append( "\n" );
        return sb.toString();
    }
    
    /**
     * Clears the tabular data.
     */
    public void clear()
    {
        // Integer.MIN_VALUE marks an unset int because an int cannot be null; INVALID_STRING_VALUE
        // does the same for the string.
        m_OtherId = Integer.MIN_VALUE;
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
    }
    
    /**
     * Returns the table name.
     * @return java.lang.String
     * The table name.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    /**
     * Returns the meta-data of a column.
     * 
     * @param   colName String, column name
     * @return  ColumnInfo, the meta-data of column "colName"
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for any name that is not one of the three constants.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
     * Returns meta-data of all columns.
     * 
     * @return Hashtable, contains meta-data of all the columns,
     *         with column name as the key, the meta-data (ColumnInfo object) of the column as the value.
     */
    public static Hashtable getColumns()
    {
        // A shallow copy: callers may change the map they get back, but the ColumnInfo objects
        // stay shared.
        return (Hashtable)m_colList.clone();
    }
}
