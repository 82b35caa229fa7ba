package com.ibm.totalstorage.storageclient.data.api.exception;

/**
 * Base of the API exceptions. It carries a short error number and an optional message; TSRMCLI
 * prints the message if it is set, otherwise the number.
 */
public class APIException extends Exception {
	
	private String errMsg;	
	/**
	 * <code>rc</code> represents the error number passed to the exception.
	 */
	private short rc;
	
	/**
	 * Constructor
	 * Used to set the exception generated from internal API calls
	 * 
	 * @param rc
	 */
	public APIException(short rc){
		super();
		this.rc = rc;
	}
	
	/**
	 * This method is used to get the <code>rc</code> short input to the
	 * constructor
	 * 
	 * @return the error number
	 */
	public final short getErrorNumber(){
		return this.rc;
	}
	
	/**
	 * A null message means there is none, and the caller falls back to the number.
	 */
	public void setErrMsg (String errMsg) {
		this.errMsg = errMsg;
	}
	
	/**
	 * If an error message exists for this exception, return it.  Only some
	 * exceptions have an associated message.
	 * 
	 * @return  There may or may not be a value here.
	 */
	public String getErrMsg () {
		return errMsg;
	}
	
}
