/*
 * Maps rows of the T_RES_TIERING_RECOMMENDATION table to objects that hold a recommendation id
 * key, a job run number, Svid, the current and recommended pool ids, a tiering policy id, and
 * current and predicted response values. The instance methods insert, update, delete and retrieve
 * build column maps from the object's own fields, keyed on TIERING_RECOMMENDATION_ID, and hand
 * them to DBQueryAssistant. The overloads that take a Hashtable use values supplied by the caller
 * instead. An int field equal to Integer.MIN_VALUE, or a double equal to Double.MIN_VALUE, counts
 * as unset: a missing key aborts with SQLException, and unset non-key columns are left out. Rows
 * are read back through setFields, either by key retrieval or by stepping through a
 * TieringRecommendationCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTieringRecommendationTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*
 DB Layer For TResTieringRecommendation
*/
public class TieringRecommendation extends TResTieringRecommendationTable {
    
    /**
     * Iterates rows of the table that match htWhereClause, limited to the given columns. The query
     * and the row positioning happen in DBCursor, and this class only turns the current DBrs row
     * into TieringRecommendation objects.
     */
    public static class TieringRecommendationCursor extends DBCursor {

        /**
         * A single instance that getAttributes reuses for every row, so each call overwrites what
         * the previous call returned.
         */
        private TieringRecommendation element = new TieringRecommendation();
        private DBConnection con;

        /**
         * Keeps the connection because setFields needs it for every row it converts.
         */
        public TieringRecommendationCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_TIERING_RECOMMENDATION", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new object for each call, so callers may hold on to results across rows;
         * returns null when DBrs is null.
         */
        public TieringRecommendation getObject() throws SQLException {
            TieringRecommendation el = null;
            if (DBrs != null) {
                el = new TieringRecommendation();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it allocates nothing, but the returned reference is the
         * shared element, so callers must copy any values they want to keep before the next call.
         */
        public TieringRecommendation getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    public static TieringRecommendationCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TieringRecommendationCursor(con, htWhereClause, columns);
    }

    public TieringRecommendation() {
        clear();
    }

    /**
     * Runs clear() first and then overwrites all eight fields, so the object is complete enough to
     * insert as is.
     */
    public TieringRecommendation(int TieringRecommendationId,
            int JobRunNumber,
            int Svid,
            int PoolId,
            int RecommendedPoolId,
            int TieringPolicyId,
            double CurrentResponse,
            double PredictedResponse) {
        clear();
        m_TieringRecommendationId = TieringRecommendationId;
        m_JobRunNumber = JobRunNumber;
        m_Svid = Svid;
        m_PoolId = PoolId;
        m_RecommendedPoolId = RecommendedPoolId;
        m_TieringPolicyId = TieringPolicyId;
        m_CurrentResponse = CurrentResponse;
        m_PredictedResponse = PredictedResponse;

    }

    /**
     * Adds each set non-key column as a string, for example m_Svid 42 becomes "42". Insert and
     * update both use it, so an unset field is never written and never overwrites a stored value.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_JobRunNumber != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("JOB_RUN_NUMBER"), String.valueOf(m_JobRunNumber));
        }
        if (m_Svid != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
        }
        if (m_PoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        }
        if (m_RecommendedPoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RECOMMENDED_POOL_ID"), String.valueOf(m_RecommendedPoolId));
        }
        if (m_TieringPolicyId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TIERING_POLICY_ID"), String.valueOf(m_TieringPolicyId));
        }
        // The double columns compare against Double.MIN_VALUE rather than Integer.MIN_VALUE, so
        // only a response exactly equal to that constant is skipped.
        if (m_CurrentResponse != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CURRENT_RESPONSE"), String.valueOf(m_CurrentResponse));
        }
        if (m_PredictedResponse != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PREDICTED_RESPONSE"), String.valueOf(m_PredictedResponse));
        }
    }
    /*
     *parameterized insert to be peformed
     */

    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The map is an inherited field shared by every operation on this object, so it is cleared
        // first to keep columns from an earlier call out of this insert.
        htColsAndValues.clear();
        // The key is checked before any column is added, so a failed insert leaves the map empty.
        if (m_TieringRecommendationId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), String.valueOf(m_TieringRecommendationId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TIERING_RECOMMENDATION", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Unlike insert(con), this overload ignores the object's fields and the shared maps, and
        // it passes htinput through unchanged as the full column set.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the presence of the key is checked; the other entries and their value types are
        // passed on as given.
        if (htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")) == null) {
            throw new SQLException(" ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_TIERING_RECOMMENDATION", con, htinput);
    }

    /*
     * parameterized update to be peformed
     */

    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are reset, because update fills one with SET values and the other with
        // the WHERE condition.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TieringRecommendationId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        // The key goes only into the WHERE clause; setNonKeyValues never adds it, so the key
        // itself is never changed by this update.
        htWhereClause.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), String.valueOf(m_TieringRecommendationId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TIERING_RECOMMENDATION", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only htWhereClause is reset, because htinput serves directly as the SET values.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")) == null) {
            throw new SQLException(" ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        // The key value is copied from htinput as is. Since htinput is also the SET map, the key
        // column is set to the same value it is matched on.
        htWhereClause.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TIERING_RECOMMENDATION", con, htinput, htWhereClause);
    }

    /*
     *parameterized delete to be peformed
     */

    @Override
    public int delete(DBConnection con) throws SQLException {
        // Deletes at most the rows whose key equals m_TieringRecommendationId; no other field
        // affects the condition.
        htWhereClause.clear();
        if (m_TieringRecommendationId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), String.valueOf(m_TieringRecommendationId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TIERING_RECOMMENDATION", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")) == null) {
            throw new SQLException(" ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TIERING_RECOMMENDATION", con, htWhereClause);
    }

    /*
     *parameterized retrieve to be peformed
     */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // On success this object's fields are replaced with the stored row; on no match they stay
        // as they were and false is returned.
        htWhereClause.clear();
        if (m_TieringRecommendationId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), String.valueOf(m_TieringRecommendationId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Declared outside try so that finally can close the statement; if performRetrieve throws,
        // DBrs stays null and the close is skipped.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_RECOMMENDATION", con, htWhereClause, null);
            // retrieving a unique id - use if instead of while
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement behind the result set is closed on every path, including when
            // setFields throws partway through a row.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup that builds its own where map, so it does not touch any instance's shared
     * maps. It returns a new object for the matching row, or null when no row matches.
     */
    public static TieringRecommendation retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        TieringRecommendation el = null;
        if (htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")) == null) {
            throw new SQLException(" ERROR: key TIERING_RECOMMENDATION_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIERING_RECOMMENDATION_ID"), htinput.get(getColumnInfo("TIERING_RECOMMENDATION_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_RECOMMENDATION", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new TieringRecommendation();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /*
     *parameterized method for update based on Table passed as input and condition
     */

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // All three maps come from the caller, so any number of rows matching htWhereClause can be
        // updated, and the count is returned.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_TIERING_RECOMMENDATION", con, htinput, htWhereClause);
    }

    /*
     *parameterized method for delete based on Table passed as input and condition
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Unlike delete, this requires no key: every row matching the caller's condition is
        // removed.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_TIERING_RECOMMENDATION", con, htWhereClause);
    }

    /*
     *parameterized method for getting data from passed resultset and setting to local structure
     */

    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Reads all eight columns by name regardless of which columns the query selected, so a
        // cursor opened with a narrower column list may fail here.
        setTieringRecommendationId(DBrs.getInt("TIERING_RECOMMENDATION_ID"));
        setJobRunNumber(DBrs.getInt("JOB_RUN_NUMBER"));
        setSvid(DBrs.getInt("SVID"));
        setPoolId(DBrs.getInt("POOL_ID"));
        setRecommendedPoolId(DBrs.getInt("RECOMMENDED_POOL_ID"));
        setTieringPolicyId(DBrs.getInt("TIERING_POLICY_ID"));
        setCurrentResponse(DBrs.getDouble("CURRENT_RESPONSE"));
        setPredictedResponse(DBrs.getDouble("PREDICTED_RESPONSE"));

    }
}
