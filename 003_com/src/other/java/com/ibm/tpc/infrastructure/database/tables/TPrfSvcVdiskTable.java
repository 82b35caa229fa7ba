/*
 * Holds one row of the T_PRF_SVC_VDISK table as typed fields, plus a static registry that maps
 * each column name to a ColumnInfo recording the table name, column name and java.sql.Types code.
 * The static initializer fills that registry once, when the class is loaded, so getColumnInfo and
 * getColumns see all 33 columns from their first call. Subclasses read and write the protected
 * fields directly or through the plain getters and setters. clear() puts every field at its type's
 * MIN_VALUE, and toString dumps every field in declaration order. The registry is static, so every
 * instance and every subclass shares the same one.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only subclasses are instantiated; each instance carries one row's values, while the
 * column metadata below belongs to the class as a whole.
 */
public abstract class TPrfSvcVdiskTable extends DBTable
{  

    // Table Name
    protected static final String TABLE_NM = "T_PRF_SVC_VDISK";

    /**
     * Raw Hashtable keyed by the column-name constants below, holding one ColumnInfo per column;
     * only the static block writes to it, and getColumns hands out clones rather than this table
     * itself.
     */
    private static Hashtable m_colList = new Hashtable();

    // Columns
    protected int m_TimeId;								
    protected int m_ElementId;							
    protected int m_IntervalLen;						
    /**
     * short because NUM_NODES is registered as SMALLINT; a value outside -32768..32767 must be
     * narrowed by the caller before setNumNodes accepts it.
     */
    protected short m_NumNodes;							
    protected long m_ReadIo;							
    protected long m_WriteIo;							
    protected long m_ReadKb;							
    protected long m_WriteKb;							
    protected long m_ReadTime;							
    protected long m_WriteTime;							
    /**
     * The peak times are int (INTEGER) while the total read and write times above are long
     * (BIGINT), so a peak value cannot be copied into them without an explicit narrowing cast.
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
    protected long m_HostTime;							
    protected long m_MNprfIo;							
    protected long m_MNprfKb;							
    /**
     * short to match the SMALLINT type of M_VOL_UTIL, like m_NumNodes.
     */
    protected short m_MVolUtil;							
    protected int m_DevId;								

    // Column name constants, makes methods easier.
    public static final String TIME_ID = "TIME_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String NUM_NODES = "NUM_NODES";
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

    static {
        		// Each column gets its own new ColumnInfo; reusing a single object would leave
        		// every key pointing at the same instance, which would hold only the last column's
        		// name and type.
        		ColumnInfo colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(TIME_ID);
        		colInfo.setDataType(Types.INTEGER);
        		m_colList.put(TIME_ID,colInfo);
        		// Reassigning colInfo to a fresh object before setting the next column keeps the
        		// previous entry in m_colList unchanged.
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(ELEMENT_ID);
        		colInfo.setDataType(Types.INTEGER);
        		m_colList.put(ELEMENT_ID,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(INTERVAL_LEN);
        		colInfo.setDataType(Types.INTEGER);
        		m_colList.put(INTERVAL_LEN,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(NUM_NODES);
        		// NUM_NODES is the first SMALLINT column; the registered type must agree with the
        		// short field so that the metadata and the row values describe the same column.
        		colInfo.setDataType(Types.SMALLINT);
        		m_colList.put(NUM_NODES,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(READ_IO);
        		// The I/O, KB, time and track counters are all BIGINT, matching their long fields.
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(READ_IO,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_IO);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_IO,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(READ_KB);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(READ_KB,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_KB);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_KB,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(READ_TIME);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(READ_TIME,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_TIME);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_TIME,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(PEAK_READ_TIME);
        		// PEAK_READ_TIME and PEAK_WRITE_TIME are INTEGER, unlike the BIGINT totals
        		// registered just before them.
        		colInfo.setDataType(Types.INTEGER);
        		m_colList.put(PEAK_READ_TIME,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(PEAK_WRITE_TIME);
        		colInfo.setDataType(Types.INTEGER);
        		m_colList.put(PEAK_WRITE_TIME,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(GM_WRITES);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(GM_WRITES,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(GM_WRITE_OLAPS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(GM_WRITE_OLAPS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(GM_WRITE_TIME);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(GM_WRITE_TIME,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(READ_CACHE_KB);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(READ_CACHE_KB,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_CACHE_KB);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_CACHE_KB,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(READ_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(READ_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_FAST_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_FAST_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_THRU_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_THRU_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_FLSH_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_FLSH_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(WRITE_OFLW_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(WRITE_OFLW_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(PRESTAGE_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(PRESTAGE_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(DESTAGE_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(DESTAGE_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(READ_HIT_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(READ_HIT_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(PRESTAGE_HIT_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(PRESTAGE_HIT_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(DIRTY_WRITE_HIT_TRKS);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(DIRTY_WRITE_HIT_TRKS,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(HOST_TIME);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(HOST_TIME,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(M_NPRF_IO);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(M_NPRF_IO,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(M_NPRF_KB);
        		colInfo.setDataType(Types.BIGINT);
        		m_colList.put(M_NPRF_KB,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(M_VOL_UTIL);
        		// M_VOL_UTIL is the second and last SMALLINT column, matching the short
        		// m_MVolUtil.
        		colInfo.setDataType(Types.SMALLINT);
        		m_colList.put(M_VOL_UTIL,colInfo);
        		colInfo = new ColumnInfo();
        		colInfo.setTableName(TABLE_NM);
        		colInfo.setName(DEV_ID);
        		// Last registration. Adding a column means adding a field, a name constant, an
        		// entry here, a getter and setter, a line in toString and a line in clear; missing
        		// any one of these leaves the metadata and the row out of step.
        		colInfo.setDataType(Types.INTEGER);
        		m_colList.put(DEV_ID,colInfo);
    }

    /**
     * Each getter returns its field as it stands, so after clear() it yields MIN_VALUE; for
     * example, getTimeId() returns -2147483648.
     */
    public int getTimeId() {
        return m_TimeId;
    }
    public int getElementId() {
        return m_ElementId;
    }
    public int getIntervalLen() {
        return m_IntervalLen;
    }
    /**
     * Returns the raw short; a caller that widens it to int gets -32768 after clear().
     */
    public short getNumNodes() {
        return m_NumNodes;
    }
    public long getReadIo() {
        return m_ReadIo;
    }
    public long getWriteIo() {
        return m_WriteIo;
    }
    public long getReadKb() {
        return m_ReadKb;
    }
    public long getWriteKb() {
        return m_WriteKb;
    }
    public long getReadTime() {
        return m_ReadTime;
    }
    public long getWriteTime() {
        return m_WriteTime;
    }
    public int getPeakReadTime() {
        return m_PeakReadTime;
    }
    public int getPeakWriteTime() {
        return m_PeakWriteTime;
    }
    public long getGmWrites() {
        return m_GmWrites;
    }
    public long getGmWriteOlaps() {
        return m_GmWriteOlaps;
    }
    public long getGmWriteTime() {
        return m_GmWriteTime;
    }
    public long getReadCacheKb() {
        return m_ReadCacheKb;
    }
    public long getWriteCacheKb() {
        return m_WriteCacheKb;
    }
    public long getReadTrks() {
        return m_ReadTrks;
    }
    public long getWriteTrks() {
        return m_WriteTrks;
    }
    public long getWriteFastTrks() {
        return m_WriteFastTrks;
    }
    public long getWriteThruTrks() {
        return m_WriteThruTrks;
    }
    public long getWriteFlshTrks() {
        return m_WriteFlshTrks;
    }
    public long getWriteOflwTrks() {
        return m_WriteOflwTrks;
    }
    public long getPrestageTrks() {
        return m_PrestageTrks;
    }
    public long getDestageTrks() {
        return m_DestageTrks;
    }
    public long getReadHitTrks() {
        return m_ReadHitTrks;
    }
    public long getPrestageHitTrks() {
        return m_PrestageHitTrks;
    }
    public long getDirtyWriteHitTrks() {
        return m_DirtyWriteHitTrks;
    }
    public long getHostTime() {
        return m_HostTime;
    }
    /**
     * Name kept as the column's M_NPRF_IO constant; returns the long field unchanged.
     */
    public long getMNprfIo() {
        return m_MNprfIo;
    }
    public long getMNprfKb() {
        return m_MNprfKb;
    }
    /**
     * Like getNumNodes, returns the stored short without conversion.
     */
    public short getMVolUtil() {
        return m_MVolUtil;
    }
    public int getDevId() {
        return m_DevId;
    }
    /**
     * The setters store their argument as given, with no range or validity check, so a caller can
     * also store a MIN_VALUE that clear() would have set.
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }
    /**
     * The parameter is already a short, so an int value must be cast by the caller, which silently
     * wraps values outside the short range.
     */
    public void setNumNodes(short NumNodes) {
        m_NumNodes = NumNodes;
    }
    public void setReadIo(long ReadIo) {
        m_ReadIo = ReadIo;
    }
    public void setWriteIo(long WriteIo) {
        m_WriteIo = WriteIo;
    }
    public void setReadKb(long ReadKb) {
        m_ReadKb = ReadKb;
    }
    public void setWriteKb(long WriteKb) {
        m_WriteKb = WriteKb;
    }
    public void setReadTime(long ReadTime) {
        m_ReadTime = ReadTime;
    }
    public void setWriteTime(long WriteTime) {
        m_WriteTime = WriteTime;
    }
    public void setPeakReadTime(int PeakReadTime) {
        m_PeakReadTime = PeakReadTime;
    }
    public void setPeakWriteTime(int PeakWriteTime) {
        m_PeakWriteTime = PeakWriteTime;
    }
    public void setGmWrites(long GmWrites) {
        m_GmWrites = GmWrites;
    }
    public void setGmWriteOlaps(long GmWriteOlaps) {
        m_GmWriteOlaps = GmWriteOlaps;
    }
    public void setGmWriteTime(long GmWriteTime) {
        m_GmWriteTime = GmWriteTime;
    }
    public void setReadCacheKb(long ReadCacheKb) {
        m_ReadCacheKb = ReadCacheKb;
    }
    public void setWriteCacheKb(long WriteCacheKb) {
        m_WriteCacheKb = WriteCacheKb;
    }
    public void setReadTrks(long ReadTrks) {
        m_ReadTrks = ReadTrks;
    }
    public void setWriteTrks(long WriteTrks) {
        m_WriteTrks = WriteTrks;
    }
    public void setWriteFastTrks(long WriteFastTrks) {
        m_WriteFastTrks = WriteFastTrks;
    }
    public void setWriteThruTrks(long WriteThruTrks) {
        m_WriteThruTrks = WriteThruTrks;
    }
    public void setWriteFlshTrks(long WriteFlshTrks) {
        m_WriteFlshTrks = WriteFlshTrks;
    }
    public void setWriteOflwTrks(long WriteOflwTrks) {
        m_WriteOflwTrks = WriteOflwTrks;
    }
    public void setPrestageTrks(long PrestageTrks) {
        m_PrestageTrks = PrestageTrks;
    }
    public void setDestageTrks(long DestageTrks) {
        m_DestageTrks = DestageTrks;
    }
    public void setReadHitTrks(long ReadHitTrks) {
        m_ReadHitTrks = ReadHitTrks;
    }
    public void setPrestageHitTrks(long PrestageHitTrks) {
        m_PrestageHitTrks = PrestageHitTrks;
    }
    public void setDirtyWriteHitTrks(long DirtyWriteHitTrks) {
        m_DirtyWriteHitTrks = DirtyWriteHitTrks;
    }
    public void setHostTime(long HostTime) {
        m_HostTime = HostTime;
    }
    public void setMNprfIo(long MNprfIo) {
        m_MNprfIo = MNprfIo;
    }
    public void setMNprfKb(long MNprfKb) {
        m_MNprfKb = MNprfKb;
    }
    /**
     * Same short narrowing rule as setNumNodes.
     */
    public void setMVolUtil(short MVolUtil) {
        m_MVolUtil = MVolUtil;
    }
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }
    
    /**
     * Utility method for printing the entire table contents.
     */
    @Override
    public String toString() {
        // Builds one line per column in declaration order, using the form NAME, colon, two tabs,
        // value, newline. The output ends with a newline after the DEV_ID line.
        StringBuffer output = new StringBuffer();
        // The label comes from the same constant used as the registry key, so the printed names
        // match what getColumnInfo accepts.
        output.append(TIME_ID + ":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(NUM_NODES + ":\t\t");
        // The short is appended as a decimal number; after clear() this line reads NUM_NODES, a
        // colon, two tabs and -32768.
        output.append(getNumNodes());
        output.append("\n");
        output.append(READ_IO + ":\t\t");
        // After clear(), the long columns print as -9223372036854775808, so a dump shows at once
        // which fields have been set since.
        output.append(getReadIo());
        output.append("\n");
        output.append(WRITE_IO + ":\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append(READ_KB + ":\t\t");
        output.append(getReadKb());
        output.append("\n");
        output.append(WRITE_KB + ":\t\t");
        output.append(getWriteKb());
        output.append("\n");
        output.append(READ_TIME + ":\t\t");
        output.append(getReadTime());
        output.append("\n");
        output.append(WRITE_TIME + ":\t\t");
        output.append(getWriteTime());
        output.append("\n");
        output.append(PEAK_READ_TIME + ":\t\t");
        output.append(getPeakReadTime());
        output.append("\n");
        output.append(PEAK_WRITE_TIME + ":\t\t");
        output.append(getPeakWriteTime());
        output.append("\n");
        output.append(GM_WRITES + ":\t\t");
        output.append(getGmWrites());
        output.append("\n");
        output.append(GM_WRITE_OLAPS + ":\t\t");
        output.append(getGmWriteOlaps());
        output.append("\n");
        output.append(GM_WRITE_TIME + ":\t\t");
        output.append(getGmWriteTime());
        output.append("\n");
        output.append(READ_CACHE_KB + ":\t\t");
        output.append(getReadCacheKb());
        output.append("\n");
        output.append(WRITE_CACHE_KB + ":\t\t");
        output.append(getWriteCacheKb());
        output.append("\n");
        output.append(READ_TRKS + ":\t\t");
        output.append(getReadTrks());
        output.append("\n");
        output.append(WRITE_TRKS + ":\t\t");
        output.append(getWriteTrks());
        output.append("\n");
        output.append(WRITE_FAST_TRKS + ":\t\t");
        output.append(getWriteFastTrks());
        output.append("\n");
        output.append(WRITE_THRU_TRKS + ":\t\t");
        output.append(getWriteThruTrks());
        output.append("\n");
        output.append(WRITE_FLSH_TRKS + ":\t\t");
        output.append(getWriteFlshTrks());
        output.append("\n");
        output.append(WRITE_OFLW_TRKS + ":\t\t");
        output.append(getWriteOflwTrks());
        output.append("\n");
        output.append(PRESTAGE_TRKS + ":\t\t");
        output.append(getPrestageTrks());
        output.append("\n");
        output.append(DESTAGE_TRKS + ":\t\t");
        output.append(getDestageTrks());
        output.append("\n");
        output.append(READ_HIT_TRKS + ":\t\t");
        output.append(getReadHitTrks());
        output.append("\n");
        output.append(PRESTAGE_HIT_TRKS + ":\t\t");
        output.append(getPrestageHitTrks());
        output.append("\n");
        output.append(DIRTY_WRITE_HIT_TRKS + ":\t\t");
        output.append(getDirtyWriteHitTrks());
        output.append("\n");
        output.append(HOST_TIME + ":\t\t");
        output.append(getHostTime());
        output.append("\n");
        output.append(M_NPRF_IO + ":\t\t");
        output.append(getMNprfIo());
        output.append("\n");
        output.append(M_NPRF_KB + ":\t\t");
        output.append(getMNprfKb());
        output.append("\n");
        output.append(M_VOL_UTIL + ":\t\t");
        output.append(getMVolUtil());
        output.append("\n");
        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());
        output.append("\n");

        // Returns a new String each call; nothing in the buffer is kept between calls.
        return output.toString();
    }

    
    /**
     * Resets every column to the MIN_VALUE of its type.
     */
    public void clear() {
        // Each field takes the MIN_VALUE of its own Java type, so the reset value differs by
        // width: -2147483648 for int, -32768 for short and -9223372036854775808 for long. Only the
        // instance fields change; the static column registry is not touched.
        m_TimeId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short.MIN_VALUE, because m_NumNodes is a short; Integer.MIN_VALUE would not fit without
        // a cast.
        m_NumNodes = Short.MIN_VALUE;
        // The long counters are reset to Long.MIN_VALUE, well below any count of zero or more.
        m_ReadIo = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_ReadKb = Long.MIN_VALUE;
        m_WriteKb = Long.MIN_VALUE;
        m_ReadTime = Long.MIN_VALUE;
        m_WriteTime = Long.MIN_VALUE;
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
        m_HostTime = Long.MIN_VALUE;
        m_MNprfIo = Long.MIN_VALUE;
        m_MNprfKb = Long.MIN_VALUE;
        // Short.MIN_VALUE again, because M_VOL_UTIL is the other short field.
        m_MVolUtil = Short.MIN_VALUE;
        // DEV_ID, the last column, is reset too, so no field keeps a value from an earlier row
        // after clear().
        m_DevId = Integer.MIN_VALUE;
    }

    
    /**
     * Returns the name of this table.
     */
    public static String getTablename() {
        // Static, so callers can get the name without an instance; it is the same string stored as
        // the table name in every registered ColumnInfo.
        return TABLE_NM;
    }

    /** 
     * Method for getting the column info for this table.
     * @param colName The column name.
     * @return The column information, or null if the column is unknown.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Lookup is by exact, case-sensitive key, so "TIME_ID" finds its entry while "time_id"
        // returns null. Because m_colList is a Hashtable, passing a null name throws
        // NullPointerException instead of returning null. The cast is needed because the table is
        // raw.
        return (ColumnInfo)m_colList.get(colName);
    }

    /** 
     * Method for getting the column info for this table.
     * @return Hashtable of column information.
     */
    public static Hashtable getColumns() {
        // Hashtable.clone is shallow: adding or removing keys in the returned table leaves
        // m_colList unchanged, but the ColumnInfo values are the same objects. Calling a setter on
        // one of them therefore changes the shared registry entry for every caller. Iterating the
        // clone does not follow the declaration order of the columns.
        return (Hashtable)m_colList.clone();
    }    
}
