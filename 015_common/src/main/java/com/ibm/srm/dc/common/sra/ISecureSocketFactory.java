package com.ibm.srm.dc.common.sra;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public interface ISecureSocketFactory {
	/**
	 * The name creteSocket stays as written, since implementers and callers bind to it exactly.
	 */
	public SSLSocket creteSocket(String host, int port) throws UnknownHostException, IOException;
	/**
	 * Same as the two-argument form, but with a connect timeout in milliseconds.
	 */
	public SSLSocket createSocket(String host, int port, int timeoutMS) throws UnknownHostException, IOException;
	/**
	 * Returns a secure socket that is layered over an existing socket.
	 *
     * If autoClose is true, then closing this socket will also close the
     * underlying socket.
	 */
	public SSLSocket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException, UnknownHostException;
}
