package com.ibm.saas.agent;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTask;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTaskPM;
import com.ibm.saas.agent.tasks.batch.TimerQueue;
import com.ibm.tpc.saas.request.Result;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TaskTracker {

	private static TaskTracker singleton = new TaskTracker();

	/**
	 * Maps process id to the future of the running task; kept in step with runningTasksInfo,
	 * processIdOfRunningTasks and taskExpirationTime by put and remove.
	 */
	private Map<Integer, Future<Result>> runningTasks = new HashMap<Integer, Future<Result>>();

	// Keeping track of the task behind each running process.
	private Map<Integer, Callable<Result>> runningTasksInfo = new HashMap<Integer, Callable<Result>>();

	// Keeping track of processId of each
	// running task.
	private Map<Future<Result>, Integer> processIdOfRunningTasks = new IdentityHashMap<Future<Result>, Integer>();

	// Maintains batched Tasks.
	// Need for mapping between Individual Task Result and
	// Batched Counter Data Processing
	// after all the Batched Tasks are completed.
	private ConcurrentHashMap<Integer, Set<ExecuteJavaEPTask>> batchedTasks = new ConcurrentHashMap<Integer, Set<ExecuteJavaEPTask>>();

    // The types of delay queues. Key is the device type
    private Map<Short, TimerQueue> delayQueues = new ConcurrentHashMap<Short, TimerQueue>();

    // A lock used when creating delay queues and when cancelling the tasks queued in them.
    private Object deplayQueueMutex = new Object();
    
	// Following map will be used to keep track of tasks expiration times
	private ConcurrentHashMap<Integer, Long> taskExpirationTime = new ConcurrentHashMap<Integer, Long>(); 

	// Storing remote collector timezone diff
	private static Long remoteCollectorTimezoneDiff = null;
	
	/**
	 * Private so the single eager instance from getInstance is the only tracker.
	 */
	private TaskTracker() {
	}

	public static TaskTracker getInstance() {
		return singleton;
	}

	public synchronized Future<Result> getRunningTask(Integer processId) {
		return runningTasks.get(processId);
	}

	public synchronized Callable<Result> getRunningTaskInfo(Integer processId) {
		return runningTasksInfo.get(processId);
	}

	public synchronized Set<Future<Result>> getAllRunningTasks() {
		// Returns a copy, so callers can iterate while tasks are added or removed under the lock.
		return new HashSet(runningTasks.values());
	}

	// Get the ProcessID, Integer.MIN_VALUE if unknown
	public synchronized int getProcessId(Future<Result> futureResult) {
		Integer processID = processIdOfRunningTasks.get(futureResult);
		return (processID != null) ? processID : Integer.MIN_VALUE;
	}

	public synchronized boolean isEmpty() {
		return runningTasks.isEmpty();
	}

	/**
	 * Putting an existing process id replaces its entries in the id-keyed maps, but the old future
	 * stays in processIdOfRunningTasks.
	 */
	public synchronized void put(Integer processId, Future<Result> task, Callable<Result> taskInfo, Long expirationTime) {

		runningTasks.put(processId, task);

		runningTasksInfo.put(processId, taskInfo);

		processIdOfRunningTasks.put(task, processId);

		for (Iterator<TimerQueue> itr = delayQueues.values().iterator(); itr.hasNext();) 
		{
			TimerQueue currTimerQueue = itr.next();
			LogWrapper.text(TaskTracker.class.getName(), "put", "DelayQueue[ runningTasks:" + currTimerQueue.getRunningTasksCount() + " ]");

		}
		
		// A null expirationTime is stored as-is, but ConcurrentHashMap rejects null values, so it
		// throws NullPointerException after the other maps were already updated.
		taskExpirationTime.put(processId, expirationTime);
	}

	public synchronized void remove(int processId) {
		// The future must be read before runningTasks.remove so its reverse entry can be dropped
		// too.
		Future<Result> future = runningTasks.get(processId);
		if (future != null)
			processIdOfRunningTasks.remove(future);

		runningTasks.remove(processId);
		Callable<Result> callable = runningTasksInfo.remove(processId);
		if (callable != null) {
		    // Only ExecuteJavaEPTaskPM tasks are counted in a delay queue, found by their device
		    // type; other tasks have no queue entry to release.
		    if (callable instanceof ExecuteJavaEPTaskPM) {
		        // find the delay queue: using device type from the task
		        TimerQueue timerQueue = delayQueues.get(((ExecuteJavaEPTaskPM)callable).getDeviceType());
		        if (timerQueue != null) {
		            timerQueue.removeRunningTask(processId);
		        }
		    }
		}
		
		taskExpirationTime.remove(processId);
	}

	/**
	 * Not synchronized; relies on ConcurrentHashMap, and replaces any set already stored under the
	 * same batch id.
	 */
	public void putBatchedTasks(int batchProcessID,
			Set<ExecuteJavaEPTask> batchedTasks) {
		this.batchedTasks.put(batchProcessID, batchedTasks);
	}

	public Set<ExecuteJavaEPTask> removeBatchedTasks(int batchProcessID) {
		String method = "removeBatchedTasks";
		// Null when no set is stored under this id, for example if it was already removed.
		Set<ExecuteJavaEPTask> result = batchedTasks
				.remove(batchProcessID);


		LogWrapper.text(TaskTracker.class.getName(), method,
				batchedTasks.size()
						+ " batched tasks in task tracker");
		return result;
	}

    /**
     * Put the task into a delay queue for Batching the put tasks. The delay
     * queue is decided by the device type.
     * 
     * @param task The task to be batched for put
     * @param deviceType A short integer representing device type. It is used
     * to distinguish delay queues
     * @param completionService The completion Service to which the task is
     * related to
     * @param queueDelay The amount of time in int unit to delay the task
     * @param delayTimeUnit The unit of time provided by queueDelay
     */
	public void queueTaskForBatching(ExecuteJavaEPTask task, short deviceType,
			CompletionService<Result> completionService, int queueDelay, TimeUnit delayTimeUnit) {
	    TimerQueue timerQueue = null;
	    // Queue lookup and creation happen under the mutex, so one queue is made per device type.
	    // The completion service, delay and unit are used only when the
	    // queue is created; later calls for that type keep the first values.
	    synchronized (deplayQueueMutex) {
	    if (delayQueues.containsKey(deviceType)) {
	        timerQueue = delayQueues.get(deviceType);
	    }
	    else {
	        timerQueue = new TimerQueue(completionService, queueDelay, delayTimeUnit);
	        delayQueues.put(deviceType, timerQueue);
	    }
	    }
	    timerQueue.put(task);
	}

	/**
	 * Cancel the tasks queued by TimerQueue for Batching.
	 * @return A set of {@link ExecuteJavaEPTask}. An empty set will be returned
	 *         if no task is canceled or stayed on the queue.
	 */
	public Set<ExecuteJavaEPTask> cancelQueuedTasksForBatching() {
		Set<ExecuteJavaEPTask> canceledTasks = new HashSet<ExecuteJavaEPTask>();
		synchronized (deplayQueueMutex) {
		    // The mutex guards this loop and queue creation in queueTaskForBatching; the
		    // synchronized methods read delayQueues through its concurrent map.
		    for (Iterator<TimerQueue> itr = delayQueues.values().iterator(); itr.hasNext();) 
		    {
		        TimerQueue currTimerQueue = itr.next();
		        Set<ExecuteJavaEPTask> currTasksRemovedFromQueue = currTimerQueue.cancel();
		        // A queue may return null when it has nothing to cancel; that is treated as empty.
		        if (currTasksRemovedFromQueue != null) {
		            canceledTasks.addAll(currTasksRemovedFromQueue);
		        }
		    } 
		}

		return canceledTasks;
	}
	
	public synchronized Map<Integer, Long> getExpiredTasks(Long time)
	{
		Map<Integer, Long> expiredTasks = new HashMap<Integer, Long>();
		for (Integer processId:taskExpirationTime.keySet())
		{
			// An expiration time of 0 or less means the task never expires. A task expiring at
			// exactly the given time counts as expired.
			if (taskExpirationTime.get(processId)>0 && taskExpirationTime.get(processId) <= time)
			{
				expiredTasks.put(processId, taskExpirationTime.get(processId));
			}
		}
		return expiredTasks;
	}


	public boolean updateTaskEpirationTime(Integer processId, Long time) 
	{
		if (time == null)
			return false;
		// replace only updates an id that is already tracked, so a removed or unknown task is not
		// re-added; false in that case or when time is null.
		return null != taskExpirationTime.replace(processId, time);

	}
	
	public void setRemoteCollectorTimeAdjustment(long timeDifference)
	{
		// Static, so the value is shared by the whole JVM; getRemoteCollectorTimeDifference
		// returns null until this is called.
		remoteCollectorTimezoneDiff = timeDifference;	
	}
	
	public Long getRemoteCollectorTimeDifference()
	{
		return remoteCollectorTimezoneDiff;
	}
	
}
