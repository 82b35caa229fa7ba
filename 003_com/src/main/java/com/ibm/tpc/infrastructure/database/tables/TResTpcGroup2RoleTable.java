/*
 * Models one row of the T_RES_TPC_GROUP2_ROLE table, which holds three int columns: a row id, a
 * group id and a role id. Each field has a plain getter and setter, and clear() sets all three to
 * Integer.MIN_VALUE. A static registry built at class load describes each column with a ColumnInfo
 * and is shared by every instance through getColumnInfo and getColumns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTpcGroup2RoleTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_TPC_GROUP2_ROLE";

    /**
     * Registry shared by all instances. It must already exist when the static block below fills
     * it, which its earlier declaration ensures.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TpcGroup2RoleId;

    protected int m_TpcGroupId;

    protected int m_TpcRoleId;

    public final static String TPC_GROUP2_ROLE_ID = "TPC_GROUP2_ROLE_ID";

    public final static String TPC_GROUP_ID = "TPC_GROUP_ID";

    public final static String TPC_ROLE_ID = "TPC_ROLE_ID";

    static {
        // Registers all three columns as Types.INTEGER. The keys are literals that must keep
        // matching the public constants, or lookups by those constants return null.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TPC_GROUP2_ROLE" );
        colInfo.setName( "TPC_GROUP2_ROLE_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TPC_GROUP2_ROLE_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TPC_GROUP2_ROLE" );
        colInfo.setName( "TPC_GROUP_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TPC_GROUP_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TPC_GROUP2_ROLE" );
        colInfo.setName( "TPC_ROLE_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TPC_ROLE_ID", colInfo );
    }

    public int getTpcGroup2RoleId() {
        return this.m_TpcGroup2RoleId;
    }

    public int getTpcGroupId() {
        return this.m_TpcGroupId;
    }

    public int getTpcRoleId() {
        return this.m_TpcRoleId;
    }

    public void setTpcGroup2RoleId( int TpcGroup2RoleId ) {
        this.m_TpcGroup2RoleId = TpcGroup2RoleId;
    }

    public void setTpcGroupId( int TpcGroupId ) {
        this.m_TpcGroupId = TpcGroupId;
    }

    public void setTpcRoleId( int TpcRoleId ) {
        this.m_TpcRoleId = TpcRoleId;
    }

    /**
     * Prints the three ids in a fixed order, one per line. For group 4 and role 9 the last two
     * lines are "TPC_GROUP_ID:\t\t4" and "TPC_ROLE_ID:\t\t9".
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append( "TPC_GROUP2_ROLE_ID:\t\t" );
        output.append( getTpcGroup2RoleId() );
        output.append( "\n" );
        output.append( "TPC_GROUP_ID:\t\t" );
        output.append( getTpcGroupId() );
        output.append( "\n" );
        output.append( "TPC_ROLE_ID:\t\t" );
        output.append( getTpcRoleId() );
        output.append( "\n" );
        return output.toString();
    }

    /**
     * Integer.MIN_VALUE marks each id as unset, so a cleared record stays distinct from one with
     * an id of 0.
     */
    public void clear() {

        this.m_TpcGroup2RoleId = Integer.MIN_VALUE;

        this.m_TpcGroupId = Integer.MIN_VALUE;

        this.m_TpcRoleId = Integer.MIN_VALUE;

    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Exact, case-sensitive lookup. An unregistered name returns null, and a null name throws
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        return (ColumnInfo) m_colList.get( colName );
    }

    /**
     * Shallow copy: callers can change the map's keys freely, but the ColumnInfo objects are the
     * registry's own.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
