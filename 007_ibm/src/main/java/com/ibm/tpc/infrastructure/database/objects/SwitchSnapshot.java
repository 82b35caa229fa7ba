/*
 * Maps one switch snapshot row to and from the T_RES_SWITCH_SNAPSHOT table. It lets callers work
 * with vendor and model names, which Normalizer turns into the short ids the table stores.
 * Instance methods build their column maps from the object's fields, with SWITCH_WWN and
 * SNAPSHOT_ID as the key. Static methods and the nested cursor work from caller-supplied
 * hashtables and resolve any VENDOR_ID or MODEL_ID name in them in place. setFields fills an
 * object from a result row and marks the vendor and model names as loaded. Later inserts and
 * updates then keep the loaded ids instead of resolving the names again.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class SwitchSnapshot extends TResSwitchSnapshotTable {

	/**
	 * A null here means no name is set, and the short id already in the object is used as it
	 * stands. A non-null name replaces the id on the next insert, update, delete or retrieve,
	 * except that insert and update keep the id when the name was cached by setFields.
	 */
	private String m_VendorId_str, m_ModelId_str;
	/**
	 * True only when setFields stored the name. Insert and update then skip the name lookup.
	 * Either overridden setter clears its flag, so a name a caller sets afterwards is resolved
	 * again.
	 */
	private boolean m_VendorFromLoad, m_ModelFromLoad;

	/**
	 * Stores a vendor name, not the VENDOR column. The name is turned into m_VendorId on the next
	 * insert, update, delete or retrieve, because clearing the flag marks it as not coming from a
	 * load.
	 */
	@Override
	public void setVendor(String el) { m_VendorId_str = el; m_VendorFromLoad = false; }
	/**
	 * Returns the vendor name field, which setFields fills from the vendor id. This is separate
	 * from m_Vendor, which holds the VENDOR column.
	 */
	@Override
	public String getVendor() { return m_VendorId_str; }

	/**
	 * Same as setVendor but for the model: stores the name and clears the loaded flag, so the next
	 * write resolves it into m_ModelId.
	 */
	@Override
	public void setModel(String el) { m_ModelId_str = el; m_ModelFromLoad = false; }
	/**
	 * Returns the model name field rather than m_Model.
	 */
	@Override
	public String getModel() { return m_ModelId_str; }

	// -------------------------------------------------------------------------
	// Cursor implementation
	// -------------------------------------------------------------------------
	public static class SwitchSnapshotCursor extends DBCursor {
		
		/**
		 * One instance reused by every getAttributes call, so each call overwrites the fields of
		 * the object the previous call returned.
		 */
		private SwitchSnapshot element;
		/**
		 * Kept so setFields can resolve vendor and model ids back into names for each row the
		 * cursor reads.
		 */
		private DBConnection con;
		
		/**
		 * Rewrites the caller's where table in place. A VENDOR_ID or MODEL_ID value must be a
		 * String name, and it is replaced by the decimal text of its id. For example, a VENDOR_ID
		 * name that resolves to 12 becomes "12". A non-String value there fails the cast with
		 * ClassCastException. A null table is passed on as null.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if(htWhereClause == null) return null;				
			if(htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("VENDOR_ID")) != null) 
				htWhereClause.put(TResSwitchSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String) htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("VENDOR_ID")))));
			if(htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("MODEL_ID")) != null) 
				htWhereClause.put(TResSwitchSnapshotTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String) htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("MODEL_ID")))));
			return htWhereClause;
		}
	
		public SwitchSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			// The where clause must be normalized before the superclass runs the query, so
			// normalize is called inside the super argument list. Java allows no statement before
			// super.
			super("T_RES_SWITCH_SNAPSHOT", con, normalize(con, htWhereClause), columns);
			element = new SwitchSnapshot();
			this.con = con; // keep the connection object within the cursor
		}
		
		/**
		 * Builds a fresh SwitchSnapshot from the current row each time, so the objects returned
		 * stay independent as the cursor advances. Returns null when the inherited result set DBrs
		 * is null.
		 */
		public SwitchSnapshot getObject() throws SQLException {
			SwitchSnapshot el = null;
			if(DBrs != null){
				el = new SwitchSnapshot();
				el.setFields(con, DBrs); // use the local connection 
			}
			return el;
		}
	
		/**
		 * Loads the current row into the one shared element and returns it. Callers that keep the
		 * result across rows must copy it, or use getObject instead.
		 */
		public SwitchSnapshot getAttributes() throws SQLException {
			if(DBrs != null){
				element.setFields(con, DBrs); // use the local connection 
				return element;
			}
			return null;
		}

	}
	
	/**
	 * Thin factory for the cursor. The where table passed in is normalized in place, as in
	 * SwitchSnapshotCursor.normalize.
	 */
	public static SwitchSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new SwitchSnapshotCursor(con, htWhereClause, columns);
	}
	// -------------------------------------------------------------------------
	// End of the Cursor implementation	
	// -------------------------------------------------------------------------

	public SwitchSnapshot (){
		// initialize all of the data members
		clear();
	}
	
	/**
	* Constructor for the SwitchSnapshot
	*/
	public SwitchSnapshot(
			int SnapshotId,
			String SwitchWwn,
			int SwitchId,
			short VendorId,
			short ModelId,
			String ParentSwitchWwn,
			String SerialNumber,
			String Description,
			String Contact,
			String Location,
			String IpAddress,
			String DisplayName,
			String LogicalName,
			String Domain,
			String MgmtTelAddr,
			String MgmtSnmpAddr,
			String MgmtUrlAddr,
			String Version,
			short Detectable,
			int OperationalStatus,
			short ConsolidatedStatus,
			short PropagatedStatus,
			Timestamp UpdateTimestamp,
			String UserAttrib1,
			String UserAttrib2,
			String UserAttrib3,
			short Mode,
			int SnapshotToId,
			String UserProvidedLocation,
			Timestamp LastProbeTime,
			short AckStatus,
			String Vendor,
			String Model,
			String ParentSwitchDisplayName,
			int ParentSwitchId,
			short ParentSwitchDetectable,
			short IsVirtual,
			String UserProvidedName,
			Timestamp LastMonitorTime,
			String ProbeStatusMsgkey,
			String PerfMonStatusMsgkey,
			short PerfMonInterval,
			String FabricDisplayName,
			int FabricId,
			short FabricIsPhysical,
			String PrincipalSwitchName,
			int PrincipalSwitchId,
			short PrincipalSwitchIsVirtual,
			int PortsCount,
			int ConnPortsCount,
			short ConnFabricsCount,
			String ConnFabricName,
			short IscCount,
			String IscName,
			int IscId,
			short IscType,
			short DataSourceCount,
			String SwitchType,
			int ProbeScheduleId,
			int ProbeJobRunNumber,
			short ProbeEnabled,
			int PmScheduleId,
			int PmJobRunNumber,
			short PmDefined,
			short PmEnabled,
			short PmSupported,
			String DisplayLocation,
			short ProbeAutomatic,
			String ProbeScheduleMsgkey,
			short ProbeIntervalNumber,
			Timestamp ProbeNextTime
	){
		
		// Clear all of the data members before we initialize them 
		clear();
		// Fields are assigned directly instead of through the setters, so the Vendor and Model
		// arguments land in m_Vendor and m_Model. The name fields that setVendor and setModel use,
		// and their loaded flags, are left as clear() and the field defaults leave them.
		this.m_SnapshotId = SnapshotId;
		this.m_SwitchWwn = SwitchWwn;
		this.m_SwitchId = SwitchId;
		this.m_VendorId = VendorId;
		this.m_ModelId = ModelId;
		this.m_ParentSwitchWwn = ParentSwitchWwn;
		this.m_SerialNumber = SerialNumber;
		this.m_Description = Description;
		this.m_Contact = Contact;
		this.m_Location = Location;
		this.m_IpAddress = IpAddress;
		this.m_DisplayName = DisplayName;
		this.m_LogicalName = LogicalName;
		this.m_Domain = Domain;
		this.m_MgmtTelAddr = MgmtTelAddr;
		this.m_MgmtSnmpAddr = MgmtSnmpAddr;
		this.m_MgmtUrlAddr = MgmtUrlAddr;
		this.m_Version = Version;
		this.m_Detectable = Detectable;
		this.m_OperationalStatus = OperationalStatus;
		this.m_ConsolidatedStatus = ConsolidatedStatus;
		this.m_PropagatedStatus = PropagatedStatus;
		this.m_UpdateTimestamp = UpdateTimestamp;
		this.m_UserAttrib1 = UserAttrib1;
		this.m_UserAttrib2 = UserAttrib2;
		this.m_UserAttrib3 = UserAttrib3;
		this.m_Mode = Mode;
		this.m_SnapshotToId = SnapshotToId;
		this.m_UserProvidedLocation = UserProvidedLocation;
		this.m_LastProbeTime = LastProbeTime;
		this.m_AckStatus = AckStatus;
		this.m_Vendor = Vendor;
		this.m_Model = Model;
		this.m_ParentSwitchDisplayName = ParentSwitchDisplayName;
		this.m_ParentSwitchId = ParentSwitchId;
		this.m_ParentSwitchDetectable = ParentSwitchDetectable;
		this.m_IsVirtual = IsVirtual;
		this.m_UserProvidedName = UserProvidedName;
		this.m_LastMonitorTime = LastMonitorTime;
		this.m_ProbeStatusMsgkey = ProbeStatusMsgkey;
		this.m_PerfMonStatusMsgkey = PerfMonStatusMsgkey;
		this.m_PerfMonInterval = PerfMonInterval;
		this.m_FabricDisplayName = FabricDisplayName;
		this.m_FabricId = FabricId;
		this.m_FabricIsPhysical = FabricIsPhysical;
		this.m_PrincipalSwitchName = PrincipalSwitchName;
		this.m_PrincipalSwitchId = PrincipalSwitchId;
		this.m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
		this.m_PortsCount = PortsCount;
		this.m_ConnPortsCount = ConnPortsCount;
		this.m_ConnFabricsCount = ConnFabricsCount;
		this.m_ConnFabricName = ConnFabricName;
		this.m_IscCount = IscCount;
		this.m_IscName = IscName;
		this.m_IscId = IscId;
		this.m_IscType = IscType;
		this.m_DataSourceCount = DataSourceCount;
		this.m_SwitchType = SwitchType;
		this.m_ProbeScheduleId = ProbeScheduleId;
		this.m_ProbeJobRunNumber = ProbeJobRunNumber;
		this.m_ProbeEnabled = ProbeEnabled;
		this.m_PmScheduleId = PmScheduleId;
		this.m_PmJobRunNumber = PmJobRunNumber;
		this.m_PmDefined = PmDefined;
		this.m_PmEnabled = PmEnabled;
		this.m_PmSupported = PmSupported;
		this.m_DisplayLocation = DisplayLocation;
		this.m_ProbeAutomatic = ProbeAutomatic;
		this.m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
		this.m_ProbeIntervalNumber = ProbeIntervalNumber;
		this.m_ProbeNextTime = ProbeNextTime;
	}
	
	/**
	 * Adds every non-key column whose field is not at its unset marker to the map. The markers are
	 * Integer.MIN_VALUE or Short.MIN_VALUE for numbers, DBConstants.INVALID_STRING_VALUE for
	 * strings and DBConstants.INVALID_TIMESTAMP_VALUE for timestamps. Numbers are sent as decimal
	 * text: an m_VendorId of 7 becomes "7", while -32768 is left out. SWITCH_WWN and SNAPSHOT_ID
	 * are never added here, so each caller places them where it needs them.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {		
		// Unset columns are omitted rather than sent, so an insert leaves them to the table's
		// defaults and an update leaves their stored values alone.
		if(m_SwitchId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
		if(m_VendorId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		if(m_ModelId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		if(m_ParentSwitchWwn != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_SWITCH_WWN"), m_ParentSwitchWwn);
		if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		if(m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		if(m_Contact != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CONTACT"), m_Contact);
		if(m_Location != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LOCATION"), m_Location);
		if(m_IpAddress != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if(m_LogicalName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_NAME"), m_LogicalName);
		if(m_Domain != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DOMAIN"), m_Domain);
		if(m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr);
		if(m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr);
		if(m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr);
		if(m_Version != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VERSION"), m_Version);
		if(m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_ConsolidatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if(m_PropagatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if(m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		if(m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		if(m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		if(m_Mode != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MODE"), String.valueOf(m_Mode));
		if(m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if(m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
		if(m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
		if(m_AckStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		// VENDOR and MODEL are also skipped when null. setFields can leave them null when the row
		// holds SQL NULL.
		if(m_Vendor != null && m_Vendor != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);
		if(m_Model != null && m_Model != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MODEL"), m_Model);
		if(m_ParentSwitchDisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_SWITCH_DISPLAY_NAME"), m_ParentSwitchDisplayName);
		if(m_ParentSwitchId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_SWITCH_ID"), String.valueOf(m_ParentSwitchId));
		if(m_ParentSwitchDetectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_SWITCH_DETECTABLE"), String.valueOf(m_ParentSwitchDetectable));
		if(m_IsVirtual != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_VIRTUAL"), String.valueOf(m_IsVirtual));
		if(m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
		if(m_LastMonitorTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_MONITOR_TIME"), m_LastMonitorTime);
		if(m_ProbeStatusMsgkey != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PROBE_STATUS_MSGKEY"), m_ProbeStatusMsgkey);
		if(m_PerfMonStatusMsgkey != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PERF_MON_STATUS_MSGKEY"), m_PerfMonStatusMsgkey);
		if(m_PerfMonInterval != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PERF_MON_INTERVAL"), String.valueOf(m_PerfMonInterval));
		if(m_FabricDisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FABRIC_DISPLAY_NAME"), m_FabricDisplayName);
		if(m_FabricId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
		if(m_FabricIsPhysical != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FABRIC_IS_PHYSICAL"), String.valueOf(m_FabricIsPhysical));
		if(m_PrincipalSwitchName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_NAME"), m_PrincipalSwitchName);
		if(m_PrincipalSwitchId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_ID"), String.valueOf(m_PrincipalSwitchId));
		if(m_PrincipalSwitchIsVirtual != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_IS_VIRTUAL"), String.valueOf(m_PrincipalSwitchIsVirtual));
		if(m_PortsCount != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORTS_COUNT"), String.valueOf(m_PortsCount));
		if(m_ConnPortsCount != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONN_PORTS_COUNT"), String.valueOf(m_ConnPortsCount));
		if(m_ConnFabricsCount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONN_FABRICS_COUNT"), String.valueOf(m_ConnFabricsCount));
		if(m_ConnFabricName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CONN_FABRIC_NAME"), m_ConnFabricName);
		if(m_IscCount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ISC_COUNT"), String.valueOf(m_IscCount));
		if(m_IscName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ISC_NAME"), m_IscName);
		if(m_IscId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ISC_ID"), String.valueOf(m_IscId));
		if(m_IscType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ISC_TYPE"), String.valueOf(m_IscType));
		if(m_DataSourceCount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DATA_SOURCE_COUNT"), String.valueOf(m_DataSourceCount));
		if(m_SwitchType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_TYPE"), m_SwitchType);
		if(m_ProbeScheduleId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_ID"), String.valueOf(m_ProbeScheduleId));
		if(m_ProbeJobRunNumber != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROBE_JOB_RUN_NUMBER"), String.valueOf(m_ProbeJobRunNumber));
		if(m_ProbeEnabled != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROBE_ENABLED"), String.valueOf(m_ProbeEnabled));
		if(m_PmScheduleId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PM_SCHEDULE_ID"), String.valueOf(m_PmScheduleId));
		if(m_PmJobRunNumber != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PM_JOB_RUN_NUMBER"), String.valueOf(m_PmJobRunNumber));
		if(m_PmDefined != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PM_DEFINED"), String.valueOf(m_PmDefined));
		if(m_PmEnabled != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PM_ENABLED"), String.valueOf(m_PmEnabled));
		if(m_PmSupported != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PM_SUPPORTED"), String.valueOf(m_PmSupported));
		if(m_DisplayLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_LOCATION"), m_DisplayLocation);
		if(m_ProbeAutomatic != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROBE_AUTOMATIC"), String.valueOf(m_ProbeAutomatic));
		// These three columns take their ColumnInfo from Switch.getColumnInfo, and the value is
		// passed through String.valueOf even when it is already a String or a Timestamp.
		if(m_ProbeScheduleMsgkey != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(Switch.getColumnInfo("PROBE_SCHEDULE_MSGKEY"), String.valueOf(m_ProbeScheduleMsgkey));
		if(m_ProbeIntervalNumber != Short.MIN_VALUE)
			htColsAndValues.put(Switch.getColumnInfo("PROBE_INTERVAL_NUMBER"), String.valueOf(m_ProbeIntervalNumber));
		if(m_ProbeNextTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(Switch.getColumnInfo("PROBE_NEXT_TIME"), String.valueOf(m_ProbeNextTime));
		
	}
		
	 /**
	 * Insert the currently loaded SwitchSnapshot into
	 * the T_RES_SWITCH_SNAPSHOT table
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an inherited field shared by every call on this object, so it is
		// cleared first to drop columns from an earlier insert or update.
		htColsAndValues.clear();	
		// The name must be resolved before setNonKeyValues reads m_VendorId and m_ModelId. A name
		// that setFields cached is skipped, so a loaded object is reinserted with the ids it was
		// read with.
		if (m_VendorId_str != null && !m_VendorFromLoad)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null && !m_ModelFromLoad)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// Put the key columns
		if(this.m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(this.getColumnInfo("SWITCH_WWN"), this.m_SwitchWwn);
		else throw new SQLException("ERROR: key SWITCH_WWN not found");
		// Both key columns are required. If either is at its unset marker, an SQLException is
		// thrown before any SQL runs.
		if(m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		// Adds the non-key columns after the keys. Both kinds go into the same map because an
		// insert writes them all.
		setNonKeyValues(htColsAndValues);

		// Returns whatever DBQueryAssistant.performInsert reports for the single-row insert built
		// from the object's fields.
		return DBQueryAssistant.performInsert("T_RES_SWITCH_SNAPSHOT", con, htColsAndValues);
	}

    /**
	 * Insert a new SwitchSnapshot
	 * @return the result of the insert
	 */
	@Override
	public boolean insert (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Uses the caller's own table as the column map, so the vendor and model conversions below
		// are visible to the caller afterwards.
		if (con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		// The VENDOR_ID value is taken as a String name and replaced by its id as text. This
		// happens before the key checks, so the caller's table is already changed even when a
		// missing key makes the call throw.
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null) 
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		if(htinput.get(getColumnInfo("MODEL_ID")) != null) 
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
		// Only the presence of the keys is checked, not their type or format.
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException (" ERROR: key SWITCH_WWN not found");
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

		return DBQueryAssistant.performInsert("T_RES_SWITCH_SNAPSHOT", con, htinput);
	}	
	/**
	 * Update a SwitchSnapshot
	 * @param con is a connection to the database
	 * @return the number of rows updated
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
			
		// Both shared maps are reset because the SET columns and the WHERE columns are rebuilt
		// from the current fields on every call.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// Same rule as insert: the name is resolved only when it did not come from setFields, so
		// an update right after retrieve keeps the stored ids.
		if (m_VendorId_str != null && !m_VendorFromLoad)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null && !m_ModelFromLoad)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// Put the key columns
		if(this.m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(this.getColumnInfo("SWITCH_WWN"), this.m_SwitchWwn);
		else throw new SQLException("ERROR: key SWITCH_WWN not found");
		// The keys go only into the where clause, so this update can change every column except
		// SWITCH_WWN and SNAPSHOT_ID.
		if(m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		// Unset fields are left out, so only columns that hold a value are changed in the row.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		
		// Returns the row count from performUpdate. Matching on both keys means the count reaches
		// at most one when the two columns together identify a row.
		return DBQueryAssistant.performUpdate("T_RES_SWITCH_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update a SwitchSnapshot
	 * @return the number of rows updated
	 */
	@Override
	public int update (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		// Unlike update(con), the caller's table serves as the SET list and still holds the key
		// columns. The matched row's keys are therefore set to the same values they are matched
		// on.
		if (con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		else {
			// Reuses the shared where field, so it is cleared first to drop keys left by an
			// earlier call.
			htWhereClause.clear();
			// Converts a VENDOR_ID or MODEL_ID name in the caller's table to its id text before
			// the table is sent as the SET list.
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) 
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) 
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
			// Each key is checked and copied into the where clause in turn. A missing SNAPSHOT_ID
			// throws after SWITCH_WWN has already been copied, but nothing has run against the
			// database at that point.
			if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException (" ERROR: key SWITCH_WWN not found");
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_SWITCH_SNAPSHOT", con, htinput, htWhereClause);
		}
	}	
	/**
	 * Delete a SwitchSnapshot from the database
	 * @return the number of rows deleted
	 */
	@Override
	public int delete (DBConnection con) throws SQLException{

		// The where clause holds only the two keys, so the other fields never affect which row is
		// deleted.
		htWhereClause.clear();
		
		// The ids are resolved here whether or not the names were loaded, so a name set since the
		// last load is reflected in m_VendorId and m_ModelId after the call.
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// Retrieve the keys from the columns
		if(this.m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(this.getColumnInfo("SWITCH_WWN"), this.m_SwitchWwn);
		else throw new SQLException("ERROR: key SWITCH_WWN not found");
		// Both keys must be set; otherwise the call throws before any delete is issued.
		if(m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");

		if(htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		
		// Returns the number of rows that performDelete reports as removed.
		return DBQueryAssistant.performDelete("T_RES_SWITCH_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Delete a SwitchSnapshot from the database
	 * @return the number of rows deleted
	 */
	@Override
	public int delete (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Only SWITCH_WWN and SNAPSHOT_ID from the caller's table reach the where clause. The
		// vendor and model values are still converted in place in that table.
		if (con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		else {
			// Clears the shared where field so keys from a previous call cannot widen or narrow
			// this delete.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) 
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) 
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
			// A missing key throws after the vendor and model values in the caller's table have
			// been converted.
			if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException (" ERROR: key SWITCH_WWN not found");
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_SWITCH_SNAPSHOT", con, htWhereClause);
		}
	}
	
   	/**
	* given the keys to the element, load all of the data
	* @return true if the Retrieve succeeded, false if it did not
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		// Reuses the shared where field and clears it so only this object's keys are matched.
		htWhereClause.clear();
		
		// The names are resolved into ids before the lookup. The row that setFields then loads
		// replaces those ids and the names.
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// Retrieve the keys from the columns
		if(this.m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(this.getColumnInfo("SWITCH_WWN"), this.m_SwitchWwn);
		else throw new SQLException("ERROR: key SWITCH_WWN not found");
		// Both keys are required to find the row; if either is unset the call throws and the
		// object is untouched.
		if(m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");

		if(htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		
		// Declared outside the try so the finally block can close the statement. It stays null if
		// performRetrieve throws, and then nothing is closed.
		DBResultSet DBrs = null;
		boolean res = false;
		try{
			// The null argument is passed to performRetrieve as its fourth parameter.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read. When no row matches, the object keeps its current values
			// and the method returns false.
			if(DBrs.next()){
				// Loading the row overwrites the vendor and model names; a later insert or
				// update keeps the loaded ids rather than resolving these names again.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if(DBrs != null){
				// Closing the statement in finally frees it on both the found and not-found paths
				// and when setFields throws.
				DBrs.getStatement().close();
			}
		}						
		return res;
	}
   	/**
	* Static Retrieve given a list of key
	* @return SwitchSnapshot instance filled if the Retrieve succeeded, null if it did not
	*/
	public static SwitchSnapshot retrieve (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Builds its own local where table because a static method cannot use the inherited
		// instance field. The caller's table is only changed by the vendor and model conversion.
		if (con == null || htinput == null){
			throw new SQLException ("ERROR invalid input");
		}
		else {
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			SwitchSnapshot el = null;
			// A VENDOR_ID or MODEL_ID name in the input is replaced by its id text. Only the two
			// keys are copied into the where clause, so these converted values do not narrow the
			// lookup.
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) 
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) 
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
			// Each key must be present in the input, and its value is copied as given, without
			// conversion to a number.
			if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) throw new SQLException (" ERROR: key SWITCH_WWN not found");
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try{
				// The query runs with the two key columns as its where clause and null as its
				// fourth argument.
				DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_SNAPSHOT", con, htWhereClause, null); 
				// Reads at most one row. A fresh object is created only when a row matches, so the
				// method returns null when none does.
				if(DBrs.next()){
					el = new SwitchSnapshot();
					el.setFields(con, DBrs);
				}
			} finally {
				if(DBrs != null){
					// Closes the statement even when setFields throws, as in the instance
					// retrieve.
					DBrs.getStatement().close();
				}
			}						
			return el;
		}
	}
	
	/**
	 * Update a list of SwitchSnapshot given one list for the fields to update and one for the where clause
	 * @param con is a connection to the database
	 * @param htinput is the <key,value> hashtable of the fields to update in the T_RES_SWITCH_SNAPSHOT
	 * @param htWhereClause is the <key,value> hashtable for the where clause
	 * @return the number of rows updated
	 */
	public static int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		// Lets the caller choose both the SET columns and the where columns. No key is required,
		// so the where clause decides how many rows change.
		if (con == null || htinput == null || htWhereClause == null){
			throw new SQLException ("ERROR invalid input");
		}
		else {
			// Names are converted in both tables because VENDOR_ID and MODEL_ID can appear as
			// values to set and as conditions to match. Each value must be a String name.
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) 
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) 
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
			if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) 
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null) 
				htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			// Returns the row count from performUpdate, which can be zero or greater than one.
			return DBQueryAssistant.performUpdate("T_RES_SWITCH_SNAPSHOT", con, htinput, htWhereClause);
		}
	}
	
	/**
	 * Delete a list of SwitchSnapshot satisfying the where clause
	 * @return the number of rows deleted
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		// Deletes every row matching the caller's where table. No key is required, and the row
		// count is returned.
		if (con == null || htWhereClause == null){
			throw new SQLException ("ERROR invalid input");
		}
		else {
			// A VENDOR_ID or MODEL_ID name used as a condition is replaced by its id text, so the
			// match runs against the stored short ids.
			if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) 
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null) 
				htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			// Passes the caller's converted table straight to performDelete as the where clause.
			return DBQueryAssistant.performDelete("T_RES_SWITCH_SNAPSHOT", con, htWhereClause);
		}
	}
	
	/**
	* Sets all of the SwitchSnapshot fields 
	* from a DBResultSet cursor.
	*/	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Reads every column of the current row through the setters, so each field takes the row's
		// value.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSwitchWwn(DBrs.getString("SWITCH_WWN"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		// setVendor on the next line looks up the name from m_VendorId, so VENDOR_ID has to be
		// read first. The same order holds for MODEL_ID and setModel.
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// setVendor also clears m_VendorFromLoad, which is why the flag is set only after both
		// name lookups have run.
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID"));
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		setParentSwitchWwn(DBrs.getString("PARENT_SWITCH_WWN"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setContact(DBrs.getString("CONTACT"));
		setLocation(DBrs.getString("LOCATION"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setLogicalName(DBrs.getString("LOGICAL_NAME"));
		setDomain(DBrs.getString("DOMAIN"));
		setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
		setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
		setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
		setVersion(DBrs.getString("VERSION"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
		setMode(DBrs.getShort("MODE"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		// The VENDOR and MODEL columns are stored separately in m_Vendor and m_Model.
		m_Vendor = DBrs.getString("VENDOR");
		// These columns are written to the fields directly, not through the overridden setVendor
		// and setModel, which would treat the value as a name to resolve.
		m_Model = DBrs.getString("MODEL");
		// Setting both flags here marks the names as loaded, so a following insert or update keeps
		// the ids read from this row instead of looking the names up again.
		m_VendorFromLoad = true;
		m_ModelFromLoad = true;
		setParentSwitchDisplayName(DBrs.getString("PARENT_SWITCH_DISPLAY_NAME"));
		// The remaining columns are copied through their setters in the same way, each taking the
		// row's value for that column.
		setParentSwitchId(DBrs.getInt("PARENT_SWITCH_ID"));
		setParentSwitchDetectable(DBrs.getShort("PARENT_SWITCH_DETECTABLE"));
		setIsVirtual(DBrs.getShort("IS_VIRTUAL"));
		setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
		setLastMonitorTime(DBrs.getTimestamp("LAST_MONITOR_TIME"));
		setProbeStatusMsgkey(DBrs.getString("PROBE_STATUS_MSGKEY"));
		setPerfMonStatusMsgkey(DBrs.getString("PERF_MON_STATUS_MSGKEY"));
		setPerfMonInterval(DBrs.getShort("PERF_MON_INTERVAL"));
		setFabricDisplayName(DBrs.getString("FABRIC_DISPLAY_NAME"));
		setFabricId(DBrs.getInt("FABRIC_ID"));
		setFabricIsPhysical(DBrs.getShort("FABRIC_IS_PHYSICAL"));
		setPrincipalSwitchName(DBrs.getString("PRINCIPAL_SWITCH_NAME"));
		setPrincipalSwitchId(DBrs.getInt("PRINCIPAL_SWITCH_ID"));
		setPrincipalSwitchIsVirtual(DBrs.getShort("PRINCIPAL_SWITCH_IS_VIRTUAL"));
		setPortsCount(DBrs.getInt("PORTS_COUNT"));
		setConnPortsCount(DBrs.getInt("CONN_PORTS_COUNT"));
		setConnFabricsCount(DBrs.getShort("CONN_FABRICS_COUNT"));
		setConnFabricName(DBrs.getString("CONN_FABRIC_NAME"));
		setIscCount(DBrs.getShort("ISC_COUNT"));
		setIscName(DBrs.getString("ISC_NAME"));
		setIscId(DBrs.getInt("ISC_ID"));
		setIscType(DBrs.getShort("ISC_TYPE"));
		setDataSourceCount(DBrs.getShort("DATA_SOURCE_COUNT"));
		setSwitchType(DBrs.getString("SWITCH_TYPE"));
		setProbeScheduleId(DBrs.getInt("PROBE_SCHEDULE_ID"));
		setProbeJobRunNumber(DBrs.getInt("PROBE_JOB_RUN_NUMBER"));
		setProbeEnabled(DBrs.getShort("PROBE_ENABLED"));
		setPmScheduleId(DBrs.getInt("PM_SCHEDULE_ID"));
		setPmJobRunNumber(DBrs.getInt("PM_JOB_RUN_NUMBER"));
		setPmDefined(DBrs.getShort("PM_DEFINED"));
		setPmEnabled(DBrs.getShort("PM_ENABLED"));
		setPmSupported(DBrs.getShort("PM_SUPPORTED"));
		setDisplayLocation(DBrs.getString("DISPLAY_LOCATION"));
		setProbeAutomatic(DBrs.getShort("PROBE_AUTOMATIC"));
		setProbeScheduleMsgkey(DBrs.getString("PROBE_SCHEDULE_MSGKEY"));
		setProbeIntervalNumber(DBrs.getShort("PROBE_INTERVAL_NUMBER"));
		setProbeNextTime(DBrs.getTimestamp("PROBE_NEXT_TIME"));
	}
}
