/*
 * Migrates snapshot metadata rows into T_RES_SNAPSHOT_METADATA from two source tables. Through
 * KeyMappings it also records how source keys map to the snapshot ids it finds or creates. migrate
 * runs the VPCRK pass first and the LCLUSTER pass second, and returns the total number of
 * snapshots it tried to create. The VPCRK pass groups source rows by P_TASK and matches them
 * against target rows already loaded into memory, while the LCLUSTER pass checks each row against
 * the target table with a query. Both passes insert through the nested Tuple bean, and the
 * LCLUSTER pass also fills a static SVCSnapshotCache that getSVCSnapshotId reads later.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

public class T_RES_SNAPSHOT_METADATA extends ATable {

  private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Sample Vendor\n" +
    "(C)Copyright Sample Vendor 2004.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

  private static final String targetTableName = "T_RES_SNAPSHOT_METADATA";

  /**
   * Tuple.store and Tuple.load bind and read columns in this order, and
   * getSVCSnapshotIdInternalMethod picks entries 1 and 2 by index, so reordering this array
   * changes all three.
   */
  private static final String[] targetColNames=
    new String[]{"SNAPSHOT_ID","SNAPSHOT_TIME","SYSTEM_ID","SYSTEM_TYPE","SNAPSHOT_CONSISTENT","SNAPSHOT_TYPE"};

  /**
   * Static, so every instance shares one cache; only migrateSVC adds to it and only
   * getSVCSnapshotId reads it, so a system not yet added gives -1.
   */
  private static SVCSnapshotCache svcSnapCache = new SVCSnapshotCache();

  /**
   * The source columns are the same as the target columns.
   * @return String[]
   */
  @Override
  public String[] getSourceColumnNames()
  {
     return getTargetColumnNames();
  }

  /**
   * The source table is the same as the target table.
   * @return String
   */
  @Override
  public String getSourceTableName()
  {
     return getTargetTableName();
  }


  /**
   * Migrate the ESS/DS and SVC snapshot metadata.
   */
  @Override
  public int migrate() throws MigrationException {

      String methodName = "migrate";
      getTracer().traceEntry(this,methodName);
      int num = 0;
      // The ESS/DS pass runs before the SVC pass, and each returns only its own count of snapshots
      // it tried to create.
      num+=migrateESSDS();
      num+=migrateSVC();
      getTracer().traceExit(this,methodName, new Integer(num));
      return num;
  }

  private int migrateESSDS() throws MigrationException {
      String methodName = "migrateESSDS";
      getTracer().traceEntry(this, methodName);
      int num = 0;
      ResultSet rs = null;
      // Maps a text key, the system id followed by the snapshot time, to the existing snapshot id,
      // so source rows can be matched without one query per row.
      HashMap existingSnaps = new HashMap();
      PreparedStatement ptaskPs = null;
      ResultSet sourceRs = null;
      // Ordering by P_TASK lets the loop below treat each run of equal P_TASK values as one group.
      String sql = "SELECT * FROM "+getSourceSchema()+".VPCRK ORDER BY P_TASK";
      try {
          int sysId = 0;
          Timestamp ts = null;
          int snapId = 0;
          // Every existing target row is read up front to build the match keys.
          rs = getAll(getTargetConnection(),getTargetSchema(),this);
          Tuple tuple = new Tuple();
          while(rs.next()) {
              tuple.load(rs);
              sysId = tuple.getSYSTEM_ID();
              ts = tuple.getSNAPSHOT_TIME();
              snapId = tuple.getSNAPSHOT_ID();
              // For system 12 the key is "12" followed by the timestamp's toString text; the
              // source side builds keys the same way, so the two compare as plain strings.
              existingSnaps.put(sysId+ts.toString(),new Integer(snapId));
          }
          ptaskPs = getSourceConnection().prepareStatement(sql);
          ptaskPs.execute();
          sourceRs = ptaskPs.getResultSet();
          VPCRK.Tuple vp = new VPCRK.Tuple();
          // An empty source returns 0 right away; the finally block still closes both result sets
          // and the statement.
          if (!sourceRs.next()) {
              // nothing to do, source table is empty
              return 0;
          }
          // The first row is loaded before the loop, so each group starts with vp already holding
          // its first row.
          vp.load(sourceRs);
          // record sysId
          sysId = -1;
          // sysId -1 together with foundMatch true makes the first pass through the loop top skip
          // snapshot creation, because no group has been read yet.
          boolean foundMatch = true;
          Timestamp earliestTs = null;
          VPCRK.Tuple earliestVp = null;
          boolean notFinished = true;
          while(true) {
              // Runs after a group ends with no matching existing snapshot. One snapshot is
              // inserted for the group's row with the earliest begin time, and the group's P_TASK
              // is mapped to the new id along with that row's interval. This check comes before
              // the finish test, so the last group is handled too.
              if (!foundMatch && sysId != -1) {
                  int newSnapId = createSnapshot(earliestVp,earliestTs,getTargetConnection(),getTargetSchema(),KeyMappings.getSubsystemIdFromMachSN(earliestVp.getM_MACH_SN()));
                  num++;
                  KeyMappings.setSnapshotIdIntervalMapping(newSnapId, calculateInterval(earliestVp));
                  // set the snapshotId for this new snapshot
                  KeyMappings.setPtaskSnapshotIdMapping(earliestVp.getP_TASK(),newSnapId);
              }
              // all finished
              if (!notFinished) break;
              // init for the next ptask group
              String key = null;
              // Each group starts unmatched, with its first row as the earliest candidate.
              foundMatch = false;
              // set values for the new ptask value
              int ptask = vp.getP_TASK();
              earliestTs = getTimestamp(vp.getPC_DATE_B(),vp.getPC_TIME_B());
              earliestVp = new VPCRK.Tuple(vp);
              // for same ptaks value
              do {
                  // Once a row of the group matches, the remaining rows of that group are only
                  // stepped over, so at most one match is recorded per P_TASK.
                  if (!foundMatch) {
                      sysId = KeyMappings.getSubsystemIdFromMachSN(vp.getM_MACH_SN().trim());
                      ts = getTimestamp(vp.getPC_DATE_B(),vp.getPC_TIME_B());
                      // Only a strictly earlier time replaces the candidate, so on equal times the
                      // first such row stays. Example: begin times 10:05, 10:00 and 10:10 leave
                      // the 10:00 row as earliest.
                      if (ts.before(earliestTs)) {
                          earliestTs = ts;
                          earliestVp = new VPCRK.Tuple(vp);
                      }
                      key = sysId + ts.toString();
                      Object snapObj = existingSnaps.get(key);
                      if (snapObj != null) {
                          // add the mapping ptask to snapid
                          KeyMappings.setPtaskSnapshotIdMapping(ptask,((Integer)snapObj).intValue());
                          // add the snapshot id interval time
                          KeyMappings.setSnapshotIdIntervalMapping(((Integer)snapObj).intValue(),calculateInterval(vp));
                          // The timestamp recorded for a matched snapshot pairs the begin date
                          // with PC_DEV_TIME_B, not PC_TIME_B.
                          KeyMappings.setSnapIdTimestampMap(((Integer)snapObj).intValue(),getTimestamp(vp.getPC_DATE_B(),vp.getPC_DEV_TIME_B()));
                          foundMatch = true;
                      }
                  }
                  // When the last row has been read, the group ends and, after the creation check
                  // at the loop top, so does the whole loop.
                  notFinished = sourceRs.next();
                  if (!notFinished) break;
                  vp.load(sourceRs);
              } while(ptask==vp.getP_TASK());

          }
      } catch (SQLException e) {
         getTracer().traceException(this,methodName,e);
         getLogger().logException((short) 3,this, methodName, e);
         // SQL errors are traced, logged and rethrown as MigrationException with code 26; failures
         // while closing in finally are only traced.
         throw new MigrationException(e.getLocalizedMessage(), (short) 26);
      } finally {
         if(rs != null) {
            try {
              rs.close();
            } catch (SQLException sqle) {
                getTracer().traceException(this,methodName,sqle);
            }
            rs=null;
         }
         if(sourceRs != null) {
            try {
              sourceRs.close();
            } catch (SQLException sqle) {
                getTracer().traceException(this,methodName,sqle);
            }
            sourceRs=null;
         }
         if (ptaskPs != null) {
             try {
               ptaskPs.close();
             } catch (SQLException sqle) {
                 getTracer().traceException(this,methodName,sqle);
             }
             ptaskPs = null;
         }
      }

      getTracer().traceExit(this,methodName);
      return num;
  }

  /**
   * Seconds from the begin date and time to the end date and time, truncated toward zero by
   * integer division. Example: begin 10:00:00 and end 10:15:00 give 900000 ms, so 900; an end
   * before the begin gives a negative value.
   */
  private int calculateInterval(VPCRK.Tuple vp) {
     int interval = 0;
     Timestamp tsb = getTimestamp(vp.getPC_DATE_B(),vp.getPC_TIME_B());
     Timestamp tse = getTimestamp(vp.getPC_DATE_E(),vp.getPC_TIME_E());
     long milliInterval = tse.getTime() - tsb.getTime();
     interval = ((int)(milliInterval/1000));
     return interval;
  }

  private int migrateSVC() throws MigrationException {
      String methodName = "migrateSVC";
      getTracer().traceEntry(this, methodName);
      int num = 0;
      ResultSet rs = null;
      PreparedStatement psInterval = null;
      ResultSet rsInterval = null;
      try {
         // read the LCluster table
          rs = getAll(getSourceConnection(),getSourceSchema(),new LCLUSTER(getLogger(), getTracer()));
          // Selects LPVDISK column 6, filtered by columns 2, 0 and 1 in that order. That order
          // must match the three parameters bound below: cluster serial, task date and task time.
          psInterval = prepareQueryStatement(getSourceConnection(),getSourceSchema(),"LPVDISK",
                                            new String[]{LPVDISK.sourceColNames[6]},
                                            new String[]{LPVDISK.sourceColNames[2],LPVDISK.sourceColNames[0],LPVDISK.sourceColNames[1]});
          LCLUSTER.Tuple tuple = new LCLUSTER.Tuple();
          while(rs.next()) {

            // get the key values for this LCLUSTER row
            tuple.load(rs);
            Timestamp ts = getTimestamp(tuple.getD_TASK_DATE(), tuple.getT_TASK_TIME());
            int sysId = KeyMappings.getSubsystemIdFromMachSN(tuple.getI_CL_SN().trim());
            // Checks the target table itself rather than the cache, so snapshots already stored in
            // the target are reused.
            int snapId = getSVCSnapshotIdInternalMethod(ts,sysId);
            if (snapId == -1) {
                // create the snapshot
                snapId = createSVCSnapshot(ts,sysId);
                num++;
            }
            // Added whether the snapshot is new or existing; the cache ignores a timestamp already
            // listed for this system.
            svcSnapCache.addSnapshot(snapId,ts,sysId);
            // now need to get the interval time from the LPVDISK table
            psInterval.setString(1,tuple.getI_CL_SN());
            psInterval.setDate(2,tuple.getD_TASK_DATE());
            psInterval.setTime(3,tuple.getT_TASK_TIME());
            // Only the first matching row is used; with no match the interval stays 0.
            rsInterval = psInterval.executeQuery();
            int interval = 0;
            if(rsInterval.next()) {
                interval = rsInterval.getInt(1);
            }
            // Scaled by 60 before storing, so a value of 15 is stored as 900.
            KeyMappings.setSnapshotIdIntervalMapping(snapId,interval*60);
            KeyMappings.setSnapIdTimestampMap(snapId,getTimestamp(tuple.getD_TASK_DATE(), tuple.getT_TASK_TIME()));
          }
      } catch (SQLException e) {
         getTracer().traceException(this,methodName,e);
         getLogger().logException((short) 3,this, methodName, e);
         throw new MigrationException(e.getLocalizedMessage(), (short) 26);
      } finally {
         if(rs != null) {
            try {
                // The statement behind getAll's result set is fetched first and closed after the
                // set, since nothing else here holds it.
                Statement stmt = rs.getStatement(); // close the select statement
                rs.close();
                stmt.close();
            } catch (SQLException sqle) {
                getTracer().traceException(this,methodName,sqle);
            }
            rs=null;
         }
         if (rsInterval != null) {
             try {
                rsInterval.close();
             } catch (SQLException sqle) {
                getTracer().traceException(this,methodName,sqle);
             }
             rsInterval = null;
         }
         if (psInterval != null) {
             try {
               psInterval.close();
             } catch (SQLException sqle) {
                 getTracer().traceException(this,methodName,sqle);
             }
             psInterval = null;
         }
      }
      getTracer().traceExit(this,methodName,new Integer(num));
      return num;
  }

/**
 * Instance field used only by createSnapshot, which assigns a new statement on each call and sets
 * it back to null after closing.
 */
PreparedStatement ps = null;

  private int createSnapshot(VPCRK.Tuple tuple,Timestamp ts, Connection tcon, String schema, int sysId) throws SQLException {
      String methodname = "createSnapshot";
      getTracer().traceEntry(this, methodname);
      int snapshotId = -1;
      // A new insert statement is prepared for each snapshot, binding all six target columns.
      ps = prepareInsertStatement(getTargetTableName(),getTargetColumnNames());
      T_RES_SNAPSHOT_METADATA.Tuple bean = new T_RES_SNAPSHOT_METADATA.Tuple();
      // The id is taken from IDGenerator before the insert, and the timestamp mapping is also
      // recorded before it, so both remain even when the insert error below is swallowed.
      snapshotId = IDGenerator.getIdentifier(9, 1,tcon, schema);
      bean.setSNAPSHOT_ID(snapshotId);
      bean.setSNAPSHOT_TIME(ts);
      bean.setSYSTEM_ID(sysId);
      // System type is derived from the machine serial; SNAPSHOT_CONSISTENT and SNAPSHOT_TYPE keep
      // the bean defaults 0 and 1.
      short type = APIConstants.getDevTypeFromName(tuple.getM_MACH_SN());
      bean.setSYSTEM_TYPE(type);
      KeyMappings.setSnapIdTimestampMap(snapshotId,ts);
      try {
        bean.store(ps);
        ps.execute();
      } catch (SQLException e) {
        // An error with vendor code -803 is swallowed and the generated id is still returned; any
        // other error propagates to migrateESSDS.
        if (e.getErrorCode() != -803) {
            // throw , something went wrong
            throw e;
        }
      } finally { if(ps != null) { try { ps.close(); } catch (SQLException sqle) { getTracer().traceException(this,methodname,sqle);} ps=null; } }
      getTracer().traceExit(this,methodname,new Integer(snapshotId));
      return snapshotId;
  }

  protected int createSVCSnapshot(Timestamp ts, int sysId) throws SQLException {
      String methodname = "createSVCSnapshot";
      getTracer().traceEntry(this, methodname);
      int snapshotId = -1;
      PreparedStatement ps = null;
      try {
          ps = prepareInsertStatement(getTargetTableName(),getTargetColumnNames());
          T_RES_SNAPSHOT_METADATA.Tuple bean = new T_RES_SNAPSHOT_METADATA.Tuple();
          snapshotId = IDGenerator.getIdentifier(9, 1,getTargetConnection(), getTargetSchema());
          bean.setSNAPSHOT_ID(snapshotId);
          bean.setSNAPSHOT_TIME(ts);
          bean.setSYSTEM_ID(sysId);
          // SVC snapshots always get system type 4, and the two other flags keep their defaults.
          bean.setSYSTEM_TYPE((short)4);
          bean.store(ps);
          ps.execute();
      } catch (SQLException e) {
        if (e.getErrorCode() != -803) {
            // throw , something went wrong
            throw e;
        }
        // Unlike createSnapshot, the swallowed -803 case returns -1 here instead of the generated
        // id.
        snapshotId = -1;
      } finally {
          if(ps != null) { try { ps.close(); } catch (SQLException sqle) { getTracer().traceException(this,methodname,sqle);} ps=null; }
      }
        getTracer().traceExit(this,methodname,new Integer(snapshotId));
        return snapshotId;
     }

  protected int getSVCSnapshotId(Timestamp ts, int subId) {
      int snapId = -1;
      // Reads only the static cache, so the result reflects what migrateSVC has added; the
      // nearest-match rule is in SVCSnapshotCache.getSnapshotId.
      snapId = svcSnapCache.getSnapshotId(ts,subId);
      return snapId;
  }

  // Looks up the id of an existing snapshot in the target table, or -1 if there is none
  private int getSVCSnapshotIdInternalMethod(Timestamp ts, int subId) throws SQLException {
      int snapId = -1;
      ResultSet rss = null;
      PreparedStatement ps = null;
      try {
          // Filters on SNAPSHOT_TIME and SYSTEM_ID, taken by index from targetColNames; the two
          // binds below follow this order.
          String[] clause = new String[]{this.getTargetColumnNames()[1],this.getTargetColumnNames()[2]};
          ps = prepareQueryStatement(getTargetConnection(),getTargetSchema(),getTargetTableName(),getTargetColumnNames(),clause);
          ps.setTimestamp(1,ts);
          ps.setInt(2,subId);
          ps.execute();
          rss = ps.getResultSet();
          // Only the first row is read, and Tuple.load expects the six columns in targetColNames
          // order.
          if (rss.next()) {
              T_RES_SNAPSHOT_METADATA.Tuple tuple = new T_RES_SNAPSHOT_METADATA.Tuple();
              tuple.load(rss);
              snapId = tuple.getSNAPSHOT_ID();
          }
      } catch (SQLException e) {
            throw e;
      } finally {
          if (rss != null) {
             try {
               rss.close();
             } catch (SQLException sqle) {
               getTracer().traceException(this,"getSnapshotId",sqle);
             }
             rss = null;
          }
          if (ps != null) {
              try {
                ps.close();
              } catch (SQLException sqle) {
                  getTracer().traceException(this,"getSnapshotId",sqle);
              }
              ps=null;
          }
      }
      return snapId;
  }

  /**
   * For each system id, keeps a list of timestamps in ascending order and a map from each
   * timestamp to its snapshot id. Both are keyed by the boxed system id, and addSnapshot keeps
   * them in step.
   */
  public static class SVCSnapshotCache {
    private HashMap tsToIdHashPerSysMap = new HashMap();
    private HashMap tsListPerSysMap = new HashMap();

    public void addSnapshot(int snapId, Timestamp ts, int sysId) {
       // Both structures are created for a new system, so its first add falls through to the
       // append below.
       ArrayList tsList = getOrderedList(sysId,true);
       HashMap map = getTimeIdMap(sysId,true);
       int target = 0;
       for (;target<tsList.size();target++) {
        Object obj = tsList.get(target);
        Timestamp targetTs = null;
        if (obj != null) {
            targetTs = (Timestamp)obj;
            int relative = targetTs.compareTo(ts);
             // Inserts before the first timestamp that is not earlier than ts, which keeps the
             // list sorted. An equal timestamp leaves list and map unchanged, so the first id
             // stored for a time wins. Example: [t1, t3] plus t2 gives [t1, t2, t3], and adding t3
             // again changes nothing.
             if (relative >= 0) {
                // add here
                if (relative == 0) break;
                tsList.add(target,ts);
                map.put(ts, new Integer(snapId));
                break;
             }
        }
      }
      // Reached only when no listed timestamp was equal or later, including when the list is
      // empty, so ts is appended as the newest.
      if (target == tsList.size()) {
        // add after the latest one (or as the first one)
        tsList.add(target,ts);
        map.put(ts, new Integer(snapId));
      }
    }

    /**
     * Returns the id of the first listed timestamp at or after ts. If all are earlier, targetTs is
     * left at the last one, so the newest id comes back. Example: with [t1, t3], both t2 and t3
     * give t3's id, t5 also gives t3's, and t0 gives t1's. An unknown system or an empty list
     * gives -1.
     */
    public int getSnapshotId(Timestamp ts, int sysId) {
      int snapId = -1;
      ArrayList tsList = getOrderedList(sysId,false);
      HashMap map = getTimeIdMap(sysId,false);
      int target = 0;
      if (tsList != null) {
        Timestamp targetTs = null;
        for (;target<tsList.size();target++) {
            Object obj = tsList.get(target);
            if (obj != null) {
                targetTs = (Timestamp)obj;
                int relative = targetTs.compareTo(ts);
                if (relative >= 0) {
                 // found here
                    break;
                }
            }
        }
        if (targetTs != null) {
            Object obj = map.get(targetTs);
            snapId = ((Integer)obj).intValue();
        }
        return snapId;
      } else {
        return snapId;
      }
    }

    /**
     * With create false an unknown system yields null, which getSnapshotId checks for; with create
     * true a new empty list is registered and returned.
     */
    private ArrayList getOrderedList(int sysId, boolean create) {
      ArrayList list = null;
      Integer subId = new Integer(sysId);
      Object obj = tsListPerSysMap.get(subId);
      if (obj == null && create) {
          list = new ArrayList();
          tsListPerSysMap.put(subId,list);
      } else {
         list = (ArrayList)obj;
      }
      return list;
    }

    /**
     * Same lookup-or-create rule as getOrderedList, applied to the timestamp-to-id map.
     */
    private HashMap getTimeIdMap(int sysId, boolean create) {
        HashMap map = null;
        Integer subId = new Integer(sysId);
        Object obj = tsToIdHashPerSysMap.get(subId);
        if (obj == null && create) {
            map = new HashMap();
            tsToIdHashPerSysMap.put(subId,map);
        } else {
            map = (HashMap)obj;
        }
        return map;
     }
  }

  /**
   * This class is used to represent a tuple in the table.  It is a simple bean
   * that stores all the fields and methods for setting and getting those fields.
   */
  public static class Tuple implements TupleBean {

      /**
       * Defaults apply to columns that callers do not set: SYSTEM_TYPE 1, SNAPSHOT_CONSISTENT 0
       * and SNAPSHOT_TYPE 1.
       */
      private int SNAPSHOT_ID = 0;
      private Timestamp SNAPSHOT_TIME = null;
      private int SYSTEM_ID = 0;
      private short SYSTEM_TYPE = (short)1;
      private short SNAPSHOT_CONSISTENT = (short)0;
      private short SNAPSHOT_TYPE = (short)1;

    /**
     * This is used to populate the object from the target resultset
     * @param rs
     */
    public void load(ResultSet rs) throws SQLException  {
          // Reads by position 1 to 6, so the result set must list the columns in targetColNames
          // order.
          int i = 1;
          setSNAPSHOT_ID(rs.getInt(i++));
          setSNAPSHOT_TIME(rs.getTimestamp(i++));
          setSYSTEM_ID(rs.getInt(i++));
          setSYSTEM_TYPE(rs.getShort(i++));
          setSNAPSHOT_CONSISTENT(rs.getShort(i++));
          setSNAPSHOT_TYPE(rs.getShort(i++));
     }

    /**
     * This is used to populate the prepared statement with this bean
     * to store into the target database.
     * @param ps
     */
    public void store(PreparedStatement ps) throws SQLException  {
        // Binds positions 1 to 6 in the same order, matching the insert prepared from
        // targetColNames.
        int i = 1;
        ps.setInt(i++,getSNAPSHOT_ID());
        ps.setTimestamp(i++,getSNAPSHOT_TIME());
        ps.setInt(i++,getSYSTEM_ID());
        ps.setShort(i++,getSYSTEM_TYPE());
        ps.setShort(i++,getSNAPSHOT_CONSISTENT());
        ps.setShort(i++,getSNAPSHOT_TYPE());
    }

    /**
     * @return short
     */
    public short getSNAPSHOT_CONSISTENT() {
        return SNAPSHOT_CONSISTENT;
    }

    /**
     * Sets the SNAPSHOT_CONSISTENT.
     * @param snapshot_consistent The SNAPSHOT_CONSISTENT to set
     */
    public void setSNAPSHOT_CONSISTENT(short snapshot_consistent) {
        SNAPSHOT_CONSISTENT = snapshot_consistent;
    }

    /**
     * @return int
     */
    public int getSNAPSHOT_ID() {
        return SNAPSHOT_ID;
    }

    /**
     * Sets the SNAPSHOT_ID.
     * @param snapshot_id The SNAPSHOT_ID to set
     */
    public void setSNAPSHOT_ID(int snapshot_id) {
        SNAPSHOT_ID = snapshot_id;
    }

    /**
     * @return Timestamp
     */
    public Timestamp getSNAPSHOT_TIME() {
        return SNAPSHOT_TIME;
    }

    /**
     * Sets the SNAPSHOT_TIME.
     * @param snapshot_time The SNAPSHOT_TIME to set
     */
    public void setSNAPSHOT_TIME(Timestamp snapshot_time) {
        SNAPSHOT_TIME = snapshot_time;
    }

    /**
     * @return short
     */
    public short getSNAPSHOT_TYPE() {
        return SNAPSHOT_TYPE;
    }

    /**
     * Sets the SNAPSHOT_TYPE.
     * @param snapshot_type The SNAPSHOT_TYPE to set
     */
    public void setSNAPSHOT_TYPE(short snapshot_type) {
        SNAPSHOT_TYPE = snapshot_type;
    }

    /**
     * @return int
     */
    public int getSYSTEM_ID() {
        return SYSTEM_ID;
    }

    /**
     * Sets the SYSTEM_ID.
     * @param system_id The SYSTEM_ID to set
     */
    public void setSYSTEM_ID(int system_id) {
        SYSTEM_ID = system_id;
    }

    /**
     * @return short
     */
    public short getSYSTEM_TYPE() {
        return SYSTEM_TYPE;
    }

    /**
     * Sets the SYSTEM_TYPE.
     * @param system_type The SYSTEM_TYPE to set
     */
    public void setSYSTEM_TYPE(short system_type) {
        SYSTEM_TYPE = system_type;
    }
  }

  /**
   * Method getTargetColumnNames.
   * @return String[]
   */
  @Override
  public String[] getTargetColumnNames() {
    return targetColNames;
  }

  /**
   * Method getTargetTableName.
   * @return String
   */
  @Override
  public String getTargetTableName() {
    return targetTableName;
  }

  @Override
  public TupleBean createTupleBean() {
      // A fresh bean on each call, so callers never share field values.
      return new T_RES_SNAPSHOT_METADATA.Tuple();
  }

}
