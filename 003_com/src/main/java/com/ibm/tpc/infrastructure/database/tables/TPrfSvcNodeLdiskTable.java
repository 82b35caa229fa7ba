/*
 * Describes one row of table T_PRF_SVC_NODE_LDISK: five int and twelve long instance fields, each
 * with a getter and setter. Per-class column metadata is kept in a static map. The static
 * initializer fills that map once, when the class is initialized, and the static lookup methods
 * only read it. Instance values start at Java's default of 0, change only through the setters, and
 * are set to each type's minimum by clear. toString prints every column in the same order as the
 * static block. The class is abstract, so rows are made through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/*******************************************************************************
 *
 * Implements table T_PRF_SVC_NODE_LDISK and contains all of the columns in
 * the table.
 * 
 ******************************************************************************/
public abstract class TPrfSvcNodeLdiskTable extends DBTable
{
	/**
	 * Returned by getTablename. The static block writes the same name as its own literal for every
	 * column, so renaming the table means changing both places.
	 */
	protected static final String		TABLE_NM = "T_PRF_SVC_NODE_LDISK"; 
	/**
	 * Maps each exact column name to its ColumnInfo and is shared by every instance. Callers
	 * outside the class only get a clone through getColumns, so they cannot add or remove entries
	 * in this map.
	 */
	private static Hashtable			m_colList = new Hashtable();
	
	/**
	 * The five int fields match the columns the static block types as java.sql.Types.INTEGER.
	 */
	protected	int		m_TimeId;
	protected	int		m_DevId;
	protected	int		m_ElementId;
	protected	int		m_LdiskId;
	protected	int		m_IntervalLen;
	/**
	 * The twelve long fields match the columns typed as java.sql.Types.BIGINT.
	 */
	protected	long		m_ReadIo;
	protected	long		m_WriteIo;
	protected	long		m_ReadKb;
	protected	long		m_WriteKb;
	protected	long		m_ReadETime;
	protected	long		m_WriteETime;
	protected	long		m_ReadQTime;
	protected	long		m_WriteQTime;
	protected	long		m_PeakReadETime;
	protected	long		m_PeakWriteETime;
	protected	long		m_PeakReadQTime;
	protected	long		m_PeakWriteQTime;
	
	/**
	 * Each constant equals both the key stored in m_colList and the label toString prints, so it
	 * can be passed straight to getColumnInfo.
	 */
	public static final String	TIME_ID	=	"TIME_ID";
	public static final String	DEV_ID	=	"DEV_ID";
	public static final String	ELEMENT_ID	=	"ELEMENT_ID";
	public static final String	LDISK_ID	=	"LDISK_ID";
	public static final String	INTERVAL_LEN	=	"INTERVAL_LEN";
	public static final String	READ_IO	=	"READ_IO";
	public static final String	WRITE_IO	=	"WRITE_IO";
	public static final String	READ_KB	=	"READ_KB";
	public static final String	WRITE_KB	=	"WRITE_KB";
	public static final String	READ_E_TIME	=	"READ_E_TIME";
	public static final String	WRITE_E_TIME	=	"WRITE_E_TIME";
	public static final String	READ_Q_TIME	=	"READ_Q_TIME";
	public static final String	WRITE_Q_TIME	=	"WRITE_Q_TIME";
	public static final String	PEAK_READ_E_TIME	=	"PEAK_READ_E_TIME";
	public static final String	PEAK_WRITE_E_TIME	=	"PEAK_WRITE_E_TIME";
	public static final String	PEAK_READ_Q_TIME	=	"PEAK_READ_Q_TIME";
	public static final String	PEAK_WRITE_Q_TIME	=	"PEAK_WRITE_Q_TIME";

	/**
	 * Runs once, before any static method of the class can return. Each entry creates a new
	 * ColumnInfo, sets table name, column name and SQL type, then stores it under the column name.
	 * Reusing the colInfo variable is harmless because every put receives a fresh object. Adding a
	 * column means adding a field, a constant, a getter and setter, an entry here, a toString line
	 * and a clear line.
	 */
	static
	{
	    
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("TIME_ID");
		// The first five columns are registered as INTEGER; from READ_IO on, every column is
		// registered as BIGINT.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("LDISK_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("LDISK_ID", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("READ_IO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("READ_IO", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WRITE_IO", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("READ_KB");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("READ_KB", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("WRITE_KB");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WRITE_KB", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("READ_E_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("READ_E_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("WRITE_E_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WRITE_E_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("READ_Q_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("READ_Q_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("WRITE_Q_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("WRITE_Q_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("PEAK_READ_E_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_READ_E_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("PEAK_WRITE_E_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_WRITE_E_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("PEAK_READ_Q_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_READ_Q_TIME", colInfo);
	    
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_SVC_NODE_LDISK");
		colInfo.setName("PEAK_WRITE_Q_TIME");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put("PEAK_WRITE_Q_TIME", colInfo);
	}
	
	/**
	 * This does not call clear, so a new row holds 0 in every field until clear or a setter
	 * changes it.
	 */
	public TPrfSvcNodeLdiskTable()
	{
		super();
	}
	
	/**
	 * Getters return the stored field as is. After clear they return Integer.MIN_VALUE or
	 * Long.MIN_VALUE, which callers must tell apart from real readings.
	 */
	public int getTimeId()
	{
			return m_TimeId;
	}
	
	public int getDevId()
	{
			return m_DevId;
	}
	
	public int getElementId()
	{
			return m_ElementId;
	}
	
	public int getLdiskId()
	{
			return m_LdiskId;
	}
	
	public int getIntervalLen()
	{
			return m_IntervalLen;
	}
	
	/**
	 * The long getters work the same way; getReadIo after clear returns -9223372036854775808.
	 */
	public long getReadIo()
	{
			return m_ReadIo;
	}
	
	public long getWriteIo()
	{
			return m_WriteIo;
	}
	
	public long getReadKb()
	{
			return m_ReadKb;
	}
	
	public long getWriteKb()
	{
			return m_WriteKb;
	}
	
	public long getReadETime()
	{
			return m_ReadETime;
	}
	
	public long getWriteETime()
	{
			return m_WriteETime;
	}
	
	public long getReadQTime()
	{
			return m_ReadQTime;
	}
	
	public long getWriteQTime()
	{
			return m_WriteQTime;
	}
	
	public long getPeakReadETime()
	{
			return m_PeakReadETime;
	}
	
	public long getPeakWriteETime()
	{
			return m_PeakWriteETime;
	}
	
	public long getPeakReadQTime()
	{
			return m_PeakReadQTime;
	}
	
	public long getPeakWriteQTime()
	{
			return m_PeakWriteQTime;
	}
	
	/**
	 * Setters store the argument without any range check, so negative values and the minimum
	 * values that clear uses are accepted.
	 */
	public void setTimeId(int TimeId)
	{
			m_TimeId = TimeId;
	}
	
	public void setDevId(int DevId)
	{
			m_DevId = DevId;
	}
	
	public void setElementId(int ElementId)
	{
			m_ElementId = ElementId;
	}
	
	public void setLdiskId(int LdiskId)
	{
			m_LdiskId = LdiskId;
	}
	
	public void setIntervalLen(int IntervalLen)
	{
			m_IntervalLen = IntervalLen;
	}
	
	public void setReadIo(long ReadIo)
	{
			m_ReadIo = ReadIo;
	}
	
	public void setWriteIo(long WriteIo)
	{
			m_WriteIo = WriteIo;
	}
	
	public void setReadKb(long ReadKb)
	{
			m_ReadKb = ReadKb;
	}
	
	public void setWriteKb(long WriteKb)
	{
			m_WriteKb = WriteKb;
	}
	
	public void setReadETime(long ReadETime)
	{
			m_ReadETime = ReadETime;
	}
	
	public void setWriteETime(long WriteETime)
	{
			m_WriteETime = WriteETime;
	}
	
	public void setReadQTime(long ReadQTime)
	{
			m_ReadQTime = ReadQTime;
	}
	
	public void setWriteQTime(long WriteQTime)
	{
			m_WriteQTime = WriteQTime;
	}
	
	public void setPeakReadETime(long PeakReadETime)
	{
			m_PeakReadETime = PeakReadETime;
	}
	
	public void setPeakWriteETime(long PeakWriteETime)
	{
			m_PeakWriteETime = PeakWriteETime;
	}
	
	public void setPeakReadQTime(long PeakReadQTime)
	{
			m_PeakReadQTime = PeakReadQTime;
	}
	
	public void setPeakWriteQTime(long PeakWriteQTime)
	{
			m_PeakWriteQTime = PeakWriteQTime;
	}
	
	/**
	 * Builds one line per column, in static block order: the column name, a colon, two tabs, the
	 * value and a newline. For a freshly built row the first line is "TIME_ID:\t\t0". After clear
	 * it is "TIME_ID:\t\t-2147483648".
	 */
	public String toString()
	{
		// StringBuffer is synchronized; the buffer is local, so no other thread sees it.
		StringBuffer output = new StringBuffer();
			
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
			
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
			
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
			
		output.append("LDISK_ID:\t\t");
		output.append(getLdiskId());
		output.append("\n");
			
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
			
		output.append("READ_IO:\t\t");
		output.append(getReadIo());
		output.append("\n");
			
		output.append("WRITE_IO:\t\t");
		output.append(getWriteIo());
		output.append("\n");
			
		output.append("READ_KB:\t\t");
		output.append(getReadKb());
		output.append("\n");
			
		output.append("WRITE_KB:\t\t");
		output.append(getWriteKb());
		output.append("\n");
			
		output.append("READ_E_TIME:\t\t");
		output.append(getReadETime());
		output.append("\n");
			
		output.append("WRITE_E_TIME:\t\t");
		output.append(getWriteETime());
		output.append("\n");
			
		output.append("READ_Q_TIME:\t\t");
		output.append(getReadQTime());
		output.append("\n");
			
		output.append("WRITE_Q_TIME:\t\t");
		output.append(getWriteQTime());
		output.append("\n");
			
		output.append("PEAK_READ_E_TIME:\t\t");
		output.append(getPeakReadETime());
		output.append("\n");
			
		output.append("PEAK_WRITE_E_TIME:\t\t");
		output.append(getPeakWriteETime());
		output.append("\n");
			
		output.append("PEAK_READ_Q_TIME:\t\t");
		output.append(getPeakReadQTime());
		output.append("\n");
			
		output.append("PEAK_WRITE_Q_TIME:\t\t");
		output.append(getPeakWriteQTime());
		output.append("\n");
	    

		return output.toString();
	}
	
	/**
	 * Puts each int field at Integer.MIN_VALUE and each long field at Long.MIN_VALUE. A field that
	 * no setter has written since the call then reads as that minimum rather than as 0.
	 */
	public void clear()
	{
			
		m_TimeId = Integer.MIN_VALUE;
			
		m_DevId = Integer.MIN_VALUE;
			
		m_ElementId = Integer.MIN_VALUE;
			
		m_LdiskId = Integer.MIN_VALUE;
			
		m_IntervalLen = Integer.MIN_VALUE;
			
		// From here on, the long fields get Long.MIN_VALUE, which is the value for BIGINT columns.
		m_ReadIo = Long.MIN_VALUE;
			
		m_WriteIo = Long.MIN_VALUE;
			
		m_ReadKb = Long.MIN_VALUE;
			
		m_WriteKb = Long.MIN_VALUE;
			
		m_ReadETime = Long.MIN_VALUE;
			
		m_WriteETime = Long.MIN_VALUE;
			
		m_ReadQTime = Long.MIN_VALUE;
			
		m_WriteQTime = Long.MIN_VALUE;
			
		m_PeakReadETime = Long.MIN_VALUE;
			
		m_PeakWriteETime = Long.MIN_VALUE;
			
		m_PeakReadQTime = Long.MIN_VALUE;
			
		m_PeakWriteQTime = Long.MIN_VALUE;
		
	}
	
	/**
	 * Static, so callers can get the table name without creating a row.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * The lookup is exact and case-sensitive, because the keys are the strings put in the static
	 * block. An unknown name such as "time_id" returns null. A null argument makes Hashtable.get
	 * throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Hashtable.clone copies only the map, so adding or removing keys in the result leaves
	 * m_colList unchanged. The ColumnInfo values are the same objects, though, so changing one
	 * through the copy changes the metadata that every caller sees.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}
	
}
