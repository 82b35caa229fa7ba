/*
 * Maps rows of the T_AGGREGATOR table, which hold two timestamps, LAST_WEEKLY and LAST_MONTHLY, to
 * objects and back. The code declares no key columns, so insert sends whichever timestamps are
 * set. The static update and deletes work on a where clause the caller supplies. Reads come back
 * through setFields, which the nested cursor and the retrieve methods use to copy a result row
 * into an object. Instance methods clear and refill the inherited htColsAndValues and
 * htWhereClause maps, which are shared per object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TAggregatorTable;

/**
 * Row object whose m_LastWeekly and m_LastMonthly fields, setters, clear and getColumnInfo are
 * inherited from TAggregatorTable.
 */
public class Aggregator
 extends TAggregatorTable
{
    /**
     * Cursor over a query on T_AGGREGATOR; the inherited DBrs holds the current row and is null
     * when there is no result set.
     */
    public static class AggregatorCursor
        extends DBCursor
    {
        /**
         * Reused by every getAttributes call, so each call overwrites the same instance.
         */
        private Aggregator element = new Aggregator();
        private DBConnection con;

        public AggregatorCursor(DBConnection con,
                                java.util.Hashtable htWhereClause,
                                java.util.Vector columns)
            throws java.sql.SQLException
        {
            super("T_AGGREGATOR",
                  con,
                  htWhereClause,
                  columns);
            this.con = con;
        }

        /**
         * Builds a new object per call, so results stay valid after the cursor moves on; returns
         * null when there is no result set.
         */
        public Aggregator getObject()
            throws java.sql.SQLException
        {
            Aggregator el = null;
            if (DBrs != null)
                {
                    el = new Aggregator();
                    el.setFields(con, DBrs);
                }
            return el;
        }

        /**
         * Returns the shared element, so a caller that keeps results across rows must copy them or
         * call getObject instead.
         */
        public Aggregator getAttributes()
            throws java.sql.SQLException
        {
            if (DBrs != null)
                {
                    element.setFields(con, DBrs);
                    return element;
                }
            return null;
        }
    }

    /**
     * Static factory that opens a cursor with the caller's filter map and column list.
     */
    public static AggregatorCursor getCursor(DBConnection con,
                                             java.util.Hashtable htWhereClause,
                                             java.util.Vector columns)
        throws java.sql.SQLException
    {
        return new AggregatorCursor(con, htWhereClause, columns);
    }

    public Aggregator()
    {
        this.clear();
    }

    /**
     * A timestamp passed as DBConstants.INVALID_TIMESTAMP_VALUE is left out of a later insert.
     */
    public Aggregator(java.sql.Timestamp LastWeekly,
                      java.sql.Timestamp LastMonthly)
    {
        this.clear();
        m_LastWeekly = LastWeekly;
        m_LastMonthly = LastMonthly;
    }

    /**
     * Adds each timestamp that is not the DBConstants sentinel object; the check uses != on
     * references. With only m_LastWeekly set, the map gets just LAST_WEEKLY.
     */
    private void setNonKeyValues(java.util.Hashtable htColsAndValues)
    {
        if (m_LastWeekly != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_WEEKLY"),
                                m_LastWeekly);
        if (m_LastMonthly != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_MONTHLY"),
                                m_LastMonthly);

    }

    /**
     * Inserts only the timestamps that are set; if neither is set, an empty map goes to
     * performInsert.
     */
    public boolean insert(DBConnection con)
        throws java.sql.SQLException
    {
        // Clearing first keeps entries from an earlier call on this object out of the new insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_AGGREGATOR",
                                              con,
                                              htColsAndValues);
    }

    /**
     * Inserts the caller's map as given; its keys must be the objects getColumnInfo returns, and
     * this object's fields are not used.
     */
    public boolean insert(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");

        return DBQueryAssistant.performInsert("T_AGGREGATOR",
                                              con,
                                              htinput);
    }

    public int update(DBConnection con)
        throws java.sql.SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_AGGREGATOR",
                                              con,
                                              htColsAndValues,
                                              htWhereClause);
    }

    public int update(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");

        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_AGGREGATOR",
                                              con,
                                              htinput,
                                              htWhereClause);
    }

    public int delete(DBConnection con)
        throws java.sql.SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_AGGREGATOR",
                                              con,
                                              htWhereClause);
    }

    public int delete(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");

        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_AGGREGATOR",
                                              con,
                                              htWhereClause);
    }

    public boolean retrieve(DBConnection con)
        throws java.sql.SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_AGGREGATOR",
                                                        con,
                                                        htWhereClause,
                                                        null);
                if (DBrs.next())
                    {
                        setFields(con, DBrs);
                        res = true;
                    }
            }
        finally
            {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
        return res;
    }

    public static Aggregator retrieve(DBConnection con, java.util.Hashtable htinput)
        throws java.sql.SQLException
    {
        if ((con == null) || (htinput == null))
            throw new java.sql.SQLException("ERROR invalid input");
        java.util.Hashtable htWhereClause = new java.util.Hashtable();
        Aggregator el = null;
        if (htWhereClause.size() == 0)
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_AGGREGATOR",
                                                        con,
                                                        htWhereClause,
                                                        null);
                if (DBrs.next())
                    {
                        el = new Aggregator();
                        el.setFields(con, DBrs);
                    }
            }
        finally
            {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
        return el;
    }

    /**
     * Updates every row matched by the caller's where clause and returns performUpdate's result;
     * nothing checks which columns the clause names.
     */
    public static int update(DBConnection con,
                             java.util.Hashtable htinput, java.util.Hashtable htWhereClause)
        throws java.sql.SQLException
    {
        // A null connection or map is reported as an SQLException rather than a
        // NullPointerException.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new java.sql.SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_AGGREGATOR",
                                              con,
                                              htinput,
                                              htWhereClause);
    }
    
    /**
     * Deletes every row matched by the caller's where clause and returns performDelete's result.
     */
    public static int deletes(DBConnection con, java.util.Hashtable htWhereClause)
        throws java.sql.SQLException
    {
        if ((con == null) || (htWhereClause == null))
            throw new java.sql.SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_AGGREGATOR",
                                              con,
                                              htWhereClause);
    }

    /**
     * Copies both timestamps of the current row, read by name, into this object; the cursor and
     * the retrieve methods rely on it.
     */
    protected void setFields(DBConnection con,
                             DBResultSet DBrs)
        throws java.sql.SQLException
    {
        setLastWeekly(DBrs.getTimestamp("LAST_WEEKLY"));
        setLastMonthly(DBrs.getTimestamp("LAST_MONTHLY"));
    }
}
