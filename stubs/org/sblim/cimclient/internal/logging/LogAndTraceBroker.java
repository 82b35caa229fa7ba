/*
 * Stand-in for the SBLIM CIM client (org.sblim.cimclient), which no public registry serves.
 */
package org.sblim.cimclient.internal.logging;

import java.io.OutputStream;

/** Where the clients trace what they send; the CIM-XML trace goes to the stream set here. */
public class LogAndTraceBroker {

	private static final LogAndTraceBroker cBroker = new LogAndTraceBroker();

	private OutputStream iXmlTraceStream;

	public static LogAndTraceBroker getBroker() {
		return cBroker;
	}

	public synchronized void setXmlTraceStream(OutputStream pStream) {
		iXmlTraceStream = pStream;
	}

	/** The trace stream, or null when none is set. */
	public synchronized OutputStream getXmlTraceStream() {
		return iXmlTraceStream;
	}
}
