package com.ibm.tpc.infrastructure.history.snapshot;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Hashtable;

public class SnapshotUtil
{
  private static String BASE_TABLE_LABEL = " L."; //NLS_EXEMPT
  private static String SS_TABLE_LABEL = " SS."; //NLS_EXEMPT

  private static String addedEntitiesDetectSelectStmtTemplatePart2 = "  GROUP BY <<BASE_TBL_KEY_COL_NAME>>"; //NLS_EXEMPT
  private static String addedEntitiesDetectSelectStmtTemplatePart3 = "  SELECT <<BASE_TBL_KEY_COL_NAME>>" //NLS_EXEMPT
                                                                     + "   FROM   <<BASE_TABLENAME>> L" //NLS_EXEMPT
                                                                     + "   INNER JOIN "; //NLS_EXEMPT

  private static String deletedEntitiesDetectStmtTemplatePart2 = "  WHERE SS. SNAPSHOT_TO_ID = -1"; //NLS_EXEMPT
  private static String deletedEntitiesDetectStmtTemplatePart3 = "  GROUP BY <<SS_TBL_KEY_COL_NAME>>"; //NLS_EXEMPT
  private static String deletedEntitiesDetectStmtTemplatePart4 = " SELECT <<SS_TBL_KEY_COL_NAME>>" //NLS_EXEMPT
                                                                 + "  FROM   <<BASE_TABLENAME>>_SNAPSHOT SS" //NLS_EXEMPT
                                                                 + "  INNER JOIN "; //NLS_EXEMPT

  private static ILogger traceLogger;
  private static final String CLASSNAME;
  private static boolean TRACE;
  private static Hashtable<String, String> pmTabNeedSubQueryMap;
  static protected ArrayList<String> pmTabNeedSuQueryList;

  /**
   * Builds, for every table that needs a join with a parent table, the SQL statements that detect
   * added and deleted entities, and stores them keyed by table name.
   */
  private static void genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery(Hashtable<String, String> addedEntitiesDetectionSqlHtab,
                                                                          Hashtable<String, String> deletedEntitiesDetectionSqlHtab, String[][] uniqueIds) {
      String methodName = " genAddedDeletedEntitiesSqlStmts4TabNeedSubQuery()";
      String queryStr = null;
      String baseUidColListStr = null;
      String ssUidColListStr = null;
      String compareUidColListStr = null;
      String nullValColListStr = null;
      String tableName = null;
      int index = -1;

      if (TRACE) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
      }

      for (int i = 0; i < pmTabNeedSuQueryList.size(); i++) {
          tableName = pmTabNeedSuQueryList.get(i);
          // The map value is the row index into uniqueIds, stored as a string. A table listed in
          // pmTabNeedSuQueryList but missing from pmTabNeedSubQueryMap makes parseInt fail on
          // null, and an index outside uniqueIds throws, so the list and the map have to be kept
          // in step.
          index = Integer.parseInt(pmTabNeedSubQueryMap.get(tableName));

          // generate added entities detection sql statement part 3:
          queryStr = addedEntitiesDetectSelectStmtTemplatePart3;

          // join the parent table that restricts the rows to the given subsystem or switch
          if ((tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // Each branch appends exactly one '?' bound to the subsystem id, or for the
              // _PM_SWITCH_ tables to the switch WWN. Callers bind a single parameter, so a new
              // branch must keep to one placeholder.
              queryStr += SnapshotBase.PORT_TABLE + " P ON P.PORT_ID = L.PORT_ID AND P.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_VOLUME_TABLE +  " V ON L.VOLUME_ID = V.SVID AND V.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + " SE ON SE.STORAGE_EXTENT_ID = L.STORAGE_EXTENT_ID AND SE.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.REDUNDANCY_TABLE + " R ON R.IO_GROUP_ID = L.IO_GROUP_ID AND R.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + " SE ON SE.STORAGE_EXTENT_ID = L.STORAGE_EXTENT_ID AND SE.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.MASKING_INFO_TABLE + " MI ON MI.MASKING_INFO_ID = L.MASKING_INFO_ID AND MI.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PORT_TABLE + "_PM_SWITCH_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_")))  //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH2PORT_TABLE + " SP ON SP.PORT_ID = L.PORT_ID AND SP.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if (tableName.equals(SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_")) //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH_BLADE_TABLE + " SB ON SB.SWITCH_BLADE_ID = L.SWITCH_BLADE_ID AND SB.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SONAS_NSD_TABLE + " NSD ON NSD.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // Here the base rows are parents: L.LOGICAL_DISK_ID is matched against the
              // children's PARENT_LOGDISK_ID, and -1 is excluded as the no-parent value, so the
              // subsystem filter is reached through the child disk's NSD row. Because one parent
              // can have several children, duplicates appear, and the trailing GROUP BY collapses
              // them.
              queryStr += SnapshotBase.LOGICAL_DISK_TABLE + " LD ON L.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID AND LD.PARENT_LOGDISK_ID != -1 "
                          + "INNER JOIN " + SnapshotBase.SONAS_NSD_TABLE + " NSD ON LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = ? "; //NLS_EXEMPT //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.HOST_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.HOST_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT          
          {
              queryStr += SnapshotBase.DEVICE_PERSONALITY_TABLE + " DP ON L.COMPUTER_ID = DP.COMPUTER_ID AND DP.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }

          // Only open snapshot rows (SNAPSHOT_TO_ID = -1) are matched, so a base row with no open
          // snapshot counterpart comes back with null SS columns and counts as added. If the table
          // has no unique id columns, no ON condition beyond this one is appended.
          queryStr += "LEFT OUTER JOIN " + tableName + "_SNAPSHOT" + " SS ON SS.SNAPSHOT_TO_ID = -1 "; //NLS_EXEMPT

          compareUidColListStr = getCompareColList(uniqueIds[index]);

          if (compareUidColListStr != null)
              queryStr += "AND " + compareUidColListStr; //NLS_EXEMPT

          nullValColListStr = getNullValColList(uniqueIds[index], "SS"); //NLS_EXEMPT

          if (nullValColListStr != null)
              queryStr += " WHERE " + nullValColListStr; //NLS_EXEMPT

          // The added-entity statement is assembled as SELECT keys FROM base L INNER JOIN parent
          // ... LEFT OUTER JOIN snapshot SS ON SNAPSHOT_TO_ID = -1 AND key match, WHERE SS key
          // columns are null, GROUP BY keys. GROUP BY must come last, after the optional WHERE
          // clause, or the SQL is invalid.
          queryStr += SnapshotUtil.addedEntitiesDetectSelectStmtTemplatePart2;

          // replaceAll takes a regular expression and replacement, so a table name or column list
          // holding '$' or '\' would be reinterpreted. Placeholders are substituted only after all
          // fragments are concatenated, because the parent join fragments and the templates both
          // contain them.
          queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName); //NLS_EXEMPT

          baseUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[index], BASE_TABLE_LABEL);
          queryStr = queryStr.replaceAll("<<BASE_TBL_KEY_COL_NAME>>", baseUidColListStr); //NLS_EXEMPT

          // Both maps are keyed by table name, so an entry produced by an earlier call for the
          // same table is overwritten.
          addedEntitiesDetectionSqlHtab.put(tableName, queryStr);

          // generate deleted entities detection sql statement part 4
          queryStr = SnapshotUtil.deletedEntitiesDetectStmtTemplatePart4;
          // The deleted-entity statement mirrors the added one with the roles swapped. It starts
          // from the open snapshot rows, filters them through the parent's snapshot table, and
          // left-joins the live base table L, so a snapshot row with no live counterpart is
          // reported as deleted.
          if ((tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // The join goes to the parent's _SNAPSHOT table rather than the live parent, because
              // a deleted child's live parent row may also be gone.
              queryStr += SnapshotBase.PORT_TABLE + "_SNAPSHOT" + " PS ON PS.PORT_ID = SS.PORT_ID AND PS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT
          }
          else if ((tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.CIMKEY_VOLUME_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_VOLUME_TABLE + "_SNAPSHOT" + " VS ON VS.SVID = SS.VOLUME_ID AND VS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + "_SNAPSHOT" + " SES ON SES.STORAGE_EXTENT_ID = SS.STORAGE_EXTENT_ID AND SES.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.IO_GROUP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.REDUNDANCY_TABLE + "_SNAPSHOT" + " RS ON RS.IO_GROUP_ID = SS.IO_GROUP_ID AND RS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.STORAGE_EXTENT_TABLE + "_SNAPSHOT" + " SES ON SES.STORAGE_EXTENT_ID = SS.STORAGE_EXTENT_ID AND SES.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_SUBSYSTEM_")) || (tableName.equals(SnapshotBase.VOLMAP_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.MASKING_INFO_TABLE + "_SNAPSHOT" + " MIS ON MIS.MASKING_INFO_ID = SS.MASKING_INFO_ID AND MIS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.PORT_TABLE + "_PM_SWITCH_")) || (tableName.equals(SnapshotBase.CIMKEY_PORT_TABLE + "_PM_SWITCH_")))  //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH2PORT_TABLE + "_SNAPSHOT" + " SPS ON SPS.PORT_ID = SS.PORT_ID AND SPS.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if (tableName.equals(SnapshotBase.BLADE2PORT_TABLE + "_PM_SWITCH_")) //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SWITCH_BLADE_TABLE + "_SNAPSHOT" + " BS ON BS.SWITCH_BLADE_ID = SS.SWITCH_BLADE_ID AND BS.SWITCH_WWN = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_LGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              queryStr += SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSDS ON NSDS.LOGICAL_DISK_ID = SS.LOGICAL_DISK_ID AND NSDS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.LOGICAL_DISK_TABLE + "_PLGDISK" + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT
          {
              // This is the snapshot-side counterpart of the parent-disk join in the added-entity
              // statement, with the same -1 exclusion and the same duplicate rows collapsed by
              // GROUP BY.
              queryStr += SnapshotBase.LOGICAL_DISK_TABLE + "_SNAPSHOT" + " LDS ON SS.LOGICAL_DISK_ID = LDS.PARENT_LOGDISK_ID AND LDS.PARENT_LOGDISK_ID != -1 "
                          + "INNER JOIN " + SnapshotBase.SONAS_NSD_TABLE + "_SNAPSHOT" + " NSDS ON LDS.LOGICAL_DISK_ID = NSDS.LOGICAL_DISK_ID AND NSDS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT //NLS_EXEMPT

          }
          else if ((tableName.equals(SnapshotBase.HOST_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_SONAS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.HOST_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.FILESYSTEM_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.VOLGROUP_TABLE + "_PM_IFS_")) //NLS_EXEMPT
                   || (tableName.equals(SnapshotBase.EXPORT_TABLE + "_PM_IFS_"))) //NLS_EXEMPT //NLS_EXEMPT          
          {
              queryStr += SnapshotBase.DEVICE_PERSONALITY_TABLE + "_SNAPSHOT" + " DPS ON SS.COMPUTER_ID = DPS.COMPUTER_ID AND DPS.SUBSYSTEM_ID = ? "; //NLS_EXEMPT

          }

          // generate deleted entities detection sql statement part 5
          queryStr += "LEFT OUTER JOIN " + tableName + " L "; //NLS_EXEMPT

          // generate deleted entities detection sql statement part 6
          compareUidColListStr = getCompareColList(uniqueIds[index]);
          // The key match is the only ON condition for L. If there are no unique id columns, the
          // LEFT OUTER JOIN has no ON clause and the statement will not parse.
          if (compareUidColListStr != null)
              queryStr += "ON " + compareUidColListStr;

          // generate deleted entities detection sql statement part 7
          queryStr = queryStr + deletedEntitiesDetectStmtTemplatePart2;
          nullValColListStr = getNullValColList(uniqueIds[index], "L"); //NLS_EXEMPT
          if (nullValColListStr != null)
              queryStr += " AND " + nullValColListStr; //NLS_EXEMPT
          queryStr += SnapshotUtil.deletedEntitiesDetectStmtTemplatePart3;
          queryStr = queryStr.replaceAll("<<BASE_TABLENAME>>", tableName); //NLS_EXEMPT

          // SS_TABLE_LABEL and BASE_TABLE_LABEL begin with a space and end with a dot. The key
          // list is qualified with the alias in the form " SS.col", and the leading space keeps it
          // apart from SELECT and GROUP BY.
          ssUidColListStr = getCSVUniqueIdColNamesList(uniqueIds[index], SS_TABLE_LABEL);
          queryStr = queryStr.replaceAll("<<SS_TBL_KEY_COL_NAME>>", ssUidColListStr); //NLS_EXEMPT

          deletedEntitiesDetectionSqlHtab.put(tableName, queryStr);

      }

      if (TRACE) {
          traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
      }
  }

}
