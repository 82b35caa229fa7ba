package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

/**
 * Raised when a Topic class name does not resolve to a usable class; makeTopic throws it for any
 * failure of the lookup.
 */
public class InvalidTopicClassException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The full name of the class that violates the requirement. */
    public String badClassName;

    /**
     * Creates an exception for a non-conforming Topic class.
     *
     * @param className
     *            The full name of the class that violates the requirement.
     */
    public InvalidTopicClassException(String className)
    {
        // The class name is also kept in badClassName so callers can read it without parsing the
        // message.
        super("The class " + className + " is not a valid Topic class");
        badClassName = className;
    }
}
