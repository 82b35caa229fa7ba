/*
 * Groups EP tasks that arrive within a fixed delay and launches them together in one child JVM
 * running BatchedEPLauncher. put queues a task under the lock and schedules a StartBatch when the
 * queue was empty. StartBatch drains the queue, prepares each task, records it in runningTasks and
 * submits an ExecuteJavaTask that feeds the batch XML to the child. SendResultsToServer then turns
 * each completion line the child prints into a result for that task. cancel stops the timer and
 * hands back the tasks not yet started.
 */
package com.ibm.saas.agent.tasks.batch;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.CollectorStatus;
import com.ibm.saas.agent.CollectorUtil;
import com.ibm.saas.agent.TaskTracker;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.tasks.EPTaskUtil;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTask;
import com.ibm.saas.agent.tasks.ExecuteJavaTask;
import com.ibm.saas.agent.tasks.ISystemOutCallbackHandler;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.RequestProperties;
import com.ibm.tpc.saas.request.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletionService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

public class TimerQueue {
    private static final String CLASS_NAME = "TimerQueue";
    /**
     * Holds the tasks waiting for the current timer and is guarded by lock. When drained it is
     * replaced by a new set, not cleared, so the drained set can be used after the lock is
     * released.
     */
    private Set<ExecuteJavaEPTask> queue = new HashSet<ExecuteJavaEPTask>();
    /**
     * Holds tasks handed to a batch JVM and not yet reported, keyed by process ID. An entry leaves
     * on its completion line, on removeRunningTask, or when a failure is sent for it.
     */
    private Map<Integer, ExecuteJavaEPTask> runningTasks = new ConcurrentHashMap<Integer, ExecuteJavaEPTask>();
    private final ReentrantLock lock = new ReentrantLock();
    private ScheduledExecutorService timer = null;
    private long timerDelay;
    private TimeUnit timerDelayUnits = null;
    CompletionService<Result> batchingCompletionService = null;

    /**
     * This is the prefix of the lines BatchedEPLauncher prints, one per finished ID, such as
     * BATCH_TASK_COMPLETED=42.
     */
    public static final String STDOUT_MATCH_STRING = "BATCH_TASK_COMPLETED=";

    public TimerQueue(CompletionService<Result> batchingCompletionService, long timerDelay, TimeUnit timerDelayUnits) {
	this.timer = Executors.newScheduledThreadPool(1);
	this.timerDelay = timerDelay;
	this.timerDelayUnits = timerDelayUnits;
	this.batchingCompletionService = batchingCompletionService;
    }

    /**
     * Only a put that finds the queue empty schedules a StartBatch, so tasks arriving within the
     * delay share one batch. With a five-second delay, tasks put at 0 s and 2 s both launch at 5
     * s, and a task put at 6 s starts a new timer. The lock makes the empty check and the add
     * atomic with StartBatch's drain.
     */
    public void put(ExecuteJavaEPTask execRequest) {
	lock.lock();
	try {
	    if (queue.isEmpty()) {
		LogWrapper.text(CLASS_NAME, "put", "BATCH Start timer");
		timer.schedule(new StartBatch(), timerDelay, timerDelayUnits);
	    }
	    queue.add(execRequest);
	} finally {
	    lock.unlock();
	}
    }
    
    /*
     * Removes the task with the given process ID from the running tasks.
     */
    public void removeRunningTask(int processID)
    {
	// Runs without the lock; runningTasks is a concurrent map also changed from the timer and
	// output callbacks.
	runningTasks.remove(processID);
    }

    /*
     * Stops the timer and returns the queued tasks that have not been started,
     * or null if there are none.
     */
    public Set<ExecuteJavaEPTask> cancel() {
	Set<ExecuteJavaEPTask> batch = null;
	lock.lock();
	try {
	    if (!queue.isEmpty()) {
		batch = queue;
		queue = new HashSet<ExecuteJavaEPTask>();
	    }
	    // shutdownNow also drops a StartBatch still waiting to fire, so the returned set is then
	    // the only record of those tasks.
	    timer.shutdownNow();
	} finally {
	    lock.unlock();
	}
	return batch;
    }
    
    public int getRunningTasksCount()
    {
	return runningTasks.size();
    }

    private class StartBatch implements Runnable {
        /**
         * A new StartBatch is created for every timer, so this field starts null. It stays null
         * when the queue was already empty, and then run() does nothing.
         */
        Set<ExecuteJavaEPTask> batch = null;

		public void run() {
	    lock.lock();
	    try {
	        if (!queue.isEmpty()) {
	            batch = queue;
	            queue = new HashSet<ExecuteJavaEPTask>();
	          }
	    } finally {
	        lock.unlock();
	      }

	    String pathToDefaultLogConfigFile = null;
	    List<String> subJobIds = new ArrayList<String>();
	    List<Integer> processIds = new ArrayList<Integer>();
	    List<String> javaOptions = null;

	    if (batch != null) {
	        // The batch JVM gets its own process ID. That ID names the ExecuteJavaTask and keys
	        // TaskTracker, while each EP keeps its own.
	        int batchProcessID = Collector.getInternalProcessID();
	        List<BatchedEpData.ExternalProcess> eps =
                        new ArrayList<BatchedEpData.ExternalProcess>();
		long timeout = 0;
		TaskTracker.getInstance().putBatchedTasks(batchProcessID, batch);
	        for (ExecuteJavaEPTask currentTask : batch) {
	            // The task is registered before the JVM starts, so the completion line for its ID
	            // can find it.
	            runningTasks.put(currentTask.getProcessID(), currentTask);
	            String password = currentTask.getStdInput();
	            // Keeps only the text after the first '=': "key=value" gives "value". A string
	            // without '=' is kept whole, because indexOf returns -1.
	            password = password.substring(password.indexOf('=')+1);
                    BatchedEpData.ExternalProcess ep =
                            new BatchedEpData.ExternalProcess(password,
                                    currentTask.getProcessID(),
                                    EPTaskUtil.getWorkingDirectory(currentTask.getRelativeEpDir()),
                                    currentTask.getInputFileName());
	            eps.add(ep);
	            try {
	              currentTask.writeInputFiles();
	              EPTaskUtil.handleAttachments(currentTask.getAttachments());
	            } catch (IOException e) {
	                // A task whose files could not be written gets a failure result and leaves
	                // runningTasks, so a later completion line for its ID is only logged.
	                sendFailureToServer(currentTask, e);
	            }
	            if (pathToDefaultLogConfigFile == null) {
	                pathToDefaultLogConfigFile = currentTask.getInputProperties().getProperty(RequestProperties.EP_LOGGING_SETTINGS_FILE.getKey());
	            }
                    subJobIds.add(currentTask.getInputProperties().getProperty(RequestProperties.EP_SUBJOBID.getKey()));
                    processIds.add(currentTask.getProcessID());

	            // This is overwritten on each pass, so the JVM uses the Java options of whichever
	            // task the set yields last.
	            javaOptions = currentTask.getJavaOptions();
		    // The batch timeout is the longest task timeout: tasks with 30000 and 60000 give
		    // 60000.
		    if ( timeout < currentTask.getTimeout() ) {
		        timeout = currentTask.getTimeout();
		    }
	        }
	        if (batch.size()>0) {
	            String[] javaArgs = null;
	            // Slot 0 holds the log configuration option and the Java options follow from index
	            // 1, so two options give an array of three.
	            if(javaOptions != null && javaOptions.size() > 0)
	            {
	                javaArgs = new String[javaOptions.size() + 1];
	            }
	            else
	            {
	                javaArgs = new String[1];
	            }
	            
	          try {
	              String stdin = BatchedEpData.toXML(new BatchedEpData(eps));
	              javaArgs[0] = "-Dlog.config.path=" + pathToDefaultLogConfigFile;
	              if (javaOptions != null) {
	                  System.arraycopy(javaOptions.toArray(new String[0]), 0, javaArgs, 1, javaOptions.size());
	              }
	              // The toggle is turned into "true" or "false", which BatchedEPLauncher reads
	              // back as args[1].
	              String isMultiTenant = Toggles.MultiTenantPM_Phase1.isToggleOn()+"";
	              Callable<Result> task = new ExecuteJavaTask(batchProcessID, javaArgs,
			      BatchedEPLauncher.class.getName(), new String[] { Integer.toString(batchProcessID), isMultiTenant }, "",
			      stdin, new SendResultsToServer(), null, Collector.getCollectorIdentification(), timeout);
	              StringBuilder traceMsg = new StringBuilder();
	              traceMsg.append("BATCH Starting batch of process IDs ").append(processIds.toString())
			          .append("(").append(subJobIds.toString()).append(")")
                                  .append(" and batch process ID ").append(batchProcessID)
                                  .append(". Batch size: ").append(batch.size());
	              LogWrapper.text(this.getClass().getName(),"run", traceMsg.toString());
	              // TaskTracker gets an absolute deadline: a timeout of 60000 started at time T
	              // gives T + 60000 milliseconds, and a timeout of 0 is passed on as 0.
	              TaskTracker.getInstance().put(batchProcessID, batchingCompletionService.submit(task),
	            		  					task, (timeout > 0) ? System.currentTimeMillis() + timeout : timeout);
	            } catch (JAXBException e) {
	                // Without the XML no JVM starts, so every task in the batch gets the same
	                // failure result.
	                sendFailureToServer(batch, e);
	            }
	          }
	    }
      }
    }

    private class SendResultsToServer implements ISystemOutCallbackHandler {
	@Override
	public void onLineMatch(String matchingLine) {
	    String method = "onLineMatch";
	    // The ID is the text after the '=', so BATCH_TASK_COMPLETED=42 gives 42. A non-numeric
	    // value throws NumberFormatException.
	    int processIDFromLine = Integer.parseInt(matchingLine.split("=")[1]);
	    Result resultFromFile = null;
	    // Removing the entry means each task is reported once: a repeated line for the same ID
	    // finds nothing and is only logged.
	    ExecuteJavaEPTask task = runningTasks.remove(processIDFromLine);
	    if (task == null) {
		LogWrapper.error(processIDFromLine, this.getClass().getName(), method, "There is no running task corresponding to this process ID.");
	        return;
            }

	    StringBuilder traceMsg = new StringBuilder();
	    traceMsg.append("BATCH process ID ").append(task.getProcessID()).append(" and batch process ID ")
	        .append(processIDFromLine).append(" has completed. Sending results to the server.");
	    try {
	        resultFromFile = new Result(processIDFromLine, task.getRelativeEpDir(), true);
	        resultFromFile = EPTaskUtil.getResultFromEPOutput(resultFromFile,
	      		task.getRelativeEpDir(), task.getInputProperties(),
	      		processIDFromLine, this.getClass().getName(), method);
	    } catch (IOException e) {
	        traceMsg.append("BATCH process ID ").append(task.getProcessID()).append(" and batch process ID ")
			.append(processIDFromLine).append(" has failed to read the results file of a completed EP.");
	        LogWrapper.error(processIDFromLine, this.getClass().getName(), method, traceMsg.toString());
	        LogWrapper.exception(processIDFromLine, this.getClass().getName(), method, e);
	        // A completed EP whose result files cannot be read is reported with
	        // READ_EP_RESULT_FILES_FAILED instead of success.
	        resultFromFile = new Result(processIDFromLine, task.getRelativeEpDir(), com.ibm.tpc.saas.request.InternalError.READ_EP_RESULT_FILES_FAILED);
	    }
            CollectorUtil.sendResultToDeviceServer(processIDFromLine, resultFromFile, task,
                        new CollectorStatus(), Collector.getCollectorIdentification());
        }

	@Override
	public Pattern getPattern() {
	    return Pattern.compile(TimerQueue.STDOUT_MATCH_STRING + ".*");
        }
    }

    /**
     * Both overloads drop the task from runningTasks before sending, so any later completion line
     * for that ID is ignored.
     */
    private void sendFailureToServer(ExecuteJavaEPTask currentTask, Exception e) {
        runningTasks.remove(currentTask.getProcessID());
        Result tmpErrResult = new Result(currentTask.getProcessID(), currentTask.getRelativeEpDir(), e);
        CollectorUtil.sendResultToDeviceServer(currentTask.getProcessID(), tmpErrResult, currentTask, new CollectorStatus(), Collector.getCollectorIdentification());
    }

	private void sendFailureToServer(Set<ExecuteJavaEPTask> batch, Exception e) {
	for (ExecuteJavaEPTask currentTask : batch) {
	    runningTasks.remove(currentTask.getProcessID());
	    Result tmpErrResult = new Result(currentTask.getProcessID(), currentTask.getRelativeEpDir(), e);
	    CollectorUtil.sendResultToDeviceServer(currentTask.getProcessID(), tmpErrResult, currentTask,
		    new CollectorStatus(), Collector.getCollectorIdentification());
	}
    }
}
