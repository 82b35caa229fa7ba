package com.ibm.tpc.perf.vpa.client;

import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Builds DevCredService instances from the class named by DEVCRED_IMPLEMENTATION, as the other
 * advisor proxies do.
 */
public class DevCredProxy extends PerfMgrProxy
{
    public static final String DEVCRED_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.DevCredImplementation";
    public static final String DEVCRED_SOAP_URL_FILE = "com.ibm.tpc.perf.vpa.DevCredSoapUrlFile";

    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.servimpl.DevCredSea";
    private static final String DEFAULT_SOAP_URL_FILE = "/LunAdvisorWebProject/servlet/rpcrouter";

    private DevCredProxy() {
    }

    protected static Properties props = new Properties();
    static {
        props.setProperty(DEVCRED_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
        props.setProperty(DEVCRED_SOAP_URL_FILE, DEFAULT_SOAP_URL_FILE);
        // Shared settings go in last and override defaults of the same name.
        props.putAll(PerfMgrProxy.props);
    }

    public static DevCredService getInstance() throws Exception
    {
        // Rereads the Performance Manager settings first, so a changed server address, port,
        // protocol, user or password reaches new instances.
        PerfMgrProxy.loadMdmProperties(PROP_RELOAD);
        synchronized (props)
        {
            // Copies the reread values into this proxy's own settings; unset ones keep their
            // earlier value.
            for (int i = 0; i < PROP_RELOAD.length; i++) {
                String strVal = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
                if (strVal != null) {
                    props.setProperty(PROP_RELOAD[i][1], strVal);
                }
            }
        }
        // User and password come from APPSERVER_UNAME and APPSERVER_PWD, null if never set.
        return getInstance(props.getProperty(APPSERVER_UNAME), props.getProperty(APPSERVER_PWD));
    }

    /**
     * The class named by DEVCRED_IMPLEMENTATION must declare a (Properties, String, String)
     * constructor and implement DevCredService.
     */
    public static DevCredService getInstance(String strUsername, String strPassword) throws Exception
    {
        Properties clone = null;
        synchronized (props)
        {
            clone = (Properties)props.clone();
        }
        Class cls = Class.forName(clone.getProperty(DEVCRED_IMPLEMENTATION));
        Constructor con = cls.getDeclaredConstructor(new Class[] {Properties.class, String.class, String.class});
        return (DevCredService)con.newInstance(new Object[] {clone, strUsername, strPassword});
    }

    public static String setProperty(String strName, String strValue)
    {
        synchronized (props)
        {
            // Returns the previous value or null; applies only to instances built afterwards, as
            // each gets a copy.
            return (String)props.setProperty(strName, strValue);
        }
    }

    public static URL getEndPoint(Properties propEnv) throws MalformedURLException {
        String strUrl = propEnv.getProperty(DEVCRED_SOAP_URL_FILE);
        // An empty setting counts as unset, so the default router path is used.
        if (strUrl == null || strUrl.length() == 0) strUrl = DEFAULT_SOAP_URL_FILE;
        return PerfMgrProxy.getEndPoint(propEnv, strUrl);
    }
}
