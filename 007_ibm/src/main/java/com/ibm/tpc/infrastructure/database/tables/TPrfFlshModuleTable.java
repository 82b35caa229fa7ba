/*
 * Holds one row of the T_PRF_FLSH_MODULE table as typed primitive fields, and publishes per-column
 * metadata through a static map that all instances share. The static initializer runs once, when
 * the class loads. It builds one ColumnInfo per column, holding the table name, column name and
 * java.sql.Types code, and stores it under the column name string; getColumnInfo and getColumns
 * only read that map. Instance state lives in the primitive fields: setters write them, while
 * getters and toString read them. clear() puts every field at its type's MIN_VALUE, so a cleared
 * field is distinguishable from a stored zero.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows exist only as instances of subclasses, which inherit every field,
 * accessor and the shared column map defined here.
 */
public abstract class TPrfFlshModuleTable extends DBTable 
{
    /**
     * The same literal is repeated in each setTableName call of the static block instead of
     * referencing this constant, so renaming the table means changing both places.
     */
    protected static final String TABLE_NM = "T_PRF_FLSH_MODULE";
    /**
     * Keys are column-name strings and values are ColumnInfo objects. Being static, it is filled
     * once at class load and shared by every instance. The shown code only adds to it in the
     * static block, and getColumns hands out copies rather than this object.
     */
    private static Hashtable m_colList = new Hashtable();

	/**
	 * Each field's Java type follows its SQL type: int for INTEGER, long for BIGINT and short for
	 * SMALLINT. A newly constructed object holds Java's default 0 in every field, not the
	 * MIN_VALUE sentinel, until clear() is called.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * The long fields correspond to the columns registered as Types.BIGINT in the static block.
	 */
	protected long m_ReadHost;
	protected long m_ReadRaid5;
	protected long m_ReadRaidv;
	protected long m_ReadRmw;
	protected long m_ReadGc;
	protected long m_ReadHc;
	protected long m_WriteHost;
	protected long m_WriteRaid5;
	protected long m_WriteRaidv;
	protected long m_WriteGc;
	protected long m_WriteCoalesce;
	protected long m_ReadCorrSucc;
	protected long m_ReadCorrFail;
	/**
	 * The short fields correspond to the columns registered as Types.SMALLINT. Callers holding an
	 * int must cast, and a value outside -32768..32767 wraps silently, for example (short) 40000
	 * becomes -25536.
	 */
	protected short m_HealthPerc;
	protected short m_LbaHotPerc;
	protected short m_LbaWrmPerc;
	protected short m_LbaCldPerc;
	protected short m_WriteAmpPerc;
	protected short m_BlkWearAvg;
	protected short m_BlkWearMin;
	protected short m_BlkWearMax;
	protected long m_BadBlks;
	protected long m_HcCalibrtn;
	protected long m_HcLeveling;
	protected short m_TempMax;

	/**
	 * These constants equal both the map keys and the names set on each ColumnInfo, so
	 * getColumnInfo(HEALTH_PERC) finds the HEALTH_PERC entry. The static block puts literals
	 * rather than these constants, so changing a constant alone would no longer match the stored
	 * key.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String READ_HOST = "READ_HOST";
	public static final String READ_RAID5 = "READ_RAID5";
	public static final String READ_RAIDV = "READ_RAIDV";
	public static final String READ_RMW = "READ_RMW";
	public static final String READ_GC = "READ_GC";
	public static final String READ_HC = "READ_HC";
	public static final String WRITE_HOST = "WRITE_HOST";
	public static final String WRITE_RAID5 = "WRITE_RAID5";
	public static final String WRITE_RAIDV = "WRITE_RAIDV";
	public static final String WRITE_GC = "WRITE_GC";
	public static final String WRITE_COALESCE = "WRITE_COALESCE";
	public static final String READ_CORR_SUCC = "READ_CORR_SUCC";
	public static final String READ_CORR_FAIL = "READ_CORR_FAIL";
	public static final String HEALTH_PERC = "HEALTH_PERC";
	public static final String LBA_HOT_PERC = "LBA_HOT_PERC";
	public static final String LBA_WRM_PERC = "LBA_WRM_PERC";
	public static final String LBA_CLD_PERC = "LBA_CLD_PERC";
	public static final String WRITE_AMP_PERC = "WRITE_AMP_PERC";
	public static final String BLK_WEAR_AVG = "BLK_WEAR_AVG";
	public static final String BLK_WEAR_MIN = "BLK_WEAR_MIN";
	public static final String BLK_WEAR_MAX = "BLK_WEAR_MAX";
	public static final String BAD_BLKS = "BAD_BLKS";
	public static final String HC_CALIBRTN = "HC_CALIBRTN";
	public static final String HC_LEVELING = "HC_LEVELING";
	public static final String TEMP_MAX = "TEMP_MAX";

    static
    {
    	// A fresh ColumnInfo is created before each column is filled. If the later "colInfo = new
    	// ColumnInfo()" lines were removed, every key would point at one object, and all columns
    	// would report the last name and type written, TEMP_MAX and SMALLINT.
    	ColumnInfo colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("TIME_ID");
        // TIME_ID, DEV_ID, ELEMENT_ID and INTERVAL_LEN are registered as Types.INTEGER, matching
        // their int fields and getters.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_HOST");
        // The read and write counters from READ_HOST through READ_CORR_FAIL are all registered as
        // Types.BIGINT, matching the long fields.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_HOST", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_RAID5");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_RAID5", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_RAIDV");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_RAIDV", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_RMW");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_RMW", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_GC");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_GC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_HC");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_HC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("WRITE_HOST");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_HOST", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("WRITE_RAID5");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_RAID5", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("WRITE_RAIDV");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_RAIDV", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("WRITE_GC");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_GC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("WRITE_COALESCE");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WRITE_COALESCE", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_CORR_SUCC");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_CORR_SUCC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("READ_CORR_FAIL");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("READ_CORR_FAIL", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("HEALTH_PERC");
        // HEALTH_PERC through BLK_WEAR_MAX are registered as Types.SMALLINT, matching the short
        // fields.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("HEALTH_PERC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("LBA_HOT_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("LBA_HOT_PERC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("LBA_WRM_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("LBA_WRM_PERC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("LBA_CLD_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("LBA_CLD_PERC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("WRITE_AMP_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("WRITE_AMP_PERC", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("BLK_WEAR_AVG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("BLK_WEAR_AVG", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("BLK_WEAR_MIN");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("BLK_WEAR_MIN", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("BLK_WEAR_MAX");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("BLK_WEAR_MAX", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("BAD_BLKS");
        // BAD_BLKS switches back to BIGINT after the run of SMALLINT columns, matching its long
        // field; the metadata type and the field type must be changed together.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("BAD_BLKS", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("HC_CALIBRTN");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("HC_CALIBRTN", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("HC_LEVELING");
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("HC_LEVELING", colInfo);
        colInfo = new ColumnInfo();
    	colInfo.setTableName("T_PRF_FLSH_MODULE");
        colInfo.setName("TEMP_MAX");
        // TEMP_MAX is the last column registered. Hashtable does not keep insertion order, so
        // iterating the map from getColumns can visit columns in a different sequence from this
        // block.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TEMP_MAX", colInfo);
    }

	/**
	 * Getters return the stored field unchanged. After clear() this is the MIN_VALUE sentinel, for
	 * example -2147483648 here, so callers must test for it themselves.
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

	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	public long getReadHost()
	{
		return m_ReadHost;
	}

	public long getReadRaid5()
	{
		return m_ReadRaid5;
	}

	public long getReadRaidv()
	{
		return m_ReadRaidv;
	}

	public long getReadRmw()
	{
		return m_ReadRmw;
	}

	public long getReadGc()
	{
		return m_ReadGc;
	}

	public long getReadHc()
	{
		return m_ReadHc;
	}

	public long getWriteHost()
	{
		return m_WriteHost;
	}

	public long getWriteRaid5()
	{
		return m_WriteRaid5;
	}

	public long getWriteRaidv()
	{
		return m_WriteRaidv;
	}

	public long getWriteGc()
	{
		return m_WriteGc;
	}

	public long getWriteCoalesce()
	{
		return m_WriteCoalesce;
	}

	public long getReadCorrSucc()
	{
		return m_ReadCorrSucc;
	}

	public long getReadCorrFail()
	{
		return m_ReadCorrFail;
	}

	public short getHealthPerc()
	{
		return m_HealthPerc;
	}

	public short getLbaHotPerc()
	{
		return m_LbaHotPerc;
	}

	public short getLbaWrmPerc()
	{
		return m_LbaWrmPerc;
	}

	public short getLbaCldPerc()
	{
		return m_LbaCldPerc;
	}

	public short getWriteAmpPerc()
	{
		return m_WriteAmpPerc;
	}

	public short getBlkWearAvg()
	{
		return m_BlkWearAvg;
	}

	public short getBlkWearMin()
	{
		return m_BlkWearMin;
	}

	public short getBlkWearMax()
	{
		return m_BlkWearMax;
	}

	public long getBadBlks()
	{
		return m_BadBlks;
	}

	public long getHcCalibrtn()
	{
		return m_HcCalibrtn;
	}

	public long getHcLeveling()
	{
		return m_HcLeveling;
	}

	public short getTempMax()
	{
		return m_TempMax;
	}

	/**
	 * Setters store the argument as given, with no range or sentinel check; passing
	 * Integer.MIN_VALUE makes the field look exactly as it does after clear().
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

	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	public void setReadHost(long ReadHost)
	{
		m_ReadHost = ReadHost;
	}

	public void setReadRaid5(long ReadRaid5)
	{
		m_ReadRaid5 = ReadRaid5;
	}

	public void setReadRaidv(long ReadRaidv)
	{
		m_ReadRaidv = ReadRaidv;
	}

	public void setReadRmw(long ReadRmw)
	{
		m_ReadRmw = ReadRmw;
	}

	public void setReadGc(long ReadGc)
	{
		m_ReadGc = ReadGc;
	}

	public void setReadHc(long ReadHc)
	{
		m_ReadHc = ReadHc;
	}

	public void setWriteHost(long WriteHost)
	{
		m_WriteHost = WriteHost;
	}

	public void setWriteRaid5(long WriteRaid5)
	{
		m_WriteRaid5 = WriteRaid5;
	}

	public void setWriteRaidv(long WriteRaidv)
	{
		m_WriteRaidv = WriteRaidv;
	}

	public void setWriteGc(long WriteGc)
	{
		m_WriteGc = WriteGc;
	}

	public void setWriteCoalesce(long WriteCoalesce)
	{
		m_WriteCoalesce = WriteCoalesce;
	}

	public void setReadCorrSucc(long ReadCorrSucc)
	{
		m_ReadCorrSucc = ReadCorrSucc;
	}

	public void setReadCorrFail(long ReadCorrFail)
	{
		m_ReadCorrFail = ReadCorrFail;
	}

	/**
	 * Setters for SMALLINT columns take a short, so any narrowing from int happens in the caller's
	 * cast before the value arrives here.
	 */
	public void setHealthPerc(short HealthPerc)
	{
		m_HealthPerc = HealthPerc;
	}

	public void setLbaHotPerc(short LbaHotPerc)
	{
		m_LbaHotPerc = LbaHotPerc;
	}

	public void setLbaWrmPerc(short LbaWrmPerc)
	{
		m_LbaWrmPerc = LbaWrmPerc;
	}

	public void setLbaCldPerc(short LbaCldPerc)
	{
		m_LbaCldPerc = LbaCldPerc;
	}

	public void setWriteAmpPerc(short WriteAmpPerc)
	{
		m_WriteAmpPerc = WriteAmpPerc;
	}

	public void setBlkWearAvg(short BlkWearAvg)
	{
		m_BlkWearAvg = BlkWearAvg;
	}

	public void setBlkWearMin(short BlkWearMin)
	{
		m_BlkWearMin = BlkWearMin;
	}

	public void setBlkWearMax(short BlkWearMax)
	{
		m_BlkWearMax = BlkWearMax;
	}

	public void setBadBlks(long BadBlks)
	{
		m_BadBlks = BadBlks;
	}

	public void setHcCalibrtn(long HcCalibrtn)
	{
		m_HcCalibrtn = HcCalibrtn;
	}

	public void setHcLeveling(long HcLeveling)
	{
		m_HcLeveling = HcLeveling;
	}

	public void setTempMax(short TempMax)
	{
		m_TempMax = TempMax;
	}

    /**
     * Produces one line per column in declaration order, each in the form label, two tabs, value,
     * newline. It reads through the getters, so a subclass overriding a getter changes this output
     * too. For a freshly cleared row, the first line is "TIME_ID:\t\t-2147483648".
     */
    public String toString()
    {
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
                output.append("INTERVAL_LEN:\t\t");
                output.append(getIntervalLen());
                output.append("\n");
                output.append("READ_HOST:\t\t");
                output.append(getReadHost());
                output.append("\n");
                output.append("READ_RAID5:\t\t");
                output.append(getReadRaid5());
                output.append("\n");
                output.append("READ_RAIDV:\t\t");
                output.append(getReadRaidv());
                output.append("\n");
                output.append("READ_RMW:\t\t");
                output.append(getReadRmw());
                output.append("\n");
                output.append("READ_GC:\t\t");
                output.append(getReadGc());
                output.append("\n");
                output.append("READ_HC:\t\t");
                output.append(getReadHc());
                output.append("\n");
                output.append("WRITE_HOST:\t\t");
                output.append(getWriteHost());
                output.append("\n");
                output.append("WRITE_RAID5:\t\t");
                output.append(getWriteRaid5());
                output.append("\n");
                output.append("WRITE_RAIDV:\t\t");
                output.append(getWriteRaidv());
                output.append("\n");
                output.append("WRITE_GC:\t\t");
                output.append(getWriteGc());
                output.append("\n");
                output.append("WRITE_COALESCE:\t\t");
                output.append(getWriteCoalesce());
                output.append("\n");
                output.append("READ_CORR_SUCC:\t\t");
                output.append(getReadCorrSucc());
                output.append("\n");
                output.append("READ_CORR_FAIL:\t\t");
                output.append(getReadCorrFail());
                output.append("\n");
                output.append("HEALTH_PERC:\t\t");
                output.append(getHealthPerc());
                output.append("\n");
                output.append("LBA_HOT_PERC:\t\t");
                output.append(getLbaHotPerc());
                output.append("\n");
                output.append("LBA_WRM_PERC:\t\t");
                output.append(getLbaWrmPerc());
                output.append("\n");
                output.append("LBA_CLD_PERC:\t\t");
                output.append(getLbaCldPerc());
                output.append("\n");
                output.append("WRITE_AMP_PERC:\t\t");
                output.append(getWriteAmpPerc());
                output.append("\n");
                output.append("BLK_WEAR_AVG:\t\t");
                output.append(getBlkWearAvg());
                output.append("\n");
                output.append("BLK_WEAR_MIN:\t\t");
                output.append(getBlkWearMin());
                output.append("\n");
                output.append("BLK_WEAR_MAX:\t\t");
                output.append(getBlkWearMax());
                output.append("\n");
                output.append("BAD_BLKS:\t\t");
                output.append(getBadBlks());
                output.append("\n");
                output.append("HC_CALIBRTN:\t\t");
                output.append(getHcCalibrtn());
                output.append("\n");
                output.append("HC_LEVELING:\t\t");
                output.append(getHcLeveling());
                output.append("\n");
                // The last column is also followed by a newline, so the returned string always
                // ends with "\n".
                output.append("TEMP_MAX:\t\t");
                output.append(getTempMax());
                output.append("\n");
        return output.toString();
    }
    

	/**
	 * Resets all 29 fields to the minimum value of their own type. These sentinels stand apart
	 * from the zero defaults of a new object and from ordinary counter values.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648 and is used for the four INTEGER columns.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808 and is used for every BIGINT column, including
		// BAD_BLKS, HC_CALIBRTN and HC_LEVELING further down.
		m_ReadHost = Long.MIN_VALUE;
		m_ReadRaid5 = Long.MIN_VALUE;
		m_ReadRaidv = Long.MIN_VALUE;
		m_ReadRmw = Long.MIN_VALUE;
		m_ReadGc = Long.MIN_VALUE;
		m_ReadHc = Long.MIN_VALUE;
		m_WriteHost = Long.MIN_VALUE;
		m_WriteRaid5 = Long.MIN_VALUE;
		m_WriteRaidv = Long.MIN_VALUE;
		m_WriteGc = Long.MIN_VALUE;
		m_WriteCoalesce = Long.MIN_VALUE;
		m_ReadCorrSucc = Long.MIN_VALUE;
		m_ReadCorrFail = Long.MIN_VALUE;
		// Short.MIN_VALUE is -32768 and is used for every SMALLINT column, including TEMP_MAX at
		// the end.
		m_HealthPerc = Short.MIN_VALUE;
		m_LbaHotPerc = Short.MIN_VALUE;
		m_LbaWrmPerc = Short.MIN_VALUE;
		m_LbaCldPerc = Short.MIN_VALUE;
		m_WriteAmpPerc = Short.MIN_VALUE;
		m_BlkWearAvg = Short.MIN_VALUE;
		m_BlkWearMin = Short.MIN_VALUE;
		m_BlkWearMax = Short.MIN_VALUE;
		m_BadBlks = Long.MIN_VALUE;
		m_HcCalibrtn = Long.MIN_VALUE;
		m_HcLeveling = Long.MIN_VALUE;
		m_TempMax = Short.MIN_VALUE;

    }
    

    /**
     * Get the name of the table that the class represents.
     */
    public static String getTablename()
    {
        // Static, so the table name is available without creating a subclass instance.
        return TABLE_NM;
    }

    /**
     * Get the ColumnInfo for a given column.
     * 
     * @param colName the name of the column
     * @return the ColumnInfo for the column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The lookup is an exact, case-sensitive match on the key, so "time_id" returns null while
        // "TIME_ID" returns its entry. An unknown name also gives null, and a null colName throws
        // NullPointerException, because Hashtable does not accept null keys.
        return(ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get a hashtable containing column info for all the columns of the database table
     * 
     * @return a hashtable with the columns info associated with column names 
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. Adding or removing entries in the returned table leaves
        // m_colList untouched, but the ColumnInfo values are the same objects, so calling setters
        // on them changes the metadata that every caller of getColumnInfo sees.
        return(Hashtable)m_colList.clone();
    }
}
