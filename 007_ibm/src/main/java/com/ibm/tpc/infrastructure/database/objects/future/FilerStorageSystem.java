/*
 * Maps rows of the T_FILER_STORAGE_SYSTEM table to objects and back. setNonKeyValues copies the
 * inherited member fields into a column-to-value map, leaving out any field that still holds its
 * sentinel, and DBQueryAssistant uses that map for inserts. setFields copies a result row back
 * into the fields, and the nested cursor uses it to turn the current row into either a fresh
 * object or one reused instance. The table has no primary key, so the update, delete and retrieve
 * methods that build their own where clause end up with it empty and throw SQLException. Both
 * inserts, the static update and deletes, which take the caller's where clause, pass through to
 * DBQueryAssistant.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TFilerStorageSystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the table. The m_* fields, the reused htColsAndValues and htWhereClause maps,
 * getColumnInfo, clear() and the setters are not declared here and come from the inherited table
 * class; this class adds the database operations on top of them.
 */
public class FilerStorageSystem extends TFilerStorageSystemTable {

	/**
	 * Cursor over rows of this table. The DBCursor base is built with the table name, the where
	 * clause and the column list, and it keeps the result set in DBrs, which the two getters below
	 * convert into objects.
	 */
	public static class FilerStorageSystemCursor extends DBCursor {

		/**
		 * The single instance that getAttributes refills and returns on every call. A caller who
		 * keeps this reference while moving to another row will see it overwritten with the newer
		 * row's values.
		 */
		private FilerStorageSystem element = new FilerStorageSystem();
		/**
		 * Kept so that setFields can be handed the connection whenever a row is converted.
		 */
		private DBConnection con;
		
		public FilerStorageSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			// The table name is fixed here, so every cursor made by this class queries
			// T_FILER_STORAGE_SYSTEM with the caller's where clause and column list.
			super("T_FILER_STORAGE_SYSTEM", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Allocates a new object on each call, so objects taken from different rows stay
		 * independent. It returns null when the cursor holds no result set.
		 */
		public FilerStorageSystem getObject() throws SQLException {
			FilerStorageSystem el = null;
			if (DBrs != null) {
				el = new FilerStorageSystem();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Variant of getObject that avoids allocation by refilling the shared element. It returns
		 * the same reference every time, or null when there is no result set.
		 */
		public FilerStorageSystem getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
		
	}

	// helper method for on-demand usage of the cursor
	public static FilerStorageSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		// Only constructs the cursor. Any SQLException thrown by DBCursor's constructor reaches
		// the caller unchanged.
		return new FilerStorageSystemCursor(con, htWhereClause, columns);
	}
	
		
	/**
	 * Leaves every member as the inherited clear() sets it. Callers then fill fields through
	 * setters before calling insert.
	 */
	public FilerStorageSystem() {
		// create and object and initialize members
		clear();
	}
	
	// Parameterized constructor. 
	public FilerStorageSystem(int Id, 
				String UpdateId, 
				String DeviceName, 
				String DisplayName, 
				String ModelName, 
				String VendorName, 
				String CodeLevel, 
				String SerialNumber, 
				short SpecificDeviceType, 
				String DisplayProductLabel, 
				String DisplayMachineType, 
				String DisplayModelNumber, 
				String IpAddress, 
				short IsManaged, 
				short IsCompressionActive, 
				String UserProvidedLocation, 
				String TimeZone, 
				String ElementManager, 
				short ProbeStatus, 
				short ProbeEnabled, 
				short ProbeDefined, 
				short ProbeIntervalNumber, 
				int ProbeJobRunNumber, 
				String ProbeRepeatType, 
				String ProbeScheduleType, 
				int ProbeScheduleId, 
				double ProbeStartDay, 
				double ProbeStartHour, 
				double ProbeStartMinute, 
				double ProbeStartMonth, 
				double ProbeStartYear, 
				String ProbeRunMonday, 
				String ProbeRunTuesday, 
				String ProbeRunWednesday, 
				String ProbeRunThursday, 
				String ProbeRunFriday, 
				String ProbeRunSaturday, 
				String ProbeRunSunday, 
				Timestamp LastProbeTime, 
				short PmDefined, 
				short PmEnabled, 
				short PmState, 
				short PmCompletion, 
				short PmInterval, 
				String PmScheduler, 
				int PmScheduleId, 
				Timestamp LastSuccessfulPmTime, 
				short TurboPerformance, 
				String UserAttrib1, 
				String UserAttrib2, 
				String UserAttrib3, 
				short ConsolidatedStatus, 
				short PropagatedStatus, 
				short AckStatus, 
				long PhysicalDiskCapacity, 
				long FsCapacity, 
				long FsMountedCapacity, 
				long FsSnapshotSpace, 
				long FsFreeSpace, 
				long FsUsedSpace, 
				double FsUsedSpacePercent, 
				int SharedFilesystems, 
				int SharedFilesystemId, 
				String SharedFilesystemName, 
				int SharedGpfsSsId, 
				int NumFilesystems, 
				int NumDisks, 
				Timestamp UpdateTimestamp) {
		// create and object and initialize members
		clear();

		// intialize all the members from the received list. 
		m_Id = Id;
		// These assignments come after clear() and overwrite every member, so nothing that clear()
		// set survives. To keep a column out of an insert, pass its sentinel, for example
		// Integer.MIN_VALUE for NumDisks or Long.MIN_VALUE for FsCapacity.
		m_UpdateId = UpdateId;
		m_DeviceName = DeviceName;
		m_DisplayName = DisplayName;
		m_ModelName = ModelName;
		m_VendorName = VendorName;
		m_CodeLevel = CodeLevel;
		m_SerialNumber = SerialNumber;
		m_SpecificDeviceType = SpecificDeviceType;
		m_DisplayProductLabel = DisplayProductLabel;
		m_DisplayMachineType = DisplayMachineType;
		m_DisplayModelNumber = DisplayModelNumber;
		m_IpAddress = IpAddress;
		m_IsManaged = IsManaged;
		m_IsCompressionActive = IsCompressionActive;
		m_UserProvidedLocation = UserProvidedLocation;
		m_TimeZone = TimeZone;
		m_ElementManager = ElementManager;
		m_ProbeStatus = ProbeStatus;
		m_ProbeEnabled = ProbeEnabled;
		m_ProbeDefined = ProbeDefined;
		m_ProbeIntervalNumber = ProbeIntervalNumber;
		m_ProbeJobRunNumber = ProbeJobRunNumber;
		m_ProbeRepeatType = ProbeRepeatType;
		m_ProbeScheduleType = ProbeScheduleType;
		m_ProbeScheduleId = ProbeScheduleId;
		m_ProbeStartDay = ProbeStartDay;
		m_ProbeStartHour = ProbeStartHour;
		m_ProbeStartMinute = ProbeStartMinute;
		m_ProbeStartMonth = ProbeStartMonth;
		m_ProbeStartYear = ProbeStartYear;
		m_ProbeRunMonday = ProbeRunMonday;
		m_ProbeRunTuesday = ProbeRunTuesday;
		m_ProbeRunWednesday = ProbeRunWednesday;
		m_ProbeRunThursday = ProbeRunThursday;
		m_ProbeRunFriday = ProbeRunFriday;
		m_ProbeRunSaturday = ProbeRunSaturday;
		m_ProbeRunSunday = ProbeRunSunday;
		// Timestamp arguments are stored as the same objects the caller passed, so later changes
		// the caller makes to them show through in this object.
		m_LastProbeTime = LastProbeTime;
		m_PmDefined = PmDefined;
		m_PmEnabled = PmEnabled;
		m_PmState = PmState;
		m_PmCompletion = PmCompletion;
		m_PmInterval = PmInterval;
		m_PmScheduler = PmScheduler;
		m_PmScheduleId = PmScheduleId;
		m_LastSuccessfulPmTime = LastSuccessfulPmTime;
		m_TurboPerformance = TurboPerformance;
		m_UserAttrib1 = UserAttrib1;
		m_UserAttrib2 = UserAttrib2;
		m_UserAttrib3 = UserAttrib3;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_PhysicalDiskCapacity = PhysicalDiskCapacity;
		m_FsCapacity = FsCapacity;
		m_FsMountedCapacity = FsMountedCapacity;
		m_FsSnapshotSpace = FsSnapshotSpace;
		m_FsFreeSpace = FsFreeSpace;
		m_FsUsedSpace = FsUsedSpace;
		m_FsUsedSpacePercent = FsUsedSpacePercent;
		m_SharedFilesystems = SharedFilesystems;
		m_SharedFilesystemId = SharedFilesystemId;
		m_SharedFilesystemName = SharedFilesystemName;
		m_SharedGpfsSsId = SharedGpfsSsId;
		m_NumFilesystems = NumFilesystems;
		m_NumDisks = NumDisks;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	
	// The object should be populated with the values before calling this member function. 
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// set all the non key values in the input hashtable.
		if (m_Id != Integer.MIN_VALUE) {
			// Each member is written under its column only when it differs from its sentinel:
			// Integer.MIN_VALUE for int, -32768 for short, Long.MIN_VALUE for long,
			// Double.MIN_VALUE for double, and the DBConstants invalid constants for String and
			// Timestamp. ID is included because the table has no primary key, so every column is
			// treated as non-key. Numbers are stored as decimal strings.
			htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
		}
		// Strings are tested with !=, which compares references. A member is therefore skipped
		// only when it holds the very object DBConstants.INVALID_STRING_VALUE; an equal but
		// separate string is still written.
		if (m_UpdateId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
		}
		if (m_DeviceName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);
		}
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		}
		if (m_ModelName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("MODEL_NAME"), m_ModelName);
		}
		if (m_VendorName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("VENDOR_NAME"), m_VendorName);
		}
		if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CODE_LEVEL"), m_CodeLevel);
		}
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		}
		if (m_SpecificDeviceType != -32768) {
			// Example: m_SpecificDeviceType = 5 gives the entry SPECIFIC_DEVICE_TYPE -> "5". A
			// value of -32768 leaves the key out, so the insert omits that column.
			htColsAndValues.put(getColumnInfo("SPECIFIC_DEVICE_TYPE"), String.valueOf(m_SpecificDeviceType));
		}
		if (m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_PRODUCT_LABEL"), m_DisplayProductLabel);
		}
		if (m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_MACHINE_TYPE"), m_DisplayMachineType);
		}
		if (m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_MODEL_NUMBER"), m_DisplayModelNumber);
		}
		if (m_IpAddress != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		}
		if (m_IsManaged != -32768) {
			htColsAndValues.put(getColumnInfo("IS_MANAGED"), String.valueOf(m_IsManaged));
		}
		if (m_IsCompressionActive != -32768) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}
		if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
		}
		if (m_TimeZone != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);
		}
		if (m_ElementManager != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ELEMENT_MANAGER"), m_ElementManager);
		}
		if (m_ProbeStatus != -32768) {
			htColsAndValues.put(getColumnInfo("PROBE_STATUS"), String.valueOf(m_ProbeStatus));
		}
		if (m_ProbeEnabled != -32768) {
			htColsAndValues.put(getColumnInfo("PROBE_ENABLED"), String.valueOf(m_ProbeEnabled));
		}
		if (m_ProbeDefined != -32768) {
			htColsAndValues.put(getColumnInfo("PROBE_DEFINED"), String.valueOf(m_ProbeDefined));
		}
		if (m_ProbeIntervalNumber != -32768) {
			htColsAndValues.put(getColumnInfo("PROBE_INTERVAL_NUMBER"), String.valueOf(m_ProbeIntervalNumber));
		}
		if (m_ProbeJobRunNumber != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_JOB_RUN_NUMBER"), String.valueOf(m_ProbeJobRunNumber));
		}
		if (m_ProbeRepeatType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_REPEAT_TYPE"), m_ProbeRepeatType);
		}
		if (m_ProbeScheduleType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_TYPE"), m_ProbeScheduleType);
		}
		if (m_ProbeScheduleId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_ID"), String.valueOf(m_ProbeScheduleId));
		}
		if (m_ProbeStartDay != Double.MIN_VALUE) {
			// Doubles pass through String.valueOf, so 3.0 is written as "3.0", not "3".
			htColsAndValues.put(getColumnInfo("PROBE_START_DAY"), String.valueOf(m_ProbeStartDay));
		}
		if (m_ProbeStartHour != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_START_HOUR"), String.valueOf(m_ProbeStartHour));
		}
		if (m_ProbeStartMinute != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_START_MINUTE"), String.valueOf(m_ProbeStartMinute));
		}
		if (m_ProbeStartMonth != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_START_MONTH"), String.valueOf(m_ProbeStartMonth));
		}
		if (m_ProbeStartYear != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_START_YEAR"), String.valueOf(m_ProbeStartYear));
		}
		if (m_ProbeRunMonday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_MONDAY"), m_ProbeRunMonday);
		}
		if (m_ProbeRunTuesday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_TUESDAY"), m_ProbeRunTuesday);
		}
		if (m_ProbeRunWednesday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_WEDNESDAY"), m_ProbeRunWednesday);
		}
		if (m_ProbeRunThursday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_THURSDAY"), m_ProbeRunThursday);
		}
		if (m_ProbeRunFriday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_FRIDAY"), m_ProbeRunFriday);
		}
		if (m_ProbeRunSaturday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_SATURDAY"), m_ProbeRunSaturday);
		}
		if (m_ProbeRunSunday != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROBE_RUN_SUNDAY"), m_ProbeRunSunday);
		}
		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			// Timestamp values go into the map as objects, not converted to strings the way the
			// numeric fields are.
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
		}
		if (m_PmDefined != -32768) {
			htColsAndValues.put(getColumnInfo("PM_DEFINED"), String.valueOf(m_PmDefined));
		}
		if (m_PmEnabled != -32768) {
			htColsAndValues.put(getColumnInfo("PM_ENABLED"), String.valueOf(m_PmEnabled));
		}
		if (m_PmState != -32768) {
			htColsAndValues.put(getColumnInfo("PM_STATE"), String.valueOf(m_PmState));
		}
		if (m_PmCompletion != -32768) {
			htColsAndValues.put(getColumnInfo("PM_COMPLETION"), String.valueOf(m_PmCompletion));
		}
		if (m_PmInterval != -32768) {
			htColsAndValues.put(getColumnInfo("PM_INTERVAL"), String.valueOf(m_PmInterval));
		}
		if (m_PmScheduler != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PM_SCHEDULER"), m_PmScheduler);
		}
		if (m_PmScheduleId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PM_SCHEDULE_ID"), String.valueOf(m_PmScheduleId));
		}
		if (m_LastSuccessfulPmTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_SUCCESSFUL_PM_TIME"), m_LastSuccessfulPmTime);
		}
		if (m_TurboPerformance != -32768) {
			htColsAndValues.put(getColumnInfo("TURBO_PERFORMANCE"), String.valueOf(m_TurboPerformance));
		}
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		}
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		}
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		}
		if (m_ConsolidatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_AckStatus != -32768) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if (m_PhysicalDiskCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PHYSICAL_DISK_CAPACITY"), String.valueOf(m_PhysicalDiskCapacity));
		}
		if (m_FsCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_CAPACITY"), String.valueOf(m_FsCapacity));
		}
		if (m_FsMountedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_MOUNTED_CAPACITY"), String.valueOf(m_FsMountedCapacity));
		}
		if (m_FsSnapshotSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_SNAPSHOT_SPACE"), String.valueOf(m_FsSnapshotSpace));
		}
		if (m_FsFreeSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_FREE_SPACE"), String.valueOf(m_FsFreeSpace));
		}
		if (m_FsUsedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_USED_SPACE"), String.valueOf(m_FsUsedSpace));
		}
		if (m_FsUsedSpacePercent != Double.MIN_VALUE) {
			// A value such as 42.5 becomes "42.5". It is stored as given; nothing here checks it
			// against FS_USED_SPACE or FS_CAPACITY.
			htColsAndValues.put(getColumnInfo("FS_USED_SPACE_PERCENT"), String.valueOf(m_FsUsedSpacePercent));
		}
		if (m_SharedFilesystems != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SHARED_FILESYSTEMS"), String.valueOf(m_SharedFilesystems));
		}
		if (m_SharedFilesystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SHARED_FILESYSTEM_ID"), String.valueOf(m_SharedFilesystemId));
		}
		if (m_SharedFilesystemName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SHARED_FILESYSTEM_NAME"), m_SharedFilesystemName);
		}
		if (m_SharedGpfsSsId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SHARED_GPFS_SS_ID"), String.valueOf(m_SharedGpfsSsId));
		}
		if (m_NumFilesystems != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_FILESYSTEMS"), String.valueOf(m_NumFilesystems));
		}
		if (m_NumDisks != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_DISKS"), String.valueOf(m_NumDisks));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			// put replaces an earlier entry for the same column, but a column skipped on this call
			// keeps any entry already in the map. That is why callers clear the map before filling
			// it.
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}
	
	/**
	 * htColsAndValues is an inherited map reused across calls, so it must be cleared first.
	 * Without the clear, columns from an earlier call would be inserted again even after their
	 * fields were set back to sentinels.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// This table does not contain a primary key.
		htColsAndValues.clear();
		// insert all the non-key values as well. 
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_FILER_STORAGE_SYSTEM", con, htColsAndValues));
	}
	
	/**
	 * Inserts the caller's map as given, without reading this object's fields. A null connection
	 * or null map is rejected with SQLException before any database call.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performInsert("T_FILER_STORAGE_SYSTEM", con, htinput));
	}
	
	/**
	 * The table has no primary key, so nothing refills htWhereClause after it is cleared. The size
	 * check then throws SQLException and performUpdate is not reached; updates must go through the
	 * static update, which takes an explicit where clause.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		// The column map is filled before the check, so when the exception is thrown
		// htColsAndValues already holds this object's values.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_FILER_STORAGE_SYSTEM", con, htColsAndValues, htWhereClause));
	}
	
	/**
	 * A null connection or null map throws first. Otherwise the emptied where clause raises the
	 * keyless-table SQLException, so the input only changes which message the caller gets.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_FILER_STORAGE_SYSTEM", con, htinput, htWhereClause));
	}
	
	/**
	 * The check runs on the freshly cleared map, so this throws before performDelete could be
	 * called without any condition; rows are deleted through the static deletes instead.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_FILER_STORAGE_SYSTEM", con, htWhereClause));
	}
	
	/**
	 * Null inputs are rejected first, and then the emptied where clause raises the same
	 * keyless-table SQLException as delete(con).
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_FILER_STORAGE_SYSTEM", con, htWhereClause));
	}
	
	/**
	 * Throws at the size check like the other methods that build their own where clause. The
	 * try/finally below is arranged to close the statement of any result set it opens.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_FILER_STORAGE_SYSTEM", con, htWhereClause, null);
		    if (DBrs.next()) {
		    	this.setFields(con, DBrs);
			    res = true;
		    }
		} finally {
			// Closing through getStatement() inside finally releases the statement even if
			// setFields throws partway through a row.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Builds its own new, empty where clause rather than using the shared instance map, so no
	 * object is needed. With no key columns to add, it throws at the size check right after the
	 * null checks.
	 */
	public static FilerStorageSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		FilerStorageSystem el = null;
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_FILER_STORAGE_SYSTEM", con, htWhereClause, null);
		    if (DBrs.next()) {
		    	el = new FilerStorageSystem();
		    	el.setFields(con, DBrs);
		    }
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}
	
	/**
	 * Passes the caller's values and where clause straight to performUpdate and returns its int
	 * result. The inputs are only checked for null.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performUpdate("T_FILER_STORAGE_SYSTEM", con, htinput, htWhereClause));
	}

	/**
	 * Cannot be named delete, because the instance method delete(DBConnection, Hashtable) already
	 * has this parameter list and Java does not allow a static method with the same signature. It
	 * deletes the rows matching the caller's where clause.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performDelete("T_FILER_STORAGE_SYSTEM", con, htWhereClause));
	}
	
	/**
	 * Copies each column of the current row into the members through the inherited setters,
	 * reading by column name, so the column order in the query does not matter. The caller must
	 * already have positioned the result set on a row, as retrieve does with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setId(DBrs.getInt("ID"));
		setUpdateId(DBrs.getString("UPDATE_ID"));
		setDeviceName(DBrs.getString("DEVICE_NAME"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setModelName(DBrs.getString("MODEL_NAME"));
		setVendorName(DBrs.getString("VENDOR_NAME"));
		setCodeLevel(DBrs.getString("CODE_LEVEL"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setSpecificDeviceType(DBrs.getShort("SPECIFIC_DEVICE_TYPE"));
		setDisplayProductLabel(DBrs.getString("DISPLAY_PRODUCT_LABEL"));
		setDisplayMachineType(DBrs.getString("DISPLAY_MACHINE_TYPE"));
		setDisplayModelNumber(DBrs.getString("DISPLAY_MODEL_NUMBER"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setIsManaged(DBrs.getShort("IS_MANAGED"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setTimeZone(DBrs.getString("TIME_ZONE"));
		setElementManager(DBrs.getString("ELEMENT_MANAGER"));
		setProbeStatus(DBrs.getShort("PROBE_STATUS"));
		setProbeEnabled(DBrs.getShort("PROBE_ENABLED"));
		setProbeDefined(DBrs.getShort("PROBE_DEFINED"));
		setProbeIntervalNumber(DBrs.getShort("PROBE_INTERVAL_NUMBER"));
		setProbeJobRunNumber(DBrs.getInt("PROBE_JOB_RUN_NUMBER"));
		setProbeRepeatType(DBrs.getString("PROBE_REPEAT_TYPE"));
		setProbeScheduleType(DBrs.getString("PROBE_SCHEDULE_TYPE"));
		setProbeScheduleId(DBrs.getInt("PROBE_SCHEDULE_ID"));
		setProbeStartDay(DBrs.getDouble("PROBE_START_DAY"));
		setProbeStartHour(DBrs.getDouble("PROBE_START_HOUR"));
		setProbeStartMinute(DBrs.getDouble("PROBE_START_MINUTE"));
		setProbeStartMonth(DBrs.getDouble("PROBE_START_MONTH"));
		setProbeStartYear(DBrs.getDouble("PROBE_START_YEAR"));
		setProbeRunMonday(DBrs.getString("PROBE_RUN_MONDAY"));
		setProbeRunTuesday(DBrs.getString("PROBE_RUN_TUESDAY"));
		setProbeRunWednesday(DBrs.getString("PROBE_RUN_WEDNESDAY"));
		setProbeRunThursday(DBrs.getString("PROBE_RUN_THURSDAY"));
		setProbeRunFriday(DBrs.getString("PROBE_RUN_FRIDAY"));
		setProbeRunSaturday(DBrs.getString("PROBE_RUN_SATURDAY"));
		setProbeRunSunday(DBrs.getString("PROBE_RUN_SUNDAY"));
		// Timestamps are read with getTimestamp and handed to the setters as returned.
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setPmDefined(DBrs.getShort("PM_DEFINED"));
		setPmEnabled(DBrs.getShort("PM_ENABLED"));
		setPmState(DBrs.getShort("PM_STATE"));
		setPmCompletion(DBrs.getShort("PM_COMPLETION"));
		setPmInterval(DBrs.getShort("PM_INTERVAL"));
		setPmScheduler(DBrs.getString("PM_SCHEDULER"));
		setPmScheduleId(DBrs.getInt("PM_SCHEDULE_ID"));
		setLastSuccessfulPmTime(DBrs.getTimestamp("LAST_SUCCESSFUL_PM_TIME"));
		setTurboPerformance(DBrs.getShort("TURBO_PERFORMANCE"));
		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setPhysicalDiskCapacity(DBrs.getLong("PHYSICAL_DISK_CAPACITY"));
		setFsCapacity(DBrs.getLong("FS_CAPACITY"));
		setFsMountedCapacity(DBrs.getLong("FS_MOUNTED_CAPACITY"));
		setFsSnapshotSpace(DBrs.getLong("FS_SNAPSHOT_SPACE"));
		setFsFreeSpace(DBrs.getLong("FS_FREE_SPACE"));
		setFsUsedSpace(DBrs.getLong("FS_USED_SPACE"));
		// Read with getDouble to match the double member, which setNonKeyValues writes back as a
		// string such as "42.5".
		setFsUsedSpacePercent(DBrs.getDouble("FS_USED_SPACE_PERCENT"));
		setSharedFilesystems(DBrs.getInt("SHARED_FILESYSTEMS"));
		setSharedFilesystemId(DBrs.getInt("SHARED_FILESYSTEM_ID"));
		setSharedFilesystemName(DBrs.getString("SHARED_FILESYSTEM_NAME"));
		setSharedGpfsSsId(DBrs.getInt("SHARED_GPFS_SS_ID"));
		setNumFilesystems(DBrs.getInt("NUM_FILESYSTEMS"));
		setNumDisks(DBrs.getInt("NUM_DISKS"));
		// The setters here run in the same member order as setNonKeyValues, which makes the two
		// lists easy to compare when a column is added to the table.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
	
}
