/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem.listener), which no public registry serves.
 */
package javax.wbem.listener;

import java.io.IOException;

/** Listens on ports for the indications that CIMOMs send, and hands them to listeners. */
public interface WBEMListener {

	/** Starts listening on pPort (0: any free port) for pTransport; returns the port. */
	int addListener(IndicationListener pListener, int pPort, String pTransport) throws IOException;

	void removeListener(int pPort);
}
