package com.ibm.saas.agent;

/**
 * The collector cannot start: its configuration is missing or unusable.
 */
public class InitializationException extends Exception {

	private static final long serialVersionUID = 2284617391523084519L;

	/**
	 * The message says which setting is missing or unusable.
	 */
	public InitializationException(String message) {
		super(message);
	}

	public InitializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
