package com.ibm.tpc.control.interfaces;

/**
 * Checked exception that carries the reason why a control operation is not available.
 */
public class NotAvailableException extends Exception {

	private String reason;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/** The reason, which toString shows after the class name. */
	@Override
	public String getMessage() {
		return reason;
	}
}
