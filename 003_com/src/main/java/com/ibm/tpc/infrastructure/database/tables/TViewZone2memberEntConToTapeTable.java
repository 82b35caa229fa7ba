package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for one row of T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE. Each column has a field, a name
 * constant and a ColumnInfo entry, and all three must be kept in step when a column changes.
 */
public abstract class TViewZone2memberEntConToTapeTable extends DBTable
{

    /**
     * This is the name of the table to which this class relates.
     */
    protected static final String TABLE_NM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_TAPE";
    
    /**
     * A list holding all columns of the table.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * The value of the 'TAPE_PREFIX_ID' column.
     */
    protected String m_TapePrefixId;
    
    /**
     * The value of the 'TAPE_LIBRARY_ID' column.
     */
    protected int m_TapeLibraryId;
    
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
    public static final String TAPE_PREFIX_ID = "TAPE_PREFIX_ID";
    /**
     * These constants are also the keys of m_colList, so getColumnInfo only finds a column when it
     * is passed exactly one of these strings.
     */
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String ZONE_ID = "ZONE_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    
    static
    {
        // Runs once when the class loads. TAPE_PREFIX_ID and PREFIX_ID are typed VARCHAR and the
        // other columns INTEGER, matching the Java field types; a mismatch here would describe the
        // column wrongly to code that reads this metadata.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAPE_PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TAPE_PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAPE_LIBRARY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);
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
     * Returns the value of 'TAPE_PREFIX_ID' column.
     * 
     * @return java.lang.String
     */
    public String getTapePrefixId()
    {
        return m_TapePrefixId;
    }
    
    /**
     * Returns the value of 'TAPE_LIBRARY_ID' column.
     * 
     * @return int
     */
    public int getTapeLibraryId()
    {
        return m_TapeLibraryId;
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
     * Sets the value of 'TAPE_PREFIX_ID' column.
     * 
     * @param tapePrefixId 
     * The value assigned to the 'TAPE_PREFIX_ID' column.
     */
    public void setTapePrefixId( String tapePrefixId )
    {
        this.m_TapePrefixId = tapePrefixId;
    }
    
    /**
     * Sets the value of 'TAPE_LIBRARY_ID' column.
     * 
     * @param tapeLibraryId 
     * The value assigned to the 'TAPE_LIBRARY_ID' column.
     */
    public void setTapeLibraryId( int tapeLibraryId )
    {
        this.m_TapeLibraryId = tapeLibraryId;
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
     TAPE_PREFIX_ID: { value } 
     TAPE_LIBRARY_ID: { value } 
     ZONE_ID: { value } 
     PREFIX_ID: { value } 
     ENTITY_ID: { value } 
     </code>
     */
    @Override
    public String toString()
    {
        // The output is one "NAME:", two tabs and the value per column, in declaration order. A
        // string that was never set prints as null, and a cleared int prints as -2147483648.
        StringBuffer sb = new StringBuffer();
        sb.append( TAPE_PREFIX_ID ).append( ":" ).append( "\t\t" ).append( this.getTapePrefixId() ).append( "\n" );
        sb.append( TAPE_LIBRARY_ID ).append( ":" ).append( "\t\t" ).append( this.getTapeLibraryId() ).append( "\n" );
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
        // The int fields use Integer.MIN_VALUE as the "no value" marker, since they cannot hold
        // null, and the string fields use DBConstants.INVALID_STRING_VALUE. Readers must test for
        // these markers and not for 0.
        m_TapePrefixId = DBConstants.INVALID_STRING_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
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
        // Returns null for a name that is not one of this table's column constants. Keys are
        // matched case-sensitively.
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
        // Returns a shallow copy, so changes to the returned map leave the shared one unchanged.
        // The ColumnInfo values themselves are shared with every other caller.
        return (Hashtable)m_colList.clone();
    }
}
