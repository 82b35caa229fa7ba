/*
 * Keeps a stack of cleared Reusable instances for reuse, plus a list of instances currently handed
 * out. getClearInstance pops an instance, clears it and tracks it as out. returnInst stops
 * tracking an instance, then clears it and pushes it back unless the stack is at its threshold.
 * clear releases everything in both collections. All of these methods synchronize on the pool.
 */
package com.ibm.tpc.disk.common.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public abstract class InstancePool {

	private int cUnusedThreshold = 500;

	private Stack<Reusable> cInstanceStack = null;

	private static int cReturnCount = 0;

	private List<Reusable> cOutOfPoolInstances = null;

	protected InstancePool() {
		cInstanceStack = new Stack<Reusable>();
		cOutOfPoolInstances = new LinkedList<Reusable>();
	}

	protected InstancePool(int pUnusedThreshold) {
		this();
		cUnusedThreshold = pUnusedThreshold;
	}

	protected final synchronized Reusable getClearInstance() {

		if (!cInstanceStack.isEmpty()) {
			Reusable mReturn = cInstanceStack.pop();
			if (mReturn == null) {
				return null;
			}
			mReturn.clearInstance();
			mReturn.setIsInPool(false);

			cOutOfPoolInstances.add(mReturn);

			return mReturn;
		}
		// An empty stack yields null, and nothing is tracked.
		return null;
	}

	protected final synchronized boolean returnInst(Reusable pInstance) {
		cOutOfPoolInstances.remove(pInstance);

		// Once the stack holds the threshold count, the instance is not pooled. It is already
		// untracked, and false tells the caller so.
		if (cInstanceStack.size() < cUnusedThreshold) {
			pInstance.clearInstance();
			pInstance.setIsInPool(true);
			cInstanceStack.push(pInstance);
			return true;
		}
		return false;
	}

	/**
	 * Possibly remove the instance from the out of pool member list. USE WITH
	 * CAUTION!
	 */
	protected final synchronized boolean removeInst(Reusable pInstance) {
		return cOutOfPoolInstances.remove(pInstance);
	}

	public final synchronized void clear() {
		Iterator<Reusable> mInstIt = cInstanceStack.iterator();
		Reusable mStackInst = null;
		while (mInstIt.hasNext()) {
			mStackInst = mInstIt.next();
			mStackInst.releaseInstance();
			mInstIt.remove();
		}

		mInstIt = cOutOfPoolInstances.iterator();
		while (mInstIt.hasNext()) {
			mStackInst = mInstIt.next();
			mStackInst.releaseInstance();
			mInstIt.remove();
		}
	}

}
