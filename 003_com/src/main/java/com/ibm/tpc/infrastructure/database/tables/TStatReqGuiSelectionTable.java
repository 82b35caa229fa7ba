/*
 * Describes one row of the T_STAT_REQ_GUI_SELECTION table. A static map, built once when the class
 * loads, holds a ColumnInfo for each of the five columns. Each instance carries one row's values
 * in fields whose Java types match those SQL types: int for INTEGER and long for BIGINT. The
 * static methods give the table name and column metadata without an instance, while the accessors,
 * clear and toString work on the row values; being abstract, the class is used through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatReqGuiSelectionTable extends DBTable {
	
	protected static final String TABLE_NM = "T_STAT_REQ_GUI_SELECTION";
	protected int m_ObjectType;
	protected int m_ReportType;
	protected int m_QuotaType;
	protected int m_QuotaMembers;
	protected long m_SubmitCount;
	
	public static final String OBJECT_TYPE = "OBJECT_TYPE";	
	public static final String REPORT_TYPE = "REPORT_TYPE";	
	public static final String QUOTA_TYPE = "QUOTA_TYPE";	
	public static final String QUOTA_MEMBERS = "QUOTA_MEMBERS";	
	public static final String SUBMIT_COUNT = "SUBMIT_COUNT";
	
    /**
     * Keyed by the column-name constants, filled only by the static block below and shared by
     * every instance.
     */
    private static Hashtable m_colList = new Hashtable();
    static
    {
        // One variable is reused for each of the five entries, and each entry carries the table
        // name, the column name and a java.sql.Types code.
        ColumnInfo colInfo = null;

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(OBJECT_TYPE);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(OBJECT_TYPE,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(REPORT_TYPE);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(REPORT_TYPE,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(QUOTA_TYPE);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(QUOTA_TYPE,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(QUOTA_MEMBERS);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(QUOTA_MEMBERS,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(SUBMIT_COUNT);
	// BIGINT pairs with the long field m_SubmitCount; the other four columns are INTEGER.
	colInfo.setDataType(Types.BIGINT);	
	m_colList.put(SUBMIT_COUNT,colInfo);
	}
	
	public int getObjectType(){
	   return m_ObjectType;
	  }
	
	public int getReportType(){
	   return m_ReportType;
	  }
	
	public int getQuotaType(){
	   return m_QuotaType;
	  }
	
	public int getQuotaMembers(){
	   return m_QuotaMembers;
	  }
	
	public long getSubmitCount(){
	   return m_SubmitCount;
	  }
	
	public void setObjectType(int ObjectType){
	    m_ObjectType = ObjectType;
	  }
	
	public void setReportType(int ReportType){
	    m_ReportType = ReportType;
	  }
	
	public void setQuotaType(int QuotaType){
	    m_QuotaType = QuotaType;
	  }
	
	public void setQuotaMembers(int QuotaMembers){
	    m_QuotaMembers = QuotaMembers;
	  }
	
	public void setSubmitCount(long SubmitCount){
	    m_SubmitCount = SubmitCount;
	  }
	
	/**
	 * Writes one line per column in a fixed order, as label, two tabs, value and newline; a submit
	 * count of 7 gives "SUBMIT_COUNT:\t\t7\n".
	 */
	public String toString()
	  {
		
	   StringBuffer output = new StringBuffer();
	   
	   output.append("OBJECT_TYPE:\t\t");
	   output.append(getObjectType());
	   output.append("\n");
	   output.append("REPORT_TYPE:\t\t");
	   output.append(getReportType());
	   output.append("\n");
	   output.append("QUOTA_TYPE:\t\t");
	   output.append(getQuotaType());
	   output.append("\n");
	   output.append("QUOTA_MEMBERS:\t\t");
	   output.append(getQuotaMembers());
	   output.append("\n");
	   output.append("SUBMIT_COUNT:\t\t");
	   output.append(getSubmitCount());
	   output.append("\n");
	   return output.toString();
	  }  
	
	/**
	 * Uses each type's minimum instead of 0, so a cleared row can be told apart from one holding
	 * real zeros; a new instance holds 0 until this runs.
	 */
	public void clear()
	  {
		
	   m_ObjectType = Integer.MIN_VALUE;  
	   m_ReportType = Integer.MIN_VALUE;  
	   m_QuotaType = Integer.MIN_VALUE;  
	   m_QuotaMembers = Integer.MIN_VALUE;  
	   m_SubmitCount = Long.MIN_VALUE;  
	  }
	
	   public static String getTablename(){
	        return TABLE_NM;
	    };
	   
	    /**
	     * Returns null for a name that is not in the map; a null name throws NullPointerException,
	     * as Hashtable does.
	     */
	    public static ColumnInfo getColumnInfo(String colName) {
	        
	        return (ColumnInfo)m_colList.get(colName);
	    }
	    
	    /**
	     * The clone is shallow, so callers may add or remove entries without changing the shared
	     * map, but they get the same ColumnInfo objects.
	     */
	    public static Hashtable getColumns() {
	        Hashtable cols = (Hashtable)m_colList.clone();
	        
	        return cols;
	    }
}
