package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Base row object for table T_PRF_T_ELASTIC_NODE, with one field, one column-name constant and one
 * ColumnInfo entry per column. Adding a column means updating all of them together, plus toString
 * and clear. Fields start at Java defaults (0 or 0.0) until clear() sets them to MIN_VALUE
 * markers.
 */
public abstract class TPrfTElasticNodeTable extends DBTable { 
	protected static final String TABLE_NM = "T_PRF_T_ELASTIC_NODE";
	/**
	 * Static and shared by every instance. It is filled once in the static initializer and never
	 * changed afterwards. Keys are the exact, case-sensitive column names.
	 */
	private static Hashtable<String, ColumnInfo>  m_colList = new Hashtable<String, ColumnInfo>();
	
	
	/**
	 * This field maps to column TIME_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected int m_TimeId;
	
	/**
	 * This field maps to column SNAPSHOT_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected int m_SnapshotId;
	
	/**
	 * This field maps to column DEV_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected int m_DevId;
	
	/**
	 * This field maps to column ELEMENT_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected int m_ElementId;
	
	/**
	 * This field maps to column INTERVAL_LEN in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected int m_IntervalLen;
	
	/**
	 * This field maps to column ZONE in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_Zone;
	
	/**
	 * This field maps to column SAMPLE_TIME in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_SampleTime;
	
	/**
	 * This field maps to column SAMPLE_NUM in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_SampleNum;
	
	/**
	 * This field maps to column REC_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected int m_RecId;
	
	/**
	 * This field maps to column CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_CpuSystem;
	
	/**
	 * This field maps to column CPU_USER in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_CpuUser;
	
	/**
	 * This field maps to column TOTAL_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_TotalMemKb;
	
	/**
	 * This field maps to column FREE_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_FreeMemKb;
	
	/**
	 * This field maps to column CACHE_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_CacheMemKb;
	
	/**
	 * This field maps to column BUF_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_BufMemKb;
	
	/**
	 * This field maps to column READ_IO in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_ReadIo;
	
	/**
	 * This field maps to column WRITE_IO in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_WriteIo;
	
	/**
	 * This field maps to column MAX_READ_IO_RATE in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_MaxReadIoRate;
	
	/**
	 * This field maps to column MAX_WRITE_IO_RATE in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected double m_MaxWriteIoRate;
		
	/**
	 * This field maps to column MAX_CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_MaxSystemCPUutilization;
	
	/**
	 * This field maps to column MAX_CPU_USER in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	protected short m_MaxUserCPUutilization;
	
	/**
	 * This constant represents the name of the column TIME_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String TIME_ID = "TIME_ID";
	
	
	/**
	 * This constant represents the name of the column SNAPSHOT_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	
	
	/**
	 * This constant represents the name of the column DEV_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String DEV_ID = "DEV_ID";
	
	
	/**
	 * This constant represents the name of the column ELEMENT_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";
	
	
	/**
	 * This constant represents the name of the column INTERVAL_LEN in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	
	
	/**
	 * This constant represents the name of the column ZONE in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String ZONE = "ZONE";
	
	
	/**
	 * This constant represents the name of the column SAMPLE_TIME in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	
	
	/**
	 * This constant represents the name of the column SAMPLE_NUM in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	
	
	/**
	 * This constant represents the name of the column REC_ID in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String REC_ID = "REC_ID";
	
	
	/**
	 * This constant represents the name of the column CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String CPU_SYSTEM = "CPU_SYSTEM";
	
	
	/**
	 * This constant represents the name of the column CPU_USER in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String CPU_USER = "CPU_USER";
	
	
	/**
	 * This constant represents the name of the column TOTAL_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String TOTAL_MEM_KB = "TOTAL_MEM_KB";
	
	
	/**
	 * This constant represents the name of the column FREE_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String FREE_MEM_KB = "FREE_MEM_KB";
	
	
	/**
	 * This constant represents the name of the column CACHE_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String CACHE_MEM_KB = "CACHE_MEM_KB";
	
	
	/**
	 * This constant represents the name of the column BUF_MEM_KB in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String BUF_MEM_KB = "BUF_MEM_KB";
	
	
	/**
	 * This constant represents the name of the column READ_IO in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String READ_IO = "READ_IO";
	
	
	/**
	 * This constant represents the name of the column WRITE_IO in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String WRITE_IO = "WRITE_IO";
	
	
	/**
	 * This constant represents the name of the column MAX_READ_IO_RATE in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String MAX_READ_IO_RATE = "MAX_READ_IO_RATE";
	
	
	/**
	 * This constant represents the name of the column MAX_WRITE_IO_RATE in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String MAX_WRITE_IO_RATE = "MAX_WRITE_IO_RATE";
	
	
	/**
	 * This constant represents the name of the column MAX_CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String MAX_CPU_SYSTEM = "MAX_CPU_SYSTEM";
	
	
	/**
	 * This constant represents the name of the column MAX_CPU_USER in table T_PRF_T_ELASTIC_NODE
	 * 
	 */
	public static final String MAX_CPU_USER = "MAX_CPU_USER";
	
	/**
	 * Each key and name repeats the matching column-name constant, and the table name repeats
	 * TABLE_NM. A change to one must be made to the other, or getColumnInfo lookups by constant
	 * will return null. The JDBC types follow the Java field types: INTEGER for int, SMALLINT for
	 * short, DOUBLE for double.
	 */
	static
	{
		// A fresh ColumnInfo is created for each column, so no two map entries share an object.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("ZONE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ZONE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_NUM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("REC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("REC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("CPU_SYSTEM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CPU_SYSTEM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("CPU_USER");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CPU_USER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("TOTAL_MEM_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("TOTAL_MEM_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("FREE_MEM_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("FREE_MEM_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("CACHE_MEM_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("CACHE_MEM_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("BUF_MEM_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BUF_MEM_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("READ_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("MAX_READ_IO_RATE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_IO_RATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("MAX_WRITE_IO_RATE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_IO_RATE", colInfo);
		// MAX_CPU_SYSTEM and MAX_CPU_USER back fields m_MaxSystemCPUutilization and
		// m_MaxUserCPUutilization. Their accessors are named getMaxCpuSystemUtil and
		// getMaxCpuUserUtil rather than after the columns.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("MAX_CPU_SYSTEM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MAX_CPU_SYSTEM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_NODE");
		colInfo.setName("MAX_CPU_USER");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MAX_CPU_USER", colInfo);
	}
	
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field TIME_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field SNAPSHOT_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field DEV_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public int getDevId()
	{
		return m_DevId;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field ELEMENT_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public int getElementId()
	{
		return m_ElementId;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field INTERVAL_LEN in table T_PRF_T_ELASTIC_NODE.
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field ZONE in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getZone()
	{
		return m_Zone;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field SAMPLE_TIME in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getSampleTime()
	{
		return m_SampleTime;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field SAMPLE_NUM in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getSampleNum()
	{
		return m_SampleNum;
	}
	
	
	/**
	 * This method was generated to retrieve the current value of field REC_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public int getRecId()
	{
		return m_RecId;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getCpuSystem()
	{
		return m_CpuSystem;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field CPU_USER in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getCpuUser()
	{
		return m_CpuUser;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field TOTAL_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getTotalMemKb()
	{
		return m_TotalMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field FREE_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getFreeMemKb()
	{
		return m_FreeMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field CACHE_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getCacheMemKb()
	{
		return m_CacheMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field BUF_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getBufMemKb()
	{
		return m_BufMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field READ_IO in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getReadIo()
	{
		return m_ReadIo;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field WRITE_IO in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getWriteIo()
	{
		return m_WriteIo;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field MAX_READ_IO_RATE in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getMaxReadIoRate()
	{
		return m_MaxReadIoRate;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field MAX_WRITE_IO_RATE in table T_PRF_T_ELASTIC_NODE.
	 */
	public double getMaxWriteIoRate()
	{
		return m_MaxWriteIoRate;
	}
	
	 
	 
	/**
	 * This method was generated to retrieve the current value of field MAX_CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getMaxCpuSystemUtil()
	{
		// Backs column MAX_CPU_SYSTEM, even though the accessor name does not follow the column
		// name.
		return m_MaxSystemCPUutilization;
	} 

	
	/**
	 * This method was generated to retrieve the current value of field MAX_CPU_USER in table T_PRF_T_ELASTIC_NODE.
	 */
	public short getMaxCpuUserUtil()
	{
		// Backs column MAX_CPU_USER, even though the accessor name does not follow the column
		// name.
		return m_MaxUserCPUutilization;
	} 
	
	/**
	 * This method was generated to set the value of column TIME_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId = TimeId;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column SNAPSHOT_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column DEV_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column ELEMENT_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column INTERVAL_LEN in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column ZONE in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setZone(short Zone)
	{
		m_Zone = Zone;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column SAMPLE_TIME in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setSampleTime(short SampleTime)
	{
		m_SampleTime = SampleTime;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column SAMPLE_NUM in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setSampleNum(short SampleNum)
	{
		m_SampleNum = SampleNum;
	}
	
	
	/**
	 * This method was generated to set the value of column REC_ID in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setRecId(int RecId)
	{
		m_RecId = RecId;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setCpuSystem(short CpuSystem)
	{
		m_CpuSystem = CpuSystem;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column CPU_USER in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setCpuUser(short CpuUser)
	{
		m_CpuUser = CpuUser;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column TOTAL_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setTotalMemKb(double TotalMemKb)
	{
		m_TotalMemKb = TotalMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column FREE_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setFreeMemKb(double FreeMemKb)
	{
		m_FreeMemKb = FreeMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column CACHE_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setCacheMemKb(double CacheMemKb)
	{
		m_CacheMemKb = CacheMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column BUF_MEM_KB in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setBufMemKb(double BufMemKb)
	{
		m_BufMemKb = BufMemKb;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column READ_IO in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setReadIo(double ReadIo)
	{
		m_ReadIo = ReadIo;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column WRITE_IO in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setWriteIo(double WriteIo)
	{
		m_WriteIo = WriteIo;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column MAX_READ_IO_RATE in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setMaxReadIoRate(double MaxReadIoRate)
	{
		m_MaxReadIoRate = MaxReadIoRate;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column MAX_WRITE_IO_RATE in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setMaxWriteIoRate(double MaxWriteIoRate)
	{
		m_MaxWriteIoRate = MaxWriteIoRate;
	}
	
	
	
	/**
	 * This method was generated to set the value of column MAX_CPU_SYSTEM in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setMaxCpuSystemUtil(short MaxSystemCPUutilization)
	{
		// Stores the value for column MAX_CPU_SYSTEM.
		m_MaxSystemCPUutilization = MaxSystemCPUutilization;
	}
	
	 
	 
	/**
	 * This method was generated to set the value of column MAX_CPU_USER in table T_PRF_T_ELASTIC_NODE.
	 */
	public void setMaxCpuUserUtil(short MaxUserCPUutilization)
	{
		// Stores the value for column MAX_CPU_USER.
		m_MaxUserCPUutilization = MaxUserCPUutilization;
	}
	
	
	/** 
	 * This method was generated to provide a String representation of this object
	 */
	public String toString()
	{
		// Output has one "NAME:<tab><tab>value" line per column, in column declaration order, and
		// every line ends in a newline, including the last. Shorts and ints print as plain
		// numbers, and doubles use Double.toString form, such as "1024.0".
		StringBuffer output = new StringBuffer();
		// Labels are literals rather than the column-name constants, so a renamed column must be
		// changed here too.
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("ZONE:\t\t");
		output.append(getZone());
		output.append("\n");
		output.append("SAMPLE_TIME:\t\t");
		output.append(getSampleTime());
		output.append("\n");
		output.append("SAMPLE_NUM:\t\t");
		output.append(getSampleNum());
		output.append("\n");
		output.append("REC_ID:\t\t");
		output.append(getRecId());
		output.append("\n");
		output.append("CPU_SYSTEM:\t\t");
		output.append(getCpuSystem());
		output.append("\n");
		output.append("CPU_USER:\t\t");
		output.append(getCpuUser());
		output.append("\n");
		output.append("TOTAL_MEM_KB:\t\t");
		output.append(getTotalMemKb());
		output.append("\n");
		output.append("FREE_MEM_KB:\t\t");
		output.append(getFreeMemKb());
		output.append("\n");
		output.append("CACHE_MEM_KB:\t\t");
		output.append(getCacheMemKb());
		output.append("\n");
		output.append("BUF_MEM_KB:\t\t");
		output.append(getBufMemKb());
		output.append("\n");
		output.append("READ_IO:\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append("WRITE_IO:\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append("MAX_READ_IO_RATE:\t\t");
		output.append(getMaxReadIoRate());
		output.append("\n");
		output.append("MAX_WRITE_IO_RATE:\t\t");
		output.append(getMaxWriteIoRate());
		output.append("\n");
		output.append("MAX_CPU_SYSTEM:\t\t");
		// Prints MAX_CPU_SYSTEM through the differently named accessor getMaxCpuSystemUtil.
		output.append(getMaxCpuSystemUtil());
		output.append("\n");
		output.append("MAX_CPU_USER:\t\t");
		// Prints MAX_CPU_USER through the differently named accessor getMaxCpuUserUtil.
		output.append(getMaxCpuUserUtil());
		output.append("\n");
		return output.toString();
	}
	
	/** 
	 * This method was generated to reset the values
	 */
	public void clear()
    {
		// The int and short fields are set to their most negative value as a "not set" marker. A
		// real column value equal to that marker cannot be told apart from a cleared field.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_CpuSystem = Short.MIN_VALUE;
		m_CpuUser = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
		// one. A cleared double field is therefore positive, and only an exact comparison with
		// Double.MIN_VALUE recognises it. A "less than zero" test does not.
		m_TotalMemKb = Double.MIN_VALUE;
		m_FreeMemKb = Double.MIN_VALUE;
		m_CacheMemKb = Double.MIN_VALUE;
		m_BufMemKb = Double.MIN_VALUE;
		m_ReadIo = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_MaxReadIoRate = Double.MIN_VALUE;
		m_MaxWriteIoRate = Double.MIN_VALUE;
		// The MAX_CPU fields are cleared like the other shorts, to Short.MIN_VALUE.
		m_MaxSystemCPUutilization = Short.MIN_VALUE;
		m_MaxUserCPUutilization = Short.MIN_VALUE;
    }
	
	/**
	 * This method was generated to retrieve the name of the database table to which this entity maps
	 */
		
	public static String getTablename()
	{
		// Same value as the table name stored in every ColumnInfo entry.
		return TABLE_NM;
	}
	
	/**
	 * Returns the metadata for one column, or null when the name is not a key. Matching is
	 * case-sensitive, so "time_id" finds nothing. A null name throws NullPointerException, because
	 * Hashtable rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The cast is redundant with the generic map type, and get never changes the map.
		return m_colList.get(colName);
	}

	/**
	 * Returns a copy of the column map so callers cannot add or remove entries in the shared
	 * static map.
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
    {
		// Hashtable.clone is shallow, so the ColumnInfo objects are the same instances held in the
		// static map. Changing one through the copy changes it for every caller.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }
}
