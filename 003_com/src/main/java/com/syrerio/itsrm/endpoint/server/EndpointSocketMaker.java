/*
 * Opens a socket to an endpoint agent on a background thread while the caller waits for it with a
 * bounded poll. getSocket starts a SocketThread, which loads the SSL setup from the server's
 * config/ep_manager.config and asks the OSGi socket factory for a connection. The thread keeps
 * either the socket or the exception it caught. The caller checks both every POLL_DELAY ms and
 * returns the socket, rethrows the exception, or gives up with an InterruptedIOException after
 * SOCKET_TIMEOUT.
 */
package com.syrerio.itsrm.endpoint.server;

import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.connector.client.OSGIServiceSocketFactory;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.Scheduler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.SocketMaker;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.Socket;

/**
 * The socket is obtained in a separate thread.  This polls for up to 120 seconds
 * for the socket, and then returns a timeout.
 */
public class EndpointSocketMaker implements SocketMaker {

	private static final int POLL_DELAY = 100;	// 0.1 second
	private static int SOCKET_TIMEOUT = 120000; // 120 seconds
	
	/**
	 * Gets a connection to a host specified.
	 */
	public Socket getSocket(String host, int port) throws Exception {

		if (TraceLogger.enableTrace) TraceLogger.entry( EndpointSocketMaker.class.getName(), "getSocket", "host=" + host + ",port=" + port);

		SocketThread st = new SocketThread(host, port);
		st.start();
		
		int timer = 0;
		Socket sock = null;
		
		// The timer counts only sleep time. With 100 ms steps, checks happen at timer 0, 100, …
		// 120000 (1201 checks), and the loop exits once timer reaches 120100.
		do {
			// run sets at most one of the two results, so a connected thread never also reports an
			// error.
			if (st.isConnected()) {
				sock = st.getSocket();
			
				if (TraceLogger.enableTrace) TraceLogger.exit( EndpointSocketMaker.class.getName(), "getSocket");
				
				return sock;
			} else if (st.isError()) {
				throw st.getException();
			}
			
			try {
				Thread.sleep(POLL_DELAY);
			} catch (InterruptedException ie) {}
			
			timer += POLL_DELAY;
		} while (timer <= SOCKET_TIMEOUT);
		
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, EndpointSocketMaker.class.getName(), "getSocket", "Could not connect for " + SOCKET_TIMEOUT + " milliseconds");
		
		throw new InterruptedIOException("Could not connect for " + SOCKET_TIMEOUT + " milliseconds");
	}

	class SocketThread extends TSThread {
		/**
		 * Volatile so the polling thread sees the socket that run writes.
		 */
		private volatile Socket m_connection = null;
		private String m_host = null;
		private int m_port = 0;
		private Exception m_exception = null;
		
		public SocketThread(String host, int port) {
			// Names the thread after the host and places it in the scheduler's thread group.
			super(Scheduler.threadGroup, "SocketThread_" + host);
			
			if (TraceLogger.enableTrace) TraceLogger.entry( SocketThread.class.getName(), "SocketThread", "host=" + host + ",port=" + port);
			
			m_host = host;
			m_port = port;
			
			if (TraceLogger.enableTrace) TraceLogger.exit( SocketThread.class.getName(), "SocketThread");
		}
		
		@Override
		public void run() {
			if (TraceLogger.enableTrace) TraceLogger.entry( SocketThread.class.getName(), "run", "m_host=" + m_host + ",m_port=" + m_port);
			
			Socket socket = null;
			try {
				OSGIServiceProxyFactory.setSSLConfiguration(Server.gethomeDirectory() + File.separator + "config" + File.separator + "ep_manager.config");
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, SocketThread.class.getName(), "run", "SOCKET_TIMEOUT=" + SOCKET_TIMEOUT + " msecs");
				socket = OSGIServiceSocketFactory.getSocket(m_host, m_port, "com.syrerio.itsrm.endpoint.agent.TPCDController");
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, SocketThread.class.getName(), "run", "Got the socket");
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception( SocketThread.class.getName(), "run", e);
				
				// m_connection stays null here, so the caller leaves its loop through isError.
				m_exception = e;
				return;
			}
			
			m_connection = socket;
			
			if (TraceLogger.enableTrace) TraceLogger.exit( SocketThread.class.getName(), "run");
		}

		public boolean isConnected() {
			if (m_connection == null) {
				return false;
			} else {
				return true;
			}
		}

		public boolean isError() {
			if (m_exception == null) {
				return false;
			} else {
				return true;
			}
		}
		
		public Socket getSocket() {
			return m_connection;
		}
		
		public Exception getException() {
			return m_exception;
		}
	}
}
