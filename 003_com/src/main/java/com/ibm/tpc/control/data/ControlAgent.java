/*
 * Holds an agent's type and scanner id and, when tracing is on, logs entry and exit of each call
 * to the shared trace logger. The type is fixed at construction, while the scanner id can be
 * replaced later through setScannerId.
 */
package com.ibm.tpc.control.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class ControlAgent {
	
	
	/**
	 * Both loggers are copied from ControlConstants when an instance is created, so a logger that
	 * is null there stays null here and the null checks skip tracing.
	 */
	ILogger  msgLogger = ControlConstants.msgLogger;
	ILogger traceLogger = ControlConstants.traceLogger;
	static final String className = ControlAgent.class.getName();
	protected String type = null;
	protected String scannerId = null;

	public ControlAgent(String type, String scannerId) {
		final String methodName = "ControlAgent";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		this.type = type;
		this.scannerId = scannerId;
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

	public String getScannerId() {
		final String methodName = "getScannerId";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return scannerId;
	}

	public String getType() {
		final String methodName = "getType";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		return type;
	}

	/**
	 * No validation is done: null or a repeated id is stored as given.
	 */
	public void setScannerId(String id) {
		final String methodName = "setScannerId";
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName);
		this.scannerId = id;
		if ( null!=traceLogger && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
	}

}
