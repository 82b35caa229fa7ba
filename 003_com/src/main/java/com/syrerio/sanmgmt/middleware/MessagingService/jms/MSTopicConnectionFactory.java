/*
 * Creates topic connections for the messaging service from a host name and port held by the
 * factory. Callers set the host and port first. Each createTopicConnection call then builds a new
 * MSTopicConnection from the values current at that moment, and later setter calls leave
 * connections already made unchanged.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

public class MSTopicConnectionFactory implements TopicConnectionFactory {
    
    //variables pertaining to hostname and port information
    private String hostName = null;
    /**
     * Host starts null and port starts 0. A connection created before setHostName carries the null
     * host, and that only fails once the connection tries to subscribe.
     */
    private int port = 0;

	private ILogger traceLogger = JMSImplLogInfo.traceLogger;
    private ILogger msgLogger = JMSImplLogInfo.msgLogger;
    /**
     * Static and reassigned by every constructor, so it is shared by all factories.
     */
    private static String className = null;      
    
    public MSTopicConnectionFactory() {
    	className = this.getClass().getName();
    	String methodName = "MSTopicConnectionFactory()";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

    /**
     * Create a connection.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public TopicConnection createTopicConnection() throws JMSException {
    	String methodName = "createTopicConnection()";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // Delegates with null credentials, so both overloads produce the same kind of connection.
        TopicConnection topicCon = createTopicConnection(null, null);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return topicCon;
    }

    /**
     * Create a connection.
     *
     * @param userName User's name
     * @param password Password
     * @return
     * @throws javax.jms.JMSException When can't create the connection
     */
    public TopicConnection
    createTopicConnection(String userName, String password)
        throws JMSException {
    	String methodName = "createTopicConnection(String arg0, String arg1)";
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // The user name and password are not passed on; the connection receives only the factory's
        // host and port.
        String server = getHostName();
        int port = getPort();

        // A fresh connection is made per call, so connections from one factory share no subscriber
        // list or started flag.
        TopicConnection topicCon = new MSTopicConnection(server, port);

        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return topicCon;
    }

    /** Setter for property hostName.
     * @param hostName New value of property hostName.
     *
     */
    public void setHostName(String hostName) {
    	String methodName = "setHostName(String hostName)";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // The connection compares this exactly with "localhost". Any other spelling of the local
        // machine, such as an IP address, takes the remote binding path.
        this.hostName = hostName;        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /** Getter for property hostName.
     * @return Value of property hostName.
     *
     */
    public String getHostName() {
    	String methodName = "getHostName()";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return hostName;
    }
	
    /** Setter for property port.
     * @param port New value of property port.
     *
     */
    public void setPort(int port) {	
    	String methodName = "setPort(int port)";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Connections whose host is "localhost" ignore this value.
        this.port = port;
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    /** Getter for property port.
     * @return Value of property port.
     *
     */
    public int getPort() {
    	String methodName = "getPort()";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return port;
    }
	
    public Connection createConnection() throws JMSException {
        throw new JMSException("createConnection not implemented");
    }

    public Connection createConnection(String arg0, String arg1) throws JMSException {
        throw new JMSException("createConnection not implemented");
    }
}
