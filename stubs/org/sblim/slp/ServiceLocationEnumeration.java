/*
 * Stand-in for the SBLIM SLP client (org.sblim.slp), which no public registry serves. Look-ups
 * answer from the stand-in CIMOMs that are started (org.sblim.cimclient.StandInCIMOM).
 */
package org.sblim.slp;

import java.util.Enumeration;

/** The answers of an SLP request, and the errors that some of the agents asked gave. */
public interface ServiceLocationEnumeration extends Enumeration<Object> {

	boolean hasMoreExceptions();

	Exception nextException();
}
