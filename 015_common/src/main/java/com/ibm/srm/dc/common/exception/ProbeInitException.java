package com.ibm.srm.dc.common.exception;

/**
 * The exception <code>ProbeInitException</code> is the top level exception
 * for anything related to the probe is not ready to collect metrics.
 * 
 */
public class ProbeInitException extends EPException {

	private static final long serialVersionUID = -2918864019435292986L;

	/**
	 * Each constructor forwards its arguments unchanged to EPException; the class adds no state.
	 */
	public ProbeInitException() {
		super();
	}

	public ProbeInitException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProbeInitException(String message) {
		super(message);
	}

	public ProbeInitException(Throwable cause) {
		super(cause);
	}
}
