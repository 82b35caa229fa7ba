package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This table contains the local and nas Volumes found by the VMFS filesystem
 */

public class VmwareVolume extends TResVmwareVolumeTable
{

	public static class VmwareVolumeCursor extends DBCursor
	{

		/**
		 * Single instance reused by getAttributes for every row, so each call overwrites the
		 * values returned by the previous call; callers that keep rows must use getObject instead.
		 */
		private VmwareVolume element = new VmwareVolume( );
		private DBConnection con = null;

		public VmwareVolumeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_VMWARE_VOLUME", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new VmwareVolume from the current row, so the result stays valid after the
		 * cursor moves; returns null when there is no result set.
		 */
		public VmwareVolume getObject( ) throws SQLException
		{
			VmwareVolume el = null;
			if (DBrs != null)
			{
				el = new VmwareVolume( );
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills and returns the shared element rather than a fresh object, which avoids an
		 * allocation per row but means the returned reference changes as the cursor advances.
		 */
		public VmwareVolume getAttributes( ) throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * @param con - valid database connection
	 * @param htWhereClause - Hashtable containing column values used in the where clause
	 * @param columns - columns to select
	 * @return cursor over the selected rows
	 * @throws SQLException on error
	 */
	public static VmwareVolumeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new VmwareVolumeCursor(con, htWhereClause, columns);
	}

	/**
	 * Creates a VmwareVolume with all fields cleared.
	 */
	public VmwareVolume( )
	{
		clear( );
	}

	/**
	 * Creates a VmwareVolume with the given column values.
	 */
	public VmwareVolume(int LogicalDiskId, int BlockSize, String Uuid, String Name, Timestamp UpdateTimestamp, String VmfsVersion, long FreeSpace, String Type, int HypervisorId, String NasRemoteHost, String NasRemotePath, String DataStoreClusterName)
	{
		clear( );
		m_LogicalDiskId = LogicalDiskId;
		m_BlockSize = BlockSize;
		m_Uuid = Uuid;
		m_Name = Name;
		m_UpdateTimestamp = UpdateTimestamp;
		m_VmfsVersion = VmfsVersion;
		m_FreeSpace = FreeSpace;
		m_Type = Type;
		m_HypervisorId = HypervisorId;
		m_NasRemoteHost = NasRemoteHost;
		m_NasRemotePath = NasRemotePath;
		m_DataStoreClusterName = DataStoreClusterName;
	}

	/**
	 * Method setNonKeyValues.
	 * @param htColsAndValues - Hashtable receiving the non key columns and values
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Add only the non key values that are set
		if (m_LogicalDiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));

		if (m_BlockSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));

		// Unset markers are compared by reference, so only the exact INVALID_STRING_VALUE instance
		// is skipped; an equal string from elsewhere would still be written.
		if (m_Uuid != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("UUID"), m_Uuid);

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

		if (m_VmfsVersion != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VMFS_VERSION"), m_VmfsVersion);

		// Long.MIN_VALUE marks an unset free space; a real value of Long.MIN_VALUE could never be
		// stored through this method.
		if (m_FreeSpace != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));

		if (m_Type != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TYPE"), m_Type);

		if (m_NasRemoteHost != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_REMOTE_HOST"), m_NasRemoteHost);

		if (m_NasRemotePath != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_REMOTE_PATH"), m_NasRemotePath);

		if (m_DataStoreClusterName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DATASTORE_CLUSTER_NAME"), m_DataStoreClusterName);

	}

	// -------------------------------------------------------------------
	// DB Methods
	// -------------------------------------------------------------------

	/**
	 * insert: insert this VmwareVolume into T_RES_VMWARE_VOLUME
	 * @param con - sql connection
	 * @return true on insert
	 * @throws SQLException if a key is not set or on error
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared map is cleared first so values left by an earlier insert or update on this
		// object are not written again.
		htColsAndValues.clear( );

		// Check that the required columns are set
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		if (m_HypervisorId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));

		// Key columns go in first and the remaining set columns are added after, so only columns
		// that hold a value reach the insert.
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_VMWARE_VOLUME", con, htColsAndValues));
	}

	/**
	 * insert: 
	 * @param con - valid DB connection
	 * @param htInput - Hashtable containing column names and values
	 * @return true on insert
	 * @throws SQLException 
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Both keys are only checked for presence; the map is passed through unchanged, so its
		// values must already be in the form the insert expects.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// Check for all primary key columns
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");

		if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
			throw new SQLException(" ERROR: key HYPERVISOR_ID not found");

		return (DBQueryAssistant.performInsert("T_RES_VMWARE_VOLUME", con, htinput));
	}

	/**
	 *	 update: update a VmwareVolume in T_RES_VMWARE_VOLUME.
	 * @param Con - Input DBConnection
	 * @return number of rows update.
	 * @throws SQLException if a primary key is not set or on error.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear( );
		htWhereClause.clear( );

		// set primary key or keys
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);

		if (m_HypervisorId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));

		// Keys go only into the where clause, so this method cannot change NAME or HYPERVISOR_ID
		// of an existing row.
		setNonKeyValues(htColsAndValues);
		// Both keys were added above or an exception was thrown, so the where clause holds two
		// entries by this point.
		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performUpdate("T_RES_VMWARE_VOLUME", con, htColsAndValues, htWhereClause));
	}

	/**
	 * update: update a VmwareVolume in T_RES_VMWARE_VOLUME.
	 * @param Con - Input DBConnection
	 * @param htInput - Hash Table containing column names and values, including the primary keys
	 * @return updated rows
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear( );
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
			throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// The whole input map, keys included, is used as the set list, so the key columns are also
		// written with the same values they are matched on.
		return (DBQueryAssistant.performUpdate("T_RES_VMWARE_VOLUME", con, htinput, htWhereClause));
	}

	/**
	 * delete: delete a VmwareVolume from T_RES_VMWARE_VOLUME
	 * @param Con - valid DB connection
	 * @return number of deleted rows
	 * @throws SQLException if a primary key is not set or on error
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the where clause is rebuilt; column values left on this object play no part in the
		// delete.
		htWhereClause.clear( );

		// set primary key or keys
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);

		if (m_HypervisorId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performDelete("T_RES_VMWARE_VOLUME", con, htWhereClause));
	}

	/**
	 * delete: delete a VmwareVolume from T_RES_VMWARE_VOLUME
	 * @param Con - valid DB connection
	 * @param htinput - Hashtable containing the primary key values
	 * @return number of deleted rows
	 * @throws SQLException if connection or input is null or a primary key is missing
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear( );
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
			throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_RES_VMWARE_VOLUME", con, htWhereClause));
	}

	/**
	 * retrieve: retrieve  column values from T_RES_VMWARE_VOLUME given DBConnection and primary key values
	 * @param con - sql connection
	 * @return true if a row was found and its values were set on this object
	 * @throws SQLException on error
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear( );
		// set primary key or keys
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);

		if (m_HypervisorId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VOLUME", con, htWhereClause, null);
			// Only the first matching row is read; with both keys given at most one row is
			// expected.
			if (DBrs.next( ))
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement also releases the result set, and the finally block runs even
			// when next or setFields throws.
			if (DBrs != null)
				DBrs.getStatement( ).close( );
		}
		return (res);

	}

	/**
	 * retrieve: retrieve column values from T_RES_VMWARE_VOLUME given DBConnection and primary key values
	 * @param con - sql connection
	 * @param htinput - primary key values to retrieve data
	 * @return the found VmwareVolume, or null if no row matches
	 * @throws SQLException on error
	 */
	public static VmwareVolume retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A local map is used because this method is static and has no instance where clause to
		// share.
		Hashtable htWhereClause = new Hashtable<>( );
		VmwareVolume el = null;

		// need to pullout the value for each key column and throw exec if missing
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
			throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

		if (htWhereClause.size( ) == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VOLUME", con, htWhereClause, null);
			if (DBrs.next( ))
			{
				el = new VmwareVolume( );
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement( ).close( );
		}
		return el;
	}

	/**
	 * update: update VmwareVolume in T_RES_VMWARE_VOLUME.
	 * @param con - valid DB connection
	 * @param htinput - Hashtable containing column names and new values
	 * @param htWhereClause - Hashtable containing column names to use in the where clause
	 * @return number of updated rows
	 * @throws SQLException on null connection or htinput or htWhereClause
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// No key check is made, so the caller decides which rows change; an empty where clause is
		// passed on as given.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return (DBQueryAssistant.performUpdate("T_RES_VMWARE_VOLUME", con, htinput, htWhereClause));

	}

	/**
	 * deletes: Delete VmwareVolume from table
	 * @param con - valid DB connection
	 * @param htWhereClause - Hashtable containing column values using to where clause
	 * @return number of rows deleted
	 * @throws SQLException on error
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// The where clause is passed on without a key check, so it may match and delete many rows.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return (DBQueryAssistant.performDelete("T_RES_VMWARE_VOLUME", con, htWhereClause));
	}

	// -------------------------------------------------------------------
	// Protected Methods
	// -------------------------------------------------------------------

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Every column is copied from the current row, so a SELECT that omits one of these columns
		// makes setFields fail.
		setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
		setBlockSize(DBrs.getInt("BLOCK_SIZE"));
		setUuid(DBrs.getString("UUID"));
		setName(DBrs.getString("NAME"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setVmfsVersion(DBrs.getString("VMFS_VERSION"));
		setFreeSpace(DBrs.getLong("FREE_SPACE"));
		setType(DBrs.getString("TYPE"));
		setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
		setNasRemoteHost(DBrs.getString("NAS_REMOTE_HOST"));
		setNasRemotePath(DBrs.getString("NAS_REMOTE_PATH"));
		setDataStoreClusterName(DBrs.getString("DATASTORE_CLUSTER_NAME"));
	}

}
