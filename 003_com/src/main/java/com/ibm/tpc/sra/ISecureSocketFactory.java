/*
 * Declares the SSL socket calls of this package: two open a connection to a host and port, one of
 * them with a timeout, and the third takes an already open socket.
 */
package com.ibm.tpc.sra;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public interface ISecureSocketFactory extends com.ibm.srm.dc.common.sra.ISecureSocketFactory
{
    public SSLSocket creteSocket(String remoteHost, int remotePort) throws UnknownHostException, IOException;

    public SSLSocket createSocket(String remoteHost, int remotePort, int timeout) throws UnknownHostException, IOException;

    public SSLSocket createSocket(Socket remoteSocket, String remoteHost, int remotePort, boolean autoclose) throws IOException,
            UnknownHostException;
}
