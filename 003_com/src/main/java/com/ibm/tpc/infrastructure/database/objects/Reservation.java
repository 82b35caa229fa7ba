package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanReservationTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Reservation extends TPlanReservationTable  {
	/**
	 * Inner cursor class
	 *
	 */
	public static class ReservationCursor extends DBCursor {
		private Reservation element = new Reservation();
		private DBConnection con;
		public ReservationCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PLAN_RESERVATION",con, htWhereClause,columns);
			this.con= con;
		}
		/**
		 * get a object encapsulating the tuple pointed by this cursor
		 * @return Reservation
		 * @throws SQLException
		 */
		public Reservation getObject() throws SQLException {
			Reservation el = null;
			// DBrs is null when the cursor is not positioned on a row, and then no object is built
			// and null is returned.
			if (DBrs != null) {
				el = new  Reservation();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * gets the tuple pointed by this cursor
		 * @return Reservation
		 * @throws SQLException
		 */
		public Reservation getAttributes() throws SQLException {
			// reuses the same element instance for every row
			if (DBrs != null) {
				// The same Reservation is overwritten on each call, so a reference kept from an
				// earlier row changes when the cursor moves; use getObject for a separate instance
				// per row.
				element.setFields(con,DBrs);
				return element;
			} else {
			  return null;
			}
		}

		}
		/** creates a cursor of this type
		 *  @return ReservationCursor
		 *  @param con DBConnection object
		 *  @param htWhereClause Hashtable containing the where clause
		 *  @param columns vector containing the list of columns to be retrieved
		 *  @throws SQLException
		 */
		public static ReservationCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			return new ReservationCursor(con, htWhereClause, columns);
		}

	/**
	 * clear() puts the fields into their initial state before any value is set.
	 */
	public Reservation() {
		clear();
	}
	/**
	 * Arguments equal to MIN_VALUE of their type count as unset, so passing them makes insert or
	 * update treat the key as missing or skip the column.
	 */
	public Reservation(int ReservationId, short ResourceType, int ResourceId, int ScheduleId, long ReservedPhysicalSpace, long ReservedVirtualSpace) {
		clear();
		m_ReservationId= ReservationId;
		m_ResourceType= ResourceType;
		m_ResourceId= ResourceId;
		m_ScheduleId= ScheduleId;
		m_ReservedPhysicalSpace= ReservedPhysicalSpace;
		m_ReservedVirtualSpace= ReservedVirtualSpace;
	}
	/**
	 * MIN_VALUE of each field's type marks it as unset, so only columns that were given a value
	 * are written. For example, with only the physical space set, the map gets
	 * RESERVED_PHYSICAL_SPACE and nothing for the virtual space.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// set values for all attributes
		if (m_ReservationId != Integer.MIN_VALUE) {
		  // RESERVATION_ID is written here as a plain value, not as part of the where clause,
		  // because the row is identified by resource type, resource id and schedule id.
		  htColsAndValues.put(getColumnInfo("RESERVATION_ID"),String.valueOf(m_ReservationId));
		}
		// NOTE: the key fields RESOURCE_TYPE,RESOURCE_ID,SCHEDULE_ID,are set separately.

		if (m_ReservedPhysicalSpace != Long.MIN_VALUE) {
		  htColsAndValues.put(getColumnInfo("RESERVED_PHYSICAL_SPACE"),String.valueOf(m_ReservedPhysicalSpace));
		}
		if (m_ReservedVirtualSpace != Long.MIN_VALUE) {
		  htColsAndValues.put(getColumnInfo("RESERVED_VIRTUAL_SPACE"),String.valueOf(m_ReservedVirtualSpace));
		}
	}

	/**
	 * insert into the table from this object
	 *
	 * @param con the current connection object
	 * @return true if successful
	 * @throws SQLException
	 */

	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The map is a shared field, so it is cleared first to keep values from an earlier call
		// out of this insert.
		htColsAndValues.clear();

		// check if values for all primary keys are set

		// set resource id
		if (m_ResourceId == Integer.MIN_VALUE) {
			    throw new SQLException("ERROR: key RESOURCE_ID not found");
		}

		htColsAndValues.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));

		// set resource type
		if (m_ResourceType == Short.MIN_VALUE) {
			    throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		}

		htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"),String.valueOf(m_ResourceType));

		// set schedule id
		if (m_ScheduleId == Integer.MIN_VALUE) {
			    throw new SQLException("ERROR: key SCHEDULE_ID not found");
		}

		htColsAndValues.put(getColumnInfo("SCHEDULE_ID"),String.valueOf(m_ScheduleId));
		// The non-key columns are added after the three key checks, so a missing key throws before
		// anything is put into the map.
		setNonKeyValues(htColsAndValues);

		// The table name here must match the name given to the cursor superclass and used by the
		// other statements.
		return DBQueryAssistant.performInsert("T_PLAN_RESERVATION", con, htColsAndValues);

	}
	/**
	 * insert into the table without an _object_
	 *
	 * @param con the current connection object
	 * @return true if successful
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// A null connection or map is turned into an SQLException, the same exception type used
		// for every other input error here.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// check if values for all primary keys are set

		// check resource id
		if (htinput.get(getColumnInfo("RESOURCE_ID"))==null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");

		// check resource type
		if (htinput.get(getColumnInfo("RESOURCE_TYPE"))==null)
			throw new SQLException(" ERROR: key RESOURCE_TYPE not found");

		// check schedule id
		if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null)
			throw new SQLException(" ERROR: key SCHEDULE_ID not found");

		return DBQueryAssistant.performInsert("T_PLAN_RESERVATION", con, htinput);

	}
	/**
	 * update the table from this object
	 *
	 * @param con the current connection object
	 * @return the number of rows updated
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// declare primary keys in htWhereClause which is done for update/delete/retrieve

		htColsAndValues.clear();
		// Both shared maps are cleared, because update fills the where clause with keys and the
		// value map with the rest.
		htWhereClause.clear();
		// check if values for all primary keys are set

		// set for resource id
		if (m_ResourceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));

		// set for resource type
		if (m_ResourceType == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),String.valueOf(m_ResourceType));

		// set for schedule id
		if (m_ScheduleId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SCHEDULE_ID not found");
		}

		htWhereClause.put(getColumnInfo("SCHEDULE_ID"),String.valueOf(m_ScheduleId));

		// Key columns go only into the where clause and not into the value map, so this update
		// never changes the row's key.
		setNonKeyValues(htColsAndValues);
		// With three required keys this size check cannot be reached; it is only hit if the key
		// checks above are removed.
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PLAN_RESERVATION", con, htColsAndValues, htWhereClause);
	}

	/**
	 * update the table using the htinput parameter
	 *
	 * @param con the current connection object
	 * @return the number of rows updated
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// set for resource id into htWhereClause
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("RESOURCE_ID"))==null) {
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_ID"),htinput.get(getColumnInfo("RESOURCE_ID")));

		// set for resource type into htWhereClause
		if (htinput.get(getColumnInfo("RESOURCE_TYPE"))==null) {
			throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),htinput.get(getColumnInfo("RESOURCE_TYPE")));

		// set for schedule id into htWhereClause
		if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null) {
			throw new SQLException(" ERROR: key SCHEDULE_ID not found");
		}

		htWhereClause.put(getColumnInfo("SCHEDULE_ID"),htinput.get(getColumnInfo("SCHEDULE_ID")));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The whole htinput map, key columns included, is passed as the values to set. The keys
		// are written back with the same values that the where clause matches on.
		return DBQueryAssistant.performUpdate("T_PLAN_RESERVATION", con, htinput, htWhereClause);
	}
	/**
	 * delete the object from the table
	 *
	 * @param con the current connection object
	 * @return the number of rows deleted
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// declare primary keys in htWhereClause which is done for update/delete/retrieve

		htWhereClause.clear();

		// check if values for all primary keys are set

		// set for resource id
		if (m_ResourceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));

		// set for resource type
		if (m_ResourceType == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),String.valueOf(m_ResourceType));

		// set for schedule id
		if (m_ScheduleId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SCHEDULE_ID not found");
		}

		htWhereClause.put(getColumnInfo("SCHEDULE_ID"),String.valueOf(m_ScheduleId));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PLAN_RESERVATION", con, htWhereClause);
	}

	/**
	 * delete the object from the table using htinput
	 *
	 * @param con the current connection object
	 * @return the number of rows deleted
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// check for the key resource id
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("RESOURCE_ID"))==null) {
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_ID"),htinput.get(getColumnInfo("RESOURCE_ID")));

		// check for the key resource type
		if (htinput.get(getColumnInfo("RESOURCE_TYPE"))==null) {
			throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),htinput.get(getColumnInfo("RESOURCE_TYPE")));

		// check for the key schedule id
		if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null) {
			throw new SQLException(" ERROR: key SCHEDULE_ID not found");
		}

		htWhereClause.put(getColumnInfo("SCHEDULE_ID"),htinput.get(getColumnInfo("SCHEDULE_ID")));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PLAN_RESERVATION", con, htWhereClause);
	}

	/**
	 * retrive the object from the table
	 *
	 * @param con the current connection object
	 * @return true if retrieved successfully
	 * @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// declare primary keys in htWhereClause which is done for update/delete/retrieve

		htWhereClause.clear();

		// check if values for all primary keys are set

		// set for resource id
		if (m_ResourceId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));

		// set for resource type
		if (m_ResourceType == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),String.valueOf(m_ResourceType));

		// set for schedule id
		if (m_ScheduleId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SCHEDULE_ID not found");
		}

		htWhereClause.put(getColumnInfo("SCHEDULE_ID"),String.valueOf(m_ScheduleId));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		boolean res = false;
		try {
		  // A null fourth argument is passed for the column list, as the static retrieve also
		  // does.
		  DBrs= DBQueryAssistant.performRetrieve("T_PLAN_RESERVATION", con, htWhereClause, null);
			// Only the first matching row is read. With the full key given, at most one row should
			// match.
			if(DBrs.next()) {
			  setFields(con,DBrs);
			  res=true;
			}
		} finally {
		  // Closing the statement in finally releases it whether or not a row was found or an
		  // exception was thrown.
		  if (DBrs != null)
		    DBrs.getStatement().close();
		}
		// False means no row matched, and in that case the fields of this object are left as they
		// were.
		return res;
	}
	/**
	 * retrive the object from the table using htinput
	 *
	 * @param con the current connection object
	 * @return the Object corresponding to the input (null if object not found)
	 * @throws SQLException
	 */
	public static Reservation  retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		Reservation el=null;
		// set for resource id
		Hashtable htWhereClause = new Hashtable();
		if (htinput.get(getColumnInfo("RESOURCE_ID"))==null) {
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_ID"),htinput.get(getColumnInfo("RESOURCE_ID")));

		// set for resource type
		if (htinput.get(getColumnInfo("RESOURCE_TYPE"))==null) {
			throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
		}

		htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),htinput.get(getColumnInfo("RESOURCE_TYPE")));

		// set for schedule id
		if (htinput.get(getColumnInfo("SCHEDULE_ID"))==null) {
			throw new SQLException(" ERROR: key SCHEDULE_ID not found");
		}

		htWhereClause.put(getColumnInfo("SCHEDULE_ID"),htinput.get(getColumnInfo("SCHEDULE_ID")));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		try {
		  DBrs= DBQueryAssistant.performRetrieve("T_PLAN_RESERVATION", con, htWhereClause, null);
			if(DBrs.next()) {
  		  // Creates a new object only when a row matched; with no match the method returns null
  		  // instead of throwing, so callers must null-check.
  		  el = new  Reservation();
			  el.setFields(con,DBrs);
			}
		} finally {
		  if (DBrs != null)
			 DBrs.getStatement().close();
		}
		return el;
	}
	/**
	 * update the table using the htinput parameter and specified where clause
	 *
	 * @param con the current connection object
	 * @param htinput  the set of name-value pairs indicating values
	 * @param htWhereClause the set of name-value pairs indicating conditions
	 * @return the number of rows updated
	 * @throws SQLException
	 */

	public static int  update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		// There are no key checks here. The caller's where clause decides which rows change, and
		// an empty clause is passed on unchanged.
		return DBQueryAssistant.performUpdate("T_PLAN_RESERVATION", con, htinput, htWhereClause);
	}

	/**
	 * delete all rows matching the specified where clause
	 *
	 * @param con the current connection object
	 * @param htWhereClause the set of name-value pairs indicating conditions
	 * @return the number of rows deleted
	 * @throws SQLException
	 */

	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		// Every row matching htWhereClause is deleted, with no key check; the caller controls how
		// many rows are removed.
		return DBQueryAssistant.performDelete("T_PLAN_RESERVATION", con, htWhereClause);
	}
	/** sets the properties of the table from a DBResultSet object
	 *  @param con the db connection object (default connection)
	 *  @param DBrs DBResultSet object positioned on the row to read
	 *  @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// Every column is read into its field, so any MIN_VALUE unset marker left from before is
		// overwritten.
		setReservationId(DBrs.getInt("RESERVATION_ID"));

		setResourceType(DBrs.getShort("RESOURCE_TYPE"));

		setResourceId(DBrs.getInt("RESOURCE_ID"));

		setScheduleId(DBrs.getInt("SCHEDULE_ID"));

		setReservedPhysicalSpace(DBrs.getLong("RESERVED_PHYSICAL_SPACE"));

		setReservedVirtualSpace(DBrs.getLong("RESERVED_VIRTUAL_SPACE"));

	}
}
