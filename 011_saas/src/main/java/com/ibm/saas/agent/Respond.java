/*
 * Runs a consumer loop that blocks on the completion service for each finished task and passes its
 * Future to CollectorUtil.handleResult, together with the shared status and the collector
 * identification. The loop ends only when its thread is interrupted.
 */
package com.ibm.saas.agent;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Result;

import java.util.concurrent.CompletionService;
import java.util.concurrent.Future;

/*
 * The purpose of this class is to retrieve completed executions from the
 * collectorCompletionService and react to them accordingly.
 * 
 */

public class Respond implements Runnable {
	private static final String CLASS = Respond.class.getName();
	
	private CompletionService<Result> completionService = null;
	private CollectorStatus collectorStatus = null; 

	public Respond( CompletionService<Result> completionService, CollectorStatus collectorStatus ) {
		this.completionService = completionService;
		this.collectorStatus = collectorStatus;
	}
	
	@Override
	public void run() {
		String method = "run";
		LogWrapper.entry( CLASS, method );
		
		while( !Thread.currentThread().isInterrupted() ) {
			Future<Result> futureResult = null;
			try {
				// take blocks until some submitted task has completed.
				futureResult = completionService.take();
				CollectorUtil.handleResult( futureResult, collectorStatus, Collector.getCollectorIdentification() );
			} catch ( InterruptedException e ) {
				// An interrupt during a requested stop is expected, so it is not logged.
				if ( !Collector.stopRequested ) {
					LogWrapper.exception( CLASS, method, e );
				}
				// Catching the exception cleared the interrupt flag; setting it again makes the
				// while condition end the loop.
				Thread.currentThread().interrupt();
			} catch ( Throwable t ) {
				// Any other failure while handling one result is logged, and the loop waits for
				// the next result.
				LogWrapper.exception( CLASS, method, t );
			}
		}

		LogWrapper.exit( CLASS, method );
	}

}
