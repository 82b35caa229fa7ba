/*
 * Describes the table T_PRF_T_FLSH_SYSTEM in two ways: as column metadata shared by the class, and
 * as an in-memory row held per instance. A static initializer builds a private Hashtable that maps
 * each column name to a ColumnInfo carrying the table name, the column name and a java.sql.Types
 * code. The static lookups getColumnInfo and getColumns read that table. Each instance keeps one
 * typed field per column, reached through plain getters and setters. toString prints the current
 * row as name/value lines, and clear resets every field to the MIN_VALUE constant of its Java
 * type. A new column has to be added in the static block, the fields, the name constants, the
 * accessors, toString and clear, in matching form.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * The class is abstract, so a concrete subclass must exist before any row object can be created,
 * but the static metadata methods work without an instance. Instances hold plain field values with
 * no link to a database connection of their own; any loading or saving has to go through the
 * subclass or DBTable.
 */
public abstract class TPrfTFlshSystemTable extends DBTable {

	/**
	 * The same table-name literal is written again in every setTableName call in the static block
	 * and in getTablename. Renaming the table means changing all of these copies together, because
	 * no code derives one from another.
	 */
	protected static final String TABLE_NM = "T_PRF_T_FLSH_SYSTEM";

	/**
	 * Maps column name to ColumnInfo with the exact, case-sensitive names as keys, so "time_id"
	 * finds nothing. Every instance and every caller shares this one map. In the code here, only
	 * the static block writes to it. Hashtable's methods are synchronized, and it rejects null
	 * keys and values.
	 */
	private static Hashtable m_colList = new Hashtable();

	static {
		// Runs once, when the JVM initializes the class, so the map is already filled before
		// getColumnInfo or getColumns can return. Each entry follows the same four steps: create a
		// ColumnInfo, set the table name, set the column name, set the SQL type code. The entry is
		// then stored under a key equal to the name just set.
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("TIME_ID");
		// Types.INTEGER goes with the int field m_TimeId. In this class, the INTEGER columns are
		// paired with int fields, SMALLINT columns with short fields and DOUBLE columns with
		// double fields.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);

		// A fresh ColumnInfo is made before each column, even though the local variable is reused.
		// If this allocation were skipped, every put would store the same object, and the later
		// setName and setDataType calls would overwrite the name and type seen through earlier
		// keys.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("ZONE");
		// ZONE is the first SMALLINT column. Its field m_Zone is a short, so any value put into it
		// through setZone has to fit in -32768..32767.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ZONE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_NUM", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("REC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("REC_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("NUM_PORTS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("NUM_PORTS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("NUM_MODULES");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("NUM_MODULES", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_SEND_IO");
		// The PORT_SEND_IO group starts the DOUBLE columns. Their fields are doubles, so these
		// values may be fractional, unlike the INTEGER and SMALLINT columns above.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_SEND_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_RECV_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_RECV_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_SEND_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_SEND_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_RECV_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_RECV_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_SEND_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_SEND_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_RECV_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_RECV_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_SEND_TIME_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_SEND_TIME_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_RECV_TIME_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_RECV_TIME_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_SEND_FRMS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_SEND_FRMS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_RECV_FRMS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_RECV_FRMS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		// The PORT_TOTAL_IO_* columns, from 2K up to LRG, are SMALLINT and so are kept in short
		// fields. The neighbouring PORT_* counters are DOUBLE. A count above 32767 fits the double
		// columns but not these.
		colInfo.setName("PORT_TOTAL_IO_2K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_2K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_4K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_4K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_8K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_8K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_16K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_16K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_32K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_32K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_64K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_64K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_128K");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_128K", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_TOTAL_IO_LRG");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PORT_TOTAL_IO_LRG", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_RMW_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_RMW_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_LINK_ERRS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_LINK_ERRS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_CRC_ERRS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_CRC_ERRS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_EXCHG_ERRS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_EXCHG_ERRS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("PORT_SEQ_ABT_ERRS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("PORT_SEQ_ABT_ERRS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_READ_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_READ_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_READ_HOST");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_READ_HOST", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_WRITE_KB");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_WRITE_KB", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_WRITE_HOST");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_WRITE_HOST", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_WRITE_COALESCE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_WRITE_COALESCE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_READ_CORR_SUCC");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_READ_CORR_SUCC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_READ_CORR_FAIL");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_READ_CORR_FAIL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		// The *_PERC columns, and the wear and temperature columns after them, are SMALLINT. No
		// code here limits their values to a percentage range or any other range; the only bound
		// is what a short can hold.
		colInfo.setName("BACK_HEALTH_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_HEALTH_PERC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_LBA_HOT_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_LBA_HOT_PERC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_LBA_WRM_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_LBA_WRM_PERC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_LBA_CLD_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_LBA_CLD_PERC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_WRITE_AMP_PERC");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_WRITE_AMP_PERC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_BLK_WEAR_AVG");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_BLK_WEAR_AVG", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_BLK_WEAR_MIN");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_BLK_WEAR_MIN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_BLK_WEAR_MAX");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_BLK_WEAR_MAX", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_BAD_BLKS");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_BAD_BLKS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_HC_CALIBRTN");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_HC_CALIBRTN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		colInfo.setName("BACK_HC_LEVELING");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BACK_HC_LEVELING", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_FLSH_SYSTEM");
		// This is the last column entry. toString and clear visit the fields in the same order as
		// this block, which keeps the printed output easy to compare with the metadata, but no
		// lookup depends on that order.
		colInfo.setName("BACK_TEMP_MAX");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("BACK_TEMP_MAX", colInfo);

	}

	/**
	 * The instance fields below each hold one column value of the current row. The declarations
	 * give no initializer, so the language default of zero applies until a setter or clear writes
	 * the field; it is clear that installs the MIN_VALUE markers.
	 */
	protected int m_TimeId;

	protected int m_SnapshotId;

	protected int m_ElementId;

	protected int m_IntervalLen;

	protected short m_Zone;

	protected short m_SampleTime;

	protected short m_SampleNum;

	protected int m_RecId;

	protected short m_NumPorts;

	protected short m_NumModules;

	/**
	 * The double fields from here down to m_PortRecvFrms match the DOUBLE entries in the static
	 * block. If the column type changes there, this field's type and its getter and setter must
	 * change with it.
	 */
	protected double m_PortSendIo;

	protected double m_PortRecvIo;

	protected double m_PortSendKb;

	protected double m_PortRecvKb;

	protected double m_PortSendTime;

	protected double m_PortRecvTime;

	protected double m_PortSendTimeIo;

	protected double m_PortRecvTimeIo;

	protected double m_PortSendFrms;

	protected double m_PortRecvFrms;

	/**
	 * These short fields match the SMALLINT PORT_TOTAL_IO_* columns. Their getters and setters use
	 * short as well, so callers working with int counts must narrow them.
	 */
	protected short m_PortTotalIo2k;

	protected short m_PortTotalIo4k;

	protected short m_PortTotalIo8k;

	protected short m_PortTotalIo16k;

	protected short m_PortTotalIo32k;

	protected short m_PortTotalIo64k;

	protected short m_PortTotalIo128k;

	protected short m_PortTotalIoLrg;

	protected double m_PortRmwIo;

	protected double m_PortLinkErrs;

	protected double m_PortCrcErrs;

	protected double m_PortExchgErrs;

	protected double m_PortSeqAbtErrs;

	protected double m_BackReadKb;

	protected double m_BackReadHost;

	protected double m_BackWriteKb;

	protected double m_BackWriteHost;

	protected double m_BackWriteCoalesce;

	protected double m_BackReadCorrSucc;

	protected double m_BackReadCorrFail;

	protected short m_BackHealthPerc;

	protected short m_BackLbaHotPerc;

	protected short m_BackLbaWrmPerc;

	protected short m_BackLbaCldPerc;

	protected short m_BackWriteAmpPerc;

	protected short m_BackBlkWearAvg;

	protected short m_BackBlkWearMin;

	protected short m_BackBlkWearMax;

	protected double m_BackBadBlks;

	protected double m_BackHcCalibrtn;

	protected double m_BackHcLeveling;

	protected short m_BackTempMax;

	/**
	 * Each constant below is the same string as the key under which its ColumnInfo is stored. For
	 * example, getColumnInfo(PORT_CRC_ERRS) finds the entry built for PORT_CRC_ERRS. Using these
	 * constants avoids spelling mismatches, which would silently return null.
	 */
	public static final String TIME_ID = "TIME_ID";

	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	public static final String ELEMENT_ID = "ELEMENT_ID";

	public static final String INTERVAL_LEN = "INTERVAL_LEN";

	public static final String ZONE = "ZONE";

	public static final String SAMPLE_TIME = "SAMPLE_TIME";

	public static final String SAMPLE_NUM = "SAMPLE_NUM";

	public static final String REC_ID = "REC_ID";

	public static final String NUM_PORTS = "NUM_PORTS";

	public static final String NUM_MODULES = "NUM_MODULES";

	public static final String PORT_SEND_IO = "PORT_SEND_IO";

	public static final String PORT_RECV_IO = "PORT_RECV_IO";

	public static final String PORT_SEND_KB = "PORT_SEND_KB";

	public static final String PORT_RECV_KB = "PORT_RECV_KB";

	public static final String PORT_SEND_TIME = "PORT_SEND_TIME";

	public static final String PORT_RECV_TIME = "PORT_RECV_TIME";

	public static final String PORT_SEND_TIME_IO = "PORT_SEND_TIME_IO";

	public static final String PORT_RECV_TIME_IO = "PORT_RECV_TIME_IO";

	public static final String PORT_SEND_FRMS = "PORT_SEND_FRMS";

	public static final String PORT_RECV_FRMS = "PORT_RECV_FRMS";

	public static final String PORT_TOTAL_IO_2K = "PORT_TOTAL_IO_2K";

	public static final String PORT_TOTAL_IO_4K = "PORT_TOTAL_IO_4K";

	public static final String PORT_TOTAL_IO_8K = "PORT_TOTAL_IO_8K";

	public static final String PORT_TOTAL_IO_16K = "PORT_TOTAL_IO_16K";

	public static final String PORT_TOTAL_IO_32K = "PORT_TOTAL_IO_32K";

	public static final String PORT_TOTAL_IO_64K = "PORT_TOTAL_IO_64K";

	public static final String PORT_TOTAL_IO_128K = "PORT_TOTAL_IO_128K";

	public static final String PORT_TOTAL_IO_LRG = "PORT_TOTAL_IO_LRG";

	public static final String PORT_RMW_IO = "PORT_RMW_IO";

	public static final String PORT_LINK_ERRS = "PORT_LINK_ERRS";

	public static final String PORT_CRC_ERRS = "PORT_CRC_ERRS";

	public static final String PORT_EXCHG_ERRS = "PORT_EXCHG_ERRS";

	public static final String PORT_SEQ_ABT_ERRS = "PORT_SEQ_ABT_ERRS";

	public static final String BACK_READ_KB = "BACK_READ_KB";

	public static final String BACK_READ_HOST = "BACK_READ_HOST";

	public static final String BACK_WRITE_KB = "BACK_WRITE_KB";

	public static final String BACK_WRITE_HOST = "BACK_WRITE_HOST";

	public static final String BACK_WRITE_COALESCE = "BACK_WRITE_COALESCE";

	public static final String BACK_READ_CORR_SUCC = "BACK_READ_CORR_SUCC";

	public static final String BACK_READ_CORR_FAIL = "BACK_READ_CORR_FAIL";

	public static final String BACK_HEALTH_PERC = "BACK_HEALTH_PERC";

	public static final String BACK_LBA_HOT_PERC = "BACK_LBA_HOT_PERC";

	public static final String BACK_LBA_WRM_PERC = "BACK_LBA_WRM_PERC";

	public static final String BACK_LBA_CLD_PERC = "BACK_LBA_CLD_PERC";

	public static final String BACK_WRITE_AMP_PERC = "BACK_WRITE_AMP_PERC";

	public static final String BACK_BLK_WEAR_AVG = "BACK_BLK_WEAR_AVG";

	public static final String BACK_BLK_WEAR_MIN = "BACK_BLK_WEAR_MIN";

	public static final String BACK_BLK_WEAR_MAX = "BACK_BLK_WEAR_MAX";

	public static final String BACK_BAD_BLKS = "BACK_BAD_BLKS";

	public static final String BACK_HC_CALIBRTN = "BACK_HC_CALIBRTN";

	public static final String BACK_HC_LEVELING = "BACK_HC_LEVELING";

	public static final String BACK_TEMP_MAX = "BACK_TEMP_MAX";

	/**
	 * Each getter returns its field unchanged and does no check for the cleared marker. After
	 * clear, getTimeId returns -2147483648 (Integer.MIN_VALUE), and callers must compare against
	 * that value themselves to tell an unset value from a real one.
	 */
	public int getTimeId() {
		return this.m_TimeId;
	}

	public int getSnapshotId() {
		return this.m_SnapshotId;
	}

	public int getElementId() {
		return this.m_ElementId;
	}

	public int getIntervalLen() {
		return this.m_IntervalLen;
	}

	public short getZone() {
		return this.m_Zone;
	}

	public short getSampleTime() {
		return this.m_SampleTime;
	}

	public short getSampleNum() {
		return this.m_SampleNum;
	}

	public int getRecId() {
		return this.m_RecId;
	}

	public short getNumPorts() {
		return this.m_NumPorts;
	}

	public short getNumModules() {
		return this.m_NumModules;
	}

	/**
	 * A double getter returns Double.MIN_VALUE after clear, which is the smallest positive double
	 * and not a negative number. A "less than zero" test therefore does not detect a cleared
	 * double field.
	 */
	public double getPortSendIo() {
		return this.m_PortSendIo;
	}

	public double getPortRecvIo() {
		return this.m_PortRecvIo;
	}

	public double getPortSendKb() {
		return this.m_PortSendKb;
	}

	public double getPortRecvKb() {
		return this.m_PortRecvKb;
	}

	public double getPortSendTime() {
		return this.m_PortSendTime;
	}

	public double getPortRecvTime() {
		return this.m_PortRecvTime;
	}

	public double getPortSendTimeIo() {
		return this.m_PortSendTimeIo;
	}

	public double getPortRecvTimeIo() {
		return this.m_PortRecvTimeIo;
	}

	public double getPortSendFrms() {
		return this.m_PortSendFrms;
	}

	public double getPortRecvFrms() {
		return this.m_PortRecvFrms;
	}

	public short getPortTotalIo2k() {
		return this.m_PortTotalIo2k;
	}

	public short getPortTotalIo4k() {
		return this.m_PortTotalIo4k;
	}

	public short getPortTotalIo8k() {
		return this.m_PortTotalIo8k;
	}

	public short getPortTotalIo16k() {
		return this.m_PortTotalIo16k;
	}

	public short getPortTotalIo32k() {
		return this.m_PortTotalIo32k;
	}

	public short getPortTotalIo64k() {
		return this.m_PortTotalIo64k;
	}

	public short getPortTotalIo128k() {
		return this.m_PortTotalIo128k;
	}

	public short getPortTotalIoLrg() {
		return this.m_PortTotalIoLrg;
	}

	public double getPortRmwIo() {
		return this.m_PortRmwIo;
	}

	public double getPortLinkErrs() {
		return this.m_PortLinkErrs;
	}

	public double getPortCrcErrs() {
		return this.m_PortCrcErrs;
	}

	public double getPortExchgErrs() {
		return this.m_PortExchgErrs;
	}

	public double getPortSeqAbtErrs() {
		return this.m_PortSeqAbtErrs;
	}

	public double getBackReadKb() {
		return this.m_BackReadKb;
	}

	public double getBackReadHost() {
		return this.m_BackReadHost;
	}

	public double getBackWriteKb() {
		return this.m_BackWriteKb;
	}

	public double getBackWriteHost() {
		return this.m_BackWriteHost;
	}

	public double getBackWriteCoalesce() {
		return this.m_BackWriteCoalesce;
	}

	public double getBackReadCorrSucc() {
		return this.m_BackReadCorrSucc;
	}

	public double getBackReadCorrFail() {
		return this.m_BackReadCorrFail;
	}

	public short getBackHealthPerc() {
		return this.m_BackHealthPerc;
	}

	public short getBackLbaHotPerc() {
		return this.m_BackLbaHotPerc;
	}

	public short getBackLbaWrmPerc() {
		return this.m_BackLbaWrmPerc;
	}

	public short getBackLbaCldPerc() {
		return this.m_BackLbaCldPerc;
	}

	public short getBackWriteAmpPerc() {
		return this.m_BackWriteAmpPerc;
	}

	public short getBackBlkWearAvg() {
		return this.m_BackBlkWearAvg;
	}

	public short getBackBlkWearMin() {
		return this.m_BackBlkWearMin;
	}

	public short getBackBlkWearMax() {
		return this.m_BackBlkWearMax;
	}

	public double getBackBadBlks() {
		return this.m_BackBadBlks;
	}

	public double getBackHcCalibrtn() {
		return this.m_BackHcCalibrtn;
	}

	public double getBackHcLeveling() {
		return this.m_BackHcLeveling;
	}

	public short getBackTempMax() {
		return this.m_BackTempMax;
	}

	/**
	 * Each setter stores its argument directly, with no range check, no null handling (all the
	 * types are primitive) and no change to the static metadata. A stored value equal to the
	 * type's MIN_VALUE cannot afterwards be told apart from a cleared field.
	 */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId) {
		this.m_SnapshotId = SnapshotId;
	}

	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}

	public void setZone(short Zone) {
		this.m_Zone = Zone;
	}

	public void setSampleTime(short SampleTime) {
		this.m_SampleTime = SampleTime;
	}

	public void setSampleNum(short SampleNum) {
		this.m_SampleNum = SampleNum;
	}

	public void setRecId(int RecId) {
		this.m_RecId = RecId;
	}

	public void setNumPorts(short NumPorts) {
		this.m_NumPorts = NumPorts;
	}

	public void setNumModules(short NumModules) {
		this.m_NumModules = NumModules;
	}

	public void setPortSendIo(double PortSendIo) {
		this.m_PortSendIo = PortSendIo;
	}

	public void setPortRecvIo(double PortRecvIo) {
		this.m_PortRecvIo = PortRecvIo;
	}

	public void setPortSendKb(double PortSendKb) {
		this.m_PortSendKb = PortSendKb;
	}

	public void setPortRecvKb(double PortRecvKb) {
		this.m_PortRecvKb = PortRecvKb;
	}

	public void setPortSendTime(double PortSendTime) {
		this.m_PortSendTime = PortSendTime;
	}

	public void setPortRecvTime(double PortRecvTime) {
		this.m_PortRecvTime = PortRecvTime;
	}

	public void setPortSendTimeIo(double PortSendTimeIo) {
		this.m_PortSendTimeIo = PortSendTimeIo;
	}

	public void setPortRecvTimeIo(double PortRecvTimeIo) {
		this.m_PortRecvTimeIo = PortRecvTimeIo;
	}

	public void setPortSendFrms(double PortSendFrms) {
		this.m_PortSendFrms = PortSendFrms;
	}

	public void setPortRecvFrms(double PortRecvFrms) {
		this.m_PortRecvFrms = PortRecvFrms;
	}

	/**
	 * The short setters need a short argument, so an int must be cast first. Such a cast wraps
	 * silently: (short) 40000 becomes 40000 - 65536 = -25536, and that negative value is then
	 * stored as given.
	 */
	public void setPortTotalIo2k(short PortTotalIo2k) {
		this.m_PortTotalIo2k = PortTotalIo2k;
	}

	public void setPortTotalIo4k(short PortTotalIo4k) {
		this.m_PortTotalIo4k = PortTotalIo4k;
	}

	public void setPortTotalIo8k(short PortTotalIo8k) {
		this.m_PortTotalIo8k = PortTotalIo8k;
	}

	public void setPortTotalIo16k(short PortTotalIo16k) {
		this.m_PortTotalIo16k = PortTotalIo16k;
	}

	public void setPortTotalIo32k(short PortTotalIo32k) {
		this.m_PortTotalIo32k = PortTotalIo32k;
	}

	public void setPortTotalIo64k(short PortTotalIo64k) {
		this.m_PortTotalIo64k = PortTotalIo64k;
	}

	public void setPortTotalIo128k(short PortTotalIo128k) {
		this.m_PortTotalIo128k = PortTotalIo128k;
	}

	public void setPortTotalIoLrg(short PortTotalIoLrg) {
		this.m_PortTotalIoLrg = PortTotalIoLrg;
	}

	public void setPortRmwIo(double PortRmwIo) {
		this.m_PortRmwIo = PortRmwIo;
	}

	public void setPortLinkErrs(double PortLinkErrs) {
		this.m_PortLinkErrs = PortLinkErrs;
	}

	public void setPortCrcErrs(double PortCrcErrs) {
		this.m_PortCrcErrs = PortCrcErrs;
	}

	public void setPortExchgErrs(double PortExchgErrs) {
		this.m_PortExchgErrs = PortExchgErrs;
	}

	public void setPortSeqAbtErrs(double PortSeqAbtErrs) {
		this.m_PortSeqAbtErrs = PortSeqAbtErrs;
	}

	public void setBackReadKb(double BackReadKb) {
		this.m_BackReadKb = BackReadKb;
	}

	public void setBackReadHost(double BackReadHost) {
		this.m_BackReadHost = BackReadHost;
	}

	public void setBackWriteKb(double BackWriteKb) {
		this.m_BackWriteKb = BackWriteKb;
	}

	public void setBackWriteHost(double BackWriteHost) {
		this.m_BackWriteHost = BackWriteHost;
	}

	public void setBackWriteCoalesce(double BackWriteCoalesce) {
		this.m_BackWriteCoalesce = BackWriteCoalesce;
	}

	public void setBackReadCorrSucc(double BackReadCorrSucc) {
		this.m_BackReadCorrSucc = BackReadCorrSucc;
	}

	public void setBackReadCorrFail(double BackReadCorrFail) {
		this.m_BackReadCorrFail = BackReadCorrFail;
	}

	public void setBackHealthPerc(short BackHealthPerc) {
		this.m_BackHealthPerc = BackHealthPerc;
	}

	public void setBackLbaHotPerc(short BackLbaHotPerc) {
		this.m_BackLbaHotPerc = BackLbaHotPerc;
	}

	public void setBackLbaWrmPerc(short BackLbaWrmPerc) {
		this.m_BackLbaWrmPerc = BackLbaWrmPerc;
	}

	public void setBackLbaCldPerc(short BackLbaCldPerc) {
		this.m_BackLbaCldPerc = BackLbaCldPerc;
	}

	public void setBackWriteAmpPerc(short BackWriteAmpPerc) {
		this.m_BackWriteAmpPerc = BackWriteAmpPerc;
	}

	public void setBackBlkWearAvg(short BackBlkWearAvg) {
		this.m_BackBlkWearAvg = BackBlkWearAvg;
	}

	public void setBackBlkWearMin(short BackBlkWearMin) {
		this.m_BackBlkWearMin = BackBlkWearMin;
	}

	public void setBackBlkWearMax(short BackBlkWearMax) {
		this.m_BackBlkWearMax = BackBlkWearMax;
	}

	public void setBackBadBlks(double BackBadBlks) {
		this.m_BackBadBlks = BackBadBlks;
	}

	public void setBackHcCalibrtn(double BackHcCalibrtn) {
		this.m_BackHcCalibrtn = BackHcCalibrtn;
	}

	public void setBackHcLeveling(double BackHcLeveling) {
		this.m_BackHcLeveling = BackHcLeveling;
	}

	public void setBackTempMax(short BackTempMax) {
		this.m_BackTempMax = BackTempMax;
	}

	/**
	 * Builds the text in one StringBuffer, with one line per column in static-block order. Each
	 * line is the column name, a colon, two tab characters, the getter's value and a newline. The
	 * result always ends with a trailing "\n".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		// For example, with m_TimeId = 42 this appends "TIME_ID:\t\t42\n". After clear, the same
		// line reads "TIME_ID:\t\t-2147483648\n", because the int is appended in decimal.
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
		// A short is appended through StringBuffer.append(int), so it prints as an ordinary
		// decimal number. A cleared value prints as -32768.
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

		output.append("NUM_PORTS:\t\t");
		output.append(getNumPorts());
		output.append("\n");

		output.append("NUM_MODULES:\t\t");
		output.append(getNumModules());
		output.append("\n");

		output.append("PORT_SEND_IO:\t\t");
		// A double is appended in Double.toString form. A field set to 1234.5 prints "1234.5", and
		// a cleared field prints "4.9E-324", which is Double.MIN_VALUE.
		output.append(getPortSendIo());
		output.append("\n");

		output.append("PORT_RECV_IO:\t\t");
		output.append(getPortRecvIo());
		output.append("\n");

		output.append("PORT_SEND_KB:\t\t");
		output.append(getPortSendKb());
		output.append("\n");

		output.append("PORT_RECV_KB:\t\t");
		output.append(getPortRecvKb());
		output.append("\n");

		output.append("PORT_SEND_TIME:\t\t");
		output.append(getPortSendTime());
		output.append("\n");

		output.append("PORT_RECV_TIME:\t\t");
		output.append(getPortRecvTime());
		output.append("\n");

		output.append("PORT_SEND_TIME_IO:\t\t");
		output.append(getPortSendTimeIo());
		output.append("\n");

		output.append("PORT_RECV_TIME_IO:\t\t");
		output.append(getPortRecvTimeIo());
		output.append("\n");

		output.append("PORT_SEND_FRMS:\t\t");
		output.append(getPortSendFrms());
		output.append("\n");

		output.append("PORT_RECV_FRMS:\t\t");
		output.append(getPortRecvFrms());
		output.append("\n");

		output.append("PORT_TOTAL_IO_2K:\t\t");
		output.append(getPortTotalIo2k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_4K:\t\t");
		output.append(getPortTotalIo4k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_8K:\t\t");
		output.append(getPortTotalIo8k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_16K:\t\t");
		output.append(getPortTotalIo16k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_32K:\t\t");
		output.append(getPortTotalIo32k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_64K:\t\t");
		output.append(getPortTotalIo64k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_128K:\t\t");
		output.append(getPortTotalIo128k());
		output.append("\n");

		output.append("PORT_TOTAL_IO_LRG:\t\t");
		output.append(getPortTotalIoLrg());
		output.append("\n");

		output.append("PORT_RMW_IO:\t\t");
		output.append(getPortRmwIo());
		output.append("\n");

		output.append("PORT_LINK_ERRS:\t\t");
		output.append(getPortLinkErrs());
		output.append("\n");

		output.append("PORT_CRC_ERRS:\t\t");
		output.append(getPortCrcErrs());
		output.append("\n");

		output.append("PORT_EXCHG_ERRS:\t\t");
		output.append(getPortExchgErrs());
		output.append("\n");

		output.append("PORT_SEQ_ABT_ERRS:\t\t");
		output.append(getPortSeqAbtErrs());
		output.append("\n");

		output.append("BACK_READ_KB:\t\t");
		output.append(getBackReadKb());
		output.append("\n");

		output.append("BACK_READ_HOST:\t\t");
		output.append(getBackReadHost());
		output.append("\n");

		output.append("BACK_WRITE_KB:\t\t");
		output.append(getBackWriteKb());
		output.append("\n");

		output.append("BACK_WRITE_HOST:\t\t");
		output.append(getBackWriteHost());
		output.append("\n");

		output.append("BACK_WRITE_COALESCE:\t\t");
		output.append(getBackWriteCoalesce());
		output.append("\n");

		output.append("BACK_READ_CORR_SUCC:\t\t");
		output.append(getBackReadCorrSucc());
		output.append("\n");

		output.append("BACK_READ_CORR_FAIL:\t\t");
		output.append(getBackReadCorrFail());
		output.append("\n");

		output.append("BACK_HEALTH_PERC:\t\t");
		output.append(getBackHealthPerc());
		output.append("\n");

		output.append("BACK_LBA_HOT_PERC:\t\t");
		output.append(getBackLbaHotPerc());
		output.append("\n");

		output.append("BACK_LBA_WRM_PERC:\t\t");
		output.append(getBackLbaWrmPerc());
		output.append("\n");

		output.append("BACK_LBA_CLD_PERC:\t\t");
		output.append(getBackLbaCldPerc());
		output.append("\n");

		output.append("BACK_WRITE_AMP_PERC:\t\t");
		output.append(getBackWriteAmpPerc());
		output.append("\n");

		output.append("BACK_BLK_WEAR_AVG:\t\t");
		output.append(getBackBlkWearAvg());
		output.append("\n");

		output.append("BACK_BLK_WEAR_MIN:\t\t");
		output.append(getBackBlkWearMin());
		output.append("\n");

		output.append("BACK_BLK_WEAR_MAX:\t\t");
		output.append(getBackBlkWearMax());
		output.append("\n");

		output.append("BACK_BAD_BLKS:\t\t");
		output.append(getBackBadBlks());
		output.append("\n");

		output.append("BACK_HC_CALIBRTN:\t\t");
		output.append(getBackHcCalibrtn());
		output.append("\n");

		output.append("BACK_HC_LEVELING:\t\t");
		output.append(getBackHcLeveling());
		output.append("\n");

		output.append("BACK_TEMP_MAX:\t\t");
		output.append(getBackTempMax());
		output.append("\n");

		// The label strings here are separate literals rather than the name constants. Renaming a
		// column means changing its label here as well as the constant and the map entry.
		return output.toString();
	}

	/**
	 * Marks every column field as unset by giving it the MIN_VALUE of its own Java type:
	 * Integer.MIN_VALUE for int fields, Short.MIN_VALUE for short fields and Double.MIN_VALUE for
	 * double fields. The static column map is not touched. The whole row is reset in one pass,
	 * with no partial form.
	 */
	public void clear() {
		// The int fields get -2147483648 and the short fields get -32768, which are the most
		// negative values those types can hold. A genuine value of exactly that number cannot be
		// told apart from a cleared field.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_NumPorts = Short.MIN_VALUE;
		m_NumModules = Short.MIN_VALUE;
		// Double.MIN_VALUE is 4.9E-324, the smallest positive double, so cleared double fields
		// hold a tiny positive number rather than a negative one. Code that checks for an unset
		// double has to compare for equality with Double.MIN_VALUE.
		m_PortSendIo = Double.MIN_VALUE;
		m_PortRecvIo = Double.MIN_VALUE;
		m_PortSendKb = Double.MIN_VALUE;
		m_PortRecvKb = Double.MIN_VALUE;
		m_PortSendTime = Double.MIN_VALUE;
		m_PortRecvTime = Double.MIN_VALUE;
		m_PortSendTimeIo = Double.MIN_VALUE;
		m_PortRecvTimeIo = Double.MIN_VALUE;
		m_PortSendFrms = Double.MIN_VALUE;
		m_PortRecvFrms = Double.MIN_VALUE;
		m_PortTotalIo2k = Short.MIN_VALUE;
		m_PortTotalIo4k = Short.MIN_VALUE;
		m_PortTotalIo8k = Short.MIN_VALUE;
		m_PortTotalIo16k = Short.MIN_VALUE;
		m_PortTotalIo32k = Short.MIN_VALUE;
		m_PortTotalIo64k = Short.MIN_VALUE;
		m_PortTotalIo128k = Short.MIN_VALUE;
		m_PortTotalIoLrg = Short.MIN_VALUE;
		m_PortRmwIo = Double.MIN_VALUE;
		m_PortLinkErrs = Double.MIN_VALUE;
		m_PortCrcErrs = Double.MIN_VALUE;
		m_PortExchgErrs = Double.MIN_VALUE;
		m_PortSeqAbtErrs = Double.MIN_VALUE;
		m_BackReadKb = Double.MIN_VALUE;
		m_BackReadHost = Double.MIN_VALUE;
		m_BackWriteKb = Double.MIN_VALUE;
		m_BackWriteHost = Double.MIN_VALUE;
		m_BackWriteCoalesce = Double.MIN_VALUE;
		m_BackReadCorrSucc = Double.MIN_VALUE;
		m_BackReadCorrFail = Double.MIN_VALUE;
		m_BackHealthPerc = Short.MIN_VALUE;
		m_BackLbaHotPerc = Short.MIN_VALUE;
		m_BackLbaWrmPerc = Short.MIN_VALUE;
		m_BackLbaCldPerc = Short.MIN_VALUE;
		m_BackWriteAmpPerc = Short.MIN_VALUE;
		m_BackBlkWearAvg = Short.MIN_VALUE;
		m_BackBlkWearMin = Short.MIN_VALUE;
		m_BackBlkWearMax = Short.MIN_VALUE;
		m_BackBadBlks = Double.MIN_VALUE;
		m_BackHcCalibrtn = Double.MIN_VALUE;
		m_BackHcLeveling = Double.MIN_VALUE;
		m_BackTempMax = Short.MIN_VALUE;
	}

	/**
	 * Returns the same literal as TABLE_NM and as the table name stored in each ColumnInfo. Being
	 * static, it can be called without an instance of this abstract class.
	 */
	public static String getTablename() {
		return "T_PRF_T_FLSH_SYSTEM";
	}

	/**
	 * Looks up the column by its exact, case-sensitive name. An unknown name returns null, and
	 * Hashtable throws NullPointerException for a null key. The ColumnInfo returned is the shared
	 * object held in the static map, so changing it changes what every later lookup sees.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone makes a shallow copy. Callers may add or remove keys in the returned table
	 * without affecting m_colList. The ColumnInfo values themselves are the same objects as in the
	 * static map, so setting fields on them changes the shared metadata.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
