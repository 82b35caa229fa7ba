/*
 * Represents one row of the T_PLAN_POLICY_VIOLATIONS table, which has five columns, as an abstract
 * bean with plain getters and setters. A static registry, built once at class load, records each
 * column's owning table and JDBC type for lookup by name. clear() fills every field with its
 * type's minimum value as a "no value" marker. toString() lists the columns in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class contains normal get/set methods for mapping to database table T_PLAN_POLICY_VIOLATIONS
 * This is a base bean class. 
 */
 
public abstract class TPlanPolicyViolationsTable extends DBTable {
    protected static final String TABLE_NM = "T_PLAN_POLICY_VIOLATIONS";
    /**
     * This registry is separate from the same-named maps in the other table classes. It holds only
     * this table's five columns.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_ViolationId;
    protected int m_ScheduleId;
    protected int m_RunId;
    /**
     * Declared as short because POLICY_TYPE is registered as Types.SMALLINT. The other four
     * columns are INTEGER and map to int.
     */
    protected short m_PolicyType;
    protected int m_PolicyId;


    public static final String VIOLATION_ID = "VIOLATION_ID";
	public static final String SCHEDULE_ID = "SCHEDULE_ID";
	public static final String RUN_ID = "RUN_ID";
	public static final String POLICY_TYPE = "POLICY_TYPE";
	public static final String POLICY_ID = "POLICY_ID";


    static {
        // Hashtable does not keep insertion order. Iterating getColumns() may therefore list
        // columns in a different order from this block or from toString().
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VIOLATION_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("VIOLATION_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SCHEDULE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SCHEDULE_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("RUN_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("RUN_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("POLICY_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("POLICY_TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("POLICY_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("POLICY_ID", colInfo);
    }

    public int getViolationId(){
        return m_ViolationId;
    }
	public int getScheduleId(){
        return m_ScheduleId;
    }
	public int getRunId(){
        return m_RunId;
    }
	public short getPolicyType(){
        return m_PolicyType;
    }
	public int getPolicyId(){
        return m_PolicyId;
    }


    public void setViolationId(int ViolationId){
        m_ViolationId = ViolationId;
    }
	public void setScheduleId(int ScheduleId){
        m_ScheduleId = ScheduleId;
    }
	public void setRunId(int RunId){
        m_RunId = RunId;
    }
	public void setPolicyType(short PolicyType){
        m_PolicyType = PolicyType;
    }
	public void setPolicyId(int PolicyId){
        m_PolicyId = PolicyId;
    }


    @Override
    public String toString() {
        // Builds one "NAME:" line per column, followed by two tabs and the value. After clear(),
        // each int column prints -2147483648 and POLICY_TYPE prints -32768.
        StringBuffer output = new StringBuffer();
        output.append("VIOLATION_ID:\t\t");
        output.append(getViolationId());
        output.append("\n");
        output.append("SCHEDULE_ID:\t\t");
        output.append(getScheduleId());
        output.append("\n");
        output.append("RUN_ID:\t\t");
        output.append(getRunId());
        output.append("\n");
        output.append("POLICY_TYPE:\t\t");
        output.append(getPolicyType());
        output.append("\n");
        output.append("POLICY_ID:\t\t");
        output.append(getPolicyId());
        output.append("\n");

        return output.toString();
    }

    /**
     * Resets all five columns, including the ids, so a reused instance carries none of the
     * previous row's values.
     */
    public void clear() {
        m_ViolationId = Integer.MIN_VALUE;
        m_ScheduleId = Integer.MIN_VALUE;
        m_RunId = Integer.MIN_VALUE;
        m_PolicyType = Short.MIN_VALUE;
        m_PolicyId = Integer.MIN_VALUE;

    }
    
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * The lookup is case-sensitive. For example, "run_id" returns null while RUN_ID finds the
     * entry, so the public constants are the safe keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * Returns a copy of the map, so changing the returned Hashtable leaves this class's registry
     * unchanged.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
