/*
 * Checked exception with no fields; it adds nothing to Exception.
 */
package com.ibm.tpc.control.interfaces;

public class NoResourcesAvailableException extends Exception {
	
}
