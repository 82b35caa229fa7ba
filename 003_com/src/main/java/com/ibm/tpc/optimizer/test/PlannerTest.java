/*
 * Builds hand-filled StorageOptimizerInputs objects and submits them as planner jobs. Each create
 * method fills in a subsystem id, random schedule and run numbers, a date window and a threshold,
 * plus a StorageOptimizerReportInputs whose source and target maps link a subsystem id to a list
 * of pool ids. Most of these maps are literal; the CC consolidation inputs get their pool lists
 * from the database, leaving out primordial pools. Each static driver sets system properties,
 * prepares the database through TestUtils, wraps one set of inputs in an OptimizerJob and adds it
 * to the shared OptimizerPlanner's job list, and main calls one driver.
 */
package com.ibm.tpc.optimizer.test;

import com.ibm.log.util.LogException;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.planner.OptimizerPlanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class PlannerTest
{
  /**
   * Shared planner from OptimizerPlanner.getInstance(); the drivers hand finished jobs to it with
   * addToJobList.
   */
  private OptimizerPlanner plannerThread;
  /**
   * Database helper used for the pool lookup and for the setup, connection test and release calls
   * in the drivers; the null initializer is replaced in the constructor before any use.
   */
  private TestUtils tu = null;

  /**
   * Both fields are set here, so the drivers set their system properties before constructing a
   * PlannerTest, and those properties are in place when getInstance and the TestUtils constructor
   * run.
   */
  public PlannerTest()
  {
    plannerThread = OptimizerPlanner.getInstance();
    tu = new TestUtils();
  }
  
   // get a list of POOL_ID of the given SUBSYSTEM_ID
  private List getPoolArrFromSubSystemArr(
    final int subSysId)
  {
    // Filled with boxed pool ids in query order and returned even when the query fails, so a
    // caller may get an empty or partial list rather than an exception.
    List poolList = new LinkedList();
    // DISTINCT returns one row per pool id and flag pair, and ORDER BY puts the ids in ascending
    // order, so the returned list is sorted as well.
    String SELECT_SUBSYSTEM_POOL_CONFIG =
      "SELECT DISTINCT POOL.POOL_ID, POOL.PRIMORDIAL FROM T_RES_STORAGE_POOL POOL WHERE (POOL.SUBSYSTEM_ID = ?) ORDER BY POOL.POOL_ID";
    DBConnection conn = null;
    DBPreparedStatement stmtSelectConfig = null;
    DBResultSet dbrRuns = null;
    try
    {
      // The connection comes from tu and is not closed in this method; the drivers give it back
      // through tu.releaseDBConnection() after submitting their job.
      conn = tu.getConnection();        
      stmtSelectConfig = conn.prepareStatement(SELECT_SUBSYSTEM_POOL_CONFIG);
      // Binds the single placeholder to the requested subsystem, so only that subsystem's pools
      // are read.
      stmtSelectConfig.setInt(1, subSysId);

      dbrRuns = stmtSelectConfig.executeQuery();

      while (dbrRuns.next())
      {
        int poolId = dbrRuns.getInt("POOL_ID");
        // Only a stored value of exactly 1 marks a pool as primordial; 0 or any other value keeps
        // it. For example, rows (10, 1) and (11, 0) give the list [11].
        boolean primordial = dbrRuns.getShort("PRIMORDIAL") == 1;

        //Do not consider primordial pools.
        if (primordial) {
          continue;
        }
        // Stored as Integer objects because the list goes into the raw HashMaps of
        // StorageOptimizerReportInputs, keyed by Integer subsystem ids.
        poolList.add(new Integer(poolId));
      }
    }
    catch (SQLException e)
    {
      // A SQL failure is only printed; the rollback ends the connection's transaction and the list
      // keeps whatever rows were added before the failure.
      e.printStackTrace();
      try {          
        conn.rollback();          
      }
      catch (SQLException se) {
        se.printStackTrace();
      }
    } catch (Exception e) {
      // Any other exception gets the same print and rollback, so no failure leaves this method.
      e.printStackTrace();
      try {          
        conn.rollback();          
      }
      catch (SQLException se) {
        se.printStackTrace();
      }
    }
    finally
    {
      // Closes the result set, then the statement; the null checks cover failures that happened
      // before either one was created.
      try {
        if (dbrRuns != null) {
          dbrRuns.closeAll();
        }
        if (stmtSelectConfig != null) {
          stmtSelectConfig.close();
        }
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
    return poolList;
  }


  /**
   * The only factory that looks up pools in the database: both source and target maps are filled
   * by getPoolArrFromSubSystemArr, so their contents depend on the database that dbSetup prepared.
   */
  public StorageOptimizerInputs createCCConsolidationStorageOptimizerInputs()
  {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 5000;
    // Math.random() is in [0, 1), so after the cast each number is in 0..99999; the two are drawn
    // independently and nothing makes them unique across runs.
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);      
    // set is called on existing calendar objects, so the StorageOptimizerInputs constructor must
    // create startDate and endDate before this.
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 100.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 122317;
    repInputs.analysisJobID = 8367;
    int[] srcSubSysArr = new int[1];
    srcSubSysArr[0]=5000;
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    // Walks a one-element array; adding ids to srcSubSysArr adds more keys to the source map, each
    // with its own database lookup.
    for(int i=0;i<srcSubSysArr.length;i++)
    {
      // Key is the boxed subsystem id and the value is its list of non-primordial pools, which may
      // be empty if the query returns no usable rows or fails.
      repInputs.sourceSubsystemIDS.put(new Integer(srcSubSysArr[i]), getPoolArrFromSubSystemArr(srcSubSysArr[i]));
    }
    int[] tgtSubSysArr = new int[1];
    tgtSubSysArr[0]=5001;
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    for(int i=0;i<tgtSubSysArr.length;i++)
    {
      // Target subsystems are filled the same way, each with a separate query and a separate list.
      repInputs.targetSubsystemIDS.put(new Integer(tgtSubSysArr[i]), getPoolArrFromSubSystemArr(tgtSubSysArr[i]));
    }
    // Set to true here; factories that never assign endOfLife keep whatever value
    // StorageOptimizerReportInputs gives it on construction.
    repInputs.endOfLife = true;    
    si.repInputs = repInputs;
    return si;
  }
  
  /**
   * Same shape as the CC consolidation inputs, but every pool id is literal, so no database access
   * happens while building these inputs.
   */
  public StorageOptimizerInputs createConsolidationStorageOptimizerInputs()
  {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 9487;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 80.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 175321;
    repInputs.analysisJobID = 50254;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(9490));
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    // Source map has a single key with a single pool in its list.
    repInputs.sourceSubsystemIDS.put(new Integer(9487), poolList);

    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(9552));
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    // Target uses the same subsystem key as the source but a different pool, so source and target
    // pools lie in one subsystem.
    repInputs.targetSubsystemIDS.put(new Integer(9487), tgtPoolList);

    repInputs.endOfLife = true;    
    si.repInputs = repInputs;
    return si;
  }
  /**
   * Used by testPlanner; sets analysisJobNumber, which no other factory here assigns, and leaves
   * endOfLife unset.
   */
  public StorageOptimizerInputs createOptimizationStorageOptimizerInputs()
  {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 9487;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    // Threshold is zero here, while the other factories use values from 1.0 up to 100.0.
    si.threshold = 0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 175309;
    repInputs.analysisJobID = 59303;
    repInputs.analysisJobNumber = 5;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(13134));
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    // The source key 9499 is not the value in si.subSystemId (9487), so the maps and subSystemId
    // name different subsystems.
    repInputs.sourceSubsystemIDS.put(new Integer(9499), poolList);

    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(9552));
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    repInputs.targetSubsystemIDS.put(new Integer(9487), tgtPoolList);

    // No endOfLife assignment, so the report inputs keep their constructed default for it.
    si.repInputs = repInputs;
    return si;
  }

  /**
   * Used by testUnassignedVolumesPlanner; three source pools in one subsystem and three target
   * pools in another.
   */
  public StorageOptimizerInputs createUnassignedVolumesStorageOptimizerInputs()
  {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 9487;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 80.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 169309;
    repInputs.analysisJobID = 47401;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(9490));
    poolList.add(new Integer(9552));
    poolList.add(new Integer(771596));    
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(9487), poolList);

    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(68531));
    tgtPoolList.add(new Integer(92399));
    tgtPoolList.add(new Integer(118448));
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    // Target subsystem 9505 differs from the source subsystem 9487.
    repInputs.targetSubsystemIDS.put(new Integer(9505), tgtPoolList);

    si.repInputs = repInputs;
    return si;
  }

  /**
   * One source pool and one target pool, both under subsystem 107768, which is also the value in
   * si.subSystemId.
   */
  public StorageOptimizerInputs createSVCOptimizationStorageOptimizerInputs()
  {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 107768;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 30.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 1578;
    repInputs.analysisJobID = 67508;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(107864));
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(107768), poolList);

    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(107833));
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    repInputs.targetSubsystemIDS.put(new Integer(107768), tgtPoolList);

    si.repInputs = repInputs;
    return si;
  }

  /**
   * Source map has one subsystem and one pool; target map has three subsystems with two pools
   * each.
   */
  public StorageOptimizerInputs create43650SVCOptimizationStorageOptimizerInputs() {
      StorageOptimizerInputs si = new StorageOptimizerInputs();
      si.jobType = 2;
      si.subSystemId = new int[1];
      si.subSystemId[0] = 11190;
      si.scheduleId = new Integer (( int ) (Math.random() * 100000));
      si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
      System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
      si.startDate.set(2007, 6, 14);
      si.endDate.set(2007, 6, 24); 
      si.threshold = 45.0;
      StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
      repInputs.analysisScheduleID = 64367;
      repInputs.analysisJobID = 4461;
      
      List poolList = new LinkedList(); 
      poolList.add(new Integer(14038));
      
      repInputs.sourceSubsystemIDS = new java.util.HashMap();
      repInputs.sourceSubsystemIDS.put(new Integer(11190), poolList);
      
      // The target map is created once and then receives three keys.
      repInputs.targetSubsystemIDS = new java.util.HashMap();
      
      List tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(11966));
      tgtPoolList.add(new Integer(11987));
      
      repInputs.targetSubsystemIDS.put(new Integer(11201), tgtPoolList);
      // A new list is made before each further put; refilling the old list would change the value
      // already stored under the previous key, since the map holds that list object itself.
      tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(13481));
      tgtPoolList.add(new Integer(12246));
      
      repInputs.targetSubsystemIDS.put(new Integer(11169), tgtPoolList);
      tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(36344));
      tgtPoolList.add(new Integer(36356));
      // Three target keys now; HashMap iteration does not follow this insertion order.
      repInputs.targetSubsystemIDS.put(new Integer(36090), tgtPoolList);
      si.repInputs = repInputs;
      return si;
  }
  
  /**
   * Builds the same inputs as create43650SVCOptimizationStorageOptimizerInputs, field for field,
   * except that endOfLife is set to true.
   */
  public StorageOptimizerInputs create43670SVCOptimizationStorageOptimizerInputs() {
      StorageOptimizerInputs si = new StorageOptimizerInputs();
      si.jobType = 2;
      si.subSystemId = new int[1];
      si.subSystemId[0] = 11190;
      si.scheduleId = new Integer (( int ) (Math.random() * 100000));
      si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
      System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
      si.startDate.set(2007, 6, 14);
      si.endDate.set(2007, 6, 24); 
      si.threshold = 45.0;
      StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
      repInputs.analysisScheduleID = 64367;
      repInputs.analysisJobID = 4461;
      
      List poolList = new LinkedList(); 
      poolList.add(new Integer(14038));
      
      repInputs.sourceSubsystemIDS = new java.util.HashMap();
      repInputs.sourceSubsystemIDS.put(new Integer(11190), poolList);
      
      repInputs.targetSubsystemIDS = new java.util.HashMap();
      
      List tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(11966));
      tgtPoolList.add(new Integer(11987));
      
      repInputs.targetSubsystemIDS.put(new Integer(11201), tgtPoolList);
      tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(13481));
      tgtPoolList.add(new Integer(12246));
      
      repInputs.targetSubsystemIDS.put(new Integer(11169), tgtPoolList);
      tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(36344));
      tgtPoolList.add(new Integer(36356));
      repInputs.targetSubsystemIDS.put(new Integer(36090), tgtPoolList);
      // This assignment is the only difference from the 43650 variant.
      repInputs.endOfLife = true;
      si.repInputs = repInputs;
      return si;
  }
  
  /**
   * Reuses the analysis schedule and job ids of the two SVC variants above, with one source pool
   * and one target pool in different subsystems.
   */
  public StorageOptimizerInputs create43670DS4KOptimizationStorageOptimizerInputs() { 
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11190;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 45.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 64367;
    repInputs.analysisJobID = 4461;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(12238));
    
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    // Source key 11155 differs from si.subSystemId, which stays 11190 as in most factories below
    // it.
    repInputs.sourceSubsystemIDS.put(new Integer(11155), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(13427));
    repInputs.targetSubsystemIDS.put(new Integer(11180), tgtPoolList);
    
    repInputs.endOfLife = true;
    si.repInputs = repInputs;
    return si;    
  }
  
  /**
   * Like the 43670 DS4K inputs but with different analysis ids, target subsystem 11145 and no
   * endOfLife assignment.
   */
  public StorageOptimizerInputs create43850DS4KOptimizationStorageOptimizerInputs() { 
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11190;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    // Threshold of 1.0, the lowest non-zero value among these factories.
    si.threshold = 1.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 381324;
    repInputs.analysisJobID = 10916;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(11944));
    
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(11155), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(11972));
    repInputs.targetSubsystemIDS.put(new Integer(11145), tgtPoolList);
    
    si.repInputs = repInputs;
    return si;    
  }
  
  /**
   * One source pool and a long target list for a single target subsystem; endOfLife is not set.
   */
  public StorageOptimizerInputs create43926DS4KOptimizationStorageOptimizerInputs() { 
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11190;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 9.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 213318;
    repInputs.analysisJobID = 15725;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(159499));
    
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(156366), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    // Seventeen target pool ids are added in the order listed, all under target key 2310.
    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(2719));
    tgtPoolList.add(new Integer(2558));
    tgtPoolList.add(new Integer(2680));
    tgtPoolList.add(new Integer(3059));
    tgtPoolList.add(new Integer(2962));
    tgtPoolList.add(new Integer(3154));
    tgtPoolList.add(new Integer(2512));
    tgtPoolList.add(new Integer(2416));
    tgtPoolList.add(new Integer(2828));
    tgtPoolList.add(new Integer(2827));
    tgtPoolList.add(new Integer(2635));
    tgtPoolList.add(new Integer(2472));
    tgtPoolList.add(new Integer(2791));
    tgtPoolList.add(new Integer(3399));
    tgtPoolList.add(new Integer(3201));
    tgtPoolList.add(new Integer(3329));
    tgtPoolList.add(new Integer(2720));
    repInputs.targetSubsystemIDS.put(new Integer(2310), tgtPoolList);
    
    si.repInputs = repInputs;
    return si;    
  }
  
  /**
   * Source and target pools both sit under subsystem 14236269, each list having one entry.
   */
  public StorageOptimizerInputs create43946DS8KOptimizationStorageOptimizerInputs() {
      StorageOptimizerInputs si = new StorageOptimizerInputs();
      si.jobType = 2;
      si.subSystemId = new int[1];
      si.subSystemId[0] = 11190;
      si.scheduleId = new Integer (( int ) (Math.random() * 100000));
      si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
      System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
      si.startDate.set(2007, 6, 14);
      si.endDate.set(2007, 6, 24); 
      si.threshold = 30.0;
      StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
      // Analysis ids here are larger than 10 million, while the schedule and run numbers above
      // stay below 100000.
      repInputs.analysisScheduleID = 21689600;
      repInputs.analysisJobID = 52969;
      
      List poolList = new LinkedList(); 
      poolList.add(new Integer(14255144));
      
      repInputs.sourceSubsystemIDS = new java.util.HashMap();
      repInputs.sourceSubsystemIDS.put(new Integer(14236269), poolList);
      
      repInputs.targetSubsystemIDS = new java.util.HashMap();
      
      List tgtPoolList = new LinkedList(); 
      tgtPoolList.add(new Integer(14246683));
      repInputs.targetSubsystemIDS.put(new Integer(14236269), tgtPoolList);
      
      si.repInputs = repInputs;
      return si;    
  }
  
  /**
   * Two source pools and twenty-three target pools, with endOfLife set to true.
   */
  public StorageOptimizerInputs create44183OptimizationStorageOptimizerInputs() {      
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11190;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 80.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 32048205;
    repInputs.analysisJobID = 190889;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(30492747));
    poolList.add(new Integer(30492729));
      
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(30492588), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    // Every target id below goes into one list stored under key 30492641.
    List tgtPoolList = new LinkedList();
    tgtPoolList.add(new Integer(30527967));
    tgtPoolList.add(new Integer(30492887));
    tgtPoolList.add(new Integer(30493238));
    tgtPoolList.add(new Integer(30527926));
    tgtPoolList.add(new Integer(30527987));
    tgtPoolList.add(new Integer(30493233));
    tgtPoolList.add(new Integer(30493136));
    tgtPoolList.add(new Integer(30493325));
    tgtPoolList.add(new Integer(30527915));
    tgtPoolList.add(new Integer(30527979));
    tgtPoolList.add(new Integer(30493194));
    tgtPoolList.add(new Integer(30493289));
    tgtPoolList.add(new Integer(30493193));
    tgtPoolList.add(new Integer(30527945));
    tgtPoolList.add(new Integer(30493256));
    tgtPoolList.add(new Integer(30493287));
    tgtPoolList.add(new Integer(30527910));
    tgtPoolList.add(new Integer(30493124));
    tgtPoolList.add(new Integer(30527939));
    tgtPoolList.add(new Integer(30493282));
    tgtPoolList.add(new Integer(30493313));
    tgtPoolList.add(new Integer(30493281));
    tgtPoolList.add(new Integer(30527905));
    
    repInputs.targetSubsystemIDS.put(new Integer(30492641), tgtPoolList);
    repInputs.endOfLife = true;
    si.repInputs = repInputs;
    return si;
  }

  /**
   * Three source pools and eight target pools across two subsystems, with endOfLife set to true.
   */
  public StorageOptimizerInputs create44313OptimizationStorageOptimizerInputs() {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11190;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 80.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 29127326;
    repInputs.analysisJobID = 70307;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(7907260));
    poolList.add(new Integer(7871777));
    poolList.add(new Integer(7887795));
      
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(7485345), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    // Eight target pool ids, stored under key 23134935.
    List tgtPoolList = new LinkedList();
    tgtPoolList.add(new Integer(23259245));
    tgtPoolList.add(new Integer(23259833));
    tgtPoolList.add(new Integer(23270827));
    tgtPoolList.add(new Integer(23260722));
    tgtPoolList.add(new Integer(23263638));
    tgtPoolList.add(new Integer(23264585));
    tgtPoolList.add(new Integer(23261662));
    tgtPoolList.add(new Integer(23262374));
    
    repInputs.targetSubsystemIDS.put(new Integer(23134935), tgtPoolList);
    repInputs.endOfLife = true;
    si.repInputs = repInputs;
    return si;
  }

  /**
   * Used by testSVCPlanner, the driver that main runs: one source pool under 2332 and two target
   * pools under 4132.
   */
  public StorageOptimizerInputs createNewBug2OptimizationStorageOptimizerInputs() {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11785;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 80.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 84305;
    repInputs.analysisJobID = 64376;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(2598));
      
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(2332), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(4238));
    tgtPoolList.add(new Integer(4281));
      
    repInputs.targetSubsystemIDS.put(new Integer(4132), tgtPoolList);
    repInputs.endOfLife = true;
    si.repInputs = repInputs;
    return si;
    
  }

  /**
   * Source and target lists both sit under subsystem 11785, the same id held in si.subSystemId,
   * each list having two pools.
   */
  public StorageOptimizerInputs createNewBugOptimizationStorageOptimizerInputs() {
    StorageOptimizerInputs si = new StorageOptimizerInputs();
    si.jobType = 2;
    si.subSystemId = new int[1];
    si.subSystemId[0] = 11785;
    si.scheduleId = new Integer (( int ) (Math.random() * 100000));
    si.jobRunNumber = new Integer (( int ) (Math.random() * 100000));
    System.out.println("Schedule Id:"+si.scheduleId+" JobRunNumber:"+si.jobRunNumber);      
    si.startDate.set(2007, 6, 14);
    si.endDate.set(2007, 6, 24); 
    si.threshold = 80.0;
    StorageOptimizerReportInputs repInputs = new StorageOptimizerReportInputs();
    repInputs.analysisScheduleID = 17370;
    repInputs.analysisJobID = 67085;
    
    List poolList = new LinkedList(); 
    poolList.add(new Integer(12754));
    poolList.add(new Integer(12936));
      
    repInputs.sourceSubsystemIDS = new java.util.HashMap();
    repInputs.sourceSubsystemIDS.put(new Integer(11785), poolList);
    
    repInputs.targetSubsystemIDS = new java.util.HashMap();
    
    List tgtPoolList = new LinkedList(); 
    tgtPoolList.add(new Integer(12800));
    tgtPoolList.add(new Integer(12108));
      
    repInputs.targetSubsystemIDS.put(new Integer(11785), tgtPoolList);
    repInputs.endOfLife = true;
    si.repInputs = repInputs;
    return si;
    
  }

  /**
   * Submits the inputs from createOptimizationStorageOptimizerInputs as a planner job; failures
   * inside the try are only printed, while failures in the constructor or dbSetup reach the
   * caller.
   */
  private static void testPlanner() throws IOException, LogException
  {
    // Set before the PlannerTest is built so that they are already present when the constructor
    // gets the planner instance and creates TestUtils.
    System.setProperty("tpc.environment", "Device_Server");
    System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
    System.setProperty("tsnm.logDebug", "true");
    PlannerTest pt = new PlannerTest();
    // Runs before the try block, so a failure during setup goes to the caller through the declared
    // exceptions and the job is never built.
    pt.tu.dbSetup(6);
    
    try
    {
      // Checks the connection before the job is built; any exception skips straight to the catch
      // and nothing is submitted.
      pt.tu.dbConnectionTest();
      
      // Math.random() in [0, 1) times 10000000 gives a job id string between "0" and "9999999";
      // nothing here checks that it is unique.
      String jobId =  new Integer(( int ) (Math.random() *10000000)).toString();
      StorageOptimizerInputs si = pt.createOptimizationStorageOptimizerInputs();
      // The job is built from the inputs and marked as a BASE_PLANNER_JOB.
      OptimizerJob nJob = new OptimizerJob(jobId, si, OptimizerJob.BASE_PLANNER_JOB);
      // The job is given an empty entity map.
      nJob.iDb = new OptimizerEntityMap();
      // The job gets the same report-input object that si holds, so both refer to one set of
      // source and target maps.
      nJob.repInputs = si.repInputs;
      // Puts the job on the shared planner's list; nothing in this method waits for the planner to
      // process it.
      pt.plannerThread.addToJobList(nJob);
      
      // The connection is released right after addToJobList returns.
      pt.tu.releaseDBConnection();
    }
    catch (Exception e)
    {
      // Any failure from the connection test through the release is printed and not rethrown, so
      // the caller cannot tell whether the job was submitted.
      e.printStackTrace();
    }
  }

  /**
   * Same steps as testPlanner, but it calls dbSetup with 1 instead of 6 and uses the
   * unassigned-volumes inputs.
   */
  private static void testUnassignedVolumesPlanner() throws IOException, LogException
  {
    System.setProperty("tpc.environment", "Device_Server");
    System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
    System.setProperty("tsnm.logDebug", "true");
    PlannerTest pt = new PlannerTest();
    pt.tu.dbSetup(1);
    
    try
    {
      pt.tu.dbConnectionTest();
      String jobId =  new Integer(( int ) (Math.random() *10000000)).toString();
      StorageOptimizerInputs si = pt.createUnassignedVolumesStorageOptimizerInputs();
      OptimizerJob nJob = new OptimizerJob(jobId, si, OptimizerJob.BASE_PLANNER_JOB);
      nJob.iDb = new OptimizerEntityMap();
      nJob.repInputs = si.repInputs;
      pt.plannerThread.addToJobList(nJob);

      pt.tu.releaseDBConnection();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Same steps as testPlanner with dbSetup(6); the inputs come from
   * createNewBug2OptimizationStorageOptimizerInputs, not from the SVC factory.
   */
  private static void testSVCPlanner() throws IOException, LogException
  {
    System.setProperty("tpc.environment", "Device_Server");
    System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
    System.setProperty("tsnm.logDebug", "true");
    PlannerTest pt = new PlannerTest();
    pt.tu.dbSetup(6);
    
    try
    {
      pt.tu.dbConnectionTest();
      String jobId =  new Integer(( int ) (Math.random() *10000000)).toString();
      // Which factory is called here decides the subsystems, pools, threshold and analysis ids the
      // submitted job carries.
      StorageOptimizerInputs si = pt.createNewBug2OptimizationStorageOptimizerInputs();
      OptimizerJob nJob = new OptimizerJob(jobId, si, OptimizerJob.BASE_PLANNER_JOB);
      nJob.iDb = new OptimizerEntityMap();
      nJob.repInputs = si.repInputs;
      pt.plannerThread.addToJobList(nJob);
     
      pt.tu.releaseDBConnection();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Runs a single driver and prints any exception it throws, including the IOException and
   * LogException it declares.
   */
  public static void main(String[] args)
  {
    try
    {
        // Only testSVCPlanner is called; running a different scenario means calling a different
        // driver here.
        testSVCPlanner();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
