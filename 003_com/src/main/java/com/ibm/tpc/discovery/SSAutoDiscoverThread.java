/*
 * Probes a list of IP addresses on a background thread to find storage systems. Each reachable
 * address is checked in turn as a DS8K management console, then an XIV, then a SONAS. Reachable
 * addresses matching none of these are gathered and passed afterwards, in one batch, to an SVC
 * finder. Matches become AutodiscoveredDevices records held in devConnectionVect for the caller to
 * read once the thread ends. Every probe step stamps the shared AutoDiscoverTimeTracker, so an
 * outside watcher can see the walk is still making progress. Cancellation combines a synchronized
 * flag checked before each address with a lock-guarded call into the current SVC finder.
 */
package com.ibm.tpc.discovery;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NAPIDSConnection;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.AutodiscoveredDevices;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.cim.CIMObjectPath;
import javax.naming.AuthenticationException;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public class SSAutoDiscoverThread extends Thread {

	private static final String USER_NAME = "user";
	/**
	 * Every probe uses these fixed credentials, and an authentication rejection is itself taken as
	 * a sign that the probed service answered, so they need not be accepted.
	 */
	private static final String PASSWORD = "b0gus";
	
	private static final String className = SSAutoDiscoverThread.class.getName();
	private static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
	private static final ILogger traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	
	//Minimum timeout for the ifsread call
	private static final int MIN_SONAS_IFS_READ_TIMEOUT = 30000;
	
	//SONAS UI port
	private static final int SONAS_UI_PORT = 1081;

	//IFS daemon(blockUI) port
	private static final int IFS_BLOCK_UI_PORT = 443;
	
	private String[] ips = null;
	/**
	 * Per-probe timeout in milliseconds, used for the ping and each device probe; the constructor
	 * always replaces this default.
	 */
	private int timeout = 10000;
	/**
	 * Set once in the constructor, so turning tracing on later does not enable this thread's
	 * entry, exit and text traces.
	 */
	private boolean trace = false;
	private ILogger jobLogger = null;
	/**
	 * Result of run; null until run finishes, and still null afterwards if nothing matched or the
	 * walk was canceled before any match.
	 */
	private Vector<AutodiscoveredDevices> devConnectionVect = null;
	AutoDiscoverTimeTracker timeTracker = null;// keeps track of last time a certain part were executed.
	private SonasAutoDiscover sonasDiscover = new SonasAutoDiscover();
	
	public SSAutoDiscoverThread(String[] ips, int timeout, AutoDiscoverTimeTracker timeTracker, Thread parent, ILogger jobLogger) {
		super("SSAutoDiscoverThread");
	
		this.ips = ips;
		this.timeout = timeout;
		this.timeTracker = timeTracker;
		this.jobLogger = jobLogger;
		if(traceLogger != null && traceLogger.isLogging()){
			trace = true;
		}//end if
	}

	/**
	 * Does nothing if canceled before starting; a cancel during the walk still stores the partial
	 * list.
	 */
	public void run(){
		if(!isCanceled()){
			devConnectionVect = autoDiscoverIPs(ips, timeout);
		}//end if
	}
	
	/**
	 * Stops any SVC finder first, then sets the flag that the walk checks before each address; a
	 * probe already under way runs to its own timeout.
	 */
	public void cancelWalk() {
		cancelSvcDiscovery();
		setCanceled(true);
	}
	
	/**
	 * Cancels only the SVC finder's current discovery and leaves the canceled flag unset, so the
	 * address walk goes on.
	 */
	public void cancelCurrentWalk() {
		cancelCurrentSvcDiscovery();
	}
	
	/**
	 * Returns null when no address matched; otherwise DS8K, XIV and SONAS entries come first in
	 * address order, followed by any SVCs.
	 */
	private Vector<AutodiscoveredDevices> autoDiscoverIPs(String[] ips, int timeout){
		String methodName = "autoDiscoverIPs(String[] ips, int timeout)";
		if(trace){
			traceLogger.entry(Level.DEBUG_MAX, className, methodName);
		}//end if
		
		// This is the Vector that will be returned with the hardware connection information
		Vector<AutodiscoveredDevices> devVect = null;
		
		// Holds hardware connection information for each IP passed in the request
		AutodiscoveredDevices devConnection = null;
		
		// Used for determining if hardware type
		short osType = -1;
		StorageSubsystemType ssType = StorageSubsystemType.INVALID;
		// We will be automatically setting everything to be disk resource type
		int resourceType=78;
		
		// used to store the IPs that appear to be SVCs
		Vector<String> svcIPVect = new Vector<String>();
		
		int counter = 0;
		if(jobLogger!=null){
			jobLogger.message(IRecordType.TYPE_INFO, className,
					methodName, "AutoDiscoverSS_Scanning_DSXIV");
		}//end if
		for(String ip : ips){
			// Counts addresses started, so with 45 addresses progress is logged at 20 and 40.
			++counter;
			//for every 20 scans, we give progress update in log
			if((counter % 20)==0 && jobLogger!=null){
				jobLogger.message(IRecordType.TYPE_INFO, className,
						methodName, "AutoDiscoverSS_ScanProgress", new String[]{String.valueOf(counter), String.valueOf(ips.length)});
			}//end if
			
			// Stamped before the cancel check, so the tracker sees activity even for an address
			// that is then skipped.
			timeTracker.setLastDiscoverTime(System.currentTimeMillis());//just in case
			if(isCanceled()){
				if(trace){
					traceLogger.exit(Level.DEBUG_MAX, className, methodName, "Received cancel request. ");
				}//end if
				// Returns the devices matched so far, or null, and skips the SVC phase entirely.
				return devVect;
			}//end if
			
            //check reachability before probing the device types
			boolean status = isPingable(ip, timeout);
			// Reset for each address so a match on an earlier address does not make the current
			// one count.
			osType = -1;
			
			if(status){
				// The first check that answers decides the type, so an address passing both the
				// DS8K and XIV checks is recorded as DS8K; unreachable addresses are dropped with
				// no probe.
				if(isHMC(ip, timeout)){
					osType = 25;
					ssType = StorageSubsystemType.DS8K;
				
				}else if(isXIV(ip, timeout)){
					osType = 36;
					ssType = StorageSubsystemType.XIV;
				
				}else if(isSonas(ip, timeout)){
					osType = 39;
					ssType = StorageSubsystemType.SONAS;
					
				}else{
					//Doing trail to SVC's later
					svcIPVect.add(ip);
				}//end if
				
				//only when the ip is DS8000, DSXIV or SONAS, we should add it to the devVect
				if(osType != -1){
					devConnection = new AutodiscoveredDevices();
					devConnection.setResourceType(resourceType);
					devConnection.setIpAddress(ip);
					devConnection.setOsType(osType);
					devConnection.setType(ssType.toString());	
					
					if(devVect == null){
						devVect = new Vector<AutodiscoveredDevices>();
					}//end if
					devVect.add(devConnection);
				}//end if
				
			}//end if
		}//end for
		
		if(jobLogger!=null){
			jobLogger.message(IRecordType.TYPE_INFO, className,
					methodName, "AutoDiscoverSS_Done_DSXIV");
		}//end if
		
		//Now the SVC IP's are filtered to vector, lets do SVC discovery.
		if(svcIPVect.size() > 0){
			Vector<AutodiscoveredDevices> svcVect = getSVCs(svcIPVect, timeout);
			
			if(devVect == null){
				// If nothing else matched, the SVC result becomes the whole list, and it may
				// itself be null.
				devVect = svcVect;
			}else{ //it comes here only when devVect != null
				if(svcVect != null){
					for(int i=0;i<svcVect.size();i++){
						devVect.add(svcVect.elementAt(i));
						timeTracker.setLastDiscoverTime(System.currentTimeMillis());
					}//end for
				}//end if
			}//end if
		}//end if
		
		if(trace){
			traceLogger.exit(Level.DEBUG_MAX, className, methodName);
		}//end if
		
		return devVect;		
	}//end method
	
	private boolean isPingable(String ip, int timeout){
		String methodName = "isPingable(String ip, int timeout)";
		
		if(trace){
			traceLogger.entry(Level.DEBUG_MAX, className, methodName);
		}//end if
		
		boolean status = false;		
		try {
			timeTracker.setLastDiscoverTime(System.currentTimeMillis());
			// Any lookup or I/O failure counts as unreachable.
			status = InetAddress.getByName(ip).isReachable(timeout);			
		} catch (UnknownHostException e) {
			traceLogger.exception(Level.DEBUG_MAX, className, methodName, e);
		} catch (IOException e) {
			traceLogger.exception(Level.DEBUG_MAX, className, methodName, e);
		}//end try
		
		if(trace){
			traceLogger.exit(Level.DEBUG_MAX, className, methodName, ip + ":" + status);
		}//end if
		
		return status;
	}//end metod

	/**
	 * Decides by the kind of failure: only an AuthenticationException from XIVConnectionTester
	 * marks an XIV, while a test that completes without error or fails with any other exception
	 * gives false.
	 */
	private boolean isXIV(String ip, int timeout){

		boolean xiv = false;
		String methodName = "isXIV";

		if(trace){
			traceLogger.text(Level.DEBUG_MAX, className, "isXIV", "Sending request to " + ip);
		}//end if
		
		NAPI napi = new NAPI();
		napi.setUserId(USER_NAME);
		napi.setPassword(PASSWORD);
		napi.setNapiIP(ip);
		
		try{
			timeTracker.setLastDiscoverTime(System.currentTimeMillis());
			XIVConnectionTester.test(napi, timeout);
		}catch(AuthenticationException ae){
			xiv = true;
		}catch(Exception e){
			//any other failure means this is not an XIV
			xiv = false;
		}//end try
		
		timeTracker.setLastDiscoverTime(System.currentTimeMillis());
		
		if(trace){
			traceLogger.exit(Level.DEBUG_MAX, className, "isXIV", ip + ":" + xiv);
		}//end if
		
		return xiv;
	}//end method

	private boolean isSonas(String ip, int timeout){
		boolean isSoNAS = false;
		String methodName = "isSonas";

		if(trace){
			traceLogger.text(Level.DEBUG_MAX, className, "isSonas", "Sending request to " + ip);
		}//end if
		
		// The read timeout is at least 30000 ms: a 10000 ms timeout gives 30000, a 45000 ms
		// timeout gives 45000; the other timeout argument stays the plain timeout.
		int readTimeout = timeout>MIN_SONAS_IFS_READ_TIMEOUT ? timeout : MIN_SONAS_IFS_READ_TIMEOUT;
		timeTracker.setLastDiscoverTime(System.currentTimeMillis());
		isSoNAS = sonasDiscover.isSonas(ip, SONAS_UI_PORT, timeout, readTimeout);		
		timeTracker.setLastDiscoverTime(System.currentTimeMillis());
		
		if(trace){
			traceLogger.exit(Level.DEBUG_MAX, className, "isSonas", ip + ":" + isSoNAS);
		}//end if
		
		return isSoNAS;
	}//end method

	/**
	 * Synchronized on this instance, so setCanceled and cancelCurrentSvcDiscovery, which use the
	 * same monitor, wait while this probe runs. A returned ESSNI service and an authentication
	 * failure both defer to isDS8K for the answer; an unavailable service or any other exception
	 * gives false.
	 */
	private synchronized boolean isHMC(String ip, int timeout){

		boolean ishmc = false;
		NIServices services = null;
		String methodName = "isHMC()";

		if(trace){
			traceLogger.text(Level.DEBUG_MAX, className, methodName, "Sending ESSNI request to " + ip);
		}//end if

		try{
			timeTracker.setLastDiscoverTime(System.currentTimeMillis());
			//Process hmc request
			services = NAPIDSConnection.retrieveDS8KService(ip, USER_NAME, PASSWORD, null, timeout);

			if(services != null){
				ishmc = isDS8K(ip);
			}//end if
			
		}catch(NIUnavailableServerException niusex){
			//server is responsive but ESSNI service is unavailable
			ishmc = false;
		}catch(NIAuthenticationFailureException niafex){
			//credentials were rejected; confirm the DS8K through CIM discovery
			if(isDS8K(ip)){
	    		ishmc = true;
	    	}else{
	    		ishmc = false;
	    	}//end if	    	
		}catch(Exception e){
		    ishmc = false;
		}//end try
		
		if(trace){
			traceLogger.exit(Level.DEBUG_MAX, className, methodName, ishmc);
		}//end if
		
		return ishmc;
	}//end method

	/**
	 * Only a LOGIN_FAILED answer from the CIMOM over https on port 6989 in namespace /root/ibm
	 * counts as DS8K; success, other statuses or exceptions give false.
	 */
	private boolean isDS8K(String ip){
		String methodName = "isDS8K";
		
		if(trace){
			traceLogger.entry(Level.DEBUG_MAX, className, methodName, ip);
		}//end if
		
		boolean ds8k=false;
		
		try{
			timeTracker.setLastDiscoverTime(System.currentTimeMillis());
			CIMOMConnectionStatus connStatus = checkCIMOMConnection(ip,
					USER_NAME,
					PASSWORD,
					6989,//hardcode(DS8K by default)
					"https",
			        "/root/ibm");
			
			//this server is DS8K,but the username or password is invalid
			if(CIMOMConnectionStatus.LOGIN_FAILED==connStatus){
				ds8k = true;
			}else{
				ds8k = false;
			}//end if
		}catch(Exception ex){
			ds8k = false;
		}//end
		
		if(trace){
			traceLogger.exit(Level.DEBUG_MAX, className, methodName, ds8k);
		}//end if
		
		return ds8k;
	}//end method

	/**
	 * Copies the leftover addresses to an array, builds a fresh SVC finder, runs it and tags each
	 * returned device with the SVC type. An exception from the finder or from a null result leaves
	 * the return value null, which the caller treats as no SVCs.
	 */
	private Vector<AutodiscoveredDevices> getSVCs(Vector<String> ipVect, int timeout){
		String methodName = "getSVCs(Vector<String> ipVect, int timeout)";
		
		if(trace){
			traceLogger.entry(Level.DEBUG_MAX, className, methodName);
		}//end if
		timeTracker.setLastDiscoverTime(System.currentTimeMillis());
		
		Vector<AutodiscoveredDevices> svcVect = null;
		String[] ips = new String[ipVect.size()];
		for(int i=0;i<ips.length;i++){
			ips[i] = ipVect.elementAt(i);
		}//end for
			// Created before discovery starts, so a cancelWalk arriving during the SVC phase
			// reaches this finder.
			createSvcDiscoveryObject(timeTracker);
		try{
			svcFinder.setJobLogger(jobLogger);//set job log to svcfinder
			svcVect = svcFinder.discoverSVC(ips, timeout);
			
			int svcSize = svcVect.size();
			
			for(int i=0;i<svcSize;i++){
				timeTracker.setLastDiscoverTime(System.currentTimeMillis());
				AutodiscoveredDevices dev = svcVect.get(i);
				dev.setType(StorageSubsystemType.SVC.toString());
			}//end for
		}catch(Exception ex){
			if(trace){
				traceLogger.exception(Level.DEBUG_MAX, className, methodName, ex);
			}//end if
		}//end try
		
		return svcVect;
	}//end method
	
	/**
	 * SUCCESS only when enumerating CIM_RegisteredProfile names succeeds; a malformed URL gives
	 * UNCONFIGURED, and a WBEMException maps access denied to LOGIN_FAILED, an invalid namespace
	 * to INVALID_NAMESPACE and any other ID to UNKNOWN. Other exceptions reach the caller.
	 */
	private CIMOMConnectionStatus checkCIMOMConnection( String ip, String user, String pswd, int port,
			String protocol,
			String nameSpace )
    {
		timeTracker.setLastDiscoverTime(System.currentTimeMillis());
        CloseableIterator<CIMObjectPath> mIter = null;
        CIMOMConnectionStatus mResult = CIMOMConnectionStatus.UNKNOWN;
        CIMClientWrapper bClient = null;
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "checkCIMOMConnection", new Object[] { user, } );
        // An IPv6 literal comes back from getIPV4orV6 in brackets, so the colon before the port
        // stays unambiguous.
        String serviceUrl = protocol+"://"+getIPV4orV6(ip)+ ":" + port;

        try {
        	bClient = new CIMClientWrapper(user, pswd, serviceUrl,nameSpace );
        	timeTracker.setLastDiscoverTime(System.currentTimeMillis());
            mIter = bClient.enumerateInstanceNames( new CIMObjectPath(
                    "CIM_RegisteredProfile", nameSpace ), mLTH );
            mResult = CIMOMConnectionStatus.SUCCESS;
        } catch ( MalformedURLException pEx ) {
            mLTH.traceError( "Exception received while trying to connect to " + serviceUrl
                    + " due to " + pEx.getMessage(), pEx );
            mResult = CIMOMConnectionStatus.UNCONFIGURED;
            return mResult;
            
        } catch ( WBEMException pEx ) {
            
            mLTH.traceError( "Exception received while trying to connect to " + serviceUrl
                    + " due to " + pEx.getMessage(), pEx );
            int msgId = pEx.getID();
            switch ( msgId ) {
            case WBEMException.CIM_ERR_ACCESS_DENIED:
                // Invalid credentials
                mResult = CIMOMConnectionStatus.LOGIN_FAILED;
                return mResult;
                
            case WBEMException.CIM_ERR_INVALID_NAMESPACE:
                mResult = CIMOMConnectionStatus.INVALID_NAMESPACE;
                return mResult;
                
            default:
                mResult = CIMOMConnectionStatus.UNKNOWN;
                return mResult;
                
            }
        } finally {
            
            // The finally block runs on every path, including the early returns, closing the
            // iterator and client and tracing the final status.
            if ( mIter != null ) {
                
                mIter.close();
                
            }
            if ( bClient != null ) {
                bClient.close();
            }
            mLTH.exit( mResult );
            
        }
        return mResult;
    }
	
	/**
	 * Wraps an IPv6 address in brackets unless it is IPv4-compatible; IPv4 addresses and names
	 * that fail to resolve come back trimmed and unchanged.
	 */
	private String getIPV4orV6(String ip)
    {
        String ret = null;
        String ipAddress = ip.trim();
        try
        {
            InetAddress inet = InetAddress.getByName(ipAddress);
            if (inet instanceof Inet6Address)
            {
                Inet6Address inet6 = (Inet6Address) inet;
                if (inet6.isIPv4CompatibleAddress())
                {
                    ret = ipAddress;
                } else
                {
                    ret = "[" + ipAddress + "]"; //$NON-NLS-1$ //$NON-NLS-2$
                }
            } else
            {
                ret = ipAddress;
            }
        }
        catch(UnknownHostException e)
        {
            ret = ipAddress;
        }
        return ret;
    }
	
	/**
	 * Meaningful only after run has finished; before that it is null.
	 */
	public Vector<AutodiscoveredDevices> getDevConnectionVect() {
		return devConnectionVect;
	}

	public void setDevConnectionVect(Vector<AutodiscoveredDevices> devConnectionVect) {
		this.devConnectionVect = devConnectionVect;
	}


	/**
	 * Read and written only through the synchronized accessors, so a cancel set by another thread
	 * is seen by the walking thread.
	 */
	private boolean canceled = false;
	public synchronized boolean isCanceled() {
		return canceled;
	}
	public synchronized void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}


	/**
	 * Replaced for each SVC phase and read by cancel calls from other threads; svcDiscoveryLock
	 * orders creation against those calls.
	 */
	private AutoDiscoverSVC svcFinder = null;
	private Lock svcDiscoveryLock = new ReentrantLock();
	
	private void createSvcDiscoveryObject(AutoDiscoverTimeTracker timeTracker) {
		svcDiscoveryLock.lock();
		try
		{
			svcFinder = new AutoDiscoverSVC(timeTracker);
		}
		finally
		{
			svcDiscoveryLock.unlock();
		}
	}
	
	private void cancelSvcDiscovery() {
		svcDiscoveryLock.lock();
		try
		{
			if (svcFinder != null )
				svcFinder.cancelDiscovery();
		}
		finally
		{
			svcDiscoveryLock.unlock();
		}
	}
	
	/**
	 * Takes both this instance's monitor and the lock, so it also waits for a running isHMC probe.
	 */
	private synchronized void cancelCurrentSvcDiscovery() {
		svcDiscoveryLock.lock();
		try
		{
			if ( svcFinder != null )
				svcFinder.cancelCurrentDiscovery();
		}
		finally
		{
			svcDiscoveryLock.unlock();
		}
	}
		
}//end class
