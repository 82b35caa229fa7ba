package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for the T_VIEW_VUNKNOWN2PORT view, which links an UNKNOWN_ID to a PORT_ID
 * under a PREFIX_ID. It follows the same pattern as the other table classes, with one class-wide
 * column map.
 */
public abstract class TViewVunknown2portTable extends DBTable
{
    protected final static String TABLE_NM = "T_VIEW_VUNKNOWN2PORT";

    /**
     * Filled once during class initialisation and shared by all instances. Because Hashtable
     * rejects null keys, a lookup with a null name throws.
     */
    private static Hashtable m_colList = new Hashtable();

    protected String m_PrefixId;
    protected int m_UnknownId;
    protected int m_PortId;

    static {
        ColumnInfo colInfo;

        // Each entry gets its own ColumnInfo, keyed by the same constant as its name. Both ids are
        // INTEGER, so they are read into int fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVunknown2portTable.PREFIX_ID );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVunknown2portTable.PREFIX_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVunknown2portTable.UNKNOWN_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVunknown2portTable.UNKNOWN_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVunknown2portTable.PORT_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVunknown2portTable.PORT_ID, colInfo );

    }

    /**
     * Provides read access to the PrefixId field.
     */
    public String getPrefixId()
    {
        return m_PrefixId;
    }

    /**
     * Provides read access to the UnknownId field.
     */
    public int getUnknownId()
    {
        return m_UnknownId;
    }

    /**
     * Provides read access to the PortId field.
     */
    public int getPortId()
    {
        return m_PortId;
    }

    /**
     * Provides write access to the PrefixId field.
     */
    public void setPrefixId( String PrefixId )
    {
        m_PrefixId = PrefixId;
    }

    /**
     * Provides write access to the UnknownId field.
     */
    public void setUnknownId( int UnknownId )
    {
        m_UnknownId = UnknownId;
    }

    /**
     * Provides write access to the PortId field.
     */
    public void setPortId( int PortId )
    {
        m_PortId = PortId;
    }

    /** Method toString.
     * @return A string that contains the values of the table.
     */
    public String toString()
    {
        // Produces one NAME:<two tabs>value line per column. A null prefix prints as "null", and a
        // cleared id prints as -2147483648.
        StringBuffer output = new StringBuffer();

        // Now output the values of the row in a form of
        // NAME: value
        output.append( TViewVunknown2portTable.PREFIX_ID );
        output.append( ":\t\t" );
        output.append( getPrefixId() );
        output.append( "\n" );

        output.append( TViewVunknown2portTable.UNKNOWN_ID );
        output.append( ":\t\t" );
        output.append( getUnknownId() );
        output.append( "\n" );

        output.append( TViewVunknown2portTable.PORT_ID );
        output.append( ":\t\t" );
        output.append( getPortId() );
        output.append( "\n" );

        return output.toString();
    }

    /** The clear method initializes the reference's fields.
     **/
    public void clear()
    {
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_UnknownId = Integer.MIN_VALUE;
        m_PortId = Integer.MIN_VALUE;
    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns null for an unknown column name. Matching is exact and case-sensitive.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        return ( ColumnInfo )m_colList.get( colName );
    }

    /**
     * Shallow copy: the map itself can be changed safely, but the shared ColumnInfo objects inside
     * it are the same instances as in the class-wide map.
     */
    public static Hashtable getColumns()
    {
        return ( Hashtable )m_colList.clone();
    }

    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String UNKNOWN_ID = "UNKNOWN_ID";
    public static final String PORT_ID = "PORT_ID";

}
