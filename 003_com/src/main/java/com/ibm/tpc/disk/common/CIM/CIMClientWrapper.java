package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerExecException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.util.ObjectTracker;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Thin wrapper around a pooled WBEMClientWrapper that adds entry, exit and error tracing to each
 * CIM operation. Every operation returns null, or does nothing, when no underlying client was
 * obtained.
 */
public class CIMClientWrapper 
	{
    private static final String SVC_NAME = "External CIM request";
    /**
     * 600000 ms = 10 minutes; overridden by the "CIMClientWrapper.Timeout" config value.
     */
    private static final long SVC_TIMEOUT_DEFAULT = 600000;		//timeout for CIM commands in ms, defaults to 10min  
    private long cTimeout = SVC_TIMEOUT_DEFAULT;
    private Map cMethodTimeouts = null;
	/**
	 * One lock object per CIMOM service URL, shared by all wrappers in the JVM, so requests to the
	 * same CIMOM can be serialized across instances.
	 */
	private static Map stCIMOMLocks = Collections.synchronizedMap(new HashMap());
	/**
	 * Null means not yet read from config; the value is read once and then kept for the life of
	 * the JVM.
	 */
	private static Boolean stSynchronizationEnabled = null;
	private static Boolean stSynchronizationOverride = null;
	/**
	 * -1 means not yet read from config; any config value of 0 or more is cached on first use.
	 */
	private static int stRetriesOnDisconnect = -1;		//number of retries to reconnect before giving up completely
	private static long stSleepTimeBetweenRetries = -1;	//time to sleep between reconnect retries in ms
    /**
     * Static, so it is shared by every instance and holds the URL passed to the most recently run
     * constructor, not necessarily this instance's URL.
     */
    private static String cServiceURL = null;
    private static Object cLock = new Object();
	
	// key for tracking the connections
	private String cKey = null;
	private boolean cIsInPool = false;		//indicates that connection resides in pool
	/**
	 * Incremented in methodEntry and decremented in methodExit, so it counts the CIM calls in
	 * progress on this wrapper.
	 */
	private short cActiveRequests = 0;
	
	//Tracing and Trace Logger constants
	public static final String TRACE_NAME = "san.logger.trace.disk.CIMScannerTraceLogger";
	public static ILogger traceLogger = null;
	public static String className = CIMClientWrapper.class.getName();
	
	/**
	 * This helper method combines unique identifiers to accurately generate a 
	 * key for tracking this client.
	 * @param pUserID - the ID of the user connecting.
	 * @param pPassword - the password of the user connecting.
	 * @param pServiceURL - the full CIM HTTP URL.
	 * @param pNameSpace - the CIM namespace this client is associated with.
	 * @return key (String) - the unique key by which this client is identified.
	*/
	protected static String generateKey(String pUserID, String pPassword, String pServiceURL, String pNameSpace)
		{
		return pServiceURL + pUserID + pPassword + pNameSpace;
		}
		
	/**
	 * @return the mapping key value which tracks this connection.
	 */
	public Object getMappingKey()
		{
		return cKey;
		}
	
	/**
	 * Reset the instance variables 
	 */
	public void clearInstance()
		{
		// Restores the configured timeout in this object only. Unlike setTimeout, it does not push
		// the value to the underlying client.
		cTimeout = getCfgTimeout();
		}
	
	/**
	 * Checks whether or not this client is managed by a pool.
	 * @return true if client is managed by a pool, otherwise false
	 */
	public boolean isInPool()
		{
		return cIsInPool;
		}
	
	/**
	 * Mark this client as managed by a pool.
	 * @param pInPool true if managed by pool, otherwise false
	 */
	public void setIsInPool(boolean pInPool)
		{
		cIsInPool = pInPool;
		}

/**
 * Returns the underlying CIM client to the client pool
 */
	protected void closeConnection()
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "closeConnection", new Object[] {getServiceURL()});
		
		ObjectTracker.remove(this);
		try
			{
			// hand the CIM client back to the pool
			if(cWBEMClient != null)
				WBEMClientWrapperPool.getInstance().returnClient(cWBEMClient);
			}
		catch (Exception e)
			{
			// A failure while returning the client to the pool is swallowed; close() never
			// propagates it.
			return;
			}
		finally			
			{
			mLTH.exit(null);
			}
		}
		
	/**
	 * Release the underlying CIM connection.
	 */
	public void close()
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "close", new Object[] {getServiceURL()});
		try
			{
			mLTH.traceHigh("ObjectID: " + getAddress() + " ThreadName: " + Thread.currentThread().getName());
			closeConnection();
			}
		finally			
			{
			mLTH.exit(null);
			}
		}

	/**
	 * The summary row of the underlying client's connection.
	 */
	public String[] getCCWSummary()
		{
		return cWBEMClient.getCCWSummary();
		}

	/**
	 * Closes an iterator returned by one of the enumerating calls; null is ignored.
	 */
	public static void closeEnumeration(CloseableIterator<?> pIterator)
		{
		if (pIterator != null)
			pIterator.close();
		}

    /**
    * Get the timeout (in milliseconds) of a connection
    * @return the timeout
    */
    public long getTimeout()
        {
		return cTimeout;
        }

    /**
    * Set the timeout (in milliseconds) of a connection
    * @param pTimeout timeout for the connection
    */
    public void setTimeout( long pTimeout )
        {
		// Zero and negative values are ignored and keep the current timeout.
		if (pTimeout > 0)
			{
			cTimeout = pTimeout;
			if( cWBEMClient != null) 
				{
				cWBEMClient.setDefaultTimeout(pTimeout);
				}
			}
		}
    
    /**
     * Per-method timeout, kept locally and also passed to the underlying client when one exists.
     * Relies on the constructor having created cMethodTimeouts.
     */
    public void setTimeout( String pMethodName, long pTimeout )
        {
    	cMethodTimeouts.put(pMethodName, new Long(pTimeout));
        if( cWBEMClient != null) 
			{
			cWBEMClient.setTimeout(pMethodName, pTimeout);
			}
		}
    	        
    private long getCfgTimeout()
    	{
        return (DiskManagerConfigSvc.getLongConfigValue("CIMClientWrapper.Timeout", SVC_TIMEOUT_DEFAULT));   
    	}
    
    /**
     * Gets the memory address of the current object, since toString is overridden.
     * @return the memory address of this object in its current form
     */
    public String getAddress()
    	{
    	// Object.toString gives the class name and hash. It is used as an identity in traces
    	// because this class overrides toString.
    	return super.toString();
    	}
		
	
    /**
     * Tells the caller whether or not it is necessary to synchronize the requests
     * to the CIMOM of this client.
     * <p>
     * @return <code>true</code> if the caller should synchronize requests to the
     *         CIMOM of this client,
     *         <code>false</code> if it doesn't need to synchronize.
     */
    private final boolean isSynchronisationNeeded()
		{
		if (stSynchronizationEnabled == null)
			{
			// A lazy static initialization without locking. Concurrent first callers may each read
			// the config, but they all store the same value.
			stSynchronizationEnabled = new Boolean(DiskManagerConfigSvc.getBooleanConfigValue("CIMClientWrapper.ReqSync.Enabled", true));
			}
		if (!stSynchronizationEnabled)
			{
			return false;
			}
		if (stSynchronizationOverride == null)
			{
			stSynchronizationOverride = new Boolean(DiskManagerConfigSvc.getBooleanConfigValue("CIMClientWrapper.ReqSync.Configureable", true));
			}
		if (!stSynchronizationOverride)
			{
			return true;
			}
		
		return !CIMOMManager.allowsConcurrentAccess(getServiceURL());
		}
		
    /**
     * Returns the interval in milliseconds the calling thread shall sleep if a
     * request to the server failed.
     * <p>
     * @return A <code>long</code> containing the number of milliseconds to
     *         sleep between retries of failed server requests.
     */
    private final long getSleepTimeBetweenRetries()
		{
		if (stSleepTimeBetweenRetries < 0)
			{
			// Defaults to 60000 ms (one minute) between reconnect attempts.
			stSleepTimeBetweenRetries = DiskManagerConfigSvc.getLongConfigValue("CIMClientWrapper.RetryInterval", 60000L);
			}
		return stSleepTimeBetweenRetries;
		}
		
    /**
     * Returns the number of times to retry to reconnect to the server if a
     * request to the server failed.
     * <p>
     * @return An <code>int</code> containing the number of times to retry to reconnect to the server.
     */
    private final int getRetriesOnDisconnect()
		{
		if (stRetriesOnDisconnect < 0)
			{
			// Defaults to 3 retries. A configured negative value is read again on every call,
			// because -1 is the "not loaded" marker.
			stRetriesOnDisconnect = DiskManagerConfigSvc.getIntConfigValue("CIMClientWrapper.RetriesOnDisconnect", 3);
			}
		return stRetriesOnDisconnect;
		}
		
    /**
     * Tells the caller whether or not it is necessary to use SAX to parse the
     * requests to the CIMOM of this client.
     * <p>
     * @return <code>true</code> if the caller should use SAX to parse requests
     *         to the CIMOM of this client,
     *         <code>false</code> if it doesn't need to use SAX.
     */
    public final boolean isSaxParsingNeeded()
		{
		return CIMOMManager.needsSaxParsing(this.getServiceURL());
		}
		
    /**
     * Double-checked creation. The first unsynchronized get avoids locking once a lock exists; the
     * second get inside the synchronized block ensures that two threads racing on a new URL end up
     * with the same lock object.
     */
    private final Object getLock()
		{
		Object mCIMOMLock = stCIMOMLocks.get(this.getServiceURL());
		if (mCIMOMLock == null)
			{
			synchronized (stCIMOMLocks)
				{
				mCIMOMLock = stCIMOMLocks.get(this.getServiceURL());
				if (mCIMOMLock == null)
					{
					mCIMOMLock = new Object();
					stCIMOMLocks.put(this.getServiceURL(), mCIMOMLock);
					}
				}
			}
		
		return mCIMOMLock;
		}
		
    public final String getServiceURL()
		{
		// Null when the pool gave no client. getLock and the CIMOMManager lookups then use a null
		// URL as their key.
		if (cWBEMClient==null)
			{
			return null;
			}
		
		return cWBEMClient.getServiceURL();
		}

    /**
     * Executes the method with the name <code>pMethod</code> and parameter
     * types <code>pParamTypes</code> on the object <code>pInstance</code>.
     * <p>
     * @param pInstance
     * @param pMethod The name of the method to execute.
     * @param pParamTypes An array of the parameter types of the method to execute.
     * @param pParams An array of the values of the parameter. These values have
     *        to be of the exact type <code>pParamTypes</code> describes.
     * @return What the executed method returned.
     */
    private static Object exec(Object pInstance, String pMethod, Class[] pParamTypes, Object[] pParams) throws DiskManagerTimeoutException, DiskManagerExecException
		{
		Object cResult = null;
		try
			{
			if (pParamTypes==null)
				{
				pParamTypes = DiskThreadManager.getParamTypes(pParams);
				}
			cResult = pInstance.getClass().getMethod(pMethod, pParamTypes).invoke(pInstance, pParams);
			
			}
		catch (Throwable pEx)
			{
			final Throwable cThrowable;
			// Reflection wraps exceptions thrown by the target method, so the cause is unwrapped
			// and the caller sees the real exception. The wrapper itself is kept only when it has
			// no cause.
			if (pEx instanceof InvocationTargetException)
				{
			    final Throwable bCause = ((InvocationTargetException)pEx).getCause();
			    cThrowable = (bCause!=null)
			        ? bCause
			        : pEx;
			    }
			else
				{
				cThrowable = pEx;
				}
			
			throw new DiskManagerExecException(cThrowable);
			}
		
		return cResult;
		}

	/**
	 * Determines whether an exception was caused by a socket or SSL problem.
	 * @param bRootCause the root cause of the exception.
	 * @return True if the cause is a socket or SSL-related exception, otherwise false.
	 */
    private static boolean isSocketException(Throwable bRootCause)
		{
		if( bRootCause instanceof SocketException ||
			bRootCause instanceof SocketTimeoutException ||
			bRootCause instanceof ConnectException ||
			bRootCause instanceof SSLProtocolException ||
			bRootCause instanceof SSLException ||
			bRootCause instanceof SSLHandshakeException
		  )
			return true;
		else
			return false;
		}
	

	private WBEMClientWrapper cWBEMClient = null;
	String cNameSpace = null;

	static
	{
		traceLogger = LogManagerFactory.getTraceLogger(CIMClientWrapper.TRACE_NAME);
	}
	/**
	 * @param pUserID
	 * @param pPassword
	 * @param pServiceURL
	 * @throws MalformedURLException
	 * @throws WBEMException
	 */
	public CIMClientWrapper(String pUserID, String pPassword, String pServiceURL, String pNameSpace) 
        throws MalformedURLException, WBEMException
		{		
		// Must run before getClient so the pool uses the configured retry count for the client it
		// creates or hands out.
		WBEMClientWrapperPool.setRetriesOnDisconnect(getRetriesOnDisconnect());
		cServiceURL = pServiceURL;
		// SAX parsing and POST preference are chosen per CIMOM URL when the client is obtained
		// from the pool.
		boolean mSaxParsing = CIMOMManager.needsSaxParsing(pServiceURL);
		boolean mPreferPost = CIMOMManager.preferPost(pServiceURL);
		cWBEMClient = WBEMClientWrapperPool.getInstance().getClient(pUserID, pPassword, pServiceURL, mSaxParsing, mPreferPost);
		
      	// strip a leading slash from the namespace
		if( pNameSpace!=null && pNameSpace.startsWith("/"))
			pNameSpace = pNameSpace.substring(1);
		cNameSpace = pNameSpace;
		
        // Must be created before any call to setTimeout(String, long), which writes into it
        // without a null check.
        cMethodTimeouts = new HashMap();
		// Goes through setTimeout so the configured value also reaches the underlying client. A
		// non-positive config value leaves the 10-minute default.
		this.setTimeout(getCfgTimeout());
	    ObjectTracker.add(this);
    	}
	
	public CIMClientWrapper(String pUserID, String pPassword, String pServiceURL) 
        throws MalformedURLException, WBEMException
		{
		this(pUserID, pPassword, pServiceURL, null);
		}
    
    public String getNamespace()
    {
        return cNameSpace;
    }
    /** Returns a string describing this client, with the password masked
     @return the description
     */
    public String toString()
    	{
        StringBuffer output = new StringBuffer();
        output.append("CIMClientWrapper=");
        output.append(cWBEMClient.getServiceURL());
        output.append(", ");
        output.append(getNamespace());
        output.append(", ");
        if (cWBEMClient.getUserName()==null || cWBEMClient.getUserName().length()==0) 
            {
            output.append("-");
            }
        else 
            {
            output.append(cWBEMClient.getUserName());
            }
        output.append(", ");
        if (cWBEMClient.getPassword()==null || cWBEMClient.getPassword().length()==0) 
            output.append("-");
        else
            output.append("******");

        return output.toString();
    	}
	
	/**
	 * @param pLTH
	 * @param pMethodName
	 * @param pMethodParameters
	 */
	private void methodEntry(LogTraceHelper pLTH,String pMethodName, Object... pMethodParameters) 
		{
		cActiveRequests++;
		if (pLTH!=null)
			{
			pLTH.traceSvcEntry(CIMClientWrapper.SVC_NAME, pMethodParameters);
			pLTH.traceHigh("ObjectID: " + getAddress() + " ThreadName: " + Thread.currentThread().getName());
			}
		else
			{
			if (traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_ENTRY, CIMClientWrapper.className, pMethodName, pMethodParameters);
			traceLogger.text(IRecordType.TYPE_INFO, CIMClientWrapper.className, pMethodName, "ObjectID: " + getAddress() + " ThreadName: " + Thread.currentThread().getName());
			}
		}
	
	/**
	 * @param pLTH
	 * @param pMethodName
	 * @param pException
	 * @param pMethodParameters
	 */
	private void methodException(LogTraceHelper pLTH,String pMethodName, WBEMException pException, Object... pMethodParameters) 
		{
		// Logs the failure with the call parameters and the CIMOM URL. The exception itself is
		// rethrown by the caller.
		if (pLTH!=null)
			{
			pLTH.traceError("Exception (" + pException + ") during CIM call " + pMethodName + "(" + 
				DiskMessageHelper.toMsgString(pMethodParameters) +
				") to CIMOM " + this.getServiceURL(), pException);
			}
		else if (traceLogger.isLogging())
			{
			traceLogger.text(IRecordType.TYPE_ERROR, CIMClientWrapper.className, pMethodName, "Exception (" + pException + ") during CIM call " + pMethodName + "(" + 
							DiskMessageHelper.toMsgString(pMethodParameters) +
							") to CIMOM " + this.getServiceURL());
			traceLogger.exception(IRecordType.TYPE_ERROR, CIMClientWrapper.className, pMethodName, pException);
			}
		}

	/**
	 * @param pLTH
	 * @param pResult
	 * @param pMethodParameters
	 */
	private void methodExit(LogTraceHelper pLTH, String pMethodName, Object pResult, Object... pMethodParameters) 
		{
		if (pResult!=null)
			{
			if (pResult instanceof CloseableIterator)
				{
				if (pLTH!=null)
					pLTH.traceSvcReturn(CIMClientWrapper.SVC_NAME, ((CloseableIterator)pResult).hasNext()?"non-empty result":"empty result");
				else
					{
					if (traceLogger.isLogging())
						traceLogger.exit(IRecordType.TYPE_EXIT, CIMClientWrapper.className, pMethodName, ((CloseableIterator)pResult).hasNext()?"non-empty result":"empty result");
					}
				}
			else
				{
				if (pLTH!=null)
					pLTH.traceSvcReturn(CIMClientWrapper.SVC_NAME, DiskMessageHelper.toMsgString(pResult));
				else
					{
					if (traceLogger.isLogging())
						traceLogger.exit(IRecordType.TYPE_EXIT, CIMClientWrapper.className, pMethodName, DiskMessageHelper.toMsgString(pResult));
					}
				}
			}
		else
			{
			// pResult is null in this branch, so null is always what gets logged.
			if (pLTH != null)
				pLTH.traceSvcReturn(CIMClientWrapper.SVC_NAME, pResult!=null ? pResult.toString() : null);
			else
				{
				if (traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, CIMClientWrapper.className, pMethodName, pResult!=null ? pResult.toString() : null);
				}
			}
		// Pairs with the increment in methodEntry; both run only when cWBEMClient is non-null.
		cActiveRequests--;
		}
	
	/**
	 * @param objectName
	 * @param associationClass
	 * @param resultClass
	 * @param role
	 * @param resultRole
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#associatorNames(javax.cim.CIMObjectPath, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public CloseableIterator<CIMObjectPath> associatorNames(
		CIMObjectPath objectName,
		String associationClass,
		String resultClass,
		String role,
		String resultRole,
		LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "associatorNames";
		CloseableIterator<CIMObjectPath> mIterator = null;
		if (cWBEMClient!=null)
			{
			// Each CIM wrapper below follows this pattern: trace the entry, delegate to the pooled
			// client, log and rethrow a WBEMException unchanged, and trace the exit in finally.
			// Returned iterators are handed to the caller open.
			try
				{
				methodEntry(pLTH, "associatorNames", objectName,associationClass,resultClass,role,resultRole);
				mIterator = cWBEMClient.associatorNames(objectName, associationClass, resultClass, role, resultRole);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "associatorNames", bEx, objectName,associationClass,resultClass,role,resultRole);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "associatorNames", mIterator, objectName,associationClass,resultClass,role,resultRole);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param objectName
	 * @param associationClass
	 * @param resultClass
	 * @param role
	 * @param resultRole
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#associators(javax.cim.CIMObjectPath, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, boolean, java.lang.String[])
	 */
	@SuppressWarnings("unchecked")
	public CloseableIterator associators(
		CIMObjectPath objectName,
		String associationClass,
		String resultClass,
		String role,
		String resultRole,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList,
		LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "associators";
		CloseableIterator mIterator = null;		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "associators", objectName,associationClass,resultClass,role,resultRole, includeQualifiers,includeClassOrigin,propertyList);
				mIterator = cWBEMClient.associators(objectName, associationClass, resultClass, role, resultRole, includeQualifiers, includeClassOrigin, propertyList);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "associators", bEx, objectName,associationClass,resultClass,role,resultRole, includeQualifiers,includeClassOrigin,propertyList);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "associators", mIterator, objectName,associationClass,resultClass,role,resultRole, includeQualifiers,includeClassOrigin,propertyList);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param cimClass
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#createClass(javax.cim.CIMClass)
	 */
	public void createClass(CIMClass cimClass, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "createClass";
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "createClass", cimClass);
				cWBEMClient.createClass(cimClass);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "createClass", bEx, cimClass);	
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "createClass", null, cimClass);
				}
			}
		}

	/**
	 * @param instance
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#createInstance(javax.cim.CIMInstance)
	 */
	public CIMObjectPath createInstance(CIMInstance instance, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "createInstance";
		CIMObjectPath mInstance = null;
		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "createInstance", instance);
				mInstance = cWBEMClient.createInstance(instance);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "createInstance", bEx, instance);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "createInstance", mInstance, instance);
				}
			}
		
		return mInstance;
		}

	/**
	 * @param path
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#deleteClass(javax.cim.CIMObjectPath)
	 */
	public void deleteClass(CIMObjectPath path, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "deleteClass";
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "deleteClass", path);
				cWBEMClient.deleteClass(path);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "deleteClass", bEx, path);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "deleteClass", null, path);
				}
			}
		}

	/**
	 * @param path
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#deleteInstance(javax.cim.CIMObjectPath)
	 */
	public void deleteInstance(CIMObjectPath path, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "deleteInstance";
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "deleteInstance", path);
				cWBEMClient.deleteInstance(path);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "deleteInstance", bEx, path);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "deleteInstance", null, path);
				}
			}
		}

	/**
	 * @param path
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#deleteQualifierType(javax.cim.CIMObjectPath)
	 */
	public void deleteQualifierType(CIMObjectPath path, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "deleteQualifierType";
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "deleteQualifierType", path);
				cWBEMClient.deleteQualifierType(path);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "deleteQualifierType", bEx, path);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "deleteQualifierType", null, path);
				}
			}
		}

	/**
	 * @param path
	 * @param deep
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#enumerateClassNames(javax.cim.CIMObjectPath, boolean)
	 */
	public CloseableIterator<CIMObjectPath> enumerateClassNames(
		CIMObjectPath path,
		boolean deep, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "enumerateClassNames";
		CloseableIterator<CIMObjectPath> mIterator = null;		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "enumerateClassNames", path, deep);
				mIterator = cWBEMClient.enumerateClassNames(path, deep);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "enumerateClassNames", bEx, path, deep);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "enumerateClassNames", mIterator, path, deep);
				}
			}
			
		return mIterator;
		}

	/**
	 * @param path
	 * @param deep
	 * @param propagated
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#enumerateClasses(javax.cim.CIMObjectPath, boolean, boolean, boolean, boolean)
	 */
	public CloseableIterator<CIMClass> enumerateClasses(
		CIMObjectPath path,
		boolean deep,
		boolean propagated,
		boolean includeQualifiers,
		boolean includeClassOrigin, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "enumerateClasses";
		CloseableIterator<CIMClass> mIterator = null; 
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "enumerateClasses", path, deep);
				mIterator = cWBEMClient.enumerateClasses(path, deep, propagated, includeQualifiers, includeClassOrigin);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "enumerateClasses", bEx, path, deep,propagated,includeQualifiers,includeClassOrigin);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "enumerateClasses", mIterator, path, deep,propagated,includeQualifiers,includeClassOrigin);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param path
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#enumerateInstanceNames(javax.cim.CIMObjectPath)
	 */
	public CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath path, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "enumerateInstanceNames";
		CloseableIterator<CIMObjectPath> mIterator = null;		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "enumerateInstanceNames", path);
				mIterator = cWBEMClient.enumerateInstanceNames(path);		
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "enumerateInstanceNames", bEx, path);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "enumerateInstanceNames", mIterator, path);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param path
	 * @param deep
	 * @param propagated
	 * @param includeClassOrigin
	 * @param propertyList
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#enumerateInstances(javax.cim.CIMObjectPath, boolean, boolean, boolean, java.lang.String[])
	 */
	public CloseableIterator<CIMInstance> enumerateInstances(
		CIMObjectPath path,
		boolean deep,
		boolean propagated,
		boolean includeClassOrigin,
		String[] propertyList, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "enumerateInstances";
		CloseableIterator<CIMInstance> mIterator = null;
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "enumerateInstances", path, deep);
				mIterator = cWBEMClient.enumerateInstances(path, deep, propagated, includeClassOrigin, propertyList);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "enumerateInstances", bEx, path, deep,propagated,includeClassOrigin,propertyList);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "enumerateInstances", mIterator, path, deep,propagated,includeClassOrigin,propertyList);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param path
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#enumerateQualifierTypes(javax.cim.CIMObjectPath)
	 */
	public CloseableIterator<CIMQualifierType<?>> enumerateQualifierTypes(CIMObjectPath path, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "enumerateQualifierTypes";
		CloseableIterator<CIMQualifierType<?>> mIterator = null;
		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "enumerateQualifierTypes", path);
				mIterator = cWBEMClient.enumerateQualifierTypes(path);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "enumerateQualifierTypes", bEx, path);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "enumerateQualifierTypes", mIterator, path);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param objectName
	 * @param query
	 * @param queryLanguage
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#execQuery(javax.cim.CIMObjectPath, java.lang.String, java.lang.String)
	 */
	public CloseableIterator<CIMInstance> execQuery(
		CIMObjectPath objectName,
		String query,
		String queryLanguage, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "execQuery";
		CloseableIterator<CIMInstance> mIterator = null;
		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "execQuery", objectName, query, queryLanguage);
				mIterator = cWBEMClient.execQuery(objectName, query, queryLanguage);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "execQuery", bEx, objectName,query,queryLanguage);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "execQuery", mIterator, objectName,query,queryLanguage);
				}
			}

		return mIterator;
		}

	/**
	 * @param name
	 * @param propagated
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#getClass(javax.cim.CIMObjectPath, boolean, boolean, boolean, java.lang.String[])
	 */
	public CIMClass getClass(
		CIMObjectPath name,
		boolean propagated,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "getClass";		
		CIMClass mInstance = null;
		if (cWBEMClient!=null)
			{

			try
				{
				methodEntry(pLTH, "getClass", name, propagated, includeQualifiers, includeClassOrigin, propertyList);
				mInstance = cWBEMClient.getClass(name, propagated, includeQualifiers, includeClassOrigin, propertyList);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "getClass", bEx, name, propagated, includeQualifiers, includeClassOrigin, propertyList);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "getClass", mInstance, name, propagated, includeQualifiers, includeClassOrigin, propertyList);
				}
			}

		return mInstance;
		}


	/**
	 * @param name
	 * @param propagated
	 * @param includeClassOrigin
	 * @param propertyList
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#getInstance(javax.cim.CIMObjectPath, boolean, boolean, java.lang.String[])
	 */
	public CIMInstance getInstance(
		CIMObjectPath name,
		boolean propagated,
		boolean includeClassOrigin,
		String[] propertyList, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "getInstance";		
		CIMInstance mInstance = null;
		if (cWBEMClient!=null)
			{

			try
				{
				methodEntry(pLTH, "getInstance", name, propagated, includeClassOrigin, propertyList);
				mInstance = cWBEMClient.getInstance(name, propagated, includeClassOrigin, propertyList);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "getInstance", bEx, name, propagated, includeClassOrigin, propertyList);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "getInstance", mInstance, name, propagated, includeClassOrigin, propertyList);
				}
			}

		return mInstance;
		}

	/**
	 * @param key
	 * @return
	 * @see javax.wbem.client.WBEMClient#getProperty(java.lang.String)
	 */
	public String getProperty(String key, LogTraceHelper pLTH) 
		{
		String methodName = "getProperty";		
		String mProp = null;
		if (cWBEMClient!=null)
			{

			// No catch here because getProperty declares no WBEMException. Runtime exceptions
			// still pass through after the exit trace.
			try
				{
				methodEntry(pLTH, "getProperty", key);
				mProp = cWBEMClient.getProperty(key);
				}
			finally
				{
				methodExit(pLTH, "getProperty", mProp, key);
				}
			}		

		return mProp;
		}

	/**
	 * @param name
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#getQualifierType(javax.cim.CIMObjectPath)
	 */
	public CIMQualifierType<?> getQualifierType(CIMObjectPath name, LogTraceHelper pLTH) throws WBEMException 
		{		
		String methodName = "getQualifierType";		
		CIMQualifierType<?> mQualifier = null;
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "getQualifierType", name);
				mQualifier = cWBEMClient.getQualifierType(name);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "getQualifierType", bEx, name );
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "getQualifierType", mQualifier, name);
				}
			}

		return mQualifier;
		}

	/**
	 * @param name
	 * @param methodName
	 * @param inputArguments
	 * @param outputArguments
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#invokeMethod(javax.cim.CIMObjectPath, java.lang.String, javax.cim.CIMArgument[], javax.cim.CIMArgument[])
	 */
	public Object invokeMethod(
		CIMObjectPath name,
		String methodName,
		CIMArgument<?>[] inputArguments,
		CIMArgument<?>[] outputArguments, LogTraceHelper pLTH)
		throws WBEMException 
		{
		// Named differently because the parameter methodName carries the CIM method to invoke;
		// "invokeMethod" is what gets traced.
		String theMethodName = "invokeMethod";
		Object mResult = null;
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "invokeMethod", name, methodName, inputArguments, outputArguments);
				// outputArguments is passed straight to the underlying client, which fills in the
				// method's output values there.
				mResult = cWBEMClient.invokeMethod(name, methodName, inputArguments, outputArguments);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "invokeMethod", bEx, name, methodName, inputArguments, outputArguments);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "invokeMethod", mResult, name, methodName, inputArguments, outputArguments);
				}
			}

		return mResult;
		}

	/**
	 * @param cimClass
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#modifyClass(javax.cim.CIMClass)
	 */
	public void modifyClass(CIMClass cimClass, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "modifyClass";		
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "modifyClass", cimClass);
				cWBEMClient.modifyClass(cimClass);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "modifyClass", bEx, cimClass);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "modifyClass", null, cimClass);
				}
			}
		}

	/**
	 * @param ci
	 * @param propertyList
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#modifyInstance(javax.cim.CIMInstance, java.lang.String[])
	 */
	public void modifyInstance(CIMInstance ci, String[] propertyList, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "modifyInstance";		
		if (cWBEMClient!=null)
			{
			try
				{				
				methodEntry(pLTH, "modifyInstance", ci, propertyList);
				cWBEMClient.modifyInstance(ci, propertyList);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "modifyInstance", bEx, ci, propertyList);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "modifyInstance", null, ci, propertyList);
				}
			}
		}

	/**
	 * @param objectName
	 * @param resultClass
	 * @param role
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#referenceNames(javax.cim.CIMObjectPath, java.lang.String, java.lang.String)
	 */
	public CloseableIterator<CIMObjectPath> referenceNames(
		CIMObjectPath objectName,
		String resultClass,
		String role, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "referenceNames";		
		CloseableIterator<CIMObjectPath> mIterator = null;
		if (cWBEMClient!=null)
			{
			try
				{
				methodEntry(pLTH, "referenceNames", objectName, resultClass, role);
				mIterator = cWBEMClient.referenceNames(objectName, resultClass, role);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "referenceNames", bEx, objectName, resultClass, role);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "referenceNames", mIterator, objectName, resultClass, role);
				}

			}

		return mIterator;
		}

	/**
	 * @param objectName
	 * @param resultClass
	 * @param role
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @return
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#references(javax.cim.CIMObjectPath, java.lang.String, java.lang.String, boolean, boolean, java.lang.String[])
	 */
	public CloseableIterator<?> references(
		CIMObjectPath objectName,
		String resultClass,
		String role,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList, LogTraceHelper pLTH)
		throws WBEMException 
		{
		String methodName = "references";
		CloseableIterator<?> mIterator = null;
		
		if (cWBEMClient!=null)
			{
			try
				{				
				methodEntry(pLTH, "references", objectName, resultClass, role, includeQualifiers, includeClassOrigin, propertyList);
				mIterator = cWBEMClient.references (objectName, resultClass, role, includeQualifiers, includeClassOrigin, propertyList);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "references", bEx, objectName, resultClass, role, includeQualifiers, includeClassOrigin, propertyList);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "references", mIterator, objectName, resultClass, role, includeQualifiers, includeClassOrigin, propertyList);
				}
			}
		
		return mIterator;
		}

	/**
	 * @param key
	 * @param value
	 * @see javax.wbem.client.WBEMClient#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, String value, LogTraceHelper pLTH) 
		{
		String methodName = "setProperty";		
		if (cWBEMClient!=null)
			{

			try
				{				
				methodEntry(pLTH, "setProperty", key, value);
				cWBEMClient.setProperty(key, value);
				}
			finally
				{
				methodExit(pLTH, "setProperty", null, key, value);
				}

			}

		
		}

	/**
	 * @param qualifierType
	 * @throws WBEMException
	 * @see javax.wbem.client.WBEMClient#setQualifierType(javax.cim.CIMQualifierType)
	 */
	public void setQualifierType(CIMQualifierType<?> qualifierType, LogTraceHelper pLTH) throws WBEMException 
		{
		String methodName = "setQualifierType";		
		if (cWBEMClient!=null)
			{

			try
				{
				methodEntry(pLTH, "setQualifierType", qualifierType);
				cWBEMClient.setQualifierType(qualifierType);
				}
			catch (WBEMException bEx)
				{
				methodException(pLTH, "setQualifierType", bEx, qualifierType);
				throw bEx;
				}
			finally
				{
				methodExit(pLTH, "setQualifierType", null, qualifierType);
				}

			}

		}
}
