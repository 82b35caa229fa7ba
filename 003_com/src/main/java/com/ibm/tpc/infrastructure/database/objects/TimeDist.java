/*
 * Maps rows of the T_STAT_TIME_DIST table to objects that hold a filesystem id, a statistic id,
 * type and time, an average age and ten count/size range pairs. For inserts, the object's fields
 * are turned into a column-to-value table that is handed to DBQueryAssistant; the static overloads
 * pass caller-built tables straight through. For reads, setFields copies the current DBResultSet
 * row into the fields, and both retrieve and the nested cursor use it. The key-based instance
 * update, delete and retrieve paths, and the static retrieve, throw an SQLException before any
 * query because their where clause stays empty.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatTimeDistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Field storage, the getColumnInfo lookup and the shared htColsAndValues and htWhereClause tables
 * come from TStatTimeDistTable, so each call below that clears them discards whatever the previous
 * call on the same instance left there.
 */
public class TimeDist extends TStatTimeDistTable {

    /**
     * Walks a filtered query over T_STAT_TIME_DIST. The superclass owns the result set DBrs, and
     * this class turns its current row into TimeDist objects.
     */
    public static class TimeDistCursor extends DBCursor {
        /**
         * A single reusable target for getAttributes. It is filled again on every call, so a
         * caller that keeps the returned reference sees its values change when the cursor moves.
         */
        private TimeDist element = new TimeDist();
        /**
         * Kept only so it can be passed on to setFields, which takes the connection alongside the
         * result set.
         */
        private DBConnection con;

        public TimeDistCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_STAT_TIME_DIST",con,htWhereClause,columns);
            this.con = con;
            // do not clear the element here
        }

        /**
         * Builds a fresh TimeDist from the current row on every call, so returned objects stay
         * independent of one another. Returns null when the cursor has no result set.
         */
        public TimeDist getObject() throws SQLException {
            TimeDist el = null;
            if (DBrs != null) {
                el = new TimeDist();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Unlike getObject, this allocates nothing: it overwrites and returns the shared element,
         * or returns null when there is no result set.
         */
        public TimeDist getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Convenience factory. The where clause and column list go unchanged to the cursor
     * constructor.
     */
    public static TimeDistCursor getCursor(DBConnection con,
        Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TimeDistCursor(con, htWhereClause, columns);
    }

    public TimeDist() {
        clear();
    }

    /**
     * All 25 arguments are assigned after clear(), so every column field ends up with the caller's
     * value whatever clear resets.
     */
    public TimeDist(int FilesystemId,
                              int StatisticId,
                              String StatisticType,
                              Timestamp StatisticTime,
                              double AvgAge,
                              int Range1Count,
                              double Range1Size,
                              int Range2Count,
                              double Range2Size,
                              int Range3Count,
                              double Range3Size,
                              int Range4Count,
                              double Range4Size,
                              int Range5Count,
                              double Range5Size,
                              int Range6Count,
                              double Range6Size,
                              int Range7Count,
                              double Range7Size,
                              int Range8Count,
                              double Range8Size,
                              int Range9Count,
                              double Range9Size,
                              int Range10Count,
                              double Range10Size) {
        clear();
        m_FilesystemId  = FilesystemId;
        m_StatisticId  = StatisticId;
        m_StatisticType  = StatisticType;
        m_StatisticTime  = StatisticTime;
        m_AvgAge  = AvgAge;
        m_Range1Count  = Range1Count;
        m_Range1Size  = Range1Size;
        m_Range2Count  = Range2Count;
        m_Range2Size  = Range2Size;
        m_Range3Count  = Range3Count;
        m_Range3Size  = Range3Size;
        m_Range4Count  = Range4Count;
        m_Range4Size  = Range4Size;
        m_Range5Count  = Range5Count;
        m_Range5Size  = Range5Size;
        m_Range6Count  = Range6Count;
        m_Range6Size  = Range6Size;
        m_Range7Count  = Range7Count;
        m_Range7Size  = Range7Size;
        m_Range8Count  = Range8Count;
        m_Range8Size  = Range8Size;
        m_Range9Count  = Range9Count;
        m_Range9Size  = Range9Size;
        m_Range10Count  = Range10Count;
        m_Range10Size  = Range10Size;
    }

    /**
     * Despite its name, this writes every column, because the table has no key columns. A field is
     * skipped when it still equals its sentinel: Integer.MIN_VALUE for ints, Double.MIN_VALUE for
     * doubles, or the DBConstants invalid values for the string and timestamp. For example,
     * m_Range1Count = 42 puts "42" under the RANGE1_COUNT column info, while a count left at
     * Integer.MIN_VALUE adds no entry.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_FilesystemId != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId)); }
        if (m_StatisticId != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId)); }
        // The string and timestamp sentinels are compared with != (reference identity), so only
        // the exact DBConstants instances count as unset. An equal but separate object is still
        // written.
        if (m_StatisticType != DBConstants.INVALID_STRING_VALUE) { htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType); }
        // The timestamp goes in as the Timestamp object itself, while the numeric columns are
        // converted to strings with String.valueOf.
        if (m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE) { htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime); }
        if (m_AvgAge != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("AVG_AGE"), String.valueOf(m_AvgAge)); }
        if (m_Range1Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE1_COUNT"), String.valueOf(m_Range1Count)); }
        if (m_Range1Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE1_SIZE"), String.valueOf(m_Range1Size)); }
        if (m_Range2Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE2_COUNT"), String.valueOf(m_Range2Count)); }
        if (m_Range2Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE2_SIZE"), String.valueOf(m_Range2Size)); }
        if (m_Range3Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE3_COUNT"), String.valueOf(m_Range3Count)); }
        if (m_Range3Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE3_SIZE"), String.valueOf(m_Range3Size)); }
        if (m_Range4Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE4_COUNT"), String.valueOf(m_Range4Count)); }
        if (m_Range4Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE4_SIZE"), String.valueOf(m_Range4Size)); }
        if (m_Range5Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE5_COUNT"), String.valueOf(m_Range5Count)); }
        if (m_Range5Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE5_SIZE"), String.valueOf(m_Range5Size)); }
        if (m_Range6Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE6_COUNT"), String.valueOf(m_Range6Count)); }
        if (m_Range6Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE6_SIZE"), String.valueOf(m_Range6Size)); }
        if (m_Range7Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE7_COUNT"), String.valueOf(m_Range7Count)); }
        if (m_Range7Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE7_SIZE"), String.valueOf(m_Range7Size)); }
        if (m_Range8Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE8_COUNT"), String.valueOf(m_Range8Count)); }
        if (m_Range8Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE8_SIZE"), String.valueOf(m_Range8Size)); }
        if (m_Range9Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE9_COUNT"), String.valueOf(m_Range9Count)); }
        if (m_Range9Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE9_SIZE"), String.valueOf(m_Range9Size)); }
        if (m_Range10Count != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE10_COUNT"), String.valueOf(m_Range10Count)); }
        if (m_Range10Size != Double.MIN_VALUE) { htColsAndValues.put(getColumnInfo("RANGE10_SIZE"), String.valueOf(m_Range10Size)); }
    }

    /**
     * Clearing first keeps columns from an earlier insert or update on this instance out of the
     * new row. The boolean result is whatever performInsert reports.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert( "T_STAT_TIME_DIST", con, htColsAndValues);
    }

    /**
     * Inserts the caller's column-to-value table as it stands, without using this object's fields.
     * A null connection or a null table is rejected before any database call.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            return DBQueryAssistant.performInsert( "T_STAT_TIME_DIST", con, htinput);
        }
    }

    /**
     * The non-key values are collected, but nothing is added to htWhereClause after the clear, so
     * the size check throws before performUpdate runs.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate(  "T_STAT_TIME_DIST" , con, htColsAndValues, htWhereClause);
    }

    /**
     * Rejects null input first. The where clause is then cleared and left empty, so the
     * primary-key check throws and htinput never reaches the database.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            htWhereClause.clear();
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate( "T_STAT_TIME_DIST", con, htinput, htWhereClause);
        }
    }

    /**
     * The where clause stays empty after the clear, so the exception is thrown and performDelete
     * is not reached.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete( "T_STAT_TIME_DIST", con, htWhereClause);
    }

    /**
     * After the null checks, htWhereClause is rebuilt from nothing rather than from htinput, so
     * the empty check throws.
     */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException{
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            htWhereClause.clear();
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete( "T_STAT_TIME_DIST", con, htWhereClause);
        }
    }

    /**
     * Would load the first matching row into this object and return true, or return false when no
     * row matches. Because the where clause stays empty after the clear, it throws first.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        boolean res = false;
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve( "T_STAT_TIME_DIST", con, htWhereClause, null);
            if(DBrs.next()) {
                setFields(con,DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Creates a brand-new, empty where clause and does not fill it from htinput, so the size check
     * always throws before a TimeDist can be built.
     */
    public static TimeDist retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            Hashtable htWhereClause = new Hashtable();
            TimeDist el = null;
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_STAT_TIME_DIST", con, htWhereClause, null);
                if(DBrs.next()) {
                    el = new TimeDist();
                    el.setFields(con,DBrs);
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            return el;
        }
    }

    /**
     * This returns the number of updated rows.
     *
     * @param  con       A connection object
     * @param  htinput   The inputs as a hash table.
     * @return int   The number of rows updated.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            return DBQueryAssistant.performUpdate("T_STAT_TIME_DIST", con, htinput, htWhereClause);
        }
    }


    /**
     * This returns the number of deleted rows.
     *
     * @param  con       A connection object
     * @param  htWhereClause   The where clause is a hashtable.
     * @return int   The number of rows deleted.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            return DBQueryAssistant.performDelete("T_STAT_TIME_DIST", con, htWhereClause);
        }
    }


    /**
     * Copies every column of the result set's current row into this object through its setters, in
     * table column order. The caller must already have positioned the row, as retrieve does with
     * next() and as the cursor's superclass does. Both retrieve and TimeDistCursor rely on this
     * single mapping, so a column added here reaches every read path.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setStatisticId(DBrs.getInt("STATISTIC_ID"));
        setStatisticType(DBrs.getString("STATISTIC_TYPE"));
        setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
        setAvgAge(DBrs.getDouble("AVG_AGE"));
        setRange1Count(DBrs.getInt("RANGE1_COUNT"));
        setRange1Size(DBrs.getDouble("RANGE1_SIZE"));
        setRange2Count(DBrs.getInt("RANGE2_COUNT"));
        setRange2Size(DBrs.getDouble("RANGE2_SIZE"));
        setRange3Count(DBrs.getInt("RANGE3_COUNT"));
        setRange3Size(DBrs.getDouble("RANGE3_SIZE"));
        setRange4Count(DBrs.getInt("RANGE4_COUNT"));
        setRange4Size(DBrs.getDouble("RANGE4_SIZE"));
        setRange5Count(DBrs.getInt("RANGE5_COUNT"));
        setRange5Size(DBrs.getDouble("RANGE5_SIZE"));
        setRange6Count(DBrs.getInt("RANGE6_COUNT"));
        setRange6Size(DBrs.getDouble("RANGE6_SIZE"));
        setRange7Count(DBrs.getInt("RANGE7_COUNT"));
        setRange7Size(DBrs.getDouble("RANGE7_SIZE"));
        setRange8Count(DBrs.getInt("RANGE8_COUNT"));
        setRange8Size(DBrs.getDouble("RANGE8_SIZE"));
        setRange9Count(DBrs.getInt("RANGE9_COUNT"));
        setRange9Size(DBrs.getDouble("RANGE9_SIZE"));
        setRange10Count(DBrs.getInt("RANGE10_COUNT"));
        setRange10Size(DBrs.getDouble("RANGE10_SIZE"));
    }


}
