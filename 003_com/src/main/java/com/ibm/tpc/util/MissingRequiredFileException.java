package com.ibm.tpc.util;

/**
 * This exception is to be thrown when a file cannot be accessed but is necessary
 * for the successful completion of a unit of code.
 *   
 */
public class MissingRequiredFileException extends Exception {

	private static final long serialVersionUID = -2425351315836993558L;

	/**
	 * Extra values for the message; may be null when the no-argument constructor is used.
	 */
	private String[] args = null;

	public MissingRequiredFileException() {
	}

	/**
	 * The array is kept as given, not copied, so later changes by the caller show here.
	 */
	public MissingRequiredFileException(String message, String[] args) {
		super(message);
		this.args = args;
	}

	public MissingRequiredFileException(String message, String[] args, Throwable cause) {
		super(message, cause);
		this.args = args;
	}
	
	public String[] getArgs() {
		return args;
	}
	
	public void setArgs(String[] args) {
		this.args = args;
	}
	
}
