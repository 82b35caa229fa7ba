package com.ibm.tpc.planner.storage.old;

import com.ibm.tpc.perf.vpa.client.PerfMgrProxy;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.StoragePlannerServiceAPI;

import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Static-only proxy for the storage planner service. It keeps its own property set, seeded with
 * its defaults and then overlaid with the general properties from PerfMgrProxy.
 */
public class AdvisorProxy extends PerfMgrProxy {	
	public static final String ADVISOR_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.AdvisorImplementation";
	public static final String ADVISOR_SOAP_URL_FILE = "com.ibm.tpc.perf.vpa.AdvisorSoapUrlFile";

	private static final String DEFAULT_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.servimpl.AdvisorSoap";
	private static final String DEFAULT_SOAP_URL_FILE = "/LunAdvisorWebProject/servlet/rpcrouter";
	
	private AdvisorProxy() { }
	
	/**
	 * Shared across all callers. Writes are made while holding this object's lock, so other
	 * holders of the same lock see a consistent set.
	 */
	protected static Properties props = new Properties();
	static {
		// Initialize with defaults, if any.
		props.setProperty(ADVISOR_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
		// These defaults are set before putAll, so an entry for the same key in PerfMgrProxy.props
		// replaces them.
		props.setProperty(ADVISOR_SOAP_URL_FILE, DEFAULT_SOAP_URL_FILE);
		// And then pick up the general SOAP properties.
   		props.putAll(PerfMgrProxy.props);
    }
	
	/**
	 * Reloads the file-backed properties first, then copies the reloaded values into this proxy's
	 * property set, and only then builds the service.
	 */
	public static IStoragePlannerServiceAPI getInstance() throws Exception {
        // If the user has updated the property file, pick the changes up here.
		// First reload the properties from the file!
		loadMdmProperties(PerfMgrProxy.PROP_RELOAD);
        
        String strVal = null;
        synchronized(props) {
	        // Only the key in column 1 of each PROP_RELOAD row is copied. A key with no reloaded
	        // value leaves the current setting unchanged rather than clearing it.
	        for( int i=0; i < PROP_RELOAD.length; i++) {
				// This generic code only works with similar props, for which the 
				// temp store is filled. If additional props are found, this won't work.
				strVal = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
	        	if (strVal != null) props.setProperty(PROP_RELOAD[i][1], strVal);
			}
        }
        String strUser = null;
		String strPwd = null;
        return getInstance(strUser, strPwd);
	}

	/**
	 * The service is built from the shared props, not from the snapshot taken above. The username
	 * and password arguments are not passed on.
	 */
	public static IStoragePlannerServiceAPI getInstance(String strUsername, String strPassword) throws Exception {
		// Load the Properties using the same instance of synchronized logic
		Properties clone = null;
		String name = null;
		Class cls = null;
		Constructor con = null;
		Object objRet = null;
		synchronized (props) {
			clone = (Properties) props.clone();
		}
		StoragePlannerServiceAPI advsr = new StoragePlannerServiceAPI();
		return advsr;
	}

	/**
	 * Reads without taking the lock on props. Properties is a Hashtable, so the single get is
	 * itself synchronized.
	 */
	public static String getProperty(String strName) {
		return props.getProperty(strName);
	}

	/**
	 * Returns the previous value for the key, or null if there was none.
	 */
	public static String setProperty(String strName, String strValue) {
		String strRetVal = null;
		synchronized( props ) {
			strRetVal = (String) props.setProperty(strName, strValue);
		}
		return strRetVal;
	}

	/**
	 * An absent or empty URL-file property falls back to the servlet path default before the
	 * endpoint is built.
	 */
	public static URL getEndPoint(Properties propEnv) throws MalformedURLException {
        String strUrl = propEnv.getProperty(ADVISOR_SOAP_URL_FILE);
        if( strUrl == null || strUrl.length() == 0) strUrl = DEFAULT_SOAP_URL_FILE;
		return PerfMgrProxy.getEndPoint(propEnv, strUrl);
	}
}
