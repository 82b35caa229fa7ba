/*
 * Single shared monitor that polls a static list of job IDs on one background thread until every
 * job completes or shutdown is called. monitor adds an ID and starts the thread if none is
 * running; run then checks each ID every SCAN_PERIOD, calling ServiceUtils.getJobStatus and
 * dropping it once ServiceUtils.isJobComplete reports it done. On every tenth pass, still-running
 * jobs have their enumerated response closed.
 */
package com.ibm.tpc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.interfaces.EnumeratedResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class JobMonitor implements Runnable{
	private static JobMonitor jobMonitor;
	private static Thread runner = null;
	private static ArrayList jobsToMonitor = new ArrayList();
	private boolean shutdown = false;
	private static final int SCAN_PERIOD = 60000;
	
	private JobMonitor(){
		
	}
	
	public static JobMonitor getJobMonitor(){
		if( jobMonitor == null){
			synchronized( JobMonitor.class ){
				if(jobMonitor == null)
					jobMonitor = new JobMonitor();
			}
		}
		return jobMonitor;
	}
	
	/**
	 * Start monitoring a job
	 * @param processId
	 */
	public synchronized void monitor(String processId){
		if( shutdown )
			return;
		jobsToMonitor.add(processId);
		System.out.println("JobMonitor is monitoring ID=" +processId);
		if( runner == null ){
			runner = new Thread(this);
			runner.setName("JobMonitor");
			runner.start();
		}
	}
	
	/**
	 * Determine if a job is being monitored
	 * @param processId
	 * @return
	 */
	public synchronized boolean isMonitored(String processId){
		return jobsToMonitor.contains(processId);	
	}

	/**
	 * The whole loop holds this object's lock; wait(SCAN_PERIOD) releases it, so monitor,
	 * isMonitored and shutdown can only run between passes, and shutdown's notifyAll cuts the wait
	 * short.
	 */
	public synchronized void run() {
		int iScanCount = 0;

		while( !jobsToMonitor.isEmpty() && !shutdown){
			// Pass counter: iScanCount % 10 == 0 selects passes 10, 20, 30 and so on.
			iScanCount++;
			Iterator i = jobsToMonitor.iterator();
			while(i.hasNext()){
				String processId = (String) i.next();
				if( ServiceUtils.isJobComplete(processId)){
					ServiceUtils.getJobStatus(processId);

					i.remove();
					System.out.println("JobMonitor released ID=" +processId);
				} else {
					if( iScanCount % 10 == 0 ) // clear enumResponses every 10 minutes
						clearEnumeratedResponse( processId ); // remove the EnumeratedResponse from memory
				}
			}
			try {
				if( !jobsToMonitor.isEmpty() && !shutdown)
					wait(SCAN_PERIOD);	
			} catch (InterruptedException ie) {}
			
		}
		// Clearing runner lets a later monitor call start a fresh thread once the list has
		// emptied.
		runner = null;
	}

	public synchronized void shutdown(){
		shutdown = true;
		notifyAll();
	}
	
	
	/**
	 * Closes only the first result, and only when the job's activeJobs entry is a TPCAsyncResult
	 * whose first result is an EnumeratedResponse; otherwise it does nothing.
	 */
	private void clearEnumeratedResponse(String processId){
		Object objTemp = ServiceUtils.activeJobs.get(processId);
		if( objTemp != null && objTemp instanceof TPCAsyncResult ){
			TPCAsyncResult result = (TPCAsyncResult) objTemp;
			// only remove the EnumeratedResponse for Jobs where we know
			// this is a possibility
			if( ( result.getResults() != null) &&
				result.getResults().length > 0	 &&
				result.getResults()[0] instanceof EnumeratedResponse ){
					((EnumeratedResponse)result.getResults()[0]).close();
					System.out.println("JobMonitor closed EnumeratedResponse for ID=" +processId);
			}
		}
	}

}
