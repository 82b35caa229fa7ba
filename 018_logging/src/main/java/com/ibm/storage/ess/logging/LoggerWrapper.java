/*
 * Adapts a Logger to the LoggerInterface contract by forwarding each abstract level, throwable,
 * enabled-check and dump method unchanged to the wrapped instance. The inherited convenience
 * overloads therefore reach that Logger through these forwards.
 */
package com.ibm.storage.ess.logging;

public class LoggerWrapper extends LoggerInterface {

	/**
	 * The delegate for every call; it is set once in the constructor and never checked for null.
	 */
	private Logger logger;

	/**
	 * Protected, so only classes in this package or subclasses can create a wrapper.
	 */
	protected LoggerWrapper(Logger logger) {
		this.logger = logger;
	}

	public void error(String message, String className, String methodName, Object[] data){
		logger.error( message, className, methodName, data );
	}

	public void warning(String message, String className, String methodName, Object[] data){
		logger.warning( message, className, methodName, data );
	}

	public void trace(String message, String className, String methodName, Object[] data){
		logger.trace( message, className, methodName, data );
	}

	public void debug_general(String message, String className, String methodName, Object[] data){
		logger.debug_general( message, className, methodName, data );
	}

	public void debug_detailed(String message, String className, String methodName, Object[] data){
		logger.debug_detailed( message, className, methodName, data );
	}

	public void throwable(Throwable t){
		logger.throwable( t );
	}

	public boolean errorLoggingEnabled(){
		return logger.errorLoggingEnabled();
	}

	public boolean warningLoggingEnabled(){
		return logger.warningLoggingEnabled();
	}

	public boolean traceLoggingEnabled(){
		return logger.traceLoggingEnabled();
	}

	public boolean debug_generalLoggingEnabled(){
		return logger.debug_generalLoggingEnabled();
	}

	public boolean debug_detailedLoggingEnabled(){
		return logger.debug_detailedLoggingEnabled();
	}

	public void dump(){
		logger.dump();
	}

}
