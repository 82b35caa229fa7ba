/*
 * Hands out the policy manager's message and trace loggers through one lazily built shared
 * instance. The private constructor fills the two static logger fields from LogManagerFactory, so
 * the no-argument getters return null until getPolicyManagerLogger has run. The overloads fetch a
 * logger by the same name and set its component and message file, leaving the static fields alone.
 */
package com.ibm.tpc.policy.log;

import com.ibm.log.Level;
import com.ibm.tpc.policy.util.PolicyManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

public class PolicyManagerLogger 
{
	/* PolicyManagerLogger object  */
	private static PolicyManagerLogger cPmLogger = null;
	
	/* Message Logger object  */
	private static ILogger cMsgLogger            = null;
	
	/* Trace Logger object  */
	private static ILogger cTrcLogger            = null;
	
	private PolicyManagerLogger()
	{
		cMsgLogger = LogManagerFactory.getMessageLogger(PolicyManagerConstants.POLICY_MANAGER_MSG_LOGGER_NAME);
		cTrcLogger = LogManagerFactory.getMessageLogger(PolicyManagerConstants.POLICY_MANAGER_TRC_LOGGER_NAME);
	}
	
	public synchronized static PolicyManagerLogger getPolicyManagerLogger()
	{
		// Because the method is synchronized, this check-and-create cannot race, so the private
		// constructor runs at most once.
		if ( cPmLogger == null)
		{
			cPmLogger = new PolicyManagerLogger();
		}
		
		return cPmLogger;
	}
	
	public ILogger getPolicyManagerMessageLogger()
	{
		return (cMsgLogger);
	}
	
	public ILogger getPolicyManagerTraceLogger()
	{
		return (cTrcLogger);
	}
	
	public ILogger getPolicyManagerMessageLogger(String componentName, String msgFile)
	{
	    ILogger cMsgLogger     = 
	        LogManagerFactory.getMessageLogger(PolicyManagerConstants.POLICY_MANAGER_MSG_LOGGER_NAME);
		cMsgLogger.setComponent(componentName);
		cMsgLogger.setMessageFile(msgFile);
		
		return (cMsgLogger);
	}
	
	public ILogger getPolicyManagerTraceLogger(String componentName)
	{
		ILogger cTrcLogger     = 
			LogManagerFactory.getMessageLogger(PolicyManagerConstants.POLICY_MANAGER_TRC_LOGGER_NAME);
		cTrcLogger.setComponent(componentName);
		
		return (cTrcLogger);
	}
	
	
	/*
	 * 
	 *   General Logging Method  to the PolicyManager Trace File 
	 */
	public static void log(Object clsObject, String methodName, String msg) {	
		
	
		cPmLogger = getPolicyManagerLogger();
		
		// cTrcLogger is set by the time of this test, since the call above built the instance. The
		// isLogging check skips the text call when tracing is off.
		if (cPmLogger.getPolicyManagerTraceLogger().isLogging() )
    	{
			cTrcLogger.text( Level.DEBUG_MAX, clsObject , methodName, msg );
    		
    	}
    	
	}
		
}
