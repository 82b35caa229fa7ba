package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

/**
 * Raised when a Topic class is not on the classpath or could not be instantiated; both causes
 * share this one exception.
 */
public class TopicClassNotFoundException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The complete name of the missing or inaccessible class. */
    public String badClassName;

    /**
     * Creates an exception for a class that could not be found.
     *
     * @param className
     *            The full name of the missing or inaccessible class.
     */
    public TopicClassNotFoundException(String className)
    {
        // The class name is kept in badClassName as well as being placed in the message.
        super("The class " + className + " is not in TES's CLASSPATH" + " or could not be instantiated");
        badClassName = className;
    }
}
