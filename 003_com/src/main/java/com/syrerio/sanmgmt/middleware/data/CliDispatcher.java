/*
 * Collects the public methods of obj whose name matches and whose parameter count equals the
 * number of arguments, keyed in a Hashtable. It then tries each candidate in the Hashtable's
 * enumeration order. The first candidate whose arguments convertToParams can build is invoked. A
 * failed conversion moves on to the next candidate. When nothing matches, dispatch logs an
 * exception and returns the empty string. Both loggers come from the static block, so they exist
 * before the first dispatch.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Calls a public method of an object by name, with the String arguments converted through
 * reflection to the method's parameter types. A non-null result is returned as its toString(),
 * a failure as the text of the exception.
 */
public class CliDispatcher {

	protected static transient ILogger traceLogger = null;
	protected static transient ILogger msgLogger = null;
	
	static final String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
	static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";
	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	static final String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManagerText";

	static {
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(BUNDLENAME);
	} 

	
	/**
	 * A null obj throws NullPointerException at getClass, which the outer catch turns into that
	 * exception's text.
	 */
	public static String dispatch(Object obj, String methodName, String[] args) {
	
		final String myMethodName = "dispatch";
		
		String ret = "";
		boolean found = false;
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, CliDispatcher.class, myMethodName);
		try {
			Class[] paramTypes = null;
			Method[] methods = obj.getClass().getMethods();
			Method m = null;
			Object retObj = null;
			Hashtable methodsTable = new Hashtable();
			for (int i=0; i< methods.length; ++i) {
				if (methods[i].getName().equals(methodName)) {
					Class[] pt = methods[i].getParameterTypes();
					// Accepts a no-parameter method when args is null or empty, or any method
					// whose parameter count equals args.length. Example: "setSize" with {"10"}
					// collects every one-parameter setSize overload.
					if ( 	(pt.length == 0 && (args == null || args.length == 0)) ||
					 		(((args != null) && (pt.length == args.length)))) {   
						methodsTable.put(methods[i], pt);
					}
				}
			}
			
			if (methodsTable.size() > 0) {
				Object[] params = null;
				// Hashtable enumeration order is unrelated to declaration order. With overloads
				// such as f(String) and f(int) for "10", either one may be picked.
				Enumeration keys = methodsTable.keys();
				while (keys.hasMoreElements()) {
					m = (Method)keys.nextElement();
					paramTypes = (Class[])methodsTable.get(m);
					if (paramTypes.length == 0) {
						params = null;
						found = true;
						break;
					} else {
						try {
							params = convertToParams(args, paramTypes);
							found = true;
							break;
						} catch (RuntimeException re) {
							// Invalid match, try the next candidate
						}
					}
				}
		
				if (found) {
					retObj = m.invoke(obj, params);
					// A null result, which includes every void method, leaves ret as "".
					if (retObj != null) 
						ret=retObj.toString();
				} else {
					if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, CliDispatcher.class, myMethodName);
					RuntimeException e1 = new RuntimeException("Method not found or method signature mismatch");
					// The exception is logged but not thrown, so the caller gets "" as for a null
					// result.
					msgLogger.exception(IRecordType.TYPE_ERR, CliDispatcher.class, methodName, e1);
				}
			} else {
				if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, "Cli", myMethodName);
				RuntimeException e1 = new RuntimeException("Method not found or method signature mismatch");
				msgLogger.exception(IRecordType.TYPE_ERR, CliDispatcher.class, methodName, e1);
			}
		} catch (Throwable e) {
			// Errors from reflection or from the invoked method end here and are returned as text.
			ret = e.toString();
		}
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, CliDispatcher.class, myMethodName);
		return ret;
	}
	
	
	/**
	 * Boxes each primitive parameter type, then builds the argument through the type's public
	 * (String) constructor. Example: int and "42" give new Integer("42"); "abc" makes the
	 * constructor throw, and a RuntimeException naming the value and type results. Types without
	 * such a constructor never convert, and Character is among them.
	 */
	private static Object[] convertToParams(String[] args, Class[] paramTypes) throws RuntimeException {
		final String methodName = "convertToParms";
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, CliDispatcher.class, methodName);
		Object[] params = new Object[paramTypes.length];
		Class[] constructorParam = new Class[] {String.class};
		
		for (int i=0; i<paramTypes.length; i++) {
			Class paramType = paramTypes[i];
			if (paramType.isPrimitive()) {
					if (paramType == Boolean.TYPE) {
						paramType = Boolean.class;  
					} else if (paramType == Character.TYPE) {
						paramType = Character.class;
					} else if (paramType == Byte.TYPE) {
						paramType = Byte.class;
					} else if (paramType == Short.TYPE) {
						paramType = Short.class;
					} else if (paramType == Integer.TYPE) {
						paramType = Integer.class;
					} else if (paramType == Long.TYPE) {
						paramType = Long.class;
					} else if (paramType == Float.TYPE) {
						paramType = Float.class;
					} else if (paramType == Double.TYPE) {
						paramType = Double.class;
					}
			}
			try {
					// Look for String constructor
					Constructor c = paramType.getConstructor(constructorParam);
					Object[] p = new Object[] {args[i]};
					// Boolean's String constructor does not throw: "yes" becomes false and only
					// "true" in any case becomes true.
					params[i] = c.newInstance(p);
			} catch (Throwable e1) {

				if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, CliDispatcher.class, methodName);
				RuntimeException e = new RuntimeException("Unable to convert \""+args[i]+"\" to object of type "+paramType.getName());
				msgLogger.exception(IRecordType.TYPE_ERR, CliDispatcher.class, methodName, e);
				// Thrown so that dispatch drops this candidate and tries the next one.
				throw e;
			}
		}
		
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, CliDispatcher.class, methodName);
		
		return params;
		
	}
	
}
