package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Provides holders for data in table T_PRF_THIRDPARTY_POOL.
 */

public abstract class TPrfThirdpartyPoolTable extends DBTable {

	/**
	 * Every ColumnInfo built in the static block carries this name, and getTablename returns it,
	 * so renaming it changes both at once.
	 */
	protected static final String TABLE_NM = "T_PRF_THIRDPARTY_POOL";
	/*
	 * ColumnInfo List - filled by the static initializer below
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// Class Attributes and constants

	/**
	 * Type: 4
	 */
	protected int m_TimeId;
	/**
	 * Type: 4
	 */
	protected int m_DevId;
	/**
	 * Type: 4
	 */
	protected int m_ElementId;
	/**
	 * Type: 4
	 */
	protected int m_IntervalLen;
	/**
	 * Type: 8
	 */
	protected double m_VolReadIo;
	/**
	 * Type: 8
	 */
	protected double m_VolWriteIo;
	/**
	 * Type: 8
	 */
	protected double m_VolTotalIo;
	/**
	 * Type: 8
	 */
	protected double m_VolKbytesRead;
	/**
	 * Type: 8
	 */
	protected double m_VolKbytesWritten;
	/**
	 * Type: 8
	 */
	protected double m_VolKbytesTransferred;
	/**
	 * Type: 8
	 */
	protected double m_VolReadResponse;
	/**
	 * Type: 8
	 */
	protected double m_VolWriteResponse;
	/**
	 * Type: 8
	 */
	protected double m_VolTotalResponse;
	/**
	 * Type: 8
	 */
	protected double m_VolReadTransfer;
	/**
	 * Type: 8
	 */
	protected double m_VolWriteTransfer;
	/**
	 * Type: 8
	 */
	protected double m_VolTotalTransfer;
	/**
	 * Type: 8
	 */
	protected double m_DiskReadIo;
	/**
	 * Type: 8
	 */
	protected double m_DiskWriteIo;
	/**
	 * Type: 8
	 */
	protected double m_DiskTotalIo;
	/**
	 * Type: 8
	 */
	protected double m_DiskKbytesRead;
	/**
	 * Type: 8
	 */
	protected double m_DiskKbytesWritten;
	/**
	 * Type: 8
	 */
	protected double m_DiskKbytesTransferred;
	/**
	 * Type: 8
	 */
	protected double m_DiskReadResponse;
	/**
	 * Type: 8
	 */
	protected double m_DiskWriteResponse;
	/**
	 * Type: 8
	 */
	protected double m_DiskTotalResponse;
	/**
	 * Type: 8
	 */
	protected double m_DiskReadTransfer;
	/**
	 * Type: 8
	 */
	protected double m_DiskWriteTransfer;
	/**
	 * Type: 8
	 */
	protected double m_DiskTotalTransfer;
	/**
	 * Type: 8
	 */
	protected double m_FsReadIo;
	/**
	 * Type: 8
	 */
	protected double m_FsWriteIo;
	/**
	 * Type: 8
	 */
	protected double m_FsTotalIo;
	/**
	 * Type: 8
	 */
	protected double m_FsKbytesRead;
	/**
	 * Type: 8
	 */
	protected double m_FsKbytesWritten;
	/**
	 * Type: 8
	 */
	protected double m_FsKbytesTransferred;
	/**
	 * Type: 8
	 */
	protected double m_FsReadResponse;
	/**
	 * Type: 8
	 */
	protected double m_FsWriteResponse;
	/**
	 * Type: 8
	 */
	protected double m_FsTotalResponse;
	/**
	 * Type: 8
	 */
	protected double m_FsReadTransfer;
	/**
	 * Type: 8
	 */
	protected double m_FsWriteTransfer;
	/**
	 * Type: 8
	 */
	protected double m_FsTotalTransfer;

	/**
	 * TIME_ID:4
	 * @public
	 * @static
	 * @final
	 */
    public static final String TIME_ID = "TIME_ID";

	/**
	 * DEV_ID:4
	 * @public
	 * @static
	 * @final
	 */
    public static final String DEV_ID = "DEV_ID";

	/**
	 * ELEMENT_ID:4
	 * @public
	 * @static
	 * @final
	 */
    public static final String ELEMENT_ID = "ELEMENT_ID";

	/**
	 * INTERVAL_LEN:4
	 * @public
	 * @static
	 * @final
	 */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";

	/**
	 * VOL_READ_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_READ_IO = "VOL_READ_IO";

	/**
	 * VOL_WRITE_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_WRITE_IO = "VOL_WRITE_IO";

	/**
	 * VOL_TOTAL_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_TOTAL_IO = "VOL_TOTAL_IO";

	/**
	 * VOL_KBYTES_READ:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_KBYTES_READ = "VOL_KBYTES_READ";

	/**
	 * VOL_KBYTES_WRITTEN:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_KBYTES_WRITTEN = "VOL_KBYTES_WRITTEN";

	/**
	 * VOL_KBYTES_TRANSFERRED:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_KBYTES_TRANSFERRED = "VOL_KBYTES_TRANSFERRED";

	/**
	 * VOL_READ_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_READ_RESPONSE = "VOL_READ_RESPONSE";

	/**
	 * VOL_WRITE_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_WRITE_RESPONSE = "VOL_WRITE_RESPONSE";

	/**
	 * VOL_TOTAL_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_TOTAL_RESPONSE = "VOL_TOTAL_RESPONSE";

	/**
	 * VOL_READ_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_READ_TRANSFER = "VOL_READ_TRANSFER";

	/**
	 * VOL_WRITE_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_WRITE_TRANSFER = "VOL_WRITE_TRANSFER";

	/**
	 * VOL_TOTAL_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String VOL_TOTAL_TRANSFER = "VOL_TOTAL_TRANSFER";

	/**
	 * DISK_READ_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_READ_IO = "DISK_READ_IO";

	/**
	 * DISK_WRITE_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_WRITE_IO = "DISK_WRITE_IO";

	/**
	 * DISK_TOTAL_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_TOTAL_IO = "DISK_TOTAL_IO";

	/**
	 * DISK_KBYTES_READ:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_KBYTES_READ = "DISK_KBYTES_READ";

	/**
	 * DISK_KBYTES_WRITTEN:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_KBYTES_WRITTEN = "DISK_KBYTES_WRITTEN";

	/**
	 * DISK_KBYTES_TRANSFERRED:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_KBYTES_TRANSFERRED = "DISK_KBYTES_TRANSFERRED";

	/**
	 * DISK_READ_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_READ_RESPONSE = "DISK_READ_RESPONSE";

	/**
	 * DISK_WRITE_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_WRITE_RESPONSE = "DISK_WRITE_RESPONSE";

	/**
	 * DISK_TOTAL_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_TOTAL_RESPONSE = "DISK_TOTAL_RESPONSE";

	/**
	 * DISK_READ_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_READ_TRANSFER = "DISK_READ_TRANSFER";

	/**
	 * DISK_WRITE_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_WRITE_TRANSFER = "DISK_WRITE_TRANSFER";

	/**
	 * DISK_TOTAL_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String DISK_TOTAL_TRANSFER = "DISK_TOTAL_TRANSFER";

	/**
	 * FS_READ_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_READ_IO = "FS_READ_IO";

	/**
	 * FS_WRITE_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_WRITE_IO = "FS_WRITE_IO";

	/**
	 * FS_TOTAL_IO:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_TOTAL_IO = "FS_TOTAL_IO";

	/**
	 * FS_KBYTES_READ:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_KBYTES_READ = "FS_KBYTES_READ";

	/**
	 * FS_KBYTES_WRITTEN:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_KBYTES_WRITTEN = "FS_KBYTES_WRITTEN";

	/**
	 * FS_KBYTES_TRANSFERRED:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_KBYTES_TRANSFERRED = "FS_KBYTES_TRANSFERRED";

	/**
	 * FS_READ_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_READ_RESPONSE = "FS_READ_RESPONSE";

	/**
	 * FS_WRITE_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_WRITE_RESPONSE = "FS_WRITE_RESPONSE";

	/**
	 * FS_TOTAL_RESPONSE:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_TOTAL_RESPONSE = "FS_TOTAL_RESPONSE";

	/**
	 * FS_READ_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_READ_TRANSFER = "FS_READ_TRANSFER";

	/**
	 * FS_WRITE_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_WRITE_TRANSFER = "FS_WRITE_TRANSFER";

	/**
	 * FS_TOTAL_TRANSFER:8
	 * @public
	 * @static
	 * @final
	 */
    public static final String FS_TOTAL_TRANSFER = "FS_TOTAL_TRANSFER";

	static {
		// This block runs once, when the class loads. It relies on m_colList being declared above
		// it, because Java runs static initializers in textual order. If the block moved above
		// that declaration, the first put would hit a null map.
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.TIME_ID);
		// Type 4 is paired with int fields in this class. TIME_ID, DEV_ID, ELEMENT_ID and
		// INTERVAL_LEN are the only columns that use it.
		colInfo.setDataType(4);
		// Hashtable.put replaces any earlier value under the same key. If a constant were
		// repeated, the earlier ColumnInfo would be dropped without an error, and the map would
		// hold fewer than 40 entries.
		m_colList.put(TPrfThirdpartyPoolTable.TIME_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DEV_ID);
		colInfo.setDataType(4);
		m_colList.put(TPrfThirdpartyPoolTable.DEV_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.ELEMENT_ID);
		colInfo.setDataType(4);
		m_colList.put(TPrfThirdpartyPoolTable.ELEMENT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.INTERVAL_LEN);
		colInfo.setDataType(4);
		m_colList.put(TPrfThirdpartyPoolTable.INTERVAL_LEN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_READ_IO);
		// Type 8 is paired with double fields. Every column from here to the end of the block uses
		// it.
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_WRITE_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_TOTAL_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_KBYTES_READ);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_KBYTES_WRITTEN);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_KBYTES_TRANSFERRED);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_READ_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_WRITE_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_TOTAL_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_READ_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_WRITE_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.VOL_TOTAL_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.VOL_TOTAL_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_READ_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_WRITE_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_TOTAL_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_KBYTES_READ);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_KBYTES_WRITTEN);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_KBYTES_TRANSFERRED);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_READ_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_WRITE_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_TOTAL_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_READ_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_WRITE_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.DISK_TOTAL_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.DISK_TOTAL_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_READ_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_WRITE_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_TOTAL_IO);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_KBYTES_READ);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_KBYTES_WRITTEN);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_KBYTES_TRANSFERRED);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_READ_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_WRITE_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_TOTAL_RESPONSE);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_READ_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_WRITE_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPrfThirdpartyPoolTable.FS_TOTAL_TRANSFER);
		colInfo.setDataType(8);
		m_colList.put(TPrfThirdpartyPoolTable.FS_TOTAL_TRANSFER, colInfo);
		
	}

	/**
	 * Returns value of TIME_ID, which is type 4
	 * @return int
	 */
	public int getTimeId() {
		// The getters return the raw field with no check. A value never set reads as 0, and a
		// cleared value reads as Integer.MIN_VALUE.
		return m_TimeId;
	}

	/**
	 * Returns value of DEV_ID, which is type 4
	 * @return int
	 */
	public int getDevId() {
		return m_DevId;
	}

	/**
	 * Returns value of ELEMENT_ID, which is type 4
	 * @return int
	 */
	public int getElementId() {
		return m_ElementId;
	}

	/**
	 * Returns value of INTERVAL_LEN, which is type 4
	 * @return int
	 */
	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * Returns value of VOL_READ_IO, which is type 8
	 * @return double
	 */
	public double getVolReadIo() {
		// Double getters behave the same way. An unset value reads as 0.0, and a cleared value
		// reads as Double.MIN_VALUE.
		return m_VolReadIo;
	}

	/**
	 * Returns value of VOL_WRITE_IO, which is type 8
	 * @return double
	 */
	public double getVolWriteIo() {
		return m_VolWriteIo;
	}

	/**
	 * Returns value of VOL_TOTAL_IO, which is type 8
	 * @return double
	 */
	public double getVolTotalIo() {
		return m_VolTotalIo;
	}

	/**
	 * Returns value of VOL_KBYTES_READ, which is type 8
	 * @return double
	 */
	public double getVolKbytesRead() {
		return m_VolKbytesRead;
	}

	/**
	 * Returns value of VOL_KBYTES_WRITTEN, which is type 8
	 * @return double
	 */
	public double getVolKbytesWritten() {
		return m_VolKbytesWritten;
	}

	/**
	 * Returns value of VOL_KBYTES_TRANSFERRED, which is type 8
	 * @return double
	 */
	public double getVolKbytesTransferred() {
		return m_VolKbytesTransferred;
	}

	/**
	 * Returns value of VOL_READ_RESPONSE, which is type 8
	 * @return double
	 */
	public double getVolReadResponse() {
		return m_VolReadResponse;
	}

	/**
	 * Returns value of VOL_WRITE_RESPONSE, which is type 8
	 * @return double
	 */
	public double getVolWriteResponse() {
		return m_VolWriteResponse;
	}

	/**
	 * Returns value of VOL_TOTAL_RESPONSE, which is type 8
	 * @return double
	 */
	public double getVolTotalResponse() {
		return m_VolTotalResponse;
	}

	/**
	 * Returns value of VOL_READ_TRANSFER, which is type 8
	 * @return double
	 */
	public double getVolReadTransfer() {
		return m_VolReadTransfer;
	}

	/**
	 * Returns value of VOL_WRITE_TRANSFER, which is type 8
	 * @return double
	 */
	public double getVolWriteTransfer() {
		return m_VolWriteTransfer;
	}

	/**
	 * Returns value of VOL_TOTAL_TRANSFER, which is type 8
	 * @return double
	 */
	public double getVolTotalTransfer() {
		return m_VolTotalTransfer;
	}

	/**
	 * Returns value of DISK_READ_IO, which is type 8
	 * @return double
	 */
	public double getDiskReadIo() {
		return m_DiskReadIo;
	}

	/**
	 * Returns value of DISK_WRITE_IO, which is type 8
	 * @return double
	 */
	public double getDiskWriteIo() {
		return m_DiskWriteIo;
	}

	/**
	 * Returns value of DISK_TOTAL_IO, which is type 8
	 * @return double
	 */
	public double getDiskTotalIo() {
		return m_DiskTotalIo;
	}

	/**
	 * Returns value of DISK_KBYTES_READ, which is type 8
	 * @return double
	 */
	public double getDiskKbytesRead() {
		return m_DiskKbytesRead;
	}

	/**
	 * Returns value of DISK_KBYTES_WRITTEN, which is type 8
	 * @return double
	 */
	public double getDiskKbytesWritten() {
		return m_DiskKbytesWritten;
	}

	/**
	 * Returns value of DISK_KBYTES_TRANSFERRED, which is type 8
	 * @return double
	 */
	public double getDiskKbytesTransferred() {
		return m_DiskKbytesTransferred;
	}

	/**
	 * Returns value of DISK_READ_RESPONSE, which is type 8
	 * @return double
	 */
	public double getDiskReadResponse() {
		return m_DiskReadResponse;
	}

	/**
	 * Returns value of DISK_WRITE_RESPONSE, which is type 8
	 * @return double
	 */
	public double getDiskWriteResponse() {
		return m_DiskWriteResponse;
	}

	/**
	 * Returns value of DISK_TOTAL_RESPONSE, which is type 8
	 * @return double
	 */
	public double getDiskTotalResponse() {
		return m_DiskTotalResponse;
	}

	/**
	 * Returns value of DISK_READ_TRANSFER, which is type 8
	 * @return double
	 */
	public double getDiskReadTransfer() {
		return m_DiskReadTransfer;
	}

	/**
	 * Returns value of DISK_WRITE_TRANSFER, which is type 8
	 * @return double
	 */
	public double getDiskWriteTransfer() {
		return m_DiskWriteTransfer;
	}

	/**
	 * Returns value of DISK_TOTAL_TRANSFER, which is type 8
	 * @return double
	 */
	public double getDiskTotalTransfer() {
		return m_DiskTotalTransfer;
	}

	/**
	 * Returns value of FS_READ_IO, which is type 8
	 * @return double
	 */
	public double getFsReadIo() {
		return m_FsReadIo;
	}

	/**
	 * Returns value of FS_WRITE_IO, which is type 8
	 * @return double
	 */
	public double getFsWriteIo() {
		return m_FsWriteIo;
	}

	/**
	 * Returns value of FS_TOTAL_IO, which is type 8
	 * @return double
	 */
	public double getFsTotalIo() {
		return m_FsTotalIo;
	}

	/**
	 * Returns value of FS_KBYTES_READ, which is type 8
	 * @return double
	 */
	public double getFsKbytesRead() {
		return m_FsKbytesRead;
	}

	/**
	 * Returns value of FS_KBYTES_WRITTEN, which is type 8
	 * @return double
	 */
	public double getFsKbytesWritten() {
		return m_FsKbytesWritten;
	}

	/**
	 * Returns value of FS_KBYTES_TRANSFERRED, which is type 8
	 * @return double
	 */
	public double getFsKbytesTransferred() {
		return m_FsKbytesTransferred;
	}

	/**
	 * Returns value of FS_READ_RESPONSE, which is type 8
	 * @return double
	 */
	public double getFsReadResponse() {
		return m_FsReadResponse;
	}

	/**
	 * Returns value of FS_WRITE_RESPONSE, which is type 8
	 * @return double
	 */
	public double getFsWriteResponse() {
		return m_FsWriteResponse;
	}

	/**
	 * Returns value of FS_TOTAL_RESPONSE, which is type 8
	 * @return double
	 */
	public double getFsTotalResponse() {
		return m_FsTotalResponse;
	}

	/**
	 * Returns value of FS_READ_TRANSFER, which is type 8
	 * @return double
	 */
	public double getFsReadTransfer() {
		return m_FsReadTransfer;
	}

	/**
	 * Returns value of FS_WRITE_TRANSFER, which is type 8
	 * @return double
	 */
	public double getFsWriteTransfer() {
		return m_FsWriteTransfer;
	}

	/**
	 * Returns value of FS_TOTAL_TRANSFER, which is type 8
	 * @return double
	 */
	public double getFsTotalTransfer() {
		return m_FsTotalTransfer;
	}

	/**
	 * Sets value of TIME_ID
	 * @param TimeId
	 */
	public void setTimeId(int TimeId) {
		// Setters store the value unchanged. They do no range checks and do not update any related
		// total; for example, setting VOL_READ_IO leaves VOL_TOTAL_IO as it was.
		this.m_TimeId = TimeId;
	}

	/**
	 * Sets value of DEV_ID
	 * @param DevId
	 */
	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}

	/**
	 * Sets value of ELEMENT_ID
	 * @param ElementId
	 */
	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}

	/**
	 * Sets value of INTERVAL_LEN
	 * @param IntervalLen
	 */
	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}

	/**
	 * Sets value of VOL_READ_IO
	 * @param VolReadIo
	 */
	public void setVolReadIo(double VolReadIo) {
		// Double setters accept any double, including NaN, infinities and negative numbers.
		// toString prints them as "NaN", "Infinity" or with a minus sign.
		this.m_VolReadIo = VolReadIo;
	}

	/**
	 * Sets value of VOL_WRITE_IO
	 * @param VolWriteIo
	 */
	public void setVolWriteIo(double VolWriteIo) {
		this.m_VolWriteIo = VolWriteIo;
	}

	/**
	 * Sets value of VOL_TOTAL_IO
	 * @param VolTotalIo
	 */
	public void setVolTotalIo(double VolTotalIo) {
		this.m_VolTotalIo = VolTotalIo;
	}

	/**
	 * Sets value of VOL_KBYTES_READ
	 * @param VolKbytesRead
	 */
	public void setVolKbytesRead(double VolKbytesRead) {
		this.m_VolKbytesRead = VolKbytesRead;
	}

	/**
	 * Sets value of VOL_KBYTES_WRITTEN
	 * @param VolKbytesWritten
	 */
	public void setVolKbytesWritten(double VolKbytesWritten) {
		this.m_VolKbytesWritten = VolKbytesWritten;
	}

	/**
	 * Sets value of VOL_KBYTES_TRANSFERRED
	 * @param VolKbytesTransferred
	 */
	public void setVolKbytesTransferred(double VolKbytesTransferred) {
		this.m_VolKbytesTransferred = VolKbytesTransferred;
	}

	/**
	 * Sets value of VOL_READ_RESPONSE
	 * @param VolReadResponse
	 */
	public void setVolReadResponse(double VolReadResponse) {
		this.m_VolReadResponse = VolReadResponse;
	}

	/**
	 * Sets value of VOL_WRITE_RESPONSE
	 * @param VolWriteResponse
	 */
	public void setVolWriteResponse(double VolWriteResponse) {
		this.m_VolWriteResponse = VolWriteResponse;
	}

	/**
	 * Sets value of VOL_TOTAL_RESPONSE
	 * @param VolTotalResponse
	 */
	public void setVolTotalResponse(double VolTotalResponse) {
		this.m_VolTotalResponse = VolTotalResponse;
	}

	/**
	 * Sets value of VOL_READ_TRANSFER
	 * @param VolReadTransfer
	 */
	public void setVolReadTransfer(double VolReadTransfer) {
		this.m_VolReadTransfer = VolReadTransfer;
	}

	/**
	 * Sets value of VOL_WRITE_TRANSFER
	 * @param VolWriteTransfer
	 */
	public void setVolWriteTransfer(double VolWriteTransfer) {
		this.m_VolWriteTransfer = VolWriteTransfer;
	}

	/**
	 * Sets value of VOL_TOTAL_TRANSFER
	 * @param VolTotalTransfer
	 */
	public void setVolTotalTransfer(double VolTotalTransfer) {
		this.m_VolTotalTransfer = VolTotalTransfer;
	}

	/**
	 * Sets value of DISK_READ_IO
	 * @param DiskReadIo
	 */
	public void setDiskReadIo(double DiskReadIo) {
		this.m_DiskReadIo = DiskReadIo;
	}

	/**
	 * Sets value of DISK_WRITE_IO
	 * @param DiskWriteIo
	 */
	public void setDiskWriteIo(double DiskWriteIo) {
		this.m_DiskWriteIo = DiskWriteIo;
	}

	/**
	 * Sets value of DISK_TOTAL_IO
	 * @param DiskTotalIo
	 */
	public void setDiskTotalIo(double DiskTotalIo) {
		this.m_DiskTotalIo = DiskTotalIo;
	}

	/**
	 * Sets value of DISK_KBYTES_READ
	 * @param DiskKbytesRead
	 */
	public void setDiskKbytesRead(double DiskKbytesRead) {
		this.m_DiskKbytesRead = DiskKbytesRead;
	}

	/**
	 * Sets value of DISK_KBYTES_WRITTEN
	 * @param DiskKbytesWritten
	 */
	public void setDiskKbytesWritten(double DiskKbytesWritten) {
		this.m_DiskKbytesWritten = DiskKbytesWritten;
	}

	/**
	 * Sets value of DISK_KBYTES_TRANSFERRED
	 * @param DiskKbytesTransferred
	 */
	public void setDiskKbytesTransferred(double DiskKbytesTransferred) {
		this.m_DiskKbytesTransferred = DiskKbytesTransferred;
	}

	/**
	 * Sets value of DISK_READ_RESPONSE
	 * @param DiskReadResponse
	 */
	public void setDiskReadResponse(double DiskReadResponse) {
		this.m_DiskReadResponse = DiskReadResponse;
	}

	/**
	 * Sets value of DISK_WRITE_RESPONSE
	 * @param DiskWriteResponse
	 */
	public void setDiskWriteResponse(double DiskWriteResponse) {
		this.m_DiskWriteResponse = DiskWriteResponse;
	}

	/**
	 * Sets value of DISK_TOTAL_RESPONSE
	 * @param DiskTotalResponse
	 */
	public void setDiskTotalResponse(double DiskTotalResponse) {
		this.m_DiskTotalResponse = DiskTotalResponse;
	}

	/**
	 * Sets value of DISK_READ_TRANSFER
	 * @param DiskReadTransfer
	 */
	public void setDiskReadTransfer(double DiskReadTransfer) {
		this.m_DiskReadTransfer = DiskReadTransfer;
	}

	/**
	 * Sets value of DISK_WRITE_TRANSFER
	 * @param DiskWriteTransfer
	 */
	public void setDiskWriteTransfer(double DiskWriteTransfer) {
		this.m_DiskWriteTransfer = DiskWriteTransfer;
	}

	/**
	 * Sets value of DISK_TOTAL_TRANSFER
	 * @param DiskTotalTransfer
	 */
	public void setDiskTotalTransfer(double DiskTotalTransfer) {
		this.m_DiskTotalTransfer = DiskTotalTransfer;
	}

	/**
	 * Sets value of FS_READ_IO
	 * @param FsReadIo
	 */
	public void setFsReadIo(double FsReadIo) {
		this.m_FsReadIo = FsReadIo;
	}

	/**
	 * Sets value of FS_WRITE_IO
	 * @param FsWriteIo
	 */
	public void setFsWriteIo(double FsWriteIo) {
		this.m_FsWriteIo = FsWriteIo;
	}

	/**
	 * Sets value of FS_TOTAL_IO
	 * @param FsTotalIo
	 */
	public void setFsTotalIo(double FsTotalIo) {
		this.m_FsTotalIo = FsTotalIo;
	}

	/**
	 * Sets value of FS_KBYTES_READ
	 * @param FsKbytesRead
	 */
	public void setFsKbytesRead(double FsKbytesRead) {
		this.m_FsKbytesRead = FsKbytesRead;
	}

	/**
	 * Sets value of FS_KBYTES_WRITTEN
	 * @param FsKbytesWritten
	 */
	public void setFsKbytesWritten(double FsKbytesWritten) {
		this.m_FsKbytesWritten = FsKbytesWritten;
	}

	/**
	 * Sets value of FS_KBYTES_TRANSFERRED
	 * @param FsKbytesTransferred
	 */
	public void setFsKbytesTransferred(double FsKbytesTransferred) {
		this.m_FsKbytesTransferred = FsKbytesTransferred;
	}

	/**
	 * Sets value of FS_READ_RESPONSE
	 * @param FsReadResponse
	 */
	public void setFsReadResponse(double FsReadResponse) {
		this.m_FsReadResponse = FsReadResponse;
	}

	/**
	 * Sets value of FS_WRITE_RESPONSE
	 * @param FsWriteResponse
	 */
	public void setFsWriteResponse(double FsWriteResponse) {
		this.m_FsWriteResponse = FsWriteResponse;
	}

	/**
	 * Sets value of FS_TOTAL_RESPONSE
	 * @param FsTotalResponse
	 */
	public void setFsTotalResponse(double FsTotalResponse) {
		this.m_FsTotalResponse = FsTotalResponse;
	}

	/**
	 * Sets value of FS_READ_TRANSFER
	 * @param FsReadTransfer
	 */
	public void setFsReadTransfer(double FsReadTransfer) {
		this.m_FsReadTransfer = FsReadTransfer;
	}

	/**
	 * Sets value of FS_WRITE_TRANSFER
	 * @param FsWriteTransfer
	 */
	public void setFsWriteTransfer(double FsWriteTransfer) {
		this.m_FsWriteTransfer = FsWriteTransfer;
	}

	/**
	 * Sets value of FS_TOTAL_TRANSFER
	 * @param FsTotalTransfer
	 */
	public void setFsTotalTransfer(double FsTotalTransfer) {
		this.m_FsTotalTransfer = FsTotalTransfer;
	}

	/**
	 * Returns every column name with its current value, one per line.
	 * @return java.lang.String
	 */
	@Override
	public String toString() {
		// The text lists all 40 columns in declaration order. Each line is the column name, a
		// colon, two tabs, the value, then a newline.
		StringBuffer output = new StringBuffer();

		// For example, a TIME_ID of 17 produces the line "TIME_ID:\t\t17\n".
		output.append("TIME_ID:\t\t");
		// An int is appended in decimal. A cleared int shows as -2147483648, the value of
		// Integer.MIN_VALUE.
		output.append(this.getTimeId());
		output.append("\n");

		output.append("DEV_ID:\t\t");
		output.append(this.getDevId());
		output.append("\n");

		output.append("ELEMENT_ID:\t\t");
		output.append(this.getElementId());
		output.append("\n");

		output.append("INTERVAL_LEN:\t\t");
		output.append(this.getIntervalLen());
		output.append("\n");

		output.append("VOL_READ_IO:\t\t");
		// A double is appended as Double.toString renders it, so whole values keep a trailing
		// ".0". For example, 12 becomes "12.0". A cleared double shows as "4.9E-324".
		output.append(this.getVolReadIo());
		output.append("\n");

		output.append("VOL_WRITE_IO:\t\t");
		output.append(this.getVolWriteIo());
		output.append("\n");

		output.append("VOL_TOTAL_IO:\t\t");
		output.append(this.getVolTotalIo());
		output.append("\n");

		output.append("VOL_KBYTES_READ:\t\t");
		output.append(this.getVolKbytesRead());
		output.append("\n");

		output.append("VOL_KBYTES_WRITTEN:\t\t");
		output.append(this.getVolKbytesWritten());
		output.append("\n");

		output.append("VOL_KBYTES_TRANSFERRED:\t\t");
		output.append(this.getVolKbytesTransferred());
		output.append("\n");

		output.append("VOL_READ_RESPONSE:\t\t");
		output.append(this.getVolReadResponse());
		output.append("\n");

		output.append("VOL_WRITE_RESPONSE:\t\t");
		output.append(this.getVolWriteResponse());
		output.append("\n");

		output.append("VOL_TOTAL_RESPONSE:\t\t");
		output.append(this.getVolTotalResponse());
		output.append("\n");

		output.append("VOL_READ_TRANSFER:\t\t");
		output.append(this.getVolReadTransfer());
		output.append("\n");

		output.append("VOL_WRITE_TRANSFER:\t\t");
		output.append(this.getVolWriteTransfer());
		output.append("\n");

		output.append("VOL_TOTAL_TRANSFER:\t\t");
		output.append(this.getVolTotalTransfer());
		output.append("\n");

		output.append("DISK_READ_IO:\t\t");
		output.append(this.getDiskReadIo());
		output.append("\n");

		output.append("DISK_WRITE_IO:\t\t");
		output.append(this.getDiskWriteIo());
		output.append("\n");

		output.append("DISK_TOTAL_IO:\t\t");
		output.append(this.getDiskTotalIo());
		output.append("\n");

		output.append("DISK_KBYTES_READ:\t\t");
		output.append(this.getDiskKbytesRead());
		output.append("\n");

		output.append("DISK_KBYTES_WRITTEN:\t\t");
		output.append(this.getDiskKbytesWritten());
		output.append("\n");

		output.append("DISK_KBYTES_TRANSFERRED:\t\t");
		output.append(this.getDiskKbytesTransferred());
		output.append("\n");

		output.append("DISK_READ_RESPONSE:\t\t");
		output.append(this.getDiskReadResponse());
		output.append("\n");

		output.append("DISK_WRITE_RESPONSE:\t\t");
		output.append(this.getDiskWriteResponse());
		output.append("\n");

		output.append("DISK_TOTAL_RESPONSE:\t\t");
		output.append(this.getDiskTotalResponse());
		output.append("\n");

		output.append("DISK_READ_TRANSFER:\t\t");
		output.append(this.getDiskReadTransfer());
		output.append("\n");

		output.append("DISK_WRITE_TRANSFER:\t\t");
		output.append(this.getDiskWriteTransfer());
		output.append("\n");

		output.append("DISK_TOTAL_TRANSFER:\t\t");
		output.append(this.getDiskTotalTransfer());
		output.append("\n");

		output.append("FS_READ_IO:\t\t");
		output.append(this.getFsReadIo());
		output.append("\n");

		output.append("FS_WRITE_IO:\t\t");
		output.append(this.getFsWriteIo());
		output.append("\n");

		output.append("FS_TOTAL_IO:\t\t");
		output.append(this.getFsTotalIo());
		output.append("\n");

		output.append("FS_KBYTES_READ:\t\t");
		output.append(this.getFsKbytesRead());
		output.append("\n");

		output.append("FS_KBYTES_WRITTEN:\t\t");
		output.append(this.getFsKbytesWritten());
		output.append("\n");

		output.append("FS_KBYTES_TRANSFERRED:\t\t");
		output.append(this.getFsKbytesTransferred());
		output.append("\n");

		output.append("FS_READ_RESPONSE:\t\t");
		output.append(this.getFsReadResponse());
		output.append("\n");

		output.append("FS_WRITE_RESPONSE:\t\t");
		output.append(this.getFsWriteResponse());
		output.append("\n");

		output.append("FS_TOTAL_RESPONSE:\t\t");
		output.append(this.getFsTotalResponse());
		output.append("\n");

		output.append("FS_READ_TRANSFER:\t\t");
		output.append(this.getFsReadTransfer());
		output.append("\n");

		output.append("FS_WRITE_TRANSFER:\t\t");
		output.append(this.getFsWriteTransfer());
		output.append("\n");

		output.append("FS_TOTAL_TRANSFER:\t\t");
		output.append(this.getFsTotalTransfer());
		output.append("\n");
		// Nothing here checks for cleared values. Markers set by clear are printed like ordinary
		// numbers.
		return output.toString();
	}

	/**
	 * Resets all attributes to their MIN_VALUE markers.
	 */
	public void clear() {
		// Before clear is called, every attribute holds the Java default of 0 or 0.0. After clear,
		// it holds the MIN_VALUE markers below, so a fresh instance and a cleared one do not
		// compare equal field by field.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324. It is not the most
		// negative double. A cleared double therefore tests greater than 0.0 and unequal to 0.0.
		// Any check for the cleared state has to compare against Double.MIN_VALUE exactly.
		m_VolReadIo = Double.MIN_VALUE;
		m_VolWriteIo = Double.MIN_VALUE;
		m_VolTotalIo = Double.MIN_VALUE;
		m_VolKbytesRead = Double.MIN_VALUE;
		m_VolKbytesWritten = Double.MIN_VALUE;
		m_VolKbytesTransferred = Double.MIN_VALUE;
		m_VolReadResponse = Double.MIN_VALUE;
		m_VolWriteResponse = Double.MIN_VALUE;
		m_VolTotalResponse = Double.MIN_VALUE;
		m_VolReadTransfer = Double.MIN_VALUE;
		m_VolWriteTransfer = Double.MIN_VALUE;
		m_VolTotalTransfer = Double.MIN_VALUE;
		m_DiskReadIo = Double.MIN_VALUE;
		m_DiskWriteIo = Double.MIN_VALUE;
		m_DiskTotalIo = Double.MIN_VALUE;
		m_DiskKbytesRead = Double.MIN_VALUE;
		m_DiskKbytesWritten = Double.MIN_VALUE;
		m_DiskKbytesTransferred = Double.MIN_VALUE;
		m_DiskReadResponse = Double.MIN_VALUE;
		m_DiskWriteResponse = Double.MIN_VALUE;
		m_DiskTotalResponse = Double.MIN_VALUE;
		m_DiskReadTransfer = Double.MIN_VALUE;
		m_DiskWriteTransfer = Double.MIN_VALUE;
		m_DiskTotalTransfer = Double.MIN_VALUE;
		m_FsReadIo = Double.MIN_VALUE;
		m_FsWriteIo = Double.MIN_VALUE;
		m_FsTotalIo = Double.MIN_VALUE;
		m_FsKbytesRead = Double.MIN_VALUE;
		m_FsKbytesWritten = Double.MIN_VALUE;
		m_FsKbytesTransferred = Double.MIN_VALUE;
		m_FsReadResponse = Double.MIN_VALUE;
		m_FsWriteResponse = Double.MIN_VALUE;
		m_FsTotalResponse = Double.MIN_VALUE;
		m_FsReadTransfer = Double.MIN_VALUE;
		m_FsWriteTransfer = Double.MIN_VALUE;
		m_FsTotalTransfer = Double.MIN_VALUE;
	}

	/**
	 * Returns the name of this table.
	 * @return java.lang.String
	 * @public	 
	 */
	public static String getTablename() {
		// This returns the same constant that every ColumnInfo entry was built with in the static
		// block.
		return TABLE_NM;
	}

	/**
	 * Given a column name, returns a copy of the associated ColumnInfo
	 * object, else null.
	 * @param colName
	 * @return com.ibm.tpc.infrastructure.database.ColumnInfo
	 * @public static	 
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get throws NullPointerException when colName is null, so a null name does not
		// reach the null return below.
		ColumnInfo columnInfo = m_colList.get(colName);
		// A name that is not in the map gives null rather than an exception. Callers must check
		// the result before using it.
		if (columnInfo != null) {
			// A clone is returned so that a caller changing the result cannot alter the shared
			// entry that all instances and later lookups use.
			return (ColumnInfo) columnInfo.clone();
		}
		return null;
	}

	/**
	 * Returns a copy of the static collection with all the ColumnInfo objects. 
	 * @return java.util.Hashtable 		ColumnInfo objects are mapped to their
	 * column names.  
	 * @public static	 
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone copies the table structure but not the entries. The returned map can
		// have keys added or removed without touching m_colList, but its ColumnInfo values are the
		// same objects stored in m_colList. Changing one of them changes what getColumns returns
		// on every later call. It also changes the source that getColumnInfo copies from.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
