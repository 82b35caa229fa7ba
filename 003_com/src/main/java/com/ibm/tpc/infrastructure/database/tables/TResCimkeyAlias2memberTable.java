/*
 * Holds one row of the T_RES_CIMKEY_ALIAS2MEMBER table as five typed fields, four ints and one
 * short, and keeps a static catalogue of the column types. Subclasses read and write the fields
 * through the getters and setters. clear() resets each field to the minimum value of its type as
 * an unset marker. The static block builds the shared column map once, at class initialisation,
 * and getColumnInfo and getColumns only read it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * BaseClass-FacilityClass: TResCimkeyAlias2memberTable
 * Table: T_RES_CIMKEY_ALIAS2MEMBER
 */

public abstract class TResCimkeyAlias2memberTable extends DBTable 
{ 
    /**
     * Stamped into each ColumnInfo, so every column entry records which table it belongs to.
     */
    protected static final String TABLE_NM = "T_RES_CIMKEY_ALIAS2MEMBER";
    /**
     * Each table class declares its own private static map, so this one holds only these five
     * columns and is shared by all instances of this class.
     */
    private static Hashtable m_colList = new Hashtable();
    
     /* Values */
    protected int m_CimkeyAlias2memberId;
    protected int m_CimNamespaceId;
    protected int m_CimkeyAliasId;
    protected int m_CimkeyZoneMemberId;
    /**
     * A short, matching its SMALLINT registration below; the cleared value -32768 is
     * Short.MIN_VALUE.
     */
    protected short m_CreationClassNameId;
    
     /* Column-Names (static)*/
    public static final String CIMKEY_ALIAS2MEMBER_ID = "CIMKEY_ALIAS2MEMBER_ID";
    public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
    public static final String CIMKEY_ALIAS_ID = "CIMKEY_ALIAS_ID";
    public static final String CIMKEY_ZONE_MEMBER_ID = "CIMKEY_ZONE_MEMBER_ID";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    /* Functions */
    /* Get-Functions */
     public int getCimkeyAlias2memberId() { return m_CimkeyAlias2memberId; }
    public int getCimNamespaceId() { return m_CimNamespaceId; }
    public int getCimkeyAliasId() { return m_CimkeyAliasId; }
    public int getCimkeyZoneMemberId() { return m_CimkeyZoneMemberId; }
    public short getCreationClassNameId() { return m_CreationClassNameId; }
     
    /* Set-Functions */
     public void setCimkeyAlias2memberId( int CimkeyAlias2memberId ) { m_CimkeyAlias2memberId = CimkeyAlias2memberId; }
    public void setCimNamespaceId( int CimNamespaceId ) { m_CimNamespaceId = CimNamespaceId; }
    public void setCimkeyAliasId( int CimkeyAliasId ) { m_CimkeyAliasId = CimkeyAliasId; }
    public void setCimkeyZoneMemberId( int CimkeyZoneMemberId ) { m_CimkeyZoneMemberId = CimkeyZoneMemberId; }
    /**
     * No validation is done here; storing Integer.MIN_VALUE or -32768 makes a field look the same
     * as a cleared one.
     */
    public void setCreationClassNameId( short CreationClassNameId ) { m_CreationClassNameId = CreationClassNameId; }
     

    /* To String */
    @Override
    public String toString()
    {
        // Prints five lines, each a name, two tabs and a value; after clear(), the last line reads
        // CREATION_CLASS_NAME_ID:, two tabs, -32768.
        StringBuffer output = new StringBuffer();
        output.append( "CIMKEY_ALIAS2MEMBER_ID:\t\t" );
        output.append( getCimkeyAlias2memberId() );
        output.append( "\n" );
        output.append( "CIM_NAMESPACE_ID:\t\t" );
        output.append( getCimNamespaceId() );
        output.append( "\n" );
        output.append( "CIMKEY_ALIAS_ID:\t\t" );
        output.append( getCimkeyAliasId() );
        output.append( "\n" );
        output.append( "CIMKEY_ZONE_MEMBER_ID:\t\t" );
        output.append( getCimkeyZoneMemberId() );
        output.append( "\n" );
        output.append( "CREATION_CLASS_NAME_ID:\t\t" );
        output.append( getCreationClassNameId() );
        output.append( "\n" );
         return output.toString();
    }
    // End toString
    
    /* Clear */
    public void clear()
    {
         // Integer.MIN_VALUE differs from 0, the value an int field holds before clear() or any
         // setter runs, so callers can tell an unset field from a real zero.
         m_CimkeyAlias2memberId = Integer.MIN_VALUE;
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_CimkeyAliasId = Integer.MIN_VALUE;
        m_CimkeyZoneMemberId = Integer.MIN_VALUE;
        m_CreationClassNameId = -32768;
     }

    /* Static Functions */
    public static String getTablename()
    {
         return TABLE_NM;
       }
    
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Returns null for any name outside the five constants; a null name makes Hashtable throw
        // NullPointerException.
        return ( ColumnInfo )m_colList.get( colName );
       }
    
    public static Hashtable getColumns()
    {
        // The clone is shallow: entries added to or removed from the copy leave the shared map
        // alone, but the ColumnInfo objects are shared.
        return ( Hashtable )m_colList.clone();
       }
    
    /* Static initialisation block */
    static
    {
         // Registers the five columns in declaration order, each with a fresh ColumnInfo keyed by
         // its own name constant, so the key and the ColumnInfo name always match.
         ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIMKEY_ALIAS2MEMBER_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIMKEY_ALIAS2MEMBER_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIM_NAMESPACE_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIM_NAMESPACE_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIMKEY_ALIAS_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIMKEY_ALIAS_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIMKEY_ZONE_MEMBER_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIMKEY_ZONE_MEMBER_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CREATION_CLASS_NAME_ID );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( CREATION_CLASS_NAME_ID, colInfo );
        }
}
// End table
