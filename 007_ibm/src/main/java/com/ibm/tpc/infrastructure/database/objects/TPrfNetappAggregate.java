package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfNetappAggregateTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Class TPrfNetappAggregate that represents a record in table T_PRF_NETAPP_AGGREGATE.
 */

public class TPrfNetappAggregate extends TPrfNetappAggregateTable {

	/**************************************************************************
	 *
	 * Class TPrfNetappAggregateCursor.
	 */

	public static class TPrfNetappAggregateCursor extends DBCursor {

		/**
		 * This single object is reused by getAttributes for every row. Callers that keep a
		 * reference will see it change on the next fetch, so getObject should be used when rows
		 * must be retained.
		 */
		private TPrfNetappAggregate element = new TPrfNetappAggregate();

		/**
		 * The connection is kept so that setFields can be given the same connection the cursor was
		 * opened with.
		 */
		private DBConnection con;

		/**
		 *
		 * Constructor for TPrfNetappAggregateCursor.
		 *
		 * @param con Database connection.
		 * @param htWhereClause Hashtable holding the where clause information.
		 * @param columns Vector containing the cursor columns names.
		 *
		 * @throws java.sql.SQLException .
		 */

		public TPrfNetappAggregateCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			// The table name is fixed, so this cursor always reads T_PRF_NETAPP_AGGREGATE. The
			// where clause and column list are handed to DBCursor unchanged.
			super("T_PRF_NETAPP_AGGREGATE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 *
		 * Returns the current record as a new object.
		 *
		 * @return The record as a TPrfNetappAggregate object.
		 *
		 * @throws java.sql.SQLException .
		 */

		public TPrfNetappAggregate getObject() throws SQLException {
			// A new record is built for each call, so the result stays valid after the cursor
			// advances. It returns null when there is no current result set.
			TPrfNetappAggregate el = null;

			if (DBrs != null) {
				el = new TPrfNetappAggregate();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 *
		 * Returns the current record, reusing the cursor's element object.
		 *
		 * @return The record as a TPrfNetappAggregate object.
		 *
		 * @throws java.sql.SQLException .
		 */

		public TPrfNetappAggregate getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**************************************************************************
	 *
	 * Returns a cursor over elements in the database table using the
	 * predicates passed as a hashtable and the list of fields passed as a
	 * Vector.
	 *
	 * @param con Database connection.
	 * @param htWhereClause Hashtable holding the where clause information.
	 * @param columns Vector containing the cursor columns names.
	 *
	 * @return The database cursor.
	 *
	 * @throws java.sql.SQLException .
	 */

	public static TPrfNetappAggregateCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		return new TPrfNetappAggregateCursor(con, htWhereClause, columns);
	}

	/**************************************************************************
	 *
	 * Constructor for TPrfNetappAggregate.
	 *
	 */

	public TPrfNetappAggregate() {
		// Starting from clear() puts every field at its "unset" state. Without it, a fresh record
		// could send zeros for columns it never set.
		clear();
	}

	/**************************************************************************
	 *
	 * Constructor for TPrfNetappAggregate setting all column values.
	 */

	public TPrfNetappAggregate(int TimeId, int DevId, int ElementId,
			int IntervalLen, long ReadIo, long WriteIo, long TotalIo,
			long KbytesRead, long KbytesWritten, long KbytesTransferred,
			long ReadLatency, long WriteLatency, long TotalLatency) {
		// Calling clear() first keeps any column that is not passed here at its unset state. All
		// thirteen columns are then assigned from the arguments.
		clear();
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_TotalIo = TotalIo;
		m_KbytesRead = KbytesRead;
		m_KbytesWritten = KbytesWritten;
		m_KbytesTransferred = KbytesTransferred;
		m_ReadLatency = ReadLatency;
		m_WriteLatency = WriteLatency;
		m_TotalLatency = TotalLatency;
	}

	/**************************************************************************
	 *
	 * Sets the non key values.
	 *
	 * @param htColsAndValues Hashtable receiving the columns and values.
	 */

	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		/*
		 * Sets the value if the column is set The column is set if it differs
		 * from the Min Value
		 */

		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		// Integer.MIN_VALUE and Long.MIN_VALUE act as "not set" markers, which clear() presumably
		// establishes since the constructors call it first. A column left at its marker is
		// omitted, so insert leaves it to the database default and update leaves the stored value
		// unchanged. A real value equal to MIN_VALUE cannot be written through this path.
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if (m_TotalIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
		if (m_KbytesRead != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_READ"),	String.valueOf(m_KbytesRead));
		if (m_KbytesWritten != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
		if (m_KbytesTransferred != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
		if (m_ReadLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_LATENCY"), String.valueOf(m_ReadLatency));
		if (m_WriteLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String.valueOf(m_WriteLatency));
		if (m_TotalLatency != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String.valueOf(m_TotalLatency));
	}

	/**************************************************************************
	 *
	 * Performs an insert operation using the keys and values found in this
	 * record.
	 *
	 *
	 * @param con Database connection.
	 *
	 * @return True or False if the insert succeeds.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// Clear the htColsAndValues Hashtable.
		htColsAndValues.clear();
		// add the key columns and values
		if (m_TimeId == Integer.MIN_VALUE) {
			// TIME_ID and ELEMENT_ID form the key. An insert without either one fails before
			// anything is sent to the database. DEV_ID is written like any other non-key column.
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// add rest of the values
		setNonKeyValues(htColsAndValues);

		// Performs the insert operation.
		return DBQueryAssistant.performInsert("T_PRF_NETAPP_AGGREGATE", con, htColsAndValues);
	}

	/***************************************************************************
	 *
	 * Performs an insert operation using the specified hashtable.
	 *
	 * @param con Database connection.
	 * @param htinput Hashtable holding the values to insert.
	 *
	 * @return True or False if the insert succeeds.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {

		if ((con != null) && (htinput != null)) {
			// Only the presence of the keys is checked here. The other entries of htinput are
			// passed through unchecked, and a null connection or null table falls through to the
			// "invalid input" error.
			if (htinput.get((getColumnInfo("TIME_ID"))) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			if (htinput.get((getColumnInfo("ELEMENT_ID"))) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			return DBQueryAssistant.performInsert("T_PRF_NETAPP_AGGREGATE", con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**************************************************************************
	 *
	 * Performs an update operation on this record using the keys found in this
	 * record and the values.
	 *
	 *
	 * @param con Database connection.
	 *
	 * @return The number of records updated.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public int update(DBConnection con) throws SQLException {
		// Clear the htColsAndValues and htWhereClause Hashtables.
		htColsAndValues.clear();
		htWhereClause.clear();
		// add the key columns and values
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		// The key columns go into the where clause rather than into the values, so an update never
		// changes TIME_ID or ELEMENT_ID.
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// add rest of the values
		setNonKeyValues(htColsAndValues);
		// Both keys were just added, so this size check cannot be zero at this point. It only
		// matters if the key handling above changes.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		} else {

			// Performs the update operation.
			return DBQueryAssistant.performUpdate("T_PRF_NETAPP_AGGREGATE", con,
					htColsAndValues, htWhereClause);
		}
	}

	/***************************************************************************
	 *
	 * Performs an update operation using the specified hashtable.
	 *
	 * @param con Database connection.
	 * @param htinput Hashtable holding the key columns and the values to update.
	 *
	 * @return The number of records updated.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {

		if ((con != null) && (htinput != null)) {
			// The shared htWhereClause field is cleared and refilled on every call. Concurrent use
			// of one instance from several threads would therefore mix where clauses.
			htWhereClause.clear();
			if (htinput.get((getColumnInfo("TIME_ID"))) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"),
					htinput.get((getColumnInfo("TIME_ID"))));
			if (htinput.get((getColumnInfo("ELEMENT_ID"))) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
					htinput.get((getColumnInfo("ELEMENT_ID"))));
			if (htWhereClause.size() == 0) {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			} else {
				// htinput itself is used as the SET list, so its key entries are also written
				// back. They are written with the same values they are matched on.
				return DBQueryAssistant.performUpdate("T_PRF_NETAPP_AGGREGATE", con, htinput,
						htWhereClause);
			}
		}
		throw new SQLException("ERROR invalid input");
	}

	/**************************************************************************
	 *
	 * Performs a delete operation using the keys and values found in this
	 * record.
	 *
	 *
	 * @param con Database connection.
	 *
	 * @return The number of records deleted.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public int delete(DBConnection con) throws SQLException {
		// Clear the htWhereClause Hashtable.
		htWhereClause.clear();
		// add the key columns and values
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		} else {

			// Performs the delete operation.
			return DBQueryAssistant.performDelete("T_PRF_NETAPP_AGGREGATE", con, htWhereClause);
		}
	}

	/***************************************************************************
	 *
	 * Performs a delete operation using the keys in the specified hashtable.
	 *
	 * @param con Database connection.
	 * @param htinput Hashtable holding the key values of the record to delete.
	 *
	 * @return The number of records deleted.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {

		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
			if (htinput.get((getColumnInfo("TIME_ID"))) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"),
					htinput.get((getColumnInfo("TIME_ID"))));
			if (htinput.get((getColumnInfo("ELEMENT_ID"))) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
					htinput.get((getColumnInfo("ELEMENT_ID"))));
			if (htWhereClause.size() == 0) {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			} else {
				return DBQueryAssistant.performDelete("T_PRF_NETAPP_AGGREGATE", con, htWhereClause);
			}
		}
		throw new SQLException("ERROR invalid input");
	}

	/**************************************************************************
	 *
	 * Performs a retrieve operation using the keys and values found in this
	 * record.
	 *
	 *
	 * @param con Database connection.
	 *
	 * @return True of False if the retrieve succeeds or not.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Clear the htWhereClause Hashtable.
		htWhereClause.clear();
		// add the key columns and values
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_PRF_NETAPP_AGGREGATE", con, htWhereClause, null);
			// Only the first matching row is used. When nothing matches, this object's fields keep
			// their previous values and the method returns false.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// The statement behind the result set is closed rather than the result set alone,
				// so the whole query is released even when next() or setFields throws. Skipping
				// this would leak a statement on every call.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/***************************************************************************
	 *
	 * Performs an retrieve operation using the specified hashtable.
	 *
	 * @param con Database connection.
	 * @param htinput Hashtable holding the values for the where clause.
	 *
	 * @return The retrieved record as a TPrfNetappAggregate object.
	 *
	 * @throws java.sql.SQLException .
	 */

	public static TPrfNetappAggregate retrieve(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		if ((con != null) && (htinput != null)) {
			// A local where clause is used because this method is static and has no instance table
			// to borrow. It returns null when no row matches the keys.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			TPrfNetappAggregate el = null;
			if (htinput.get((getColumnInfo("TIME_ID"))) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"),
					htinput.get((getColumnInfo("TIME_ID"))));
			if (htinput.get((getColumnInfo("ELEMENT_ID"))) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
					htinput.get((getColumnInfo("ELEMENT_ID"))));
			if (htWhereClause.size() == 0) {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_AGGREGATE", con,
						htWhereClause, null);
				if (DBrs.next()) {
					el = new TPrfNetappAggregate();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}

	/**************************************************************************
	 *
	 * Performs an update operation using the specified hashtables.
	 *
	 * @param con Database connection.
	 * @param htinput Hashtable holding the values to update.
	 * @param htWhereClause Hashtable holding the values for the where clause.
	 *
	 * @return The number of records updated.
	 *
	 * @throws java.sql.SQLException .
	 */

	public static int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		// No key check is done here, so the given where clause decides which rows change. An empty
		// where clause is passed through as is.
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performUpdate("T_PRF_NETAPP_AGGREGATE", con, htinput,
					htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**************************************************************************
	 *
	 * Performs a delete operation using the specified hashtables.
	 *
	 * @param con Database connection.
	 * @param htWhereClause Hashtable holding the values for the where clause.
	 *
	 * @return The number of records deleted.
	 *
	 * @throws java.sql.SQLException .
	 */

	public static int deletes(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		// Deletes every row matching htWhereClause without requiring the key columns. The caller's
		// where clause is the only limit on how many rows are removed.
		if ((con != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performDelete("T_PRF_NETAPP_AGGREGATE", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**************************************************************************
	 *
	 * Sets the values of this java objects from the values of the database
	 * ResultSet.
	 *
	 * @param con Database connection.
	 * @param DBrs Database Object holding a record.
	 *
	 * @throws java.sql.SQLException .
	 */

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setTotalIo(DBrs.getLong("TOTAL_IO"));
		setKbytesRead(DBrs.getLong("KBYTES_READ"));
		setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
		setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
		setReadLatency(DBrs.getLong("READ_LATENCY"));
		setWriteLatency(DBrs.getLong("WRITE_LATENCY"));
		setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));
	}
}
