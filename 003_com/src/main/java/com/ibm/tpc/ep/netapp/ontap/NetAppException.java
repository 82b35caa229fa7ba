/*
 * A checked exception whose four constructors pass any message and cause unchanged to Exception.
 */
package com.ibm.tpc.ep.netapp.ontap;

public class NetAppException extends Exception {

	
	public NetAppException() {
		super();
	}

	public NetAppException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message becomes the cause's toString, or null if the cause is null.
	 */
	public NetAppException(Throwable cause) {
		super(cause);
	}

	public NetAppException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
}
