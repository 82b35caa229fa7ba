/*
 * Maps rows of the T_RES_SWITCH table to Switch objects and writes them back. It builds
 * column-to-value Hashtables that DBQueryAssistant turns into insert, update, delete and select
 * calls. Instance methods work from the object's own fields and from the inherited htColsAndValues
 * and htWhereClause tables, which each call clears first, so one Switch object should not run two
 * of these calls at the same time. Static methods and the nested cursor work from tables the
 * caller passes in. Before each database call, vendor and model values become numeric ids through
 * Normalizer: either from the name strings kept in this class, or by rewriting the VENDOR_ID and
 * MODEL_ID entries of the caller's table in place. Rows come back through setFields, which also
 * fills the vendor and model name strings from the ids it reads.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_SWITCH whose single key column is SWITCH_WWN. It adds two name strings on
 * top of the inherited numeric vendor and model ids, and these strings take precedence over the
 * ids whenever they are non-null at the time of a database call.
 */
public class Switch extends TResSwitchTable {
    /**
     * Vendor name set through setVendor. When non-null, each instance insert, update, delete or
     * retrieve overwrites m_VendorId with Normalizer.VendorGetID of this text before building its
     * tables. setFields fills it from the id it has just read, so a retrieved object keeps the two
     * consistent.
     */
    private String m_VendorId_str;
    /**
     * Model name, handled the same way as m_VendorId_str but through Normalizer.ModelGetID and
     * m_ModelId.
     */
    private String m_ModelId_str;

    /*
     * Only setter and getter
     * */
    @Override
    public void setVendor(String el) {
        // Because setVendor is overridden, every call to it, including the one in setFields, lands
        // here. The inherited m_Vendor field is only written directly, by the long constructor and
        // by setFields.
        m_VendorId_str = el;
    }

    @Override
    public String getVendor() {
        // Returns the name string held for id conversion, not the VENDOR column copy kept in
        // m_Vendor.
        return m_VendorId_str;
    }

    @Override
    public void setModel(String el) {
        // Like setVendor, this routes the model name into m_ModelId_str, the string that later
        // becomes m_ModelId.
        m_ModelId_str = el;
    }

    @Override
    public String getModel() {
        // Returns the model name string, not the MODEL column copy kept in m_Model.
        return m_ModelId_str;
    }


    /****
     * ///////////////////////////////////////////////////////////////////////////////
     * //////      The following section deals with cursor code for Switch data
     * ///////////////////////////////////////////////////////////////////////////////
     *
     */

    public static class SwitchCursor extends DBCursor {
        /**
         * A single Switch owned by this cursor, which getAttributes refills for every row. Any
         * reference a caller kept from an earlier row therefore changes when the next row is read.
         */
        private Switch element = new Switch();
        /**
         * Kept so that setFields can run its Normalizer name lookups on the same connection the
         * cursor reads from.
         */
        private DBConnection con;

        /**
         * Static because it runs inside the super(...) argument list, before the cursor instance
         * exists. It rewrites the caller's table in place: a VENDOR_ID or MODEL_ID value must be a
         * String, and it is replaced by the decimal text of the returned id. For example, if
         * VendorGetID returns 12, the entry becomes "12". A non-String value there throws
         * ClassCastException.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            //Normalization...
            if (htWhereClause == null) {
                // A null filter is passed on unchanged to DBCursor rather than replaced with an
                // empty table.
                return null;
            }
            // The value is looked up again for the cast, so it is read twice but converted only
            // once per call.
            if (htWhereClause.get(TResSwitchTable.getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(TResSwitchTable.getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htWhereClause.get(TResSwitchTable.getColumnInfo("VENDOR_ID"))));
            }

            // The same in-place rewrite for MODEL_ID. Converting it a second time would pass the
            // already-numeric text to ModelGetID.
            if (htWhereClause.get(TResSwitchTable.getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(TResSwitchTable.getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htWhereClause.get(TResSwitchTable.getColumnInfo("MODEL_ID"))));
            }

            return htWhereClause;
        }

        public SwitchCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
            // Java allows no statement before super(...), so normalization is done inside the
            // argument expression. The filter reaching DBCursor already carries ids, not names.
            super("T_RES_SWITCH", con, normalize(con, htWhereClause), columns);
            // This is set only after the super constructor returns, so nothing run by DBCursor's
            // constructor can see it through this field.
            this.con = con;
        }

        /**
         * Builds a fresh Switch from the current row on each call and does not move the cursor.
         * Calling it twice on one row gives two separate objects with the same values.
         */
        public Switch getObject() throws SQLException {
            Switch el = null;
            // DBrs comes from DBCursor. When it is null, this returns null instead of reading.
            if (DBrs != null) {
                el = new Switch();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it reuses the cursor's single element. The returned
         * reference is the same object on every row, so copy it before reading on if the old
         * values are needed.
         */
        public Switch getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /****
     * Get a cursor of objects from base T_RES_SWITCH table
     ****/
    public static SwitchCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
        // Thin factory: the filter table is normalized in place by the SwitchCursor constructor,
        // so the caller's VENDOR_ID and MODEL_ID entries come back holding id text.
        return new SwitchCursor(con, htWhereClause, columns);
    }

    //constructors
    public Switch() {
        // The base constructor runs first; clear() then runs on the finished base part before any
        // field is touched here.
        super();
        clear();
    }

    /**
     * Full constructor taking one argument per column in the order the assignments below use.
     * Values go straight into the fields without setters, so the overridden setVendor and setModel
     * are not called and no name string is set here. A later insert therefore writes ___VENDOR_ID
     * and ___MODEL_ID as given, unless setVendor or setModel is called first.
     */
    public Switch(
            String ___SWITCH_WWN
            , int ___SWITCH_ID
            , short ___VENDOR_ID
            , short ___MODEL_ID
            , String ___PARENT_SWITCH_WWN
            , String ___SERIAL_NUMBER
            , String ___DESCRIPTION
            , String ___CONTACT
            , String ___LOCATION
            , String ___IP_ADDRESS
            , String ___DISPLAY_NAME
            , String ___LOGICAL_NAME
            , String ___DOMAIN
            , String ___MGMT_TEL_ADDR
            , String ___MGMT_SNMP_ADDR
            , String ___MGMT_URL_ADDR
            , String ___VERSION
            , short ___DETECTABLE
            , int ___OPERATIONAL_STATUS
            , short ___CONSOLIDATED_STATUS
            , short ___PROPAGATED_STATUS
            , Timestamp ___UPDATE_TIMESTAMP
            , String ___USER_ATTRIB1
            , String ___USER_ATTRIB2
            , String ___USER_ATTRIB3
            , short ___MODE
            , String ___USER_PROVIDED_LOCATION
            , Timestamp ___LAST_PROBE_TIME
            , short ___ACK_STATUS
            , String ___Vendor
            , String ___Model
            , String ___PARENT_SWITCH_DISPLAY_NAME
            , int ___PARENT_SWITCH_ID
            , short ___PARENT_SWITCH_DETECTABLE
            , short ___IS_VIRTUAL
            , String ___USER_PROVIDED_NAME
            , Timestamp ___LAST_MONITOR_TIME
            , String ___PROBE_STATUS_MSGKEY
            , String ___PERF_MON_STATUS_MSGKEY
            , short ___PERF_MON_INTERVAL
            , String ___FABRIC_DISPLAY_NAME
            , int ___FABRIC_ID
            , short ___FABRIC_IS_PHYSICAL
            , String ___PRINCIPAL_SWITCH_NAME
            , int ___PRINCIPAL_SWITCH_ID
            , short ___PRINCIPAL_SWITCH_IS_VIRTUAL
            , int ___PORTS_COUNT
            , int ___CONN_PORTS_COUNT
            , short ___CONN_FABRICS_COUNT
            , String ___CONN_FABRIC_NAME
            , short ___ISC_COUNT
            , String ___ISC_NAME
            , int ___ISC_ID
            , short ___ISC_TYPE
            , short ___DATA_SOURCE_COUNT
            , String ___SWITCH_TYPE
            , int ___PROBE_SCHEDULE_ID
            , int ___PROBE_JOB_RUN_NUMBER
            , short ___PROBE_ENABLED
            , int ___PM_SCHEDULE_ID
            , int ___PM_JOB_RUN_NUMBER
            , short ___PM_DEFINED
            , short ___PM_ENABLED
            , short ___PM_SUPPORTED
            , String ___DISPLAY_LOCATION
            , short ___PROBE_AUTOMATIC
            , String ___PROBE_SCHEDULE_MSGKEY
            , short ___PROBE_INTERVAL_NUMBER
            , Timestamp ___PROBE_NEXT_TIME
    ) {

        super();
        // clear() runs before the assignments, so every value passed in overrides whatever clear()
        // leaves behind.
        clear();

        // This must differ from DBConstants.INVALID_STRING_VALUE, or insert, update, delete and
        // retrieve all throw SQLException.
        m_SwitchWwn = ___SWITCH_WWN;
        m_SwitchId = ___SWITCH_ID;
        m_VendorId = ___VENDOR_ID;
        m_ModelId = ___MODEL_ID;
        m_ParentSwitchWwn = ___PARENT_SWITCH_WWN;
        m_SerialNumber = ___SERIAL_NUMBER;
        m_Description = ___DESCRIPTION;
        m_Contact = ___CONTACT;
        m_Location = ___LOCATION;
        m_IpAddress = ___IP_ADDRESS;
        m_DisplayName = ___DISPLAY_NAME;
        m_LogicalName = ___LOGICAL_NAME;
        m_Domain = ___DOMAIN;
        m_MgmtTelAddr = ___MGMT_TEL_ADDR;
        m_MgmtSnmpAddr = ___MGMT_SNMP_ADDR;
        m_MgmtUrlAddr = ___MGMT_URL_ADDR;
        m_Version = ___VERSION;
        m_Detectable = ___DETECTABLE;
        m_OperationalStatus = ___OPERATIONAL_STATUS;
        m_ConsolidatedStatus = ___CONSOLIDATED_STATUS;
        m_PropagatedStatus = ___PROPAGATED_STATUS;
        m_UpdateTimestamp = ___UPDATE_TIMESTAMP;
        m_UserAttrib1 = ___USER_ATTRIB1;
        m_UserAttrib2 = ___USER_ATTRIB2;
        m_UserAttrib3 = ___USER_ATTRIB3;
        m_Mode = ___MODE;
        m_UserProvidedLocation = ___USER_PROVIDED_LOCATION;
        m_LastProbeTime = ___LAST_PROBE_TIME;
        m_AckStatus = ___ACK_STATUS;
        // ___Vendor and ___Model fill the VENDOR and MODEL column copies, which setNonKeyValues
        // writes as their own columns, separate from VENDOR_ID and MODEL_ID.
        m_Vendor = ___Vendor;
        m_Model = ___Model;
        m_ParentSwitchDisplayName = ___PARENT_SWITCH_DISPLAY_NAME;
        m_ParentSwitchId = ___PARENT_SWITCH_ID;
        m_ParentSwitchDetectable = ___PARENT_SWITCH_DETECTABLE;
        m_IsVirtual = ___IS_VIRTUAL;
        m_UserProvidedName = ___USER_PROVIDED_NAME;
        m_LastMonitorTime = ___LAST_MONITOR_TIME;
        m_ProbeStatusMsgkey = ___PROBE_STATUS_MSGKEY;
        m_PerfMonStatusMsgkey = ___PERF_MON_STATUS_MSGKEY;
        m_PerfMonInterval = ___PERF_MON_INTERVAL;
        m_FabricDisplayName = ___FABRIC_DISPLAY_NAME;
        m_FabricId = ___FABRIC_ID;
        m_FabricIsPhysical = ___FABRIC_IS_PHYSICAL;
        m_PrincipalSwitchName = ___PRINCIPAL_SWITCH_NAME;
        m_PrincipalSwitchId = ___PRINCIPAL_SWITCH_ID;
        m_PrincipalSwitchIsVirtual = ___PRINCIPAL_SWITCH_IS_VIRTUAL;
        m_PortsCount = ___PORTS_COUNT;
        m_ConnPortsCount = ___CONN_PORTS_COUNT;
        m_ConnFabricsCount = ___CONN_FABRICS_COUNT;
        m_ConnFabricName = ___CONN_FABRIC_NAME;
        m_IscCount = ___ISC_COUNT;
        m_IscName = ___ISC_NAME;
        m_IscId = ___ISC_ID;
        m_IscType = ___ISC_TYPE;
        m_DataSourceCount = ___DATA_SOURCE_COUNT;
        m_SwitchType = ___SWITCH_TYPE;
        m_ProbeScheduleId = ___PROBE_SCHEDULE_ID;
        m_ProbeJobRunNumber = ___PROBE_JOB_RUN_NUMBER;
        m_ProbeEnabled = ___PROBE_ENABLED;
        m_PmScheduleId = ___PM_SCHEDULE_ID;
        m_PmJobRunNumber = ___PM_JOB_RUN_NUMBER;
        m_PmDefined = ___PM_DEFINED;
        m_PmEnabled = ___PM_ENABLED;
        m_PmSupported = ___PM_SUPPORTED;
        m_DisplayLocation = ___DISPLAY_LOCATION;
        m_ProbeAutomatic = ___PROBE_AUTOMATIC;
        m_ProbeScheduleMsgkey = ___PROBE_SCHEDULE_MSGKEY;
        m_ProbeIntervalNumber = ___PROBE_INTERVAL_NUMBER;
        m_ProbeNextTime = ___PROBE_NEXT_TIME;

    }

    /**
     * Copies into the given table every non-key field that is not at its "unset" marker:
     * Integer.MIN_VALUE, Short.MIN_VALUE, DBConstants.INVALID_STRING_VALUE or
     * DBConstants.INVALID_TIMESTAMP_VALUE. Numbers go in as decimal text (m_PortsCount 48 becomes
     * "48"), while most strings and timestamps go in as objects. A field left at its marker is
     * simply missing from the INSERT column list or the UPDATE SET list. SWITCH_WWN is never
     * written here; callers place it themselves.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

        // SWITCH_ID is treated as an ordinary value column. Only SWITCH_WWN serves as the key
        // anywhere in this class.
        if (m_SwitchId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SWITCH_ID"), "" + m_SwitchId);
        }
        // m_VendorId here is the value after the caller's optional name conversion, because insert
        // and update convert m_VendorId_str before calling this method.
        if (m_VendorId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VENDOR_ID"), "" + m_VendorId);
        }
        if (m_ModelId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MODEL_ID"), "" + m_ModelId);
        }
        // String and timestamp checks use != on references. Only the exact sentinel object is
        // skipped; a different String with the same text counts as set.
        if (m_ParentSwitchWwn != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PARENT_SWITCH_WWN"), m_ParentSwitchWwn);
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        }
        if (m_Description != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        }
        if (m_Contact != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CONTACT"), m_Contact);
        }
        if (m_Location != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("LOCATION"), m_Location);
        }
        if (m_IpAddress != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        if (m_LogicalName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("LOGICAL_NAME"), m_LogicalName);
        }
        if (m_Domain != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DOMAIN"), m_Domain);
        }
        if (m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr);
        }
        if (m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr);
        }
        if (m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr);
        }
        if (m_Version != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("VERSION"), m_Version);
        }
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), "" + m_Detectable);
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), "" + m_OperationalStatus);
        }
        if (m_ConsolidatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), "" + m_ConsolidatedStatus);
        }
        if (m_PropagatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), "" + m_PropagatedStatus);
        }
        // Timestamps follow the same rule: only the INVALID_TIMESTAMP_VALUE instance itself means
        // "leave this column out".
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        if (m_Mode != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MODE"), "" + m_Mode);
        }
        if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
        }
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
        }
        if (m_AckStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), "" + m_AckStatus);
        }

        // This extra null test matters because Hashtable rejects null values. A null m_Vendor
        // would otherwise throw NullPointerException instead of just being left out.
        if (m_Vendor != null && m_Vendor != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);
        }

        // The same null guard for the MODEL column copy.
        if (m_Model != null && m_Model != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MODEL"), m_Model);
        }
        if (m_ParentSwitchDisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PARENT_SWITCH_DISPLAY_NAME"), m_ParentSwitchDisplayName);
        }
        if (m_ParentSwitchId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PARENT_SWITCH_ID"), "" + m_ParentSwitchId);
        }
        if (m_ParentSwitchDetectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PARENT_SWITCH_DETECTABLE"), "" + m_ParentSwitchDetectable);
        }
        if (m_IsVirtual != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_VIRTUAL"), "" + m_IsVirtual);
        }

        // The remaining checks repeat the marker rule for the summary columns: parent switch,
        // fabric, principal switch, counts, ISC and scheduling fields.
        if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
        }

        if (m_LastMonitorTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_MONITOR_TIME"), m_LastMonitorTime);
        }


        if (m_ProbeStatusMsgkey != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_STATUS_MSGKEY"), m_ProbeStatusMsgkey);
        }
        if (m_PerfMonStatusMsgkey != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PERF_MON_STATUS_MSGKEY"), m_PerfMonStatusMsgkey);
        }
        if (m_PerfMonInterval != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PERF_MON_INTERVAL"), "" + m_PerfMonInterval);
        }
        if (m_FabricDisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("FABRIC_DISPLAY_NAME"), m_FabricDisplayName);
        }
        if (m_FabricId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FABRIC_ID"), "" + m_FabricId);
        }
        if (m_FabricIsPhysical != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FABRIC_IS_PHYSICAL"), "" + m_FabricIsPhysical);
        }
        if (m_PrincipalSwitchName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_NAME"), m_PrincipalSwitchName);
        }
        if (m_PrincipalSwitchId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_ID"), "" + m_PrincipalSwitchId);
        }
        if (m_PrincipalSwitchIsVirtual != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_IS_VIRTUAL"), "" + m_PrincipalSwitchIsVirtual);
        }
        if (m_PortsCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORTS_COUNT"), "" + m_PortsCount);
        }
        if (m_ConnPortsCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONN_PORTS_COUNT"), "" + m_ConnPortsCount);
        }
        if (m_ConnFabricsCount != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONN_FABRICS_COUNT"), "" + m_ConnFabricsCount);
        }
        if (m_ConnFabricName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CONN_FABRIC_NAME"), m_ConnFabricName);
        }
        if (m_IscCount != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ISC_COUNT"), "" + m_IscCount);
        }
        if (m_IscName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ISC_NAME"), m_IscName);
        }
        if (m_IscId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ISC_ID"), "" + m_IscId);
        }
        if (m_IscType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ISC_TYPE"), "" + m_IscType);
        }
        if (m_DataSourceCount != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATA_SOURCE_COUNT"), "" + m_DataSourceCount);
        }
        if (m_SwitchType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SWITCH_TYPE"), m_SwitchType);
        }
        if (m_ProbeScheduleId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_ID"), "" + m_ProbeScheduleId);
        }
        if (m_ProbeJobRunNumber != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_JOB_RUN_NUMBER"), "" + m_ProbeJobRunNumber);
        }
        if (m_ProbeEnabled != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_ENABLED"), "" + m_ProbeEnabled);
        }
        if (m_PmScheduleId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_SCHEDULE_ID"), "" + m_PmScheduleId);
        }
        if (m_PmJobRunNumber != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_JOB_RUN_NUMBER"), "" + m_PmJobRunNumber);
        }
        if (m_PmDefined != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_DEFINED"), "" + m_PmDefined);
        }
        if (m_PmEnabled != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_ENABLED"), "" + m_PmEnabled);
        }
        if (m_PmSupported != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_SUPPORTED"), "" + m_PmSupported);
        }


        if (m_DisplayLocation != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_LOCATION"), m_DisplayLocation);
        }
        if (m_ProbeAutomatic != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_AUTOMATIC"), "" + m_ProbeAutomatic);
        }
        if (m_ProbeScheduleMsgkey != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_MSGKEY"), "" + m_ProbeScheduleMsgkey);
        }
        if (m_ProbeIntervalNumber != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_INTERVAL_NUMBER"), "" + m_ProbeIntervalNumber);
        }
        if (m_ProbeNextTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_NEXT_TIME"), "" + m_ProbeNextTime);
        }
    }

    /**
     * Order matters here. First clear the shared value table, then turn name strings into ids,
     * then require the key, then add the other columns. Without the clear, columns left over from
     * an earlier call on this object would be inserted again. The boolean is whatever
     * performInsert returns.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is inherited and reused by every instance insert, so it starts empty
        // each time.
        htColsAndValues.clear();

        // Done before setNonKeyValues reads m_VendorId. Setting setVendor on a fresh object is
        // enough to insert the matching VENDOR_ID without knowing the number.
        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        // When the key is missing, the exception comes after the id conversion. m_VendorId and
        // m_ModelId may already have changed even though nothing was inserted.
        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        // The key goes in first and setNonKeyValues never writes SWITCH_WWN, so the two never
        // overwrite each other in the table.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_SWITCH", con, htColsAndValues);
    }

    /**
     * Inserts exactly the caller's table, with no marker filtering. Only the null checks, the id
     * rewrite and the key presence check are applied. The caller's table is changed in place and
     * keeps the converted ids afterwards.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // VENDOR_ID must hold the vendor name as a String here. It is replaced by the id's decimal
        // text, so passing the same table a second time runs VendorGetID on text that is already
        // an id.
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID"))));
        }

        // This check comes after both rewrites, so a table rejected for lacking SWITCH_WWN has
        // still had its VENDOR_ID and MODEL_ID converted.
        if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        }

        return DBQueryAssistant.performInsert("T_RES_SWITCH", con, htinput);
    }

    /**
     * Updates the row whose SWITCH_WWN equals this object's key. The SET list is every non-key
     * field not at its marker, so unset fields keep their stored values. Returns performUpdate's
     * int result.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both inherited tables are cleared, so nothing from an earlier insert, update, delete or
        // retrieve on this object leaks into the SET list or the filter.
        htColsAndValues.clear();
        htWhereClause.clear();

        // As in insert, a name set through setVendor or setModel wins over the current numeric id.
        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            // The key appears only in the WHERE table, never in the SET list, so this method
            // cannot change a switch's WWN.
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performUpdate("T_RES_SWITCH", con, htColsAndValues, htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * The caller's whole table becomes the SET list, with only the VENDOR_ID and MODEL_ID entries
     * converted in place. Because SWITCH_WWN is required in the same table, the key column is also
     * written back with its own value.
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Only the where table is cleared, because htinput is handed to performUpdate directly and
        // htColsAndValues is not used.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID"))));
        }

        if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        } else {
            // The key is copied by reference into the filter while it stays in htinput, so the row
            // matched is the row whose WWN is set to that same value.
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        }

        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performUpdate("T_RES_SWITCH", con, htinput, htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * Deletes the row matching this object's SWITCH_WWN, and returns performDelete's int result.
     * The vendor and model conversion still runs, so m_VendorId and m_ModelId can change even
     * though only the key reaches the WHERE table.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            // SWITCH_WWN is the only filter column, so the other fields of the object have no
            // effect on which row is deleted.
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performDelete("T_RES_SWITCH", con, htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * Deletes by the SWITCH_WWN entry of the caller's table. Every other entry is ignored as a
     * filter, but VENDOR_ID and MODEL_ID are still rewritten in place in the caller's table.
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID"))));
        }

        if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        } else {
            // Only the key is copied into the filter, so a table holding SWITCH_WWN plus other
            // columns still deletes by WWN alone.
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        }

        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performDelete("T_RES_SWITCH", con, htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * Loads this object from the row whose SWITCH_WWN matches its key. Returns true when a row was
     * found. With no row it returns false and leaves every field as it was, including ids just
     * converted from name strings.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        boolean res = false;
        htWhereClause.clear();

        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if (m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        } else {
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        }

        if (htWhereClause.size() != 0) {
            // try-with-resources closes the result set on both the normal and the exception path,
            // including a failure inside setFields.
            try (DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH", con, htWhereClause, null)) {
                // Only the first row is read. Any further rows matching the key are ignored.
                if (DBrs.next()) {
                    // setFields overwrites every field. The name strings are rebuilt from the ids
                    // read from the row, so values set earlier through setVendor or setModel are
                    // replaced.
                    setFields(con, DBrs);
                    res = true;
                }
            }
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return res;
    }


    /**
     * Static lookup by SWITCH_WWN taken from the caller's table. Returns a new Switch, or null
     * when no row matches. It works only on a local where table, so it shares no state with any
     * Switch instance.
     */
    public static Switch retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // A local table is used because a static method has no inherited htWhereClause. It also
        // makes concurrent calls independent of each other.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        Switch el = null;

        // The caller's VENDOR_ID and MODEL_ID are converted in place even though neither is used
        // in the filter below.
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID"))));
        }

        if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        } else {
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        }

        if (htWhereClause.size() != 0) {
            try (DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH", con, htWhereClause, null)) {
                if (DBrs.next()) {
                    // The object is built only after next() succeeds, which is why the method
                    // returns null, not an empty Switch, when nothing matches.
                    el = new Switch();
                    el.setFields(con, DBrs);
                }
            }
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return el;
    }


    /**
     * General update with no key requirement: the where table alone decides how many rows change,
     * and any number of rows may match. Both tables have their VENDOR_ID and MODEL_ID names turned
     * into ids in place, so a caller can filter by vendor name.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID"))));
        }

        // Converting the filter as well as the values is what lets, for example, a filter of
        // VENDOR_ID set to a name match rows that store that vendor's numeric id.
        if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID"))));
        }

        // Both tables are passed as converted, and the int result comes back from performUpdate
        // unchanged.
        return DBQueryAssistant.performUpdate("T_RES_SWITCH", con, htinput, htWhereClause);
    }


    /**
     * Static delete by any filter, with no key required, so one call can remove many rows.
     * VENDOR_ID and MODEL_ID in the filter may be given as names and are rewritten in place as id
     * text.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), "" + Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID"))));
        }

        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), "" + Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID"))));
        }

        // The filter goes to performDelete after conversion. The caller sees the rewritten
        // VENDOR_ID and MODEL_ID values afterwards.
        return DBQueryAssistant.performDelete("T_RES_SWITCH", con, htWhereClause);
    }

    /**
     * Fills every field from the current result-set row. The order matters: the vendor and model
     * names are looked up from the ids just read, while the VENDOR and MODEL columns further down
     * go into m_Vendor and m_Model.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Each column is read by name, so the result set must contain every column listed here for
        // setFields to fill the object.
        setSwitchWwn(DBrs.getString("SWITCH_WWN"));
        setSwitchId(DBrs.getInt("SWITCH_ID"));
        setVendorId(DBrs.getShort("VENDOR_ID"));
        // setVendor is the overridden setter, so the looked-up name goes into m_VendorId_str. It
        // must follow setVendorId because it reads m_VendorId, which that call has just set.
        setVendor(Normalizer.VendorGetName(con, m_VendorId));
        setModelId(DBrs.getShort("MODEL_ID"));
        // Same order rule for the model: setModelId must run first so that ModelGetName sees this
        // row's id, not the previous one.
        setModel(Normalizer.ModelGetName(con, m_ModelId));
        setParentSwitchWwn(DBrs.getString("PARENT_SWITCH_WWN"));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setContact(DBrs.getString("CONTACT"));
        setLocation(DBrs.getString("LOCATION"));
        setIpAddress(DBrs.getString("IP_ADDRESS"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setLogicalName(DBrs.getString("LOGICAL_NAME"));
        setDomain(DBrs.getString("DOMAIN"));
        setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
        setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
        setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
        setVersion(DBrs.getString("VERSION"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setMode(DBrs.getShort("MODE"));
        setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        // The VENDOR and MODEL columns are stored separately in m_Vendor and m_Model.
        m_Vendor = DBrs.getString("VENDOR");
        m_Model = DBrs.getString("MODEL");
        // The fields from here on are plain per-column reads with no lookups, so their order does
        // not matter.
        setParentSwitchDisplayName(DBrs.getString("PARENT_SWITCH_DISPLAY_NAME"));
        setParentSwitchId(DBrs.getInt("PARENT_SWITCH_ID"));
        setParentSwitchDetectable(DBrs.getShort("PARENT_SWITCH_DETECTABLE"));
        setIsVirtual(DBrs.getShort("IS_VIRTUAL"));
        setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
        setLastMonitorTime(DBrs.getTimestamp("LAST_MONITOR_TIME"));
        setProbeStatusMsgkey(DBrs.getString("PROBE_STATUS_MSGKEY"));
        setPerfMonStatusMsgkey(DBrs.getString("PERF_MON_STATUS_MSGKEY"));
        setPerfMonInterval(DBrs.getShort("PERF_MON_INTERVAL"));
        setFabricDisplayName(DBrs.getString("FABRIC_DISPLAY_NAME"));
        setFabricId(DBrs.getInt("FABRIC_ID"));
        setFabricIsPhysical(DBrs.getShort("FABRIC_IS_PHYSICAL"));
        setPrincipalSwitchName(DBrs.getString("PRINCIPAL_SWITCH_NAME"));
        setPrincipalSwitchId(DBrs.getInt("PRINCIPAL_SWITCH_ID"));
        setPrincipalSwitchIsVirtual(DBrs.getShort("PRINCIPAL_SWITCH_IS_VIRTUAL"));
        setPortsCount(DBrs.getInt("PORTS_COUNT"));
        setConnPortsCount(DBrs.getInt("CONN_PORTS_COUNT"));
        setConnFabricsCount(DBrs.getShort("CONN_FABRICS_COUNT"));
        setConnFabricName(DBrs.getString("CONN_FABRIC_NAME"));
        setIscCount(DBrs.getShort("ISC_COUNT"));
        setIscName(DBrs.getString("ISC_NAME"));
        setIscId(DBrs.getInt("ISC_ID"));
        setIscType(DBrs.getShort("ISC_TYPE"));
        setDataSourceCount(DBrs.getShort("DATA_SOURCE_COUNT"));
        setSwitchType(DBrs.getString("SWITCH_TYPE"));
        setProbeScheduleId(DBrs.getInt("PROBE_SCHEDULE_ID"));
        setProbeJobRunNumber(DBrs.getInt("PROBE_JOB_RUN_NUMBER"));
        setProbeEnabled(DBrs.getShort("PROBE_ENABLED"));
        setPmScheduleId(DBrs.getInt("PM_SCHEDULE_ID"));
        setPmJobRunNumber(DBrs.getInt("PM_JOB_RUN_NUMBER"));
        setPmDefined(DBrs.getShort("PM_DEFINED"));
        setPmEnabled(DBrs.getShort("PM_ENABLED"));
        setPmSupported(DBrs.getShort("PM_SUPPORTED"));
        setDisplayLocation(DBrs.getString("DISPLAY_LOCATION"));
        setProbeAutomatic(DBrs.getShort("PROBE_AUTOMATIC"));
        setProbeScheduleMsgkey(DBrs.getString("PROBE_SCHEDULE_MSGKEY"));
        setProbeIntervalNumber(DBrs.getShort("PROBE_INTERVAL_NUMBER"));
        // PROBE_NEXT_TIME is the last column read. The object now reflects the whole current row.
        setProbeNextTime(DBrs.getTimestamp("PROBE_NEXT_TIME"));
    }
}
