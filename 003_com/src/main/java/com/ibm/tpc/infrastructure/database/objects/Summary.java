/*
 * Maps rows of the T_STAT_SUMMARY table to objects with five fields and writes them back through
 * DBQueryAssistant. No key columns are defined here, so every field, FILESYSTEM_ID and
 * STATISTIC_ID included, is treated as a non-key value, and an insert sends every field that is
 * set. Rows become objects through setFields, which both retrieve forms and the nested cursor
 * call. The static update and deletes work from where maps built by the caller.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatSummaryTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Summary class
 */
public class Summary extends TStatSummaryTable
{

    // Class definition for a cursor
    public static class SummaryCursor extends DBCursor

    {

        /**
         * One instance is reused by getAttributes, so each call overwrites what a reference
         * returned earlier shows.
         */
        private Summary element = new Summary();

        private DBConnection con;


        public SummaryCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException

        {

            // The current row is read through the inherited DBrs result set, and the stored
            // connection is handed to setFields.
            super("T_STAT_SUMMARY", con, htWhereClause, columns);
            this.con = con;

        }

        public Summary getObject() throws SQLException

        {

            // Allocates a new object per row, so results can be kept across rows. Returns null
            // when DBrs is null.
            Summary el = null;
            if (DBrs != null)

            {

                el = new Summary();

                el.setFields(con, DBrs);

            }

            return el;

        }

        public Summary getAttributes() throws SQLException

        {

            // Refills the shared element instead of allocating a new one. Returns null when DBrs
            // is null.
            if (DBrs != null)

            {

                element.setFields(con, DBrs);
                return element;

            }

            return null;

        }

    }


    // Function to create a cursor


    public static SummaryCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException

    {

        // The arguments are passed to the cursor without any checks.
        return new SummaryCursor(con, htWhereClause, columns);

    }

    // Constructor used by the cursor 
    public Summary()

    { clear(); }

    // Constructor to initialize a normal instance of the class
    public Summary(int FilesystemId, int StatisticId, int FileCount, int DirectoryCount, double TotalSize)

    {

        // clear() runs before the five arguments are assigned, as in the no-argument constructor.
        clear();
        m_FilesystemId = FilesystemId;
        m_StatisticId = StatisticId;
        m_FileCount = FileCount;
        m_DirectoryCount = DirectoryCount;
        m_TotalSize = TotalSize;

    }

    /**
     * Writes each field that differs from its unset marker: Integer.MIN_VALUE for the four ints
     * and Double.MIN_VALUE for TOTAL_SIZE. For example, FileCount 40 and DirectoryCount 3 with the
     * rest unset give only FILE_COUNT "40" and DIRECTORY_COUNT "3". Every value is stored as a
     * string, the double included, so a TOTAL_SIZE of 1.5E9 becomes "1.5E9".
     */
    private void setNonKeyValues(Hashtable htColsAndValues)

    {

        if (m_FilesystemId != Integer.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));

        }

        if (m_StatisticId != Integer.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));

        }

        if (m_FileCount != Integer.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));

        }

        if (m_DirectoryCount != Integer.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));

        }

        if (m_TotalSize != Double.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));

        }

    }

    @Override
    public boolean insert(DBConnection con) throws SQLException

    {

        // Clears entries left over from earlier calls on this instance, then sends only the set
        // fields; there are no required columns to check.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_STAT_SUMMARY", con, htColsAndValues);

    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            // No column is required; htinput goes to performInsert as given.
            return DBQueryAssistant.performInsert("T_STAT_SUMMARY", con, htinput);

        }

    }


    @Override
    public int update(DBConnection con) throws SQLException

    {

        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)

        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

        return DBQueryAssistant.performUpdate("T_STAT_SUMMARY", con, htColsAndValues, htWhereClause);

    }


    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            htWhereClause.clear();
            if (htWhereClause.size() == 0)

            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

            return DBQueryAssistant.performUpdate("T_STAT_SUMMARY", con, htinput, htWhereClause);

        }

    }

    @Override
    public int delete(DBConnection con) throws SQLException

    {

        htWhereClause.clear();
        if (htWhereClause.size() == 0)

        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

        return DBQueryAssistant.performDelete("T_STAT_SUMMARY", con, htWhereClause);

    }


    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            htWhereClause.clear();
            if (htWhereClause.size() == 0)

            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

            return DBQueryAssistant.performDelete("T_STAT_SUMMARY", con, htWhereClause);

        }

    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException

    {

        htWhereClause.clear();
        if (htWhereClause.size() == 0)

        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

        DBResultSet DBrs = null;
        boolean res = false;
        try

        {

            DBrs = DBQueryAssistant.performRetrieve("T_STAT_SUMMARY", con, htWhereClause, null);

            if (DBrs.next())

            {

                setFields(con, DBrs);
                res = true;

            }

        }

        finally

        {

            if (DBrs != null)

            { DBrs.getStatement().close(); }

        }

        return res;

    }

    public static Summary retrieve(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            Hashtable htWhereClause = new Hashtable();
            Summary el = null;
            if (htWhereClause.size() == 0)

            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

            DBResultSet DBrs = null;
            try

            {

                DBrs = DBQueryAssistant.performRetrieve("T_STAT_SUMMARY", con, htWhereClause, null);

                if (DBrs.next())

                {

                    el = new Summary();

                    el.setFields(con, DBrs);

                }

            }

            finally

            {

                if (DBrs != null)

                { DBrs.getStatement().close(); }

            }

            return el;

        }

    }

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException

    {

        // The caller supplies both the value map and the where map, and only null arguments are
        // rejected.
        if (con == null || htinput == null || htWhereClause == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        { return DBQueryAssistant.performUpdate("T_STAT_SUMMARY", con, htinput, htWhereClause); }

    }


    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException

    {

        // Deletes whatever rows the caller's where map selects; only null arguments are rejected.
        if (con == null || htWhereClause == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        { return DBQueryAssistant.performDelete("T_STAT_SUMMARY", con, htWhereClause); }

    }


    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException

    {

        // Reads the five columns by name, TOTAL_SIZE as a double and the rest as ints, and stores
        // them through the setters.
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setStatisticId(DBrs.getInt("STATISTIC_ID"));
        setFileCount(DBrs.getInt("FILE_COUNT"));
        setDirectoryCount(DBrs.getInt("DIRECTORY_COUNT"));
        setTotalSize(DBrs.getDouble("TOTAL_SIZE"));

    }

}
