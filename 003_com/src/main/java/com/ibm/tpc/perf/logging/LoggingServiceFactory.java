package com.ibm.tpc.perf.logging;

import com.ibm.tpc.perf.PmServiceFactory;
import com.ibm.tpc.perf.ServiceCreationException;

import java.util.Properties;

/**
 * Serves up instances of LoggingService (the singleton implementation) 
 * 
 */
public class LoggingServiceFactory extends PmServiceFactory {

    /** Singleton instance. */
    static public final LoggingServiceFactory SINGLETON = new LoggingServiceFactory();

    /** Interface being provided by this factory. */
    private static final Class SERVICE_CLASS = ILoggingService.class;

    /** Implementation of the interface. */
    private static final String SERVICE_IMPL = "com.ibm.tpc.perf.LoggerImplementation";

    /** Properties required for each service */
    private static final String[] DEFAULT_PROPS = { "com.ibm.tpc.perf.LoggerDirName",
            "com.ibm.tpc.perf.LoggerTraceName", "com.ibm.tpc.perf.LoggerAuditName",
            "com.ibm.tpc.perf.LoggerNumFiles", "com.ibm.tpc.perf.LoggerFileSize", "com.ibm.tpc.perf.LoggerLevel",
            "com.ibm.tpc.perf.NewLogOnRestart", "com.ibm.tpc.perf.LoggerImplementation", };

    /** Whether this service acts as a singleton. */
    private static final boolean SINGLE_SERVICE = true;

    /** Creates sole instance of this factory. */
    private LoggingServiceFactory() {
        // Private so SINGLETON stays the only factory; all static accessors below go through it.
        super();
    }

    /**
     * Tells the base factory which interface the created service must implement.
     */
    public Class getServiceClass() {
        return SERVICE_CLASS;
    }

    /**
     * Name of the implementation the base factory builds for this service.
     */
    public String getServiceImpl() {
        return SERVICE_IMPL;
    }

    /**
     * Property names the base factory expects for this service; the array is shared, so callers
     * must not modify it.
     */
    public String[] getDefaultPropNames() {
        return DEFAULT_PROPS;
    }

    /**
     * True, so the base factory hands out one shared service instance.
     */
    public boolean isSingletonService() {
        return SINGLE_SERVICE;
    }

    /**
     * @return the single instance of this service, with the properties already
     *         set via setProperties if necessary.
     */
    public static ILoggingService getInstance() throws ServiceCreationException {
        // Null arguments leave the base factory to use its own defaults; no custom properties are
        // passed.
        return (ILoggingService) SINGLETON.getInternalService(null, null, null, null, SINGLETON.getProps());
    }

    /**
     * @param propCust contains properties to override ones within this object
     *                  (only used in non-singleton services)
     * @return new instance of this service with properties initialized from 
     *                  those passed in to override the class property list
     */
    public static ILoggingService getInstance(Properties propCust)
            throws ServiceCreationException {
        // propCust overrides the factory properties, but for this singleton service it only
        // matters on first creation.
        return (ILoggingService) SINGLETON.getInternalService(null, null, null, propCust,
                SINGLETON.getProps());
    }

    /**
     * Reads straight from the shared properties without locking, so it can race with setProperty.
     */
    public static String getProperty(String strName) {
        return SINGLETON.getProps().getProperty(strName);
    }

    //  return your own copy
    public static Properties getProperties() {
        // Clone so the caller can change the result without touching the factory's properties.
        return (Properties) SINGLETON.getProps().clone();
    }

    /**
     * Synchronized with setProperties so the two never interleave on the shared properties;
     * returns the previous value, or null.
     */
    public static synchronized String setProperty(String strName, String strValue) {
        return (String) SINGLETON.getProps().setProperty(strName, strValue);
    }

    /**
     * A null argument is passed through unchanged, leaving the base factory to decide what having
     * no properties means.
     */
    public static synchronized void setProperties(Properties propNew) {
        // store a private copy of the properties passed in
        if (propNew != null) {
            // Clone so later changes by the caller don't leak into the factory's stored
            // properties.
            propNew = (Properties) propNew.clone();
        }
        SINGLETON.setProps(propNew);
    }
}
