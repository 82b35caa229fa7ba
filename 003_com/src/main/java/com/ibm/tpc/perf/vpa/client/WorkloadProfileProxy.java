/*
 * Static factory and property store for WorkloadProfileService. The table is seeded with an
 * implementation name, a SOAP endpoint path and a data directory, then overlaid with
 * PerfMgrProxy.props, and getInstance() refreshes the PROP_RELOAD keys into it. Building the
 * service does not read the table: the two-argument getInstance creates a WorkloadProfileTpc
 * directly, and getInstance() passes it null credentials.
 */
package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.perf.vpa.servimpl.WorkloadProfileTpc;

import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class WorkloadProfileProxy extends PerfMgrProxy
{
    public static final String WORKLOAD_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.WorkloadImplementation";
    public static final String WORKLOAD_SOAP_URL_FILE = "com.ibm.tpc.perf.vpa.WorkloadSoapUrlFile";
    public static final String WORKLOAD_DATA_DIR = "com.ibm.tpc.perf.vpa.WorkloadDataDir";
    
    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.servimpl.WorkloadProfileTpc";
    private static final String DEFAULT_SOAP_URL_FILE = "/LunAdvisorWebProject/servlet/rpcrouter";
    private static final String DEFAULT_DATA_DIR = "./profiles";
    private WorkloadProfileProxy() {
    }
    
    protected static Properties props = new Properties();
    static {
        props.setProperty(WORKLOAD_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
        props.setProperty(WORKLOAD_SOAP_URL_FILE, DEFAULT_SOAP_URL_FILE);
        props.setProperty(WORKLOAD_DATA_DIR, DEFAULT_DATA_DIR);
        props.putAll(PerfMgrProxy.props);
    }
    
    public static WorkloadProfileService getInstance() throws Exception
    {
        PerfMgrProxy.loadMdmProperties(PROP_RELOAD);
        String strVal = null; 
        // Keeps getProperty results current, even though the created service is not handed this
        // table.
        synchronized (props)
        {
            for(int i=0; i < PROP_RELOAD.length; i++) {
                strVal = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
                if(strVal != null) {
                    props.setProperty(PROP_RELOAD[i][1], strVal);
                }
            }
        }
        String strUser = null;
        String strPwd = null;
        return getInstance(strUser,strPwd);
    }

    public static WorkloadProfileService getInstance(String strUsername, String strPassword) throws Exception
    {
        Properties clone = null;
        String name = null;
        Class cls = null;
        Constructor con = null;
        Object objRet = null;

        // Creates a new instance on every call with the no-argument constructor, so the
        // WORKLOAD_IMPLEMENTATION setting does not change which class is returned.
        WorkloadProfileTpc wpTpc = new WorkloadProfileTpc();
        return wpTpc;        
    }
    
    public static String getProperty(String strName)
    {
       return props.getProperty(strName);
    }

    public static String setProperty(String strName, String strValue)
    {
        String strRetVal = null;
        synchronized (props)
        {
            // Returns the previous value for the key, or null.
            strRetVal = (String)props.setProperty(strName, strValue);
        }
        return strRetVal;
    }
    
    public static URL getEndPoint(Properties propEnv) throws MalformedURLException {
        String strUrl = propEnv.getProperty(WORKLOAD_SOAP_URL_FILE);
        // An empty or missing path falls back to the LunAdvisor rpcrouter servlet path.
        if(strUrl == null || strUrl.length() == 0) strUrl = DEFAULT_SOAP_URL_FILE;
        return PerfMgrProxy.getEndPoint(propEnv,strUrl);
    }
    
}
