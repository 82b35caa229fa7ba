/*
 * Maps rows of the T_RES_IP_PORT table to objects and back, using the column fields inherited from
 * TResIpPortTable. Instance methods build column-to-value maps from the object's own fields and
 * pass them to DBQueryAssistant to insert, update, delete or retrieve. The static variants take
 * maps built by the caller instead. The keyed operations identify a row by ISCSI_IQN_NAME together
 * with PORT_ID_DEVICE, and throw SQLException before any query when either key is missing. The
 * inherited htColsAndValues and htWhereClause maps are cleared and refilled on each call, and rows
 * read back flow through setFields into the fields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIpPortTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds the SQL operations for T_RES_IP_PORT to the inherited fields, accessors, column lookup and
 * shared maps.
 */
public class IpPort extends TResIpPortTable{
	
	/**
	 * Walks a query on T_RES_IP_PORT and turns the current row of the inherited DBrs result set
	 * into IpPort objects.
	 */
	public static class IPPortCursor extends DBCursor{
		
		/**
		 * Single instance that getAttributes refills on every call, so each call overwrites what
		 * earlier calls returned.
		 */
		private IpPort element = new IpPort();
		
		/**
		 * Kept so that setFields receives the same connection the cursor was opened with.
		 */
		private DBConnection con;

		public IPPortCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns
				) throws SQLException {
			// The where clause and column list go unchanged to DBCursor, which runs the query.
			super("T_RES_IP_PORT", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh IpPort for each call, so callers may keep earlier results. Returns null
		 * when the cursor has no result set.
		 */
		public IpPort getObject() throws SQLException{
			IpPort el = null;
			if(DBrs!= null){
				el = new IpPort() ;
				el.setFields(con, DBrs);
			}
				return el;
		}

		/**
		 * Cheaper than getObject because it reuses one object, but a caller that keeps the result
		 * sees it change on the next call. Returns null when there is no result set.
		 */
		public IpPort getAttributes() throws SQLException{
			if(DBrs!= null){
				element.setFields(con, DBrs);
			}
			else return null;
			return element;
		}

	}
	
	/**
	 * Factory that only wraps the IPPortCursor constructor.
	 */
	public static IPPortCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
		return new IPPortCursor(con, htWhereClause, columns);
	}

	/**
	 * clear() resets every field, so the persistence methods treat a new object as having no
	 * values set.
	 */
	public IpPort()
	{
		super();
clear();

	}
	

		
	/**
	 * clear() runs first and every field is then overwritten. Passing a field's marker value (for
	 * example Integer.MIN_VALUE for an int) still leaves that column out of writes.
	 */
	public IpPort(
int PortId,

int PortIdDevice,

int NodeId,

int NodeIdDevice,

int SubsystemId,

short AckStatus,

String IscsiIqnName,

String DisplayName,

String IpAddress,

String Mask,

String Gateway,

String Mac,

short Duplex,

short ConsolidatedStatus,

Timestamp UpdateTimestamp,

long PortSpeed,

short Failover,

int Mtu,

String Vlan,

short HostingDeviceType,

short RemoteCopyRelationshipStatus,

short PortHostAttachState,

short PortStorageAttachState,

short ManagementPortState,

short PortState,

short LinkState,

short MgmtPortPosition,

String MgmtPortIpaddress,

String MgmtPortMask,

String MgmtPortGateway

			)
	{
		super();
clear();

		
		 m_PortId =  PortId;

		 m_PortIdDevice =  PortIdDevice;

		 m_NodeId =  NodeId;

		 m_NodeIdDevice =  NodeIdDevice;

		 m_SubsystemId =  SubsystemId;

		 m_AckStatus =  AckStatus;

		 m_IscsiIqnName =  IscsiIqnName;

		 m_DisplayName =  DisplayName;

		 m_IpAddress =  IpAddress;

		 m_Mask =  Mask;

		 m_Gateway =  Gateway;

		 m_Mac =  Mac;

		 m_Duplex =  Duplex;

		 m_ConsolidatedStatus =  ConsolidatedStatus;

		 m_UpdateTimestamp =  UpdateTimestamp;

		 m_PortSpeed =  PortSpeed;

		 m_Failover =  Failover;

		 m_Mtu =  Mtu;

		 m_Vlan =  Vlan;

		 m_HostingDeviceType =  HostingDeviceType;

		 m_RemoteCopyRelationshipStatus =  RemoteCopyRelationshipStatus;

		 m_PortHostAttachState =  PortHostAttachState;

		 m_PortStorageAttachState =  PortStorageAttachState;

		 m_ManagementPortState =  ManagementPortState;

		 m_PortState =  PortState;

		 m_LinkState =  LinkState;

		 m_MgmtPortPosition =  MgmtPortPosition;

		 m_MgmtPortIpaddress =  MgmtPortIpaddress;

		 m_MgmtPortMask =  MgmtPortMask;

		 m_MgmtPortGateway =  MgmtPortGateway;

	}
	
	// assign values for non-key fields that are set
		private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues){
			
			
				
				// Each non-key field is added only when it differs from its "not set" marker, so
				// unset columns are left out of the INSERT or UPDATE. Numbers are sent as strings:
				// m_PortId = 42 puts "42" under PORT_ID, while m_PortId = Integer.MIN_VALUE adds
				// nothing. PORT_ID is written here because the key columns are ISCSI_IQN_NAME and
				// PORT_ID_DEVICE.
				if(m_PortId != Integer.MIN_VALUE   )
					htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
				

							

				if(m_NodeId != Integer.MIN_VALUE   )
					htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
				

								
					
					if(m_NodeIdDevice != Integer.MIN_VALUE   )
					htColsAndValues.put(getColumnInfo("NODE_ID_DEVICE"), String.valueOf(m_NodeIdDevice));
				

												
					
					if(m_SubsystemId != Integer.MIN_VALUE   )
					htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
				

								
					
					// -32768 is Short.MIN_VALUE, the marker for short fields. For example,
					// m_AckStatus = 3 is sent as "3".
					if(m_AckStatus != -32768   )
					htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
				

							

				// String fields are compared with != against DBConstants.INVALID_STRING_VALUE, so
				// only that exact object marks the field as unset.
				if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
				

								
					
					if(m_IpAddress != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
				

								
					
					if(m_Mask != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("MASK"), m_Mask);
				

								
					
					if(m_Gateway != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("GATEWAY"), m_Gateway);
				

								
					
					if(m_Mac != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("MAC"), m_Mac);
				

								
					
					if(m_Duplex != -32768   )
					htColsAndValues.put(getColumnInfo("DUPLEX"), String.valueOf(m_Duplex));
				

								
					
					if(m_ConsolidatedStatus != -32768   )
					htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
				

								
					
					// The timestamp goes into the map as a Timestamp object, not converted to a
					// string as the numeric fields are.
					if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
					htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
				

								
					
					// Long.MIN_VALUE is the marker for the long PORT_SPEED field.
					if(m_PortSpeed != Long.MIN_VALUE   )
					htColsAndValues.put(getColumnInfo("PORT_SPEED"), String.valueOf(m_PortSpeed));
				

								
					
					if(m_Failover != -32768   )
					htColsAndValues.put(getColumnInfo("FAILOVER"), String.valueOf(m_Failover));
				

								
					
					if(m_Mtu != Integer.MIN_VALUE   )
					htColsAndValues.put(getColumnInfo("MTU"), String.valueOf(m_Mtu));
				

								
					
					if(m_Vlan != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("VLAN"), m_Vlan);
				

								
					
					if(m_HostingDeviceType != -32768   )
					htColsAndValues.put(getColumnInfo("HOSTING_DEVICE_TYPE"), String.valueOf(m_HostingDeviceType));
				

								
					
					if(m_RemoteCopyRelationshipStatus != -32768   )
					htColsAndValues.put(getColumnInfo("REMOTE_COPY_RELATIONSHIP_STATUS"), String.valueOf(m_RemoteCopyRelationshipStatus));
				

								
					
					if(m_PortHostAttachState != -32768   )
					htColsAndValues.put(getColumnInfo("PORT_HOST_ATTACH_STATE"), String.valueOf(m_PortHostAttachState));
				

								
					
					if(m_PortStorageAttachState != -32768   )
					htColsAndValues.put(getColumnInfo("PORT_STORAGE_ATTACH_STATE"), String.valueOf(m_PortStorageAttachState));
				

								
					
					if(m_ManagementPortState != -32768   )
					htColsAndValues.put(getColumnInfo("MANAGEMENT_PORT_STATE"), String.valueOf(m_ManagementPortState));
				

								
					
					if(m_PortState != -32768   )
					htColsAndValues.put(getColumnInfo("PORT_STATE"), String.valueOf(m_PortState));
				

								
					
					if(m_LinkState != -32768   )
					htColsAndValues.put(getColumnInfo("LINK_STATE"), String.valueOf(m_LinkState));
				

								
					
					if(m_MgmtPortPosition != -32768   )
					htColsAndValues.put(getColumnInfo("MGMT_PORT_POSITION"), String.valueOf(m_MgmtPortPosition));
				

								
					
					if(m_MgmtPortIpaddress != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("MGMT_PORT_IPADDRESS"), m_MgmtPortIpaddress);
				

								
					
					if(m_MgmtPortMask != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("MGMT_PORT_MASK"), m_MgmtPortMask);
				

								
					
					if(m_MgmtPortGateway != DBConstants.INVALID_STRING_VALUE)
					htColsAndValues.put(getColumnInfo("MGMT_PORT_GATEWAY"), m_MgmtPortGateway);
				
			
		}

	@Override
	public boolean insert(DBConnection con)
			throws SQLException
		{
			// Clearing first keeps values from an earlier call on this instance out of this
			// insert.
			htColsAndValues.clear();
			
				
				// Both keys are checked before any non-key column is added. A missing key throws,
				// and nothing is inserted.
				if(m_IscsiIqnName == DBConstants.INVALID_STRING_VALUE)
					throw new SQLException("ERROR: key ISCSI_IQN_NAME not found");
				else
					htColsAndValues.put(getColumnInfo("ISCSI_IQN_NAME"), m_IscsiIqnName);

				if(m_PortIdDevice == Integer.MIN_VALUE)
					throw new SQLException("ERROR: key PORT_ID_DEVICE not found");
				else				
					htColsAndValues.put(getColumnInfo("PORT_ID_DEVICE"), String.valueOf(m_PortIdDevice));
					
				
				// Adds the non-key columns after the keys, into the same map.
				setNonKeyValues(htColsAndValues);
				
			// Returns whatever performInsert reports for the populated map.
			return DBQueryAssistant.performInsert("T_RES_IP_PORT", con, htColsAndValues);
		}

	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
		{
			// The caller's map is the insert itself. Only the presence of the two key columns is
			// checked, and their values are passed on unchanged.
			if(con ==null || htinput == null)
		 		throw new SQLException("ERROR invalid input");
			
			if(htinput.get(getColumnInfo("ISCSI_IQN_NAME")) == null)
					throw new SQLException(" ERROR: key ISCSI_IQN_NAME not found");
			if(htinput.get(getColumnInfo("PORT_ID_DEVICE")) == null)
					throw new SQLException(" ERROR: key PORT_ID_DEVICE not found");
			return DBQueryAssistant.performInsert("T_RES_IP_PORT", con, htinput);
		}
	   
	@Override
	public int update(DBConnection con)
			throws SQLException
		{
			// Both shared maps are cleared so that columns and conditions from an earlier call are
			// not reused.
			htColsAndValues.clear();
			htWhereClause.clear();
			
				 
			// The keys go only into the WHERE map, so an update never changes ISCSI_IQN_NAME or
			// PORT_ID_DEVICE. For example, m_PortIdDevice = 7 gives PORT_ID_DEVICE = "7".
			if(m_IscsiIqnName == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key ISCSI_IQN_NAME not found");
			else
				htWhereClause.put(getColumnInfo("ISCSI_IQN_NAME"), m_IscsiIqnName);
	
			if(m_PortIdDevice == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key PORT_ID_DEVICE not found");
			else				
				htWhereClause.put(getColumnInfo("PORT_ID_DEVICE"), String.valueOf(m_PortIdDevice));
				
				
				// Only the set non-key fields become SET columns. If all of them are unset, the
				// SET map is empty.
				setNonKeyValues(htColsAndValues);
				
				
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			// Returns the count that performUpdate reports.
			return DBQueryAssistant.performUpdate("T_RES_IP_PORT", con, htColsAndValues, htWhereClause);
		}

	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput)
			throws SQLException
		{
			if(con ==null || htinput == null)
		 		throw new SQLException("ERROR invalid input");
			// Only the WHERE map is rebuilt here. htinput itself is the SET map, so its key
			// columns are also written back with the same values.
			htWhereClause.clear();
			
			
			if(htinput.get(getColumnInfo("ISCSI_IQN_NAME")) == null)
					throw new SQLException(" ERROR: key ISCSI_IQN_NAME not found");
			else
				htWhereClause.put(getColumnInfo("ISCSI_IQN_NAME"),htinput.get(getColumnInfo("ISCSI_IQN_NAME")));
			if(htinput.get(getColumnInfo("PORT_ID_DEVICE")) == null)
					throw new SQLException(" ERROR: key PORT_ID_DEVICE not found");
			else 
				htWhereClause.put(getColumnInfo("PORT_ID_DEVICE"),htinput.get(getColumnInfo("PORT_ID_DEVICE")));
			
				
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			// The WHERE map holds the values taken from htinput, not the fields of this object.
			return DBQueryAssistant.performUpdate("T_RES_IP_PORT", con, htinput, htWhereClause);
		}

	@Override
	public int delete(DBConnection con)
			throws SQLException
		{
			// The delete is limited to the row matching both keys, taken from the fields. Non-key
			// fields have no effect.
			htWhereClause.clear();
			
			 
			if(m_IscsiIqnName == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key ISCSI_IQN_NAME not found");
			else
				htWhereClause.put(getColumnInfo("ISCSI_IQN_NAME"), m_IscsiIqnName);
	
			if(m_PortIdDevice == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key PORT_ID_DEVICE not found");
			else				
				htWhereClause.put(getColumnInfo("PORT_ID_DEVICE"), String.valueOf(m_PortIdDevice));
				
				
				
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			// Returns the count that performDelete reports.
			return DBQueryAssistant.performDelete("T_RES_IP_PORT", con, htWhereClause);
		}

	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
		{
			if(con ==null || htinput == null)
		 		throw new SQLException("ERROR invalid input");
			// The WHERE map is built only from the two key entries of htinput. Any other entries
			// in htinput are ignored.
			htWhereClause.clear();
			
			if(htinput.get(getColumnInfo("ISCSI_IQN_NAME")) == null)
					throw new SQLException(" ERROR: key ISCSI_IQN_NAME not found");
			else
				htWhereClause.put(getColumnInfo("ISCSI_IQN_NAME"),htinput.get(getColumnInfo("ISCSI_IQN_NAME")));
			if(htinput.get(getColumnInfo("PORT_ID_DEVICE")) == null)
					throw new SQLException(" ERROR: key PORT_ID_DEVICE not found");
			else 
				htWhereClause.put(getColumnInfo("PORT_ID_DEVICE"),htinput.get(getColumnInfo("PORT_ID_DEVICE")));
			
				
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_IP_PORT", con, htWhereClause);
		}

	
	@Override
	public boolean retrieve(DBConnection con)
			throws SQLException
		{
			// Looks up the row whose keys match this object's fields and, when it is found,
			// overwrites every field from that row.
			htWhereClause.clear();
			
			 
			if(m_IscsiIqnName == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key ISCSI_IQN_NAME not found");
			else
				htWhereClause.put(getColumnInfo("ISCSI_IQN_NAME"), m_IscsiIqnName);
	
			if(m_PortIdDevice == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key PORT_ID_DEVICE not found");
			else				
				htWhereClause.put(getColumnInfo("PORT_ID_DEVICE"), String.valueOf(m_PortIdDevice));
				
				
				
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			// Declared outside the try so the finally block can close its statement. It stays null
			// if performRetrieve throws.
			DBResultSet DBrs = null;
			boolean res = false;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_IP_PORT", con, htWhereClause,null);
			
				// Only the first matching row is used. When no row matches, the fields stay as
				// they were and the method returns false.
				if(DBrs.next())
				{

					setFields(con, DBrs);
					res = true;
				}
			} finally {
				// The statement is closed even when next() or setFields throws.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return res; 
		}
	
	

	/**
	 * Static form that builds its own local WHERE map, because the instance maps are not reachable
	 * here. It returns a new IpPort for the first matching row, or null when none matches.
	 */
	public static IpPort retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
		{
			if(con ==null || htinput == null)
		 		throw new SQLException("ERROR invalid input");
			Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
			IpPort el = null;
			
			if(htinput.get(getColumnInfo("ISCSI_IQN_NAME")) == null)
					throw new SQLException(" ERROR: key ISCSI_IQN_NAME not found");
			else
				htWhereClause.put(getColumnInfo("ISCSI_IQN_NAME"),htinput.get(getColumnInfo("ISCSI_IQN_NAME")));
			if(htinput.get(getColumnInfo("PORT_ID_DEVICE")) == null)
					throw new SQLException(" ERROR: key PORT_ID_DEVICE not found");
			else 
				htWhereClause.put(getColumnInfo("PORT_ID_DEVICE"),htinput.get(getColumnInfo("PORT_ID_DEVICE")));
			
			
			if(htWhereClause.size()==0)
					throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;

			try {
				// A null column list is passed to performRetrieve, the same as in the instance
				// retrieve.
				DBrs = DBQueryAssistant.performRetrieve("T_RES_IP_PORT", con, htWhereClause, null);
							
				if(DBrs.next())
				{
					el = new IpPort() ;
					el.setFields(con, DBrs);
				}
			} finally {
				// The statement is closed on every path, as in the instance retrieve.
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
	
	/**
	 * Both maps go straight to performUpdate without any key check, so the caller's WHERE map
	 * alone decides which rows change.
	 */
	public static int update (DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
		{
			if(con ==null || (htinput == null || htWhereClause == null))
		 		throw new SQLException("ERROR invalid input");
			return DBQueryAssistant.performUpdate("T_RES_IP_PORT", con, htinput, htWhereClause);
		}

	/**
	 * Deletes every row matching the caller's WHERE map, again with no key check.
	 */
	public static int deletes (DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
		{
			if(con ==null || htWhereClause == null)
		 		throw new SQLException("ERROR invalid input");
			return DBQueryAssistant.performDelete("T_RES_IP_PORT", con, htWhereClause);
		}
	/**
	 * Copies every column of the current row into its field through the setters. Callers must
	 * first move the result set onto a row, as next() does in retrieve.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) 
				throws SQLException
			{
						
							// Each read uses the same column names that the writes put into the
							// maps, so a row written by this class reads back into the same
							// fields.
							setPortId(DBrs.getInt("PORT_ID") );

							setPortIdDevice(DBrs.getInt("PORT_ID_DEVICE") );

							setNodeId(DBrs.getInt("NODE_ID") );

								setNodeIdDevice(DBrs.getInt("NODE_ID_DEVICE") );

								setSubsystemId(DBrs.getInt("SUBSYSTEM_ID") );

								setAckStatus(DBrs.getShort("ACK_STATUS") );

							setIscsiIqnName(DBrs.getString("ISCSI_IQN_NAME") );

							setDisplayName(DBrs.getString("DISPLAY_NAME") );

							setIpAddress(DBrs.getString("IP_ADDRESS") );

							setMask(DBrs.getString("MASK") );

							setGateway(DBrs.getString("GATEWAY") );

							setMac(DBrs.getString("MAC") );

								setDuplex(DBrs.getShort("DUPLEX") );
								
							setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS") );
					
							setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP") );

								setPortSpeed(DBrs.getLong("PORT_SPEED") );

								setFailover(DBrs.getShort("FAILOVER") );

								setMtu(DBrs.getInt("MTU") );

							setVlan(DBrs.getString("VLAN") );

								setHostingDeviceType(DBrs.getShort("HOSTING_DEVICE_TYPE") );

								setRemoteCopyRelationshipStatus(DBrs.getShort("REMOTE_COPY_RELATIONSHIP_STATUS") );

								setPortHostAttachState(DBrs.getShort("PORT_HOST_ATTACH_STATE") );

								setPortStorageAttachState(DBrs.getShort("PORT_STORAGE_ATTACH_STATE") );

								setManagementPortState(DBrs.getShort("MANAGEMENT_PORT_STATE") );

								setPortState(DBrs.getShort("PORT_STATE") );

								setLinkState(DBrs.getShort("LINK_STATE") );

								setMgmtPortPosition(DBrs.getShort("MGMT_PORT_POSITION") );

							setMgmtPortIpaddress(DBrs.getString("MGMT_PORT_IPADDRESS") );

							setMgmtPortMask(DBrs.getString("MGMT_PORT_MASK") );

							setMgmtPortGateway(DBrs.getString("MGMT_PORT_GATEWAY") );
					
		}

}
