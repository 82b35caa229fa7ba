/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.client;

import java.util.Enumeration;

/** The results of a CIM enumeration, to be closed when no more are wanted. */
public interface CIMEnumeration extends Enumeration<Object> {

	void close();
}
