package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.server.RequestManager;
import com.syrerio.itsrm.server.ServiceProvider;
import com.syrerio.itsrm.server.ServiceQueue;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * ServiceProvider for the GUI service.
 * 
 */
public class GuiSvp extends ServiceProvider {

	// Maximum number of pending GUI requests.
	private static final int GUI_PENDING_REQUEST_LIMIT = 4;

	private RequestManager rm;

	/**
	 * Constructor.
	 * 
	 * @param args none
	 */
	public GuiSvp(String[] args) {
	}

	/**
	 * Returns the service type code for the GUI service.
	 * 
	 * @return the service type code
	 */
	public short getTypeCode() {
		return 5;
	}

	/**
	 * Starts up the service. Starts the trace logger and the request threads.
	 * 
	 * @param queue the request queue the GUI Service gets its service requests from
	 * @throws Exception if an error occurred
	 * @see com.syrerio.itsrm.server.ServiceProvider
	 */
	public void startup(ServiceQueue queue) throws Exception {
		TraceLoggerFactory.startLogger("tpcd.logger.trace.TivoliSRM-GUI", getTypeCode());

		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSvp.class.getName(), "startup", "queue");

		// Shared storm state is set up before the request threads start, and it is torn down again
		// if the threads cannot start.
		AgentSvp.stormInit();

		// The values are the handler class table, the shared thread group, the thread name prefix,
		// 5 (the same value as getTypeCode), the pool size, the thread maximum, and the
		// pending-request limit.
		rm = new RequestManager(GuiSvpHandlers.classTable, queue, AgentSvp.threadGroup, "GuiRequestHandler", 
				5, AgentSvp.guiThreadPoolSize, AgentSvp.guiMaxThreads, GUI_PENDING_REQUEST_LIMIT);

		if (!rm.startThreads()) {
			AgentSvp.stormTerm();

			if (TraceLogger.enableTrace)
				TraceLogger.exit(GuiSvp.class.getName(), "startup");

			// The exception carries no message; the caller only sees that startup failed.
			throw new Exception();
		} else {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GuiSvp.class.getName(), "startup");
		}
	}

	/**
	 * Shuts down the GUI Service.
	 * 
	 * @param shutdownOption the shutdown option
	 * @see com.syrerio.itsrm.server.ServiceProvider
	 */
	public void shutdown(byte shutdownOption) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSvp.class.getName(), "shutdown", "shutdownOption");

		// The trace logger is stopped first, so nothing from the rest of shutdown, including the
		// exit trace, is traced.
		TraceLoggerFactory.stopLogger(getTypeCode());

		MessageLog.logMessage("STS0002I");

		// rm is null if startup never got as far as creating the manager.
		if (rm != null)
			rm.stopThreads();

		AgentSvp.stormTerm();
	}
}
