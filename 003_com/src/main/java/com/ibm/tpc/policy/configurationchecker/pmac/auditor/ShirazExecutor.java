/*
 * Receives the outcomes of policy decisions and writes a readable report into the shared buffer
 * ConfigurationChecker.sb. actionResult appends one entry per decision output, and an outcome with
 * return code 0 counts as a configuration violation and clears the class-wide successFlag. cleanUp
 * appends a compliance banner only if no violation was seen, so it must run after all actionResult
 * calls. Loggers and flags are static and shared by every instance.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.am.AMDecisionInput;
import com.ibm.autonomic.policy.am.AMDecisionOutput;
import com.ibm.autonomic.policy.designpatterns.auditor.Executor;
import com.ibm.tpc.policy.configurationchecker.ConfigurationChecker;
import com.ibm.tpc.policy.configurationchecker.PolicyServiceConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

public class ShirazExecutor implements Executor 
{
	public static final String MESSAGE_NAME = "san.ConfigCheckerMsgLogger";
	public static final String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger";
	public static final String MSG_FILE = PolicyServiceConstants.MSG_FILE;
	
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	static final String CLASSNAME = ShirazExecutor.class.getName();
	
	// so we don't call traceLogger.isLogging() a zillion times for nothing...
	private static boolean TRACE = false;
	/**
	 * Starts true and is only set to false in actionResult; being static, one violation from any
	 * instance suppresses the banner in every later cleanUp.
	 */
	private static boolean successFlag = true;
		
	static {
		// Runs once when the class loads; the message logger is bound to the file named by
		// PolicyServiceConstants.MSG_FILE.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}
	
	protected static ILogger getMessageLogger() {
		return msgLogger;
	}

	protected static ILogger getTraceLogger() {
		return traceLogger;
	}


	@SuppressWarnings("unchecked")
	public ShirazExecutor(Map parameters) {
		// Refreshes the shared TRACE flag, so each new instance resets tracing for all instances
		// to the logger's current state.
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
		initializeResources(parameters);
	}
	
	public ShirazExecutor() {
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
		initializeResources(null);
	}

	@SuppressWarnings("unchecked")
	private void initializeResources(Map parameters) {
	}
	/**
	 * dr must be non-null because dr.length is read directly; an empty array appends nothing.
	 */
	public void actionResult(AMDecisionInput di,
			AMDecisionOutput[] dr) {
		// One timestamp is taken per call, so every entry from the same batch of outputs shows the
		// same time.
		Date now = new Date();
		String dTS = now.toString();

		final String methodName = "actionResult";
		
		int rc;
		String severity;
		String message;
		String component;
		
		Properties loggingInfo;
		if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		
 		for (int i=0;i<dr.length;i++)
		{
			rc=dr[i].getReturnCode();
			// Code -1 means no policy was selected, which is not an error, so only a dot is
			// appended as a progress mark.
			if (rc == -1)
				ConfigurationChecker.sb.append(".");
			else if (0 != rc) {
				ConfigurationChecker.sb.append(System.getProperty("line.separator") + dTS + System.getProperty("line.separator")
						+ "[Error] Return Code = " + dr[i].getReturnCode() + " : " + returnCodetoString(rc)	+ System.getProperty("line.separator")
						+ "[Decision Input] " + di.toString() + System.getProperty("line.separator"));
			} else {
				// Code 0 means the evaluation succeeded and a decision was returned; it is
				// reported as a violation using the severity, description and violating_component
				// entries of the decision map, any of which prints as null when absent.
				successFlag = false;
				severity = (String)dr[i].getDecision().get("severity");
				message = (String)dr[i].getDecision().get("description");
				component = (String)dr[i].getDecision().get("violating_component");
				ConfigurationChecker.sb.append(System.getProperty("line.separator") + dTS + System.getProperty("line.separator")
						+ "[Configuration Violation]" + System.getProperty("line.separator")
						+ "[Severity Level] = " + severity + System.getProperty("line.separator")
						+ "[Description] = " + message + System.getProperty("line.separator")
						+ "[Violating Component] = "+ component + System.getProperty("line.separator") + System.getProperty("line.separator"));
				
			     loggingInfo=new Properties();

			     // Properties extends Hashtable and rejects null values, so each entry is set only
			     // when present.
			     if (severity != null) loggingInfo.setProperty("severity", severity);
			     if (message != null) loggingInfo.setProperty("description", message);
			     if (component != null) loggingInfo.setProperty("violating_component", component);
			}
			
		}
		if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
	}

	@SuppressWarnings("unchecked")
	public void setUp(Map mappedInfo) {
		
		
	}

	/**
	 * Appends the banner only while successFlag is still true, that is when no earlier
	 * actionResult call saw a code 0 outcome.
	 */
	public void cleanUp() 
	{
		if (successFlag)
		{
			ConfigurationChecker.sb.append("*************************************************************");
			ConfigurationChecker.sb.append(System.getProperty("line.separator"));
			ConfigurationChecker.sb.append("* The SAN is compliant with current configuration policies. *");
			ConfigurationChecker.sb.append(System.getProperty("line.separator"));
			ConfigurationChecker.sb.append("*************************************************************");	
			ConfigurationChecker.sb.append(System.getProperty("line.separator"));
		}
	}
	/**
	 * Maps Autonomic Manager return codes to text; codes without a case, such as -6 or -13, fall
	 * to the default, giving for example "Return Code: -6 is not documented!".
	 */
	private String returnCodetoString(int rc) {
		String sinterpretation;
        switch (rc)
        {
            case 0 :
                sinterpretation = "Evaluation successful!";
                break;
            case -1 :
                sinterpretation = "Not an Error!  No policy was selected!";
                break;
            case -3 : 
                sinterpretation = "Error!  Invalid DecisionName, because it contain blanks or illegal characters, or was null!";
                break;
            case -2 :
                sinterpretation = "Error!  Invalid Scope, because it contain blanks or illegal characters, or was null!";
                break;
            case -4 :
                sinterpretation = "Error!  Missing sensor value from the Decision Inputs!";
                break;
            case -5 :
                sinterpretation = "Error!  Invalid invalid sensor value from the Decision Inputs!  Check the MRP!";
                break;
            case -7 :
                sinterpretation = "Error!  Internal Error in the Autonomic Manager!";
                break;
            case -8 :
                sinterpretation = "Error!  Unknown Scope, check the MRP!";
                break;
            case -9 :
                sinterpretation = "Error!  Unknown DecisionName, check the MRP!";
                break;
            case -11 :
                sinterpretation = "Error!  No policies deployed for specified scope!";
                break;
            case -12 :
                sinterpretation = "Error!  A runtime error occurred in the Autonomic Manager!";
                break;
            case -10 :
                sinterpretation = "Error!  Null Input!";
                break;
            case -14 :
                sinterpretation = "Not all data was supplied in the DecisionInput!";
                break;
            case -15 :
                sinterpretation = "The evaluation was unsuccessful because the MRID was not configured in the AM.";
                break;
            default :
                sinterpretation = "Return Code: " + new Integer(rc).toString() +" is not documented!" ;
                break;
        }
		return sinterpretation;
	}
}
