package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.util.Hashtable;

/**
 * The base class for T_PRF_T_SONAS_NODE table columns. 
 */


public abstract class TPrfTSonasNodeTable extends com.ibm.tpc.infrastructure.database.DBTable {

	/**
	 * The table name.
	 */
	protected final static String TABLE_NM = "T_PRF_T_SONAS_NODE";

	/**
	 * A Hashtable containing ColumnInfo objects describing the columns within
	 * this table. The keys to this table are the column names.
	 */
   private static Hashtable m_colList = new Hashtable();

	/**
	 * The value of the TIME_ID column.
	 */
	protected int m_TimeId;

	/**
	 * The value of the ELEMENT_ID column.
	 */
	protected int m_ElementId;

	/**
	 * The value of the INTERVAL_LEN column.
	 */
	protected int m_IntervalLen;

	/**
	 * The value of the DEV_ID column.
	 */
	protected int m_DevId;

	/**
	 * The value of the SNAPSHOT_ID column.
	 */
	protected int m_SnapshotId;

	/**
	 * The value of the ZONE column.
	 */
	protected short m_Zone;

	/**
	 * The value of the SAMPLE_TIME column.
	 */
	protected short m_SampleTime;

	/**
	 * The value of the SAMPLE_NUM column.
	 */
	protected short m_SampleNum;

	/**
	 * The value of the REC_ID column.
	 */
	protected int m_RecId;

	/**
	 * The value of the CPU_INT column.
	 */
	protected long m_CpuInt;

	/**
	 * The value of the CPU_CTXT_SWITCHES column.
	 */
	protected long m_CpuCtxtSwitches;

	/**
	 * The value of the AVG_CPU_IDLE column.
	 */
	protected long m_AvgCpuIdle;

	/**
	 * The value of the AVG_CPU_SYSTEM column.
	 */
	protected long m_AvgCpuSystem;

	/**
	 * The value of the AVG_CPU_IOWAIT column.
	 */
	protected long m_AvgCpuIOWait;

	/**
	 * The value of the AVG_CPU_USER column.
	 */
	protected long m_AvgCpuUser;

	/**
	 * The value of the AVG_CPU_NICE column.
	 */
	protected long m_AvgCpuNice;

	/**
	 * The value of the AVG_CPU_SOFT_INT column.
	 */
	protected long m_AvgCpuSoftInt;

	/**
	 * The value of the AVG_CPU_HARD_INT column.
	 */
	protected long m_AvgCpuHardInt;

	/**
	 * The value of the AVG_MEM column.
	 */
	protected long m_AvgMem;

	/**
	 * The value of the AVG_SWAP_MEM column.
	 */
	protected long m_AvgSwapMem;

	/**
	 * The value of the AVG_SWAP_FREE_MEM column.
	 */
	protected long m_AvgSwapFreeMem;

	/**
	 * The value of the AVG_FREE_MEM column.
	 */
	protected long m_AvgFreeMem;

	/**
	 * The value of the AVG_CACHE_MEM column.
	 */
	protected long m_AvgCacheMem;

	/**
	 * The value of the AVG_BUF_MEM column.
	 */
	protected long m_AvgBufMem;

	/**
	 * The value of the AVG_DIRTY_MEM column.
	 */
	protected long m_AvgDirtyMem;

	/**
	 * The value of the AVG_SWAP_CACHE_MEM column.
	 */
	protected long m_AvgSwapCacheMem;

	/**
	 * The static column name.
	 */
	public static final String TIME_ID = "TIME_ID";

	/**
	 * The static column name.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";

	/**
	 * The static column name.
	 */
	public static final String INTERVAL_LEN = "INTERVAL_LEN";

	/**
	 * The static column name.
	 */
	public static final String DEV_ID = "DEV_ID";

	/**
	 * The static column name.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/**
	 * The static column name.
	 */
	public static final String ZONE = "ZONE";

	/**
	 * The static column name.
	 */
	public static final String SAMPLE_TIME = "SAMPLE_TIME";

	/**
	 * The static column name.
	 */
	public static final String SAMPLE_NUM = "SAMPLE_NUM";

	/**
	 * The static column name.
	 */
	public static final String REC_ID = "REC_ID";

	/**
	 * The static column name.
	 */
	public static final String CPU_INT = "CPU_INT";

	/**
	 * The static column name.
	 */
	public static final String CPU_CTXT_SWITCHES = "CPU_CTXT_SWITCHES";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_IDLE = "AVG_CPU_IDLE";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_SYSTEM = "AVG_CPU_SYSTEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_IOWAIT = "AVG_CPU_IOWAIT";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_USER = "AVG_CPU_USER";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_NICE = "AVG_CPU_NICE";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_SOFT_INT = "AVG_CPU_SOFT_INT";

	/**
	 * The static column name.
	 */
	public static final String AVG_CPU_HARD_INT = "AVG_CPU_HARD_INT";

	/**
	 * The static column name.
	 */
	public static final String AVG_MEM = "AVG_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_SWAP_MEM = "AVG_SWAP_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_SWAP_FREE_MEM = "AVG_SWAP_FREE_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_FREE_MEM = "AVG_FREE_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_CACHE_MEM = "AVG_CACHE_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_BUF_MEM = "AVG_BUF_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_DIRTY_MEM = "AVG_DIRTY_MEM";

	/**
	 * The static column name.
	 */
	public static final String AVG_SWAP_CACHE_MEM = "AVG_SWAP_CACHE_MEM";

	/**
	 * Static initializer used to fill the column hashtable.
	 */
	static
	{
		// The column map is static, so it is filled once when the class is loaded and is shared by
		// every instance and subclass. Each column gets its own new ColumnInfo object. If one
		// object were reused, every key would end up pointing at the metadata of the last column
		// set.
		ColumnInfo colInfo = new ColumnInfo();
		// The table name is written here as a literal rather than through TABLE_NM. If the table
		// is ever renamed, every one of these literals and TABLE_NM must change together, or
		// getTablename() and the column metadata will disagree.
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(4);
		// The map key must be exactly the same string as the column name and the matching public
		// constant. Hashtable lookups are case-sensitive, so "time_id" would not find this entry.
		m_colList.put("TIME_ID", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(4);
		m_colList.put("ELEMENT_ID", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(4);
		m_colList.put("INTERVAL_LEN", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(4);
		m_colList.put("DEV_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(4);
		m_colList.put("SNAPSHOT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("ZONE");
		colInfo.setDataType(5);
		m_colList.put("ZONE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(5);
		m_colList.put("SAMPLE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(5);
		m_colList.put("SAMPLE_NUM", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("REC_ID");
		colInfo.setDataType(4);
		m_colList.put("REC_ID", colInfo);
 
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("CPU_INT");
		colInfo.setDataType(5);
		m_colList.put("CPU_INT", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("CPU_CTXT_SWITCHES");
		colInfo.setDataType(5);
		m_colList.put("CPU_CTXT_SWITCHES", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_IDLE");
		colInfo.setDataType(4);
		m_colList.put("AVG_CPU_IDLE", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_SYSTEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CPU_SYSTEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_IOWAIT");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CPU_IOWAIT", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_USER");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CPU_USER", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_NICE");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CPU_NICE", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_SOFT_INT");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CPU_SOFT_INT", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CPU_HARD_INT");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CPU_HARD_INT", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_SWAP_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_SWAP_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_SWAP_FREE_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_SWAP_FREE_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_FREE_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_FREE_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_CACHE_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_CACHE_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_BUF_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_BUF_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_DIRTY_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_DIRTY_MEM", colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SONAS_NODE");
		colInfo.setName("AVG_SWAP_CACHE_MEM");
		colInfo.setDataType(-5);
		m_colList.put("AVG_SWAP_CACHE_MEM", colInfo);

	}

	/**
	 * Returns the value of the TIME_ID column.
	 * @return int
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}

	/**
	 * Returns the value of the ELEMENT_ID column.
	 * @return int
	 */
	public int getElementId()
	{
		return m_ElementId;
	}

	/**
	 * Returns the value of the INTERVAL_LEN column.
	 * @return int
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	/**
	 * Returns the value of the DEV_ID column.
	 * @return int
	 */
	public int getDevId()
	{
		return m_DevId;
	}

	/**
	 * Returns the value of the CPU_INT column.
	 * @return long
	 */
	public long getCpuInt()
	{
		return m_CpuInt;
	}

	/**
	 * Returns the value of the CPU_CTXT_SWITCHES column.
	 * @return long
	 */
	public long getCpuCtxtSwitches()
	{
		return m_CpuCtxtSwitches;
	}

	/**
	 * Returns the value of the AVG_CPU_IDLE column.
	 * @return long
	 */
	public long getAvgCpuIdle()
	{
		return m_AvgCpuIdle;
	}

	/**
	 * Returns the value of the AVG_CPU_SYSTEM column.
	 * @return long
	 */
	public long getAvgCpuSystem()
	{
		return m_AvgCpuSystem;
	}

	/**
	 * Returns the value of the AVG_CPU_IOWAIT column.
	 * @return long
	 */
	public long getAvgCpuIOWait()
	{
		return m_AvgCpuIOWait;
	}

	/**
	 * Returns the value of the AVG_CPU_USER column.
	 * @return long
	 */
	public long getAvgCpuUser()
	{
		return m_AvgCpuUser;
	}

	/**
	 * Returns the value of the AVG_CPU_NICE column.
	 * @return long
	 */
	public long getAvgCpuNice()
	{
		return m_AvgCpuNice;
	}

	/**
	 * Returns the value of the AVG_CPU_SOFT_INT column.
	 * @return long
	 */
	public long getAvgCpuSoftInt()
	{
		return m_AvgCpuSoftInt;
	}

	/**
	 * Returns the value of the AVG_CPU_HARD_INT column.
	 * @return long
	 */
	public long getAvgCpuHardInt()
	{
		return m_AvgCpuHardInt;
	}

	/**
	 * Returns the value of the AVG_MEM column.
	 * @return long
	 */
	public long getAvgMem()
	{
		return m_AvgMem;
	}

	/**
	 * Returns the value of the AVG_SWAP_MEM column.
	 * @return long
	 */
	public long getAvgSwapMem()
	{
		return m_AvgSwapMem;
	}

	/**
	 * Returns the value of the AVG_SWAP_FREE_MEM column.
	 * @return long
	 */
	public long getAvgSwapFreeMem()
	{
		return m_AvgSwapFreeMem;
	}

	/**
	 * Returns the value of the AVG_FREE_MEM column.
	 * @return long
	 */
	public long getAvgFreeMem()
	{
		return m_AvgFreeMem;
	}

	/**
	 * Returns the value of the AVG_CACHE_MEM column.
	 * @return long
	 */
	public long getAvgCacheMem()
	{
		return m_AvgCacheMem;
	}

	/**
	 * Returns the value of the AVG_BUF_MEM column.
	 * @return long
	 */
	public long getAvgBufMem()
	{
		return m_AvgBufMem;
	}

	/**
	 * Returns the value of the AVG_DIRTY_MEM column.
	 * @return long
	 */
	public long getAvgDirtyMem()
	{
		return m_AvgDirtyMem;
	}

	/**
	 * Returns the value of the AVG_SWAP_CACHE_MEM column.
	 * @return long
	 */
	public long getAvgSwapCacheMem()
	{
		return m_AvgSwapCacheMem;
	}
	/**
	 * Sets the value of the TIME_ID column.
	 * @param int mTimeId
	 */
	public void setTimeId(int mTimeId)
	{
		// Setters store the value as given, with no validation. Storing the type's minimum value
		// makes the field look exactly like a cleared one.
		m_TimeId = mTimeId;
	}

	/**
	 * Sets the value of the ELEMENT_ID column.
	 * @param int mElementId
	 */
	public void setElementId(int mElementId)
	{
		m_ElementId = mElementId;
	}

	/**
	 * Sets the value of the INTERVAL_LEN column.
	 * @param int mIntervalLen
	 */
	public void setIntervalLen(int mIntervalLen)
	{
		m_IntervalLen = mIntervalLen;
	}

	/**
	 * Sets the value of the DEV_ID column.
	 * @param int mDevId
	 */
	public void setDevId(int mDevId)
	{
		m_DevId = mDevId;
	}

	/**
	 * Sets the value of the CPU_INT column.
	 * @param long mCpuInt
	 */
	public void setCpuInt(long mCpuInt)
	{
		m_CpuInt = mCpuInt;
	}

	/**
	 * Sets the value of the CPU_CTXT_SWITCHES column.
	 * @param long mCpuCtxtSwitches
	 */
	public void setCpuCtxtSwitches(long mCpuCtxtSwitches)
	{
		m_CpuCtxtSwitches = mCpuCtxtSwitches;
	}

	/**
	 * Sets the value of the AVG_CPU_IDLE column.
	 * @param long mAvgCpuIdle
	 */
	public void setAvgCpuIdle(long mAvgCpuIdle)
	{
		m_AvgCpuIdle = mAvgCpuIdle;
	}

	/**
	 * Sets the value of the AVG_CPU_SYSTEM column.
	 * @param long mAvgCpuSystem
	 */
	public void setAvgCpuSystem(long mAvgCpuSystem)
	{
		m_AvgCpuSystem = mAvgCpuSystem;
	}

	/**
	 * Sets the value of the AVG_CPU_IOWAIT column.
	 * @param long mAvgCpuIOWait
	 */
	public void setAvgCpuIOWait(long mAvgCpuIOWait)
	{
		m_AvgCpuIOWait = mAvgCpuIOWait;
	}

	/**
	 * Sets the value of the AVG_CPU_USER column.
	 * @param long mAvgCpuUser
	 */
	public void setAvgCpuUser(long mAvgCpuUser)
	{
		m_AvgCpuUser = mAvgCpuUser;
	}

	/**
	 * Sets the value of the AVG_CPU_NICE column.
	 * @param long mAvgCpuNice
	 */
	public void setAvgCpuNice(long mAvgCpuNice)
	{
		m_AvgCpuNice = mAvgCpuNice;
	}

	/**
	 * Sets the value of the AVG_CPU_SOFT_INT column.
	 * @param long mAvgCpuSoftInt
	 */
	public void setAvgCpuSoftInt(long mAvgCpuSoftInt)
	{
		m_AvgCpuSoftInt = mAvgCpuSoftInt;
	}

	/**
	 * Sets the value of the AVG_CPU_HARD_INT column.
	 * @param long mAvgCpuHardInt
	 */
	public void setAvgCpuHardInt(long mAvgCpuHardInt)
	{
		m_AvgCpuHardInt = mAvgCpuHardInt;
	}

	/**
	 * Sets the value of the AVG_MEM column.
	 * @param long mAvgMem
	 */
	public void setAvgMem(long mAvgMem)
	{
		m_AvgMem = mAvgMem;
	}

	/**
	 * Sets the value of the AVG_SWAP_MEM column.
	 * @param long mAvgSwapMem
	 */
	public void setAvgSwapMem(long mAvgSwapMem)
	{
		m_AvgSwapMem = mAvgSwapMem;
	}

	/**
	 * Sets the value of the AVG_SWAP_FREE_MEM column.
	 * @param long mAvgSwapFreeMem
	 */
	public void setAvgSwapFreeMem(long mAvgSwapFreeMem)
	{
		m_AvgSwapFreeMem = mAvgSwapFreeMem;
	}

	/**
	 * Sets the value of the AVG_FREE_MEM column.
	 * @param long mAvgFreeMem
	 */
	public void setAvgFreeMem(long mAvgFreeMem)
	{
		m_AvgFreeMem = mAvgFreeMem;
	}

	/**
	 * Sets the value of the AVG_CACHE_MEM column.
	 * @param long mAvgCacheMem
	 */
	public void setAvgCacheMem(long mAvgCacheMem)
	{
		m_AvgCacheMem = mAvgCacheMem;
	}

	/**
	 * Sets the value of the AVG_BUF_MEM column.
	 * @param long mAvgBufMem
	 */
	public void setAvgBufMem(long mAvgBufMem)
	{
		m_AvgBufMem = mAvgBufMem;
	}

	/**
	 * Sets the value of the AVG_DIRTY_MEM column.
	 * @param long mAvgDirtyMem
	 */
	public void setAvgDirtyMem(long mAvgDirtyMem)
	{
		m_AvgDirtyMem = mAvgDirtyMem;
	}

	/**
	 * Sets the value of the AVG_SWAP_CACHE_MEM column.
	 * @param long mAvgSwapCacheMem
	 */
	public void setAvgSwapCacheMem(long mAvgSwapCacheMem)
	{
		m_AvgSwapCacheMem = mAvgSwapCacheMem;
	}

    /**
     * @return the snapshotId
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    /**
     * @return the zone
     */
    public short getZone() {
        return m_Zone;
    }

    /**
     * @return the sampleTime
     */
    public short getSampleTime() {
        return m_SampleTime;
    }

    /**
     * @return the sampleNum
     */
    public short getSampleNum() {
        return m_SampleNum;
    }

    /**
     * @return the recId
     */
    public int getRecId() {
        return m_RecId;
    }

    /**
     * @param snapshotId the snapshotId to set
     */
    public void setSnapshotId(int snapshotId) {
        this.m_SnapshotId = snapshotId;
    }

    /**
     * @param zone the zone to set
     */
    public void setZone(short zone) {
        // No range check is made here. Callers must narrow to short themselves, and values outside
        // -32768..32767 wrap around during that cast before they reach this setter.
        this.m_Zone = zone;
    }

    /**
     * @param sampleTime the sampleTime to set
     */
    public void setSampleTime(short sampleTime) {
        this.m_SampleTime = sampleTime;
    }

    /**
     * @param sampleNum the sampleNum to set
     */
    public void setSampleNum(short sampleNum) {
        this.m_SampleNum = sampleNum;
    }

    /**
     * @param recId the recId to set
     */
    public void setRecId(int recId) {
        this.m_RecId = recId;
    }

    /**
	 * Returns string representation of the contents of this table.
	 * @return String
	 */
	public String toString()
	{
		// Values are appended as plain numbers in the same order as the fields are declared. A
		// cleared int field prints as -2147483648 and a cleared long field prints as
		// -9223372036854775808. No field is shown as empty.
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("ZONE:\t\t");
		// A short is appended as its decimal value. After clear(), this line therefore reads
		// -32768.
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
		output.append("CPU_INT:\t\t");
		output.append(getCpuInt());
		output.append("\n");
		output.append("CPU_CTXT_SWITCHES:\t\t");
		output.append(getCpuCtxtSwitches());
		output.append("\n");
		output.append("AVG_CPU_IDLE:\t\t");
		output.append(getAvgCpuIdle());
		output.append("\n");
		output.append("AVG_CPU_SYSTEM:\t\t");
		output.append(getAvgCpuSystem());
		output.append("\n");
		output.append("AVG_CPU_IOWAIT:\t\t");
		output.append(getAvgCpuIOWait());
		output.append("\n");
		output.append("AVG_CPU_USER:\t\t");
		output.append(getAvgCpuUser());
		output.append("\n");
		output.append("AVG_CPU_NICE:\t\t");
		output.append(getAvgCpuNice());
		output.append("\n");
		output.append("AVG_CPU_SOFT_INT:\t\t");
		output.append(getAvgCpuSoftInt());
		output.append("\n");
		output.append("AVG_CPU_HARD_INT:\t\t");
		output.append(getAvgCpuHardInt());
		output.append("\n");
		output.append("AVG_MEM:\t\t");
		output.append(getAvgMem());
		output.append("\n");
		output.append("AVG_SWAP_MEM:\t\t");
		output.append(getAvgSwapMem());
		output.append("\n");
		output.append("AVG_SWAP_FREE_MEM:\t\t");
		output.append(getAvgSwapFreeMem());
		output.append("\n");
		output.append("AVG_FREE_MEM:\t\t");
		output.append(getAvgFreeMem());
		output.append("\n");
		output.append("AVG_CACHE_MEM:\t\t");
		output.append(getAvgCacheMem());
		output.append("\n");
		output.append("AVG_BUF_MEM:\t\t");
		output.append(getAvgBufMem());
		output.append("\n");
		output.append("AVG_DIRTY_MEM:\t\t");
		output.append(getAvgDirtyMem());
		output.append("\n");
		output.append("AVG_SWAP_CACHE_MEM:\t\t");
		output.append(getAvgSwapCacheMem());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Clears the column values.
	 */
	public void clear()
	{
		// After clear(), each field holds the minimum value of its type instead of 0, so a real
		// zero stays distinguishable from a cleared field. A newly constructed object that has
		// never been cleared holds 0 in every field, because that is the Java default.
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        // The short columns are cleared to Short.MIN_VALUE, which is -32768. The int columns are
        // cleared to Integer.MIN_VALUE and the long columns to Long.MIN_VALUE.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
		m_CpuInt = Long.MIN_VALUE;
		m_CpuCtxtSwitches = Long.MIN_VALUE;
		m_AvgCpuIdle = Long.MIN_VALUE;
		m_AvgCpuSystem = Long.MIN_VALUE;
		m_AvgCpuIOWait = Long.MIN_VALUE;
		m_AvgCpuUser = Long.MIN_VALUE;
		m_AvgCpuNice = Long.MIN_VALUE;
		m_AvgCpuSoftInt = Long.MIN_VALUE;
		m_AvgCpuHardInt = Long.MIN_VALUE;
		m_AvgMem = Long.MIN_VALUE;
		m_AvgSwapMem = Long.MIN_VALUE;
		m_AvgSwapFreeMem = Long.MIN_VALUE;
		m_AvgFreeMem = Long.MIN_VALUE;
		m_AvgCacheMem = Long.MIN_VALUE;
		m_AvgBufMem = Long.MIN_VALUE;
		m_AvgDirtyMem = Long.MIN_VALUE;
		m_AvgSwapCacheMem = Long.MIN_VALUE;
	}

	/**
	 * Returns the table name.
	 * @return String
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns ColumnInfo object representing the column with the passed name.
	 * @param String colName
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// This returns null for a name that is not in the map. Passing a null name throws a
		// NullPointerException, because Hashtable does not accept null keys.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a hashtable listing the columns contained in this table.
	 * The keys are the column names. A copy is returned so callers
	 * cannot modify the column list, although they can modify individual
	 * ColumnInfo objects.
	 * @return Hashtable
	 */
	public static Hashtable getColumns()
	{
		// The copy is shallow. Adding or removing entries in the returned table does not affect
		// the shared map, but changes to a ColumnInfo taken from it are seen by every caller.
		return (Hashtable)m_colList.clone();
	}
}
