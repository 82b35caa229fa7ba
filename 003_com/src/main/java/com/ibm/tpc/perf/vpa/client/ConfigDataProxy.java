package com.ibm.tpc.perf.vpa.client;

import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * Builds ConfigDataService instances from the class named by CONFIGDATA_IMPLEMENTATION, as the
 * other advisor proxies do.
 */
public class ConfigDataProxy extends PerfMgrProxy
{
    public static final String CONFIGDATA_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.ConfigDataImplementation";

    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.servimpl.ConfigDataTpc";

    private ConfigDataProxy() {
    }

    protected static Properties props = new Properties();
    static {
        props.setProperty(CONFIGDATA_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
        // Added after the default, so a shared setting of the same name wins.
        props.putAll(PerfMgrProxy.props);
    }

    /**
     * The class named by CONFIGDATA_IMPLEMENTATION must declare a (Properties, String, String)
     * constructor and implement ConfigDataService.
     */
    public static ConfigDataService getInstance(String strUsername, String strPassword) throws Exception
    {
        Properties clone = null;
        synchronized (props)
        {
            // Each instance gets its own copy, so later changes to props do not reach it; the lock
            // covers only the copy.
            clone = (Properties)props.clone();
        }
        Class cls = Class.forName(clone.getProperty(CONFIGDATA_IMPLEMENTATION));
        Constructor con = cls.getDeclaredConstructor(new Class[] {Properties.class, String.class, String.class});
        // A wrong class name, a missing constructor or a wrong type throws ClassNotFoundException,
        // NoSuchMethodException or ClassCastException.
        return (ConfigDataService)con.newInstance(new Object[] {clone, strUsername, strPassword});
    }
}
