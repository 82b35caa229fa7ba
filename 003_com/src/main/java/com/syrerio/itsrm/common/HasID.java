package com.syrerio.itsrm.common;

/**
 * Used with objects that have an ID.
 */
public interface HasID extends Packable {
	
	/**
	 * Returns the ID of the object.
	 * 
	 * @return the object's ID
	 */
	public int getID();

}
