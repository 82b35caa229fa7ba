/*
 * Wraps a pooled WBEMClient so that each CIM operation is called by reflection, with an HTTP
 * timeout chosen per call and retries after socket-level failures. Each delegating method builds a
 * key of method name plus simple return type name. The varargs performMethodCall resolves that key
 * against a static map of WBEMClient's declared methods and looks up a per-method timeout under
 * the same key. It sets that timeout on the SBLIM client as sblim.wbem.httpTimeout and hands off
 * to the retrying overload, which reports every failure as a WBEMException through
 * handleException. Retry count and sleep time are static and shared by all wrappers; timeouts
 * belong to each instance.
 */
package com.ibm.tpc.common.ep.wbemclient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.EnumerateResponse;
import javax.wbem.client.WBEMClient;

import org.sblim.cimclient.WBEMClientSBLIM;

/**
 * WBEMClient that delegates to a pooled client, applying per-method HTTP timeouts
 * and retrying calls that failed on socket-level errors.
 */
public class WBEMClientWrapper implements WBEMClient{
	/**
	 * number of entries in the CCW summary
	 */
	public static final int CCW_SUM_SIZE = 6;
	
	/**
	 * Counts calls inside the retrying performMethodCall: each attempt adds one and its finally
	 * removes one, so during a first retry a call counts twice until both frames return. It is
	 * reported as the last entry of getCCWSummary.
	 */
	private short cActiveRequests = 0;
	/**
	 * The connection settings are kept as given so the getters, getCCWSummary and toString can
	 * report them; the constructor uses the same values to fetch the pooled client.
	 */
	private String cUserName;
	private String cPassword;
	private String cServiceURL;
	private boolean cSAXParsing;
	private boolean cPreferPost;
	
	/** The default HTTP timeout, used when no method-specific timeout is set.
	 */
	private String cDefaultTimeout = "4000000";
	/**
	 * Set only by closeResource, and checked there so the client goes back to WBEMClientPool at
	 * most once.
	 */
	private boolean isClosed = false;
	/**
	 * Every reflective call runs against this client. It is null after closeResource, after which
	 * delegated calls fail with a WBEMException wrapping a NullPointerException.
	 */
	private WBEMClient cWBEMClient = null;
	/**
	 * Shared by all instances and filled once in the static block, with keys like
	 * "getInstanceCIMInstance".
	 */
	private static Map<String,Method> cMethodMap = null;
	/**
	 * Keyed by the same name-plus-return-type string as cMethodMap, so setTimeout must be given
	 * that form, such as "execQueryCloseableIterator", not the bare method name.
	 */
	private Map<String,Long> cMethodTimeouts = null;
	/**
	 * Static, so a value set through setRetriesOnDisconnect applies to every wrapper; 0 means a
	 * single attempt with no retry.
	 */
	private static int cRetriesOnDisconnect = 0;
	/**
	 * Milliseconds passed to Thread.sleep before each retry; static like the retry count.
	 */
	private static long cSleepTimeBetweenRetries = 0;	
	
	static {
		// methods are keyed by name plus simple return type name
		cMethodMap = new HashMap<String,Method>();
		// getDeclaredMethods on the interface yields only WBEMClient's own methods. Appending the
		// return type gives overloads with different result types separate keys, such as
		// associators returning CloseableIterator versus EnumerateResponse.
		Method[] mMethods = WBEMClient.class.getDeclaredMethods();
		for(Method bMethod : mMethods)
			cMethodMap.put(bMethod.getName() + bMethod.getReturnType().getSimpleName(), bMethod);
	}
	
	/**
	 * Gets the real client from WBEMClientPool with the same settings, and pForceNewClient is only
	 * passed through to the pool. A MalformedURLException or WBEMException from the pool
	 * propagates. The timeout map starts empty, so every call uses cDefaultTimeout until
	 * setTimeout is called.
	 */
	WBEMClientWrapper(String pUserName, String pPassword, String pServiceURL, boolean pSAXParsing, boolean pPreferHTTPPost, boolean pForceNewClient) throws MalformedURLException, WBEMException {
		cMethodTimeouts = new HashMap<String,Long>();
		cUserName = pUserName;
		cPassword = pPassword;
		cServiceURL = pServiceURL;
		cSAXParsing = pSAXParsing;
		cPreferPost = pPreferHTTPPost;
		cWBEMClient = WBEMClientPool.getInstance().getWBEMClient(pUserName,pPassword,pServiceURL,pSAXParsing, pPreferHTTPPost, pForceNewClient);
	}
	
	/**
	 * Unlike setDefaultTimeout, this accepts any value, including zero or negative ones, and it
	 * discards all per-method overrides.
	 */
	void clearInstance(long pDefaultTimeout) {
		cDefaultTimeout = new Long(pDefaultTimeout).toString();
		cMethodTimeouts.clear();
	}
	
	/**
	 * A stored value of zero or less is kept but ignored at call time, where the default is used
	 * instead.
	 */
	public void setTimeout(String pMethodName, long pTimeout) {
		cMethodTimeouts.put(pMethodName, new Long(pTimeout));
	}
		
	/**
	 * Non-positive values are ignored and the previous default stays. The value is kept as a
	 * string because it goes straight into the SBLIM property.
	 */
	public void setDefaultTimeout(long pDefaultTimeout) {
		if (pDefaultTimeout > 0)
			this.cDefaultTimeout = new Long(pDefaultTimeout).toString();
	}
	
	public long getDefaultTimeout() {
		// Parsing cannot fail, because the string is only ever the initial literal or the text of
		// a Long.
		return Long.parseLong(this.cDefaultTimeout);
	}

	
	/**
	 * @return the retriesOnDisconnect
	 */
	public static int getRetriesOnDisconnect() {
		return cRetriesOnDisconnect;
	}

	/**
	 * @param retriesOnDisconnect the retriesOnDisconnect to set
	 */
	public static void setRetriesOnDisconnect(int retriesOnDisconnect) {
		// Negative counts are clamped to 0, e.g. -3 stores 0, which disables retries.
		if (retriesOnDisconnect > 0)
			WBEMClientWrapper.cRetriesOnDisconnect = retriesOnDisconnect;
		else
			WBEMClientWrapper.cRetriesOnDisconnect = 0;
	}

	/**
	 * @return the sleepTimeBetweenRetries
	 */
	public static long getSleepTimeBetweenRetries() {
		return cSleepTimeBetweenRetries;
	}

	/**
	 * @param sleepTimeBetweenRetries the sleepTimeBetweenRetries to set
	 */
	public static void setSleepTimeBetweenRetries(long sleepTimeBetweenRetries) {
		// Negative values are clamped to 0 because Thread.sleep rejects a negative time.
		if (sleepTimeBetweenRetries > 0)
			WBEMClientWrapper.cSleepTimeBetweenRetries = sleepTimeBetweenRetries;
		else
			WBEMClientWrapper.cSleepTimeBetweenRetries = 0;
	}
	
	/**
	 * Determine if the throwable is a socket-level exception
	 * @param bRootCause The throwable to check
	 * @return true if bRootCause is a socket, connect or SSL exception
	 */
	private static boolean isSocketException(Throwable bRootCause) {
		// A null root cause matches none of these tests and gives false. SocketTimeoutException
		// needs its own test because it is not a SocketException subtype.
		if (bRootCause instanceof SocketException ||
				 bRootCause instanceof SocketTimeoutException ||
				 bRootCause instanceof ConnectException ||
				 bRootCause instanceof SSLProtocolException ||
				 bRootCause instanceof SSLException ||
				 bRootCause instanceof SSLHandshakeException) {
				return true;
		 } else {
			 return false;
		 }
	}

	/**
	 * Perform the method call on the wbemclient, retrying if a protocol/socket-level exception is caught
	 * @param pMethodName The method to call
	 * @param pMethod The method
	 * @param pParameters Parameter array of objects for the method
	 * @param pRetriesLeft How many retries left
	 * @return the result of the call
	 * @throws WBEMException
	 */
	private Object performMethodCall(String pMethodName, Method pMethod, Object[] pParameters, int pRetriesLeft) throws WBEMException {
		// Stays null for void WBEMClient methods, since Method.invoke returns null for them.
		Object mResult = null;
		try {
			// Incremented inside the try so the finally balances it on every path, including
			// retries and thrown exceptions.
			this.cActiveRequests += 1;
			// Any exception thrown by the client itself arrives wrapped in an
			// InvocationTargetException.
			mResult = pMethod.invoke(this.cWBEMClient, pParameters);
		} catch (InvocationTargetException bEx) {
			// If we have a WBEMException and it has a root cause of a SocketException
			// Then we can redo the call (After a sleep)
			if (bEx.getCause() != null && bEx.getCause() instanceof WBEMException) { 
					
				// Only a WBEMException whose own cause is socket-level qualifies. With
				// cRetriesOnDisconnect at 2, the first failure retries with 1 left and the second
				// with 0 left; a third failure falls through and is rethrown, so there are at most
				// three attempts.
				if (isSocketException(bEx.getCause().getCause()) && pRetriesLeft > 0) {	
						// This was a socket exception leading to a WBEMException and we have retries left...
						// So retry
						try {
							// An interrupted sleep ends the retrying, because handleException
							// wraps the InterruptedException in a CIM_ERR_FAILED WBEMException and
							// throws it.
							Thread.sleep(cSleepTimeBetweenRetries);
						} catch (InterruptedException bEx2) {
							handleException(bEx2);
						}
						pRetriesLeft = pRetriesLeft - 1;
						// Retries by recursion with the same Method and arguments and returns the
						// nested result directly; this frame's finally still removes its own
						// count.
						return this.performMethodCall(pMethodName, pMethod, pParameters, pRetriesLeft);
				} 
			} 
			
			// Else...(fall through to here) Propagate the exception (unwrap it first)
			this.handleException(bEx.getTargetException());

		} catch (Throwable bEx) {
			// Reflection errors, such as IllegalAccessException or an IllegalArgumentException
			// from an argument mismatch, are wrapped as CIM_ERR_FAILED.
			this.handleException(bEx);
		} finally {
			this.cActiveRequests -= 1;
		}
		
		// Reached only on success, because handleException always throws.
		return mResult;
	}
	
	
	/**
	 * Looks up the WBEMClient method by key, applies its timeout and calls it.
	 */ 
	private Object performMethodCall(String pMethodName, Object... pMethodParameters) throws WBEMException {
		// Returned as null only for void targets or a null result, because every failure path
		// throws first.
		Object mReturnValue = null;
		
		Method mMethod = null;
		try {
			
			// The key must match the static map exactly. An unknown key becomes a
			// NoSuchMethodException, which the catch below wraps as CIM_ERR_FAILED.
			mMethod = this.cMethodMap.get(pMethodName);
			if (mMethod == null)
				throw new NoSuchMethodException(pMethodName);
			// The timeout is written into the SBLIM client's local property before every call,
			// because each method may carry a different value. The cast requires the pooled client
			// to be a WBEMClientSBLIM.
			Long mTimeout = this.cMethodTimeouts.get(pMethodName);
			String mMethodTimeout = this.cDefaultTimeout; 
			// A per-method timeout wins only when it is set and positive, e.g.
			// setTimeout("getClassCIMClass", 0) leaves getClass on the default.
			if (mTimeout != null && mTimeout > 0)
				mMethodTimeout = mTimeout.toString();

			((WBEMClientSBLIM)this.cWBEMClient).setLocalProperty("sblim.wbem.httpTimeout",mMethodTimeout);

			// This is the main method call
			mReturnValue = this.performMethodCall(pMethodName, mMethod, pMethodParameters, cRetriesOnDisconnect);
			
		} catch (Throwable bEx) {
			
			// WBEMExceptions from the retrying overload pass through unchanged; anything else,
			// including a failed cast or a null client, is wrapped.
			this.handleException(bEx);
			
		}
		
		return mReturnValue;
	}
	
	/**
	 * Always throws and never returns normally. It rethrows a WBEMException as is, unwraps the
	 * WBEMException cause of an InvocationTargetException, and wraps anything else under
	 * CIM_ERR_FAILED with the original as cause.
	 */
	private void handleException(Throwable pThrowable) throws WBEMException {
		if (pThrowable instanceof WBEMException)
			throw (WBEMException)pThrowable;
		else if (pThrowable instanceof InvocationTargetException && pThrowable.getCause() instanceof WBEMException)
			throw (WBEMException)pThrowable.getCause();
		else
			throw new WBEMException(WBEMException.CIM_ERR_FAILED,"Unexpected Exception occured",null,pThrowable);
	}
	
	/**
	 * Only hands this wrapper back to WBEMClientWrapperPool; the underlying client stays held
	 * until closeResource.
	 */
	public void close() {
		WBEMClientWrapperPool.getInstance().returnClient(this);
	}
	
	/**
	 * returns the underlying client to its pool, only once
	 */
	public void closeResource() {
		// The flag makes a second call a no-op, so the pooled client is returned at most once.
		if (!this.isClosed) {
			this.isClosed = true;
			WBEMClientPool.getInstance().returnClient(this.cWBEMClient);
			// After this, getProperty returns null, setProperty does nothing and setLocales
			// throws.
			this.cWBEMClient = null;
		}
	}
	
	public boolean isClosed() {
		return this.isClosed;
	}
	
	
	
	// maintained .../start
	public CloseableIterator associators(
			CIMObjectPath objectName,
			String associationClass,
			String resultClass,
			String role,
			String resultRole,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] propertyList) throws WBEMException {
		// Each delegating method names its target by its lookup key and passes arguments in
		// WBEMClient's declared order. Booleans are boxed because reflection takes an Object array
		// and unboxes them for the primitive parameters.
		String methodName = "associatorsCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,objectName,associationClass,resultClass,role,resultRole,Boolean.valueOf(includeQualifiers),Boolean.valueOf(includeClassOrigin),propertyList);
	}
	
	public CloseableIterator<CIMObjectPath> associatorNames(
			CIMObjectPath objectName,
			String associationClass,
			String resultClass,
			String role,
			String resultRole) throws WBEMException {
		String methodName = "associatorNamesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,objectName,associationClass,resultClass,role,resultRole);
	}
	
	public void createClass(CIMClass pClass) throws WBEMException {
		// For void targets the reflective result is null and is discarded.
		String methodName = "createClassvoid";
		this.performMethodCall(methodName,pClass);
	}
	
	public CIMObjectPath createInstance(CIMInstance instance) throws WBEMException {
		String methodName = "createInstanceCIMObjectPath";
		return (CIMObjectPath)this.performMethodCall(methodName,instance);
	}
	
	public void deleteClass(CIMObjectPath path) throws WBEMException {
		String methodName = "deleteClassvoid";
		this.performMethodCall(methodName,path);
	}
	
	public void deleteInstance(CIMObjectPath path) throws WBEMException {
		String methodName = "deleteInstancevoid";
		this.performMethodCall(methodName,path);
	}
	
	public void deleteQualifierType(CIMObjectPath path) throws WBEMException {
		String methodName = "deleteQualifierTypevoid";
		this.performMethodCall(methodName,path);
	}
	
	public CloseableIterator<CIMObjectPath> enumerateClassNames(
			CIMObjectPath path, boolean deep) throws WBEMException {
		String methodName = "enumerateClassNamesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,path,Boolean.valueOf(deep));
	}
	
	public CloseableIterator<CIMClass> enumerateClasses(
			CIMObjectPath path,
			boolean deep,
			boolean propagated,
			boolean includeQualifiers,
			boolean includeClassOrigin) throws WBEMException {
		String methodName = "enumerateClassesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,path,Boolean.valueOf(deep),Boolean.valueOf(propagated),Boolean.valueOf(includeQualifiers),Boolean.valueOf(includeClassOrigin));
	}
	
	public CloseableIterator<CIMObjectPath> enumerateInstanceNames(
			CIMObjectPath path) throws WBEMException {
		String methodName = "enumerateInstanceNamesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,path);
	}
	
	public CloseableIterator<CIMInstance> enumerateInstances(
			CIMObjectPath path,
			boolean deep,
			boolean propagated,
			boolean includeClassOrigin,
			String[] propertyList) throws WBEMException {
		String methodName = "enumerateInstancesCloseableIterator";
		// propertyList travels as a single element of the varargs array, so a null list still
		// reaches the client as one null argument.
		return (CloseableIterator)this.performMethodCall(methodName,path,Boolean.valueOf(deep),Boolean.valueOf(propagated),Boolean.valueOf(includeClassOrigin),propertyList);
	}
	
	public CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(
			CIMObjectPath path) throws WBEMException {
		String methodName = "enumerateQualifierTypesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,path);
	}
	
	public CloseableIterator<CIMInstance> execQuery(
			CIMObjectPath path, String query, String queryLanguage)
			throws WBEMException {
		String methodName = "execQueryCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,path,query,queryLanguage);
	}
	
	public CIMClass getClass(
			CIMObjectPath name,
			boolean propagated,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] propertyList) throws WBEMException {
		String methodName = "getClassCIMClass";
		return (CIMClass)this.performMethodCall(methodName,name,Boolean.valueOf(propagated),Boolean.valueOf(includeQualifiers),Boolean.valueOf(includeClassOrigin),propertyList);
	}
	
	public CIMInstance getInstance(
			CIMObjectPath name,
			boolean propagated,
			boolean includeClassOrigin,
			String[] propertyList) throws WBEMException {
		String methodName = "getInstanceCIMInstance";
		return (CIMInstance)this.performMethodCall(methodName,name,Boolean.valueOf(propagated),Boolean.valueOf(includeClassOrigin),propertyList);
	}
	
	/**
	 * Bypasses reflection, timeout and retry handling, and returns null once the client has been
	 * released.
	 */
	public String getProperty(String key) {
		String mResult = null;
		if (this.cWBEMClient != null)
				mResult = this.cWBEMClient.getProperty(key);
		return mResult;							
	}
	
	public CIMQualifierType<?> getQualifierType(CIMObjectPath name)
			throws WBEMException {
		String methodName = "getQualifierTypeCIMQualifierType";
		return (CIMQualifierType<?>)this.performMethodCall(methodName,name);
	}
	
	/**
	 * Has no body: the connection comes from the pool in the constructor, so these arguments have
	 * no effect.
	 */
	public void initialize(CIMObjectPath name, Subject subject,
			Locale[] locales) throws IllegalArgumentException, WBEMException {
	}
	
	public Object invokeMethod(
			CIMObjectPath name,
			String pMethodName,
			CIMArgument<?>[] inputArguments,
			CIMArgument<?>[] outputArguments) throws WBEMException {
		String methodName = "invokeMethodObject";
		// pMethodName is the CIM method to run on the server and travels as an ordinary argument,
		// while methodName is the lookup key. The caller's outputArguments array is passed by
		// reference, so anything the client writes into it is visible to the caller.
		return this.performMethodCall(methodName,name,pMethodName,inputArguments,outputArguments);
	}
	
	public void modifyClass(CIMClass pClass) throws WBEMException {
		String methodName = "modifyClassvoid";
		this.performMethodCall(methodName,pClass);		
	}
	
	public void modifyInstance(CIMInstance ci, String[] propertyList)
			throws WBEMException {
		String methodName = "modifyInstancevoid";
		this.performMethodCall(methodName,ci,propertyList);		
	}
	
	public CloseableIterator<CIMObjectPath> referenceNames(
			CIMObjectPath objectName, String resultClass, String role)
			throws WBEMException {
		String methodName = "referenceNamesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,objectName,resultClass,role);
	}
	
	public CloseableIterator references(
			CIMObjectPath objectName,
			String resultClass,
			String role,
			boolean includeQualifiers,
			boolean includeClassOrigin,
			String[] propertyList) throws WBEMException {
		String methodName = "referencesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,objectName,resultClass,role,Boolean.valueOf(includeQualifiers),Boolean.valueOf(includeClassOrigin),propertyList);
	}
	
	/**
	 * Unlike getProperty and setProperty, which quietly return null or do nothing after release,
	 * this throws once the client is gone.
	 */
	public void setLocales(Locale[] locales) throws UnsupportedOperationException {
		if (this.cWBEMClient != null)
			this.cWBEMClient.setLocales(locales);
		else
			throw new UnsupportedOperationException("The WBEMClient instance is not available.");
	}
	
	public void setProperty(String key, String value) {
		if (this.cWBEMClient != null)
			this.cWBEMClient.setProperty(key, value);			
	}
	
	public void setQualifierType(CIMQualifierType<?> qualifierType)
			throws WBEMException {
		String methodName = "setQualifierTypevoid";
		this.performMethodCall(methodName,qualifierType);				
	}
	// maintained .../end
	
	
	
	//------- wrapper special methods---------------------------------------------------
	public boolean isSAXParsing() {
		return cSAXParsing;
	}
		
	public boolean isPostPreferred() {
		return cPreferPost;
	}
	
	public String getServiceURL() {
		return this.cServiceURL;
	}
	
	public String getUserName() {
		return this.cUserName;
	}
	
	/**
	 * Returns the password exactly as passed to the constructor; only toString masks it.
	 */
	public String getPassword() {
		return cPassword;
	}
	
	/**
	 * Fixed six-slot summary: service URL, n/a, default timeout, SAX flag, n/a and active request
	 * count. A swallowed NullPointerException would leave the remaining slots null.
	 */
	public String[] getCCWSummary() {
		String[] mReturn = new String[CCW_SUM_SIZE];
		try {
			mReturn[0] = getServiceURL(); 
			mReturn[1] = "n/a";
			mReturn[2] = "" + getDefaultTimeout();
			mReturn[3] = "" + isSAXParsing();
			mReturn[4] = "n/a";
			mReturn[5] = "" + cActiveRequests; 
		}
		catch (NullPointerException pEx) {
		}
		return mReturn; 
	}
	
	/**
	 * Masks any non-empty password as six asterisks and prints "-" for a missing or empty user
	 * name or password. For example, user admin with an empty password gives "WBEMClient=<url>,
	 * admin, -".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("WBEMClient=");
		output.append(getServiceURL());
		output.append(", ");
		if ((getUserName()!= null) && (getUserName().length() != 0)) {
			output.append(getUserName());
		}
		else {
			output.append("-");
		}
		output.append(", ");
		if ((getPassword()!= null) && (getPassword().length() != 0)) {
			output.append("******");
		}
		else {
			output.append("-");
		}
		
		return output.toString();		
	}
	
	
	//------- not implemented methods------------------------
	
	public EnumerateResponse<CIMObjectPath> associatorPaths(
		CIMObjectPath instancePath,
		String associationClass,
		String resultClass,
		String role,
		String resultRole,
		String filterQueryLanguage,
		String filterQuery,
		UnsignedInteger32 timeout,
		boolean continueOnError,
		UnsignedInteger32 maxObjects) throws WBEMException {
		// This and the other EnumerateResponse or enumeration-context methods below never reach
		// the pooled client. They throw UnsupportedOperationException directly instead of a
		// WBEMException, and the key only builds the message.
		String methodName = "associatorPathsEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}

	public EnumerateResponse<CIMInstance> associators(
		CIMObjectPath instancePath, String associationClass,
		String resultClass, String role, String resultRole,
		boolean includeClassOrigin, String[] propertyList,
		String filterQueryLanguage, String filterQuery,
		UnsignedInteger32 timeout, boolean continueOnError,
		UnsignedInteger32 maxObjects) throws WBEMException {
		String methodName = "associatorsEnumerateResponse";

		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}

	public void closeEnumeration(CIMObjectPath path, String context)
		throws WBEMException {
		String methodName = "closeEnumerationvoid";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");		
	}



	public EnumerateResponse<CIMObjectPath> enumerateInstancePaths(
		CIMObjectPath classPath, String filterQueryLanguage,
		String filterQuery, UnsignedInteger32 timeout,
		boolean continueOnError, UnsignedInteger32 maxObjects)
		throws WBEMException {
		String methodName = "enumerateInstancePathsEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}



	public EnumerateResponse<CIMInstance> enumerateInstances(
		CIMObjectPath classPath, boolean deepInheritance,
		boolean includeClassOrigin, String[] propertyList,
		String filterQueryLanguage, String filterQuery,
		UnsignedInteger32 timeout, boolean continueOnError,
		UnsignedInteger32 maxObjects) throws WBEMException {
		String methodName = "enumerateInstancesEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");		
	}



	/**
	 * The same as the methods above: the declared WBEMException is never thrown, only the
	 * unchecked UnsupportedOperationException.
	 */
	public UnsignedInteger64 enumerationCount(CIMObjectPath path,
		String enumerationContext) throws WBEMException {
		String methodName = "enumerationCountUnsignedInteger64";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}

	public EnumerateResponse<CIMInstance> execQueryInstances(
		CIMObjectPath pObjectName, String filterQuery,
		String filterQueryLanguage, Boolean returnQueryResultClass,
		UnsignedInteger32 timeout, Boolean continueOnError,
		UnsignedInteger32 maxObjectCount, CIMClass queryResultClass)
		throws WBEMException {
		String methodName = "execQueryInstancesEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}



	public EnumerateResponse<CIMObjectPath> getInstancePaths(
		CIMObjectPath path, String context,
		UnsignedInteger32 maxObjects) throws WBEMException {
		String methodName = "getInstancePathsEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}



	public EnumerateResponse<CIMInstance> getInstances(
		CIMObjectPath path, String context, UnsignedInteger32 maxObjects)
		throws WBEMException {
		String methodName = "getInstancesEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}



	public EnumerateResponse<CIMInstance> getInstancesWithPath(
		CIMObjectPath path, String context, UnsignedInteger32 maxObjects)
		throws WBEMException {
		String methodName = "getInstancesWithPathEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}



	public EnumerateResponse<CIMObjectPath> referencePaths(
		CIMObjectPath instancePath, String resultClass, String role,
		String filterQueryLanguage, String filterQuery,
		UnsignedInteger32 timeout, boolean continueOnError,
		UnsignedInteger32 maxObjects) throws WBEMException {
		String methodName = "referencePathsEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");

	}



	public EnumerateResponse<CIMInstance> references(
		CIMObjectPath instancePath, String resultClass, String role,
		boolean includeClassOrigin, String[] propertyList,
		String filterQueryLanguage, String filterQuery,
		UnsignedInteger32 timeout, boolean continueOnError,
		UnsignedInteger32 maxObjects) throws WBEMException {
		String methodName = "referencesEnumerateResponse";
		throw new UnsupportedOperationException(methodName + " not implemented in com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper");
	}


	
	/**
	 * Delegates through reflection like the earlier operations, so the same timeout and retry
	 * handling applies under the key associatorClassesCloseableIterator.
	 */
	public CloseableIterator<CIMClass> associatorClasses(
			CIMObjectPath pObjectName, String pAssociationClass,
			String pResultClass, String pRole, String pResultRole,
			boolean pIncludeQualifiers, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws WBEMException {
		String methodName = "associatorClassesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,pObjectName,pAssociationClass,pResultClass,pRole,pResultRole,Boolean.valueOf(pIncludeQualifiers),Boolean.valueOf(pIncludeClassOrigin),pPropertyList);
	}



	public CloseableIterator<CIMInstance> associatorInstances(
			CIMObjectPath pObjectName, String pAssociationClass,
			String pResultClass, String pRole, String pResultRole,
			boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException {
		String methodName = "associatorInstancesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,pObjectName,pAssociationClass,pResultClass,pRole,pResultRole,Boolean.valueOf(pIncludeClassOrigin),pPropertyList);
	}



	/**
	 * Its timeout key is referenceClassesCloseableIterator, and the boxed flags follow
	 * WBEMClient's parameter order.
	 */
	public CloseableIterator<CIMClass> referenceClasses(
			CIMObjectPath pObjectName, String pResultClass, String pRole,
			boolean pIncludeQualifiers, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws WBEMException {
		String methodName = "referenceClassesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,pObjectName,pResultClass,pRole,Boolean.valueOf(pIncludeQualifiers),Boolean.valueOf(pIncludeClassOrigin),pPropertyList);
	}



	/**
	 * Same path as referenceClasses, without the qualifiers flag, keyed as
	 * referenceInstancesCloseableIterator.
	 */
	public CloseableIterator<CIMInstance> referenceInstances(
			CIMObjectPath pObjectName, String pResultClass, String pRole,
			boolean pIncludeClassOrigin, String[] pPropertyList)
			throws WBEMException {
		String methodName = "referenceInstancesCloseableIterator";
		return (CloseableIterator)this.performMethodCall(methodName,pObjectName,pResultClass,pRole,Boolean.valueOf(pIncludeClassOrigin),pPropertyList);
	}
}
