/*
 * Background thread that keeps one token's timestamp fresh by calling ce.updateTokenTimestamp at a
 * fixed interval until shutdown is called. run waits on the thread's own monitor between updates,
 * and shutdown sets the done flag and notifies that monitor so the wait ends early.
 */
package com.ibm.tpc.control;

import com.ibm.tpc.control.data.ControlConstants;
import com.ibm.tpc.control.data.Token;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class TokenHeartbeat extends Thread {

	private static ILogger msgLogger = ControlConstants.msgLogger;
	private static ILogger traceLogger = ControlConstants.traceLogger;
	private final String className = TokenHeartbeat.class.getName();
	ControlEngine ce = null;
	Token token = null;
	long timestampUpdateInterval = 0;
	boolean bAllDone = false;
	
	public TokenHeartbeat(ControlEngine ce, Token token, long timestampUpdateInterval) {	
		
		final String methodName = "TokenHearbeat";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName);
		
		this.ce = ce;
		this.token = token;
		this.timestampUpdateInterval = timestampUpdateInterval;
		// The token must be non-null here, since its id and client are used to build the thread
		// name.
		setName("tokenHeartbeat Token=" + token.getTokenId() + " Client=" + token.getClient());

		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	public void run() {
	
		final String methodName = "run";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName);
		while (!bAllDone) {
		    synchronized (this) {
				// wait for timestampUpdateInterval milliseconds;
				// shutdown() can end the wait early

				try {
					// An interval of 0 makes wait block until notifyAll, so updates then happen
					// only when shutdown wakes the thread; an interrupt is swallowed and simply
					// leads to the next update.
					wait(timestampUpdateInterval);  
				} catch (Exception we) {
				}


				if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName,
						"Updating token heartbeat for SAN " + token.getResource() +
						" client " + token.getClient());
		
					// Any result other than 1 is only traced and the loop keeps running. After
					// shutdown wakes the wait, this update still runs once more before the loop
					// sees bAllDone.
					if (ce.updateTokenTimestamp(token) != 1) {
						if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName, 
							"Unable to update Token for SAN " + token.getResource() + 
							" client " + token.getClient());
					}   
				}
		}
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);

	}  // end run()

	public void shutdown() {
		
		final String methodName = "shutdown";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName);
		
		// The flag is set before notifying, so the woken run loop leaves after its current pass.
		bAllDone = true;
		synchronized (this){
			notifyAll();
		}
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);

	}

	public boolean isDone() {
		
		final String methodName = "isDone";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return bAllDone;

	}
}
