package com.ibm.tpc.common.ep.wbemclient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

import org.sblim.cimclient.WBEMClientSBLIM;
import org.sblim.cimclient.internal.logging.LogAndTraceBroker;
import org.sblim.cimclient.internal.util.WBEMConfiguration;

/**
 * The WBEMClientPool is used to cache WBEMClients. It also is used to set the 
 * WBEMClients global properties.
 *
 */
public class WBEMClientPool
{ 
	/**
	 * The singleton instance of the object.
	 */
	private static WBEMClientPool cInstance = null;
	/**
	 * The Set that holds independent WBEMClients. An independent WBEMClient is 
	 * one which was requested as a new instance and is not cached in the pool.
	 */
	private Set<WBEMClient> cIndependentClientSet = null;
	/**
	 * The Map that holds the WBEMClients.
	 */
	private Map<String, WBEMClient> cClientMap = null;
	/**
	 * The Map that holds the usage of WBEMClients. The Integer represents how
	 * often the WBEMClients is obtained(+1) and returned(-1).
	 */
	private Map<WBEMClient, Integer> cClientUsageMap = null;
	
	/********** Constructor **********/
	/**
	 * Standard private constructor.
	 */
	private WBEMClientPool()
	{
		cClientMap = new HashMap<String, WBEMClient>();
		cClientUsageMap = new HashMap<WBEMClient, Integer>();
		cIndependentClientSet = Collections.synchronizedSet(new HashSet<WBEMClient>());
	}
	
	/********** Access **********/
	/**
	 * Returns the singleton instance. Threadsafe.
	 * @return the WBEMClientPool
	 */
	public synchronized static WBEMClientPool getInstance()
	{
		if(cInstance == null)
		{
			cInstance = new WBEMClientPool();
		}
		return cInstance;
	}

	/**
	 * Use this method to set global properties for the WBEMClients. 
	 * @param pWBEMClientSettings Variable holds different properties for 
	 * the WBEMClient
	 */
	public static void setGlobalSettings(Properties pWBEMClientSettings)
	{
		if(pWBEMClientSettings != null)
		{
			String mWBEMPrefix                = "sblim.wbem.";             // $NON-NLS-1$
			FileOutputStream outStream = null;
			//The trace property is sblim.wbem.cimxmlTracing, while the setting keys
			//come without the prefix. Therefore strip off the prefix in order to compare them
			String mWBEMPostfixCIMXML_TRACE = "sblim.wbem.cimxmlTracing";             // $NON-NLS-1$
			if (mWBEMPostfixCIMXML_TRACE.startsWith(mWBEMPrefix)){
				mWBEMPostfixCIMXML_TRACE = mWBEMPostfixCIMXML_TRACE.substring(mWBEMPrefix.length());
			}
  
			Iterator<Map.Entry<Object,Object>> mIter = pWBEMClientSettings.entrySet().iterator();
			while(mIter.hasNext())
			{
				Map.Entry<Object,Object> mEntry = mIter.next();
				// Settings keys come without the "sblim.wbem." prefix, so the trace key is
				// compared with the prefix removed and case ignored.
				if (((String)mEntry.getKey()).compareToIgnoreCase(mWBEMPostfixCIMXML_TRACE) == 0){
					if (((String)mEntry.getValue()).compareToIgnoreCase("true") == 0){
						//we wanna tracing
						try {
							// With tsnm.baseDir unset, baseDir becomes "/log/", so the trace file
							// is written under the filesystem root.
							String baseDir = System.getProperty("tsnm.baseDir", ""); //$NON-NLS-1$ //$NON-NLS-2$
							baseDir = baseDir + "/log/"; //$NON-NLS-1$
							File logfile = new File(baseDir, "cim-xml-trace.txt"); //$NON-NLS-1$
							String outputFilePath = logfile.getAbsolutePath();
							// If the file cannot be opened, tracing gets no XML stream but the
							// property is still set below.
							outStream = new FileOutputStream(outputFilePath);
						} catch (FileNotFoundException e) {
							//obviously the stream could not be opened. consequence: no cim-xml messeages
							//sent to the stream. Do nothing, cannot tell the caller of this method
						}
						//check if stream is sane, if yes assign it to the internal destination stream
						if (null != outStream){
							LogAndTraceBroker.getBroker().setXmlTraceStream(outStream);
						}
						// Every entry, tracing or not, becomes a system property with the
						// "sblim.wbem." prefix. Keys and values must be Strings or the casts throw
						// ClassCastException.
						System.setProperty(mWBEMPrefix + (String)mEntry.getKey(),(String)mEntry.getValue());							
					} else {
						System.setProperty(mWBEMPrefix + (String)mEntry.getKey(),(String)mEntry.getValue());
					}
				} else {
					System.setProperty(mWBEMPrefix + (String)mEntry.getKey(),(String)mEntry.getValue());
				}
			}
			
			//Start initialization
			WBEMConfiguration.getGlobalConfiguration();
		}
	}
	
	/********** Core functions **********/
	/**
	 * This method increases the usage count for the WBEMClient.
	 * @param pClient WBEMClient the usage count should be increased for
	 * @return Integer the usage count
	 */
	private Integer increaseUsageCount(WBEMClient pClient)
	{
		Integer mCount = null;
		// Locks cClientMap rather than the usage map, so that counts change under the same lock as
		// pool lookups and returns.
		synchronized(cClientMap)
		{
			mCount = cClientUsageMap.get(pClient);
			if(mCount == null)
			{
				mCount = new Integer(1);
			}
			else
			{
				mCount = new Integer(mCount.intValue( ) + 1);
			}
			cClientUsageMap.put(pClient,mCount);
		}
		return mCount;
	}
	
	/**
	 * This method decreases the usage count for the WBEMClient.
	 * @param pClient WBEMClient the usage count should be decreased for
	 * @return Integer the usage count
	 */
	private Integer decreaseUsageCount(WBEMClient pClient)
	{
		Integer mCount = null;
		synchronized(cClientMap)
		{
			mCount = cClientUsageMap.get(pClient);
			// An uncounted client, such as an independent one, gives -1 and the map is left as it
			// was. returnClient uses -1 to tell such clients apart.
			if(mCount == null)
			{
				// Client is not counted, e.g. an independent one
				mCount = new Integer(-1);
			}
			else
			{
				mCount = new Integer(mCount.intValue() -1);
				// The entry is removed at zero, so a counted client is never stored with a count
				// of 0.
				if(mCount.intValue( ) == 0)
				{
					cClientUsageMap.remove(pClient);
				}
				else
				{
					cClientUsageMap.put(pClient,mCount);
				}
			}
		}
		return mCount;
	}
	
	/**
	 * This function creates a unique key which combines with a
	 * connection.
	 * @param pUserName The userName for the connection.
	 * @param pPassword The password for the connection.
	 * @param pServiceURL The URL for the connection.
	 * @param pSAXParsing True if SAX should be used.
	 * @param pPreferHTTPPost True if HTTPPost should be used.
	 * @return String identical to the connection.
	 */
	private String getKey(String pUserName, String pPassword, String pServiceURL, boolean pSAXParsing, boolean pPreferHTTPPost)
	{
		// Each text part is prefixed with its length, so different inputs cannot give the same key.
		return keyPart(pServiceURL)+keyPart(pUserName)+keyPart(pPassword)+pSAXParsing+pPreferHTTPPost;
	}
	
	/**
	 * Returns the value prefixed with its length, or "-1:" for null.
	 * @param pValue The value to encode.
	 * @return String the encoded part of the key.
	 */
	private static String keyPart(String pValue)
	{
		return (pValue == null) ? "-1:" : pValue.length() + ":" + pValue;
	}
	
	/**
	 * This function connects to the WBEMServer using the wbem subsystem.
	 * @param pUserName The userName for the connection.
	 * @param pPassword The password for the connection.
	 * @param pServiceURL The URL for the connection.
	 * @param pSAXParsing True if SAX should be used.
	 * @param pPreferHTTPPost True if HTTPPost should be used.
	 * @return WBEMClient The created client.
	 * @throws MalformedURLException Thrown if the URL is malformed.
	 * @throws WBEMException Thrown if there are problems with the server.
	 */
	private WBEMClient createClient(String pUserName, String pPassword, String pServiceURL, boolean pSAXParsing, boolean pPreferHTTPPost) throws MalformedURLException, WBEMException
	{
		WBEMClient mClient = WBEMClientFactory.getClient("CIM-XML");
		URL mURL = new URL(pServiceURL);
		// The object path holds only protocol, host and port. With no port in the URL, getPort()
		// returns -1 and "-1" is passed on.
		CIMObjectPath mCIMObjectPath = new CIMObjectPath(mURL.getProtocol(),mURL.getHost(),String.valueOf(mURL.getPort()),null,null,null);
		Subject mSubject = new Subject();
		// A null or empty user name or password adds no principal or credential.
		if((pUserName != null) && (!pUserName.equals("")))
		{
			mSubject.getPrincipals().add(new UserPrincipal(pUserName));
		}
		if((pPassword != null) && (!pPassword.equals("")))
		{
			mSubject.getPrivateCredentials().add(new PasswordCredential(pPassword));
		}
		// Casting to WBEMClientSBLIM assumes the factory returns the SBLIM implementation,
		// otherwise ClassCastException.
		if(pSAXParsing)
		{
			((WBEMClientSBLIM)mClient).setProperty("sblim.wbem.cimxmlParser", "SAX");
		}
		// Setting httpMPOST to false is how a plain HTTP POST is chosen over M-POST.
		if(pPreferHTTPPost)
		{
			((WBEMClientSBLIM)mClient).setProperty("sblim.wbem.httpMPOST", Boolean.FALSE.toString());
		}
		// The default locale comes first, with US as the fallback.
		Locale []loc = {Locale.getDefault(), Locale.US};
		mClient.initialize(mCIMObjectPath, mSubject, loc);
		return mClient;
	}
	
	/**
	 * This function returns a WBEMClient matching the parameter.
	 * getWBEMClient(username,password,serviceURL,sax, httppost, false)
	 * @see #getWBEMClient(String, String, String, boolean, boolean, boolean)
	 */
	WBEMClient getWBEMClient(String pUserName, String pPassword, String pServiceURL, boolean pSAXParsing, boolean pPreferHTTPPost) throws MalformedURLException, WBEMException
	{
		WBEMClient mWBEMClient = null;
		String mKey = getKey(pUserName,pPassword,pServiceURL,pSAXParsing,pPreferHTTPPost);
		// Creation happens inside the lock, so two threads asking for the same key cannot create
		// two clients. It also means a slow connection setup holds up all other pool callers. If
		// createClient throws, nothing is cached or counted.
		synchronized(cClientMap)
		{
			mWBEMClient = cClientMap.get(mKey);
			if(mWBEMClient == null)
			{
				mWBEMClient = createClient(pUserName,pPassword,pServiceURL,pSAXParsing,pPreferHTTPPost);
				cClientMap.put(mKey,mWBEMClient);
			}
			increaseUsageCount(mWBEMClient);
		}
		return mWBEMClient;
	}

	/**
	 * This function returns a WBEMClient matching the parameter and depending on the
	 * sixth parameter a new instance is forced.
	 * @param pUserName The name used for user management.
	 * @param pPassword The password used for user management.
	 * @param pServiceURL The URL to the CIMOM.
	 * @param pSAXParsing Should the SAX parser be used.
	 * @param pPreferHTTPPost Should the cim-xml be send with http method post.
	 * @param pNewInstance If true obtaining the WBEMClient from the cache is disabled. An new WBEMClient is returned.
	 * @return The WBEMClient.
	 * @throws MalformedURLException 
	 * @throws WBEMException 
	 */
	WBEMClient getWBEMClient(String pUserName, String pPassword, String pServiceURL, boolean pSAXParsing, boolean pPreferHTTPPost, boolean pNewInstance) throws MalformedURLException, WBEMException
	{
		WBEMClient mWBEMClient = null;
		if(pNewInstance)
		{
			mWBEMClient = createClient(pUserName,pPassword,pServiceURL,pSAXParsing,pPreferHTTPPost);
			// Independent clients are never cached or counted. They are only tracked so
			// returnClient can close them.
			cIndependentClientSet.add(mWBEMClient);
		}
		else
		{
			mWBEMClient = getWBEMClient(pUserName,pPassword,pServiceURL,pSAXParsing,pPreferHTTPPost);
		}
		return mWBEMClient;
	}
	
	/**
	 * This function decreases the usage count of the WBEMClient.
	 * @param pClient The WBEMClient.
	 */
	void returnClient(WBEMClient pClient)
	{
		if(pClient != null)
		{
			synchronized(cClientMap)
			{
				// Counting and closing happen under one lock, so no other thread can take this
				// client from the map between the drop to zero and its removal.
				int newUsageCount = decreaseUsageCount(pClient);
				//No one uses the WBEMClient anymore.
				if(newUsageCount == 0)
				{
					pClient.close( );
					//We have to make sure we don't leave a dangling reference to a closed
					//WBEMClient. We use an iterator to remove the entry while iterating.
					Iterator<WBEMClient> bClientIt = cClientMap.values().iterator();
					while(bClientIt.hasNext())
					{
						// The key is not available here, so the entry is found by identity on the
						// values.
						if(bClientIt.next() == pClient)
						{
							bClientIt.remove();
							break;  
						}
					}
				}
				else if(newUsageCount == -1)
				{
					//This is an independent WBEMClient. Clean it right now.
					if(cIndependentClientSet.remove(pClient))
					{
						pClient.close( );
					}
				}
			}
		}
	}
	
	/********** Statistic **********/
	/**
	 * This function returns the number of WBEMClients which are in the pool.
	 * @return long The number of WBEMClients in the pool.
	 */
	public long getActiveClientCount( )
	{
		// Counts pooled clients only, read without the lock, and independent clients are not
		// included.
		return cClientMap.size();
	}
	
	/**
	 * This function returns the number of independent WBEMClients. An independent
	 * WBEMClient is one which is not in the pool and not part of the usage
	 * accounting.
	 * @return long The number of independent WBEMClients.
	 */
	public long getIndependentClientCount( )
	{
		return cIndependentClientSet.size();
	}
}
