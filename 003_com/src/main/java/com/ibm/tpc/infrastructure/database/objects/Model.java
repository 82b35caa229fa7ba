package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResModelTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_MODEL, keyed by MODEL_NAME. Unset fields carry sentinel values (-32768 for
 * the id, DBConstants.INVALID_STRING_VALUE for strings) and are left out of generated SQL.
 */
public class Model extends TResModelTable {
    /**
	 * Cursor for Model
	 */
    public static class ModelCursor extends DBCursor {
        /**
         * One reused instance: every getAttributes call overwrites and returns this same object,
         * so callers must copy it before advancing if they keep it.
         */
        private Model element = new Model();
        private DBConnection con;

        /**
		 * Creates a DBCursor instance.
		 * @param con DBConnection
		 * @param htWhereClause Hashtable
		 * @param columns Vector
		 * @throws SQLException
		 * @see DBCursor
		 */
        public ModelCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The where clause and column list go to DBCursor unchanged; no name-to-id translation
            // is needed for this table.
            super("T_RES_MODEL", con, htWhereClause, columns);
            this.con = con;
        }

        /**
		 * Retrieves the Model object of the current object referenced by the cursor.
		 * @return Model
		 * @throws SQLException
		 */
        public Model getObject() throws SQLException {
            // Unlike getAttributes, this builds a fresh Model per call, so results may be kept
            // across rows.
            Model el = null;
            // DBrs is null when the cursor has no current row; the method then returns null and
            // does not throw.
            if (DBrs != null) {
                el = new Model();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
		 * Retrieves the attribute values of the current object referenced by the cursor.
		 * @return Model
		 * @throws SQLException
		 */
        public Model getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /**
     * Convenience factory; the caller owns the cursor and its lifetime.
     */
    public static ModelCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new ModelCursor(con, htWhereClause, columns);
    }

    public Model() {
        // clear() sets every field to its sentinel, so a blank Model writes no columns until a
        // setter is called.
        clear();
    }

    /**
	 *	Creates a Model instance
	 */
    public Model(short ModelId, String ModelName, String ModelDescription) {
        // Fields are cleared first; arguments passed as sentinel values stay out of writes.
        clear();
        m_ModelId = ModelId;
        m_ModelName = ModelName;
        m_ModelDescription = ModelDescription;
    }

    /**
     * Adds only fields that differ from their sentinels. MODEL_NAME is skipped because callers
     * place the key themselves, either as a value on insert or in the where clause on update.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // -32768 is Short.MIN_VALUE, the unset marker for the short id, so a real id of -32768 can
        // never be written.
        if (m_ModelId != -32768) {
            htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
        }
        // Uses reference comparison: only the sentinel instance itself counts as unset. An equal
        // string from elsewhere would still be written.
        if (m_ModelDescription != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MODEL_DESCRIPTION"), m_ModelDescription);
        }
    }

    /**
	 *	This method does an insert of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@return boolean true for success/false for failure
	 */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The shared map is cleared so values from an earlier call on this object do not leak into
        // this insert.
        htColsAndValues.clear();
        // The key check is by reference against the sentinel, the same rule setNonKeyValues uses.
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htColsAndValues.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_MODEL", con, htColsAndValues);
    }

    /**
	 *	This method does an insert of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return boolean true for success/false for failure
	 */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the key's presence is checked; every other entry in htinput is passed through as a
        // column to insert.
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        return DBQueryAssistant.performInsert("T_RES_MODEL", con, htinput);
    }

    /**
	 *	This method does an update of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@return int number of rows updated
	 */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are reset. Without this, stale columns or keys from a previous
        // operation would widen or corrupt the UPDATE.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        // If only the key is set, htColsAndValues stays empty; what performUpdate does with no SET
        // columns is up to it.
        setNonKeyValues(htColsAndValues);
        // Cannot fire here, since the key was just added; it guards the generated pattern for
        // tables without keys.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_MODEL", con, htColsAndValues, htWhereClause);
    }

    /**
	 *	This method does an update of this record into the database
	 *  using only the attributes that have been set.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return int number of rows updated
	 */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // The key stays inside htinput as well, so it is also sent as a SET column with its own
        // value.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), htinput.get(getColumnInfo("MODEL_NAME")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_MODEL", con, htinput, htWhereClause);
    }

    /**
	 *	This method deletes the row from the database
	 *  using the attributes that have been set.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@return int number of rows deleted
	 */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the where clause is rebuilt; delete leaves htColsAndValues untouched.
        htWhereClause.clear();
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_MODEL", con, htWhereClause);
    }

    /**
	 *	This method deletes the row from the database
	 *  using the attributes that have been set.
	 *	MODEL_NAME is the primary key.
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
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), htinput.get(getColumnInfo("MODEL_NAME")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_MODEL", con, htWhereClause);
    }

    /**
	 *	This method does a select and retrieves the values
	 *	based on the KEY value.
	 *	This method also populates the local fields.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@return boolean true for success/false for failure
	 */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Lookup is by MODEL_NAME alone; other set fields do not narrow the select.
        htWhereClause.clear();
        if (m_ModelName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), m_ModelName);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_MODEL", con, htWhereClause, null);
            // Reads only the first row. On a miss the fields keep their prior values and false is
            // returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return (res);
    }

    /**
	 *	This method does a select and retrieves the values
	 *	based on the KEY value.
	 *	MODEL_NAME is the primary key.
	 *	@param con JDBC database connection
	 *	@param htinput Hashtable that contains column value pair
	 *	@return Model if exists or null if no such entry
	 */
    public static Model retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // A local map is used because this static method has no instance state to share.
        Hashtable htWhereClause = new Hashtable();
        Model el = null;
        if (htinput.get(getColumnInfo("MODEL_NAME")) == null) {
            throw new SQLException(" ERROR: key MODEL_NAME not found");
        }
        htWhereClause.put(getColumnInfo("MODEL_NAME"), htinput.get(getColumnInfo("MODEL_NAME")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_MODEL", con, htWhereClause, null);
            if (DBrs.next()) {
                // A new instance is built only on a hit, so null clearly means no such row.
                el = new Model();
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
        // No key check: the where clause is used as given, so an empty one may affect every row,
        // depending on performUpdate.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_MODEL", con, htinput, htWhereClause);
    }

    /**
	 * Deletes the rows matching the given where clause.
	 */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Bulk delete with no key requirement. The plural name keeps it apart from the instance
        // delete methods.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_MODEL", con, htWhereClause);
    }

    /**
	 *	This method populates the local fields
	 *	from the current row of the DBResultSet parameter.
	 *	@param con JDBC database connection
	 *	@param DBrs DBResultSet
	 */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Column reads go through setters, so any checks in the table base class apply.
        setModelId(DBrs.getShort("MODEL_ID"));
        setModelName(DBrs.getString("MODEL_NAME"));
        setModelDescription(DBrs.getString("MODEL_DESCRIPTION"));
    }
}
