/*
 * Runs on its own thread and watches vdisk copy synchronisation for tasks waiting in a queue
 * shared with its creator. It checks each task in round-robin order by running lsvdisksyncprogress
 * for the copy that was added. A finished task moves to the post-sync queue, and its new status is
 * written through updateRecommendationStatusToFile. Another thread can pause the loop through the
 * synchronized externalProcessState accessors.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.IExternalProcessCommon;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;

import java.io.OutputStream;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SVCNAPIvDiskSyncMonitorThread extends SVCNAPIOptimization implements Runnable {

    /**
     * Stores the queues and maps by reference, so tasks added or removed here are seen by the
     * caller and the reverse. The session and loggers are reused for every check this thread
     * makes.
     */
    public SVCNAPIvDiskSyncMonitorThread(Queue<Integer> waitingOnSyncCompletionTaskId, 
    		Queue<Integer> pendingPostSyncTaskId,
    		Map<Integer, VirtualizerExecutableRecommendationData> taskRecommendationDataMap,
    		ConcurrentHashMap<Integer, Integer> recIdStatusMap,
    		PDLogger cTraceLogger, 
            PDLogger cMsgLogger, 
            OutputStream cOutputStream, 
            IExternalProcessCommon cBaseLayer, 
            String cSubResultsFilename, TPCSecureSession ssh, int externalProcessState) {
    	
    	this.waitingOnSyncCompletionTaskIds = waitingOnSyncCompletionTaskId;
    	this.pendingPostSyncTaskIds = pendingPostSyncTaskId;
    	this.taskRecommendationDataMap = taskRecommendationDataMap;
    	this.recIdStatusMap = recIdStatusMap;
    	this.cTraceLogger = cTraceLogger;
    	this.cMsgLogger = cMsgLogger;
    	this.cOutputStream = cOutputStream;
    	this.cBaseLayer = cBaseLayer;
    	this.cSubResultsFilename = cSubResultsFilename;
    	this.ssh = ssh;
    	this.externalProcessState = externalProcessState;
	}
    
    /**
     * Checks the queued tasks in turn until the sync of the newly added vdisk copy is completed,
     * then moves the task to the post sync queue.
     */
    @Override
    public void run() {
    	final String methodName = "run()";
    	cTraceLogger.entry(Level.INFO, this, methodName);
    	try {
    		SubResult result = null;
    		// resetCounter and numElementToCheck split the queue into rounds. For example, with 3
    		// queued tasks the counter starts at 3 and drops by one per check, and when it reaches
    		// 0 the thread sleeps a minute before refilling it from the queue's size at that
    		// moment.
    		boolean resetCounter = true;
    		int numElementToCheck = -1;
        	// The loop ends only when the queue is empty, and a task leaves it only when its sync
        	// completes or its check throws CommandFailedException.
        	while (null != waitingOnSyncCompletionTaskIds && waitingOnSyncCompletionTaskIds.size() > 0) {
        		// wait while the process is paused
        		while(getExternalProcessState() == 22) {
            		try {
						// An interrupt does not stop the wait: it is printed and the pause check
						// runs again.
						TimeUnit.MINUTES.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
            	}
        		// every queued task was checked once, wait before the next round
        		if (numElementToCheck == 0) {
            		resetCounter = true;
            		try {
    					TimeUnit.MINUTES.sleep(1);
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
            	}
            	if (resetCounter) {
            		numElementToCheck = waitingOnSyncCompletionTaskIds.size();
            		resetCounter = false;
            	}
            	if (waitingOnSyncCompletionTaskIds.size() > 0) {
            		// peek leaves the task at the head, so the branches below must remove it,
            		// rotate it or leave it for the next pass.
            		Integer taskIdOnQueue = waitingOnSyncCompletionTaskIds.peek();
            		ExecutableRecommendationData rec = taskRecommendationDataMap.get(taskIdOnQueue);
            		numElementToCheck--;
            		try {
	            		// The status is written and the task queued for post-sync before it is
	            		// removed here, so it is never absent from both queues.
	            		if (syncCompleted(taskIdOnQueue)) {
	            			// waiting on post sync
	            			updateRecommendationStatusToFile(taskIdOnQueue, 20);
	            			cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0263I", rec.getVolume_name());
	            			pendingPostSyncTaskIds.add(taskIdOnQueue);
	            			waitingOnSyncCompletionTaskIds.remove(taskIdOnQueue);
	            			// Skips the rotation below, because the task is already gone from this
	            			// queue.
	            			continue;
	            		}
            			// When the state is 22 the task stays at the head, and the wait loop at
            			// the top holds it until the state changes.
            			if (getExternalProcessState() != 22) {
            				// waiting on sync completion, move the task to the end of the queue
            				updateRecommendationStatusToFile(taskIdOnQueue, 3);
		            		// Removing and then adding moves the task to the tail, so the next
		            		// peek reaches a different task.
		            		waitingOnSyncCompletionTaskIds.remove(taskIdOnQueue);
		            		waitingOnSyncCompletionTaskIds.add(taskIdOnQueue);
            			}
            		} catch (CommandFailedException e) {
            			// post sync command failed
            			updateRecommendationStatusToFile(taskIdOnQueue, 31);
            			// A failed check drops the task from this queue without adding it to the
            			// post-sync queue.
            			waitingOnSyncCompletionTaskIds.remove(taskIdOnQueue);
            			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0262E", rec.getVolume_name(), e.getMessage());
            			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0264E", rec.getVolume_name());
            		}
            	}
            }
    	} catch (NAPIConnectionException e) {
            	cTraceLogger.exception(Level.WARN, this, methodName, e);
            	cMsgLogger.message(Level.WARN, this, methodName, "HWNEP0249W", e.getRc());
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
        } catch (Throwable t) {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);
        } finally {
            try {
            	// The writer is closed here only if one was opened.
            	if (null != outWriter) {
            		outWriter.close();
            	}
            } catch (Exception e) {
                cTraceLogger.exception(Level.ERROR, this, methodName, e);
            }
        }
    	cTraceLogger.exit(Level.INFO, this, methodName);
    }
    
    private boolean syncCompleted(Integer taskId) throws NAPIConnectionException, CommandFailedException {
    	final String methodName = "syncCompleted";
    	cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {taskId});
        boolean completed = false;
    	// The recommendation must be in the map for every queued id, or rec is null and the call
    	// that follows fails.
    	VirtualizerExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);
    	String[] output, tokens;
    	int vDiskAddedCopyId = -1;
    	if (rec.isMirrored()) {
    		/*
			 * removeCopy is additional copy created on the storage which need 
			 * to be removed and the other copy is retained/kept on the storage 
			 * which is same as storage passed by the user.
			 */
    		vDiskAddedCopyId = rec.getRemoveCopyId();
    	} else {
    		// For a recommendation that is not mirrored, the added copy is the other of copies 0
    		// and 1: a remove copy id of 1 gives 0, and any other value gives 1.
    		vDiskAddedCopyId = (rec.getRemoveCopyId() == 1) ? 0 : 1;
    	}
    	// The copy option and the vdisk id are passed as the command's arguments.
    	String [] params = { " -copy " + vDiskAddedCopyId, String.valueOf(rec.getVdisk_id())};
    	output = runSVCInfo("lsvdisksyncprogress", params); 
    	// output[0] is skipped, and only output[1] is read.
    	if (null != output && output.length > 1) {
    		tokens = output[1].split(",");
    		// Sync counts as done only when output[1], split on commas, has a fourth field equal
    		// to "100". Fewer fields or any other value leaves the result false.
    		if (tokens.length > 3 && tokens[3].equals("100")) {
    			completed = true;
    		}
    	}
    	cTraceLogger.exit(Level.INFO, this, methodName, completed);
    	return completed;
    }
    
    /**
     * Synchronized along with the getter, so a state set by another thread is seen by run's
     * checks.
     */
    public synchronized void setExternalProcessState(int state) {
		externalProcessState = state;
	}
    
    public synchronized int getExternalProcessState() {
    	return externalProcessState;
    }
}
