package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ServerHandlers;

/**
 * Service provider with type code 1. Its threads run the handlers in ServerHandlers.classTable on
 * requests taken from the queue passed to startup.
 */
class Svp extends ServiceProvider {

	static final String copyright = "Licensed Materials - Property of Example Corp.\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	RequestManager rm = null; // manager of a SVP instance

	/**
	 * Creates the SVP. The arguments are not used.
	 * 
	 * @param args
	 *            an array of String instances
	 */

	public Svp(String[] args) {
	}

	/**
	 * Defines the type of this ServiceProvider.
	 */
	public short getTypeCode() {
		return 1;
	}

	/**
	 * Starts up a new instance of the SVP.
	 * 
	 * @param queue
	 *            the queue into which new requests will be loaded.
	 */

	public void startup(ServiceQueue queue) throws Exception {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Svp.class.getName(), "startup", "queue");

		// rm is assigned before startThreads, so shutdown can still stop any threads that did
		// start when startup throws.
		rm = new RequestManager(ServerHandlers.classTable, queue,
				Server.serverThreadGroup, null, 5,
                                        Server.serviceThreads, Server.serviceThreads, 0);

		if (rm.startThreads()) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Svp.class.getName(), "startup");
		} else {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Svp.class.getName(), "startup");
			// The caller only learns that startup failed; the exception carries no message.
			throw new Exception();
		}
	}

	/**
	 * Shutdown the SVP instance.
	 * 
	 * @param shutdownOption
	 *            the kind of shutdown requested.
	 */

	public void shutdown(byte shutdownOption) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Svp.class.getName(), "shutdown", "shutdownOption");

		// Calling shutdown before startup does nothing, because rm is still null.
		if (rm != null)
			rm.stopThreads();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Svp.class.getName(), "shutdown");
	}

}
