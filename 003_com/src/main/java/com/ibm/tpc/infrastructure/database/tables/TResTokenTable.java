/*
 * Models one row of the T_RES_TOKEN table as an abstract record holding two int ids, three strings
 * and two timestamps. Accessors read and write the fields, and clear() replaces every field with a
 * sentinel. A static registry built at class load maps each column name to a ColumnInfo with its
 * SQL type. Every instance shares that registry, and the static getColumnInfo and getColumns read
 * it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTokenTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_TOKEN";

    /**
     * Shared registry. It must be created before the static block below runs, which its earlier
     * position guarantees.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TokenId;

    /**
     * Together with m_InitialTstamp, this is one of the two timestamp fields. Setters store the
     * caller's Timestamp object itself, so later changes to that object show through the getters.
     */
    protected Timestamp m_Tstamp;

    protected String m_ResType;

    protected String m_ResId;

    protected int m_ResourceId;

    protected String m_UserId;

    protected Timestamp m_InitialTstamp;

    public final static String TOKEN_ID = "TOKEN_ID";

    public final static String TSTAMP = "TSTAMP";

    public final static String RES_TYPE = "RES_TYPE";

    public final static String RES_ID = "RES_ID";

    public final static String RESOURCE_ID = "RESOURCE_ID";

    public final static String USER_ID = "USER_ID";

    public final static String INITIAL_TSTAMP = "INITIAL_TSTAMP";

    static {
        // Registers seven columns: TOKEN_ID and RESOURCE_ID as INTEGER, TSTAMP and INITIAL_TSTAMP
        // as TIMESTAMP, RES_TYPE as CHAR, and RES_ID and USER_ID as VARCHAR. RESOURCE_ID is put
        // before RES_ID, which has no effect because Hashtable keeps no insertion order.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "TOKEN_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TOKEN_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "TSTAMP" );
        colInfo.setDataType( Types.TIMESTAMP );

        m_colList.put( "TSTAMP", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "RES_TYPE" );
        colInfo.setDataType( Types.CHAR );

        m_colList.put( "RES_TYPE", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "RESOURCE_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "RESOURCE_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "RES_ID" );
        colInfo.setDataType( Types.VARCHAR );

        m_colList.put( "RES_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "USER_ID" );
        colInfo.setDataType( Types.VARCHAR );

        m_colList.put( "USER_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TOKEN" );
        colInfo.setName( "INITIAL_TSTAMP" );
        colInfo.setDataType( Types.TIMESTAMP );

        m_colList.put( "INITIAL_TSTAMP", colInfo );
    }

    public int getTokenId() {
        return this.m_TokenId;
    }

    public Timestamp getTstamp() {
        return this.m_Tstamp;
    }

    public String getResType() {
        return this.m_ResType;
    }

    public String getResId() {
        return this.m_ResId;
    }

    public int getResourceId() {
        return this.m_ResourceId;
    }

    public String getUserId() {
        return this.m_UserId;
    }

    public Timestamp getInitialTstamp() {
        return this.m_InitialTstamp;
    }

    public void setTokenId( int TokenId ) {
        this.m_TokenId = TokenId;
    }

    /**
     * No copy is made; the field and the caller share the same mutable Timestamp.
     */
    public void setTstamp( Timestamp Tstamp ) {
        this.m_Tstamp = Tstamp;
    }

    public void setResType( String ResType ) {
        this.m_ResType = ResType;
    }

    public void setResId( String ResId ) {
        this.m_ResId = ResId;
    }

    public void setResourceId( int ResourceId ) {
        this.m_ResourceId = ResourceId;
    }

    public void setUserId( String UserId ) {
        this.m_UserId = UserId;
    }

    public void setInitialTstamp( Timestamp InitialTstamp ) {
        this.m_InitialTstamp = InitialTstamp;
    }

    /**
     * Prints one line per column in a fixed order. Timestamps use Timestamp.toString, in
     * yyyy-mm-dd hh:mm:ss.fffffffff form, and a null timestamp or string prints as null.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append( "TOKEN_ID:\t\t" );
        output.append( getTokenId() );
        output.append( "\n" );
        output.append( "TSTAMP:\t\t" );
        output.append( getTstamp() );
        output.append( "\n" );
        output.append( "RES_TYPE:\t\t" );
        output.append( getResType() );
        output.append( "\n" );
        output.append( "RES_ID:\t\t" );
        output.append( getResId() );
        output.append( "\n" );
        output.append( "RESOURCE_ID:\t\t" );
        output.append( getResourceId() );
        output.append( "\n" );
        output.append( "USER_ID:\t\t" );
        output.append( getUserId() );
        output.append( "\n" );
        output.append( "INITIAL_TSTAMP:\t\t" );
        output.append( getInitialTstamp() );
        output.append( "\n" );
        return output.toString();
    }

    /**
     * Gives each type its own sentinel: Integer.MIN_VALUE for the ints,
     * DBConstants.INVALID_STRING_VALUE for the strings and DBConstants.INVALID_TIMESTAMP_VALUE for
     * the timestamps. Code that tests for the cleared state must compare against the same
     * constants.
     */
    public void clear() {

        this.m_TokenId = Integer.MIN_VALUE;

        this.m_Tstamp = DBConstants.INVALID_TIMESTAMP_VALUE;

        this.m_ResType = DBConstants.INVALID_STRING_VALUE;

        this.m_ResId = DBConstants.INVALID_STRING_VALUE;

        this.m_ResourceId = Integer.MIN_VALUE;

        this.m_UserId = DBConstants.INVALID_STRING_VALUE;

        this.m_InitialTstamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Exact-match lookup. An unregistered name returns null, and a null name throws
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        return (ColumnInfo) m_colList.get( colName );
    }

    /**
     * Shallow copy: the map is new, but the ColumnInfo entries are shared with the registry.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
