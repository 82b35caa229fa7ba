package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for the T_VIEW_VTAPE2PORT view, pairing a port id with a tape library id
 * under a PREFIX_ID.
 */
public abstract class TViewVtape2portTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_VTAPE2PORT";
    /**
     * Shared by all instances; written only by the static block below.
     */
    private static Hashtable m_colList = new Hashtable();
    // Instance variables
    protected int m_PortId;
    protected String m_PrefixId;
    protected int m_TapeLibraryId;
    // Columns
    public static final String PORT_ID = "PORT_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    static {
        // Init Column List (data types are java.sql.Types codes)
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VTAPE2PORT");
        colInfo.setName("PORT_ID");
        // 4 is java.sql.Types.INTEGER and 12 below is java.sql.Types.VARCHAR, matching the int and
        // String fields.
        colInfo.setDataType(4);
        m_colList.put(PORT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VTAPE2PORT");
        colInfo.setName("PREFIX_ID");
        colInfo.setDataType(12);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VTAPE2PORT");
        colInfo.setName("TAPE_LIBRARY_ID");
        colInfo.setDataType(4);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);
    }
    // Accessor Methods ---------------------------------------------------
    public int getPortId() { return m_PortId; }
    public String getPrefixId() { return m_PrefixId; }
    public int getTapeLibraryId() { return m_TapeLibraryId; }
    // Mutator Methods ---------------------------------------------------
    public void setPortId(int PortId) { m_PortId = PortId; }
    public void setPrefixId(String PrefixId) { m_PrefixId = PrefixId; }
    public void setTapeLibraryId(int TapeLibraryId) { m_TapeLibraryId = TapeLibraryId; }

    /** get human readable string representation of the data stored in this instance
     */
    @Override
    public String toString()
    {
        // Fields print in the same order as the column constants, PORT_ID first, unlike the
        // sibling tables that start with PREFIX_ID.
        StringBuffer output = new StringBuffer();
        output.append( "PORT_ID:\t\t" );
        output.append( getPortId() );
        output.append( "\n" );
        output.append( "PREFIX_ID:\t\t" );
        output.append( getPrefixId() );
        output.append( "\n" );
        output.append( "TAPE_LIBRARY_ID:\t\t" );
        output.append( getTapeLibraryId() );
        output.append( "\n" );
        return( output.toString() );
    }
    /** Clear all of the data. You have to re-set it to do anything useful
     * with it again.
     */
    public void clear()
    {
        // Integer.MIN_VALUE marks an unset id and INVALID_STRING_VALUE an unset string; readers
        // must check for these before trusting a field.
        m_PortId = Integer.MIN_VALUE;
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
    }
    /** get the database table name for this class.
     * @return the tablename.
     */
    public static String getTablename()
    {
        return(TABLE_NM);
    }
    /** Get the metadata information of a database column given its column name.
     * @param colName the name of the column.
     * @return the metadata of the column.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Null for an unknown or differently cased column name; a null colName throws
        // NullPointerException.
        return(ColumnInfo) m_colList.get( colName );
    }
    /** get the Hashtable containing the metadata of all columns.
     * @return the metadata of all columns.
     */
    public static Hashtable getColumns()
    {
        // Shallow copy: the map is new, the ColumnInfo entries are shared with every other caller.
        return(Hashtable) m_colList.clone();
    }
}
