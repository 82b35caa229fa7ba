package com.ibm.tpc.rm.client;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.client.CSMClientException;
import com.ibm.csm.common.iface.ECMgrInterface;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.HAMgrInterface;
import com.ibm.csm.common.iface.SVCMgrInterface;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.tpc.rm.client.thread.RMClientThreadManager;
import com.ibm.tpc.rm.client.util.RMArrayList;
import com.ibm.tpc.rm.client.util.RMException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper class around the CSM client.
 */
public class RMClientWrapper
{
	// host.
	private    String      cHost = null;
	
	// user.
	private    String      cUser = null;
	
	// password.
	private    String      cPassword = null;
	
	// the client.
	private    CSMClient   cRMClient = null;
	
	// general purpose return value
	private    int      cRC = 0;
	
	/**
	 * Indicates whether the client is connected.
	 */
	private    boolean     cIsConnected = false;
	
	/**
	 * Holds the timeout to be used for RM calls.
	 */
	private    long   cTimeout;
	
	/**
	 * Holds the <code>ECMgrInterface</code> to work with.
	 */
	private    ECMgrInterface cECMClient = null;
	
	/**
	 * Holds the <code>ESSMgrInterface</code> to work with.
	 */
	private    ESSMgrInterface cESSCient = null;
	
	/**
	 * Holds the <code>HAMgrInterface</code> interface.
	 */
	private    HAMgrInterface cHAClient = null;
	
	/**
	 * Holds the <code>SessionMgrInterface</code> interface.
	 */
	private    SessionMgrInterface cSessionClient = null;
	
	/**
	 * Holds the <code>SVCMgrInterface</code> interface.
	 */
	private    SVCMgrInterface cSVCClient = null;
	
	/**
	 * Holds the various locks for the RM servers.
	 */
	private static Map stRMServerLocks = Collections.synchronizedMap(
	                                                               new HashMap()
	                                                                );
	
	/**
	 * Constructor.
	 * <p>
	 * Creates the client and its component interfaces. On failure the wrapper is
	 * marked as not connected.
	 * </p>
	 */
	public RMClientWrapper(String host, String user, String password)
	{

		cHost = host;
		cUser = user;
		cPassword = password;
		// Field initializers run before this body, whatever their textual position, so this map
		// survives the later "= null" declaration.
		this.cMethodTimeouts = new HashMap();
  		//Create the client
		try
		{
			// If any of the manager lookups throws, the wrapper stays unconnected, and the manager
			// fields set before the failure keep their values.
			cRMClient = new CSMClient(cHost, cUser, cPassword);
			
			//Set each component of client
			cECMClient = cRMClient.getECMgr();
			cESSCient = cRMClient.getESSMgr();
			cHAClient = cRMClient.getHAMgr();
			cSessionClient = cRMClient.getSessionMgr();
			cSVCClient = cRMClient.getSVCMgr();
			cIsConnected = true;
		}
		catch (CSMClientException e)
		{
			cIsConnected = false;
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds the various timeouts, keyed by method name.
	 */
	private Map cMethodTimeouts = null;
	
	/**
	 * Holds the RM URL.
	 */
	private String cRMServiceURL = null;
	
	/**
	 * Holds the lock for the RM URL.
	 */
	private Object cLock = new Object();
	
	
	
	



	/**
	 * Not implemented; always returns <code>null</code>.
	 * 
	 * @param pType fully qualified entity name.
	 * @return <code>null</code>.
	 * @throws <code>RMException</code>.
	 */
	public RMArrayList enumerateRMEntities(String pType) throws RMException
	{
		
		return null;
	}
	
	public RMArrayList detectHAServers()
	{
		
		return null;
	}
	
	/**
	 * Connection test; always reports success.
	 * 
	 * @throws <code>RMException</code>.
	 */
	public boolean testConnection() throws RMException
	{
		return true;
	}
	
	/**
	 * Indicates whether the client is still connected to the remote server.
	 * 
	 * @return <code>true</code> if it is connected, else <code>false</code>.
	 */
	public boolean isConnected()
	{
		return cIsConnected;
	}
	
	/**
	 * Sets the flag only; no connection is attempted.
	 */
	public void setConnected()
	{
		cIsConnected = true;
	}
	
	/**
	 * Disconnects from the remote server and shuts down the thread manager.
	 */
	public void disconnect()
	{
		// disconnect from RM.
		if (cRMClient != null)
		{
			cRMClient.shutdown();
		}
		
		// shutdown the thread manager.
		Object mlock = getLock();
		// Thread manager shutdown is serialized with in-flight calls that hold the same per-URL
		// lock.
		synchronized(mlock)
		{
			RMClientThreadManager.shutdown();
		}	
		
	}
	
	/**
	 * Retrieves the client timeout in which the client will wait before timing out a connection.
	 * @return long value representing the client timeout (in milliseconds) to be set in the client code.
	 */
	public long getTimeout()
	{
		return this.cTimeout;
	}
	
	
	/**
	 * Sets the client timeout in which the client will wait before timing out a connection.
	 * @param timeout a long value representing the client timeout to be set in the client code.
	 */
	public void setTimeout(long timeout)
	{
		cTimeout = timeout;
	}	
	

	

	//**************************************************************************
	//    Support methods for executing with time limit.
	//**************************************************************************

	/**
	 * Executes the specified service with the timeout specified for the service/method client instance.
	 * 
	 * @param pMethod <code>String</code> representing the method to execute.
	 * @param pParamClasses <code>Class</code> array representing the parameter classes.
	 * @param pParams array of <code>Object</code> representing the parameter values.
	 * @return <code>Object</code> representing the results of the request, or <code>null</code> on failure.
	 */
	private Object executeSvcCall( String     pMethod, 
					Class[]    pParamClasses, 
					Object[]   pParams)
	throws RMException
	{
		String    methodName = "executeSvcCall";
		Object mReturn = null;
		Throwable    mError  = null;
		Long    mTimeout;
		
		// use method specific timeout value if set, else use client timeout value.
		mTimeout = (Long)cMethodTimeouts.get( pMethod );
		
		
		try
		{
			// lock on the specific RMServer instance to process the request on that specific thread.
			Object mlock = getLock();
			// Calls from every wrapper that shares a service URL run one at a time.
			synchronized( mlock )
			{	
				mReturn = RMClientThreadManager.executeWithTimeLimit(cRMClient, 
				                                                     pMethod, 
				                                                     pParamClasses, 
				                                                     pParams, 
				                                                     (mTimeout == null ? cTimeout : mTimeout.longValue() ) );
			}
			
		}
		catch (Exception pEx)
		{
			// The failure is printed and swallowed, so callers receive null instead of an
			// exception.
			System.out.println(pEx);
		}

		return mReturn;

	}
	
	/**
	 * Overrides the RM client method timeout with the specified new value (in milliseconds).
	 * <p>
	 * The timeout is specific to the method provided.  If a timeout value is not defined, the 
	 * timeout value set via <code>setTimeout( long )</code> will be used.
	 * 
	 * @param pMethodName method name.
	 * @param pTimeout New timeout value in milliseconds.
	 */
	public void setTimeout( String pMethodName, 
                          long   pTimeout )
	{
		// Overrides apply only to calls whose method name matches exactly; repeated puts replace
		// the earlier value.
		cMethodTimeouts.put( pMethodName,  new Long( pTimeout ) );
	}
	
	/**
	 * Returns the lock shared by all clients of the same RM service URL.
	 *
	 * @return <code>Object</code> representing the server-specific lock.
	 */
	private final Object getLock()
	{
		Object mRMLock;
		
		
		// retrieve the lock for the service URL, if non-existent create new lock and associate
		// it to the URL.
		
		mRMLock = stRMServerLocks.get( getRMServiceURL() );
		
		// A second lookup under the map's own lock makes two racing callers end up sharing the
		// same lock object for a URL.
		if ( mRMLock == null )
		{
			synchronized( stRMServerLocks )
			{
				mRMLock = stRMServerLocks.get( getRMServiceURL() );
				
				if ( mRMLock == null )
				{
					mRMLock = new Object();
					stRMServerLocks.put( getRMServiceURL(), mRMLock );
				}
			}
		}
		
		return mRMLock;
	}
	
	/**
	 * Returns the RM service URL used as the lock key, deriving it on first use.
	 * 
	 * @return <code>String</code> representing the RM service URL.
	 */
	private final String getRMServiceURL()
	{
		// Once set, the value is never recomputed for this instance.
		if ( cRMServiceURL != null )
		{
			return cRMServiceURL;
		}
		
		// RM service URL hasn't been derived yet, perform double-checking procedure to 
		// ensure only the first call would process the url determination.
		
		synchronized( cLock )
		{
			// Re-checked under cLock so that only the first caller builds the value.
			if ( cRMServiceURL == null )
			{
				StringBuffer mHostBuf = new StringBuffer();
				
				
                mHostBuf.append(cHost);
                mHostBuf.append( ":" ).append( cRMServiceURL );

				cRMServiceURL = mHostBuf.toString();
			}
		}


		
		return cRMServiceURL;
	}
}
