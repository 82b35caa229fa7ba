/*
 * Holds one row of the T_PRF_T_SVC_VDISK table as typed primitive fields, next to a static catalog
 * that maps each column name to a ColumnInfo with its table name, column name and JDBC type code.
 * The static block fills that catalog once, when the class is initialised, and after that the
 * static lookups only read it. Instances have their fields set through the setters. The clear
 * method resets every field to a per-type minimum, and toString prints one name and value line per
 * column, in the same column order used everywhere else in the class. The class is abstract, so
 * only a concrete subclass of it can be created.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows exist only as instances of subclasses, and those inherit the fields, accessors
 * and static catalog below. Any abstract duties that DBTable defines must be met by those
 * subclasses, because this class implements none beyond what is shown here.
 */
public abstract class TPrfTSvcVdiskTable extends DBTable  {

	/**
	 * Returned by getTablename. The static block spells the same table name as its own literal
	 * instead of using this constant, so a rename has to change both places or the catalog entries
	 * will name the old table.
	 */
	protected static final String TABLE_NM = "T_PRF_T_SVC_VDISK";
	/**
	 * One catalog shared by all instances and subclasses. It is keyed by the exact upper-case
	 * column name and holds one ColumnInfo per column: 45 entries, one for each field. It is
	 * private and raw-typed, so callers reach it only through getColumnInfo, which casts each
	 * value, and getColumns, which copies the table. Nothing after the static block adds or
	 * removes entries.
	 */
	private static Hashtable m_colList = new Hashtable();

	// Columns
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * Each field's Java type follows its catalog type code: SMALLINT columns are short, INTEGER
	 * columns are int, BIGINT columns are long and DOUBLE columns are double. A change to a
	 * column's type code needs a matching change here, in the accessor pair and in clear.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	protected double m_ReadIo;
	protected double m_WriteIo;
	protected double m_ReadKb;
	protected double m_WriteKb;
	protected double m_ReadTime;
	protected double m_WriteTime;
	/**
	 * Unlike READ_TIME and WRITE_TIME, which are double, the two peak times are whole-number
	 * INTEGER columns, so their getters and setters use int.
	 */
	protected int m_PeakReadTime;
	protected int m_PeakWriteTime;
	protected double m_GmWrites;
	protected double m_GmWriteOlaps;
	protected double m_GmWriteTime;
	/**
	 * The two cache-size columns are the only BIGINT columns, and so the only long fields. clear
	 * therefore gives them Long.MIN_VALUE rather than an int or double minimum.
	 */
	protected long m_ReadCacheKb;
	protected long m_WriteCacheKb;
	protected double m_ReadTrks;
	protected double m_WriteTrks;
	protected double m_WriteFastTrks;
	protected double m_WriteThruTrks;
	protected double m_WriteFlshTrks;
	protected double m_WriteOflwTrks;
	protected double m_PrestageTrks;
	protected double m_DestageTrks;
	protected double m_ReadHitTrks;
	protected double m_PrestageHitTrks;
	protected double m_DirtyWriteHitTrks;
	protected double m_HostTime;
	protected double m_MNprfIo;
	protected double m_MNprfKb;
	protected short m_MVolUtil;
	protected int m_DevId;
	protected double m_MaxReadIo;
	protected double m_MaxWriteIo;
	protected double m_MaxReadETime;
	protected double m_MaxWriteETime;
	protected double m_MaxReadHits;
	protected double m_MaxNvsDelayIo;
	protected double m_MaxWriteXferSize;
	protected short m_MaxVolUtil;

	// Column names
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each public name constant has the same text as the key the static block stores, so
	 * getColumnInfo(SNAPSHOT_ID) finds that column's entry. Keys are matched case-sensitively, so
	 * a lower-case spelling finds nothing.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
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
	public static final String HOST_TIME = "HOST_TIME";
	public static final String M_NPRF_IO = "M_NPRF_IO";
	public static final String M_NPRF_KB = "M_NPRF_KB";
	public static final String M_VOL_UTIL = "M_VOL_UTIL";
	public static final String DEV_ID = "DEV_ID";
	public static final String MAX_READ_IO = "MAX_READ_IO";
	public static final String MAX_WRITE_IO = "MAX_WRITE_IO";
	public static final String MAX_READ_E_TIME = "MAX_READ_E_TIME";
	public static final String MAX_WRITE_E_TIME = "MAX_WRITE_E_TIME";
	public static final String MAX_READ_HITS = "MAX_READ_HITS";
	public static final String MAX_NVS_DELAY_IO = "MAX_NVS_DELAY_IO";
	public static final String MAX_WRITE_XFER_SIZE = "MAX_WRITE_XFER_SIZE";
	public static final String MAX_VOL_UTIL = "MAX_VOL_UTIL";

	static {
	    // The same variable is reused for all 45 entries. A new ColumnInfo is created before every
	    // column is set up, because reusing one object would store a single shared instance under
	    // every key, and the last column's settings would then show through all of them.
	    ColumnInfo colInfo = null;

		// Every entry follows the same four steps: create, set the table name, set the column
		// name, set the type code, then store it under the column name. Adding a column means
		// repeating this pattern and adding the matching field, constant, accessors, toString
		// lines and clear line.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("TIME_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("ZONE");
		// ZONE is the first SMALLINT column, matching the short field m_Zone. SAMPLE_TIME and
		// SAMPLE_NUM that follow use the same type.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ZONE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_NUM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("REC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("REC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("READ_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("READ_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("READ_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("PEAK_READ_TIME");
		// PEAK_READ_TIME is registered as INTEGER even though the plain read and write times just
		// above it are DOUBLE, in line with the int field.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PEAK_READ_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("PEAK_WRITE_TIME");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PEAK_WRITE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("GM_WRITES");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("GM_WRITES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("GM_WRITE_OLAPS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("GM_WRITE_OLAPS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("GM_WRITE_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("GM_WRITE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("READ_CACHE_KB");
		// BIGINT here and for WRITE_CACHE_KB below lines up with the long fields and with their
		// Long.MIN_VALUE reset in clear.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("READ_CACHE_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_CACHE_KB");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put("WRITE_CACHE_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("READ_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_FAST_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_FAST_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_THRU_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_THRU_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_FLSH_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_FLSH_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("WRITE_OFLW_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_OFLW_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("PRESTAGE_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PRESTAGE_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("DESTAGE_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("DESTAGE_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("READ_HIT_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_HIT_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("PRESTAGE_HIT_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PRESTAGE_HIT_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("DIRTY_WRITE_HIT_TRKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("DIRTY_WRITE_HIT_TRKS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("HOST_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("HOST_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("M_NPRF_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("M_NPRF_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("M_NPRF_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("M_NPRF_KB", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("M_VOL_UTIL");
		// M_VOL_UTIL is a SMALLINT among the DOUBLE columns around it, just as MAX_VOL_UTIL is at
		// the end of the block.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("M_VOL_UTIL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_READ_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_WRITE_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_READ_E_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_E_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_WRITE_E_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_E_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_READ_HITS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_HITS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_NVS_DELAY_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_NVS_DELAY_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_WRITE_XFER_SIZE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_XFER_SIZE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_SVC_VDISK"); 
		colInfo.setName("MAX_VOL_UTIL");
		colInfo.setDataType(Types.SMALLINT);
		// The last entry stored. After this line the catalog holds all 45 columns, and later code
		// only reads it.
		m_colList.put("MAX_VOL_UTIL", colInfo);
	}

	/**
	 * Each getter returns its field as it is. The fields are primitives, so a getter never returns
	 * null. A field not yet set reads as Java's default zero, because this class's own code does
	 * not call clear or set any field on construction.
	 */
	public int getTimeId() { return m_TimeId; }
	public int getSnapshotId() { return m_SnapshotId; }
	public int getElementId() { return m_ElementId; }
	public int getIntervalLen() { return m_IntervalLen; }
	/**
	 * The short getters return short, so callers that do arithmetic on ZONE, SAMPLE_TIME,
	 * SAMPLE_NUM or the two utilisation values get int-promoted results.
	 */
	public short getZone() { return m_Zone; }
	public short getSampleTime() { return m_SampleTime; }
	public short getSampleNum() { return m_SampleNum; }
	public int getRecId() { return m_RecId; }
	public double getReadIo() { return m_ReadIo; }
	public double getWriteIo() { return m_WriteIo; }
	public double getReadKb() { return m_ReadKb; }
	public double getWriteKb() { return m_WriteKb; }
	public double getReadTime() { return m_ReadTime; }
	public double getWriteTime() { return m_WriteTime; }
	public int getPeakReadTime() { return m_PeakReadTime; }
	public int getPeakWriteTime() { return m_PeakWriteTime; }
	public double getGmWrites() { return m_GmWrites; }
	public double getGmWriteOlaps() { return m_GmWriteOlaps; }
	public double getGmWriteTime() { return m_GmWriteTime; }
	public long getReadCacheKb() { return m_ReadCacheKb; }
	public long getWriteCacheKb() { return m_WriteCacheKb; }
	public double getReadTrks() { return m_ReadTrks; }
	public double getWriteTrks() { return m_WriteTrks; }
	public double getWriteFastTrks() { return m_WriteFastTrks; }
	public double getWriteThruTrks() { return m_WriteThruTrks; }
	public double getWriteFlshTrks() { return m_WriteFlshTrks; }
	public double getWriteOflwTrks() { return m_WriteOflwTrks; }
	public double getPrestageTrks() { return m_PrestageTrks; }
	public double getDestageTrks() { return m_DestageTrks; }
	public double getReadHitTrks() { return m_ReadHitTrks; }
	public double getPrestageHitTrks() { return m_PrestageHitTrks; }
	public double getDirtyWriteHitTrks() { return m_DirtyWriteHitTrks; }
	public double getHostTime() { return m_HostTime; }
	public double getMNprfIo() { return m_MNprfIo; }
	public double getMNprfKb() { return m_MNprfKb; }
	public short getMVolUtil() { return m_MVolUtil; }
	public int getDevId() { return m_DevId; }
	public double getMaxReadIo() { return m_MaxReadIo; }
	public double getMaxWriteIo() { return m_MaxWriteIo; }
	public double getMaxReadETime() { return m_MaxReadETime; }
	public double getMaxWriteETime() { return m_MaxWriteETime; }
	public double getMaxReadHits() { return m_MaxReadHits; }
	public double getMaxNvsDelayIo() { return m_MaxNvsDelayIo; }
	public double getMaxWriteXferSize() { return m_MaxWriteXferSize; }
	public short getMaxVolUtil() { return m_MaxVolUtil; }

	/**
	 * Each setter stores its argument as it is, with no range or sign check. That includes the
	 * minimum values clear uses, so a caller can also write those values directly.
	 */
	public void setTimeId(int TimeId) { m_TimeId = TimeId; }
	public void setSnapshotId(int SnapshotId) { m_SnapshotId = SnapshotId; }
	public void setElementId(int ElementId) { m_ElementId = ElementId; }
	public void setIntervalLen(int IntervalLen) { m_IntervalLen = IntervalLen; }
	/**
	 * Short setters need a short argument, so an int expression has to be cast, as in
	 * setZone((short) 3). A cast of a value above 32767 wraps, for example (short) 40000 becomes
	 * -25536.
	 */
	public void setZone(short Zone) { m_Zone = Zone; }
	public void setSampleTime(short SampleTime) { m_SampleTime = SampleTime; }
	public void setSampleNum(short SampleNum) { m_SampleNum = SampleNum; }
	public void setRecId(int RecId) { m_RecId = RecId; }
	public void setReadIo(double ReadIo) { m_ReadIo = ReadIo; }
	public void setWriteIo(double WriteIo) { m_WriteIo = WriteIo; }
	public void setReadKb(double ReadKb) { m_ReadKb = ReadKb; }
	public void setWriteKb(double WriteKb) { m_WriteKb = WriteKb; }
	public void setReadTime(double ReadTime) { m_ReadTime = ReadTime; }
	public void setWriteTime(double WriteTime) { m_WriteTime = WriteTime; }
	public void setPeakReadTime(int PeakReadTime) { m_PeakReadTime = PeakReadTime; }
	public void setPeakWriteTime(int PeakWriteTime) { m_PeakWriteTime = PeakWriteTime; }
	public void setGmWrites(double GmWrites) { m_GmWrites = GmWrites; }
	public void setGmWriteOlaps(double GmWriteOlaps) { m_GmWriteOlaps = GmWriteOlaps; }
	public void setGmWriteTime(double GmWriteTime) { m_GmWriteTime = GmWriteTime; }
	public void setReadCacheKb(long ReadCacheKb) { m_ReadCacheKb = ReadCacheKb; }
	public void setWriteCacheKb(long WriteCacheKb) { m_WriteCacheKb = WriteCacheKb; }
	public void setReadTrks(double ReadTrks) { m_ReadTrks = ReadTrks; }
	public void setWriteTrks(double WriteTrks) { m_WriteTrks = WriteTrks; }
	public void setWriteFastTrks(double WriteFastTrks) { m_WriteFastTrks = WriteFastTrks; }
	public void setWriteThruTrks(double WriteThruTrks) { m_WriteThruTrks = WriteThruTrks; }
	public void setWriteFlshTrks(double WriteFlshTrks) { m_WriteFlshTrks = WriteFlshTrks; }
	public void setWriteOflwTrks(double WriteOflwTrks) { m_WriteOflwTrks = WriteOflwTrks; }
	public void setPrestageTrks(double PrestageTrks) { m_PrestageTrks = PrestageTrks; }
	public void setDestageTrks(double DestageTrks) { m_DestageTrks = DestageTrks; }
	public void setReadHitTrks(double ReadHitTrks) { m_ReadHitTrks = ReadHitTrks; }
	public void setPrestageHitTrks(double PrestageHitTrks) { m_PrestageHitTrks = PrestageHitTrks; }
	public void setDirtyWriteHitTrks(double DirtyWriteHitTrks) { m_DirtyWriteHitTrks = DirtyWriteHitTrks; }
	public void setHostTime(double HostTime) { m_HostTime = HostTime; }
	public void setMNprfIo(double MNprfIo) { m_MNprfIo = MNprfIo; }
	public void setMNprfKb(double MNprfKb) { m_MNprfKb = MNprfKb; }
	public void setMVolUtil(short MVolUtil) { m_MVolUtil = MVolUtil; }
	public void setDevId(int DevId) { m_DevId = DevId; }
	public void setMaxReadIo(double MaxReadIo) { m_MaxReadIo = MaxReadIo; }
	public void setMaxWriteIo(double MaxWriteIo) { m_MaxWriteIo = MaxWriteIo; }
	public void setMaxReadETime(double MaxReadETime) { m_MaxReadETime = MaxReadETime; }
	public void setMaxWriteETime(double MaxWriteETime) { m_MaxWriteETime = MaxWriteETime; }
	public void setMaxReadHits(double MaxReadHits) { m_MaxReadHits = MaxReadHits; }
	public void setMaxNvsDelayIo(double MaxNvsDelayIo) { m_MaxNvsDelayIo = MaxNvsDelayIo; }
	public void setMaxWriteXferSize(double MaxWriteXferSize) { m_MaxWriteXferSize = MaxWriteXferSize; }
	public void setMaxVolUtil(short MaxVolUtil) { m_MaxVolUtil = MaxVolUtil; }

	/**
	 * Builds one line per column in catalog order, each as the column name, a colon, two tabs, the
	 * value and a newline. For example, a zone of 3 gives the line "ZONE:\t\t3\n". Values come
	 * through the getters, so a subclass that overrides a getter changes what is printed.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("ZONE:\t\t");
		// StringBuffer has no short overload, so the short value widens to int and goes through
		// append(int), printing the same digits.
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
		output.append("READ_IO:\t\t");
		// Double values print through Double's string form, so a read rate of 12.5 appears as
		// 12.5, and a cleared double appears as 4.9E-324.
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
		// Long values use append(long), so a cleared cache size prints as -9223372036854775808.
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
		output.append("DIRTY_WRITE_HIT_TRKS:\t\t");
		output.append(getDirtyWriteHitTrks());
		output.append("\n");
		output.append("HOST_TIME:\t\t");
		output.append(getHostTime());
		output.append("\n");
		output.append("M_NPRF_IO:\t\t");
		output.append(getMNprfIo());
		output.append("\n");
		output.append("M_NPRF_KB:\t\t");
		output.append(getMNprfKb());
		output.append("\n");
		output.append("M_VOL_UTIL:\t\t");
		output.append(getMVolUtil());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("MAX_READ_IO:\t\t");
		output.append(getMaxReadIo());
		output.append("\n");
		output.append("MAX_WRITE_IO:\t\t");
		output.append(getMaxWriteIo());
		output.append("\n");
		output.append("MAX_READ_E_TIME:\t\t");
		output.append(getMaxReadETime());
		output.append("\n");
		output.append("MAX_WRITE_E_TIME:\t\t");
		output.append(getMaxWriteETime());
		output.append("\n");
		output.append("MAX_READ_HITS:\t\t");
		output.append(getMaxReadHits());
		output.append("\n");
		output.append("MAX_NVS_DELAY_IO:\t\t");
		output.append(getMaxNvsDelayIo());
		output.append("\n");
		output.append("MAX_WRITE_XFER_SIZE:\t\t");
		output.append(getMaxWriteXferSize());
		output.append("\n");
		output.append("MAX_VOL_UTIL:\t\t");
		// The output always ends with a newline after MAX_VOL_UTIL. That is the last of the 45
		// lines.
		output.append(getMaxVolUtil());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets every field to the minimum constant of its Java type so that a reused instance keeps
	 * no values from a previous row. Code that treats a field as not set must compare it against
	 * exactly these constants: an int reads -2147483648 after clearing, a short reads -32768 and a
	 * long reads -9223372036854775808.
	 */
	public void clear() {
		// Integer fields, including the identifiers and DEV_ID further down, become
		// Integer.MIN_VALUE.
		m_TimeId = java.lang.Integer.MIN_VALUE;
		m_SnapshotId = java.lang.Integer.MIN_VALUE;
		m_ElementId = java.lang.Integer.MIN_VALUE;
		m_IntervalLen = java.lang.Integer.MIN_VALUE;
		m_Zone = java.lang.Short.MIN_VALUE;
		m_SampleTime = java.lang.Short.MIN_VALUE;
		m_SampleNum = java.lang.Short.MIN_VALUE;
		m_RecId = java.lang.Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. A cleared double field is therefore greater than zero, and a test such as value < 0
		// does not pick it out; it must be compared against Double.MIN_VALUE itself.
		m_ReadIo = java.lang.Double.MIN_VALUE;
		m_WriteIo = java.lang.Double.MIN_VALUE;
		m_ReadKb = java.lang.Double.MIN_VALUE;
		m_WriteKb = java.lang.Double.MIN_VALUE;
		m_ReadTime = java.lang.Double.MIN_VALUE;
		m_WriteTime = java.lang.Double.MIN_VALUE;
		m_PeakReadTime = java.lang.Integer.MIN_VALUE;
		m_PeakWriteTime = java.lang.Integer.MIN_VALUE;
		m_GmWrites = java.lang.Double.MIN_VALUE;
		m_GmWriteOlaps = java.lang.Double.MIN_VALUE;
		m_GmWriteTime = java.lang.Double.MIN_VALUE;
		// Only the two cache-size fields take Long.MIN_VALUE, matching their BIGINT catalog type.
		m_ReadCacheKb = java.lang.Long.MIN_VALUE;
		m_WriteCacheKb = java.lang.Long.MIN_VALUE;
		m_ReadTrks = java.lang.Double.MIN_VALUE;
		m_WriteTrks = java.lang.Double.MIN_VALUE;
		m_WriteFastTrks = java.lang.Double.MIN_VALUE;
		m_WriteThruTrks = java.lang.Double.MIN_VALUE;
		m_WriteFlshTrks = java.lang.Double.MIN_VALUE;
		m_WriteOflwTrks = java.lang.Double.MIN_VALUE;
		m_PrestageTrks = java.lang.Double.MIN_VALUE;
		m_DestageTrks = java.lang.Double.MIN_VALUE;
		m_ReadHitTrks = java.lang.Double.MIN_VALUE;
		m_PrestageHitTrks = java.lang.Double.MIN_VALUE;
		m_DirtyWriteHitTrks = java.lang.Double.MIN_VALUE;
		m_HostTime = java.lang.Double.MIN_VALUE;
		m_MNprfIo = java.lang.Double.MIN_VALUE;
		m_MNprfKb = java.lang.Double.MIN_VALUE;
		m_MVolUtil = java.lang.Short.MIN_VALUE;
		m_DevId = java.lang.Integer.MIN_VALUE;
		m_MaxReadIo = java.lang.Double.MIN_VALUE;
		m_MaxWriteIo = java.lang.Double.MIN_VALUE;
		m_MaxReadETime = java.lang.Double.MIN_VALUE;
		m_MaxWriteETime = java.lang.Double.MIN_VALUE;
		m_MaxReadHits = java.lang.Double.MIN_VALUE;
		m_MaxNvsDelayIo = java.lang.Double.MIN_VALUE;
		m_MaxWriteXferSize = java.lang.Double.MIN_VALUE;
		m_MaxVolUtil = java.lang.Short.MIN_VALUE;
	}

	/**
	 * Static, so it returns the same name whatever the instance. A subclass that declares its own
	 * static getTablename hides this one rather than overriding it, and which one runs depends on
	 * the class named at the call site.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/* Call this function to return ColumnInfo objects for a given column name */
	public static ColumnInfo getColumnInfo(String colName) {
		// Returns the shared catalog object itself, not a copy, so changes a caller makes to it
		// are seen by every later lookup and by getColumns. An unknown or wrongly-cased name
		// returns null, and a null name throws NullPointerException, because Hashtable does not
		// accept null keys.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Hashtable.clone copies only the table structure. Adding or removing entries in the
		// returned table leaves the catalog alone, but its values are the same ColumnInfo objects
		// the catalog holds, so changing one through the copy changes the catalog entry too.
		return (Hashtable) m_colList.clone();
	}
}
