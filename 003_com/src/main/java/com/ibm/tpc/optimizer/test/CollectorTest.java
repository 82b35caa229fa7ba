/*
 * Builds optimizer job inputs for fixed storage subsystem ids and date windows, wraps them in
 * OptimizerJob objects and hands them to the OptimizerCollector singleton, or in one case to
 * OptimizerAnalyzer, so the collector can be driven by hand from main. Each static driver sets JVM
 * system properties, creates a CollectorTest, raises the OptimizerCollectorPerformance unit-test
 * flag, prepares the database through TestUtils, runs one job-submission method and then releases
 * the connection. The submission methods queue a single job and sleep one second before returning.
 * Other static helpers delete stored optimizer data by schedule id or build a performance
 * reporting service from connection settings.
 */
package com.ibm.tpc.optimizer.test;

import com.ibm.log.util.LogException;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimizer.analysis.analyzer.OptimizerAnalyzer;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollector;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.perf.ServiceCreationException;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportFactory;
import com.ibm.tpc.server.guireq.optimizer.CreateAnalysisHandler;
import com.syrerio.itsrm.repository.TOptimizerInputs;

import java.io.IOException;
import java.util.HashMap;

/**
 * A plain class run through main, not a framework test class; its instance methods share the
 * collector and the TestUtils helper that the constructor sets up.
 */
public class CollectorTest {

	/**
	 * Collector that every add-to-job-list method queues on; it is taken from
	 * OptimizerCollector.getInstance() in the constructor and is public, so a caller can replace
	 * it before running a submission method.
	 */
	public OptimizerCollector collectorThread = null;
	/**
	 * Database helper the static drivers use for setup, connection checks, connection lookup and
	 * release.
	 */
	public TestUtils tu = null;

	public CollectorTest() {
		collectorThread = OptimizerCollector.getInstance();
		tu = new TestUtils();
	}

	/**
	 * Analysis job (jobType 1) for one subsystem, with report inputs whose analysisJobNumber is
	 * fixed at 1. The schedule id and run number are separate random draws, so two calls can
	 * produce the same values. Both numbers are printed to standard output.
	 */
	public StorageOptimizerInputs createAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
		si.repInputs.analysisJobNumber = 1;
		// 682025 -- SVC
		int[] subSystemIdList = new int[1];
	    subSystemIdList[0] = 682025; 
		si.setSubSystemId(subSystemIdList);
		// Truncating 100000.0 * Math.random() toward zero gives a value from 0 to 99999; for
		// example, a draw of 0.123456 yields 12345.
		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2009,5,1);
		si.endDate.set(2009,5,25);
		return si;
	}
	
	/**
	 * Same shape as createAnalysisStorageOptimizerInputs, with a different single subsystem id and
	 * date window.
	 */
	public StorageOptimizerInputs createESSAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
		si.repInputs.analysisJobNumber = 1;
		int[] subSystemIdList = new int[1];
	    subSystemIdList[0] = 9523;		
		si.setSubSystemId(subSystemIdList);
		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2007,6,14);
		si.endDate.set(2007,6,24);
		return si;
	}	

	/**
	 * Again the same single-subsystem pattern, with analysisJobNumber fixed at 1 and a window of
	 * only a few days.
	 */
	public StorageOptimizerInputs createDS4kAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
		si.repInputs.analysisJobNumber = 1;
		int[] subSystemIdList = new int[1];
	    subSystemIdList[0] = 4990;		
		si.setSubSystemId(subSystemIdList);
		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2008,11,1);
		si.endDate.set(2008,11,4);
		return si;
	}	
	
	/**
	 * Unlike the factories above, this one never assigns repInputs or analysisJobNumber, so the
	 * job carries whatever the StorageOptimizerInputs constructor leaves in repInputs.
	 */
	public StorageOptimizerInputs createSVCAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		// 3319 is SVC Perf
		int[] subSystemIdList = new int[1];
		subSystemIdList[0] = 3319;
		
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2008,9,1);
		si.endDate.set(2008,10,13);
		return si;
	}
	
	/**
	 * Matches createSVCAnalysisStorageOptimizerInputs in every field except the subsystem id. It
	 * also leaves repInputs unassigned and is the factory used by
	 * testSVCJobAddAndRemoveFromCollector.
	 */
	public StorageOptimizerInputs create43898SVCAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		int[] subSystemIdList = new int[1];
		subSystemIdList[0] = 11190;  		 		
		
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2008,9,1);
		si.endDate.set(2008,10,13);
		return si;
	}	
	
	/**
	 * Here analysisJobNumber is a random value from 0 to 99999 instead of 1, so repeated runs get
	 * different analysis numbers unless a draw repeats.
	 */
	public StorageOptimizerInputs createDS6kAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
		
		int[] subSystemIdList = new int[1];		
		subSystemIdList[0] = 1459; 		
        
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
		// Writes into the StorageOptimizerReportInputs created above, so that assignment has to
		// stay ahead of this line.
		si.repInputs.analysisJobNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2008,9,21);
		si.endDate.set(2008,9,30);
		return si;
	}
	
	/**
	 * Single-subsystem analysis with a random analysisJobNumber. The Bug1 and Bug3 factories below
	 * follow the same pattern with other ids and windows.
	 */
	public StorageOptimizerInputs createNewBugAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
					
		int[] subSystemIdList = new int[1];		
		subSystemIdList[0] = 11785; 		
		
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
		si.repInputs.analysisJobNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2009,2,3);
		si.endDate.set(2009,2,5);
		return si;
	}

	public StorageOptimizerInputs createNewBug1AnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
					
		int[] subSystemIdList = new int[1];		
		subSystemIdList[0] = 2311; 		
		
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
		si.repInputs.analysisJobNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2009,3,7);
		si.endDate.set(2009,3,8);
		return si;
	}
	
	public StorageOptimizerInputs createNewBug3AnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
			
		int[] subSystemIdList = new int[1];		
		subSystemIdList[0] = 14347; 		
		
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
		si.repInputs.analysisJobNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2009,3,1);
		si.endDate.set(2009,3,8);
		return si;
	}
	
	/**
	 * Sends two subsystems in one job. The array length has to match the number of ids filled in,
	 * because an unfilled slot would stay 0 and reach setSubSystemId as an id.
	 */
	public StorageOptimizerInputs createNewBug4AnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
			
		int[] subSystemIdList = new int[2];		
		subSystemIdList[0] = 2332; 		
		subSystemIdList[1] = 4132; 
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
		si.repInputs.analysisJobNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2009,3,8);
		si.endDate.set(2009,3,12);
		return si;
	}
	
	/**
	 * Seven consecutive subsystem ids go into one analysis job; the array is sized 7 and indices 0
	 * through 6 are all filled.
	 */
	public StorageOptimizerInputs createCCAnalysisStorageOptimizerInputs() {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 1;
		si.repInputs = new StorageOptimizerReportInputs();
			
		int[] subSystemIdList = new int[7];		
		subSystemIdList[0] = 5000; 		
		subSystemIdList[1] = 5001; 		
		subSystemIdList[2] = 5002; 		
		subSystemIdList[3] = 5003; 		
		subSystemIdList[4] = 5004; 		
		subSystemIdList[5] = 5005; 		
		subSystemIdList[6] = 5006; 		
		si.setSubSystemId(subSystemIdList);

		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
		si.repInputs.analysisJobNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		si.startDate.set(2008,10,16);
		si.endDate.set(2008,10,18);
		return si;
	}
	
	/**
	 * Optimization job (jobType 2) rather than analysis; it sets no repInputs, and testAnalyzer
	 * attaches its own after wrapping these inputs in a job.
	 */
	public StorageOptimizerInputs createOptimizationStorageOptimizerInputs(int analysisJobId) {
		StorageOptimizerInputs si = new StorageOptimizerInputs();
		si.jobType = 2;
		si.scheduleId = new Integer((int )(100000.0 * Math.random()));
		si.jobRunNumber = new Integer((int )(100000.0* Math.random()));
	    System.out.println("Job ScheduleId:"+si.scheduleId+" RunNumber:"+si.jobRunNumber);
		
		// The same id is used again in testAnalyzer as both key and value of the source subsystem
		// map.
		Integer subSystemId = new Integer(9487);
		
		int[] subSystemIdList = new int[1];
		subSystemIdList[0] = subSystemId.intValue();
		
		si.setSubSystemId(subSystemIdList);
		
		si.startDate.set(2007,6,14);
		si.endDate.set(2007,6,24);
		return si;
	}

	/**
	 * Runs an optimization collection for one job and then reuses the same job object as an
	 * analysis job for the analyzer. The job id is the string form of (int)(1.0E7 *
	 * Math.random()), from 0 to 9999999; for example, a draw of 0.5 gives "5000000".
	 */
	public void testAnalyzer() throws IOException, LogException {
		int analysisId = 462;
		StorageOptimizerInputs si = createOptimizationStorageOptimizerInputs(analysisId);

        String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
		OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
		// Gives the job a fresh entity map before collection starts.
		nJob.iDb = new OptimizerEntityMap();
		StorageOptimizerReportInputs ri = new StorageOptimizerReportInputs();
		// Maps the subsystem id to itself, matching the inputs' subsystem list. The fixed schedule
		// and job ids below point the report inputs at a specific analysis by number.
		ri.sourceSubsystemIDS = new HashMap();
		ri.sourceSubsystemIDS.put(new Integer(9487), new Integer(9487));
		ri.analysisScheduleID = 95362;
		ri.analysisJobID = 11311;

		ri.analysisJobNumber = 0;

	    // The same report inputs object goes on both the job and its inputs, so a change made
	    // through either reference is visible through the other.
	    nJob.repInputs = ri;
	    nJob.inputs.repInputs = ri;		
		// Any Throwable from the collection call is printed and swallowed, so the analyzer step
		// below still runs after a failed collection.
		try {
			collectorThread.startOptimizationCollectionJob(nJob);
		} catch (Throwable t) {
			t.printStackTrace();			
		}
		
		// Because the inputs object is shared, flipping jobType here means the analyzer sees
		// analysis type 1 on the job that the collector was handed as type 2.
		nJob.inputs.jobType = 1;
		OptimizerAnalyzer optAnalyzer = OptimizerAnalyzer.getInstance();
	
		// If getInstance returns null, no analyzer job is queued and the method goes straight to
		// the sleep.
		if (optAnalyzer != null)
		    optAnalyzer.addToJobList(nJob);
		// One-second pause after handing off the job; an interruption or other exception is
		// printed instead of being rethrown.
		try {
	     Thread.sleep(1*1000);      
		} catch (Exception e)
		{
          System.out.println(e);
          e.printStackTrace();
		}
	}
	
	/**
	 * Queues one analysis job on the collector and waits a second. The loop body runs exactly once
	 * (i = 0 only), and the method itself never takes the job back off the list.
	 */
	public void testJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createAnalysisStorageOptimizerInputs();
			
			// BASE_COLLECTOR_JOB is the job kind given to every OptimizerJob built in this class,
			// including the one in testAnalyzer.
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Same single-pass queue-and-wait as testJobAddAndRemoveFromCollector, fed by
	 * create43898SVCAnalysisStorageOptimizerInputs.
	 */
	public void testSVCJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = create43898SVCAnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);			
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}	
	
	/**
	 * Queues the seven-subsystem job from createCCAnalysisStorageOptimizerInputs, then waits one
	 * second.
	 */
	public void testCCJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createCCAnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}	
	
	/**
	 * Queues the job from createESSAnalysisStorageOptimizerInputs, then waits one second.
	 */
	public void testESSJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createESSAnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}
	
	/**
	 * Queues the job from createDS4kAnalysisStorageOptimizerInputs, then waits one second.
	 */
	public void testDS4kJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createDS4kAnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}	
	
	/**
	 * Queues the job from createNewBugAnalysisStorageOptimizerInputs, then waits one second.
	 */
	public void testNewBugJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createNewBugAnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}
	
	/**
	 * Queues the job from createNewBug1AnalysisStorageOptimizerInputs; testNewBug2Collector is the
	 * driver that calls this method.
	 */
	public void testNewBug1JobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createNewBug1AnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}
	
	/**
	 * Queues the job from createNewBug3AnalysisStorageOptimizerInputs, then waits one second.
	 */
	public void testNewBug3JobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createNewBug3AnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}
	
	/**
	 * Queues the two-subsystem job from createNewBug4AnalysisStorageOptimizerInputs, then waits
	 * one second.
	 */
	public void testNewBug4JobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createNewBug4AnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}
	
	/**
	 * Queues the job from createDS6kAnalysisStorageOptimizerInputs, whose analysisJobNumber is
	 * random.
	 */
	public void testDS6kJobAddAndRemoveFromCollector() throws IOException, LogException {

		for (int i = 0; i < 1; i++) {
			String jobId = (new Integer((int)(1.0E7 * Math.random()))).toString();
			StorageOptimizerInputs si = createDS6kAnalysisStorageOptimizerInputs();
			OptimizerJob nJob = new OptimizerJob(jobId,si, OptimizerJob.BASE_COLLECTOR_JOB);
			collectorThread.addToJobList(nJob);
			try {
		      Thread.sleep(1*1000);      
			} catch (Exception e)
			{
              System.out.println(e);
              e.printStackTrace();
			}
		}
	}	
	
	private void getTimeDurationsForPerformanceInterval() {
		
	}
	
	private static void testDBAggregatedVolWPD() {
		
	}
	
	/**
	 * Name:                 getPerfReportingService
	 * Description:          Get IPerfReportingService to retrieve data from TPC server
	 * Input Parameters:     server address, SOAP port, database name, schema, user name, password
	 * Output Parameters:     IPerfReportingService
	 */
	private static IPerfReportingService getPerfReportingService(  String strTpcServer, int iTpcPortNum 
			                                         , String strDbName, String strDbSchema 
			                                         , String strUsername, String strPassword ) 
			                                         throws ServiceCreationException {
		// The properties are set on the factory class before getInstance is called, so they are in
		// place when the service is created. The logger directory comes from the tsnm.baseDir
		// system property, and System.getProperty returns null if that property has not been set.
		PerfReportFactory.setProperty( "com.ibm.tpc.perf.LoggerDirName", System.getProperty("tsnm.baseDir") );
		PerfReportFactory.setProperty( "com.ibm.tpc.perf.AppServerAddr", strTpcServer );
		// The port number is passed as its decimal string form.
		PerfReportFactory.setProperty( "com.ibm.tpc.perf.AppServerSoapPort", Integer.toString(iTpcPortNum) );
		PerfReportFactory.setProperty( "com.ibm.tpc.perf.DbName", strDbName );
		PerfReportFactory.setProperty( "com.ibm.tpc.perf.DbSchema", strDbSchema );


		PerfReportFactory.setProperty( "com.ibm.tpc.perf.DbServerUname", strUsername );
		PerfReportFactory.setProperty( "com.ibm.tpc.perf.DbServerPwd", strPassword );

		
		// The user name and password are supplied twice: as factory properties above and again as
		// arguments to getInstance.
		return PerfReportFactory.getInstance( strUsername, strPassword );
	}
	
	/**
	 * Builds the reporting service from fixed local connection settings through
	 * getPerfReportingService. A ServiceCreationException from that call is not caught here.
	 */
	public static IPerfReportingService myGetPerfReportingService() {
		String HOSTNAME = "localhost";

		int PORTNUMBER = 9550;

		String TPC_DB = "TPCDB2";

		String TPC_SCHEMA = "TPC";

		String DB_USERNAME = "db2admin";

		String DB_PASSWORD = "<db-password>";
		IPerfReportingService perfReportService = getPerfReportingService( HOSTNAME,
                                            PORTNUMBER,
                                            TPC_DB,
                                            TPC_SCHEMA,
                                            DB_USERNAME,
                                            DB_PASSWORD  );

		
		return perfReportService;
	}	
	
	/**
	 * Driver for the basic analysis job, using dbSetup(4) and testJobAddAndRemoveFromCollector.
	 */
	private static void testCollector() {
		
		// The system properties are set before CollectorTest is constructed, so they are already
		// in place when its constructor obtains the collector and creates TestUtils.
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		// Static flag on OptimizerCollectorPerformance, raised before any job is queued; nothing
		// in this class sets it back.
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(4);
		// releaseDBConnection is reached only if the connection check and the submission return
		// normally; any exception skips it and goes to the printed stack trace.
		try {
			ct.tu.dbConnectionTest();
			ct.testJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Same sequence as testCollector, with dbSetup(6) and the SVC submission.
	 */
	private static void testSVCCollector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(6);
		try {
			ct.tu.dbConnectionTest();
			ct.testSVCJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Same sequence with dbSetup(6) and the seven-subsystem submission.
	 */
	private static void testCCCollector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(6);
		try {
			ct.tu.dbConnectionTest();
			ct.testCCJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Same sequence with dbSetup(6) and testNewBugJobAddAndRemoveFromCollector.
	 */
	private static void testNewBugCollector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(6);
		try {
			ct.tu.dbConnectionTest();
			ct.testNewBugJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Despite the 2 in its name, this driver runs testNewBug1JobAddAndRemoveFromCollector, with
	 * dbSetup(6).
	 */
	private static void testNewBug2Collector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(6);
		try {
			ct.tu.dbConnectionTest();
			ct.testNewBug1JobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Same sequence with dbSetup(6) and the NewBug3 submission.
	 */
	private static void testNewBug3Collector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(6);
		try {
			ct.tu.dbConnectionTest();
			ct.testNewBug3JobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Same sequence with dbSetup(6) and the two-subsystem NewBug4 submission.
	 */
	private static void testNewBug4Collector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(6);
		try {
			ct.tu.dbConnectionTest();
			ct.testNewBug4JobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Same sequence with dbSetup(1) and the ESS submission.
	 */
	private static void testESSCollector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(1);
		try {
			ct.tu.dbConnectionTest();
			ct.testESSJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Same sequence with dbSetup(4) and the DS4k submission.
	 */
	private static void testDS4kCollector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(4);
		try {
			ct.tu.dbConnectionTest();
			ct.testDS4kJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Same sequence with dbSetup(5) and the DS6k submission.
	 */
	private static void testDS6kCollector() {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		CollectorTest ct = new CollectorTest();
		OptimizerCollectorPerformance.isUnitTest = true;
		ct.tu.dbSetup(5);
		try {
			ct.tu.dbConnectionTest();
			ct.testDS6kJobAddAndRemoveFromCollector();
			ct.tu.releaseDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Deletes the stored optimizer inputs for one fixed schedule id and commits the change. No
	 * collector job is queued, and exceptions propagate to the caller.
	 */
	private static void testDBDelete() throws Exception {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		int scheduleID = 109309;
		CollectorTest ct = new CollectorTest();
		ct.tu.dbSetup(1);
		ct.tu.dbConnectionTest();
		DBConnection dbc = ct.tu.getConnection();
		// TOptimizerInputs works on the raw connection inside the DBConnection from TestUtils,
		// which is obtained only after dbSetup and dbConnectionTest have run.
		TOptimizerInputs tOptInp = new TOptimizerInputs(dbc.getConnection());
		tOptInp.deleteOptimizerInputsById(scheduleID);
		tOptInp.commit();
	}
	
	private static void testDBDelete2() throws Exception {
		
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\tpctest\\");
		
		System.setProperty("tsnm.logDebug", "true");
		int scheduleID = 153311;
		CollectorTest ct = new CollectorTest();
		ct.tu.dbSetup(1);
		ct.tu.dbConnectionTest();
		DBConnection dbc = ct.tu.getConnection();
		// Passes the raw connection and a fixed schedule id to
		// CreateAnalysisHandler.testLogFileDelete; this method makes no commit itself.
		CreateAnalysisHandler cah = new CreateAnalysisHandler();
		cah.testLogFileDelete(dbc.getConnection(), scheduleID);
	}
	
	// Steps j forward and walks it up to the next block boundary, failing if that takes more than 100 steps.
	public static void basicIntTest() {
	   // blockLength is 2^24 and baseAdd is 87 less than that, so each pass lands 87 below the
	   // next multiple. Pass 1 gives j = 16777129 and needs 87 steps to reach 16777216; pass 2
	   // gives 33554345 and again needs 87 steps to reach 33554432.
	   int blockLength = 16777216;
	   int baseAdd = 16777129;
	   int j = 0;
	   int i = 0;
	   // The outer loop has no exit condition, so only the RuntimeException ends the method. Pass
	   // 128 starts at 2147483561, which is 86 below Integer.MAX_VALUE, so no further multiple of
	   // 2^24 can be reached.
	   while (true) {
	     j = j + baseAdd;
	     // Adding baseAdd can wrap past Integer.MAX_VALUE to a negative int; a negative j is
	     // pinned to Integer.MAX_VALUE instead.
	     if (j < 0) {
	        j = Integer.MAX_VALUE;
	     }
	     System.out.println("J:"+j);
	     // i counts only the steps taken in the current pass, so it is reset before each walk.
	     i = 0;
	     while ( (j%blockLength) != 0) {	    	
	         i++;
		     j = j+1;
		     // Once j is Integer.MAX_VALUE, j + 1 wraps to Integer.MIN_VALUE and is reset to
		     // MAX_VALUE, whose remainder is 16777215. Because j then never hits a boundary, i
		     // climbs past 100 and the exception is thrown on pass 128.
		     if (j < 0) {
			    j = Integer.MAX_VALUE;
		     }
		     if (i > 100)
		        throw new RuntimeException("Overran stuff:"+Integer.toString(j)+":"+Long.toString(blockLength));
	      }
	   }
	}
	
	/**
	 * Runs testCollector and then prints the completion message. The message appears even after a
	 * stack trace, because testCollector catches its own exceptions.
	 */
	public static void main(String[] args) {
		testCollector();
		System.out.println("Collector test done!!!");
	}	
}
