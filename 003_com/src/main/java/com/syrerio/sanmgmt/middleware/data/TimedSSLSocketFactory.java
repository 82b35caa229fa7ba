package com.syrerio.sanmgmt.middleware.data;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * Provides a timed SSLSocketFactory facility.
 * 
 * Delegates to the IBM JSSE socket factory, applying the connect timeout, read timeout and
 * TCP_NODELAY settings to the sockets it hands out.
 * 
 */
public class TimedSSLSocketFactory extends SSLSocketFactory {
	/**
	 * This trace name comes from the SSLSocketFactory superclass, not from this class.
	 */
	private static String CLASS = SSLSocketFactory.class.getSimpleName();
	
	private static ITracer tracer = LogAndTraceManager.getProcessTracer();
	private static SSLSocketFactory defaultFactory = null;
	private static Throwable err = null;
	/**
	 * The timeout and TCP_NODELAY settings are static, so changing them affects every instance and
	 * applies only to sockets created after the change.
	 */
	private static boolean tcpNoDelay = true;
	/**
	 * Default connect and read timeout of 240000 ms, which is four minutes.
	 */
	private static int timeout = 240000;

	/**
	 * Create the SSLSocketFactory
	 */
	private static synchronized void createFactory() {
		final String method = "createFactory";
		// The factory is created once per class. A failed attempt is retried each time a new
		// instance is constructed.
		if ( defaultFactory == null ) {
			try {
				// The IBM JSSE implementation is loaded by name, so on a JVM without it
				// defaultFactory stays null and the failure is recorded in err.
				defaultFactory = (SSLSocketFactory) Class.forName("com.ibm.jsse2.SSLSocketFactoryImpl").newInstance();
				ITracer.info(tracer, CLASS, method, "Created default SSLSocketFactory instance" );
			} catch( Throwable t ) {
				err = t;
				ITracer.error(tracer, CLASS, method, "Error creating SSLSocketFactory", t);
			}
		}
	}

	/**
	 * Checks to see if the default factory was able to be created.
	 */
	private static void checkError() throws IOException {
		// Each socket method calls this first, so a missing delegate is reported as an IOException
		// instead of a NullPointerException.
		if ( defaultFactory == null ) {
			if ( err != null )
				throw new IOException(err);
			else
				throw new IOException("Default SSLSocketFactory is null");
		}
	}
	/**
	 * Returns whether TCP_NODELAY (Nagle algorithm disabled) is applied
	 * @return The TCP_NODELAY flag
	 */
	public static boolean getTcpNoDelay() {
		return tcpNoDelay;
	}
	/**
	 * Sets the TCP_NODELAY flag (true disables the Nagle algorithm)
	 * @param noDelay
	 */
	public static void setTcpNoDelay( boolean noDelay) {
		TimedSSLSocketFactory.tcpNoDelay = noDelay;
	}
	/**
	 * Gets socket connect/read timeout (millisec)
	 * @return Timeout, ms
	 */
	public static int getTimeout() {
		return timeout;
	}
	/**
	 * Sets socket connect/read timeout (millisec)
	 * @param t timeout, ms
	 */
	public static void setTimeout(int t) {
		timeout = t;
	}
	
	public TimedSSLSocketFactory() {
		super();
		createFactory();
	}

	@Override  /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#getDefaultCipherSuites()
	 */
	public String[] getDefaultCipherSuites() {
		// These methods return null rather than throwing when the delegate could not be created.
		if ( defaultFactory == null ) return null;
		return defaultFactory.getDefaultCipherSuites();
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#getSupportedCipherSuites()
	 */
	public String[] getSupportedCipherSuites() {
		if ( defaultFactory == null ) return null;
		return defaultFactory.getSupportedCipherSuites();
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
	 */
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		checkError();

		// On a layered socket, the read timeout and no-delay settings are applied to the
		// underlying socket before it is wrapped.
		if ( socket != null ) {
			socket.setTcpNoDelay(tcpNoDelay);
			socket.setSoTimeout(timeout);
		}

		return defaultFactory.createSocket(socket, host, port, autoClose);
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.io.InputStream, boolean)
	 */
	public Socket createSocket(Socket socket, InputStream consumed,
			boolean autoClose) throws IOException {
		checkError();
		if ( socket != null ) { 
			socket.setTcpNoDelay(tcpNoDelay);
			socket.setSoTimeout(timeout);
		}

		return defaultFactory.createSocket(socket, consumed, autoClose);
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.lang.String, int)
	 */
	public Socket createSocket(String host, int port) throws IOException,
	UnknownHostException {
		checkError();
		// The socket is created unconnected so that connect can be given the timeout. Like the
		// layered overloads, these sockets get the SO_TIMEOUT and TCP_NODELAY settings.
		Socket socket = defaultFactory.createSocket( );
		socket.connect(new InetSocketAddress(host, port), timeout);
		socket.setTcpNoDelay(tcpNoDelay);
		socket.setSoTimeout(timeout);
		return socket;
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.InetAddress, int)
	 */
	public Socket createSocket(InetAddress host, int port) throws IOException {
		checkError();
		Socket socket = defaultFactory.createSocket( );
		socket.connect(new InetSocketAddress(host, port), timeout);
		socket.setTcpNoDelay(tcpNoDelay);
		socket.setSoTimeout(timeout);
		return socket;
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.lang.String, int, java.net.InetAddress, int)
	 */
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException, UnknownHostException {
		checkError();
		Socket socket = defaultFactory.createSocket( );
		// Binding to the local address has to happen before connect, otherwise the requested local
		// address and port would be ignored.
		socket.bind(new InetSocketAddress(localHost, localPort));
		socket.connect(new InetSocketAddress(host, port), timeout);
		socket.setTcpNoDelay(tcpNoDelay);
		socket.setSoTimeout(timeout);
		return socket;
	}

	@Override /* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.InetAddress, int, java.net.InetAddress, int)
	 */
	public Socket createSocket(InetAddress host, int port,
			InetAddress localHost, int localPort) throws IOException {
		checkError();
		Socket socket = defaultFactory.createSocket( );
		socket.bind(new InetSocketAddress(localHost, localPort));
		socket.connect(new InetSocketAddress(host, port), timeout);
		socket.setTcpNoDelay(tcpNoDelay);
		socket.setSoTimeout(timeout);
		return socket;
	}
}
