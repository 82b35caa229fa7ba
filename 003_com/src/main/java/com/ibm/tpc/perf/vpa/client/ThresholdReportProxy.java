/*
 * Static factory for ThresholdReportService objects, built like the other proxies. A class-wide
 * Properties table holds the implementation class name and a SOAP endpoint path; it is seeded with
 * defaults and then overlaid with PerfMgrProxy.props. getInstance() refreshes the PROP_RELOAD keys
 * and the credentials before reflective construction, and getEndPoint turns the configured path
 * into a URL.
 */
package com.ibm.tpc.perf.vpa.client;

import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class ThresholdReportProxy extends PerfMgrProxy
{
    public static final String THRESH_REP_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.ThresholdReportImplementation";
    public static final String THRESH_REP_SOAP_URL_FILE = "com.ibm.tpc.perf.vpa.AdvisorSoapUrlFile";
    
    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.threshrep.ThresholdReportSoap";
    private static final String DEFAULT_SOAP_URL_FILE = "/ThresholdReportWebProject/servlet/rpcrouter";
    
    private ThresholdReportProxy() {
    }
    
    protected static Properties props = new Properties();
    static {
        props.setProperty(THRESH_REP_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
        props.setProperty(THRESH_REP_SOAP_URL_FILE, DEFAULT_SOAP_URL_FILE);
        // No loadMdmProperties call runs before this copy, so only what PerfMgrProxy.props already
        // holds at class load is taken.
        props.putAll(PerfMgrProxy.props);
    }
    
    public static ThresholdReportService getInstance() throws Exception
    {
        PerfMgrProxy.loadMdmProperties(PROP_RELOAD);
        String strVal = null; 
        // Copies only the reloaded keys that have a non-null parent value; other keys keep what
        // they had.
        synchronized (props)
        {
            for(int i=0; i < PROP_RELOAD.length; i++) {
                strVal = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
                if(strVal != null) {
                    props.setProperty(PROP_RELOAD[i][1], strVal);
                }
            }
        }
        String strUser = props.getProperty("com.ibm.tpc.perf.vpa.AppServerUname");
        String strPwd = props.getProperty("com.ibm.tpc.perf.vpa.AppServerPwd");
        return getInstance(strUser,strPwd);
    }

    public static ThresholdReportService getInstance(String strUsername, String strPassword) throws Exception
    {
        Properties clone = null;
        String name = null;
        Class cls = null;
        Constructor con = null;
        Object objRet = null;

        synchronized (props)
        {
            // Snapshot taken under the lock so the new service keeps the table as it was at
            // creation.
            clone = (Properties)props.clone();
        }

        name = clone.getProperty(THRESH_REP_IMPLEMENTATION);

        cls = Class.forName(name);
        // The configured class needs a (Properties, String, String) constructor. The credentials
        // from getInstance() are null when those keys are unset.
        con = cls.getDeclaredConstructor(new Class[] {Properties.class, String.class, String.class});

        objRet = con.newInstance( new Object[]{clone, strUsername, strPassword} );

        return (ThresholdReportService)objRet;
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
            strRetVal = (String)props.setProperty(strName, strValue);
        }
        return strRetVal;
    }
    
    public static URL getEndPoint(Properties propEnv) throws MalformedURLException {
        String strUrl = propEnv.getProperty(THRESH_REP_SOAP_URL_FILE);
        // An empty or absent setting falls back to the rpcrouter servlet path before the path is
        // passed, with propEnv, to the inherited getEndPoint.
        if(strUrl == null || strUrl.length() == 0) strUrl = DEFAULT_SOAP_URL_FILE;
        return PerfMgrProxy.getEndPoint(propEnv,strUrl);
    }
    
}
