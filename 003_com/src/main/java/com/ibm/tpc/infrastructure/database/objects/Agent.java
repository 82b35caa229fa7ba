package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAgentTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * The Agent class is an implementation of table T_RES_AGENT. <br>
 * <br>
 * The T_RES_AGENT table contains information related to the agents. <br>
 * <br>
 * </p>
 */
public class Agent extends TResAgentTable {

	/**
	 * <p>
	 * The cursor class used to iterate over a list of <code>Agent</code> objects.
	 * <br>
	 * <br>
	 * </p>
	 */

	public static class AgentCursor extends DBCursor {
		/**
		 * attribute container
		 */
		private Agent element = new Agent();

		/**
		 * Database connection object
		 */
		private DBConnection con;

		/**
		 * The connection is kept because every row is read through setFields, which takes the
		 * connection as well as the result set.
		 */
		public AgentCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_AGENT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Get a new object filled from the current row.
		 * 
		 * @return a new <code>Agent</code> for the current row, or null if there is
		 *         no result set
		 */
		public Agent getObject() throws SQLException {
			// Each call returns a fresh Agent, so the caller may keep it after the cursor moves
			// on.
			Agent el = null;
			if (DBrs != null) {
				el = new Agent();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Get attributes of the current row.
		 * 
		 * @return the shared attribute container filled from the current row, or
		 *         null if there is no result set
		 */
		public Agent getAttributes() throws SQLException {
			// This reuses the one Agent held by the cursor, so each call overwrites the values
			// returned by the previous call; copy it if the values must outlive the current row.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Get a cursor of type <code>Agent</code>.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htWhereClause
	 *            HashTable contains column-value hash pairs
	 * @param columns
	 *            columns to retrieve
	 * @return <code>AgentCursor</code>
	 * @throws SQLException
	 */

	public static AgentCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
		return new AgentCursor(con, htWhereClause, columns);
	}

	/**
	 * Default Constructor.
	 */
	public Agent() {
		// clear() puts every field into its unset state, so a new Agent writes no columns until
		// fields are set.
		clear();
	}

	/**
	 * Constructor for Agent data object
	 * 
	 * @param ComputerId:
	 *            computer id
	 * @param PortNumber:
	 *            port number
	 * @param ServerId:
	 *            server id
	 * @param State:
	 *            state of modules after init
	 * @param TimeStamp:
	 *            timeStamp of update
	 * @param ProcessorType:
	 *            processor type
	 * @param ProcessorNumber:
	 *            processor number
	 * @param Modification:
	 *            modification of agent
	 * @param ProductStates:
	 *            binary object of array that stores the states of module
	 * @param ProductVersions:
	 *            binary object of array that stores the versions of module
	 * @param FeatureSet:
	 *            FEATURE_SET
	 */

	public Agent(int ComputerId, int PortNumber, int ServerId, String State, Timestamp TimeStamp, String ProcessorType,
			short ProcessorNumber, String Modification, byte[] ProductStates, byte[] ProductVersions, byte[] FeatureSet) {
		// clear() runs first so that the object starts from the unset state before the arguments
		// are copied in.
		clear();
		m_ComputerId = ComputerId;
		m_PortNumber = PortNumber;
		m_ServerId = ServerId;
		m_State = State;
		m_TimeStamp = TimeStamp;
		m_ProcessorType = ProcessorType;
		m_ProcessorNumber = ProcessorNumber;
		m_Modification = Modification;
		m_ProductStates = ProductStates;
		m_ProductVersions = ProductVersions;
		m_FeatureSet = FeatureSet;
	}

	/**
	 * Set non primary key attribute information in htColsAndValues
	 * 
	 * @param htColsAndValues
	 *            table that receives the set non-key column values
	 */

	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE and the DBConstants INVALID_* values mark a field as unset; only set
		// fields become columns, so an update leaves unset columns unchanged instead of writing
		// them.
		if (m_PortNumber != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_NUMBER"), String.valueOf(m_PortNumber));
		}
		if (m_ServerId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SERVER_ID"), String.valueOf(m_ServerId));
		}
		// Strings, the timestamp and the byte arrays are compared by reference to the DBConstants
		// markers, so only the marker object itself counts as unset; an equal value held in
		// another object is still written.
		if (m_State != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("STATE"), m_State);
		}
		if (m_TimeStamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("TIME_STAMP"), m_TimeStamp);
		}
		if (m_ProcessorType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROCESSOR_TYPE"), m_ProcessorType);
		}
		if (m_ProcessorNumber != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROCESSOR_NUMBER"), String.valueOf(m_ProcessorNumber));
		}
		if (m_Modification != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("MODIFICATION"), m_Modification);
		}
		if (m_ProductStates != DBConstants.INVALID_BYTE_ARRAY_VALUE) {
			htColsAndValues.put(getColumnInfo("PRODUCT_STATES"), m_ProductStates);
		}
		if (m_ProductVersions != DBConstants.INVALID_BYTE_ARRAY_VALUE) {
			htColsAndValues.put(getColumnInfo("PRODUCT_VERSIONS"), m_ProductVersions);
		}
		if (m_FeatureSet != DBConstants.INVALID_BYTE_ARRAY_VALUE) {
			htColsAndValues.put(getColumnInfo("FEATURE_SET"), m_FeatureSet);
		}
	}

	/***
	 * Insert an Agent into database.
	 * 
	 * @param con
	 *            Database connection object
	 * @return true - successful, false if failed
	 * @exception SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared table is emptied first so that values from an earlier insert or update on
		// this object are not sent again.
		htColsAndValues.clear();
		// COMPUTER_ID is the key, so an insert without it is refused before any statement is
		// built.
		if (m_ComputerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		htColsAndValues.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_AGENT", con, htColsAndValues);

	}

	/***
	 * Insert an Agent into database.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htinput
	 *            HashTable contains column-value hash pairs to insert
	 * @return true - successful, false if failed
	 * @exception SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the presence of the key is checked; every other entry in htinput goes through as
		// given.
		if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
			throw new SQLException(" ERROR: key COMPUTER_ID not found");
		}
		return DBQueryAssistant.performInsert("T_RES_AGENT", con, htinput);
	}

	/***
	 * Update a T_RES_AGENT row in database.
	 * 
	 * @param con
	 *            Database connection object
	 * @return The number of updated rows
	 * @exception SQLException
	 */

	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are emptied so that a later call never carries columns or conditions
		// from an earlier one.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ComputerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		// The key goes only into the WHERE clause and setNonKeyValues never adds it, so this
		// update can never change COMPUTER_ID.
		htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
		setNonKeyValues(htColsAndValues);
		// After the put above the clause always holds one entry, so this check never throws here.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_AGENT", con, htColsAndValues, htWhereClause);
	}

	/***
	 * Update a T_RES_AGENT row in database.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htinput
	 *            HashTable contains column-value hash pairs to be updated
	 * @return The number of updated rows
	 * @exception SQLException
	 */

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
			throw new SQLException(" ERROR: key COMPUTER_ID not found");
		}
		// The key is taken from htinput for the WHERE clause but stays in htinput, so it is also
		// passed as a column to set, to the value it already has.
		htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_AGENT", con, htinput, htWhereClause);
	}

	/***
	 * Delete a T_RES_AGENT row from database.
	 * 
	 * @param con
	 *            Database connection object
	 * @return The number of deleted rows
	 * @exception SQLException
	 */

	@Override
	public int delete(DBConnection con) throws SQLException {

		// Only COMPUTER_ID limits the delete, so at most the one row with that key is removed; the
		// other fields of this object are ignored.
		htWhereClause.clear();

		if (m_ComputerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_AGENT", con, htWhereClause);
	}

	/***
	 * Delete a T_RES_AGENT row from database.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htinput
	 *            HashTable contains column-value hash pairs with the key
	 * @return The number of deleted rows
	 * @exception SQLException
	 */

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
			throw new SQLException(" ERROR: key COMPUTER_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_AGENT", con, htWhereClause);
	}

	/***
	 * Retrieve a T_RES_AGENT row from database into this object.
	 * 
	 * @param con
	 *            Database connection object
	 * @return true if a row was found, false otherwise
	 * @exception SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ComputerId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key COMPUTER_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// On a miss this object keeps its current field values and the method returns false.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_AGENT", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally also releases it when next() or setFields throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return res;
	}

	/***
	 * Retrieve function for the table T_RES_AGENT.
	 * <p>
	 * All the values of the columns of this table will be retrieved for the given
	 * primary keys from this table.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htinput
	 *            HashTable contains column-value hash pairs <code>htWhereClause
	 *                                   </code>
	 * @return Non null object on success, null on failure
	 * @exception SQLException
	 */
	public static Agent retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local clause is built because this static method cannot use the instance's shared
		// htWhereClause.
		Hashtable htWhereClause = new Hashtable();

		Agent el = null;
		if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
			throw new SQLException(" ERROR: key COMPUTER_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
			// Only COMPUTER_ID from htinput is used as a condition; any other entries are ignored.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_AGENT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new Agent();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		// A null result means no row matched; missing input throws instead.
		return el;
	}

	/**
	 * Update function for the table T_RES_AGENT.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htinput
	 *            HashTable contains column-value hash pairs <code>htinput</code> to
	 *            be updated
	 * @param htWhereClause
	 *            HashTable contains column-value hash pairs <code>htWhereClause
	 *                                   </code>
	 * @return The number of updated rows
	 * @exception SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Unlike the instance update, this passes the caller's WHERE clause unchecked, so it may
		// have no key and match many rows, or every row if it is empty.
		return DBQueryAssistant.performUpdate("T_RES_AGENT", con, htinput, htWhereClause);
	}

	/**
	 * Delete function for the table T_RES_AGENT.
	 * 
	 * @param con
	 *            Database connection object
	 * @param htWhereClause
	 *            HashTable contains column-value hash pairs <code>htWhereClause
	 *                                   </code>
	 * @return The number of deleted rows
	 * @exception SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		// The WHERE clause is not checked for a key, so this can delete several rows, or all of
		// them if the clause is empty.
		return DBQueryAssistant.performDelete("T_RES_AGENT", con, htWhereClause);
	}

	/**
	 * Method used to set data members from the current row.
	 * 
	 * @param con
	 *            Database connection object
	 * @param DBrs
	 *            result set positioned on the row to read
	 * @exception SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Every column is read and set, so the columns retrieved must include all of them for this
		// to work.
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setPortNumber(DBrs.getInt("PORT_NUMBER"));
		setServerId(DBrs.getInt("SERVER_ID"));
		setState(DBrs.getString("STATE"));
		setTimeStamp(DBrs.getTimestamp("TIME_STAMP"));
		setProcessorType(DBrs.getString("PROCESSOR_TYPE"));
		setProcessorNumber(DBrs.getShort("PROCESSOR_NUMBER"));
		setModification(DBrs.getString("MODIFICATION"));
		setProductStates(DBrs.getBytes("PRODUCT_STATES"));
		setProductVersions(DBrs.getBytes("PRODUCT_VERSIONS"));
		setFeatureSet(DBrs.getBytes("FEATURE_SET"));
	}
}
