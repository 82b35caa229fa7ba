/*
 * Holds one row of the T_PRF_DSVOL table as an in-memory record, along with a static catalogue
 * that describes the table's columns. The static initializer runs once, when the class loads. It
 * fills a single map that every instance and subclass shares, keyed by each column-name constant,
 * whose ColumnInfo value records the table name, the column name and the JDBC type. Each column
 * has one instance field, read and written through matching getters and setters that store and
 * return values unchanged. clear() resets every field to its type's minimum value, and toString()
 * prints all the fields in declaration order. The static lookups getTablename(), getColumnInfo()
 * and getColumns() need no instance and read only the map and the table-name constant.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so it is used only through subclasses. Subclasses inherit the protected fields and
 * TABLE_NM directly, but the column map is private and can be reached only through getColumnInfo()
 * and getColumns().
 */
public abstract class TPrfDsvolTable extends DBTable
{
	/**
	 * Table name written into every ColumnInfo built below and also returned by getTablename().
	 * Both read this one constant, so changing it changes both together.
	 */
	protected static final String TABLE_NM = "T_PRF_DSVOL";
	/**
	 * Column catalogue keyed by the column-name strings below. Because it is static, one map
	 * serves the class and all its subclasses; it is filled once during class initialization and
	 * no code here writes to it afterwards. Hashtable methods are synchronized, so concurrent
	 * lookups see a consistent map.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * One field per table column, declared in the same order as the column constants, the static
	 * initializer, toString() and clear(). Keeping that order in all five places makes it easy to
	 * match a column across them. Every field is an int except m_MVolUtil.
	 */
	protected	int	m_TimeId;
	protected	int	m_ElementId;
	protected	int	m_IntervalLen;
	protected	int	m_ReadNrmIo;
	protected	int	m_WriteNrmIo;
	protected	int	m_ReadSeqIo;
	protected	int	m_WriteSeqIo;
	protected	int	m_ReadNrmHits;
	protected	int	m_WriteNrmHits;
	protected	int	m_ReadSeqHits;
	protected	int	m_WriteSeqHits;
	protected	int	m_ReadKb;
	protected	int	m_WriteKb;
	protected	int	m_ReadTime;
	protected	int	m_WriteTime;
	protected	int	m_D2cNrmTrks;
	protected	int	m_D2cSeqTrks;
	protected	int	m_C2dTrks;
	protected	int	m_NvsAllocs;
	protected	int	m_DfwNrmIo;
	protected	int	m_DfwSeqIo;
	protected	int	m_DfwDelayIo;
	protected	int	m_CacheDelayIo;
	protected	int	m_RmrIo;
	protected	int	m_RmrHits;
	protected	int	m_QuickWriteProm;
	protected	int	m_CfwReadIo;
	protected	int	m_CfwWriteIo;
	protected	int	m_CfwReadHits;
	protected	int	m_CfwWriteHits;
	protected	int	m_XrcReadTrks;
	protected	int	m_XrcContamWrites;
	protected	int	m_XrcXfrTrks;
	protected	int	m_IrregTrkIo;
	protected	int	m_IrregTrkHits;
	protected	int	m_RankReadIo;
	protected	int	m_RankWriteIo;
	protected	int	m_RankReadKb;
	protected	int	m_RankWriteKb;
	protected	int	m_RankReadTime;
	protected	int	m_RankWriteTime;
	protected	int	m_IclReadIo;
	protected	int	m_BcWriteIo;
	protected	int	m_RankXfrTime;
	protected	int	m_HpfReadIo;
	protected	int	m_HpfWriteIo;
	/**
	 * The only short field, matching the SMALLINT type registered for M_VOL_UTIL. Its setter takes
	 * a short, so callers holding an int must cast, and clear() resets it to Short.MIN_VALUE
	 * (-32768) rather than Integer.MIN_VALUE.
	 */
	protected	short	m_MVolUtil;
	protected	int	m_DevId;

    /**
     * Column-name constants. Each string equals its own identifier, and the same constant serves
     * as the map key, the name stored inside its ColumnInfo and the label printed by toString().
     * Editing one constant's value therefore changes all three uses together.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String READ_NRM_IO = "READ_NRM_IO";
    public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
    public static final String READ_SEQ_IO = "READ_SEQ_IO";
    public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
    public static final String READ_NRM_HITS = "READ_NRM_HITS";
    public static final String WRITE_NRM_HITS = "WRITE_NRM_HITS";
    public static final String READ_SEQ_HITS = "READ_SEQ_HITS";
    public static final String WRITE_SEQ_HITS = "WRITE_SEQ_HITS";
    public static final String READ_KB = "READ_KB";
    public static final String WRITE_KB = "WRITE_KB";
    public static final String READ_TIME = "READ_TIME";
    public static final String WRITE_TIME = "WRITE_TIME";
    public static final String D2C_NRM_TRKS = "D2C_NRM_TRKS";
    public static final String D2C_SEQ_TRKS = "D2C_SEQ_TRKS";
    public static final String C2D_TRKS = "C2D_TRKS";
    public static final String NVS_ALLOCS = "NVS_ALLOCS";
    public static final String DFW_NRM_IO = "DFW_NRM_IO";
    public static final String DFW_SEQ_IO = "DFW_SEQ_IO";
    public static final String DFW_DELAY_IO = "DFW_DELAY_IO";
    public static final String CACHE_DELAY_IO = "CACHE_DELAY_IO";
    public static final String RMR_IO = "RMR_IO";
    public static final String RMR_HITS = "RMR_HITS";
    public static final String QUICK_WRITE_PROM = "QUICK_WRITE_PROM";
    public static final String CFW_READ_IO = "CFW_READ_IO";
    public static final String CFW_WRITE_IO = "CFW_WRITE_IO";
    public static final String CFW_READ_HITS = "CFW_READ_HITS";
    public static final String CFW_WRITE_HITS = "CFW_WRITE_HITS";
    public static final String XRC_READ_TRKS = "XRC_READ_TRKS";
    public static final String XRC_CONTAM_WRITES = "XRC_CONTAM_WRITES";
    public static final String XRC_XFR_TRKS = "XRC_XFR_TRKS";
    public static final String IRREG_TRK_IO = "IRREG_TRK_IO";
    public static final String IRREG_TRK_HITS = "IRREG_TRK_HITS";
    public static final String RANK_READ_IO = "RANK_READ_IO";
    public static final String RANK_WRITE_IO = "RANK_WRITE_IO";
    public static final String RANK_READ_KB = "RANK_READ_KB";
    public static final String RANK_WRITE_KB = "RANK_WRITE_KB";
    public static final String RANK_READ_TIME = "RANK_READ_TIME";
    public static final String RANK_WRITE_TIME = "RANK_WRITE_TIME";
    public static final String ICL_READ_IO = "ICL_READ_IO";
    public static final String BC_WRITE_IO = "BC_WRITE_IO";
    public static final String RANK_XFR_TIME = "RANK_XFR_TIME";
    public static final String HPF_READ_IO = "HPF_READ_IO";
    public static final String HPF_WRITE_IO = "HPF_WRITE_IO";
    public static final String M_VOL_UTIL = "M_VOL_UTIL";
    public static final String DEV_ID = "DEV_ID";

    /**
     * Runs once at class load, before any static method here can run, and builds 48 ColumnInfo
     * entries: 47 typed java.sql.Types.INTEGER and one, M_VOL_UTIL, typed SMALLINT. Each put uses
     * the column constant as its key, so getColumnInfo(READ_KB) finds exactly the entry built for
     * READ_KB.
     */
    static
    {
        // One local variable is reused across all 48 blocks, but each block assigns it a brand-new
        // object before configuring it.
        ColumnInfo colInfo = null;
        // A new ColumnInfo is created for every column. Reusing one object would leave every key
        // pointing at the same instance, and that instance would end up describing only the last
        // column configured.
        colInfo = new ColumnInfo();
        // Every block repeats the same four steps: set the table name, set the column name, set
        // the JDBC type, then put. Hashtable stores the reference rather than a copy, so the map
        // sees the configured object whatever the order of setter calls and put; here all setters
        // come first.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // java.sql.Types.INTEGER is the standard JDBC code for a 32-bit integer column, which
        // matches the int fields and their int getters and setters.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Hashtable.put replaces any earlier value under an equal key. If two constants had the
        // same string, only the later entry would survive and the map would hold fewer than 48
        // columns.
        m_colList.put(TIME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_NRM_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_NRM_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_NRM_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_NRM_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_SEQ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_SEQ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_SEQ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_SEQ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_NRM_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_NRM_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_NRM_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_NRM_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_SEQ_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_SEQ_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_SEQ_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_SEQ_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_KB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(READ_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(WRITE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(D2C_NRM_TRKS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(D2C_NRM_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(D2C_SEQ_TRKS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(D2C_SEQ_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(C2D_TRKS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(C2D_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NVS_ALLOCS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(NVS_ALLOCS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DFW_NRM_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DFW_NRM_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DFW_SEQ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DFW_SEQ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DFW_DELAY_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DFW_DELAY_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CACHE_DELAY_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CACHE_DELAY_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RMR_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RMR_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RMR_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RMR_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(QUICK_WRITE_PROM);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(QUICK_WRITE_PROM, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CFW_READ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CFW_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CFW_WRITE_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CFW_WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CFW_READ_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CFW_READ_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CFW_WRITE_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CFW_WRITE_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(XRC_READ_TRKS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(XRC_READ_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(XRC_CONTAM_WRITES);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(XRC_CONTAM_WRITES, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(XRC_XFR_TRKS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(XRC_XFR_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IRREG_TRK_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(IRREG_TRK_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IRREG_TRK_HITS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(IRREG_TRK_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_READ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_WRITE_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_READ_KB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_READ_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_WRITE_KB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_WRITE_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_READ_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_READ_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_WRITE_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_WRITE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ICL_READ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ICL_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BC_WRITE_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(BC_WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_XFR_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANK_XFR_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HPF_READ_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HPF_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HPF_WRITE_IO);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HPF_WRITE_IO, colInfo);
        // M_VOL_UTIL is the one column registered as SMALLINT. Its field, getter, setter and
        // clear() all use short to match this type.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_VOL_UTIL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(M_VOL_UTIL, colInfo);
        // DEV_ID is registered last, after M_VOL_UTIL. Hashtable keeps no insertion order, so this
        // order matters only for reading the code and does not affect the order getColumns()
        // iterates in.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
    }

	/**
	 * Getters return the stored field directly, with no conversion or check. After clear() and
	 * before any setter call, each int getter returns Integer.MIN_VALUE (-2147483648).
	 */
	public int getTimeId()
	{
	    return m_TimeId;
	}
	public int getElementId()
	{
	    return m_ElementId;
	}
	public int getIntervalLen()
	{
	    return m_IntervalLen;
	}
	public int getReadNrmIo()
	{
	    return m_ReadNrmIo;
	}
	public int getWriteNrmIo()
	{
	    return m_WriteNrmIo;
	}
	public int getReadSeqIo()
	{
	    return m_ReadSeqIo;
	}
	public int getWriteSeqIo()
	{
	    return m_WriteSeqIo;
	}
	public int getReadNrmHits()
	{
	    return m_ReadNrmHits;
	}
	public int getWriteNrmHits()
	{
	    return m_WriteNrmHits;
	}
	public int getReadSeqHits()
	{
	    return m_ReadSeqHits;
	}
	public int getWriteSeqHits()
	{
	    return m_WriteSeqHits;
	}
	public int getReadKb()
	{
	    return m_ReadKb;
	}
	public int getWriteKb()
	{
	    return m_WriteKb;
	}
	public int getReadTime()
	{
	    return m_ReadTime;
	}
	public int getWriteTime()
	{
	    return m_WriteTime;
	}
	public int getD2cNrmTrks()
	{
	    return m_D2cNrmTrks;
	}
	public int getD2cSeqTrks()
	{
	    return m_D2cSeqTrks;
	}
	public int getC2dTrks()
	{
	    return m_C2dTrks;
	}
	public int getNvsAllocs()
	{
	    return m_NvsAllocs;
	}
	public int getDfwNrmIo()
	{
	    return m_DfwNrmIo;
	}
	public int getDfwSeqIo()
	{
	    return m_DfwSeqIo;
	}
	public int getDfwDelayIo()
	{
	    return m_DfwDelayIo;
	}
	public int getCacheDelayIo()
	{
	    return m_CacheDelayIo;
	}
	public int getRmrIo()
	{
	    return m_RmrIo;
	}
	public int getRmrHits()
	{
	    return m_RmrHits;
	}
	public int getQuickWriteProm()
	{
	    return m_QuickWriteProm;
	}
	public int getCfwReadIo()
	{
	    return m_CfwReadIo;
	}
	public int getCfwWriteIo()
	{
	    return m_CfwWriteIo;
	}
	public int getCfwReadHits()
	{
	    return m_CfwReadHits;
	}
	public int getCfwWriteHits()
	{
	    return m_CfwWriteHits;
	}
	public int getXrcReadTrks()
	{
	    return m_XrcReadTrks;
	}
	public int getXrcContamWrites()
	{
	    return m_XrcContamWrites;
	}
	public int getXrcXfrTrks()
	{
	    return m_XrcXfrTrks;
	}
	public int getIrregTrkIo()
	{
	    return m_IrregTrkIo;
	}
	public int getIrregTrkHits()
	{
	    return m_IrregTrkHits;
	}
	public int getRankReadIo()
	{
	    return m_RankReadIo;
	}
	public int getRankWriteIo()
	{
	    return m_RankWriteIo;
	}
	public int getRankReadKb()
	{
	    return m_RankReadKb;
	}
	public int getRankWriteKb()
	{
	    return m_RankWriteKb;
	}
	public int getRankReadTime()
	{
	    return m_RankReadTime;
	}
	public int getRankWriteTime()
	{
	    return m_RankWriteTime;
	}
	public int getIclReadIo()
	{
	    return m_IclReadIo;
	}
	public int getBcWriteIo()
	{
	    return m_BcWriteIo;
	}
	public int getRankXfrTime()
	{
	    return m_RankXfrTime;
	}
	public int getHpfReadIo()
	{
	    return m_HpfReadIo;
	}
	public int getHpfWriteIo()
	{
	    return m_HpfWriteIo;
	}
	/**
	 * Returns a short, not an int. After clear() it returns Short.MIN_VALUE (-32768), and widening
	 * it to int at the call site keeps that value.
	 */
	public short getMVolUtil()
	{
	    return m_MVolUtil;
	}
	public int getDevId()
	{
	    return m_DevId;
	}

	/**
	 * Setters store the argument unchanged, with no range check. Any int, including negatives and
	 * Integer.MIN_VALUE, is kept exactly as given, so a field set to Integer.MIN_VALUE reads back
	 * the same as a cleared one.
	 */
	public void setTimeId(int TimeId)
	{
	    m_TimeId= TimeId ;
	}
	public void setElementId(int ElementId)
	{
	    m_ElementId= ElementId ;
	}
	public void setIntervalLen(int IntervalLen)
	{
	    m_IntervalLen= IntervalLen ;
	}
	public void setReadNrmIo(int ReadNrmIo)
	{
	    m_ReadNrmIo= ReadNrmIo ;
	}
	public void setWriteNrmIo(int WriteNrmIo)
	{
	    m_WriteNrmIo= WriteNrmIo ;
	}
	public void setReadSeqIo(int ReadSeqIo)
	{
	    m_ReadSeqIo= ReadSeqIo ;
	}
	public void setWriteSeqIo(int WriteSeqIo)
	{
	    m_WriteSeqIo= WriteSeqIo ;
	}
	public void setReadNrmHits(int ReadNrmHits)
	{
	    m_ReadNrmHits= ReadNrmHits ;
	}
	public void setWriteNrmHits(int WriteNrmHits)
	{
	    m_WriteNrmHits= WriteNrmHits ;
	}
	public void setReadSeqHits(int ReadSeqHits)
	{
	    m_ReadSeqHits= ReadSeqHits ;
	}
	public void setWriteSeqHits(int WriteSeqHits)
	{
	    m_WriteSeqHits= WriteSeqHits ;
	}
	public void setReadKb(int ReadKb)
	{
	    m_ReadKb= ReadKb ;
	}
	public void setWriteKb(int WriteKb)
	{
	    m_WriteKb= WriteKb ;
	}
	public void setReadTime(int ReadTime)
	{
	    m_ReadTime= ReadTime ;
	}
	public void setWriteTime(int WriteTime)
	{
	    m_WriteTime= WriteTime ;
	}
	public void setD2cNrmTrks(int D2cNrmTrks)
	{
	    m_D2cNrmTrks= D2cNrmTrks ;
	}
	public void setD2cSeqTrks(int D2cSeqTrks)
	{
	    m_D2cSeqTrks= D2cSeqTrks ;
	}
	public void setC2dTrks(int C2dTrks)
	{
	    m_C2dTrks= C2dTrks ;
	}
	public void setNvsAllocs(int NvsAllocs)
	{
	    m_NvsAllocs= NvsAllocs ;
	}
	public void setDfwNrmIo(int DfwNrmIo)
	{
	    m_DfwNrmIo= DfwNrmIo ;
	}
	public void setDfwSeqIo(int DfwSeqIo)
	{
	    m_DfwSeqIo= DfwSeqIo ;
	}
	public void setDfwDelayIo(int DfwDelayIo)
	{
	    m_DfwDelayIo= DfwDelayIo ;
	}
	public void setCacheDelayIo(int CacheDelayIo)
	{
	    m_CacheDelayIo= CacheDelayIo ;
	}
	public void setRmrIo(int RmrIo)
	{
	    m_RmrIo= RmrIo ;
	}
	public void setRmrHits(int RmrHits)
	{
	    m_RmrHits= RmrHits ;
	}
	public void setQuickWriteProm(int QuickWriteProm)
	{
	    m_QuickWriteProm= QuickWriteProm ;
	}
	public void setCfwReadIo(int CfwReadIo)
	{
	    m_CfwReadIo= CfwReadIo ;
	}
	public void setCfwWriteIo(int CfwWriteIo)
	{
	    m_CfwWriteIo= CfwWriteIo ;
	}
	public void setCfwReadHits(int CfwReadHits)
	{
	    m_CfwReadHits= CfwReadHits ;
	}
	public void setCfwWriteHits(int CfwWriteHits)
	{
	    m_CfwWriteHits= CfwWriteHits ;
	}
	public void setXrcReadTrks(int XrcReadTrks)
	{
	    m_XrcReadTrks= XrcReadTrks ;
	}
	public void setXrcContamWrites(int XrcContamWrites)
	{
	    m_XrcContamWrites= XrcContamWrites ;
	}
	public void setXrcXfrTrks(int XrcXfrTrks)
	{
	    m_XrcXfrTrks= XrcXfrTrks ;
	}
	public void setIrregTrkIo(int IrregTrkIo)
	{
	    m_IrregTrkIo= IrregTrkIo ;
	}
	public void setIrregTrkHits(int IrregTrkHits)
	{
	    m_IrregTrkHits= IrregTrkHits ;
	}
	public void setRankReadIo(int RankReadIo)
	{
	    m_RankReadIo= RankReadIo ;
	}
	public void setRankWriteIo(int RankWriteIo)
	{
	    m_RankWriteIo= RankWriteIo ;
	}
	public void setRankReadKb(int RankReadKb)
	{
	    m_RankReadKb= RankReadKb ;
	}
	public void setRankWriteKb(int RankWriteKb)
	{
	    m_RankWriteKb= RankWriteKb ;
	}
	public void setRankReadTime(int RankReadTime)
	{
	    m_RankReadTime= RankReadTime ;
	}
	public void setRankWriteTime(int RankWriteTime)
	{
	    m_RankWriteTime= RankWriteTime ;
	}
	public void setIclReadIo(int IclReadIo)
	{
	    m_IclReadIo= IclReadIo ;
	}
	public void setBcWriteIo(int BcWriteIo)
	{
	    m_BcWriteIo= BcWriteIo ;
	}
	public void setRankXfrTime(int RankXfrTime)
	{
	    m_RankXfrTime= RankXfrTime ;
	}
	public void setHpfReadIo(int HpfReadIo)
	{
	    m_HpfReadIo= HpfReadIo ;
	}
	public void setHpfWriteIo(int HpfWriteIo)
	{
	    m_HpfWriteIo= HpfWriteIo ;
	}
	/**
	 * Takes a short, so passing an int such as 150 needs an explicit (short) cast. By Java's
	 * narrowing rules, casting 40000 would wrap to -25536 before it is stored.
	 */
	public void setMVolUtil(short MVolUtil)
	{
	    m_MVolUtil= MVolUtil ;
	}
	public void setDevId(int DevId)
	{
	    m_DevId= DevId ;
	}

	/**
	 * Builds a multi-line dump with one line per column, in declaration order. Each line is the
	 * column name, a colon, two tab characters, the value and a newline; for example, after
	 * setTimeId(42) the first line reads TIME_ID, colon, two tabs, 42. Values are read through the
	 * public getters, so a subclass that overrides a getter changes what is printed here.
	 */
	public String toString()
	{
	    // The buffer collects all 48 lines and is converted to a String once at the end.
	    StringBuffer output = new StringBuffer();
	    // The label and tab pair are joined into one String before appending. The value is
	    // appended separately through StringBuffer.append(int), which writes its signed decimal
	    // form.
	    output.append(TIME_ID+":\t\t");
	    output.append(getTimeId());
	    output.append("\n");
	    output.append(ELEMENT_ID+":\t\t");
	    output.append(getElementId());
	    output.append("\n");
	    output.append(INTERVAL_LEN+":\t\t");
	    output.append(getIntervalLen());
	    output.append("\n");
	    output.append(READ_NRM_IO+":\t\t");
	    output.append(getReadNrmIo());
	    output.append("\n");
	    output.append(WRITE_NRM_IO+":\t\t");
	    output.append(getWriteNrmIo());
	    output.append("\n");
	    output.append(READ_SEQ_IO+":\t\t");
	    output.append(getReadSeqIo());
	    output.append("\n");
	    output.append(WRITE_SEQ_IO+":\t\t");
	    output.append(getWriteSeqIo());
	    output.append("\n");
	    output.append(READ_NRM_HITS+":\t\t");
	    output.append(getReadNrmHits());
	    output.append("\n");
	    output.append(WRITE_NRM_HITS+":\t\t");
	    output.append(getWriteNrmHits());
	    output.append("\n");
	    output.append(READ_SEQ_HITS+":\t\t");
	    output.append(getReadSeqHits());
	    output.append("\n");
	    output.append(WRITE_SEQ_HITS+":\t\t");
	    output.append(getWriteSeqHits());
	    output.append("\n");
	    output.append(READ_KB+":\t\t");
	    output.append(getReadKb());
	    output.append("\n");
	    output.append(WRITE_KB+":\t\t");
	    output.append(getWriteKb());
	    output.append("\n");
	    output.append(READ_TIME+":\t\t");
	    output.append(getReadTime());
	    output.append("\n");
	    output.append(WRITE_TIME+":\t\t");
	    output.append(getWriteTime());
	    output.append("\n");
	    output.append(D2C_NRM_TRKS+":\t\t");
	    output.append(getD2cNrmTrks());
	    output.append("\n");
	    output.append(D2C_SEQ_TRKS+":\t\t");
	    output.append(getD2cSeqTrks());
	    output.append("\n");
	    output.append(C2D_TRKS+":\t\t");
	    output.append(getC2dTrks());
	    output.append("\n");
	    output.append(NVS_ALLOCS+":\t\t");
	    output.append(getNvsAllocs());
	    output.append("\n");
	    output.append(DFW_NRM_IO+":\t\t");
	    output.append(getDfwNrmIo());
	    output.append("\n");
	    output.append(DFW_SEQ_IO+":\t\t");
	    output.append(getDfwSeqIo());
	    output.append("\n");
	    output.append(DFW_DELAY_IO+":\t\t");
	    output.append(getDfwDelayIo());
	    output.append("\n");
	    output.append(CACHE_DELAY_IO+":\t\t");
	    output.append(getCacheDelayIo());
	    output.append("\n");
	    output.append(RMR_IO+":\t\t");
	    output.append(getRmrIo());
	    output.append("\n");
	    output.append(RMR_HITS+":\t\t");
	    output.append(getRmrHits());
	    output.append("\n");
	    output.append(QUICK_WRITE_PROM+":\t\t");
	    output.append(getQuickWriteProm());
	    output.append("\n");
	    output.append(CFW_READ_IO+":\t\t");
	    output.append(getCfwReadIo());
	    output.append("\n");
	    output.append(CFW_WRITE_IO+":\t\t");
	    output.append(getCfwWriteIo());
	    output.append("\n");
	    output.append(CFW_READ_HITS+":\t\t");
	    output.append(getCfwReadHits());
	    output.append("\n");
	    output.append(CFW_WRITE_HITS+":\t\t");
	    output.append(getCfwWriteHits());
	    output.append("\n");
	    output.append(XRC_READ_TRKS+":\t\t");
	    output.append(getXrcReadTrks());
	    output.append("\n");
	    output.append(XRC_CONTAM_WRITES+":\t\t");
	    output.append(getXrcContamWrites());
	    output.append("\n");
	    output.append(XRC_XFR_TRKS+":\t\t");
	    output.append(getXrcXfrTrks());
	    output.append("\n");
	    output.append(IRREG_TRK_IO+":\t\t");
	    output.append(getIrregTrkIo());
	    output.append("\n");
	    output.append(IRREG_TRK_HITS+":\t\t");
	    output.append(getIrregTrkHits());
	    output.append("\n");
	    output.append(RANK_READ_IO+":\t\t");
	    output.append(getRankReadIo());
	    output.append("\n");
	    output.append(RANK_WRITE_IO+":\t\t");
	    output.append(getRankWriteIo());
	    output.append("\n");
	    output.append(RANK_READ_KB+":\t\t");
	    output.append(getRankReadKb());
	    output.append("\n");
	    output.append(RANK_WRITE_KB+":\t\t");
	    output.append(getRankWriteKb());
	    output.append("\n");
	    output.append(RANK_READ_TIME+":\t\t");
	    output.append(getRankReadTime());
	    output.append("\n");
	    output.append(RANK_WRITE_TIME+":\t\t");
	    output.append(getRankWriteTime());
	    output.append("\n");
	    output.append(ICL_READ_IO+":\t\t");
	    output.append(getIclReadIo());
	    output.append("\n");
	    output.append(BC_WRITE_IO+":\t\t");
	    output.append(getBcWriteIo());
	    output.append("\n");
	    output.append(RANK_XFR_TIME+":\t\t");
	    output.append(getRankXfrTime());
	    output.append("\n");
	    output.append(HPF_READ_IO+":\t\t");
	    output.append(getHpfReadIo());
	    output.append("\n");
	    output.append(HPF_WRITE_IO+":\t\t");
	    output.append(getHpfWriteIo());
	    output.append("\n");
	    // The short value is appended as a signed decimal. A cleared row therefore prints -32768
	    // here, while every cleared int column prints -2147483648.
	    output.append(M_VOL_UTIL+":\t\t");
	    output.append(getMVolUtil());
	    output.append("\n");
	    output.append(DEV_ID+":\t\t");
	    output.append(getDevId());
	    // The newline after DEV_ID is kept as well, so the output always ends with a line break
	    // and contains exactly 48 newline characters.
	    output.append("\n");
	    return output.toString();
	}

    /**
     * Resets every column field to the minimum value of its type, marking it as holding no data.
     * It does not touch the static column map, so column metadata is unaffected by clearing a row.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is used for all 47 int fields. Arithmetic on a cleared value
        // overflows: Integer.MIN_VALUE + Integer.MIN_VALUE wraps to 0, and Integer.MIN_VALUE - 1
        // wraps to Integer.MAX_VALUE.
        m_TimeId= Integer.MIN_VALUE;
        m_ElementId= Integer.MIN_VALUE;
        m_IntervalLen= Integer.MIN_VALUE;
        m_ReadNrmIo= Integer.MIN_VALUE;
        m_WriteNrmIo= Integer.MIN_VALUE;
        m_ReadSeqIo= Integer.MIN_VALUE;
        m_WriteSeqIo= Integer.MIN_VALUE;
        m_ReadNrmHits= Integer.MIN_VALUE;
        m_WriteNrmHits= Integer.MIN_VALUE;
        m_ReadSeqHits= Integer.MIN_VALUE;
        m_WriteSeqHits= Integer.MIN_VALUE;
        m_ReadKb= Integer.MIN_VALUE;
        m_WriteKb= Integer.MIN_VALUE;
        m_ReadTime= Integer.MIN_VALUE;
        m_WriteTime= Integer.MIN_VALUE;
        m_D2cNrmTrks= Integer.MIN_VALUE;
        m_D2cSeqTrks= Integer.MIN_VALUE;
        m_C2dTrks= Integer.MIN_VALUE;
        m_NvsAllocs= Integer.MIN_VALUE;
        m_DfwNrmIo= Integer.MIN_VALUE;
        m_DfwSeqIo= Integer.MIN_VALUE;
        m_DfwDelayIo= Integer.MIN_VALUE;
        m_CacheDelayIo= Integer.MIN_VALUE;
        m_RmrIo= Integer.MIN_VALUE;
        m_RmrHits= Integer.MIN_VALUE;
        m_QuickWriteProm= Integer.MIN_VALUE;
        m_CfwReadIo= Integer.MIN_VALUE;
        m_CfwWriteIo= Integer.MIN_VALUE;
        m_CfwReadHits= Integer.MIN_VALUE;
        m_CfwWriteHits= Integer.MIN_VALUE;
        m_XrcReadTrks= Integer.MIN_VALUE;
        m_XrcContamWrites= Integer.MIN_VALUE;
        m_XrcXfrTrks= Integer.MIN_VALUE;
        m_IrregTrkIo= Integer.MIN_VALUE;
        m_IrregTrkHits= Integer.MIN_VALUE;
        m_RankReadIo= Integer.MIN_VALUE;
        m_RankWriteIo= Integer.MIN_VALUE;
        m_RankReadKb= Integer.MIN_VALUE;
        m_RankWriteKb= Integer.MIN_VALUE;
        m_RankReadTime= Integer.MIN_VALUE;
        m_RankWriteTime= Integer.MIN_VALUE;
        m_IclReadIo= Integer.MIN_VALUE;
        m_BcWriteIo= Integer.MIN_VALUE;
        m_RankXfrTime= Integer.MIN_VALUE;
        m_HpfReadIo= Integer.MIN_VALUE;
        m_HpfWriteIo= Integer.MIN_VALUE;
        // The short field gets Short.MIN_VALUE, because Integer.MIN_VALUE does not fit in a short.
        m_MVolUtil= Short.MIN_VALUE;
        m_DevId= Integer.MIN_VALUE;
    }

    /**
	 * Return the name of the table for which this Table object maps.
	 */
	public static String getTablename()
	{
		// Static methods are hidden rather than overridden. Calling this through any subclass that
		// does not declare its own getTablename() returns T_PRF_DSVOL, the same constant written
		// into every ColumnInfo.
		return TABLE_NM;
	}

	/**
	 * Return a description of a column, given its unique column name.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Treats the name as an exact, case-sensitive key among the 48 column constants. An
		// unknown name such as read_kb returns null, and a null name makes Hashtable.get throw
		// NullPointerException. The result is the shared instance held in the map, not a copy, so
		// changes made through its setters are seen by every later lookup.
		return (ColumnInfo)m_colList.get(colName);
	}

    /**
     * Return a hash table (key = column name,value= column info) 
     * containing the names and other info about all columns in table.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone makes a shallow copy. Callers may add or remove entries in the returned
        // table without affecting the static map, but the ColumnInfo values are the same objects,
        // so calling their setters changes what getColumnInfo returns later. The copy iterates in
        // Hashtable hash order, not in column declaration order.
        return (Hashtable)m_colList.clone();
    }



}
