/*
 * A checked security exception type that extends GeneralSecurityException, with or without a
 * message.
 */
package com.syrerio.itsrm.common;

import java.security.GeneralSecurityException;

public class IllegalBlockSizeException extends GeneralSecurityException {
	
	public IllegalBlockSizeException() {
	}
	
	public IllegalBlockSizeException(String msg) {
		super(msg);
	}

}
