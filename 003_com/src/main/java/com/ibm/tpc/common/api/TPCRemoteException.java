package com.ibm.tpc.common.api;

/**
 * A <code>TPCRemoteException</code> provides a wrapper for communication exceptions that might occur 
 * when using the TPC API. The <code>TPCRemoteException</code> class provides the API the ability to 
 * localize messages passed in with the exception. 
 */


public class TPCRemoteException extends TPCException {

	/**
	 * Constructor with message
	 * @param msg A <code>TPCMessage</code> object. 
	 */
    public TPCRemoteException(TPCMessage msg) {
		super(msg);
	}

	/**
	* Constructor with message and cause
	* @param msg A <code>TPCMessage</code> object. 
	* @param cause Another <code>Throwable</code> that caused this exception to be thrown
	*/
    public TPCRemoteException(TPCMessage msg, Throwable cause) {
    	// The text is resolved from msg in the TPCException constructor.
    	super(msg, cause);
    }
    
	static final long serialVersionUID = 1968958949356351609L;
}
