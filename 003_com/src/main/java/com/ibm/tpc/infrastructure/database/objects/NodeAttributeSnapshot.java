/*
 * Maps rows of the T_RES_NODE_ATTRIBUTE_SNAPSHOT table to objects keyed only by NODE_ID, with
 * DETECTABLE and OPERATIONAL_STATUS as the two non-key columns. Instance methods turn the fields
 * into column-to-value tables for DBQueryAssistant, skipping any non-key field that is still
 * unset. Hashtable overloads check for NODE_ID in the caller's table and pass its values through.
 * The cursor and retrieve fill objects from result rows through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNodeAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class NodeAttributeSnapshot extends TResNodeAttributeSnapshotTable {

    /*
     * Cursor over the rows matching a where clause
     */
    public static class NodeAttributeSnapshotCursor extends DBCursor {
	// Reused by getAttributes for every row; getObject returns a new
	// instance each time
	private NodeAttributeSnapshot element = new NodeAttributeSnapshot();
	/**
	 * Kept so that setFields gets the connection the cursor was opened on.
	 */
	private DBConnection con;

	public NodeAttributeSnapshotCursor(DBConnection con,
		Hashtable htWhereClause, Vector columns) throws SQLException {
	    super("T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
	    this.con = con;
	}

	/**
	 * Returns a new object per call, safe to keep after the cursor moves; null when there is no
	 * result set.
	 */
	public NodeAttributeSnapshot getObject() throws SQLException {
	    NodeAttributeSnapshot el = null;
	    if (DBrs != null) {
		el = new NodeAttributeSnapshot();
		el.setFields(con, DBrs);
	    }
	    return el;
	}

	/**
	 * Reuses the single element, so each call overwrites what an earlier call returned.
	 */
	public NodeAttributeSnapshot getAttributes() throws SQLException {
	    if (DBrs != null) {
		element.setFields(con, DBrs);
		return element;
	    }
	    return null;
	}

    }

    public static NodeAttributeSnapshotCursor getCursor(DBConnection con,
	    Hashtable htWhereClause, Vector columns) throws SQLException {
	return new NodeAttributeSnapshotCursor(con, htWhereClause, columns);
    }

    public NodeAttributeSnapshot() {
	clear();
    }

    /**
     * Sets the key and both non-key fields after clear; Integer.MIN_VALUE or -32768 leaves a value
     * unset for the writes below.
     */
    public NodeAttributeSnapshot(int NodeId, short Detectable,
	    int OperationalStatus) {
	clear();
	m_NodeId = NodeId;
	m_Detectable = Detectable;
	m_OperationalStatus = OperationalStatus;
    }

    /**
     * Skips a field holding its unset marker, -32768 for the short and Integer.MIN_VALUE for the
     * int. For example, Detectable 1 with OperationalStatus Integer.MIN_VALUE writes only
     * DETECTABLE as "1".
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
	if (m_Detectable != -32768)
	    htColsAndValues.put(getColumnInfo("DETECTABLE"), String
		    .valueOf(m_Detectable));

	if (m_OperationalStatus != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String
		    .valueOf(m_OperationalStatus));
    }

    /**
     * Clears the shared value table, then adds NODE_ID and the set non-key fields; an unset
     * NODE_ID throws before any database call.
     */
    public boolean insert(DBConnection con) throws SQLException {
	htColsAndValues.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

	setNonKeyValues(htColsAndValues);

	return DBQueryAssistant.performInsert("T_RES_NODE_ATTRIBUTE_SNAPSHOT",
		con, htColsAndValues);
    }

    /**
     * Checks only that NODE_ID has a non-null entry, then inserts the caller's table as given.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
	    throws SQLException {
	if (con != null && htinput != null) {
	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");

	    return DBQueryAssistant.performInsert(
		    "T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htinput);
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * NODE_ID goes only into the where clause, so this form writes DETECTABLE and
     * OPERATIONAL_STATUS but never the key.
     */
    public int update(DBConnection con) throws SQLException {
	htColsAndValues.clear();
	htWhereClause.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

	setNonKeyValues(htColsAndValues);

	if (htWhereClause.size() == 0)
	    throw new SQLException(
		    "Method does not work as no primary keys are specified for this table");

	return DBQueryAssistant.performUpdate("T_RES_NODE_ATTRIBUTE_SNAPSHOT",
		con, htColsAndValues, htWhereClause);
    }

    /**
     * Passes all of htinput, NODE_ID included, as the values, with the where clause built from its
     * NODE_ID.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
	if (con != null && htinput != null) {
	    htWhereClause.clear();

	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    htWhereClause.put(getColumnInfo("NODE_ID"), htinput
		    .get(getColumnInfo("NODE_ID")));

	    if (htWhereClause.size() == 0)
		throw new SQLException(
			"Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performUpdate(
		    "T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htinput,
		    htWhereClause);
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes the row whose NODE_ID matches this object's key field.
     */
    public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

	if (htWhereClause.size() == 0)
	    throw new SQLException(
		    "Method does not work as no primary keys are specified for this table");

	return DBQueryAssistant.performDelete("T_RES_NODE_ATTRIBUTE_SNAPSHOT",
		con, htWhereClause);
    }

    /**
     * Takes NODE_ID from htinput and ignores any other entries.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	if (con != null && htinput != null) {
	    htWhereClause.clear();
	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    htWhereClause.put(getColumnInfo("NODE_ID"), htinput
		    .get(getColumnInfo("NODE_ID")));

	    if (htWhereClause.size() == 0)
		throw new SQLException(
			"Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performDelete(
		    "T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}

	else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Retrieval functions returns false if the record isnt found
     */

    public boolean retrieve(DBConnection con) throws SQLException {
	// Fills this object from the row with this NODE_ID and returns true, or returns false and
	// leaves the fields as they were.
	htWhereClause.clear();

	if (m_NodeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key NODE_ID not found");
	htWhereClause.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

	if (htWhereClause.size() == 0)
	    throw new SQLException(
		    "Method does not work as no primary keys are specified for this table");

	DBResultSet DBrs = null;
	boolean res = false;
	try {
	    DBrs = DBQueryAssistant.performRetrieve(
		    "T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
	    // Reads only the first matching row.
	    if (DBrs.next()) {
		setFields(con, DBrs);
		res = true;
	    }
	} // try

	finally {
	    // Runs whether or not reading throws, so the statement is closed on both paths once a
	    // result set exists.
	    if (DBrs != null)
		DBrs.getStatement().close();
	} // finally

	return res;
    }

    /**
     * Uses a local where clause, not the shared field, and returns a new object or null.
     */
    public static NodeAttributeSnapshot retrieve(DBConnection con,
	    Hashtable htinput) throws SQLException {
	if (con != null && htinput != null) {
	    Hashtable htWhereClause = new Hashtable();

	    NodeAttributeSnapshot el = null;
	    if (htinput.get(getColumnInfo("NODE_ID")) == null)
		throw new SQLException(" ERROR: key NODE_ID not found");
	    htWhereClause.put(getColumnInfo("NODE_ID"), htinput
		    .get(getColumnInfo("NODE_ID")));

	    if (htWhereClause.size() == 0)
		throw new SQLException(
			"Method does not work as no primary keys are specified for this table");

	    DBResultSet DBrs = null;
	    try {
		DBrs = DBQueryAssistant.performRetrieve(
			"T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause,
			null);
		if (DBrs.next()) {
		    el = new NodeAttributeSnapshot();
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
     * Uses the caller's where clause as is, with no check for NODE_ID.
     */
    public static int update(DBConnection con, Hashtable htinput,
	    Hashtable htWhereClause) throws SQLException {
	if (con != null && htinput != null && htWhereClause != null) {
	    return DBQueryAssistant.performUpdate(
		    "T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htinput,
		    htWhereClause);
	} else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * May remove many rows, since the clause need not name NODE_ID.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
	    throws SQLException {
	if (con != null && htWhereClause != null) {
	    return DBQueryAssistant.performDelete(
		    "T_RES_NODE_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	} else
	    throw new SQLException("ERROR invalid input");
    }

    /**
     * Copies the three columns of the current row into the fields through their setters.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
	    throws SQLException {
	setNodeId(DBrs.getInt("NODE_ID"));
	setDetectable(DBrs.getShort("DETECTABLE"));
	setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    }

}
