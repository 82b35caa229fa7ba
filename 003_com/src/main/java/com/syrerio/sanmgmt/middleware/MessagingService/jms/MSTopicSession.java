package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

/**
 * This is TopicSession implementation.
 * It is not JMS spec compliant.
 */
public class MSTopicSession implements TopicSession {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private ILogger traceLogger = JMSImplLogInfo.traceLogger;
  private ILogger msgLogger = JMSImplLogInfo.msgLogger;
  private static String className = null;
  private MSTopicConnection topicConnection;


  /**
   * Constructor. Only one parameter is required to make the Topic Connection.
   *
   * @param topicConnection
   *            the topic connection.
   */
  public MSTopicSession(MSTopicConnection topicConnection) {
    // className is static, so every new session overwrites it for all instances; trace calls made
    // before any session is built log a null class name.
    className = this.getClass().getName();
    String methodName = "MSTopicSession(MSTopicConnection topicConnection)";

    // Every trace call is guarded twice: the logger field may be null, and isLogging() skips the
    // call when tracing is off. Keep both checks wherever trace lines are added.
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // The connection is stored as given, with no null check. It is passed on to each publisher and
    // subscriber this session creates.
    this.topicConnection = topicConnection;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }


  /**
   * This method always throws a JMSException.
   * Creating a durable subscriber is not implemented.
   *
   * @param topic
   *            The topic to subscribe.
   * @param name
   *            The name of the durable subscriber.
   */
  public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException {
    // Durable subscriptions are not supported. Callers must use createSubscriber(Topic) instead.
    throw new JMSException("createDurableSubscriber not implemented.");
  }


  /**
   * This method always throws a JMSException.
   * Creating a durable subscriber is not implemented.
   *
   * @param topic
   *            The topic to subscribe.
   * @param name
   *            The name of the durable subscriber.
   * @param messageSelector
   *            The message selector.
   * @param noLocal
   *            Whether messages published by its own connection are inhibited.
   */
  public TopicSubscriber createDurableSubscriber(Topic topic, String name, String messageSelector,
      boolean noLocal) throws JMSException {
    throw new JMSException("createDurableSubscriber not implemented.");
  }


  /**
   * Creates a publisher for the specified topic.
   *
   * @param topic
   *            The topic to publish messages to.
   *
   * @return The TopicPublisher for this session and topic.
   */
  public TopicPublisher createPublisher(Topic topic) throws JMSException {
    String methodName = "createPublisher(Topic topic)";
    TopicPublisher topicPub = null;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // The cast means only MSTopic instances are accepted. Any other Topic implementation raises
    // ClassCastException here rather than JMSException. A null topic passes the cast unchanged.
    topicPub = new MSTopicPublisher(this.topicConnection, (MSTopic)topic);

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    // A new publisher is built on every call; this session keeps no record of the publishers it
    // creates.
    return topicPub;
  }


  /**
   * Creates a subscriber to the specified topic. It specifies the topic during creating a subscriber.
   *
   * @param topic The topic to subscribe.
   *
   * @return The TopicSubscriber for this session and topic.
   */
  public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
    String methodName = "createSubscriber(Topic topic)";
    TopicSubscriber topicSub = null;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // The subscriber gets both the connection and this session. It is registered with the
    // connection only later, when setMessageListener is called on it.
    topicSub =  new MSTopicSubscriber(this.topicConnection, this, (MSTopic)topic);

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return topicSub;
  }


  /**
   * This method always throws a JMSException.
   * Creating a subscriber with a message selector is not implemented.
   *
   * @param topic
   *            The topic to subscribe.
   * @param messageSelector
   *            The message selector.
   * @param noLocal
   *            Whether messages published by its own connection are inhibited.
   */
  public TopicSubscriber createSubscriber(Topic topic, String messageSelector, boolean noLocal)
      throws JMSException {
    // Only the plain createSubscriber(Topic) overload works; selector and noLocal options are
    // never applied.
    throw new JMSException("createSubscriber(Topic topic, String arg1, boolean arg2) not implemented.");
  }


  /**
   * This method always throws a JMSException.
   * Creating a TemporaryTopic is not implemented.
   */
  public TemporaryTopic createTemporaryTopic() throws JMSException {
    throw new JMSException("createTemporaryTopic not implemented");
  }


  /**
   * Creates a Topic object with the specified name.
   *
   * @param topicName
   *            the name of the topic.
   *
   * @return The Topic object.
   */
  public Topic createTopic(String topicName) throws JMSException {
    String methodName = "createTopic(String topicName)";
    Topic topic = null;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // A new MSTopic is built from the given name on every call, with no lookup or validation here.
    // Two calls with the same name return distinct objects.
    topic = new MSTopic(topicName);

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return topic;
  }


  /**
   * This method always throws a JMSException.
   * Unsubscribing a durable subscription is not implemented.
   *
   * @param name
   *            The name used to identify this subscription
   */
  public void unsubscribe(String name) throws JMSException {
    throw new JMSException("unsubscribe(String arg0) not implemented");
  }


  /**
   * Closes the session by releasing its reference to the topic connection.
   */
  public void close() throws JMSException {
    // close() can be called more than once; later calls only clear an already null reference.
    String methodName = "close()";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // The connection itself is left open; only the reference is dropped.
    this.topicConnection = null;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }


  /**
   * This method always throws a JMSException.
   * Committing a transaction is not implemented.
   */
  public void commit() throws JMSException {
    throw new JMSException("commit() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a BytesMessage is not implemented.
   */
  public BytesMessage createBytesMessage() throws JMSException {
    // Of all the message types, only ObjectMessage can be created by this session.
    throw new JMSException("createByteMessage() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a MapMessage is not implemented.
   */
  public MapMessage createMapMessage() throws JMSException {
    throw new JMSException("createMapMessage() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a Message is not implemented.
   */
  public Message createMessage() throws JMSException {
    throw new JMSException("createMessage() not implemented");
  }


  /**
   * Creates an ObjectMessage. When an ObjectMessage is created, its body will be empty.
   *
   * @return The ObjectMessage object just instantiated.
   */
  public ObjectMessage createObjectMessage() throws JMSException {
    String methodName = "createObjectMessage()";
    ObjectMessage objMes = null;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // The body stays empty until an object is set on the returned message.
    objMes = new MSObjectMessage();

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return objMes;
  }


  /**
   * Creates an ObjectMessage initialized with the given object.
   *
   * @param object
   *          The object to be set for the ObjectMessage being created.
   *
   * @return The ObjectMessage object just instantiated.
   */
  public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
    String methodName = "createObjectMessage(Serializable object)";
    ObjectMessage objMes = null;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // The object is handed to the message constructor as given. Any null handling is left to
    // MSObjectMessage.
    objMes = new MSObjectMessage(object);

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return objMes;
  }


  /**
   * This method always throws a JMSException.
   * Creating a StreamMessage is not implemented.
   */
  public StreamMessage createStreamMessage() throws JMSException {
    throw new JMSException("createStreamMessage() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a TextMessage is not implemented.
   */
  public TextMessage createTextMessage() throws JMSException {
    throw new JMSException("createTextMessage() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a TextMessage is not implemented.
   *
   * @param text
   *            The text of the message.
   */
  public TextMessage createTextMessage(String text) throws JMSException {
    throw new JMSException("createTextMessage(String arg0) not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Getting the session message listener is not implemented.
   */
  public MessageListener getMessageListener() throws JMSException {
    throw new JMSException("getMessageListener() not implemented");
  }


  /**
   * Indicate whether the session is transacted.
   *
   * @return always false; sessions are never transacted.
   */
  public boolean getTransacted() throws JMSException {
    String methodName = "getTransacted()";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    // The result is fixed at false, which matches commit, rollback and recover all throwing.
    return false;
  }


  /**
   * This method always throws a JMSException.
   * Recovering the session is not implemented.
   */
  public void recover() throws JMSException {
    throw new JMSException("recover() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Rolling back a transaction is not implemented.
   */
  public void rollback() throws JMSException {
    throw new JMSException("rollback() not implemented");
  }


  /**
   * Does nothing apart from tracing.
   */
  public void run() {
    String methodName = "run()";

    // Only the trace entry and exit are written; no messages are delivered from here.
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }


  /**
   * This method always throws a JMSException.
   * Setting the session message listener is not implemented.
   */
  public void setMessageListener(MessageListener listener) throws JMSException {
    throw new JMSException("setMessageListener(MessageListener arg0) not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Getting the session acknowledge mode is not actually implemented.
   */
  public int getAcknowledgeMode() throws JMSException {
    // Callers cannot query the acknowledge mode; this call always fails.
    throw new JMSException("getAcknowledgeMode not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating the MessageProducer is not implemented.
   */
  public MessageProducer createProducer(Destination destination) throws JMSException {
    // The generic Session factory methods are not supported. Callers must use the Topic-specific
    // createPublisher and createSubscriber.
    throw new JMSException("createProducer not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating the MessageConsumer is not implemented.
   */
  public MessageConsumer createConsumer(Destination destination) throws JMSException {
    throw new JMSException("createConsumer not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating the MessageConsumer is not implemented.
   */
  public MessageConsumer createConsumer(Destination destination, String messageSelector)
      throws JMSException {
    throw new JMSException("createConsumer not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating the MessageConsumer is not implemented.
   */
  public MessageConsumer createConsumer(Destination destination, String messageSelector,
      boolean noLocal) throws JMSException {
    throw new JMSException("createConsumer not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating the Queue is not implemented.
   */
  public Queue createQueue(String queueName) throws JMSException {
    // Queues are not supported by this topic session, nor are queue browsers or temporary queues.
    throw new JMSException("createQueue not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a QueueBrowser is not implemented.
   *
   * @param queue
   *          the queue to access.
   */
  public QueueBrowser createBrowser(Queue queue) throws JMSException {
    throw new JMSException("createBrowser not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a QueueBrowser is not implemented.
   *
   * @param queue
   *          the queue to access.
   * @param messageSelector
   *          the message selector.
   */
  public QueueBrowser createBrowser(Queue queue, String messageSelector) throws JMSException {
    throw new JMSException("createBrowser not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Creating a TemporaryQueue is not implemented.
   */
  public TemporaryQueue createTemporaryQueue() throws JMSException {
    throw new JMSException("createTemporaryQueue not implemented");
  }
}
