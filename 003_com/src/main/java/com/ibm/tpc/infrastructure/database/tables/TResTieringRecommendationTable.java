/*
 * Models one row of the T_RES_TIERING_RECOMMENDATION table as an abstract record of six int
 * columns and two double columns. Plain getters and setters read and write these fields, and
 * clear() resets them to sentinels. A static registry built at class load maps each column name to
 * its ColumnInfo, and the static getColumnInfo and getColumns are the only ways to read it.
 * Instances share the registry, while field values belong to each instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTieringRecommendationTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_TIERING_RECOMMENDATION";

    /**
     * Registry shared by all instances. Its declaration must stay above the static block, which
     * fills it during class initialization.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TieringRecommendationId;

    protected int m_JobRunNumber;

    protected int m_Svid;

    protected int m_PoolId;

    protected int m_RecommendedPoolId;

    protected int m_TieringPolicyId;

    /**
     * Together with m_PredictedResponse, this is one of the only two double fields, and both are
     * registered as Types.DOUBLE.
     */
    protected double m_CurrentResponse;

    protected double m_PredictedResponse;

    public final static String TIERING_RECOMMENDATION_ID = "TIERING_RECOMMENDATION_ID";

    public final static String JOB_RUN_NUMBER = "JOB_RUN_NUMBER";

    public final static String SVID = "SVID";

    public final static String POOL_ID = "POOL_ID";

    public final static String RECOMMENDED_POOL_ID = "RECOMMENDED_POOL_ID";

    public final static String TIERING_POLICY_ID = "TIERING_POLICY_ID";

    public final static String CURRENT_RESPONSE = "CURRENT_RESPONSE";

    public final static String PREDICTED_RESPONSE = "PREDICTED_RESPONSE";

    static {
        // Runs once at class load and registers eight columns: six as Types.INTEGER and
        // CURRENT_RESPONSE and PREDICTED_RESPONSE as Types.DOUBLE. Each key is a literal copy of
        // the matching public constant, so renaming one without the other makes lookups by the
        // constant return null.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "TIERING_RECOMMENDATION_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TIERING_RECOMMENDATION_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "JOB_RUN_NUMBER" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "JOB_RUN_NUMBER", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "SVID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "SVID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "POOL_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "POOL_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "RECOMMENDED_POOL_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "RECOMMENDED_POOL_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "TIERING_POLICY_ID" );
        colInfo.setDataType( Types.INTEGER );

        m_colList.put( "TIERING_POLICY_ID", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "CURRENT_RESPONSE" );
        colInfo.setDataType( Types.DOUBLE );

        m_colList.put( "CURRENT_RESPONSE", colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( "T_RES_TIERING_RECOMMENDATION" );
        colInfo.setName( "PREDICTED_RESPONSE" );
        colInfo.setDataType( Types.DOUBLE );

        m_colList.put( "PREDICTED_RESPONSE", colInfo );
    }

    public int getTieringRecommendationId() {
        return this.m_TieringRecommendationId;
    }

    public int getJobRunNumber() {
        return this.m_JobRunNumber;
    }

    public int getSvid() {
        return this.m_Svid;
    }

    public int getPoolId() {
        return this.m_PoolId;
    }

    public int getRecommendedPoolId() {
        return this.m_RecommendedPoolId;
    }

    public int getTieringPolicyId() {
        return this.m_TieringPolicyId;
    }

    public double getCurrentResponse() {
        return this.m_CurrentResponse;
    }

    public double getPredictedResponse() {
        return this.m_PredictedResponse;
    }

    public void setTieringRecommendationId( int TieringRecommendationId ) {
        this.m_TieringRecommendationId = TieringRecommendationId;
    }

    public void setJobRunNumber( int JobRunNumber ) {
        this.m_JobRunNumber = JobRunNumber;
    }

    public void setSvid( int Svid ) {
        this.m_Svid = Svid;
    }

    public void setPoolId( int PoolId ) {
        this.m_PoolId = PoolId;
    }

    public void setRecommendedPoolId( int RecommendedPoolId ) {
        this.m_RecommendedPoolId = RecommendedPoolId;
    }

    public void setTieringPolicyId( int TieringPolicyId ) {
        this.m_TieringPolicyId = TieringPolicyId;
    }

    public void setCurrentResponse( double CurrentResponse ) {
        this.m_CurrentResponse = CurrentResponse;
    }

    public void setPredictedResponse( double PredictedResponse ) {
        this.m_PredictedResponse = PredictedResponse;
    }

    /**
     * Builds a fixed-order listing with one "NAME:\t\tvalue\n" line per column. Doubles are
     * formatted by Double.toString, so 0.25 prints as 0.25 and a cleared response prints as
     * 4.9E-324.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append( "TIERING_RECOMMENDATION_ID:\t\t" );
        output.append( getTieringRecommendationId() );
        output.append( "\n" );
        output.append( "JOB_RUN_NUMBER:\t\t" );
        output.append( getJobRunNumber() );
        output.append( "\n" );
        output.append( "SVID:\t\t" );
        output.append( getSvid() );
        output.append( "\n" );
        output.append( "POOL_ID:\t\t" );
        output.append( getPoolId() );
        output.append( "\n" );
        output.append( "RECOMMENDED_POOL_ID:\t\t" );
        output.append( getRecommendedPoolId() );
        output.append( "\n" );
        output.append( "TIERING_POLICY_ID:\t\t" );
        output.append( getTieringPolicyId() );
        output.append( "\n" );
        output.append( "CURRENT_RESPONSE:\t\t" );
        output.append( getCurrentResponse() );
        output.append( "\n" );
        output.append( "PREDICTED_RESPONSE:\t\t" );
        output.append( getPredictedResponse() );
        output.append( "\n" );
        return output.toString();
    }

    /**
     * Resets the record to sentinels. The six int fields become Integer.MIN_VALUE and the two
     * double fields become Double.MIN_VALUE.
     */
    public void clear() {

        this.m_TieringRecommendationId = Integer.MIN_VALUE;

        this.m_JobRunNumber = Integer.MIN_VALUE;

        this.m_Svid = Integer.MIN_VALUE;

        this.m_PoolId = Integer.MIN_VALUE;

        this.m_RecommendedPoolId = Integer.MIN_VALUE;

        this.m_TieringPolicyId = Integer.MIN_VALUE;

        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. A cleared response therefore still compares greater than 0.0, and a test for the
        // cleared state has to compare against Double.MIN_VALUE itself.
        this.m_CurrentResponse = Double.MIN_VALUE;

        this.m_PredictedResponse = Double.MIN_VALUE;

    }

    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns null for any name not registered. The match is exact and case-sensitive, so "svid"
     * returns null while "SVID" finds the entry.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        return (ColumnInfo) m_colList.get( colName );
    }

    /**
     * Copies only the map. The ColumnInfo values are shared with the registry, so removing a key
     * from the copy is harmless, but changing a ColumnInfo in it also changes what getColumnInfo
     * returns.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
