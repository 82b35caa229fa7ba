/*
 * Gives static access to the logging service that PmControl supplies when the class loads.
 * MethodTracer forwards entry, exit, message and exception traces for one method name to that
 * service. classContext reads the current call stack through an anonymous SecurityManager
 * subclass, and identifyClass picks a fixed depth from that stack.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.text.Format;

public class Logger 
{
	 /**
	  * Convenience tracer bound to a single method name
	  */
	 public static class MethodTracer
	 {
         /**
          * Every trace call passes this empty string as the source object.
          */
         final Object clazz = new String("");
		 final String methodName;

		 public MethodTracer( Class clazz, String methodName )
		 {
			 this.methodName = methodName;
		 }

		 public MethodTracer( String methodName )
		 {
			 this.methodName = methodName;
		 }

		public void entry()
		{
			Logger.getLoggingService().traceEntry(clazz, methodName);
		}

		public void entry(String strParam)
		{
			Logger.getLoggingService().traceEntry(clazz, methodName, strParam);
		}

		public void entry(String strParam1, String strParam2)
		{
			Logger.getLoggingService().traceEntry(clazz, methodName, strParam1, strParam2);
		}

		public void entry(String[] aParams)
		{
			Logger.getLoggingService().traceEntry(clazz, methodName, aParams);
		}

		public void exit()
		{
			Logger.getLoggingService().traceExit(clazz, methodName);
		}

		public void exit(String rc)
		{
			Logger.getLoggingService().traceExit(clazz, methodName, rc);
		}

		public void msg(String msg)
		{
			Logger.getLoggingService().traceMsg(clazz, methodName, msg);
		}
		
		public void msg(Format fmt, Object[] args)
		{
			// Formats the arguments with fmt, then traces the result as a plain message.
			msg( fmt.format( args ) );
		}
		
		public void msg(Throwable t)
		{
			Logger.getLoggingService().traceException(clazz, methodName, t);
		}
	 }
	
	/**
	 * Resolved once at class initialization, so PmControl must be ready before Logger is first
	 * used.
	 */
	private static ILoggingService LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
	public static ILoggingService getLoggingService() { return LOGGING_SERVICE; }
	
	public static Class[] classContext()
	{
		return new SecurityManager() 
		{ public Class[] exec() { return getClassContext(); } }.exec();
	}
	
	public static Class identifyClass() {
		// Index 0 is the anonymous class, 1 is classContext, 2 is identifyClass, so index 3 is the
		// class that called identifyClass.
		return classContext()[3];
	}
}
