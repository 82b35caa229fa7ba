/*
 * Models one row of the T_RES_TPC_FUNCTION_GROUP table, which has an int id and a name. Getters,
 * setters and clear() work on the instance fields, while a static registry with generic types maps
 * each column name to its ColumnInfo. The registry is filled once at class load and shared by all
 * instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTpcFunctionGroupTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_TPC_FUNCTION_GROUP";

    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_TpcFunctionGroupId;

    protected String m_TpcFunctionGroupName;

    public final static String TPC_FUNCTION_GROUP_ID = "TPC_FUNCTION_GROUP_ID";

    public final static String TPC_FUNCTION_GROUP_NAME = "TPC_FUNCTION_GROUP_NAME";

    static {
        // Uses the public constants as both name and key, so the registered name and the lookup
        // key cannot drift apart. The name column is registered as Types.CHAR.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TPC_FUNCTION_GROUP" );
        colInfo.setName( TPC_FUNCTION_GROUP_ID );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( TPC_FUNCTION_GROUP_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TPC_FUNCTION_GROUP" );
        colInfo.setName( TPC_FUNCTION_GROUP_NAME );
        colInfo.setDataType( Types.CHAR );

        m_colList.put( TPC_FUNCTION_GROUP_NAME, colInfo );
    }

    public int getTpcFunctionGroupId() {
        return this.m_TpcFunctionGroupId;
    }

    public String getTpcFunctionGroupName() {
        return this.m_TpcFunctionGroupName;
    }

    public void setTpcFunctionGroupId( int tpcFucntionGroupId ) {
        this.m_TpcFunctionGroupId = tpcFucntionGroupId;
    }

    public void setTpcFunctionGroupName( String tpcFunctionGroupName ) {
        this.m_TpcFunctionGroupName = tpcFunctionGroupName;
    }

    /**
     * Builds the labels from the same constants, so a cleared record prints a first line of
     * TPC_FUNCTION_GROUP_ID, two tabs and -2147483648.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append( TPC_FUNCTION_GROUP_ID + ":\t\t" );
        output.append( getTpcFunctionGroupId() );
        output.append( "\n" );
        output.append( TPC_FUNCTION_GROUP_NAME + ":\t\t" );
        output.append( getTpcFunctionGroupName() );
        output.append( "\n" );
        return output.toString();
    }

    /**
     * Sentinels mark the cleared state: Integer.MIN_VALUE for the id and
     * DBConstants.INVALID_STRING_VALUE for the name.
     */
    public void clear() {

        this.m_TpcFunctionGroupId = Integer.MIN_VALUE;

        this.m_TpcFunctionGroupName = DBConstants.INVALID_STRING_VALUE;

    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * The generic type makes a cast unnecessary. An unknown name still returns null, and a null
     * name throws NullPointerException.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        return m_colList.get( colName );
    }

    /**
     * Hashtable.clone returns Object, so the cast to the generic type is unchecked. The copy is
     * shallow and shares its ColumnInfo values with the registry.
     */
    @SuppressWarnings( "unchecked" )
    public static Hashtable<String, ColumnInfo> getColumns() {
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
