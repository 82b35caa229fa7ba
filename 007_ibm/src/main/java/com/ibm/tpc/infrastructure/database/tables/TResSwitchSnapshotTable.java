package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 *
 * The <code>TResSwitchSnapshotTable</code>
 * class represents the
 * T_RES_SWITCH_SNAPSHOT table.
 */

public abstract class TResSwitchSnapshotTable extends DBTable
{

    // The table name
    protected static final String TABLE_NM =
        "T_RES_SWITCH_SNAPSHOT";

    // The table configuration
    private static Hashtable<String,ColumnInfo> m_colList =
      new Hashtable<String, ColumnInfo>();

    /**
     * Column SNAPSHOT_ID
     */
    protected int m_SnapshotId;

    /**
     * Column SWITCH_WWN
     */
    protected String m_SwitchWwn;

    /**
     * Column SWITCH_ID
     */
    protected int m_SwitchId;

    /**
     * Column VENDOR_ID
     */
    protected short m_VendorId;

    /**
     * Column MODEL_ID
     */
    protected short m_ModelId;

    /**
     * Column PARENT_SWITCH_WWN
     */
    protected String m_ParentSwitchWwn;

    /**
     * Column SERIAL_NUMBER
     */
    protected String m_SerialNumber;

    /**
     * Column DESCRIPTION
     */
    protected String m_Description;

    /**
     * Column CONTACT
     */
    protected String m_Contact;

    /**
     * Column LOCATION
     */
    protected String m_Location;

    /**
     * Column IP_ADDRESS
     */
    protected String m_IpAddress;

    /**
     * Column DISPLAY_NAME
     */
    protected String m_DisplayName;

    /**
     * Column LOGICAL_NAME
     */
    protected String m_LogicalName;

    /**
     * Column DOMAIN
     */
    protected String m_Domain;

    /**
     * Column MGMT_TEL_ADDR
     */
    protected String m_MgmtTelAddr;

    /**
     * Column MGMT_SNMP_ADDR
     */
    protected String m_MgmtSnmpAddr;

    /**
     * Column MGMT_URL_ADDR
     */
    protected String m_MgmtUrlAddr;

    /**
     * Column VERSION
     */
    protected String m_Version;

    /**
     * Column DETECTABLE
     */
    protected short m_Detectable;

    /**
     * Column OPERATIONAL_STATUS
     */
    protected int m_OperationalStatus;

    /**
     * Column CONSOLIDATED_STATUS
     */
    protected short m_ConsolidatedStatus;

    /**
     * Column PROPAGATED_STATUS
     */
    protected short m_PropagatedStatus;

    /**
     * Column UPDATE_TIMESTAMP
     */
    protected Timestamp m_UpdateTimestamp;

    /**
     * Column USER_ATTRIB1
     */
    protected String m_UserAttrib1;

    /**
     * Column USER_ATTRIB2
     */
    protected String m_UserAttrib2;

    /**
     * Column USER_ATTRIB3
     */
    protected String m_UserAttrib3;

    /**
     * Column MODE
     */
    protected short m_Mode;

    /**
     * Column SNAPSHOT_TO_ID
     */
    protected int m_SnapshotToId;

    /**
     * Column USER_PROVIDED_LOCATION
     */
    protected String m_UserProvidedLocation;

    /**
     * Column LAST_PROBE_TIME
     */
    protected Timestamp m_LastProbeTime;

    /**
     * Column ACK_STATUS
     */
    protected short m_AckStatus;

    /**
     * Column VENDOR
     */
    protected String m_Vendor;

    /**
     * Column MODEL
     */
    protected String m_Model;

    /**
     * Column PARENT_SWITCH_DISPLAY_NAME
     */
    protected String m_ParentSwitchDisplayName;

    /**
     * Column PARENT_SWITCH_ID
     */
    protected int m_ParentSwitchId;

    /**
     * Column PARENT_SWITCH_DETECTABLE
     */
    protected short m_ParentSwitchDetectable;

    /**
     * Column IS_VIRTUAL
     */
    protected short m_IsVirtual;

    /**
     * Column USER_PROVIDED_NAME
     */
    protected String m_UserProvidedName;

    /**
     * Column LAST_MONITOR_TIME
     */
    protected Timestamp m_LastMonitorTime;

    /**
     * Column PROBE_STATUS_MSGKEY
     */
    protected String m_ProbeStatusMsgkey;

    /**
     * Column PERF_MON_STATUS_MSGKEY
     */
    protected String m_PerfMonStatusMsgkey;

    /**
     * Column PERF_MON_INTERVAL
     */
    protected short m_PerfMonInterval;

    /**
     * Column FABRIC_DISPLAY_NAME
     */
    protected String m_FabricDisplayName;

    /**
     * Column FABRIC_ID
     */
    protected int m_FabricId;

    /**
     * Column FABRIC_IS_PHYSICAL
     */
    protected short m_FabricIsPhysical;

    /**
     * Column PRINCIPAL_SWITCH_NAME
     */
    protected String m_PrincipalSwitchName;

    /**
     * Column PRINCIPAL_SWITCH_ID
     */
    protected int m_PrincipalSwitchId;

    /**
     * Column PRINCIPAL_SWITCH_IS_VIRTUAL
     */
    protected short m_PrincipalSwitchIsVirtual;

    /**
     * Column PORTS_COUNT
     */
    protected int m_PortsCount;

    /**
     * Column CONN_PORTS_COUNT
     */
    protected int m_ConnPortsCount;

    /**
     * Column CONN_FABRICS_COUNT
     */
    protected short m_ConnFabricsCount;

    /**
     * Column CONN_FABRIC_NAME
     */
    protected String m_ConnFabricName;

    /**
     * Column ISC_COUNT
     */
    protected short m_IscCount;

    /**
     * Column ISC_NAME
     */
    protected String m_IscName;

    /**
     * Column ISC_ID
     */
    protected int m_IscId;

    /**
     * Column ISC_TYPE
     */
    protected short m_IscType;

    /**
     * Column DATA_SOURCE_COUNT
     */
    protected short m_DataSourceCount;

    /**
     * Column SWITCH_TYPE
     */
    protected String m_SwitchType;

    /**
     * Column PROBE_SCHEDULE_ID
     */
    protected int m_ProbeScheduleId;

    /**
     * Column PROBE_JOB_RUN_NUMBER
     */
    protected int m_ProbeJobRunNumber;

    /**
     * Column PROBE_ENABLED
     */
    protected short m_ProbeEnabled;

    /**
     * Column PM_SCHEDULE_ID
     */
    protected int m_PmScheduleId;

    /**
     * Column PM_JOB_RUN_NUMBER
     */
    protected int m_PmJobRunNumber;

    /**
     * Column PM_DEFINED
     */
    protected short m_PmDefined;

    /**
     * Column PM_ENABLED
     */
    protected short m_PmEnabled;

    /**
     * Column PM_SUPPORTED
     */
    protected short m_PmSupported;

    /**
     * Column DISPLAY_LOCATION
     */
    protected String m_DisplayLocation;

    /**
     * Column PROBE_AUTOMATIC
     */
    protected short m_ProbeAutomatic;

    /**
     * Column PROBE_SCHEDULE_MSGKEY
     */
    protected String m_ProbeScheduleMsgkey;

    /**
     * Column PROBE_INTERVAL_NUMBER
     */
    protected short m_ProbeIntervalNumber;

    /**
     * Column PROBE_NEXT_TIME
     */
    protected Timestamp m_ProbeNextTime;


    // Constant definitions
    /**
     * The SNAPSHOT_ID
     * column name
     */
    public final static String SNAPSHOT_ID =
        "SNAPSHOT_ID";

    /**
     * The SWITCH_WWN
     * column name
     */
    public final static String SWITCH_WWN =
        "SWITCH_WWN";

    /**
     * The SWITCH_ID
     * column name
     */
    public final static String SWITCH_ID =
        "SWITCH_ID";

    /**
     * The VENDOR_ID
     * column name
     */
    public final static String VENDOR_ID =
        "VENDOR_ID";

    /**
     * The MODEL_ID
     * column name
     */
    public final static String MODEL_ID =
        "MODEL_ID";

    /**
     * The PARENT_SWITCH_WWN
     * column name
     */
    public final static String PARENT_SWITCH_WWN =
        "PARENT_SWITCH_WWN";

    /**
     * The SERIAL_NUMBER
     * column name
     */
    public final static String SERIAL_NUMBER =
        "SERIAL_NUMBER";

    /**
     * The DESCRIPTION
     * column name
     */
    public final static String DESCRIPTION =
        "DESCRIPTION";

    /**
     * The CONTACT
     * column name
     */
    public final static String CONTACT =
        "CONTACT";

    /**
     * The LOCATION
     * column name
     */
    public final static String LOCATION =
        "LOCATION";

    /**
     * The IP_ADDRESS
     * column name
     */
    public final static String IP_ADDRESS =
        "IP_ADDRESS";

    /**
     * The DISPLAY_NAME
     * column name
     */
    public final static String DISPLAY_NAME =
        "DISPLAY_NAME";

    /**
     * The LOGICAL_NAME
     * column name
     */
    public final static String LOGICAL_NAME =
        "LOGICAL_NAME";

    /**
     * The DOMAIN
     * column name
     */
    public final static String DOMAIN =
        "DOMAIN";

    /**
     * The MGMT_TEL_ADDR
     * column name
     */
    public final static String MGMT_TEL_ADDR =
        "MGMT_TEL_ADDR";

    /**
     * The MGMT_SNMP_ADDR
     * column name
     */
    public final static String MGMT_SNMP_ADDR =
        "MGMT_SNMP_ADDR";

    /**
     * The MGMT_URL_ADDR
     * column name
     */
    public final static String MGMT_URL_ADDR =
        "MGMT_URL_ADDR";

    /**
     * The VERSION
     * column name
     */
    public final static String VERSION =
        "VERSION";

    /**
     * The DETECTABLE
     * column name
     */
    public final static String DETECTABLE =
        "DETECTABLE";

    /**
     * The OPERATIONAL_STATUS
     * column name
     */
    public final static String OPERATIONAL_STATUS =
        "OPERATIONAL_STATUS";

    /**
     * The CONSOLIDATED_STATUS
     * column name
     */
    public final static String CONSOLIDATED_STATUS =
        "CONSOLIDATED_STATUS";

    /**
     * The PROPAGATED_STATUS
     * column name
     */
    public final static String PROPAGATED_STATUS =
        "PROPAGATED_STATUS";

    /**
     * The UPDATE_TIMESTAMP
     * column name
     */
    public final static String UPDATE_TIMESTAMP =
        "UPDATE_TIMESTAMP";

    /**
     * The USER_ATTRIB1
     * column name
     */
    public final static String USER_ATTRIB1 =
        "USER_ATTRIB1";

    /**
     * The USER_ATTRIB2
     * column name
     */
    public final static String USER_ATTRIB2 =
        "USER_ATTRIB2";

    /**
     * The USER_ATTRIB3
     * column name
     */
    public final static String USER_ATTRIB3 =
        "USER_ATTRIB3";

    /**
     * The MODE
     * column name
     */
    public final static String MODE =
        "MODE";

    /**
     * The SNAPSHOT_TO_ID
     * column name
     */
    public final static String SNAPSHOT_TO_ID =
        "SNAPSHOT_TO_ID";

    /**
     * The USER_PROVIDED_LOCATION
     * column name
     */
    public final static String USER_PROVIDED_LOCATION =
        "USER_PROVIDED_LOCATION";

    /**
     * The LAST_PROBE_TIME
     * column name
     */
    public final static String LAST_PROBE_TIME =
        "LAST_PROBE_TIME";

    /**
     * The ACK_STATUS
     * column name
     */
    public final static String ACK_STATUS =
        "ACK_STATUS";

    /**
     * The VENDOR
     * column name
     */
    public final static String VENDOR =
        "VENDOR";

    /**
     * The MODEL
     * column name
     */
    public final static String MODEL =
        "MODEL";

    /**
     * The PARENT_SWITCH_DISPLAY_NAME
     * column name
     */
    public final static String PARENT_SWITCH_DISPLAY_NAME =
        "PARENT_SWITCH_DISPLAY_NAME";

    /**
     * The PARENT_SWITCH_ID
     * column name
     */
    public final static String PARENT_SWITCH_ID =
        "PARENT_SWITCH_ID";

    /**
     * The PARENT_SWITCH_DETECTABLE
     * column name
     */
    public final static String PARENT_SWITCH_DETECTABLE =
        "PARENT_SWITCH_DETECTABLE";

    /**
     * The IS_VIRTUAL
     * column name
     */
    public final static String IS_VIRTUAL =
        "IS_VIRTUAL";

    /**
     * The USER_PROVIDED_NAME
     * column name
     */
    public final static String USER_PROVIDED_NAME =
        "USER_PROVIDED_NAME";

    /**
     * The LAST_MONITOR_TIME
     * column name
     */
    public final static String LAST_MONITOR_TIME =
        "LAST_MONITOR_TIME";

    /**
     * The PROBE_STATUS_MSGKEY
     * column name
     */
    public final static String PROBE_STATUS_MSGKEY =
        "PROBE_STATUS_MSGKEY";

    /**
     * The PERF_MON_STATUS_MSGKEY
     * column name
     */
    public final static String PERF_MON_STATUS_MSGKEY =
        "PERF_MON_STATUS_MSGKEY";

    /**
     * The PERF_MON_INTERVAL
     * column name
     */
    public final static String PERF_MON_INTERVAL =
        "PERF_MON_INTERVAL";

    /**
     * The FABRIC_DISPLAY_NAME
     * column name
     */
    public final static String FABRIC_DISPLAY_NAME =
        "FABRIC_DISPLAY_NAME";

    /**
     * The FABRIC_ID
     * column name
     */
    public final static String FABRIC_ID =
        "FABRIC_ID";

    /**
     * The FABRIC_IS_PHYSICAL
     * column name
     */
    public final static String FABRIC_IS_PHYSICAL =
        "FABRIC_IS_PHYSICAL";

    /**
     * The PRINCIPAL_SWITCH_NAME
     * column name
     */
    public final static String PRINCIPAL_SWITCH_NAME =
        "PRINCIPAL_SWITCH_NAME";

    /**
     * The PRINCIPAL_SWITCH_ID
     * column name
     */
    public final static String PRINCIPAL_SWITCH_ID =
        "PRINCIPAL_SWITCH_ID";

    /**
     * The PRINCIPAL_SWITCH_IS_VIRTUAL
     * column name
     */
    public final static String PRINCIPAL_SWITCH_IS_VIRTUAL =
        "PRINCIPAL_SWITCH_IS_VIRTUAL";

    /**
     * The PORTS_COUNT
     * column name
     */
    public final static String PORTS_COUNT =
        "PORTS_COUNT";

    /**
     * The CONN_PORTS_COUNT
     * column name
     */
    public final static String CONN_PORTS_COUNT =
        "CONN_PORTS_COUNT";

    /**
     * The CONN_FABRICS_COUNT
     * column name
     */
    public final static String CONN_FABRICS_COUNT =
        "CONN_FABRICS_COUNT";

    /**
     * The CONN_FABRIC_NAME
     * column name
     */
    public final static String CONN_FABRIC_NAME =
        "CONN_FABRIC_NAME";

    /**
     * The ISC_COUNT
     * column name
     */
    public final static String ISC_COUNT =
        "ISC_COUNT";

    /**
     * The ISC_NAME
     * column name
     */
    public final static String ISC_NAME =
        "ISC_NAME";

    /**
     * The ISC_ID
     * column name
     */
    public final static String ISC_ID =
        "ISC_ID";

    /**
     * The ISC_TYPE
     * column name
     */
    public final static String ISC_TYPE =
        "ISC_TYPE";

    /**
     * The DATA_SOURCE_COUNT
     * column name
     */
    public final static String DATA_SOURCE_COUNT =
        "DATA_SOURCE_COUNT";

    /**
     * The SWITCH_TYPE
     * column name
     */
    public final static String SWITCH_TYPE =
        "SWITCH_TYPE";

    /**
     * The PROBE_SCHEDULE_ID
     * column name
     */
    public final static String PROBE_SCHEDULE_ID =
        "PROBE_SCHEDULE_ID";

    /**
     * The PROBE_JOB_RUN_NUMBER
     * column name
     */
    public final static String PROBE_JOB_RUN_NUMBER =
        "PROBE_JOB_RUN_NUMBER";

    /**
     * The PROBE_ENABLED
     * column name
     */
    public final static String PROBE_ENABLED =
        "PROBE_ENABLED";

    /**
     * The PM_SCHEDULE_ID
     * column name
     */
    public final static String PM_SCHEDULE_ID =
        "PM_SCHEDULE_ID";

    /**
     * The PM_JOB_RUN_NUMBER
     * column name
     */
    public final static String PM_JOB_RUN_NUMBER =
        "PM_JOB_RUN_NUMBER";

    /**
     * The PM_DEFINED
     * column name
     */
    public final static String PM_DEFINED =
        "PM_DEFINED";

    /**
     * The PM_ENABLED
     * column name
     */
    public final static String PM_ENABLED =
        "PM_ENABLED";

    /**
     * The PM_SUPPORTED
     * column name
     */
    public final static String PM_SUPPORTED =
        "PM_SUPPORTED";

    /**
     * The DISPLAY_LOCATION
     * column name
     */
    public final static String DISPLAY_LOCATION =
        "DISPLAY_LOCATION";

    /**
     * The PROBE_AUTOMATIC
     * column name
     */
    public final static String PROBE_AUTOMATIC =
        "PROBE_AUTOMATIC";

    /**
     * The PROBE_SCHEDULE_MSGKEY
     * column name
     */
    public final static String PROBE_SCHEDULE_MSGKEY =
        "PROBE_SCHEDULE_MSGKEY";

    /**
     * The PROBE_INTERVAL_NUMBER
     * column name
     */
    public final static String PROBE_INTERVAL_NUMBER =
        "PROBE_INTERVAL_NUMBER";

    /**
     * The PROBE_NEXT_TIME
     * column name
     */
    public final static String PROBE_NEXT_TIME =
        "PROBE_NEXT_TIME";


    /**
     * Runs once when the class is loaded and fills the shared column map; the map is never changed
     * afterwards in this class, so lookups through getColumnInfo need no locking beyond what
     * Hashtable already gives.
     */
    static
    {   
        // One ColumnInfo instance is built per column; reusing a single instance across put calls
        // would make every key point at the last column's settings.
        ColumnInfo colInfo;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        // The map key and the ColumnInfo name are always the same constant, so
        // getColumnInfo(X).getName() returns X for every column listed here.
        colInfo.setName(SNAPSHOT_ID);
        // The JDBC type stored here must match the Java field type: INTEGER pairs with the int
        // fields, SMALLINT with the short fields, CHAR and VARCHAR with the String fields and
        // TIMESTAMP with the Timestamp fields.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_WWN);
        // SWITCH_WWN and PARENT_SWITCH_WWN are the only columns typed as fixed-length CHAR; the
        // rest of the text columns are VARCHAR.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(SWITCH_WWN,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SWITCH_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VENDOR_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MODEL_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PARENT_SWITCH_WWN);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PARENT_SWITCH_WWN,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONTACT);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CONTACT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LOCATION,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IP_ADDRESS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGICAL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LOGICAL_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DOMAIN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DOMAIN,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MGMT_TEL_ADDR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MGMT_TEL_ADDR,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MGMT_SNMP_ADDR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MGMT_SNMP_ADDR,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MGMT_URL_ADDR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MGMT_URL_ADDR,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VERSION,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // UPDATE_TIMESTAMP, LAST_PROBE_TIME, LAST_MONITOR_TIME and PROBE_NEXT_TIME are the four
        // TIMESTAMP columns and the only ones whose fields are Timestamp objects.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB1);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB1,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB2);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB2,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB3);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB3,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MODE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_LOCATION,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_PROBE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VENDOR,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PARENT_SWITCH_DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PARENT_SWITCH_DISPLAY_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PARENT_SWITCH_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PARENT_SWITCH_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PARENT_SWITCH_DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PARENT_SWITCH_DETECTABLE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_VIRTUAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_VIRTUAL,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MONITOR_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_MONITOR_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_STATUS_MSGKEY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PROBE_STATUS_MSGKEY,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PERF_MON_STATUS_MSGKEY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PERF_MON_STATUS_MSGKEY,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PERF_MON_INTERVAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PERF_MON_INTERVAL,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(FABRIC_DISPLAY_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FABRIC_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_IS_PHYSICAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(FABRIC_IS_PHYSICAL,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRINCIPAL_SWITCH_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PRINCIPAL_SWITCH_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRINCIPAL_SWITCH_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PRINCIPAL_SWITCH_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRINCIPAL_SWITCH_IS_VIRTUAL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PRINCIPAL_SWITCH_IS_VIRTUAL,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORTS_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORTS_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONN_PORTS_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CONN_PORTS_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONN_FABRICS_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONN_FABRICS_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONN_FABRIC_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CONN_FABRIC_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ISC_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ISC_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ISC_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ISC_NAME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ISC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ISC_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ISC_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ISC_TYPE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_SOURCE_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DATA_SOURCE_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SWITCH_TYPE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBE_SCHEDULE_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_JOB_RUN_NUMBER);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROBE_JOB_RUN_NUMBER,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_ENABLED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_SCHEDULE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PM_SCHEDULE_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_JOB_RUN_NUMBER);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PM_JOB_RUN_NUMBER,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_DEFINED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_DEFINED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_ENABLED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_ENABLED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_SUPPORTED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PM_SUPPORTED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_LOCATION,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_AUTOMATIC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_AUTOMATIC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_SCHEDULE_MSGKEY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PROBE_SCHEDULE_MSGKEY,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_INTERVAL_NUMBER);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROBE_INTERVAL_NUMBER,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_NEXT_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        // PROBE_NEXT_TIME is the last of the 71 entries; a column added to the class needs a
        // field, a name constant, an entry in this block, a getter, a setter and lines in toString
        // and clear.
        m_colList.put(PROBE_NEXT_TIME,colInfo);
    }


    // Getters

    /**
     * getter for the
     * SNAPSHOT_ID
     * column 
     *
     * @return the value of the SNAPSHOT_ID
     *          database column.
     */
    public int getSnapshotId()
    {
        // Returns the raw field, so after clear() this yields Integer.MIN_VALUE rather than 0.
        return m_SnapshotId;
    }

    /**
     * getter for the
     * SWITCH_WWN
     * column 
     *
     * @return the value of the SWITCH_WWN
     *          database column.
     */
    public String getSwitchWwn()
    {
        // May return null or the invalid-string marker; callers must check for both.
        return m_SwitchWwn;
    }

    /**
     * getter for the
     * SWITCH_ID
     * column 
     *
     * @return the value of the SWITCH_ID
     *          database column.
     */
    public int getSwitchId()
    {
        return m_SwitchId;
    }

    /**
     * getter for the
     * VENDOR_ID
     * column 
     *
     * @return the value of the VENDOR_ID
     *          database column.
     */
    public short getVendorId()
    {
        // Returns Short.MIN_VALUE after clear(); the column is SMALLINT, so the valid range is
        // that of a Java short.
        return m_VendorId;
    }

    /**
     * getter for the
     * MODEL_ID
     * column 
     *
     * @return the value of the MODEL_ID
     *          database column.
     */
    public short getModelId()
    {
        return m_ModelId;
    }

    /**
     * getter for the
     * PARENT_SWITCH_WWN
     * column 
     *
     * @return the value of the PARENT_SWITCH_WWN
     *          database column.
     */
    public String getParentSwitchWwn()
    {
        return m_ParentSwitchWwn;
    }

    /**
     * getter for the
     * SERIAL_NUMBER
     * column 
     *
     * @return the value of the SERIAL_NUMBER
     *          database column.
     */
    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    /**
     * getter for the
     * DESCRIPTION
     * column 
     *
     * @return the value of the DESCRIPTION
     *          database column.
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * getter for the
     * CONTACT
     * column 
     *
     * @return the value of the CONTACT
     *          database column.
     */
    public String getContact()
    {
        return m_Contact;
    }

    /**
     * getter for the
     * LOCATION
     * column 
     *
     * @return the value of the LOCATION
     *          database column.
     */
    public String getLocation()
    {
        return m_Location;
    }

    /**
     * getter for the
     * IP_ADDRESS
     * column 
     *
     * @return the value of the IP_ADDRESS
     *          database column.
     */
    public String getIpAddress()
    {
        return m_IpAddress;
    }

    /**
     * getter for the
     * DISPLAY_NAME
     * column 
     *
     * @return the value of the DISPLAY_NAME
     *          database column.
     */
    public String getDisplayName()
    {
        return m_DisplayName;
    }

    /**
     * getter for the
     * LOGICAL_NAME
     * column 
     *
     * @return the value of the LOGICAL_NAME
     *          database column.
     */
    public String getLogicalName()
    {
        return m_LogicalName;
    }

    /**
     * getter for the
     * DOMAIN
     * column 
     *
     * @return the value of the DOMAIN
     *          database column.
     */
    public String getDomain()
    {
        return m_Domain;
    }

    /**
     * getter for the
     * MGMT_TEL_ADDR
     * column 
     *
     * @return the value of the MGMT_TEL_ADDR
     *          database column.
     */
    public String getMgmtTelAddr()
    {
        return m_MgmtTelAddr;
    }

    /**
     * getter for the
     * MGMT_SNMP_ADDR
     * column 
     *
     * @return the value of the MGMT_SNMP_ADDR
     *          database column.
     */
    public String getMgmtSnmpAddr()
    {
        return m_MgmtSnmpAddr;
    }

    /**
     * getter for the
     * MGMT_URL_ADDR
     * column 
     *
     * @return the value of the MGMT_URL_ADDR
     *          database column.
     */
    public String getMgmtUrlAddr()
    {
        return m_MgmtUrlAddr;
    }

    /**
     * getter for the
     * VERSION
     * column 
     *
     * @return the value of the VERSION
     *          database column.
     */
    public String getVersion()
    {
        return m_Version;
    }

    /**
     * getter for the
     * DETECTABLE
     * column 
     *
     * @return the value of the DETECTABLE
     *          database column.
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * getter for the
     * OPERATIONAL_STATUS
     * column 
     *
     * @return the value of the OPERATIONAL_STATUS
     *          database column.
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    /**
     * getter for the
     * CONSOLIDATED_STATUS
     * column 
     *
     * @return the value of the CONSOLIDATED_STATUS
     *          database column.
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    /**
     * getter for the
     * PROPAGATED_STATUS
     * column 
     *
     * @return the value of the PROPAGATED_STATUS
     *          database column.
     */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    /**
     * getter for the
     * UPDATE_TIMESTAMP
     * column 
     *
     * @return the value of the UPDATE_TIMESTAMP
     *          database column.
     */
    public Timestamp getUpdateTimestamp()
    {
        // Returns the stored Timestamp object itself, not a copy, so changes made by the caller
        // are seen by this row.
        return m_UpdateTimestamp;
    }

    /**
     * getter for the
     * USER_ATTRIB1
     * column 
     *
     * @return the value of the USER_ATTRIB1
     *          database column.
     */
    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }

    /**
     * getter for the
     * USER_ATTRIB2
     * column 
     *
     * @return the value of the USER_ATTRIB2
     *          database column.
     */
    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }

    /**
     * getter for the
     * USER_ATTRIB3
     * column 
     *
     * @return the value of the USER_ATTRIB3
     *          database column.
     */
    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }

    /**
     * getter for the
     * MODE
     * column 
     *
     * @return the value of the MODE
     *          database column.
     */
    public short getMode()
    {
        return m_Mode;
    }

    /**
     * getter for the
     * SNAPSHOT_TO_ID
     * column 
     *
     * @return the value of the SNAPSHOT_TO_ID
     *          database column.
     */
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    /**
     * getter for the
     * USER_PROVIDED_LOCATION
     * column 
     *
     * @return the value of the USER_PROVIDED_LOCATION
     *          database column.
     */
    public String getUserProvidedLocation()
    {
        return m_UserProvidedLocation;
    }

    /**
     * getter for the
     * LAST_PROBE_TIME
     * column 
     *
     * @return the value of the LAST_PROBE_TIME
     *          database column.
     */
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }

    /**
     * getter for the
     * ACK_STATUS
     * column 
     *
     * @return the value of the ACK_STATUS
     *          database column.
     */
    public short getAckStatus()
    {
        return m_AckStatus;
    }

    /**
     * getter for the
     * VENDOR
     * column 
     *
     * @return the value of the VENDOR
     *          database column.
     */
    public String getVendor()
    {
        return m_Vendor;
    }

    /**
     * getter for the
     * MODEL
     * column 
     *
     * @return the value of the MODEL
     *          database column.
     */
    public String getModel()
    {
        return m_Model;
    }

    /**
     * getter for the
     * PARENT_SWITCH_DISPLAY_NAME
     * column 
     *
     * @return the value of the PARENT_SWITCH_DISPLAY_NAME
     *          database column.
     */
    public String getParentSwitchDisplayName()
    {
        return m_ParentSwitchDisplayName;
    }

    /**
     * getter for the
     * PARENT_SWITCH_ID
     * column 
     *
     * @return the value of the PARENT_SWITCH_ID
     *          database column.
     */
    public int getParentSwitchId()
    {
        return m_ParentSwitchId;
    }

    /**
     * getter for the
     * PARENT_SWITCH_DETECTABLE
     * column 
     *
     * @return the value of the PARENT_SWITCH_DETECTABLE
     *          database column.
     */
    public short getParentSwitchDetectable()
    {
        return m_ParentSwitchDetectable;
    }

    /**
     * getter for the
     * IS_VIRTUAL
     * column 
     *
     * @return the value of the IS_VIRTUAL
     *          database column.
     */
    public short getIsVirtual()
    {
        return m_IsVirtual;
    }

    /**
     * getter for the
     * USER_PROVIDED_NAME
     * column 
     *
     * @return the value of the USER_PROVIDED_NAME
     *          database column.
     */
    public String getUserProvidedName()
    {
        return m_UserProvidedName;
    }

    /**
     * getter for the
     * LAST_MONITOR_TIME
     * column 
     *
     * @return the value of the LAST_MONITOR_TIME
     *          database column.
     */
    public Timestamp getLastMonitorTime()
    {
        return m_LastMonitorTime;
    }

    /**
     * getter for the
     * PROBE_STATUS_MSGKEY
     * column 
     *
     * @return the value of the PROBE_STATUS_MSGKEY
     *          database column.
     */
    public String getProbeStatusMsgkey()
    {
        return m_ProbeStatusMsgkey;
    }

    /**
     * getter for the
     * PERF_MON_STATUS_MSGKEY
     * column 
     *
     * @return the value of the PERF_MON_STATUS_MSGKEY
     *          database column.
     */
    public String getPerfMonStatusMsgkey()
    {
        return m_PerfMonStatusMsgkey;
    }

    /**
     * getter for the
     * PERF_MON_INTERVAL
     * column 
     *
     * @return the value of the PERF_MON_INTERVAL
     *          database column.
     */
    public short getPerfMonInterval()
    {
        return m_PerfMonInterval;
    }

    /**
     * getter for the
     * FABRIC_DISPLAY_NAME
     * column 
     *
     * @return the value of the FABRIC_DISPLAY_NAME
     *          database column.
     */
    public String getFabricDisplayName()
    {
        return m_FabricDisplayName;
    }

    /**
     * getter for the
     * FABRIC_ID
     * column 
     *
     * @return the value of the FABRIC_ID
     *          database column.
     */
    public int getFabricId()
    {
        return m_FabricId;
    }

    /**
     * getter for the
     * FABRIC_IS_PHYSICAL
     * column 
     *
     * @return the value of the FABRIC_IS_PHYSICAL
     *          database column.
     */
    public short getFabricIsPhysical()
    {
        return m_FabricIsPhysical;
    }

    /**
     * getter for the
     * PRINCIPAL_SWITCH_NAME
     * column 
     *
     * @return the value of the PRINCIPAL_SWITCH_NAME
     *          database column.
     */
    public String getPrincipalSwitchName()
    {
        return m_PrincipalSwitchName;
    }

    /**
     * getter for the
     * PRINCIPAL_SWITCH_ID
     * column 
     *
     * @return the value of the PRINCIPAL_SWITCH_ID
     *          database column.
     */
    public int getPrincipalSwitchId()
    {
        return m_PrincipalSwitchId;
    }

    /**
     * getter for the
     * PRINCIPAL_SWITCH_IS_VIRTUAL
     * column 
     *
     * @return the value of the PRINCIPAL_SWITCH_IS_VIRTUAL
     *          database column.
     */
    public short getPrincipalSwitchIsVirtual()
    {
        return m_PrincipalSwitchIsVirtual;
    }

    /**
     * getter for the
     * PORTS_COUNT
     * column 
     *
     * @return the value of the PORTS_COUNT
     *          database column.
     */
    public int getPortsCount()
    {
        return m_PortsCount;
    }

    /**
     * getter for the
     * CONN_PORTS_COUNT
     * column 
     *
     * @return the value of the CONN_PORTS_COUNT
     *          database column.
     */
    public int getConnPortsCount()
    {
        return m_ConnPortsCount;
    }

    /**
     * getter for the
     * CONN_FABRICS_COUNT
     * column 
     *
     * @return the value of the CONN_FABRICS_COUNT
     *          database column.
     */
    public short getConnFabricsCount()
    {
        return m_ConnFabricsCount;
    }

    /**
     * getter for the
     * CONN_FABRIC_NAME
     * column 
     *
     * @return the value of the CONN_FABRIC_NAME
     *          database column.
     */
    public String getConnFabricName()
    {
        return m_ConnFabricName;
    }

    /**
     * getter for the
     * ISC_COUNT
     * column 
     *
     * @return the value of the ISC_COUNT
     *          database column.
     */
    public short getIscCount()
    {
        return m_IscCount;
    }

    /**
     * getter for the
     * ISC_NAME
     * column 
     *
     * @return the value of the ISC_NAME
     *          database column.
     */
    public String getIscName()
    {
        return m_IscName;
    }

    /**
     * getter for the
     * ISC_ID
     * column 
     *
     * @return the value of the ISC_ID
     *          database column.
     */
    public int getIscId()
    {
        return m_IscId;
    }

    /**
     * getter for the
     * ISC_TYPE
     * column 
     *
     * @return the value of the ISC_TYPE
     *          database column.
     */
    public short getIscType()
    {
        return m_IscType;
    }

    /**
     * getter for the
     * DATA_SOURCE_COUNT
     * column 
     *
     * @return the value of the DATA_SOURCE_COUNT
     *          database column.
     */
    public short getDataSourceCount()
    {
        return m_DataSourceCount;
    }

    /**
     * getter for the
     * SWITCH_TYPE
     * column 
     *
     * @return the value of the SWITCH_TYPE
     *          database column.
     */
    public String getSwitchType()
    {
        return m_SwitchType;
    }

    /**
     * getter for the
     * PROBE_SCHEDULE_ID
     * column 
     *
     * @return the value of the PROBE_SCHEDULE_ID
     *          database column.
     */
    public int getProbeScheduleId()
    {
        return m_ProbeScheduleId;
    }

    /**
     * getter for the
     * PROBE_JOB_RUN_NUMBER
     * column 
     *
     * @return the value of the PROBE_JOB_RUN_NUMBER
     *          database column.
     */
    public int getProbeJobRunNumber()
    {
        return m_ProbeJobRunNumber;
    }

    /**
     * getter for the
     * PROBE_ENABLED
     * column 
     *
     * @return the value of the PROBE_ENABLED
     *          database column.
     */
    public short getProbeEnabled()
    {
        return m_ProbeEnabled;
    }

    /**
     * getter for the
     * PM_SCHEDULE_ID
     * column 
     *
     * @return the value of the PM_SCHEDULE_ID
     *          database column.
     */
    public int getPmScheduleId()
    {
        return m_PmScheduleId;
    }

    /**
     * getter for the
     * PM_JOB_RUN_NUMBER
     * column 
     *
     * @return the value of the PM_JOB_RUN_NUMBER
     *          database column.
     */
    public int getPmJobRunNumber()
    {
        return m_PmJobRunNumber;
    }

    /**
     * getter for the
     * PM_DEFINED
     * column 
     *
     * @return the value of the PM_DEFINED
     *          database column.
     */
    public short getPmDefined()
    {
        return m_PmDefined;
    }

    /**
     * getter for the
     * PM_ENABLED
     * column 
     *
     * @return the value of the PM_ENABLED
     *          database column.
     */
    public short getPmEnabled()
    {
        return m_PmEnabled;
    }

    /**
     * getter for the
     * PM_SUPPORTED
     * column 
     *
     * @return the value of the PM_SUPPORTED
     *          database column.
     */
    public short getPmSupported()
    {
        return m_PmSupported;
    }

    /**
     * getter for the
     * DISPLAY_LOCATION
     * column 
     *
     * @return the value of the DISPLAY_LOCATION
     *          database column.
     */
    public String getDisplayLocation()
    {
        return m_DisplayLocation;
    }

    /**
     * getter for the
     * PROBE_AUTOMATIC
     * column 
     *
     * @return the value of the PROBE_AUTOMATIC
     *          database column.
     */
    public short getProbeAutomatic()
    {
        return m_ProbeAutomatic;
    }

    /**
     * getter for the
     * PROBE_SCHEDULE_MSGKEY
     * column 
     *
     * @return the value of the PROBE_SCHEDULE_MSGKEY
     *          database column.
     */
    public String getProbeScheduleMsgkey()
    {
        return m_ProbeScheduleMsgkey;
    }

    /**
     * getter for the
     * PROBE_INTERVAL_NUMBER
     * column 
     *
     * @return the value of the PROBE_INTERVAL_NUMBER
     *          database column.
     */
    public short getProbeIntervalNumber()
    {
        return m_ProbeIntervalNumber;
    }

    /**
     * getter for the
     * PROBE_NEXT_TIME
     * column 
     *
     * @return the value of the PROBE_NEXT_TIME
     *          database column.
     */
    public Timestamp getProbeNextTime()
    {
        return m_ProbeNextTime;
    }



    /**
     * setter for the
     * SNAPSHOT_ID
     * column 
     * @param SnapshotId the value of the SNAPSHOT_ID
     *          database column.
     */
    public void setSnapshotId(int SnapshotId)
    {
        // Stores the value as given with no range or marker check; passing Integer.MIN_VALUE makes
        // the field look cleared.
        m_SnapshotId = SnapshotId;
    }
    /**
     * setter for the
     * SWITCH_WWN
     * column 
     * @param SwitchWwn the value of the SWITCH_WWN
     *          database column.
     */
    public void setSwitchWwn(String SwitchWwn)
    {
        // Stores the reference as given; null is accepted and is distinct from the invalid-string
        // marker set by clear().
        m_SwitchWwn = SwitchWwn;
    }
    /**
     * setter for the
     * SWITCH_ID
     * column 
     * @param SwitchId the value of the SWITCH_ID
     *          database column.
     */
    public void setSwitchId(int SwitchId)
    {
        m_SwitchId = SwitchId;
    }
    /**
     * setter for the
     * VENDOR_ID
     * column 
     * @param VendorId the value of the VENDOR_ID
     *          database column.
     */
    public void setVendorId(short VendorId)
    {
        // Takes a short because VENDOR_ID is mapped as SMALLINT; an int value must be narrowed by
        // the caller and wraps if it is above 32767.
        m_VendorId = VendorId;
    }
    /**
     * setter for the
     * MODEL_ID
     * column 
     * @param ModelId the value of the MODEL_ID
     *          database column.
     */
    public void setModelId(short ModelId)
    {
        m_ModelId = ModelId;
    }
    /**
     * setter for the
     * PARENT_SWITCH_WWN
     * column 
     * @param ParentSwitchWwn the value of the PARENT_SWITCH_WWN
     *          database column.
     */
    public void setParentSwitchWwn(String ParentSwitchWwn)
    {
        m_ParentSwitchWwn = ParentSwitchWwn;
    }
    /**
     * setter for the
     * SERIAL_NUMBER
     * column 
     * @param SerialNumber the value of the SERIAL_NUMBER
     *          database column.
     */
    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }
    /**
     * setter for the
     * DESCRIPTION
     * column 
     * @param Description the value of the DESCRIPTION
     *          database column.
     */
    public void setDescription(String Description)
    {
        m_Description = Description;
    }
    /**
     * setter for the
     * CONTACT
     * column 
     * @param Contact the value of the CONTACT
     *          database column.
     */
    public void setContact(String Contact)
    {
        m_Contact = Contact;
    }
    /**
     * setter for the
     * LOCATION
     * column 
     * @param Location the value of the LOCATION
     *          database column.
     */
    public void setLocation(String Location)
    {
        m_Location = Location;
    }
    /**
     * setter for the
     * IP_ADDRESS
     * column 
     * @param IpAddress the value of the IP_ADDRESS
     *          database column.
     */
    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }
    /**
     * setter for the
     * DISPLAY_NAME
     * column 
     * @param DisplayName the value of the DISPLAY_NAME
     *          database column.
     */
    public void setDisplayName(String DisplayName)
    {
        m_DisplayName = DisplayName;
    }
    /**
     * setter for the
     * LOGICAL_NAME
     * column 
     * @param LogicalName the value of the LOGICAL_NAME
     *          database column.
     */
    public void setLogicalName(String LogicalName)
    {
        m_LogicalName = LogicalName;
    }
    /**
     * setter for the
     * DOMAIN
     * column 
     * @param Domain the value of the DOMAIN
     *          database column.
     */
    public void setDomain(String Domain)
    {
        m_Domain = Domain;
    }
    /**
     * setter for the
     * MGMT_TEL_ADDR
     * column 
     * @param MgmtTelAddr the value of the MGMT_TEL_ADDR
     *          database column.
     */
    public void setMgmtTelAddr(String MgmtTelAddr)
    {
        m_MgmtTelAddr = MgmtTelAddr;
    }
    /**
     * setter for the
     * MGMT_SNMP_ADDR
     * column 
     * @param MgmtSnmpAddr the value of the MGMT_SNMP_ADDR
     *          database column.
     */
    public void setMgmtSnmpAddr(String MgmtSnmpAddr)
    {
        m_MgmtSnmpAddr = MgmtSnmpAddr;
    }
    /**
     * setter for the
     * MGMT_URL_ADDR
     * column 
     * @param MgmtUrlAddr the value of the MGMT_URL_ADDR
     *          database column.
     */
    public void setMgmtUrlAddr(String MgmtUrlAddr)
    {
        m_MgmtUrlAddr = MgmtUrlAddr;
    }
    /**
     * setter for the
     * VERSION
     * column 
     * @param Version the value of the VERSION
     *          database column.
     */
    public void setVersion(String Version)
    {
        m_Version = Version;
    }
    /**
     * setter for the
     * DETECTABLE
     * column 
     * @param Detectable the value of the DETECTABLE
     *          database column.
     */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }
    /**
     * setter for the
     * OPERATIONAL_STATUS
     * column 
     * @param OperationalStatus the value of the OPERATIONAL_STATUS
     *          database column.
     */
    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }
    /**
     * setter for the
     * CONSOLIDATED_STATUS
     * column 
     * @param ConsolidatedStatus the value of the CONSOLIDATED_STATUS
     *          database column.
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }
    /**
     * setter for the
     * PROPAGATED_STATUS
     * column 
     * @param PropagatedStatus the value of the PROPAGATED_STATUS
     *          database column.
     */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }
    /**
     * setter for the
     * UPDATE_TIMESTAMP
     * column 
     * @param UpdateTimestamp the value of the UPDATE_TIMESTAMP
     *          database column.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Keeps the caller's Timestamp object, not a copy; later changes to that object by the
        // caller show up in this row.
        m_UpdateTimestamp = UpdateTimestamp;
    }
    /**
     * setter for the
     * USER_ATTRIB1
     * column 
     * @param UserAttrib1 the value of the USER_ATTRIB1
     *          database column.
     */
    public void setUserAttrib1(String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }
    /**
     * setter for the
     * USER_ATTRIB2
     * column 
     * @param UserAttrib2 the value of the USER_ATTRIB2
     *          database column.
     */
    public void setUserAttrib2(String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }
    /**
     * setter for the
     * USER_ATTRIB3
     * column 
     * @param UserAttrib3 the value of the USER_ATTRIB3
     *          database column.
     */
    public void setUserAttrib3(String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }
    /**
     * setter for the
     * MODE
     * column 
     * @param Mode the value of the MODE
     *          database column.
     */
    public void setMode(short Mode)
    {
        m_Mode = Mode;
    }
    /**
     * setter for the
     * SNAPSHOT_TO_ID
     * column 
     * @param SnapshotToId the value of the SNAPSHOT_TO_ID
     *          database column.
     */
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }
    /**
     * setter for the
     * USER_PROVIDED_LOCATION
     * column 
     * @param UserProvidedLocation the value of the USER_PROVIDED_LOCATION
     *          database column.
     */
    public void setUserProvidedLocation(String UserProvidedLocation)
    {
        m_UserProvidedLocation = UserProvidedLocation;
    }
    /**
     * setter for the
     * LAST_PROBE_TIME
     * column 
     * @param LastProbeTime the value of the LAST_PROBE_TIME
     *          database column.
     */
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        m_LastProbeTime = LastProbeTime;
    }
    /**
     * setter for the
     * ACK_STATUS
     * column 
     * @param AckStatus the value of the ACK_STATUS
     *          database column.
     */
    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }
    /**
     * setter for the
     * VENDOR
     * column 
     * @param Vendor the value of the VENDOR
     *          database column.
     */
    public void setVendor(String Vendor)
    {
        m_Vendor = Vendor;
    }
    /**
     * setter for the
     * MODEL
     * column 
     * @param Model the value of the MODEL
     *          database column.
     */
    public void setModel(String Model)
    {
        m_Model = Model;
    }
    /**
     * setter for the
     * PARENT_SWITCH_DISPLAY_NAME
     * column 
     * @param ParentSwitchDisplayName the value of the PARENT_SWITCH_DISPLAY_NAME
     *          database column.
     */
    public void setParentSwitchDisplayName(String ParentSwitchDisplayName)
    {
        m_ParentSwitchDisplayName = ParentSwitchDisplayName;
    }
    /**
     * setter for the
     * PARENT_SWITCH_ID
     * column 
     * @param ParentSwitchId the value of the PARENT_SWITCH_ID
     *          database column.
     */
    public void setParentSwitchId(int ParentSwitchId)
    {
        m_ParentSwitchId = ParentSwitchId;
    }
    /**
     * setter for the
     * PARENT_SWITCH_DETECTABLE
     * column 
     * @param ParentSwitchDetectable the value of the PARENT_SWITCH_DETECTABLE
     *          database column.
     */
    public void setParentSwitchDetectable(short ParentSwitchDetectable)
    {
        m_ParentSwitchDetectable = ParentSwitchDetectable;
    }
    /**
     * setter for the
     * IS_VIRTUAL
     * column 
     * @param IsVirtual the value of the IS_VIRTUAL
     *          database column.
     */
    public void setIsVirtual(short IsVirtual)
    {
        m_IsVirtual = IsVirtual;
    }
    /**
     * setter for the
     * USER_PROVIDED_NAME
     * column 
     * @param UserProvidedName the value of the USER_PROVIDED_NAME
     *          database column.
     */
    public void setUserProvidedName(String UserProvidedName)
    {
        m_UserProvidedName = UserProvidedName;
    }
    /**
     * setter for the
     * LAST_MONITOR_TIME
     * column 
     * @param LastMonitorTime the value of the LAST_MONITOR_TIME
     *          database column.
     */
    public void setLastMonitorTime(Timestamp LastMonitorTime)
    {
        m_LastMonitorTime = LastMonitorTime;
    }
    /**
     * setter for the
     * PROBE_STATUS_MSGKEY
     * column 
     * @param ProbeStatusMsgkey the value of the PROBE_STATUS_MSGKEY
     *          database column.
     */
    public void setProbeStatusMsgkey(String ProbeStatusMsgkey)
    {
        m_ProbeStatusMsgkey = ProbeStatusMsgkey;
    }
    /**
     * setter for the
     * PERF_MON_STATUS_MSGKEY
     * column 
     * @param PerfMonStatusMsgkey the value of the PERF_MON_STATUS_MSGKEY
     *          database column.
     */
    public void setPerfMonStatusMsgkey(String PerfMonStatusMsgkey)
    {
        m_PerfMonStatusMsgkey = PerfMonStatusMsgkey;
    }
    /**
     * setter for the
     * PERF_MON_INTERVAL
     * column 
     * @param PerfMonInterval the value of the PERF_MON_INTERVAL
     *          database column.
     */
    public void setPerfMonInterval(short PerfMonInterval)
    {
        m_PerfMonInterval = PerfMonInterval;
    }
    /**
     * setter for the
     * FABRIC_DISPLAY_NAME
     * column 
     * @param FabricDisplayName the value of the FABRIC_DISPLAY_NAME
     *          database column.
     */
    public void setFabricDisplayName(String FabricDisplayName)
    {
        m_FabricDisplayName = FabricDisplayName;
    }
    /**
     * setter for the
     * FABRIC_ID
     * column 
     * @param FabricId the value of the FABRIC_ID
     *          database column.
     */
    public void setFabricId(int FabricId)
    {
        m_FabricId = FabricId;
    }
    /**
     * setter for the
     * FABRIC_IS_PHYSICAL
     * column 
     * @param FabricIsPhysical the value of the FABRIC_IS_PHYSICAL
     *          database column.
     */
    public void setFabricIsPhysical(short FabricIsPhysical)
    {
        m_FabricIsPhysical = FabricIsPhysical;
    }
    /**
     * setter for the
     * PRINCIPAL_SWITCH_NAME
     * column 
     * @param PrincipalSwitchName the value of the PRINCIPAL_SWITCH_NAME
     *          database column.
     */
    public void setPrincipalSwitchName(String PrincipalSwitchName)
    {
        m_PrincipalSwitchName = PrincipalSwitchName;
    }
    /**
     * setter for the
     * PRINCIPAL_SWITCH_ID
     * column 
     * @param PrincipalSwitchId the value of the PRINCIPAL_SWITCH_ID
     *          database column.
     */
    public void setPrincipalSwitchId(int PrincipalSwitchId)
    {
        m_PrincipalSwitchId = PrincipalSwitchId;
    }
    /**
     * setter for the
     * PRINCIPAL_SWITCH_IS_VIRTUAL
     * column 
     * @param PrincipalSwitchIsVirtual the value of the PRINCIPAL_SWITCH_IS_VIRTUAL
     *          database column.
     */
    public void setPrincipalSwitchIsVirtual(short PrincipalSwitchIsVirtual)
    {
        m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
    }
    /**
     * setter for the
     * PORTS_COUNT
     * column 
     * @param PortsCount the value of the PORTS_COUNT
     *          database column.
     */
    public void setPortsCount(int PortsCount)
    {
        m_PortsCount = PortsCount;
    }
    /**
     * setter for the
     * CONN_PORTS_COUNT
     * column 
     * @param ConnPortsCount the value of the CONN_PORTS_COUNT
     *          database column.
     */
    public void setConnPortsCount(int ConnPortsCount)
    {
        m_ConnPortsCount = ConnPortsCount;
    }
    /**
     * setter for the
     * CONN_FABRICS_COUNT
     * column 
     * @param ConnFabricsCount the value of the CONN_FABRICS_COUNT
     *          database column.
     */
    public void setConnFabricsCount(short ConnFabricsCount)
    {
        m_ConnFabricsCount = ConnFabricsCount;
    }
    /**
     * setter for the
     * CONN_FABRIC_NAME
     * column 
     * @param ConnFabricName the value of the CONN_FABRIC_NAME
     *          database column.
     */
    public void setConnFabricName(String ConnFabricName)
    {
        m_ConnFabricName = ConnFabricName;
    }
    /**
     * setter for the
     * ISC_COUNT
     * column 
     * @param IscCount the value of the ISC_COUNT
     *          database column.
     */
    public void setIscCount(short IscCount)
    {
        m_IscCount = IscCount;
    }
    /**
     * setter for the
     * ISC_NAME
     * column 
     * @param IscName the value of the ISC_NAME
     *          database column.
     */
    public void setIscName(String IscName)
    {
        m_IscName = IscName;
    }
    /**
     * setter for the
     * ISC_ID
     * column 
     * @param IscId the value of the ISC_ID
     *          database column.
     */
    public void setIscId(int IscId)
    {
        m_IscId = IscId;
    }
    /**
     * setter for the
     * ISC_TYPE
     * column 
     * @param IscType the value of the ISC_TYPE
     *          database column.
     */
    public void setIscType(short IscType)
    {
        m_IscType = IscType;
    }
    /**
     * setter for the
     * DATA_SOURCE_COUNT
     * column 
     * @param DataSourceCount the value of the DATA_SOURCE_COUNT
     *          database column.
     */
    public void setDataSourceCount(short DataSourceCount)
    {
        m_DataSourceCount = DataSourceCount;
    }
    /**
     * setter for the
     * SWITCH_TYPE
     * column 
     * @param SwitchType the value of the SWITCH_TYPE
     *          database column.
     */
    public void setSwitchType(String SwitchType)
    {
        m_SwitchType = SwitchType;
    }
    /**
     * setter for the
     * PROBE_SCHEDULE_ID
     * column 
     * @param ProbeScheduleId the value of the PROBE_SCHEDULE_ID
     *          database column.
     */
    public void setProbeScheduleId(int ProbeScheduleId)
    {
        m_ProbeScheduleId = ProbeScheduleId;
    }
    /**
     * setter for the
     * PROBE_JOB_RUN_NUMBER
     * column 
     * @param ProbeJobRunNumber the value of the PROBE_JOB_RUN_NUMBER
     *          database column.
     */
    public void setProbeJobRunNumber(int ProbeJobRunNumber)
    {
        m_ProbeJobRunNumber = ProbeJobRunNumber;
    }
    /**
     * setter for the
     * PROBE_ENABLED
     * column 
     * @param ProbeEnabled the value of the PROBE_ENABLED
     *          database column.
     */
    public void setProbeEnabled(short ProbeEnabled)
    {
        m_ProbeEnabled = ProbeEnabled;
    }
    /**
     * setter for the
     * PM_SCHEDULE_ID
     * column 
     * @param PmScheduleId the value of the PM_SCHEDULE_ID
     *          database column.
     */
    public void setPmScheduleId(int PmScheduleId)
    {
        m_PmScheduleId = PmScheduleId;
    }
    /**
     * setter for the
     * PM_JOB_RUN_NUMBER
     * column 
     * @param PmJobRunNumber the value of the PM_JOB_RUN_NUMBER
     *          database column.
     */
    public void setPmJobRunNumber(int PmJobRunNumber)
    {
        m_PmJobRunNumber = PmJobRunNumber;
    }
    /**
     * setter for the
     * PM_DEFINED
     * column 
     * @param PmDefined the value of the PM_DEFINED
     *          database column.
     */
    public void setPmDefined(short PmDefined)
    {
        m_PmDefined = PmDefined;
    }
    /**
     * setter for the
     * PM_ENABLED
     * column 
     * @param PmEnabled the value of the PM_ENABLED
     *          database column.
     */
    public void setPmEnabled(short PmEnabled)
    {
        m_PmEnabled = PmEnabled;
    }
    /**
     * setter for the
     * PM_SUPPORTED
     * column 
     * @param PmSupported the value of the PM_SUPPORTED
     *          database column.
     */
    public void setPmSupported(short PmSupported)
    {
        m_PmSupported = PmSupported;
    }
    /**
     * setter for the
     * DISPLAY_LOCATION
     * column 
     * @param DisplayLocation the value of the DISPLAY_LOCATION
     *          database column.
     */
    public void setDisplayLocation(String DisplayLocation)
    {
        m_DisplayLocation = DisplayLocation;
    }
    /**
     * setter for the
     * PROBE_AUTOMATIC
     * column 
     * @param ProbeAutomatic the value of the PROBE_AUTOMATIC
     *          database column.
     */
    public void setProbeAutomatic(short ProbeAutomatic)
    {
        m_ProbeAutomatic = ProbeAutomatic;
    }
    /**
     * setter for the
     * PROBE_SCHEDULE_MSGKEY
     * column 
     * @param ProbeScheduleMsgkey the value of the PROBE_SCHEDULE_MSGKEY
     *          database column.
     */
    public void setProbeScheduleMsgkey(String ProbeScheduleMsgkey)
    {
        m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
    }
    /**
     * setter for the
     * PROBE_INTERVAL_NUMBER
     * column 
     * @param ProbeIntervalNumber the value of the PROBE_INTERVAL_NUMBER
     *          database column.
     */
    public void setProbeIntervalNumber(short ProbeIntervalNumber)
    {
        m_ProbeIntervalNumber = ProbeIntervalNumber;
    }
    /**
     * setter for the
     * PROBE_NEXT_TIME
     * column 
     * @param ProbeNextTime the value of the PROBE_NEXT_TIME
     *          database column.
     */
    public void setProbeNextTime(Timestamp ProbeNextTime)
    {
        m_ProbeNextTime = ProbeNextTime;
    }



    // Methods

    public String toString()
    {
        // Builds a multi-line dump with one "NAME:<tab><tab>value" line per column, in the same
        // order as the fields are declared.
        StringBuffer output = new StringBuffer();

        // Uses the column-name constants as labels, so the dump reads with database column names
        // rather than Java field names.
        output.append(SNAPSHOT_ID + ":\t\t");
        // Values come through the getters, so a cleared row prints its markers literally, for
        // example "SNAPSHOT_ID:\t\t-2147483648".
        output.append(getSnapshotId());
        output.append("\n");
        output.append(SWITCH_WWN + ":\t\t");
        // A null String or Timestamp field is appended by StringBuffer as the text "null" rather
        // than throwing.
        output.append(getSwitchWwn());
        output.append("\n");
        output.append(SWITCH_ID + ":\t\t");
        output.append(getSwitchId());
        output.append("\n");
        output.append(VENDOR_ID + ":\t\t");
        output.append(getVendorId());
        output.append("\n");
        output.append(MODEL_ID + ":\t\t");
        output.append(getModelId());
        output.append("\n");
        output.append(PARENT_SWITCH_WWN + ":\t\t");
        output.append(getParentSwitchWwn());
        output.append("\n");
        output.append(SERIAL_NUMBER + ":\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        output.append(DESCRIPTION + ":\t\t");
        output.append(getDescription());
        output.append("\n");
        output.append(CONTACT + ":\t\t");
        output.append(getContact());
        output.append("\n");
        output.append(LOCATION + ":\t\t");
        output.append(getLocation());
        output.append("\n");
        output.append(IP_ADDRESS + ":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append(LOGICAL_NAME + ":\t\t");
        output.append(getLogicalName());
        output.append("\n");
        output.append(DOMAIN + ":\t\t");
        output.append(getDomain());
        output.append("\n");
        output.append(MGMT_TEL_ADDR + ":\t\t");
        output.append(getMgmtTelAddr());
        output.append("\n");
        output.append(MGMT_SNMP_ADDR + ":\t\t");
        output.append(getMgmtSnmpAddr());
        output.append("\n");
        output.append(MGMT_URL_ADDR + ":\t\t");
        output.append(getMgmtUrlAddr());
        output.append("\n");
        output.append(VERSION + ":\t\t");
        output.append(getVersion());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(USER_ATTRIB1 + ":\t\t");
        output.append(getUserAttrib1());
        output.append("\n");
        output.append(USER_ATTRIB2 + ":\t\t");
        output.append(getUserAttrib2());
        output.append("\n");
        output.append(USER_ATTRIB3 + ":\t\t");
        output.append(getUserAttrib3());
        output.append("\n");
        output.append(MODE + ":\t\t");
        output.append(getMode());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append(USER_PROVIDED_LOCATION + ":\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");
        output.append(LAST_PROBE_TIME + ":\t\t");
        output.append(getLastProbeTime());
        output.append("\n");
        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append(VENDOR + ":\t\t");
        output.append(getVendor());
        output.append("\n");
        output.append(MODEL + ":\t\t");
        output.append(getModel());
        output.append("\n");
        output.append(PARENT_SWITCH_DISPLAY_NAME + ":\t\t");
        output.append(getParentSwitchDisplayName());
        output.append("\n");
        output.append(PARENT_SWITCH_ID + ":\t\t");
        output.append(getParentSwitchId());
        output.append("\n");
        output.append(PARENT_SWITCH_DETECTABLE + ":\t\t");
        output.append(getParentSwitchDetectable());
        output.append("\n");
        output.append(IS_VIRTUAL + ":\t\t");
        output.append(getIsVirtual());
        output.append("\n");
        output.append(USER_PROVIDED_NAME + ":\t\t");
        output.append(getUserProvidedName());
        output.append("\n");
        output.append(LAST_MONITOR_TIME + ":\t\t");
        output.append(getLastMonitorTime());
        output.append("\n");
        output.append(PROBE_STATUS_MSGKEY + ":\t\t");
        output.append(getProbeStatusMsgkey());
        output.append("\n");
        output.append(PERF_MON_STATUS_MSGKEY + ":\t\t");
        output.append(getPerfMonStatusMsgkey());
        output.append("\n");
        output.append(PERF_MON_INTERVAL + ":\t\t");
        output.append(getPerfMonInterval());
        output.append("\n");
        output.append(FABRIC_DISPLAY_NAME + ":\t\t");
        output.append(getFabricDisplayName());
        output.append("\n");
        output.append(FABRIC_ID + ":\t\t");
        output.append(getFabricId());
        output.append("\n");
        output.append(FABRIC_IS_PHYSICAL + ":\t\t");
        output.append(getFabricIsPhysical());
        output.append("\n");
        output.append(PRINCIPAL_SWITCH_NAME + ":\t\t");
        output.append(getPrincipalSwitchName());
        output.append("\n");
        output.append(PRINCIPAL_SWITCH_ID + ":\t\t");
        output.append(getPrincipalSwitchId());
        output.append("\n");
        output.append(PRINCIPAL_SWITCH_IS_VIRTUAL + ":\t\t");
        output.append(getPrincipalSwitchIsVirtual());
        output.append("\n");
        output.append(PORTS_COUNT + ":\t\t");
        output.append(getPortsCount());
        output.append("\n");
        output.append(CONN_PORTS_COUNT + ":\t\t");
        output.append(getConnPortsCount());
        output.append("\n");
        output.append(CONN_FABRICS_COUNT + ":\t\t");
        output.append(getConnFabricsCount());
        output.append("\n");
        output.append(CONN_FABRIC_NAME + ":\t\t");
        output.append(getConnFabricName());
        output.append("\n");
        output.append(ISC_COUNT + ":\t\t");
        output.append(getIscCount());
        output.append("\n");
        output.append(ISC_NAME + ":\t\t");
        output.append(getIscName());
        output.append("\n");
        output.append(ISC_ID + ":\t\t");
        output.append(getIscId());
        output.append("\n");
        output.append(ISC_TYPE + ":\t\t");
        output.append(getIscType());
        output.append("\n");
        output.append(DATA_SOURCE_COUNT + ":\t\t");
        output.append(getDataSourceCount());
        output.append("\n");
        output.append(SWITCH_TYPE + ":\t\t");
        output.append(getSwitchType());
        output.append("\n");
        output.append(PROBE_SCHEDULE_ID + ":\t\t");
        output.append(getProbeScheduleId());
        output.append("\n");
        output.append(PROBE_JOB_RUN_NUMBER + ":\t\t");
        output.append(getProbeJobRunNumber());
        output.append("\n");
        output.append(PROBE_ENABLED + ":\t\t");
        output.append(getProbeEnabled());
        output.append("\n");
        output.append(PM_SCHEDULE_ID + ":\t\t");
        output.append(getPmScheduleId());
        output.append("\n");
        output.append(PM_JOB_RUN_NUMBER + ":\t\t");
        output.append(getPmJobRunNumber());
        output.append("\n");
        output.append(PM_DEFINED + ":\t\t");
        output.append(getPmDefined());
        output.append("\n");
        output.append(PM_ENABLED + ":\t\t");
        output.append(getPmEnabled());
        output.append("\n");
        output.append(PM_SUPPORTED + ":\t\t");
        output.append(getPmSupported());
        output.append("\n");
        output.append(DISPLAY_LOCATION + ":\t\t");
        output.append(getDisplayLocation());
        output.append("\n");
        output.append(PROBE_AUTOMATIC + ":\t\t");
        output.append(getProbeAutomatic());
        output.append("\n");
        output.append(PROBE_SCHEDULE_MSGKEY + ":\t\t");
        output.append(getProbeScheduleMsgkey());
        output.append("\n");
        output.append(PROBE_INTERVAL_NUMBER + ":\t\t");
        output.append(getProbeIntervalNumber());
        output.append("\n");
        output.append(PROBE_NEXT_TIME + ":\t\t");
        output.append(getProbeNextTime());
        output.append("\n");
        // The result always ends with a newline after the PROBE_NEXT_TIME line.
        return output.toString();
    }

    /**
     * Resets all 71 column fields to their "invalid" markers; a new column must get a line here
     * too, or it keeps the value from the previous row when an instance is reused.
     */
    public void clear()
    {   
        // Every int column is reset to Integer.MIN_VALUE (-2147483648) and every short column to
        // Short.MIN_VALUE (-32768) rather than 0, so that a cleared field can be told apart from a
        // real zero count, id or flag read from the table.
        m_SnapshotId = Integer.MIN_VALUE;
        // String columns are reset to the DBConstants invalid-string marker rather than null, so a
        // cleared row and a row whose column really holds NULL stay distinct only if callers
        // compare against that same constant.
        m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
        m_SwitchId = Integer.MIN_VALUE;
        m_VendorId = Short.MIN_VALUE;
        m_ModelId = Short.MIN_VALUE;
        m_ParentSwitchWwn = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_Contact = DBConstants.INVALID_STRING_VALUE;
        m_Location = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_LogicalName = DBConstants.INVALID_STRING_VALUE;
        m_Domain = DBConstants.INVALID_STRING_VALUE;
        m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
        m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
        m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
        m_Version = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        // Timestamp columns share one DBConstants marker object; callers that change a Timestamp
        // obtained from a getter after clear() would change that shared marker for every cleared
        // row.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_Mode = Short.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_Vendor = DBConstants.INVALID_STRING_VALUE;
        m_Model = DBConstants.INVALID_STRING_VALUE;
        m_ParentSwitchDisplayName = DBConstants.INVALID_STRING_VALUE;
        m_ParentSwitchId = Integer.MIN_VALUE;
        m_ParentSwitchDetectable = Short.MIN_VALUE;
        m_IsVirtual = Short.MIN_VALUE;
        m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
        m_LastMonitorTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ProbeStatusMsgkey = DBConstants.INVALID_STRING_VALUE;
        m_PerfMonStatusMsgkey = DBConstants.INVALID_STRING_VALUE;
        m_PerfMonInterval = Short.MIN_VALUE;
        m_FabricDisplayName = DBConstants.INVALID_STRING_VALUE;
        m_FabricId = Integer.MIN_VALUE;
        m_FabricIsPhysical = Short.MIN_VALUE;
        m_PrincipalSwitchName = DBConstants.INVALID_STRING_VALUE;
        m_PrincipalSwitchId = Integer.MIN_VALUE;
        m_PrincipalSwitchIsVirtual = Short.MIN_VALUE;
        m_PortsCount = Integer.MIN_VALUE;
        m_ConnPortsCount = Integer.MIN_VALUE;
        m_ConnFabricsCount = Short.MIN_VALUE;
        m_ConnFabricName = DBConstants.INVALID_STRING_VALUE;
        m_IscCount = Short.MIN_VALUE;
        m_IscName = DBConstants.INVALID_STRING_VALUE;
        m_IscId = Integer.MIN_VALUE;
        m_IscType = Short.MIN_VALUE;
        m_DataSourceCount = Short.MIN_VALUE;
        m_SwitchType = DBConstants.INVALID_STRING_VALUE;
        m_ProbeScheduleId = Integer.MIN_VALUE;
        m_ProbeJobRunNumber = Integer.MIN_VALUE;
        m_ProbeEnabled = Short.MIN_VALUE;
        m_PmScheduleId = Integer.MIN_VALUE;
        m_PmJobRunNumber = Integer.MIN_VALUE;
        m_PmDefined = Short.MIN_VALUE;
        m_PmEnabled = Short.MIN_VALUE;
        m_PmSupported = Short.MIN_VALUE;
        m_DisplayLocation = DBConstants.INVALID_STRING_VALUE;
        m_ProbeAutomatic = Short.MIN_VALUE;
        m_ProbeScheduleMsgkey = DBConstants.INVALID_STRING_VALUE;
        m_ProbeIntervalNumber = Short.MIN_VALUE;
        m_ProbeNextTime = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Returns the fixed table name; it is static so callers can build SQL without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns null for a name that is not one of the column constants; the lookup is exact and
     * case-sensitive, and a null colName makes Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The same ColumnInfo object is returned on every call and is shared by all callers.
        return m_colList.get(colName);
    }

    /**
     * Returns a copy of the map so callers can add or remove entries without changing the
     * class-wide column list.
     */
    public static Hashtable<String,ColumnInfo> getColumns()
    {
        // Hashtable.clone is shallow: the copied map holds the same ColumnInfo objects, so calling
        // a setter on one of them changes the shared column definition for every user of this
        // class.
        return (Hashtable<String,ColumnInfo>)m_colList.clone();
    }
}
