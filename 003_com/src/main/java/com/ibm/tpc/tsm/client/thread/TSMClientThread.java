/*
 * A reusable daemon worker thread that runs one reflective method call at a time and reports back
 * to an observer. execute stores the target object, the looked-up public Method, the arguments and
 * the observer, then sets the set-up flag and wakes the thread. run waits on the thread's own
 * monitor until it is set up, invokes the method, and records either the result or the unwrapped
 * exception. It then marks the call complete and notifies the observer. releaseThread ends the
 * loop at its next idle check, and clearInstance resets the per-call state so a pool can hand the
 * thread out again.
 */
package com.ibm.tpc.tsm.client.thread;

import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.Reusable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TSMClientThread extends Thread implements Reusable {

	/**
	 * This is the flag that sets to false when the thread is asked to release the thread.
	 */
	private boolean cContinue = true;

	private Object cExecInstance = null;

	private Method cMethod = null;

	private Object[] cParams = null;

	private Object cResult = null;

	private Throwable cThrowable = null;

	/**
	 * Set by execute and cleared by run after each call; run only invokes the method while it is
	 * true.
	 */
	private boolean cIsSetUp = false;

	/**
	 * Set after every call, whether it failed or not; only clearInstance resets it, so a thread
	 * stays complete until it is cleared.
	 */
	private boolean cIsExecutionComplete = false;

	private TSMThreadObserver cObserver = null;

	private static long stThreadCount = 0;
	
	private TSMClientThreadManager cThreadMgr = null;
	
	public TSMClientThread(TSMClientThreadManager pMgr) {
		// The static counter is pre-incremented, so the first thread is named "TSMClientThread-1".
		super("TSMClientThread-"+ ++stThreadCount);
		setDaemon(true);
		cThreadMgr = pMgr;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.common.util.Reusable#clearInstance()
	 */
	public void clearInstance() {
		cExecInstance = null;
		cMethod = null;
		cParams = null;
		cResult = null;
		cThrowable = null;
		cIsSetUp = false;
		cIsExecutionComplete = false;
		cObserver = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.common.util.Reusable#isInPool()
	 */
	public boolean isInPool() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.common.util.Reusable#setIsInPool(boolean)
	 */
	public void setIsInPool(boolean pInPool) {
	}
	
	public void releaseThread() {
		cContinue = false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.common.util.Reusable#releaseInstance()
	 */
	public void releaseInstance() {
		releaseThread();
		interrupt();
	}
	
	public boolean cIsExecutionComplete() {
		return cIsExecutionComplete;
	}
	
	public void run() {
		waitForSetUp:
		while (cContinue) {
			synchronized (this) {
				if (!this.cIsSetUp) {
					try {
						// The one-second bound makes an idle thread see a cleared cContinue within
						// a second even when it is not interrupted.
						wait(1000);
					} catch (InterruptedException pEx) {
					}
					if (cContinue) {
						continue waitForSetUp;
					}
					System.out.println("Thread has been released. Exiting.");
					return;
				}
			}
			String bName = getName();
			try {
				try {
					StringBuffer bMName = new StringBuffer();
					bMName.append(bName);
					bMName.append(" - ");
					bMName.append(cMethod.getName());
					bMName.append("(");
					bMName.append(DiskMessageHelper.toMsgString(cParams));
					bMName.append(")");
					// The thread is renamed to show the method and its arguments while it runs;
					// the finally block restores the name.
					setName(bMName.toString());
					System.out.println(bMName.toString());
					cResult = cMethod.invoke(cExecInstance, cParams);
				} catch (Throwable pEx) {
					String bExMsg = null;
					if (pEx instanceof InvocationTargetException) {
						// Method.invoke wraps anything the target throws in
						// InvocationTargetException, so the cause is stored instead and callers
						// see the real error.
						Throwable bCause = ((InvocationTargetException)pEx).getCause(); 
						bExMsg = bCause != null ? bCause.toString() : pEx.toString();
						cThrowable = bCause != null ? bCause : pEx;
					} else {
						bExMsg = pEx.toString();
						cThrowable = pEx;
					}
				}
			} finally {
				setName(bName);
				// Completion is flagged before the observer is notified, so a waiter woken by the
				// notify already sees this thread as done.
				cIsExecutionComplete = true;
				cIsSetUp = false;
				try {
					// An exception from the observer, including a null observer, is swallowed so
					// the worker loop keeps running.
					cObserver.notifyExecutionComplete();
				} catch (Exception pEx) {
				}
			}
		}
	}

	public synchronized void execute(TSMThreadObserver pInvoker, Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams) throws NoSuchMethodException {
		cObserver = pInvoker;
		cExecInstance = pInstance;
		// getMethod finds only public methods. If it throws, the set-up flag is never set and the
		// thread stays idle.
		cMethod = cExecInstance.getClass().getMethod(pMethod, pParamTypes);
		cParams = pParams;
		synchronized (this) {
			// The flag is set under the monitor that run waits on, and notifyAll wakes it at once
			// rather than after the one-second poll.
			cIsSetUp = true;
			notifyAll();
		}
	}

	public Object getResult() {
		return cResult;
	}

	public Throwable getThrowable() {
		return cThrowable;
	}
}
