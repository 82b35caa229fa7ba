package com.ibm.saas.agent;

import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.tpc.saas.request.Result;

import java.util.concurrent.CompletionService;
import java.util.concurrent.Future;

/**
 * Takes finished system action requests in completion order and hands each to NewDispatch for
 * batching.
 */
public class SystemActionProcessThread implements Runnable {
	
	private CompletionService<SystemActionRequest> completionService = null;
	private CompletionService<Result> collectorCompletionService = null;

	public SystemActionProcessThread( CompletionService<SystemActionRequest> completionService, CompletionService<Result> collectorCompService ) {
		this.completionService = completionService;
		this.collectorCompletionService = collectorCompService;
	}

	@Override
	public void run() {
		while ( !Thread.currentThread().isInterrupted() ){
			try {
				Future<SystemActionRequest> futureResult = completionService.take();
				// get() does not block because take() only returns completed futures; a failed
				// request throws ExecutionException.
				NewDispatch.processSystemActionRequest( futureResult.get(), collectorCompletionService );
			} catch (Throwable t) {
				// Catching everything keeps the loop running, but an InterruptedException clears
				// the flag, so the loop does not stop on interrupt.
				t.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {

	}

}
