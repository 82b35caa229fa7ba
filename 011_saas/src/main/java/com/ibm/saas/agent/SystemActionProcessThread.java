/*
 * Takes finished SystemActionRequest futures from one completion service, one at a time. Each
 * request is passed, with the collector's Result completion service, to NewDispatch for batching,
 * until the thread is interrupted.
 */
package com.ibm.saas.agent;

import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.tpc.saas.request.Result;

import java.util.concurrent.CompletionService;
import java.util.concurrent.Future;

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
				// take returns a completed future, so get does not block. If the producing task
				// failed, get throws an ExecutionException, which is handled by the Throwable
				// branch below.
				NewDispatch.processSystemActionRequest( futureResult.get(), collectorCompletionService );
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (Throwable t) {
				// Catching everything else keeps the loop running; an InterruptedException
				// restores the flag above, so the loop stops on interrupt.
				t.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {

	}

}
