package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResModelSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_MODEL_SNAPSHOT with a composite key of MODEL_NAME and SNAPSHOT_ID. It also
 * holds a name form of MODEL_ID in m_ModelId_str.
 */
public class ModelSnapshot extends TResModelSnapshotTable {
    /**
     * When non-null, this takes priority over m_ModelId: each instance write or read turns it into
     * an id through Normalizer.ModelGetID before building SQL.
     */
    private String m_ModelId_str;

    /**
     * Sets the model by name instead of numeric id. setFields also fills it from the numeric id
     * read from the database.
     */
    public void setModel(String el) {
        m_ModelId_str = el;
    }

    public String getModel() {
        return (m_ModelId_str);
    }

    /**
	 * Cursor for ModelSnapshot
	 */
    public static class ModelSnapshotCursor extends DBCursor {
        /**
         * Shared instance overwritten by every getAttributes call; copy it before the cursor moves
         * on if it must be kept.
         */
        private ModelSnapshot element = new ModelSnapshot();
        private DBConnection con;

        /**
         * Replaces a MODEL_ID value given as a name with its numeric id before the query is built.
         * The caller's map is changed in place and returned.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            // A null where clause passes through unchanged to DBCursor.
            if (htWhereClause == null) {
                return null;
            }
            // The value is cast to String. A non-String MODEL_ID entry fails with
            // ClassCastException.
            if (htWhereClause.get(TResModelSnapshotTable.getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(TResModelSnapshotTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(TResModelSnapshotTable.getColumnInfo("MODEL_ID")))));
            }
            return htWhereClause;
        }

        /**
		 * Creates a DBCursor instance.
		 * @param con DBConnection
		 * @param htWhereClause Hashtable
		 * @param columns Vector
		 * @throws SQLException
		 * @see DBCursor
		 */
        public ModelSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // normalize runs before super because the cursor builds its query from the where
            // clause as passed in.
            super("T_RES_MODEL_SNAPSHOT", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }

        /**
		 * Retrieves the ModelSnapshot object of the current object referenced by the cursor.
		 * @return ModelSnapshot
		 * @throws SQLException
		 */
        public ModelSnapshot getObject() throws SQLException {
            // Fresh object per call, which is safe to keep; getAttributes reuses one instance
            // instead.
            ModelSnapshot el = null;
            if (DBrs != null) {
                // setFields does a name lookup on con for each row, so each call costs an extra
                // Normalizer call.
                el = new ModelSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
		 * Retrieves the attribute values of the current object referenced by the cursor.
		 * @return ModelSnapshot
		 * @throws SQLException
		 */
        public ModelSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    public static ModelSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new ModelSnapshotCursor(con, htWhereClause, columns);
    }

    public ModelSnapshot() {
        clear();
    }

    /**
	 *	Creates a ModelSnapshot instance
	 */
    public ModelSnapshot(int SnapshotId, short ModelId, String ModelName, String ModelDescription, int SnapshotToId) {
        // Fields are cleared first, so any sentinel passed stays unset. m_ModelId_str stays null,
        // so the given ModelId is used as is.
        clear();
        m_SnapshotId = SnapshotId;
        m_ModelId = ModelId;
        m_ModelName = ModelName;
        m_ModelDescription = ModelDescription;
        m_SnapshotToId = SnapshotToId;
    }

    /**
     * Writes only non-sentinel fields. MODEL_NAME and SNAPSHOT_ID are keys and are placed by the
     * callers.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // -32768 (Short.MIN_VALUE) marks the id as unset.
        if (m_ModelId != -32768) {
            htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
        }
        if (m_ModelDescription != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MODEL_DESCRIPTION"), m_ModelDescription);
        }
        // Integer.MIN_VALUE marks SNAPSHOT_TO_ID as unset, so that value cannot be stored.
        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
    }

    /**
	 *	This method does an insert of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@return boolean true for success/false for failure
	 */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // Must come before setNonKeyValues, which reads m_ModelId. The field itself is
        // overwritten, so the resolved id remains after the call.
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htColsAndValues.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        // Integer.MIN_VALUE is the unset marker for SNAPSHOT_ID.
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_MODEL_SNAPSHOT", con, htColsAndValues);
    }

    /**
	 *	This method does an insert of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return boolean true for success/false for failure
	 */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Normalization changes the caller's htinput in place. Calling again with the same map
        // would send a numeric string back through ModelGetID.
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        // Both parts of the composite key must be present; other entries go in as columns.
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_MODEL_SNAPSHOT", con, htinput);
    }

    /**
	 *	This method does an update of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@return int number of rows updated
	 */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        // Resolution runs even though MODEL_ID is not a key here; it only affects the value
        // written by setNonKeyValues.
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        // SNAPSHOT_ID is stored as a decimal string, e.g. 42 becomes "42".
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        // Cannot fire once both keys are added; kept as the generic no-key guard.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_MODEL_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
	 *	This method does an update of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return int number of rows updated
	 */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // htinput is used as the SET list while still holding both key columns, so the keys are
        // also written with their own values.
        htWhereClause.clear();
        // Normalizes in place before the key checks. A bad name fails the call before any SQL
        // runs.
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), htinput.get(getColumnInfo("MODEL_NAME")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_MODEL_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
	 *	This method deletes the row from the database
	 *  using the attributes that have been set.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@return int number of rows deleted
	 */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // The id is resolved and stored even though delete never uses MODEL_ID; a failed lookup
        // still stops the delete.
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_MODEL_SNAPSHOT", con, htWhereClause);
    }

    /**
	 *	This method deletes the row from the database
	 *  using the attributes that have been set.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return int number of rows deleted
	 */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        // Rewrites htinput only; the where clause uses MODEL_NAME and SNAPSHOT_ID, not MODEL_ID.
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), htinput.get(getColumnInfo("MODEL_NAME")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_MODEL_SNAPSHOT", con, htWhereClause);
    }

    /**
	 *	This method does a select and retrieves the values
	 *	based on the KEY value.
	 *	This method also populates the local fields.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@return boolean true for success/false for failure
	 */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The select uses only the composite key. On a hit setFields overwrites every field,
        // m_ModelId_str included.
        htWhereClause.clear();
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_MODEL_SNAPSHOT", con, htWhereClause, null);
            // Only the first matching row is read. On a miss the fields keep their values and
            // false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closes the statement, and with it the result set, whatever the outcome.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return (res);
    }

    /**
	 *	This method does a select and retrieves the values
	 *	based on the KEY value.
	 *	MODEL_NAME and SNAPSHOT_ID are the primary keys.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return ModelSnapshot if exists or null if no such entry
	 */
    public static ModelSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        ModelSnapshot el = null;
        // Normalizes htinput in place although MODEL_ID is not part of the lookup; a name that
        // does not resolve still aborts the call.
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), htinput.get(getColumnInfo("MODEL_NAME")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_MODEL_SNAPSHOT", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new ModelSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
	 * Updates the rows matching the given where clause with the given column values.
	 */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Both maps must be non-null, but neither has to hold a key, so any rows matching the
        // where clause are updated.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // MODEL_ID is turned from a name into an id in both the SET map and the where clause, each
        // changed in place.
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
        }
        return DBQueryAssistant.performUpdate("T_RES_MODEL_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
	 * Deletes the rows matching the given where clause.
	 */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Filtering by model name works because the name is swapped for its id before the delete.
        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
        }
        return DBQueryAssistant.performDelete("T_RES_MODEL_SNAPSHOT", con, htWhereClause);
    }

    /**
	 *	This method populates the local fields
	 *	from the current row of the DBResultSet parameter.
	 *	@param con JDBC database connection
	 *	@param DBrs DBResultSet
	 */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // The order matters: MODEL_ID must be set before ModelGetName reads m_ModelId to fill the
        // name form.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setModelId(DBrs.getShort("MODEL_ID"));
        // Setting the name form makes a later write on this object look the id up again from the
        // name.
        setModel(Normalizer.ModelGetName(con, m_ModelId));
        setModelName(DBrs.getString("MODEL_NAME"));
        setModelDescription(DBrs.getString("MODEL_DESCRIPTION"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    }
}
