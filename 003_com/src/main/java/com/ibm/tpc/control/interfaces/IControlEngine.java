package com.ibm.tpc.control.interfaces;

import com.ibm.tpc.control.data.Token;

/**
 * The functionality implemented by all control engines in order to support the locking mechanism
 */
public interface IControlEngine {
	/**
	 * Locks a piece of code in order for the caller to be able to perform
	 * an action on some producer. The entity is used to identify a family of
	 * code by the entity name.
	 * @param device The device managed by the server
	 * @param clientID The identifier used to distinguish the client side.
	 * @return a valid token that serves as handle for the critical code
	 */
	public Token reserve (String device, String clientID, String entity, int timeout, String comment) throws LockedException, NotAvailableException, GenericLockingException; 

	/**
	 * Releases the lock associated with a given token. 
	 * @param token - The token that holds the reservation
	 * @return Status of the release
	 */
	public int release (Token token) throws Exception;
	
	/**
	 * Updates the timestamp of the token that does the reservation. This is
	 * done just to show that the device is still alive and can still perform actions.
	 * @param token - The token that holds the reservation
	 */
	public int updateTokenTimestamp (Token token);

}
