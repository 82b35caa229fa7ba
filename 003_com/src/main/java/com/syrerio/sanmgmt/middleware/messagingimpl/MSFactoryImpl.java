package com.syrerio.sanmgmt.middleware.messagingimpl;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopic;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopicConnectionFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryInvalidException;
import com.syrerio.sanmgmt.middleware.messaging.exception.InvalidTopicClassException;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

/**
 * <p>This class will provide all the methods to communicate with the underlying messaging middleware by creating,
 * subscribing and publishing the messages.</p>
 */
public class MSFactoryImpl implements Factory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // The full name of this class.
    private static String className = null;

    // This is the traceLogger that will be used to ouput to the trace log
    static ILogger traceLogger = null;

    // This is the msgLogger that will be used to ouput to the message log
    static ILogger msgLogger = null;

    /** The name of the Tivoli trace logger for the Factory. */
    private static final String TRACE_NAME = "san.logger.trace.tesTrcLogger";

    /** The name of the Tivoli message logger for the Factory. */
    private static final String MESSAGE_NAME = "san.tesMsgLogger";

    /** The name of the message bundle of diagnostic messages for the Factory. */
    private static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.messaging.resources.TESMessages";

    MSTopicConnectionFactory topicFactory;
    TopicConnection connection;
    TopicSession session;

    // The handler, if any, registered for exceptions
    ExceptionListener exceptionListener = null;

    /**
     * This will create a new Factroy Object.
     *
     * @param serverURL
     *            Specifies the server URL
     * @param messageLoggerName
     *            Specifies the messageLoggerName to be used by the Factory.
     * @param traceLoggerName
     *            Specifies the traceLoggerName to be  used by the Factory.
     * @exception JMSException
     *                Thrown if the Factory could not be created for any reason.
     * @throws Exception
     * 			  Thrown  any Exception error.
     */
    public MSFactoryImpl(String serverURL, String messageLoggerName, String traceLoggerName) throws Exception
    {
        // The full class name is static and is replaced on every construction.
        className = this.getClass().getName();
        String methodName = "MSFactoryImpl(String serverURL, String messageLoggerName, String traceLoggerName)";

        // When no logger names are given, the TES defaults are used.
        if (messageLoggerName == null) {
            messageLoggerName = MESSAGE_NAME;
        }
        if (traceLoggerName == null) {
            traceLoggerName = TRACE_NAME;
        }
        // A logger failure is only printed; construction goes on, and every later logging call
        // checks for null first.
        try {
            msgLogger = LogManagerFactory.getMessageLogger(messageLoggerName);
            msgLogger.setMessageFile(BUNDLENAME);
            traceLogger = LogManagerFactory.getTraceLogger(traceLoggerName);
        } catch (Exception e){
        	e.printStackTrace();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        topicFactory = new MSTopicConnectionFactory();
        String serverName = null;
        int serverPort;

        // With a URL, the host and port come from it; without one, both come from the "setup"
        // properties manager.loc and manager.port in ConfigService.
        if (serverURL != null) {
            serverName = getServerName(serverURL);
            serverPort = getPortNumber(serverURL);
        } else {
            ISANDBParmsServiceR2 dbp = null;
            dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
            serverName = dbp.getProperty("manager.loc", "setup");
            String managerPort = dbp.getProperty("manager.port", "setup");
            // Throws NumberFormatException if manager.port is missing or not a number, which fails
            // the constructor.
            serverPort = Integer.parseInt(managerPort);
        }

        topicFactory.setHostName(serverName);
        topicFactory.setPort(serverPort);
        connection = topicFactory.createTopicConnection();
        // The session is not transacted. The acknowledge mode is 0, so any meaning it has is left
        // to MSTopicConnectionFactory.
        session = connection.createTopicSession(false, 0);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }


    
    /**
     * This will create a new TopicPublisherObject.
     *
     * @return A new TopicPublisher object.
     * @param tesTopicToPublish
     *            Specifies the topicname to be used for creating the TopicPublisher.
     * @param template
     *            Specifies the message object to be published.
     * @throws JMSException
     *             Thrown if the TESTopicPublisher could not be created for any reason.
     * @throws FactoryInvalidException
     */
    public TopicPublisher createPublisher(String tesTopicToPublish, Message template) throws JMSException, FactoryInvalidException
    {
        String methodName = "createPublisher(String tesTopicToPublish, Message template)";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Delegates with a null suffix, which the three-argument form ignores anyway.
        TopicPublisher topicPub = createPublisher(tesTopicToPublish, null, template);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return topicPub;
    }

    /**
     * This will create a new TopicPublisherObject. The topic suffix and template are not used.
     *
     * @return A new TopicPublisher object.
     * @param tesTopicToPublish
     *            Specifies the topicname to be used for creating the TopicPublisher
     * @param topicSuffix
     * 
     * @param template 
     *            Specifies the message object to be published.
     * @throws JMSException
     *             Thrown if the TESTopicPublisher could not be created for any reason
     * @throws FactoryInvalidException
     */
    public TopicPublisher createPublisher(String tesTopicToPublish, String topicSuffix, Message template) throws JMSException, FactoryInvalidException
    {
        // topicSuffix and template are ignored; the topic depends only on tesTopicToPublish.
        String methodName = "createPublisher(String tesTopicToPublish, String topicSuffix, Message template)";
        TopicPublisher publisher = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        try {
            // The topic name is the class hierarchy path built by makeTopic.
            // InvalidTopicClassException extends JMSException, so a bad class name is also caught
            // below.
            Topic topic = new MSTopic(makeTopic(tesTopicToPublish));
            publisher = session.createPublisher(topic);

        } catch (JMSException e) {
            if (msgLogger != null && msgLogger.isLogging()) {
                msgLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "createPublisher_failed", tesTopicToPublish);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }

            if (exceptionListener != null) {
                exceptionListener.onException(e);
            }
            // The error is rethrown as a new JMSException that carries only the original message,
            // not the original exception or its type.
            throw new JMSException("createPublisher failed due to: " + e.getMessage());
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return publisher;
    }

    /**
     * This will create a new TopicSubscriber Object.
     *
     * @return A new TopicSubscriber object.
     * @param tesTopic
     *            Specifies the full name of the TESTopic class
     * @param subscriberID
     *            Specifies the TESTopic sub-class that the caller wishes to listen for
     * @param selector
     *            Specifies the selector string which will be used to further narrow down the subscription to only the permitted messages
     * @param listener
     *            Specifies the EventVanillaSubscriber object which, when a new event is published, will have its onMessage() method called
     * @throws JMSException
     *             Thrown if the TESTopicSubscriber could not be created for any reason
     * @throws FactoryInvalidException
     */
    public TopicSubscriber createSubscriber(String tesTopic, String subscriberID, String selector, MessageListener listener) throws JMSException, FactoryInvalidException

    {
        String methodName = "createSubscriber(String tesTopic, String subscriberID, String selector, MessageListener listener)";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Delegates with an empty suffix, which is ignored.
        TopicSubscriber topicSub = createSubscriber(tesTopic, "", subscriberID, selector, listener);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return topicSub;
    }

    /**
     * This will create a new TopicSubscriber Object. The topic suffix, subscriber id and selector are not used.
     *
     * @return A new TopicSubscriber object.
     * @param tesTopic
     *            Specifies the full name of the TESTopic class
     * @param topicSuffix
     *            Specifies the suffix of the TESTopic
     * @param subscriberID
     *            Specifies the TESTopic sub-class that the caller wishes to listen for
     * @param selector
     *            Specifies the selector string which will be used to further narrow down the subscription to only the permitted messages
     * @param listener
     *            Specifies the EventVanillaSubscriber object which, when a new event is published, will have its onMessage() method called
     * @throws JMSException
     *             Thrown if the TESTopicSubscriber could not be created for any reason
     * @throws FactoryInvalidException
     */
    public TopicSubscriber createSubscriber(String tesTopic, String topicSuffix, String subscriberID, String selector, MessageListener listener) throws JMSException, FactoryInvalidException
    {
        // topicSuffix, subscriberID and selector are all ignored; only tesTopic and listener
        // affect the subscription.
        String methodName = "createSubscriber(String tesTopic, String topicSuffix, String subscriberID, String selector, MessageListener listener)";
        TopicSubscriber subscriber = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try {
            // The trailing "*" is meant to cover subclass topics as well. For example, tesTopic
            // "a.B", with parent java.lang.Object, gives "java.lang.Object/a.B*", so a publisher
            // of subclass "a.C" extending a.B, with path "java.lang.Object/a.B/a.C", shares that
            // prefix.
            Topic topic = new MSTopic(makeTopic(tesTopic) + "*");
            subscriber = session.createSubscriber(topic);
            subscriber.setMessageListener(listener);
            // The connection is started only after the listener is set, so no message arrives
            // before a handler exists. Starting it again for each later subscriber repeats the
            // same step.
            connection.start();
            
        } catch (JMSException e) {
            if (msgLogger != null && msgLogger.isLogging()) {
                msgLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "createSubscriber_failed", tesTopic);
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }

            if (exceptionListener != null) {
                exceptionListener.onException(e);
            }
            // Only the message text survives the rethrow.
            throw new JMSException("createSubscriber failed due to: " + e.getMessage());
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return subscriber;
    }

    /**
     * Does nothing; unsubscribing is not supported by this factory.
     *
     * @param name
     *            The name of the subscription.
     * @throws JMSException
     * @throws FactoryInvalidException
     */
    public void unsubscribe(String name) throws JMSException, FactoryInvalidException
    {

    }

    /**
     * No reconnection string is provided; this always returns null.
     */
    public String getReconnectionString()
    {
        return null;
    }

    /**
     * This will create a new ObjectMessage Object.
     *
     * @return A new ObjectMessage object.
     * @param object
     *            Specifies the object to embed in the message
     * @throws JMSException
     *             Thrown if the ObjectMessage could not be created for any reason
     */
    public ObjectMessage createMessage(Serializable object) throws JMSException
    {
        String methodName = "createMessage(Serializable object)";
        ObjectMessage objMessage = null;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        try {
            // Every message comes from the one shared session.
            objMessage = this.session.createObjectMessage();
            objMessage.setObject(object);

        } catch (JMSException ex) {
            if (msgLogger != null && msgLogger.isLogging()) {
                msgLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "createMessage_failed");
            }

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
            }

            if (exceptionListener != null) {
                exceptionListener.onException(ex);
            }
            throw new JMSException("createMessage failed due to: " + ex.getMessage());
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return objMessage;
    }

    /**
     * Plain messages are not supported by this factory.
     *
     * @return Always null.
     * @throws JMSException
     */
    public Message createPlainMessage() throws JMSException

    {
        return null;
    }

    /**
     * Not supported; this always returns null.
     */
    public BytesMessage createBytesMessage() throws JMSException

    {
        return null;
    }

    /**
     * Not supported; this always returns null.
     */
    public MapMessage createMapMessage() throws JMSException

    {
        return null;
    }

    /**
     * Not supported; this always returns null.
     */
    public StreamMessage createStreamMessage() throws JMSException

    {
        return null;
    }

    /**
     * Not supported; this always returns null.
     */
    public TextMessage createTextMessage() throws JMSException

    {
        return null;
    }

    /**
     * Text messages are not supported by this factory.
     *
     * @param text
     *            Specifies the text message data
     * @return Always null.
     * @throws JMSException
     */
    public TextMessage createTextMessage(String text) throws JMSException

    {
        return null;
    }

    /**
     * This is for setting up the ExceptionListener.
     *
     * @param listener
     *            Specifies the ExceptionListener Object which, when an Exception is thrown, will have its onException() method called with the specific Exception
     * @throws JMSException
     *             Thrown if the ExceptionListener could not be set for any reason
     */
    public void setExceptionListener(ExceptionListener listener) throws JMSException
    {
        String methodName = "setExceptionListener(ExceptionListener exceptionlistener)";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Only one listener is kept; a later call replaces it, and null turns notification off. It
        // is called before each rethrow in the create methods.
        this.exceptionListener = listener;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Has no effect.
     *
     * @param flag
     *            Specifies true or false
     */
    public void setLogging(boolean flag)
    {

    }

    /**
     * This is method to close the connection and clean up the resources.
     *
     * @throws JMSException
     *             Thrown if the Factory could not be closed for any reason.
     */
    public void close() throws JMSException
    {
        String methodName = "close()";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // The connection is closed before the session. Publishers and subscribers created here use
        // that session, so they stop working after this call.
        topicFactory = null;
        connection.close();
        session.close();

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Parses the Topic class and constructs the topic string used for the topic name.
     *
     * @param topicName
     *            The Fully qualified TESTopic class.
     * @return The TESTopic class name with "/" separators
     * @throws InvalidTopicClassException
     *             The Topic parameter contained a bad class name.
     */
    private String makeTopic(String topicName) throws InvalidTopicClassException
    {
        String methodName = "makeTopic(String topicName)";
        String realTopic = null;

        // Tracing the entry
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try {
            // The name must resolve through Class.forName. Any failure, including a null name or
            // an error in static initialization that surfaces as an Exception, becomes
            // InvalidTopicClassException.
            Class topicClass = Class.forName(topicName);
            realTopic = topicClass.getName();
            Class topic = topicClass;
            // The walk prepends each superclass with "/", root first. For example, a class a.C
            // extending a.B gives "java.lang.Object/a.B/a.C"; an interface name gives only its own
            // name.
            while (topic != null) {
                topic = topic.getSuperclass();
                if (topic != null) realTopic = topic.getName() + "/" + realTopic;
            }
        } catch (Exception exception) {
            if (msgLogger != null && msgLogger.isLogging()) {
                msgLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "makeTopic_failed", topicName);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
            }
            throw new InvalidTopicClassException(topicName);
        }

        // if the method exits without an exception
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return realTopic;
    }

    /**
     * This will retrieve the server name from the url which will be used to connect to the appropriate server.
     *
     * @return A String representing the server name.
     * @param url
     *            Specifies the server url from which we will get the server name.
     */
    protected final String getServerName(String url)
    {
        String methodName = "getServerName(String url)";

        // Tracing the entry
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Extract server parameter
        int loc = url.indexOf(':');
        // Everything before the first ':' is the host. For example, "host:9550" gives "host", and
        // a URL with no ':' is returned whole.
        String server = loc == -1 ? url : url.substring(0, loc);

        // if the method exits without an exception
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return server;
    }

    /**
     * This will retrieve the server port from the url which will be used to connect to the appropriate server.
     * Without a port in the url, the configured manager port is used.
     *
     * @return The server port number.
     * @param url
     *            Specifies the server url from which we will get the port number.
     * @throws NumberFormatException
     */
    protected final int getPortNumber(String url) throws NumberFormatException
    {
        String methodName = "getPortNumber(String url)";

        // Tracing the entry
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Extract port parameter
        int loc = url.indexOf(':');
        int port;
        // With no ':' in the url, the port comes from the manager.port configuration, just as it
        // does when no URL is given.
        if (loc == -1) {
            ISANDBParmsServiceR2 dbp = null;
            dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
            String managerPort = dbp.getProperty("manager.port", "setup");
            port = Integer.parseInt(managerPort);
        } else {
            // The text after the first ':' must be only digits. For example, "host:9550" gives
            // 9550, while "host:" or "host:80/x" throws NumberFormatException. Zero or a negative
            // value is rejected as well.
            port = Integer.parseInt(url.substring(loc + 1));
            if (port <= 0) throw new NumberFormatException("Invalid port number: " + port);
        }

        // if the method exits without an exception
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return port;
    }
}
