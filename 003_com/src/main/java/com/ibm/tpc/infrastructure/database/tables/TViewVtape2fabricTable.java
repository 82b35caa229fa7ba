package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for the T_VIEW_VTAPE2FABRIC view, pairing a tape library id with a fabric id
 * under a PREFIX_ID.
 */
public abstract class TViewVtape2fabricTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_VTAPE2FABRIC";
    /**
     * Shared by all instances; written only by the static block below.
     */
    private static Hashtable m_colList = new Hashtable();
    // Instance variables
    protected String m_PrefixId;
    protected int m_TapeLibraryId;
    protected int m_FabricId;
    // Columns
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String FABRIC_ID = "FABRIC_ID";
    static {
        // Init Column List (data types are java.sql.Types codes)
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VTAPE2FABRIC");
        colInfo.setName("PREFIX_ID");
        // 12 is java.sql.Types.VARCHAR; 4 below is java.sql.Types.INTEGER, matching the int id
        // fields.
        colInfo.setDataType(12);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VTAPE2FABRIC");
        colInfo.setName("TAPE_LIBRARY_ID");
        colInfo.setDataType(4);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VTAPE2FABRIC");
        colInfo.setName("FABRIC_ID");
        colInfo.setDataType(4);
        m_colList.put(FABRIC_ID, colInfo);
    }
    // Accessor Methods ---------------------------------------------------
    public String getPrefixId() { return m_PrefixId; }
    public int getTapeLibraryId() { return m_TapeLibraryId; }
    public int getFabricId() { return m_FabricId; }
    // Mutator Methods ---------------------------------------------------
    public void setPrefixId(String PrefixId) { m_PrefixId = PrefixId; }
    public void setTapeLibraryId(int TapeLibraryId) { m_TapeLibraryId = TapeLibraryId; }
    public void setFabricId(int FabricId) { m_FabricId = FabricId; }

    /** get human readable string representation of the data stored in this instance
     */
    @Override
    public String toString()
    {
        // Output lines follow the same "COLUMN:<tab><tab>value" layout as the other table classes.
        StringBuffer output = new StringBuffer();
        output.append( "PREFIX_ID:\t\t" );
        output.append( getPrefixId() );
        output.append( "\n" );
        output.append( "TAPE_LIBRARY_ID:\t\t" );
        output.append( getTapeLibraryId() );
        output.append( "\n" );
        output.append( "FABRIC_ID:\t\t" );
        output.append( getFabricId() );
        output.append( "\n" );
        return( output.toString() );
    }
    /** Clear all of the data. You have to re-set it to do anything useful
     * with it again.
     */
    public void clear()
    {
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE marks an unset id so it is not confused with a stored id of 0.
        m_TapeLibraryId = Integer.MIN_VALUE;
        m_FabricId = Integer.MIN_VALUE;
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
