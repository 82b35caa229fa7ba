/*
 * Holds one row of the T_PRF_SVC_NODE_VDISK table as typed primitive fields, and keeps one
 * class-wide catalogue that describes that table's columns. Callers fill a row through the
 * setters, or subclasses assign the protected fields directly. They read it back through the
 * getters, dump it with toString, and reset every field to its type's MIN_VALUE with clear(). The
 * static block runs once when the class is initialised and registers a ColumnInfo for each
 * column-name constant, holding the table name, the column name and a java.sql.Types code that
 * matches the Java type of the field. getColumnInfo and getColumns expose that catalogue by name,
 * or as a copy of the whole map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so it is only ever instantiated through a subclass. Each instance carries its own row
 * values, while the column catalogue is static and is shared by every instance and every subclass.
 */
public abstract class TPrfSvcNodeVdiskTable extends DBTable
{
	/**
	 * Compile-time constant, so it already has its value when the static block copies it into each
	 * ColumnInfo, whatever the textual order of the declarations.
	 */
	protected final static String TABLE_NM="T_PRF_SVC_NODE_VDISK";
	/**
	 * Column catalogue keyed by column name. Static initialisers run in textual order, so this map
	 * exists before the static block fills it. Placing this declaration after the block would be
	 * rejected by the compiler as an illegal forward reference. It is a raw Hashtable, so
	 * getColumnInfo has to cast each value back to ColumnInfo.
	 */
	private static  Hashtable m_colList= new Hashtable();
	/**
	 * Row values, one field per column constant below and in the same order. Each field's Java
	 * type (int, long or short) matches the Types code registered for its column in the static
	 * block, so changing a type here means changing it there too. Because the fields are
	 * protected, subclasses may write them without going through the setters, which skips nothing,
	 * since the setters do no checking.
	 */
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_VdiskId;
	protected int m_IntervalLen;
	/**
	 * The long counters and times map to BIGINT columns and can hold values beyond the int range,
	 * such as 3000000000.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadTime;
	protected long m_WriteTime;
	/**
	 * The two peak values are int and map to INTEGER, unlike the long READ_TIME and WRITE_TIME
	 * beside them. A long source value must be cast to fit, and that cast wraps silently above
	 * Integer.MAX_VALUE.
	 */
	protected int m_PeakReadTime;
	protected int m_PeakWriteTime;
	protected long m_GmWrites;
	protected long m_GmWriteOlaps;
	protected long m_GmWriteTime;
	protected long m_ReadCacheKb;
	protected long m_WriteCacheKb;
	protected long m_ReadTrks;
	protected long m_WriteTrks;
	protected long m_WriteFastTrks;
	protected long m_WriteThruTrks;
	protected long m_WriteFlshTrks;
	protected long m_WriteOflwTrks;
	protected long m_PrestageTrks;
	protected long m_DestageTrks;
	protected long m_ReadHitTrks;
	protected long m_PrestageHitTrks;
	protected long m_DirtyWriteHitTrks;
	protected long m_ReadSec;
	protected long m_WriteSec;
	protected long m_WriteFastSec;
	protected long m_WriteThruSec;
	protected long m_WriteFlshSec;
	protected long m_WriteOflwSec;
	protected long m_PrestageSec;
	protected long m_DestageSec;
	protected long m_ReadHitSec;
	protected long m_PrestageHitSec;
	protected long m_DirtyWriteHitSec;
	protected long m_HostTime;
	/**
	 * A short field mapped to SMALLINT, with range -32768 to 32767. clear() stores -32768, so a
	 * genuinely stored -32768 reads the same as a cleared field.
	 */
	protected short m_MVolUtil;
	protected int m_DevId;
	protected long m_VdskDataXfrCnt;
	protected long m_VdskDataXfrTime;
	protected long m_VdskUnalignedIo;
	protected long m_UcReadIo;
	protected long m_UcWriteIo;
	protected long m_UcStageIo;
	protected long m_UcDestageIo;
	protected long m_UcStageTime;
	protected long m_UcDestageTime;
	/**
	 * int fields mapped to INTEGER, like the identifiers at the top of the list.
	 */
	protected int m_UcReadCacheSz;
	protected int m_UcWriteCacheSz;
	/**
	 * These three, like M_VOL_UTIL, are short fields with SMALLINT columns and share the same
	 * -32768 clear value.
	 */
	protected short m_UcReadFullness;
	protected short m_UcWriteFullness;
	protected short m_UcPinnedPerc;
	protected int m_ExTrkLkRt;
	protected int m_ShTrkLkRt;
	/**
	 * Column names, each spelled exactly as its own identifier. The same strings are the keys of
	 * m_colList and the names stored in each ColumnInfo. Pass these constants to getColumnInfo
	 * rather than retyping the text, because the lookup is case-sensitive.
	 */
	public static final String TIME_ID="TIME_ID";
	public static final String ELEMENT_ID="ELEMENT_ID";
	public static final String VDISK_ID="VDISK_ID";
	public static final String INTERVAL_LEN="INTERVAL_LEN";
	public static final String READ_IO="READ_IO";
	public static final String WRITE_IO="WRITE_IO";
	public static final String READ_KB="READ_KB";
	public static final String WRITE_KB="WRITE_KB";
	public static final String READ_TIME="READ_TIME";
	public static final String WRITE_TIME="WRITE_TIME";
	public static final String PEAK_READ_TIME="PEAK_READ_TIME";
	public static final String PEAK_WRITE_TIME="PEAK_WRITE_TIME";
	public static final String GM_WRITES="GM_WRITES";
	public static final String GM_WRITE_OLAPS="GM_WRITE_OLAPS";
	public static final String GM_WRITE_TIME="GM_WRITE_TIME";
	public static final String READ_CACHE_KB="READ_CACHE_KB";
	public static final String WRITE_CACHE_KB="WRITE_CACHE_KB";
	public static final String READ_TRKS="READ_TRKS";
	public static final String WRITE_TRKS="WRITE_TRKS";
	public static final String WRITE_FAST_TRKS="WRITE_FAST_TRKS";
	public static final String WRITE_THRU_TRKS="WRITE_THRU_TRKS";
	public static final String WRITE_FLSH_TRKS="WRITE_FLSH_TRKS";
	public static final String WRITE_OFLW_TRKS="WRITE_OFLW_TRKS";
	public static final String PRESTAGE_TRKS="PRESTAGE_TRKS";
	public static final String DESTAGE_TRKS="DESTAGE_TRKS";
	public static final String READ_HIT_TRKS="READ_HIT_TRKS";
	public static final String PRESTAGE_HIT_TRKS="PRESTAGE_HIT_TRKS";
	public static final String DIRTY_WRITE_HIT_TRKS="DIRTY_WRITE_HIT_TRKS";
	public static final String READ_SEC="READ_SEC";
	public static final String WRITE_SEC="WRITE_SEC";
	public static final String WRITE_FAST_SEC="WRITE_FAST_SEC";
	public static final String WRITE_THRU_SEC="WRITE_THRU_SEC";
	public static final String WRITE_FLSH_SEC="WRITE_FLSH_SEC";
	public static final String WRITE_OFLW_SEC="WRITE_OFLW_SEC";
	public static final String PRESTAGE_SEC="PRESTAGE_SEC";
	public static final String DESTAGE_SEC="DESTAGE_SEC";
	public static final String READ_HIT_SEC="READ_HIT_SEC";
	public static final String PRESTAGE_HIT_SEC="PRESTAGE_HIT_SEC";
	public static final String DIRTY_WRITE_HIT_SEC="DIRTY_WRITE_HIT_SEC";
	public static final String HOST_TIME="HOST_TIME";
	public static final String M_VOL_UTIL="M_VOL_UTIL";
	public static final String DEV_ID="DEV_ID";
	public static final String VDSK_DATA_XFR_CNT="VDSK_DATA_XFR_CNT";
	public static final String VDSK_DATA_XFR_TIME="VDSK_DATA_XFR_TIME";
	public static final String VDSK_UNALIGNED_IO="VDSK_UNALIGNED_IO";
	public static final String UC_READ_IO="UC_READ_IO";
	public static final String UC_WRITE_IO="UC_WRITE_IO";
	public static final String UC_STAGE_IO="UC_STAGE_IO";
	public static final String UC_DESTAGE_IO="UC_DESTAGE_IO";
	public static final String UC_STAGE_TIME="UC_STAGE_TIME";
	public static final String UC_DESTAGE_TIME="UC_DESTAGE_TIME";
	public static final String UC_READ_CACHE_SZ="UC_READ_CACHE_SZ";
	public static final String UC_WRITE_CACHE_SZ="UC_WRITE_CACHE_SZ";
	public static final String UC_READ_FULLNESS="UC_READ_FULLNESS";
	public static final String UC_WRITE_FULLNESS="UC_WRITE_FULLNESS";
	public static final String UC_PINNED_PERC="UC_PINNED_PERC";
	public static final String EX_TRK_LK_RT="EX_TRK_LK_RT";
	public static final String SH_TRK_LK_RT="SH_TRK_LK_RT";
	/**
	 * Does not call clear(), so a new instance starts with Java defaults, 0 in every field, rather
	 * than the MIN_VALUE sentinels. Call clear() explicitly when the sentinels are wanted.
	 */
	public TPrfSvcNodeVdiskTable()
	{
		/*abstract class; do nothing*/
	}
	/**
	 * Each getter returns its stored field unchanged, with no check. A field that was never set
	 * reads 0 on a new instance, or MIN_VALUE after clear(). toString reads values through these
	 * getters, so a subclass that overrides one also changes what toString prints.
	 */
	public int getTimeId()
	{
		return(this.m_TimeId);
	}
	public int getElementId()
	{
		return(this.m_ElementId);
	}
	public int getVdiskId()
	{
		return(this.m_VdiskId);
	}
	public int getIntervalLen()
	{
		return(this.m_IntervalLen);
	}
	/**
	 * From here the I/O counters, kilobyte totals and times return long, matching their BIGINT
	 * columns.
	 */
	public long getReadIo()
	{
		return(this.m_ReadIo);
	}
	public long getWriteIo()
	{
		return(this.m_WriteIo);
	}
	public long getReadKb()
	{
		return(this.m_ReadKb);
	}
	public long getWriteKb()
	{
		return(this.m_WriteKb);
	}
	public long getReadTime()
	{
		return(this.m_ReadTime);
	}
	public long getWriteTime()
	{
		return(this.m_WriteTime);
	}
	/**
	 * Returns int to match the INTEGER column, while the neighbouring getReadTime returns long.
	 */
	public int getPeakReadTime()
	{
		return(this.m_PeakReadTime);
	}
	public int getPeakWriteTime()
	{
		return(this.m_PeakWriteTime);
	}
	public long getGmWrites()
	{
		return(this.m_GmWrites);
	}
	public long getGmWriteOlaps()
	{
		return(this.m_GmWriteOlaps);
	}
	public long getGmWriteTime()
	{
		return(this.m_GmWriteTime);
	}
	public long getReadCacheKb()
	{
		return(this.m_ReadCacheKb);
	}
	public long getWriteCacheKb()
	{
		return(this.m_WriteCacheKb);
	}
	public long getReadTrks()
	{
		return(this.m_ReadTrks);
	}
	public long getWriteTrks()
	{
		return(this.m_WriteTrks);
	}
	public long getWriteFastTrks()
	{
		return(this.m_WriteFastTrks);
	}
	public long getWriteThruTrks()
	{
		return(this.m_WriteThruTrks);
	}
	public long getWriteFlshTrks()
	{
		return(this.m_WriteFlshTrks);
	}
	public long getWriteOflwTrks()
	{
		return(this.m_WriteOflwTrks);
	}
	public long getPrestageTrks()
	{
		return(this.m_PrestageTrks);
	}
	public long getDestageTrks()
	{
		return(this.m_DestageTrks);
	}
	public long getReadHitTrks()
	{
		return(this.m_ReadHitTrks);
	}
	public long getPrestageHitTrks()
	{
		return(this.m_PrestageHitTrks);
	}
	public long getDirtyWriteHitTrks()
	{
		return(this.m_DirtyWriteHitTrks);
	}
	public long getReadSec()
	{
		return(this.m_ReadSec);
	}
	public long getWriteSec()
	{
		return(this.m_WriteSec);
	}
	public long getWriteFastSec()
	{
		return(this.m_WriteFastSec);
	}
	public long getWriteThruSec()
	{
		return(this.m_WriteThruSec);
	}
	public long getWriteFlshSec()
	{
		return(this.m_WriteFlshSec);
	}
	public long getWriteOflwSec()
	{
		return(this.m_WriteOflwSec);
	}
	public long getPrestageSec()
	{
		return(this.m_PrestageSec);
	}
	public long getDestageSec()
	{
		return(this.m_DestageSec);
	}
	public long getReadHitSec()
	{
		return(this.m_ReadHitSec);
	}
	public long getPrestageHitSec()
	{
		return(this.m_PrestageHitSec);
	}
	public long getDirtyWriteHitSec()
	{
		return(this.m_DirtyWriteHitSec);
	}
	public long getHostTime()
	{
		return(this.m_HostTime);
	}
	/**
	 * Returns a short, which Java promotes to int in arithmetic. For example, getMVolUtil() + 1 is
	 * an int and must be cast back to short before it is passed to setMVolUtil.
	 */
	public short getMVolUtil()
	{
		return(this.m_MVolUtil);
	}
	/**
	 * int, as DEV_ID is registered as INTEGER.
	 */
	public int getDevId()
	{
		return(this.m_DevId);
	}
	public long getVdskDataXfrCnt()
	{
		return(this.m_VdskDataXfrCnt);
	}
	public long getVdskDataXfrTime()
	{
		return(this.m_VdskDataXfrTime);
	}
	public long getVdskUnalignedIo()
	{
		return(this.m_VdskUnalignedIo);
	}
	public long getUcReadIo()
	{
		return(this.m_UcReadIo);
	}
	public long getUcWriteIo()
	{
		return(this.m_UcWriteIo);
	}
	public long getUcStageIo()
	{
		return(this.m_UcStageIo);
	}
	public long getUcDestageIo()
	{
		return(this.m_UcDestageIo);
	}
	public long getUcStageTime()
	{
		return(this.m_UcStageTime);
	}
	public long getUcDestageTime()
	{
		return(this.m_UcDestageTime);
	}
	/**
	 * The two cache sizes are int and INTEGER, not long like the other columns with the same
	 * prefix.
	 */
	public int getUcReadCacheSz()
	{
		return(this.m_UcReadCacheSz);
	}
	public int getUcWriteCacheSz()
	{
		return(this.m_UcWriteCacheSz);
	}
	/**
	 * A short, like getMVolUtil; after clear() it returns -32768.
	 */
	public short getUcReadFullness()
	{
		return(this.m_UcReadFullness);
	}
	public short getUcWriteFullness()
	{
		return(this.m_UcWriteFullness);
	}
	public short getUcPinnedPerc()
	{
		return(this.m_UcPinnedPerc);
	}
	/**
	 * The last two getters return int, matching their INTEGER columns.
	 */
	public int getExTrkLkRt()
	{
		return(this.m_ExTrkLkRt);
	}
	public int getShTrkLkRt()
	{
		return(this.m_ShTrkLkRt);
	}
	/**
	 * Setters store the argument exactly as given, with no range check. None of them touches the
	 * column catalogue. Arguments are primitives, so a boxed null passed by a caller is unboxed at
	 * the call site and throws NullPointerException before the setter body runs.
	 */
	public void setTimeId(int TimeId)
	{
		this.m_TimeId=TimeId;
	}
	public void setElementId(int ElementId)
	{
		this.m_ElementId=ElementId;
	}
	public void setVdiskId(int VdiskId)
	{
		this.m_VdiskId=VdiskId;
	}
	/**
	 * Takes int, so a long value needs a cast, and the cast keeps only the low 32 bits. For
	 * example, (int)3000000000L stores -1294967296.
	 */
	public void setIntervalLen(int IntervalLen)
	{
		this.m_IntervalLen=IntervalLen;
	}
	/**
	 * The long setters accept any long, and an int argument widens to long without loss.
	 */
	public void setReadIo(long ReadIo)
	{
		this.m_ReadIo=ReadIo;
	}
	public void setWriteIo(long WriteIo)
	{
		this.m_WriteIo=WriteIo;
	}
	public void setReadKb(long ReadKb)
	{
		this.m_ReadKb=ReadKb;
	}
	public void setWriteKb(long WriteKb)
	{
		this.m_WriteKb=WriteKb;
	}
	public void setReadTime(long ReadTime)
	{
		this.m_ReadTime=ReadTime;
	}
	public void setWriteTime(long WriteTime)
	{
		this.m_WriteTime=WriteTime;
	}
	/**
	 * The peak setters take int, unlike the long READ_TIME and WRITE_TIME setters, so the same
	 * narrowing-cast rule as setIntervalLen applies.
	 */
	public void setPeakReadTime(int PeakReadTime)
	{
		this.m_PeakReadTime=PeakReadTime;
	}
	public void setPeakWriteTime(int PeakWriteTime)
	{
		this.m_PeakWriteTime=PeakWriteTime;
	}
	public void setGmWrites(long GmWrites)
	{
		this.m_GmWrites=GmWrites;
	}
	public void setGmWriteOlaps(long GmWriteOlaps)
	{
		this.m_GmWriteOlaps=GmWriteOlaps;
	}
	public void setGmWriteTime(long GmWriteTime)
	{
		this.m_GmWriteTime=GmWriteTime;
	}
	public void setReadCacheKb(long ReadCacheKb)
	{
		this.m_ReadCacheKb=ReadCacheKb;
	}
	public void setWriteCacheKb(long WriteCacheKb)
	{
		this.m_WriteCacheKb=WriteCacheKb;
	}
	public void setReadTrks(long ReadTrks)
	{
		this.m_ReadTrks=ReadTrks;
	}
	public void setWriteTrks(long WriteTrks)
	{
		this.m_WriteTrks=WriteTrks;
	}
	public void setWriteFastTrks(long WriteFastTrks)
	{
		this.m_WriteFastTrks=WriteFastTrks;
	}
	public void setWriteThruTrks(long WriteThruTrks)
	{
		this.m_WriteThruTrks=WriteThruTrks;
	}
	public void setWriteFlshTrks(long WriteFlshTrks)
	{
		this.m_WriteFlshTrks=WriteFlshTrks;
	}
	public void setWriteOflwTrks(long WriteOflwTrks)
	{
		this.m_WriteOflwTrks=WriteOflwTrks;
	}
	public void setPrestageTrks(long PrestageTrks)
	{
		this.m_PrestageTrks=PrestageTrks;
	}
	public void setDestageTrks(long DestageTrks)
	{
		this.m_DestageTrks=DestageTrks;
	}
	public void setReadHitTrks(long ReadHitTrks)
	{
		this.m_ReadHitTrks=ReadHitTrks;
	}
	public void setPrestageHitTrks(long PrestageHitTrks)
	{
		this.m_PrestageHitTrks=PrestageHitTrks;
	}
	public void setDirtyWriteHitTrks(long DirtyWriteHitTrks)
	{
		this.m_DirtyWriteHitTrks=DirtyWriteHitTrks;
	}
	public void setReadSec(long ReadSec)
	{
		this.m_ReadSec=ReadSec;
	}
	public void setWriteSec(long WriteSec)
	{
		this.m_WriteSec=WriteSec;
	}
	public void setWriteFastSec(long WriteFastSec)
	{
		this.m_WriteFastSec=WriteFastSec;
	}
	public void setWriteThruSec(long WriteThruSec)
	{
		this.m_WriteThruSec=WriteThruSec;
	}
	public void setWriteFlshSec(long WriteFlshSec)
	{
		this.m_WriteFlshSec=WriteFlshSec;
	}
	public void setWriteOflwSec(long WriteOflwSec)
	{
		this.m_WriteOflwSec=WriteOflwSec;
	}
	public void setPrestageSec(long PrestageSec)
	{
		this.m_PrestageSec=PrestageSec;
	}
	public void setDestageSec(long DestageSec)
	{
		this.m_DestageSec=DestageSec;
	}
	public void setReadHitSec(long ReadHitSec)
	{
		this.m_ReadHitSec=ReadHitSec;
	}
	public void setPrestageHitSec(long PrestageHitSec)
	{
		this.m_PrestageHitSec=PrestageHitSec;
	}
	public void setDirtyWriteHitSec(long DirtyWriteHitSec)
	{
		this.m_DirtyWriteHitSec=DirtyWriteHitSec;
	}
	/**
	 * Accepts any long, including the Long.MIN_VALUE that clear() uses, so a caller cannot tell a
	 * stored sentinel from a cleared field.
	 */
	public void setHostTime(long HostTime)
	{
		this.m_HostTime=HostTime;
	}
	/**
	 * Takes a short, so an int expression needs an explicit cast, and only the low 16 bits
	 * survive: (short)40000 stores -25536. Even an in-range literal must be written as (short)75,
	 * because method calls do not narrow int constants implicitly.
	 */
	public void setMVolUtil(short MVolUtil)
	{
		this.m_MVolUtil=MVolUtil;
	}
	public void setDevId(int DevId)
	{
		this.m_DevId=DevId;
	}
	public void setVdskDataXfrCnt(long VdskDataXfrCnt)
	{
		this.m_VdskDataXfrCnt=VdskDataXfrCnt;
	}
	public void setVdskDataXfrTime(long VdskDataXfrTime)
	{
		this.m_VdskDataXfrTime=VdskDataXfrTime;
	}
	public void setVdskUnalignedIo(long VdskUnalignedIo)
	{
		this.m_VdskUnalignedIo=VdskUnalignedIo;
	}
	public void setUcReadIo(long UcReadIo)
	{
		this.m_UcReadIo=UcReadIo;
	}
	public void setUcWriteIo(long UcWriteIo)
	{
		this.m_UcWriteIo=UcWriteIo;
	}
	public void setUcStageIo(long UcStageIo)
	{
		this.m_UcStageIo=UcStageIo;
	}
	public void setUcDestageIo(long UcDestageIo)
	{
		this.m_UcDestageIo=UcDestageIo;
	}
	public void setUcStageTime(long UcStageTime)
	{
		this.m_UcStageTime=UcStageTime;
	}
	public void setUcDestageTime(long UcDestageTime)
	{
		this.m_UcDestageTime=UcDestageTime;
	}
	public void setUcReadCacheSz(int UcReadCacheSz)
	{
		this.m_UcReadCacheSz=UcReadCacheSz;
	}
	public void setUcWriteCacheSz(int UcWriteCacheSz)
	{
		this.m_UcWriteCacheSz=UcWriteCacheSz;
	}
	/**
	 * The same short rules apply as for setMVolUtil. Passing Short.MIN_VALUE makes the field
	 * indistinguishable from a cleared one.
	 */
	public void setUcReadFullness(short UcReadFullness)
	{
		this.m_UcReadFullness=UcReadFullness;
	}
	public void setUcWriteFullness(short UcWriteFullness)
	{
		this.m_UcWriteFullness=UcWriteFullness;
	}
	public void setUcPinnedPerc(short UcPinnedPerc)
	{
		this.m_UcPinnedPerc=UcPinnedPerc;
	}
	/**
	 * The two lock-rate setters take int, matching their INTEGER columns.
	 */
	public void setExTrkLkRt(int ExTrkLkRt)
	{
		this.m_ExTrkLkRt=ExTrkLkRt;
	}
	public void setShTrkLkRt(int ShTrkLkRt)
	{
		this.m_ShTrkLkRt=ShTrkLkRt;
	}
	/**
	 * Builds a multi-line dump with one line per column, in the same order as the fields. Each
	 * line is the label, a colon, two tab characters, the value and a line break. For example, a
	 * TIME_ID of 42 gives the label TIME_ID:, two tabs, then 42. The text ends with a line break
	 * after SH_TRK_LK_RT.
	 */
	@Override
	public String toString()
	{
		// The buffer is local to this call, so its synchronisation never contends. It grows as
		// values are appended.
		StringBuffer output=new StringBuffer();
		// Labels are string literals, not the column constants, so renaming a constant leaves the
		// printed label unchanged. The two must be kept in step by hand.
		output.append ("TIME_ID:\t\t");
		output.append (this.getTimeId () );
		output.append ("\n");
		output.append ("ELEMENT_ID:\t\t");
		output.append (this.getElementId () );
		output.append ("\n");
		output.append ("VDISK_ID:\t\t");
		output.append (this.getVdiskId () );
		output.append ("\n");
		output.append ("INTERVAL_LEN:\t\t");
		output.append (this.getIntervalLen () );
		output.append ("\n");
		// Long values print in decimal with a leading minus when negative, so a cleared READ_IO
		// shows -9223372036854775808.
		output.append ("READ_IO:\t\t");
		output.append (this.getReadIo () );
		output.append ("\n");
		output.append ("WRITE_IO:\t\t");
		output.append (this.getWriteIo () );
		output.append ("\n");
		output.append ("READ_KB:\t\t");
		output.append (this.getReadKb () );
		output.append ("\n");
		output.append ("WRITE_KB:\t\t");
		output.append (this.getWriteKb () );
		output.append ("\n");
		output.append ("READ_TIME:\t\t");
		output.append (this.getReadTime () );
		output.append ("\n");
		output.append ("WRITE_TIME:\t\t");
		output.append (this.getWriteTime () );
		output.append ("\n");
		output.append ("PEAK_READ_TIME:\t\t");
		output.append (this.getPeakReadTime () );
		output.append ("\n");
		output.append ("PEAK_WRITE_TIME:\t\t");
		output.append (this.getPeakWriteTime () );
		output.append ("\n");
		output.append ("GM_WRITES:\t\t");
		output.append (this.getGmWrites () );
		output.append ("\n");
		output.append ("GM_WRITE_OLAPS:\t\t");
		output.append (this.getGmWriteOlaps () );
		output.append ("\n");
		output.append ("GM_WRITE_TIME:\t\t");
		output.append (this.getGmWriteTime () );
		output.append ("\n");
		output.append ("READ_CACHE_KB:\t\t");
		output.append (this.getReadCacheKb () );
		output.append ("\n");
		output.append ("WRITE_CACHE_KB:\t\t");
		output.append (this.getWriteCacheKb () );
		output.append ("\n");
		output.append ("READ_TRKS:\t\t");
		output.append (this.getReadTrks () );
		output.append ("\n");
		output.append ("WRITE_TRKS:\t\t");
		output.append (this.getWriteTrks () );
		output.append ("\n");
		output.append ("WRITE_FAST_TRKS:\t\t");
		output.append (this.getWriteFastTrks () );
		output.append ("\n");
		output.append ("WRITE_THRU_TRKS:\t\t");
		output.append (this.getWriteThruTrks () );
		output.append ("\n");
		output.append ("WRITE_FLSH_TRKS:\t\t");
		output.append (this.getWriteFlshTrks () );
		output.append ("\n");
		output.append ("WRITE_OFLW_TRKS:\t\t");
		output.append (this.getWriteOflwTrks () );
		output.append ("\n");
		output.append ("PRESTAGE_TRKS:\t\t");
		output.append (this.getPrestageTrks () );
		output.append ("\n");
		output.append ("DESTAGE_TRKS:\t\t");
		output.append (this.getDestageTrks () );
		output.append ("\n");
		output.append ("READ_HIT_TRKS:\t\t");
		output.append (this.getReadHitTrks () );
		output.append ("\n");
		output.append ("PRESTAGE_HIT_TRKS:\t\t");
		output.append (this.getPrestageHitTrks () );
		output.append ("\n");
		output.append ("DIRTY_WRITE_HIT_TRKS:\t\t");
		output.append (this.getDirtyWriteHitTrks () );
		output.append ("\n");
		output.append ("READ_SEC:\t\t");
		output.append (this.getReadSec () );
		output.append ("\n");
		output.append ("WRITE_SEC:\t\t");
		output.append (this.getWriteSec () );
		output.append ("\n");
		output.append ("WRITE_FAST_SEC:\t\t");
		output.append (this.getWriteFastSec () );
		output.append ("\n");
		output.append ("WRITE_THRU_SEC:\t\t");
		output.append (this.getWriteThruSec () );
		output.append ("\n");
		output.append ("WRITE_FLSH_SEC:\t\t");
		output.append (this.getWriteFlshSec () );
		output.append ("\n");
		output.append ("WRITE_OFLW_SEC:\t\t");
		output.append (this.getWriteOflwSec () );
		output.append ("\n");
		output.append ("PRESTAGE_SEC:\t\t");
		output.append (this.getPrestageSec () );
		output.append ("\n");
		output.append ("DESTAGE_SEC:\t\t");
		output.append (this.getDestageSec () );
		output.append ("\n");
		output.append ("READ_HIT_SEC:\t\t");
		output.append (this.getReadHitSec () );
		output.append ("\n");
		output.append ("PRESTAGE_HIT_SEC:\t\t");
		output.append (this.getPrestageHitSec () );
		output.append ("\n");
		output.append ("DIRTY_WRITE_HIT_SEC:\t\t");
		output.append (this.getDirtyWriteHitSec () );
		output.append ("\n");
		output.append ("HOST_TIME:\t\t");
		output.append (this.getHostTime () );
		output.append ("\n");
		output.append ("M_VOL_UTIL:\t\t");
		// A short is appended through the int overload, so it prints as a number, such as -32768
		// after clear(), not as a character.
		output.append (this.getMVolUtil () );
		output.append ("\n");
		output.append ("DEV_ID:\t\t");
		output.append (this.getDevId () );
		output.append ("\n");
		output.append ("VDSK_DATA_XFR_CNT:\t\t");
		output.append (this.getVdskDataXfrCnt () );
		output.append ("\n");
		output.append ("VDSK_DATA_XFR_TIME:\t\t");
		output.append (this.getVdskDataXfrTime () );
		output.append ("\n");
		output.append ("VDSK_UNALIGNED_IO:\t\t");
		output.append (this.getVdskUnalignedIo () );
		output.append ("\n");
		output.append ("UC_READ_IO:\t\t");
		output.append (this.getUcReadIo () );
		output.append ("\n");
		output.append ("UC_WRITE_IO:\t\t");
		output.append (this.getUcWriteIo () );
		output.append ("\n");
		output.append ("UC_STAGE_IO:\t\t");
		output.append (this.getUcStageIo () );
		output.append ("\n");
		output.append ("UC_DESTAGE_IO:\t\t");
		output.append (this.getUcDestageIo () );
		output.append ("\n");
		output.append ("UC_STAGE_TIME:\t\t");
		output.append (this.getUcStageTime () );
		output.append ("\n");
		output.append ("UC_DESTAGE_TIME:\t\t");
		output.append (this.getUcDestageTime () );
		output.append ("\n");
		output.append ("UC_READ_CACHE_SZ:\t\t");
		output.append (this.getUcReadCacheSz () );
		output.append ("\n");
		output.append ("UC_WRITE_CACHE_SZ:\t\t");
		output.append (this.getUcWriteCacheSz () );
		output.append ("\n");
		output.append ("UC_READ_FULLNESS:\t\t");
		output.append (this.getUcReadFullness () );
		output.append ("\n");
		output.append ("UC_WRITE_FULLNESS:\t\t");
		output.append (this.getUcWriteFullness () );
		output.append ("\n");
		output.append ("UC_PINNED_PERC:\t\t");
		output.append (this.getUcPinnedPerc () );
		output.append ("\n");
		output.append ("EX_TRK_LK_RT:\t\t");
		output.append (this.getExTrkLkRt () );
		output.append ("\n");
		output.append ("SH_TRK_LK_RT:\t\t");
		output.append (this.getShTrkLkRt () );
		output.append ("\n");
		// Converting the buffer yields a new String, and later appends to the buffer would not
		// change it.
		return(output.toString());
	}
	/**
	 * Resets every field to the smallest value of its own type, Integer, Long or Short MIN_VALUE,
	 * rather than to 0, so a cleared field stays distinguishable from a real zero count. Only this
	 * instance changes; the shared column catalogue is left as it is. A field added to the class
	 * must also get a line here, or it keeps its old value across clear().
	 */
	public void clear()
	{
		// Integer.MIN_VALUE, -2147483648, for every int field.
		this.m_TimeId=Integer.MIN_VALUE;
		this.m_ElementId=Integer.MIN_VALUE;
		this.m_VdiskId=Integer.MIN_VALUE;
		this.m_IntervalLen=Integer.MIN_VALUE;
		// Long.MIN_VALUE minus 1 wraps to Long.MAX_VALUE, so feeding a cleared value into
		// arithmetic gives a large positive result. Test for the sentinel before summing or
		// averaging.
		this.m_ReadIo=Long.MIN_VALUE;
		this.m_WriteIo=Long.MIN_VALUE;
		this.m_ReadKb=Long.MIN_VALUE;
		this.m_WriteKb=Long.MIN_VALUE;
		this.m_ReadTime=Long.MIN_VALUE;
		this.m_WriteTime=Long.MIN_VALUE;
		this.m_PeakReadTime=Integer.MIN_VALUE;
		this.m_PeakWriteTime=Integer.MIN_VALUE;
		this.m_GmWrites=Long.MIN_VALUE;
		this.m_GmWriteOlaps=Long.MIN_VALUE;
		this.m_GmWriteTime=Long.MIN_VALUE;
		this.m_ReadCacheKb=Long.MIN_VALUE;
		this.m_WriteCacheKb=Long.MIN_VALUE;
		this.m_ReadTrks=Long.MIN_VALUE;
		this.m_WriteTrks=Long.MIN_VALUE;
		this.m_WriteFastTrks=Long.MIN_VALUE;
		this.m_WriteThruTrks=Long.MIN_VALUE;
		this.m_WriteFlshTrks=Long.MIN_VALUE;
		this.m_WriteOflwTrks=Long.MIN_VALUE;
		this.m_PrestageTrks=Long.MIN_VALUE;
		this.m_DestageTrks=Long.MIN_VALUE;
		this.m_ReadHitTrks=Long.MIN_VALUE;
		this.m_PrestageHitTrks=Long.MIN_VALUE;
		this.m_DirtyWriteHitTrks=Long.MIN_VALUE;
		this.m_ReadSec=Long.MIN_VALUE;
		this.m_WriteSec=Long.MIN_VALUE;
		this.m_WriteFastSec=Long.MIN_VALUE;
		this.m_WriteThruSec=Long.MIN_VALUE;
		this.m_WriteFlshSec=Long.MIN_VALUE;
		this.m_WriteOflwSec=Long.MIN_VALUE;
		this.m_PrestageSec=Long.MIN_VALUE;
		this.m_DestageSec=Long.MIN_VALUE;
		this.m_ReadHitSec=Long.MIN_VALUE;
		this.m_PrestageHitSec=Long.MIN_VALUE;
		this.m_DirtyWriteHitSec=Long.MIN_VALUE;
		this.m_HostTime=Long.MIN_VALUE;
		// Short.MIN_VALUE, -32768, used here and for the three short fields with the same prefix
		// further down.
		this.m_MVolUtil=Short.MIN_VALUE;
		this.m_DevId=Integer.MIN_VALUE;
		this.m_VdskDataXfrCnt=Long.MIN_VALUE;
		this.m_VdskDataXfrTime=Long.MIN_VALUE;
		this.m_VdskUnalignedIo=Long.MIN_VALUE;
		this.m_UcReadIo=Long.MIN_VALUE;
		this.m_UcWriteIo=Long.MIN_VALUE;
		this.m_UcStageIo=Long.MIN_VALUE;
		this.m_UcDestageIo=Long.MIN_VALUE;
		this.m_UcStageTime=Long.MIN_VALUE;
		this.m_UcDestageTime=Long.MIN_VALUE;
		this.m_UcReadCacheSz=Integer.MIN_VALUE;
		this.m_UcWriteCacheSz=Integer.MIN_VALUE;
		this.m_UcReadFullness=Short.MIN_VALUE;
		this.m_UcWriteFullness=Short.MIN_VALUE;
		this.m_UcPinnedPerc=Short.MIN_VALUE;
		this.m_ExTrkLkRt=Integer.MIN_VALUE;
		this.m_ShTrkLkRt=Integer.MIN_VALUE;
	}
	/**
	 * Static, so the table name is available without an instance. It always returns the same
	 * constant that each ColumnInfo in the catalogue carries.
	 */
	public static String getTablename()
	{
		return(TABLE_NM);
	}
	/**
	 * Looks up the ColumnInfo registered under colName. An unknown or differently cased name, such
	 * as time_id, returns null. A null name throws NullPointerException, because Hashtable rejects
	 * null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The value returned is the catalogue's own ColumnInfo object, so changing it affects
		// every later lookup of that column.
		return((ColumnInfo)TPrfSvcNodeVdiskTable.m_colList.get(colName));
	}
	/**
	 * Returns a shallow copy of the catalogue. Callers may add or remove entries in the copy
	 * without affecting the shared map, but the ColumnInfo values are the same objects the
	 * catalogue holds.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone copies the table structure but not its keys or values, so the cast is
		// needed only because the raw clone returns Object.
		return((Hashtable)TPrfSvcNodeVdiskTable.m_colList.clone());
	}
	/**
	 * Runs once, when the class is initialised and after m_colList has been created, registering
	 * one ColumnInfo per column in declaration order. Each block sets the table name, the column
	 * name and the JDBC type, then stores the entry under the same name it holds. A repeated key
	 * would replace the earlier entry rather than add a second one.
	 */
	static
	{
		// One variable is reused for every column, but each block first assigns a fresh
		// ColumnInfo. Reusing one object would make all the entries alias it, and the last setName
		// and setDataType would apply to all of them.
		ColumnInfo colInfo;
		/*TIME_ID*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// INTEGER for int fields. The type code and the field's Java type must change together.
		colInfo.setDataType(Types.INTEGER);
		// The key is the same string passed to setName, so getColumnInfo(TIME_ID) finds this
		// entry.
		m_colList.put(TIME_ID,colInfo);
		/*ELEMENT_ID*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID,colInfo);
		/*VDISK_ID*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDISK_ID,colInfo);
		/*INTERVAL_LEN*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN,colInfo);
		/*READ_IO*/
		colInfo=new ColumnInfo();
		// BIGINT for long fields, starting with READ_IO.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IO,colInfo);
		/*WRITE_IO*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO,colInfo);
		/*READ_KB*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_KB,colInfo);
		/*WRITE_KB*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_KB,colInfo);
		/*READ_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_TIME,colInfo);
		/*WRITE_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_TIME,colInfo);
		/*PEAK_READ_TIME*/
		colInfo=new ColumnInfo();
		// PEAK_READ_TIME and PEAK_WRITE_TIME are INTEGER, matching their int fields, although the
		// time columns beside them are BIGINT.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_READ_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PEAK_READ_TIME,colInfo);
		/*PEAK_WRITE_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_WRITE_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PEAK_WRITE_TIME,colInfo);
		/*GM_WRITES*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITES);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITES,colInfo);
		/*GM_WRITE_OLAPS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_OLAPS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITE_OLAPS,colInfo);
		/*GM_WRITE_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITE_TIME,colInfo);
		/*READ_CACHE_KB*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_CACHE_KB,colInfo);
		/*WRITE_CACHE_KB*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_CACHE_KB,colInfo);
		/*READ_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_TRKS,colInfo);
		/*WRITE_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_TRKS,colInfo);
		/*WRITE_FAST_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FAST_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FAST_TRKS,colInfo);
		/*WRITE_THRU_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_THRU_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_THRU_TRKS,colInfo);
		/*WRITE_FLSH_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FLSH_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FLSH_TRKS,colInfo);
		/*WRITE_OFLW_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_OFLW_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_OFLW_TRKS,colInfo);
		/*PRESTAGE_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_TRKS,colInfo);
		/*DESTAGE_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESTAGE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DESTAGE_TRKS,colInfo);
		/*READ_HIT_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_TRKS,colInfo);
		/*PRESTAGE_HIT_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_HIT_TRKS,colInfo);
		/*DIRTY_WRITE_HIT_TRKS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRTY_WRITE_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DIRTY_WRITE_HIT_TRKS,colInfo);
		/*READ_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_SEC,colInfo);
		/*WRITE_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_SEC,colInfo);
		/*WRITE_FAST_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FAST_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FAST_SEC,colInfo);
		/*WRITE_THRU_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_THRU_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_THRU_SEC,colInfo);
		/*WRITE_FLSH_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FLSH_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FLSH_SEC,colInfo);
		/*WRITE_OFLW_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_OFLW_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_OFLW_SEC,colInfo);
		/*PRESTAGE_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_SEC,colInfo);
		/*DESTAGE_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESTAGE_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DESTAGE_SEC,colInfo);
		/*READ_HIT_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_SEC,colInfo);
		/*PRESTAGE_HIT_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_HIT_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_HIT_SEC,colInfo);
		/*DIRTY_WRITE_HIT_SEC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRTY_WRITE_HIT_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DIRTY_WRITE_HIT_SEC,colInfo);
		/*HOST_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_TIME,colInfo);
		/*M_VOL_UTIL*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_VOL_UTIL);
		// SMALLINT for the short M_VOL_UTIL field. The other SMALLINT columns are
		// UC_READ_FULLNESS, UC_WRITE_FULLNESS and UC_PINNED_PERC.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_VOL_UTIL,colInfo);
		/*DEV_ID*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		// DEV_ID returns to INTEGER, as its field is int.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID,colInfo);
		/*VDSK_DATA_XFR_CNT*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DATA_XFR_CNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_DATA_XFR_CNT,colInfo);
		/*VDSK_DATA_XFR_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DATA_XFR_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_DATA_XFR_TIME,colInfo);
		/*VDSK_UNALIGNED_IO*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNALIGNED_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_UNALIGNED_IO,colInfo);
		/*UC_READ_IO*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_READ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UC_READ_IO,colInfo);
		/*UC_WRITE_IO*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UC_WRITE_IO,colInfo);
		/*UC_STAGE_IO*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_STAGE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UC_STAGE_IO,colInfo);
		/*UC_DESTAGE_IO*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_DESTAGE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UC_DESTAGE_IO,colInfo);
		/*UC_STAGE_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_STAGE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UC_STAGE_TIME,colInfo);
		/*UC_DESTAGE_TIME*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_DESTAGE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(UC_DESTAGE_TIME,colInfo);
		/*UC_READ_CACHE_SZ*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_READ_CACHE_SZ);
		// The two cache-size columns are INTEGER, unlike the BIGINT columns with the same prefix
		// registered just above.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UC_READ_CACHE_SZ,colInfo);
		/*UC_WRITE_CACHE_SZ*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_WRITE_CACHE_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UC_WRITE_CACHE_SZ,colInfo);
		/*UC_READ_FULLNESS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_READ_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_READ_FULLNESS,colInfo);
		/*UC_WRITE_FULLNESS*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_WRITE_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_WRITE_FULLNESS,colInfo);
		/*UC_PINNED_PERC*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_PINNED_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_PINNED_PERC,colInfo);
		/*EX_TRK_LK_RT*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EX_TRK_LK_RT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(EX_TRK_LK_RT,colInfo);
		/*SH_TRK_LK_RT*/
		colInfo=new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SH_TRK_LK_RT);
		colInfo.setDataType(Types.INTEGER);
		// This is the last entry. A new column needs a constant, a field, a getter, a setter, a
		// toString line, a clear line and a block here, all using the same name and a matching
		// type.
		m_colList.put(SH_TRK_LK_RT,colInfo);
	}
}
