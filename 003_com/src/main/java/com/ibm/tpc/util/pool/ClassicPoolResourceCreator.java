package com.ibm.tpc.util.pool;

import java.util.Hashtable;

/**
 * This class will be used to broker the creation of resources based on a set of
 * parameters that are passed in.
 */
public interface ClassicPoolResourceCreator {
	/**
	 * This method generates a new resource and caches it, if necessary.
	 * 
	 * @param parameters
	 *            which uniquely define this resource within the context of the
	 *            resource pool.
	 * 
	 * @return created resource object.
	 */
	public Object createResource( Hashtable parameters );

	/** 
	 * This method initialize a new resource that either just came out of the pool or the object
	 * itself is the first time being used (just created).
	 * 
	 * @param resource the resource Object just created or was pulled from the pool
 	 */
	public void initializeResource( Object resource );

	/**
	 * This method determines (based on some business rules) whether you can
	 * reuse this resource or not.
	 * 
	 * @param resource
	 *            the resource to examine and consider placing back into the
	 *            pool of reusable.
	 * 
	 * @return true if this resource can be cached for later reuse.
	 */
	public boolean freeResource( Object resource );
}
