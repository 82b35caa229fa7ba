/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.listener), which no public registry serves.
 */
package javax.wbem.listener;

import java.util.EventListener;

import javax.cim.CIMInstance;

/** Receives the indications that a CIMOM sends to a listener's destination. */
public interface IndicationListener extends EventListener {

	void indicationOccured(String pIndicationURL, CIMInstance pIndication);
}
