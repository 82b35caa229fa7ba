/*
 * Holds one row of the T_PRF_SVC_NODE_VDISK table as 42 typed instance fields, alongside static
 * metadata that describes the same 42 columns. The static block fills a shared Hashtable once, at
 * class load. It maps each column-name constant to a ColumnInfo that carries the table name, the
 * column name and a java.sql.Types code matching the Java type of the field: int to INTEGER, long
 * to BIGINT, short to SMALLINT. Instance state changes only through plain getters and setters.
 * clear() overwrites every field with its type's MIN_VALUE, and toString() prints each column as a
 * labelled line in declaration order. The constant, field, accessors, clear line, toString lines
 * and metadata entry for a column are kept in step by hand, so changing a column means touching
 * all of them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Being abstract, this class is only used through a subclass. Each instance carries one row's
 * values in its own fields, while TABLE_NM and the column map are static and shared by every
 * instance. A Java int on a field pairs with Types.INTEGER in the static block, long with BIGINT
 * and short with SMALLINT, and clear() uses the matching MIN_VALUE.
 */
public abstract class TPrfSvcNodeVdiskTable extends DBTable
{

	/**
	 * The name of the table
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_NODE_VDISK";	
	
	/**
	 * Hashtable of Column objects
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * TIME_ID
	 */
	protected int m_TimeId;

	/**
	 * ELEMENT_ID
	 */
	protected int m_ElementId;

	/**
	 * VDISK_ID
	 */
	protected int m_VdiskId;

	/**
	 * INTERVAL_LEN
	 */
	protected int m_IntervalLen;

	/**
	 * READ_IO
	 */
	protected long m_ReadIo;

	/**
	 * WRITE_IO
	 */
	protected long m_WriteIo;

	/**
	 * READ_KB
	 */
	protected long m_ReadKb;

	/**
	 * WRITE_KB
	 */
	protected long m_WriteKb;

	/**
	 * READ_TIME
	 */
	protected long m_ReadTime;

	/**
	 * WRITE_TIME
	 */
	protected long m_WriteTime;

	/**
	 * PEAK_READ_TIME
	 */
	protected int m_PeakReadTime;

	/**
	 * PEAK_WRITE_TIME
	 */
	protected int m_PeakWriteTime;

	/**
	 * GM_WRITES
	 */
	protected long m_GmWrites;

	/**
	 * GM_WRITE_OLAPS
	 */
	protected long m_GmWriteOlaps;

	/**
	 * GM_WRITE_TIME
	 */
	protected long m_GmWriteTime;

	/**
	 * READ_CACHE_KB
	 */
	protected long m_ReadCacheKb;

	/**
	 * WRITE_CACHE_KB
	 */
	protected long m_WriteCacheKb;

	/**
	 * READ_TRKS
	 */
	protected long m_ReadTrks;

	/**
	 * WRITE_TRKS
	 */
	protected long m_WriteTrks;

	/**
	 * WRITE_FAST_TRKS
	 */
	protected long m_WriteFastTrks;

	/**
	 * WRITE_THRU_TRKS
	 */
	protected long m_WriteThruTrks;

	/**
	 * WRITE_FLSH_TRKS
	 */
	protected long m_WriteFlshTrks;

	/**
	 * WRITE_OFLW_TRKS
	 */
	protected long m_WriteOflwTrks;

	/**
	 * PRESTAGE_TRKS
	 */
	protected long m_PrestageTrks;

	/**
	 * DESTAGE_TRKS
	 */
	protected long m_DestageTrks;

	/**
	 * READ_HIT_TRKS
	 */
	protected long m_ReadHitTrks;

	/**
	 * PRESTAGE_HIT_TRKS
	 */
	protected long m_PrestageHitTrks;

	/**
	 * DIRTY_WRITE_HIT_TRKS
	 */
	protected long m_DirtyWriteHitTrks;

	/**
	 * READ_SEC
	 */
	protected long m_ReadSec;

	/**
	 * WRITE_SEC
	 */
	protected long m_WriteSec;

	/**
	 * WRITE_FAST_SEC
	 */
	protected long m_WriteFastSec;

	/**
	 * WRITE_THRU_SEC
	 */
	protected long m_WriteThruSec;

	/**
	 * WRITE_FLSH_SEC
	 */
	protected long m_WriteFlshSec;

	/**
	 * WRITE_OFLW_SEC
	 */
	protected long m_WriteOflwSec;

	/**
	 * PRESTAGE_SEC
	 */
	protected long m_PrestageSec;

	/**
	 * DESTAGE_SEC
	 */
	protected long m_DestageSec;

	/**
	 * READ_HIT_SEC
	 */
	protected long m_ReadHitSec;

	/**
	 * PRESTAGE_HIT_SEC
	 */
	protected long m_PrestageHitSec;

	/**
	 * DIRTY_WRITE_HIT_SEC
	 */
	protected long m_DirtyWriteHitSec;

	/**
	 * HOST_TIME
	 */
	protected long m_HostTime;

	/**
	 * M_VOL_UTIL
	 */
	protected short m_MVolUtil;

	/**
	 * DEV_ID
	 */
	protected int m_DevId;

	/**
	 * Each constant's value is spelled exactly like its name. These strings serve both as keys
	 * into the static column map and as the labels that toString writes by hand, so renaming a
	 * value changes what getColumnInfo accepts without changing the printed labels.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String VDISK_ID = "VDISK_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	/**
	 * From READ_IO onward most columns are long fields registered as BIGINT. The exceptions are
	 * the two peak times, M_VOL_UTIL and DEV_ID.
	 */
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	/**
	 * Unlike READ_TIME and WRITE_TIME just above, which are long/BIGINT, the two peak columns are
	 * int fields registered as Types.INTEGER.
	 */
	public static final String PEAK_READ_TIME = "PEAK_READ_TIME";
	public static final String PEAK_WRITE_TIME = "PEAK_WRITE_TIME";
	public static final String GM_WRITES = "GM_WRITES";
	public static final String GM_WRITE_OLAPS = "GM_WRITE_OLAPS";
	public static final String GM_WRITE_TIME = "GM_WRITE_TIME";
	public static final String READ_CACHE_KB = "READ_CACHE_KB";
	public static final String WRITE_CACHE_KB = "WRITE_CACHE_KB";
	public static final String READ_TRKS = "READ_TRKS";
	public static final String WRITE_TRKS = "WRITE_TRKS";
	public static final String WRITE_FAST_TRKS = "WRITE_FAST_TRKS";
	public static final String WRITE_THRU_TRKS = "WRITE_THRU_TRKS";
	public static final String WRITE_FLSH_TRKS = "WRITE_FLSH_TRKS";
	public static final String WRITE_OFLW_TRKS = "WRITE_OFLW_TRKS";
	public static final String PRESTAGE_TRKS = "PRESTAGE_TRKS";
	public static final String DESTAGE_TRKS = "DESTAGE_TRKS";
	public static final String READ_HIT_TRKS = "READ_HIT_TRKS";
	public static final String PRESTAGE_HIT_TRKS = "PRESTAGE_HIT_TRKS";
	public static final String DIRTY_WRITE_HIT_TRKS = "DIRTY_WRITE_HIT_TRKS";
	public static final String READ_SEC = "READ_SEC";
	public static final String WRITE_SEC = "WRITE_SEC";
	public static final String WRITE_FAST_SEC = "WRITE_FAST_SEC";
	public static final String WRITE_THRU_SEC = "WRITE_THRU_SEC";
	public static final String WRITE_FLSH_SEC = "WRITE_FLSH_SEC";
	public static final String WRITE_OFLW_SEC = "WRITE_OFLW_SEC";
	public static final String PRESTAGE_SEC = "PRESTAGE_SEC";
	public static final String DESTAGE_SEC = "DESTAGE_SEC";
	public static final String READ_HIT_SEC = "READ_HIT_SEC";
	public static final String PRESTAGE_HIT_SEC = "PRESTAGE_HIT_SEC";
	public static final String DIRTY_WRITE_HIT_SEC = "DIRTY_WRITE_HIT_SEC";
	public static final String HOST_TIME = "HOST_TIME";
	/**
	 * M_VOL_UTIL is the only column held in a short and registered as Types.SMALLINT.
	 */
	public static final String M_VOL_UTIL = "M_VOL_UTIL";
	/**
	 * DEV_ID is the last column. It is an int field registered as Types.INTEGER, even though it
	 * follows a long run of BIGINT columns.
	 */
	public static final String DEV_ID = "DEV_ID";

	/**
	 * @return the timeId
	 */
	public int getTimeId() {
		// Returns the stored value with no check. A new instance reads 0 here until a setter or
		// clear() runs, and after clear() it reads Integer.MIN_VALUE.
		return m_TimeId;
	}

	/**
	 * @return the elementId
	 */
	public int getElementId() {
		return m_ElementId;
	}

	/**
	 * @return the vdiskId
	 */
	public int getVdiskId() {
		return m_VdiskId;
	}

	/**
	 * @return the intervalLen
	 */
	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * @return the readIo
	 */
	public long getReadIo() {
		// The long getters behave the same way: 0 before any write, Long.MIN_VALUE after clear(),
		// otherwise whatever the last setter stored.
		return m_ReadIo;
	}

	/**
	 * @return the writeIo
	 */
	public long getWriteIo() {
		return m_WriteIo;
	}

	/**
	 * @return the readKb
	 */
	public long getReadKb() {
		return m_ReadKb;
	}

	/**
	 * @return the writeKb
	 */
	public long getWriteKb() {
		return m_WriteKb;
	}

	/**
	 * @return the readTime
	 */
	public long getReadTime() {
		return m_ReadTime;
	}

	/**
	 * @return the writeTime
	 */
	public long getWriteTime() {
		return m_WriteTime;
	}

	/**
	 * @return the peakReadTime
	 */
	public int getPeakReadTime() {
		// Returns an int, matching the INTEGER type registered for PEAK_READ_TIME, not the long
		// used by READ_TIME.
		return m_PeakReadTime;
	}

	/**
	 * @return the peakWriteTime
	 */
	public int getPeakWriteTime() {
		return m_PeakWriteTime;
	}

	/**
	 * @return the gmWrites
	 */
	public long getGmWrites() {
		return m_GmWrites;
	}

	/**
	 * @return the gmWriteOlaps
	 */
	public long getGmWriteOlaps() {
		return m_GmWriteOlaps;
	}

	/**
	 * @return the gmWriteTime
	 */
	public long getGmWriteTime() {
		return m_GmWriteTime;
	}

	/**
	 * @return the readCacheKb
	 */
	public long getReadCacheKb() {
		return m_ReadCacheKb;
	}

	/**
	 * @return the writeCacheKb
	 */
	public long getWriteCacheKb() {
		return m_WriteCacheKb;
	}

	/**
	 * @return the readTrks
	 */
	public long getReadTrks() {
		return m_ReadTrks;
	}

	/**
	 * @return the writeTrks
	 */
	public long getWriteTrks() {
		return m_WriteTrks;
	}

	/**
	 * @return the writeFastTrks
	 */
	public long getWriteFastTrks() {
		return m_WriteFastTrks;
	}

	/**
	 * @return the writeThruTrks
	 */
	public long getWriteThruTrks() {
		return m_WriteThruTrks;
	}

	/**
	 * @return the writeFlshTrks
	 */
	public long getWriteFlshTrks() {
		return m_WriteFlshTrks;
	}

	/**
	 * @return the writeOflwTrks
	 */
	public long getWriteOflwTrks() {
		return m_WriteOflwTrks;
	}

	/**
	 * @return the prestageTrks
	 */
	public long getPrestageTrks() {
		return m_PrestageTrks;
	}

	/**
	 * @return the destageTrks
	 */
	public long getDestageTrks() {
		return m_DestageTrks;
	}

	/**
	 * @return the readHitTrks
	 */
	public long getReadHitTrks() {
		return m_ReadHitTrks;
	}

	/**
	 * @return the prestageHitTrks
	 */
	public long getPrestageHitTrks() {
		return m_PrestageHitTrks;
	}

	/**
	 * @return the dirtyWriteHitTrks
	 */
	public long getDirtyWriteHitTrks() {
		return m_DirtyWriteHitTrks;
	}

	/**
	 * @return the readSec
	 */
	public long getReadSec() {
		return m_ReadSec;
	}

	/**
	 * @return the writeSec
	 */
	public long getWriteSec() {
		return m_WriteSec;
	}

	/**
	 * @return the writeFastSec
	 */
	public long getWriteFastSec() {
		return m_WriteFastSec;
	}

	/**
	 * @return the writeThruSec
	 */
	public long getWriteThruSec() {
		return m_WriteThruSec;
	}

	/**
	 * @return the writeFlshSec
	 */
	public long getWriteFlshSec() {
		return m_WriteFlshSec;
	}

	/**
	 * @return the writeOflwSec
	 */
	public long getWriteOflwSec() {
		return m_WriteOflwSec;
	}

	/**
	 * @return the prestageSec
	 */
	public long getPrestageSec() {
		return m_PrestageSec;
	}

	/**
	 * @return the destageSec
	 */
	public long getDestageSec() {
		return m_DestageSec;
	}

	/**
	 * @return the readHitSec
	 */
	public long getReadHitSec() {
		return m_ReadHitSec;
	}

	/**
	 * @return the prestageHitSec
	 */
	public long getPrestageHitSec() {
		return m_PrestageHitSec;
	}

	/**
	 * @return the dirtyWriteHitSec
	 */
	public long getDirtyWriteHitSec() {
		return m_DirtyWriteHitSec;
	}

	/**
	 * @return the hostTime
	 */
	public long getHostTime() {
		return m_HostTime;
	}

	/**
	 * @return the mVolUtil
	 */
	public short getMVolUtil() {
		// Returns a short. Once clear() has run, this is Short.MIN_VALUE, which is -32768.
		return m_MVolUtil;
	}

	/**
	 * @return the devId
	 */
	public int getDevId() {
		// The final getter. Its int type matches the Types.INTEGER entry for DEV_ID in the static
		// block.
		return m_DevId;
	}

	/**
	 * @param TimeId the TimeId to set
	 */
	public void setTimeId(int TimeId) {
		// Setters store the argument as given, with no range or sign check. Any value is accepted,
		// including Integer.MIN_VALUE, so after a setter stores MIN_VALUE the field cannot be told
		// apart from one reset by clear().
		m_TimeId = TimeId;
	}

	/**
	 * @param ElementId the ElementId to set
	 */
	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}

	/**
	 * @param VdiskId the VdiskId to set
	 */
	public void setVdiskId(int VdiskId) {
		m_VdiskId = VdiskId;
	}

	/**
	 * @param IntervalLen the IntervalLen to set
	 */
	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}

	/**
	 * @param ReadIo the ReadIo to set
	 */
	public void setReadIo(long ReadIo) {
		// The long setters take a long directly. An int argument widens without loss, so a call
		// such as setReadIo(5) stores 5L.
		m_ReadIo = ReadIo;
	}

	/**
	 * @param WriteIo the WriteIo to set
	 */
	public void setWriteIo(long WriteIo) {
		m_WriteIo = WriteIo;
	}

	/**
	 * @param ReadKb the ReadKb to set
	 */
	public void setReadKb(long ReadKb) {
		m_ReadKb = ReadKb;
	}

	/**
	 * @param WriteKb the WriteKb to set
	 */
	public void setWriteKb(long WriteKb) {
		m_WriteKb = WriteKb;
	}

	/**
	 * @param ReadTime the ReadTime to set
	 */
	public void setReadTime(long ReadTime) {
		m_ReadTime = ReadTime;
	}

	/**
	 * @param WriteTime the WriteTime to set
	 */
	public void setWriteTime(long WriteTime) {
		m_WriteTime = WriteTime;
	}

	/**
	 * @param PeakReadTime the PeakReadTime to set
	 */
	public void setPeakReadTime(int PeakReadTime) {
		// Takes an int because the peak columns are INTEGER. A long value must be cast by the
		// caller, which keeps only the low 32 bits.
		m_PeakReadTime = PeakReadTime;
	}

	/**
	 * @param PeakWriteTime the PeakWriteTime to set
	 */
	public void setPeakWriteTime(int PeakWriteTime) {
		m_PeakWriteTime = PeakWriteTime;
	}

	/**
	 * @param GmWrites the GmWrites to set
	 */
	public void setGmWrites(long GmWrites) {
		m_GmWrites = GmWrites;
	}

	/**
	 * @param GmWriteOlaps the GmWriteOlaps to set
	 */
	public void setGmWriteOlaps(long GmWriteOlaps) {
		m_GmWriteOlaps = GmWriteOlaps;
	}

	/**
	 * @param GmWriteTime the GmWriteTime to set
	 */
	public void setGmWriteTime(long GmWriteTime) {
		m_GmWriteTime = GmWriteTime;
	}

	/**
	 * @param ReadCacheKb the ReadCacheKb to set
	 */
	public void setReadCacheKb(long ReadCacheKb) {
		m_ReadCacheKb = ReadCacheKb;
	}

	/**
	 * @param WriteCacheKb the WriteCacheKb to set
	 */
	public void setWriteCacheKb(long WriteCacheKb) {
		m_WriteCacheKb = WriteCacheKb;
	}

	/**
	 * @param ReadTrks the ReadTrks to set
	 */
	public void setReadTrks(long ReadTrks) {
		m_ReadTrks = ReadTrks;
	}

	/**
	 * @param WriteTrks the WriteTrks to set
	 */
	public void setWriteTrks(long WriteTrks) {
		m_WriteTrks = WriteTrks;
	}

	/**
	 * @param WriteFastTrks the WriteFastTrks to set
	 */
	public void setWriteFastTrks(long WriteFastTrks) {
		m_WriteFastTrks = WriteFastTrks;
	}

	/**
	 * @param WriteThruTrks the WriteThruTrks to set
	 */
	public void setWriteThruTrks(long WriteThruTrks) {
		m_WriteThruTrks = WriteThruTrks;
	}

	/**
	 * @param WriteFlshTrks the WriteFlshTrks to set
	 */
	public void setWriteFlshTrks(long WriteFlshTrks) {
		m_WriteFlshTrks = WriteFlshTrks;
	}

	/**
	 * @param WriteOflwTrks the WriteOflwTrks to set
	 */
	public void setWriteOflwTrks(long WriteOflwTrks) {
		m_WriteOflwTrks = WriteOflwTrks;
	}

	/**
	 * @param PrestageTrks the PrestageTrks to set
	 */
	public void setPrestageTrks(long PrestageTrks) {
		m_PrestageTrks = PrestageTrks;
	}

	/**
	 * @param DestageTrks the DestageTrks to set
	 */
	public void setDestageTrks(long DestageTrks) {
		m_DestageTrks = DestageTrks;
	}

	/**
	 * @param ReadHitTrks the ReadHitTrks to set
	 */
	public void setReadHitTrks(long ReadHitTrks) {
		m_ReadHitTrks = ReadHitTrks;
	}

	/**
	 * @param PrestageHitTrks the PrestageHitTrks to set
	 */
	public void setPrestageHitTrks(long PrestageHitTrks) {
		m_PrestageHitTrks = PrestageHitTrks;
	}

	/**
	 * @param DirtyWriteHitTrks the DirtyWriteHitTrks to set
	 */
	public void setDirtyWriteHitTrks(long DirtyWriteHitTrks) {
		m_DirtyWriteHitTrks = DirtyWriteHitTrks;
	}

	/**
	 * @param ReadSec the ReadSec to set
	 */
	public void setReadSec(long ReadSec) {
		m_ReadSec = ReadSec;
	}

	/**
	 * @param WriteSec the WriteSec to set
	 */
	public void setWriteSec(long WriteSec) {
		m_WriteSec = WriteSec;
	}

	/**
	 * @param WriteFastSec the WriteFastSec to set
	 */
	public void setWriteFastSec(long WriteFastSec) {
		m_WriteFastSec = WriteFastSec;
	}

	/**
	 * @param WriteThruSec the WriteThruSec to set
	 */
	public void setWriteThruSec(long WriteThruSec) {
		m_WriteThruSec = WriteThruSec;
	}

	/**
	 * @param WriteFlshSec the WriteFlshSec to set
	 */
	public void setWriteFlshSec(long WriteFlshSec) {
		m_WriteFlshSec = WriteFlshSec;
	}

	/**
	 * @param WriteOflwSec the WriteOflwSec to set
	 */
	public void setWriteOflwSec(long WriteOflwSec) {
		m_WriteOflwSec = WriteOflwSec;
	}

	/**
	 * @param PrestageSec the PrestageSec to set
	 */
	public void setPrestageSec(long PrestageSec) {
		m_PrestageSec = PrestageSec;
	}

	/**
	 * @param DestageSec the DestageSec to set
	 */
	public void setDestageSec(long DestageSec) {
		m_DestageSec = DestageSec;
	}

	/**
	 * @param ReadHitSec the ReadHitSec to set
	 */
	public void setReadHitSec(long ReadHitSec) {
		m_ReadHitSec = ReadHitSec;
	}

	/**
	 * @param PrestageHitSec the PrestageHitSec to set
	 */
	public void setPrestageHitSec(long PrestageHitSec) {
		m_PrestageHitSec = PrestageHitSec;
	}

	/**
	 * @param DirtyWriteHitSec the DirtyWriteHitSec to set
	 */
	public void setDirtyWriteHitSec(long DirtyWriteHitSec) {
		m_DirtyWriteHitSec = DirtyWriteHitSec;
	}

	/**
	 * @param HostTime the HostTime to set
	 */
	public void setHostTime(long HostTime) {
		m_HostTime = HostTime;
	}

	/**
	 * @param MVolUtil the MVolUtil to set
	 */
	public void setMVolUtil(short MVolUtil) {
		// The parameter is a short. A caller holding an int must cast it, and any bits above 16
		// are lost: (short) 40000 stores -25536, because 40000 - 65536 = -25536.
		m_MVolUtil = MVolUtil;
	}

	/**
	 * @param DevId the DevId to set
	 */
	public void setDevId(int DevId) {
		// The last setter. Like the others, it only assigns the field and never touches the static
		// column map.
		m_DevId = DevId;
	}

	/**
	 * Return the contents of the bean in String form
	 * @return		the contents of the bean
	 */
	public String toString(){
		// Builds one line per column, in the order the constants are declared. Each line is the
		// label, two tab characters, the getter's value and a newline, so the output always has 42
		// lines.
		StringBuffer output = new StringBuffer();
		
		// For TIME_ID set to 5, these three appends produce "TIME_ID:\t\t5\n". A field still reset
		// by clear() prints as -2147483648 for int columns and -9223372036854775808 for long
		// columns.
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("VDISK_ID:\t\t");
		output.append(getVdiskId());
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
		output.append("READ_TIME:\t\t");
		output.append(getReadTime());
		output.append("\n");
		output.append("WRITE_TIME:\t\t");
		output.append(getWriteTime());
		output.append("\n");
		// Every label gets exactly two tabs whatever its length. Longer labels such as
		// PEAK_READ_TIME therefore push their values to a later tab stop than short labels like
		// READ_IO.
		output.append("PEAK_READ_TIME:\t\t");
		output.append(getPeakReadTime());
		output.append("\n");
		output.append("PEAK_WRITE_TIME:\t\t");
		output.append(getPeakWriteTime());
		output.append("\n");
		output.append("GM_WRITES:\t\t");
		output.append(getGmWrites());
		output.append("\n");
		output.append("GM_WRITE_OLAPS:\t\t");
		output.append(getGmWriteOlaps());
		output.append("\n");
		output.append("GM_WRITE_TIME:\t\t");
		output.append(getGmWriteTime());
		output.append("\n");
		output.append("READ_CACHE_KB:\t\t");
		output.append(getReadCacheKb());
		output.append("\n");
		output.append("WRITE_CACHE_KB:\t\t");
		output.append(getWriteCacheKb());
		output.append("\n");
		output.append("READ_TRKS:\t\t");
		output.append(getReadTrks());
		output.append("\n");
		output.append("WRITE_TRKS:\t\t");
		output.append(getWriteTrks());
		output.append("\n");
		output.append("WRITE_FAST_TRKS:\t\t");
		output.append(getWriteFastTrks());
		output.append("\n");
		output.append("WRITE_THRU_TRKS:\t\t");
		output.append(getWriteThruTrks());
		output.append("\n");
		output.append("WRITE_FLSH_TRKS:\t\t");
		output.append(getWriteFlshTrks());
		output.append("\n");
		output.append("WRITE_OFLW_TRKS:\t\t");
		output.append(getWriteOflwTrks());
		output.append("\n");
		output.append("PRESTAGE_TRKS:\t\t");
		output.append(getPrestageTrks());
		output.append("\n");
		output.append("DESTAGE_TRKS:\t\t");
		output.append(getDestageTrks());
		output.append("\n");
		output.append("READ_HIT_TRKS:\t\t");
		output.append(getReadHitTrks());
		output.append("\n");
		output.append("PRESTAGE_HIT_TRKS:\t\t");
		output.append(getPrestageHitTrks());
		output.append("\n");
		// The labels are literal strings rather than the constants, so a label here must be edited
		// by hand if a column name changes.
		output.append("DIRTY_WRITE_HIT_TRKS:\t\t");
		output.append(getDirtyWriteHitTrks());
		output.append("\n");
		output.append("READ_SEC:\t\t");
		output.append(getReadSec());
		output.append("\n");
		output.append("WRITE_SEC:\t\t");
		output.append(getWriteSec());
		output.append("\n");
		output.append("WRITE_FAST_SEC:\t\t");
		output.append(getWriteFastSec());
		output.append("\n");
		output.append("WRITE_THRU_SEC:\t\t");
		output.append(getWriteThruSec());
		output.append("\n");
		output.append("WRITE_FLSH_SEC:\t\t");
		output.append(getWriteFlshSec());
		output.append("\n");
		output.append("WRITE_OFLW_SEC:\t\t");
		output.append(getWriteOflwSec());
		output.append("\n");
		output.append("PRESTAGE_SEC:\t\t");
		output.append(getPrestageSec());
		output.append("\n");
		output.append("DESTAGE_SEC:\t\t");
		output.append(getDestageSec());
		output.append("\n");
		output.append("READ_HIT_SEC:\t\t");
		output.append(getReadHitSec());
		output.append("\n");
		output.append("PRESTAGE_HIT_SEC:\t\t");
		output.append(getPrestageHitSec());
		output.append("\n");
		output.append("DIRTY_WRITE_HIT_SEC:\t\t");
		output.append(getDirtyWriteHitSec());
		output.append("\n");
		output.append("HOST_TIME:\t\t");
		output.append(getHostTime());
		output.append("\n");
		output.append("M_VOL_UTIL:\t\t");
		// getMVolUtil returns a short, which StringBuffer.append takes through its int overload.
		// The value prints as a signed decimal, for example -32768 after clear().
		output.append(getMVolUtil());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		
		// The accumulated buffer becomes the result. Nothing here caches it, so each call rebuilds
		// the full text from the current field values.
		return output.toString();
	}

	/**
	 * Resets all the fields in this object.
	 */
	public void clear()
	{
		// Writes the minimum value of each field's type rather than 0, so a reset field differs
		// from a real zero reading. The int fields become -2147483648, the long fields
		// -9223372036854775808 and the short field -32768. All 42 fields are reset, and the static
		// column map is left untouched.
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_VdiskId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_ReadIo = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_ReadKb = Long.MIN_VALUE;
		m_WriteKb = Long.MIN_VALUE;
		m_ReadTime = Long.MIN_VALUE;
		m_WriteTime = Long.MIN_VALUE;
		// The peak fields are ints, so they reset to Integer.MIN_VALUE even though the
		// neighbouring time fields use Long.MIN_VALUE.
		m_PeakReadTime = Integer.MIN_VALUE;
		m_PeakWriteTime = Integer.MIN_VALUE;
		m_GmWrites = Long.MIN_VALUE;
		m_GmWriteOlaps = Long.MIN_VALUE;
		m_GmWriteTime = Long.MIN_VALUE;
		m_ReadCacheKb = Long.MIN_VALUE;
		m_WriteCacheKb = Long.MIN_VALUE;
		m_ReadTrks = Long.MIN_VALUE;
		m_WriteTrks = Long.MIN_VALUE;
		m_WriteFastTrks = Long.MIN_VALUE;
		m_WriteThruTrks = Long.MIN_VALUE;
		m_WriteFlshTrks = Long.MIN_VALUE;
		m_WriteOflwTrks = Long.MIN_VALUE;
		m_PrestageTrks = Long.MIN_VALUE;
		m_DestageTrks = Long.MIN_VALUE;
		m_ReadHitTrks = Long.MIN_VALUE;
		m_PrestageHitTrks = Long.MIN_VALUE;
		m_DirtyWriteHitTrks = Long.MIN_VALUE;
		m_ReadSec = Long.MIN_VALUE;
		m_WriteSec = Long.MIN_VALUE;
		m_WriteFastSec = Long.MIN_VALUE;
		m_WriteThruSec = Long.MIN_VALUE;
		m_WriteFlshSec = Long.MIN_VALUE;
		m_WriteOflwSec = Long.MIN_VALUE;
		m_PrestageSec = Long.MIN_VALUE;
		m_DestageSec = Long.MIN_VALUE;
		m_ReadHitSec = Long.MIN_VALUE;
		m_PrestageHitSec = Long.MIN_VALUE;
		m_DirtyWriteHitSec = Long.MIN_VALUE;
		m_HostTime = Long.MIN_VALUE;
		// M_VOL_UTIL is the single short field, so it takes Short.MIN_VALUE. This value, -32768,
		// is far from Integer.MIN_VALUE, so code that checks for the reset state must compare
		// against the constant of the matching type.
		m_MVolUtil = Short.MIN_VALUE;
		// DEV_ID is reset last. Adding a column means adding its own line here, or that field
		// keeps its old value across clear().
		m_DevId = Integer.MIN_VALUE;
	}

	/**
	 * Returns the table name
	 * @return Returns a String of the table name.
	 */
	public static String getTablename()
	{
		// A static method, so the table name is available without an instance. It returns the same
		// TABLE_NM that the static block stores in every ColumnInfo.
		return TABLE_NM;
	}
	
	/**
	 * Get the column information for the specified column.
	 * @param colName		Name of the column to get.
	 * @return The ColumnInfo object for the column.
	 */
	public static ColumnInfo getColumnInfo (String colName)
	{
		// The lookup is an exact, case-sensitive match on the key strings put in by the static
		// block. An unknown name such as "time_id" returns null, and a null colName makes
		// Hashtable.get throw NullPointerException. The returned ColumnInfo is the shared instance
		// from the map, so changing it affects every later caller.
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Get the hashtable containing all the column information.
	 * @return List of all the columns.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow. Callers may add or remove entries in the copy without
		// changing the shared map, but the ColumnInfo values are the same objects held by
		// m_colList. Iteration over the copy follows hash order, not the order in which the static
		// block inserted the columns.
		return (Hashtable) m_colList.clone();
	}

	static {
		// Runs once, when the class is initialised, after the m_colList initializer declared above
		// it. The map therefore exists before the first put. The result is 42 entries, one per
		// column constant.
		ColumnInfo colInfo;

		// A fresh ColumnInfo is created for every column. put stores the reference, so reusing one
		// object would leave every key pointing at the settings written last.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// Types.INTEGER pairs with the int field m_TimeId. The data type given here should match
		// the field's Java type and the MIN_VALUE constant used in clear().
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDISK_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		// READ_IO is stored in a long, so it is registered as Types.BIGINT. Most of the columns
		// that follow use the same pairing.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_READ_TIME);
		// Registered as Types.INTEGER to match the int field m_PeakReadTime, breaking the run of
		// BIGINT entries around it.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PEAK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_WRITE_TIME);
		// PEAK_WRITE_TIME, like PEAK_READ_TIME, is an INTEGER column backed by an int field.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PEAK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITES);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_OLAPS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITE_OLAPS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(GM_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FAST_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FAST_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_THRU_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_THRU_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FLSH_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FLSH_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_OFLW_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_OFLW_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESTAGE_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRTY_WRITE_HIT_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DIRTY_WRITE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FAST_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FAST_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_THRU_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_THRU_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FLSH_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_FLSH_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_OFLW_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_OFLW_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESTAGE_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DESTAGE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_HIT_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRESTAGE_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRTY_WRITE_HIT_SEC);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DIRTY_WRITE_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_TIME);
		// HOST_TIME is the last BIGINT entry. It is backed by the long field m_HostTime, which
		// clear() resets to Long.MIN_VALUE.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_VOL_UTIL);
		// The only Types.SMALLINT entry, matching the short field m_MVolUtil and its
		// Short.MIN_VALUE reset.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_VOL_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		// DEV_ID closes the map as an INTEGER column. With a put of a key that already exists,
		// Hashtable would replace the earlier entry, so each new column needs its own distinct
		// constant.
		colInfo.setDataType(Types.INTEGER);
		// The key is the column-name constant, so getColumnInfo(DEV_ID) returns this ColumnInfo.
		m_colList.put(DEV_ID, colInfo);

	}
}
