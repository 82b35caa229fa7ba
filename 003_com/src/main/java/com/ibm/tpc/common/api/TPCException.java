package com.ibm.tpc.common.api;

/**
 * The <code>TPCException</code> class is the superclass for TPC-specific exceptions.
 * Using <code>TPCException</code> as the base class provides the API user the ability
 * to determine which exceptions stem from the TPC API
 * versus exceptions stemming from other sources, such as the Java Runtime Environment.
 * Additionally, the <code>TPCException</code> class provides the API the ability to localize
 * messages passed in with the exception.
 */


public class TPCException extends Exception {

	private TPCMessage msg = null;

	
	static final long serialVersionUID = 72140167429063136L;
	/**
	 * Constructor with message
	 * @param msg A <code>TPCMessage</code> object. 
	 */
	public TPCException(TPCMessage msg) {
		// The text is resolved here in English for the superclass. The overrides below format it
		// again from msg on each call.
		super(msg != null ? msg.getMessage() : null);
		this.msg = msg;
	}
	
	/**
	 * Constructor with message and cause
	 * @param msg A <code>TPCMessage</code> object. 
	 * @param cause Another <code>Throwable</code> that caused this exception to be thrown
	 */
	public TPCException(TPCMessage msg, Throwable cause) {
		super(msg != null ? msg.getMessage() : null, cause);
		this.msg = msg;
	}
	/**
	 * Get the TPCMessage held by this exception
	 * @return The <code>TPCMessage</code> object contained by this exception
	 */
	public TPCMessage getTPCMessage() 
	{
		return msg;
	}

	@Override
	public String getMessage(){
		// Both accessors read the stored TPCMessage rather than the text passed to super, so a
		// message changed after construction changes what they return.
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
		return getClass().getName() + ": " + msg;
	}
	
}
