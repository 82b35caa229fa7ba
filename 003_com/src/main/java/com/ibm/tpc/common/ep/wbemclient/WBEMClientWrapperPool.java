package com.ibm.tpc.common.ep.wbemclient;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.WBEMException;

/**
 * Singleton pool of WBEMClientWrapper objects keyed by service URL. Idle wrappers sit in
 * cClientMap, handed-out ones in activeInstances, and a pooled wrapper is in only one of the two
 * at a time.
 */
public class WBEMClientWrapperPool {

	private static WBEMClientWrapperPool cInstance = null;
	private Map<String, List<WBEMClientWrapper>> cClientMap = null;
	private Set<WBEMClientWrapper> activeInstances = null; 
	private static int cRetriesOnDisconnect = 0;
	private static long cSleepTimeBetweenRetries = 0;
	/**
	 * Static, so a value set through any path (properties, setter) applies to every wrapper handed
	 * out afterwards by clearInstance.
	 */
	private static long cDefaultTimeout = 4000000;

	/**
	 * Default Constructor to force singleton behaviour
	 */
	private WBEMClientWrapperPool() {
		cClientMap = new HashMap<String,List<WBEMClientWrapper>>();
		activeInstances = new HashSet<WBEMClientWrapper>();
	}

	public static void setGlobalWBEMClientProperties( Properties pProperties ) {

		// Settings from Properties
		String mHttpTimeout = pProperties.getProperty( "httpTimeout" );
		// A missing or non-numeric httpTimeout makes parseLong throw, and the previous timeout is
		// kept. Unlike setDefaultTimeout, zero or negative values are accepted here.
		try {
			cDefaultTimeout = Long.parseLong( mHttpTimeout );
		} catch( Throwable e ) {
			//keep default
		}

		// Pull out some settings
		WBEMClientPool.setGlobalSettings( pProperties );

	}

	// Singleton Instance

	//-----------------------------------------------------------------------
	//
	/** getInstance.
	 *   @return the one shot instance of this singleton class.
	 */
	public static synchronized WBEMClientWrapperPool getInstance(){
		if( cInstance==null ){
			cInstance = new WBEMClientWrapperPool();
		}
		return cInstance;
	}

	/**
	 * @param pDefaultTimeout The cDefaultTimeout to set.
	 */
	public void setDefaultTimeout(long pDefaultTimeout ) {
		if ( pDefaultTimeout >0) {
			cDefaultTimeout = pDefaultTimeout;
		}
	}

	/**
	 * @return Returns the cDefaultTimeout.
	 */
	public long getDefaultTimeout() {
		return cDefaultTimeout;
	}

	/**
	 * @return Returns the cRetriesOnDisconnect.
	 */
	public static int getRetriesOnDisconnect() {
		return cRetriesOnDisconnect;
	}

	/**
	 * @param retriesOnDisconnect The cRetriesOnDisconnect to set.
	 */
	public static void setRetriesOnDisconnect(int retriesOnDisconnect) {
		// Negative counts are stored as 0, and the stored value is always pushed down to
		// WBEMClientWrapper so both classes agree.
		if ( retriesOnDisconnect >0) {
			cRetriesOnDisconnect = retriesOnDisconnect;
		} else {
			cRetriesOnDisconnect = 0;
		}

		WBEMClientWrapper.setRetriesOnDisconnect(cRetriesOnDisconnect);
	}

	/**
	 * @return Returns the cSleepTimeBetweenRetries.
	 */
	public static long getSleepTimeBetweenRetries() {
		return cSleepTimeBetweenRetries;
	}

	/**
	 * @param sleepTimeBetweenRetries The cSleepTimeBetweenRetries to set.
	 */
	public static void setSleepTimeBetweenRetries(long sleepTimeBetweenRetries) {
		if ( sleepTimeBetweenRetries >0) {
			cSleepTimeBetweenRetries = sleepTimeBetweenRetries;
		} else {
			cSleepTimeBetweenRetries = 0;
		}

		WBEMClientWrapper.setSleepTimeBetweenRetries(cSleepTimeBetweenRetries);
	}

	/**
	 * Get a WBEMClientWrapper from the pool or if no hit, then creates a new 
	 * instance.
	 * @param pUserName
	 * @param pPassword
	 * @param pServiceURL
	 * @param pSAXParsing 
	 * @param pPreferHTTPPost
	 * @return the client wrapper to use
	 */
	public synchronized WBEMClientWrapper getClient( String pUserName, String pPassword, String pServiceURL, final boolean pSAXParsing, boolean pPreferHTTPPost ) 
	throws MalformedURLException, WBEMException {

		return getClient(pUserName, pPassword, pServiceURL, pSAXParsing, pPreferHTTPPost, false);
	}

	/**
	 * Get a WBEMClientWrapper from the pool or if no hit, then creates a new 
	 * instance.
	 * @param pUserName
	 * @param pPassword
	 * @param pServiceURL
	 * @param pSAXParsing 
	 * @param pPreferHTTPPost
	 * @param pForceSeparateWBEMClient 
	 * @return the client wrapper to use
	 */
	public synchronized WBEMClientWrapper getClient( String pUserName, String pPassword, String pServiceURL, final boolean pSAXParsing, final boolean pPreferHTTPPost, 
			final boolean pForceSeparateWBEMClient ) 
	throws MalformedURLException, WBEMException {

		//
		// If pForceSeparateWBEMClient is true the client is created separately
		// and does not go into the client pool...
		//
		WBEMClientWrapper mClientWrapper = null;
		// Separate clients are never added to activeInstances, so returnClient closes them instead
		// of pooling them.
		if(pForceSeparateWBEMClient)
		{
			mClientWrapper = new WBEMClientWrapper(pUserName, pPassword, pServiceURL, pSAXParsing, pPreferHTTPPost, true);
		}
		else
		{		
			String mKey = getKey( pServiceURL );
			List<WBEMClientWrapper> freeInstances = cClientMap.get( mKey );
			// The list is created on first use of a URL and is never removed, which returnClient
			// relies on when it looks the list up without a null check.
			if ( freeInstances == null ) {
				freeInstances = new LinkedList<WBEMClientWrapper>();
				cClientMap.put( mKey, freeInstances );
			}
			// Idle wrappers are taken oldest first. Closed ones, and ones whose user, password,
			// SAX or POST setting differs, are closed and discarded, so the loop ends with either
			// a match or a new wrapper once the list is empty.
			do {
				if ( ! freeInstances.isEmpty() ) {
					mClientWrapper = freeInstances.remove( 0 );
					if ( mClientWrapper.isClosed() ) {
						mClientWrapper.closeResource();
						mClientWrapper = null;
					} else {
						// Null-aware comparison: a null stored credential matches only a null
						// request credential.
						if ( ( mClientWrapper.getPassword() == null ? pPassword != null : !mClientWrapper.getPassword().equals( pPassword ) )
								|| ( mClientWrapper.getUserName() == null ? pUserName != null : !mClientWrapper.getUserName().equals( pUserName ) ) ) {
							// The connection belongs to the same service URL, but was opened
							// with different credentials. Dispose this connection.
							mClientWrapper.closeResource();
							mClientWrapper = null;
						} else if( mClientWrapper.isSAXParsing() != pSAXParsing ) {
							// Same service URL and credentials, but a different SAX parsing setting.
							mClientWrapper.closeResource();
							mClientWrapper = null;
						}else	if(mClientWrapper.isPostPreferred() != pPreferHTTPPost){
							// Same service URL and credentials, but a different prefer POST setting.
							mClientWrapper.closeResource();
							mClientWrapper = null;
						}

					}
				} else {
					mClientWrapper = new WBEMClientWrapper( pUserName, pPassword, pServiceURL, pSAXParsing, pPreferHTTPPost, false );
				}
			} while ( mClientWrapper == null );
			activeInstances.add( mClientWrapper );
		}
		// Runs for pooled and separate clients alike, so every wrapper handed out carries the
		// current default timeout.
		mClientWrapper.clearInstance(cDefaultTimeout);
		return mClientWrapper;
	}


	/**
	 * Put the WBEMClientWrapper back into the pool for reuse.
	 * @param pClient
	 */
	public synchronized void returnClient( WBEMClientWrapper pClient ) {
		if (pClient != null) {
			// Only wrappers handed out by the pool are accepted back. Unknown or separate
			// wrappers, and duplicate returns, are closed instead.
			if ( activeInstances.contains( pClient ) ) {
				activeInstances.remove( pClient );
				// A wrapper closed while in use is disposed of rather than put back as idle.
				if ( ! pClient.isClosed() ) {
					String mKey = getKey( pClient.getServiceURL() );
					List<WBEMClientWrapper> freeInstances = cClientMap.get( mKey );					
					freeInstances.add( pClient );
				} else {
					pClient.closeResource();
				}
			} else {
				pClient.closeResource();
			}
		}
	}

	//------------------------------------------------------------------------
	//
	/**
	 * close all clients in the pool but will not affect the 
	 * clients that are in use.
	 * @return true if clients are still in use
	 */
	public synchronized boolean closePool(){

		// Only idle wrappers are closed. Active ones are untouched and are still pooled when they
		// are returned later, because the per-URL lists are cleared, not removed.
		Iterator<List<WBEMClientWrapper>> mClientListIterator = cClientMap.values().iterator();
		while( mClientListIterator.hasNext() ) {
			List<WBEMClientWrapper> freeInstances = mClientListIterator.next();
			Iterator<WBEMClientWrapper> mInstanceIterator = freeInstances.iterator();
			while( mInstanceIterator.hasNext() ) {
				WBEMClientWrapper mClientWrapper = mInstanceIterator.next();
				mClientWrapper.closeResource();
			}
			freeInstances.clear();
		}

		return activeInstances.size() > 0;
	}

	/**
	 * @return the number of clients in use
	 */
	public long getActiveInstanceCount() {
		return activeInstances.size();
	}

	/**
	 * @return the number of idle clients in the pool
	 */
	public synchronized long getIdleCount() {
		long mCounter = 0;
		Iterator<String> mClientListIter = cClientMap.keySet().iterator();
		while( mClientListIter.hasNext() ) {
			List bWBEMCLientList = cClientMap.get( mClientListIter.next() );
			if ( bWBEMCLientList != null )
				mCounter += bWBEMCLientList.size();
		}
		return mCounter;
	}
	
	/**
	 * Each row is the six-column summary from one active wrapper. The array grows if the set
	 * gained entries after sizing.
	 */
	public synchronized String[][] getCCWSummary(){
		
		String[][]mReturn = new String[activeInstances.size()][6];
		Iterator<WBEMClientWrapper>mClients = activeInstances.iterator();
		int mIndex=0;
		while(mClients.hasNext()){
			WBEMClientWrapper mCCW = mClients.next();
			if ( mIndex >= mReturn.length ) {
				String[][] mTemp = new String[activeInstances.size()][6];
				System.arraycopy( mReturn, 0, mTemp, 0, mReturn.length );
				mReturn = mTemp;
			}

			mReturn[mIndex++] = mCCW.getCCWSummary();			
		}
		
		return mReturn;		
	}

	//----------------
	//
	// Internal methods
	//

	/**
	 * @param pServiceURL
	 * @return the pool key for the service URL
	 */
	private String getKey( String pServiceURL ) {				
		// The key is the URL alone, so credentials and settings are checked per wrapper in
		// getClient.
		return pServiceURL;
	}
};
