/*
 * Maps rows of the T_STAT_FTYPE_HIST table onto FtypeHist objects and back, holding one row's
 * eight column values in inherited m_ fields. The instance insert turns the fields that are set
 * into a column-to-string map for DBQueryAssistant. The Hashtable-taking overloads and the static
 * helpers instead pass caller-built maps straight on. Reading fills an object through setFields,
 * either once via retrieve or row by row via the nested cursor from getCursor. The instance
 * methods that use the inherited htColsAndValues and htWhereClause maps clear them first, so two
 * calls on one instance at once would mix their entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatFtypeHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

//~--- classes ----------------------------------------------------------------

public class FtypeHist extends TStatFtypeHistTable
{
    /**
     * Reads the result of a T_STAT_FTYPE_HIST query one row at a time. The DBCursor superclass is
     * given the table name, where map and column list, and its inherited DBrs field is the current
     * row that both getters below read from.
     */
    public static class FtypeHistCursor extends DBCursor
    {
        /**
         * A single instance that getAttributes refills on every call, instead of allocating a new
         * object per row.
         */
        private FtypeHist   element = new FtypeHist();
        /**
         * Kept because setFields takes the connection as an argument.
         */
        private DBConnection    con;

        public FtypeHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
        {
            super("T_STAT_FTYPE_HIST", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new FtypeHist from the current row on each call, so a caller may keep the
         * result while the cursor moves on. Returns null when DBrs is null.
         */
        public FtypeHist getObject() throws SQLException {
            FtypeHist    el = null;

            if (DBrs != null) { 
                el = new FtypeHist();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Overwrites the shared element with the current row and returns that same object every
         * time. A reference kept from one row therefore shows the next row's values after the
         * following call. Returns null when DBrs is null.
         */
        public FtypeHist getAttributes() throws SQLException {
            if(DBrs != null) {
                element.setFields(con, DBrs);

                return element;
            }

            return null;
        }
    }
    
    /**
     * Only wraps the cursor constructor; the arguments go unchanged to DBCursor together with the
     * table name.
     */
    public static FtypeHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
        return new FtypeHistCursor(con, htWhereClause, columns);
    }

    //~--- constructors -------------------------------------------------------

    public FtypeHist() {
        clear();
    }

    /**
     * Calls the inherited clear() first, then overwrites the eight column fields with the
     * arguments. Passing a sentinel, for example Integer.MIN_VALUE as FileTypeId, therefore leaves
     * that column out of a later insert.
     */
    public FtypeHist(int FileTypeId, int FilesystemId, int StatisticId, String StatisticType, Timestamp StatisticTime, short AccumCount, double FileCount, double TotalSize) {
        clear();
        m_FileTypeId     = FileTypeId;
        m_FilesystemId     = FilesystemId;
        m_StatisticId     = StatisticId;
        m_StatisticType     = StatisticType;
        m_StatisticTime     = StatisticTime;
        m_AccumCount     = AccumCount;
        m_FileCount     = FileCount;
        m_TotalSize     = TotalSize;
    }

    //~--- methods ------------------------------------------------------------

    // Only columns whose field differs from its "unset" sentinel are written.
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if(m_FileTypeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILE_TYPE_ID"), String.valueOf(m_FileTypeId));
        }

        if(m_FilesystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        }

        if(m_StatisticId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
        }

        // Strings are compared by reference, so only the exact DBConstants object counts as unset.
        // Any other String, even one with equal content, is written.
        if(m_StatisticType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
        }

        if(m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
        }

        // -32768 is the short sentinel: with m_AccumCount at -32768 nothing is added, while an
        // AccumCount of 3 is stored as the string "3".
        if(m_AccumCount != -32768) {
            htColsAndValues.put(getColumnInfo("ACCUM_COUNT"), String.valueOf(m_AccumCount));
        }

        // Double.MIN_VALUE is the smallest positive double, not a negative one. Zero and negative
        // counts are still written, e.g. 0.0 becomes "0.0"; only that one tiny positive value is
        // skipped.
        if(m_FileCount != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
        }

        if(m_TotalSize != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
        }
    }

    @Override
    public boolean insert(DBConnection con)
        throws SQLException
    {
        // The shared map is emptied first, so columns left over from an earlier call on this
        // instance cannot reach this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_STAT_FTYPE_HIST", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map exactly as given; the fields of this object play no part.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performInsert("T_STAT_FTYPE_HIST", con, htinput);
    }

    @Override
    public int update(DBConnection con)
        throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_STAT_FTYPE_HIST", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_STAT_FTYPE_HIST", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_STAT_FTYPE_HIST", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_STAT_FTYPE_HIST", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        DBResultSet     DBrs = null;
        boolean         res  = false;

        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_FTYPE_HIST", con, htWhereClause, null);

            // Only the first matching row is copied into this object and any further rows are
            // ignored. The result stays false when no row matches.
            if(DBrs.next()) {
                setFields(con, DBrs);

                res = true;
            }
        } finally {
            // Closing in finally releases the statement whether reading succeeded or threw. If
            // performRetrieve itself threw, DBrs is still null and nothing is closed.
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    public static FtypeHist retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        Hashtable    htWhereClause = new Hashtable();
        FtypeHist    el            = null;

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet     DBrs = null;

        try { 
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_FTYPE_HIST", con, htWhereClause, null);

            // A new object is built only when a row exists; otherwise el stays null, and null is
            // what the caller gets back.
            if(DBrs.next()) {
                el = new FtypeHist();
                el.setFields(con, DBrs);
            }
        } finally {
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /**
     * Static form that needs no instance: the caller supplies both the new column values and the
     * where map. All three arguments are checked for null before performUpdate runs.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_STAT_FTYPE_HIST", con, htinput, htWhereClause);
    }

    /**
     * Deletes through the caller's where map. Only null arguments are rejected here, so an empty
     * map is passed on to performDelete unchanged.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        if((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_STAT_FTYPE_HIST", con, htWhereClause);
    }

    /**
     * Copies the eight columns of the current row into this object through its setters, reading
     * each one by column name. ACCUM_COUNT is read with getShort to match its short field.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        setFileTypeId(DBrs.getInt("FILE_TYPE_ID"));
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setStatisticId(DBrs.getInt("STATISTIC_ID"));
        setStatisticType(DBrs.getString("STATISTIC_TYPE"));
        setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
        setAccumCount(DBrs.getShort("ACCUM_COUNT"));
        setFileCount(DBrs.getDouble("FILE_COUNT"));
        setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
    }
}
