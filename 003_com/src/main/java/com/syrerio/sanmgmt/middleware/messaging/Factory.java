package com.syrerio.sanmgmt.middleware.messaging;

import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryInvalidException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;

/**
 * <p>
 * Factory offers a simple abstraction for the factories in different messaging systems.<br>
 * The aim is to move the most important methods into one interface.
 * </p>
 */

public interface Factory extends BaseFactory {

    /**
     * Creates a TopicPublisher for the specified topic.
     * 
     * @param topicName
     *            The name of the topic to be used.
     * @param msg
     *            The published message.
     * @return A TopicPublisher for the specified topic.
     * @throws JMSException
     *             If an internal error occured.
     * @throws FactoryInvalidException
     *             If this factory was used before to create a TopicSubscriber.
     */
    public TopicPublisher createPublisher(String topicName, Message msg) throws JMSException, FactoryInvalidException;

    /**
     * Creates a TopicPublisher for the specified topic, using a specified clientID to connect to the topic.
     * 
     * @param topicName
     *            The name of the topic to be used.
     * @param clientID
     *            The ID of the client.
     * @param msg
     *            The published message.
     * @return A TopicPublisher for the specified topic.
     * @throws JMSException
     *             If an internal error occured.
     * @throws FactoryInvalidException
     *             If this factory was used before to create a TopicSubscriber.
     */
    public TopicPublisher createPublisher(String topicName, String clientID, Message msg) throws JMSException,
            FactoryInvalidException;

    /**
     * Creates a TopicSubscriber for the specified topic, using a specified identifier.
     * 
     * @param topicName
     *            The name of the topic to be used.
     * @param subscriberIdentifier
     *            The name of the subscriber to this topic, specified by the client.
     * @param msgFilter
     *            The filter applied to subscriber.
     * @param msgListener
     *            The message listener that must be implemented by the activator of the subscription.
     * @return A TopicSubscriber for the specified topic.
     * @throws JMSException
     *             If an internal error occured.
     * @throws FactoryInvalidException
     *             If this factory was used before to create a TopicPublisher.
     */
    public TopicSubscriber createSubscriber(String topicName, String subscriberIdentifier, String msgFilter,
            javax.jms.MessageListener msgListener) throws JMSException, FactoryInvalidException;

    /**
     * Creates a TopicSubscriber for the specified topic, using a specified subscriberIdentifier and clientID,
     * 
     * @param topicName
     *            The name of the topic to be used.
     * @param subscriberIdentifier
     *            The name of the subscriber to this topic, specified by the client
     * @param clientID
     *            The ID of the client.
     * @param msgFilter
     *            The filter applied to subscriber.
     * @param msgListener
     *            The message listener that must be implemented by the activator of the subscription.
     * @return A TopicSubscriber for the specified topic.
     * @throws JMSException
     *             If an internal error occurred.
     * @throws FactoryInvalidException
     *             If this factory was used before to create a TopicPublisher.
     */
    public TopicSubscriber createSubscriber(String topicName, String subscriberIdentifier, String clientID,
            String msgFilter, javax.jms.MessageListener msgListener) throws JMSException, FactoryInvalidException;

    /**
     * Removes a subscription.
     * 
     * @param subscriberIdentifier
     *            Name of the subscriber to this topic, specified by the client.
     * @throws JMSException
     *             If an internal error occured.
     * @throws FactoryInvalidException
     *             If subscription cannot be removed.
     */
    public void unsubscribe(String subscriberIdentifier) throws JMSException, FactoryInvalidException;

    /**
     * Returns the product specific reconnection string for this factory instance.
     * 
     * @return The product specific reconnection String for this factory instance if this instance is not already
     *         closed. Otherwise <code>null</code>
     */
    public String getReconnectionString();

}
