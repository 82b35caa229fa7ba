/*
 * Defines string keys for server tables and admin queries, plus a lookup table that maps each key
 * to an array of command strings in the server's syntax. The static initializer fills the map once
 * when the class loads, and getCMDforTable only reads it afterwards. The keys fall into three
 * groups: admin "q" commands, full-table selects, and aggregate selects that each return one
 * value. The SELECT key maps to a template whose placeholders are left for the caller to fill.
 */
package com.ibm.tpc.tsm.client.util;

import java.util.HashMap;

public class TSMConstants {
  public static final String        NODES                    = "nodes";
  public static final String        VOLUMES                  = "volumes";
  public static final String        DB                       = "db";
  public static final String        DBVOLUMES                = "dbvolumes";
  public static final String        STATUS                   = "status";
  public static final String        FILESPACES               = "filespaces";
  public static final String        LICENSES                 = "licenses";
  public static final String        LOG                      = "log";
  public static final String        LOGVOLUMES               = "logvolumes";
  public static final String        DEVCLASSES               = "devclasses";
  public static final String        STGPOOLS                 = "stgpools";
  public static final String        NODE_COUNT               = "node_count";
  public static final String        NUM_FILES_TOTAL          = "num_files_total";
  public static final String        PHYS_MB_TOTAL            = "phys_mb_total";
  public static final String        LOG_MB_TOTAL             = "log_mb_total";
  
  
  /**
   * The _Q constants serve both as map keys and as the source of the derived command text in the
   * static initializer.
   */
  public static final String        NODES_Q                  = "q node";
  public static final String        VOLUMES_Q                = "q vol";
  public static final String        DB_Q                     = "q db";
  public static final String        STATUS_Q                 = "q status";
  public static final String        FILESPACES_Q             = "q filespace";
  
  /**
   * Key for the generic query template, where {0} takes the selected columns, {1} the table and
   * {2} the where condition.
   */
  public static final String        SELECT                   = "SELECT";
  
  
  /**
   * Shared by all callers, and never replaced after the static initializer runs; each value is a
   * one-element String array.
   */
  private static HashMap stCMDMap = null; 
  
      
  static {
    stCMDMap = new HashMap();
    // admin commands
    stCMDMap.put(NODES_Q, new String[] {"q q " + NODES_Q.substring(2)});
    // substring(2) drops the leading "q ", so VOLUMES_Q "q vol" becomes "vol" and the stored
    // command is "q q vol".
    stCMDMap.put(VOLUMES_Q, new String[] {"q q " + VOLUMES_Q.substring(2)});
    stCMDMap.put(DB_Q, new String[] {"q q " + DB_Q.substring(2)});
    stCMDMap.put(FILESPACES_Q, new String[] {"q q " + FILESPACES_Q.substring(2)});
    stCMDMap.put(STATUS_Q, new String[] {"q q " + STATUS_Q.substring(2)});
    // select commands
    stCMDMap.put(STATUS, new String[] {"select * from STATUS"});
    // The plain keys such as STATUS and DB differ from their _Q counterparts, so the admin form
    // and the select form for the same table are kept as separate entries.
    stCMDMap.put(LICENSES, new String[] {"select * from LICENSES"});
    stCMDMap.put(DB, new String[] {"select * from DB"});
    stCMDMap.put(DBVOLUMES, new String[] {"select * from DBVOLUMES"});
    stCMDMap.put(LOG, new String[] {"select * from LOG"});
    stCMDMap.put(LOGVOLUMES, new String[] {"select * from LOGVOLUMES"});
    stCMDMap.put(DEVCLASSES, new String[] {"select * from DEVCLASSES"});
    stCMDMap.put(STGPOOLS, new String[] {"select * from STGPOOLS"});
    // select for statistic
    stCMDMap.put(NODE_COUNT, new String[] {"select count(NODE_NAME) from NODES"});
    // These aggregate selects each yield a single value rather than a table of rows.
    stCMDMap.put(NUM_FILES_TOTAL, new String[] {"select sum(NUM_FILES) from OCCUPANCY"});
    stCMDMap.put(PHYS_MB_TOTAL, new String[] {"select sum(PHYSICAL_MB) from OCCUPANCY"});
    stCMDMap.put(LOG_MB_TOTAL, new String[] {"select sum(LOGICAL_MB) from OCCUPANCY"});
    
    // query strings
    // 0: what
    // 1: table
    // 2: restriction
    stCMDMap.put(SELECT, new String[] {"select {0} from {1} where {2}"});
  }
  
  /**
   * LUT to get the proper TSM commands for a certain table from the Server
   * @param pTableName name of the table
   * @return a string array that contains strings in TSM Syntax to get the table's contents
   */
  public static String[] getCMDforTable(String pTableName) {
    // Returns null for an unknown key; the array returned is the one held in the map, so a caller
    // that writes into it changes the command for every later caller.
    String[] mCMDs = (String[]) stCMDMap.get(pTableName);
    return mCMDs;
  }
}
