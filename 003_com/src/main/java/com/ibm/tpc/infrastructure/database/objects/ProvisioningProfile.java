/*
 * Maps rows of the T_SLO_PROVISIONING_PROFILE table to objects and back. A caller fills the
 * inherited m_ fields through the full constructor or setters, then calls insert, update, delete
 * or retrieve. Each of these requires PROFILE_ID, fills the inherited htColsAndValues and
 * htWhereClause tables and passes them to DBQueryAssistant. Reads go the other way through
 * setFields, which both retrieve methods and the nested cursor use. The Hashtable overloads and
 * the static helpers ignore the fields and work from caller-built column tables instead.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSloProvisioningProfileTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ProvisioningProfile extends TSloProvisioningProfileTable {

	/**
	 * Cursor over the rows matching htWhereClause, limited to the given columns, with two ways to
	 * turn the current row into a ProvisioningProfile.
	 */
	static public class ProvisioningProfileCursor extends DBCursor {
		/**
		 * Single instance reused by getAttributes, so each call overwrites the object that the
		 * previous call returned.
		 */
		private ProvisioningProfile element = new ProvisioningProfile();
		/**
		 * Kept because setFields takes the connection as an argument.
		 */
		private DBConnection con;

		public ProvisioningProfileCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_SLO_PROVISIONING_PROFILE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new ProvisioningProfile on each call, so a returned object keeps its values
		 * after the cursor moves on; returns null when the cursor has no result set.
		 */
		public ProvisioningProfile getObject() throws SQLException {
			ProvisioningProfile el = null;
			if (DBrs != null) {
				el = new ProvisioningProfile();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the one shared element instead of allocating, so a caller that holds the
		 * returned reference sees its values change on the next call; returns null when there is
		 * no result set.
		 */
		public ProvisioningProfile getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}
	}

	public static ProvisioningProfileCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ProvisioningProfileCursor(con, htWhereClause, columns);
	}

	/**
	 * Starts from whatever state clear() sets, so fields never assigned afterwards keep that
	 * state.
	 */
	public ProvisioningProfile() {
		clear();
	}

	/**
	 * Runs clear() first and then assigns every field, so a value passed in equal to its sentinel
	 * (Short.MIN_VALUE, Integer.MIN_VALUE, or the DBConstants invalid values) keeps that column
	 * out of a later insert or update.
	 */
	public ProvisioningProfile(int ProfileId, String Name, String Description, Timestamp UpdateTimestamp, short ActivateVolumeSettings, short ActivateMultipathSettings, short ActivateSecuritySettings, int TotalCapacity, short CapacityDivision, int CapacityDivisionStart, int CapacityDivisionEnd, String WorkloadProfileName, short RaidLevel, String VolumeNamePrefix, short ActivateUseExistingVols, short MultipathingPolicy, short NumberOfPaths, short ActivateUseRedundantPaths, short CreateZoneFor, short MaxNumZones, short MaxNumZoneMem, short ActivateMultiTypeCntrlr, short ActivateUseActiveZoneset, String ZoneNamePrefix, int PmCollectDays, short Virtualizedstorage, short ExcludeSolidStateDisks, String ThinProvisioningProfileName, String EncryptionGroupId) {
		clear();
		m_ProfileId = ProfileId;
		m_Name = Name;
		m_Description = Description;
		m_UpdateTimestamp = UpdateTimestamp;
		m_ActivateVolumeSettings = ActivateVolumeSettings;
		m_ActivateMultipathSettings = ActivateMultipathSettings;
		m_ActivateSecuritySettings = ActivateSecuritySettings;
		m_TotalCapacity = TotalCapacity;
		m_CapacityDivision = CapacityDivision;
		m_CapacityDivisionStart = CapacityDivisionStart;
		m_CapacityDivisionEnd = CapacityDivisionEnd;
		m_WorkloadProfileName = WorkloadProfileName;
		m_RaidLevel = RaidLevel;
		m_VolumeNamePrefix = VolumeNamePrefix;
		m_ActivateUseExistingVols = ActivateUseExistingVols;
		m_MultipathingPolicy = MultipathingPolicy;
		m_NumberOfPaths = NumberOfPaths;
		m_ActivateUseRedundantPaths = ActivateUseRedundantPaths;
		m_CreateZoneFor = CreateZoneFor;
		m_MaxNumZones = MaxNumZones;
		m_MaxNumZoneMem = MaxNumZoneMem;
		m_ActivateMultiTypeCntrlr = ActivateMultiTypeCntrlr;
		m_ActivateUseActiveZoneset = ActivateUseActiveZoneset;
		m_ZoneNamePrefix = ZoneNamePrefix;
		m_PmCollectDays = PmCollectDays;
		m_Virtualizedstorage = Virtualizedstorage;
		m_ExcludeSolidStateDisks = ExcludeSolidStateDisks;
		m_ThinProvisioningProfileName = ThinProvisioningProfileName;
		m_EncryptionGroupId = EncryptionGroupId;
	}

	/**
	 * Adds each non-key field to the table unless it still equals its sentinel; numbers go in as
	 * decimal strings, while strings and the timestamp go in as objects. For example m_RaidLevel 5
	 * adds "5" under RAID_LEVEL, but -32768 adds nothing, so an update leaves that column as it
	 * is. PROFILE_ID is handled by the callers: insert puts it among the values, update puts it in
	 * the where clause.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		// -32768 is Short.MIN_VALUE, the unset marker used for every short field.
		if (m_ActivateVolumeSettings != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_VOLUME_SETTINGS"), String.valueOf(m_ActivateVolumeSettings));
		if (m_ActivateMultipathSettings != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_MULTIPATH_SETTINGS"), String.valueOf(m_ActivateMultipathSettings));
		if (m_ActivateSecuritySettings != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_SECURITY_SETTINGS"), String.valueOf(m_ActivateSecuritySettings));
		// Integer.MIN_VALUE is the unset marker for int fields, the key included.
		if (m_TotalCapacity != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		if (m_CapacityDivision != -32768)
			htColsAndValues.put(getColumnInfo("CAPACITY_DIVISION"), String.valueOf(m_CapacityDivision));
		if (m_CapacityDivisionStart != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY_DIVISION_START"), String.valueOf(m_CapacityDivisionStart));
		if (m_CapacityDivisionEnd != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY_DIVISION_END"), String.valueOf(m_CapacityDivisionEnd));
		if (m_WorkloadProfileName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("WORKLOAD_PROFILE_NAME"), m_WorkloadProfileName);
		if (m_RaidLevel != -32768)
			htColsAndValues.put(getColumnInfo("RAID_LEVEL"), String.valueOf(m_RaidLevel));
		if (m_VolumeNamePrefix != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VOLUME_NAME_PREFIX"), m_VolumeNamePrefix);
		if (m_ActivateUseExistingVols != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_USE_EXISTING_VOLS"), String.valueOf(m_ActivateUseExistingVols));
		if (m_MultipathingPolicy != -32768)
			htColsAndValues.put(getColumnInfo("MULTIPATHING_POLICY"), String.valueOf(m_MultipathingPolicy));
		if (m_NumberOfPaths != -32768)
			htColsAndValues.put(getColumnInfo("NUMBER_OF_PATHS"), String.valueOf(m_NumberOfPaths));
		if (m_ActivateUseRedundantPaths != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_USE_REDUNDANT_PATHS"), String.valueOf(m_ActivateUseRedundantPaths));
		if (m_CreateZoneFor != -32768)
			htColsAndValues.put(getColumnInfo("CREATE_ZONE_FOR"), String.valueOf(m_CreateZoneFor));
		if (m_MaxNumZones != -32768)
			htColsAndValues.put(getColumnInfo("MAX_NUM_ZONES"), String.valueOf(m_MaxNumZones));
		if (m_MaxNumZoneMem != -32768)
			htColsAndValues.put(getColumnInfo("MAX_NUM_ZONE_MEM"), String.valueOf(m_MaxNumZoneMem));
		if (m_ActivateMultiTypeCntrlr != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_MULTI_TYPE_CNTRLR"), String.valueOf(m_ActivateMultiTypeCntrlr));
		if (m_ActivateUseActiveZoneset != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVATE_USE_ACTIVE_ZONESET"), String.valueOf(m_ActivateUseActiveZoneset));
		if (m_ZoneNamePrefix != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_NAME_PREFIX"), m_ZoneNamePrefix);
		if (m_PmCollectDays != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PM_COLLECT_DAYS"), String.valueOf(m_PmCollectDays));
		if (m_Virtualizedstorage != -32768)
			htColsAndValues.put(getColumnInfo("VIRTUALIZEDSTORAGE"), String.valueOf(m_Virtualizedstorage));
		if (m_ExcludeSolidStateDisks != -32768)
			htColsAndValues.put(getColumnInfo("EXCLUDE_SOLID_STATE_DISKS"), String.valueOf(m_ExcludeSolidStateDisks));
		if (m_ThinProvisioningProfileName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("THIN_PROVISIONING_PROFILE_NAME"), m_ThinProvisioningProfileName);
		if (m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"), m_EncryptionGroupId);
	}

	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The value table is an instance field shared with update, so it is emptied first;
		// otherwise columns from an earlier call would be inserted as well.
		htColsAndValues.clear();
		if (m_ProfileId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROFILE_ID not found");
		// The key is stored as a string, for example profile id 42 becomes "42".
		htColsAndValues.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_SLO_PROVISIONING_PROFILE", con, htColsAndValues);
	}
	
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Inserts the caller's table exactly as given; this object's fields are not read, and only
		// the presence of a PROFILE_ID entry is checked.
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}else {
			if(htinput.get(getColumnInfo("PROFILE_ID")) == null)
				throw new SQLException(" ERROR: key PROFILE_ID not found");  
			return DBQueryAssistant.performInsert("T_SLO_PROVISIONING_PROFILE", con, htinput);
		}
	}	

	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are emptied so nothing from an earlier call reaches the SET or WHERE
		// parts.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ProfileId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROFILE_ID not found");
		// The WHERE clause holds only the key, so at most the row with this id is changed; the
		// count from performUpdate is returned unchanged.
		htWhereClause.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_SLO_PROVISIONING_PROFILE", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}else {
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("PROFILE_ID")) == null)
				throw new SQLException(" ERROR: key PROFILE_ID not found");  
			htWhereClause.put(getColumnInfo("PROFILE_ID"), htinput.get(getColumnInfo("PROFILE_ID")));  
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_SLO_PROVISIONING_PROFILE", con, htinput, htWhereClause);
		}
	}

	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the key is used to select the row; the other fields do not matter for a delete.
		htWhereClause.clear();
		if (m_ProfileId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROFILE_ID not found");
		htWhereClause.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_SLO_PROVISIONING_PROFILE", con, htWhereClause);
	}
	
	/**
	 * Deletes by the PROFILE_ID value in the caller's table; any other entries in it are ignored.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}else {
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("PROFILE_ID")) == null)
				throw new SQLException(" ERROR: key PROFILE_ID not found");  
			htWhereClause.put(getColumnInfo("PROFILE_ID"), htinput.get(getColumnInfo("PROFILE_ID")));  
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_SLO_PROVISIONING_PROFILE", con, htWhereClause);
		}
	}
	
	/**
	 * Returns true after overwriting this object's fields from the first matching row; on false
	 * the fields keep their earlier values.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ProfileId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PROFILE_ID not found");
		htWhereClause.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_SLO_PROVISIONING_PROFILE", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Returns a new object for the matching row, or null when there is none; a static method
	 * cannot reach the instance tables, so it builds its own local WHERE table.
	 */
	public static ProvisioningProfile retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}else {
			Hashtable htWhereClause= new Hashtable<>();
			ProvisioningProfile el = null;
			if(htinput.get(getColumnInfo("PROFILE_ID")) == null)
				throw new SQLException(" ERROR: key PROFILE_ID not found");  
			htWhereClause.put(getColumnInfo("PROFILE_ID"), htinput.get(getColumnInfo("PROFILE_ID")));  
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_SLO_PROVISIONING_PROFILE", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new ProvisioningProfile();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;  
		}
	}
	
	/**
	 * Passes both tables straight through without any key check, so the WHERE table decides how
	 * many rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if(con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}else {
			return DBQueryAssistant.performUpdate("T_SLO_PROVISIONING_PROFILE", con, htinput, htWhereClause);
		}
	}

	
	/**
	 * Deletes whatever rows match the caller's WHERE table, which is not checked for PROFILE_ID,
	 * so more than one row can be removed.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if(con == null || htWhereClause == null ) {
			throw new SQLException("ERROR invalid input");
		}else {
			return DBQueryAssistant.performDelete("T_SLO_PROVISIONING_PROFILE", con, htWhereClause);
		}
	}

	

	/**
	 * Reads all 29 columns by name through the setters, overwriting every field, the key included.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setProfileId(DBrs.getInt("PROFILE_ID"));
		setName(DBrs.getString("NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setActivateVolumeSettings(DBrs.getShort("ACTIVATE_VOLUME_SETTINGS"));
		setActivateMultipathSettings(DBrs.getShort("ACTIVATE_MULTIPATH_SETTINGS"));
		setActivateSecuritySettings(DBrs.getShort("ACTIVATE_SECURITY_SETTINGS"));
		setTotalCapacity(DBrs.getInt("TOTAL_CAPACITY"));
		setCapacityDivision(DBrs.getShort("CAPACITY_DIVISION"));
		setCapacityDivisionStart(DBrs.getInt("CAPACITY_DIVISION_START"));
		setCapacityDivisionEnd(DBrs.getInt("CAPACITY_DIVISION_END"));
		setWorkloadProfileName(DBrs.getString("WORKLOAD_PROFILE_NAME"));
		setRaidLevel(DBrs.getShort("RAID_LEVEL"));
		setVolumeNamePrefix(DBrs.getString("VOLUME_NAME_PREFIX"));
		setActivateUseExistingVols(DBrs.getShort("ACTIVATE_USE_EXISTING_VOLS"));
		setMultipathingPolicy(DBrs.getShort("MULTIPATHING_POLICY"));
		setNumberOfPaths(DBrs.getShort("NUMBER_OF_PATHS"));
		setActivateUseRedundantPaths(DBrs.getShort("ACTIVATE_USE_REDUNDANT_PATHS"));
		setCreateZoneFor(DBrs.getShort("CREATE_ZONE_FOR"));
		setMaxNumZones(DBrs.getShort("MAX_NUM_ZONES"));
		setMaxNumZoneMem(DBrs.getShort("MAX_NUM_ZONE_MEM"));
		setActivateMultiTypeCntrlr(DBrs.getShort("ACTIVATE_MULTI_TYPE_CNTRLR"));
		setActivateUseActiveZoneset(DBrs.getShort("ACTIVATE_USE_ACTIVE_ZONESET"));
		setZoneNamePrefix(DBrs.getString("ZONE_NAME_PREFIX"));
		setPmCollectDays(DBrs.getInt("PM_COLLECT_DAYS"));
		setVirtualizedstorage(DBrs.getShort("VIRTUALIZEDSTORAGE"));
		setExcludeSolidStateDisks(DBrs.getShort("EXCLUDE_SOLID_STATE_DISKS"));
		setThinProvisioningProfileName(DBrs.getString("THIN_PROVISIONING_PROFILE_NAME"));
		setEncryptionGroupId(DBrs.getString("ENCRYPTION_GROUP_ID"));
	}
	
}
