package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Database object for rows of the T_STAT_STORAGE_SUBSYSTEM_HIST table<br>
 * 
*/
public class StorageSubsystemHist extends com.ibm.tpc.infrastructure.database.tables.TStatStorageSubsystemHistTable
{

	/**
	 * Cursor over T_STAT_STORAGE_SUBSYSTEM_HIST rows. It keeps the connection so each row it maps
	 * can be filled through setFields with the same connection the cursor reads from.
	 */
	public static class StorageSubsystemHistCursor extends com.ibm.tpc.infrastructure.database.DBCursor {

		/**
		 * This single instance is reused by getAttributes for every row.
		 */
		private StorageSubsystemHist element = new StorageSubsystemHist();
		private DBConnection con;

		public StorageSubsystemHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause, columns);
			this.con = con;
		}

	    /**
	    * Returns StorageSubsystemHist at current position
	    * @return StorageSubsystemHist
	    */
		public StorageSubsystemHist getObject() throws SQLException {
	    	StorageSubsystemHist el = null;
			// Each call builds a fresh object, so rows returned earlier keep their values after
			// the cursor moves on. It returns null when there is no result set.
			if (DBrs != null) {
		    	el = new StorageSubsystemHist();
		    	el.setFields(con,  DBrs);
			}
	    	return el;
	    }

	    /**
	    * Returns singleton StorageSubsystemHist at current position.
	    * Can be used if limited set of columns are selected. 
	    * @return StorageSubsystemHist
	    */
		public StorageSubsystemHist getAttributes() throws SQLException {
			// The returned object is the one shared instance held by this cursor, and each call
			// overwrites it. A caller must copy any values it needs before moving the cursor, and
			// must not keep references across rows. It returns null when there is no result set.
			if (DBrs != null) {
		    	element.setFields(con,  DBrs);
		    	return element;
			}
	    	return null;
		}
	}

	/**
	* Gets cursor - convenience method
	* @param con : connection to database
	* @param htWhereClause : specifies where clause for the query
	* @param columns : columns to select
	* @return StorageSubsystemHistCursor
	*/
	public static StorageSubsystemHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    	// The cursor is opened immediately, with the given where clause and column selection.
    	return new StorageSubsystemHistCursor(con, htWhereClause, columns);
	}

	/**
	*  Constructor
	*/
	public StorageSubsystemHist()	{
		super();
		// Every new object starts from clear(), so fields not given later keep the values clear()
		// sets. setNonKeyValues treats the minimum values as unset.
		clear();
	}

	/**
	*  Constructor
	* @param SubsystemId
	* @param StatisticTime
	* @param StatisticType
	* @param AllocatedCapacity
	* @param AvailableCapacity
	* @param UsedCapacity
	* @param BackendStorageCapacity
	* @param ProvidedBackendCapacity
	* @param DiskGroupFreeSpace
	* @param StoragePoolCapacity
	* @param StoragePoolFreeSpace
	* @param StoragePoolRealConfiguredSpace
	* @param StoragePoolRealFreeSpace
	* @param AssignedVolumeCapacity
	* @param OpenVolumeCapacity
	* @param ZosVolumeCapacity
	* @param UsableVolumeCapacity
	* @param SraVolumeCapacity
	* @param DiskCapacity
	* @param PhysicalDiskCapacity
	* @param Overhead
	* @param NumberOfVolumes
	* @param NumberOfDisks
	* @param UsedVolumeSpace
	* @param VolumeSpace
	* @param ProvidedBackendRealCapacity
	*/
	public StorageSubsystemHist(int SubsystemId, java.sql.Timestamp StatisticTime, String StatisticType, long AllocatedCapacity, long AvailableCapacity, long UsedCapacity, long BackendStorageCapacity, long ProvidedBackendCapacity, long DiskGroupFreeSpace, long StoragePoolCapacity, long StoragePoolFreeSpace, long StoragePoolRealConfiguredSpace, long StoragePoolRealFreeSpace, long AssignedVolumeCapacity, long OpenVolumeCapacity, long ZosVolumeCapacity, long UsableVolumeCapacity, long SraVolumeCapacity, long DiskCapacity, long PhysicalDiskCapacity, long Overhead, int NumberOfVolumes, int NumberOfDisks, long UsedVolumeSpace, long VolumeSpace, long ProvidedBackendRealCapacity )
	{
		super();
		// clear() runs before assignment, so each field listed below ends up with the argument's
		// value.
		clear();
		m_SubsystemId=SubsystemId;
		m_StatisticTime=StatisticTime;
		m_StatisticType=StatisticType;
		m_AllocatedCapacity=AllocatedCapacity;
		m_AvailableCapacity=AvailableCapacity;
		m_UsedCapacity=UsedCapacity;
		m_BackendStorageCapacity=BackendStorageCapacity;
		m_ProvidedBackendCapacity=ProvidedBackendCapacity;
		m_DiskGroupFreeSpace=DiskGroupFreeSpace;
		m_StoragePoolCapacity=StoragePoolCapacity;
		m_StoragePoolFreeSpace=StoragePoolFreeSpace;
		m_StoragePoolRealConfiguredSpace=StoragePoolRealConfiguredSpace;
		m_StoragePoolRealFreeSpace=StoragePoolRealFreeSpace;
		m_AssignedVolumeCapacity=AssignedVolumeCapacity;
		m_OpenVolumeCapacity=OpenVolumeCapacity;
		m_ZosVolumeCapacity=ZosVolumeCapacity;
		m_UsableVolumeCapacity=UsableVolumeCapacity;
		m_SraVolumeCapacity=SraVolumeCapacity;
		m_DiskCapacity=DiskCapacity;
		m_PhysicalDiskCapacity=PhysicalDiskCapacity;
		m_Overhead=Overhead;
		m_NumberOfVolumes=NumberOfVolumes;
		m_NumberOfDisks=NumberOfDisks;
		m_UsedVolumeSpace=UsedVolumeSpace;
		m_VolumeSpace=VolumeSpace;
		m_ProvidedBackendRealCapacity=ProvidedBackendRealCapacity;
	}

	/**
	* Used by insert and update methods to retrieve all the values that are going to be used for database operation
	*/	
	private void setNonKeyValues(Hashtable htColsAndValues)	{
		// Long.MIN_VALUE, or Integer.MIN_VALUE for the two counts, marks a field as unset, and
		// that column is left out of the hashtable. An insert then omits the column, and an update
		// leaves it unchanged. A real value equal to the minimum cannot be stored through this
		// path.
		if (m_AllocatedCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		if (m_AvailableCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"), String.valueOf(m_AvailableCapacity));
		if (m_UsedCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
		if (m_BackendStorageCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"), String.valueOf(m_BackendStorageCapacity));
		if (m_ProvidedBackendCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_CAPACITY"), String.valueOf(m_ProvidedBackendCapacity));
		if (m_DiskGroupFreeSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DISK_GROUP_FREE_SPACE"), String.valueOf(m_DiskGroupFreeSpace));
		if (m_StoragePoolCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("STORAGE_POOL_CAPACITY"), String.valueOf(m_StoragePoolCapacity));
		if (m_StoragePoolFreeSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("STORAGE_POOL_FREE_SPACE"), String.valueOf(m_StoragePoolFreeSpace));
		if (m_StoragePoolRealConfiguredSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("STORAGE_POOL_REAL_CONFIGURED_SPACE"), String.valueOf(m_StoragePoolRealConfiguredSpace));
		if (m_StoragePoolRealFreeSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("STORAGE_POOL_REAL_FREE_SPACE"), String.valueOf(m_StoragePoolRealFreeSpace));
		if (m_AssignedVolumeCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("ASSIGNED_VOLUME_CAPACITY"), String.valueOf(m_AssignedVolumeCapacity));
		if (m_OpenVolumeCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("OPEN_VOLUME_CAPACITY"), String.valueOf(m_OpenVolumeCapacity));
		if (m_ZosVolumeCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("ZOS_VOLUME_CAPACITY"), String.valueOf(m_ZosVolumeCapacity));
		if (m_UsableVolumeCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("USABLE_VOLUME_CAPACITY"), String.valueOf(m_UsableVolumeCapacity));
		if (m_SraVolumeCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SRA_VOLUME_CAPACITY"), String.valueOf(m_SraVolumeCapacity));
		if (m_DiskCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity));
		if (m_PhysicalDiskCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PHYSICAL_DISK_CAPACITY"), String.valueOf(m_PhysicalDiskCapacity));
		if (m_Overhead!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
		// The two counts are int fields, so their unset marker is Integer.MIN_VALUE rather than
		// Long.MIN_VALUE.
		if (m_NumberOfVolumes!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUMBER_OF_VOLUMES"), String.valueOf(m_NumberOfVolumes));
		if (m_NumberOfDisks!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUMBER_OF_DISKS"), String.valueOf(m_NumberOfDisks));
		if (m_UsedVolumeSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("USED_VOLUME_SPACE"), String.valueOf(m_UsedVolumeSpace));
		if (m_VolumeSpace!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VOLUME_SPACE"), String.valueOf(m_VolumeSpace));
		if (m_ProvidedBackendRealCapacity!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_REAL_CAPACITY"), String.valueOf(m_ProvidedBackendRealCapacity));
	}

	/**
	* Method to insert this StorageSubsystemHist into the database
	* @param con : connection to the database
	* @return boolean
	* @exception SQLException is thrown if method fails
	*/
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The column hashtable is inherited state reused across calls, so it is cleared first.
		// Otherwise columns from a previous operation on this object would be written again.
		htColsAndValues.clear();
		// SUBSYSTEM_ID, STATISTIC_TIME and STATISTIC_TYPE together identify a row. Each one must
		// be set before anything is sent to the database, and the first missing key stops the
		// insert with an SQLException.
		if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		// The timestamp and string keys are compared against the DBConstants invalid markers with
		// ==. This is a reference comparison, so only the exact marker objects count as missing.
		if (m_StatisticTime == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE) throw new SQLException ("ERROR: key STATISTIC_TIME not found");
		htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (m_StatisticType == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE) throw new SQLException ("ERROR: key STATISTIC_TYPE not found");
		htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		// Non-key columns are added after the keys. Unset ones are skipped, so the row gets
		// whatever the table supplies for them.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htColsAndValues);
	}

	/**
	* Method to insert a StorageSubsystemHist into the database
	* @param con  DBConnection : connection to database
	* @param htinput :data hashtable to be inserted
	* @return boolean
	* @exception SQLException is thrown if method fails
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		// The hashtable overloads take column-to-value maps built by the caller. These maps are
		// keyed by getColumnInfo results, not by plain column names, so lookups must use the same
		// keys.
		if ((con == null) || (htinput == null)) {
			throw new SQLException ("ERROR invalid input");
		}
		// Only the presence of the three key columns is checked. Their values and any other
		// entries are passed to the insert as given.
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) throw new SQLException (" ERROR: key STATISTIC_TIME not found");
		if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) throw new SQLException (" ERROR: key STATISTIC_TYPE not found");

	    return DBQueryAssistant.performInsert("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htinput); 
	} 

	/**
	* Method to update this StorageSubsystemHist in the database
	* @param con : connection to database
	* @return int (rows updated)
	* @exception SQLException is thrown if method fails
	*/
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both inherited hashtables are cleared so that neither the SET list nor the WHERE list
		// carries entries from an earlier call.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		// Key values go only into the WHERE clause, so an update through this method never changes
		// a row's keys.
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_StatisticTime == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE) throw new SQLException ("ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (m_StatisticType == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE) throw new SQLException ("ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		// If every non-key field is unset, the SET list handed to performUpdate is empty.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performUpdate("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htColsAndValues, htWhereClause);
	}

	/**
	* Method to update a StorageSubsystemHist in the database
	* @param con : connection to database
	* @param htinput : data hashtable to be updated
	* @return int (row updated)
	* @exception SQLException is thrown if method fails
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException ("ERROR invalid input");
		}
		// The WHERE clause is rebuilt from the three key entries of htinput. The whole htinput,
		// keys included, is also passed as the SET list.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) throw new SQLException (" ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
		if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));

		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performUpdate("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htinput, htWhereClause);
	} 

	/**
	* Method to delete a StorageSubsystemHist in the database
	* @param con : connection to the database
	* @return int (rows deleted)
	* @exception SQLException is thrown if method fails
	*/
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Delete matches on all three keys, so at most the row with this exact key triple is
		// targeted.
		htWhereClause.clear();
		if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_StatisticTime == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE) throw new SQLException ("ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (m_StatisticType == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE) throw new SQLException ("ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause);
	}

	/**
	* Method to delete a StorageSubsystemHist from the database
	* @param con : connection to database
	* @param htinput : input data hashtable
	* @return int (rows deleted)
	* @exception SQLException is thrown if method fails
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException ("ERROR invalid input");
		}
		htWhereClause.clear();
		// Key values are copied from htinput as they are, without conversion to strings.
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) throw new SQLException (" ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
		if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause);
	} 

	/**
	* Method to retrieve a StorageSubsystemHist from the database
	* @param con : connection to database
	* @return boolean
	* @exception SQLException if method fails
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Retrieve looks up by the full key and, on a hit, overwrites every field of this object
		// from the row.
		htWhereClause.clear();
		if (m_SubsystemId == Integer.MIN_VALUE) throw new SQLException ("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_StatisticTime == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE) throw new SQLException ("ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (m_StatisticType == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE) throw new SQLException ("ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			boolean res = false;	
		try {
			// No column list is passed, so all columns are selected. setFields reads every column
			// by name and needs them all present.
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause, null);
			// Only the first row is used. It returns false and leaves this object's fields
			// untouched when nothing matches.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
    		// Closing the statement in finally releases it whether or not the row was read or
    		// setFields threw.
    		if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	* Method to retrieve a StorageSubsystemHist from the database
	* @param con : connection to database
	* @param htinput : input hashtable
	* @return StorageSubsystemHist
	* @exception SQLException is thrown if method fails
	*/
	public static StorageSubsystemHist retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException ("ERROR invalid input");
		}
		// This is a local WHERE table, because the method is static and has no inherited instance
		// state to reuse.
		Hashtable htWhereClause = new Hashtable();
		StorageSubsystemHist el = null;
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException (" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) throw new SQLException (" ERROR: key STATISTIC_TIME not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
		if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
		htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
		if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause, null);
			// It returns null when no row matches the keys. Otherwise it returns a new object
			// filled from the first row.
			if (DBrs.next()) {
		    	el = new StorageSubsystemHist();
		    	el.setFields(con,  DBrs);

			}
		} finally {
    		// The statement is closed even when setFields fails partway, and the exception still
    		// propagates.
    		if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}

	/**
	* Method to update a StorageSubsystemHist in the database
	* @param con : connection to database
	* @param htColsAndValues : Hashtable containg list of fields (columns) as key, and the corresponding values as hashtable values
	* @param htWhereClause : Hashtable containing list of key fields, and the corresponding values as hashtable values
	* @return int (rows updated)
	* @exception SQLException is thrown if method fails
	*/
	public static int update(DBConnection con, Hashtable htColsAndValues, Hashtable htWhereClause) throws SQLException	{

		// No key columns are required here. The WHERE hashtable decides which rows change, and can
		// match many rows.
		if ((con == null) || (htColsAndValues == null) || (htWhereClause == null)) {
			throw new SQLException ("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htColsAndValues, htWhereClause);
	}

	/**
	*  Deletes StorageSubsystemHist(s) from the database
	* @param con : connection to database
	* @param htWhereClause : Hashtable containing list of key fields, and the corresponding values as hashtable values
	* @return int (rows deleted)
	* @exception SQLException is thrown if method fails
	*/
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		// No key columns are required. Every row matching htWhereClause is deleted, which may be
		// many rows.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException ("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_STAT_STORAGE_SUBSYSTEM_HIST", con, htWhereClause);
	}

	/**
	* Get data from the database
	* @param con : connection to database
	* @param DBrs : dbresultset that used to get data from the database
	* @return void
	* @exception SQLException is thrown if method fails
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Every column is read by name from the current row. A result set built from a narrower
		// column list must still contain the columns this method reads.
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
		setStatisticType(DBrs.getString("STATISTIC_TYPE"));
		// How SQL NULL maps onto these primitive values depends on DBResultSet and the setters,
		// not on this method.
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
		setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
		setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
		setProvidedBackendCapacity(DBrs.getLong("PROVIDED_BACKEND_CAPACITY"));
		setDiskGroupFreeSpace(DBrs.getLong("DISK_GROUP_FREE_SPACE"));
		setStoragePoolCapacity(DBrs.getLong("STORAGE_POOL_CAPACITY"));
		setStoragePoolFreeSpace(DBrs.getLong("STORAGE_POOL_FREE_SPACE"));
		setStoragePoolRealConfiguredSpace(DBrs.getLong("STORAGE_POOL_REAL_CONFIGURED_SPACE"));
		setStoragePoolRealFreeSpace(DBrs.getLong("STORAGE_POOL_REAL_FREE_SPACE"));
		setAssignedVolumeCapacity(DBrs.getLong("ASSIGNED_VOLUME_CAPACITY"));
		setOpenVolumeCapacity(DBrs.getLong("OPEN_VOLUME_CAPACITY"));
		setZosVolumeCapacity(DBrs.getLong("ZOS_VOLUME_CAPACITY"));
		setUsableVolumeCapacity(DBrs.getLong("USABLE_VOLUME_CAPACITY"));
		setSraVolumeCapacity(DBrs.getLong("SRA_VOLUME_CAPACITY"));
		setDiskCapacity(DBrs.getLong("DISK_CAPACITY"));
		setPhysicalDiskCapacity(DBrs.getLong("PHYSICAL_DISK_CAPACITY"));
		setOverhead(DBrs.getLong("OVERHEAD"));
		setNumberOfVolumes(DBrs.getInt("NUMBER_OF_VOLUMES"));
		setNumberOfDisks(DBrs.getInt("NUMBER_OF_DISKS"));
		setUsedVolumeSpace(DBrs.getLong("USED_VOLUME_SPACE"));
		setVolumeSpace(DBrs.getLong("VOLUME_SPACE"));
		setProvidedBackendRealCapacity(DBrs.getLong("PROVIDED_BACKEND_REAL_CAPACITY"));
	}
}
