/*
 * Maps rows of the T_PRF_NETAPP_SYSTEM table, keyed by TIME_ID together with ELEMENT_ID, to and
 * from an object holding an interval length plus I/O, kilobyte, latency and CPU counters. Instance
 * insert, update, delete and retrieve build column maps from the object's own fields and hand them
 * to DBQueryAssistant. The overloads taking a Hashtable work from the caller's map instead, and
 * the static update and deletes accept any where clause. Reads go through retrieve or the nested
 * cursor, and both fill objects through setFields. The instance methods share the inherited
 * htColsAndValues and htWhereClause maps and clear them first, so each call sends only its own
 * entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfNetappSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfNetappSystem extends TPrfNetappSystemTable {

    /**
     * Cursor over rows of the same table, matched by the caller's where map and limited to the
     * given column list. Its two read methods differ only in whether they allocate a new object
     * for each row.
     */
    public static class TPrfNetappSystemCursor extends DBCursor {
        /**
         * Reused by getAttributes for every row, so an object returned earlier is overwritten when
         * the cursor moves on.
         */
        private TPrfNetappSystem element = new TPrfNetappSystem();

        /**
         * Kept because setFields takes the connection as well as the result set.
         */
        private DBConnection     con;

        public TPrfNetappSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
                throws SQLException {
            super("T_PRF_NETAPP_SYSTEM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object from the current row, so results can be kept across rows; returns
         * null when the cursor has no result set.
         */
        public TPrfNetappSystem getObject() throws SQLException {
            TPrfNetappSystem el = null;
            if (DBrs != null) {
                el = new TPrfNetappSystem();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the single shared element and returns that same reference each time, which
         * avoids allocation. Callers must copy any values they want to keep before reading the
         * next row.
         */
        public TPrfNetappSystem getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static TPrfNetappSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
        return new TPrfNetappSystemCursor(con, htWhereClause, columns);
    }

    public TPrfNetappSystem() {
        clear();
    }

    /**
     * The two key fields and twelve counters are assigned after clear(), so a fully built object
     * can be inserted or updated straight away.
     */
    public TPrfNetappSystem(int TimeId, int ElementId, int IntervalLen, long ReadIo, long WriteIo, long TotalIo, long KbytesRead, long KbytesWritten,
        long KbytesTransferred, long ReadLatency, long WriteLatency, long TotalLatency, long CpuUtilization, long CpuUtilizationBase) {
        clear();
        m_TimeId = TimeId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_TotalIo = TotalIo;
        m_KbytesRead = KbytesRead;
        m_KbytesWritten = KbytesWritten;
        m_KbytesTransferred = KbytesTransferred;
        m_ReadLatency = ReadLatency;
        m_WriteLatency = WriteLatency;
        m_TotalLatency = TotalLatency;
        m_CpuUtilization = CpuUtilization;
        m_CpuUtilizationBase = CpuUtilizationBase;
    }

    // Fields still holding MIN_VALUE are treated as unset and left out
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        if (m_ReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        }
        if (m_WriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        }
        if (m_TotalIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
        }
        if (m_KbytesRead != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
        }
        if (m_KbytesWritten != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
        }
        if (m_KbytesTransferred != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
        }
        if (m_ReadLatency != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_LATENCY"), String.valueOf(m_ReadLatency));
        }
        if (m_WriteLatency != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String.valueOf(m_WriteLatency));
        }
        if (m_TotalLatency != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String.valueOf(m_TotalLatency));
        }
        if (m_CpuUtilization != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CPU_UTILIZATION"), String.valueOf(m_CpuUtilization));
        }
        if (m_CpuUtilizationBase != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CPU_UTILIZATION_BASE"), String.valueOf(m_CpuUtilizationBase));
        }
    }

    /**
     * Both keys must be set, or the method throws before the database is touched. The row then
     * carries the keys plus any counters that are not MIN_VALUE.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_NETAPP_SYSTEM", con, htColsAndValues);
    }

    /**
     * Only checks that the caller's map has entries for the two key columns. The map is passed on
     * unchanged, with no check of its other columns.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con != null && htinput != null) {
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            return DBQueryAssistant.performInsert("T_PRF_NETAPP_SYSTEM", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * The keys go only into the where clause, and the set counters go into the value map. A row is
     * therefore matched on TIME_ID and ELEMENT_ID, and only the counters that are not MIN_VALUE
     * are overwritten.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_NETAPP_SYSTEM", con, htColsAndValues, htWhereClause);
    }

    /**
     * The caller's map is passed whole as the column values, key entries included. Its two key
     * values are also copied into the where clause, so the matched row keeps its keys.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_PRF_NETAPP_SYSTEM", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Removes the one row matching this object's TIME_ID and ELEMENT_ID; the counter fields play
     * no part.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_NETAPP_SYSTEM", con, htWhereClause);
    }

    /**
     * Only the two key entries of the caller's map are used; any other entries in it are ignored.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_PRF_NETAPP_SYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Looks up the row by this object's keys and, on a match, overwrites every field from the
     * first row. It returns false when nothing matches, leaving the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // If this call throws, DBrs stays null and the finally block has no statement to
            // close.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_SYSTEM", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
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
     * Static form that needs no existing object and builds its own local where clause from the two
     * key entries of the caller's map. It returns a new object for the first matching row, or null
     * when none matches.
     */
    public static TPrfNetappSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con != null && htinput != null) {
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            TPrfNetappSystem el = null;
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                // Passing null as the last argument is the same as the cursor's column list, which
                // here requests no particular set of columns.
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_SYSTEM", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new TPrfNetappSystem();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Unlike the instance overloads, no key columns are required. The caller's where map decides
     * which rows change, so it can match many rows.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con != null && htinput != null && htWhereClause != null) {
            return DBQueryAssistant.performUpdate("T_PRF_NETAPP_SYSTEM", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes every row matching the caller's where map, with no check that the key columns are
     * present.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_PRF_NETAPP_SYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Reads all fourteen columns by name and stores them through the setters, so the result set
     * must include every one of them. Used by both retrieve methods and by the cursor.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setTimeId(DBrs.getInt("TIME_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setReadIo(DBrs.getLong("READ_IO"));
        setWriteIo(DBrs.getLong("WRITE_IO"));
        setTotalIo(DBrs.getLong("TOTAL_IO"));
        setKbytesRead(DBrs.getLong("KBYTES_READ"));
        setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
        setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
        setReadLatency(DBrs.getLong("READ_LATENCY"));
        setWriteLatency(DBrs.getLong("WRITE_LATENCY"));
        setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));
        setCpuUtilization(DBrs.getLong("CPU_UTILIZATION"));
        setCpuUtilizationBase(DBrs.getLong("CPU_UTILIZATION_BASE"));
    }
}
