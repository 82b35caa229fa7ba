/*
 * Holds one row of the T_PRF_T_THIRDPARTY_SYSTEM table in memory: four int and three short fields,
 * then fifty-one double metrics in volume, disk, file system and port groups, and one double CPU
 * figure. A static block runs once, when the class is initialized, and fills a shared map from
 * each column name to a ColumnInfo carrying the table name, the column name and a java.sql.Types
 * code. The static lookups hand out clones taken from that map. Instances keep their state only
 * through plain getters and setters; clear() writes MIN_VALUE markers into every field, and
 * toString() prints each column as a name and value line in declaration order. The class is
 * abstract, so rows are built through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfTThirdpartySystemTable extends DBTable
{
	/**
	 * Table name that the static block stores in every ColumnInfo and that getTablename() returns.
	 * It is protected, so subclasses can read it directly.
	 */
	protected final static String TABLE_NM = "T_PRF_T_THIRDPARTY_SYSTEM";
	
	/**
	 * Map from column name to ColumnInfo, shared by all instances and filled once by the static
	 * block. Its keys are the same strings as the column-name constants, so lookups must use the
	 * exact upper-case names such as "TIME_ID". It is declared before the static block, which Java
	 * needs so the map exists when the block calls put. Hashtable rejects null keys, so passing a
	 * null name to a lookup throws NullPointerException.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * The first four fields are int values paired with Types.INTEGER columns. A new instance holds
	 * 0 in each, since Java zeroes fields, until a setter, clear() or a subclass changes them.
	 */
	protected int m_TimeId;
	
	protected int m_SnapshotId;
	
	protected int m_ElementId;
	
	protected int m_IntervalLen;
	
	/**
	 * Zone, sample time and sample number are short fields paired with Types.SMALLINT columns, so
	 * their values lie between -32768 and 32767. A caller holding an int must cast it before
	 * setZone and the two setters that follow will accept it.
	 */
	protected short m_Zone;
	
	protected short m_SampleTime;
	
	protected short m_SampleNum;
	
	/**
	 * The volume group has fifteen double metrics: I/O, kilobytes, response, hit I/O and transfer,
	 * each in read, write and total form; the kilobyte fields use read, written and transferred
	 * instead. The disk, file system and port groups below repeat this pattern without the hit I/O
	 * trio. Every double field maps to a Types.DOUBLE column.
	 */
	protected double m_VolReadIo;
	
	protected double m_VolWriteIo;
	
	protected double m_VolTotalIo;
	
	protected double m_VolKbytesRead;
	
	protected double m_VolKbytesWritten;
	
	protected double m_VolKbytesTransferred;
	
	protected double m_VolReadResponse;
	
	protected double m_VolWriteResponse;
	
	protected double m_VolTotalResponse;
	
	protected double m_VolReadHitIo;
	
	protected double m_VolWriteHitIo;
	
	protected double m_VolTotalHitIo;
	
	protected double m_VolReadTransfer;
	
	protected double m_VolWriteTransfer;
	
	protected double m_VolTotalTransfer;
	
	/**
	 * Disk group: twelve doubles covering I/O, kilobytes, response and transfer, each in read,
	 * write and total form, with the kilobyte fields named read, written and transferred.
	 */
	protected double m_DiskReadIo;
	
	protected double m_DiskWriteIo;
	
	protected double m_DiskTotalIo;
	
	protected double m_DiskKbytesRead;
	
	protected double m_DiskKbytesWritten;
	
	protected double m_DiskKbytesTransferred;
	
	protected double m_DiskReadResponse;
	
	protected double m_DiskWriteResponse;
	
	protected double m_DiskTotalResponse;
	
	protected double m_DiskReadTransfer;
	
	protected double m_DiskWriteTransfer;
	
	protected double m_DiskTotalTransfer;
	
	/**
	 * File system group, laid out in the same twelve fields as the disk group. The same order
	 * holds in the column constants, the static block, the accessors, toString and clear.
	 */
	protected double m_FsReadIo;
	
	protected double m_FsWriteIo;
	
	protected double m_FsTotalIo;
	
	protected double m_FsKbytesRead;
	
	protected double m_FsKbytesWritten;
	
	protected double m_FsKbytesTransferred;
	
	protected double m_FsReadResponse;
	
	protected double m_FsWriteResponse;
	
	protected double m_FsTotalResponse;
	
	protected double m_FsReadTransfer;
	
	protected double m_FsWriteTransfer;
	
	protected double m_FsTotalTransfer;
	
	/**
	 * Port group, again twelve doubles laid out like the disk and file system groups.
	 */
	protected double m_PortReadIo;
	
	protected double m_PortWriteIo;
	
	protected double m_PortTotalIo;
	
	protected double m_PortKbytesRead;
	
	protected double m_PortKbytesWritten;
	
	protected double m_PortKbytesTransferred;
	
	protected double m_PortReadResponse;
	
	protected double m_PortWriteResponse;
	
	protected double m_PortTotalResponse;
	
	protected double m_PortReadTransfer;
	
	protected double m_PortWriteTransfer;
	
	protected double m_PortTotalTransfer;
	
	/**
	 * Single CPU metric, the last column in every list this class keeps. Nothing here is generated
	 * from anything else, so adding a column means adding a field, a name constant, a static-block
	 * entry, a getter, a setter, a toString line and a clear() line by hand.
	 */
	protected double m_CpuUtilPerc;
	

	//
	// Column names
	//
	
	public final static String TIME_ID = "TIME_ID";

	/**
	 * Each name constant's value is exactly its own identifier. The same string is the key in
	 * m_colList and the label in toString(), so changing a value changes both the lookup key and
	 * the printed output.
	 */
	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";

	public final static String ELEMENT_ID = "ELEMENT_ID";

	public final static String INTERVAL_LEN = "INTERVAL_LEN";

	/**
	 * Names of the three SMALLINT columns, whose fields are short.
	 */
	public final static String ZONE = "ZONE";

	public final static String SAMPLE_TIME = "SAMPLE_TIME";

	public final static String SAMPLE_NUM = "SAMPLE_NUM";

	/**
	 * Volume column names start here, in the same order as the volume fields.
	 */
	public final static String VOL_READ_IO = "VOL_READ_IO";

	public final static String VOL_WRITE_IO = "VOL_WRITE_IO";

	public final static String VOL_TOTAL_IO = "VOL_TOTAL_IO";

	public final static String VOL_KBYTES_READ = "VOL_KBYTES_READ";

	public final static String VOL_KBYTES_WRITTEN = "VOL_KBYTES_WRITTEN";

	public final static String VOL_KBYTES_TRANSFERRED = "VOL_KBYTES_TRANSFERRED";

	public final static String VOL_READ_RESPONSE = "VOL_READ_RESPONSE";

	public final static String VOL_WRITE_RESPONSE = "VOL_WRITE_RESPONSE";

	public final static String VOL_TOTAL_RESPONSE = "VOL_TOTAL_RESPONSE";

	public final static String VOL_READ_HIT_IO = "VOL_READ_HIT_IO";

	public final static String VOL_WRITE_HIT_IO = "VOL_WRITE_HIT_IO";

	public final static String VOL_TOTAL_HIT_IO = "VOL_TOTAL_HIT_IO";

	public final static String VOL_READ_TRANSFER = "VOL_READ_TRANSFER";

	public final static String VOL_WRITE_TRANSFER = "VOL_WRITE_TRANSFER";

	public final static String VOL_TOTAL_TRANSFER = "VOL_TOTAL_TRANSFER";

	/**
	 * Disk column names, following the same order as the disk fields.
	 */
	public final static String DISK_READ_IO = "DISK_READ_IO";

	public final static String DISK_WRITE_IO = "DISK_WRITE_IO";

	public final static String DISK_TOTAL_IO = "DISK_TOTAL_IO";

	public final static String DISK_KBYTES_READ = "DISK_KBYTES_READ";

	public final static String DISK_KBYTES_WRITTEN = "DISK_KBYTES_WRITTEN";

	public final static String DISK_KBYTES_TRANSFERRED = "DISK_KBYTES_TRANSFERRED";

	public final static String DISK_READ_RESPONSE = "DISK_READ_RESPONSE";

	public final static String DISK_WRITE_RESPONSE = "DISK_WRITE_RESPONSE";

	public final static String DISK_TOTAL_RESPONSE = "DISK_TOTAL_RESPONSE";

	public final static String DISK_READ_TRANSFER = "DISK_READ_TRANSFER";

	public final static String DISK_WRITE_TRANSFER = "DISK_WRITE_TRANSFER";

	public final static String DISK_TOTAL_TRANSFER = "DISK_TOTAL_TRANSFER";

	/**
	 * File system column names, following the same order as the file system fields.
	 */
	public final static String FS_READ_IO = "FS_READ_IO";

	public final static String FS_WRITE_IO = "FS_WRITE_IO";

	public final static String FS_TOTAL_IO = "FS_TOTAL_IO";

	public final static String FS_KBYTES_READ = "FS_KBYTES_READ";

	public final static String FS_KBYTES_WRITTEN = "FS_KBYTES_WRITTEN";

	public final static String FS_KBYTES_TRANSFERRED = "FS_KBYTES_TRANSFERRED";

	public final static String FS_READ_RESPONSE = "FS_READ_RESPONSE";

	public final static String FS_WRITE_RESPONSE = "FS_WRITE_RESPONSE";

	public final static String FS_TOTAL_RESPONSE = "FS_TOTAL_RESPONSE";

	public final static String FS_READ_TRANSFER = "FS_READ_TRANSFER";

	public final static String FS_WRITE_TRANSFER = "FS_WRITE_TRANSFER";

	public final static String FS_TOTAL_TRANSFER = "FS_TOTAL_TRANSFER";

	/**
	 * Port column names, following the same order as the port fields.
	 */
	public final static String PORT_READ_IO = "PORT_READ_IO";

	public final static String PORT_WRITE_IO = "PORT_WRITE_IO";

	public final static String PORT_TOTAL_IO = "PORT_TOTAL_IO";

	public final static String PORT_KBYTES_READ = "PORT_KBYTES_READ";

	public final static String PORT_KBYTES_WRITTEN = "PORT_KBYTES_WRITTEN";

	public final static String PORT_KBYTES_TRANSFERRED = "PORT_KBYTES_TRANSFERRED";

	public final static String PORT_READ_RESPONSE = "PORT_READ_RESPONSE";

	public final static String PORT_WRITE_RESPONSE = "PORT_WRITE_RESPONSE";

	public final static String PORT_TOTAL_RESPONSE = "PORT_TOTAL_RESPONSE";

	public final static String PORT_READ_TRANSFER = "PORT_READ_TRANSFER";

	public final static String PORT_WRITE_TRANSFER = "PORT_WRITE_TRANSFER";

	public final static String PORT_TOTAL_TRANSFER = "PORT_TOTAL_TRANSFER";

	/**
	 * Last name constant; it pairs with m_CpuUtilPerc and Types.DOUBLE.
	 */
	public final static String CPU_UTIL_PERC = "CPU_UTIL_PERC";

	
	/**
	 * Initialize column list
	 */
	static
	{
		// Each column gets its own new ColumnInfo. The put call stores the reference, so if one
		// object were reused and only had its setters called again, every map entry would point at
		// the settings of the last column written.
		ColumnInfo colInfo = new ColumnInfo();
		
		// Every entry carries the same TABLE_NM, so a ColumnInfo taken out of the map still names
		// its table.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// The key and setName use the same constant, so getColumnInfo("TIME_ID") returns an entry
		// whose name is also "TIME_ID". A second put under an existing key would replace the first
		// entry. No name repeats here, so the map ends with 59 entries.
		m_colList.put(TIME_ID, colInfo);
		
		// The remaining blocks repeat the same four steps; only the name constant and the Types
		// code change.
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
		// SMALLINT starts here for the three short fields, matching their Java type.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_READ_IO);
		// From here to the end of the block every column is Types.DOUBLE, matching the double
		// fields.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_TOTAL_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_KBYTES_READ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_KBYTES_WRITTEN);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_READ_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_WRITE_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_TOTAL_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_READ_HIT_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_READ_HIT_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_WRITE_HIT_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_WRITE_HIT_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_TOTAL_HIT_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_TOTAL_HIT_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_READ_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_WRITE_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOL_TOTAL_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VOL_TOTAL_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_TOTAL_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_KBYTES_READ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_KBYTES_WRITTEN);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_READ_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_WRITE_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_TOTAL_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_READ_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_WRITE_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_TOTAL_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_TOTAL_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_TOTAL_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_KBYTES_READ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_KBYTES_WRITTEN);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_READ_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_WRITE_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_TOTAL_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_READ_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_WRITE_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FS_TOTAL_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FS_TOTAL_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_TOTAL_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_TOTAL_IO, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_KBYTES_READ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_KBYTES_READ, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_KBYTES_WRITTEN);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_KBYTES_WRITTEN, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_KBYTES_TRANSFERRED, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_READ_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_READ_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_WRITE_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_WRITE_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_TOTAL_RESPONSE);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_TOTAL_RESPONSE, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_READ_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_READ_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_WRITE_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_WRITE_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_TOTAL_TRANSFER);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_TOTAL_TRANSFER, colInfo);
		
		colInfo = new ColumnInfo();
		
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CPU_UTIL_PERC);
		colInfo.setDataType(Types.DOUBLE);
		// Last registration. The block runs once, during class initialization, before any static
		// method such as getColumnInfo can return.
		m_colList.put(CPU_UTIL_PERC, colInfo);
		
	}
	

	/**
	 * Getters return the stored field as it is, with no conversion. A field that was never set
	 * reads 0 on a new object, or the MIN_VALUE marker after clear().
	 */
	public int getTimeId() 
	{
		return m_TimeId;
	}

	public int getSnapshotId() 
	{
		return m_SnapshotId;
	}

	public int getElementId() 
	{
		return m_ElementId;
	}

	public int getIntervalLen() 
	{
		return m_IntervalLen;
	}

	public short getZone() 
	{
		return m_Zone;
	}

	/**
	 * For example, after setSampleTime((short) 15) this returns 15, and after clear() it returns
	 * -32768.
	 */
	public short getSampleTime() 
	{
		return m_SampleTime;
	}

	public short getSampleNum() 
	{
		return m_SampleNum;
	}

	/**
	 * Volume getters. Like every double getter here, each returns the raw stored value, so a
	 * cleared field reads Double.MIN_VALUE, about 4.9E-324, rather than zero.
	 */
	public double getVolReadIo() 
	{
		return m_VolReadIo;
	}

	public double getVolWriteIo() 
	{
		return m_VolWriteIo;
	}

	public double getVolTotalIo() 
	{
		return m_VolTotalIo;
	}

	public double getVolKbytesRead() 
	{
		return m_VolKbytesRead;
	}

	public double getVolKbytesWritten() 
	{
		return m_VolKbytesWritten;
	}

	public double getVolKbytesTransferred() 
	{
		return m_VolKbytesTransferred;
	}

	public double getVolReadResponse() 
	{
		return m_VolReadResponse;
	}

	public double getVolWriteResponse() 
	{
		return m_VolWriteResponse;
	}

	public double getVolTotalResponse() 
	{
		return m_VolTotalResponse;
	}

	public double getVolReadHitIo() 
	{
		return m_VolReadHitIo;
	}

	public double getVolWriteHitIo() 
	{
		return m_VolWriteHitIo;
	}

	public double getVolTotalHitIo() 
	{
		return m_VolTotalHitIo;
	}

	public double getVolReadTransfer() 
	{
		return m_VolReadTransfer;
	}

	public double getVolWriteTransfer() 
	{
		return m_VolWriteTransfer;
	}

	public double getVolTotalTransfer() 
	{
		return m_VolTotalTransfer;
	}

	/**
	 * Disk getters, in the same read, write and total order as the fields.
	 */
	public double getDiskReadIo() 
	{
		return m_DiskReadIo;
	}

	public double getDiskWriteIo() 
	{
		return m_DiskWriteIo;
	}

	public double getDiskTotalIo() 
	{
		return m_DiskTotalIo;
	}

	public double getDiskKbytesRead() 
	{
		return m_DiskKbytesRead;
	}

	public double getDiskKbytesWritten() 
	{
		return m_DiskKbytesWritten;
	}

	public double getDiskKbytesTransferred() 
	{
		return m_DiskKbytesTransferred;
	}

	public double getDiskReadResponse() 
	{
		return m_DiskReadResponse;
	}

	public double getDiskWriteResponse() 
	{
		return m_DiskWriteResponse;
	}

	public double getDiskTotalResponse() 
	{
		return m_DiskTotalResponse;
	}

	public double getDiskReadTransfer() 
	{
		return m_DiskReadTransfer;
	}

	public double getDiskWriteTransfer() 
	{
		return m_DiskWriteTransfer;
	}

	public double getDiskTotalTransfer() 
	{
		return m_DiskTotalTransfer;
	}

	/**
	 * File system getters, same layout as the disk getters.
	 */
	public double getFsReadIo() 
	{
		return m_FsReadIo;
	}

	public double getFsWriteIo() 
	{
		return m_FsWriteIo;
	}

	public double getFsTotalIo() 
	{
		return m_FsTotalIo;
	}

	public double getFsKbytesRead() 
	{
		return m_FsKbytesRead;
	}

	public double getFsKbytesWritten() 
	{
		return m_FsKbytesWritten;
	}

	public double getFsKbytesTransferred() 
	{
		return m_FsKbytesTransferred;
	}

	public double getFsReadResponse() 
	{
		return m_FsReadResponse;
	}

	public double getFsWriteResponse() 
	{
		return m_FsWriteResponse;
	}

	public double getFsTotalResponse() 
	{
		return m_FsTotalResponse;
	}

	public double getFsReadTransfer() 
	{
		return m_FsReadTransfer;
	}

	public double getFsWriteTransfer() 
	{
		return m_FsWriteTransfer;
	}

	public double getFsTotalTransfer() 
	{
		return m_FsTotalTransfer;
	}

	/**
	 * Port getters, same layout as the disk and file system getters.
	 */
	public double getPortReadIo() 
	{
		return m_PortReadIo;
	}

	public double getPortWriteIo() 
	{
		return m_PortWriteIo;
	}

	public double getPortTotalIo() 
	{
		return m_PortTotalIo;
	}

	public double getPortKbytesRead() 
	{
		return m_PortKbytesRead;
	}

	public double getPortKbytesWritten() 
	{
		return m_PortKbytesWritten;
	}

	public double getPortKbytesTransferred() 
	{
		return m_PortKbytesTransferred;
	}

	public double getPortReadResponse() 
	{
		return m_PortReadResponse;
	}

	public double getPortWriteResponse() 
	{
		return m_PortWriteResponse;
	}

	public double getPortTotalResponse() 
	{
		return m_PortTotalResponse;
	}

	public double getPortReadTransfer() 
	{
		return m_PortReadTransfer;
	}

	public double getPortWriteTransfer() 
	{
		return m_PortWriteTransfer;
	}

	public double getPortTotalTransfer() 
	{
		return m_PortTotalTransfer;
	}

	/**
	 * Returns the CPU figure exactly as stored; nothing here limits it to a 0 to 100 range.
	 */
	public double getCpuUtilPerc() 
	{
		return m_CpuUtilPerc;
	}

		
	/**
	 * Setters store the argument directly, with no range check or conversion, so any int is
	 * accepted, including negative values and Integer.MIN_VALUE itself. A value equal to the
	 * clear() marker cannot be told apart from a cleared field afterwards.
	 */
	public void setTimeId(int TimeId) 
	{
		this.m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId) 
	{
		this.m_SnapshotId = SnapshotId;
	}

	public void setElementId(int ElementId) 
	{
		this.m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen) 
	{
		this.m_IntervalLen = IntervalLen;
	}

	/**
	 * Takes a short, so int callers need an explicit cast. For example, setZone((short) 70000)
	 * stores 4464, because the cast keeps only the low 16 bits (70000 - 65536).
	 */
	public void setZone(short Zone) 
	{
		this.m_Zone = Zone;
	}

	public void setSampleTime(short SampleTime) 
	{
		this.m_SampleTime = SampleTime;
	}

	public void setSampleNum(short SampleNum) 
	{
		this.m_SampleNum = SampleNum;
	}

	/**
	 * Double setters also accept NaN and infinities unchanged; toString() then shows them as "NaN"
	 * or "Infinity".
	 */
	public void setVolReadIo(double VolReadIo) 
	{
		this.m_VolReadIo = VolReadIo;
	}

	public void setVolWriteIo(double VolWriteIo) 
	{
		this.m_VolWriteIo = VolWriteIo;
	}

	public void setVolTotalIo(double VolTotalIo) 
	{
		this.m_VolTotalIo = VolTotalIo;
	}

	public void setVolKbytesRead(double VolKbytesRead) 
	{
		this.m_VolKbytesRead = VolKbytesRead;
	}

	public void setVolKbytesWritten(double VolKbytesWritten) 
	{
		this.m_VolKbytesWritten = VolKbytesWritten;
	}

	public void setVolKbytesTransferred(double VolKbytesTransferred) 
	{
		this.m_VolKbytesTransferred = VolKbytesTransferred;
	}

	/**
	 * Values are stored exactly as given, and the object never derives a total from its read and
	 * write parts. The total setters must therefore be called separately, and nothing checks that
	 * a total equals read plus write.
	 */
	public void setVolReadResponse(double VolReadResponse) 
	{
		this.m_VolReadResponse = VolReadResponse;
	}

	public void setVolWriteResponse(double VolWriteResponse) 
	{
		this.m_VolWriteResponse = VolWriteResponse;
	}

	public void setVolTotalResponse(double VolTotalResponse) 
	{
		this.m_VolTotalResponse = VolTotalResponse;
	}

	public void setVolReadHitIo(double VolReadHitIo) 
	{
		this.m_VolReadHitIo = VolReadHitIo;
	}

	public void setVolWriteHitIo(double VolWriteHitIo) 
	{
		this.m_VolWriteHitIo = VolWriteHitIo;
	}

	public void setVolTotalHitIo(double VolTotalHitIo) 
	{
		this.m_VolTotalHitIo = VolTotalHitIo;
	}

	public void setVolReadTransfer(double VolReadTransfer) 
	{
		this.m_VolReadTransfer = VolReadTransfer;
	}

	public void setVolWriteTransfer(double VolWriteTransfer) 
	{
		this.m_VolWriteTransfer = VolWriteTransfer;
	}

	public void setVolTotalTransfer(double VolTotalTransfer) 
	{
		this.m_VolTotalTransfer = VolTotalTransfer;
	}

	/**
	 * Disk setters, with the same direct assignment as the volume setters.
	 */
	public void setDiskReadIo(double DiskReadIo) 
	{
		this.m_DiskReadIo = DiskReadIo;
	}

	public void setDiskWriteIo(double DiskWriteIo) 
	{
		this.m_DiskWriteIo = DiskWriteIo;
	}

	public void setDiskTotalIo(double DiskTotalIo) 
	{
		this.m_DiskTotalIo = DiskTotalIo;
	}

	public void setDiskKbytesRead(double DiskKbytesRead) 
	{
		this.m_DiskKbytesRead = DiskKbytesRead;
	}

	public void setDiskKbytesWritten(double DiskKbytesWritten) 
	{
		this.m_DiskKbytesWritten = DiskKbytesWritten;
	}

	public void setDiskKbytesTransferred(double DiskKbytesTransferred) 
	{
		this.m_DiskKbytesTransferred = DiskKbytesTransferred;
	}

	public void setDiskReadResponse(double DiskReadResponse) 
	{
		this.m_DiskReadResponse = DiskReadResponse;
	}

	public void setDiskWriteResponse(double DiskWriteResponse) 
	{
		this.m_DiskWriteResponse = DiskWriteResponse;
	}

	public void setDiskTotalResponse(double DiskTotalResponse) 
	{
		this.m_DiskTotalResponse = DiskTotalResponse;
	}

	public void setDiskReadTransfer(double DiskReadTransfer) 
	{
		this.m_DiskReadTransfer = DiskReadTransfer;
	}

	public void setDiskWriteTransfer(double DiskWriteTransfer) 
	{
		this.m_DiskWriteTransfer = DiskWriteTransfer;
	}

	public void setDiskTotalTransfer(double DiskTotalTransfer) 
	{
		this.m_DiskTotalTransfer = DiskTotalTransfer;
	}

	/**
	 * File system setters, with the same direct assignment.
	 */
	public void setFsReadIo(double FsReadIo) 
	{
		this.m_FsReadIo = FsReadIo;
	}

	public void setFsWriteIo(double FsWriteIo) 
	{
		this.m_FsWriteIo = FsWriteIo;
	}

	public void setFsTotalIo(double FsTotalIo) 
	{
		this.m_FsTotalIo = FsTotalIo;
	}

	public void setFsKbytesRead(double FsKbytesRead) 
	{
		this.m_FsKbytesRead = FsKbytesRead;
	}

	public void setFsKbytesWritten(double FsKbytesWritten) 
	{
		this.m_FsKbytesWritten = FsKbytesWritten;
	}

	public void setFsKbytesTransferred(double FsKbytesTransferred) 
	{
		this.m_FsKbytesTransferred = FsKbytesTransferred;
	}

	public void setFsReadResponse(double FsReadResponse) 
	{
		this.m_FsReadResponse = FsReadResponse;
	}

	public void setFsWriteResponse(double FsWriteResponse) 
	{
		this.m_FsWriteResponse = FsWriteResponse;
	}

	public void setFsTotalResponse(double FsTotalResponse) 
	{
		this.m_FsTotalResponse = FsTotalResponse;
	}

	public void setFsReadTransfer(double FsReadTransfer) 
	{
		this.m_FsReadTransfer = FsReadTransfer;
	}

	public void setFsWriteTransfer(double FsWriteTransfer) 
	{
		this.m_FsWriteTransfer = FsWriteTransfer;
	}

	public void setFsTotalTransfer(double FsTotalTransfer) 
	{
		this.m_FsTotalTransfer = FsTotalTransfer;
	}

	/**
	 * Port setters, with the same direct assignment.
	 */
	public void setPortReadIo(double PortReadIo) 
	{
		this.m_PortReadIo = PortReadIo;
	}

	public void setPortWriteIo(double PortWriteIo) 
	{
		this.m_PortWriteIo = PortWriteIo;
	}

	public void setPortTotalIo(double PortTotalIo) 
	{
		this.m_PortTotalIo = PortTotalIo;
	}

	public void setPortKbytesRead(double PortKbytesRead) 
	{
		this.m_PortKbytesRead = PortKbytesRead;
	}

	public void setPortKbytesWritten(double PortKbytesWritten) 
	{
		this.m_PortKbytesWritten = PortKbytesWritten;
	}

	public void setPortKbytesTransferred(double PortKbytesTransferred) 
	{
		this.m_PortKbytesTransferred = PortKbytesTransferred;
	}

	public void setPortReadResponse(double PortReadResponse) 
	{
		this.m_PortReadResponse = PortReadResponse;
	}

	public void setPortWriteResponse(double PortWriteResponse) 
	{
		this.m_PortWriteResponse = PortWriteResponse;
	}

	public void setPortTotalResponse(double PortTotalResponse) 
	{
		this.m_PortTotalResponse = PortTotalResponse;
	}

	public void setPortReadTransfer(double PortReadTransfer) 
	{
		this.m_PortReadTransfer = PortReadTransfer;
	}

	public void setPortWriteTransfer(double PortWriteTransfer) 
	{
		this.m_PortWriteTransfer = PortWriteTransfer;
	}

	public void setPortTotalTransfer(double PortTotalTransfer) 
	{
		this.m_PortTotalTransfer = PortTotalTransfer;
	}

	/**
	 * Last setter; like the others it accepts any double, including the clear() marker.
	 */
	public void setCpuUtilPerc(double CpuUtilPerc) 
	{
		this.m_CpuUtilPerc = CpuUtilPerc;
	}

	

	/**
	 * Builds a multi-line dump with one "NAME:\t\tvalue\n" line per column, in declaration order.
	 * It reads values through the getters, which are public and not final, so a subclass override
	 * of a getter changes what is printed here. For example, with TimeId 42 the first line is
	 * "TIME_ID:\t\t42" followed by a newline, and a cleared double prints as "4.9E-324".
	 */
	public String toString()
	{
		// The buffer is local to this call, so each call starts empty and repeated calls do not
		// pile up text.
		StringBuffer output = new StringBuffer();

		// The name and the two tabs are joined with + before the append; the value and the newline
		// follow as separate appends.
		output.append(TIME_ID + ":\t\t");
		output.append(getTimeId());
		output.append("\n");
						
		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
						
		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");
						
		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
						
		output.append(ZONE + ":\t\t");
		// getZone() returns a short, which StringBuffer prints through its int overload, so a
		// cleared zone appears as "-32768".
		output.append(getZone());
		output.append("\n");
						
		// Output keeps the column order exactly, so anything reading this text line by line
		// depends on that order.
		output.append(SAMPLE_TIME + ":\t\t");
		output.append(getSampleTime());
		output.append("\n");
						
		output.append(SAMPLE_NUM + ":\t\t");
		output.append(getSampleNum());
		output.append("\n");
						
		output.append(VOL_READ_IO + ":\t\t");
		// Doubles print through Double.toString, so 1500.0 shows as "1500.0", while values of ten
		// million or more switch to forms such as "1.0E7".
		output.append(getVolReadIo());
		output.append("\n");
						
		output.append(VOL_WRITE_IO + ":\t\t");
		output.append(getVolWriteIo());
		output.append("\n");
						
		output.append(VOL_TOTAL_IO + ":\t\t");
		output.append(getVolTotalIo());
		output.append("\n");
						
		output.append(VOL_KBYTES_READ + ":\t\t");
		output.append(getVolKbytesRead());
		output.append("\n");
						
		output.append(VOL_KBYTES_WRITTEN + ":\t\t");
		output.append(getVolKbytesWritten());
		output.append("\n");
						
		output.append(VOL_KBYTES_TRANSFERRED + ":\t\t");
		output.append(getVolKbytesTransferred());
		output.append("\n");
						
		output.append(VOL_READ_RESPONSE + ":\t\t");
		output.append(getVolReadResponse());
		output.append("\n");
						
		output.append(VOL_WRITE_RESPONSE + ":\t\t");
		output.append(getVolWriteResponse());
		output.append("\n");
						
		output.append(VOL_TOTAL_RESPONSE + ":\t\t");
		output.append(getVolTotalResponse());
		output.append("\n");
						
		output.append(VOL_READ_HIT_IO + ":\t\t");
		output.append(getVolReadHitIo());
		output.append("\n");
						
		output.append(VOL_WRITE_HIT_IO + ":\t\t");
		output.append(getVolWriteHitIo());
		output.append("\n");
						
		output.append(VOL_TOTAL_HIT_IO + ":\t\t");
		output.append(getVolTotalHitIo());
		output.append("\n");
						
		output.append(VOL_READ_TRANSFER + ":\t\t");
		output.append(getVolReadTransfer());
		output.append("\n");
						
		output.append(VOL_WRITE_TRANSFER + ":\t\t");
		output.append(getVolWriteTransfer());
		output.append("\n");
						
		output.append(VOL_TOTAL_TRANSFER + ":\t\t");
		output.append(getVolTotalTransfer());
		output.append("\n");
						
		// Disk lines follow the volume lines directly, with no blank line or header between
		// groups.
		output.append(DISK_READ_IO + ":\t\t");
		output.append(getDiskReadIo());
		output.append("\n");
						
		output.append(DISK_WRITE_IO + ":\t\t");
		output.append(getDiskWriteIo());
		output.append("\n");
						
		output.append(DISK_TOTAL_IO + ":\t\t");
		output.append(getDiskTotalIo());
		output.append("\n");
						
		output.append(DISK_KBYTES_READ + ":\t\t");
		output.append(getDiskKbytesRead());
		output.append("\n");
						
		output.append(DISK_KBYTES_WRITTEN + ":\t\t");
		output.append(getDiskKbytesWritten());
		output.append("\n");
						
		output.append(DISK_KBYTES_TRANSFERRED + ":\t\t");
		output.append(getDiskKbytesTransferred());
		output.append("\n");
						
		output.append(DISK_READ_RESPONSE + ":\t\t");
		output.append(getDiskReadResponse());
		output.append("\n");
						
		output.append(DISK_WRITE_RESPONSE + ":\t\t");
		output.append(getDiskWriteResponse());
		output.append("\n");
						
		output.append(DISK_TOTAL_RESPONSE + ":\t\t");
		output.append(getDiskTotalResponse());
		output.append("\n");
						
		output.append(DISK_READ_TRANSFER + ":\t\t");
		output.append(getDiskReadTransfer());
		output.append("\n");
						
		output.append(DISK_WRITE_TRANSFER + ":\t\t");
		output.append(getDiskWriteTransfer());
		output.append("\n");
						
		output.append(DISK_TOTAL_TRANSFER + ":\t\t");
		output.append(getDiskTotalTransfer());
		output.append("\n");
						
		output.append(FS_READ_IO + ":\t\t");
		output.append(getFsReadIo());
		output.append("\n");
						
		output.append(FS_WRITE_IO + ":\t\t");
		output.append(getFsWriteIo());
		output.append("\n");
						
		output.append(FS_TOTAL_IO + ":\t\t");
		output.append(getFsTotalIo());
		output.append("\n");
						
		output.append(FS_KBYTES_READ + ":\t\t");
		output.append(getFsKbytesRead());
		output.append("\n");
						
		output.append(FS_KBYTES_WRITTEN + ":\t\t");
		output.append(getFsKbytesWritten());
		output.append("\n");
						
		output.append(FS_KBYTES_TRANSFERRED + ":\t\t");
		output.append(getFsKbytesTransferred());
		output.append("\n");
						
		output.append(FS_READ_RESPONSE + ":\t\t");
		output.append(getFsReadResponse());
		output.append("\n");
						
		output.append(FS_WRITE_RESPONSE + ":\t\t");
		output.append(getFsWriteResponse());
		output.append("\n");
						
		output.append(FS_TOTAL_RESPONSE + ":\t\t");
		output.append(getFsTotalResponse());
		output.append("\n");
						
		output.append(FS_READ_TRANSFER + ":\t\t");
		output.append(getFsReadTransfer());
		output.append("\n");
						
		output.append(FS_WRITE_TRANSFER + ":\t\t");
		output.append(getFsWriteTransfer());
		output.append("\n");
						
		output.append(FS_TOTAL_TRANSFER + ":\t\t");
		output.append(getFsTotalTransfer());
		output.append("\n");
						
		output.append(PORT_READ_IO + ":\t\t");
		output.append(getPortReadIo());
		output.append("\n");
						
		output.append(PORT_WRITE_IO + ":\t\t");
		output.append(getPortWriteIo());
		output.append("\n");
						
		output.append(PORT_TOTAL_IO + ":\t\t");
		output.append(getPortTotalIo());
		output.append("\n");
						
		output.append(PORT_KBYTES_READ + ":\t\t");
		output.append(getPortKbytesRead());
		output.append("\n");
						
		output.append(PORT_KBYTES_WRITTEN + ":\t\t");
		output.append(getPortKbytesWritten());
		output.append("\n");
						
		output.append(PORT_KBYTES_TRANSFERRED + ":\t\t");
		output.append(getPortKbytesTransferred());
		output.append("\n");
						
		output.append(PORT_READ_RESPONSE + ":\t\t");
		output.append(getPortReadResponse());
		output.append("\n");
						
		output.append(PORT_WRITE_RESPONSE + ":\t\t");
		output.append(getPortWriteResponse());
		output.append("\n");
						
		output.append(PORT_TOTAL_RESPONSE + ":\t\t");
		output.append(getPortTotalResponse());
		output.append("\n");
						
		output.append(PORT_READ_TRANSFER + ":\t\t");
		output.append(getPortReadTransfer());
		output.append("\n");
						
		output.append(PORT_WRITE_TRANSFER + ":\t\t");
		output.append(getPortWriteTransfer());
		output.append("\n");
						
		output.append(PORT_TOTAL_TRANSFER + ":\t\t");
		output.append(getPortTotalTransfer());
		output.append("\n");
						
		// The last line also ends with "\n", so the returned text always ends in a newline.
		output.append(CPU_UTIL_PERC + ":\t\t");
		output.append(getCpuUtilPerc());
		output.append("\n");
				
		// Returns a new String built from the buffer, so later changes to the fields do not alter
		// text already returned.
		return output.toString();
	}
	
	
	/**
	 * Resets each of the 59 fields to its type's MIN_VALUE. This works as an "unset" marker that
	 * differs from the 0 a new object holds, and a check for cleared fields has to compare against
	 * these exact constants.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648; it goes into the four int fields.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768; it goes into the three short fields.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. A cleared double therefore compares greater than 0.0 and less than any ordinary
		// positive reading such as 1.0.
		m_VolReadIo = Double.MIN_VALUE;
		m_VolWriteIo = Double.MIN_VALUE;
		m_VolTotalIo = Double.MIN_VALUE;
		m_VolKbytesRead = Double.MIN_VALUE;
		m_VolKbytesWritten = Double.MIN_VALUE;
		m_VolKbytesTransferred = Double.MIN_VALUE;
		m_VolReadResponse = Double.MIN_VALUE;
		m_VolWriteResponse = Double.MIN_VALUE;
		m_VolTotalResponse = Double.MIN_VALUE;
		m_VolReadHitIo = Double.MIN_VALUE;
		m_VolWriteHitIo = Double.MIN_VALUE;
		m_VolTotalHitIo = Double.MIN_VALUE;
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
		m_PortReadIo = Double.MIN_VALUE;
		m_PortWriteIo = Double.MIN_VALUE;
		m_PortTotalIo = Double.MIN_VALUE;
		m_PortKbytesRead = Double.MIN_VALUE;
		m_PortKbytesWritten = Double.MIN_VALUE;
		m_PortKbytesTransferred = Double.MIN_VALUE;
		m_PortReadResponse = Double.MIN_VALUE;
		m_PortWriteResponse = Double.MIN_VALUE;
		m_PortTotalResponse = Double.MIN_VALUE;
		m_PortReadTransfer = Double.MIN_VALUE;
		m_PortWriteTransfer = Double.MIN_VALUE;
		m_PortTotalTransfer = Double.MIN_VALUE;
		// The CPU field is cleared last, matching its place in every other list in the class.
		m_CpuUtilPerc = Double.MIN_VALUE;
	}

	
	/**
	 * Static, so callers can get the name without an instance; it returns the TABLE_NM constant.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	
	/**
	 * @return the required column's ColumnInfo object or null
	 * if that column does not exist in this table
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The lookup is case-exact: "time_id" finds nothing and yields null, while a null name
		// makes Hashtable throw NullPointerException.
		ColumnInfo columnInfo = m_colList.get(colName);
		
		// Returns null for an unknown column. Otherwise it returns the result of clone() on the
		// stored entry, cast from Object, rather than the entry itself.
		return (columnInfo == null? null:(ColumnInfo)columnInfo.clone());
	}
	
	/**
	 * Gives callers the whole column map, for example to walk all 59 columns or to check which
	 * names exist.
	 */
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone() makes a new table that holds the same key and value references. Adding
		// or removing keys in the result leaves m_colList unchanged, but its ColumnInfo values are
		// the same objects stored in the static map. The cast from Object is unchecked.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}

}
