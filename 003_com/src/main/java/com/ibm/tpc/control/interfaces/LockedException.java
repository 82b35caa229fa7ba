package com.ibm.tpc.control.interfaces;

/**
 * Code Locked lock held (indicates the previous lock holder)
 */
public class LockedException extends Exception {
	/**
	 * Stays null and lockMoment stays zero when the default constructor is used, so callers should
	 * check before showing the previous holder.
	 */
	String userName;
	long lockMoment;
	
	/**
	 * The default constructor
	 */
	public LockedException() {
		super();
	}
	
	/**
	 * Creates the exception with the previous lock holder and the moment of locking
	 */
	public LockedException (String userName, long lockMoment) {
		// Stores the values as given, with no check on either; a null user name is kept.
		super();
		this.userName=userName;
		this.lockMoment=lockMoment;
	}
	
	public String getUserName () {
		return userName;
	}
	
	public long getLockMoment () {
		return lockMoment;
	}

}
