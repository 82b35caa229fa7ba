/*
 * Maps the T_PLAN_PARAMETER table. A static map from name to ColumnInfo describes its six columns
 * and their SQL types, while instance fields hold one row's values. Setters fill a row, clear()
 * resets it to sentinel values and toString() prints it column by column. The static lookups work
 * without any instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPlanParameterTable extends DBTable {

	protected static final String TABLE_NM = "T_PLAN_PARAMETER";
    /**
     * Private to this class, so its PARAMETER_ID entry is a separate ColumnInfo from the one
     * T_PLAN_PARAMETER_VALUES registers, each tagged with its own table name.
     */
    private static Hashtable m_colList = new Hashtable();    
    
    protected int m_ParameterId;
    /**
     * POLICY_TYPE and DATA_TYPE are SMALLINT columns, so they are held as short, and passing an
     * int variable to their setters needs a cast.
     */
    protected short m_PolicyType;
    protected int m_TemplateId;
    protected String m_Name;
    protected String m_Description;
    protected short m_DataType;

    public static final String PARAMETER_ID = "PARAMETER_ID";    
    public static final String POLICY_TYPE = "POLICY_TYPE";
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String DATA_TYPE = "DATA_TYPE";
       
	static {

		// Filled once at class initialization, which depends on m_colList having been initialized
		// earlier in the text.
		ColumnInfo colInfo;

	    // A new ColumnInfo per column keeps each map entry independent of the others.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PARAMETER_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(PARAMETER_ID, colInfo);	    
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(POLICY_TYPE);
	    colInfo.setDataType(java.sql.Types.SMALLINT);
	    m_colList.put(POLICY_TYPE, colInfo);	    
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(TEMPLATE_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(TEMPLATE_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(NAME);
	    // NAME and DESCRIPTION are both registered as VARCHAR with only table, name and type set.
	    colInfo.setDataType(java.sql.Types.VARCHAR);
	    m_colList.put(NAME, colInfo);	   
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(DESCRIPTION);
	    colInfo.setDataType(java.sql.Types.VARCHAR);
	    m_colList.put(DESCRIPTION, colInfo);	   
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(DATA_TYPE);
	    colInfo.setDataType(java.sql.Types.SMALLINT);
	    m_colList.put(DATA_TYPE, colInfo);
		
	}
	
    public int getParameterId() {
		return m_ParameterId;
	}
    
    public short getPolicyType() {
		return m_PolicyType;
	}
    
    public int getTemplateId() {
		return m_TemplateId;
	}
    
    public String getName() {
		return m_Name;
	}
    
    public String getDescription() {
		return m_Description;
	}
    
    public short getDataType() {
		return m_DataType;
	}
    
    public void setParameterId(int ParameterId) {
		m_ParameterId = ParameterId;
	}

    public void setPolicyType(short PolicyType) {
		m_PolicyType = PolicyType;
	}
    
    public void setTemplateId(int TemplateId) {
		m_TemplateId = TemplateId;
	}
    
    public void setName(String Name) {
		m_Name = Name;
	}
    
    public void setDescription(String Description) {
		m_Description = Description;
	}
    
    public void setDataType(short DataType) {
		m_DataType = DataType;
	}
    
    
    /**
     * Appends the six columns in declaration order. A null String prints as null, so an unset
     * description gives "DESCRIPTION:\t\tnull".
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
        output.append(TEMPLATE_ID);
        output.append(":\t\t");
        output.append(getTemplateId());
        output.append("\n");     
        output.append(NAME);
        output.append(":\t\t");
        output.append(getName());
        output.append("\n");        
        output.append(DESCRIPTION);
        output.append(":\t\t");
        output.append(getDescription());
        output.append("\n");     
        output.append(DATA_TYPE);
        output.append(":\t\t");
        output.append(getDataType());
        output.append("\n");    
    	
    	return output.toString();
    }
    
    /**
     * Resets ints to Integer.MIN_VALUE, shorts to Short.MIN_VALUE (-32768) and both strings to
     * DBConstants.INVALID_STRING_VALUE. A cleared row therefore differs from a freshly constructed
     * one, whose fields are 0 and null.
     */
    public void clear(){
    	m_ParameterId = Integer.MIN_VALUE;
    	m_PolicyType = Short.MIN_VALUE;
    	m_TemplateId = Integer.MIN_VALUE;
    	m_Name = DBConstants.INVALID_STRING_VALUE;
    	m_Description = DBConstants.INVALID_STRING_VALUE;
    	m_DataType = Short.MIN_VALUE; 	
    	
    }
    
    public static String getTablename() {
        return TABLE_NM;
   }            
	
	/**
	 * Returns null for any name other than the six constants above, because the match is exact and
	 * case-sensitive.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Shallow clone: the returned table is independent of the shared map, but its ColumnInfo
	 * values are not.
	 */
	public static Hashtable getColumns(){
		return (Hashtable) m_colList.clone();
	}	
}
