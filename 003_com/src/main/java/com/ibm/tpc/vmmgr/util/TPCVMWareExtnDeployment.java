/*
 * Deploys the TPC extension to vCenter through a class loaded by name at run time. The constructor
 * builds one instance of that class from the VIM port, service content and both loggers, and
 * deployTPCExtension then calls its registerTPCExtension method reflectively with six strings.
 * Failures in either step become TPCServerException: BTAVM2254E when the target threw a
 * ClientTransportException caused by ConnectException, BTAVM2244E for anything else.
 */
package com.ibm.tpc.vmmgr.util;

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

public class TPCVMWareExtnDeployment {

	private String className = TPCVMWareExtnDeployment.class.getName();
	private VimPortType vimPort;
	private ServiceContent vimServiceContent;
	private String sessionCookie;
	/**
	 * This field and remoteDeploymentClass are set together by constructRemoteDeployment, and the
	 * constructor throws if either cannot be created, so deployTPCExtension can rely on both.
	 */
	private Object remoteDeployment;
	private Class<?> remoteDeploymentClass;

	// setup msg and trace loggers
	private ILogger msgLogger = null;
	private ILogger traceLogger = null;

	// constructor
	public TPCVMWareExtnDeployment(VimPortType vimPort, ServiceContent vimServiceContent, ILogger msgLogger, ILogger traceLogger) throws Exception {

		String methodName = "TPCVMWareExtnDeployment";
		this.msgLogger = msgLogger;
		this.traceLogger = traceLogger;
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		this.vimPort = vimPort;
		this.vimServiceContent = vimServiceContent;
		constructRemoteDeployment();

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Declares no checked exceptions yet throws TPCServerException, which compiles only because
	 * that type is unchecked; the exception passes straight out of the constructor, and the exit
	 * trace is written only on success.
	 */
	private void constructRemoteDeployment() {

		String methodName = "constructRemoteDeployment";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		Constructor<?> remoteDeploymentConstructor = null;

		try {
			// the remote deployment class is loaded by name through reflection
			remoteDeploymentClass = Class.forName("com.ibm.tpc.vplug.TPCVMWareExtnDeploymentRemote");
			// getConstructor finds only a public constructor whose parameter types match these
			// exactly and in this order.
			remoteDeploymentConstructor = remoteDeploymentClass.getConstructor(VimPortType.class, ServiceContent.class, ILogger.class, ILogger.class);

			// Exceptions thrown inside the remote constructor arrive wrapped in
			// InvocationTargetException and are handled by the first catch below.
			remoteDeployment = remoteDeploymentConstructor.newInstance(vimPort, vimServiceContent, msgLogger, traceLogger);
			
		} catch (InvocationTargetException ie) {
			// The unwrapped exception is what the remote class threw; the error traces here are
			// written without the isLogging check.
			Throwable targetEx = ie.getTargetException();
			// we have to look at the inner exceptions for the connection refused, if they are there
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while constructing remote deployment targetEx.getMessage() " + targetEx.getMessage());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while constructing remote deployment targetEx.toString() " + targetEx.toString());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while constructing remote deployment targetEx.getCause() " + targetEx.getCause());
			// A refused connection shows up as ClientTransportException with ConnectException as
			// its direct cause; only that exact pairing gets BTAVM2254E, and a ConnectException
			// nested deeper does not.
			if (targetEx instanceof ClientTransportException) {
				Throwable cause = targetEx.getCause();
				if (cause instanceof ConnectException) {
					throw new TPCServerException(new TPCMessage("BTAVM2254E", null), targetEx);
				}
			}
			// deploy transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2244E", null), targetEx);
		} catch (Exception e) {
			// Reached for reflection failures such as a missing class or constructor or an access
			// problem; the TPCServerException thrown in the catch above is not caught here,
			// because one catch clause does not see what a sibling clause throws.
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"Exception encountered while performing java reflection " + e.getMessage());

			// deploy transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2244E", null), e);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	public void deployTPCExtension(String vCenterServerAddress, String vCenterServerPort, String vCenterServerUserName, String vCenterServerPassword,
			String tpcServerAddress, String tpcServerHttpsPort) throws Exception {

		String methodName = "deployTPCExtension";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			// register the TPC extension through the remote deployment
			Class[] parameterTypes = { String.class, String.class, String.class, String.class, String.class, String.class};
			// getDeclaredMethod looks only at methods declared on the loaded class itself, not
			// inherited ones, and setAccessible lets a non-public method be called.
			Method method = remoteDeploymentClass.getDeclaredMethod("registerTPCExtension", parameterTypes);
			method.setAccessible(true);
			// Arguments are passed by position, so their order must match the six String
			// parameters of registerTPCExtension.
			method.invoke(remoteDeployment, vCenterServerAddress, vCenterServerPort, vCenterServerUserName, vCenterServerPassword, tpcServerAddress,
					tpcServerHttpsPort);
		} catch (InvocationTargetException invocationTargetException) {
			
			Throwable targetEx=invocationTargetException.getTargetException();
			// we have to look at the inner exceptions for the connection refused, if they are there
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while deploying TPC extension targetEx.getMessage() " + targetEx.getMessage());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while deploying TPC extension targetEx.toString() " + targetEx.toString());
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"InvocationTargetException encountered while deploying TPC extension targetEx.getCause() " + targetEx.getCause());
			// Same mapping as in constructRemoteDeployment: a refused connection becomes
			// BTAVM2254E, everything else BTAVM2244E.
			if (targetEx instanceof ClientTransportException) {
				Throwable cause = targetEx.getCause();
				if (cause instanceof ConnectException) {
					throw new TPCServerException(new TPCMessage("BTAVM2254E", null), targetEx);
				}
			}
			// deploy transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2244E", null), targetEx);
			
			
			
		} catch (Exception e) {
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Exception encountered while deploying TPC extension " + e.getMessage());

			// deploy transient fault
			throw new TPCServerException(new TPCMessage("BTAVM2244E", null), e);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	// cleanup
	public void cleanup() {

		// cleanup only writes entry and exit trace records; nothing held by this object is
		// released here.
		String methodName = "cleanup";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

}
