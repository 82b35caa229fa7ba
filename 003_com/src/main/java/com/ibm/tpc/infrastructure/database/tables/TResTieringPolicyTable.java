/*
 * Models one row of the T_RES_TIERING_POLICY table as an abstract in-memory record: protected
 * fields hold the column values, paired getters and setters read and write them, and clear()
 * resets every field to a sentinel. A static registry is built once when the class loads and maps
 * each column name to a ColumnInfo that carries the table name, column name and java.sql.Types
 * code. Every instance shares that registry, and it is reached only through the static
 * getColumnInfo and getColumns.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTieringPolicyTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_TIERING_POLICY";

    /**
     * Shared column-name-to-ColumnInfo registry. Its initializer comes before the static block, so
     * the table already exists when that block fills it.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TieringPolicyId;

    protected int m_CandidateGroupId;

    protected int m_DestinationGroupId;

    protected int m_Priority;

    protected String m_Name;

    public final static String TIERING_POLICY_ID = "TIERING_POLICY_ID";

    public final static String CANDIDATE_GROUP_ID = "CANDIDATE_GROUP_ID";

    public final static String DESTINATION_GROUP_ID = "DESTINATION_GROUP_ID";

    public final static String PRIORITY = "PRIORITY";

    public final static String NAME = "NAME";

    static {
        // Runs once at class load and registers five columns: four as Types.INTEGER and NAME as
        // Types.VARCHAR. The keys are string literals and must stay equal to the public name
        // constants, because lookups by those constants depend on the match.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_POLICY" );
        colInfo.setName( "TIERING_POLICY_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TIERING_POLICY_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_POLICY" );
        colInfo.setName( "CANDIDATE_GROUP_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "CANDIDATE_GROUP_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_POLICY" );
        colInfo.setName( "DESTINATION_GROUP_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "DESTINATION_GROUP_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_POLICY" );
        colInfo.setName( "PRIORITY" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "PRIORITY", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_POLICY" );
        colInfo.setName( "NAME" );
        colInfo.setDataType( Types.VARCHAR );

        m_colList.put( "NAME", colInfo );
    }

    public int getTieringPolicyId() {
        return this.m_TieringPolicyId;
    }

    public int getCandidateGroupId() {
        return this.m_CandidateGroupId;
    }

    public int getDestinationGroupId() {
        return this.m_DestinationGroupId;
    }

    public int getPriority() {
        return this.m_Priority;
    }

    public String getName() {
        return this.m_Name;
    }

    public void setTieringPolicyId( int TieringPolicyId ) {
        this.m_TieringPolicyId = TieringPolicyId;
    }

    public void setCandidateGroupId( int CandidateGroupId ) {
        this.m_CandidateGroupId = CandidateGroupId;
    }

    public void setDestinationGroupId( int DestinationGroupId ) {
        this.m_DestinationGroupId = DestinationGroupId;
    }

    public void setPriority( int Priority ) {
        this.m_Priority = Priority;
    }

    public void setName( String Name ) {
        this.m_Name = Name;
    }

    /**
     * Prints each column on its own line as name, two tabs and value, in a fixed order. A null
     * name prints as the text null, and a priority of 3 gives "PRIORITY:\t\t3\n".
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append( "TIERING_POLICY_ID:\t\t" );
        output.append( getTieringPolicyId() );
        output.append( "\n" );
        output.append( "CANDIDATE_GROUP_ID:\t\t" );
        output.append( getCandidateGroupId() );
        output.append( "\n" );
        output.append( "DESTINATION_GROUP_ID:\t\t" );
        output.append( getDestinationGroupId() );
        output.append( "\n" );
        output.append( "PRIORITY:\t\t" );
        output.append( getPriority() );
        output.append( "\n" );
        output.append( "NAME:\t\t" );
        output.append( getName() );
        output.append( "\n" );
        return output.toString();
    }

    /**
     * Marks the record as unset with sentinels rather than 0 or null. The ints become
     * Integer.MIN_VALUE and the name becomes DBConstants.INVALID_STRING_VALUE, so a cleared id can
     * be told apart from a real id of 0.
     */
    public void clear() {

        this.m_TieringPolicyId = Integer.MIN_VALUE;

        this.m_CandidateGroupId = Integer.MIN_VALUE;

        this.m_DestinationGroupId = Integer.MIN_VALUE;

        this.m_Priority = Integer.MIN_VALUE;

        this.m_Name = DBConstants.INVALID_STRING_VALUE;

    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Keys match exactly, so "priority" or "PRIORITY " returns null. A null colName makes
     * Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        return (ColumnInfo) m_colList.get( colName );
    }

    /**
     * Returns a shallow copy of the registry. Callers may add or remove keys without changing the
     * shared registry, but the ColumnInfo objects inside are the same ones getColumnInfo hands
     * out, so editing them changes what every caller sees.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
