/*
 * Turns the workload data collected for a job into modelled statistics per storage pool, or
 * reloads stored statistics for planning. handle routes on the job's jobType: type 1 runs
 * startAnalysisForJob, which walks every collected subsystem, models its real and
 * virtual-controller pools per I/O group and point in time, saves the results into the pool and
 * controller stats stores, optionally writes them to the database, and completes the job. Type 2
 * loads stored statistics and queues base planner jobs with OptimizerPlanner. All work reads and
 * updates the entity objects held in the job's iDb map.
 */
package com.ibm.tpc.optimizer.analysis.analyzer;

import com.ibm.tpc.optimizer.api.OptimizerComponent;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.Entity;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.PoolTypeFlags;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.model.SystemStatsTuple;
import com.ibm.tpc.optimizer.planner.OptimizerPlanner;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class OptimizerAnalyzer extends OptimizerComponent
{
    /**
     * Singleton instance of the analyzer
     */
    static public OptimizerAnalyzer optimizerAnalyzer = null;

    
    
    /**
     * Constructor for OptimizerAnalyzer class
     */
    private OptimizerAnalyzer() 
    {
    	super(OptimizerAnalyzer.class.getName());
        String methodName = "OptimizerAnalyzer";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
        }
        // The constructor stores itself in the static field, so the object built by getInstance is
        // the one every later getInstance call returns.
        optimizerAnalyzer = this;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
        }
    }
    
    
    /**
     * Method to process each job of optimization
     */
   @Override
   public void handle(OptimizerJob nJob)  throws Exception, Error, Throwable {
       String methodName = "OptimizerAnalyzer:handle";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
       }
       // A null job, or a jobType other than 1 or 2, is passed over without any work or error.
       if(nJob != null){
           // 1: analysis collector job, 2: planning job
           if(nJob.inputs.jobType == 1) {
               startAnalysisForJob(nJob);
           } else if(nJob.inputs.jobType == 2){
               startOptimizationAnalysisJob(nJob);
           }
       }
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
       }
   }

   
   /* For planner jobs, load the stored statistics from the database
    * and hand the job over to the planner
    */
   private void startOptimizationAnalysisJob(OptimizerJob nJob) throws Exception, Error, Throwable {
       String methodName = "startoptimizationAnalysisForJob";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
       }
       // The job logger is missing when the job has no jobInfo; each job-log call below is
       // guarded, so messages are then just dropped.
       ILogger jobLogger = nJob.jobInfo == null ? null: nJob.jobInfo.getJobLogger();
       if(jobLogger != null )jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, "HWNOP0021I");
       OptimizerEntityMap iDb = nJob.iDb;
       OptimizerAnalyzerDBInsertStats dbInsert = new OptimizerAnalyzerDBInsertStats(
               nJob.inputs, nJob.repInputs, nJob.jobInfo);
       // Fills the controller and pool entities in iDb with the statistics stored earlier, which
       // is what the planner later reads.
       dbInsert.retrieveSCAndPoolStatsFromDB(iDb);
       // Only base planner jobs are queued; other jobs stop after their statistics are loaded.
       if (nJob.baseJobType == OptimizerJob.BASE_PLANNER_JOB) {
           // The state is set before queuing so the planner sees the job already marked as
           // planning.
           nJob.jobState = OptimizerJob.START_PLANNING;
           if (jobLogger != null)jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0022I");
           OptimizerPlanner optPlanner = OptimizerPlanner.getInstance();
           optPlanner.addToJobList(nJob);
       }
       if (jobLogger != null)jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0023I");
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
       }

   }
   /**
    * Will model stats for each Subsystem, each pool
    * Fill system stats obj
    * @param nJob
    * @throws Exception
    * @throws Error
    * @throws Throwable
    */
    public void startAnalysisForJob(OptimizerJob nJob) throws Exception, Error, Throwable {
        // Defaults to the analysis path, which also writes the modelled statistics to the
        // database.
        startAnalysisForJob( nJob,  true);
    }
   /**
    * Models the statistics of each subsystem and pool of the job
    * @param nJob
    * @param isLegacy true for analysis, which also stores the statistics in the database
    * @throws Exception
    * @throws Error
    * @throws Throwable
    */
   public void startAnalysisForJob(OptimizerJob nJob, boolean isLegacy) throws Exception, Error, Throwable {
       String methodName = "startAnalysisForJob";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
       }
	   ILogger jobLogger = nJob.jobInfo == null ? null: nJob.jobInfo.getJobLogger();
	   OptimizerEntityMap iDb = nJob.iDb;
	   /* 
	    * Get unique subSystem and this way get the right objects
	    */
	   Iterator subSystemSetIter = nJob.collectorSubSystemSet.iterator();
	   while (subSystemSetIter.hasNext()) {
	       // The collected set holds Integer ids while the entity map is keyed by Long, hence the
	       // conversion on lookup.
	       Integer ssId = (Integer) subSystemSetIter.next();
	       StorageController sc = (StorageController) iDb
			.getEntityObject(new Long(ssId.longValue()));
		// A collected id with no controller in iDb is skipped with no statistics and no error.
		if (sc != null) {
		    if (jobLogger != null)jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0019I", sc.getDisplayName());
		    // Real pools are modelled before virtual-controller pools; each call re-reads the
		    // controller from iDb and processes only pools of the given type.
		    getStatsAnalyzerList(iDb, ssId, PoolTypeFlags.RealPoolType, nJob);
		    getStatsAnalyzerList(iDb, ssId,PoolTypeFlags.VirtualControllerPoolType,nJob);
		    if (jobLogger != null)jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0020I", sc.getDisplayName());
		    if( isLegacy ) {
		        // The database write happens per controller, right after both pool passes have
		        // saved their stats on the entities.
		        OptimizerAnalyzerDBInsertStats dbInsert = new OptimizerAnalyzerDBInsertStats(nJob.inputs, nJob.repInputs, nJob.jobInfo);
		        dbInsert.updateDBAnalyzerStats( sc );
		    }
		}
	   }
	if (jobLogger != null)
	    jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0003I", nJob.jobInfo.getJobId());
	boolean warning = false;
	// Each requested subsystem id is checked against the collected set; the first one missing sets
	// the warning. For example, requested ids 5 and 7 with only 5 collected end the job with state
	// 3.
	for(int i = 0; i < nJob.inputs.subSystemId.length; i++) {
	    if(!nJob.collectorSubSystemSet.contains(nJob.inputs.subSystemId[i]))
		{
		    warning = true;
		    break;
		}
	}
	// 3: completed with warning, 1: completed
	if(warning) nJob.completeJob(3);
	else nJob.completeJob(1);
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
       }
    }

   /* Delta based port model, cached per pool.
    * Port utilization is kept per point in time.
    */
   public void populatePortUtilMap(StoragePool pool, HashMap id2PortUtil) {
       String methodName = "populatePortUtilMap";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
       }
       // Every volume returned for these arguments adds its port load to the shared per-time maps.
       Iterator iter = pool.getStorageVolumes(3, -1).iterator();
	   while(iter.hasNext())
	   {
		   StorageVolume sv = (StorageVolume) iter.next();
		   HashMap wpdMap = sv.getWpdMap();
		   Iterator iter1 = wpdMap.keySet().iterator();
		   while(iter1.hasNext()) {
		       Double time = (Double) iter1.next();
		       // Maps are keyed by the time from the volume's wpd map, so volumes with data at the
		       // same time add into one shared port map; with volumes A and B both at time 100.0,
		       // the map for 100.0 is updated twice.
		       HashMap portUtilMap =  (HashMap) id2PortUtil.get(time);
		       if(portUtilMap == null)
		           portUtilMap = new HashMap();
			   sv.calculatePortUtilizationMap(portUtilMap, sv.getPortList(), (WorkloadProfileData) wpdMap.get(time));
			   // save the portUtilMap here.
		       id2PortUtil.put(time, portUtilMap);
		   }
	   }
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
       }
   }
   
   /**
    * Models the pool for each point in time of its wpd map
    * @param sp
    * @param ioGroupId
    * @param nJob
    * @return the modelled stats, one per point in time
    * @throws Exception
    */
   private SystemStats[] getStatsAnalyzerPool( StoragePool sp, int ioGroupId, OptimizerJob nJob)
   throws Exception {
       String methodName = "getStatsAnalyzerPool";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
       }
       
       Vector resultVec = new Vector();
       HashMap id2PortUtil = new HashMap();
       // based on pool list per host update the port utilization
       populatePortUtilMap(sp, id2PortUtil);
       // Each key of the I/O group's wpd map is a point in time, and one model run is made per
       // key.
       Iterator iter = sp.getWpdMap(ioGroupId).keySet().iterator();
       while( iter.hasNext() ) {
           Double dTime = (Double) iter.next();
           double time = dTime.doubleValue();
	       // Start and end are both this time, so each run models a single point and its start
	       // later serves as the save key.
	       SystemStats sout = sp.getStorageController().modelRun( (Vector) sp.getWpdMap(ioGroupId).get( dTime ),
    				   sp, 
    				   time, 
    				   time, 
    				   false, 
    				   nJob );
	       
	       // get gives null when no volume had data at this time, so the tuple then carries no
	       // port map.
	       HashMap portUtilMap = (HashMap) id2PortUtil.get( dTime );
	       SystemStatsTuple sst;
	       // The port map goes on the first tuple of the modelled result.
	       sst = (SystemStatsTuple) sout.getList().get(0);
	       sst.portUtils = portUtilMap;	
	       resultVec.add(sout);
       }
       SystemStats[] sArray = new SystemStats[resultVec.size()];
       resultVec.toArray( sArray );
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
	    }
       return sArray;    
   }
   
   private void getStatsAnalyzerList(OptimizerEntityMap iDb, int subSystemId, PoolTypeFlags poolType, OptimizerJob nJob ) 
   throws Exception {
       String methodName = "getStatsAnalyzerList";
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
       }
       // The controller is fetched again from iDb by id, so the caller only needs to pass the id.
       StorageController sc = (StorageController) iDb.getEntityObject(new Long(subSystemId));
       List spList = sc.getStoragePools();
       Iterator iter = spList.iterator(); 
       while ( iter.hasNext() ) {
    	   Entity parent = (Entity) iter.next();
    	   // Entries of the pool list that are not StoragePool are ignored.
    	   if( parent instanceof StoragePool ) {
    		   if( ((StoragePool) parent).getPoolType().equals( poolType ) ) {
    		       Vector ioGroupVec = new Vector();
    		       // SVC clusters are modelled per I/O group, others use a single group -1
    		       if (sc instanceof SVCCluster)  ioGroupVec = ((SVCCluster) sc).getIoGroupVec();
    		       else ioGroupVec.add(new Integer(-1));
    		       Iterator ioGroupIter = ioGroupVec.iterator();
    		       while (ioGroupIter.hasNext()) {
    		           int ioGroupId = ((Integer) ioGroupIter.next()).intValue();
    		           SystemStats[] sArray = getStatsAnalyzerPool( ((StoragePool) parent), ioGroupId, nJob );						
    		           for( int i = 0; i < sArray.length; i++ ) {
                            SystemStats results = sArray[i];
                            // Null entries in the result array are skipped, so nothing is saved
                            // for them.
                            if( results != null ) {
                                double time = results.getStart();
                                if( parent instanceof StoragePool ) {
                                    StoragePool sp = (StoragePool) parent;
                                    // Stores the result under its time in both the pool's and its
                                    // controller's stats for this I/O group.
                                    sp.saveStats(new Double(time), sp.getStatsDB(ioGroupId), sp.getStorageController().getStatsDB(ioGroupId), results);
                                    // Refreshes the pool's space figures from its base used and
                                    // total space after each save.
                                    sp.getStatsDB(ioGroupId).updateStatsMapSpaceUtilization(sp.getBaseUsedSpace(), sp.getTotalSpace(),0.0);
                                }
                            }
                        }
    		       }
    		   }
        	}
        }
   
       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
       }
   
   }
   
   /**
    * Builds the analyzer on first call; every later call gets that same object.
    */
   static public OptimizerAnalyzer getInstance()
   {
       if( optimizerAnalyzer == null )
           optimizerAnalyzer = new OptimizerAnalyzer();
       return optimizerAnalyzer;
   }

}
