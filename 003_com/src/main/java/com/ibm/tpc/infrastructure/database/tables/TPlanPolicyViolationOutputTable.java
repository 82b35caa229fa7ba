/*
 * Represents one row of the T_PLAN_POLICY_VIOLATION_OUTPUT table as an abstract bean with a getter
 * and setter for each of its four columns. It also keeps a class-wide registry that maps each
 * column name to its JDBC type. The static initializer fills that registry once, when the class
 * loads, and the static lookup methods only read it. clear() resets all four fields to "no value"
 * sentinels. toString() prints one labelled line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class contains normal get/set methods for mapping to database table T_PLAN_POLICY_VIOLATION_OUTPUT
 * This is a base bean class. 
 */
 
public abstract class TPlanPolicyViolationOutputTable extends DBTable {
    protected static final String TABLE_NM = "T_PLAN_POLICY_VIOLATION_OUTPUT";
    /**
     * Maps each column name to its ColumnInfo. The map is private to this class and is filled only
     * by the static initializer below. Its keys are literal strings equal to the public column
     * constants.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_ViolationId;
    protected short m_OutputType;
    protected int m_OutputValue;
    protected String m_OutputPrefix;


    public static final String VIOLATION_ID = "VIOLATION_ID";
	public static final String OUTPUT_TYPE = "OUTPUT_TYPE";
	public static final String OUTPUT_VALUE = "OUTPUT_VALUE";
	public static final String OUTPUT_PREFIX = "OUTPUT_PREFIX";


    static {
        // Each column gets a fresh ColumnInfo, so reassigning colInfo does not overwrite an entry
        // that was already put in the map.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VIOLATION_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VIOLATION_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OUTPUT_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("OUTPUT_TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OUTPUT_VALUE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OUTPUT_VALUE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OUTPUT_PREFIX");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("OUTPUT_PREFIX", colInfo);
    }

    public int getViolationId(){
        return m_ViolationId;
    }
	public short getOutputType(){
        return m_OutputType;
    }
	public int getOutputValue(){
        return m_OutputValue;
    }
	public String getOutputPrefix(){
        return m_OutputPrefix;
    }


    public void setViolationId(int ViolationId){
        m_ViolationId = ViolationId;
    }
	public void setOutputType(short OutputType){
        m_OutputType = OutputType;
    }
	public void setOutputValue(int OutputValue){
        m_OutputValue = OutputValue;
    }
	public void setOutputPrefix(String OutputPrefix){
        m_OutputPrefix = OutputPrefix;
    }


    @Override
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append("VIOLATION_ID:\t\t");
        output.append(getViolationId());
        output.append("\n");
        output.append("OUTPUT_TYPE:\t\t");
        output.append(getOutputType());
        output.append("\n");
        output.append("OUTPUT_VALUE:\t\t");
        output.append(getOutputValue());
        output.append("\n");
        output.append("OUTPUT_PREFIX:\t\t");
        output.append(getOutputPrefix());
        output.append("\n");

        return output.toString();
    }

    /**
     * Uses sentinels rather than zero so an unset field can be told apart from a real 0. For
     * example, m_OutputValue becomes Integer.MIN_VALUE, which is -2147483648.
     */
    public void clear() {
        m_ViolationId = Integer.MIN_VALUE;
        m_OutputType = Short.MIN_VALUE;
        m_OutputValue = Integer.MIN_VALUE;
        m_OutputPrefix = DBConstants.INVALID_STRING_VALUE;

    }
    
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * Returns null for a name that is not registered. A null name throws NullPointerException,
     * because Hashtable rejects null keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * The clone is shallow. Callers can add or remove keys without touching the registry, but the
     * ColumnInfo objects inside are shared with it.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
