/*
 * Maps rows of the T_STORAGE_SYSTEM_NODE table to Java objects and back, building on the inherited
 * table class that supplies the m_ fields, the setters, getColumnInfo and the htColsAndValues and
 * htWhereClause tables. Unset fields hold sentinels: Integer.MIN_VALUE for ints, -32768
 * (Short.MIN_VALUE) for shorts, Long.MIN_VALUE for longs, and the DBConstants invalid constants
 * for strings and the timestamp. Instance insert, update, delete and retrieve key on m_Id and
 * clear the inherited tables before they refill them. The overloads that take a Hashtable key on
 * the ID entry of the caller's map instead. Rows read back pass through setFields, whether fetched
 * by retrieve or walked by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStorageSystemNodeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class StorageSystemNode extends TStorageSystemNodeTable{
	/**
	 * Calls the inherited clear() so a new object starts from that reset state before setters,
	 * setFields or retrieve fill it in.
	 */
	public StorageSystemNode(){
		clear();
	}
	/**
	 * Walks the rows of a filtered query on T_STORAGE_SYSTEM_NODE; the inherited DBrs is the
	 * current row and is null when there is none. The two accessors differ only in ownership:
	 * getObject hands out a new object per call, getAttributes refills one shared object.
	 */
	public static class StorageSystemNodeCursor extends DBCursor{
		/**
		 * Reused by getAttributes on every call, so each call overwrites the values a caller got
		 * from the previous call.
		 */
		private StorageSystemNode element = new StorageSystemNode();

		/**
		 * Kept because setFields needs the connection each time a row is turned into an object.
		 */
		private DBConnection con;
		
		public StorageSystemNodeCursor(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause,Vector<String> columns) throws SQLException{
			// The table name is fixed here, so callers supply only the where clause and column
			// list.
			super("T_STORAGE_SYSTEM_NODE",con,htWhereClause,columns);
			this.con = con;
		}
		/**
		 * Returns a new object per row, so results stay valid after the cursor moves on; returns
		 * null when DBrs is null.
		 */
		public StorageSystemNode getObject() throws SQLException{
			StorageSystemNode el = null;
			if (DBrs != null){
				el  = new StorageSystemNode();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Returns the same element instance each time, refilled from the current row, or null when
		 * DBrs is null; callers that keep results across rows must copy them or use getObject.
		 */
		public StorageSystemNode getAttributes() throws SQLException{
			if (DBrs != null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;

		}
	}

	/**
	 * Factory that only forwards to the cursor constructor; the where clause and column list reach
	 * DBCursor unchanged.
	 */
	public static StorageSystemNodeCursor getCursor(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new StorageSystemNodeCursor(con,htWhereClause,columns);
	}

	/**
	 * Fills every column field from the arguments after clear(), so no field keeps its reset
	 * value. Passing a sentinel, such as Integer.MIN_VALUE for NodeId, marks that column as unset,
	 * and setNonKeyValues then leaves it out of inserts and updates.
	 */
	public StorageSystemNode(

			int Id ,

			String UpdateId ,

			String DeviceName ,

			short ConsolidatedStatus ,

			short AckStatus ,

			int StorageSystemId ,

			String StorageSystemName ,

			short StorageSystemOsType ,

			int ComputerId ,

			String HostName ,

			String IpAddress ,

			String Wwn ,

			String Model ,

			String Version ,

			int NodeId ,

			int IoGroupId ,

			String IoGroupName ,

			int CanisterId ,

			short IsCompressionEnabled ,

			short IsCompressionSupported ,

			short IsManager ,

			short IsQuorum ,

			short IsNsdServer ,

			short IsCacheGateway ,

			String CesProtocols ,

			int ServerId ,

			String ServerHostName ,

			short ServerOsType ,

			short ServerIsVm ,

			String InterfaceNode ,

			String ConfigNode ,

			String StorageNode ,

			short CloudGatewayState ,

			short CloudGatewayStateMsgKey ,

			int CloudGatewayMountedFsId ,

			String CloudGatewayMountedFsName ,

			int NumMountedFs ,

			int NumFcPorts ,

			int NumServedNsds ,

			int NumDiskDrives ,

			int MountedFsId ,

			String MountedFsName ,

			short ServedNsdConnStatus ,

			int ServedNsdId ,

			String ServedNsdName ,

			String PanelName ,

			int ObjectAssessPoolId ,

			String ObjectAccessPoolName ,

			int SiteId ,

			String SiteName ,

			int ObjectStoragePoolId ,

			String ObjectStoragePoolName ,

			int ObjectDeviceSetId ,

			String ObjectDeviceSetName ,

			long AllocatedSpace ,

			long Capacity ,

			String SerialNumber ,

			Timestamp UpdateTimestamp ) {

		clear();

		m_Id = Id;

		m_UpdateId = UpdateId;

		m_DeviceName = DeviceName;

		m_ConsolidatedStatus = ConsolidatedStatus;

		m_AckStatus = AckStatus;

		m_StorageSystemId = StorageSystemId;

		m_StorageSystemName = StorageSystemName;

		m_StorageSystemOsType = StorageSystemOsType;

		m_ComputerId = ComputerId;

		m_HostName = HostName;

		m_IpAddress = IpAddress;

		m_Wwn = Wwn;

		m_Model = Model;

		m_Version = Version;

		m_NodeId = NodeId;

		m_IoGroupId = IoGroupId;

		m_IoGroupName = IoGroupName;

		m_CanisterId = CanisterId;

		m_IsCompressionEnabled = IsCompressionEnabled;

		m_IsCompressionSupported = IsCompressionSupported;

		m_IsManager = IsManager;

		m_IsQuorum = IsQuorum;

		m_IsNsdServer = IsNsdServer;

		m_IsCacheGateway = IsCacheGateway;

		m_CesProtocols = CesProtocols;

		m_ServerId = ServerId;

		m_ServerHostName = ServerHostName;

		m_ServerOsType = ServerOsType;

		m_ServerIsVm = ServerIsVm;

		m_InterfaceNode = InterfaceNode;

		m_ConfigNode = ConfigNode;

		m_StorageNode = StorageNode;

		m_CloudGatewayState = CloudGatewayState;

		m_CloudGatewayStateMsgKey = CloudGatewayStateMsgKey;

		m_CloudGatewayMountedFsId = CloudGatewayMountedFsId;

		m_CloudGatewayMountedFsName = CloudGatewayMountedFsName;

		m_NumMountedFs = NumMountedFs;

		m_NumFcPorts = NumFcPorts;

		m_NumServedNsds = NumServedNsds;

		m_NumDiskDrives = NumDiskDrives;

		m_MountedFsId = MountedFsId;

		m_MountedFsName = MountedFsName;

		m_ServedNsdConnStatus = ServedNsdConnStatus;

		m_ServedNsdId = ServedNsdId;

		m_ServedNsdName = ServedNsdName;

		m_PanelName = PanelName;

		m_ObjectAssessPoolId = ObjectAssessPoolId;

		m_ObjectAccessPoolName = ObjectAccessPoolName;

		m_SiteId = SiteId;

		m_SiteName = SiteName;

		m_ObjectStoragePoolId = ObjectStoragePoolId;

		m_ObjectStoragePoolName = ObjectStoragePoolName;

		m_ObjectDeviceSetId = ObjectDeviceSetId;

		m_ObjectDeviceSetName = ObjectDeviceSetName;

		m_AllocatedSpace = AllocatedSpace;

		m_Capacity = Capacity;

		m_SerialNumber = SerialNumber;

		m_UpdateTimestamp = UpdateTimestamp;



	}

	/**
	 * Adds one entry per non-key column whose field is not at its sentinel; ID is never added
	 * here, so each caller puts the key where it belongs. Numbers are stored as strings via
	 * String.valueOf, while strings and the timestamp are stored as they are. For example,
	 * m_AckStatus 3 adds ACK_STATUS mapped to "3", and m_AckStatus -32768 adds nothing.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		// Strings are compared with != against DBConstants.INVALID_STRING_VALUE, so only that
		// exact object counts as unset; an equal string held in a different object is still
		// written.
		if(m_UpdateId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
		}
		if(m_DeviceName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);
		}
		// -32768 is the short sentinel; every short column below uses the same test.
		if(m_ConsolidatedStatus != -32768){
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if(m_AckStatus != -32768){
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		// Integer.MIN_VALUE is the int sentinel for every int column that follows.
		if(m_StorageSystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
		}
		if(m_StorageSystemName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);
		}
		if(m_StorageSystemOsType != -32768){
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));
		}
		if(m_ComputerId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		}
		if(m_HostName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName);
		}
		if(m_IpAddress != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		}
		if(m_Wwn != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("WWN"), m_Wwn);
		}
		if(m_Model != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("MODEL"), m_Model);
		}
		if(m_Version != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("VERSION"), m_Version);
		}
		if(m_NodeId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
		}
		if(m_IoGroupId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
		}
		if(m_IoGroupName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("IO_GROUP_NAME"), m_IoGroupName);
		}
		if(m_CanisterId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CANISTER_ID"), String.valueOf(m_CanisterId));
		}
		if(m_IsCompressionEnabled != -32768){
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ENABLED"), String.valueOf(m_IsCompressionEnabled));
		}
		if(m_IsCompressionSupported != -32768){
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_SUPPORTED"), String.valueOf(m_IsCompressionSupported));
		}
		if(m_IsManager != -32768){
			htColsAndValues.put(getColumnInfo("IS_MANAGER"), String.valueOf(m_IsManager));
		}
		if(m_IsQuorum != -32768){
			htColsAndValues.put(getColumnInfo("IS_QUORUM"), String.valueOf(m_IsQuorum));
		}
		if(m_IsNsdServer != -32768){
			htColsAndValues.put(getColumnInfo("IS_NSD_SERVER"), String.valueOf(m_IsNsdServer));
		}
		if(m_IsCacheGateway != -32768){
			htColsAndValues.put(getColumnInfo("IS_CACHE_GATEWAY"), String.valueOf(m_IsCacheGateway));
		}
		if(m_CesProtocols != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("CES_PROTOCOLS"), m_CesProtocols);
		}
		if(m_ServerId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SERVER_ID"), String.valueOf(m_ServerId));
		}
		if(m_ServerHostName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SERVER_HOST_NAME"), m_ServerHostName);
		}
		if(m_ServerOsType != -32768){
			htColsAndValues.put(getColumnInfo("SERVER_OS_TYPE"), String.valueOf(m_ServerOsType));
		}
		if(m_ServerIsVm != -32768){
			htColsAndValues.put(getColumnInfo("SERVER_IS_VM"), String.valueOf(m_ServerIsVm));
		}
		if(m_InterfaceNode != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("INTERFACE_NODE"), m_InterfaceNode);
		}
		if(m_ConfigNode != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("CONFIG_NODE"), m_ConfigNode);
		}
		if(m_StorageNode != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_NODE"), m_StorageNode);
		}
		if(m_CloudGatewayState != -32768){
			htColsAndValues.put(getColumnInfo("CLOUD_GATEWAY_STATE"), String.valueOf(m_CloudGatewayState));
		}
		if(m_CloudGatewayStateMsgKey != -32768){
			htColsAndValues.put(getColumnInfo("CLOUD_GATEWAY_STATE_MSG_KEY"), String.valueOf(m_CloudGatewayStateMsgKey));
		}
		if(m_CloudGatewayMountedFsId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CLOUD_GATEWAY_MOUNTED_FS_ID"), String.valueOf(m_CloudGatewayMountedFsId));
		}
		if(m_CloudGatewayMountedFsName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("CLOUD_GATEWAY_MOUNTED_FS_NAME"), m_CloudGatewayMountedFsName);
		}
		if(m_NumMountedFs != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_MOUNTED_FS"), String.valueOf(m_NumMountedFs));
		}
		if(m_NumFcPorts != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_FC_PORTS"), String.valueOf(m_NumFcPorts));
		}
		if(m_NumServedNsds != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_SERVED_NSDS"), String.valueOf(m_NumServedNsds));
		}
		if(m_NumDiskDrives != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_DISK_DRIVES"), String.valueOf(m_NumDiskDrives));
		}
		if(m_MountedFsId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("MOUNTED_FS_ID"), String.valueOf(m_MountedFsId));
		}
		if(m_MountedFsName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("MOUNTED_FS_NAME"), m_MountedFsName);
		}
		if(m_ServedNsdConnStatus != -32768){
			htColsAndValues.put(getColumnInfo("SERVED_NSD_CONN_STATUS"), String.valueOf(m_ServedNsdConnStatus));
		}
		if(m_ServedNsdId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SERVED_NSD_ID"), String.valueOf(m_ServedNsdId));
		}
		if(m_ServedNsdName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SERVED_NSD_NAME"), m_ServedNsdName);
		}
		if(m_PanelName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("PANEL_NAME"), m_PanelName);
		}
		if(m_ObjectAssessPoolId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_ASSESS_POOL_ID"), String.valueOf(m_ObjectAssessPoolId));
		}
		if(m_ObjectAccessPoolName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_ACCESS_POOL_NAME"), m_ObjectAccessPoolName);
		}
		if(m_SiteId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SITE_ID"), String.valueOf(m_SiteId));
		}
		if(m_SiteName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SITE_NAME"), m_SiteName);
		}
		if(m_ObjectStoragePoolId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_STORAGE_POOL_ID"), String.valueOf(m_ObjectStoragePoolId));
		}
		if(m_ObjectStoragePoolName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_STORAGE_POOL_NAME"), m_ObjectStoragePoolName);
		}
		if(m_ObjectDeviceSetId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId));
		}
		if(m_ObjectDeviceSetName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_DEVICE_SET_NAME"), m_ObjectDeviceSetName);
		}
		// Long.MIN_VALUE is the sentinel for the two long columns, ALLOCATED_SPACE and CAPACITY.
		if(m_AllocatedSpace != Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ALLOCATED_SPACE"), String.valueOf(m_AllocatedSpace));
		}
		if(m_Capacity != Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		}
		if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		}
		// The timestamp goes in as a Timestamp object rather than as a string, unlike the numeric
		// columns.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}

	/**
	 * Inserts one row built from this object: ID first, then every non-sentinel column. Columns
	 * left at their sentinel are not sent at all. Returns whatever performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		// Fails before any database call when the key was never set, so no row is inserted without
		// an ID.
		if(m_Id == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key ID not found");
		}

		// The key goes into the value list here because setNonKeyValues deliberately skips ID.
		htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STORAGE_SYSTEM_NODE",con, htColsAndValues);
	}
	/**
	 * Inserts the caller's map exactly as given and ignores this object's fields; the only check
	 * is that the map holds a non-null value for the ID column.
	 */
	public boolean insert(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		if(htinput.get(getColumnInfo("ID")) == null){
			throw new SQLException (" ERROR: key ID not found");
		}

		return DBQueryAssistant.performInsert("T_STORAGE_SYSTEM_NODE",con, htinput);
	}
	/**
	 * Updates the row whose ID equals m_Id, writing only the non-sentinel columns. Columns at
	 * their sentinel are omitted, so the row keeps its stored values for them. For example, with
	 * m_Id 7 and only m_HostName set, only HOST_NAME changes where ID is 7. Returns the int from
	 * performUpdate.
	 */
	public int update(DBConnection con) throws SQLException{
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_Id == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key ID not found");
		}

		// The key goes into the where clause, not the SET values, so ID itself is never rewritten.
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0){

			throw new SQLException("Method does not work as no primary keys are specified for this table");

		}
		return DBQueryAssistant.performUpdate("T_STORAGE_SYSTEM_NODE",con ,htColsAndValues,htWhereClause);
	}

	/**
	 * Uses the caller's map as the SET values and copies its ID value into the where clause, so
	 * the ID column is also set to the same value it is matched on. Instance fields play no part.
	 */
	public int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		// Only the where clause is cleared; htColsAndValues is not touched because the caller's
		// map supplies the values.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("ID")) == null){
			throw new SQLException (" ERROR: key ID not found");
		}
		// The ID value is passed through as given, with no conversion to a string as the instance
		// methods do.
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if(htWhereClause.size() == 0){

			throw new SQLException("Method does not work as no primary keys are specified for this table");

		}
		return DBQueryAssistant.performUpdate("T_STORAGE_SYSTEM_NODE",con ,htinput,htWhereClause);
	}
	/**
	 * Deletes the row whose ID equals m_Id and returns the int from performDelete; every other
	 * field is ignored.
	 */
	public int delete(DBConnection con) throws SQLException{
		htWhereClause.clear();

		if(m_Id == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		if(htWhereClause.size() == 0){

			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}


		return DBQueryAssistant.performDelete("T_STORAGE_SYSTEM_NODE",con,htWhereClause);
	}
	/**
	 * Only the ID entry of the caller's map is used; any other entries are ignored, so this
	 * deletes by key alone.
	 */
	public int delete(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("ID")) == null){
			throw new SQLException (" ERROR: key ID not found");
		}

		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if(htWhereClause.size() == 0){

			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_STORAGE_SYSTEM_NODE",con,htWhereClause);

	}
	/**
	 * Loads the row whose ID equals m_Id into this object and returns true, or returns false and
	 * leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException{

		htWhereClause.clear();

		if(m_Id == Integer.MIN_VALUE){
			throw new SQLException ("ERROR: key ID not found");
		}
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		if(htWhereClause.size() == 0){

			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;

		try{
			DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_SYSTEM_NODE",con,htWhereClause, null);

			// Only the first row is read; since the query filters on the key, more than one match
			// is not expected.
			if(DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			if(DBrs != null){
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**
	 * Static form of retrieve: returns a new object for the row whose ID matches the map's ID
	 * entry, or null when no row matches. Other entries in the map are ignored.
	 */
	public static StorageSystemNode retrieve(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		}
		// A local where clause is built because a static method cannot reach the inherited
		// instance table.
		Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<>();
		StorageSystemNode el = null;

		if(htinput.get(getColumnInfo("ID")) == null){
			throw new SQLException (" ERROR: key ID not found");
		}

		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if(htWhereClause.size() == 0){

			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try{
			DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_SYSTEM_NODE",con,htWhereClause,null);
			if(DBrs.next()){
				el  = new StorageSystemNode();
				el.setFields(con,DBrs);
			}
		}
		finally {
			// Same cleanup as the instance retrieve: the statement is closed through the result
			// set it produced.
			if(DBrs != null){
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Updates every row that matches the caller's where clause, with no key check, so one call can
	 * change many rows. Returns the int from performUpdate.
	 */
	public static int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput,Hashtable<ColumnInfo,Object> htWhereClause)throws SQLException{
		if(con == null || htinput == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_STORAGE_SYSTEM_NODE",con,htinput,htWhereClause);
	}


	/**
	 * Deletes every row that matches the caller's where clause, with no key check, so the caller's
	 * where clause alone limits the deletion. Returns the int from performDelete.
	 */
	public static int deletes(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause)throws SQLException{
		if(con == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_STORAGE_SYSTEM_NODE",con,htWhereClause);
	}

	/**
	 * Copies each column of the current row into the matching field through its setter. retrieve
	 * and both cursor accessors call it after positioning on a row. The column names and getter
	 * types here must match the table, or reading that column fails.
	 */
	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {

		// ID is read along with the other columns, so an object loaded this way can go straight to
		// update or delete.
		setId( DBrs.getInt("ID") ); 

		setUpdateId( DBrs.getString("UPDATE_ID") ); 

		setDeviceName( DBrs.getString("DEVICE_NAME") ); 

		setConsolidatedStatus( DBrs.getShort("CONSOLIDATED_STATUS") ); 

		setAckStatus( DBrs.getShort("ACK_STATUS") ); 

		setStorageSystemId( DBrs.getInt("STORAGE_SYSTEM_ID") ); 

		setStorageSystemName( DBrs.getString("STORAGE_SYSTEM_NAME") ); 

		setStorageSystemOsType( DBrs.getShort("STORAGE_SYSTEM_OS_TYPE") ); 

		setComputerId( DBrs.getInt("COMPUTER_ID") ); 

		setHostName( DBrs.getString("HOST_NAME") ); 

		setIpAddress( DBrs.getString("IP_ADDRESS") ); 

		setWwn( DBrs.getString("WWN") ); 

		setModel( DBrs.getString("MODEL") ); 

		setVersion( DBrs.getString("VERSION") ); 

		setNodeId( DBrs.getInt("NODE_ID") ); 

		setIoGroupId( DBrs.getInt("IO_GROUP_ID") ); 

		setIoGroupName( DBrs.getString("IO_GROUP_NAME") ); 

		setCanisterId( DBrs.getInt("CANISTER_ID") ); 

		setIsCompressionEnabled( DBrs.getShort("IS_COMPRESSION_ENABLED") ); 

		setIsCompressionSupported( DBrs.getShort("IS_COMPRESSION_SUPPORTED") ); 

		setIsManager( DBrs.getShort("IS_MANAGER") ); 

		setIsQuorum( DBrs.getShort("IS_QUORUM") ); 

		setIsNsdServer( DBrs.getShort("IS_NSD_SERVER") ); 

		setIsCacheGateway( DBrs.getShort("IS_CACHE_GATEWAY") ); 

		setCesProtocols( DBrs.getString("CES_PROTOCOLS") ); 

		setServerId( DBrs.getInt("SERVER_ID") ); 

		setServerHostName( DBrs.getString("SERVER_HOST_NAME") ); 

		setServerOsType( DBrs.getShort("SERVER_OS_TYPE") ); 

		setServerIsVm( DBrs.getShort("SERVER_IS_VM") ); 

		setInterfaceNode( DBrs.getString("INTERFACE_NODE") ); 

		setConfigNode( DBrs.getString("CONFIG_NODE") ); 

		setStorageNode( DBrs.getString("STORAGE_NODE") ); 

		setCloudGatewayState( DBrs.getShort("CLOUD_GATEWAY_STATE") ); 

		setCloudGatewayStateMsgKey( DBrs.getShort("CLOUD_GATEWAY_STATE_MSG_KEY") ); 

		setCloudGatewayMountedFsId( DBrs.getInt("CLOUD_GATEWAY_MOUNTED_FS_ID") ); 

		setCloudGatewayMountedFsName( DBrs.getString("CLOUD_GATEWAY_MOUNTED_FS_NAME") ); 

		setNumMountedFs( DBrs.getInt("NUM_MOUNTED_FS") ); 

		setNumFcPorts( DBrs.getInt("NUM_FC_PORTS") ); 

		setNumServedNsds( DBrs.getInt("NUM_SERVED_NSDS") ); 

		setNumDiskDrives( DBrs.getInt("NUM_DISK_DRIVES") ); 

		setMountedFsId( DBrs.getInt("MOUNTED_FS_ID") ); 

		setMountedFsName( DBrs.getString("MOUNTED_FS_NAME") ); 

		setServedNsdConnStatus( DBrs.getShort("SERVED_NSD_CONN_STATUS") ); 

		setServedNsdId( DBrs.getInt("SERVED_NSD_ID") ); 

		setServedNsdName( DBrs.getString("SERVED_NSD_NAME") ); 

		setPanelName( DBrs.getString("PANEL_NAME") ); 

		setObjectAssessPoolId( DBrs.getInt("OBJECT_ASSESS_POOL_ID") ); 

		setObjectAccessPoolName( DBrs.getString("OBJECT_ACCESS_POOL_NAME") ); 

		setSiteId( DBrs.getInt("SITE_ID") ); 

		setSiteName( DBrs.getString("SITE_NAME") ); 

		setObjectStoragePoolId( DBrs.getInt("OBJECT_STORAGE_POOL_ID") ); 

		setObjectStoragePoolName( DBrs.getString("OBJECT_STORAGE_POOL_NAME") ); 

		setObjectDeviceSetId( DBrs.getInt("OBJECT_DEVICE_SET_ID") ); 

		setObjectDeviceSetName( DBrs.getString("OBJECT_DEVICE_SET_NAME") ); 

		// The two long columns are read with getLong to match their long fields.
		setAllocatedSpace( DBrs.getLong("ALLOCATED_SPACE") ); 

		setCapacity( DBrs.getLong("CAPACITY") ); 

		setSerialNumber( DBrs.getString("SERIAL_NUMBER") ); 

		// The timestamp is read last, with getTimestamp.
		setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP") ); 


	}
}
