/*
 * Describes one row of the T_STAT_REQ_SERVER_INFO table, with an INTEGER column and a BIGINT
 * column. A static map of ColumnInfo, built once at class load, serves the static lookups, while
 * each instance holds one row's values for its accessors, clear and toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatReqServerInfoTable extends DBTable {
	
	protected static final String TABLE_NM = "T_STAT_REQ_SERVER_INFO";
	protected int m_DataRequested;
	protected long m_SubmitCount;
	
	public static final String DATA_REQUESTED = "DATA_REQUESTED";	
	public static final String SUBMIT_COUNT = "SUBMIT_COUNT";
	
    /**
     * Holds two entries, keyed by DATA_REQUESTED and SUBMIT_COUNT, and is shared by all instances.
     */
    private static Hashtable m_colList = new Hashtable();
    static
    {
        ColumnInfo colInfo = null;

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(DATA_REQUESTED);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(DATA_REQUESTED,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(SUBMIT_COUNT);
	colInfo.setDataType(Types.BIGINT);	
	m_colList.put(SUBMIT_COUNT,colInfo);
	}
	
	public int getDataRequested(){
	   return m_DataRequested;
	  }
	
	public long getSubmitCount(){
	   return m_SubmitCount;
	  }
	
	public void setDataRequested(int DataRequested){
	    m_DataRequested = DataRequested;
	  }
	
	public void setSubmitCount(long SubmitCount){
	    m_SubmitCount = SubmitCount;
	  }
	
	/**
	 * Writes two lines of label, two tabs and value; a submit count of 3 gives
	 * "SUBMIT_COUNT:\t\t3\n".
	 */
	public String toString()
	  {
		
	   StringBuffer output = new StringBuffer();
	   
	   output.append("DATA_REQUESTED:\t\t");
	   output.append(getDataRequested());
	   output.append("\n");
	   output.append("SUBMIT_COUNT:\t\t");
	   output.append(getSubmitCount());
	   output.append("\n");
	   return output.toString();
	  }  
	
	/**
	 * Minimum values rather than 0 keep a cleared row distinct from one whose values are really 0.
	 */
	public void clear()
	  {
		
	   m_DataRequested = Integer.MIN_VALUE;  
	   m_SubmitCount = Long.MIN_VALUE;  
	  }
	
	   public static String getTablename(){
	        return TABLE_NM;
	    };
	   
	    public static ColumnInfo getColumnInfo(String colName) {
	        
	        return (ColumnInfo)m_colList.get(colName);
	    }
	    
	    /**
	     * A shallow copy: changes to the returned map leave the shared one intact, but the
	     * ColumnInfo objects are shared.
	     */
	    public static Hashtable getColumns() {
	        Hashtable cols = (Hashtable)m_colList.clone();
	        
	        return cols;
	    }
}
