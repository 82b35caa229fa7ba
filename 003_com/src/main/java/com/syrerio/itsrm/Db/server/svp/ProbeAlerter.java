package com.syrerio.itsrm.Db.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class ProbeAlerter performs the alert functions for probes.
 */
public class ProbeAlerter extends BaseAlerter
{

  /** list of rdbmss with added information */
  private Rdbms rdbmsList;

  /** scan time */
  private long probeTime;

  /** current rdbms */
  private Rdbms rdbms;

  /** current database */
  private Database db;

  /** list of dropped devices */
  private List droppedDeviceList;

  /** list of dropped tablespaces */
  private List droppedTsList;

  /** list of dropped databases */
  private List droppedDbList;

  /** map of database objects key: database ID, value: db */
  private Map dbMap = new HashMap();

  /** map of tablespace objects key: tablespace ID, value: ts */
  private Map tsMap = new HashMap();

  /** work hashkey for maps */
  private MutableInteger hashKey = new MutableInteger();

  /** tablespace count limit that was exceeded, 0 if the tablespaces are checked */
  private int maxSize = 0;

  /** last alert ID, used to skip repeated rows */
  private int lastAlertID;

  /** last resource ID, used to skip repeated rows */
  private int lastResourceID;

  /** resource type for tbs and dbs alerts */
  private short resourceType;

  /** active request to be responded  */
  private Response response;

  // ***** constants for hard coded alert parms indexes *****

  private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

  /**
   * Indexes into alertParms and into the SNMP OID and TEC slot arrays; index 0 holds the host
   * name, and KEY_COUNT must stay one above the highest index.
   */
  private static final int RESOURCE_NAME = 1;
  private static final int RDBMS_TYPE = 2;
  private static final int RDBMS_NAME = 3;
  private static final int DATABASE_NAME = 4;
  private static final int THRESHOLD = 5;
  private static final int NEW_VALUE = 6;
  private static final int STORAGE_SIZE = 7;
  private static final int ADDITIONAL_INFO = 8;
  private static final int ALERT_TYPE = 9;
  private static final int RESOURCE_TYPE = 10;
  private static final int DEVICE_NAME = 11;
  private static final int KEY_COUNT = 12;
  
  /**
   * Tablespace count limits; above them doTsAlerts skips all tablespace checks.
   */
  private static final int MAXTS_UDB = 1000;
  private static final int MAXTS_NOT_UDB = 1500;

  // ***** end of constants *****

  // ***** arrays of OIDs for snmp traps *****
  static final int[] RDBMS_TYPE_OID = {4, 1, 1};
  static final int[] RDBMS_NAME_OID = {4, 1, 2};
  static final int[] DATABASE_NAME_OID = {4, 1, 3};
  static final int[] SEGMENT_NAME_OID = {4, 1, 4};
  static final int[] SEGMENT_TYPE_OID = {4, 1, 5};

  // ***** end of OIDs *****

  // ***** table defining all traps *****

  // database log directory
  // archived logs quotas exceeded
  /** alert ID for database.ArchiveLog_Directory_Quota_Exceeded */
  static final int ARCHIVE_LOG_TRAP = 1;

  // tablespace
  // a tablespace is created
  /** alert ID for database.NEW_TS (tablespace creation) */
  static final int NEW_TS_TRAP = 2;

  // a tablespace is dropped
  /** alert ID for database.DROPPED_TS (tablespace deletion) */
  static final int DROPPED_TS_TRAP = 3;

  // tablespace free space quota is reached
  /**
   * alert ID for database.TS_FREESPACE, the available space within the specified tablespace has
   * fallen below either the specified percent of allocated storage or in terms of kilobytes.
   */
  static final int TS_FREESPACE_TRAP = 4;

  // fragmented tablespace
  /**
   * alert ID for database.TS_FRAGMENTED, tablespace fragmentation has reached the specified level.
   */
  static final int TS_FRAGMENTED_TRAP = 5;

  // tablespace offline
  /** alert ID for database.TS_STATUS (offline) */
  static final int TS_OFFLINE_TRAP = 6;

  // fragmented free space size
  /** alert ID for database.TS_EXTENT_SIZE (fragmented free space size) */
  static final int TS_EXTENT_SIZE_TRAP = 7;

  // table
  // table fragmented
  /** alert ID for database.TB_FRAGMENTED (TABLE_FRAGMENTED) */
  static final int TB_FRAGMENTED_TRAP = 8;

  // the max number of available extents has been reached
  /** alert ID for database.TB_MAX_EXTENTS (max extents reached) */
  static final int TB_MAX_EXTENT_TRAP = 9;

  // a table is dropped
  /** alert ID for database.DROPPED_TB (table deletion) */
  static final int DROPPED_TB_TRAP = 10;

  // table size quota reach
  /** alert ID for database.TB_SIZE (table size reaches set quota) */
  static final int TB_SIZE_TRAP = 11;

  // number chained and migrated rows is greater than the allowed amount
  static final int TB_CHAINED_ROW_TRAP = 12;

  // table over allocated space
  /** alert ID for database.TB_WASTED_SPACE (Allocated space is greater than used space) */
  static final int TB_WASTED_SPACE_TRAP = 13;

  // device
  // a device is added
  /** alert ID for database.NEW_DEVICE (device creation) */
  static final int NEW_DEVICE_TRAP = 14;

  // a device is dropped
  /** alert ID for database.DROPPED_DEVICE (device deletion) */
  static final int DROPPED_DEVICE_TRAP = 15;

  // device free space is less than
  /** event ID for database.DV_FREESPACE_LESS */
  static final int DV_FREESPACE_LESS_TRAP = 16;

  // device free space is greater than
  /** event ID for database.DV_FREESPACE_GREATER */
  static final int DV_FREESPACE_GREATER_TRAP = 17;

  // database
  // database log free space quota is reached
  /**
   * event ID for database.DB_LOG_FREESPACE indicates that the available space for database
   * transaction logs is less than a specified level.
   */
  static final int DB_LOG_FREESPACE_TRAP = 18;

  // database has not had a full backup in a period of time
  /**
   * event ID for database.DB_DUMP_TIME indicates the time since the last database dump (full
   * backup) is greater than the specified number of days.
   */
  static final int DB_DUMP_TIME_TRAP = 19;

  /**
   * Array size for the per-trap tables; trap IDs run from 1 to 19, so index 0 stays null.
   */
  static final int TRAP_COUNT = 20;

  // ***** tec class descriptions *****

  /** TEC Class name for database.ArchiveLog_Directory_Quota_Exceeded */
  protected static final String ARCHIVE_LOG_EVENT_CLASS = "ArchiveLog_Directory_Quota_Exceeded";

  /** TEC class name for a new database.NEW_TS (tablespace creation) */
  protected static final String NEW_TS_EVENT_CLASS = "Database-Tablespace_New";

  /** TEC class name for a database.DROPPED_TS (tablespace deletion) */
  protected static final String DROPPED_TS_EVENT_CLASS = "Database-Tablespace_Dropped";

  /**
   * TEC class name for database.TS_FREESPACE, the available size within the specified tablespace
   * has fallen below either the specified percent of allocated storage or in terms of kilobytes.
   */
  protected static final String TS_FREESPACE_EVENT_CLASS = "Database-Tablespace_Freespace_Low";

  /**
   * TEC class name for fragmented tablespace, database.TS_FRAGMENTED, the number of coalesced
   * extents has reached the specified number.
   */
  protected static final String TS_FRAGMENTED_EVENT_CLASS = "Tablespace_Fragmented";

  /** TEC class name for a tablespace which is offline, database.TS_STATUS (offline). */
  protected static final String TS_OFFLINE_EVENT_CLASS = "Database-Tablespace_Offline";

  /**
   * TEC class name for a tablespace fragmented free space size, database.TS_EXTENT_SIZE
   * (fragmented free space size).
   */
  protected static final String TS_EXTENT_SIZE_EVENT_CLASS = "Tablespace_Extents_Size";

  /**
   * TEC class name for a table which is fragmented, database.TB_FRAGMENTED (TABLE_FRAGMENTED).
   */
  protected static final String TB_FRAGMENTED_EVENT_CLASS = "Table_Fragmented";

  /**
   * TEC class name for the max number of available extents has been reached.
   */
  protected static final String TB_MAX_EXTENT_EVENT_CLASS = "Table_Near_Max_Extents";

  /** TEC class name for dropping a table */
  protected static final String DROPPED_TB_EVENT_CLASS = "Table_Dropped";

  /** TEC class name for a table size quota reach**/
  protected static final String TB_SIZE_EVENT_CLASS = "Table_Quota_Exceeded";

  /** TEC class name for table over chained rows **/
  protected static final String TB_CHAINED_ROW_EVENT_CLASS = "Table_ChainedRow_TooMany";
  
  /** TEC class name for table over allocated space **/
  protected static final String TB_WASTED_SPACE_EVENT_CLASS = "Table_OverAllocated";

  /** TEC class name for new device (database.NEW_DEVICE (device creation)) */
  protected static final String NEW_DEVICE_EVENT_CLASS = "Device_New";

  /** TEC class name for dropped device (database.DROPPED_DEVICE (device deletion)) */
  protected static final String DROPPED_DEVICE_EVENT_CLASS = "Device_Dropped";

  /** TEC class name for low available device space (database.DV_FREESPACE) */
  protected static final String DV_FREESPACE_LESS_EVENT_CLASS = "Device_Freespace_Low";

  /** TEC class name for greater device space */
  protected static final String DV_FREESPACE_GREATER_EVENT_CLASS = "Device_Freespace_High";

  /** TEC class name for low available database log utilization (database.DB_LOG_FREESPACE) */
  protected static final String DB_LOG_FREESPACE_EVENT_CLASS = "Database-Tablespace_Log_Freespace_Low";

  /** TEC class name for a database that has not been backed up for a period of time. */
  protected static final String DB_DUMP_TIME_EVENT_CLASS = "Database_Dump_Time";

  /**
   * These static tables are indexed by the trap constants above; adding a trap means adding it to
   * all three builders and raising TRAP_COUNT.
   */
  public static String[] tecClassNames = getTecClassNames();

  public static String[] tecEventMsgs = getTecEventMsgs();

  public static String[] tecEventMsgIDs = getTecEventMsgIDs();

  /**
   * Constructor for class ProbeAlerter.
   * 
   * @param response
   *            active request to be responded
   * @param rdbmsList
   *            list of rdbmss taken from the database
   */
  public ProbeAlerter(Response response, Connection dbc, Rdbms rdbmsList, List droppedDeviceList,
      List droppedDbList, List droppedTsList, long probeTime)
  {
    // rdbmsList must not be null, since its computer ID is read before anything else runs.
    super(dbc, rdbmsList.rdbComputerID);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(
          ProbeAlerter.class.getName(),
          "ProbeAlerter",
          "response, dbc, rdbmsList, droppedDeviceList, droppedDbList, droppedTsList, probeTime");
    }

    this.response = response;
    this.rdbmsList = rdbmsList;
    this.probeTime = probeTime;
    this.droppedDeviceList = droppedDeviceList;
    this.droppedDbList = droppedDbList;
    this.droppedTsList = droppedTsList;

    // set up the array of SNMP trap OIDs
    snmpOIDs = new int[KEY_COUNT][];
    // Slots left unset, such as STORAGE_SIZE and DEVICE_NAME, stay null and have no OID.
    snmpOIDs[0] = COMPUTER_OID;
    snmpOIDs[RESOURCE_TYPE] = RESOURCE_TYPE_OID;
    snmpOIDs[RESOURCE_NAME] = RESOURCE_NAME_OID;
    snmpOIDs[ALERT_TYPE] = Alerter.ALERT_TYPE_OID;
    snmpOIDs[THRESHOLD] = THRESHOLD_OID;
    snmpOIDs[NEW_VALUE] = NEW_VALUE_OID;
    snmpOIDs[RDBMS_TYPE] = RDBMS_TYPE_OID;
    snmpOIDs[RDBMS_NAME] = RDBMS_NAME_OID;
    snmpOIDs[DATABASE_NAME] = DATABASE_NAME_OID;
    

    // set up the array of TEC slot names
    tecSlotNames = getTecSlotNames();

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "ProbeAlerter");
    }
  }

  protected static String[] getTecSlotNames()
  {
    String[] tecSlotNames = new String[KEY_COUNT];

    // Must use the same indexes as snmpOIDs so that each parameter is paired with its slot.
    tecSlotNames[0] = "hostname";
    tecSlotNames[RESOURCE_TYPE] = "resourceType";
    tecSlotNames[RESOURCE_NAME] = "resourceName";
    tecSlotNames[ALERT_TYPE] = "alertType";
    tecSlotNames[THRESHOLD] = "threshold";
    tecSlotNames[NEW_VALUE] = "currentValue";
    tecSlotNames[RDBMS_TYPE] = "rdbmsType";
    tecSlotNames[RDBMS_NAME] = "rdbmsName";
    tecSlotNames[DATABASE_NAME] = "databaseName";

    return tecSlotNames;
  }

  protected static String[] getTecClassNames()
  {
    String[] tecClassNames = new String[TRAP_COUNT];

    tecClassNames[ARCHIVE_LOG_TRAP] = ARCHIVE_LOG_EVENT_CLASS;
    tecClassNames[NEW_TS_TRAP] = NEW_TS_EVENT_CLASS;
    tecClassNames[DROPPED_TS_TRAP] = DROPPED_TS_EVENT_CLASS;
    tecClassNames[TS_FREESPACE_TRAP] = TS_FREESPACE_EVENT_CLASS;
    tecClassNames[TS_FRAGMENTED_TRAP] = TS_FRAGMENTED_EVENT_CLASS;
    tecClassNames[TS_OFFLINE_TRAP] = TS_OFFLINE_EVENT_CLASS;
    tecClassNames[TS_EXTENT_SIZE_TRAP] = TS_EXTENT_SIZE_EVENT_CLASS;
    tecClassNames[TB_FRAGMENTED_TRAP] = TB_FRAGMENTED_EVENT_CLASS;
    tecClassNames[TB_MAX_EXTENT_TRAP] = TB_MAX_EXTENT_EVENT_CLASS;
    tecClassNames[DROPPED_TB_TRAP] = DROPPED_TB_EVENT_CLASS;
    tecClassNames[TB_SIZE_TRAP] = TB_SIZE_EVENT_CLASS;
    tecClassNames[TB_CHAINED_ROW_TRAP] = TB_CHAINED_ROW_EVENT_CLASS;
    tecClassNames[TB_WASTED_SPACE_TRAP] = TB_WASTED_SPACE_EVENT_CLASS;
    tecClassNames[NEW_DEVICE_TRAP] = NEW_DEVICE_EVENT_CLASS;
    tecClassNames[DROPPED_DEVICE_TRAP] = DROPPED_DEVICE_EVENT_CLASS;
    tecClassNames[DV_FREESPACE_LESS_TRAP] = DV_FREESPACE_LESS_EVENT_CLASS;
    tecClassNames[DV_FREESPACE_GREATER_TRAP] = DV_FREESPACE_GREATER_EVENT_CLASS;
    tecClassNames[DB_LOG_FREESPACE_TRAP] = DB_LOG_FREESPACE_EVENT_CLASS;
    tecClassNames[DB_DUMP_TIME_TRAP] = DB_DUMP_TIME_EVENT_CLASS;

    return tecClassNames;
  }

  protected static String[] getTecEventMsgs()
  {
    String[] tecEventMsgs = new String[TRAP_COUNT];

    tecEventMsgs[ARCHIVE_LOG_TRAP] = MessageLog.getMessageNoID("ALR1320W", null);
    tecEventMsgs[NEW_TS_TRAP] = MessageLog.getMessageNoID("ALR1321W", null);
    tecEventMsgs[DROPPED_TS_TRAP] = MessageLog.getMessageNoID("ALR1322W", null);
    tecEventMsgs[TS_FREESPACE_TRAP] = MessageLog.getMessageNoID("ALR1323W", null);
    tecEventMsgs[TS_FRAGMENTED_TRAP] = MessageLog.getMessageNoID("ALR1324W", null);
    tecEventMsgs[TS_OFFLINE_TRAP] = MessageLog.getMessageNoID("ALR1325W", null);
    tecEventMsgs[TS_EXTENT_SIZE_TRAP] = MessageLog.getMessageNoID("ALR1326W", null);
    tecEventMsgs[TB_FRAGMENTED_TRAP] = MessageLog.getMessageNoID("ALR1327W", null);
    tecEventMsgs[TB_MAX_EXTENT_TRAP] = MessageLog.getMessageNoID("ALR1328W", null);
    tecEventMsgs[DROPPED_TB_TRAP] = MessageLog.getMessageNoID("ALR1329W", null);
    tecEventMsgs[TB_SIZE_TRAP] = MessageLog.getMessageNoID("ALR1330W", null);
    tecEventMsgs[TB_CHAINED_ROW_TRAP] = MessageLog.getMessageNoID("ALR1331W", null);
    tecEventMsgs[TB_WASTED_SPACE_TRAP] = MessageLog.getMessageNoID("ALR1332W", null);
    tecEventMsgs[NEW_DEVICE_TRAP] = MessageLog.getMessageNoID("ALR1333W", null);
    tecEventMsgs[DROPPED_DEVICE_TRAP] = MessageLog.getMessageNoID("ALR1334W", null);
    tecEventMsgs[DV_FREESPACE_LESS_TRAP] = MessageLog.getMessageNoID("ALR1335W", null);
    tecEventMsgs[DV_FREESPACE_GREATER_TRAP] = MessageLog.getMessageNoID("ALR1336W", null);
    tecEventMsgs[DB_LOG_FREESPACE_TRAP] = MessageLog.getMessageNoID("ALR1337W", null);
    tecEventMsgs[DB_DUMP_TIME_TRAP] = MessageLog.getMessageNoID("ALR1338W", null);

    return tecEventMsgs;
  }

  protected static String[] getTecEventMsgIDs()
  {
    String[] tecEventMsgIDs = new String[TRAP_COUNT];

    tecEventMsgIDs[ARCHIVE_LOG_TRAP] = "ALR1320W";
    tecEventMsgIDs[NEW_TS_TRAP] = "ALR1321W";
    tecEventMsgIDs[DROPPED_TS_TRAP] = "ALR1322W";
    tecEventMsgIDs[TS_FREESPACE_TRAP] = "ALR1323W";
    tecEventMsgIDs[TS_FRAGMENTED_TRAP] = "ALR1324W";
    tecEventMsgIDs[TS_OFFLINE_TRAP] = "ALR1325W";
    tecEventMsgIDs[TS_EXTENT_SIZE_TRAP] = "ALR1326W";
    tecEventMsgIDs[TB_FRAGMENTED_TRAP] = "ALR1327W";
    tecEventMsgIDs[TB_MAX_EXTENT_TRAP] = "ALR1328W";
    tecEventMsgIDs[DROPPED_TB_TRAP] = "ALR1329W";
    tecEventMsgIDs[TB_SIZE_TRAP] = "ALR1330W";
    tecEventMsgIDs[TB_CHAINED_ROW_TRAP] = "ALR1331W";
    tecEventMsgIDs[TB_WASTED_SPACE_TRAP] = "ALR1332W";
    tecEventMsgIDs[NEW_DEVICE_TRAP] = "ALR1333W";
    tecEventMsgIDs[DROPPED_DEVICE_TRAP] = "ALR1334W";
    tecEventMsgIDs[DV_FREESPACE_LESS_TRAP] = "ALR1335W";
    tecEventMsgIDs[DV_FREESPACE_GREATER_TRAP] = "ALR1336W";
    tecEventMsgIDs[DB_LOG_FREESPACE_TRAP] = "ALR1337W";
    tecEventMsgIDs[DB_DUMP_TIME_TRAP] = "ALR1338W";

    return tecEventMsgIDs;
  }

  /**
   * Method alert.
   * 
   * @throws GeneralException
   */
  public void alert() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "alert", "");
    }

    try
    {
      // Maps must be loaded before any alert pass, because tablespace rows are resolved through
      // tsMap and their databases through dbMap.
      loadMaps();
      initAlertAccessor();
      doInstanceAlerts();
      doTsAlerts();
    } finally
    {
      // Closes the accessors even when an alert pass throws, so a bad rdbms or database ID does
      // not leave them open.
      close();
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "alert");
    }
  }

  /**
   * Method loadMaps.
   */
  private void loadMaps()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "loadMaps", "");
    }

    for (rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext)
    {
      for (Database db = rdbms.rdbDatabase; db != null; db = (Database) db.next)
      {
        // Keys are new MutableInteger objects, never the shared hashKey, so later changes to
        // hashKey do not alter stored keys.
        dbMap.put(new MutableInteger(db.ID), db);

        for (Tablespace ts = db.dbTablespace; ts != null; ts = (Tablespace) ts.next)
        {
          tsMap.put(new MutableInteger(ts.ID), ts);
        }
      }
    }

    // Dropped databases are added so that tablespaces belonging to them can still find their
    // database in getTsRdbms on the dropped pass.
    if (droppedDbList != null)
    {
      for (Iterator i = droppedDbList.iterator(); i.hasNext();)
      {
        Database db = (Database) i.next();
        dbMap.put(new MutableInteger(db.ID), db);
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "loadMaps");
    }
  }

  /**
   * Method doInstanceAlerts.
   * 
   * @throws GeneralException
   */
  private void doInstanceAlerts() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "doInstanceAlerts", "");
    }

    TResRdbms rdbmsAccessor = new TResRdbms(dbc);
    rdbmsAccessor.initQueryByAttrType(56, rdbmsList);
    NameList row = new NameList();

    // Resets the duplicate tracking before each query, so a row is never skipped because of an ID
    // carried over from an earlier pass.
    lastAlertID = -1;
    lastResourceID = -1;

    // Each row carries the rdbms ID in nlID and the alert ID in nlID2, and getAlertDef relies on
    // this pairing to skip duplicates.
    while (rdbmsAccessor.fetchQueryBySchedule(row))
    {
      if (!getAlertDef(row))
        continue;

      // Throws if the row names an rdbms not present in rdbmsList, which aborts the instance
      // alerts; alert still closes the accessor through its finally block.
      getRdbms(row.nlID);

      // dbms type 9 applies to all rdbms types
      if (alertDef.aldDbmsType == 9 || alertDef.aldDbmsType == rdbms.rdbType)
      {
        // The condition codes choose the instance-level check; codes not listed are ignored for
        // rdbms-level rows.
        if (alertDef.aldCondition == 41)
        {
          archiveLogAlert();
        } else if (alertDef.aldCondition == 42)
        {
          newTsAlert();
        } else if (alertDef.aldCondition == 61)
        {
          newDevice();
        } else if (alertDef.aldCondition == 60)
        {
          droppedDevice();
        } else if (alertDef.aldCondition == 59)
        {
          deviceFreespace(false);
        } else if (alertDef.aldCondition == 58)
        {
          deviceFreespace(true);
        }
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "doInstanceAlerts");
    }
  }

  /**
   * Method getAlertDef.
   * 
   * @param row
   * @return boolean
   * @throws GeneralException
   */
  private boolean getAlertDef(NameList row) throws GeneralException
  {
    // skips rows repeating the previous alert and resource IDs

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "getAlertDef", "row");
    }

    // Rows arrive grouped by alert ID; the definition is read again only when the alert ID
    // changes, and a change resets the resource tracking so the same resource can match the new
    // alert.
    if (row.nlID2 != lastAlertID)
    {
      lastAlertID = row.nlID2;
      lastResourceID = -1;
      alertDef = alertAccessor.getByID(lastAlertID);
    }

    // A repeated resource ID under the same alert, or an alert with no definition, yields false so
    // the caller skips the row; otherwise only rows whose state is 0 are processed.
    if (alertDef != null && row.nlID != lastResourceID)
    {
      lastResourceID = row.nlID;
      boolean traceResult = row.nlState == 0;

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(ProbeAlerter.class.getName(), "getAlertDef", traceResult);
      }

      return traceResult;
    }

    boolean traceResult = false;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "getAlertDef", traceResult);
    }

    return traceResult;
  }

  /**
   * Method archiveLogAlert.
   */
  private void archiveLogAlert()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "archiveLogAlert", "");
    }

    for (Database db = rdbms.rdbDatabase; db != null; db = (Database) db.next)
    {
      for (ArchLogDir logDir = db.dbArchLogDir; logDir != null; logDir = (ArchLogDir) logDir.next)
      {
        int value, threshold;
        if (alertDef.aldThresholdType == 1)
        {
          value = logDir.aldCount;
          threshold = (int) alertDef.aldThresholdValue;
        } else
        {
          value = logDir.aldSize;
          // For size thresholds the configured value is doubled before it is compared; for
          // example, a value of 500 gives a threshold of 1000. Count thresholds are used
          // unchanged.
          threshold = ((int) alertDef.aldThresholdValue) * 2;
        }

        // Only a value strictly above the threshold alerts; an equal value falls into the else
        // branch and clears the alert for that directory.
        if (value > threshold)
        {
          initParms();
          // First 4 parms are common to all alert event types.
          alertParms[RDBMS_NAME] = rdbms.rdbName;
          alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
          alertParms[RESOURCE_NAME] = logDir.aldName;
          setParmFromMsg(RESOURCE_TYPE, "DBS0008L");
          setParmFromMsg(ALERT_TYPE, "ALR1092M");
          
          if (alertDef.aldThresholdType == 1)
          {
            setNumParm(THRESHOLD, threshold, null);
            setNumParm(NEW_VALUE, value, null);
          } else
          {
            setByteSizeParm(THRESHOLD, threshold);
            setByteSizeParm(NEW_VALUE, value);
          }
          setByteSizeParm(STORAGE_SIZE, logDir.aldSize);
          setNumParm(ADDITIONAL_INFO, logDir.aldCount, null);
          genAlert(logDir.ID, (short) 60, ARCHIVE_LOG_TRAP, value, logDir.ID,
              (short) 60, rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME], 
              TPCEvent.AlertTopLevelType.DATABASE, db.ID, TPCEvent.AlertCat.DATABASE);
        } else
        {
          clearAlert(logDir.ID, (short) 60, logDir.ID, 
              (short) 60);
        }
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "archiveLogAlert");
    }
  }

  /**
   * Method newDevice. 
   */
  private void newDevice()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "newDevice", "");
    }

    // On the first probe every device looks newly discovered, so no new-device alerts are raised.
    if (rdbms.rdbFirstProbe)
    {
      // This is the first probe, we don't want to alert on all the existing
      // devices therefore we will just get out

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(ProbeAlerter.class.getName(), "newDevice");
      }

      return;
    }

    for (Device dv = rdbms.rdbDevice; dv != null; dv = (Device) dv.next)
    {
      // A device counts as new only when its discovery time equals this probe's time exactly.
      if (dv.dvDiscoveredTime == probeTime)
      {
        initParms();
        // First 4 parms are common to all alert event types
        alertParms[RDBMS_NAME] = rdbms.rdbName;
        alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
        alertParms[RESOURCE_NAME] = dv.dvName;
        alertParms[DEVICE_NAME] = dv.dvName;
        setByteSizeParm(STORAGE_SIZE, dv.dvCapacity);
        alertParms[ADDITIONAL_INFO] = dv.dvPathName;
        setParmFromMsg(RESOURCE_TYPE, "DBS0019L");
        setParmFromMsg(ALERT_TYPE, "ALR1106M");
        
        genAlert(rdbms.rdbID, (short) 47, NEW_DEVICE_TRAP, -1, -1,
                rdbms.rdbType, rdbms.rdbID, alertParms[RDBMS_NAME], 
                TPCEvent.AlertTopLevelType.DATABASE, rdbms.rdbID,
                TPCEvent.AlertCat.DATABASE);
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "newDevice");
    }
  }

  /**
   * Method droppedDevice.
   */
  private void droppedDevice()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "droppedDevice", "");
    }

    for (Iterator i = droppedDeviceList.iterator(); i.hasNext();)
    {
      Device dv = (Device) i.next();
      // Devices that already have a removed time are skipped, so each dropped device is alerted
      // only while its removed time is still 0.
      if (dv.dvRemovedTime == 0) // only devices without a removed time are alerted
      {
        initParms();

        alertParms[RDBMS_NAME] = rdbms.rdbName;
        alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
        alertParms[RESOURCE_NAME] = dv.dvName;
        alertParms[DEVICE_NAME] = dv.dvName;
        setByteSizeParm(STORAGE_SIZE, dv.dvCapacity);
        alertParms[ADDITIONAL_INFO] = dv.dvPathName;
        setParmFromMsg(RESOURCE_TYPE, "DBS0019L");
        setParmFromMsg(ALERT_TYPE, "ALR1107M");
        
        genAlert(rdbms.rdbID, (short) 47, DROPPED_DEVICE_TRAP,
            -1, -1, rdbms.rdbType, rdbms.rdbID, alertParms[RDBMS_NAME],
            TPCEvent.AlertTopLevelType.DATABASE, rdbms.rdbID,
            TPCEvent.AlertCat.DATABASE);
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "droppedDevice");
    }
  }

  /**
   * Method deviceFreespace.
   * 
   * @param less
   */
  private void deviceFreespace(boolean less)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "deviceFreespace", "less");
    }

    long totalDeviceCapacity = 0;
    long totalDeviceFreespace = 0;

    // get the totals
    for (Device dv = rdbms.rdbDevice; dv != null; dv = (Device) dv.next)
    {
      totalDeviceCapacity += dv.dvCapacity;
      totalDeviceFreespace += dv.dvFreespace;
    }

    // get the threshold
    long threshold;
    if (alertDef.aldThresholdType == 2)
    {
      // Percentage thresholds apply to the summed capacity; for example, 20 percent of 5000 gives
      // 1000. Any other threshold type doubles the configured value.
      threshold = (long) (totalDeviceCapacity * alertDef.aldThresholdValue / 100);
    } else
    {
      threshold = ((long) alertDef.aldThresholdValue) * 2;
    }

    // see if we have crossed the threshold
    if ((less && totalDeviceFreespace < threshold) 
        || (!less && totalDeviceFreespace > threshold))
    {
      initParms();

      alertParms[RDBMS_NAME] = rdbms.rdbName;
      alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
      alertParms[RESOURCE_NAME] = rdbms.rdbName;

      if (alertDef.aldThresholdType == 2)
      {
        setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
      } else
      {
        setByteSizeParm(THRESHOLD, threshold);
      }

      setByteSizeParm(NEW_VALUE, totalDeviceFreespace);
      // Multiplies before dividing in double arithmetic; zero total capacity gives NaN or Infinity
      // rather than an exception.
      double freeSpacePct = totalDeviceFreespace * 100;
      freeSpacePct = freeSpacePct / totalDeviceCapacity;
      setNumParm(ADDITIONAL_INFO, freeSpacePct, "%");
      setByteSizeParm(STORAGE_SIZE, totalDeviceCapacity);

      int trapType;
      if (less)
      {
        setParmFromMsg(ALERT_TYPE, "ALR0044W");
        trapType = DV_FREESPACE_LESS_TRAP;
      } else
      {
        setParmFromMsg(ALERT_TYPE, "ALR0045W");
        trapType = DV_FREESPACE_GREATER_TRAP;
      }

      // The free-space total is narrowed to int for the alert value, so totals above
      // Integer.MAX_VALUE wrap.
      genAlert(rdbms.rdbID, (short) 47, trapType, (int) totalDeviceFreespace, -1, 
               rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME],
               TPCEvent.AlertTopLevelType.DATABASE, rdbms.rdbID, 
               TPCEvent.AlertCat.DATABASE);
    } 
    else
    {
      // Clears with resource type 47, the same type the alert above is raised with.
      clearAlert(rdbms.rdbID, (short) 47);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "deviceFreespace");
    }
  }

  /**
   * Method newTsAlert. 
   */
  private void newTsAlert()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "newTsAlert", "");
    }

    // On the first probe every tablespace looks newly discovered, so no new-tablespace alerts are
    // raised.
    if (rdbms.rdbFirstProbe)
    {
      // This is the first probe, we don't want to alert on all the existing
      // tablespaces therefore we will just get out

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(ProbeAlerter.class.getName(), "newTsAlert");
      }

      return;
    }

    for (Database db = rdbms.rdbDatabase; db != null; db = (Database) db.next)
    {
      for (Tablespace ts = db.dbTablespace; ts != null; ts = (Tablespace) ts.next)
      {
        int resource_id = ts.ID;
        short resource_type = resourceType;
        if (ts.tsDiscoveredTime == probeTime)
        {
          initParms();
          // First 4 parms are common to all alert event types.
          String name;
          String type;
          // Types 0 and 3 report at tablespace level by tablespace name; all other types report
          // the database name and fill DATABASE_NAME.
          if (rdbms.rdbType == 0 || rdbms.rdbType == 3)
          {
            name = ts.tsName;
            type = MessageLog.getMessageNoID("DBG0050L");
          } else if (rdbms.rdbType == 1)
          {
            name = db.dbName;
            type = MessageLog.getMessageNoID("DBG0020L");
            alertParms[DATABASE_NAME] = name;
          } else
          {
            name = db.dbName;
            type = MessageLog.getMessageNoID("DBG0020L");
            alertParms[DATABASE_NAME] = name;
          }
          alertParms[RDBMS_NAME] = rdbms.rdbName;
          alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
          alertParms[RESOURCE_NAME] = name;
          alertParms[ADDITIONAL_INFO] = type;
          alertParms[RESOURCE_TYPE] = type;
          setParmFromMsg(ALERT_TYPE, "ALR1093M");
          // For types 1 and 2 the alert is keyed to the database rather than the tablespace.
          if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
          {
            resource_id = db.ID;
            resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
          }
          genAlert(resource_id, resource_type, NEW_TS_TRAP, -1, -1, 
                   rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME],
                   TPCEvent.AlertTopLevelType.DATABASE, db.ID, 
                   TPCEvent.AlertCat.DATABASE);
        }
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "newTsAlert");
    }
  }

  private void doTsAlerts() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "doTsAlerts", "");
    }

    // cap the work
    if (SQLUtil.isUDB() && tsMap.size() > MAXTS_UDB)
    {
      maxSize = MAXTS_UDB;
    }
    else if (tsMap.size() > MAXTS_NOT_UDB)
    {
      maxSize = MAXTS_NOT_UDB;
    }

    // maxSize stays 0 unless a limit was exceeded, and it is never reset, so a second call on the
    // same instance would also skip the checks.
    if (maxSize > 0)
    {
      Server.setResponseWarning(response, "DBS0021W", Integer.toString(maxSize));
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(ProbeAlerter.class.getName(), "doTsAlerts");
      }
      return;
    }

    TResTablespace tsAccessor = new TResTablespace(dbc);

    doTsAlerts(tsAccessor, 57);

    // run over the dropped tablespaces if we have any
    if (droppedTsList != null && !droppedTsList.isEmpty())
    {
      // Reuses tsMap for the dropped pass, so the live tablespaces must be fully processed before
      // this point; the map only holds dropped entries afterwards.
      tsMap.clear();

      for (Iterator i = droppedTsList.iterator(); i.hasNext();)
      {
        Tablespace ts = (Tablespace) i.next();

        // only tablespaces without a removed time are alerted
        if (ts.tsRemovedTime == 0)
        {
          tsMap.put(new MutableInteger(ts.ID), ts);
        }
      }

      // Runs the second query only when at least one dropped tablespace still has no removed time,
      // so the query never starts with an empty set of IDs.
      if (!tsMap.isEmpty())
      {
        doTsAlerts(tsAccessor, 59);
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "doTsAlerts");
    }
  }

  /**
   * Method doTsAlerts.
   * 
   * @param tsAccessor
   * @param alertType
   * @throws GeneralException
   */
  private void doTsAlerts(TResTablespace tsAccessor, int alertType) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "doTsAlerts", "tsAccessor, alertType");
    }

    tsAccessor.initQueryByAttrType(alertType, tsMap.values().iterator());
    NameList row = new NameList();

    // Reset for the same reason as in doInstanceAlerts: this method runs once for the live
    // tablespaces and again for the dropped ones.
    lastAlertID = -1;
    lastResourceID = -1;

    while (tsAccessor.fetchQueryByAttrType(row))
    {
      if (!getAlertDef(row))
        continue;

      // Reuses one mutable key for lookups so no new object is created per row; the stored keys
      // are separate instances, so changing hashKey never corrupts the map.
      hashKey.value = row.nlID;
      Tablespace ts = (Tablespace) tsMap.get(hashKey);

      // Rows for tablespaces that are not in the current tsMap are ignored, which matters on the
      // second pass when the map holds only dropped tablespaces.
      if (ts != null)
      {
        // dbms type 9 applies to all rdbms types
        if (alertDef.aldDbmsType == 9 || alertDef.aldDbmsType == ts.tsDbmsType)
        {
          // perform the specified alert
          switch (alertDef.aldCondition)
          {
            case 45:
              fragmentedAlert(ts);
              break;
            case 43:
              freespaceAlert(ts);
              break;
            case 62:
              logfreespaceAlert(ts);
              break;
            case 44:
              offlineAlert(ts);
              break;
            case 46:
              extentSizeAlert(ts);
              break;
            case 47:
              droppedTsAlert(ts);
              break;
            case 63:
              dumpDbAlert(ts);
              break;
          }
        }
      }
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "doTsAlerts");
    }
  }

  /**
   * Method freespaceAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void freespaceAlert(Tablespace ts) throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "freespaceAlert", "ts");
    }

    setTsParms(ts);
    long totalSize = ts.tsTotalSize;
    int resource_id = ts.ID;
    short resource_type = resourceType;

    // Except for type 0, log-only space is removed from the total, so the percentage threshold and
    // ratio cover data space only.
    if (rdbms.rdbType != 0)
    {
      totalSize = ts.tsTotalSize - ts.tsLogOnlySize;
    }

    // rdbms type 3 tablespaces with tsMinExtents == 1 are not alerted on

    if (rdbms.rdbType == 3 && ts.tsMinExtents == 1)
    {
      clearAlert(resource_id, resource_type);

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(ProbeAlerter.class.getName(), "freespaceAlert");
      }

      return;
    }

    long threshold;
    if (alertDef.aldThresholdType == 2)
    {
      // For example, a total of 2000 at 10 percent gives a threshold of 200; any other threshold
      // type doubles the configured value.
      threshold = (long) (totalSize * alertDef.aldThresholdValue / 100);
    } else
    {
      threshold = ((long) alertDef.aldThresholdValue) * 2;
    }

    // Strictly below alerts; free space equal to the threshold clears the alert.
    if (ts.tsFreespace < threshold)
    {
      String name;
      String type;

      if (rdbms.rdbType == 0 || rdbms.rdbType == 3)
      {
        name = ts.tsName;
        type = MessageLog.getMessageNoID("DBG0050L");

      } else if (rdbms.rdbType == 1)
      {
        name = db.dbName;
        type = MessageLog.getMessageNoID("DBG0020L");
        alertParms[DATABASE_NAME] = name;

      } else
      {
        name = db.dbName;
        type = MessageLog.getMessageNoID("DBG0020L");
        alertParms[DATABASE_NAME] = name;
      }

      if (alertDef.aldThresholdType == 2)
      {
        setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
      } else
      {
        setByteSizeParm(THRESHOLD, threshold);
      }

      setByteSizeParm(NEW_VALUE, ts.tsFreespace);
      alertParms[RESOURCE_TYPE] = type;
      alertParms[RESOURCE_NAME] = name;
      // set freespace percentage
      double freeSpacePct = ts.tsFreespace * 100;
      // A zero total size yields NaN or Infinity in the percentage, not an exception.
      freeSpacePct = freeSpacePct / totalSize;
      setNumParm(ADDITIONAL_INFO, freeSpacePct, "%");
      setParmFromMsg(ALERT_TYPE, "ALR1096M");

      if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
      {
        resource_id = db.ID;
        resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
      }

      genAlert(resource_id, resource_type, TS_FREESPACE_TRAP, (int) ts.tsFreespace, -1, 
               rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME],
               TPCEvent.AlertTopLevelType.DATABASE, db.ID,
               TPCEvent.AlertCat.DATABASE);
      
    } else
    {
      clearAlert(resource_id, resource_type);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "freespaceAlert");
    }
  }

  /**
   * Method logfreespaceAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void logfreespaceAlert(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "logfreespaceAlert", "ts");
    }

    setTsParms(ts);
    int resource_id = ts.ID;
    short resource_type = resourceType;

    long threshold;
    if (alertDef.aldThresholdType == 2)
    {
      // The percentage applies to the log size, not to the tablespace total.
      threshold = (long) (ts.tsLogSize * alertDef.aldThresholdValue / 100);
    } else
    {
      threshold = ((long) alertDef.aldThresholdValue) * 2;
    }

    if (ts.tsLogFreespace < threshold)
    {
      String name;
      String type;

      if (rdbms.rdbType == 0 || rdbms.rdbType == 3)
      {
        name = ts.tsName;
        type = MessageLog.getMessageNoID("DBG0050L");

      } else if (rdbms.rdbType == 1)
      {
        name = db.dbName;
        type = MessageLog.getMessageNoID("DBG0020L");
        alertParms[DATABASE_NAME] = name;

      } else
      {
        name = db.dbName;
        type = MessageLog.getMessageNoID("DBG0020L");
        alertParms[DATABASE_NAME] = name;
      }

      if (alertDef.aldThresholdType == 2)
      {
        setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
      } else
      {
        setByteSizeParm(THRESHOLD, threshold);
      }

      setByteSizeParm(NEW_VALUE, ts.tsLogFreespace);
      alertParms[RESOURCE_TYPE] = type;
      alertParms[RESOURCE_NAME] = name;
      // set freespace percentage
      double freeSpacePct = ts.tsLogFreespace * 100;
      // A zero log size yields NaN or Infinity in the percentage, not an exception.
      freeSpacePct = freeSpacePct / ts.tsLogSize;
      setNumParm(ADDITIONAL_INFO, freeSpacePct, "%");
      setParmFromMsg(ALERT_TYPE, "ALR1110M");

      if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
      {
        resource_id = db.ID;
        resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
      }
      genAlert(resource_id, resource_type, DB_LOG_FREESPACE_TRAP, 
              (int) ts.tsLogFreespace, -1,
               rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME],
               TPCEvent.AlertTopLevelType.DATABASE, db.ID, TPCEvent.AlertCat.DATABASE);
    } else
    {
      clearAlert(resource_id, resource_type);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "logfreespaceAlert");
    }
  }

  /**
   * Method offlineAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void offlineAlert(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "offlineAlert", "ts");
    }

    setTsParms(ts);
    int resource_id = ts.ID;
    short resource_type = resourceType;

    // A status of exactly 1 raises the offline alert; any other status clears it.
    if (ts.tsStatus == 1)
    {
      String name;
      String type;

      if (rdbms.rdbType == 0 || rdbms.rdbType == 3)
      {
        name = ts.tsName;
        type = MessageLog.getMessageNoID("DBG0050L");

      } else if (rdbms.rdbType == 1)
      {
        name = db.dbName;
        type = MessageLog.getMessageNoID("DBG0020L");
        alertParms[DATABASE_NAME] = name;

      } else
      {
        name = db.dbName;
        type = MessageLog.getMessageNoID("DBG0020L");
        alertParms[DATABASE_NAME] = name;
      }
      setParmFromMsg(ALERT_TYPE, "ALR1095M");
      alertParms[ADDITIONAL_INFO] = type;
      alertParms[RESOURCE_TYPE] = type;
      alertParms[RESOURCE_NAME] = name;

      if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
      {
        resource_id = db.ID;
        resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
      }
      
      genAlert(resource_id, resource_type, TS_OFFLINE_TRAP, -1, -1, 
               rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME],
               TPCEvent.AlertTopLevelType.DATABASE, db.ID, 
               TPCEvent.AlertCat.DATABASE);
    } else
    {
      clearAlert(resource_id, resource_type);

    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "offlineAlert");
    }
  }

  /**
   * Method fragmentedAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void fragmentedAlert(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "fragmentedAlert", "ts");
    }

    setTsParms(ts);
    int resource_id = ts.ID;
    short resource_type = resourceType;

    // Strictly above the threshold alerts; an equal count clears the alert.
    if (ts.tsCoalescedExt > alertDef.aldThresholdValue)
    {
      setNumParm(THRESHOLD, alertDef.aldThresholdValue, null);
      setNumParm(NEW_VALUE, ts.tsCoalescedExt, null);
      setByteSizeParm(ADDITIONAL_INFO, ts.tsMaxFreeExtent);
      setParmFromMsg(ALERT_TYPE, "ALR1097M");

      if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
      {
        resource_id = db.ID;
        resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
      }

      genAlert(resource_id, resource_type, TS_FRAGMENTED_TRAP, ts.tsCoalescedExt, -1,
               rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME],
               TPCEvent.AlertTopLevelType.DATABASE, db.ID,
               TPCEvent.AlertCat.DATABASE);
    } else
    {
      clearAlert(resource_id, resource_type);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "fragmentedAlert");
    }
  }

  /**
   * Method extentSizeAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void extentSizeAlert(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "extentSizeAlert", "ts");
    }

    setTsParms(ts);
    int resource_id = ts.ID;
    short resource_type = resourceType;

    // The configured value is always doubled here; there is no percentage form for this check.
    long threshold = ((long) alertDef.aldThresholdValue) * 2;

    // A negative tsMaxFreeExtent is never alerted and clears the alert instead.
    if (ts.tsMaxFreeExtent >= 0 && ts.tsMaxFreeExtent < threshold)
    {
      setByteSizeParm(THRESHOLD, threshold);
      setByteSizeParm(NEW_VALUE, ts.tsMaxFreeExtent);
      setParmFromMsg(ALERT_TYPE, "ALR1098M");

      if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
      {
        resource_id = db.ID;
        resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
      }

      genAlert(resource_id, resource_type, TS_EXTENT_SIZE_TRAP, ts.tsMaxFreeExtent, 
               -1, rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME], 
               TPCEvent.AlertTopLevelType.DATABASE, db.ID, 
               TPCEvent.AlertCat.DATABASE);
    } else
    {
      clearAlert(resource_id, resource_type);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "extentSizeAlert");
    }
  }

  /**
   * Method droppedTsAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void droppedTsAlert(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "droppedTsAlert", "ts");
    }

    setTsParms(ts);
    int resource_id = ts.ID;
    short resource_type = resourceType;

    String name;
    String type;

    if (rdbms.rdbType == 0 || rdbms.rdbType == 3)
    {
      name = ts.tsName;
      type = MessageLog.getMessageNoID("DBG0050L");

    } else if (rdbms.rdbType == 1)
    {
      name = db.dbName;
      type = MessageLog.getMessageNoID("DBG0020L");
      alertParms[DATABASE_NAME] = name;

    } else
    {
      name = db.dbName;
      type = MessageLog.getMessageNoID("DBG0020L");
      alertParms[DATABASE_NAME] = name;
    }

    setParmFromMsg(ALERT_TYPE, "ALR1094M");
    alertParms[ADDITIONAL_INFO] = type;
    alertParms[RESOURCE_TYPE] = type;
    alertParms[RESOURCE_NAME] = name;

    if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
    {
      resource_id = db.ID;
      resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
    }
    // Raises the alert with no threshold test; the dropped pass only feeds tablespaces whose
    // removed time is 0.
    genAlert(resource_id, resource_type, DROPPED_TS_TRAP, -1, -1,
             rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME], 
             TPCEvent.AlertTopLevelType.DATABASE, db.ID, 
             TPCEvent.AlertCat.DATABASE);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "droppedTsAlert");
    }
  }

  /**
   * Method dumpDbAlert.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void dumpDbAlert(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "dumpDbAlert", "ts");
    }

    setTsParms(ts);
    int resource_id = ts.ID;
    short resource_type = resourceType;

    // threshold value is a number of days
    long workTime = (long) (probeTime - (alertDef.aldThresholdValue * MILLIS_PER_DAY));

    // A dump time strictly before the cutoff alerts; a dump time of 0 is always older and so
    // alerts.
    if (ts.tsDumpTime < workTime)
    {
      setParmFromMsg(ALERT_TYPE, "ALR1111M");
      setNumParm(THRESHOLD, alertDef.aldThresholdValue, null);
      alertParms[RESOURCE_NAME] = db.dbName;
      DateFormat df = DateFormat.getDateTimeInstance();
      alertParms[ADDITIONAL_INFO] = df.format(new Date(ts.tsDumpTime));
      if (rdbms.rdbType == 1 || rdbms.rdbType == 2)
      {
        resource_id = db.ID;
        resource_type = TPCEvent.AlertTopLevelType.DATABASE.getId();
      }
      genAlert(resource_id, resource_type, DB_DUMP_TIME_TRAP, 
              -1, -1, rdbms.rdbType, rdbms.rdbID, alertParms[RESOURCE_NAME], 
              TPCEvent.AlertTopLevelType.DATABASE, db.ID,
              TPCEvent.AlertCat.DATABASE);
    } else
    {
      clearAlert(resource_id, resource_type);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "dumpDbAlert");
    }
  }

  /**
   * Method getRdbms.
   * 
   * @param rdbmsID
   * @throws GeneralException
   */
  private void getRdbms(int rdbmsID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "getRdbms", "rdbmsID");
    }

    // Reuses the current rdbms when the ID matches, so consecutive rows for the same instance skip
    // the list walk; an ID not in rdbmsList throws instead of leaving rdbms null.
    if (rdbms == null || rdbmsID != rdbms.rdbID)
    {
      rdbms = rdbmsList;

      while (rdbms != null && rdbms.rdbID != rdbmsID)
      {
        rdbms = rdbms.rdbNext;
      }

      if (rdbms == null)
      {
        String msg = MessageLog.getMessage("DBS0010E", Integer.toString(rdbmsID));

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(ProbeAlerter.class.getName(), "getRdbms");
        }

        throw new GeneralException(msg);
      }
    }
    // Sets resourceType as a side effect for the tablespace alerts: rdbms types 0 and 3 use 49 and
    // every other type uses 47, and the per-tablespace methods copy it as their default resource
    // type.
    if (rdbms.rdbType == 0 || rdbms.rdbType == 3)
    {
      resourceType = 49;
    } else
    {
      resourceType = 47;
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "getRdbms");
    }
  }

  /**
   * Method getTsRdbms.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void getTsRdbms(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "getTsRdbms", "ts");
    }

    // Caches the database across rows; the map lookup uses the shared hashKey, so dbMap keys must
    // be MutableInteger values whose equality follows the int value.
    if (db == null || db.ID != ts.tsDatabaseID)
    {
      hashKey.value = ts.tsDatabaseID;
      db = (Database) dbMap.get(hashKey);

      if (db == null)
      {
        String msg = MessageLog.getMessage("DBS0009E", Integer.toString(ts.tsDatabaseID));

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(ProbeAlerter.class.getName(), "getTsRdbms");
        }

        throw new GeneralException(msg);
      }
    }

    // Always resolves the rdbms after the database, so rdbms and resourceType match the
    // tablespace's owner before any parameter is set.
    getRdbms(db.dbRdbmsID);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "getTsRdbms");
    }
  }

  /**
   * Method setTsParms.
   * 
   * @param ts
   * @throws GeneralException
   */
  private void setTsParms(Tablespace ts) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(ProbeAlerter.class.getName(), "setTsParms", "ts");
    }

    // Must run before initParms, because initParms reads rdbms.rdbComputerID and the parameters
    // below read rdbms and db.
    getTsRdbms(ts);
    initParms();
    // First 4 parms are common to all alert event types.
    alertParms[RDBMS_NAME] = rdbms.rdbName;
    alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
    alertParms[DATABASE_NAME] = db.dbName;
    alertParms[RESOURCE_NAME] = ts.tsName;
    setParmFromMsg(RESOURCE_TYPE, "DBS0004T");

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(ProbeAlerter.class.getName(), "setTsParms");
    }
  }

  /**
   * Method initParms.
   */
  private void initParms()
  {
    // Allocates a fresh array for every alert, so no value from a previous alert, such as
    // DATABASE_NAME or THRESHOLD, carries into the next one.
    alertParms = new String[KEY_COUNT];

    setHostName(rdbms.rdbComputerID);
  }
}
