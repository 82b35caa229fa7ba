/*
 * Stand-in for the storage device manager's SOAP transport, which no public registry serves: the
 * transport that the performance advisor's SOAP clients take for "https". It is Apache SOAP's HTTP
 * connection, which opens https URLs through the JDK's TLS.
 */
package com.ibm.storage.mdm.dm.soap;

import org.apache.soap.transport.http.SOAPHTTPConnection;

public class IBMSOAPTransport extends SOAPHTTPConnection {
}
