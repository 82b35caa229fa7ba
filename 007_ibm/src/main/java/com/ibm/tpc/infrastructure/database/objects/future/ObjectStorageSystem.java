/*
 * Maps rows of the T_OBJECT_STORAGE_SYSTEM table to and from objects that hold one row's columns
 * in fields inherited from TObjectStorageSystemTable. setFields copies the current result-set row
 * into those fields, and setNonKeyValues does the reverse, building a column-to-value table that
 * insert hands to DBQueryAssistant. The nested cursor wraps a filtered query and turns each row
 * into an object through the same setFields. Instance operations share the inherited
 * htColsAndValues and htWhereClause tables and clear them first, so entries from an earlier call
 * never carry over. The keyed instance operations and the static retrieve stop with SQLException
 * before querying, while the static update and deletes take a caller-built where clause.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TObjectStorageSystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The row object; every column is an inherited m_ field, and a field left at its type's sentinel
 * value counts as unset when rows are written.
 */
public class ObjectStorageSystem extends TObjectStorageSystemTable {

    /**
     * Iterates rows of T_OBJECT_STORAGE_SYSTEM through the inherited DBrs result set and turns the
     * current row into an ObjectStorageSystem.
     */
    public static class ObjectStorageSystemCursor extends DBCursor {
        /**
         * Single reusable instance that getAttributes refills on each call, so every object it
         * returns is this same reference.
         */
        private ObjectStorageSystem element = new ObjectStorageSystem();
        /**
         * Kept so that each row conversion can pass the connection on to setFields.
         */
        private DBConnection con;

        /**
         * The where table and column list go unchanged to the DBCursor constructor, which owns the
         * query.
         */
        public ObjectStorageSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
                Vector<String> columns)
                throws SQLException {
            // The fixed table name ties this cursor to the same table that every other method in
            // the class reads and writes.
            super("T_OBJECT_STORAGE_SYSTEM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object per call, so results from successive rows stay independent and can
         * be kept in a collection.
         */
        public ObjectStorageSystem getObject() throws SQLException {
            ObjectStorageSystem el = null;
            // A null DBrs yields null instead of an object, so callers must check the result
            // before using it.
            if (DBrs != null) {
                el = new ObjectStorageSystem();
                // Reads whichever row DBrs currently points at; this method does not advance the
                // cursor.
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because no object is allocated, but the returned reference is
         * overwritten by the next call. A caller keeping rows must copy the values or use
         * getObject instead.
         */
        public ObjectStorageSystem getAttributes() throws SQLException {
            if (DBrs != null) {
                // Every column is overwritten from the row, so no value from a previous row
                // survives in the shared element.
                element.setFields(con, DBrs);
                return element;
            } else
                return null;
        }
    }

    /**
     * Static factory that only forwards to the cursor constructor; an SQLException from the base
     * cursor propagates unchanged.
     */
    public static ObjectStorageSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
            throws SQLException {
        return new ObjectStorageSystemCursor(con, htWhereClause, columns);
    }

    /**
     * Empty constructor.
     */
    public ObjectStorageSystem() {
        // Clearing first gives a new object a defined starting state before any setter or
        // setFields call fills it.
        clear(); // clear inherited fields
    }

    /**
     * Constructor which uses all fields.
     */
    public ObjectStorageSystem(int Id,
                               String UpdateId,
                               String DeviceName,
                               String DisplayName,
                               String ModelName,
                               String VendorName,
                               String CodeLevel,
                               String SerialNumber,
                               short SpecificDeviceType,
                               String DisplayProductLabel,
                               String DisplayMachineType,
                               String DisplayModelNumber,
                               String IpAddress,
                               String SecondIpAddress,
                               String ThirdIpAddress,
                               short IsManaged,
                               String UserProvidedLocation,
                               String TimeZone,
                               String ElementManager,
                               short ProbeStatus,
                               short ProbeEnabled,
                               short ProbeDefined,
                               short ProbeIntervalNumber,
                               int ProbeJobRunNumber,
                               String ProbeRepeatType,
                               String ProbeScheduleType,
                               int ProbeScheduleId,
                               double ProbeStartDay,
                               double ProbeStartHour,
                               double ProbeStartMinute,
                               double ProbeStartMonth,
                               double ProbeStartYear,
                               String ProbeRunMonday,
                               String ProbeRunTuesday,
                               String ProbeRunWednesday,
                               String ProbeRunThursday,
                               String ProbeRunFriday,
                               String ProbeRunSaturday,
                               String ProbeRunSunday,
                               Timestamp LastProbeTime,
                               short PmDefined,
                               short PmEnabled,
                               short PmState,
                               short PmCompletion,
                               short PmInterval,
                               String PmScheduler,
                               int PmScheduleId,
                               Timestamp LastSuccessfulPmTime,
                               short TurboPerformance,
                               String UserAttrib1,
                               String UserAttrib2,
                               String UserAttrib3,
                               int ObjectTotalUsedPercent,
                               int ObjectTotalFreeBlocks,
                               int ObjectTotalCapacityBlocks,
                               int ObjectTotalUsedBlocks,
                               int NumAccounts,
                               int NumContainers,
                               int NumVaults,
                               int NumObjects,
                               Timestamp UpdateTimestamp)
 {
        // clear runs before the assignments, so every value below overwrites the cleared state and
        // the argument wins for each listed column.
        clear(); // clear inherited fields
        m_Id = Id;
        m_UpdateId = UpdateId;
        m_DeviceName = DeviceName;
        m_DisplayName = DisplayName;
        m_ModelName = ModelName;
        m_VendorName = VendorName;
        m_CodeLevel = CodeLevel;
        m_SerialNumber = SerialNumber;
        m_SpecificDeviceType = SpecificDeviceType;
        m_DisplayProductLabel = DisplayProductLabel;
        m_DisplayMachineType = DisplayMachineType;
        m_DisplayModelNumber = DisplayModelNumber;
        m_IpAddress = IpAddress;
        m_SecondIpAddress = SecondIpAddress;
        m_ThirdIpAddress = ThirdIpAddress;
        m_IsManaged = IsManaged;
        m_UserProvidedLocation = UserProvidedLocation;
        m_TimeZone = TimeZone;
        m_ElementManager = ElementManager;
        m_ProbeStatus = ProbeStatus;
        m_ProbeEnabled = ProbeEnabled;
        m_ProbeDefined = ProbeDefined;
        m_ProbeIntervalNumber = ProbeIntervalNumber;
        m_ProbeJobRunNumber = ProbeJobRunNumber;
        m_ProbeRepeatType = ProbeRepeatType;
        m_ProbeScheduleType = ProbeScheduleType;
        m_ProbeScheduleId = ProbeScheduleId;
        m_ProbeStartDay = ProbeStartDay;
        m_ProbeStartHour = ProbeStartHour;
        m_ProbeStartMinute = ProbeStartMinute;
        m_ProbeStartMonth = ProbeStartMonth;
        m_ProbeStartYear = ProbeStartYear;
        m_ProbeRunMonday = ProbeRunMonday;
        m_ProbeRunTuesday = ProbeRunTuesday;
        m_ProbeRunWednesday = ProbeRunWednesday;
        m_ProbeRunThursday = ProbeRunThursday;
        m_ProbeRunFriday = ProbeRunFriday;
        m_ProbeRunSaturday = ProbeRunSaturday;
        m_ProbeRunSunday = ProbeRunSunday;
        m_LastProbeTime = LastProbeTime;
        m_PmDefined = PmDefined;
        m_PmEnabled = PmEnabled;
        m_PmState = PmState;
        m_PmCompletion = PmCompletion;
        m_PmInterval = PmInterval;
        m_PmScheduler = PmScheduler;
        m_PmScheduleId = PmScheduleId;
        m_LastSuccessfulPmTime = LastSuccessfulPmTime;
        m_TurboPerformance = TurboPerformance;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_ObjectTotalUsedPercent = ObjectTotalUsedPercent;
        m_ObjectTotalFreeBlocks = ObjectTotalFreeBlocks;
        m_ObjectTotalCapacityBlocks = ObjectTotalCapacityBlocks;
        m_ObjectTotalUsedBlocks = ObjectTotalUsedBlocks;
        m_NumAccounts = NumAccounts;
        m_NumContainers = NumContainers;
        m_NumVaults = NumVaults;
        m_NumObjects = NumObjects;
        // Every field passed here, sentinel values included, is taken as is; a caller can pass a
        // sentinel such as Integer.MIN_VALUE to make insert skip that column.
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * A helper method for 'update' and 'insert' operations. This method builds a
     * hashtable with the set fields in this object, where the key is the
     * db column that this data will go into. The hashtable is then used by the
     * calling method to build the actual query.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        // Each field is written only when it differs from its type's sentinel. For example, m_Id =
        // 7, m_DeviceName equal to INVALID_STRING_VALUE and m_ProbeStartHour = 2.0 produce ID ->
        // "7" and PROBE_START_HOUR -> "2.0", with no DEVICE_NAME entry. Integer fields use
        // Integer.MIN_VALUE as their sentinel, so that number itself can never be written through
        // this method.
        if (m_Id != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));

        // String fields are compared with != against DBConstants.INVALID_STRING_VALUE, which is a
        // reference test: only that exact instance is skipped, and an equal string built elsewhere
        // is written. Hashtable accepts no null values, so a field that is null and is not the
        // sentinel would make put throw NullPointerException.
        if (m_UpdateId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);

        if (m_DeviceName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);

        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);

        if (m_ModelName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("MODEL_NAME"), m_ModelName);

        if (m_VendorName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("VENDOR_NAME"), m_VendorName);

        if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("CODE_LEVEL"), m_CodeLevel);

        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

        // -32768 is Short.MIN_VALUE, the sentinel for short fields, in the same way
        // Integer.MIN_VALUE serves the int fields. Numbers are stored as their decimal text from
        // String.valueOf, for example 3 becomes "3".
        if (m_SpecificDeviceType != -32768)
            htColsAndValues.put(getColumnInfo("SPECIFIC_DEVICE_TYPE"), String.valueOf(m_SpecificDeviceType));

        if (m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_PRODUCT_LABEL"), m_DisplayProductLabel);

        if (m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_MACHINE_TYPE"), m_DisplayMachineType);

        if (m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_MODEL_NUMBER"), m_DisplayModelNumber);

        if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

        if (m_SecondIpAddress != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SECOND_IP_ADDRESS"), m_SecondIpAddress);

        if (m_ThirdIpAddress != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("THIRD_IP_ADDRESS"), m_ThirdIpAddress);

        if (m_IsManaged != -32768)
            htColsAndValues.put(getColumnInfo("IS_MANAGED"), String.valueOf(m_IsManaged));

        if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);

        if (m_TimeZone != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);

        if (m_ElementManager != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ELEMENT_MANAGER"), m_ElementManager);

        if (m_ProbeStatus != -32768)
            htColsAndValues.put(getColumnInfo("PROBE_STATUS"), String.valueOf(m_ProbeStatus));

        if (m_ProbeEnabled != -32768)
            htColsAndValues.put(getColumnInfo("PROBE_ENABLED"), String.valueOf(m_ProbeEnabled));

        if (m_ProbeDefined != -32768)
            htColsAndValues.put(getColumnInfo("PROBE_DEFINED"), String.valueOf(m_ProbeDefined));

        if (m_ProbeIntervalNumber != -32768)
            htColsAndValues.put(getColumnInfo("PROBE_INTERVAL_NUMBER"), String.valueOf(m_ProbeIntervalNumber));

        if (m_ProbeJobRunNumber != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_JOB_RUN_NUMBER"), String.valueOf(m_ProbeJobRunNumber));

        if (m_ProbeRepeatType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_REPEAT_TYPE"), m_ProbeRepeatType);

        if (m_ProbeScheduleType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_TYPE"), m_ProbeScheduleType);

        if (m_ProbeScheduleId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_ID"), String.valueOf(m_ProbeScheduleId));

        // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
        // one, so zero and negative start values both pass this test and are written as text such
        // as "0.0".
        if (m_ProbeStartDay != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_START_DAY"), String.valueOf(m_ProbeStartDay));

        if (m_ProbeStartHour != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_START_HOUR"), String.valueOf(m_ProbeStartHour));

        if (m_ProbeStartMinute != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_START_MINUTE"), String.valueOf(m_ProbeStartMinute));

        if (m_ProbeStartMonth != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_START_MONTH"), String.valueOf(m_ProbeStartMonth));

        if (m_ProbeStartYear != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_START_YEAR"), String.valueOf(m_ProbeStartYear));

        if (m_ProbeRunMonday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_MONDAY"), m_ProbeRunMonday);

        if (m_ProbeRunTuesday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_TUESDAY"), m_ProbeRunTuesday);

        if (m_ProbeRunWednesday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_WEDNESDAY"), m_ProbeRunWednesday);

        if (m_ProbeRunThursday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_THURSDAY"), m_ProbeRunThursday);

        if (m_ProbeRunFriday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_FRIDAY"), m_ProbeRunFriday);

        if (m_ProbeRunSaturday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_SATURDAY"), m_ProbeRunSaturday);

        if (m_ProbeRunSunday != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_RUN_SUNDAY"), m_ProbeRunSunday);

        // Timestamps are compared by reference against DBConstants.INVALID_TIMESTAMP_VALUE and,
        // unlike numbers, are stored as Timestamp objects rather than text, leaving their
        // conversion to DBQueryAssistant.
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);

        if (m_PmDefined != -32768)
            htColsAndValues.put(getColumnInfo("PM_DEFINED"), String.valueOf(m_PmDefined));

        if (m_PmEnabled != -32768)
            htColsAndValues.put(getColumnInfo("PM_ENABLED"), String.valueOf(m_PmEnabled));

        if (m_PmState != -32768)
            htColsAndValues.put(getColumnInfo("PM_STATE"), String.valueOf(m_PmState));

        if (m_PmCompletion != -32768)
            htColsAndValues.put(getColumnInfo("PM_COMPLETION"), String.valueOf(m_PmCompletion));

        if (m_PmInterval != -32768)
            htColsAndValues.put(getColumnInfo("PM_INTERVAL"), String.valueOf(m_PmInterval));

        if (m_PmScheduler != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PM_SCHEDULER"), m_PmScheduler);

        if (m_PmScheduleId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PM_SCHEDULE_ID"), String.valueOf(m_PmScheduleId));

        if (m_LastSuccessfulPmTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_SUCCESSFUL_PM_TIME"), m_LastSuccessfulPmTime);

        if (m_TurboPerformance != -32768)
            htColsAndValues.put(getColumnInfo("TURBO_PERFORMANCE"), String.valueOf(m_TurboPerformance));

        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);

        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);

        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);

        if (m_ObjectTotalUsedPercent != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OBJECT_TOTAL_USED_PERCENT"), String.valueOf(m_ObjectTotalUsedPercent));

        if (m_ObjectTotalFreeBlocks != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OBJECT_TOTAL_FREE_BLOCKS"), String.valueOf(m_ObjectTotalFreeBlocks));

        if (m_ObjectTotalCapacityBlocks != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OBJECT_TOTAL_CAPACITY_BLOCKS"), String.valueOf(m_ObjectTotalCapacityBlocks));

        if (m_ObjectTotalUsedBlocks != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OBJECT_TOTAL_USED_BLOCKS"), String.valueOf(m_ObjectTotalUsedBlocks));

        if (m_NumAccounts != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_ACCOUNTS"), String.valueOf(m_NumAccounts));

        if (m_NumContainers != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_CONTAINERS"), String.valueOf(m_NumContainers));

        if (m_NumVaults != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_VAULTS"), String.valueOf(m_NumVaults));

        if (m_NumObjects != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_OBJECTS"), String.valueOf(m_NumObjects));

        // The last column mapped; a column added to the table needs a matching entry here, in
        // setFields and in the full constructor, or it is never written or read.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

    }

    /**
     * This method inserts the current object into the database.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an inherited instance table, so clearing it first keeps columns from
        // an earlier insert or update on this object out of the new insert.
        htColsAndValues.clear();
        // Only columns whose fields are not at their sentinel reach the insert; if every field is
        // unset, the table passed on is empty.
        setNonKeyValues(htColsAndValues);
        // The boolean result comes straight from DBQueryAssistant.performInsert.
        return DBQueryAssistant.performInsert("T_OBJECT_STORAGE_SYSTEM", con, htColsAndValues);
    }

    /**
     * This method inserts the values of the specified hashtable into the database.
     * @param htinput The hashtable contains the values for the insert query.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        // Null arguments are turned into an SQLException here, before any database work, so
        // callers handle one exception type.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_OBJECT_STORAGE_SYSTEM", con, htinput);
    }

    /**
     * This method updates the database with the current object. The table has
     * no primary keys, so this always fails.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared tables are reset before use, so nothing left from a previous call can act as
        // a where clause.
        htColsAndValues.clear();
        htWhereClause.clear();
        // The column values are gathered before the key check, but the check below throws before
        // they are used.
        setNonKeyValues(htColsAndValues);

        // An empty where clause would make the statement apply to every row, and this check is
        // what stops the instance update from reaching performUpdate.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_OBJECT_STORAGE_SYSTEM", con, htColsAndValues, htWhereClause);
    }

    /**
     * This method updates the database using the values specified in the
     * parameter. The table has no primary keys, so this always fails.
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        // Null arguments throw before the key check, so a null connection or table reports "ERROR
        // invalid input" rather than the keyless-table message.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        // Clearing the inherited where table right before the size test means the test always sees
        // zero entries, so the method throws instead of calling performUpdate.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_OBJECT_STORAGE_SYSTEM", con, htinput, htWhereClause);
    }

    /**
     * This method deletes this object from the database. The table has
     * no primary keys, so this always fails.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // The where table is emptied and then tested, so the SQLException is thrown before
        // performDelete is ever called.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_OBJECT_STORAGE_SYSTEM", con, htWhereClause);
    }

    /**
     * This method deletes from the database. The table has no primary keys,
     * so this always fails.
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        // Input validation comes first, so null arguments produce "ERROR invalid input" rather
        // than the keyless-table message.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        // overwrite any where clause entered.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_OBJECT_STORAGE_SYSTEM", con, htWhereClause);
    }

    /**
     * This method retrieves this object from the database. The table has
     * no primary keys, so this always fails.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Same reset-then-test order as update and delete; the query and the result handling below
        // only run if this check passes.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Declared outside the try so the finally block can close its statement; it stays null if
        // performRetrieve throws.
        DBResultSet DBrs = null;
        boolean res = false;

        // Only the first row is read; any further matching rows are ignored, and with no rows the
        // object keeps its fields and false is returned.
        try {
            // perform query
            DBrs = DBQueryAssistant.performRetrieve("T_OBJECT_STORAGE_SYSTEM", con, htWhereClause, null);

            // fill in fields
            if (DBrs.next()) {
                // setFields overwrites every column field, so a successful retrieve replaces the
                // object's whole state.
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            // Closing the statement in finally releases it both after a normal read and when
            // setFields throws partway through the row.
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        // true only when a row was found and copied into this object.
        return res;
    }

    /**
     * This static method retrieves an object from the database. The table has
     * no primary keys, so this always fails.
     */
    public static ObjectStorageSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        // The static form returns a new object or null instead of filling an existing instance.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        // A fresh local table, separate from any instance's htWhereClause, so it holds no entries
        // when the size test runs.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();
        ObjectStorageSystem el = null;

        // The new where table is empty at this point, so the method throws here and never queries.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            // perform query
            DBrs = DBQueryAssistant.performRetrieve("T_OBJECT_STORAGE_SYSTEM", con, htWhereClause, null);

            // fill in fields
            if (DBrs.next()) {
                // A new object is created only when a row exists, so null is returned for no
                // match.
                el = new ObjectStorageSystem();
                el.setFields(con, DBrs);
            }
        }
        finally {
            // The statement behind DBrs is closed even when setFields throws, and the exception
            // still propagates.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * This method updates the table using the specified information in the first
     * parameter (Hashtable) and the where clause specified in the second.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        // All three tables are checked for null; their contents are passed on as given, with no
        // check for an empty where clause.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

        // The row count comes straight from DBQueryAssistant.performUpdate, and the caller's where
        // table alone decides which rows change.
        return DBQueryAssistant.performUpdate("T_OBJECT_STORAGE_SYSTEM", con, htinput, htWhereClause);
    }

    /**
     * This method deletes from the table using the specified where clause
     * specified in the parameter.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        // The where table is not checked for emptiness here; which rows it matches is decided
        // entirely by the caller's entries and DBQueryAssistant.
        if ((con == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

        // Returns the count from performDelete unchanged.
        return DBQueryAssistant.performDelete("T_OBJECT_STORAGE_SYSTEM", con, htWhereClause);
    }

    // set fields using db result set
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

        // Reads each column by name from the row DBrs is positioned on, so a caller must have
        // advanced the result set with next() first. Each value goes through its setter rather
        // than straight into the field.
        setId(DBrs.getInt("ID"));
        setUpdateId(DBrs.getString("UPDATE_ID"));
        setDeviceName(DBrs.getString("DEVICE_NAME"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setModelName(DBrs.getString("MODEL_NAME"));
        setVendorName(DBrs.getString("VENDOR_NAME"));
        setCodeLevel(DBrs.getString("CODE_LEVEL"));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        // Short columns are read with getShort to match the short fields that setNonKeyValues
        // tests against -32768.
        setSpecificDeviceType(DBrs.getShort("SPECIFIC_DEVICE_TYPE"));
        setDisplayProductLabel(DBrs.getString("DISPLAY_PRODUCT_LABEL"));
        setDisplayMachineType(DBrs.getString("DISPLAY_MACHINE_TYPE"));
        setDisplayModelNumber(DBrs.getString("DISPLAY_MODEL_NUMBER"));
        setIpAddress(DBrs.getString("IP_ADDRESS"));
        setSecondIpAddress(DBrs.getString("SECOND_IP_ADDRESS"));
        setThirdIpAddress(DBrs.getString("THIRD_IP_ADDRESS"));
        setIsManaged(DBrs.getShort("IS_MANAGED"));
        setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
        setTimeZone(DBrs.getString("TIME_ZONE"));
        setElementManager(DBrs.getString("ELEMENT_MANAGER"));
        setProbeStatus(DBrs.getShort("PROBE_STATUS"));
        setProbeEnabled(DBrs.getShort("PROBE_ENABLED"));
        setProbeDefined(DBrs.getShort("PROBE_DEFINED"));
        setProbeIntervalNumber(DBrs.getShort("PROBE_INTERVAL_NUMBER"));
        setProbeJobRunNumber(DBrs.getInt("PROBE_JOB_RUN_NUMBER"));
        setProbeRepeatType(DBrs.getString("PROBE_REPEAT_TYPE"));
        setProbeScheduleType(DBrs.getString("PROBE_SCHEDULE_TYPE"));
        setProbeScheduleId(DBrs.getInt("PROBE_SCHEDULE_ID"));
        // The start-time columns are read as doubles, matching the double fields that
        // setNonKeyValues tests against Double.MIN_VALUE.
        setProbeStartDay(DBrs.getDouble("PROBE_START_DAY"));
        setProbeStartHour(DBrs.getDouble("PROBE_START_HOUR"));
        setProbeStartMinute(DBrs.getDouble("PROBE_START_MINUTE"));
        setProbeStartMonth(DBrs.getDouble("PROBE_START_MONTH"));
        setProbeStartYear(DBrs.getDouble("PROBE_START_YEAR"));
        setProbeRunMonday(DBrs.getString("PROBE_RUN_MONDAY"));
        setProbeRunTuesday(DBrs.getString("PROBE_RUN_TUESDAY"));
        setProbeRunWednesday(DBrs.getString("PROBE_RUN_WEDNESDAY"));
        setProbeRunThursday(DBrs.getString("PROBE_RUN_THURSDAY"));
        setProbeRunFriday(DBrs.getString("PROBE_RUN_FRIDAY"));
        setProbeRunSaturday(DBrs.getString("PROBE_RUN_SATURDAY"));
        setProbeRunSunday(DBrs.getString("PROBE_RUN_SUNDAY"));
        // Timestamp columns are read with getTimestamp, matching the Timestamp values
        // setNonKeyValues puts into the column table.
        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        setPmDefined(DBrs.getShort("PM_DEFINED"));
        setPmEnabled(DBrs.getShort("PM_ENABLED"));
        setPmState(DBrs.getShort("PM_STATE"));
        setPmCompletion(DBrs.getShort("PM_COMPLETION"));
        setPmInterval(DBrs.getShort("PM_INTERVAL"));
        setPmScheduler(DBrs.getString("PM_SCHEDULER"));
        setPmScheduleId(DBrs.getInt("PM_SCHEDULE_ID"));
        setLastSuccessfulPmTime(DBrs.getTimestamp("LAST_SUCCESSFUL_PM_TIME"));
        setTurboPerformance(DBrs.getShort("TURBO_PERFORMANCE"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setObjectTotalUsedPercent(DBrs.getInt("OBJECT_TOTAL_USED_PERCENT"));
        setObjectTotalFreeBlocks(DBrs.getInt("OBJECT_TOTAL_FREE_BLOCKS"));
        setObjectTotalCapacityBlocks(DBrs.getInt("OBJECT_TOTAL_CAPACITY_BLOCKS"));
        setObjectTotalUsedBlocks(DBrs.getInt("OBJECT_TOTAL_USED_BLOCKS"));
        setNumAccounts(DBrs.getInt("NUM_ACCOUNTS"));
        setNumContainers(DBrs.getInt("NUM_CONTAINERS"));
        setNumVaults(DBrs.getInt("NUM_VAULTS"));
        setNumObjects(DBrs.getInt("NUM_OBJECTS"));
        // The last column read; a column missing from this method keeps whatever value the object
        // already held after a retrieve or a cursor read.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
