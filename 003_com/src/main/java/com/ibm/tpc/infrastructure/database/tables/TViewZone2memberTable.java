package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for one row of T_VIEW_ZONE2MEMBER, with four columns. Only PREFIX_ID is a string;
 * the other three are ints.
 */
public abstract class TViewZone2memberTable extends DBTable
{

    /**
     * This is the name of the table to which this class relates.
     */
    protected static final String TABLE_NM = "T_VIEW_ZONE2MEMBER";
    
    /**
     * A list holding all columns of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * The value of the 'FABRIC_ID' column.
     */
    protected int m_FabricId;
    
    /**
     * The value of the 'ZONE_ID' column.
     */
    protected int m_ZoneId;
    
    /**
     * The value of the 'PREFIX_ID' column.
     */
    protected String m_PrefixId;
    
    /**
     * The value of the 'ENTITY_ID' column.
     */
    protected int m_EntityId;
    
    // public interface to access the columns
    public static final String FABRIC_ID = "FABRIC_ID";
    /**
     * These constants double as the keys of m_colList, so a lookup must use exactly these strings.
     */
    public static final String ZONE_ID = "ZONE_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    
    static
    {
        // Filled once when the class loads. The SQL types set here must match the Java field
        // types: INTEGER for the int fields and VARCHAR for PREFIX_ID.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FABRIC_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENTITY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ENTITY_ID, colInfo);
    }
    
    /**
     * Returns the value of 'FABRIC_ID' column.
     * 
     * @return int
     */
    public int getFabricId()
    {
        return m_FabricId;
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
     * Returns the value of 'PREFIX_ID' column.
     * 
     * @return java.lang.String
     */
    public String getPrefixId()
    {
        return m_PrefixId;
    }
    
    /**
     * Returns the value of 'ENTITY_ID' column.
     * 
     * @return int
     */
    public int getEntityId()
    {
        return m_EntityId;
    }
    
    /**
     * Sets the value of 'FABRIC_ID' column.
     * 
     * @param fabricId 
     * The value assigned to the 'FABRIC_ID' column.
     */
    public void setFabricId( int fabricId )
    {
        this.m_FabricId = fabricId;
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
     * Sets the value of 'ENTITY_ID' column.
     * 
     * @param entityId 
     * The value assigned to the 'ENTITY_ID' column.
     */
    public void setEntityId( int entityId )
    {
        this.m_EntityId = entityId;
    }
    
    /**
     * Returns the tabular data in a string format.
     * @return java.lang.String
     * A string of name value pairs separated by colons and newline characters. 
     <code>
     FABRIC_ID: { value } 
     ZONE_ID: { value } 
     PREFIX_ID: { value } 
     ENTITY_ID: { value } 
     </code>
     */
    @Override
    public String toString()
    {
        // One line per column, in declaration order, with the value after two tabs. Cleared ints
        // print as -2147483648.
        StringBuffer sb = new StringBuffer();
        sb.append( FABRIC_ID ).append( ":" ).append( "\t\t" ).append( this.getFabricId() ).append( "\n" );
        sb.append( ZONE_ID ).append( ":" ).append( "\t\t" ).append( this.getZoneId() ).append( "\n" );
        sb.append( PREFIX_ID ).append( ":" ).append( "\t\t" ).append( this.getPrefixId() ).append( "\n" );
        sb.append( ENTITY_ID ).append( ":" ).append( "\t\t" ).append( this.getEntityId() ).append( "\n" );
        return sb.toString();
    }
    
    /**
     * Clears the tabular data.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is the "unset" marker for the int columns, because they cannot be
        // null. A real value of 0 therefore still counts as set.
        m_FabricId = Integer.MIN_VALUE;
        m_ZoneId = Integer.MIN_VALUE;
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_EntityId = Integer.MIN_VALUE;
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
        // Returns null for any name that is not one of the four constants.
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
        // A shallow copy: the map itself is separate, but the ColumnInfo entries are the same
        // shared objects.
        return (Hashtable)m_colList.clone();
    }
}
