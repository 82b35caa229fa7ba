/*
 * Sets up the trace and message loggers once, in a static block that runs when the class is first
 * loaded. The message logger is then pointed at the planner's message resource file, so its
 * messages are resolved from there.
 */
package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.SortedSet;

public class SVCCollectorDBConfiguration
{

	public static String className = SVCCollectorDBConfiguration.class.getName();

	private static ILogger traceLogger = null;

	private static ILogger msgLogger = null;

	public static double fakeThreshold = 0.8;

	private DBConnection conn = null;

	private OptimizerEntityMap iDb = null;

	private SortedSet svcBackendSubSystemIdSet = null;

	static
	{

		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	}
}
