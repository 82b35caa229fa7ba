package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.CurtailedWriter;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/**
 * The class defines a ThreadGroup used for creating threads through which requests are to be processed.
 * 
 */

public class SvpThreadGroup extends ThreadGroup {

	/**
	 * services[0] is named in the log and alert messages, so the array needs at least one entry.
	 */
	private String[] services;

	/**
	 * Constructs a server thread group from its name and those of the server components hosted by threads in this group.
	 * 
	 * @param groupName
	 *            the name of this group
	 * @param services
	 *            the simple class names of the server components this group hosts
	 */

	public SvpThreadGroup(String groupName, String[] services) {
		super(groupName);
		this.services = services;
	}

	/**
	 * Called when a thread is killed by an uncaught exception.
	 * 
	 * @param t
	 *            the thread
	 * @param e
	 *            the exception
	 */

	public void uncaughtException(Thread t, Throwable e) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(SvpThreadGroup.class.getName(),
					"uncaughtException", "t, e");

		// Make sure error is logged.

		MessageLog.setThreadLog(Server.logWriter);
		MessageLog.logMessage("SRV0068E", services[0]);

		// An OutOfMemoryError skips stopping services and the notifications below.
		if (e instanceof OutOfMemoryError)
			ServerThreadGroup.fatalError(e); // let's not make matters worse

		else {

			// Make sure all services go down, in reverse order.

			e.printStackTrace(); // send the trace to standard error
			// Stops each service with option 2, last one first.
			for (int i = services.length - 1; i >= 0; i--)
				Server.serviceMgr.stopService(services[i],
						(byte) 2);

			// Notify administrators that server has stopped.

			Object[] args = { services[0],
					((CurtailedWriter) Server.logWriter).getCurrentFileName(),
					Server.homeDirectory, new Date() };
			// Listeners are told before the alert is sent. The alert arguments above need
			// Server.logWriter to be a CurtailedWriter.
			Server.serverShutdownNotifier.serverShutdown();
			Alerter.shutdownNotification("SRV0183M", "SRV0184M", args);

		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(SvpThreadGroup.class.getName(),
					"uncaughtException");
	}
}
