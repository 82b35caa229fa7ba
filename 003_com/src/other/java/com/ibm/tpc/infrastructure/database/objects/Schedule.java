package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_SCHEDULE. JOB_TYPE, CREATOR and NAME act as the key: every instance-based
 * insert, update, delete and retrieve needs all three set, and throws SQLException before any
 * query if one is missing.
 */
public class Schedule extends TScheduleTable {
    public static class ScheduleCursor extends DBCursor {

        /**
         * One instance is reused by getAttributes(), so each call overwrites the object returned
         * by the call before it.
         */
        private Schedule element = new Schedule();

        private DBConnection con;

        /*
         * Constructor for the ScheduleCursor class
         *
         * @param con DBConnection object
         * @param htWhereClause Hashtable containing the column values
         * that need to be matched to retrieve referrence to the table
         *
         * @param columns Vector containing the column values
         * that need to be retrieved.
         *
         */
        public ScheduleCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_SCHEDULE", con, htWhereClause, columns);
            // The connection is kept so that each row can be passed to setFields() along with the
            // result set.
            this.con = con;
        }

        /*
         * Returns a new Schedule populated from the current row
         * of the cursor, or null if there is no result set
         *
         */
        public Schedule getObject() throws SQLException {
            // Each call builds a fresh Schedule, so earlier results stay unchanged as the cursor
            // moves. Use this when rows must be kept.
            Schedule el = null;
            if (DBrs != null) {
                el = new Schedule();
                el.setFields(con, DBrs);
            } // end if
            return el;
        } // end method getObject()

        /*
         * Returns reference to the Element whose attributes are being
         * fetched by the cursor
         *
         */
        public Schedule getAttributes() throws SQLException {
            // This refills the shared element in place. A caller holding the result from an
            // earlier row will see it change to the current row.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } // end if
            return null;
        } // end method getAttributes()
    }

    /*
     * The method is used to create a ScheduleCursor
     *
     * @param con DBConnection object
     *
     * @param htWhereClause Hashtable containing the column values
     * that need to be matched to retrieve referrence to the table
     *
     * @param columns Vector containing the column values that need
     * to be retrieved.
     *
     */
    public static ScheduleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        // The cursor is returned as built; reading rows and closing it are left to the caller.
        return new ScheduleCursor(con, htWhereClause, columns);
    }

    /**
     * Public no-arg Constructor for the Schedule class
     */
    public Schedule() {
        // Every field starts from what clear() sets, so a field that is never assigned keeps its
        // unset marker and insert and update skip it.
        clear();
    }

    /**
     * Constructor for the Schedule class
     *
     * @param ScheduleId
     * @param Creator
     * @param Name
     * @param Description
     * @param LastModified
     * @param LastModUser
     * @param Enabled
     * @param ScheduleType
     * @param StartYear
     * @param StartMonth
     * @param StartDay
     * @param StartHour
     * @param StartMinute
     * @param RepeatType
     * @param IntervalType
     * @param IntervalNumber
     * @param RunSunday
     * @param RunMonday
     * @param RunTuesday
     * @param RunWednesday
     * @param RunThursday
     * @param RunFriday
     * @param RunSaturday
     * @param TimezoneType
     * @param GlobalType
     * @param Timezone
     * @param Arguments
     * @param AlertId
     * @param JobType
     * @param HighRunNumber
     * @param ComputerId
     * @param AverageDuration
     * @param DelayedEnable
     */
    public Schedule(int ScheduleId, String Creator, String Name, String Description,
                    double LastModified, String LastModUser, String Enabled,
                    String ScheduleType, double StartYear, double StartMonth,
                    double StartDay, double StartHour, double StartMinute,
                    String RepeatType, String IntervalType,
                    double IntervalNumber, String RunSunday, String RunMonday,
                    String RunTuesday, String RunWednesday, String RunThursday,
                    String RunFriday, String RunSaturday, String TimezoneType,
                    String GlobalType, String Timezone, String Arguments,
                    int AlertId, String JobType, int HighRunNumber,
                    int ComputerId, double AverageDuration, String DelayedEnable) {
        // clear() runs first so that any state clear() sets outside the fields assigned below
        // matches the no-arg constructor.
        clear();

        m_ScheduleId = ScheduleId;
        m_Creator = Creator;
        m_Name = Name;
        m_Description = Description;
        m_LastModified = LastModified;
        m_LastModUser = LastModUser;
        m_Enabled = Enabled;
        m_ScheduleType = ScheduleType;
        m_StartYear = StartYear;
        m_StartMonth = StartMonth;
        m_StartDay = StartDay;
        m_StartHour = StartHour;
        m_StartMinute = StartMinute;
        m_RepeatType = RepeatType;
        m_IntervalType = IntervalType;
        m_IntervalNumber = IntervalNumber;
        m_RunSunday = RunSunday;
        m_RunMonday = RunMonday;
        m_RunTuesday = RunTuesday;
        m_RunWednesday = RunWednesday;
        m_RunThursday = RunThursday;
        m_RunFriday = RunFriday;
        m_RunSaturday = RunSaturday;
        m_TimezoneType = TimezoneType;
        m_GlobalType = GlobalType;
        m_Timezone = Timezone;
        m_Arguments = Arguments;
        m_AlertId = AlertId;
        m_JobType = JobType;
        m_HighRunNumber = HighRunNumber;
        m_ComputerId = ComputerId;
        m_AverageDuration = AverageDuration;
        m_DelayedEnable = DelayedEnable;
    }

    /*
     * Populates hashtable with non key values
     * Non Key Values are
     *  DESCRIPTION
     *  LAST_MODIFIED
     *  LAST_MOD_USER
     *  ENABLED
     *  SCHEDULE_ID
     * SCHEDULE_TYPE
     *  START_YEAR
     * START_MONTH
     * START_DAY
     * START_HOUR
     * START_MINUTE
     * REPEAT_TYPE
     * INTERVAL_TYPE
     * INTERVAL_NUMBER
     * RUN_SUNDAY
     *  RUN_MONDAY
     *  RUN_TUESDAY
     *  RUN_WEDNESDAY
     * RUN_THURSDAY
     * RUN_FRIDAY
     * RUN_SATURDAY
     * TIMEZONE_TYPE
     * GLOBAL_TYPE
     * TIMEZONE
     * ARGUMENTS
     * ALERT_ID
     *  HIGH_RUN_NUMBER
     *  COMPUTER_ID
     * AVERAGE_DURATION
     * DELAYED_ENABLE
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Only fields that still differ from their unset marker are added, so update changes only
        // the columns that were assigned. The markers are Integer.MIN_VALUE for ints,
        // Double.MIN_VALUE for doubles and DBConstants.INVALID_STRING_VALUE for strings. JOB_TYPE,
        // CREATOR and NAME are left out because callers add them as key columns. SCHEDULE_ID is
        // written here like any other value.
        if (m_ScheduleId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
        }

        // Strings are compared with != rather than equals(). A field counts as unset only while it
        // holds the INVALID_STRING_VALUE reference itself.
        if (m_Description != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        }

        // Double.MIN_VALUE is the smallest positive double, not the most negative one. So 0.0 and
        // negative values are still written, and only that exact value is treated as unset.
        if (m_LastModified != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));
        }

        if (m_LastModUser != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_MOD_USER"), m_LastModUser);
        }

        if (m_Enabled != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ENABLED"), m_Enabled);
        }

        if (m_ScheduleType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SCHEDULE_TYPE"), m_ScheduleType);
        }

        // Numbers are sent as text from String.valueOf. A start hour of 9 is stored as the double
        // 9.0 and sent as "9.0".
        if (m_StartYear != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("START_YEAR"), String.valueOf(m_StartYear));
        }

        if (m_StartMonth != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("START_MONTH"), String.valueOf(m_StartMonth));
        }

        if (m_StartDay != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("START_DAY"), String.valueOf(m_StartDay));
        }

        if (m_StartHour != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("START_HOUR"), String.valueOf(m_StartHour));
        }

        if (m_StartMinute != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("START_MINUTE"), String.valueOf(m_StartMinute));
        }

        if (m_RepeatType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("REPEAT_TYPE"), m_RepeatType);
        }

        if (m_IntervalType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_TYPE"), m_IntervalType);
        }

        if (m_IntervalNumber != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_NUMBER"), String.valueOf(m_IntervalNumber));
        }

        if (m_RunSunday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_SUNDAY"), m_RunSunday);
        }

        if (m_RunMonday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_MONDAY"), m_RunMonday);
        }

        if (m_RunTuesday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_TUESDAY"), m_RunTuesday);
        }

        if (m_RunWednesday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_WEDNESDAY"), m_RunWednesday);
        }

        if (m_RunThursday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_THURSDAY"), m_RunThursday);
        }

        if (m_RunFriday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_FRIDAY"), m_RunFriday);
        }

        if (m_RunSaturday != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RUN_SATURDAY"), m_RunSaturday);
        }

        if (m_TimezoneType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TIMEZONE_TYPE"), m_TimezoneType);
        }

        if (m_GlobalType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("GLOBAL_TYPE"), m_GlobalType);
        }

        if (m_Timezone != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TIMEZONE"), m_Timezone);
        }

        if (m_Arguments != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ARGUMENTS"), m_Arguments);
        }

        if (m_AlertId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ALERT_ID"), String.valueOf(m_AlertId));
        }

        if (m_HighRunNumber != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("HIGH_RUN_NUMBER"), String.valueOf(m_HighRunNumber));
        }

        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }

        if (m_AverageDuration != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("AVERAGE_DURATION"), String.valueOf(m_AverageDuration));
        }

        if (m_DelayedEnable != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DELAYED_ENABLE"), m_DelayedEnable);
        }
    }

    /**
     * Insert method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @return boolean whether insert was successful or not
     *
     */
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues and htWhereClause are per-instance fields shared by insert, update,
        // delete and retrieve. Each call clears them first, so one Schedule should not run two of
        // these calls at once.
        htColsAndValues.clear();

        // The key checks run one at a time. If a later key is missing, the table already holds the
        // earlier keys, and the next call's clear() removes them.
        if (m_JobType == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key JOB_TYPE not found");
        }
        htColsAndValues.put(getColumnInfo("JOB_TYPE"), m_JobType);

        if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CREATOR not found");
        }
        htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);

        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key NAME not found");
        }
        htColsAndValues.put(getColumnInfo("NAME"), m_Name);

        // Non-key values go into the same table as the keys, so the insert covers the key columns
        // plus every assigned field.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_SCHEDULE", con, htColsAndValues);
    }

    /*
     * Insert method for the table T_SCHEDULE
     * but places values into table from the Hashtable specified
     *
     * @param con DBConnection object
     *
     * @param htinput Hashtable containing the values that are to be inserted
     * into the table T_SCHEDULE
     *
     * @return boolean whether insert was successful or not
     *
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The caller's table is passed to performInsert as it is. Only the three key columns are
        // checked, and any other entries go into the insert without checks.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("JOB_TYPE")) == null) {
            throw new SQLException(" ERROR: key JOB_TYPE not found");
        }

        if (htinput.get(getColumnInfo("CREATOR")) == null) {
            throw new SQLException(" ERROR: key CREATOR not found");
        }

        if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
        }

        return DBQueryAssistant.performInsert("T_SCHEDULE", con, htinput);
    }

    /*
     * Update method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @return int number of rows that were updated.
     *
     */
    public int update(DBConnection con) throws SQLException {
        // The keys go into the WHERE clause and the assigned non-key fields into the SET list. An
        // update can therefore never change JOB_TYPE, CREATOR or NAME.
        htColsAndValues.clear();

        htWhereClause.clear();

        if (m_JobType == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key JOB_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("JOB_TYPE"), m_JobType);

        if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CREATOR not found");
        }
        htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);

        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);

        // If no non-key field is assigned, htColsAndValues is empty when it reaches performUpdate.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() ==  0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_SCHEDULE", con, htColsAndValues, htWhereClause);
    }

    /*
     * Update method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @param htinput Hashtable containing the values that are to
     * be used to update the table T_SCHEDULE
     *
     * @return int number of rows that were updated.
     *
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // This reuses the instance's htWhereClause, not a new table, so it also clears any WHERE
        // state left by an earlier call on this object.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("JOB_TYPE")) == null) {
            throw new SQLException(" ERROR: key JOB_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")));

        if (htinput.get(getColumnInfo("CREATOR")) == null) {
            throw new SQLException(" ERROR: key CREATOR not found");
        }
        htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));

        if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

        if (htWhereClause.size() ==  0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // All of htinput is the SET list, including the key columns. Those columns are set to the
        // values they already match in the WHERE clause.
        return DBQueryAssistant.performUpdate("T_SCHEDULE", con, htinput, htWhereClause);
    }

    /*
     * Delete method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @return int number of rows that were deleted
     *
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_JobType == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key JOB_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("JOB_TYPE"), m_JobType);

        if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CREATOR not found");
        }
        htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);

        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);

        if (htWhereClause.size() ==  0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // This deletes by key only. The other fields of the object play no part.
        return DBQueryAssistant.performDelete("T_SCHEDULE", con, htWhereClause);
    }

    /*
     * Delete method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @param htinput Hashtable containing the key column values
     * of the rows to be deleted
     *
     * @return int number of rows that were deleted
     *
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("JOB_TYPE")) == null) {
            throw new SQLException(" ERROR: key JOB_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")));

        if (htinput.get(getColumnInfo("CREATOR")) == null) {
            throw new SQLException(" ERROR: key CREATOR not found");
        }
        htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));

        if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

        if (htWhereClause.size() ==  0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_SCHEDULE", con, htWhereClause);
    }

    /*
     * Retrieve method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @return boolean true if ResultSet had a record
     * false otherwise.
     *
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_JobType == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key JOB_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("JOB_TYPE"), m_JobType);

        if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CREATOR not found");
        }
        htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);

        if (m_Name == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);

        if (htWhereClause.size() ==  0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;

        try {
            // Only the key columns filter the query. A null column list is passed for the columns
            // to return.
            DBrs = DBQueryAssistant.performRetrieve("T_SCHEDULE", con, htWhereClause, null);

            // Only the first row is read. If nothing matches, the object's fields stay as they
            // were and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            } // end if
        }
        finally {
            // Closing the statement frees the result set even when setFields throws. DBrs is still
            // null here if performRetrieve itself threw.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /*
     * Retrieve method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @param htinput Hashtable used to get an element from the table which
     * satisfies the values of the columns that are given.
     *
     * @return Schedule object if found else null.
     *
     */
    public static Schedule retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // This static form uses its own local tables, so it reads and changes no instance state.
        Hashtable htWhereClause = new Hashtable();
        Schedule el = null;

        if (htinput.get(getColumnInfo("JOB_TYPE")) == null) {
            throw new SQLException(" ERROR: key JOB_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")));

        if (htinput.get(getColumnInfo("CREATOR")) == null) {
            throw new SQLException(" ERROR: key CREATOR not found");
        }
        htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));

        if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

        if (htWhereClause.size() ==  0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_SCHEDULE", con, htWhereClause, null);

            // Returns null, not an exception, when no row matches the key.
            if (DBrs.next()) {
                el = new Schedule();
                el.setFields(con, DBrs);
            } // end if
        }
        finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /*
     * Update method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @param htinput Hashtable containing the values that are to
     * be used to update the table T_SCHEDULE
     *
     * @param htWhereClause Hashtable containing the column values that
     * are to be used for a WHERE clause in the SQL Statement
     *
     * @return int number of rows that were updated.
     *
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Only null is rejected. An empty htWhereClause is passed on to performUpdate as it is.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_SCHEDULE", con, htinput, htWhereClause);
    }

    /*
     * Delete method for the table T_SCHEDULE
     *
     * @param con DBConnection object
     *
     * @param htWhereClause Hashtable containing the column values
     * that need to be matched for a WHERE clause in the sql
     * statement for deleting the records
     *
     * @return int number of rows that were deleted
     *
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Only null is rejected. What an empty htWhereClause matches is decided by performDelete.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_SCHEDULE", con, htWhereClause);
    }

    /*
     * method to set all values of the object with the values
     * from the DBResultSet Object
     *
     * @param con DBConnection object
     *
     * @param DBrs DBResultSet object
     *
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // This reads every column by name and overwrites all fields, keys included, so the result
        // set must contain all of these columns.
        setScheduleId(DBrs.getInt("SCHEDULE_ID"));
        setCreator(DBrs.getString("CREATOR"));
        setName(DBrs.getString("NAME"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setLastModified(DBrs.getDouble("LAST_MODIFIED"));
        setLastModUser(DBrs.getString("LAST_MOD_USER"));
        setEnabled(DBrs.getString("ENABLED"));
        setScheduleType(DBrs.getString("SCHEDULE_TYPE"));
        setStartYear(DBrs.getDouble("START_YEAR"));
        setStartMonth(DBrs.getDouble("START_MONTH"));
        setStartDay(DBrs.getDouble("START_DAY"));
        setStartHour(DBrs.getDouble("START_HOUR"));
        setStartMinute(DBrs.getDouble("START_MINUTE"));
        setRepeatType(DBrs.getString("REPEAT_TYPE"));
        setIntervalType(DBrs.getString("INTERVAL_TYPE"));
        setIntervalNumber(DBrs.getDouble("INTERVAL_NUMBER"));
        setRunSunday(DBrs.getString("RUN_SUNDAY"));
        setRunMonday(DBrs.getString("RUN_MONDAY"));
        setRunTuesday(DBrs.getString("RUN_TUESDAY"));
        setRunWednesday(DBrs.getString("RUN_WEDNESDAY"));
        setRunThursday(DBrs.getString("RUN_THURSDAY"));
        setRunFriday(DBrs.getString("RUN_FRIDAY"));
        setRunSaturday(DBrs.getString("RUN_SATURDAY"));
        setTimezoneType(DBrs.getString("TIMEZONE_TYPE"));
        setGlobalType(DBrs.getString("GLOBAL_TYPE"));
        setTimezone(DBrs.getString("TIMEZONE"));
        setArguments(DBrs.getString("ARGUMENTS"));
        setAlertId(DBrs.getInt("ALERT_ID"));
        setJobType(DBrs.getString("JOB_TYPE"));
        setHighRunNumber(DBrs.getInt("HIGH_RUN_NUMBER"));
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setAverageDuration(DBrs.getDouble("AVERAGE_DURATION"));
        setDelayedEnable(DBrs.getString("DELAYED_ENABLE"));
    }
}
