package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for one row of T_VIEW_ZONE2MEMBER_ENT_CON_TO_SWITCH. Each column has a field, a
 * name constant and a ColumnInfo entry, and all three must be kept in step when a column is added
 * or renamed.
 */
public abstract class TViewZone2memberEntConToSwitchTable extends DBTable
{

    /**
     * This is the name of the table to which this class relates.
     */
    protected static final String TABLE_NM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_SWITCH";
    
    /**
     * A list holding all columns of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * The value of the 'SWITCH_PREFIX_ID' column.
     */
    protected String m_SwitchPrefixId;
    
    /**
     * The value of the 'SWITCH_ID' column.
     */
    protected int m_SwitchId;
    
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
    public static final String SWITCH_PREFIX_ID = "SWITCH_PREFIX_ID";
    /**
     * The column name constants are also the keys of m_colList, so getColumnInfo only finds a
     * column when it is passed exactly one of these strings.
     */
    public static final String SWITCH_ID = "SWITCH_ID";
    public static final String ZONE_ID = "ZONE_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    
    static
    {
        // Runs once when the class loads and fills the shared column map. The two id columns that
        // are strings are typed VARCHAR and the other three are typed INTEGER, matching the Java
        // field types.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SWITCH_PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SWITCH_ID, colInfo);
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
     * Returns the value of 'SWITCH_PREFIX_ID' column.
     * 
     * @return java.lang.String
     */
    public String getSwitchPrefixId()
    {
        return m_SwitchPrefixId;
    }
    
    /**
     * Returns the value of 'SWITCH_ID' column.
     * 
     * @return int
     */
    public int getSwitchId()
    {
        return m_SwitchId;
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
     * Sets the value of 'SWITCH_PREFIX_ID' column.
     * 
     * @param switchPrefixId 
     * The value assigned to the 'SWITCH_PREFIX_ID' column.
     */
    public void setSwitchPrefixId( String switchPrefixId )
    {
        this.m_SwitchPrefixId = switchPrefixId;
    }
    
    /**
     * Sets the value of 'SWITCH_ID' column.
     * 
     * @param switchId 
     * The value assigned to the 'SWITCH_ID' column.
     */
    public void setSwitchId( int switchId )
    {
        this.m_SwitchId = switchId;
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
     SWITCH_PREFIX_ID: { value } 
     SWITCH_ID: { value } 
     ZONE_ID: { value } 
     PREFIX_ID: { value } 
     ENTITY_ID: { value } 
     </code>
     */
    @Override
    public String toString()
    {
        // The output is one line per column in declaration order, as "NAME:", two tabs, then the
        // value. A field that was never set shows as null for strings and 0 for ints, while a
        // cleared int shows as -2147483648.
        StringBuffer sb = new StringBuffer();
        sb.append( SWITCH_PREFIX_ID ).append( ":" ).append( "\t\t" ).append( this.getSwitchPrefixId() ).append( "\n" );
        sb.append( SWITCH_ID ).append( ":" ).append( "\t\t" ).append( this.getSwitchId() ).append( "\n" );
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
        // Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE act as the "no value" markers,
        // because int fields cannot hold null. Code reading these fields must compare against the
        // markers and not against 0 or null.
        m_SwitchPrefixId = DBConstants.INVALID_STRING_VALUE;
        m_SwitchId = Integer.MIN_VALUE;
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
        // Returns null for a name that is not one of the five column constants. The lookup is
        // case-sensitive.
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
        // Hands out a shallow copy, so callers can add or remove entries without changing the
        // shared map. The ColumnInfo objects inside are still shared, so changing one changes it
        // for every caller.
        return (Hashtable)m_colList.clone();
    }
}
