/*
 * Keeps a registry of alert listeners keyed by "ip+port", mirrored in a database table, and pushes
 * alerts to them as hand-built HTTP POST requests with an XML body over plain or SSL sockets.
 * Producers call sendAlertToClient, which filters by the configured delivery type and puts the
 * alert on an unbounded blocking queue. One daemon dispatcher thread takes each alert, delivers it
 * to every registered client, updates per-client timestamps and hit counts, and can also persist
 * the alert and trigger alert-log cleanup. Registering the first listener enables the API alert
 * definitions (IDs 300 to 399), and removing the last one disables them. The singleton is built
 * lazily, and its constructor runs startup, which reads configuration and reloads stored
 * registrations before any API call is served.
 */
package com.ibm.tpc.monitor.clientalert;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IAlertManagerService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.api.clientalert.ClientAlert;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredClient;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.Provider;
import java.security.Security;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.SocketFactory;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class AlertManagerService implements IAlertManagerService, IClientAlertSender {

	/**
	 * Inner, non-static thread, so it works directly on the outer service's queue, client map, hit
	 * counts and loggers. startupDispatcher creates at most one instance per service.
	 */
	class ClientAlertDispatcher extends Thread {

		public ClientAlertDispatcher() {
			super();

			// Daemon, so a dispatcher blocked on the queue does not keep the JVM alive at exit.
			setDaemon(true);

			setName("ClientAlerts Dispatcher");
		}

		@Override
		public void run() {
			String mMethodName = "run";

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
			}

			try {
				// shutdown stops the loop by interrupting the thread. If the thread is blocked in
				// take(), the interrupt arrives as the InterruptedException handled below.
				while (!isInterrupted()) {
					try {
						// Blocks until an alert is queued. The queue is unbounded, so producers
						// never wait on this consumer.
						Alert mAlert = cAlertQueue.take();

						// A delivery failure is only logged, so the alert can still be persisted
						// below.
						try {
							deliverAlert(mAlert.getClientAlert());

							if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
								cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "alert {0} has been sent to registered clients", mAlert.getClientAlert().getAlertID());
							}

						} catch (Exception bEx) {
							if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
								cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx);
							}

						}

						// Fixed once in startup from the version check. When it is false, the
						// dispatcher only delivers and neither persists nor cleans up.
						if (cProcessRegularAlerts) {
							try {
								if (AlertLogUtil.getInstance().persistAlertToAlertLog(mAlert)) {
									if (cTraceLogger != null && cTraceLogger.isLogging()) {
										cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "Alert successfully persisted");
									}
								} else {
									if (cTraceLogger != null && cTraceLogger.isLogging()) {
										cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Alert could not be persisted");
									}
								}
							} catch (Exception bEx) {
								if (cTraceLogger != null && cTraceLogger.isLogging()) {
									cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx);
								}
							}

							try {
								// Cleanup runs at most once per ALERT_DISPOSAL_CHECK_PERIOD
								// (86,400,000 ms). For example, with a last run at hour 0, an
								// alert at hour 3 skips it and an alert at hour 25 triggers it.
								// The last-run time is stored before the trigger, so a failed
								// trigger is not retried until a day later. Because the field
								// starts at 0, the first alert processed always triggers cleanup.
								long mCurrentTime = Calendar.getInstance().getTimeInMillis();
								if (mCurrentTime - cDisposalLastRunTime >= ALERT_DISPOSAL_CHECK_PERIOD) {
									cDisposalLastRunTime = mCurrentTime;
									if (AlertLogUtil.getInstance().triggerAlertLogDisposition()) {
										if (cTraceLogger != null && cTraceLogger.isLogging()) {
											cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "Alert log clean up has been initiated successfully");
										}
									} else {
										if (cTraceLogger != null && cTraceLogger.isLogging()) {
											cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Alert log clean up initiation failed");
										}
									}
								} else {
									cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "The alert log clean up was skipped this time");
								}
							} catch (Exception bEx) {
								if (cTraceLogger != null && cTraceLogger.isLogging()) {
									cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx);
								}
							}
						}
					} catch (InterruptedException bEx) {
						// take() clears the interrupt flag when it throws, so the loop condition
						// alone would not end the thread. The break is what stops it.
						break;
					} catch (Throwable bEx) {
						// Catching Throwable keeps the single dispatcher alive after any other
						// error, so later alerts are still processed.
						if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
							cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx);
						}
					}
				}
			} finally {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
				}
			}
		}

		/**
		 * Encodes the alert once and sends the same bytes to each registered client in turn. A
		 * failure for one client is logged and recorded through updateClient, and the remaining
		 * clients are still served.
		 */
		protected void deliverAlert(ClientAlert pAlert) {
			String mMethodName = "deliverAlert";

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlert);
			}

			byte mXMLBody[] = convertAlertToXML(pAlert);
			RegisteredClient mClient = null;

			// ConcurrentHashMap iterators are weakly consistent, so updateClient can remove or
			// re-put entries during this loop without a ConcurrentModificationException.
			Iterator<RegisteredClient> mClientIt = cRegisteredClients.values().iterator();
			Timestamp mCurrentTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
			Timestamp previousUpdate = null;

			while (mClientIt.hasNext()) {

				mClient = mClientIt.next();
				// Counts deliveries since the client's row was last written. The entry is created
				// with 0 on registration or reload, and updateClient resets it to 0 after each
				// write.
				Integer Hits = (Integer) cHitCount.get(getKey(mClient.getClientIp(), mClient.getClientPort()));
				boolean writeToDB = false;
				// Once 200 deliveries have accumulated, this delivery forces a database write, and
				// updateClient resets the count. Below that, the count is incremented and stored
				// back under the same key.
				if (Hits >= MAX_HIT_COUNT_BEFORE_DB_WRITE) {
					writeToDB = true;
				} else {
					Hits = Integer.valueOf(Hits.intValue() + 1);
					int temp = Hits.intValue();
					Hits = new Integer(temp);
					cHitCount.put(getKey(mClient.getClientIp(), mClient.getClientPort()), Hits);
				}
				// Captured before the timestamps change, so that updateClient's five-minute rule
				// compares against the time before this attempt.
				previousUpdate = mClient.getUpdateTimestamp();
				try {
					deliverAlertToClient(mClient, pAlert, mXMLBody);

					// On success both timestamps equal now, so updateClient's deregistration test
					// (lastSend + limit < update) cannot be true.
					mClient.setLastSend(mCurrentTime);
					mClient.setUpdateTimestamp(mCurrentTime);
					updateClient(mClient, writeToDB, previousUpdate);

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "delivered alert {0} to client {1}", pAlert.getAlertID(),
								mClient.getClientIp() + ":" + mClient.getClientPort());
					}
				} catch (Throwable bEx) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx);
					}

					// On failure only the update timestamp advances and lastSend keeps the last
					// successful time. Repeated failures widen that gap. With the default 2-hour
					// limit, a client last reached at minute 0 is deregistered by the first
					// failure after minute 120.
					mClient.setUpdateTimestamp(mCurrentTime);
					updateClient(mClient, false, previousUpdate);
				}
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}

		/**
		 * Writes the request line and headers by hand, then the raw body bytes, then reads
		 * response lines up to the first blank line or end of stream. The status line is not
		 * checked. Only lines containing ERROR1 or ERROR2 are logged. Connect, read-timeout and
		 * I/O errors propagate to deliverAlert, which counts them as a failed delivery.
		 */
		protected void deliverAlertToClient(RegisteredClient pClient, ClientAlert pAlert, byte[] pXMLBody) throws IOException {
			String mMethodName = "deliverAlertToClient";
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pClient, pAlert);
			}

			try {
				Socket mSocket = obtainSocket(pClient);

				InputStream mInputStream = new BufferedInputStream(mSocket.getInputStream());
				OutputStream mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());

				// The headers go through a UTF-8 writer layered on the same buffered stream as the
				// body. That is why the writer must be flushed before the raw body bytes are
				// written, or the body would precede the headers.
				Writer mWriter = new OutputStreamWriter(mOutputStream, "UTF-8");
				LineNumberReader mReader = new LineNumberReader(new InputStreamReader(mInputStream, "UTF-8"));

				mWriter.write("POST /tpcalert HTTP/1.1\r\n");

				mWriter.write("Host: ");
				mWriter.write(pClient.getIdentifier());
				mWriter.write("\r\n");

				mWriter.write("Connection: close\r\n");

				mWriter.write("Cache-Control: no-cache\r\n");

				mWriter.write("Content-Type: text/xml; charset=UTF-8\r\n");

				mWriter.write("Content-Length: ");
				// The length is the byte count of the encoded body, which matches what is written
				// because the body bytes are sent unchanged.
				mWriter.write(Integer.toString(pXMLBody.length));
				mWriter.write("\r\n");

				mWriter.write("\r\n");

				mWriter.flush();

				mOutputStream.write(pXMLBody);
				mOutputStream.flush();

				boolean mEmptyLine = false;
				String mLine = null;

				// A blank line ends the response headers, and null means the peer closed the
				// connection. Each readLine can block for up to the 5-minute socket read timeout
				// before throwing.
				while (!mEmptyLine) {
					mLine = mReader.readLine();

					if (mLine == null || mLine.length() == 0) {
						mEmptyLine = true;
					} else {
						if (mLine.indexOf("ERROR1") >= 0) {
							if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
								cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Max alert threads was hit for client {0}", pClient.getClientIp()
										+ ":" + pClient.getClientPort());
							}
						} else if (mLine.indexOf("ERROR2") >= 0) {
							if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
								cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "Max alert threads was hit, and wait time exceeded. All connections flushed for client {0}",
										pClient.getClientIp() + ":" + pClient.getClientPort());
							}
						}
					}
				}

				mOutputStream.close();
				mReader.close();
				mInputStream.close();

				mSocket.close();
			} finally {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
				}
			}
		}

		/**
		 * Creates an unconnected socket for the client's protocol, then connects and sets the read
		 * timeout. The protocol must be exactly "http" or "https", since the comparison is
		 * case-sensitive. Any other value raises an IOException, which deliverAlert treats as a
		 * failed delivery.
		 */
		protected Socket obtainSocket(RegisteredClient pClient) throws IOException {
			String mMethodName = "obtainSocket";

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pClient);
			}

			Socket mSocket = null;

			try {
				String mClientIP = pClient.getClientIp();
				int mClientPort = pClient.getClientPort();

				String mTransport = pClient.getProtocol();

				if (mTransport.equals("http")) {
					SocketFactory factory = SocketFactory.getDefault();
					mSocket = factory.createSocket();

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "obtained standard socket for client {0}", pClient.getClientIp() + ":"
								+ pClient.getClientPort());
					}
				} else if (mTransport.equals("https")) {
					SocketFactory factory = BlindSSLSocketFactory.getDefault();
					SSLSocket mTempSocket = (SSLSocket) factory.createSocket();

					Vector<String> mAdjustedCipherSuites = new Vector<String>();
					String[] mSupCipherSuites = mTempSocket.getSupportedCipherSuites();

					// only the anonymous cipher suites are enabled
					for (String string : mSupCipherSuites) {
						if (string.contains("_anon_")) {
							mAdjustedCipherSuites.add(string);
						}
					}

					mSupCipherSuites = new String[mAdjustedCipherSuites.size()];

					for (int i = 0; i < mAdjustedCipherSuites.size(); i++) {
						mSupCipherSuites[i] = mAdjustedCipherSuites.elementAt(i);
					}

					mTempSocket.setEnabledCipherSuites(mSupCipherSuites);

					mSocket = mTempSocket;

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "obtained SSL socket for client {0}",
								pClient.getClientIp() + ":" + pClient.getClientPort());
					}
				} else {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_ERR, this, mMethodName, "invalid socket type for client {0}", pClient.getClientIp() + ":"
								+ pClient.getClientPort());
					}

					throw new IOException("Invalid transport type, only http or https allowed");
				}

				// DEFAULT_SOCKET_TIMEOUT (300,000 ms) bounds both the connect and every later read
				// on this socket.
				mSocket.connect(new InetSocketAddress(mClientIP, mClientPort), DEFAULT_SOCKET_TIMEOUT);
				mSocket.setSoTimeout(DEFAULT_SOCKET_TIMEOUT);

				return mSocket;
			} finally {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mSocket);
				}
			}
		}

		/**
		 * Either deregisters a client whose deliveries have failed for longer than cTimeLimit, or
		 * decides whether to write its row to the database and then stores it back in the map. It
		 * is called after every delivery attempt and by shutdown with a forced write.
		 */
		protected void updateClient(RegisteredClient pClient, boolean isWriteToDisk, Timestamp previousUpdate) {
			String mMethodName = "updateClient";
			long mWriteToDiskSpan = 5 * 60 * 1000L;
			DBConnection mConnection = null;

			// Example with the default cTimeLimit of 7,200,000 ms: lastSend at minute 0 and an
			// update at minute 121 gives 7,200,000 < 7,260,000, so the client is deregistered.
			if ((pClient.getLastSend().getTime() + cTimeLimit) < pClient.getUpdateTimestamp().getTime()) {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.text(IRecordType.TYPE_ERROR, this, mMethodName, "client {0} will be deregistered because alerts have been undeliverable",
							pClient.getClientIp() + ":" + pClient.getClientPort());
				}

				boolean success = true;

				try {
					// unregisterClient deletes the row and removes both map entries. A SQL failure
					// here is only logged, and the client is not put back by this method.
					unregisterClient(pClient);
				} catch (SQLException e) {
					success = false;

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, e);
					}
				}

				if (success) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "client {0} successfully deregistered",
								pClient.getClientIp() + ":" + pClient.getClientPort());
					}
				}
			} else {
				try {
					// Writes the row when the hit count asked for it, or when more than five
					// minutes separate the previous and the new update timestamps. For example, a
					// previous update at 10:00:00 and a new one at 10:06:00 cause a write. The hit
					// count is reset whenever this branch is taken, even if no connection was
					// obtained.
					if (isWriteToDisk || (previousUpdate.getTime() + mWriteToDiskSpan) < pClient.getUpdateTimestamp().getTime()) {

						mConnection = ServiceUtils.getConnection();

						if (mConnection != null) {
							pClient.update(mConnection);
						}
						cHitCount.put(getKey(pClient.getClientIp(), pClient.getClientPort()), new Integer(0));
					}
				} catch (SQLException e) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, e);
					}
				} finally {
					if (mConnection != null) {
						try {
							mConnection.close();
						} catch (SQLException e) {
						}
					}
				}

				// Stores the client object back under its key, keeping the map entry in step with
				// the timestamps just set.
				cRegisteredClients.put(getKey(pClient.getClientIp(), pClient.getClientPort()), pClient);
			}
		}

		/**
		 * Serializes the alert with the JavaBeans XMLEncoder, which writes UTF-8, matching the
		 * charset in the Content-Type header. close() finishes the XML document, so the bytes must
		 * be taken only after it.
		 */
		protected byte[] convertAlertToXML(ClientAlert pAlert) {
			ByteArrayOutputStream mOS = null;
			String mMethodName = "convertAlertToXML";

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlert);
			}

			try {
				mOS = new ByteArrayOutputStream();
				XMLEncoder mEncoder = new XMLEncoder(mOS);
				mEncoder.writeObject(pAlert);
				mEncoder.close();

				return mOS.toByteArray();
			} finally {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mOS.toByteArray());
				}
			}
		}
	}

	/**
	 * Five minutes in milliseconds, used for both connecting and reading.
	 */
	protected static final int DEFAULT_SOCKET_TIMEOUT = 5 * 60 * 1000;
	private static final String CONFIG_GROUP = "AlertManager";
	private static final String CONFIG_NAME_UNREGISTER_AFTER_FAILURE = "APIAlert.UnregisterAfterFailure";
	/**
	 * Number of deliveries after which a client's row is written even within the five-minute
	 * window.
	 */
	private static final int MAX_HIT_COUNT_BEFORE_DB_WRITE = 200;

	/**
	 * Keys come from getKey ("ip+port"). The map is shared by API callers and the dispatcher
	 * thread, so a concurrent map is used.
	 */
	protected Map<String, RegisteredClient> cRegisteredClients = null;

	/**
	 * Per-client delivery counter under the same keys as cRegisteredClients. Entries are added on
	 * registration and reload and removed on deregistration.
	 */
	protected Map<String, Integer> cHitCount = null;

	protected ClientAlertDispatcher cDispatcher = null;
	/**
	 * Unbounded LinkedBlockingQueue, so offer only returns false if Integer.MAX_VALUE alerts are
	 * waiting.
	 */
	protected BlockingQueue<Alert> cAlertQueue;
	/**
	 * Milliseconds of continuous delivery failure before a client is deregistered. The default is
	 * 2 hours, and startup may replace it from configuration.
	 */
	private long cTimeLimit = 2 * 60 * 60 * 1000;

	/**
	 * Created by getInstance or startupService, both of which synchronize on the class.
	 */
	private static AlertManagerService cInstance = null;

	/**
	 * Either "all" or "api" after startup. It is read by isClientAlertEnabled through
	 * isDeliveryType.
	 */
	private String cDeliveryType = null;
	/**
	 * Either "true" or "false" after startup. It is only exposed through isDisplayMode.
	 */
	private String cDisplayMode = null;
	private static final String ALL_ALERTS = "all";
	private static final String CLIENT_ALERTS = "api";
	private static final String CONFIG_DELIVERY_TYPE_OF_ALERTS = "APIAlert.Delivery";
	public static final String SHOW_API_ALERTS = "true";
	public static final String HIDE_API_ALERTS = "false";
	public static final String CONFIG_VISIBILITY_OF_API_ALERTS = "APIAlert.Visibility";

	/**
	 * Inclusive range of alert definition IDs treated as API alerts. Both the request validation
	 * and the generated WHERE clauses use it.
	 */
	private static final int API_ALERT_DEF_MIN = 300;
	private static final int API_ALERT_DEF_MAX = 399;
	/**
	 * Query prefixes that end in "where " or "and ". generateAPIAlertSqlWhereClause supplies the
	 * rest of the condition.
	 */
	private static final String SELECT_API_ALERT_DEFINITIONS = "select ALERT_ID from T_ALERT_DEFINITION where ";
	private static final String SELECT_DISABLED_API_ALERT_DEFINITIONS = SELECT_API_ALERT_DEFINITIONS + "ENABLED = '0' and ";
	private static final String SELECT_ENABLED_API_ALERT_DEFINITIONS = SELECT_API_ALERT_DEFINITIONS + "ENABLED = '1' and ";
	/**
	 * The two placeholders are bound to LAST_MODIFIED and LAST_MOD_USER, in that order, by
	 * enableDisableAPIAlertDefinitions.
	 */
	private static final String DISABLE_API_ALERT_DEFINITIONS = "update T_ALERT_DEFINITION set ENABLED"
			+ " = '0', LAST_MODIFIED = ?, LAST_MOD_USER = ? where ";
	private static final String ENABLE_API_ALERT_DEFINITIONS = "update T_ALERT_DEFINITION set ENABLED"
			+ " = '1', LAST_MODIFIED = ?, LAST_MOD_USER = ? where ";

	private ILogger cMsgLogger = null;
	private ILogger cTraceLogger = null;
	/**
	 * Set once in startup. It gates alert persistence and log cleanup in the dispatcher.
	 */
	private boolean cProcessRegularAlerts = false;
	/**
	 * Starts at 0 so that the first processed alert starts a cleanup.
	 */
	private long cDisposalLastRunTime = 0;
	/**
	 * One day in milliseconds.
	 */
	private final long ALERT_DISPOSAL_CHECK_PERIOD = 24 * 60 * 60 * 1000L;

	/**
	 * The queue and maps are created before startup, because startup fills the maps and may start
	 * the dispatcher that reads the queue. A startup failure is wrapped in a server exception, so
	 * getInstance propagates it, leaves cInstance null, and retries on the next call.
	 */
	protected AlertManagerService() {
		super();
		String mMethodName = "AlertManagerService";

		cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.dbparmsTrace");

		cMsgLogger = LogManagerFactory.getMessageLogger("san.dbparmsLog");
		cMsgLogger.setMessageFile("com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService");

		cAlertQueue = new LinkedBlockingQueue<Alert>();
		cRegisteredClients = new ConcurrentHashMap<String, RegisteredClient>();
		cHitCount = new ConcurrentHashMap<String, Integer>();

		try {

			startup();

			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "AlertManagerService started");
			}
		} catch (Exception pEx) {
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, pEx);
			}

			throw new TPCServerException(new TPCMessage("HWN021503E", new String[] {}), pEx);
		}
	}

	/**
	 * Returns the same singleton as getClientAlertSender, typed for registration and definition
	 * management.
	 */
	public static IAlertManagerService getAlertManagerService() {
		return getInstance();
	}

	/**
	 * Returns the same singleton, typed for alert producers.
	 */
	public static IClientAlertSender getClientAlertSender() {
		return getInstance();
	}

	/**
	 * Synchronized so that concurrent first callers construct only one service. Construction,
	 * including its database and configuration work, runs while the class lock is held.
	 */
	public static synchronized AlertManagerService getInstance() {
		if (cInstance == null) {
			cInstance = new AlertManagerService();
		}

		return cInstance;
	}

	public boolean checkRegistrations(String clientIP) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.InvalidParameterException {
		String mMethodName = "checkRegistrations";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { clientIP });
		}

		boolean mReturn = false;
		Iterator<String> keyIter =cRegisteredClients.keySet().iterator();
		String key;
		
		try{
			while(keyIter.hasNext()&&!mReturn) {
				key =keyIter.next();
				mReturn= key.startsWith(clientIP + "+");
			}
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "check registration for client {0}", clientIP, String.valueOf(mReturn));
			}
		}finally {
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
			}
		}
		return mReturn;
	}

	/**
	 * Exact lookup on the "ip+port" key.
	 */
	public boolean checkRegistration(String clientIP, int clientPort) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.InvalidParameterException {
		String mMethodName = "checkRegistration";

		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { clientIP, new Integer(clientPort) });
		}

		boolean mReturn = false;

		try {

			mReturn = cRegisteredClients.containsKey(getKey(clientIP, clientPort));

			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "check registration for client {0} : {1}", clientIP + ":" + clientPort, String.valueOf(mReturn));
			}

		} finally {
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
			}
		}

		return mReturn;
	}

	/**
	 * Does nothing when the client is not registered. A database failure is converted into a
	 * remote exception, and the client then stays in the map because unregisterClient throws
	 * before removing it.
	 */
	public void deregisterAlertListener(String clientIP, int clientPort) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.InvalidParameterException {
		String mMethodName = "deregisterAlertListener";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { clientIP, new Integer(clientPort) });
		}

		try {
			RegisteredClient mClient = cRegisteredClients.get(getKey(clientIP, clientPort));

			if (mClient != null) {
				try {
					unregisterClient(mClient);

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "client {0} successfully deregistered", mClient.getClientIp() + ":" + mClient.getClientPort());
					}
				} catch (SQLException bEx) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx, "deregistration of client " + mClient.getClientIp() + ":" + mClient.getClientPort()
								+ " failed");
					}

					throw new TPCRemoteException(new TPCMessage("HWN021503E", new String[] {}), bEx);
				}
			}
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}
	}

	/**
	 * Deregisters every port registered for the exact IP. The first database failure aborts the
	 * loop and throws, so clients handled before it stay removed.
	 */
	public void deregisterAlertListeners(String clientIP) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.InvalidParameterException {
		String mMethodName = "deregisterAlertListeners";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { clientIP });
		}

		try {
			Iterator<RegisteredClient> iter = cRegisteredClients.values().iterator();
			while (iter.hasNext()) {
				RegisteredClient mClient = iter.next();

				if (mClient != null && mClient.getClientIp().equals(clientIP)) {
					try {
						unregisterClient(mClient);

						if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
							cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "client {0} successfully deregistered", mClient.getClientIp() + ":" + mClient.getClientPort());
						}
					} catch (SQLException bEx) {
						if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
							cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx,
									"deregistration of client " + mClient.getClientIp() + ":" + mClient.getClientPort() + " failed");
						}

						throw new TPCRemoteException(new TPCMessage("HWN021503E", new String[] {}), bEx);
					}
				}
			}

		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}
	}

	/**
	 * Registers only a new "ip+port" key. For an existing key only a warning is logged, so its
	 * transport and alert level are not changed. New clients start with lastSend and update
	 * timestamps both set to now.
	 */
	public void registerAlertListener(String server, String transport, String clientIP, int clientPort, long pastAlertTime, String alertLevel)
			throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.InvalidParameterException {
		String mMethodName = "registerAlertListener";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { server, transport, clientIP, new Integer(clientPort), new Long(pastAlertTime), alertLevel });
		}

		try {
			RegisteredClient mClient = cRegisteredClients.get(getKey(clientIP, clientPort));
			if (mClient == null) {
				Timestamp mCurrentTime = new Timestamp(Calendar.getInstance().getTimeInMillis());
				mClient = new RegisteredClient(clientIP, clientPort, server, transport, alertLevel, mCurrentTime, mCurrentTime);

				try {
					registerClient(mClient);

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "client {0} successfully registered", mClient.getClientIp() + ":" + mClient.getClientPort());
					}
				} catch (SQLException bEx) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx, "registration of client " + mClient.getClientIp() + ":" + mClient.getClientPort()
								+ " failed");
					}

					throw new TPCRemoteException(new TPCMessage("HWN021503E", new String[] {}), bEx);
				}
				
				try {
					// A size of 1 right after a successful registration means the registry was
					// empty before, so all API alert definitions are enabled. A failure here is
					// logged and does not undo the registration.
					if (cRegisteredClients.size() == 1) {
						enableAPIAlertDefinitions(new int[] { -1 }); // All API alerts
					}
				} catch (Exception e) {
					if (cTraceLogger != null && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, e, "Enabling API Alert Definitions failed.");
					}
				}

				// Ensures a dispatcher exists once at least one client is registered.
				startupDispatcher();
			} else {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "client {0} is already registered", mClient.getClientIp() + ":" + mClient.getClientPort());
				}
			}
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}
	}

	/**
	 * Returns one [ip, port, protocol] entry per registration of the IP, using the same "ip+"
	 * prefix match as checkRegistrations. An IP with no registrations gives an empty list.
	 */
	public List<String[]> getRegistrations(String clientIP) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.InvalidParameterException {
		String mMethodName = "getRegistrations";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { clientIP });
		}

		List<String[]> mRegisteredClients = new ArrayList<String[]>();

		try {

			Iterator<Map.Entry<String, RegisteredClient>> entryIter = cRegisteredClients.entrySet().iterator();
			while (entryIter.hasNext()) {
				Map.Entry<String, RegisteredClient> entry = entryIter.next();
				String key = entry.getKey();
				if (key.startsWith(clientIP + "+")) {
					RegisteredClient regClient = entry.getValue();
					mRegisteredClients.add(new String[] { regClient.getClientIp(), String.valueOf(regClient.getClientPort()), regClient.getProtocol() });
				}
			}

		} finally {
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mRegisteredClients);
			}
		}
		return mRegisteredClients;
	}

	/**
	 * Returns true also when the filter drops the alert. False is returned only when the queue
	 * refuses it. The dispatcher is started even if no client is registered, in which case the
	 * alert is still taken and persisted but reaches nobody.
	 */
	public boolean sendAlertToClient(Alert pAlert) {
		String mMethodName = "sendAlertToClient";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlert);
		}

		boolean mReturn = true;

		try {
			if (isClientAlertEnabled(pAlert.getClientAlert())) {

				startupDispatcher();

				mReturn = cAlertQueue.offer(pAlert);

				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "alert {0} has been queued for further processing", pAlert.getClientAlert().getAlertID());
				}
			} else {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "alert {0} has been dropped.", pAlert.getClientAlert().getAlertID());
				}
			}
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
			}
		}

		return mReturn;
	}

	/**
	 * "all" accepts every alert, while "api" accepts only alerts whose type is 1. Since startup
	 * always sets one of the two, false means "api" with another alert type.
	 */
	private boolean isClientAlertEnabled(ClientAlert pAlert) {
		String mMethodName = "isClientAlertEnabled";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAlert);
		}

		boolean mReturn = false;
		try {
			if (isDeliveryType(ALL_ALERTS)) {
				mReturn = true;
			} else if (isDeliveryType(CLIENT_ALERTS) && pAlert.getAlertType() == 1) {
				mReturn = true;
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "alert {0} is a client alert : {1}", pAlert.getAlertID(), String.valueOf(mReturn));
			}

		} finally {

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mReturn);
			}
		}
		return mReturn;
	}

	/**
	 * Traces the security setup, sets the SSL factory security properties, reads three settings
	 * from the configuration service, and then reloads stored registrations. A
	 * configuration-service failure propagates to the constructor. A database failure is only
	 * logged, and the service then starts with an empty registry.
	 */
	private boolean startup() {
		String mMethodName = "startup";
		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
		}

		try {
			// trace the installed security providers and the current SSL factory settings
			Provider[] provs = Security.getProviders();
			String traceMessage = null;

			if (cTraceLogger != null && cTraceLogger.isLogging()) {

				for (Provider provider : provs) {
					cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, provider.toString());
				}

				traceMessage = "This is the default SSLSocketFactory: " + (SSLSocketFactory.getDefault() != null ? SSLSocketFactory.getDefault().toString() : "not available");
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);

				traceMessage = "This is the default SSLSocketFactory: " + (SSLSocketFactory.getDefault() != null ? SSLSocketFactory.getDefault().toString() : "not available");
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);

				traceMessage = "This is the default SSLServerSocketFactory: "
						+ (SSLServerSocketFactory.getDefault() != null ? SSLServerSocketFactory.getDefault().toString() : "not available");
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);

				traceMessage = "This is the default SSLSocketFactory Security Property: "
						+ (Security.getProperty("ssl.SocketFactory.provider") != null ? Security.getProperty("ssl.SocketFactory.provider").toString() : "not available");
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);

				traceMessage = "This is the default SSLServerSocketFactory Security Property: "
						+ (Security.getProperty("ssl.ServerSocketFactory.provider") != null ? Security.getProperty("ssl.ServerSocketFactory.provider").toString() : "not available");
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);
			}

			// next statement will override any possible standard setting
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				traceMessage = "Set default SSLSocketFactory Security Property to : com.ibm.jsse2.SSLSocketFactoryImpl";
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);
			}
			// Security properties are JVM-wide, so these two settings apply to every later reader
			// of them in the process, not just to this service.
			Security.setProperty("ssl.SocketFactory.provider", "com.ibm.jsse2.SSLSocketFactoryImpl");
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				traceMessage = "Set default SSLServerSocketFactory Security Property to : com.ibm.jsse2.SSLServerSocketFactoryImpl";
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, traceMessage);
			}
			Security.setProperty("ssl.ServerSocketFactory.provider", "com.ibm.jsse2.SSLServerSocketFactoryImpl");

			ISANDBParmsServiceR2 mConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

			String mTimeoutString = mConfigService.getProperty(CONFIG_NAME_UNREGISTER_AFTER_FAILURE, CONFIG_GROUP);

			// A missing value keeps the default, and an unparsable one is logged and also keeps
			// it. The value is taken as milliseconds, since updateClient adds it directly to
			// timestamp millis.
			if (mTimeoutString != null) {
				try {
					cTimeLimit = Long.parseLong(mTimeoutString);
				} catch (NumberFormatException bEx) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx, "invalid value for " + CONFIG_NAME_UNREGISTER_AFTER_FAILURE);
					}
				}
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "setting: {0} = {1}", CONFIG_NAME_UNREGISTER_AFTER_FAILURE, String.valueOf(cTimeLimit));
			}

			String mConfigString = mConfigService.getProperty(CONFIG_DELIVERY_TYPE_OF_ALERTS, CONFIG_GROUP);

			// Only "all" (trimmed, any case) selects all alerts. Any other value, including a
			// missing setting, falls back to "api".
			if (mConfigString != null && mConfigString.trim().equalsIgnoreCase(ALL_ALERTS)) {
				cDeliveryType = ALL_ALERTS;
			} else {
				cDeliveryType = CLIENT_ALERTS;
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "setting: {0} = {1}", CONFIG_DELIVERY_TYPE_OF_ALERTS, cDeliveryType);
			}

			mConfigString = mConfigService.getProperty(CONFIG_VISIBILITY_OF_API_ALERTS, CONFIG_GROUP);

			// Only "false" (trimmed, any case) hides API alerts. Otherwise they are shown.
			if (mConfigString != null && mConfigString.trim().equalsIgnoreCase(HIDE_API_ALERTS)) {
				cDisplayMode = HIDE_API_ALERTS;
			} else {
				cDisplayMode = SHOW_API_ALERTS;
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "setting: {0} = {1}", CONFIG_VISIBILITY_OF_API_ALERTS, cDisplayMode);
			}

			cProcessRegularAlerts = (new TPCVersion()).isETPC();

			DBConnection mConnection = null;
			RegisteredClient.RegisteredClientCursor mCursor = null;

			try {
				mConnection = ServiceUtils.getConnection();
				if (mConnection != null) {
					mCursor = RegisteredClient.getCursor(mConnection, null, null);

					if (mCursor != null) {
						// Each stored registration is reloaded with a fresh hit count of 0, so the
						// first database write after a restart comes from the five-minute rule or
						// from 200 new deliveries.
						while (mCursor.next()) {
							RegisteredClient mClient = mCursor.getObject();
							cRegisteredClients.put(getKey(mClient.getClientIp(), mClient.getClientPort()), mClient);
							cHitCount.put(getKey(mClient.getClientIp(), mClient.getClientPort()), new Integer(0));

							if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
								cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "retrieved registration for client {0} from db", mClient.getClientIp() + ":"
										+ mClient.getClientPort());
							}
						}
					}
				}
			} catch (SQLException e) {
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, e);
				}
			} finally {
				if (mCursor != null) {
					try {
						mCursor.close();
					} catch (SQLException e) {
					}
				}

				if (mConnection != null) {
					try {
						mConnection.close();
					} catch (SQLException e) {
					}
				}
			}

			// With no stored clients, the dispatcher is started later by the first registration or
			// the first accepted alert.
			if (!cRegisteredClients.isEmpty()) {
				startupDispatcher();
			}

		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, new Boolean(true));
			}
		}

		return true;
	}

	/**
	 * Forces a database write for every registered client, then interrupts the dispatcher without
	 * waiting for it. Alerts still in the queue stay undelivered. A client past its failure time
	 * limit is deregistered by updateClient instead of being written. Errors for one client are
	 * logged, and the loop continues.
	 */
	public boolean shutdown() {
		String mMethodName = "shutdown";
		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
		}

		try {

			Iterator<RegisteredClient> mClientIt = cRegisteredClients.values().iterator();
			
			while (mClientIt.hasNext()) {
				
				try {
					RegisteredClient mClient = mClientIt.next();
					Timestamp previousUpdate = mClient.getUpdateTimestamp();
					cDispatcher.updateClient(mClient, true, previousUpdate);					
				}catch(Exception e) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, e);
					}
				}
			}
			
			if (cDispatcher != null) {
				cDispatcher.interrupt();
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "AlertManagerService stopped");
			}
		} finally {

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, new Boolean(true));
			}
		}
		return true;
	}

	/**
	 * Synchronized on the service so that concurrent callers start at most one dispatcher. Once
	 * set, cDispatcher is never cleared, so an interrupted dispatcher is not replaced by this
	 * method.
	 */
	private synchronized void startupDispatcher() {
		String mMethodName = "startupDispatcher";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
		}

		try {
			if (cDispatcher == null) {
				cDispatcher = new ClientAlertDispatcher();
				cDispatcher.start();

				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.text(IRecordType.TYPE_INFO, this, mMethodName, "started ClientAlertDispatcher");
				}
			}
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}
	}

	/**
	 * Tries an update first and inserts only when no row was affected, so re-registering a key
	 * that is already stored does not create a duplicate row. A SQL error propagates before the
	 * maps change. If no connection is available, the client is still added to the maps.
	 */
	protected void registerClient(RegisteredClient mClient) throws SQLException {
		String mMethodName = "registerClient";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, mClient);
		}

		try {
			DBConnection mConnection = null;

			try {
				mConnection = ServiceUtils.getConnection();

				if ((mConnection != null) && (mClient.update(mConnection) == 0)) {
					mClient.insert(mConnection);
				}
			} finally {
				if (mConnection != null) {
					mConnection.close();
				}
			}

			cRegisteredClients.put(getKey(mClient.getClientIp(), mClient.getClientPort()), mClient);
			cHitCount.put(getKey(mClient.getClientIp(), mClient.getClientPort()), new Integer(0));
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}
	}

	/**
	 * Deletes the row first and removes the map entries only afterwards, so a failed delete leaves
	 * the client registered. With no connection, nothing is removed. When the last client goes,
	 * all API alert definitions are disabled, and a failure there is only logged.
	 */
	protected void unregisterClient(RegisteredClient mClient) throws SQLException {
		String mMethodName = "unregisterClient";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, mClient);
		}

		DBConnection mConnection = null;

		try {
			mConnection = ServiceUtils.getConnection();

			if (mConnection != null) {
				mClient.delete(mConnection);

				cRegisteredClients.remove(getKey(mClient.getClientIp(), mClient.getClientPort()));
				cHitCount.remove(getKey(mClient.getClientIp(), mClient.getClientPort()));
				
				if (cRegisteredClients.size() < 1) {
					try {
						disableAPIAlertDefinitions(new int[] { -1 });
					} catch (Exception e) {
						if (cTraceLogger != null && cTraceLogger.isLogging()) {
							cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, e, "Disabling API Alert Definitions failed.");
						}
					}
				}
			}
		} finally {
			if (mConnection != null) {
				try {
					mConnection.close();
				} catch (SQLException e) {
				}
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName);
			}
		}
	}

	protected String getKey(String pClientIP, int pClientPort) {
		return new StringBuilder(pClientIP).append("+").append(pClientPort).toString();
	}

	/**
	 * Starts the service eagerly, and the lazy accessors then return the same instance.
	 */
	public static synchronized void startupService() {
		if (cInstance == null) {
			cInstance = new AlertManagerService();
		}
	}

	/**
	 * Case-insensitive comparison against the value chosen in startup.
	 */
	public boolean isDeliveryType(String pParam) {
		return cDeliveryType.equalsIgnoreCase(pParam);
	}

	public boolean isDisplayMode(String pParam) {
		return cDisplayMode.equalsIgnoreCase(pParam);
	}

	/**
	 * An array holding only -1 means every API definition in 300 to 399. Otherwise each ID must
	 * lie in that range. The result lists the IDs that were actually switched from enabled to
	 * disabled.
	 */
	public int[] disableAPIAlertDefinitions(int[] pAlertDefIDs) throws TPCRemoteException, InvalidParameterException, MissingParameterException {
		String mMethodName = "disableAPIAlertDefinitions";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, Arrays.toString(pAlertDefIDs));
		}

		int[] mReturn = null;
		try {
			boolean mAllApiAlerts = (pAlertDefIDs != null && pAlertDefIDs.length == 1 && pAlertDefIDs[0] == -1);
			mReturn = enableDisableAPIAlertDefinitions(false, mAllApiAlerts, pAlertDefIDs);
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, Arrays.toString(mReturn));
			}
		}
		return mReturn;
	}

	/**
	 * Same contract as disableAPIAlertDefinitions, in the enabling direction.
	 * registerAlertListener calls it with {-1} for the first client.
	 */
	public int[] enableAPIAlertDefinitions(int[] pAlertDefIDs) throws TPCRemoteException, InvalidParameterException, MissingParameterException {
		String mMethodName = "enableAPIAlertDefinitions";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, Arrays.toString(pAlertDefIDs));
		}

		int[] mReturn = null;
		try {
			boolean mAllApiAlerts = (pAlertDefIDs != null && pAlertDefIDs.length == 1 && pAlertDefIDs[0] == -1);
			mReturn = enableDisableAPIAlertDefinitions(true, mAllApiAlerts, pAlertDefIDs);
		} finally {
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, Arrays.toString(mReturn));
			}
		}
		return mReturn;
	}

	/**
	 * Validation runs outside the database try, so a missing or out-of-range ID propagates as its
	 * own exception type. The method then selects the IDs currently in the opposite state, updates
	 * exactly those, and commits once. For example, enabling {301, 305} when 305 is already
	 * enabled selects [301], updates 301, and returns [301]. Any database failure rolls back and
	 * becomes a remote exception.
	 */
	private int[] enableDisableAPIAlertDefinitions(boolean pEnable, boolean pAllApiAlerts, int[] pAlertDefIDs) throws TPCRemoteException, InvalidParameterException,
			MissingParameterException {
		String mMethodName = "enableDisabeAPIAlertDefinitions";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, new Object[] { pEnable, pAllApiAlerts, Arrays.toString(pAlertDefIDs) });
		}

		int[] mReturn = null;
		DBConnection mConnection = null;
		DBResultSet mDbRes = null;
		try {

			if (!pAllApiAlerts) {
				if (pAlertDefIDs == null || pAlertDefIDs.length == 0) {
					throw new MissingParameterException(1, new TPCMessage("HWN020002E", new String[] { "pAlertDefIDs" }));
				}
				for (int aAlertDefID : pAlertDefIDs) {
					if (aAlertDefID < API_ALERT_DEF_MIN || aAlertDefID > API_ALERT_DEF_MAX) {
						throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] { "AlertDefID: " + aAlertDefID }));
					}
				}
			}

			try {
				mConnection = ServiceUtils.getConnection();

				if (mConnection != null) {

					// Auto-commit is switched off so that the select, the update and the commit
					// act as one transaction.
					mConnection.setAutoCommit(false);

					// select the API alert definitions that will be updated
					String mSqlSelect = (pEnable ? SELECT_DISABLED_API_ALERT_DEFINITIONS : SELECT_ENABLED_API_ALERT_DEFINITIONS)
							+ generateAPIAlertSqlWhereClause(pAllApiAlerts, pAlertDefIDs);

					mDbRes = ComplexQuery.sqlQuery(mConnection, mSqlSelect, null);
					mReturn = extractIntArrayFromResultSet(mDbRes);

					// then update them
					if (mReturn.length > 0) {
						// The WHERE clause is rebuilt from the selected IDs, so the update touches
						// exactly the rows reported in the result.
						String mSqlUpdate = (pEnable ? ENABLE_API_ALERT_DEFINITIONS : DISABLE_API_ALERT_DEFINITIONS) + generateAPIAlertSqlWhereClause(false, mReturn);
						String user = getUserID();
						// The timestamp comes from the database's clock through CurrentTime and is
						// bound as a string of milliseconds.
						long mLastModified = CurrentTime.getTimestamp(mConnection).getTime();
						Vector<ColumnInfo> mParamColInfo = new Vector<ColumnInfo>(2);
						mParamColInfo.add(TAlertDefinitionTable.getColumnInfo("LAST_MODIFIED"));
						mParamColInfo.add(TAlertDefinitionTable.getColumnInfo("LAST_MOD_USER"));
						Vector<Object> mParamValues = new Vector<Object>(2);
						mParamValues.add(Long.toString(mLastModified));
						mParamValues.add(user);
						// Column metadata and values are given in the same order as the
						// LAST_MODIFIED and LAST_MOD_USER placeholders in the update statement.
						Hashtable mParams = ComplexQuery.generateHashtable(mParamColInfo, mParamValues);
						ComplexQuery.sqlUpdate(mConnection, mSqlUpdate, mParams);
					}

					mConnection.commit();

					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.text(Level.OFF, this, mMethodName, "The following API alerts have been " + (pEnable ? "enabled: " : "disabled: ") + Arrays.toString(mReturn));
					}

				} else {
					// A missing connection is raised as a SQLException, so it takes the same
					// rollback and conversion path as any other database error.
					throw new SQLException("ServiceUtils.getConnection() failed to return a valid DBConnection");
				}

			} catch (Exception bEx) {
				try {
					if (mConnection != null) {
						mConnection.rollback();
					}
				} catch (SQLException bRollbackEx) {
					if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
						cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bRollbackEx, "Failed to rollback the transaction");
					}
				}
				if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
					cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx, "Failed to " + (pEnable ? "enable" : "disable") + " the"
							+ (pAllApiAlerts ? "" : " specified") + " API alerts.");
				}

				throw new TPCRemoteException(new TPCMessage("HWN021503E", new String[] {}), bEx);
			}
		} finally {
			try {
				if (mDbRes != null) {
					mDbRes.closeAll();
				}
			} catch (SQLException e1) {
			}
			try {
				if (mConnection != null) {
					mConnection.close();
				}
			} catch (SQLException e) {
				cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Could not close the DB connection.");
			}
			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, Arrays.toString(mReturn));
			}
		}
		return mReturn;
	}

	/**
	 * Returns every stored definition ID in 300 to 399, whether enabled or not. An empty table
	 * range gives an empty array.
	 */
	public int[] getAllAPIAlertDefinitionIDs() throws TPCRemoteException {
		String mMethodName = "getAllAPIAlertDefinitionIDs";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName);
		}

		DBConnection mConnection = null;
		DBResultSet mDbRes = null;
		int[] mResult = null;
		try {
			mConnection = ServiceUtils.getConnection();
			if (mConnection != null) {

				String mSqlSelect = SELECT_API_ALERT_DEFINITIONS + generateAPIAlertSqlWhereClause(true, null);

				mDbRes = ComplexQuery.sqlQuery(mConnection, mSqlSelect, null);
				mResult = extractIntArrayFromResultSet(mDbRes);
			} else {
				throw new SQLException("ServiceUtils.getConnection() failed to return a valid DBConnection");
			}

		} catch (Exception bEx) {

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, mMethodName, bEx, "Failed to get all API alert definitions.");
			}

			throw new TPCRemoteException(new TPCMessage("HWN021503E", new String[] {}), bEx);

		} finally {

			try {
				if (mDbRes != null) {
					mDbRes.closeAll();
				}
			} catch (SQLException e1) {
			}

			try {
				if (mConnection != null) {
					mConnection.close();
				}
			} catch (SQLException e) {
				cTraceLogger.text(IRecordType.TYPE_WARN, this, mMethodName, "Could not close the DB connection.");
			}

			if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, Arrays.toString(mResult));
			}
		}
		return mResult;
	}

	/**
	 * Builds either the full-range condition or an IN list. IDs outside 300 to 399 are skipped,
	 * and only ints are appended, so no quoting is needed. For example, {301, 42, 350} gives
	 * "ALERT_ID in (301,350)". When no ID survives, the result is "1=0", so the statement matches
	 * no rows instead of containing an empty "in ()".
	 */
	private String generateAPIAlertSqlWhereClause(boolean pAllApiAlerts, int[] pAlertDefIDs) {

		String mMethodName = "generateAPIAlertSqlWhereClause";

		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this, mMethodName, pAllApiAlerts, Arrays.toString(pAlertDefIDs));
		}

		String mResult;

		if (pAllApiAlerts) {
			mResult = "ALERT_ID >= " + API_ALERT_DEF_MIN + " and ALERT_ID <= " + API_ALERT_DEF_MAX;
		} else {
			//check if alertids in range for use
			StringBuffer bInBuff = new StringBuffer("ALERT_ID in (");
			int k =0;
			for (int i = 0; i < pAlertDefIDs.length; i++) {
				if (pAlertDefIDs[i] >= API_ALERT_DEF_MIN && pAlertDefIDs[i] <= API_ALERT_DEF_MAX) {
					if (k > 0) {
						bInBuff.append(',');
					}
					
					bInBuff.append(pAlertDefIDs[i]);
					k++;
				}
			}
			bInBuff.append(")");
			if(k >0) {
				mResult = bInBuff.toString();
			}else {
				mResult = "1=0";
			}
		}
		
		
		if ((cTraceLogger != null) && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_EXIT, this, mMethodName, mResult);
		}

		return mResult;
	}

	/**
	 * Reads column 1 of every row as an int. An empty result gives a zero-length array, never
	 * null, which callers rely on when checking the length.
	 */
	private static int[] extractIntArrayFromResultSet(DBResultSet pDbRes) throws SQLException {
		ArrayList<Integer> mReturnList = new ArrayList<Integer>();
		while (pDbRes.next()) {
			mReturnList.add(new Integer(pDbRes.getInt(1)));
		}
		int[] mReturn = new int[mReturnList.size()];
		for (int i = 0; i < mReturnList.size(); i++) {
			mReturn[i] = mReturnList.get(i).intValue();
		}
		return mReturn;
	}

	/**
	 * Takes TPC_USER from the user properties, falls back to USER, and trims both. If both are
	 * missing or blank, it uses the constant "TPCUser". A name found in the properties is
	 * lowercased on Windows, but the fallback constant is not.
	 */
	private static String getUserID() {
		String mUser;
		Map mUserProperties = ServiceUtils.getUserProperties();
		mUser = (String) mUserProperties.get("TPC_USER");
		if (mUser == null || (mUser = mUser.trim()).length() == 0) {
			mUser = (String) mUserProperties.get("USER");
		}
		if (mUser == null || (mUser = mUser.trim()).length() == 0) {
			mUser = "TPCUser";
		} else {
			if (System.getProperty("os.name", "").toLowerCase().startsWith("windows")) {
				mUser = mUser.toLowerCase();
			}
		}
		return mUser;
	}

}
