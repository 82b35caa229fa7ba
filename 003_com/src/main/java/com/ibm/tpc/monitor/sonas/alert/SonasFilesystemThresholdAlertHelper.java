/*
 * Raises threshold alerts for the file systems of one storage subsystem when their free space or
 * free inodes fall below the value of an alert definition, either as an absolute amount or as a
 * percentage. createFilesystemThresholdAlerts checks which of the four conditions have any
 * definition at all. For each defined condition it gathers the definitions set on the subsystem
 * and on each of its file systems, and runs one database query per definition to find the file
 * systems under that threshold. It then builds one Alert per hit and hands it to the Notifier
 * instance. The query text is assembled from the constant fragments below, and small per-condition
 * helpers map a condition code to its query test, message parameters, trap type, variable OIDs and
 * event slot names.
 */
package com.ibm.tpc.monitor.sonas.alert;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Helper class for file system threshold alerting for SONAS.  Provides one public
 * static method (createFilesystemThresholdAlerts).
 *
 */
public class SonasFilesystemThresholdAlertHelper {

  /**
   * SQL fragments appended after the join conditions of the query in getViolatingFilesystems. Each
   * starts with " and" and carries exactly one placeholder, which that method binds as parameter
   * 1, ahead of the resource ID. Every threshold fragment restricts the test to detectable file
   * systems.
   */
  public final static String  SQL_VIOLATING_FREE_SPACE =
    " and f.DETECTABLE = 1 and f.FREE_SPACE < ?";  
  /**
   * CAPACITY > 0 keeps file systems with zero capacity out of the percentage division.
   */
  public final static String  SQL_VIOLATING_REL_FREE_SPACE =
    " and f.DETECTABLE = 1 and f.CAPACITY > 0 and (f.FREE_SPACE / f.CAPACITY * 100) < ?";
  public final static String  SQL_VIOLATING_INODE =
    " and f.DETECTABLE = 1 and f.FREE_INODES < ?";  
  /**
   * MAXFILES > 0 keeps file systems with no inode limit out of the percentage division.
   */
  public final static String  SQL_VIOLATING_REL_INODE =
    " and f.DETECTABLE = 1 and f.MAXFILES > 0 and (f.FREE_INODES / f.MAXFILES * 100) < ?";
  /**
   * Resource selectors appended after the threshold test, so their placeholder is parameter 2. The
   * subsystem form matches every file system of a subsystem, while the file system form matches a
   * single one.
   */
  public final static String  SQL_SELECT_BY_SUBSYSTEM_ID =
    " and s.SUBSYSTEM_ID = ?";  
  public final static String  SQL_SELECT_BY_FILESYSTEM_ID =
    " and f.FILESYSTEM_ID = ?";
  /**
   * A complete query, not a fragment. It lists the file system IDs reached through the device
   * personality rows of a subsystem, and is used to look up definitions set on single file
   * systems.
   */
  public final static String  SQL_SELECT_FSID_BY_SUBSYSTEM =
    "select f.FILESYSTEM_ID from T_RES_FILESYSTEM f, T_RES_DEVICE_PERSONALITY p" +
    " where f.COMPUTER_ID = p.COMPUTER_ID and p.SUBSYSTEM_ID = ?";

  /**
   * Check available alerting definitions for file system thresholds and if they exist
   * then issue alerts for any file systems that violate the thresholds of those 
   * alert definitions.
   *
   * @param subsystemID The subsystem ID
   */
  public static void createFilesystemThresholdAlerts(int subsystemID) {
    // start trace

    final LogTraceHelper mLTH =
      LogTraceHelper.entry(SonasFilesystemThresholdAlertHelper.class,
                           "createFilesystemThresholdAlerts",
                           new Object[] {subsystemID});

    // determine which alert conditions are defined
    
    boolean absFreeSpaceAlertDefined = SonasAlertingHelper.isAlertDefined
                                         ((short) 252, mLTH);

    boolean relFreeSpaceAlertDefined = SonasAlertingHelper.isAlertDefined
                                         ((short) 253, mLTH);

    boolean absINodeAlertDefined = SonasAlertingHelper.isAlertDefined
                                     ((short) 262, mLTH);

    boolean relINodeAlertDefined = SonasAlertingHelper.isAlertDefined
                                     ((short) 261, mLTH);

    // Find all the file systems that have violated a threshold, and if so, create alerts

    ArrayList<FilesystemViolatingThreshold> filesystemsViolatingThresholds = new ArrayList<FilesystemViolatingThreshold>();

    // Any AlertCreationException from a lookup ends the whole pass. File systems already collected
    // for earlier conditions are not alerted either, because sendAlerts runs only after all four
    // lookups succeed.
    try {

      // add file systems breaching the absolute free space condition threshold

      if (absFreeSpaceAlertDefined) {
        // The list is never deduplicated. A file system under the thresholds of several
        // definitions, for example one set on the subsystem and one set on the file system itself,
        // gets one alert per definition.
        filesystemsViolatingThresholds.addAll
          (getFilesystemsViolatingAlertCondition((short) 252, subsystemID));
      }
   
      // add file systems breaching the relative free space condition threshold

      if (relFreeSpaceAlertDefined) {
        filesystemsViolatingThresholds.addAll
          (getFilesystemsViolatingAlertCondition((short) 253, subsystemID));
      }

      // add file systems breaching the relative inode condition threshold

      if (relINodeAlertDefined) {
        // Relative inode violations are collected before absolute inode ones, so their alerts are
        // sent first.
        filesystemsViolatingThresholds.addAll
          (getFilesystemsViolatingAlertCondition((short) 261, subsystemID));
      }

      // add file systems breaching the absolute inode condition threshold

      if (absINodeAlertDefined) {
        filesystemsViolatingThresholds.addAll
          (getFilesystemsViolatingAlertCondition((short) 262, subsystemID));
      }

      // send an alert for each violating file system

      sendAlerts(filesystemsViolatingThresholds, subsystemID);

    }
    catch (AlertCreationException e) {
      // The failure is only traced: the caller gets no exception and no alerts for this run.
      mLTH.traceError("Failed to alert on file system thresholds", e);
    }

    // end trace

    mLTH.exit(null);

  }
  
  /**
   * Builds and sends one alert per collected entry. Every condition-specific argument is chosen
   * from the aldCondition of the definition stored in that entry, not from one condition for the
   * whole list, because the list mixes all four conditions.
   */
  private static void sendAlerts(ArrayList<FilesystemViolatingThreshold> violatingFilesystems, int subsystemID) {
    
    final LogTraceHelper mLTH =
      LogTraceHelper.entry(SonasFilesystemThresholdAlertHelper.class,
                           "sendAlerts", new Object[] {violatingFilesystems});
    
    for (FilesystemViolatingThreshold violatingFilesystem : violatingFilesystems) {
      
      double violatingValue = getViolatingValueByAlertCondition(violatingFilesystem.getAlertDef().aldCondition, violatingFilesystem);
      
      double prevValue = getPreviousValueByAlertCondition(violatingFilesystem.getAlertDef().aldCondition, violatingFilesystem);
      
      // The parameter array, variable OIDs and event slot names are parallel by index: 0 is the
      // mount point, 1 the threshold, 2 the device type, 3 the device name, 4 the current free
      // amount and 5 the relative free amount. Changing the order in one helper requires the same
      // change in the other two.
      Alert alert = new Alert(violatingFilesystem.getComputerID(),
                              violatingFilesystem.getFilesystemID(),
                              (short) 3,
                              violatingFilesystem.getAlertDef(),
                              getParmsByAlertCondition(violatingFilesystem),
                              getTrapTypeByAlertCondition(violatingFilesystem.getAlertDef().aldCondition),
                              getVariableOIDsByAlertCondition(violatingFilesystem.getAlertDef().aldCondition),
                              getTECSlotsByAlertCondition(violatingFilesystem.getAlertDef().aldCondition),
                              violatingValue,
                              prevValue,
                              violatingFilesystem.getMountPoint(),
  		                        TPCEvent.AlertTopLevelType.STORAGESYSTEM,
  		                        subsystemID,
  		                        TPCEvent.AlertCat.STORAGESYSTEM);

      Notifier notif = Notifier.getInstance();
      notif.sendAlert(alert);
    }
    
    mLTH.exit(null);
  }
  
  /**
   * Formats the six message parameters for an entry. Returns null when the entry has no definition
   * or its condition is none of the four handled codes.
   */
  private static String[] getParmsByAlertCondition(FilesystemViolatingThreshold fileSystem) {

    String[] parms = null;

    
    AlertDefinition alertDef = fileSystem.getAlertDef();

    if (alertDef != null) {
      switch (alertDef.aldCondition) {

        case 252 :
          parms = new String[6];
          parms[0] = fileSystem.getMountPoint();
          // The threshold is shown at twice its defined value, the same doubled figure the query
          // compared FREE_SPACE against. For a defined value of 10, the query tests FREE_SPACE <
          // 20 and the message shows 20, formatted with the definition's threshold type.
          BaseAlerter.formatSizeParm(parms, 1, 2 * alertDef.aldThresholdValue, alertDef.aldThresholdType);
          parms[2] = "NAS";
          parms[3] = fileSystem.getSonasDisplayName();
          BaseAlerter.formatSizeParm(parms, 4, fileSystem.getFreeSpace(), alertDef.aldThresholdType);
          BaseAlerter.setNumParm(parms, 5, fileSystem.getCurrRelFreeSpace(), " %", 0);
          break;
        case 253 :
          parms = new String[6];
          parms[0] = fileSystem.getMountPoint();
          BaseAlerter.formatSizeParm(parms, 1, alertDef.aldThresholdValue, alertDef.aldThresholdType);
          parms[2] = "NAS";
          parms[3] = fileSystem.getSonasDisplayName();
          // Unlike condition 252, the current free space here is formatted as a plain byte size,
          // independent of the threshold type.
          BaseAlerter.setByteSizeParm(parms, 4, fileSystem.getFreeSpace());
          BaseAlerter.setNumParm(parms, 5, fileSystem.getCurrRelFreeSpace(), " %", 0);
          break;          
        case 261 :
          parms = new String[6];
          parms[0] = fileSystem.getMountPoint();
          // The relative inode threshold gets the " %" suffix, while the absolute inode case below
          // prints a bare count.
          BaseAlerter.setNumParm(parms, 1, alertDef.aldThresholdValue, " %", 0);
          parms[2] = "NAS";
          parms[3] = fileSystem.getSonasDisplayName();
          BaseAlerter.setNumParm(parms, 4, fileSystem.getFreeInodes(), null, 0);
          BaseAlerter.setNumParm(parms, 5, fileSystem.getRelFreeInodes(), " %", 0);
          break;
        case 262 :
          parms = new String[6];
          parms[0] = fileSystem.getMountPoint();
          BaseAlerter.setNumParm(parms, 1, alertDef.aldThresholdValue, null, 0);
          parms[2] = "NAS";
          parms[3] = fileSystem.getSonasDisplayName();
          BaseAlerter.setNumParm(parms, 4, fileSystem.getFreeInodes(), null, 0);
          BaseAlerter.setNumParm(parms, 5, fileSystem.getRelFreeInodes(), " %", 0);
          break;
        default :
          break;
      }

    } // if (alertDef != null)

    return parms;

  }
  
  /**
   * Picks the measured value that fell below the threshold. That is free space or relative free
   * space for the space conditions, and relative or absolute free inodes for the inode ones. Any
   * other code yields 0.0.
   */
  private static double getViolatingValueByAlertCondition(short alertCondition, FilesystemViolatingThreshold violatingFilesystem) {
    
    double violatingValue = 0.0d;
    
    switch (alertCondition) {
      case 252 :
        violatingValue = violatingFilesystem.getFreeSpace();
        break;
      case 253 :
        violatingValue = violatingFilesystem.getCurrRelFreeSpace();
        break;
      case 261 :
        violatingValue = violatingFilesystem.getRelFreeInodes();
        break;
      case 262 :
        violatingValue = violatingFilesystem.getFreeInodes();
        break;
    }
    
    return violatingValue;
    
  }
  
  /**
   * Selects the previous value per condition with the same four-way switch. Codes other than the
   * handled ones yield 0.0.
   */
  private static double getPreviousValueByAlertCondition(short alertCondition, FilesystemViolatingThreshold violatingFilesystem) {

    double previousValue = 0.0d;
    
    switch (alertCondition) {
      case 252 :
        previousValue = violatingFilesystem.getFreeSpace();
        break;
      case 253 :
        previousValue = violatingFilesystem.getCurrRelFreeSpace();
        break;
      case 261 :
        previousValue = violatingFilesystem.getRelFreeInodes();
        break;
      case 262 :
        previousValue = violatingFilesystem.getFreeInodes();
        break;
    }
    
    return previousValue;
    
  }
  
  /**
   * Returns the six OIDs for the alert variables, in the same order as the parameter array. The
   * two space conditions share one list and the two inode conditions share another; the lists
   * differ only in their last two entries. Unknown codes give null.
   */
  private static int[][] getVariableOIDsByAlertCondition(short alertCondition) {

    int[][] variableOIDs = (int[][]) null;

    switch (alertCondition) {
      case 252 :
      case 253 :
          int[][] tmpVariableOIDs = {BaseAlerter.FILESYSTEM_MOUNT_POINT_OID,
                                     BaseAlerter.THRESHOLD_BOUNDARY_OID,
                                     BaseAlerter.DEVICE_TYPE_OID,
                                     BaseAlerter.DEVICE_NAME_OID,
                                     BaseAlerter.FREESPACE_OID,
                                     BaseAlerter.RELATIVE_FREE_SPACE_OID};  
          variableOIDs = tmpVariableOIDs;
        break;

      case 261:
      case 262:
          int[][] tmpVariableOIDs1 = {BaseAlerter.FILESYSTEM_MOUNT_POINT_OID,
                                      BaseAlerter.THRESHOLD_BOUNDARY_OID,
                                      BaseAlerter.DEVICE_TYPE_OID,
                                      BaseAlerter.DEVICE_NAME_OID,
                                      BaseAlerter.FREE_INODES_OID,
                                      BaseAlerter.RELATIVE_FREE_INODES_OID};  
          variableOIDs = tmpVariableOIDs1;
        break;
        
      default:
        break;

    }

    return variableOIDs;

  }
  
  /**
   * Returns event slot names index-aligned with the OIDs and parameters, with the same sharing
   * between conditions. Unknown codes give null.
   */
  private static String[] getTECSlotsByAlertCondition(short alertCondition) {

    String[] tecSlots = null;

    switch (alertCondition) {
      case 252 :
      case 253 :
          String[] tmpTecSlots = {"filesystemMountPoint",
                                  "thresholdBoundary",
                                  "deviceType",
                                  "deviceName",
                                  "freespace",
                                  "relativeFreeSpace"};
          tecSlots = tmpTecSlots;
        break;

      case 261:
      case 262:
          String[] tmpTecSlots1 = {"filesystemMountPoint",
                                   "thresholdBoundary",
                                   "deviceType",
                                   "deviceName",
                                   "freeInodes",
                                   "relativeFreeInodes"};
          tecSlots = tmpTecSlots1;
        break;
        
      default:
        break;

    }

    return tecSlots;

  }

  /**
   * Maps each condition to its trap type, and unknown codes give 0. The inode codes run opposite
   * to their numbers: 262 maps to 71 and 261 maps to 72.
   */
  private static short getTrapTypeByAlertCondition(short alertCondition) {

    short trapType = 0;

    switch (alertCondition) {
        case 252 :
            trapType = 62;
            break;
            
        case 253 :
            trapType = 63;
            break;
            
        case 262 :
            trapType = 71;
            break;
            
        case 261 :
            trapType = 72;
            break;
    }

    return trapType;

  }
  
  /**
   * Collects violations of one condition in two passes. The first pass takes definitions attached
   * to the subsystem and tests each against all of its file systems in one query. The second pass
   * takes definitions attached to each single file system of the subsystem and tests each against
   * that file system only. Cost is one query per definition, plus one definition lookup per file
   * system.
   */
  private static ArrayList<FilesystemViolatingThreshold> getFilesystemsViolatingAlertCondition
    (short alertCondition, int subsystemID) throws AlertCreationException {
  
  ArrayList<FilesystemViolatingThreshold> filesystemsViolatingThresholds = new ArrayList<FilesystemViolatingThreshold>();

  // build list of file systems, subsystems, alert definitions that meet the alert
  // condition threshold by subsystem and by file system ID
  
  // first, work on any alert definitions by the same subsystem - immediately get
  // all file systems that are below threshold
  
  ArrayList<AlertDefinition> freeSpaceBySS = 
    SonasAlertingHelper.getAlertDefinitionsByResourceIDsAndAlertCondition
    (subsystemID, 117, alertCondition);

  // Each definition supplies its own threshold, so the same file system can be returned once per
  // matching definition.
  for (AlertDefinition currAlertDef : freeSpaceBySS) {

    // The test is chosen from the definition's own condition code, not from the alertCondition
    // argument.
    String thresholdTest = getThresholdTestSql(currAlertDef.aldCondition);

    filesystemsViolatingThresholds.addAll(getViolatingFilesystems
      (thresholdTest, SQL_SELECT_BY_SUBSYSTEM_ID, subsystemID, currAlertDef));

  }  

  // now work off alert definitions by file system ID - must first determine all file
  // systems for this subsystem, then fetch all alert definitions by the same and add them
  
  ArrayList<Integer> filesystemIDs = getFilesystemIDsBySubsystem(subsystemID);
  
  // Auto-unboxing here cannot meet a null, because getFilesystemIDsBySubsystem fills its list from
  // getInt.
  for(int filesystemID:filesystemIDs) {

    ArrayList<AlertDefinition> freeSpaceByFilesystem = 
      SonasAlertingHelper.getAlertDefinitionsByResourceIDsAndAlertCondition
      (filesystemID, 3, alertCondition);

    for (AlertDefinition currAlertDef : freeSpaceByFilesystem) {

      String thresholdTest = getThresholdTestSql(currAlertDef.aldCondition);

      filesystemsViolatingThresholds.addAll(getViolatingFilesystems
        (thresholdTest, SQL_SELECT_BY_FILESYSTEM_ID, filesystemID, currAlertDef));

    }  
  }
  
  return filesystemsViolatingThresholds;

}

  /**
   * Runs one query that joins file system, subsystem, attribute snapshot and device personality
   * rows. The query is narrowed by the threshold test and by one resource ID. Every row is wrapped
   * in a FilesystemViolatingThreshold that carries the given definition. The connection, statement
   * and result set are opened here and released in finally on every path.
   */
  private static ArrayList<FilesystemViolatingThreshold> getViolatingFilesystems
    (String thresholdTest, String autoIDSelection, int autoID, AlertDefinition alertDef) throws AlertCreationException {
  
    // start trace
    
    final LogTraceHelper mLTH =
      LogTraceHelper.entry(SonasFilesystemThresholdAlertHelper.class,
                           "getViolatingFilesystems",
                           new Object[] {thresholdTest, autoIDSelection, autoID, alertDef});
    
    // method local variables
    
    ArrayList<FilesystemViolatingThreshold> violatingFilesystems = new ArrayList<FilesystemViolatingThreshold>();
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    DBConnection dbc = null;
    DBPreparedStatement statement = null;
    DBResultSet resultSet = null;
    
    try {
      
      // A null pooled connection is reported as an AlertCreationException. That is not an
      // SQLException, so it passes the catch below and reaches the caller untraced, while finally
      // still runs with nothing to close.
      dbc = (DBConnection) ds.getPooledConnection();
      
      if (dbc == null) {
        throw new AlertCreationException("Failed to open database connection.");
      }  
      
      StringBuffer sql = new StringBuffer();
      
      sql.append("select s.SUBSYSTEM_ID, f.COMPUTER_ID, f.FILESYSTEM_ID, f.NAME, f.MOUNT_POINT, " +
    		  "f.FREE_SPACE, f.CAPACITY, f.free_inodes, f.maxfiles as MAX_INODES, s.DISPLAY_NAME, " +
    		  "fas.FREE_SPACE as OLD_FREE_SPACE, fas.CAPACITY as OLD_CAPACITY, fas.FREE_INODES as OLD_FREE_INODES, " +
    		  "fas.MAXFILES as OLD_MAX_INODES " +
    		  " FROM T_RES_FILESYSTEM f, T_RES_STORAGE_SUBSYSTEM s, T_RES_FILESYSTEM_ATTRIBUTE_SNAPSHOT fas, T_RES_DEVICE_PERSONALITY p" +
    		  " where f.COMPUTER_ID = p.COMPUTER_ID and p.SUBSYSTEM_ID = s.SUBSYSTEM_ID and f.FILESYSTEM_ID = fas.FILESYSTEM_ID");
      // Order matters here: the threshold fragment must come before the ID fragment. Then
      // placeholder 1 is the threshold and placeholder 2 the ID, matching the binds below.
      sql.append(thresholdTest);
      sql.append(autoIDSelection);
      
      statement = dbc.prepareStatement(sql.toString());
      
      // the absolute free space threshold is compared at twice its defined value
      
      if (alertDef.aldCondition == 252) {
        statement.setDouble(1, 2 * alertDef.aldThresholdValue);
      }
      else {
        statement.setDouble(1, alertDef.aldThresholdValue);
      }
      // autoID is a subsystem ID or a file system ID, depending on which selector fragment the
      // caller passed in.
      statement.setInt(2, autoID);
      
      resultSet = statement.executeQuery();
      
      while(resultSet.next()) {
        
        // Columns are read by name, so the aliases MAX_INODES and OLD_* in the select list must
        // stay in step with these names.
        FilesystemViolatingThreshold fileSystemInfo = new FilesystemViolatingThreshold
          (resultSet.getInt("COMPUTER_ID"), resultSet.getInt("SUBSYSTEM_ID"), 
           resultSet.getInt("FILESYSTEM_ID"), resultSet.getString("NAME"), 
           resultSet.getString("MOUNT_POINT"), resultSet.getString("DISPLAY_NAME"), 
           resultSet.getDouble("FREE_SPACE"), resultSet.getDouble("CAPACITY"), 
           resultSet.getDouble("FREE_INODES"), resultSet.getDouble("MAX_INODES"),
           resultSet.getDouble("OLD_FREE_SPACE"), resultSet.getDouble("OLD_CAPACITY"),
           resultSet.getDouble("OLD_FREE_INODES"), resultSet.getDouble("OLD_MAX_INODES"), 
           alertDef);
        
        violatingFilesystems.add(fileSystemInfo);
        
        if (mLTH.isTraceHighEnabled()) {
          // The row dump is built only when high-level tracing is enabled.
          mLTH.traceHigh(fileSystemInfo.toString());
        }
      }
    }
    catch (SQLException e) {
      String traceMsg = "Failed to retrieve violating file systems.";
      mLTH.traceError(traceMsg, e);
      // The SQLException is traced here and replaced by an AlertCreationException that carries
      // only the message, so callers see the failure without the SQL cause.
      throw new AlertCreationException(traceMsg);
    }
    finally {
      // Resources close in reverse order of opening. Close failures are ignored so that they
      // cannot replace an exception already in flight or skip the later closes.
      if (resultSet != null) {
        try { resultSet.close(); }
        catch (SQLException e) {}
      }
      if (statement != null) {
        try { statement.close(); }
        catch (SQLException e) {}
      }
      if (dbc != null) {
        try { dbc.close(); }
        catch (SQLException e) {}
      }
    }
    
    mLTH.exit(violatingFilesystems);
    
    return violatingFilesystems;
  }
  
  
  /**
   * Lists the file system IDs of a subsystem, with the same connection handling and error mapping
   * as getViolatingFilesystems. An empty list means no per-file-system definitions are looked up
   * for this subsystem.
   */
  private static ArrayList<Integer> getFilesystemIDsBySubsystem(int subsystemID) throws AlertCreationException {
    
    final LogTraceHelper mLTH =
      LogTraceHelper.entry(SonasFilesystemThresholdAlertHelper.class,
                           "getFilesystemIDsBySubsystem",
                           new Object[] {subsystemID});
    
    ArrayList<Integer> filesystemIDs = new ArrayList<Integer>();
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    DBConnection dbc = null;
    DBPreparedStatement statement = null;
    DBResultSet resultSet = null;
    
    try {

      dbc = (DBConnection) ds.getPooledConnection();
      
      if (dbc == null) {
        throw new AlertCreationException("Failed to open database connection.");
      }  
      
      StringBuffer sql = new StringBuffer(SQL_SELECT_FSID_BY_SUBSYSTEM);
      
      statement = dbc.prepareStatement(sql.toString());
      statement.setInt(1, subsystemID);
      
      resultSet = statement.executeQuery();
      
      while(resultSet.next()) {
        filesystemIDs.add(resultSet.getInt("FILESYSTEM_ID"));
      }
      
    }
    catch (SQLException e) {
      String traceMsg = "Failed to retrieve file system ID for subsystem " + subsystemID;
      mLTH.traceError(traceMsg, e);
      throw new AlertCreationException(traceMsg);
    }
    finally {
      if (resultSet != null) {
        try { resultSet.close(); }
        catch (SQLException e) {}
      }
      if (statement != null) {
        try { statement.close(); }
        catch (SQLException e) {}
      }
      if (dbc != null) {
        try { dbc.close(); }
        catch (SQLException e) {}
      }
    }

    mLTH.exit(filesystemIDs);
    
    return filesystemIDs;
  }
  
  /**
   * Maps a condition code to its SQL threshold fragment. Any other code returns an empty string,
   * which adds no threshold test to the query.
   */
  private static String getThresholdTestSql(short condition) {
    
    String thresholdTest = "";
    
    switch(condition) {
      case 252:
        thresholdTest = SQL_VIOLATING_FREE_SPACE;
        break;

      case 253:
        thresholdTest = SQL_VIOLATING_REL_FREE_SPACE;
        break;
      
      case 262:
        thresholdTest = SQL_VIOLATING_INODE;
        break;

      case 261:
        thresholdTest = SQL_VIOLATING_REL_INODE;
        break;

        default:
          break;
    }

    return thresholdTest;
    
  }
}
