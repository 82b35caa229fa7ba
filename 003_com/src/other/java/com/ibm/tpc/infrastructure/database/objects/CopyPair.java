package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCopyPairTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/*
 ** CopyPair class wrapper for CopyPair table.
 */

public class CopyPair extends TResCopyPairTable {
	/**
	 * An iterator object that provides access to the rows in the CopyPair
	 * table.
	 */
	public static class CopyPairCursor extends DBCursor {
		/**
		 * Row wrapper that is reused for every row.
		 */
		private CopyPair element;

		/**
		 * Database connection.
		 */
		private DBConnection con;

		/**
		 * Creates a cursor to provide an iterator on the rows defined by the
		 * given where clause.
		 * <p>
		 * <b>Example:</b>
		 * 
		 * <pre>
		 * cpCursor = CopyPair.getCursor(connection, htWhereClause, columns);
		 * 
		 * while (cpCursor.moveNext ())
		 * {
		 *         copyPair = cpCursor.getAttributes();
		 *         // do something with copyPair
		 * }
		 * </pre>
		 * 
		 * </p>
		 * 
		 * @param con
		 *            The connection to the database.
		 * @param htWhereClause
		 *            A where clause that defines the rows to track.
		 * @param columns
		 *            A list of required columns
		 * @exception SQLException
		 *                Is thrown if there is a database access error.
		 */
		public CopyPairCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			// The superclass runs the query against T_RES_COPY_PAIR with the given where clause
			// and columns. The wrapper is created once here and reused by getAttributes for every
			// row.
			super("T_RES_COPY_PAIR", con, htWhereClause, columns);
			this.element = new CopyPair();
			// Kept because setFields requires the connection on every row refresh.
			this.con = con;
		}

		/**
		 * Creates a new object of class CopyPair filled with the values of
		 * the current row.
		 * 
		 * @return A new table DMBS row wrapper, or null if there is no
		 *         current row.
		 * @exception SQLException
		 *                Is thrown if there is a database access error.
		 */
		public CopyPair getObject() throws SQLException {
			// Unlike getAttributes, this builds a fresh CopyPair for each call, so the returned
			// object stays valid after the cursor moves on.
			CopyPair el = null;
			// DBrs is null when there is no current row, so both row accessors return null instead
			// of throwing.
			if (DBrs != null) {
				el = new CopyPair();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the cursor's shared table wrapper refreshed with the values
		 * of the current row. NOTE: The same wrapper is reused for all
		 * iterations, so its state only reflects the current row.
		 * 
		 * @return A table DMBS row wrapper with refreshed state, or null if
		 *         there is no current row.
		 * @exception SQLException
		 *                Is thrown if there is a database access error.
		 */
		public CopyPair getAttributes() throws SQLException {
			// Returns the shared wrapper, so callers that keep a reference across moveNext see it
			// change to each later row. Use getObject when a row must be kept.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}
	}

	/**
	 * Creates a cursor to provide an iterator on the rows in the CopyPair table
	 * as defined by the given <code>Where</code> clause.
	 * 
	 * @param con
	 *            A connection to the data base.
	 * @param htWhereClause
	 *            A <code>Where</code> clause defining the rows to be selected.
	 * @param columns
	 *            The set of columns to be returned.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	public static CopyPairCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new CopyPairCursor(con, htWhereClause, columns);
	}

	/**
	 * Creates and initializes a CopyPair object.
	 */
	public CopyPair() {
		// clear resets every field to its unset sentinel, which insert, update, delete and
		// retrieve rely on to tell set values from unset ones.
		clear();
	}

	/**
	 * Creates and initializes a CopyPair object.
	 * 
	 * @param copyPairID
	 *            The value of CopyPairID.
	 * @param sourceSVID
	 *            The value of SourceSVID.
	 * @param targetSVID
	 *            The value of TargetSVID.
	 * @param sourceCopyID
	 *            The value of SourceCopyID.
	 * @param targetCopyID
	 *            The value of TargetCopyID.
	 * @param copyType
	 *            The value of CopyType.
	 * @param Detectable
	 *            The value of Detectable.
	 * @param UpdateTimestamp
	 *            The value of UpdateTimestamp.
	 */
	public CopyPair(int copyPairID, int sourceSVID, int targetSVID,
			String sourceCopyID, String targetCopyID, short copyType,
			short Detectable, Timestamp UpdateTimestamp) {
		// Resets the fields first, then every column is assigned from the arguments. Passing
		// MIN_VALUE for a number marks that field as unset.
		clear();
		m_CopyPairID = copyPairID;
		m_SourceSVID = sourceSVID;
		m_TargetSVID = targetSVID;
		m_SourceCopyID = sourceCopyID;
		m_TargetCopyID = targetCopyID;
		m_CopyType = copyType;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Stores column value pairs into a hashtable of values. Performs no
	 * validations.
	 * 
	 * @param htColsAndValues
	 *            A hashtable to fill.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// put every set instance variable into the Hashtable mapping column
		// names to their respective values
		if (m_CopyPairID != Integer.MIN_VALUE) {
			// This method also writes the key columns SOURCE_SVID, TARGET_SVID and COPY_TYPE
			// whenever they are set. In insert it overwrites the boxed key values already put
			// there with String values, and in update it places the key columns among the values
			// being set.
			htColsAndValues.put(getColumnInfo("COPY_PAIR_ID"), String
					.valueOf(m_CopyPairID));
		}
		if (m_SourceSVID != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_SVID"), String
					.valueOf(m_SourceSVID));
		}
		if (m_TargetSVID != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_SVID"), String
					.valueOf(m_TargetSVID));
		}
		// String fields are compared to DBConstants.INVALID_STRING_VALUE by reference with !=, so
		// only that exact object counts as unset here; an equal string built elsewhere is still
		// written.
		if (m_SourceCopyID != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SOURCE_COPY_ID"), String
					.valueOf(m_SourceCopyID));
		}
		if (m_TargetCopyID != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TARGET_COPY_ID"), String
					.valueOf(m_TargetCopyID));
		}
		if (m_CopyType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COPY_TYPE"), String
					.valueOf(m_CopyType));
		}
		if (m_Detectable != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String
					.valueOf(m_Detectable));
		}
		// The timestamp goes in as the Timestamp object rather than its String form, unlike every
		// other column in this method.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
					m_UpdateTimestamp);

		return;
	}

	/**
	 * Inserts a new CopyPair row with this object's values.
	 * <p>
	 * Key values that must be set are: SourceSVID, TargetSVID and CopyType.
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @return <code>true</code> if the CopyPair was successfully inserted,
	 *         <code>false</code> otherwise.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared value table is cleared so values left from an earlier insert or update on
		// this object are not sent again.
		htColsAndValues.clear();
		// Integer.MIN_VALUE and Short.MIN_VALUE mark an unset key. A missing key throws before
		// anything is written.
		if (m_SourceSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SOURCE_SVID not found");
		} else {
			htColsAndValues.put(getColumnInfo("SOURCE_SVID"), m_SourceSVID);
		}
		if (m_TargetSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TARGET_SVID not found");
		} else {
			htColsAndValues.put(getColumnInfo("TARGET_SVID"), m_TargetSVID);
		}
		if (m_CopyType == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key COPY_TYPE not found");
		} else {
			htColsAndValues.put(getColumnInfo("COPY_TYPE"), m_CopyType);
		}

		// Runs after the key checks, so the key entries put above are replaced by the String forms
		// from setNonKeyValues; the checks only ensure the keys are set before anything is sent.
		this.setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_COPY_PAIR", con,
				htColsAndValues);
	}

	/**
	 * Inserts a new CopyPair row with the given values.
	 * <p>
	 * Key values that must be set are: SourceSVID, TargetSVID and CopyType.
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @param htinput
	 *            A hashtable containing the column values to put into the
	 *            inserted row.
	 * @return <code>true</code> if the CopyPair was successfully inserted,
	 *         <code>false</code> otherwise.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((con != null) && (htinput != null)) {
			// Only the presence of each key is checked; the values in htinput are passed to the
			// insert unchanged.
			if (htinput.get(getColumnInfo("SOURCE_SVID")) == null) {
				throw new SQLException(" ERROR: key SOURCE_SVID not found");
			}
			if (htinput.get(getColumnInfo("TARGET_SVID")) == null) {
				throw new SQLException(" ERROR: key TARGET_SVID not found");
			}
			if (htinput.get(getColumnInfo("COPY_TYPE")) == null) {
				throw new SQLException(" ERROR: key COPY_TYPE not found");
			}
			return DBQueryAssistant.performInsert("T_RES_COPY_PAIR", con,
					htinput);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Updates CopyPair row with the object's current values.
	 * <p>
	 * Key values that must be set are: SourceSVID and TargetSVID
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @return The number of rows updated.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared so entries from an earlier call on this object do not
		// widen or change the update.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_SourceSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SOURCE_SVID not found");
		} else {
			htWhereClause.put(getColumnInfo("SOURCE_SVID"), m_SourceSVID);
		}
		if (m_TargetSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TARGET_SVID not found");
		} else {
			htWhereClause.put(getColumnInfo("TARGET_SVID"), m_TargetSVID);
		}
		// Called after the where clause is built, so a missing key throws before any values are
		// collected. Only fields that differ from their MIN_VALUE or INVALID sentinel go into the
		// SET list.
		this.setNonKeyValues(htColsAndValues);
		// Both keys either throw above or add an entry, so the where clause always holds two
		// entries at this point and this check cannot fire.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_COPY_PAIR", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * Updates a CopyPair row with the given column value pairs.
	 * <p>
	 * Key values that must be set are: SourceSVID and TargetSVID.
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @param htinput
	 *            A hashtable containing the column values and new values.
	 * @return The number of rows updated.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// Only the where clause is rebuilt here; the SET values come entirely from htinput.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SOURCE_SVID")) == null) {
				throw new SQLException(" ERROR: key SOURCE_SVID not found");
			} else {
				htWhereClause.put(getColumnInfo("SOURCE_SVID"), htinput
						.get(getColumnInfo("SOURCE_SVID")));
			}
			if (htinput.get(getColumnInfo("TARGET_SVID")) == null) {
				throw new SQLException(" ERROR: key TARGET_SVID not found");
			} else {
				htWhereClause.put(getColumnInfo("TARGET_SVID"), htinput
						.get(getColumnInfo("TARGET_SVID")));
			}
			// The two key checks above either throw or add an entry, so this check cannot fire
			// either; it matches the pattern used by the other key-based methods.
			if (htWhereClause.size() == 0) {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			}
			// htinput is passed whole as the SET values, so it includes the two key columns along
			// with any others the caller supplied.
			return DBQueryAssistant.performUpdate("T_RES_COPY_PAIR", con,
					htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes a CopyPair row
	 * <p>
	 * Key values that must be set are: SourceSVID and TargetSVID
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @return The number of rows affected.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// The row is matched on SOURCE_SVID and TARGET_SVID alone, so COPY_TYPE and other fields
		// do not narrow the delete.
		htWhereClause.clear();
		if (m_SourceSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SOURCE_SVID not found");
		} else {
			htWhereClause.put(getColumnInfo("SOURCE_SVID"), m_SourceSVID);
		}
		if (m_TargetSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TARGET_SVID not found");
		} else {
			htWhereClause.put(getColumnInfo("TARGET_SVID"), m_TargetSVID);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_COPY_PAIR", con,
				htWhereClause);
	}

	/**
	 * Deletes a CopyPair row with the given column-value pairs in the given
	 * hashtable.
	 * <p>
	 * Key values that must be set are: SourceSVID and TargetSVID.
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @param htinput
	 *            A hashtable containing the column values of the CopyPair.
	 * @return The number of rows affected.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SOURCE_SVID")) == null) {
				throw new SQLException(" ERROR: key SOURCE_SVID not found");
			} else {
				htWhereClause.put(getColumnInfo("SOURCE_SVID"), htinput
						.get(getColumnInfo("SOURCE_SVID")));
			}
			if (htinput.get(getColumnInfo("TARGET_SVID")) == null) {
				throw new SQLException(" ERROR: key TARGET_SVID not found");
			} else {
				htWhereClause.put(getColumnInfo("TARGET_SVID"), htinput
						.get(getColumnInfo("TARGET_SVID")));
			}
			if (htWhereClause.size() == 0) {
				throw new SQLException(
						"Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_COPY_PAIR", con,
					htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Retrieves this object's current state from the persistent store.
	 * <p>
	 * Key values that must be set are: SourceSVID and TargetSVID.
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @return <code>true</code> if successfully retrieved, <code>false</code>
	 *         otherwise.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The lookup uses SOURCE_SVID and TARGET_SVID only; on a match, every field of this object
		// is overwritten from the row.
		htWhereClause.clear();
		if (m_SourceSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SOURCE_SVID not found");
		} else {
			htWhereClause.put(getColumnInfo("SOURCE_SVID"), m_SourceSVID);
		}
		if (m_TargetSVID == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TARGET_SVID not found");
		} else {
			htWhereClause.put(getColumnInfo("TARGET_SVID"), m_TargetSVID);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_COPY_PAIR", con,
					htWhereClause, null);
			// Only the first matching row is read. If there is no match, the method returns false
			// and leaves this object unchanged.
			if (DBrs.next()) {
				this.setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally, so it is released even when next or setFields
			// throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Retrieves the CopyPair row identified by the key values in the given
	 * hashtable from the persistent store.
	 * <p>
	 * Key values that must be set are: SourceSVID and TargetSVID.
	 * </p>
	 * 
	 * @param con
	 *            The database connection.
	 * @param htinput
	 *            A hashtable containing the column values used to retrieve
	 *            CopyPair.
	 * @return The retrieved object, if any.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	public static CopyPair retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((con != null) && (htinput != null)) {

			// A local where clause is used because this static method has no instance table to
			// share.
			Hashtable htWhereClause = new Hashtable();
			CopyPair el = null;
			// Check for key values
			if (htinput.get(getColumnInfo("SOURCE_SVID")) == null) {
				throw new SQLException(" ERROR: key SOURCE_SVID not found");
			} else {
				htWhereClause.put(getColumnInfo("SOURCE_SVID"), htinput
						.get(getColumnInfo("SOURCE_SVID")));
			}
			if (htinput.get(getColumnInfo("TARGET_SVID")) == null) {
				throw new SQLException(" ERROR: key TARGET_SVID not found");
			} else {
				htWhereClause.put(getColumnInfo("TARGET_SVID"), htinput
						.get(getColumnInfo("TARGET_SVID")));
			}

			if (htWhereClause.size() == 0) {
				throw new SQLException(
						"Method does not work as no primary keys "
								+ "are specified for this table");
			}

			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_COPY_PAIR", con,
						htWhereClause, null);
				if (DBrs.next()) {
					el = new CopyPair();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			// Null means no row matched the two keys.
			return el;

		} else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Updates CopyPair values with the given column-value pairs according to
	 * the given <code>Where</code> clause.
	 * 
	 * @param con
	 *            The database connection.
	 * @param htinput
	 *            Column-value pairs for the update row.
	 * @param htWhereClause
	 *            A <code>Where</code> clause defining the row(s) to be updated.
	 * @return The number of rows updated.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		// No key check is made here, so the where clause alone decides which rows change; an empty
		// where clause is passed through unchanged.
		if ((con != null) && (htinput != null) && (htWhereClause != null))
			return DBQueryAssistant.performUpdate("T_RES_COPY_PAIR", con,
					htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes CopyPair rows according to the given <code>Where</code> clause.
	 * 
	 * @param con
	 *            The database connection.
	 * @param htWhereClause
	 *            A <code>Where</code> clause defining the row(s) to be deleted
	 *            .
	 * @return The number of rows affected.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		// Like the static update, this applies whatever where clause it is given and may delete
		// many rows.
		if ((con != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performDelete("T_RES_COPY_PAIR", con,
					htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	// ----------------------------------------------------------------------
	/**
	 * Sets the calling objects private variables
	 * 
	 * @param con
	 *            Database connection
	 * @param DBrs
	 *            ResultSet returned from database for CopyPair.
	 * @exception SQLException
	 *                Is thrown if there is a database access error.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		// Every column is read, so a cursor built with a narrower column list must still include
		// these columns for this to work. A null numeric column comes back through getInt or
		// getShort as whatever DBResultSet returns for null.
		setCopyPairID(DBrs.getInt("COPY_PAIR_ID"));
		setSourceSVID(DBrs.getInt("SOURCE_SVID"));
		setTargetSVID(DBrs.getInt("TARGET_SVID"));
		setSourceCopyID(DBrs.getString("SOURCE_COPY_ID"));
		setTargetCopyID(DBrs.getString("TARGET_COPY_ID"));
		setCopyType(DBrs.getShort("COPY_TYPE"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
}
