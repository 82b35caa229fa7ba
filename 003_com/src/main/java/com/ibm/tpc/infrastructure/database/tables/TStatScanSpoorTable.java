/*
 * Describes one row of the T_STAT_SCAN_SPOOR table, whose four columns are all INTEGER
 * identifiers, each held in an int field. Metadata for the columns sits in a static map filled
 * once when the class loads and shared by all instances. The static methods read that map, while
 * the accessors, clear and toString work on the values of a single row.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatScanSpoorTable extends DBTable {
	
	protected static final String TABLE_NM = "T_STAT_SCAN_SPOOR";
	protected int m_ScheduleId;
	protected int m_FilesystemId;
	protected int m_StatisticId;
	protected int m_DirGroupId;
	
	public static final String SCHEDULE_ID = "SCHEDULE_ID";	
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";	
	public static final String STATISTIC_ID = "STATISTIC_ID";	
	public static final String DIR_GROUP_ID = "DIR_GROUP_ID";
	
    /**
     * Maps SCHEDULE_ID, FILESYSTEM_ID, STATISTIC_ID and DIR_GROUP_ID to their ColumnInfo.
     */
    private static Hashtable m_colList = new Hashtable();
    static
    {
        // Each of the four entries gets the table name, its column name and Types.INTEGER; one
        // variable is reused for all of them.
        ColumnInfo colInfo = null;

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(SCHEDULE_ID);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(SCHEDULE_ID,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(FILESYSTEM_ID);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(FILESYSTEM_ID,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(STATISTIC_ID);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(STATISTIC_ID,colInfo);
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);		
	colInfo.setName(DIR_GROUP_ID);
	colInfo.setDataType(Types.INTEGER);	
	m_colList.put(DIR_GROUP_ID,colInfo);
	}
	
	public int getScheduleId(){
	   return m_ScheduleId;
	  }
	
	public int getFilesystemId(){
	   return m_FilesystemId;
	  }
	
	public int getStatisticId(){
	   return m_StatisticId;
	  }
	
	public int getDirGroupId(){
	   return m_DirGroupId;
	  }
	
	public void setScheduleId(int ScheduleId){
	    m_ScheduleId = ScheduleId;
	  }
	
	public void setFilesystemId(int FilesystemId){
	    m_FilesystemId = FilesystemId;
	  }
	
	public void setStatisticId(int StatisticId){
	    m_StatisticId = StatisticId;
	  }
	
	public void setDirGroupId(int DirGroupId){
	    m_DirGroupId = DirGroupId;
	  }
	
	/**
	 * Prints the four ids in declaration order, one per line; a schedule id of 12 gives
	 * "SCHEDULE_ID:\t\t12\n".
	 */
	public String toString()
	  {
		
	   StringBuffer output = new StringBuffer();
	   
	   output.append("SCHEDULE_ID:\t\t");
	   output.append(getScheduleId());
	   output.append("\n");
	   output.append("FILESYSTEM_ID:\t\t");
	   output.append(getFilesystemId());
	   output.append("\n");
	   output.append("STATISTIC_ID:\t\t");
	   output.append(getStatisticId());
	   output.append("\n");
	   output.append("DIR_GROUP_ID:\t\t");
	   output.append(getDirGroupId());
	   output.append("\n");
	   return output.toString();
	  }  
	
	/**
	 * All four fields take Integer.MIN_VALUE, so a cleared row stands apart from one whose ids are
	 * 0.
	 */
	public void clear()
	  {
		
	   m_ScheduleId = Integer.MIN_VALUE;  
	   m_FilesystemId = Integer.MIN_VALUE;  
	   m_StatisticId = Integer.MIN_VALUE;  
	   m_DirGroupId = Integer.MIN_VALUE;  
	  }
	
	   public static String getTablename(){
	        return TABLE_NM;
	    };
	   
	    /**
	     * Returns null when the name is not a key; a null name makes Hashtable throw
	     * NullPointerException.
	     */
	    public static ColumnInfo getColumnInfo(String colName) {
	        
	        return (ColumnInfo)m_colList.get(colName);
	    }
	    
	    /**
	     * Callers may change the returned copy freely, but its ColumnInfo values are the same
	     * objects the shared map holds.
	     */
	    public static Hashtable getColumns() {
	        Hashtable cols = (Hashtable)m_colList.clone();
	        
	        return cols;
	    }
}
