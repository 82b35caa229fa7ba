/*
 * Reads and writes rows of T_PRF_X_DSCONTROLLER, whose key is REC_ID plus TYPE and whose other
 * columns are MIN, MAX, IDLE and STRESS doubles, with all SQL work delegated to DBQueryAssistant.
 * Object-based methods derive their maps from the fields, rejecting a REC_ID of Integer.MIN_VALUE
 * or a TYPE of Short.MIN_VALUE and omitting any measurement equal to Double.MIN_VALUE. Map-based
 * overloads check only that both key columns are present in the caller's Hashtable. The inherited
 * htColsAndValues and htWhereClause maps are per-object scratch space that each instance call
 * resets. setFields turns a result row back into fields for both retrieve variants and the nested
 * cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXDscontrollerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XDscontroller extends TPrfXDscontrollerTable {

    public static class XDscontrollerCursor extends DBCursor {
        /**
         * Shared target object for getAttributes, refilled from each row it is called on.
         */
        private XDscontroller element = new XDscontroller();
        /**
         * Stored so that row conversion uses the connection this cursor was created with.
         */
        private DBConnection con;

        public XDscontrollerCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
            // Fixes the table name, and DBCursor receives the filter map and column list as given.
            super("T_PRF_X_DSCONTROLLER", con, htWhereClause, columns);
            this.con=con;
        }

        /**
         * Allocates a new object per call, so rows collected this way stay independent. Returns
         * null when the inherited DBrs is null.
         */
        public XDscontroller getObject()
        throws SQLException {
            XDscontroller el = null;
            if (DBrs!=null) {
                el = new XDscontroller();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /*
         * Fills and returns the single reused element instead of a new object.
         */
        public XDscontroller getAttributes()
        throws SQLException {
            // The same element instance comes back for every row, so a reference held from an
            // earlier row shows the later row's values.
            if (DBrs!=null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Convenience factory that returns a new cursor for the given filter and columns.
     */
    public static XDscontrollerCursor
    getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException {
        return new XDscontrollerCursor(con, htWhereClause, columns);
    }

    /**
     * clear() sets the starting state. A key still at its MIN_VALUE sentinel makes insert, update,
     * delete and retrieve throw.
     */
    public XDscontroller() {
        clear();
    }

    /**********************************************************************
     * Constructor that creates a database object from a java class
     */
    public XDscontroller(int p_RecId, short p_Type, double p_Min, double p_Max,
                    double p_Idle, double p_Stress ) {
        // Calling clear first keeps the assignments below from being reset. A measurement given as
        // Double.MIN_VALUE is later treated as unset and left out of writes.
        clear();
        m_RecId=p_RecId;
        m_Type=p_Type;
        m_Min=p_Min;
        m_Max=p_Max;
        m_Idle=p_Idle;
        m_Stress=p_Stress;
     }

    /*
     * Non-key columns still holding Double.MIN_VALUE are treated as unset.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Each check compares against Double.MIN_VALUE, about 4.9E-324, so zero and negative
        // measurements pass and are written. A value of 2.0 is stored as "2.0".
        if (m_Min != Double.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min));
        if (m_Max != Double.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max));
        if (m_Idle != Double.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("IDLE"), String.valueOf(m_Idle));
        if (m_Stress != Double.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("STRESS"), String.valueOf(m_Stress));
    }

    /**
     * Example: RecId 12, Type 3, Idle 0.0 and Stress 4.25, with Min and Max at Double.MIN_VALUE,
     * yield {REC_ID:"12", TYPE:"3", IDLE:"0.0", STRESS:"4.25"}. The key checks run before any
     * non-key column is added.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // Emptied first so that columns from a previous write on this object do not leak into this
        // insert.
        htColsAndValues.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key REC_ID not found");
        }
        htColsAndValues.put( getColumnInfo("REC_ID"),
            String.valueOf(m_RecId)
        );
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException ("ERROR: key TYPE not found");
        }
        htColsAndValues.put( getColumnInfo("TYPE"),
            String.valueOf(m_Type)
        );
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_X_DSCONTROLLER", con, htColsAndValues);
    }

    /**
     * Does not use the object's fields. The caller's map goes straight to performInsert once both
     * key entries are found non-null.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("REC_ID")) == null)
        throw new SQLException (" ERROR: key REC_ID not found");
        if (htinput.get(getColumnInfo("TYPE")) == null)
        throw new SQLException (" ERROR: key TYPE not found");
        return DBQueryAssistant.performInsert("T_PRF_X_DSCONTROLLER", con, htinput);
    }

    /**
     * Keys form the where map and measurements the set map, so the key pair itself is never
     * updated here. If every measurement is Double.MIN_VALUE, the set map is passed empty.
     */
    public int update(DBConnection con) throws SQLException {
         htColsAndValues.clear();
         htWhereClause.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key REC_ID not found");
        }
        htWhereClause.put( getColumnInfo("REC_ID"),
            String.valueOf(m_RecId)
        );
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException ("ERROR: key TYPE not found");
        }
        htWhereClause.put( getColumnInfo("TYPE"),
            String.valueOf(m_Type)
        );
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate ("T_PRF_X_DSCONTROLLER", con, htColsAndValues, htWhereClause);
    }

    /**
     * htinput serves as the set map, key entries included, while its REC_ID and TYPE values are
     * also copied into the where map. The row is therefore matched and rewritten with the same key
     * values.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("REC_ID")) == null)
        throw new SQLException (" ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
        if (htinput.get(getColumnInfo("TYPE")) == null)
        throw new SQLException (" ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate ("T_PRF_X_DSCONTROLLER", con, htinput, htWhereClause);
    }

    /**
     * Only the key pair selects the row, and the result is the count performDelete returns.
     */
    public int delete(DBConnection con) throws SQLException {
         htWhereClause.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key REC_ID not found");
        }
        htWhereClause.put( getColumnInfo("REC_ID"),
            String.valueOf(m_RecId)
        );
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException ("ERROR: key TYPE not found");
        }
        htWhereClause.put( getColumnInfo("TYPE"),
            String.valueOf(m_Type)
        );
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete ("T_PRF_X_DSCONTROLLER", con, htWhereClause);
    }

    /**
     * Builds the where map from REC_ID and TYPE alone, and other entries in htinput are not used.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("REC_ID")) == null)
        throw new SQLException (" ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
        if (htinput.get(getColumnInfo("TYPE")) == null)
        throw new SQLException (" ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete ("T_PRF_X_DSCONTROLLER", con, htWhereClause);
    }

    /**
     * Fills this object from the matching row and returns true, or returns false and leaves the
     * fields as they were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
         htWhereClause.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key REC_ID not found");
        }
        htWhereClause.put( getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException ("ERROR: key TYPE not found");
        }
        htWhereClause.put( getColumnInfo("TYPE"), String.valueOf(m_Type));
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_PRF_X_DSCONTROLLER", con, htWhereClause, null);
            // Only the first row is read.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The finally block closes the statement whether reading succeeded or threw.
            if (DBrs!=null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static lookup that builds its own where map, leaving no instance state touched. Returns a
     * new object or null.
     */
    public static XDscontroller retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con==null) || (htinput==null)) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        XDscontroller el = null;
        if (htinput.get(getColumnInfo("REC_ID")) == null)
        throw new SQLException (" ERROR: key REC_ID not found");
        htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
        if (htinput.get(getColumnInfo("TYPE")) == null)
        throw new SQLException (" ERROR: key TYPE not found");
        htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
        if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_PRF_X_DSCONTROLLER", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new XDscontroller();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs!=null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Passes both caller maps through unchecked apart from null tests, so the where map can select
     * many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if ((con==null) || (htinput == null) || (htWhereClause == null))  {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate ("T_PRF_X_DSCONTROLLER", con, htinput, htWhereClause);
    }

    /**
     * Removes every row the given where map matches, and no key entries are required.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con==null) || (htWhereClause == null))  {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete ("T_PRF_X_DSCONTROLLER", con, htWhereClause);
    }

    /**********************************************************************
     * Get Database Values
     */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
       // Values are fetched by column name, and every field is overwritten, keys included.
       setRecId(DBrs.getInt("REC_ID"));
       setType(DBrs.getShort("TYPE"));
       setMin(DBrs.getDouble("MIN"));
       setMax(DBrs.getDouble("MAX"));
       setIdle(DBrs.getDouble("IDLE"));
       setStress(DBrs.getDouble("STRESS"));
    }
}
