package com.ibm.srm.utils.runtime.leaktracker;

import java.lang.ref.ReferenceQueue;

/**
 * Instead of passing individual CloseableResources to the LeakTracker to monitor,
 * the CloseableContainerWeakReference will allow a user to register a collection
 * of CloseableResources as part of a single CloseableWeakReference. The resources
 * are taken from the container when the reference is constructed.
 *
 * @param <T> Specifies the closeableContainer type - must implement CloseableContainer interface
 */
public class CloseableContainerWeakReference<T extends CloseableContainer> extends CloseableWeakReference<T> {
	private CloseableResource[] closeables = null;
	private boolean closed = false;

	/**
	 * Constructs a weak reference to the passed in closeableContainer.
	 * The referral is not registered with a ReferenceQueue.
	 *
	 * @param closeableContainer
	 */
	public CloseableContainerWeakReference(T closeableContainer) {
		super(closeableContainer);
		// The resources are copied out at construction because the container itself can no longer
		// be reached once it is collected.
		this.closeables = closeableContainer.getCloseableResources();
	}

	/**
	 * Constructs a weak reference to the passed in closeableContainer bound with a queue.
	 *
	 * @param closeableContainer
	 * @param queue - the queue to which notification enqueue is done when closeableContainer is cleared by the GC
	 */
	public CloseableContainerWeakReference(T closeableContainer, ReferenceQueue<? super T> queue) {
		super(closeableContainer, queue);
		this.closeables = closeableContainer.getCloseableResources();
	}

    /**
     * Close the CloseableWeakReference.
     */
    @Override
    public void close() {
		// The closed flag makes close run at most once, and a null array makes it do nothing.
		if (closeables != null && !closed) {
			closed = true;
			for (CloseableResource closeable : closeables) {
				if (closeable != null) {
					try {
						// One resource that fails to close does not stop the others from being
						// closed.
						if (!closeable.isClosed()) {
							closeable.close();
						}
					} catch (Throwable t) {
						// Ignore exceptions that may occur during close()
					}
				}
			}
		}
	}
}
