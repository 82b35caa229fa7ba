/*
 * Registers TPC as a VASA provider in vCenter through a class loaded by name at run time. The
 * constructor passes both loggers to that class through its static setters, then builds one
 * instance from the VIM port, service content, web service URL, session cookie and vCenter
 * credentials. registerTPCVASAProvider later calls the instance's method of the same name
 * reflectively. Errors become TPCServerException: BTAVM2255E for a refused connection, BTAVM2248E
 * by default, and registration adds its own mapping for codes in the remote error text.
 */
package com.ibm.tpc.vmmgr.util;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.sun.xml.ws.client.ClientTransportException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;

public class TPCVasaProviderRegistration {

	private String className = TPCVasaProviderRegistration.class.getName();
	private VimPortType vimPort;
	private ServiceContent vimServiceContent;
	private String sessionCookie;
	private Object vasaProviderReg;
	private Class<?> vasaProviderRegClass;
	/**
	 * Used only in the already-registered message of registerTPCVASAProvider.
	 */
	private String vCenterServerAddress;

	// setup msg and trace loggers
	private ILogger msgLogger = null;
	private ILogger traceLogger = null;

	// constructor
	public TPCVasaProviderRegistration(String webServiceUrl, String vCenterServerAddress, String vCenterServerUserName, String vCenterServerPassword,
			VimPortType vimPort, ServiceContent vimServiceContent, String sessionCookie, ILogger msgLogger, ILogger traceLogger) throws Exception {

		String methodName = "TPCVasaProviderRegistration";
		this.msgLogger = msgLogger;
		this.traceLogger = traceLogger;
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		this.vimPort = vimPort;
		this.vimServiceContent = vimServiceContent;
		this.vCenterServerAddress = vCenterServerAddress;
		constructVASAProviderRegistration(webServiceUrl, vCenterServerUserName, vCenterServerPassword, sessionCookie);
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Throws TPCServerException with no throws clause, so that type is unchecked; it leaves
	 * through the constructor unchanged.
	 */
	private void constructVASAProviderRegistration(String webServiceUrl, String vCenterServerUserName, String vCenterServerPassword, String sessionCookie) {
		
		String methodName = "constructVASAProviderRegistration";
		Method method = null;
		Constructor<?> vasaProviderRegConstructor = null;

		try {
			// the remote registration class is loaded by name through reflection
			vasaProviderRegClass = Class.forName("com.ibm.tpc.vplug.util.vasareg.TPCVASAProviderRegistrationRemote");

			Class[] parameterTypes = { ILogger.class };
			method = vasaProviderRegClass.getDeclaredMethod("setTraceLogger", parameterTypes);
			method.setAccessible(true);
			// Invoking with a null receiver requires setTraceLogger and setMessageLogger to be
			// static; both are set on the class before any instance is built.
			method.invoke(null, traceLogger);
			method = vasaProviderRegClass.getDeclaredMethod("setMessageLogger", parameterTypes);
			method.setAccessible(true);
			method.invoke(null, msgLogger);

			// getConstructor needs a public constructor taking exactly these six types in this
			// order, which matches the argument order of the newInstance call.
			vasaProviderRegConstructor = vasaProviderRegClass.getConstructor(VimPortType.class, ServiceContent.class, String.class, String.class,
					String.class, String.class);
			vasaProviderReg = vasaProviderRegConstructor.newInstance(vimPort, vimServiceContent, webServiceUrl, sessionCookie, vCenterServerUserName,
					vCenterServerPassword);
			
		} catch (InvocationTargetException ie) {

			// This catch covers both logger setters and the constructor, since all three
			// reflective calls can throw InvocationTargetException.
			Throwable targetEx = ie.getTargetException();
			// we have to look at the inner exceptions for the connection refused, if they are there
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while constructing vasa registration targetEx.getMessage() " + targetEx.getMessage());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while constructing vasa registration targetEx.toString() " + targetEx.toString());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while constructing vasa registration targetEx.getCause() " + targetEx.getCause());
			// Only a ClientTransportException whose direct cause is ConnectException counts as a
			// refused connection (BTAVM2255E); everything else becomes BTAVM2248E.
			if (targetEx instanceof ClientTransportException) {
				Throwable cause = targetEx.getCause();
				if (cause instanceof ConnectException) {
					throw new TPCServerException(new TPCMessage("BTAVM2255E", null), targetEx);
				}
			}
			// deploy transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2248E", null), targetEx);
		} catch (Exception e) {
			// Reached for reflection failures such as a missing class, method or constructor;
			// exceptions thrown by the catch above pass by this clause.
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"Exception encountered while performing java reflection " + e.getMessage());
			
			// deploy transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2248E", null), e);
		}

	}


	public void registerTPCVASAProvider(String tpcServerAddress, String tpcServerHttpsPort, String tpcServerUserName, String tpcServerPassword)
			throws Exception {

		String methodName = "registerTPCVASAProvider";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			// register the VASA provider through the remote registration object
			Class[] parameterTypes = { String.class, String.class, String.class,  String.class };
			// getDeclaredMethod searches only the loaded class's own methods, and setAccessible
			// allows a non-public one; vasaProviderReg is the instance built in the constructor.
			Method method = vasaProviderRegClass.getDeclaredMethod("registerTPCVASAProvider", parameterTypes);
			method.setAccessible(true);
			method.invoke(vasaProviderReg, tpcServerAddress, tpcServerHttpsPort, tpcServerUserName,  tpcServerPassword);
			
		} catch (InvocationTargetException invocationTargetException) {
			
			Throwable e = invocationTargetException.getTargetException();
			
			// we have to look at the inner exceptions for the connection refused, if they are there
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while vasa registration e.getMessage() " + e.getMessage());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while vasa registration e.toString() " + e.toString());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while vasa registration e.getCause() " + e.getCause());
			if (e instanceof ClientTransportException) {
				Throwable cause = e.getCause();
				if (cause instanceof ConnectException) {
					throw new TPCServerException(new TPCMessage("BTAVM2255E", null), e);
				}
			}
			
			// Remote codes are matched in e.toString(), which by default holds the class name and
			// message, and they are tested in the order written, so the first match wins.
			// VPLUG0032E means the provider is already registered: an info trace and message
			// BTAVM2250E are written and the method returns normally. VPLUG0033E and VPLUG0034E
			// become BTAVM2251E and BTAVM2249E, thrown without the original exception as cause.
			if (e.toString().contains("VPLUG0032E")) {
				// provider already registered, the failure is tolerated
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "VASA provider already registered on " + vCenterServerAddress + " ignoring exception");
				msgLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM2250E", new String[] { vCenterServerAddress });
			} else if (e.toString().contains("VPLUG0033E")) {
				// map this to other message
				throw new TPCServerException(new TPCMessage("BTAVM2251E", null));
				
			} else if (e.toString().contains("VPLUG0034E")) {
				// map this to another message
				throw new TPCServerException(new TPCMessage("BTAVM2249E", null));
			} else {
				// deploy transient fault
				throw new TPCServerException(new TPCMessage("BTAVM2248E", null), e);
			}
			
		} catch (Exception e) {
			// The TPCServerExceptions thrown in the catch above are not caught here; this clause
			// handles reflection failures that happen before the invoke.
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Exception encountered while registering TPC VASA provider " + e.toString());
			
			// deploy generic transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2248E", null), e);
		}

		// Also reached after a tolerated VPLUG0032E, so the exit trace is written in that case
		// too.
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

}
