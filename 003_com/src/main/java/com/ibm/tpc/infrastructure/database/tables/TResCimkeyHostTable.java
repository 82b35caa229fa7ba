/*
 * Holds one row of the T_RES_CIMKEY_HOST table: two int ids, a string name and three shorts, each
 * with a getter and a setter. clear() resets every field to an unset marker: Integer.MIN_VALUE for
 * ints, -32768 for shorts and DBConstants.INVALID_STRING_VALUE for the name. When the class is
 * first initialised, a static block registers each of the six columns with its JDBC type in a
 * shared map. getColumnInfo and getColumns read from that map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * BaseClass-FacilityClass: TResCimkeyHostTable
 * Table: T_RES_CIMKEY_HOST
 */

public abstract class TResCimkeyHostTable extends DBTable 
{ 
    /**
     * Written into each ColumnInfo so every column entry names this table.
     */
    protected static final String TABLE_NM = "T_RES_CIMKEY_HOST";
    /**
     * Static and private, so all instances of this class share one six-entry map, distinct from
     * the maps of the other table classes.
     */
    private static Hashtable m_colList = new Hashtable();
    
     /* Values */
    protected int m_HostId;
    protected int m_CimNamespaceId;
    protected String m_Name;
    protected short m_NameFormat;
    /**
     * The three short fields line up with the three columns registered as SMALLINT below.
     */
    protected short m_CreationClassNameId;
    protected short m_Active;
    
     /* Column-Names (static)*/
    public static final String HOST_ID = "HOST_ID";
    public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public static final String ACTIVE = "ACTIVE";

    /* Functions */
    /* Get-Functions */
     public int getHostId() { return m_HostId; }
    public int getCimNamespaceId() { return m_CimNamespaceId; }
    public String getName() { return m_Name; }
    public short getNameFormat() { return m_NameFormat; }
    public short getCreationClassNameId() { return m_CreationClassNameId; }
    public short getActive() { return m_Active; }
     
    /* Set-Functions */
     public void setHostId( int HostId ) { m_HostId = HostId; }
    public void setCimNamespaceId( int CimNamespaceId ) { m_CimNamespaceId = CimNamespaceId; }
    /**
     * Stores the name as given, null included; toString then prints null for it.
     */
    public void setName( String Name ) { m_Name = Name; }
    public void setNameFormat( short NameFormat ) { m_NameFormat = NameFormat; }
    public void setCreationClassNameId( short CreationClassNameId ) { m_CreationClassNameId = CreationClassNameId; }
    public void setActive( short Active ) { m_Active = Active; }
     

    /* To String */
    @Override
    public String toString()
    {
        // Six lines in declaration order, each a name, two tabs, a value and a newline; after
        // clear(), the ACTIVE line reads ACTIVE:, two tabs, -32768.
        StringBuffer output = new StringBuffer();
        output.append( "HOST_ID:\t\t" );
        output.append( getHostId() );
        output.append( "\n" );
        output.append( "CIM_NAMESPACE_ID:\t\t" );
        output.append( getCimNamespaceId() );
        output.append( "\n" );
        output.append( "NAME:\t\t" );
        // A null name appends the text null rather than throwing.
        output.append( getName() );
        output.append( "\n" );
        output.append( "NAME_FORMAT:\t\t" );
        output.append( getNameFormat() );
        output.append( "\n" );
        output.append( "CREATION_CLASS_NAME_ID:\t\t" );
        output.append( getCreationClassNameId() );
        output.append( "\n" );
        output.append( "ACTIVE:\t\t" );
        output.append( getActive() );
        output.append( "\n" );
         return output.toString();
    }
    // End toString
    
    /* Clear */
    public void clear()
    {
         // Integer.MIN_VALUE separates an unset id from 0, the value an int field holds before
         // clear() or a setter runs.
         m_HostId = Integer.MIN_VALUE;
        m_CimNamespaceId = Integer.MIN_VALUE;
        // The string marker is shared through DBConstants with the other table classes.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE, the short-typed unset marker used for NAME_FORMAT,
        // CREATION_CLASS_NAME_ID and ACTIVE.
        m_NameFormat = -32768;
        m_CreationClassNameId = -32768;
        m_Active = -32768;
     }

    /* Static Functions */
    public static String getTablename()
    {
         return TABLE_NM;
       }
    
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Returns null for an unknown column name; a null name makes Hashtable throw
        // NullPointerException.
        return ( ColumnInfo )m_colList.get( colName );
       }
    
    public static Hashtable getColumns()
    {
        // Shallow copy: callers can change its entries freely, but the ColumnInfo objects inside
        // are shared with the static map.
        return ( Hashtable )m_colList.clone();
       }
    
    /* Static initialisation block */
    static
    {
         // Creates one new ColumnInfo per column and keys it by the same constant given to
         // setName, so lookups by constant always find the matching entry.
         ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( HOST_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( HOST_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIM_NAMESPACE_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIM_NAMESPACE_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( NAME );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( NAME, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( NAME_FORMAT );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( NAME_FORMAT, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CREATION_CLASS_NAME_ID );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( CREATION_CLASS_NAME_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( ACTIVE );
        // ACTIVE is registered as SMALLINT, matching its short field and the -32768 marker.
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( ACTIVE, colInfo );
        }
}
// End table
