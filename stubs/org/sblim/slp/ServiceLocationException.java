/*
 * Stand-in for the SBLIM SLP client (org.sblim.slp), which no public registry serves. Look-ups
 * answer from the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package org.sblim.slp;

/** A failed SLP request, with its SLP error code. */
public class ServiceLocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final short PARSE_ERROR = 2;

	private final short iErrorCode;

	public ServiceLocationException(short pErrorCode, String pMessage) {
		super(pMessage);
		iErrorCode = pErrorCode;
	}

	public short getErrorCode() {
		return iErrorCode;
	}
}
