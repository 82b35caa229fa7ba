/*
 * Holds one row of T_RES_DATA_PATH_SNAPSHOT in fourteen typed fields, reached through plain
 * getters and setters. A static map keyed by column name records each column's table and
 * java.sql.Types code. The static initializer fills that map once when the class initializes, and
 * getColumnInfo and getColumns only read it afterwards. clear() puts every field back to a
 * sentinel, and toString dumps the fields one per line in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResDataPathSnapshotTable extends DBTable  {
	protected static final String TABLE_NM = "T_RES_DATA_PATH_SNAPSHOT";


	/**
	 * Class-wide and written only inside the static initializer. Class initialization finishes
	 * before any static method or instance can use it, so readers always see the complete set of
	 * entries.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * The Java type of each field follows its registered SQL type: INTEGER to int, VARCHAR to
	 * String, TIMESTAMP to Timestamp, and SMALLINT to short for OFFLINE.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_DataPathId;
	protected int m_HostLunId;
	protected int m_DeviceLunId;
	protected int m_InitiatorPortId;
	protected int m_TargetPortId;
	protected int m_VolumeId;
	protected String m_UnknownHostName;
	protected Timestamp m_UpdateTimestamp;
	protected int m_MaskingInfoId;
	protected int m_SubsystemId;
	protected int m_Vpath;
	protected short m_Offline;

	/**
	 * Each constant's value equals its key in m_colList, so passing a constant to getColumnInfo is
	 * the dependable way to look up a column.
	 */
	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
	public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public final static String DATA_PATH_ID = "DATA_PATH_ID";
	public final static String HOST_LUN_ID = "HOST_LUN_ID";
	public final static String DEVICE_LUN_ID = "DEVICE_LUN_ID";
	public final static String INITIATOR_PORT_ID = "INITIATOR_PORT_ID";
	public final static String TARGET_PORT_ID = "TARGET_PORT_ID";
	public final static String VOLUME_ID = "VOLUME_ID";
	public final static String UNKNOWN_HOST_NAME = "UNKNOWN_HOST_NAME";
	public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public final static String MASKING_INFO_ID = "MASKING_INFO_ID";
	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public final static String VPATH = "VPATH";
	public final static String OFFLINE = "OFFLINE";

	static {
		// Each registered entry gets a fresh ColumnInfo, because the map stores references and
		// reusing one object would make every key share the last name and type set.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("SNAPSHOT_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setDataType( java.sql.Types.INTEGER );

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("SNAPSHOT_TO_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("DATA_PATH_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("DATA_PATH_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("HOST_LUN_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("HOST_LUN_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("DEVICE_LUN_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("DEVICE_LUN_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("INITIATOR_PORT_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("INITIATOR_PORT_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("TARGET_PORT_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("TARGET_PORT_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("VOLUME_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("VOLUME_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("UNKNOWN_HOST_NAME");
		colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("UNKNOWN_HOST_NAME",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType( java.sql.Types.TIMESTAMP );
		m_colList.put("UPDATE_TIMESTAMP",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("MASKING_INFO_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("MASKING_INFO_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("SUBSYSTEM_ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("VPATH");
		colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("VPATH",colInfo); 

		// OFFLINE is the only SMALLINT column here, matching the short field m_Offline and its
		// Short.MIN_VALUE sentinel in clear().
		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_DATA_PATH_SNAPSHOT" );
		colInfo.setName("OFFLINE");
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("OFFLINE",colInfo); 

	}

	public int getSnapshotId() {
		return m_SnapshotId;
	}


	public int getSnapshotToId() {
		return m_SnapshotToId;
	}


	public int getDataPathId() {
		return m_DataPathId;
	}


	public int getHostLunId() {
		return m_HostLunId;
	}


	public int getDeviceLunId() {
		return m_DeviceLunId;
	}


	public int getInitiatorPortId() {
		return m_InitiatorPortId;
	}


	public int getTargetPortId() {
		return m_TargetPortId;
	}


	public int getVolumeId() {
		return m_VolumeId;
	}


	public String getUnknownHostName() {
		return m_UnknownHostName;
	}


	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}


	public int getMaskingInfoId() {
		return m_MaskingInfoId;
	}


	public int getSubsystemId() {
		return m_SubsystemId;
	}


	public int getVpath() {
		return m_Vpath;
	}


	public short getOffline() {
		return m_Offline;
	}

	/**
	 * The setters do no range checks, so any int is stored, including Integer.MIN_VALUE, which
	 * clear() uses as its sentinel.
	 */
	public void setSnapshotId( int SnapshotId ) {
		m_SnapshotId = SnapshotId;
	}


	public void setSnapshotToId( int SnapshotToId ) {
		m_SnapshotToId = SnapshotToId;
	}


	public void setDataPathId( int DataPathId ) {
		m_DataPathId = DataPathId;
	}


	public void setHostLunId( int HostLunId ) {
		m_HostLunId = HostLunId;
	}


	public void setDeviceLunId( int DeviceLunId ) {
		m_DeviceLunId = DeviceLunId;
	}


	public void setInitiatorPortId( int InitiatorPortId ) {
		m_InitiatorPortId = InitiatorPortId;
	}


	public void setTargetPortId( int TargetPortId ) {
		m_TargetPortId = TargetPortId;
	}


	public void setVolumeId( int VolumeId ) {
		m_VolumeId = VolumeId;
	}


	public void setUnknownHostName( String UnknownHostName ) {
		m_UnknownHostName = UnknownHostName;
	}


	public void setUpdateTimestamp( Timestamp UpdateTimestamp ) {
		m_UpdateTimestamp = UpdateTimestamp;
	}


	public void setMaskingInfoId( int MaskingInfoId ) {
		m_MaskingInfoId = MaskingInfoId;
	}


	public void setSubsystemId( int SubsystemId ) {
		m_SubsystemId = SubsystemId;
	}


	public void setVpath( int Vpath ) {
		m_Vpath = Vpath;
	}


	public void setOffline( short Offline ) {
		m_Offline = Offline;
	}

	/**
	 * Builds "COLUMN:\t\tvalue\n" for each field in declaration order. With fresh defaults, for
	 * example, the first line reads "SNAPSHOT_ID:\t\t0".
	 */
	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

		output.append("DATA_PATH_ID:\t\t");
		output.append(getDataPathId());
		output.append("\n");

		output.append("HOST_LUN_ID:\t\t");
		output.append(getHostLunId());
		output.append("\n");

		output.append("DEVICE_LUN_ID:\t\t");
		output.append(getDeviceLunId());
		output.append("\n");

		output.append("INITIATOR_PORT_ID:\t\t");
		output.append(getInitiatorPortId());
		output.append("\n");

		output.append("TARGET_PORT_ID:\t\t");
		output.append(getTargetPortId());
		output.append("\n");

		output.append("VOLUME_ID:\t\t");
		output.append(getVolumeId());
		output.append("\n");

		output.append("UNKNOWN_HOST_NAME:\t\t");
		// A null host name or timestamp is appended by StringBuffer as the text "null" rather than
		// throwing.
		output.append(getUnknownHostName());
		output.append("\n");

		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append("MASKING_INFO_ID:\t\t");
		output.append(getMaskingInfoId());
		output.append("\n");

		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append("VPATH:\t\t");
		output.append(getVpath());
		output.append("\n");

		output.append("OFFLINE:\t\t");
		output.append(getOffline());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Reset uses the minimum value of each numeric type (-2147483648 for int, -32768 for short)
	 * and the DBConstants sentinels for String and Timestamp. Code reading a cleared row must
	 * compare against these values, not against 0 or null.
	 */
	public void clear() {
		m_SnapshotId = Integer.MIN_VALUE ;
		m_SnapshotToId = Integer.MIN_VALUE ;
		m_DataPathId = Integer.MIN_VALUE ;
		m_HostLunId = Integer.MIN_VALUE ;
		m_DeviceLunId = Integer.MIN_VALUE ;
		m_InitiatorPortId = Integer.MIN_VALUE ;
		m_TargetPortId = Integer.MIN_VALUE ;
		m_VolumeId = Integer.MIN_VALUE ;
		m_UnknownHostName = DBConstants.INVALID_STRING_VALUE ;
		// Assigns the shared DBConstants reference directly, so a caller that mutates the returned
		// Timestamp would change that constant for every row.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE ;
		m_MaskingInfoId = Integer.MIN_VALUE ;
		m_SubsystemId = Integer.MIN_VALUE ;
		m_Vpath = Integer.MIN_VALUE ;
		m_Offline = Short.MIN_VALUE ;

	}


	public static String getTablename(){
		return TABLE_NM;
	}

	/**
	 * Returns null for any name not registered, and Hashtable.get throws NullPointerException for
	 * a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get( colName );
	}

	/**
	 * Returns a shallow copy, so removing keys from it leaves the shared map intact, but the
	 * ColumnInfo values inside are the same objects.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
