/*
 * Pools MapableReusable instances in separate lists, one per mapping key. getClearInstance(key)
 * takes the last entry from that key's list, clears it and tracks it as out. returnInst reads the
 * instance's own key, untracks it, and adds it to that key's list, creating the list when needed.
 * clear releases and removes every pooled and out-of-pool instance.
 */
package com.ibm.tpc.disk.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class MapPool {

	private Map cPoolMap = null;

	/**
	 * The only constructor always replaces this default.
	 */
	private int cUnusedThreshold = 5;

	private List cOutOfPoolInstances = null;

	protected MapPool(int pUnusedThreshold) {
		cPoolMap = new HashMap();
		cOutOfPoolInstances = new LinkedList();
		cUnusedThreshold = pUnusedThreshold;
	}

	protected final synchronized MapableReusable getClearInstance(Object pKey) {
		List mInstPool = (List) cPoolMap.get(pKey);
		if (mInstPool == null) {
			return null;
		}

		if (!mInstPool.isEmpty()) {
			// Removing from the end avoids shifting the list; the most recently returned instance
			// is reused first.
			MapableReusable mReturn = (MapableReusable) mInstPool.remove(mInstPool
					.size() - 1);
			if (mReturn == null) {
				return null;
			}

			mReturn.clearInstance();
			mReturn.setIsInPool(false);
			cOutOfPoolInstances.add(mReturn);

			return mReturn;
		}
		return null;
	}

	protected final synchronized boolean returnInst(MapableReusable pInstance) {

		if (pInstance == null) {
			throw new IllegalArgumentException("instance must not be null");
		}

		Object mKey = pInstance.getMappingKey();

		cOutOfPoolInstances.remove(pInstance);

		List mInstPool = (List) cPoolMap.get(mKey);
		if (mInstPool == null) {
			// The capacity is threshold plus one, for example 6 for a threshold of 5.
			mInstPool = new ArrayList(cUnusedThreshold + 1);
			cPoolMap.put(mKey, mInstPool);
		}

		// The limit applies per key. With a threshold of 5, each key holds 5 instances and a sixth
		// return gives false.
		if (mInstPool.size() < cUnusedThreshold) {
			pInstance.clearInstance();
			pInstance.setIsInPool(true);
			mInstPool.add(pInstance);
			return true;
		}
		return false;
	}

	public final synchronized void clear() {
		Iterator mPoolIt = cPoolMap.entrySet().iterator();
		List mCurrPool = null;
		MapableReusable mInst = null;
		Iterator mInstIt = null;

		while (mPoolIt.hasNext()) {
			mCurrPool = (List) ((Map.Entry) mPoolIt.next()).getValue();
			mInstIt = mCurrPool.iterator();

			while (mInstIt.hasNext()) {
				mInst = (MapableReusable) mInstIt.next();
				mInst.releaseInstance();
				mInstIt.remove();
			}

			// Whole map entries are removed, so later returns recreate their lists.
			mPoolIt.remove();
		}

		mInstIt = cOutOfPoolInstances.iterator();
		while (mInstIt.hasNext()) {
			mInst = (MapableReusable) mInstIt.next();
			mInst.releaseInstance();
			mInstIt.remove();
		}
	}

}
