/*
 * Stand-in for the SLP client com.ibm.slp, which no public registry serves. Look-ups answer from
 * the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package com.ibm.slp;

import java.util.Enumeration;

/** The answers of an SLP request. */
public interface ServiceLocationEnumeration extends Enumeration<Object> {

	/** The next answer, as nextElement(). */
	Object next();
}
