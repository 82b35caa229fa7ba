/*
 * Maps rows of the T_RES_NODE2HBA_SNAPSHOT table to objects whose fields come from the table base
 * class, with each row named by the three key columns NODE_ID, HBA_ID and SNAPSHOT_ID. Instance
 * methods build column-to-value tables from those fields and hand them, with the table name, to
 * DBQueryAssistant to insert, update, delete or retrieve one row. A field still holding its unset
 * marker is left out of the values written. Overloads that take a Hashtable check the same three
 * keys in the caller's table and use its values as given. Rows read back, by retrieve or by the
 * cursor, reach the fields through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Node2hbaSnapshot extends TResNode2hbaSnapshotTable {

    /*
     * Cursor over the rows matching a where clause
     */
    public static class Node2hbaSnapshotCursor extends DBCursor {
	// Reused by getAttributes for every row; getObject returns a new
	// instance each time
	private Node2hbaSnapshot element = new Node2hbaSnapshot();
	/**
	 * Kept so that setFields gets the connection the cursor was opened on.
	 */
	private DBConnection con;

	public Node2hbaSnapshotCursor(DBConnection con, Hashtable htWhereClause,
		Vector columns) throws SQLException {
	    super("T_RES_NODE2HBA_SNAPSHOT", con, htWhereClause, columns);
	    this.con = con;
	}

	/**
	 * Builds a new object from the current row, so the caller may keep it after the cursor moves
	 * on; returns null when there is no result set.
	 */
	public Node2hbaSnapshot getObject() throws SQLException {
	    Node2hbaSnapshot el = null;
	    if (DBrs != null) {
		el = new Node2hbaSnapshot();
		el.setFields(con, DBrs);
	    }
	    return el;
	}

	/**
	 * Overwrites the shared element with the current row and returns it, so a reference kept from
	 * an earlier row shows the later row's values; use getObject to keep a row.
	 */
	public Node2hbaSnapshot getAttributes() throws SQLException {
	    if (DBrs != null) {
		element.setFields(con, DBrs);
		return element;
	    }
	    return null;
	}

    }

    public static Node2hbaSnapshotCursor getCursor(DBConnection con,
	    Hashtable htWhereClause, Vector columns) throws SQLException {
	return new Node2hbaSnapshotCursor(con, htWhereClause, columns);
    }

    public Node2hbaSnapshot() {
	clear();
    }

    /**
     * Sets all nine column fields after clear; passing Integer.MIN_VALUE, or -32768 for a short,
     * marks that field as unset for the writes below.
     */
    public Node2hbaSnapshot(int SnapshotId, int SnapshotToId,
	    int Node2hbaId, int NodeId, int HbaId, Timestamp UpdateTimestamp,
	    short Detectable, int OperationalStatus, short ConsolidatedStatus) {
	clear();
	m_SnapshotId = SnapshotId;
	m_SnapshotToId = SnapshotToId;
	m_Node2hbaId = Node2hbaId;
	m_NodeId = NodeId;
	m_HbaId = HbaId;
	m_UpdateTimestamp = UpdateTimestamp;
	m_Detectable = Detectable;
	m_OperationalStatus = OperationalStatus;
	m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /**
     * Adds each non-key field unless it still holds its unset marker: Integer.MIN_VALUE for ints,
     * -32768 (the lowest short) for shorts, and DBConstants.INVALID_TIMESTAMP_VALUE for the
     * timestamp. Numbers are stored as strings and the timestamp as a Timestamp object. For
     * example, with m_Detectable at -32768 and m_OperationalStatus at 2, DETECTABLE is left out
     * and OPERATIONAL_STATUS maps to "2". NODE2HBA_ID is written here as an ordinary value and is
     * not part of the key.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
	if (m_SnapshotToId != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String
		    .valueOf(m_SnapshotToId));

	if (m_Node2hbaId != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("NODE2HBA_ID"), String
		    .valueOf(m_Node2hbaId));

	if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	    htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
		    m_UpdateTimestamp);

	if (m_Detectable != -32768)
	    htColsAndValues.put(getColumnInfo("DETECTABLE"), String
		    .valueOf(m_Detectable));

	if (m_OperationalStatus != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String
		    .valueOf(m_OperationalStatus));

	if (m_ConsolidatedStatus != -32768)
	    htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String
		    .valueOf(m_ConsolidatedStatus));
    }

    /**
     * Inserts the three keys plus every set non-key field. The shared htColsAndValues is cleared
     * first so that columns from an earlier call on this object are not written again. Keys are
     * checked in the order NODE_ID, HBA_ID, SNAPSHOT_ID, and the first unset one throws before any
     * database call.
     */
    public boolean insert(DBConnection con) throws SQLException {
	htColsAndValues.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
	if (m_HbaId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key HBA_ID not found");
	htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
	if (m_SnapshotId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String
		.valueOf(m_SnapshotId));

	setNonKeyValues(htColsAndValues);

	return DBQueryAssistant.performInsert("T_RES_NODE2HBA_SNAPSHOT", con,
		htColsAndValues);
    }

    /**
     * Inserts the caller's table as it is, after checking only that the three key columns have
     * non-null entries; the instance fields are neither read nor changed.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
	    throws SQLException {
	if (con != null && htinput != null) {
	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    if (htinput.get(getColumnInfo("HBA_ID")) == null)
		throw new SQLException(" ERROR: key HBA_ID not found");
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

	    return DBQueryAssistant.performInsert("T_RES_NODE2HBA_SNAPSHOT",
		    con, htinput);
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Writes the set non-key fields to the row named by the three key fields. Keys go only into
     * the where clause and never into the values, so this form cannot change a row's key. Returns
     * the count from performUpdate.
     */
    public int update(DBConnection con) throws SQLException {
	htColsAndValues.clear();
	htWhereClause.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
	if (m_HbaId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key HBA_ID not found");
	htWhereClause.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
	if (m_SnapshotId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String
		.valueOf(m_SnapshotId));

	setNonKeyValues(htColsAndValues);

	if (htWhereClause.size() == 0)
	    throw new SQLException(
		    "Method does not work as no primary keys are specified for this table");

	return DBQueryAssistant.performUpdate("T_RES_NODE2HBA_SNAPSHOT", con,
		htColsAndValues, htWhereClause);
    }

    /**
     * Builds the where clause from the caller's three key values and passes the whole htinput,
     * keys included, as the values to write. Only htWhereClause is cleared here; htColsAndValues
     * is not touched.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
	if (con != null && htinput != null) {
	    htWhereClause.clear();

	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    htWhereClause.put(getColumnInfo("NODE_ID"), htinput
		    .get(getColumnInfo("NODE_ID")));
	    if (htinput.get(getColumnInfo("HBA_ID")) == null)
		throw new SQLException(" ERROR: key HBA_ID not found");
	    htWhereClause.put(getColumnInfo("HBA_ID"), htinput
		    .get(getColumnInfo("HBA_ID")));
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
		    .get(getColumnInfo("SNAPSHOT_ID")));

	    if (htWhereClause.size() == 0)
		throw new SQLException(
			"Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performUpdate("T_RES_NODE2HBA_SNAPSHOT",
		    con, htinput, htWhereClause);
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes the row named by the three key fields; no non-key field is used.
     */
    public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
	if (m_HbaId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key HBA_ID not found");
	htWhereClause.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
	if (m_SnapshotId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String
		.valueOf(m_SnapshotId));

	if (htWhereClause.size() == 0)
	    throw new SQLException(
		    "Method does not work as no primary keys are specified for this table");

	return DBQueryAssistant.performDelete("T_RES_NODE2HBA_SNAPSHOT", con,
		htWhereClause);
    }

    /**
     * Takes the three key values from htinput; any other entries in htinput are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	if (con != null && htinput != null) {
	    htWhereClause.clear();
	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    htWhereClause.put(getColumnInfo("NODE_ID"), htinput
		    .get(getColumnInfo("NODE_ID")));
	    if (htinput.get(getColumnInfo("HBA_ID")) == null)
		throw new SQLException(" ERROR: key HBA_ID not found");
	    htWhereClause.put(getColumnInfo("HBA_ID"), htinput
		    .get(getColumnInfo("HBA_ID")));
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
		    .get(getColumnInfo("SNAPSHOT_ID")));

	    if (htWhereClause.size() == 0)
		throw new SQLException(
			"Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performDelete("T_RES_NODE2HBA_SNAPSHOT",
		    con, htWhereClause);
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Retrieval functions returns false if the record isnt found
     */

    public boolean retrieve(DBConnection con) throws SQLException {
	// Loads the row named by the three key fields into this object. Returns true only when a row
	// is found; when none matches, the fields keep their earlier values.
	htWhereClause.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
	if (m_HbaId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key HBA_ID not found");
	htWhereClause.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
	if (m_SnapshotId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String
		.valueOf(m_SnapshotId));

	if (htWhereClause.size() == 0)
	    throw new SQLException(
		    "Method does not work as no primary keys are specified for this table");

	DBResultSet DBrs = null;
	boolean res = false;
	try {
	    DBrs = DBQueryAssistant.performRetrieve("T_RES_NODE2HBA_SNAPSHOT",
		    con, htWhereClause, null);
	    // Only the first row is read, so any further matches are ignored.
	    if (DBrs.next()) {
		setFields(con, DBrs);
		res = true;
	    }
	} // try

	finally {
	    // Closes the statement behind the result set even when reading throws; if performRetrieve
	    // itself throws, DBrs stays null and nothing is closed here.
	    if (DBrs != null)
		DBrs.getStatement().close();
	} // finally

	return res;
    }

    /**
     * Builds its own where clause, so no instance state is shared, and returns a new object for
     * the first matching row, or null when none matches.
     */
    public static Node2hbaSnapshot retrieve(DBConnection con, Hashtable htinput)
	    throws SQLException {
	if (con != null && htinput != null) {
	    Hashtable htWhereClause = new Hashtable();

	    Node2hbaSnapshot el = null;
	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    htWhereClause.put(getColumnInfo("NODE_ID"), htinput
		    .get(getColumnInfo("NODE_ID")));
	    if (htinput.get(getColumnInfo("HBA_ID")) == null)
		throw new SQLException(" ERROR: key HBA_ID not found");
	    htWhereClause.put(getColumnInfo("HBA_ID"), htinput
		    .get(getColumnInfo("HBA_ID")));
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
		    .get(getColumnInfo("SNAPSHOT_ID")));

	    if (htWhereClause.size() == 0)
		throw new SQLException(
			"Method does not work as no primary keys are specified for this table");

	    DBResultSet DBrs = null;
	    try {
		DBrs = DBQueryAssistant.performRetrieve(
			"T_RES_NODE2HBA_SNAPSHOT", con, htWhereClause, null);
		if (DBrs.next()) {
		    el = new Node2hbaSnapshot();
		    el.setFields(con, DBrs);
		}
	    } // try

	    finally {
		if (DBrs != null)
		    DBrs.getStatement().close();
	    } // finally

	    return el;
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Updates with any where clause the caller gives; unlike the instance forms, it does not check
     * that the key columns are present.
     */
    public static int update(DBConnection con, Hashtable htinput,
	    Hashtable htWhereClause) throws SQLException {
	if (con != null && htinput != null && htWhereClause != null) {
	    return DBQueryAssistant.performUpdate("T_RES_NODE2HBA_SNAPSHOT",
		    con, htinput, htWhereClause);
	} else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes every row matching the given clause, which need not name any key column, so a broad
     * clause may remove many rows.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
	    throws SQLException {
	if (con != null && htWhereClause != null) {
	    return DBQueryAssistant.performDelete("T_RES_NODE2HBA_SNAPSHOT",
		    con, htWhereClause);
	} else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Reads each of the nine columns by name from the current row and stores it through its
     * setter.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
	    throws SQLException {
	setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
	setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	setNode2hbaId(DBrs.getInt("NODE2HBA_ID"));
	setNodeId(DBrs.getInt("NODE_ID"));
	setHbaId(DBrs.getInt("HBA_ID"));
	setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	setDetectable(DBrs.getShort("DETECTABLE"));
	setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
	setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    }

}
