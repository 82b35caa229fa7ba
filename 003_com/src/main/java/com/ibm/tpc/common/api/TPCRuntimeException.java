package com.ibm.tpc.common.api;

/**
 * The <code>TPCRuntimeException</code> class is an exception base class for TPC-specific exceptions.
 * Using <code>TPCRuntimeException</code> as the base class provides the API user the ability
 * to determine what are TPC exceptions versus exceptions stemming from other sources, such as 
 * the Java Runtime Environment. The <code>TPCRuntimeException</code> class provides the API the ability to 
 * localize messages passed in with the exception.
 */

public class TPCRuntimeException extends RuntimeException { 
	

	private TPCMessage msg = null;
	/**
	 * Constructor with message
	 * @param msg A <code>TPCMessage</code> object.
	 */
	public TPCRuntimeException(TPCMessage msg) {
		// Uses the same English-text handling as TPCException, but this class is unchecked.
		super(msg != null ? msg.getMessage() : null);
		this.msg = msg;
	}

	/**
	 * Constructor with message and cause
	 * @param msg A <code>TPCMessage</code> object. 
	 * @param cause Another <code>Throwable</code> that caused this exception to be thrown
	 */
	public TPCRuntimeException(TPCMessage msg, Throwable cause) {
		super( (msg != null ) ? (msg.getMessage()) : null, cause);
		this.msg = msg;
	}
	/**
	 * Get the TPCMessage held by this exception
	 * @return The <code>TPCMessage</code> object contained by this exception
	 */
	public TPCMessage getTPCMessage() 
	{
		return (this.msg);
	}

	/**
	 * Get message from TPCMessage
	 * @return The English text of the <code>TPCMessage</code>, or null if there is none
	 */
	@Override 
	public String getMessage(){
		// Reads from msg on every call, so a message changed after construction shows up here.
		if(msg != null){
			return msg.getMessage(); 
		}
		return null;
	}
	/**
	 * Get localized message 
	 * @return The localized version of the message held in the <code>TPCMessage</code> associated with this exception
	 */
	@Override 
	public String getLocalizedMessage(){
		if(msg != null){
			return msg.getLocalizedMessage(); 
		}
		return null;
	}
	/**
	 * Get string description of this exception
	 * @return A string description of exception -- a string version of the contained <code>TPCMessage</code>.
	 */
	@Override 
	public String toString() {
		// A null message is printed as "null".
		return (this.getClass().getName() + ": " + this.msg);
	}
		
    static final long serialVersionUID = 3705851195760201879L;
}
