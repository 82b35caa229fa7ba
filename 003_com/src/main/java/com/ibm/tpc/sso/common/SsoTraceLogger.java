/*
 * Logging contract that takes the caller's class and method names with each message. It covers
 * trace text, traced throwables, method entry and exit, and warnings.
 */
package com.ibm.tpc.sso.common;

public interface SsoTraceLogger {
	void trace(String className, String methodName, String msg);
	void trace(String className, String methodName, Throwable e, String errorMsg);
	void trace(String className, String methodName, Throwable e);
	void entry(String className, String methodName);
	void entry(String className, String methodName, Object param);
	void exit(String className, String methodName);
	void warn(String className, String methodName, String msg);
}
