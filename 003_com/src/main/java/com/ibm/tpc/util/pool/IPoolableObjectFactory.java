package com.ibm.tpc.util.pool;

/**
 * Defines the interface that must be implemented by factory instances.
 * This implementation must manage all operations related to cleaning
 * up and closing connections and usage of pooled resources.
 *
 * Instances of this class are responsible for creating
 * new objects, initializing idle objects, activating and
 * validating idle objects, putting on hold/hibernation
 * validated and currently active objects,
 * and destroying resources if instructed to by a pool.
 *
 */
public interface IPoolableObjectFactory {
	
	/**
	 * Generate a new instance of an object.
	 */
	public Object create( );

	/**
	 * Initialize the object for use by the pool manager.
	 */
	public void initialize( Object obj );

	/**
	 * Prepare a validated object that is currently passive to be active.
	 */
	public void activate( Object obj );

	/**
	 * Determine if the object is valid and ready to be activated.
	 */
	public boolean validate( Object obj );

	/**
	 * Passivate an object that is currently used by a lease.
	 */
	public void deactivate( Object obj );

	/**
	 * Destroy an validated, passive resource present in either idle or active states.
	 */
	public void close( Object obj );
	
}
