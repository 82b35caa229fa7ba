/*
 * Turns a Properties set into a numbered array of "key=value" strings and writes it as one INFO
 * record to a trace logger. The loggers are static and are created when the class loads. messageID
 * is a static counter shared by every instance, so numbering carries on across instances.
 */
package com.ibm.tpc.policy.configurationchecker.logging;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class logger {

	static final String className = "ConfigurationChecker";
	static int messageID;

	public static final String MSG_NAME = "policy.ConfigCheckerLogger"; //$NON-NLS-1$
	public static final String TRACE_NAME = "policy.ConfigCheckerLogger"; //$NON-NLS-1$

	public static final ILogger msgLogger = LogManagerFactory.getMessageLogger(MSG_NAME);

	public static final ILogger traceLogger = LogManagerFactory.getTraceLogger(MSG_NAME);

	public logger() {

	}

	public void invokeLogger(Properties logInfo) {
		String[] message1 = null;
		Vector message = new Vector();
		String keyVal=null;
		String propertyVal = null;
		int i = 0;
		Enumeration keyList = logInfo.keys();
			
		// On the first call a set such as {host=a} yields ["Message 1", "host=a"]. Properties does
		// not fix the order in which the pairs follow.
		messageID++;
		message.add("Message " + messageID);

		i++;
		while (keyList.hasMoreElements()) {			
				// A key that is not a String is turned into text here. getProperty then returns
				// null for it, giving a pair such as "5=null".
				keyVal = String.valueOf(keyList.nextElement());
				propertyVal = logInfo.getProperty(keyVal);
				message.add(keyVal + "=" + propertyVal);
				i++;				
		}		
		message1 = (String[]) message.toArray(new String[message.size()]);
		invokeSystemLogger(message1);
	}
	
	public void invokeSystemLogger(String[] messageArray) {
		String methodName = "Logger";
		if (traceLogger != null) {

			// Nothing is written unless the trace logger exists and reports that it is logging.
			// The whole array is passed as the arguments of one "Message" record.
			if (traceLogger.isLogging()) {
				traceLogger.message(IRecordType.TYPE_INFO, className, methodName, "Message", messageArray);
			}
		}
	}
}
