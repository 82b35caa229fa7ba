/*
 * Maps rows of T_RES_RM_COPY_RULE to objects and back. Every single-row insert, update, delete and
 * retrieve treats the pair RM_DOMAIN_ID and NAME as the row key. Instance methods build
 * column-to-value tables from the m_ fields and hand them to DBQueryAssistant, skipping any int
 * equal to Integer.MIN_VALUE and any string identical to DBConstants.INVALID_STRING_VALUE. The
 * Hashtable overloads take a table built by the caller instead. Rows read back pass through
 * setFields, whether they come from retrieve or from the nested cursor. All instance calls on one
 * object share the inherited htColsAndValues and htWhereClause tables, and each call clears them
 * first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRmCopyRuleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * This class represents the Base class for the Table T_RES_RM_COPY_RULE
 */
public class RmCopyRule extends TResRmCopyRuleTable {


    /**
     * Walks a multi-row query over the table, with the column list and where clause going to
     * DBCursor; con is kept here because setFields needs it for each row.
     */
    public static class RmCopyRuleCursor extends DBCursor  {
        private RmCopyRule element = new RmCopyRule();
        private DBConnection con;

        public RmCopyRuleCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_RM_COPY_RULE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object from the current row on each call, so the objects it returns stay
         * independent of one another; returns null when the cursor has no result set.
         */
        public RmCopyRule getObject() throws SQLException {
            RmCopyRule el = null;
            if (DBrs != null) {
                el = new RmCopyRule();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Unlike getObject, this refills and returns the same element every time, so a reference
         * kept from an earlier row is overwritten by the next call; copy it if it must outlive the
         * row.
         */
        public RmCopyRule getAttributes()  throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }    // class RmCopyRuleCursor

    public static RmCopyRuleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new RmCopyRuleCursor(con, htWhereClause, columns);
    }


    public RmCopyRule() {
        clear();
    }

    /**
     * Fields not passed here keep whatever clear() gave them; RmDomainId and Name are the two
     * values the keyed methods insist on.
     */
    public RmCopyRule(int RmDomainId, String Name, int RmCopyRuleId, String ShortName, String Type) {

        this.clear();
        this.m_RmDomainId = RmDomainId;
        this.m_Name = Name;
        this.m_RmCopyRuleId = RmCopyRuleId;
        this.m_ShortName = ShortName;
        this.m_Type = Type;
    }


    /**
     * Adds RM_COPY_RULE_ID, SHORT_NAME and TYPE only when they are set, so an update leaves an
     * unset column as it is in the row; ints go in as text, so 12 becomes "12".
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        if(m_RmCopyRuleId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RM_COPY_RULE_ID"),String.valueOf(m_RmCopyRuleId));
        }
        if(m_ShortName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SHORT_NAME"),m_ShortName);
        }
        if(m_Type != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TYPE"),m_Type);
        }
    }



    /**
     * Needs both key fields set and otherwise throws before touching the database; for example,
     * domain 3, name "r1", TYPE set and SHORT_NAME unset inserts four columns: the two keys, TYPE
     * and whatever RM_COPY_RULE_ID holds if it is set.
     */
    public boolean insert(DBConnection con) throws SQLException {

        // Drops values left by any earlier call on this object.
        htColsAndValues.clear();

        if(m_RmDomainId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RM_DOMAIN_ID"),String.valueOf(m_RmDomainId));
        } else {
            throw new SQLException("ERROR: key RM_DOMAIN_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        } else {
            throw new SQLException("ERROR: key NAME not found");
        }

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_RM_COPY_RULE", con, htColsAndValues);
    }



    /**
     * Sends htinput as the complete set of columns. Its keys must be the objects getColumnInfo
     * returns, because the presence checks look entries up that way, so a table keyed by plain
     * column-name strings fails with a missing-key error.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if(htinput.get(getColumnInfo("RM_DOMAIN_ID")) == null) {
            throw new SQLException(" ERROR: key RM_DOMAIN_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
        }
        return DBQueryAssistant.performInsert("T_RES_RM_COPY_RULE", con, htinput);
    }



    /**
     * The key fields only select the row and are never written; changing a rule's domain or NAME
     * needs the static update with an explicit where clause.
     */
    public int update(DBConnection con) throws SQLException {

        htColsAndValues.clear();
        htWhereClause.clear();

        if(m_RmDomainId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("RM_DOMAIN_ID"), String.valueOf(m_RmDomainId));
        }else {
            throw new SQLException("ERROR: key RM_DOMAIN_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("NAME"),m_Name);
        }else {
            throw new SQLException("ERROR: key NAME not found");
        }

        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_RM_COPY_RULE", con, htColsAndValues, htWhereClause);
    }

    /**
     * Copies the key values from htinput into the where clause but passes all of htinput, keys
     * included, as the values to set, so the key columns are written back with the same values
     * they are matched on.
     */
    public int update(DBConnection con , Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("RM_DOMAIN_ID")) != null) {
            htWhereClause.put(getColumnInfo("RM_DOMAIN_ID"), htinput.get(getColumnInfo("RM_DOMAIN_ID")));
        } else {
            throw new SQLException(" ERROR: key RM_DOMAIN_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) != null) {
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        } else {
            throw new SQLException(" ERROR: key NAME not found");
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_RM_COPY_RULE", con, htinput, htWhereClause);
    }


    /**
     * Deletes by the two key fields alone; the non-key fields take no part.
     */
    public int delete(DBConnection con) throws SQLException {

        htWhereClause.clear();

        if(m_RmDomainId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("RM_DOMAIN_ID"), String.valueOf(m_RmDomainId));
        }else {
            throw new SQLException("ERROR: key RM_DOMAIN_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("NAME"),m_Name);
        }else {
            throw new SQLException("ERROR: key NAME not found");
        }

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_RM_COPY_RULE", con, htWhereClause);
    }

    /**
     * Reads only the key entries of htinput; any other entries are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("RM_DOMAIN_ID")) != null) {
            htWhereClause.put(getColumnInfo("RM_DOMAIN_ID"), htinput.get(getColumnInfo("RM_DOMAIN_ID")));
        } else {
            throw new SQLException(" ERROR: key RM_DOMAIN_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) != null) {
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        } else {
            throw new SQLException(" ERROR: key NAME not found");
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_RM_COPY_RULE", con, htWhereClause);
    }


    /**
     * Loads the row matching the key fields into this object and returns true; with no match it
     * returns false and leaves every field as it was.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if(m_RmDomainId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("RM_DOMAIN_ID"), String.valueOf(m_RmDomainId));
        }else {
            throw new SQLException("ERROR: key RM_DOMAIN_ID not found");
        }

        if(m_Name != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("NAME"),m_Name);
        }else {
            throw new SQLException("ERROR: key NAME not found");
        }

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_COPY_RULE", con, htWhereClause, null); // (first) row available
            if (DBrs.next()) { // we assume that this first row is the last one
                setFields(con, DBrs);
                res = true;
            }
        } finally {
                // Closes the statement whether a row was found or setFields threw; if
                // performRetrieve itself throws, DBrs is still null and nothing is closed.
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
        }
        return res;
    }

    /**
     * Builds its own local where clause, so it shares no state with any instance; returns null
     * rather than throwing when no row matches.
     */
    public static RmCopyRule retrieve (DBConnection con, Hashtable htinput) throws SQLException {

        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        Hashtable htWhereClause = new Hashtable();
        RmCopyRule el = null;
        if(htinput.get(getColumnInfo("RM_DOMAIN_ID")) != null) {
            htWhereClause.put(getColumnInfo("RM_DOMAIN_ID"),
            htinput.get(getColumnInfo("RM_DOMAIN_ID")));
        } else {
            throw new SQLException(" ERROR: key RM_DOMAIN_ID not found");
        }
        if(htinput.get(getColumnInfo("NAME")) != null) {
            htWhereClause.put(getColumnInfo("NAME"),
            htinput.get(getColumnInfo("NAME")));
        } else {
            throw new SQLException(" ERROR: key NAME not found");
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_COPY_RULE", con, htWhereClause, null); // (first) row available
            if (DBrs.next()) { // we assume that this first row is the last one
                el = new RmCopyRule();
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
     * Passes both tables straight through with no key checks, so the where clause alone decides
     * which rows change; returns the count that performUpdate gives back.
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        if(con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_RM_COPY_RULE", con, htinput, htWhereClause);
    }



    /**
     * Deletes whatever rows match htWhereClause and returns the count; no key columns are
     * required.
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException {

        if(con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_RM_COPY_RULE", con, htWhereClause);
    }

    /**
     * Reads all five columns by name from the current row and stores them through the setters,
     * overwriting every field, keys included.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setRmDomainId( DBrs.getInt("RM_DOMAIN_ID"));
        setName( DBrs.getString("NAME"));
        setRmCopyRuleId( DBrs.getInt("RM_COPY_RULE_ID"));
        setShortName( DBrs.getString("SHORT_NAME"));
        setType( DBrs.getString("TYPE"));
    }

}
