package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResViewSsluncmpTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

// *************************************************************************************
// Class: ViewSsluncmp
//
// This class is used to store information about the Ssluncmp.
//
// *************************************************************************************

public class ViewSsluncmp extends TResViewSsluncmpTable
{
	/**
	 * Cursor class for ViewSsluncmp.
	 */
	 public static class ViewSsluncmpCursor extends DBCursor {

		/**
		 * One shared instance that getAttributes fills again on every call, so an object returned
		 * earlier changes when the next row is read.
		 */
		private ViewSsluncmp element = new ViewSsluncmp();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con;


		/**
		 * Opens the specified table and associate a cursor with it.
		 * The cursor is positioned just before the the first result row.
		 */
		public ViewSsluncmpCursor(DBConnection con,
                                         Hashtable htWhereClause,
					 Vector columns) throws SQLException
		{
			// The table name given here must match the one the outer class uses for insert,
			// update, delete and retrieve.
			super("T_RES_VIEW_SSLUNCMP", con, htWhereClause, columns);
			this.con = con;
		}


		/**
		 * Gets the next ViewSsluncmp.
		 *
		 * @return The next ViewSsluncmp object or <BR><i>"null"</i> if there are no more
		 * @see com.ibm.tpc.infrastructure.database.objects.ViewSsluncmp ViewSsluncmp
		 */
		public ViewSsluncmp getObject() throws SQLException
		{
			// A new object is built on each call, so objects returned earlier keep their values,
			// unlike getAttributes.
			ViewSsluncmp el = null;
			// DBrs is the result set inherited from DBCursor; when it is null there is no row to
			// read and null is returned.
			if (DBrs != null)
			{
				el = new ViewSsluncmp();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/** Gets the next ViewSsluncmp.
		 *
		 * @return ViewSsluncmp object which has all attributes set,
		 * 	   except htColsAndValues and htWhereClause.
		 * 	   or null, if no further exist
		 */
		public ViewSsluncmp getAttributes() throws SQLException
		{

			// Same null test as getObject, but the shared element is filled instead of a new
			// object, so callers must copy what they need before the next call.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	/**
	 * Only hands the arguments on to the cursor constructor.
	 */
	public static ViewSsluncmpCursor getCursor(DBConnection con,
                                               Hashtable htWhereClause,
					       Vector columns) throws SQLException
	{
		return new ViewSsluncmpCursor(con, htWhereClause, columns);
	}

	/**
	 * The constructor - a new set of attributes and their values for the Ssluncmp
	 * is initialized. The initializing is done by setting the attributes through
	 * the clear() method.
	 *
	 * @see #clear()
	 */
	public ViewSsluncmp()
	{
		// setNonKeyValues treats Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE as "not
		// set", so an object left as clear() initializes it writes no columns.
		clear();
	}

	/**
	 * Extended constructor with keys
	 *
	 **/
	public ViewSsluncmp(int ComputerId,
                    int SubsystemId,
                    int PhysicalVolumeId,
                    String LunId,
                    int Svid)
	{
		// clear() runs first so the fields not passed here stay at their unset values.
		clear();
		m_ComputerId = ComputerId;
		m_SubsystemId = SubsystemId;
		m_PhysicalVolumeId = PhysicalVolumeId;
		m_LunId = LunId;
		m_Svid = Svid;
	}


	/**
	 * This method checks, if values for a non key column are set. The value
	 * may only be set, if it differs from it's init value.
	 * @see com.ibm.tpc.infrastructure.database.objects.ViewSsluncmp ViewSsluncmp
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{

		// Integer.MIN_VALUE marks an unset int column and such columns are left out of the map, so
		// a real value of Integer.MIN_VALUE can never be written this way.
		if (this.m_ComputerId != Integer.MIN_VALUE)
		{
			// Values go into the map as strings, keyed by whatever getColumnInfo returns for the
			// column name.
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		}

		if (this.m_SubsystemId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if (this.m_PhysicalVolumeId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
		}

		// The comparison is by reference, so only the DBConstants.INVALID_STRING_VALUE object
		// itself counts as unset; an equal string held in another object is treated as set.
		if (this.m_LunId != DBConstants.INVALID_STRING_VALUE)
		{
			// The string is stored as it is, with no conversion, unlike the int columns.
			htColsAndValues.put(getColumnInfo("LUN_ID"), m_LunId);
		}

		if (this.m_Svid != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
		}

	}



	/**
	 * This calls <code>performInsert()</code> to insert all set non-key-members of this object
	 * into the database table.
	 * @param con The DBConnection where the insert must be done.
	 * @return true, if inserts works
	 * @see #setNonKeyValues
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection 
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The map is an instance field and is emptied first; otherwise columns from an earlier
		// insert or update would be sent again.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		// If no field is set, performInsert receives an empty map.
		return DBQueryAssistant.performInsert("T_RES_VIEW_SSLUNCMP", con, htColsAndValues);
	}

	/**
	 * This calls <code>performInsert()</code> to insert htInput into 
	 * database table Ssluncmp.
	 * @return	true, if inserts works
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or null map is rejected with an SQLException and not passed on.
		if (!(con == null || htinput == null))
		{
			return DBQueryAssistant.performInsert("T_RES_VIEW_SSLUNCMP", con, htinput);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * This calls performUpdate() to update database table ViewSsluncmp with
	 * keys set in this instance (htWhereClause contains key/value-pairs)
	 * and nonkeys htColsAndValues contains key/value-pairs
	 * @return The number of updated rows
	 *
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);


		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_VIEW_SSLUNCMP", con, htColsAndValues, htWhereClause);
	}

	/**
	 * This calls performUpdate() to update database table Ssluncmp
	 * keys set in this instance, nonkeys htColsAndValues contains key/value-pairs
	 * and htCriteria contains key/value-pairs (where clause)
	 * @return The number of updated rows
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (!(con == null || htinput == null))
		{
			htWhereClause.clear();

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_VIEW_SSLUNCMP", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * This calls performDelete() to delete entry with keys set in this
	 * instance (htWhereClause contains key/value-pairs).
	 * @param con The DBConnection where the delete must be done.
	 * @return Number of deleted rows
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_VIEW_SSLUNCMP", con, htWhereClause);
	}

	/**
	 * This calls <code>performDelete()</code> to delete the database table 
	 * ViewSsluncmp with htinput set.
	 * @param con The DBConnection where the delete must be done.
	 * @return Number of occured deletes -  all deletes that affect one ore 
	 * more rows
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{

		if (!(con == null || htinput == null))
		{
			htWhereClause.clear();

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_VIEW_SSLUNCMP", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * This calls performRetrieve() to query a ResultSet containing the matching value
	 * from the database table where the keys are based on htWhereClause and
	 * updates the attributes of ViewSsluncmp with these values.
	 * Returns true, if query was ok.
	 * @param con The DBConnection where the retrieve must be done.
	 * @return <i>"res"</i> true, if retrieve is ok
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		DBResultSet DBrs = null;
		boolean res = false;

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VIEW_SSLUNCMP", con, htWhereClause, null);
			// Only the first matching row is used; when none matches, res stays false and the
			// fields keep their old values.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it even when next() or setFields throws;
			// DBrs is null only if performRetrieve threw.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * This calls performRetrieve() to query a ResultSet containing the matching
	 * value from the database table.
	 * @param con The DBConnection where the retrieve must be done.
	 * @param htinput object with the keys
	 * @return The matching ViewSsluncmp, or null if none was found.
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	public static ViewSsluncmp retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (!(con == null || htinput == null))
		{
			ViewSsluncmp el = null;
			Hashtable htWhereClause = new Hashtable();

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_VIEW_SSLUNCMP", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new ViewSsluncmp();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * This calls performUpdate() to update database table ViewSsluncmp with
	 * the key/value-pairs of htinput for the rows matching htWhereClause.
	 * @return The number of updated rows
	 *
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Here the where clause comes from the caller and is checked only for null, not for being
		// empty.
		if (!(con == null || htinput == null || htWhereClause == null))
		{
			return DBQueryAssistant.performUpdate("T_RES_VIEW_SSLUNCMP", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * This calls <code>performDelete()</code> to delete the rows of the database table 
	 * ViewSsluncmp matching htWhereClause.
	 * @param con The DBConnection where the delete must be done.
	 * @param htWhereClause to Specify the rows that must be deleted
	 * @return Number of occured deletes -  all deletes that affect one ore more rows
	 * @see com.ibm.tpc.infrastructure.database.DBConnection DBConnection
	 * @see com.ibm.tpc.infrastructure.database.DBQueryAssistant DBQueryAssistant
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{

		// Only a null map is rejected; the rows matched depend entirely on the caller's map.
		if (!(con == null || htWhereClause == null))
		{
			return DBQueryAssistant.performDelete("T_RES_VIEW_SSLUNCMP", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * This method sets the values from the given ResultSet.
	 * @param DBrs The ResultSet the values are read from.
	 * @see com.ibm.tpc.infrastructure.database.DBResultSet DBResultSet
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// The column names read here must match the ones written in setNonKeyValues.
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
		// LUN_ID is the only string column and is read with getString; the others are read as
		// ints.
		setLunId(DBrs.getString("LUN_ID"));
		setSvid(DBrs.getInt("SVID"));
	}

}
