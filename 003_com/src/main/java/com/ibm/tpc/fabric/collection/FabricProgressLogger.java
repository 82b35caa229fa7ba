package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.discovery.ProgressLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * Progress logger that counts elements and reports that count in its complete, failure and
 * interval messages.
 */
public class FabricProgressLogger extends ProgressLogger {
	/**
	 * Constructor.
	 */
	public FabricProgressLogger( ILogger pLogger, String pSystemName,
			String pEntryMessage, String pProgressMessage,
			String pCompleteMessage, String pFailedMessage ) {
		super( pLogger, pSystemName, pEntryMessage, pProgressMessage, pCompleteMessage, pFailedMessage );
		cElementCount = 0;
	}
	
	/**
	 * If entry message set, log entry.
	 */
	@Override
	public void entry() {
		// Reset here so that exit() after a rerun reports failure unless complete() is called
		// again.
		cComplete = false;
		
		if (cEntryMessage != null) {
			cJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), 
					"entry", cEntryMessage, cSystemName);
		}
	}

	/**
	 * If complete message set, log completion.
	 */
	@Override
	public void complete() {
		cComplete = true;
		if (cCompleteMessage != null) {
			cJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), 
					"complete", cCompleteMessage, new Integer(cElementCount).toString(), cSystemName);
		}
	}

	/**
	 * If processing has not completed and failed message is set, log failure.  Otherwise do nothing.
	 */
	@Override
	public void exit() {
		// Logs the failure message only when complete() was not reached, so calling exit() in a
		// finally block is quiet after success.
		if (!cComplete && cFailedMessage != null) {
			cJobLogger.message(IRecordType.TYPE_ERROR, getClass().getName(), 
					"exit", cFailedMessage, new Integer(cElementCount).toString(), cSystemName);
		}
	}

	/**
	 * Increment log count.  If interval count reached, log progress message.
	 */
	@Override
	protected void advance() {
		cElementCount++;

		// A cInterval of zero would throw ArithmeticException here; with interval 50 the message
		// is logged at 50, 100, 150 elements.
		if (cElementCount % cInterval == 0) {
			if (cProgressMessage != null) {
				cJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), 
						"increment", cProgressMessage, new Integer(cElementCount).toString(), cSystemName);
			}
		}
	}

	/**
	 * Return count.
	 */
	protected int getCount() {
		return cElementCount;
	}
	
	/**
	 * Set count.
	 */
	protected void setCount(int mCount) {
		cElementCount = mCount;
	}

}
