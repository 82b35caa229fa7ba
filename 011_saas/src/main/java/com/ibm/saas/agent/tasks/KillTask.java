/*
 * Cancels running task futures held by TaskTracker. It targets either the one matching a process
 * ID or, in kill-all mode, every running task, after first cancelling tasks still queued. Each
 * non-null future is cancelled, reported to the server through CollectorUtil and removed from the
 * tracker. The returned Result reports success only when every collected future ended up done or
 * cancelled.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.CollectorUtil;
import com.ibm.saas.agent.TaskTracker;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Task to kill running {@link Future} tasks
 *
 */
public class KillTask implements Callable<Result> {
	private static final String CLASS = KillTask.class.getName();

	private int processID = 0;
	private int processIdToKill = 0;
	/**
	 * Set only by the single-argument constructor; when true, processIdToKill stays 0 and is not
	 * used to pick a task.
	 */
	private boolean killAll = false;

	/**
	 * Constructor
	 * @param processID
	 * @param processIdToKill
	 */
	public KillTask(int processID, int processIdToKill) {
		this.processID = processID;
		this.processIdToKill = processIdToKill;
	}

	/**
	 * Kill all processes constructor
	 * @param processID
	 */
	public KillTask(int processID) {
		this.processID = processID;
		killAll = true;
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Result call() throws Exception {
		List<Future<Result>> processesToKill = new ArrayList<>();
		// Filled only on the kill-all path; otherwise it stays null.
		Set<ExecuteJavaEPTask> canceledTasksInQueue = null;
		if (killAll) {
			// Cancel queued tasks that haven't started yet
			canceledTasksInQueue = TaskTracker.getInstance().cancelQueuedTasksForBatching();
			LogWrapper.text(CLASS, "call", "Canceled tasks in queue: " + canceledTasksInQueue);
			
			processesToKill.addAll(TaskTracker.getInstance().getAllRunningTasks());
			LogWrapper.text(CLASS, "call", "Processes to kill: " + processesToKill);
		} else
			processesToKill.add(TaskTracker.getInstance().getRunningTask(processIdToKill));
		// A future that is already done counts as killed. cancel(true) may interrupt a running
		// thread, and a false return leaves the future uncounted.
		int killedCnt = 0;
		for (Future<Result> currProcess : processesToKill) {
			if (currProcess != null) {
				if (currProcess.isDone()) {
					killedCnt++;
				} else if (currProcess.cancel(true)) {
					killedCnt++;
				}
				// The server notification and tracker removal happen whether or not the cancel
				// succeeded.
				int currProcessID = TaskTracker.getInstance().getProcessId(currProcess);
				CollectorUtil.notifyServerOfKilledBatchedProcesses(currProcessID);
				TaskTracker.getInstance().remove(currProcessID);
			} else
				LogWrapper.fine(CLASS, "call", "Kill failed. Future result is null for process " + processIdToKill + ".");
		}
		// Notify server of tasks canceled from queue
		CollectorUtil.notifyServerOfKilledBatchedProcesses(canceledTasksInQueue);
		// Null entries add to the list size but are never counted. Killing an unknown ID gives
		// [null], so 0 != 1 means failure, while kill-all with nothing running gives 0 == 0, which
		// means success.
		return new Result(processID,  null, killedCnt == processesToKill.size());
	}
}
