/*
 * Maps rows of the T_PMM_MONITOR_POLICY table, keyed by DEV_TYPE, DEV_ID and ORIGIN, to objects
 * and back. Instance methods check the three key fields, write columns into the inherited
 * htColsAndValues and htWhereClause maps, then hand those maps to DBQueryAssistant to insert,
 * update, delete or read one row. The Hashtable overloads and the static helpers take maps the
 * caller has built instead. Those two maps are instance state reused on every call, so each
 * instance method clears what it fills, and calls on one instance overwrite each other's maps.
 * Rows come back into objects through setFields, called by retrieve or by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;


public class MonitorPolicy extends TPmmMonitorPolicyTable {
    
    /**
     * Cursor over the rows that match htWhereClause; the inherited DBrs holds the current row and
     * is null when there is none.
     */
    public static class MonitorPolicyCursor extends DBCursor {
        /**
         * One shared object that getAttributes refills on every call, so a reference kept from an
         * earlier call changes when the cursor moves on.
         */
        private MonitorPolicy element      = new MonitorPolicy();
        /**
         * Kept here because setFields takes the connection along with the row.
         */
        private DBConnection  con          = null;
        
        public MonitorPolicyCursor(DBConnection con,
                                   Hashtable htWhereClause,
                                   Vector columns) throws SQLException {
            super("T_PMM_MONITOR_POLICY", con, htWhereClause, columns);
         this.con = con;
        }
        
        /**
         * Builds a new MonitorPolicy for each call, so results can be kept across rows; returns
         * null when DBrs is null.
         */
        public MonitorPolicy getObject() throws SQLException {
            MonitorPolicy el = null;
            if (DBrs != null) {
                el = new MonitorPolicy();
                el.setFields(con, DBrs);
            }
            
            return el;
        }
        
        /**
         * Cheaper than getObject because it creates no new object, but it hands back the same
         * instance each time.
         */
        public MonitorPolicy getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            
            return null;
        }
        
    }
    
    /**
     * Static entry point so callers need no instance just to open a cursor.
     */
    public static MonitorPolicyCursor getCursor(DBConnection con,
                                                Hashtable htWhereClause,
                                                Vector columns) throws SQLException {
        return new MonitorPolicyCursor(con, htWhereClause, columns);
    }
    
    
    /**
     * Starts from clear() so every field begins in its unset state before anything is filled in.
     */
    public MonitorPolicy() {
        clear();
    }
    
    
    /**
     * clear() runs first, then every column value is set, the three key fields included.
     */
    public MonitorPolicy(short DevType, int DevId, short Origin,
                         String Name, String Creator, String Desc,
                         short Interval, short Frequency, short Duration,
                         short SampAge, short HourlyAge, short DailyAge,
                         short LazyThresh, short MaxLogs, short MaxLogSz,
                         short SpinCntMax, short SpinAction) {
        clear();
        m_DevType = DevType;
        m_DevId = DevId;
        m_Origin = Origin;
        m_Name = Name;
        m_Creator = Creator;
        m_Desc = Desc;
        m_Interval = Interval;
        m_Frequency = Frequency;
        m_Duration = Duration;
        m_SampAge = SampAge;
        m_HourlyAge = HourlyAge;
        m_DailyAge = DailyAge;
        m_LazyThresh = LazyThresh;
        m_MaxLogs = MaxLogs;
        m_MaxLogSz = MaxLogSz;
        m_SpinCntMax = SpinCntMax;
        m_SpinAction = SpinAction;
    }
    
    
    /**
     * Copies only the non-key fields that are set into the given map, each under its column info,
     * with numbers turned into strings. Short fields equal to -32768 (Short.MIN_VALUE) count as
     * unset and are left out. String fields are skipped while they still hold
     * DBConstants.INVALID_STRING_VALUE.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        
        if (m_Creator != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);
        }
        
        if (m_Desc != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DESC"), m_Desc);
        }
        
        // For example, m_Interval = 15 puts "15" under INTERVAL, while m_Interval = -32768 adds no
        // INTERVAL entry at all.
        if (m_Interval != -32768) {
            htColsAndValues.put(getColumnInfo("INTERVAL"), String.valueOf(m_Interval));
        }
        
        if (m_Frequency != -32768) {
            htColsAndValues.put(getColumnInfo("FREQUENCY"), String.valueOf(m_Frequency));
        }
        
        if (m_Duration != -32768) {
            htColsAndValues.put(getColumnInfo("DURATION"), String.valueOf(m_Duration));
        }
        
        if (m_SampAge != -32768) {
            htColsAndValues.put(getColumnInfo("SAMP_AGE"), String.valueOf(m_SampAge));
        }
        
        if (m_HourlyAge != -32768) {
            htColsAndValues.put(getColumnInfo("HOURLY_AGE"), String.valueOf(m_HourlyAge));
        }
        
        if (m_DailyAge != -32768) {
            htColsAndValues.put(getColumnInfo("DAILY_AGE"), String.valueOf(m_DailyAge));
        }
        
        if (m_LazyThresh != -32768) {
            htColsAndValues.put(getColumnInfo("LAZY_THRESH"), String.valueOf(m_LazyThresh));
        }
        
        if (m_MaxLogs != -32768) {
            htColsAndValues.put(getColumnInfo("MAX_LOGS"), String.valueOf(m_MaxLogs));
        }
        
        if (m_MaxLogSz != -32768) {
            htColsAndValues.put(getColumnInfo("MAX_LOG_SZ"), String.valueOf(m_MaxLogSz));
        }
        
        if (m_SpinCntMax != -32768) {
            htColsAndValues.put(getColumnInfo("SPIN_CNT_MAX"), String.valueOf(m_SpinCntMax));
        }
        
        if (m_SpinAction != -32768) {
            htColsAndValues.put(getColumnInfo("SPIN_ACTION"), String.valueOf(m_SpinAction));
        }
        
    }
    
    
    /**
     * Each key field must be set, or an SQLException names the missing key; keys are checked and
     * added in the order DEV_TYPE, DEV_ID, ORIGIN.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
    // Clearing first keeps columns left from an earlier call on this instance out of this insert.
    htColsAndValues.clear(); 
        if (m_DevType == -32768) {
            throw new SQLException("ERROR: key DEV_TYPE not found");
        }
        htColsAndValues.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
        // DEV_ID is an int, so its unset marker is Integer.MIN_VALUE rather than -32768.
        if (m_DevId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEV_ID not found");
        }
        htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if (m_Origin == -32768) {
            throw new SQLException("ERROR: key ORIGIN not found");
        }
        htColsAndValues.put(getColumnInfo("ORIGIN"), String.valueOf(m_Origin));
        // Non-key fields go into the same map as the keys, so unset columns are simply missing
        // from the INSERT.
        setNonKeyValues(htColsAndValues);
        
        return DBQueryAssistant.performInsert("T_PMM_MONITOR_POLICY",
                                              con, htColsAndValues);
    }
    
    
    /**
     * Inserts the caller's map as given, keyed by column info; only the three key columns are
     * checked for presence, and neither instance map is touched.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Validate input
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null) {
            throw new SQLException(" ERROR: key DEV_TYPE not found");
        }
        if (htinput.get(getColumnInfo("DEV_ID")) == null) {
            throw new SQLException(" ERROR: key DEV_ID not found");
        }
        if (htinput.get(getColumnInfo("ORIGIN")) == null) {
            throw new SQLException(" ERROR: key ORIGIN not found");
        }
        
        return DBQueryAssistant.performInsert("T_PMM_MONITOR_POLICY",
                                              con, htinput);
    
    }
    
    
    /**
     * The keys go into the WHERE map and the set non-key fields into the SET map, so the update
     * matches one row by its full key and writes only the set fields.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both maps are cleared because each is filled below and anything left from an earlier
        // call would change the SET list or the WHERE condition.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (m_DevType == -32768) {
            throw new SQLException("ERROR: key DEV_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
        
        if (m_DevId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEV_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        
        if (m_Origin == -32768) {
            throw new SQLException("ERROR: key ORIGIN not found");
        }
        htWhereClause.put(getColumnInfo("ORIGIN"), String.valueOf(m_Origin));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as " +
                    "no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate("T_PMM_MONITOR_POLICY", 
                                              con,
                                              htColsAndValues,
                                              htWhereClause);
    }
    
    
    /**
     * Copies the three key values out of htinput into the instance WHERE map, throwing on the
     * first missing one.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        // Validate input
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null) {
            throw new SQLException(" ERROR: key DEV_TYPE not found");
        } else {
            htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));
        }
        
        if (htinput.get(getColumnInfo("DEV_ID")) == null) {
            throw new SQLException(" ERROR: key DEV_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
        }
        
        if (htinput.get(getColumnInfo("ORIGIN")) == null) {
            throw new SQLException(" ERROR: key ORIGIN not found");
        } else {
            htWhereClause.put(getColumnInfo("ORIGIN"), htinput.get(getColumnInfo("ORIGIN")));
        }
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as " +
                    "no primary keys are specified for this table");
        }
        
        // htinput itself is the SET map, so the key columns are also written, with the same values
        // they match on.
        return DBQueryAssistant.performUpdate("T_PMM_MONITOR_POLICY", 
                                              con, htinput, htWhereClause);
    }
    
    
    /**
     * Deletes the row matching this object's full key; returns the count
     * DBQueryAssistant.performDelete reports.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the WHERE map is used here, so htColsAndValues is left as it is.
        htWhereClause.clear();
        
        if (m_DevType == -32768) {
            throw new SQLException("ERROR: key DEV_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
        
        if (m_DevId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEV_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        
        if (m_Origin == -32768) {
            throw new SQLException("ERROR: key ORIGIN not found");
        }
        htWhereClause.put(getColumnInfo("ORIGIN"), String.valueOf(m_Origin));
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as " +
                    "no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete("T_PMM_MONITOR_POLICY", con, htWhereClause);
    }
    
    
    /**
     * Same key checks as update(con, htinput); the rest of htinput is ignored and only the key
     * columns reach the WHERE clause.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        // Validate input
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null) {
            throw new SQLException(" ERROR: key DEV_TYPE not found");
        } else {
            htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));
        }
        
        if (htinput.get(getColumnInfo("DEV_ID")) == null) {
            throw new SQLException(" ERROR: key DEV_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
        }
        
        if (htinput.get(getColumnInfo("ORIGIN")) == null) {
            throw new SQLException(" ERROR: key ORIGIN not found");
        } else {
            htWhereClause.put(getColumnInfo("ORIGIN"), htinput.get(getColumnInfo("ORIGIN")));
        }
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as " +
                    "no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete("T_PMM_MONITOR_POLICY", con, htWhereClause);
    }
    
    
    /**
     * Looks up the row with this object's key and, when one exists, overwrites every field of this
     * object from it; returns false, leaving the fields unchanged, when nothing matches.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        boolean res = false;
        DBResultSet DBrs = null;
        htWhereClause.clear();
        
        if (m_DevType == -32768) {
            throw new SQLException("ERROR: key DEV_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(m_DevType));
        
        if (m_DevId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key DEV_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        
        if (m_Origin == -32768) {
            throw new SQLException("ERROR: key ORIGIN not found");
        }
        htWhereClause.put(getColumnInfo("ORIGIN"), String.valueOf(m_Origin));
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as " +
                    "no primary keys are specified for this table");
        }
        
        try {
            // A null column list is passed, so the query is not narrowed to chosen columns, and
            // setFields then reads every column by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PMM_MONITOR_POLICY", con, htWhereClause, null);
            // Only the first row is read; with a full key there should be at most one.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed in finally so it is released even when next() or setFields
            // throws.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        
        return res;
    }
    
    
    /**
     * Static lookup by a caller-built key map; returns a new object for the first matching row, or
     * null when none matches.
     */
    public static MonitorPolicy retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        
        // Validate input
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // A local map is used because a static method cannot reach the instance htWhereClause.
        Hashtable htWhereClause = new Hashtable();
        MonitorPolicy el = null;
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null) {
            throw new SQLException(" ERROR: key DEV_TYPE not found");
        } else {
            htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));
        }
        
        if (htinput.get(getColumnInfo("DEV_ID")) == null) {
            throw new SQLException(" ERROR: key DEV_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
        }
        
        if (htinput.get(getColumnInfo("ORIGIN")) == null) {
            throw new SQLException(" ERROR: key ORIGIN not found");
        } else {
            htWhereClause.put(getColumnInfo("ORIGIN"), htinput.get(getColumnInfo("ORIGIN")));
        }
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as " +
                    "no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PMM_MONITOR_POLICY", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new MonitorPolicy();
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
     * Passes both caller maps through unchanged, with no check that the WHERE map holds the key
     * columns, so one call can match many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Validate input
        if ((con == null) || (htinput == null) || (htWhereClause == null)){
		throw new SQLException("ERROR invalid input");
	}
        return DBQueryAssistant.performUpdate("T_PMM_MONITOR_POLICY", con, htinput, htWhereClause);
    }
    
    
    /**
     * Unlike delete, this takes any WHERE map and does not require the key columns, so it can
     * remove many rows at once.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Validate input
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        
        return DBQueryAssistant.performDelete("T_PMM_MONITOR_POLICY", con, htWhereClause);
    }
    
    
    /**
     * Reads every column of the current row by name and sets each field through its setter, the
     * keys included, so a retrieved object can be updated or deleted straight away.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setDevType(DBrs.getShort("DEV_TYPE"));
        setDevId(DBrs.getInt("DEV_ID"));
        setOrigin(DBrs.getShort("ORIGIN"));
        setName(DBrs.getString("NAME"));
        setCreator(DBrs.getString("CREATOR"));
        setDesc(DBrs.getString("DESC"));
        setInterval(DBrs.getShort("INTERVAL"));
        setFrequency(DBrs.getShort("FREQUENCY"));
        setDuration(DBrs.getShort("DURATION"));
        setSampAge(DBrs.getShort("SAMP_AGE"));
        setHourlyAge(DBrs.getShort("HOURLY_AGE"));
        setDailyAge(DBrs.getShort("DAILY_AGE"));
        setLazyThresh(DBrs.getShort("LAZY_THRESH"));
        setMaxLogs(DBrs.getShort("MAX_LOGS"));
        setMaxLogSz(DBrs.getShort("MAX_LOG_SZ"));
        setSpinCntMax(DBrs.getShort("SPIN_CNT_MAX"));
        setSpinAction(DBrs.getShort("SPIN_ACTION"));
    }
    
}
