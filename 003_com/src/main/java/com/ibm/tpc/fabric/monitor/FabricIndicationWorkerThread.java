/*
 * Runs one background thread that takes indication events from a FabricEventQueue and passes each
 * to a handler chosen by FabricMonitorHelper. Process indications and instance indications go down
 * separate paths. The constructor starts the thread at once, and shutdown stops it through a
 * volatile flag plus an interrupt. Each exception from a single event is caught and logged, so the
 * loop keeps serving the queue.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.monitor.CIMOMListener;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import javax.cim.CIMInstance;

public class FabricIndicationWorkerThread extends Thread {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Exemplar Ltd.\n    5608-VC4\n    (c) Copyright Exemplar Ltd. 2007  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Exemplar Ltd.\n"; //$NON-NLS-1$

	/**
	 * Set by shutdown and checked at the top of each pass; volatile so the worker thread sees the
	 * change.
	 */
	private volatile boolean cShutdown = false;
	private Thread cThread = null;
	private FabricEventQueue cWorkerQueue = null;

	public FabricIndicationWorkerThread(FabricEventQueue pWorkerQueue) {
		cWorkerQueue = pWorkerQueue;
		start();
	}

	public void run() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "run", null); //$NON-NLS-1$
		try {
			// Recorded here rather than in the constructor, so a shutdown that runs before this
			// line only sets the flag and interrupts nothing.
			cThread = Thread.currentThread();
			while (!cShutdown) {
				try {
					CIMIndicationEvent bIndication;
					// If remove throws InterruptedException after shutdown interrupts the thread,
					// the exception is swallowed below and the loop re-checks cShutdown, which is
					// how the worker exits.
					bIndication = cWorkerQueue.remove();
					mLTH.traceInfo("FabricIndicationWorkerThread is processing new indication"); //$NON-NLS-1$
					// The trimmed class name picks the path, with the same test
					// FabricMonitorHelper.getHandlerName uses.
					if (CIMOMListener.isProcessIndication(bIndication.getCIMInstance().getClassName().trim()))
						processProcessIndication(bIndication);
					else
						processInstIndication(bIndication);
				} catch (InterruptedException ignore) {
				} catch (Exception e) {
					try {
						mLTH.traceError("Exception in FabricIndicationWorkerThread", e); //$NON-NLS-1$
					} catch (Throwable thr) { // Don't ever allow this thread to die.
					}
				} catch (Throwable thr) { // Don't ever allow this thread to die.
					thr.printStackTrace(); // Just one more chance - just in case the LogTraceHelper calls don't work
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}

	private void processProcessIndication(CIMIndicationEvent pIndication) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "processProcessIndication", new Object[]{pIndication}); //$NON-NLS-1$
		try {
			ICIMIndicationHandler bHandler = FabricMonitorHelper.getProcessIndicationHandler(pIndication);
			bHandler.handleCIMIndication();
		} catch (Exception e) {
			mLTH.traceError("Exception caught in processIndication()", e); //$NON-NLS-1$
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * If the helper returns null, for example when there is no source object path, the call below
	 * throws a NullPointerException that the outer catch logs and drops.
	 */
	private void processInstIndication(CIMIndicationEvent pIndication) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "processInstIndication", new Object[]{pIndication}); //$NON-NLS-1$
		try {
			ICIMIndicationHandler bHandler = FabricMonitorHelper.getInstIndicationHandler(pIndication);
			HandlingResult bHandlingResult = null;
			// A port-deletion handler gets the SourceInstance embedded in the indication; if
			// reading it fails, the plain no-argument call is used instead.
			if (bHandler instanceof FabricPortDeletionHandler) {
				try {
					CIMInstance sourceInst = (CIMInstance) (pIndication.getCIMInstance().getProperty("SourceInstance")).getValue();
					bHandlingResult = ((FabricPortDeletionHandler) bHandler).handleCIMIndication(sourceInst);
				} catch (Exception e2) {
					mLTH.traceError("Exception caught in processIndication() trying to get source instance.  Proceeding with source instance set to null.", e2); //$NON-NLS-1$
					bHandlingResult = bHandler.handleCIMIndication();
				}
			} else
				bHandlingResult = bHandler.handleCIMIndication();
		} catch (Exception e) {
			mLTH.traceError("Exception caught in processIndication()", e); //$NON-NLS-1$
		} finally {
			mLTH.exit(null);
		}
	}

	public void shutdown() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null); //$NON-NLS-1$
		try {
			cShutdown = true;
			if (cThread != null) {
				try {
					cThread.interrupt();
					// Waits at most 30000 ms (30 seconds); the reference is cleared whether or not
					// the thread has finished.
					cThread.join(30000);
					cThread = null;
				} catch (Exception pEx) { // Log when you get an exception during shutdown
					mLTH.traceError("FabricIndicationWorkerThread got a " + pEx.getMessage() + " while shutting down", pEx); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}

}
