package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.DataPath;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * DataPathInfo contains data for the T_RES_DATA_PATH table.
 */
public class DataPathInfo
{
	/**
	 * Table name.
	 */
	protected static final String TABLE_NM= "T_RES_DATA_PATH";
	/**
	 * Column metadata keyed by column name. It is rebuilt per instance by initializeColumnInfo.
	 */
	private Hashtable<String,ColumnInfo> m_colList;
	/**
	 * Filled by setAllColsAndValues. getAllColsAndValues returns this same instance, not a copy.
	 */
	protected Hashtable<ColumnInfo,Object> m_htColsAndValues;
	
	/**
	 * Primary key.
	 */
	public int m_DataPathId;
	/**
	 * Foreign key.
	 */
	public int m_HostLunId;
	/**
	 * Foreign key.
	 */
	public int m_DeviceLunId;
	/**
	 * Foreign key.
	 */
	public int m_InitiatorPortId;
	/**
	 * Foreign key.
	 */
	public int m_TargetPortId;
	/**
	 * Foreign key.
	 */
	public int m_VolumeId;
	/**
	 * Contains no data unless the host name (of the initiator port) 
	 * is unknown.
	 */
	public String m_UnknownHostName;
	/**
	 * The time when the data path record is updated.
	 */
	public Timestamp m_UpdateTimestamp;
	/**
	 * The ID of the masking info record that contains the 
	 * masking/zoning information for this data path.
	 * This is an optional column.
	 */
	public int m_MaskingInfoId;
	/**
	 * The ID of the subsystem record that contains the data for 
	 * this subsystem.
	 * This is an optional column.
	 */
	public int m_SubsystemId;
	/**
	 * Flag which indicates if the data path is offline.
	 * This is an optional column.
	 */
	public short m_Offline;
	/**
	 * Flag which indicates if the data path is a VPATH.
	 * This is an optional column.
	 */
	public short m_Vpath;
	

	static final public String DATA_PATH_ID = "DATA_PATH_ID";
	static final public String HOST_LUN_ID = "HOST_LUN_ID";
	static final public String DEVICE_LUN_ID = "DEVICE_LUN_ID";
	static final public String INITIATOR_PORT_ID = "INITIATOR_PORT_ID";
	static final public String TARGET_PORT_ID = "TARGET_PORT_ID";
	static final public String VOLUME_ID = "VOLUME_ID";
	static final public String UNKNOWN_HOST_NAME = "UNKNOWN_HOST_NAME";
	static final public String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	static final public String MASKING_INFO_ID = "MASKING_INFO_ID";
	static final public String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	static final public String OFFLINE = "OFFLINE";
	static final public String VPATH = "VPATH";
		
	/**
	 * Constructor, initializes member variables.
	 * @param DataPathId	Primary key of the data path.
	 * @param HostLunId	Foreign key for the host lun this data path leads to.
	 * @param DeviceLunId	Foreign key for the device lun this data path leads from.
	 * @param InitiatorPortId	Foreign key for the initiator port this data path starts at.
	 * @param TargetPortId	Foreign key for the target port of this data path.
	 * @param VolumeId	Foreign key for the volume this data path utilizes.
	 * @param UnknownHostName   The name of the host that cannot be found.
	 * @param UpdateTimestamp   The time when the data path record is updated.
	 * @param MaskingInfoId	Foreign key for the masking info associated to this data path.
	 * @param SubsystemId	Foreign key for the subsystem associated to this data path.
	 * @param Offline	Flag which indicates if the path is offline.
	 * @param Vpath	Flag which indicates if the data path is vpath.
	 */
	public  DataPathInfo (
		int DataPathId,
		int HostLunId,
		int DeviceLunId,
		int InitiatorPortId,
		int TargetPortId,
		int VolumeId,
                String UnknownHostName,
                Timestamp UpdateTimestamp,
		int MaskingInfoId,
		int SubsystemId,
		short Offline,
		short Vpath)
	{
		// init() runs before the assignments, so every constructor argument overwrites its
		// sentinel. Callers who want a field treated as absent must pass the sentinel themselves.
		init();
		m_DataPathId = DataPathId;
		m_HostLunId = HostLunId;
		m_DeviceLunId = DeviceLunId;
		m_InitiatorPortId = InitiatorPortId;
		m_TargetPortId = TargetPortId;
		m_VolumeId = VolumeId;
		m_UnknownHostName = UnknownHostName;
		m_UpdateTimestamp = UpdateTimestamp;
		m_MaskingInfoId = MaskingInfoId;
		m_SubsystemId = SubsystemId;
		m_Offline = Offline;
		m_Vpath = Vpath;
		// Created after the fields are set, so it is never null once the constructor returns.
		m_htColsAndValues = new Hashtable<ColumnInfo,Object>();
		initializeColumnInfo();
	}
	
	private void initializeColumnInfo() {
		m_colList = new Hashtable<String,ColumnInfo>();
		ColumnInfo colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_PATH_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DATA_PATH_ID, colInfo);
		
		
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_LUN_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HOST_LUN_ID,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_LUN_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DEVICE_LUN_ID,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INITIATOR_PORT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(INITIATOR_PORT_ID,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TARGET_PORT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TARGET_PORT_ID,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VOLUME_ID,colInfo);
		
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNKNOWN_HOST_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(UNKNOWN_HOST_NAME,colInfo);

		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP,colInfo);

		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MASKING_INFO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MASKING_INFO_ID,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OFFLINE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(OFFLINE,colInfo);
					
		colInfo= new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VPATH);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VPATH,colInfo);
					
	}
	
	/**
	 * Get method to retrieve the DataPathId property for the data path.
	 * @return int	The DataPathId for the data path.
	 */
	public int getDataPathId()
	{
		return m_DataPathId;
	}
	
	/**
	 * Get method to retrieve the HostLunId property for the data path.
	 * @return int	The HostLunId for the data path.
	 */
	public int getHostLunId()
	{
		return m_HostLunId;
	}
	
	/**
	 * Get method to retrieve the DeviceLunId property for the data path.
	 * @return int	The DeviceLunId for the data path.
	 */
	public int getDeviceLunId()
	{
		return m_DeviceLunId;
	}
	
	/**
	 * Get method to retrieve the InitiatorPortId property for the data path.
	 * @return int	The InitiatorPortId for the data path.
	 */
	public int getInitiatorPortId()
	{
		return m_InitiatorPortId;
	}
	
	/**
	 * Get method to retrieve the TargetPortId property for the data path.
	 * @return int	The TargetPortId for the data path.
	 */
	public int getTargetPortId()
	{
		return m_TargetPortId;
	}
	
	/**
	 * Get method to retrieve the VolumeId property for the data path.
	 * @return int	The VolumeId for the data path.
	 */
	public int getVolumeId()
	{
		return m_VolumeId;
	}
	
	/**
	 * Get method to retrieve the UnknownHostName property for the data path.
	 * @return String	The UnknownHostName for the data path.
	 */
	public String getUnknownHostName()
	{
		return m_UnknownHostName;
	}

	/**
	 * Get method to retrieve the UpdateTimestamp attribute of this data path.
	 * @return Timestamp The time when the data path is updated.
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	/**
	 * Get method to retrieve the MaskingInfoId property for the data path.
	 * @return int	The MaskingInfoId for the data path.
	 */
	public int getMaskingInfoId()
	{
		return m_MaskingInfoId;
	}

	/**
	 * Get method to retrieve the SubsystemId property for the data path.
	 * @return int	The SubsystemId for the data path.
	 */
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	
	/**
	 * Get method to retrieve the Offline property for the data path.
	 * @return short	The Offline for the data path.
	 */
	public short getOffline()
	{
		return m_Offline;
	}

	/**
	 * Get method to retrieve the Vpath property for the data path.
	 * @return short	The Vpath for the data path.
	 */
	public short getVpath()
	{
		return m_Vpath;
	}

	/////////////////////////////////////////////////////////////////////////////
	//	
	//	Methods to support setting properties
	//
	/////////////////////////////////////////////////////////////////////////////
	
	/**
	* Put method to store the data path id.
	* @param DataPathId      The data path id.
	*/	
	public void setDataPathId(int DataPathId)
	{
		m_DataPathId = DataPathId;
	}
	
	/**
	* Put method to store the host lun id.
	* @param HostLunId      The host lun id.
	*/	
	public void setHostLunId(int HostLunId)
	{
		m_HostLunId = HostLunId;
	}
	
	/**
	* Put method to store the device lun id.
	* @param DeviceLunId      The device lun id.
	*/	
	public void setDeviceLunId(int DeviceLunId)
	{
		m_DeviceLunId = DeviceLunId;
	}
	
	/**
	* Put method to store the initiator port id.
	* @param InitiatorPortId      The initiator port id.
	*/	
	public void setInitiatorPortId(int InitiatorPortId)
	{
		m_InitiatorPortId = InitiatorPortId;
	}
	
	/**
	* Put method to store the target port id.
	* @param TargetPortId      The target port id.
	*/	
	public void setTargetPortId(int TargetPortId)
	{
		m_TargetPortId = TargetPortId;
	}
	
	/**
	* Put method to store the volume id.
	* @param VolumeId      The volume id.
	*/	
	public void setVolumeId(int VolumeId)
	{
		m_VolumeId = VolumeId;
	}
	
	/**
	* Put method to store the unknown host name.
	* @param UnknownHostName      The unknown host name.
	*/	
	public void setUnknownHostName(String UnknownHostName)
	{
		m_UnknownHostName = UnknownHostName;
	}
	
	/**
	* Put method to store the update timestamp.
	* @param UpdateTimestamp      The time when the data path is updated.
	*/	
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
	        m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	* Put method to store the masking info id.
	* @param MaskingInfoId      The masking info id.
	*/	
	public void setMaskingInfoId(int MaskingInfoId)
	{
		m_MaskingInfoId = MaskingInfoId;
	}

	/**
	* Put method to store the subsystem id.
	* @param SubsystemId      The subsystem id.
	*/	
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}

	/**
	* Put method to store the offline status.
	* @param Offline      The offline status.
	*/	
	public void setOffline(short Offline)
	{
		m_Offline = Offline;
	}

	/**
	* Put method to store the vpath.
	* @param Vpath      The vpath.
	*/	
	public void setVpath(short Vpath)
	{
		m_Vpath = Vpath;
	}

	
	/**
	* Method to retrieve the attributes of this information in a string format
	* used mainly for debugging.
	* @return The attributes of this information in a string format.
	*/	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		
		output.append("DATA_PATH_ID:");
		output.append("\t\t");
		output.append(getDataPathId());
		output.append("\n");
		
		output.append("HOST_LUN_ID:");
		output.append("\t\t");
		output.append(getHostLunId());
		output.append("\n");
		
		output.append("DEVICE_LUN_ID:");
		output.append("\t\t");
		output.append(getDeviceLunId());
		output.append("\n");
		
		output.append("INITIATOR_PORT_ID:");
		output.append("\t\t");
		output.append(getInitiatorPortId());
		output.append("\n");
		
		output.append("TARGET_PORT_ID:");
		output.append("\t\t");
		output.append(getTargetPortId());
		output.append("\n");
		
		output.append("VOLUME_ID:");
		output.append("\t\t");
		output.append(getVolumeId());
		output.append("\n");
		
		output.append("UNKNOWN_HOST_NAME:");
		output.append("\t\t");
		output.append(getUnknownHostName());
		output.append("\n");
		
		output.append("UPDATE_TIMESTAMP:");
		output.append("\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		
		output.append("MASKING_INFO_ID:");
		output.append("\t\t");
		output.append(getMaskingInfoId());
		output.append("\n");

		output.append("SUBSYSTEM_ID:");
		output.append("\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append("OFFLINE:");
		output.append("\t\t");
		output.append(getOffline());
		output.append("\n");

		output.append("VPATH:");
		output.append("\t\t");
		output.append(getVpath());
		output.append("\n");

		return output.toString();
	}

	
	/**
	* Initialize indirect member variables.
	*/	
	public void init()
	{
		// Integer.MIN_VALUE and Short.MIN_VALUE act as "no value", so those numbers can never be
		// stored as real IDs or flags.
		m_DataPathId = Integer.MIN_VALUE;
		m_HostLunId = Integer.MIN_VALUE;
		m_DeviceLunId = Integer.MIN_VALUE;
		m_InitiatorPortId = Integer.MIN_VALUE;
		m_TargetPortId = Integer.MIN_VALUE;
		m_VolumeId = Integer.MIN_VALUE;
		m_UnknownHostName = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_MaskingInfoId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_Offline = Short.MIN_VALUE;
		m_Vpath = Short.MIN_VALUE;
	}

	/**
	 * Returns the constant T_RES_DATA_PATH, the same table name every ColumnInfo built in
	 * initializeColumnInfo carries.
	 */
	public String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Returns null for a name not registered in initializeColumnInfo.
	 */
	public  ColumnInfo getColumnInfo( String colName ) {
		   return m_colList.get(colName);
	} 
	
	public  Hashtable<String, ColumnInfo> getColumns() {
		// The clone is shallow. The map can be changed freely, but the ColumnInfo objects are
		// shared with this instance.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
	/**
	 * Keys come from DataPath's column metadata, not from m_colList. Numbers are stored as strings
	 * and the timestamp as a Timestamp. Any field still equal to its sentinel is omitted.
	 */
	private void setNonKeyValues( Hashtable<ColumnInfo,Object> htColsAndValues ) {
		
		if ( (this.m_DataPathId) != Integer.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(DATA_PATH_ID), String
					.valueOf((this.m_DataPathId)));
		}
		if ( (this.m_HostLunId) != Integer.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(HOST_LUN_ID), String
					.valueOf((this.m_HostLunId)));
		}
		if ( (this.m_DeviceLunId) != Integer.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(DEVICE_LUN_ID), String
					.valueOf((this.m_DeviceLunId)));
		}
		// The comparison is by reference. Only the exact sentinel object counts as unset, and an
		// equal but distinct string is stored.
		if ( (this.m_UnknownHostName) != DBConstants.INVALID_STRING_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(UNKNOWN_HOST_NAME), (this.m_UnknownHostName));
		}
		if ( (this.m_UpdateTimestamp) != DBConstants.INVALID_TIMESTAMP_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(UPDATE_TIMESTAMP), (this.m_UpdateTimestamp));
		}
		if ( (this.m_MaskingInfoId) != Integer.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(MASKING_INFO_ID), String
					.valueOf((this.m_MaskingInfoId)));
		}
		if ( (this.m_SubsystemId) != Integer.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(SUBSYSTEM_ID), String
					.valueOf((this.m_SubsystemId)));
		}
		if ( (this.m_Offline) != Short.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(OFFLINE), String
					.valueOf((this.m_Offline)));
		}
		if ( (this.m_Vpath) != Short.MIN_VALUE ) {
			htColsAndValues.put(DataPath
					.getColumnInfo(VPATH), String
					.valueOf((this.m_Vpath)));
		}
	}
	
	public boolean setAllColsAndValues() throws SQLException {
		
		// Clears first so that values from an earlier call do not survive when a field has since
		// been reset to its sentinel.
		m_htColsAndValues.clear();
		
		// The initiator port, target port and volume IDs are required. The first one left at its
		// sentinel throws, and the map is then left only partly filled.
		if ( this.m_InitiatorPortId!=Integer.MIN_VALUE  ){
			m_htColsAndValues.put(getColumnInfo(INITIATOR_PORT_ID),String.valueOf(this.m_InitiatorPortId));			
		} else {
			throw new SQLException("ERROR: key INITIATOR_PORT_ID not found");
		}
		if ( this.m_TargetPortId!=Integer.MIN_VALUE  ){
			m_htColsAndValues.put(getColumnInfo(TARGET_PORT_ID),String.valueOf(this.m_TargetPortId));			
		} else {
			throw new SQLException("ERROR: key TARGET_PORT_ID not found");
		}
		if ( this.m_VolumeId!=Integer.MIN_VALUE  ){
			m_htColsAndValues.put(getColumnInfo(VOLUME_ID),String.valueOf(this.m_VolumeId));			
		} else {
			throw new SQLException("ERROR: key VOLUME_ID not found");
		}
		// Written after the three required IDs. DataPath's ColumnInfo keys could coincide with
		// these entries and overwrite them.
		setNonKeyValues(m_htColsAndValues);
		return true;
	}
	
	Hashtable<ColumnInfo,Object> getAllColsAndValues() {
		return m_htColsAndValues;
	}
	
}
