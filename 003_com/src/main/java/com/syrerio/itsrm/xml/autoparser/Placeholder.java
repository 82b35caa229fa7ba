package com.syrerio.itsrm.xml.autoparser;

import java.io.Serializable;

/**
 * <p>A wrapper holding a reference to another object, used where an object cannot be serialized directly
 * (such as an invalid root object or an array held as an array element).</p>
 * 
 *
 */

final class Placeholder implements Serializable
{
	/**
	 * the object being enclosed.
	 */
	
	public Object reference;
}
