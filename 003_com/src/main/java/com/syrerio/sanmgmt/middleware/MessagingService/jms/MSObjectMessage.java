/*
 * Provides an in-memory JMS ObjectMessage that carries one Serializable body and a table of string
 * properties, and stores a priority. Only the body getter and setter, the string property getter
 * and setter, setJMSPriority and the two clearing methods do any work. Every other method throws a
 * JMSException whose text names that method, so code handed one of these messages must use only
 * those members.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public class MSObjectMessage implements ObjectMessage, java.io.Serializable
{
	  private static final String COPYRIGHT =
	        "Licensed Materials - Property of IBM\n" +
	        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	        "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication \n" +
	        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Body reference. It is null after the no-arg constructor or clearBody.
	 */
	private Serializable object;
    
    /**
     * Only setStringProperty writes to this table, so its keys and values are always Strings.
     */
    private Hashtable stringProperties   = new Hashtable();
    
    /**
     * Defaults to 0 and is changed only through setJMSPriority.
     */
    private int   priority     = 0;
	/**
	 * Shared by all instances and overwritten by each constructor with the runtime class name.
	 * Being static, it is not part of the serialized state.
	 */
	private static String className = null;

    public MSObjectMessage()
    {
		className = this.getClass().getName();
		String  methodName="MSObjectMessage()";		
    }
    
    /**
     * Stores the reference as given, so later changes to that object are seen through getObject.
     */
    public MSObjectMessage(Serializable obj)
    {
		className = this.getClass().getName();
		String  methodName="MSObjectMessage(Serializable object)";
		object = obj;
    }
    
    /**
     * Returns the same reference that was stored, or null if no body has been set.
     */
    public Serializable getObject() throws JMSException
	{
		String methodName = "getObject()";
		return this.object;
    }    
    
    public void setObject(Serializable obj) throws JMSException 
	{
		String methodName = "setObject(Serializable object)";
			object = obj;
    }
    
	public void acknowledge() throws JMSException 
	{
		throw new JMSException("acknowledge() not implemented");
    }

	/**
	 * Drops only the body; properties remain until clearProperties is called.
	 */
	public void clearBody() throws JMSException 
	{
			object = null;
    }	

    public void clearProperties() throws JMSException 
	{
			stringProperties.clear();
    }

    /**
     * Typed property access is not supported: this method and the other non-String property
     * getters and setters below throw unconditionally, so properties can be stored only as
     * strings.
     */
    public boolean getBooleanProperty(String arg0) throws JMSException 
	{
        throw new JMSException("getBooleanProperty(String arg0) not implemented");
    }

    public byte getByteProperty(String arg0) throws JMSException 
	{
        throw new JMSException("getByteProperty(String arg0) not implemented");
    }

    public double getDoubleProperty(String arg0) throws JMSException 
	{
		throw new JMSException("getDoubleProperty(String arg0) not implemented");
    }

    public float getFloatProperty(String arg0) throws JMSException 
	{
		throw new JMSException("getFloatProperty(String arg0) not implemented");
    }

    public int getIntProperty(String arg0) throws JMSException 
	{
		throw new JMSException("getIntProperty(String arg0) not implemented");
    }

    /**
     * None of the JMS header getters return a value; each throws with its own name in the text.
     */
    public String getJMSCorrelationID() throws JMSException 
	{
		throw new JMSException("getJMSCorrelationID() not implemented");
    }

    public byte[] getJMSCorrelationIDAsBytes() throws JMSException 
	{
		throw new JMSException("getJMSCorrelationIDAsBytes() not implemented");
    }

    public int getJMSDeliveryMode() throws JMSException 
	{
		throw new JMSException("getJMSDeliveryMode() not implemented");
    }

    public Destination getJMSDestination() throws JMSException 
	{
		throw new JMSException("getJMSDestination() not implemented");
    }

    public long getJMSExpiration() throws JMSException 
	{
		throw new JMSException("getJMSExpiration() not implemented");
    }

    public String getJMSMessageID() throws JMSException 
	{
		throw new JMSException("getJMSMessageID() not implemented");
    }

    public int getJMSPriority() throws JMSException 
	{
		throw new JMSException("getJMSPriority() not implemented");
    }

    public boolean getJMSRedelivered() throws JMSException 
	{
		throw new JMSException("getJMSRedelivered() not implemented"); 
    }

    public Destination getJMSReplyTo() throws JMSException 
	{
		throw new JMSException("getJMSReplyTo() not implemented");
    }

    public long getJMSTimestamp() throws JMSException 
	{
		throw new JMSException("getJMSTimestamp() not implemented");
    }

    public String getJMSType() throws JMSException 
	{
		throw new JMSException("getJMSType() not implemented");
    }

    public long getLongProperty(String arg0) throws JMSException 
	{
		throw new JMSException("getLongProperty(String arg0) not implemented");
    }

    public Object getObjectProperty(String arg0)throws JMSException 
	{
		throw new JMSException("getObjectProperty(String arg0) not implemented");
    }

    public Enumeration getPropertyNames() throws JMSException 
	{
		throw new JMSException("getPropertyNames() not implemented");
    }

    public short getShortProperty(String arg0) throws JMSException 
	{
		throw new JMSException("getShortProperty(String arg0) not implemented");
    }

    public String getStringProperty(String name) throws JMSException 
	{
		String property = null;
		try
		{
				// Hashtable rejects a null key with NullPointerException, which the catch turns
				// into a JMSException. A name that was never set returns null.
				property = (String) stringProperties.get(name);
		} catch (Exception ex)
		{
				throw( new JMSException("Could not get property: " + name));
		}

		return property;
    }

    /**
     * Whether a property exists can only be tested by checking getStringProperty for null.
     */
    public boolean propertyExists(String arg0) throws JMSException 
	{
		throw new JMSException("propertyExists(String arg0) not implemented");
    }

    public void setBooleanProperty(String arg0, boolean arg1) throws JMSException 
	{
		throw new JMSException("setBooleanProperty(String arg0, boolean arg1) not implemented");
    }

    public void setByteProperty(String arg0, byte arg1) throws JMSException 
	{
		throw new JMSException("setByteProperty(String arg0, byte arg1) not implemented");
    }

    public void setDoubleProperty(String arg0, double arg1) throws JMSException 
	{
		throw new JMSException("setDoubleProperty(String arg0, double arg1) not implemented");
    }

    public void setFloatProperty(String arg0, float arg1) throws JMSException 
	{
		throw new JMSException("setFloatProperty(String arg0, float arg1) not implemented");
    }

    public void setIntProperty(String arg0, int arg1) throws JMSException 
	{
		throw new JMSException("setIntProperty(String arg0, int arg1) not implemented");
    }

    public void setJMSCorrelationID(String correlationId) throws JMSException 
	{
		throw new JMSException("setJMSCorrelationID(String arg0) not implemented");
    }

    public void setJMSCorrelationIDAsBytes(byte[] correlationId) throws JMSException 
	{
		throw new JMSException("setJMSCorrelationIDAsBytes(byte[] arg0) not implemented");
    }

    public void setJMSDeliveryMode(int deliveryMode) throws JMSException 
	{
		throw new JMSException("setJMSDeliveryMode(int arg0) not implemented");
    }

    public void setJMSDestination(Destination destination) throws JMSException 
	{
			// The exception text is built from the local name, so it matches the method that
			// threw.
			String methodName = "setJMSDestination(Destination arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setJMSExpiration(long expiration) throws JMSException 
	{
		String methodName = "setJMSExpiration(long arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setJMSMessageID(String messageId) throws JMSException 
	{
		String methodName = "setJMSMessageID(String arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    /**
     * Accepts any int with no range check; for example, 42 or -1 is stored as given.
     */
    public void setJMSPriority(int priority) throws JMSException 
	{
		String methodName = "setJMSPriority(int arg0)";
			this.priority = priority;
    }

    public void setJMSRedelivered(boolean redelivered) throws JMSException 
	{
		String methodName = "setJMSRedelivered(boolean arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setJMSReplyTo(Destination replyTo) throws JMSException 
	{
		String methodName = "setJMSReplyTo(Destination arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setJMSTimestamp(long timestamp) throws JMSException 
	{
		String methodName = "setJMSTimestamp(long arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setJMSType(String type) throws JMSException 
	{
		String methodName = "setJMSType(String arg0)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setLongProperty(String arg0, long arg1) throws JMSException 
	{
		String methodName = "setLongProperty(String arg0, long arg1)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setObjectProperty(String arg0, Object arg1) throws JMSException 
	{
		String methodName = "setObjectProperty(String arg0, Object arg1)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setShortProperty(String arg0, short arg1) throws JMSException 
	{
		String methodName = "setShortProperty(String arg0, short arg1)";
			throw new JMSException(methodName+" not implemented");
    }

    public void setStringProperty(String name, String value) throws JMSException 
	{
		String methodName = "setStringProperty(String arg0, String arg1)";
		try
		{
				// Hashtable also rejects a null value, so setStringProperty("a", null) becomes a
				// JMSException reading "Could not set property a to null". Setting an existing
				// name replaces its value.
				stringProperties.put(name, value);
		} catch (Exception ex)
		{
				throw( new JMSException("Could not set property " + name + " to " + value));
		}
    }
}
