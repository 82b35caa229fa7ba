/*
 * Represents one row of the T_PLAN_RECOMMEND table as an abstract bean with a getter and setter
 * for each of its four columns. A static registry, built when the class loads, maps each column
 * name to its JDBC type: two columns are INTEGER and two are SMALLINT. The field types follow
 * those JDBC types. Callers read the registry through getColumnInfo() and getColumns(). clear()
 * marks every field as unset, and toString() dumps the fields for logging or debugging.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class contains normal get/set methods for mapping to database table T_PLAN_RECOMMEND
 * This is a base bean class. 
 */
 
public abstract class TPlanRecommendTable extends DBTable {
    protected static final String TABLE_NM = "T_PLAN_RECOMMEND";
    /**
     * Shared by all instances and keyed by the literal column names. A new column needs a field, a
     * constant, an entry here, accessors, a toString() line and a clear() assignment.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * The fields have no initializer, so a new instance holds 0 until clear() or a setter runs.
     * Java's int default is therefore not the unset sentinel.
     */
    protected int m_RecommendId;
    protected short m_RecommendType;
    protected int m_GenerationJobRunNumber;
    /**
     * Declared as short, matching the Types.SMALLINT entry for PREDICT_EXEC_STATUS, just as
     * RECOMMEND_TYPE does.
     */
    protected short m_PredictExecStatus;


    public static final String RECOMMEND_ID = "RECOMMEND_ID";
	public static final String RECOMMEND_TYPE = "RECOMMEND_TYPE";
	public static final String GENERATION_JOB_RUN_NUMBER = "GENERATION_JOB_RUN_NUMBER";
	public static final String PREDICT_EXEC_STATUS = "PREDICT_EXEC_STATUS";


    static {
        // The table name is set on every entry, so a ColumnInfo taken from this map still
        // identifies T_PLAN_RECOMMEND.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECOMMEND_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("RECOMMEND_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RECOMMEND_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("RECOMMEND_TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("GENERATION_JOB_RUN_NUMBER");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GENERATION_JOB_RUN_NUMBER", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PREDICT_EXEC_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PREDICT_EXEC_STATUS", colInfo);
    }

    public int getRecommendId(){
        return m_RecommendId;
    }
	public short getRecommendType(){
        return m_RecommendType;
    }
	public int getGenerationJobRunNumber(){
        return m_GenerationJobRunNumber;
    }
	public short getPredictExecStatus(){
        return m_PredictExecStatus;
    }


    public void setRecommendId(int RecommendId){
        m_RecommendId = RecommendId;
    }
	public void setRecommendType(short RecommendType){
        m_RecommendType = RecommendType;
    }
	public void setGenerationJobRunNumber(int GenerationJobRunNumber){
        m_GenerationJobRunNumber = GenerationJobRunNumber;
    }
	public void setPredictExecStatus(short PredictExecStatus){
        m_PredictExecStatus = PredictExecStatus;
    }


    @Override
    public String toString() {
        // For a row with RECOMMEND_ID 7, the first line is "RECOMMEND_ID:", then two tabs, then
        // "7". The remaining three columns follow in the same form.
        StringBuffer output = new StringBuffer();
        output.append("RECOMMEND_ID:\t\t");
        output.append(getRecommendId());
        output.append("\n");
        output.append("RECOMMEND_TYPE:\t\t");
        output.append(getRecommendType());
        output.append("\n");
        output.append("GENERATION_JOB_RUN_NUMBER:\t\t");
        output.append(getGenerationJobRunNumber());
        output.append("\n");
        output.append("PREDICT_EXEC_STATUS:\t\t");
        output.append(getPredictExecStatus());
        output.append("\n");

        return output.toString();
    }

    /**
     * Sets int columns to Integer.MIN_VALUE and short columns to Short.MIN_VALUE, which is -32768.
     */
    public void clear() {
        m_RecommendId = Integer.MIN_VALUE;
        m_RecommendType = Short.MIN_VALUE;
        m_GenerationJobRunNumber = Integer.MIN_VALUE;
        m_PredictExecStatus = Short.MIN_VALUE;

    }
    
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * An unknown or misspelled name yields null, and a null name throws NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * Shallow copy: the map is new, but its ColumnInfo values are the registry's own objects.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
