/*
 * Checked exception for Harmony errors; its four constructors pass the message and cause straight
 * to Exception and add no state.
 */
package com.ibm.tpc.harmony;

/**
 * Harmony-specific exception.
 */
public class HarmonyException extends Exception {

	public HarmonyException() {
		super();
	}

	public HarmonyException(String message) {
		super(message);
	}

	public HarmonyException(String message, Throwable cause) {
		super(message, cause);
	}

	public HarmonyException(Throwable cause) {
		super(cause);
	}

}
