package com.ibm.srm.utils.runtime.leaktracker;

/**
 * Interface for resources like File Handles, Sockets, etc.,
 * which may need to be explicitly closed when the associated
 * container object is no longer strongly reachable.
 *
 * A CloseableResource is considered to be open by default.
 *
 * Implementors of this interface should adhere to the possibility that some
 * of these finalization calls may be performed multiple times.
 */
public interface CloseableResource {
	/**
	 * The default assumption is that a CloseableResource is
	 * open. Once the resource is closed, let's say a file handle,
	 * socket, etc., this method should reflect that the resource is
	 * closed.
	 *
	 * @return boolean
	 */
	public boolean isClosed();

	/**
	 * Perform closeable resource specific operations to ensure that resource is closed.
	 */
	public void close();
}
