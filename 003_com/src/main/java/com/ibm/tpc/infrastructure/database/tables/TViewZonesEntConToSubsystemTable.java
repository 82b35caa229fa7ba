package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for one row of T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM, with the same layout as the host
 * view but keyed by SUBSYSTEM_ID.
 */
public abstract class TViewZonesEntConToSubsystemTable extends DBTable
{

    /**
     * This is the name of the table to which this class relates.
     */
    protected static final String TABLE_NM = "T_VIEW_ZONES_ENT_CON_TO_SUBSYSTEM";
    
    /**
     * A list holding all columns of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * The value of the 'PREFIX_ID' column.
     */
    protected String m_PrefixId;
    
    /**
     * The value of the 'SUBSYSTEM_ID' column.
     */
    protected int m_SubsystemId;
    
    /**
     * The value of the 'ZONE_ID' column.
     */
    protected int m_ZoneId;
    
    // public interface to access the columns
    public static final String PREFIX_ID = "PREFIX_ID";
    /**
     * These constants are also the keys of m_colList, so lookups must use exactly these strings.
     */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String ZONE_ID = "ZONE_ID";
    
    static
    {
        // Filled once when the class loads. PREFIX_ID is VARCHAR and the two ids are INTEGER,
        // matching the fields.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);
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
     * Returns the value of 'SUBSYSTEM_ID' column.
     * 
     * @return int
     */
    public int getSubsystemId()
    {
        return m_SubsystemId;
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
     * Sets the value of 'SUBSYSTEM_ID' column.
     * 
     * @param subsystemId 
     * The value assigned to the 'SUBSYSTEM_ID' column.
     */
    public void setSubsystemId( int subsystemId )
    {
        this.m_SubsystemId = subsystemId;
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
     PREFIX_ID: { value } 
     SUBSYSTEM_ID: { value } 
     ZONE_ID: { value } 
     </code>
     */
    @Override
    public String toString()
    {
        // One line per column in declaration order. Cleared ints print as -2147483648, and a
        // string that was never set prints as null.
        StringBuffer sb = new StringBuffer();
        sb.append( PREFIX_ID ).append( ":" ).append( "\t\t" ).append( this.getPrefixId() ).append( "\n" );
        sb.append( SUBSYSTEM_ID ).append( ":" ).append( "\t\t" ).append( this.getSubsystemId() ).append( "\n" );
        sb.append( ZONE_ID ).append( ":" ).append( "\t\t" ).append( this.getZoneId() ).append( "\n" );
        return sb.toString();
    }
    
    /**
     * Clears the tabular data.
     */
    public void clear()
    {
        // These are the "no value" markers for this row; an int of 0 still counts as a real id.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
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
        // Returns null for a name outside the three column constants.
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
        // A shallow copy of the shared map; the ColumnInfo values inside are still shared.
        return (Hashtable)m_colList.clone();
    }
}
