package com.ibm.srm.utils.api;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.threadpool.ThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * FutureUtils provides helper functions to process Futures 
 */
public class FutureUtils {
	
	/**
	 * Generic helper method to submit the future and wait for a response if requested.
	 * 
	 * @param threadpool - the threadpool that the task should be added to
	 * @param callable - the task to be executed
	 * @param wait - should we wait for the response
	 * @return result of the callable when waiting, Result with a status of SUBMITTED when not waiting,
	 *         Result with a status of ERROR if the task could not be submitted or failed
	 */
	public static Result submitFutureAction(ThreadPool threadpool, Callable<Result> callable, boolean wait) {
		// A null Future means the pool refused the task; that case is reported as an ERROR result
		// instead of throwing.
		Future<Result> result  = threadpool.submit(callable);
		
		if(result==null) 
			return Result.newBuilder().setStatus(Result.Status.ERROR).setTraceMessage("Unable to submit request").build();
		
		if(wait) { 	
			try {
				// Blocks the calling thread until the task finishes, with no timeout.
				return result.get();
			} 
			catch (InterruptedException e) {
				// The interrupt flag is not restored here, so callers cannot see that the thread
				// was interrupted.
				return Result.newBuilder().setStatus(Result.Status.ERROR).setTraceMessage(e.getMessage()).build();
			} 
			catch (ExecutionException e) {
				// The cause's message is used because the ExecutionException wrapper only repeats
				// it; a cause with no message gives a null trace message.
				return Result.newBuilder().setStatus(Result.Status.ERROR).setTraceMessage(e.getCause().getMessage()).build();
			}
		} else
			return Result.newBuilder().setStatus(Result.Status.SUBMITTED).build();
	}
}
