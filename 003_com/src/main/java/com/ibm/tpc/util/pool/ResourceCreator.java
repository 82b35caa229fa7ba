package com.ibm.tpc.util.pool;

import java.util.Hashtable;

/**
 * Callbacks through which Pool creates, prepares and releases its resources.
 */
public interface ResourceCreator
{
	/**
	 * create the resource for the given parameters
	 * @param parms - the parameters
	 * @return the resource
	 */
	public Object createResource( Hashtable parms );

	/**
	 * initialize a resource (called right before the resource is handed out to any clients)
	 */
	public void initializeResource( Object res );

	/**
	 * free the given resource.  if this method returns true, the resource is returned to the pool
	 */
	public boolean freeResource( Object res );
}
