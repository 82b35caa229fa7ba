/*
 * Holds one row of the T_PRF_SVC_NODE_VCOPY table as typed fields. It also keeps a static catalog
 * that maps each column name to a ColumnInfo carrying the table name and the java.sql.Types code.
 * The static initializer fills that catalog once, when the class loads, so getColumnInfo,
 * getColumns and getTablename work without any instance. Instances keep no link to the catalog:
 * subclasses set the thirty protected fields directly or through the setters, clear puts every
 * field back to its type's minimum value, and toString prints all thirty columns in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so only a subclass can be instantiated; the static catalog and constants below are
 * shared by every subclass rather than copied per subclass.
 */
public abstract class TPrfSvcNodeVcopyTable extends DBTable {

	/**
	 * Written into every ColumnInfo in the static block and returned by getTablename, so a change
	 * here moves all thirty column descriptors to the new table name at once.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_NODE_VCOPY";

	/**
	 * the collection of columns, keyed by the column name
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * One field per column, typed to match the JDBC type registered in the static block: INTEGER
	 * columns are int, BIGINT columns are long, SMALLINT columns are short. Until a setter or
	 * clear runs, each field holds the Java default 0.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * BIGINT columns from here through m_LcDestageTime are held as long, so values beyond the int
	 * range are kept without truncation.
	 */
	protected long m_LcReadSec;
	protected long m_LcWriteSec;
	protected long m_LcWriteFastSec;
	protected long m_LcWriteFlshSec;
	protected long m_LcWriteThruSec;
	protected long m_LcPrestageSec;
	protected long m_LcDestageSec;
	protected long m_LcReadHitSec;
	protected long m_LcPrestageHitSec;
	protected long m_LcDirtyWriteHitSec;
	protected long m_LcReadIo;
	protected long m_LcWriteIo;
	protected long m_LcPrestageIo;
	protected long m_LcStageIo;
	protected long m_LcDestageIo;
	protected long m_LcPrestageTime;
	protected long m_LcStageTime;
	protected long m_LcDestageTime;
	/**
	 * Back to INTEGER columns, held as int to match the types registered for LC_READ_CACHE_SZ and
	 * LC_WRITE_CACHE_SZ.
	 */
	protected int m_LcReadCacheSz;
	protected int m_LcWriteCacheSz;
	/**
	 * SMALLINT columns are held as short, so any value stored here must already fit in
	 * -32768..32767.
	 */
	protected short m_LcReadFullness;
	protected short m_LcWriteFullness;
	protected short m_LcPinnedPerc;
	protected int m_LcExTrkLkRt;
	protected int m_LcShTrkLkRt;
	protected int m_VcopyId;

	/**
	 * Each constant is both the SQL column name given to setName and the key under which its
	 * ColumnInfo is stored. getColumnInfo lookups must therefore use these exact strings, since
	 * Hashtable compares keys with String.equals and is case-sensitive.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String LC_READ_SEC = "LC_READ_SEC";
	public static final String LC_WRITE_SEC = "LC_WRITE_SEC";
	public static final String LC_WRITE_FAST_SEC = "LC_WRITE_FAST_SEC";
	public static final String LC_WRITE_FLSH_SEC = "LC_WRITE_FLSH_SEC";
	public static final String LC_WRITE_THRU_SEC = "LC_WRITE_THRU_SEC";
	public static final String LC_PRESTAGE_SEC = "LC_PRESTAGE_SEC";
	public static final String LC_DESTAGE_SEC = "LC_DESTAGE_SEC";
	public static final String LC_READ_HIT_SEC = "LC_READ_HIT_SEC";
	public static final String LC_PRESTAGE_HIT_SEC = "LC_PRESTAGE_HIT_SEC";
	public static final String LC_DIRTY_WRITE_HIT_SEC = "LC_DIRTY_WRITE_HIT_SEC";
	public static final String LC_READ_IO = "LC_READ_IO";
	public static final String LC_WRITE_IO = "LC_WRITE_IO";
	public static final String LC_PRESTAGE_IO = "LC_PRESTAGE_IO";
	public static final String LC_STAGE_IO = "LC_STAGE_IO";
	public static final String LC_DESTAGE_IO = "LC_DESTAGE_IO";
	public static final String LC_PRESTAGE_TIME = "LC_PRESTAGE_TIME";
	public static final String LC_STAGE_TIME = "LC_STAGE_TIME";
	public static final String LC_DESTAGE_TIME = "LC_DESTAGE_TIME";
	public static final String LC_READ_CACHE_SZ = "LC_READ_CACHE_SZ";
	public static final String LC_WRITE_CACHE_SZ = "LC_WRITE_CACHE_SZ";
	public static final String LC_READ_FULLNESS = "LC_READ_FULLNESS";
	public static final String LC_WRITE_FULLNESS = "LC_WRITE_FULLNESS";
	public static final String LC_PINNED_PERC = "LC_PINNED_PERC";
	public static final String LC_EX_TRK_LK_RT = "LC_EX_TRK_LK_RT";
	public static final String LC_SH_TRK_LK_RT = "LC_SH_TRK_LK_RT";
	public static final String VCOPY_ID = "VCOPY_ID";

   static {
      // A new ColumnInfo is created for each column. Reusing a single object would leave every map
      // entry pointing at the same instance, carrying whichever name and type were set last.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      // The key equals the name just set on the descriptor. Putting the same key twice would
      // replace the earlier descriptor rather than add a second one.
      m_colList.put(TIME_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEV_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(DEV_ID, colInfo);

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

      // From LC_READ_SEC through LC_DESTAGE_TIME all eighteen columns are registered as BIGINT,
      // matching the long fields declared for them.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_READ_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_READ_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_WRITE_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_FAST_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_WRITE_FAST_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_FLSH_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_THRU_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_WRITE_THRU_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_PRESTAGE_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_PRESTAGE_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_DESTAGE_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_DESTAGE_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_READ_HIT_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_READ_HIT_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_PRESTAGE_HIT_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_PRESTAGE_HIT_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_READ_IO);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_READ_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_IO);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_WRITE_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_PRESTAGE_IO);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_PRESTAGE_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_STAGE_IO);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_STAGE_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_DESTAGE_IO);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_DESTAGE_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_PRESTAGE_TIME);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_PRESTAGE_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_STAGE_TIME);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_STAGE_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_DESTAGE_TIME);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(LC_DESTAGE_TIME, colInfo);

      // The two cache-size columns revert to INTEGER, matching their int fields.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_READ_CACHE_SZ);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(LC_READ_CACHE_SZ, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_CACHE_SZ);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(LC_WRITE_CACHE_SZ, colInfo);

      // The three SMALLINT columns, LC_READ_FULLNESS, LC_WRITE_FULLNESS and LC_PINNED_PERC,
      // correspond to the short fields.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_READ_FULLNESS);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(LC_READ_FULLNESS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_WRITE_FULLNESS);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(LC_WRITE_FULLNESS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_PINNED_PERC);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(LC_PINNED_PERC, colInfo);

      // The two track-lock columns are INTEGER, matching the int fields m_LcExTrkLkRt and
      // m_LcShTrkLkRt.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_EX_TRK_LK_RT);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(LC_EX_TRK_LK_RT, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LC_SH_TRK_LK_RT);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(LC_SH_TRK_LK_RT, colInfo);

      // Last registration; after this step the catalog holds thirty entries, one per constant and
      // per instance field.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VCOPY_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(VCOPY_ID, colInfo);
   }

	/**
	 * Getters return the raw field. A field never set returns 0, and a field reset by clear
	 * returns Integer.MIN_VALUE, so callers can tell the two states apart only by that value.
	 */
	public int getTimeId() {
		return m_TimeId;
	}

	public int getDevId() {
		return m_DevId;
	}

	public int getElementId() {
		return m_ElementId;
	}

	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * Returns a long to match the BIGINT column, so a caller assigning to int must narrow it
	 * explicitly.
	 */
	public long getLcReadSec() {
		return m_LcReadSec;
	}

	public long getLcWriteSec() {
		return m_LcWriteSec;
	}

	public long getLcWriteFastSec() {
		return m_LcWriteFastSec;
	}

	public long getLcWriteFlshSec() {
		return m_LcWriteFlshSec;
	}

	public long getLcWriteThruSec() {
		return m_LcWriteThruSec;
	}

	public long getLcPrestageSec() {
		return m_LcPrestageSec;
	}

	public long getLcDestageSec() {
		return m_LcDestageSec;
	}

	public long getLcReadHitSec() {
		return m_LcReadHitSec;
	}

	public long getLcPrestageHitSec() {
		return m_LcPrestageHitSec;
	}

	public long getLcDirtyWriteHitSec() {
		return m_LcDirtyWriteHitSec;
	}

	public long getLcReadIo() {
		return m_LcReadIo;
	}

	public long getLcWriteIo() {
		return m_LcWriteIo;
	}

	public long getLcPrestageIo() {
		return m_LcPrestageIo;
	}

	public long getLcStageIo() {
		return m_LcStageIo;
	}

	public long getLcDestageIo() {
		return m_LcDestageIo;
	}

	public long getLcPrestageTime() {
		return m_LcPrestageTime;
	}

	public long getLcStageTime() {
		return m_LcStageTime;
	}

	public long getLcDestageTime() {
		return m_LcDestageTime;
	}

	public int getLcReadCacheSz() {
		return m_LcReadCacheSz;
	}

	public int getLcWriteCacheSz() {
		return m_LcWriteCacheSz;
	}

	/**
	 * Returns short to match the SMALLINT column; arithmetic on it in the caller promotes to int.
	 */
	public short getLcReadFullness() {
		return m_LcReadFullness;
	}

	public short getLcWriteFullness() {
		return m_LcWriteFullness;
	}

	public short getLcPinnedPerc() {
		return m_LcPinnedPerc;
	}

	public int getLcExTrkLkRt() {
		return m_LcExTrkLkRt;
	}

	public int getLcShTrkLkRt() {
		return m_LcShTrkLkRt;
	}

	public int getVcopyId() {
		return m_VcopyId;
	}

	/**
	 * Setters store the argument with no range or sentinel check. Passing Integer.MIN_VALUE here
	 * therefore makes the field look the same as after clear.
	 */
	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}

	public void setDevId(int DevId) {
		m_DevId = DevId;
	}

	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Accepts any long, including negative values; nothing in this class enforces the column's
	 * meaning.
	 */
	public void setLcReadSec(long LcReadSec) {
		m_LcReadSec = LcReadSec;
	}

	public void setLcWriteSec(long LcWriteSec) {
		m_LcWriteSec = LcWriteSec;
	}

	public void setLcWriteFastSec(long LcWriteFastSec) {
		m_LcWriteFastSec = LcWriteFastSec;
	}

	public void setLcWriteFlshSec(long LcWriteFlshSec) {
		m_LcWriteFlshSec = LcWriteFlshSec;
	}

	public void setLcWriteThruSec(long LcWriteThruSec) {
		m_LcWriteThruSec = LcWriteThruSec;
	}

	public void setLcPrestageSec(long LcPrestageSec) {
		m_LcPrestageSec = LcPrestageSec;
	}

	public void setLcDestageSec(long LcDestageSec) {
		m_LcDestageSec = LcDestageSec;
	}

	public void setLcReadHitSec(long LcReadHitSec) {
		m_LcReadHitSec = LcReadHitSec;
	}

	public void setLcPrestageHitSec(long LcPrestageHitSec) {
		m_LcPrestageHitSec = LcPrestageHitSec;
	}

	public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec) {
		m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
	}

	public void setLcReadIo(long LcReadIo) {
		m_LcReadIo = LcReadIo;
	}

	public void setLcWriteIo(long LcWriteIo) {
		m_LcWriteIo = LcWriteIo;
	}

	public void setLcPrestageIo(long LcPrestageIo) {
		m_LcPrestageIo = LcPrestageIo;
	}

	public void setLcStageIo(long LcStageIo) {
		m_LcStageIo = LcStageIo;
	}

	public void setLcDestageIo(long LcDestageIo) {
		m_LcDestageIo = LcDestageIo;
	}

	public void setLcPrestageTime(long LcPrestageTime) {
		m_LcPrestageTime = LcPrestageTime;
	}

	public void setLcStageTime(long LcStageTime) {
		m_LcStageTime = LcStageTime;
	}

	public void setLcDestageTime(long LcDestageTime) {
		m_LcDestageTime = LcDestageTime;
	}

	public void setLcReadCacheSz(int LcReadCacheSz) {
		m_LcReadCacheSz = LcReadCacheSz;
	}

	public void setLcWriteCacheSz(int LcWriteCacheSz) {
		m_LcWriteCacheSz = LcWriteCacheSz;
	}

	/**
	 * The parameter is short, so a caller holding an int must cast, and out-of-range values wrap
	 * silently: (short) 40000 stores -25536.
	 */
	public void setLcReadFullness(short LcReadFullness) {
		m_LcReadFullness = LcReadFullness;
	}

	public void setLcWriteFullness(short LcWriteFullness) {
		m_LcWriteFullness = LcWriteFullness;
	}

	public void setLcPinnedPerc(short LcPinnedPerc) {
		m_LcPinnedPerc = LcPinnedPerc;
	}

	public void setLcExTrkLkRt(int LcExTrkLkRt) {
		m_LcExTrkLkRt = LcExTrkLkRt;
	}

	public void setLcShTrkLkRt(int LcShTrkLkRt) {
		m_LcShTrkLkRt = LcShTrkLkRt;
	}

	public void setVcopyId(int VcopyId) {
		m_VcopyId = VcopyId;
	}

	/**
	 * Builds one line per column in the form NAME, colon, two tabs, value, newline. The values are
	 * read through the getters rather than the fields, so a subclass that overrides a getter
	 * changes what is printed.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
		// After clear, this line prints the raw sentinel, e.g. "TIME_ID:\t\t-2147483648", not an
		// empty or null marker.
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
		output.append("LC_READ_SEC:\t\t");
		output.append(getLcReadSec());
		output.append("\n");
		output.append("LC_WRITE_SEC:\t\t");
		output.append(getLcWriteSec());
		output.append("\n");
		output.append("LC_WRITE_FAST_SEC:\t\t");
		output.append(getLcWriteFastSec());
		output.append("\n");
		output.append("LC_WRITE_FLSH_SEC:\t\t");
		output.append(getLcWriteFlshSec());
		output.append("\n");
		output.append("LC_WRITE_THRU_SEC:\t\t");
		output.append(getLcWriteThruSec());
		output.append("\n");
		output.append("LC_PRESTAGE_SEC:\t\t");
		output.append(getLcPrestageSec());
		output.append("\n");
		output.append("LC_DESTAGE_SEC:\t\t");
		output.append(getLcDestageSec());
		output.append("\n");
		output.append("LC_READ_HIT_SEC:\t\t");
		output.append(getLcReadHitSec());
		output.append("\n");
		output.append("LC_PRESTAGE_HIT_SEC:\t\t");
		output.append(getLcPrestageHitSec());
		output.append("\n");
		output.append("LC_DIRTY_WRITE_HIT_SEC:\t\t");
		output.append(getLcDirtyWriteHitSec());
		output.append("\n");
		output.append("LC_READ_IO:\t\t");
		output.append(getLcReadIo());
		output.append("\n");
		output.append("LC_WRITE_IO:\t\t");
		output.append(getLcWriteIo());
		output.append("\n");
		output.append("LC_PRESTAGE_IO:\t\t");
		output.append(getLcPrestageIo());
		output.append("\n");
		output.append("LC_STAGE_IO:\t\t");
		output.append(getLcStageIo());
		output.append("\n");
		output.append("LC_DESTAGE_IO:\t\t");
		output.append(getLcDestageIo());
		output.append("\n");
		output.append("LC_PRESTAGE_TIME:\t\t");
		output.append(getLcPrestageTime());
		output.append("\n");
		output.append("LC_STAGE_TIME:\t\t");
		output.append(getLcStageTime());
		output.append("\n");
		output.append("LC_DESTAGE_TIME:\t\t");
		output.append(getLcDestageTime());
		output.append("\n");
		output.append("LC_READ_CACHE_SZ:\t\t");
		output.append(getLcReadCacheSz());
		output.append("\n");
		output.append("LC_WRITE_CACHE_SZ:\t\t");
		output.append(getLcWriteCacheSz());
		output.append("\n");
		output.append("LC_READ_FULLNESS:\t\t");
		// Short values append as their decimal text, so a cleared fullness column prints -32768.
		output.append(getLcReadFullness());
		output.append("\n");
		output.append("LC_WRITE_FULLNESS:\t\t");
		output.append(getLcWriteFullness());
		output.append("\n");
		output.append("LC_PINNED_PERC:\t\t");
		output.append(getLcPinnedPerc());
		output.append("\n");
		output.append("LC_EX_TRK_LK_RT:\t\t");
		output.append(getLcExTrkLkRt());
		output.append("\n");
		output.append("LC_SH_TRK_LK_RT:\t\t");
		output.append(getLcShTrkLkRt());
		output.append("\n");
		output.append("VCOPY_ID:\t\t");
		output.append(getVcopyId());
		output.append("\n");
		// The result ends with a newline after VCOPY_ID, so concatenating two dumps keeps each
		// column on its own line.
		return output.toString();
	}

	/**
	 * Resets every field to the minimum value of its own type rather than to 0. This way a cleared
	 * field differs from a zero that was set on purpose. The sentinel varies by width: int fields
	 * get -2147483648, long fields -9223372036854775808 and short fields -32768.
	 */
	public void clear() {
		// Key-like columns are reset too, so after clear the object no longer identifies any row
		// until TIME_ID, DEV_ID and the others are set again.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_LcReadSec = Long.MIN_VALUE;
		m_LcWriteSec = Long.MIN_VALUE;
		m_LcWriteFastSec = Long.MIN_VALUE;
		m_LcWriteFlshSec = Long.MIN_VALUE;
		m_LcWriteThruSec = Long.MIN_VALUE;
		m_LcPrestageSec = Long.MIN_VALUE;
		m_LcDestageSec = Long.MIN_VALUE;
		m_LcReadHitSec = Long.MIN_VALUE;
		m_LcPrestageHitSec = Long.MIN_VALUE;
		m_LcDirtyWriteHitSec = Long.MIN_VALUE;
		m_LcReadIo = Long.MIN_VALUE;
		m_LcWriteIo = Long.MIN_VALUE;
		m_LcPrestageIo = Long.MIN_VALUE;
		m_LcStageIo = Long.MIN_VALUE;
		m_LcDestageIo = Long.MIN_VALUE;
		m_LcPrestageTime = Long.MIN_VALUE;
		m_LcStageTime = Long.MIN_VALUE;
		m_LcDestageTime = Long.MIN_VALUE;
		m_LcReadCacheSz = Integer.MIN_VALUE;
		m_LcWriteCacheSz = Integer.MIN_VALUE;
		// Short.MIN_VALUE is used here, not Integer.MIN_VALUE, because the int constant does not
		// fit in a short field without a cast.
		m_LcReadFullness = Short.MIN_VALUE;
		m_LcWriteFullness = Short.MIN_VALUE;
		m_LcPinnedPerc = Short.MIN_VALUE;
		m_LcExTrkLkRt = Integer.MIN_VALUE;
		m_LcShTrkLkRt = Integer.MIN_VALUE;
		m_VcopyId = Integer.MIN_VALUE;
	}

	/**
	 * Static, so it returns the same name for every subclass and needs no instance.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Reads the shared catalog directly and hands back the stored ColumnInfo itself, not a copy. A
	 * name not in the map, such as lowercase "time_id", yields null. A null name makes
	 * Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a raw Hashtable keyed by column name with ColumnInfo values, so callers cast each
	 * value.
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone is shallow. Callers may add or remove entries in the returned table
		// without changing the catalog, but its values are the same ColumnInfo objects held in
		// m_colList.
		return (Hashtable)m_colList.clone();
	}
}
