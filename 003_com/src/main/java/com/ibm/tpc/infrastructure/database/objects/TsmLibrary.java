/*
 * Maps rows of the T_RES_TSM_LIBRARY table onto objects, and inserts, updates, deletes and
 * retrieves them through DBQueryAssistant. A row is keyed by TSM_SERVER_ID plus LIBRARY_NAME.
 * Instance methods take the key from the object's fields, while the Hashtable overloads take it
 * from a map whose keys are getColumnInfo results. Fields still holding their sentinel
 * (Integer.MIN_VALUE, -32768, or the DBConstants invalid string or timestamp) count as unset and
 * are left out of writes. The instance methods clear and refill the inherited htColsAndValues and
 * htWhereClause maps, so calls on one object must not overlap.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmLibraryTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmLibrary extends TResTsmLibraryTable
{

	/**
	 * Walks the rows that match htWhereClause, limited to the given columns, and turns the current
	 * row in DBrs into a TsmLibrary.
	 */
	public static class TsmLibraryCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so a caller that keeps it sees it overwritten
		 * when the cursor moves on.
		 */
		private TsmLibrary element = new TsmLibrary();
		/**
		 * Kept only so that setFields can be called with the same connection that opened the
		 * cursor.
		 */
		private DBConnection con;
		public TsmLibraryCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_RES_TSM_LIBRARY", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a new object for the current row, so earlier results stay intact; returns null
		 * when there is no result set.
		 */
		public TsmLibrary getObject() throws SQLException
		{
			TsmLibrary el = null;
			if (DBrs != null)
			{
				el = new TsmLibrary();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills the shared element instead of allocating one, which is cheaper but aliases every
		 * row returned.
		 */
		public TsmLibrary getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	public static TsmLibraryCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new TsmLibraryCursor(con, htWhereClause, columns);
	}

	public TsmLibrary()
	{
		// Resets the inherited fields so that columns the caller never sets are skipped by the
		// write methods.
		clear();
	}

	/**
	 * Sets all eight columns at once; passing a field's sentinel, such as Integer.MIN_VALUE for
	 * TapeLibraryId, leaves that column out of later inserts and updates.
	 */
	public TsmLibrary(int TsmLibraryId,
		int TsmServerId,
		java.lang.String LibraryName,
		java.lang.String LibraryType,
		java.lang.String LibrarySerial,
		int TapeLibraryId,
		short Detectable,
		Timestamp UpdateTimestamp)
	{
		clear();
		m_TsmLibraryId = TsmLibraryId;
		m_TsmServerId = TsmServerId;
		m_LibraryName = LibraryName;
		m_LibraryType = LibraryType;
		m_LibrarySerial = LibrarySerial;
		m_TapeLibraryId = TapeLibraryId;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Adds each non-key column whose field differs from its sentinel, converting numbers to
	 * strings; for example, m_Detectable 1 becomes "1", and -32768 is skipped. TSM_LIBRARY_ID is
	 * treated here as an ordinary column. Strings are compared with !=, so only the
	 * DBConstants.INVALID_STRING_VALUE instance itself counts as unset.
	 */
	private void setNonKeyValues(java.util.Hashtable htColsAndValues)
	{
		if (m_TsmLibraryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TSM_LIBRARY_ID"),
				String.valueOf(m_TsmLibraryId));
		if (m_LibraryType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LIBRARY_TYPE"), m_LibraryType);
		if (m_LibrarySerial != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LIBRARY_SERIAL"), m_LibrarySerial);
		if (m_TapeLibraryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"),
				String.valueOf(m_TapeLibraryId));
		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}

	//Specialized Insert
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{

		// The map is inherited and shared across calls, so leftovers from an earlier write would
		// otherwise be inserted too.
		htColsAndValues.clear();
		boolean status = false;


		// Key value check for TSM_SERVER_ID
		if (m_TsmServerId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		// Both key columns must be set before anything is written; for example, a server id of 42
		// is stored as "42".
		htColsAndValues.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		// Key value check for LIBRARY_NAME
		if (m_LibraryName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key LIBRARY_NAME not found");
		}
		htColsAndValues.put(getColumnInfo("LIBRARY_NAME"), m_LibraryName);
		// Runs after the key checks, so a missing key throws before any non-key value is
		// collected.
		setNonKeyValues(htColsAndValues);
		status = DBQueryAssistant.performInsert("T_RES_TSM_LIBRARY", con, htColsAndValues);
		return status;
	}
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		boolean status = false;
		// The caller's map is passed to the insert as it stands, so its entries alone decide which
		// columns are written; only the two key columns are checked.
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		else
		{
			if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
			{
				throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
			}
			if (htinput.get(getColumnInfo("LIBRARY_NAME")) == null)
			{
				throw new SQLException(" ERROR: key LIBRARY_NAME not found");
			}
			status = DBQueryAssistant.performInsert("T_RES_TSM_LIBRARY", con, htinput);
		}
		return status;
	}
	//Specialized update 
	@Override
	public int update(DBConnection con) throws SQLException
	{
	// The keys go only into the WHERE map and the other columns into the SET map, so this update
	// never changes the key columns.
	htColsAndValues.clear();
		htWhereClause.clear();
		int status;
		// key  for TSM_SERVER_ID
		if (m_TsmServerId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		// key  for LIBRARY_NAME
		if (m_LibraryName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key LIBRARY_NAME not found");
		}
		htWhereClause.put(getColumnInfo("LIBRARY_NAME"), m_LibraryName);
		setNonKeyValues(htColsAndValues);
		//Check whether primary key values exist in htWhereClause
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
				+ "as no primary keys are specified for this table");
		}
		status = DBQueryAssistant.performUpdate("T_RES_TSM_LIBRARY", con, htColsAndValues,
			htWhereClause);
		return status;
	
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		int status;
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		else
		{
			// The same htinput serves as the SET values and as the source of the keys, so the key
			// columns are also written back with their own values.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
			{
				throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
			}
			htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), 
				htinput.get(getColumnInfo("TSM_SERVER_ID")));
			if (htinput.get(getColumnInfo("LIBRARY_NAME")) == null)
			{
				throw new SQLException(" ERROR: key LIBRARY_NAME not found");
			}
			htWhereClause.put(getColumnInfo("LIBRARY_NAME"), 
				htinput.get(getColumnInfo("LIBRARY_NAME")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no "
					+ "primary keys are specified for this table");
			}
			status = DBQueryAssistant.performUpdate("T_RES_TSM_LIBRARY", con, htinput, 
				htWhereClause);
		}
		return status;
	}
	//Specialized delete 
	@Override
	public int delete(DBConnection con) throws SQLException
	{
	// Deletes at most the row named by the two key fields; the non-key fields play no part.
	htWhereClause.clear();
		int status;
		// key  for TSM_SERVER_ID
		if (m_TsmServerId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		// key  for LIBRARY_NAME
		if (m_LibraryName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key LIBRARY_NAME not found");
		}
		htWhereClause.put(getColumnInfo("LIBRARY_NAME"), m_LibraryName);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
				+ "as no primary keys are specified for this table");
		}
		status = DBQueryAssistant.performDelete("T_RES_TSM_LIBRARY", con, htWhereClause);
		return status;
	}
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		int status;
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		else
		{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
			{
				throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
			}
			htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), 
				htinput.get(getColumnInfo("TSM_SERVER_ID")));
			if (htinput.get(getColumnInfo("LIBRARY_NAME")) == null)
			{
				throw new SQLException(" ERROR: key LIBRARY_NAME not found");
			}
			htWhereClause.put(getColumnInfo("LIBRARY_NAME"), 
				htinput.get(getColumnInfo("LIBRARY_NAME")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no "
					+ "primary keys are specified for this table");
			}
			status = DBQueryAssistant.performDelete("T_RES_TSM_LIBRARY", con, htWhereClause);
		}
		return status;
	}
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
	// Fills this object from the matching row and returns true; when no row matches, it returns
	// false and leaves the fields as they were.
	htWhereClause.clear();
		DBResultSet DBrs = null;
		boolean res = false;
		// key  for TSM_SERVER_ID
		if (m_TsmServerId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
		// key  for LIBRARY_NAME
		if (m_LibraryName == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key LIBRARY_NAME not found");
		}
		htWhereClause.put(getColumnInfo("LIBRARY_NAME"), m_LibraryName);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
				+ "as no primary keys are specified for this table");
		}
		try
		{
			// Only the first row is read, since the two key columns identify a single row.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LIBRARY", con, htWhereClause, null);
			// there will only be one row
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				// Closing in finally releases the statement even when next or setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Returns a new object for the matching row, or null when none matches, without touching any
	 * existing instance.
	 */
	public static TsmLibrary retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		TsmLibrary el = null;
		if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
		{
			throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
		}
		htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), 
			htinput.get(getColumnInfo("TSM_SERVER_ID")));
		if (htinput.get(getColumnInfo("LIBRARY_NAME")) == null)
		{
			throw new SQLException(" ERROR: key LIBRARY_NAME not found");
		}
		htWhereClause.put(getColumnInfo("LIBRARY_NAME"), 
			htinput.get(getColumnInfo("LIBRARY_NAME")));
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no "
				+ "primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LIBRARY", con, htWhereClause, null);
			// there will only be one row
			if (DBrs.next())
			{
				el = new TsmLibrary();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}
	/**
	 * Unlike the instance updates, this one checks no key, so the caller's WHERE map alone decides
	 * how many rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException
	{
		int status;
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		status = DBQueryAssistant.performUpdate("T_RES_TSM_LIBRARY", con, htinput, htWhereClause);
		return status;
	}

	/**
	 * Deletes every row matching the given map, with no key check; the return value is whatever
	 * count performDelete reports.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		int status;
		if (con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		status = DBQueryAssistant.performDelete("T_RES_TSM_LIBRARY", con, htWhereClause);
		return status;
	}


	/**
	 * Copies all eight columns of the current row into the fields through their setters; both the
	 * cursor and retrieve rely on this to build objects.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTsmLibraryId(DBrs.getInt("TSM_LIBRARY_ID"));
		setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
		setLibraryName(DBrs.getString("LIBRARY_NAME"));
		setLibraryType(DBrs.getString("LIBRARY_TYPE"));
		setLibrarySerial(DBrs.getString("LIBRARY_SERIAL"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
