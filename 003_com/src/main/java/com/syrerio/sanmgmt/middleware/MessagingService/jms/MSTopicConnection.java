/*
 * Implements a JMS topic connection that turns subscriber registration into subscribe calls on a
 * messaging service found through ServiceRegistry, either locally or on a remote host. The host
 * and port come from the constructor, createTopicSession hands out sessions tied to this
 * connection, and the protected addSubscriber records subscribers for callers in this package. The
 * started flag and the subscriber list are the shared state. Subscribers added before start are
 * only recorded, start subscribes every recorded one, and subscribers added while started are
 * subscribed at once. Each subscription first asks the service whether it is alive, and any
 * failure reaches the caller as a JMSException.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.ibm.tpc.common.helper.UrlHelper;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.net.InetAddress;
import java.util.Vector;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class MSTopicConnection implements TopicConnection {

    // Indicates whether subscribers have been started.
    private boolean started = false;

    /**
     * Holds MSTopicSubscriber objects in insertion order and is cast back on retrieval. Nothing
     * removes entries, so every subscriber added stays here for the life of the connection.
     */
    private Vector subscribers = new Vector();

    //variables pertaining to hostname and port information
    private String hostName = null;
    /**
     * Stays 0 unless set, and it is only read when binding to a remote host; a host of "localhost"
     * never uses it.
     */
    private int port = 0;

    /**
     * Both loggers are copied from JMSImplLogInfo when the instance is created and may be null,
     * which is why every log call tests for null before isLogging.
     */
    private ILogger traceLogger = JMSImplLogInfo.traceLogger;
    private ILogger msgLogger = JMSImplLogInfo.msgLogger;
    /**
     * Static, so it is shared by all instances and set again by each constructor; trace calls use
     * whatever value the last construction stored.
     */
    private static String className = null;      

    /**
     * Only stores the endpoint and does no lookup or network work. A bad host therefore shows up
     * later, from start or addSubscriber.
     */
    public MSTopicConnection(String serverName, int serverPort) {
    	className = this.getClass().getName();
    	String methodName = "MSTopicConnection(String serverName, int serverPort)";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        hostName = serverName;
        port = serverPort;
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
        // A new port only affects later subscribe calls; subscriptions already made are not
        // touched.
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

    /**
     *
     * @param topic
     * @param messageSelector
     * @param sessionPool
     * @param maxMessages
     * @return
     * @throws javax.jms.JMSException
     */
    public ConnectionConsumer
    createConnectionConsumer(
        Topic topic,
        String messageSelector,
        ServerSessionPool sessionPool,
        int maxMessages)
        throws JMSException {
        throw new JMSException("createConnectionConsumer not implemented");
    }

    /**
     *
     * @param topic
     * @param subscriptionName
     * @param messageSelector
     * @param sessionPool
     * @param maxMessages
     * @return
     * @throws javax.jms.JMSException
     */
    public ConnectionConsumer
    createDurableConnectionConsumer(
        Topic topic,
        String subscriptionName,
        String messageSelector,
        ServerSessionPool sessionPool,
        int maxMessages)
        throws JMSException 
    {
        throw new JMSException("createDurableConnectionConsumer not implemented");
    }

    /**
     *
     * @param transacted
     * @param acknowledgeMode
     * @return
     * @throws javax.jms.JMSException
     */
    public TopicSession
    createTopicSession(boolean transacted, int acknowledgeMode)
        throws JMSException 
    {
    	String methodName = "createTopicSession(boolean transacted, int acknowledgeMode)";
        TopicSession topicSes = null;

        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Only a non-transacted request with acknowledgeMode 0 is accepted. For example, (false,
        // Session.AUTO_ACKNOWLEDGE) passes mode 1 and throws, as does any transacted request. Each
        // accepted call returns a new MSTopicSession bound to this connection.
        if(!transacted && acknowledgeMode==0) {
            topicSes = new MSTopicSession(this);
            if (traceLogger != null && traceLogger.isLogging()) 
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return topicSes;
        }
        else 
            throw new JMSException("createTopicSession not implemented for transacted=true or acknowledgeMode!=0.");

    }

    /**
     *
     * @throws javax.jms.JMSException
     */
    public void close() throws JMSException {
    	String methodName = "close()";
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public String getClientID() throws JMSException {
        throw new JMSException("getClientID() not implemented");
    }

    /**
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public ExceptionListener getExceptionListener() throws JMSException {
        throw new JMSException("getExceptionListener() not implemented");
    }

    /**
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public ConnectionMetaData getMetaData() throws JMSException {
        throw new JMSException("getMetaData() not implemented");
    }

    /**
     *
     * @param clientID
     * @throws javax.jms.JMSException
     */
    public void setClientID(String clientID) throws JMSException {
        throw new JMSException("setClientID() not implemented");
    }

    /**
     *
     * @param listener
     * @throws javax.jms.JMSException
     */
    public void setExceptionListener(ExceptionListener listener) throws JMSException {
        throw new JMSException("setExceptionListener(ExceptionListener arg0) not implemented");
    }

    /**
     * This method allows message delivery to start on this connection. 
     * Until it's called none messages will be delivered
     * to Subscribers. This method can be called many times and 
     * many subscribers can be added after.
     * 
     * @throws javax.jms.JMSException
     */
    public void start() throws JMSException {
    	String methodName = "start()";
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // The flag makes repeated start calls do nothing. If subscribe throws for the second of
        // three subscribers, the exception leaves the loop with started still false. The first
        // subscriber is then already registered with the service and the third has not been
        // attempted.
        if(!started){
            for(int i=0;i<subscribers.size();i++) {
                subscribe((MSTopicSubscriber)subscribers.get(i));
            }
            
            started = true;
        }
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * This method allows message delivery to stop on this connection. 
     * During the delivery stopping no messages will be delivered to Subscribers.
     * This method can be called on a stopped connection.
     *
     * @throws javax.jms.JMSException
     */
    public void stop() throws JMSException {
    	//TODO:Must ensure that after it returns, no delivery of message occurs
    	//and this is a blocking call
    	String methodName = "stop()";
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Mirrors start: only a started connection walks the list, and afterwards started is
        // false, so a later start subscribes every recorded subscriber again.
        if(started){
            for(int i=0;i<subscribers.size();i++) {
                unsubscribe((MSTopicSubscriber)subscribers.get(i));
            }
            
            started = false;
        }
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * This method allows adding new subscribers on the connection
     *
     * @param topicSubscriber MSTopicSubscriber
     */
    protected void addSubscriber(MSTopicSubscriber topicSubscriber) throws JMSException {
    	String methodName = "addSubscriber(MSTopicSubscriber topicSubscriber)";
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // The subscriber is recorded before it is subscribed. If subscribe throws, the subscriber
        // stays in the list and is subscribed again by a start that follows a stop.
        subscribers.add(topicSubscriber);
        
        if(started)
            subscribe(topicSubscriber);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     *
     * @param topicSubscriber MSTopicSubscriber
     */
    private void subscribe(MSTopicSubscriber topicSubscriber) throws JMSException {
		String methodName = "subscribe(MSTopicSubscriber topicSubscriber)";
		IMessagingService msgProxy = null;
        String url = null;
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // The subscriber's message listener must be an IService, whose name identifies the
        // subscribing service. A listener of another type fails here with a ClassCastException,
        // before the try, so that exception is not wrapped in a JMSException.
        String service = ((IService)topicSubscriber.getMessageListener()).getName();
        String topic = topicSubscriber.getTopic().getTopicName();

        // Everything from here on ends in the catch below and is rethrown as a JMSException. That
        // includes a null host name failing the equals test.
        try {

            // If the hostname is localhost, we can bind w/o 
            // the port.
            if (hostName.equals("localhost")) {
                // For a localhost target, the proxy comes from the local registry without host or
                // port, and the callback url stays null.
                msgProxy = (IMessagingService) ServiceRegistry.bindLocal(
                                                 "MessagingService", IMessagingService.class);
            } else {
                msgProxy = (IMessagingService) ServiceRegistry.bind(
                                                 hostName, port, "MessagingService", IMessagingService.class);
                // Remote subscriptions carry the local agent's address and port.
                String localIP = InetAddress.getLocalHost().getHostAddress();
                ISANDBParmsServiceR2 dbp = null;
                // The callback port is read from the local ConfigService property agent.port. A
                // value such as "9550" parses to 9550, while a non-numeric value makes parseInt
                // throw a NumberFormatException, which the catch turns into a JMSException.
                dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
                String localPort = dbp.getProperty("agent.port", "setup");
                int Port = Integer.parseInt(localPort);
                // InetAddress.getLocalHost can also throw an UnknownHostException just above,
                // which likewise ends in the catch.
                url = UrlHelper.getUrlHostColonPort(localIP, Port);
            }

            // A service that is reachable but reports itself not alive is refused. The
            // JMSException thrown here is caught by the catch below, so callers see it wrapped in
            // the generic subscribe message.
            if (!msgProxy.isAlive()) {
                if(msgLogger!=null && msgLogger.isLogging())
                	msgLogger.message(IRecordType.TYPE_ERROR_EXC, 
                			className, methodName, "MessagingService_Down");
                
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                            "Messaging Service is not running. Cannot subscribe to events.");
                }                                
                
                throw new JMSException("Messaging Service is not running. " +
                            "Cannot subscribe to events.");
            
            } else {
                // Registers the topic for the named service and passes the callback url, which is
                // null in the localhost case.
                msgProxy.subscribe(topic, url, service);
            }
            
        } catch (Exception e) {
        	// Every failure is logged with the service and topic names, then replaced by a new
        	// JMSException that carries only e.toString(). The original stack trace therefore goes
        	// to the trace log but not to the caller.
        	if(msgLogger!=null && msgLogger.isLogging())
            	msgLogger.message(IRecordType.TYPE_ERROR_EXC, 
            			className, methodName, "subscribe_failed", service, topic);
        	
        	if(traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw new JMSException("Service cannot subscribe to topic. Exception: " + e.toString());
        }
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     *
     * @param topicSubscriber MSTopicSubscriber
     */
    private void unsubscribe(MSTopicSubscriber topicSubscriber) {
    	String methodName = "unsubscribe(MSTopicSubscriber topicSubscriber)";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    public Session createSession(boolean arg0, int arg1) throws JMSException {
        throw new JMSException("createSession not implemented");
    }

    public ConnectionConsumer createConnectionConsumer(Destination arg0, String arg1, ServerSessionPool arg2, int arg3) throws JMSException 
    {
        throw new JMSException("createConnectionConsumer not implemented");
    }
}
