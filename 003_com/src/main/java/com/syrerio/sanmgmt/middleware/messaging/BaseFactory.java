package com.syrerio.sanmgmt.middleware.messaging;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

/**
 * <p>
 * BaseFactory is the base factory from which the Factory interface is derived.
 * </p>
 */
public interface BaseFactory {

    /**
     * Creates an ObjectMessage to be used for publishing.
     * 
     * @param body
     *            The serializable object to be transported as message body.
     * @return An ObjectMessage to be used for publishing.
     * @throws JMSException
     *             If an internal error occured. Or Serializable object is null.
     */
    public ObjectMessage createMessage(Serializable body) throws JMSException;

    /**
     * Creates a Message to be used for publishing.
     * 
     * @return A Message to be used for publishing.
     * @throws JMSException
     *             If an internal error occured.
     */
    public Message createPlainMessage() throws JMSException;

    /**
     * Creates a BytesMessage to be used for publishing.
     * 
     * @return A BytesMessage to be used for publishing.
     * @throws JMSException
     *             If an internal error occured.
     */
    public BytesMessage createBytesMessage() throws JMSException;

    /**
     * Creates a MapMessage to be used for publishing.
     * 
     * @return A MapMessage to be used for publishing.
     * @throws JMSException
     *             If an internal error occured.
     */
    public MapMessage createMapMessage() throws JMSException;

    /**
     * Creates a StreamMessage to be used for publishing.
     * 
     * @return A StreamMessage to be used for publishing.
     * @throws JMSException
     *             If an internal error occured.
     */
    public StreamMessage createStreamMessage() throws JMSException;

    /**
     * Creates a TextMessage to be used for publishing.
     * 
     * @return A TextMessage to be used for publishing.
     * @throws JMSException
     *             If an internal error occured.
     */
    public TextMessage createTextMessage() throws JMSException;

    /**
     * Creates a TextMessage to be used for publishing.
     * 
     * @param text
     *            The string to be transported as message body.
     * @return A TextMessage to be used for publishing.
     * @throws JMSException
     *             If an internal error occured.
     */
    public TextMessage createTextMessage(String text) throws JMSException;

    /**
     * Sets or resets the ExceptionListener.
     * 
     * @param listener
     *            The ExceptionListener to be registered.
     * @throws JMSException
     *             If an internal error occured.
     */
    public void setExceptionListener(ExceptionListener listener) throws JMSException;

    /**
     * Turn on/off logging by the underlying product.
     * 
     * @param mode
     *            <code>true</code> - Logging is turned on, <code>false</code> - Logging is turned of.
     */
    public void setLogging(boolean mode);

    /**
     * Closes the factory and ends transmission.
     * 
     * @throws JMSException
     *             If an internal error occured.
     */
    public void close() throws JMSException;
}
