/*
 * Keeps the collector's connection state to the device server and turns connection exceptions into
 * that state. handleConnectionError sorts a throwable by its type, its cause and its message text,
 * and for each recognised connection failure calls setConnectionStatus(CONNECTION_FAILED). Because
 * that call returns true only when the status actually changes, the error messages are written
 * once when the failure begins, not again on each repeated failure. The state starts as
 * NOT_CONNECTED, with its last-update time set when the object is created.
 */
package com.ibm.saas.agent;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.sanmgmt.middleware.data.SOAPServiceNotRunningException;
import com.syrerio.sanmgmt.middleware.data.ServiceNotRunningException;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.soap.SOAPException;

/**
 * Maintains the collector status, for connections to the device server.
 *
 */
public class CollectorStatus {
	/**
	 * Class name passed to the logging calls made by setConnectionStatus.
	 */
	String CLASS_NAME = CollectorStatus.class.getName();

	public enum ConnectionStatus {
		NOT_CONNECTED,
		CONNECTED,
		CONNECTION_FAILED;
	}

	private ConnectionStatus connectionStatus_current = ConnectionStatus.NOT_CONNECTED;
	/**
	 * Time of the most recent status change; the reconnection message reports this value, which is
	 * when the failure state began.
	 */
	private Date connectionStatus_lastUpdate = new Date();
	private final DateFormat dateFormatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault());
	
	/**
	 * Set the connection status.
	 * @param connectionStatus The new connection status.
	 * @return true if the new status is different than the old status; else, false. 
	 */
	public synchronized boolean setConnectionStatus(ConnectionStatus connectionStatus) {
		final String method = "setConnectionStatus";
		boolean statusChanged = false;

		// Setting the status it already has does nothing: the timestamp is kept and false is
		// returned, and handleConnectionError relies on this to log a failure only once.
		if (connectionStatus_current != connectionStatus) {
			ConnectionStatus previous = connectionStatus_current;

			connectionStatus_current = connectionStatus;
			statusChanged = true;
			
			// Example: CONNECTION_FAILED to CONNECTED logs BPCCA0009I with the time the failure
			// was recorded, and NOT_CONNECTED to CONNECTION_FAILED logs plain text; every other
			// change logs nothing.
			if (previous == ConnectionStatus.CONNECTION_FAILED && connectionStatus_current == ConnectionStatus.CONNECTED) {
				LogWrapper.infoMsg("BPCCA0009I", dateFormatter.format(connectionStatus_lastUpdate), CLASS_NAME, method);
			} else if (previous == ConnectionStatus.NOT_CONNECTED && connectionStatus_current == ConnectionStatus.CONNECTION_FAILED) {
				LogWrapper.text(CLASS_NAME, method, "Failed to connect to the server");
			}
			
			// This must stay after the logging above, or the reconnection message would show the
			// current time instead of when the failure began.
			connectionStatus_lastUpdate = new Date();
		}
		
		return statusChanged;
	}

	/**
	 * @return the current connection status.
	 */
	public ConnectionStatus getConnectionStatus() {
		return connectionStatus_current;
	}
	
	/**
	 * Delegated error handler for connection exceptions.
	 * This error handler may mark the collector connection status as CONNECTION_FAILED and may log exceptions.
	 * @param throwable The throwable to examine. Unrecognized causes are logged.
	 * @param connectionURL The connecting HTTP URL to which a connection was attempted. This will be included in the logged messages.
	 * @param callingClass The calling class, used when logging exceptions.
	 * @param callingMethod The calling method, used when logging exceptions.
	 * @return true if this was a connection error; else, false.
	 */
	public boolean handleConnectionError(Throwable throwable, String connectionURL, String callingClass, String callingMethod) {
		boolean connectionError = false;

		// A null throwable is not a connection error and is not logged.
		if (throwable != null) {
			Throwable cause = throwable.getCause();
			// The cause is tested first, so a TPCRemoteException cause with any other message ID
			// returns false unlogged and no later branch is tried.
			if (cause != null && cause instanceof TPCRemoteException ) {
				TPCRemoteException remoteException = (TPCRemoteException) cause;
				TPCMessage tpcMessage = remoteException.getTPCMessage();
				if (tpcMessage != null && tpcMessage.getMsgId().equals("SRV081700E")) {
					connectionError = true;
					if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
						LogWrapper.errorMsg("BPCCA0002E", connectionURL, callingClass, callingMethod);
						LogWrapper.exception(callingClass, callingMethod, remoteException);
					}
				}
			} else if (throwable instanceof UndeclaredThrowableException) {
				UndeclaredThrowableException uT = (UndeclaredThrowableException) throwable;
				Throwable t = uT.getCause();
				if (t instanceof SOAPException) {
					SOAPException soapException = (SOAPException) t;
					String message = soapException.getMessage();
					if (message != null && message.contains("java.net.UnknownHostException")) {
						connectionError = true;
						if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
							LogWrapper.exception(callingClass, callingMethod, soapException);
							LogWrapper.errorMsg("BPCCA0005E", connectionURL, callingClass, callingMethod);
						}						
					} else if (message != null && message.contains("500 Internal Server Error")) {
						connectionError = true;
						if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
							LogWrapper.exception(callingClass, callingMethod, soapException);
							LogWrapper.errorMsg("BPCCA0002E", connectionURL, callingClass, callingMethod);
						}						
					} else {
						connectionError = true;
						if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
							LogWrapper.exception(callingClass, callingMethod, soapException);
							LogWrapper.errorMsg("BPCCA0006E", connectionURL, callingClass, callingMethod);
						}						
					}
				}
			} else if (throwable instanceof ServiceNotRunningException) {
				connectionError = true;
				if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
					// Log an additional exception message, if enabled.
					LogWrapper.exception(callingClass, callingMethod, throwable);
					LogWrapper.errorMsg("BPCCA0007E", callingClass, callingMethod);
				}						
			} else if (throwable instanceof RuntimeException) {
				String message = throwable.getMessage();
				if (message != null && message.contains("BPCCA0013E")) {
					connectionError = true;
					if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
						LogWrapper.exception(callingClass, callingMethod, throwable);
						LogWrapper.errorMsg("BPCCA0013E", callingClass, callingMethod);
					}
				} else if (message != null && message.contains("BTACS0043E")) {
					connectionError = true;
					if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
						LogWrapper.exception(callingClass, callingMethod, throwable);
						LogWrapper.errorMsg("BPCCA0008E", callingClass, callingMethod);
					}
				} else if (message != null && message.contains("BTACS0029E")) {
					connectionError = true;
					if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
						LogWrapper.exception(callingClass, callingMethod, throwable);
						LogWrapper.errorMsg("BPCCA0002E", connectionURL, callingClass, callingMethod);
					}
				}				
			} else if (cause!=null && cause instanceof SOAPServiceNotRunningException) {
				connectionError = true;
				if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)) {
					LogWrapper.text(callingClass, callingMethod, "Failed to connect to the Collector Service on the server. The service is probably not running on the server.");
				}
			} else if (cause != null) {
				if (cause.getMessage()!=null && cause.getMessage().contains("Error parsing HTTP status line")) {
					connectionError = true;
					if (setConnectionStatus(ConnectionStatus.CONNECTION_FAILED)){
						LogWrapper.exception(callingClass, callingMethod, throwable);
						LogWrapper.errorMsg("BPCCA0006E", connectionURL, callingClass, callingMethod);
					}				
				}
				else {
					LogWrapper.exception(callingClass, callingMethod, cause);
				}
			}
		}
		return connectionError;
	}

}
