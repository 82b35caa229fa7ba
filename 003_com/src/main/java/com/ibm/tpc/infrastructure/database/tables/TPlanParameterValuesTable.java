/*
 * Describes the T_PLAN_PARAMETER_VALUES table and carries one row of it: a parameter id and policy
 * type paired with a parametric policy id and a string value. A static map of four ColumnInfo
 * entries is built once and read through the static getters. The instance part is filled by
 * setters, reset by clear() and printed by toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPlanParameterValuesTable extends DBTable {

	protected static final String TABLE_NM = "T_PLAN_PARAMETER_VALUES";
    /**
     * One map for the whole class, never changed after the static block. Callers reach it only
     * through single lookups or copies.
     */
    private static Hashtable m_colList = new Hashtable();    
    
    protected int m_ParameterId;
    protected short m_PolicyType;
    protected int m_ParametricPolicyId;
    /**
     * Held as a String to match the VARCHAR type registered for VALUE.
     */
    protected String m_Value;

    public static final String PARAMETER_ID = "PARAMETER_ID";    
    public static final String POLICY_TYPE = "POLICY_TYPE";
    public static final String PARAMETRIC_POLICY_ID = "PARAMETRIC_POLICY_ID";
    public static final String VALUE = "VALUE";
       
	static {

		// Registers four columns. PARAMETER_ID and POLICY_TYPE reuse names from T_PLAN_PARAMETER
		// but get their own ColumnInfo tagged with this table's name.
		ColumnInfo colInfo;

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PARAMETER_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(PARAMETER_ID, colInfo);	    
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(POLICY_TYPE);
	    // SMALLINT here matches the short field and the short accepted by setPolicyType.
	    colInfo.setDataType(java.sql.Types.SMALLINT);
	    m_colList.put(POLICY_TYPE, colInfo);	    
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PARAMETRIC_POLICY_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(PARAMETRIC_POLICY_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VALUE);
	    colInfo.setDataType(java.sql.Types.VARCHAR);
	    m_colList.put(VALUE, colInfo);	   
		
	}
	
    public int getParameterId() {
		return m_ParameterId;
	}
    
    public short getPolicyType() {
		return m_PolicyType;
	}
    
    public int getParametricPolicyId() {
		return m_ParametricPolicyId;
	}
    
    public String getValue() {
		return m_Value;
	}
    
    public void setParameterId(int ParameterId) {
		m_ParameterId = ParameterId;
	}

    public void setPolicyType(short PolicyType) {
		m_PolicyType = PolicyType;
	}
    
    public void setParametricPolicyId(int ParametricPolicyId) {
		m_ParametricPolicyId = ParametricPolicyId;
	}
    
    public void setValue(String Value) {
		m_Value = Value;
	}
       
    /**
     * Lines follow field order. For parameter 7 the first reads "PARAMETER_ID:\t\t7", and a null
     * value prints as null.
     */
    public String toString(){
    	StringBuffer output = new StringBuffer();
    	
        output.append(PARAMETER_ID);
        output.append(":\t\t");
        output.append(getParameterId());
        output.append("\n");     
        output.append(POLICY_TYPE);
        output.append(":\t\t");
        output.append(getPolicyType());
        output.append("\n");     
        output.append(PARAMETRIC_POLICY_ID);
        output.append(":\t\t");
        output.append(getParametricPolicyId());
        output.append("\n");     
        output.append(VALUE);
        output.append(":\t\t");
        output.append(getValue());
        output.append("\n");               
    	
    	return output.toString();
    }
    
    /**
     * Sets both ints to Integer.MIN_VALUE, the policy type to Short.MIN_VALUE and the value to
     * DBConstants.INVALID_STRING_VALUE, so an unset check must use these same sentinels.
     */
    public void clear(){
    	m_ParameterId = Integer.MIN_VALUE;
    	m_PolicyType = Short.MIN_VALUE;
    	m_ParametricPolicyId = Integer.MIN_VALUE;
    	m_Value = DBConstants.INVALID_STRING_VALUE;
      	
    	
    }
    
    public static String getTablename() {
        return TABLE_NM;
   }            
	
	/**
	 * Exact, case-sensitive lookup that returns null for any name outside the four registered
	 * columns.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Shallow copy of the shared map: removing entries from it is harmless, but the ColumnInfo
	 * objects inside are shared.
	 */
	public static Hashtable getColumns(){
		return (Hashtable) m_colList.clone();
	}	
}
