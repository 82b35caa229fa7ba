/*
 * Turns raw data objects into map views for policy analysis: analyzeData wraps each object in a
 * ShirazJavaBeanWrapper, and a wrapping failure is traced and rethrown as a TPCServerException.
 * The trace logger is looked up once per class, and each constructor call caches whether it is
 * logging.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.designpatterns.auditor.Analyzer;
import com.ibm.autonomic.policy.designpatterns.wrappers.WrapperException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Map;

public class ShirazAnalyzer implements Analyzer {
	public static final String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger";
	private static ILogger traceLogger = null;

	static final String CLASSNAME = ShirazAnalyzer.class.getName();

	// so we don't call traceLogger.isLogging() a zillion times for nothing...
	private static boolean TRACE = false;
	static {
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	}
	protected static ILogger getTraceLogger() {
		return traceLogger;
	}
	
	/**
	 * The parameter map is not read; the constructor only refreshes the class-wide TRACE flag, so
	 * the most recently built instance decides tracing for all instances.
	 */
	@SuppressWarnings("unchecked")
	public ShirazAnalyzer(Map p) {
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
	}
	/**
	 * The decision name is not used; every raw instance is wrapped in the same way, whatever
	 * decision it is meant for.
	 */
	public Map analyzeData(String decisionName, Object rawDataInstance) {
		final String methodName = "analyzeData ";

		try {
			return new ShirazJavaBeanWrapper(rawDataInstance);
		} catch (WrapperException e) {			
			if (TRACE) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);			
			String messageString = MessageHelper.toMessageString(e);			
			throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.WRAPPER_ERROR,new String[]{messageString}));
		}

	}

	@SuppressWarnings("unchecked")
	public void setUp(Map mappedInfo) {
		
	}

	public void cleanUp() {
	}

}
