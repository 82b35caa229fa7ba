package com.ibm.tpc.tsm.client.thread;

import com.ibm.tpc.disk.common.util.InstancePool;

public class TSMThreadPool extends InstancePool {
	
	/**
	 * Get a thread. This assigns a waiting thread, or creates a new one.
	 */
	public TSMClientThread getThread(TSMClientThreadManager pMgr) {
		TSMClientThread mReturn = null;
		try {
			// A pooled thread is cleared but keeps its thread name and its running loop.
			mReturn = (TSMClientThread) getClearInstance();
			if (mReturn != null) {
				return mReturn;
			} else {
				mReturn = new TSMClientThread(pMgr);
				mReturn.start();
				return mReturn;
			}
		} finally {
		}
	}

	/**
	 * Return a thread to the pool, or release it if it is still running or the pool is full.
	 */
	public void returnThread(TSMClientThread pThread) {
		// a thread that has not finished is released, interrupted and dropped from the pool. A
		// finished thread is put back into the pool, or released if the pool does not take it.
		try {
			if (!pThread.cIsExecutionComplete()) {
				pThread.releaseThread();
				pThread.interrupt();
				removeInst(pThread);
			} else {
				if (!returnInst(pThread)) {
					// A full pool turns the thread away. Releasing it lets its loop exit instead
					// of idling untracked.
					pThread.releaseThread();
				}
			}
		} finally {
		}
	}
}
