package com.ibm.srm.utils.runtime.leaktracker;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;

/**
 * The LeakTracker tracks leaks of CloseableWeakReference users.
 * The ReferenceQueue identifies if the user object was garbage collected and
 * enqueues a notification to the ReferenceQueue for further processing.
 * The LeakTracker creates a monitor thread that picks up each of these
 * notifications and closes the referral on a best effort basis.
 *
 */

public class LeakTracker {
	/**
	 * Strong references to the weak references; without this set they could be collected before
	 * they are enqueued and never closed.
	 */
	private static HashSet<CloseableWeakReference<?>> weakReferences = new HashSet<CloseableWeakReference<?>>();
	private static ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

	/**
	 * The following code starts a daemon thread that runs the monitor method.
	 */
	static {
		Thread monitorThread = new Thread(LeakTracker.class.getSimpleName()) {
			@Override
			public void run() {
				while (true) {
					try {
						monitor();
					} catch (InterruptedException ie) {
						//continue processing
					}
				}
			}
		};
		monitorThread.setDaemon(true);
		monitorThread.start();
	}

	/**
	 * Gets the reference queue used by the LeakTracker.
	 * @return the reference queue.
	 */
	public static ReferenceQueue<Object> getReferenceQueue() {
		return queue;
	}

	/**
	 * Track the cleanup of an object. This can be used to automatically close any closeable
	 * resources held by the object such as file handles and streams. This is useful
	 * for allowing an object to automatically close resources if the user of that object
	 * does not explicitly close them.
	 *
	 * @param reference cleanup callback
	 */
	public static void track(CloseableWeakReference<?> reference) {
		if (reference != null) {
			synchronized(weakReferences) {
				weakReferences.add(reference);
			}
		}
	}

	/**
	 * Track the cleanup of an object that implements the CloseableContainer interface.
	 * This can be used to automatically close any closeable resources held by the object
	 * such as file handles and streams. This is useful for allowing an object to automatically
	 * close resources if the user of that object does not explicitly close them.
	 *
	 * The container's CloseableResources are taken once, when tracking starts.
	 * A null container is ignored.
	 *
	 * @param closeableContainer cleanup callback
	 */
	public static void track(CloseableContainer closeableContainer) {
		if (closeableContainer != null) {
			// The reference is bound to the shared queue so that monitor sees it after the
			// container is collected.
			CloseableContainerWeakReference<CloseableContainer> reference = new CloseableContainerWeakReference<CloseableContainer>(closeableContainer, queue);
			synchronized(weakReferences) {
				weakReferences.add(reference);
			}
		}
	}

	/**
	 * The monitor method is intended to be run on a different thread. It dequeues
	 * cleanup notices and closes the CloseableWeakReference user on a best effort basis.
	 *
	 * @throws InterruptedException
	 */
	@SuppressWarnings("unchecked")
	private static void monitor() throws InterruptedException {
		CloseableWeakReference<?> reference;
		// remove() blocks and never returns null, so this loop only ends through an interrupt.
		while ((reference = (CloseableWeakReference<Object>) queue.remove()) != null) {
			try {
				reference.close();
			} catch(Throwable unknown) {
				// the leak tracker works best-effort, so failures while closing are ignored
			}

			// Removing the reference from the set afterwards lets the reference itself be
			// collected.
			reference.clear();
			synchronized(weakReferences) {
				weakReferences.remove(reference);
			}
		}
	}
}
