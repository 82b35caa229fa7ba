/*
 * An abstract, synchronized pool of Reusable instances. Idle instances sit on a stack, and those
 * handed out from it are tracked in a list. getClearInstance pops, clears and marks an instance,
 * or returns null when the stack is empty so the subclass can create a new one. returnInst puts an
 * instance back only while the stack holds fewer than the threshold (500 by default); otherwise it
 * returns false and the caller disposes of the instance. clear releases every idle and tracked
 * instance and empties both collections.
 */
package com.ibm.tpc.tsm.client.thread;

import com.ibm.tpc.disk.common.util.Reusable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public abstract class TSMInstancePool {
	private int cUnusedThreshold = 500;

	private Stack cInstanceStack = null;

	private static int cReturnCount = 0;

	private List cOutOfPoolInstances = null;

	protected TSMInstancePool() {
		cInstanceStack = new Stack();
		cOutOfPoolInstances = new LinkedList();
	}

	protected TSMInstancePool(int pUnusedThreshold) {
		this();
		cUnusedThreshold = pUnusedThreshold;
	}

	protected final synchronized Reusable getClearInstance() {
		Reusable mReturn;
		if (!cInstanceStack.isEmpty()) {
			mReturn = (Reusable) cInstanceStack.pop();
			if (mReturn == null) {
				return null;
			}
			mReturn.clearInstance();
			mReturn.setIsInPool(false);
			cOutOfPoolInstances.add(mReturn);
			return mReturn;
		} else {
			return null;
		}
	}

	protected final synchronized boolean returnInst(Reusable pInstance) {
		cOutOfPoolInstances.remove(pInstance);
		// return to pool only if the pool is not too big.
		if (cInstanceStack.size() < cUnusedThreshold) {
			pInstance.clearInstance();
			pInstance.setIsInPool(true);
			cInstanceStack.push(pInstance);
			return true;
		} else {
			return false;
		}
	}

	protected final synchronized boolean removeInst(Reusable pInstance) {
		// Only stops tracking the instance; it is not released.
		return cOutOfPoolInstances.remove(pInstance);
	}

	public final synchronized void clear() {
		Iterator mInstIt = cInstanceStack.iterator();
		Reusable mStackInst = null;
		while (mInstIt.hasNext()) {
			mStackInst = (Reusable) mInstIt.next();
			mStackInst.releaseInstance();
			mInstIt.remove();
		}
		
		mInstIt = cOutOfPoolInstances.iterator();
		while (mInstIt.hasNext()) {
			mStackInst = (Reusable) mInstIt.next();
			mStackInst.releaseInstance();
			mInstIt.remove();
		}
	}
}
