/*
 * Maps rows of the T_RES_VOLGROUP table to Volgroup objects and writes them back, with VOLGROUP_ID
 * as the single key column. Instance methods build column-to-value tables from the object's fields
 * and hand them to DBQueryAssistant to insert, update, delete or retrieve. The Hashtable overloads
 * and static methods pass caller-built tables through after a few checks. setFields is the one
 * path from a result row back into the fields, used by both retrieve methods and the nested
 * cursor. The inherited htColsAndValues and htWhereClause tables are reused by each instance and
 * cleared at the start of every call that fills them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Volgroup extends TResVolgroupTable
{
	/**
	 * Walks the T_RES_VOLGROUP rows chosen by the where-clause and column list given to the
	 * DBCursor constructor; the inherited DBrs holds the current result set, and both getters
	 * return null while it is null.
	 */
	public static class VolgroupCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes, so every call overwrites this same object and changes any
		 * reference handed out earlier.
		 */
		private Volgroup element = new Volgroup();
		/**
		 * Kept only to pass on to setFields for each row that is read.
		 */
		private DBConnection con;


		public VolgroupCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			super("T_RES_VOLGROUP", con, htWhereClause, columns);
			this.con = con;
		}


		/**
		 * Builds a fresh Volgroup from whatever row DBrs is on, without advancing it, so returned
		 * objects stay intact while the cursor moves to later rows.
		 */
		public Volgroup getObject() throws SQLException
		{
			Volgroup el = null;
	
			if (DBrs != null)
			{
				el = new Volgroup();
				el.setFields(con, DBrs);
			}
	
			return el;
		}
		
		/**
		 * Same as getObject but fills the shared element instead of allocating, so a caller that
		 * keeps rows must copy them before reading the next one.
		 */
		public Volgroup getAttributes() throws SQLException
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
	 * clear resets every field before use, so a new object starts with no column values set.
	 */
	public Volgroup()
	{
		this.clear();
	}


	public static VolgroupCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
	{
		return new VolgroupCursor(con, htWhereClause, columns);
	}
	


	/**
	 * clear runs first, then all 25 columns are assigned; an argument equal to its column's unset
	 * marker is later skipped by setNonKeyValues, just like a field that was never set.
	 */
	public Volgroup(
		int VolgroupId,
		String Name,
		int ComputerId,
		double Freespace,
		double Capacity,
		short VolgroupType,
		String Lss,
		short Config,
		int Nbrvolumes,
		String DiskGroup,
		short Status,
		short Format,
		double SurfLunCap,
		double UnsurfLunCap,
		int Nbrdisks,
		Timestamp DiscoveredTime,
		Timestamp LastProbeTime,
		String RankId,
		String RaidId,
		short Detectable,
		Timestamp UpdateTimestamp,
		short PropagatedStatus,
		short AckStatus,
		short TechnologyModel,
		short ManualLicense)
	{
		this.clear();
		m_VolgroupId = VolgroupId;
		m_Name = Name;
		m_ComputerId = ComputerId;
		m_Freespace = Freespace;
		m_Capacity = Capacity;
		m_VolgroupType = VolgroupType;
		m_Lss = Lss;
		m_Config = Config;
		m_Nbrvolumes = Nbrvolumes;
		m_DiskGroup = DiskGroup;
		m_Status = Status;
		m_Format = Format;
		m_SurfLunCap = SurfLunCap;
		m_UnsurfLunCap = UnsurfLunCap;
		m_Nbrdisks = Nbrdisks;
		m_DiscoveredTime = DiscoveredTime;
		m_LastProbeTime = LastProbeTime;
		m_RankId = RankId;
		m_RaidId = RaidId;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_TechnologyModel = TechnologyModel;
		m_ManualLicense = ManualLicense;
	}


	/**
	 * Adds each non-key field that does not hold its unset marker. Numbers are stored as text
	 * through String.valueOf, so Nbrdisks 12 becomes "12" and Capacity 500 becomes "500.0", while
	 * strings and timestamps go in as objects. String and timestamp fields are compared by
	 * reference, so only a field that still points to the DBConstants marker object itself is left
	 * out.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));

		if (m_Freespace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREESPACE"), String.valueOf(m_Freespace));

		if (m_Capacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));

		// -32768 is Short.MIN_VALUE, the unset marker used for every short column in this method.
		if (m_VolgroupType != -32768)
			htColsAndValues.put(getColumnInfo("VOLGROUP_TYPE"), String.valueOf(m_VolgroupType));

		if (m_Lss != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LSS"), m_Lss);

		if (m_Config != -32768)
			htColsAndValues.put(getColumnInfo("CONFIG"), String.valueOf(m_Config));

		if (m_Nbrvolumes != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NBRVOLUMES"), String.valueOf(m_Nbrvolumes));

		if (m_DiskGroup != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_GROUP"), m_DiskGroup);

		if (m_Status != -32768)
			htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));

		if (m_Format != -32768)
			htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));

		if (m_SurfLunCap != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SURF_LUN_CAP"), String.valueOf(m_SurfLunCap));

		if (m_UnsurfLunCap != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNSURF_LUN_CAP"), String.valueOf(m_UnsurfLunCap));

		if (m_Nbrdisks != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NBRDISKS"), String.valueOf(m_Nbrdisks));

		if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);

		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);

		if (m_RankId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("RANK_ID"), m_RankId);

		if (m_RaidId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("RAID_ID"), m_RaidId);

		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

		if (m_PropagatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));

		if (m_AckStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));

		if (m_TechnologyModel != -32768)
			htColsAndValues.put(getColumnInfo("TECHNOLOGY_MODEL"), String.valueOf(m_TechnologyModel));

		if (m_ManualLicense != -32768)
			htColsAndValues.put(getColumnInfo("MANUAL_LICENSE"), String.valueOf(m_ManualLicense));
	}

	/**
	 * Fails with an SQLException before any database work when VOLGROUP_ID is still
	 * Integer.MIN_VALUE; otherwise returns whatever performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException 
	{
		// Clearing first drops the entries left by the previous call on this object, so columns
		// from an earlier insert or update cannot leak into this one.
		htColsAndValues.clear();

		if (m_VolgroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
		else
			throw new SQLException("ERROR: key VOLGROUP_ID not found");

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_VOLGROUP",	con, htColsAndValues);
	}


	/**
	 * Only checks that the key is present; htinput is inserted exactly as given, with no check on
	 * its other columns.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Object obj;

		obj = htinput.get(getColumnInfo("VOLGROUP_ID"));
		if (obj == null)
			throw new SQLException(" ERROR: key VOLGROUP_ID not found");

		return DBQueryAssistant.performInsert("T_RES_VOLGROUP", con, htinput);

		
	}
	/**
	 * VOLGROUP_ID goes only into the where-clause and never into the SET columns, so it selects
	 * the row and is not rewritten. Every other field that holds a value is written, so after
	 * retrieve has loaded a row, all 24 non-key columns are sent back.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_VolgroupId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
		else
			throw new SQLException("ERROR: key VOLGROUP_ID not found");

		// Runs after the key check, so an object with no key never reaches the value-building
		// step.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_VOLGROUP",	con, htColsAndValues, htWhereClause);
	}


	/**
	 * The key is copied from htinput into the where-clause, but htinput, key included, is still
	 * passed whole as the SET list, so VOLGROUP_ID is also assigned its own value.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		Object obj;

		obj = htinput.get(getColumnInfo("VOLGROUP_ID"));
		if (obj == null)
			throw new SQLException(" ERROR: key VOLGROUP_ID not found");

		htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_VOLGROUP", con, htinput, htWhereClause);
		
	}


	/**
	 * Deletes the one row that matches this object's key; the other fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_VolgroupId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
		else
			throw new SQLException("ERROR: key VOLGROUP_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_VOLGROUP",	con, htWhereClause);
	}

	/**
	 * Only the VOLGROUP_ID entry of htinput is used; any other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		Object obj;

		obj = htinput.get(getColumnInfo("VOLGROUP_ID"));
		if (obj == null)
			throw new SQLException(" ERROR: key VOLGROUP_ID not found");

		htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_VOLGROUP", con, htWhereClause);
	}

	/**
	 * Loads the first row that matches this object's key into its fields and returns true. When
	 * there is no row it returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_VolgroupId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
		else
			throw new SQLException("ERROR: key VOLGROUP_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP",	con, htWhereClause, null);
	
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		// Close the Statement used when retrieving results. if it's not null.
		finally
		{
			// Runs even when setFields throws, so the statement is closed either way; if
			// performRetrieve itself throws, DBrs is still null and there is nothing to close.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}

	/**
	 * Builds a local where-clause because a static method has no inherited table to reuse; returns
	 * a new object for the first matching row, or null when nothing matches.
	 */
	public static Volgroup retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		Volgroup el = null;
		Object obj;

		obj = htinput.get(getColumnInfo("VOLGROUP_ID"));
		if (obj == null)
			throw new SQLException(" ERROR: key VOLGROUP_ID not found");

		htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP", con, htWhereClause, null);
	
			if (DBrs.next())
			{
				el = new Volgroup();
	
				el.setFields(con, DBrs);
			}
		}
		// Close the Statement used when retrieving results. if it's not null.
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}


	/**
	 * Unlike the instance updates, the where-clause is caller-built and is not limited to the key,
	 * so a single call can touch every row that matches it.
	 */
	public static int update(
		DBConnection con,
		Hashtable<ColumnInfo, Object> htinput,
		Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_VOLGROUP",	con, htinput, htWhereClause);
	}


	/**
	 * Deletes every row that matches the caller's where-clause, which may be any set of columns
	 * rather than only the key.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_VOLGROUP",	con, htWhereClause);
	}

	/**
	 * Reads all 25 columns by name from the row DBrs is positioned on and stores each through its
	 * inherited setter, the key included.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setVolgroupId(DBrs.getInt("VOLGROUP_ID"));
		setName(DBrs.getString("NAME"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setFreespace(DBrs.getDouble("FREESPACE"));
		setCapacity(DBrs.getDouble("CAPACITY"));
		setVolgroupType(DBrs.getShort("VOLGROUP_TYPE"));
		setLss(DBrs.getString("LSS"));
		setConfig(DBrs.getShort("CONFIG"));
		setNbrvolumes(DBrs.getInt("NBRVOLUMES"));
		setDiskGroup(DBrs.getString("DISK_GROUP"));
		setStatus(DBrs.getShort("STATUS"));
		setFormat(DBrs.getShort("FORMAT"));
		setSurfLunCap(DBrs.getDouble("SURF_LUN_CAP"));
		setUnsurfLunCap(DBrs.getDouble("UNSURF_LUN_CAP"));
		setNbrdisks(DBrs.getInt("NBRDISKS"));
		setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setRankId(DBrs.getString("RANK_ID"));
		setRaidId(DBrs.getString("RAID_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setTechnologyModel(DBrs.getShort("TECHNOLOGY_MODEL"));
		setManualLicense(DBrs.getShort("MANUAL_LICENSE"));
	}
}
