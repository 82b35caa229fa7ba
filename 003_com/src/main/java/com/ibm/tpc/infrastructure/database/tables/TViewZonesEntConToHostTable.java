package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for one row of T_VIEW_ZONES_ENT_CON_TO_HOST. Unlike the ZONE2MEMBER classes, it
 * has no ENTITY_ID column.
 */
public abstract class TViewZonesEntConToHostTable extends DBTable
{

    /**
     * This is the name of the table to which this class relates.
     */
    protected static final String TABLE_NM = "T_VIEW_ZONES_ENT_CON_TO_HOST";
    
    /**
     * A list holding all columns of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * The value of the 'PREFIX_ID' column.
     */
    protected String m_PrefixId;
    
    /**
     * The value of the 'HOST_ID' column.
     */
    protected int m_HostId;
    
    /**
     * The value of the 'ZONE_ID' column.
     */
    protected int m_ZoneId;
    
    // public interface to access the columns
    public static final String PREFIX_ID = "PREFIX_ID";
    /**
     * These constants are also the keys of m_colList, so lookups must use exactly these strings.
     */
    public static final String HOST_ID = "HOST_ID";
    public static final String ZONE_ID = "ZONE_ID";
    
    static
    {
        // Filled once when the class loads. PREFIX_ID is VARCHAR and HOST_ID and ZONE_ID are
        // INTEGER, matching the field types.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);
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
     * Returns the value of 'HOST_ID' column.
     * 
     * @return int
     */
    public int getHostId()
    {
        return m_HostId;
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
     * Sets the value of 'HOST_ID' column.
     * 
     * @param hostId 
     * The value assigned to the 'HOST_ID' column.
     */
    public void setHostId( int hostId )
    {
        this.m_HostId = hostId;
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
     HOST_ID: { value } 
     ZONE_ID: { value } 
     </code>
     */
    @Override
    public String toString()
    {
        // Columns are printed in declaration order, one per line, as name, colon, two tabs and
        // value.
        StringBuffer sb = new StringBuffer();
        sb.append( PREFIX_ID ).append( ":" ).append( "\t\t" ).append( this.getPrefixId() ).append( "\n" );
        sb.append( HOST_ID ).append( ":" ).append( "\t\t" ).append( this.getHostId() ).append( "\n" );
        sb.append( ZONE_ID ).append( ":" ).append( "\t\t" ).append( this.getZoneId() ).append( "\n" );
        return sb.toString();
    }
    
    /**
     * Clears the tabular data.
     */
    public void clear()
    {
        // Integer.MIN_VALUE marks an unset int and INVALID_STRING_VALUE an unset string, so 0
        // still reads as a real id.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_HostId = Integer.MIN_VALUE;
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
        // Returns null for any name that is not PREFIX_ID, HOST_ID or ZONE_ID.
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
        // A shallow copy, so the shared map cannot be changed through the result, although its
        // ColumnInfo values are shared.
        return (Hashtable)m_colList.clone();
    }
}
