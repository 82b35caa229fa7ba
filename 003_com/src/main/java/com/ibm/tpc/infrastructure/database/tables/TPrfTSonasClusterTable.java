/*
 * Describes one row of table T_PRF_T_SONAS_CLUSTER and holds its values. A static block runs once
 * when the class loads and builds a shared map from column name to ColumnInfo, giving each column
 * its table name and java.sql.Types code. Protected fields, one per column, hold one row's values
 * and are reached through the getters and setters. toString prints every field as a labelled line,
 * and clear resets every field to a marker value. Static methods return the table name, look up
 * one column's metadata, or return a copy of the whole column map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The class is abstract, so only a subclass can be created. Every instance shares the one static
 * column map, and each instance holds its own row values.
 */
abstract public class TPrfTSonasClusterTable extends DBTable {

    /**
     * This name is written into every ColumnInfo in m_colList and is what getTablename returns.
     */
    protected static final String TABLE_NM = "T_PRF_T_SONAS_CLUSTER";
    /**
     * This is a raw Hashtable whose keys are column-name Strings and whose values are ColumnInfo
     * objects. It is filled once in the static block with 25 entries, one for each instance field.
     * Hashtable does not keep insertion order, so iterating it will not follow the order of the
     * declarations below.
     */
    private static Hashtable m_colList = new Hashtable();

    static {
        // Each column gets a new ColumnInfo. If one object were reused, every key would point to
        // the same instance and all of them would show the last name and type set on it.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        // The data type is stored as the int code of java.sql.Types. Code 4 (INTEGER) matches the
        // int fields such as m_TimeId.
        colInfo.setDataType(4); //java.sql.Types.INTEGER
        m_colList.put("TIME_ID", colInfo);

        // Reassigning colInfo before the put means the previous column's object stays in the map
        // unchanged.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEV_ID");
        colInfo.setDataType(4); //java.sql.Types.INTEGER
        m_colList.put("DEV_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(4); //java.sql.Types.INTEGER
        m_colList.put("ELEMENT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(4); //java.sql.Types.INTEGER
        m_colList.put("INTERVAL_LEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(4); //java.sql.Types.INTEGER
        m_colList.put("SNAPSHOT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ZONE");
        // Code 5 (SMALLINT) is used for ZONE, SAMPLE_TIME and SAMPLE_NUM, which are held in short
        // fields, so values must fit in -32768..32767.
        colInfo.setDataType(5); // java.sql.Types.SMALLINT
        m_colList.put("ZONE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(5); // java.sql.Types.SMALLINT
        m_colList.put("SAMPLE_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(5); // java.sql.Types.SMALLINT
        m_colList.put("SAMPLE_NUM", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REC_ID");
        colInfo.setDataType(4); //java.sql.Types.INTEGER
        m_colList.put("REC_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CLNT_RECD");
        // Code -5 (BIGINT) is used for all 16 CLNT_ and CLSTR_ counters and latencies, which are
        // held in long fields.
        colInfo.setDataType(-5); // java.sql.Types.BIGINT
        m_colList.put("CLNT_RECD", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLNT_SEND");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLNT_SEND", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_READ");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_READ", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_WRITE");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_WRITE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_READ_OPER");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_READ_OPER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_WRITE_OPER");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_WRITE_OPER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_OPEN_OPER");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_OPEN_OPER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_CLOSE_OPER");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_CLOSE_OPER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_CREAT_OPER");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_CREAT_OPER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_DEL_OPER");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_DEL_OPER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_READ_LAT");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_READ_LAT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_WRITE_LAT");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_WRITE_LAT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_OPEN_LAT");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_OPEN_LAT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_CLOSE_LAT");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_CLOSE_LAT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_CREAT_LAT");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_CREAT_LAT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CLSTR_DEL_LAT");
		colInfo.setDataType(-5); // java.sql.Types.BIGINT
		m_colList.put("CLSTR_DEL_LAT", colInfo);
	}

	// static variables
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant is identical to a key in m_colList, so getColumnInfo(DEV_ID) finds the DEV_ID
	 * entry; a misspelled literal would instead return null.
	 */
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";

	/**
	 * There are 25 constants, one per map key and one per instance field. Adding a column means
	 * updating the static block, these constants, the fields, the accessors, toString and clear
	 * together.
	 */
	public static final String CLNT_RECD = "CLNT_RECD";
	public static final String CLNT_SEND = "CLNT_SEND";

	public static final String CLSTR_READ = "CLSTR_READ";
	public static final String CLSTR_WRITE = "CLSTR_WRITE";

	public static final String CLSTR_READ_OPER = "CLSTR_READ_OPER";
	public static final String CLSTR_WRITE_OPER = "CLSTR_WRITE_OPER";
	public static final String CLSTR_OPEN_OPER = "CLSTR_OPEN_OPER";
	public static final String CLSTR_CLOSE_OPER = "CLSTR_CLOSE_OPER";
	public static final String CLSTR_CREAT_OPER = "CLSTR_CREAT_OPER";
	public static final String CLSTR_DEL_OPER = "CLSTR_DEL_OPER";

	public static final String CLSTR_READ_LAT = "CLSTR_READ_LAT";
	public static final String CLSTR_WRITE_LAT = "CLSTR_WRITE_LAT";
	public static final String CLSTR_OPEN_LAT = "CLSTR_OPEN_LAT";
	public static final String CLSTR_CLOSE_LAT = "CLSTR_CLOSE_LAT";
	public static final String CLSTR_CREAT_LAT = "CLSTR_CREAT_LAT";
	public static final String CLSTR_DEL_LAT = "CLSTR_DEL_LAT";

	// instance variables
	protected int m_TimeId;
	/**
	 * Each field's Java type follows its declared SQL type: int for INTEGER, short for SMALLINT,
	 * long for BIGINT. Until clear() is called, the fields hold Java's default of 0, not the
	 * MIN_VALUE marker.
	 */
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected int m_SnapshotId;
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;

	/**
	 * These long fields can hold any 64-bit value; nothing here limits them to non-negative
	 * counts.
	 */
	protected long m_ClntRecd;
	protected long m_ClntSend;
	protected long m_ClstrRead;
	protected long m_ClstrWrite;

	protected long m_ClstrReadOper;
	protected long m_ClstrWriteOper;
	protected long m_ClstrOpenOper;
	protected long m_ClstrCloseOper;
	protected long m_ClstrCreatOper;
	protected long m_ClstrDelOper;

	protected long m_ClstrReadLat;
	protected long m_ClstrWriteLat;
	protected long m_ClstrOpenLat;
	protected long m_ClstrCloseLat;
	protected long m_ClstrCreatLat;
	protected long m_ClstrDelLat;

	// getters and setters
	public int getTimeId() {
		// The getters return the raw field. After clear() they return MIN_VALUE, for example
		// -2147483648 for getTimeId, and never a null.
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

	public int getSnapshotId() {
		return m_SnapshotId;
	}

	public short getZone() {
		return m_Zone;
	}

	public short getSampleTime() {
		return m_SampleTime;
	}

	public short getSampleNum() {
		return m_SampleNum;
	}

	public int getRecId() {
		return m_RecId;
	}

	/**
	 * The long getters return Long.MIN_VALUE (-9223372036854775808) for a field that has been
	 * cleared and not set again.
	 */
	public long getClntRecd() {
		return m_ClntRecd;
	}

	public long getClntSend() {
		return m_ClntSend;
	}

	public long getClstrRead() {
		return m_ClstrRead;
	}

	public long getClstrWrite() {
		return m_ClstrWrite;
	}

	public long getClstrReadOper() {
		return m_ClstrReadOper;
	}

	public long getClstrWriteOper() {
		return m_ClstrWriteOper;
	}

	public long getClstrOpenOper() {
		return m_ClstrOpenOper;
	}

	public long getClstrCloseOper() {
		return m_ClstrCloseOper;
	}

	public long getClstrCreatOper() {
		return m_ClstrCreatOper;
	}

	public long getClstrDelOper() {
		return m_ClstrDelOper;
	}

	public long getClstrReadLat() {
		return m_ClstrReadLat;
	}

	public long getClstrWriteLat() {
		return m_ClstrWriteLat;
	}

	public long getClstrOpenLat() {
		return m_ClstrOpenLat;
	}

	public long getClstrCloseLat() {
		return m_ClstrCloseLat;
	}

	public long getClstrCreatLat() {
		return m_ClstrCreatLat;
	}

	public long getClstrDelLat() {
		return m_ClstrDelLat;
	}

	/**
	 * The setters store the argument with no range or sign check. This includes Integer.MIN_VALUE,
	 * which makes a value look the same as a cleared field.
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

	public void setSnapshotId(int snapshotId) {
		m_SnapshotId = snapshotId;
	}

	/**
	 * The short setters need a short argument, so an int from a caller must be cast first, e.g.
	 * setZone((short) 3). A cast from an int above 32767 wraps around, e.g. 40000 becomes -25536.
	 */
	public void setZone(short zone) {
		m_Zone = zone;
	}

	public void setSampleTime(short sampleTime) {
		m_SampleTime = sampleTime;
	}

	public void setSampleNum(short sampleNum) {
		m_SampleNum = sampleNum;
	}

	public void setRecId(int recId) {
		m_RecId = recId;
	}

	/**
	 * The counter and latency setters take long values, so BIGINT results can be stored without
	 * narrowing.
	 */
	public void setClntRecd(long ClntRecd) {
		m_ClntRecd = ClntRecd;
	}

	public void setClntSend(long ClntSend) {
		m_ClntSend = ClntSend;
	}

	public void setClstrRead(long ClstrRead) {
		m_ClstrRead = ClstrRead;
	}

	public void setClstrWrite(long ClstrWrite) {
		m_ClstrWrite = ClstrWrite;
	}

	public void setClstrReadOper(long ClstrReadOper) {
		m_ClstrReadOper = ClstrReadOper;
	}

	public void setClstrWriteOper(long ClstrWriteOper) {
		m_ClstrWriteOper = ClstrWriteOper;
	}

	public void setClstrOpenOper(long ClstrOpenOper) {
		m_ClstrOpenOper = ClstrOpenOper;
	}

	public void setClstrCloseOper(long ClstrCloseOper) {
		m_ClstrCloseOper = ClstrCloseOper;
	}

	public void setClstrCreatOper(long ClstrCreatOper) {
		m_ClstrCreatOper = ClstrCreatOper;
	}

	public void setClstrDelOper(long ClstrDelOper) {
		m_ClstrDelOper = ClstrDelOper;
	}

	public void setClstrReadLat(long ClstrReadLat) {
		m_ClstrReadLat = ClstrReadLat;
	}

	public void setClstrWriteLat(long ClstrWriteLat) {
		m_ClstrWriteLat = ClstrWriteLat;
	}

	public void setClstrOpenLat(long ClstrOpenLat) {
		m_ClstrOpenLat = ClstrOpenLat;
	}

	public void setClstrCloseLat(long ClstrCloseLat) {
		m_ClstrCloseLat = ClstrCloseLat;
	}

	public void setClstrCreatLat(long ClstrCreatLat) {
		m_ClstrCreatLat = ClstrCreatLat;
	}

	public void setClstrDelLat(long ClstrDelLat) {
		m_ClstrDelLat = ClstrDelLat;
	}

	/**
	 * Output the contents of this table.
	 */
	public String toString() {
		// The output has one line per column, in the same order as the static block. Each line is
		// the column name, a colon, two tabs, the value and a newline, e.g. DEV_ID 7 gives
		// "DEV_ID:\t\t7\n". Values come through the getters, so a subclass that overrides a getter
		// changes this output.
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
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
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
		// From here on the values are longs and print in full. A cleared field prints as
		// -9223372036854775808.
		output.append("CLNT_RECD:\t\t");
		output.append(getClntRecd());
		output.append("\n");
		output.append("CLNT_SEND:\t\t");
		output.append(getClntSend());
		output.append("\n");
		output.append("CLSTR_READ:\t\t");
		output.append(getClstrRead());
		output.append("\n");
		output.append("CLSTR_WRITE:\t\t");
		output.append(getClstrWrite());
		output.append("\n");
		output.append("CLSTR_READ_OPER:\t\t");
		output.append(getClstrReadOper());
		output.append("\n");
		output.append("CLSTR_WRITE_OPER:\t\t");
		output.append(getClstrWriteOper());
		output.append("\n");
		output.append("CLSTR_OPEN_OPER:\t\t");
		output.append(getClstrOpenOper());
		output.append("\n");
		output.append("CLSTR_CLOSE_OPER:\t\t");
		output.append(getClstrCloseOper());
		output.append("\n");
		output.append("CLSTR_CREAT_OPER:\t\t");
		output.append(getClstrCreatOper());
		output.append("\n");
		output.append("CLSTR_DEL_OPER:\t\t");
		output.append(getClstrDelOper());
		output.append("\n");
		output.append("CLSTR_READ_LAT:\t\t");
		output.append(getClstrReadLat());
		output.append("\n");
		output.append("CLSTR_WRITE_LAT:\t\t");
		output.append(getClstrWriteLat());
		output.append("\n");
		output.append("CLSTR_OPEN_LAT:\t\t");
		output.append(getClstrOpenLat());
		output.append("\n");
		output.append("CLSTR_CLOSE_LAT:\t\t");
		output.append(getClstrCloseLat());
		output.append("\n");
		output.append("CLSTR_CREAT_LAT:\t\t");
		output.append(getClstrCreatLat());
		output.append("\n");
		output.append("CLSTR_DEL_LAT:\t\t");
		output.append(getClstrDelLat());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Clear the entire object.
	 *
	 */
	public void clear() {
		// Every field is set to the MIN_VALUE of its own type rather than 0. This lets a cleared
		// field be told apart from a real reading of zero, unless a real value happens to equal
		// MIN_VALUE. Instances are not cleared on construction, so a new object reads 0 until this
		// method runs.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		// The three SMALLINT fields use Short.MIN_VALUE (-32768), not Integer.MIN_VALUE, which
		// would not fit in a short.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		// All 16 long fields are set to Long.MIN_VALUE, matching the marker that the getters and
		// toString then report.
		m_ClntRecd = Long.MIN_VALUE;
		m_ClntSend = Long.MIN_VALUE;
		m_ClstrRead = Long.MIN_VALUE;
		m_ClstrWrite = Long.MIN_VALUE;

		m_ClstrReadOper = Long.MIN_VALUE;
		m_ClstrWriteOper = Long.MIN_VALUE;
		m_ClstrOpenOper = Long.MIN_VALUE;
		m_ClstrCloseOper = Long.MIN_VALUE;
		m_ClstrCreatOper = Long.MIN_VALUE;
		m_ClstrDelOper = Long.MIN_VALUE;

		m_ClstrReadLat = Long.MIN_VALUE;
		m_ClstrWriteLat = Long.MIN_VALUE;
		m_ClstrOpenLat = Long.MIN_VALUE;
		m_ClstrCloseLat = Long.MIN_VALUE;
		m_ClstrCreatLat = Long.MIN_VALUE;
		m_ClstrDelLat = Long.MIN_VALUE;
	}

	/**
	 * This is static, so callers can get the table name without an instance.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * The lookup is case-sensitive and exact: "time_id" returns null. A name that is not a key
	 * also returns null, and Hashtable.get(null) throws NullPointerException. The returned
	 * ColumnInfo is the shared instance in the static map.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone is shallow. Adding or removing keys in the returned copy leaves m_colList
	 * unchanged, but its values are the same ColumnInfo objects, so changing one through the copy
	 * also changes what getColumnInfo returns.
	 */
	public static Hashtable getColumns() {
		// Return a copy, not the shared map
		return (Hashtable) m_colList.clone();
	}
}
