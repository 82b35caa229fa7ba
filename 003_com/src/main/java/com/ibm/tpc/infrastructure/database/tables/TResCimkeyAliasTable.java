/*
 * Holds one row of the T_RES_CIMKEY_ALIAS table: three int ids, a string instance id and a short,
 * each with a getter and a setter. clear() puts every field back to an unset marker,
 * Integer.MIN_VALUE for ints, -32768 for the short and DBConstants.INVALID_STRING_VALUE for the
 * string. A static block fills a class-wide map from column name to ColumnInfo when the class is
 * first initialised. getColumnInfo and getColumns then serve lookups from that map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * BaseClass-FacilityClass: TResCimkeyAliasTable
 * Table: T_RES_CIMKEY_ALIAS
 */

public abstract class TResCimkeyAliasTable extends DBTable 
{ 
    /**
     * Copied into each ColumnInfo so that every column entry names this table.
     */
    protected static final String TABLE_NM = "T_RES_CIMKEY_ALIAS";
    /**
     * Private to this class, so an entry such as CIM_NAMESPACE_ID here is separate from the entry
     * of the same name in the other table classes.
     */
    private static Hashtable m_colList = new Hashtable();
    
     /* Values */
    protected int m_CimkeyAliasId;
    protected int m_CimNamespaceId;
    protected int m_AliasId;
    /**
     * The only non-numeric field; it may be null, and it is registered as VARCHAR below.
     */
    protected String m_InstanceId;
    protected short m_CreationClassNameId;
    
     /* Column-Names (static)*/
    public static final String CIMKEY_ALIAS_ID = "CIMKEY_ALIAS_ID";
    public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
    public static final String ALIAS_ID = "ALIAS_ID";
    public static final String INSTANCE_ID = "INSTANCE_ID";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    /* Functions */
    /* Get-Functions */
     public int getCimkeyAliasId() { return m_CimkeyAliasId; }
    public int getCimNamespaceId() { return m_CimNamespaceId; }
    public int getAliasId() { return m_AliasId; }
    public String getInstanceId() { return m_InstanceId; }
    public short getCreationClassNameId() { return m_CreationClassNameId; }
     
    /* Set-Functions */
     public void setCimkeyAliasId( int CimkeyAliasId ) { m_CimkeyAliasId = CimkeyAliasId; }
    public void setCimNamespaceId( int CimNamespaceId ) { m_CimNamespaceId = CimNamespaceId; }
    public void setAliasId( int AliasId ) { m_AliasId = AliasId; }
    /**
     * Stores the reference as given; a null passes through and toString prints it as null.
     */
    public void setInstanceId( String InstanceId ) { m_InstanceId = InstanceId; }
    public void setCreationClassNameId( short CreationClassNameId ) { m_CreationClassNameId = CreationClassNameId; }
     

    /* To String */
    @Override
    public String toString()
    {
        // Emits the five columns in declaration order as name, two tabs, value and a newline.
        // After clear(), for example, the first line reads CIMKEY_ALIAS_ID:, two tabs,
        // -2147483648.
        StringBuffer output = new StringBuffer();
        output.append( "CIMKEY_ALIAS_ID:\t\t" );
        output.append( getCimkeyAliasId() );
        output.append( "\n" );
        output.append( "CIM_NAMESPACE_ID:\t\t" );
        output.append( getCimNamespaceId() );
        output.append( "\n" );
        output.append( "ALIAS_ID:\t\t" );
        output.append( getAliasId() );
        output.append( "\n" );
        output.append( "INSTANCE_ID:\t\t" );
        output.append( getInstanceId() );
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
         // Each marker is the minimum of its type, so an unset id differs from 0, the default an
         // int field holds before clear() runs.
         m_CimkeyAliasId = Integer.MIN_VALUE;
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_AliasId = Integer.MIN_VALUE;
        // The string marker comes from DBConstants, so it is the same unset value the other table
        // classes use.
        m_InstanceId = DBConstants.INVALID_STRING_VALUE;
        m_CreationClassNameId = -32768;
     }

    /* Static Functions */
    public static String getTablename()
    {
         return TABLE_NM;
       }
    
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Returns null when the name was never registered, for example any spelling other than the
        // five constants.
        return ( ColumnInfo )m_colList.get( colName );
       }
    
    public static Hashtable getColumns()
    {
        // A shallow Hashtable copy: changing its entries leaves the shared map intact, but the
        // ColumnInfo values are the same objects.
        return ( Hashtable )m_colList.clone();
       }
    
    /* Static initialisation block */
    static
    {
         // Builds a fresh ColumnInfo per column and keys it by the same constant passed to
         // setName, so the map key and the stored name agree.
         ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIMKEY_ALIAS_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIMKEY_ALIAS_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CIM_NAMESPACE_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( CIM_NAMESPACE_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( ALIAS_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( ALIAS_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( INSTANCE_ID );
        // INSTANCE_ID is the only VARCHAR column, which matches its String field.
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( INSTANCE_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( CREATION_CLASS_NAME_ID );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( CREATION_CLASS_NAME_ID, colInfo );
        }
}
// End table
