package com.ibm.tpc.util.pool;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A simple resource pool is a manager that controls which resources
 * are freed and reused, given a minimal amount of information.
 */
public class ClassicPool {
	/**
	 * Active map: resource to normalized key, so a freed resource returns to the idle list it came
	 * from. Idle map: key to list of free resources.
	 */
	Hashtable activeResources = new Hashtable();
	Hashtable idleResources = new Hashtable();
	ClassicPoolResourceCreator creator = null;

	/**
	 * Constructor: This initializes the empty pool.
	 * 
	 * @param creator
	 *            The logic to use in generating new resources.
	 */
	public ClassicPool( ClassicPoolResourceCreator creator ) {
		this.creator = creator;
	}

	/**
	 * Normalize the hash of resource parameters into a simple string.
	 * 
	 * @param parameters
	 *            the set of parameters that characterize a resource.
	 * 
	 * @return a unique key from these parameters.
	 */
	public static String normalize( Hashtable parameters ) {
		// The key follows the Hashtable's enumeration order with no separator between entries, so
		// {a=b:c} and {a:b=c}-style pairs can run together into the same key; a null value would
		// throw here.
		StringBuffer buffer = new StringBuffer();

		Enumeration e = parameters.keys();
		while( e.hasMoreElements() ) {
			Object key = e.nextElement();
			Object value = parameters.get( key );
			buffer.append( key.toString() + ":" + value.toString() );
		}
		return buffer.toString();
	}

	/**
	 * This retrieves a resource from the pool, based on the parameters that are
	 * passed in.
	 * 
	 * @param parameters
	 *            the set of arguments needed to generate a resource object.
	 * 
	 * @return back the created resource.
	 */
	public Object getResource( Hashtable parameters ) {
		// create the string as the lookup key.
		String normalizedParameters = normalize( parameters );

		// attempt to find a free resource,
		// else, create one.
		Object resource = null;

		synchronized( idleResources ) {
			ArrayList idleList = (ArrayList) idleResources.get( normalizedParameters );
			// Reuse the oldest idle resource for this key, otherwise create one while holding the
			// idle lock, so creation blocks other getResource calls.
			if( idleList != null && !idleList.isEmpty() ) resource = idleList.remove( 0 );
			else resource = creator.createResource( parameters );
		}

		synchronized( activeResources ) {
			// Resources are used as hash keys, so equals/hashCode must tell live instances apart
			// or entries overwrite each other.
			activeResources.put( resource, normalizedParameters );
		}

		// Called on every checkout, for both new and reused resources.
		creator.initializeResource( resource );
	
		return resource;
	}

	/**
	 * This attempts to free a resource, returning it to the pool.
	 * 
	 * @param resource
	 *            The resource object that should be removed from active use
	 *            and placed back in the pool.
	 * 
	 * @return true if it was freed; false, otherwise.
	 */
	public boolean freeResource( Object resource ) {
		// ask the resource creator if this object can be reused.
		boolean addToPool = creator.freeResource( resource );
		Object key = null;

		synchronized( activeResources ) {
			key = activeResources.remove( resource );
		}

		if( key == null ) {
			// this resource isn't known - you've got a problem.
			System.out.println( "ERROR IN POOL - attempted to free resource " + resource + " which isn't listed as active." );
			return false;
		}

		if( addToPool ) {
			// add the resource to the idle queue.
			synchronized( idleResources ) {
				ArrayList idleList = (ArrayList) idleResources.get( key );
				if( idleList == null ) {
					idleList = new ArrayList();
					idleResources.put( key, idleList );
				}

				idleList.add( resource );
			}
		}

		return true;
	}

	/**
	 * This is a utility method that can be used to retrieve information about
	 * the number of active uses in the resource pool.
	 * 
	 * @return Integer the number of active uses of this resource pool.
	 */
	public Integer getActiveResorceCount() {
		if( activeResources == null || activeResources.size() < 1 ) return new Integer( 0 );
		else return ( new Integer( activeResources.size() ) );
	}

	/**
	 * This is a utility method that can be used to retrieve information about
	 * the number of idle resource keys in the resource pool.
	 * 
	 * @return Integer the number of idle resource keys in the resource pool.
	 */
	public Integer getIdleResorceCount() {
		// Counts distinct keys, not idle resources; a key whose list has been emptied still
		// counts.
		if( idleResources == null || idleResources.size() < 1 ) return new Integer( 0 );
		else return ( new Integer( idleResources.size() ) );
	}

	/**
	 * This is a utility method that can be used to retrieve a String[]
	 * representation of all of the active resources.
	 * 
	 * @return String[] vector describing all of the active resources.
	 */
	public String[] dumpActiveResources() {
		if( activeResources == null || activeResources.size() < 1 ) return new String[] {};

		Vector tmpVal = new Vector();

		Enumeration enum1 = activeResources.elements();
		while( enum1.hasMoreElements() ) tmpVal.add( enum1.nextElement().toString() );

		return (String[]) tmpVal.toArray( new String[tmpVal.size()] );
	}

	/**
	 * This is a utility method that can be used to retrieve a String[]
	 * representation of all of the idle resources.
	 * 
	 * @return String[] vector describing all of the idle resources.
	 */
	public String[] dumpIdleResources() {
		if( idleResources == null || idleResources.size() < 1 ) return new String[] {};

		Vector tmpVal = new Vector();

		// Each entry is the toString of a whole idle list.
		Enumeration enum1 = idleResources.elements();
		while( enum1.hasMoreElements() ) tmpVal.add( enum1.nextElement().toString() );

		return (String[]) tmpVal.toArray( new String[tmpVal.size()] );
	}
}
