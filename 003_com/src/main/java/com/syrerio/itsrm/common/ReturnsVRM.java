package com.syrerio.itsrm.common;

/**
 * Implementers return the VRM bytes; this interface fixes neither the array length nor what each
 * byte holds.
 */
public abstract interface ReturnsVRM {

    /** Used to determine the VRM (Version, Release, and Modification) of a
	 * given object
	 * @return VRM as byte array
	 */
	byte[] getVRM();
}
