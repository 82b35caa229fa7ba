/*
 * Publishes JMS messages by handing a topic name and the message to a messaging service proxy
 * bound from the local service registry when the publisher is built. The constructor binds the
 * proxy once and throws if the bind throws, and both working publish methods reuse that proxy.
 * Each publish checks that the service is alive before forwarding. publish(Message) uses the topic
 * given at construction, publish(Topic, Message) uses the topic passed in, and every failure in
 * either reaches the caller as a JMSException carrying the cause's text.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

public class MSTopicPublisher implements TopicPublisher {

    /**
     * Kept from construction, but publishing goes through msgProxy, which is always bound locally
     * whatever host the connection names.
     */
    private MSTopicConnection topicConnection;

    /**
     * The default topic for publish(Message); publish(Topic, Message) never changes it.
     */
    private MSTopic topic;

    /**
     * Bound once in the constructor and shared by every publish call. The liveness check is
     * repeated on each call, so a service that has gone down since binding is detected on each
     * publish.
     */
    private IMessagingService msgProxy;
    
    private ILogger traceLogger = JMSImplLogInfo.traceLogger;
    private ILogger msgLogger = JMSImplLogInfo.msgLogger;
    /**
     * Static and reassigned by every constructor, so it is shared by all publishers.
     */
    private static String className = null;    
	
    /**
     * Throws rather than return a publisher whose proxy bind failed. The cause goes only to the
     * trace log, and the JMSException carries a fixed message.
     */
    public MSTopicPublisher(MSTopicConnection connection, 
    						MSTopic topic) throws JMSException {
    	className = this.getClass().getName();
    	String methodName = "MSTopicPublisher(MSTopicConnection connection, MSTopic topic)";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        topicConnection = connection;
        this.topic = topic;

        try {
            // Always the local registry, with no host or port, so the connection's endpoint plays
            // no part in publishing.
            msgProxy = (IMessagingService) ServiceRegistry.bindLocal("MessagingService", IMessagingService.class);
        } catch (Exception ex) {
        	if(msgLogger!=null && msgLogger.isLogging())
        		msgLogger.message(IRecordType.TYPE_INFO, 
        				className, methodName, "MessagingService_GetProxyFailed");
        	if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                		"A proxy to the Messaging Service could not be obtained.");
            }
        	if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            throw new JMSException("A proxy to the Messaging Service could not be obtained.");
        }
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public Topic getTopic() throws JMSException {
    	String methodName = "getTopic()";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return topic;
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @param message
     * @throws javax.jms.JMSException
     */
    public void publish(Message message) throws JMSException {
    	String methodName = "publish(Message message)";
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // Uses the topic fixed at construction. A null topic fails here with a
        // NullPointerException outside the try, so it is not wrapped.
        String topic = this.topic.getTopicName();
        
        try {
        	// The JMSException thrown for a dead service is caught by the catch below. The caller
        	// therefore sees "Cannot publish message. Exception: javax.jms.JMSException: Messaging
        	// Service is not running..." rather than the original message alone.
        	if (!msgProxy.isAlive()) {
        		if(msgLogger!=null && msgLogger.isLogging())
        			msgLogger.message(IRecordType.TYPE_INFO, 
        					className, methodName, "MessagingService_Down");
        		if (traceLogger != null && traceLogger.isLogging()) {
	               traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
	            		   			"Messaging Service is not running. Cannot publish events.");
	            }
	            throw new JMSException("Messaging Service is not running. Cannot publish events.");                
        	} else {
        		// The message object is handed over as given, with only the topic's name; no
        		// delivery mode, priority or time to live is applied.
        		msgProxy.publish(topic, message);	        	
        	}
        } catch (Exception e) {
        	// Every failure is logged at info level with the topic name and rethrown as a new
        	// JMSException holding only e.toString(), so the cause's stack trace reaches the trace
        	// log only.
        	if(msgLogger!=null && msgLogger.isLogging())
            	msgLogger.message(IRecordType.TYPE_INFO, 
            			className, methodName, "publish_failed", topic);
        	if(traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw new JMSException("Cannot publish message. Exception: " + e.toString());
        }

        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @param message
     * @param deliveryMode
     * @param priority
     * @param timeToLive
     * @throws javax.jms.JMSException
     */
    public void
    publish(Message message, int deliveryMode, int priority, long timeToLive)
        throws JMSException {
        throw new JMSException("publish(Message arg0, int arg1, int arg2, long arg3) not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @param topic
     * @param message
     * @throws javax.jms.JMSException
     */
    public void publish(Topic topic, Message message) throws JMSException {
    	String methodName = "publish(Topic topic, Message message)";
    	if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // The argument overrides the publisher's own topic for this call only. A null argument
        // fails here with a NullPointerException, before the try, so it is not wrapped.
        String topicName = topic.getTopicName();
        
        try {
            // Same check-and-forward sequence as publish(Message), so a dead service gives the
            // same wrapped "Cannot publish message" error here.
            if (!msgProxy.isAlive()) {
            	if(msgLogger!=null && msgLogger.isLogging())
            		msgLogger.message(IRecordType.TYPE_INFO, 
            				className, methodName, "MessagingService_Down");
            	if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                    		"Messaging Service is not running. Cannot publish events.");
                }
                throw new JMSException("Messaging Service is not running. Cannot publish events.");                
            } else {
                msgProxy.publish(topicName, message);
            }
        } catch (Exception e) {
        	// Logs and wraps failures the same way as publish(Message), with the topic passed in
        	// as the extra log argument.
        	if(msgLogger!=null && msgLogger.isLogging())
            	msgLogger.message(IRecordType.TYPE_INFO, 
            			className, methodName, "publish_failed", topic);
        	if(traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw new JMSException("Cannot publish message. Exception: " + e.toString());
        }
        
        if (traceLogger != null && traceLogger.isLogging()) 
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @param topic
     * @param message
     * @param deliveryMode
     * @param priority
     * @param timeToLive
     * @throws javax.jms.JMSException
     */
    public void
    publish(
        Topic topic,
        Message message,
        int deliveryMode,
        int priority,
        long timeToLive)
        throws JMSException {
        throw new JMSException("publish(Topic arg0, Message arg1, int arg2, int arg3, long arg4) not implemented");
    }
    
    /**
     * Overrides method in javax.jms.TopicPublisher.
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
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public int getDeliveryMode() throws JMSException {
        throw new JMSException("getDeliveryMode() not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public boolean getDisableMessageID() throws JMSException {
        throw new JMSException("getDisableMessageID() not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public boolean getDisableMessageTimestamp() throws JMSException {
        throw new JMSException("getDisableMessageTimestamp() not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public int getPriority() throws JMSException {
        throw new JMSException("getPriority() not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @return
     * @throws javax.jms.JMSException
     */
    public long getTimeToLive() throws JMSException {
        throw new JMSException("getTimeToLive() not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @throws javax.jms.JMSException
     */
    public void setDeliveryMode(int deliveryMode) throws JMSException {
        throw new JMSException("setDeliveryMode(int arg0) not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @throws javax.jms.JMSException
     */
    public void setDisableMessageID(boolean disableMessageID)
        throws JMSException {
        throw new JMSException("setDisableMessageID(boolean arg0) not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @throws javax.jms.JMSException
     */
    public void
    setDisableMessageTimestamp(boolean disableMessageTimestamp)
        throws JMSException {
        throw new JMSException("setDisableMessageMessageTimestamp(boolean arg0) not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @throws javax.jms.JMSException
     */
    public void setPriority(int priority) throws JMSException {
        throw new JMSException("setPriority(int arg0) not implemented");
    }

    /**
     * Overrides method in javax.jms.TopicPublisher.
     *
     * @throws javax.jms.JMSException
     */
    public void setTimeToLive(long timeToLive) throws JMSException {
        throw new JMSException("setTimeToLive(long arg0) not implemented");
    }

    public Destination getDestination() throws JMSException {
        throw new JMSException("getDestination not implemented");
    }
	
    public void send(Message arg0) throws JMSException {
        throw new JMSException("send not implemented");
    }
	
    public void send(Message arg0, int arg1, int arg2, long arg3) throws JMSException {
        throw new JMSException("send not implemented");
    }
	
    public void send(Destination arg0, Message arg1) throws JMSException {
        throw new JMSException("send not implemented");
    }
	
    public void send(Destination arg0, Message arg1, int arg2, int arg3, long arg4) throws JMSException {
        throw new JMSException("send not implemented");
    }
}
