/*
 * Checked exception with no data; each method IZoneControl itself declares lists it.
 */
package com.ibm.tpc.control.interfaces;

public class JobInProgressException extends Exception {
	
}
