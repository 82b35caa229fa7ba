/*
 * Periodically kills tasks whose time limit has passed and removes them from the TaskTracker.
 * Constructing an instance starts the schedule at once on its own single-thread executor. By
 * default the first run is after two minutes and later runs follow every two minutes. Each run
 * asks TaskTracker for the tasks expired at the current time and runs a KillTask for each of their
 * keys. A key is removed only when its kill reports success, so a failed kill is attempted again
 * on the next run.
 */
package com.ibm.saas.agent;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.tasks.KillTask;
import com.ibm.tpc.saas.request.Result;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/* 
 * This class starts the maintenance check and kills the processes when the process timeout has occurred
 */

public class MaintenanceCheck implements Runnable {

	private ScheduledExecutorService timer = null;
	private static long TIMER_DELAY = 2;
	private static long PERIOD = 2;
	private static TimeUnit TIME_UNIT = TimeUnit.MINUTES;
	
	private static final String CLASS = MaintenanceCheck.class.getName();
	
	public MaintenanceCheck( ) {
		this( TIMER_DELAY, PERIOD, TIME_UNIT );
	}

	public MaintenanceCheck( long timerDelay, long period, TimeUnit units ) {
		timer = Executors.newSingleThreadScheduledExecutor();
		// The schedule starts here, inside the constructor, with this object as the repeated task.
		timer.scheduleAtFixedRate(this, timerDelay, period, units );
	}

	@Override
	public void run() {
		String method = "run";
		LogWrapper.entry( CLASS, method );
		LogWrapper.fine(CLASS, method, "Running a maintenance check.");
		
		//Go through and figure out what we need to kill
		long currentTime = System.currentTimeMillis();
		Iterator<Integer> i = TaskTracker.getInstance().getExpiredTasks(currentTime).keySet().iterator();
		while ( i.hasNext() ) {
			Integer processIdToKill = i.next();
			// The collector's own internal process ID is passed to KillTask together with the ID
			// of the target.
			int processId = Collector.getInternalProcessID();
			LogWrapper.fine(CLASS, method, "Killing expired process " + processIdToKill);
			//We need to kill the process
			KillTask killTask = new KillTask(processId, processIdToKill);
			try {
				// The kill runs directly on the maintenance thread, so kills are done one after
				// another and a slow kill delays the rest.
				Result killResult = killTask.call();
				if (killResult.isSuccess()) {
					LogWrapper.fine(CLASS, method, "Removing from queue " + processIdToKill);
					TaskTracker.getInstance().remove(processIdToKill);
				} else {
					LogWrapper.text(CLASS, method, "Task " + processIdToKill + " could not be killed.");
				}
			} catch (Exception e) {
				LogWrapper.exception(CLASS, method, e);
			}
		}
		
		LogWrapper.exit( CLASS, method );
	}
}
