/*
 * Exposes the resources that LeakTracker closes once this container is garbage collected.
 */
package com.ibm.srm.utils.runtime.leaktracker;

public interface CloseableContainer {
	/**
	 * Called once when tracking starts; null entries are skipped on close.
	 */
	CloseableResource[] getCloseableResources();
}
