/*
 * Describes one row of the T_STAT_REQ table, with two INTEGER columns and one BIGINT column. A
 * static block fills a shared map of ColumnInfo once, which the static lookups read. Each instance
 * holds one row's values, which the getters and setters, clear and toString act on.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatReqTable extends DBTable {
	
	protected static final String TABLE_NM = "T_STAT_REQ";
	protected int m_TypeCode;
	protected int m_SubType;
	protected long m_SubmitCount;
	
	public static final String TYPE_CODE = "TYPE_CODE";	
	public static final String SUB_TYPE = "SUB_TYPE";	
	public static final String SUBMIT_COUNT = "SUBMIT_COUNT";
	
    /**
     * Three entries keyed by the column-name constants; it is written only during class
     * initialization.
     */
    private static Hashtable m_colList = new Hashtable();
    static
    {
        ColumnInfo colInfo = null;

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(TYPE_CODE);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(TYPE_CODE,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(SUB_TYPE);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(SUB_TYPE,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(SUBMIT_COUNT);
	colInfo.setDataType(Types.BIGINT);	
	// SUBMIT_COUNT is BIGINT, matching the long field m_SubmitCount, unlike the two INTEGER
	// columns.
	m_colList.put(SUBMIT_COUNT,colInfo);
	}
	
	public int getTypeCode(){
	   return m_TypeCode;
	  }
	
	public int getSubType(){
	   return m_SubType;
	  }
	
	public long getSubmitCount(){
	   return m_SubmitCount;
	  }
	
	public void setTypeCode(int TypeCode){
	    m_TypeCode = TypeCode;
	  }
	
	public void setSubType(int SubType){
	    m_SubType = SubType;
	  }
	
	public void setSubmitCount(long SubmitCount){
	    m_SubmitCount = SubmitCount;
	  }
	
	/**
	 * Lists the columns in the order TYPE_CODE, SUB_TYPE, SUBMIT_COUNT, each as label, two tabs,
	 * value and newline.
	 */
	public String toString()
	  {
		
	   StringBuffer output = new StringBuffer();
	   
	   output.append("TYPE_CODE:\t\t");
	   output.append(getTypeCode());
	   output.append("\n");
	   output.append("SUB_TYPE:\t\t");
	   output.append(getSubType());
	   output.append("\n");
	   output.append("SUBMIT_COUNT:\t\t");
	   output.append(getSubmitCount());
	   output.append("\n");
	   return output.toString();
	  }  
	
	/**
	 * Fills each field with its type's minimum; until this is called, a new instance holds zeros.
	 */
	public void clear()
	  {
		
	   m_TypeCode = Integer.MIN_VALUE;  
	   m_SubType = Integer.MIN_VALUE;  
	   m_SubmitCount = Long.MIN_VALUE;  
	  }
	
	   public static String getTablename(){
	        return TABLE_NM;
	    };
	   
	    /**
	     * An unknown column name gives null, so callers should check the result.
	     */
	    public static ColumnInfo getColumnInfo(String colName) {
	        
	        return (ColumnInfo)m_colList.get(colName);
	    }
	    
	    /**
	     * The map is copied but its ColumnInfo values are not.
	     */
	    public static Hashtable getColumns() {
	        Hashtable cols = (Hashtable)m_colList.clone();
	        
	        return cols;
	    }
}
