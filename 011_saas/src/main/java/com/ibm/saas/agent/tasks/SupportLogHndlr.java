/*
 * Relays a support log stream from a local TCP client to the server over HTTPS. initReceiverThread
 * starts a thread that opens a server socket on localPort, waits up to timeout for one client, and
 * hands the accepted socket to a ClientTask in a pool. ClientTask posts the client's raw bytes as
 * a chunked body to the server's ReceiveFileServlet, with ticket and device headers, then closes
 * both sockets. getClientConnectionManager builds the SSL scheme registry, which also decides the
 * server port used in the URL.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.Ticket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;

/**
 * Establishes a local TCP listener to stream Support logs to the server
 *
 */
public class SupportLogHndlr {

	private String CLASS = SupportLogHndlr.class.getName();
	protected ILoggerAndITracer loggerAndTracer;
	/**
	 * Port the local listener binds to; each initReceiverThread call accepts a single client on
	 * it.
	 */
	private Integer localPort;
	private String deviceIP;
	private Ticket ticket;
	private CollectorConfiguration collectorConfig;
	/**
	 * Accept timeout in milliseconds, narrowed to int for setSoTimeout; a value of 0 waits without
	 * limit.
	 */
	private long timeout;
	private String correlationId;

	public SupportLogHndlr(Integer localPort, String deviceIP, Ticket ticket, 
			CollectorConfiguration collectorConfig, long timeout, String correlationId) {
		this.localPort = localPort;
		this.deviceIP = deviceIP;
		this.ticket = ticket;
		this.collectorConfig = collectorConfig;
		this.timeout = timeout;
		this.correlationId = correlationId;
	}

	/**
	 * Initializes thread that waits for a client to connect on port {@link #localPort} 
	 * and starts a worker thread to read the stream from the client and send it to the server
	 */
	public void initReceiverThread() {
		// The pool is created on each call. This method only starts the listener thread and
		// returns at once; the accept and the upload run on other threads.
		ExecutorService clientProcessingPool = Executors.newFixedThreadPool(10);
		Runnable serverTask = new Runnable() {
			@Override
			public void run() {
				String method = "run()";
				ServerSocket serverSocket = null;
				try {
					serverSocket = new ServerSocket(localPort);
					// If no client connects within the timeout, accept throws
					// SocketTimeoutException, which is an IOException. It is then logged as an
					// unprocessed request and the socket is closed.
					serverSocket.setSoTimeout(Long.valueOf(timeout).intValue());

					ITracer.info(loggerAndTracer, CLASS, method, "Waiting for clients to connect on port " + localPort);
					System.out.println("Waiting for clients to connect on port " + localPort);
					// Only one connection is accepted, since there is no loop around accept.
					Socket clientSocket = serverSocket.accept();
					clientProcessingPool.submit(new ClientTask(clientSocket, serverSocket, ticket));
				} catch (IOException e) {
					ITracer.error(loggerAndTracer, CLASS, method, "Unable to process client request");
					System.err.println("Unable to process client request");
					e.printStackTrace();
				} finally {
					// The listening socket is closed here whether accept succeeded or failed;
					// closing it does not close the already accepted client socket.
					try {
						if (serverSocket != null) {
							serverSocket.close();
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			}

		};
		Thread serverThread = new Thread(serverTask);
		serverThread.start();
	}

	/**
	 * Streams one accepted connection to the server. It keeps the listener as well, so both
	 * sockets can be closed once the upload ends.
	 */
	private class ClientTask implements Runnable {
		private String CLASS = ClientTask.class.getName();
		private final Socket clientSocket;
		private final ServerSocket serverSocket;
		private final Ticket ticket;
		private ClientTask (Socket clientSocket, ServerSocket serverSocket, Ticket ticket) {
			this.clientSocket = clientSocket;
			this.serverSocket = serverSocket;
			this.ticket = ticket;
		}

		@Override
		public void run() {
			String method = "run()";
			ITracer.info(loggerAndTracer, CLASS, method, "Got a client!");
			System.out.println("Got a client !");

			// The server hostname comes from the global collector configuration. The scheme and
			// port come from the collectorConfig passed to the constructor.
			CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();

			try (InputStream inStream = clientSocket.getInputStream()){
				try (BufferedReader in = new BufferedReader(new InputStreamReader(inStream))) {						

					ClientConnectionManager ccm = getClientConnectionManager();
					DefaultHttpClient httpClient = new DefaultHttpClient(ccm);
					String server = collectorConfig.getHostname();
					String protocolName = "https";
					// The scheme is looked up under the name https, so the URL port is whatever
					// getClientConnectionManager registered, for example 9551 when the configured
					// port is 9550.
					Scheme scheme = ccm.getSchemeRegistry().get(protocolName);
					String urlStr = protocolName + "://" + server + ":" + scheme.getDefaultPort();  
					HttpPost request = new HttpPost(urlStr + "/ITSRM/ReceiveFileServlet");
					// The file name takes the form ticketId-deviceIP-level-millis.tgz, using the
					// current time in milliseconds.
					request.setHeader("fileName", ticket.getTicketId() + "-" + deviceIP + "-" + ticket.getLevel() + "-" + System.currentTimeMillis() + ".tgz");
					request.setHeader("ticketNumber", ticket.getTicketId());
					request.setHeader("deviceType", ticket.getDeviceType());
					request.setHeader("deviceModel", ticket.getDeviceModel());
					request.setHeader("deviceSerial", ticket.getDeviceSerial());
					request.setHeader("deviceId", String.valueOf(ticket.getDeviceId()));
					request.setHeader("correlationId", correlationId);


					// A length of -1 marks the body size as unknown. With chunking on, the
					// client's bytes are read straight from the socket stream and forwarded until
					// the client closes its side.
					InputStreamEntity input = new InputStreamEntity(inStream, -1);
					input.setContentType("binary/octet-stream");
					input.setChunked(true);
					request.setEntity(input);
					HttpResponse response = httpClient.execute(request);
					ITracer.info(loggerAndTracer, CLASS, method, "Data was written");
					System.out.println("Data was written.");
					StatusLine status = response.getStatusLine();
					int responseCode = status.getStatusCode();
					// Only status 200 is logged as the server's response. Any other code is logged
					// as non-OK, with no retry or exception.
					if (responseCode == 200) {
						ITracer.info(loggerAndTracer, CLASS, method, "Server's response: " + response);
						System.out.println("Server's response: " + response);
					} else {
						ITracer.info(loggerAndTracer, CLASS, method, "Server returned non-OK code: " + responseCode);
						System.out.println("Server returned non-OK code: " + responseCode);
					}
				}
			} catch (Exception e) {            	
				// Any failure during setup or upload is printed and falls through to the socket
				// cleanup below.
				e.printStackTrace();				
			}
			// Both sockets are closed after the upload attempt, whether it succeeded or failed.
			try {
				clientSocket.close();
				serverSocket.close();
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private ClientConnectionManager getClientConnectionManager() throws TPCException {
		ClientConnectionManager connectionManager = null;
		try {
			final SSLContext sslContext = SSLContext.getInstance("SSL_TLSv2");

			// Null key and trust managers make the context use the default JSSE managers.
			sslContext.init(null, null, new SecureRandom());

			final SSLSocketFactory sf = new SSLSocketFactory(sslContext, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			Integer port = collectorConfig.getPort();
			String protocol = collectorConfig.getProtocol();

			// A configured port of 9550 becomes https on 9551. Any other port keeps the configured
			// protocol name and port.
			if (port == 9550) {
				protocol = "https";
				port = 9551;
			}
			// The registry holds this single scheme, keyed by the protocol name; ClientTask looks
			// it up as https.
			final Scheme httpsScheme = new Scheme(protocol, port, sf);
			final SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(httpsScheme);
			connectionManager = new BasicClientConnectionManager(schemeRegistry);
		} catch(NoSuchAlgorithmException e) {
			// Both setup failures are wrapped in a TPCException with the same message code.
			throw new TPCException(new TPCMessage("GEN7113E", null), e);

		} catch(KeyManagementException e) {
			throw new TPCException(new TPCMessage("GEN7113E", null), e);

		}
		return connectionManager;

	}
}
