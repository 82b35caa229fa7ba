package com.ibm.srm.utils.runtime.leaktracker;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The CloseableWeakReference abstract class enables a
 * user to perform custom close processing upon the clearing of a
 * weak reference.
 *
 * @param <T> identifies the CloseableWeakReference user type
 */
public abstract class CloseableWeakReference<T> extends WeakReference<T> {

	/**
	 * Constructs a weak reference to the passed in object.
	 * The referral is not registered with a ReferenceQueue.
	 *
	 * @param object
	 */
	public CloseableWeakReference(T object) {
		super(object);
	}

	/**
	 * Constructs a weak reference to the passed in object bound with a queue.
	 *
	 * @param object
	 * @param queue - the queue to which notification enqueue is done when object is cleared by the GC
	 */
	public CloseableWeakReference(T object, ReferenceQueue<? super T> queue) {
		// The queue receives this reference after the referent becomes weakly reachable and is
		// cleared.
		super(object, queue);
	}

	/**
	 * Close the CloseableWeakReference.
	 */
	abstract public void close();
}
