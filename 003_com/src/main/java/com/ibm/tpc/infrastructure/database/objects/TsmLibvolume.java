/*
 * Maps rows of table T_RES_TSM_LIBVOLUME to objects and back, keyed by the pair TSM_LIBRARY_ID and
 * VOLUME_NAME_ID. Instance methods build their column maps from the inherited m_ fields and treat
 * Integer.MIN_VALUE or Short.MIN_VALUE as unset. The overloads that take a Hashtable instead use
 * caller-supplied column-to-value maps. Both kinds hand off to DBQueryAssistant. The instance
 * methods refill the inherited htColsAndValues and htWhereClause on every call, so two calls
 * running at once on one object would overwrite each other's maps. The nested cursor walks a
 * filtered query and turns each current row into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmLibvolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmLibvolume extends TResTsmLibvolumeTable{

	/**
	 * Wraps a query on the table that is filtered by htWhereClause and limited to columns. The
	 * current row is read from the inherited DBrs, and null is returned when there is no result
	 * set.
	 */
	public static class TsmLibvolumeCursor extends DBCursor{

		// code for TsmLibvolumeCursor
		private TsmLibvolume element = new TsmLibvolume();
		private DBConnection con;

		public TsmLibvolumeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
			super("T_RES_TSM_LIBVOLUME",con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object for each call, so each result stays valid after the cursor moves
		 * on.
		 */
		public TsmLibvolume getObject() throws SQLException {
			TsmLibvolume el = null;
			if (DBrs != null) { 
				el = new TsmLibvolume();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/* fills and returns one reused object instead of creating a new one */
		public TsmLibvolume getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}else{
				return null;
			}
		}

	} 

	public static TsmLibvolumeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new TsmLibvolumeCursor(con, htWhereClause, columns);
	}

	public TsmLibvolume(){
		clear();
	}

	/**
	 * Calls clear() first so that the inherited state is reset before the six given values are
	 * assigned.
	 */
	public TsmLibvolume(int TsmLibvolumeId, int TsmLibraryId, int VolumeNameId, int TapeCartridgeId, short Detectable, Timestamp UpdateTimestamp)
	{
		clear();
		m_TsmLibvolumeId     = TsmLibvolumeId;
		m_TsmLibraryId     = TsmLibraryId;
		m_VolumeNameId     = VolumeNameId;
		m_TapeCartridgeId     = TapeCartridgeId;
		m_Detectable     = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Adds only the columns whose value is not the unset marker, so unset columns are left out of
	 * the insert or update. Numbers are stored as strings; for example, m_Detectable = 1 becomes
	 * "1". The timestamp is stored as the Timestamp object itself. It is compared by reference
	 * with DBConstants.INVALID_TIMESTAMP_VALUE, so only that exact instance counts as unset.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_TsmLibvolumeId != Integer.MIN_VALUE)
			htColsAndValues.put(TsmLibvolume.getColumnInfo("TSM_LIBVOLUME_ID"), String.valueOf(m_TsmLibvolumeId));
		if (m_TapeCartridgeId != Integer.MIN_VALUE)
			htColsAndValues.put(TsmLibvolume.getColumnInfo("TAPE_CARTRIDGE_ID"), String.valueOf(m_TapeCartridgeId));
		if (m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(TsmLibvolume.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(TsmLibvolume.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}


	/**
	 * Requires both key fields to be set and throws before any insert otherwise. The key columns
	 * go first, then the set non-key columns, including TSM_LIBVOLUME_ID.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		if (m_TsmLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
		htColsAndValues.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), String.valueOf(m_TsmLibraryId));
		if (m_VolumeNameId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_NAME_ID not found");
		htColsAndValues.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), String.valueOf(m_VolumeNameId));

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_TSM_LIBVOLUME",con, htColsAndValues);
	}

	/**
	 * Checks only that both key columns are present, then passes the caller's map through
	 * unchanged as the insert's column set.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null)
			throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
		if (htinput.get(getColumnInfo("VOLUME_NAME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_NAME_ID not found");

		return DBQueryAssistant.performInsert("T_RES_TSM_LIBVOLUME",con, htinput);
	}

	/**
	 * Puts the two key fields into the where clause and the set non-key fields into the column
	 * values. Key columns are never changed by this overload.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TsmLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), String.valueOf(m_TsmLibraryId));
		if (m_VolumeNameId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_NAME_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), String.valueOf(m_VolumeNameId));

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_TSM_LIBVOLUME", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Takes the where-clause key values from htinput. It still sends the whole htinput as the
	 * values to set, so the key columns are written back with the values they are matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null)
			throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), htinput.get(getColumnInfo("TSM_LIBRARY_ID")));
		if (htinput.get(getColumnInfo("VOLUME_NAME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_NAME_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), htinput.get(getColumnInfo("VOLUME_NAME_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_TSM_LIBVOLUME", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the single row whose composite key matches the two key fields, and returns the count
	 * reported by performDelete.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_TsmLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), String.valueOf(m_TsmLibraryId));
		if (m_VolumeNameId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_NAME_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), String.valueOf(m_VolumeNameId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_TSM_LIBVOLUME", con, htWhereClause);
	}

	/**
	 * Copies only the two key columns from htinput into the where clause. Any other entries in
	 * htinput do not restrict the delete.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null)
			throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), htinput.get(getColumnInfo("TSM_LIBRARY_ID")));
		if (htinput.get(getColumnInfo("VOLUME_NAME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_NAME_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), htinput.get(getColumnInfo("VOLUME_NAME_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_TSM_LIBVOLUME", con, htWhereClause);
	}

	/**
	 * Loads the first row matching the object's key into this object's fields and returns true. It
	 * returns false, leaving the fields unchanged, when nothing matches. The finally block closes
	 * the statement even when the query or setFields throws.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		boolean res = false;

		if (m_TsmLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), String.valueOf(m_TsmLibraryId));
		if (m_VolumeNameId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_NAME_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), String.valueOf(m_VolumeNameId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LIBVOLUME", con, htWhereClause,null);

			if (DBrs.next()){
				setFields(con, DBrs);	

				res = true;
			}		 
		}
		finally{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static form of retrieve. It uses its own local where clause instead of the inherited field
	 * and returns a new object for the first match, or null if no row matches.
	 */
	public static TsmLibvolume retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		TsmLibvolume el = null;

		if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null)
			throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("TSM_LIBRARY_ID"), htinput.get(getColumnInfo("TSM_LIBRARY_ID")));
		if (htinput.get(getColumnInfo("VOLUME_NAME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_NAME_ID not found");
		htWhereClause.put(TsmLibvolume.getColumnInfo("VOLUME_NAME_ID"), htinput.get(getColumnInfo("VOLUME_NAME_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LIBVOLUME", con, htWhereClause,null);
			if (DBrs.next()){
				el = new TsmLibvolume();
				el.setFields(con, DBrs);		
			}
		}
		finally{
			if (DBrs != null) DBrs.getStatement().close();   
		}
		return el;
	}

	/**
	 * Does no key check, so the rows affected are exactly those matching the caller's where
	 * clause, which may match several rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_TSM_LIBVOLUME", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the given conditions. Like the static update, it does not require
	 * key columns.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_TSM_LIBVOLUME", con, htWhereClause);
	}

	/**
	 * Reads all six columns by name from the current row through the setters. Every read uses
	 * getInt or getShort, never an object getter, so a NULL column comes back as whatever those
	 * accessors return rather than as the MIN_VALUE markers.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTsmLibvolumeId(DBrs.getInt("TSM_LIBVOLUME_ID"));
		setTsmLibraryId(DBrs.getInt("TSM_LIBRARY_ID"));
		setVolumeNameId(DBrs.getInt("VOLUME_NAME_ID"));
		setTapeCartridgeId(DBrs.getInt("TAPE_CARTRIDGE_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}


}
