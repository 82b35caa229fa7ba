package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * LogTrace provides access to message and trace logs via the LoggingManager
 * factory.
 */
public class LogTrace {
    /**
     * Object to access error, warning and information logs for this component.
     */
    public LogWrapper messages;
    
    /**
     * Object to access tracing for this component.
     */
    public LogWrapper trace;

    /**
     * License and copyright statement.
     */
    static private final String copyright =
        "Licensed Materials - Property of Acme\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Acme Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    //throw the Exceptions to the caller without capturing them here. 
    /**
     * Constructor.
     * @param messageName name of the resource for the LoggingManager
     * @param messageBundleName name of the resource to use for messages
     * @param traceName name of the resource to use for trace
     * @throws IllegalAccessException if constructor is inaccessible
     * @throws ClassNotFoundException if constructor is not found
     * @throws NoSuchMethodException if constructor cannot be found
     */
    public LogTrace(final String messageName, String messageBundleName, final String traceName)
                     throws IllegalAccessException, ClassNotFoundException, NoSuchMethodException {
        // A missing logging class or constructor propagates from here, so a LogTrace is either
        // complete or not created at all.
        messages = new LogWrapper(com.syrerio.sanmgmt.logging.LogManagerFactory.getMessageLogger(messageName), messageBundleName);
        // The trace logger gets no message bundle, since trace records are raw text rather than
        // keyed messages.
        trace    = new LogWrapper(com.syrerio.sanmgmt.logging.LogManagerFactory.getTraceLogger(traceName), null);
    }

}
