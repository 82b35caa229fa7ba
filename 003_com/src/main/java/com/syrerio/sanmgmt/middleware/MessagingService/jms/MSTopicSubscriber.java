package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/**
 * This is TopicSubscriber implementation.
 * It is not JMS spec compliant.
 */
public class MSTopicSubscriber implements TopicSubscriber {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private MSTopicConnection topicConnection;
  private MSTopicSession topicSession;
  private MSTopic topic;
  private MessageListener messageListener;
  private ILogger traceLogger = JMSImplLogInfo.traceLogger;
  private ILogger msgLogger = JMSImplLogInfo.msgLogger;
  private static String className = null;


  /**
   * Constructor.
   *
   * @param topicConnection
   *            the topic connection.
   * @param topicSession
   *            the topic session.
   * @param topic
   *            the topic object.
   */
  public MSTopicSubscriber(MSTopicConnection topicConnection, MSTopicSession topicSession,
      MSTopic topic) {
    // className is static and shared by all subscribers; each constructor call overwrites it with
    // the runtime class name.
    className = this.getClass().getName();
    String methodName = "MSTopicSubscriber(MSTopicConnection topicConnection, "
      + "MSTopicSession topicSession, MSTopic topic)";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // All three references are stored without null checks. The connection is used later by
    // setMessageListener, so a null connection fails there.
    this.topicConnection = topicConnection;
    this.topicSession = topicSession;
    this.topic = topic;

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }


  /**
   * This method always throws a JMSException.
   * Getting the NoLocal attribute is not implemented.
   */
  public boolean getNoLocal() throws JMSException {
    // Subscribers have no noLocal setting to report.
    throw new JMSException("getNoLocal() not implemented");
  }


  /**
   * Gets the Topic associated with this subscriber.
   *
   * @return This subscriber's Topic object.
   */
  public Topic getTopic() throws JMSException {
    String methodName = "getTopic()";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    // This returns the same MSTopic object passed to the constructor, so it can be null.
    return this.topic;
  }


  /**
   * Does nothing apart from tracing.
   */
  public void close() throws JMSException {
    String methodName = "close()";

    if (traceLogger != null && traceLogger.isLogging()) {
        // Nothing is released here: the subscriber stays registered with the connection after
        // close().
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }


  /**
   * Gets the MessageListener associated with this subscriber.
   *
   * @return The MessageListener of the subscriber assigned on <code>setMessageListener</code>
   */
  public MessageListener getMessageListener() throws JMSException {
    String methodName = "getMessageListener()";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    // The result stays null until setMessageListener succeeds.
    return messageListener;
  }


  /**
   * This method always throws a JMSException.
   * Getting the message selector is not implemented.
   */
  public String getMessageSelector() throws JMSException {
    throw new JMSException("getMessageSelector() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Synchronous receiving is not implemented.
   */
  public Message receive() throws JMSException {
    // Delivery happens only through the listener registered with setMessageListener; synchronous
    // receive is not supported.
    throw new JMSException("receive() not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Synchronous receiving is not implemented.
   *
   * @param timeout
   *            The timeout in milliseconds.
   */
  public Message receive(long timeout) throws JMSException {
    throw new JMSException("receive(long arg0) not implemented");
  }


  /**
   * This method always throws a JMSException.
   * Synchronous receiving is not implemented.
   */
  public Message receiveNoWait() throws JMSException {
    throw new JMSException("receiveNoWait() not implemented");
  }


  /**
   * Sets the message listener and registers this subscriber with the connection.
   *
   * @param listener
   *            The listener to consume the message; it must be an IService.
   */
  public void setMessageListener(MessageListener listener) throws JMSException {
    String methodName = "setMessageListener(MessageListener listener)";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // It must be a IService object.
    if (listener instanceof IService) {
      // The listener is stored before registration. If addSubscriber throws, the listener stays
      // set even though the call failed.
      messageListener = listener;
      // Each successful call registers this subscriber with the connection again, including calls
      // that replace an earlier listener.
      this.topicConnection.addSubscriber(this);

      // The exit trace is written only on success. The rejection path throws without an exit
      // record.
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    } else {
      throw new JMSException("Listener is not a service");
    }
  }
}
